/*
 * Data access contract for RoleCloudQuery roles with String ids, declaring lookups by ids, user,
 * name and tag plus a Specification-based paged findAll.
 */
package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQuery;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

/**
 *
 * 功能描述: 角色统一管理Dao
 *
 */
public interface RoleCloudQueryDao extends GiEntityDao<RoleCloudQuery,String> {
    List<RoleCloudQuery> findByIds(List<String> roleId);
    List<RoleCloudQuery> findByUserId(String userId);
    /**
     * findIdsByName and findIdsByTag return ids only, while findByTag returns full entities.
     */
    List<String>  findIdsByName(String name);
    List<String>  findIdsByTag(String tag);
    List<RoleCloudQuery> findByTag(String tag);
    List<RoleCloudQuery> findFilterRoles(String userId);
    List<RoleCloudQuery> findFilterDesc();
    /**
     * Takes role ids and returns their tags as strings.
     */
    List<String> getTagsByIds(List<String> roleId);
    Page<RoleCloudQuery> findAll(Specification<RoleCloudQuery> spec, Pageable pageable);

}
