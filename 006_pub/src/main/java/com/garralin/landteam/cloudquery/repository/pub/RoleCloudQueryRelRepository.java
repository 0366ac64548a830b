/*
 * Spring Data repository for user-to-role links, read and cleared by user id.
 */
package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.RoleCloudQueryRelDao;
import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQueryRel;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户-云查询角色关联仓库；uid 即用户id
 */
public interface RoleCloudQueryRelRepository extends EntityRepository<RoleCloudQueryRel, String>, RoleCloudQueryRelDao {

    /**
     * Returns the linked role ids rather than link entities, while findByUserId returns the
     * entities.
     */
    @Query("select r.roleId from RoleCloudQueryRel r where r.uid = ?1")
    List<String> findByUid(String uid);

    @Transactional
    @Modifying
    @Query("delete from RoleCloudQueryRel r where r.uid = ?1")
    void deleteByUid(String uid);

    /**
     * Runs the same bulk delete as deleteByUid, and both remove every role link of the user in one
     * statement.
     */
    @Transactional
    @Modifying
    @Query("delete from RoleCloudQueryRel r where r.uid = ?1")
    void deleteByUserId(String userId);

    @Query("select r from RoleCloudQueryRel r where r.uid = ?1")
    List<RoleCloudQueryRel> findByUserId(String userId);
}
