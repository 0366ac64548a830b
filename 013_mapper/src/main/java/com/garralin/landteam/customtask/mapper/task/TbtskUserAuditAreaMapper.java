/*
 * Declares MyBatis access for TbtskUserAuditArea rows within a task: deletes for the task or one
 * user, and reads filtered by user together with level, region or region code, or across a list of
 * users.
 */
package com.garralin.landteam.customtask.mapper.task;

import com.garralin.landteam.customtask.dao.task.TbtskUserAuditAreaDao;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbtskUserAuditAreaMapper extends TkEntityMapper<TbtskUserAuditArea, String>, TbtskUserAuditAreaDao {

    /**
     * Returns the int count of deleted rows.
     */
    int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId") String userId);

    int deleteByTaskId(@Param("taskId") String taskId);

    List<TbtskUserAuditArea> listAuditAreas(@Param("taskId") String taskId, @Param("userId") String userId
            , @Param("level") Short level);

    /**
     * Differs from listAuditAreas only in its third argument, a String bound as region instead of
     * a Short level.
     */
    List<TbtskUserAuditArea> listAuditAreasByRegion(@Param("taskId") String taskId, @Param("userId") String userId
            , @Param("region") String region);

    List<TbtskUserAuditArea> queryByTaskIdAndUserId(@Param("taskId") String taskId
            , @Param("userId") String userId);

    /**
     * 查询用户审核区域
     *
     * @param taskId
     * @param userId
     * @param regioncode
     * @return
     */
    List<TbtskUserAuditArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId") String taskId
            , @Param("userId") String userId, @Param("regioncode") String regioncode);

    List<TbtskUserAuditArea> queryByTaskIdAndUserIds(@Param("taskId") String taskId
            , @Param("userIds") List<String> userIds);

    /**
     * Has no user filter among its arguments, unlike the other reads.
     */
    List<TbtskUserAuditArea> queryListByTaskId(@Param("taskId") String taskId);

}
