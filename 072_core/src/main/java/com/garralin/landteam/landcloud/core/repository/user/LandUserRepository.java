/*
 * Reads system users by id and restricts lists of user ids to those who belong to a work group.
 * The membership check runs as an exists subquery on WorkGroupMember.
 */
package com.garralin.landteam.landcloud.core.repository.user;

import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统用户
 */
@Repository
public interface LandUserRepository extends EntityRepository<LandUser, Long> {

    /**
     * Fetches the same row as findById but returns the entity directly, and null when no user has
     * this id.
     */
    @Query("select u from LandUser u where u.id = ?1")
    LandUser queryUserById(Long userId);

    /**
     * 工作组成员（按用户id），附带其在组内的角色
     */
    @Query("select u from LandUser u where u.id in ?1 and exists (select m from WorkGroupMember m where m.userId = u.id and m.groupId = ?2)")
    List<LandUser> queryUserForWorkGroup(List<Long> userIds, String groupId);

    /**
     * Keeps only the ids that belong to the group and whose rname or name matches userName by
     * LIKE. The caller must supply the wildcards, for example "%abc%"; without them only exact
     * names match.
     */
    @Query("select u from LandUser u where u.id in ?1 and exists (select m from WorkGroupMember m where m.userId = u.id and m.groupId = ?2) and (u.rname like ?3 or u.name like ?3)")
    List<LandUser> queryForWorkGroupWithUserName(List<Long> userIds, String groupId, String userName);
}
