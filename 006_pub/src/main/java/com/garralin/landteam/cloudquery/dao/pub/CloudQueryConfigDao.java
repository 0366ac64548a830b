package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfig;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

/**
 * 云查询配置Dao
 */
public interface CloudQueryConfigDao extends GiEntityDao<CloudQueryConfig, String> {

    /**
     * 根据状态查询配置
     * @param state
     * @return
     */
    List<CloudQueryConfig> findByState(Integer state);

    /**
     * Paged lookup filtered by a JPA Specification; the Pageable sets the page index, size and
     * sort.
     */
    public Page<CloudQueryConfig> findAll(Specification<CloudQueryConfig> specification, Pageable pageable);

    /**
     * 根据角色Id和类型查询
     * @param roleId
     * @param type
     * @return
     */
    CloudQueryConfig findByRoleId(Long roleId, Integer type);

    /**
     * Takes a list of role ids and a type and returns a list; findByRoleIds below takes the same
     * arguments but yields one config.
     */
    List<CloudQueryConfig> findByRolesId(List<Long> roleIds, Integer type);

    CloudQueryConfig findByRoleIds(List<Long> roleIds, Integer type);

    /**
     * 根据角色ID和类型查询数量
     * @param roleId
     * @param type
     * @return
     */
    int queryCountByRoleIdAndType(Long roleId, Integer type);

    /**
     * 根据角色ID和类型查询 id
     * @param roleId
     * @param type
     * @return
     */
    List<String>  queryIdByRoleIdAndType(Long roleId, Integer type);


    /**
     * 根据角色名称和类型查询 id
     * @param roleName
     * @param type
     * @return
     */
    List<String> queryIdByNameAndType(String roleName, Integer type);
    /**
     * 根据角色ID查询多少数量
     * @param roleId
     * @return
     */
    int queryCountByRoleId(Long roleId);

    /**
     * Fetches configs for a list of ids.
     */
    List<CloudQueryConfig> queryByIds(List<String> list);
}
