/*
 * Per-user patrol tasks: lists by patrol, by user, by a user list or by patrol time, batch insert,
 * deletes by patrol alone or by patrol and user, and a paged filtered list with a count over the
 * same filters.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolUserTask;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (PatrolUserTask)表数据库访问层
 *
 */
public interface PatrolUserTaskDao extends GiEntityDao<PatrolUserTask,String> {
    List<PatrolUserTask> findPatrolUserTaskList(@Param("patrolId") String patrolId);

    public List<PatrolUserTask> findPatrolUserTaskByUserId(@Param("patrolId") String patrolId, @Param("userId") Long userId);

    public List<PatrolUserTask> findPartolTaskList(@Param("patrolId") String patrolId,@Param("userId") Long userId,@Param("patrolTime") String patrolTime);

    public List<PatrolUserTask> findPatrolUserTaskByUserIds(@Param("patrolId") String patrolId,@Param("userIds") List<Long> userIds);

    public int insertList(List<PatrolUserTask> patrolUserTasks);

    /**
     * The Java argument id reaches the statement as userId.
     */
    public int deleteByPatrolIdAndUserId(@Param("patrolId") String patrolId, @Param("userId") Long id);

    public int deleteByPatrolId(@Param("patrolId") String patrolId);

    /**
     * page and rows are primitive ints; findListLimitCount takes the same four filters without
     * them.
     */
    public List<PatrolUserTask> findListLimit(@Param("patrolId") String patrolId,@Param("userId") Long userId, @Param("name")String name, @Param("userName")String userName,@Param("page") int page, @Param("rows")int rows);

    public int findListLimitCount(@Param("patrolId") String patrolId,@Param("userId") Long userId, @Param("name")String name, @Param("userName")String userName);
}
