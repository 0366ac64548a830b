/*
 * Patrol membership rows, looked up and deleted by patrol and user, with a paged, name-filtered
 * list and its count; no argument carries @Param.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolUser;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * (PatrolUser)表数据库访问层
 *
 */
public interface PatrolUserDao extends GiEntityDao<PatrolUser,String> {

    public List<PatrolUser> findByUserIdAndRoleAndId(String patrolId, Long userId, Integer role);

    public List<PatrolUser> findById(String id);

    public List<PatrolUser> findPatrolUserRoleByPatrolId(String patrolId, Long userId);

    public int deleteByPatrolIdAndUserId(String patrolId, Long userId);

    List<PatrolUser> findPatrolUserList(String patrolId,String name,String userName, int page, int rows, int offset);

    /**
     * Unlike the list, this count takes an int role and no paging values.
     */
    int findPatrolUserListCount(String patrolId,String name,String userName, int role);
}
