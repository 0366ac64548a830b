/*
 * Spring Data repository for cloud-query roles, selected by role id, user, name or tag, and also
 * listing the roles a user lacks.
 */
package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.RoleCloudQueryDao;
import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQuery;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 云查询角色仓库
 */
public interface RoleCloudQueryRepository extends EntityRepository<RoleCloudQuery, String>, RoleCloudQueryDao {

    @Query("select r from RoleCloudQuery r where r.roleId in ?1")
    List<RoleCloudQuery> findByIds(List<String> roleId);

    /**
     * The subquery collects the user's role ids from the link table, so roles with no link to the
     * user are left out.
     */
    @Query("select r from RoleCloudQuery r where r.roleId in (select rel.roleId from RoleCloudQueryRel rel where rel.uid = ?1)")
    List<RoleCloudQuery> findByUserId(String userId);

    /**
     * Returns the ids of every role with exactly that name, and several roles may share it.
     */
    @Query("select r.roleId from RoleCloudQuery r where r.name = ?1")
    List<String> findIdsByName(String name);

    @Query("select r.roleId from RoleCloudQuery r where r.tag = ?1")
    List<String> findIdsByTag(String tag);

    /**
     * The roles not yet given to the user.
     */
    @Query("select r from RoleCloudQuery r where r.roleId not in (select rel.roleId from RoleCloudQueryRel rel where rel.uid = ?1) order by r.name")
    List<RoleCloudQuery> findFilterRoles(String userId);

    /**
     * All roles in descending name order.
     */
    @Query("select r from RoleCloudQuery r order by r.name desc")
    List<RoleCloudQuery> findFilterDesc();

    /**
     * Returns one tag per matched role, so repeats and nulls are kept.
     */
    @Query("select r.tag from RoleCloudQuery r where r.roleId in ?1")
    List<String> getTagsByIds(List<String> roleId);
}
