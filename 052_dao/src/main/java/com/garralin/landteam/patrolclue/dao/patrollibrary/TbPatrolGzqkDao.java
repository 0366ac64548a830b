/*
 * Looks up one record by task and user, or by user, plan and the fXsrwid value, with a matching
 * count for the second lookup.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.TbPatrolGzqk;
import com.gw.base.gpa.dao.GiEntityDao;

import org.apache.ibatis.annotations.Param;

public interface TbPatrolGzqkDao extends GiEntityDao<TbPatrolGzqk,String> {

    public TbPatrolGzqk selectByTaksIdAndUserId(@Param("taskId") String taskId , @Param("userId") Long userId);

    /**
     * userId here is an Integer, not the Long that selectByTaksIdAndUserId takes; fXsrwid binds as
     * rwxsId.
     */
    public TbPatrolGzqk findByFUseridAndFPlanidAndFXsrwid(@Param("userId") Integer userId, @Param("planId")String planId, @Param("rwxsId")String fXsrwid);


    int findByFUseridAndFPlanidAndFXsrwidCount(@Param("userId")Integer userId, @Param("planId")String planId,@Param("rwxsId") String fXsrwid);
}
