/*
 * Declares MyBatis queries for the link between patrol users and their tasks, keyed by patrol id
 * and user id. It provides lookups, a batch insert, deletes and a paged list with a matching
 * count, beside TkEntityMapper and PatrolUserTaskDao.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolUserTaskDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolUserTask;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 巡查人员任务关联Mapper
 */
public interface PatrolUserTaskMapper extends TkEntityMapper<PatrolUserTask, String>, PatrolUserTaskDao {

    List<PatrolUserTask> findPatrolUserTaskList(@Param("patrolId") String patrolId);

    List<PatrolUserTask> findPatrolUserTaskByUserId(@Param("patrolId") String patrolId, @Param("userId") Long userId);

    List<PatrolUserTask> findPartolTaskList(@Param("patrolId") String patrolId, @Param("userId") Long userId,@Param("patrolTime") String patrolTime);

    /**
     * The list is bound under the name userIds, not the Java parameter name userId, so the mapped
     * statement must refer to userIds.
     */
    List<PatrolUserTask> findPatrolUserTaskByUserIds(@Param("patrolId") String patrolId, @Param("userIds") List<Long> userId);

    int insertList(List<PatrolUserTask> patrolUserTasks);

    int deleteByPatrolIdAndUserId(@Param("patrolId") String patrolId, @Param("userId") Long userId);

    int deleteByPatrolId(@Param("patrolId") String patrolId);

    /**
     * Page precedes rows here. findListLimitCount takes the same four filters without them.
     */
    List<PatrolUserTask> findListLimit(@Param("patrolId") String patrolId,
                                       @Param("userId") Long userId,
                                       @Param("name") String name,
                                       @Param("userName") String userName,
                                       @Param("page") int page,
                                       @Param("rows") int rows);

    int findListLimitCount(@Param("patrolId") String patrolId,
                           @Param("userId") Long userId,
                           @Param("name") String name,
                           @Param("userName") String userName);
}
