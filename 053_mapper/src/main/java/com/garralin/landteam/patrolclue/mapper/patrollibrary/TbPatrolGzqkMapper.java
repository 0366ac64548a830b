/*
 * Declares MyBatis lookups for work-situation records by task and user, or by user, plan and
 * task-patrol ids. These add to TkEntityMapper and TbPatrolGzqkDao.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.TbPatrolGzqkDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.TbPatrolGzqk;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import org.apache.ibatis.annotations.Param;

/**
 * @description: 工作情况表
 */
public interface TbPatrolGzqkMapper extends TkEntityMapper<TbPatrolGzqk, String>, TbPatrolGzqkDao {

    /**
     * 根据任务id和用户id获取用户的工作情况
     * @param taskId 任务id
     * @param userId 用户id
     * @return
     */
    TbPatrolGzqk selectByTaksIdAndUserId(@Param("taskId") String taskId, @Param("userId") Long userId);

    /**
     * 根据巡查人员id和专题id和任务巡查计划id获取
     *
     * @param FUserid
     * @param FPlanid
     * @param FXsrwid
     * @return
     */
    TbPatrolGzqk findByFUseridAndFPlanidAndFXsrwid(@Param("userId") Integer FUserid, @Param("planId") String FPlanid, @Param("rwxsId") String FXsrwid);

    /**
     * Binds the same three names as the lookup above, with FXsrwid bound as rwxsId. The user id
     * here is Integer, while selectByTaksIdAndUserId takes a Long.
     */
    int findByFUseridAndFPlanidAndFXsrwidCount(@Param("userId") Integer FUserid, @Param("planId") String FPlanid, @Param("rwxsId") String FXsrwid);
}
