/*
 * Declares MyBatis access for TbtskSuperUserAuditArea rows, all scoped by task id: deletes for a
 * whole task or for one user in it, and queries narrowing by user, by level, by region code or by
 * a list of users.
 */
package com.garralin.landteam.customtask.mapper.task;

import com.garralin.landteam.customtask.dao.task.TbtskSuperUserAuditAreaDao;
import com.garralin.landteam.customtask.task.entity.TbtskSuperUserAuditArea;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbtskSuperUserAuditAreaMapper extends TkEntityMapper<TbtskSuperUserAuditArea, String>,TbtskSuperUserAuditAreaDao {

    /**
     * Both deletes return the int row count MyBatis reports, so zero means nothing matched.
     */
    int deleteByTaskIdAndUserId(@Param("taskId") String taskId, @Param("userId") String userId);

    int deleteByTaskId(@Param("taskId") String taskId);

    List<TbtskSuperUserAuditArea> listAuditAreas(@Param("taskId") String taskId, @Param("userId") String userId
            , @Param("level") Short level);

    List<TbtskSuperUserAuditArea> queryByTaskIdAndUserId(@Param("taskId") String taskId
            , @Param("userId") String userId);

    /**
     * 查询超级用户审核区域
     *
     * @param taskId
     * @param userId
     * @param regioncode
     * @return
     */
    List<TbtskSuperUserAuditArea> queryByTaskIdAndUserIdAndRegioncode(@Param("taskId") String taskId
            , @Param("userId") String userId, @Param("regioncode") String regioncode);

    /**
     * userIds is bound under that name as a list for the statement to expand.
     */
    List<TbtskSuperUserAuditArea> queryByTaskIdAndUserIds(@Param("taskId") String taskId
            , @Param("userIds") List<String> userIds);


    List<TbtskSuperUserAuditArea> queryListByTaskId(@Param("taskId") String taskId);
}
