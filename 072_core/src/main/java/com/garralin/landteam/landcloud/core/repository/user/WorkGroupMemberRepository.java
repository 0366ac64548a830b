/*
 * Manages work group membership rows. These queries treat role 0 as a plain member, 1 as an admin
 * and 2 as the owner. The bulk updates move members between 0 and 1 and never touch role 2. The
 * reads return member ids, group ids or whole rows, for one group or for one user.
 */
package com.garralin.landteam.landcloud.core.repository.user;

import com.garralin.landteam.landcloud.core.model.user.entity.WorkGroupMember;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 工作组成员
 */
@Repository
public interface WorkGroupMemberRepository extends EntityRepository<WorkGroupMember, String> {

    /**
     * Promotes only rows with role 0, so the owner and current admins stay as they are and are not
     * counted. For example, ids 5, 6 and 7 that are a member, an admin and the owner give a result
     * of 1.
     */
    @Modifying
    @Transactional
    @Query("update WorkGroupMember m set m.role = 1 where m.userId in ?1 and m.groupId = ?2 and m.role = 0")
    int addAdmins(List<Long> userIds, String groupId);

    /**
     * Demotes only admins; the owner's role 2 is untouched. Like the other bulk updates here, it
     * does not refresh entities that are already loaded.
     */
    @Modifying
    @Transactional
    @Query("update WorkGroupMember m set m.role = 0 where m.userId in ?1 and m.groupId = ?2 and m.role = 1")
    int removeAdmins(List<Long> userIds, String groupId);

    /**
     * Demotes every admin of the group in one statement and returns how many were demoted.
     */
    @Modifying
    @Transactional
    @Query("update WorkGroupMember m set m.role = 0 where m.groupId = ?1 and m.role = 1")
    int removeAllAdmins(String groupId);

    @Query("select m from WorkGroupMember m where m.groupId = ?1 and m.role = 1")
    List<WorkGroupMember> getAdmins(String groupId);

    @Query("select m.userId from WorkGroupMember m where m.groupId = ?1 and m.role = 1")
    List<Long> queryAdminIds(String groupId);

    /**
     * Uses role >= 1 to return the admins and the owner together.
     */
    @Query("select m.userId from WorkGroupMember m where m.groupId = ?1 and m.role >= 1")
    List<Long> queryAdminAndOwnerId(String groupId);

    /**
     * Returns a single value: null for a group without an owner. Spring Data throws if two rows
     * have role 2.
     */
    @Query("select m.userId from WorkGroupMember m where m.groupId = ?1 and m.role = 2")
    Long queryOwnerId(String groupId);

    @Query("select m.userId from WorkGroupMember m where m.groupId = ?1")
    List<Long> queryMembersId(String groupId);

    /**
     * Orders the owner first, then the admins, then the members, with the earliest createTime
     * first within each role. The query applies no row limit.
     */
    @Query("select m.userId from WorkGroupMember m where m.groupId = ?1 order by m.role desc, m.createTime")
    List<Long> querySomeOfMembers(String groupId);

    @Query("select m from WorkGroupMember m where m.groupId = ?1")
    List<WorkGroupMember> queryByWorkGroupId(String groupId);

    /**
     * Runs the same lookup as queryByUserIdAndGroupId with the parameters in the other order, so
     * check the argument order at each call.
     */
    @Query("select m from WorkGroupMember m where m.groupId = ?1 and m.userId = ?2")
    WorkGroupMember queryByWorkGroupIdAndUserId(String groupId, Long userId);

    @Query("select m from WorkGroupMember m where m.userId = ?1 and m.groupId = ?2")
    WorkGroupMember queryByUserIdAndGroupId(Long userId, String groupId);

    @Query("select m.groupId from WorkGroupMember m where m.userId = ?1")
    List<String> queryGroupIdByUserId(Long userId);

    /**
     * Returns the groups in which the user is an admin or the owner.
     */
    @Query("select m.groupId from WorkGroupMember m where m.userId = ?1 and m.role >= 1")
    List<String> queryGroupIdIManage(Long userId);

    @Query("select m.groupId from WorkGroupMember m where m.userId = ?1 and m.role = 2")
    List<String> queryGroupIdOfICreate(Long userId);

    /**
     * Runs the same query as queryGroupIdByUserId.
     */
    @Query("select m.groupId from WorkGroupMember m where m.userId = ?1")
    List<String> queryGroupIdOfIHave(Long userId);

    @Query("select m from WorkGroupMember m where m.groupId = ?1 and m.userId = ?2 and m.role = 2")
    WorkGroupMember queryOfICreate(String groupId, Long userId);

    /**
     * Deletes every member row of the group and returns the count. The group row itself is not
     * touched here.
     */
    @Modifying
    @Transactional
    @Query("delete from WorkGroupMember m where m.groupId = ?1")
    int deleteByGroupId(String groupId);
}
