/*
 * Spring Data repository for cloud-query configs, looked up by role, role list, name and type,
 * plus counts and id lists.
 */
package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryConfigDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfig;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 云查询配置仓库
 */
public interface CloudQueryConfigRepository extends EntityRepository<CloudQueryConfig, String>, CloudQueryConfigDao {

    /**
     * Single-result query that returns null when no config has this role and type. If more than
     * one config matches, Spring Data throws IncorrectResultSizeDataAccessException.
     */
    @Query("select c from CloudQueryConfig c where c.roleId = ?1 and c.type = ?2")
    CloudQueryConfig findByRoleId(Long roleId, Integer type);

    /**
     * Returns every matching config of the listed roles, unordered, unlike findByRoleIds which
     * keeps only the top one.
     */
    @Query("select c from CloudQueryConfig c where c.roleId in ?1 and c.type = ?2")
    List<CloudQueryConfig> findByRolesId(List<Long> roleIds, Integer type);

    /**
     * One config of the given roles: the one with the highest level.
     */
    @Query(value = "select * from tb_cloud_query_config where f_roleid in ?1 and f_type = ?2 order by f_level desc nulls last limit 1", nativeQuery = true)
    CloudQueryConfig findByRoleIds(List<Long> roleIds, Integer type);

    @Query("select count(c) from CloudQueryConfig c where c.roleId = ?1 and c.type = ?2")
    int queryCountByRoleIdAndType(Long roleId, Integer type);

    @Query("select c.id from CloudQueryConfig c where c.roleId = ?1 and c.type = ?2")
    List<String> queryIdByRoleIdAndType(Long roleId, Integer type);

    /**
     * The parameter is compared with the config's name field, not with a role.
     */
    @Query("select c.id from CloudQueryConfig c where c.name = ?1 and c.type = ?2")
    List<String> queryIdByNameAndType(String roleName, Integer type);

    /**
     * Counts across all types, unlike queryCountByRoleIdAndType.
     */
    @Query("select count(c) from CloudQueryConfig c where c.roleId = ?1")
    int queryCountByRoleId(Long roleId);

    @Query("select c from CloudQueryConfig c where c.id in ?1")
    List<CloudQueryConfig> queryByIds(List<String> list);
}
