/*
 * Declares plan-scoped patrol operations: listing plan users and tasks, querying and approving
 * work-status (TbPatrolGzqk) records, reading user tracks, changing plan membership, and exporting
 * a work report as a File. Every method takes a string plan id, and most also take a Long user id.
 * The four paged queries return a Map<String, Object> and take page and size.
 */
package com.garralin.landteam.landcloud.servface.patrolclue.patrollibrary;

import com.alibaba.fastjson.JSONArray;
import com.garralin.landteam.customtask.task.entity.TbsysUserTrackRecord;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.TbPatrolGzqk;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface MPatrolPlanAreaService {

    Map<String, Object> getUsersByPlanId(String planId, String keyword, Integer page, Integer size);

    Map<String, Object> findMyPlanTasks(Long userId, String planId, String regionCode, String taskName, String status, int page, int size) throws Exception;

    Map<String, Object> findUserZeroReports(Long userId, String planId, String regionCode, String startTime, int page, int size) throws Exception;

    /**
     * tskids and taskId are separate string filters here, so callers can pass either or both.
     */
    Map<String, Object> findPatrolGzqks(String planId, Long userId, String state, String startTime, String endTime, String keyword, String tskids, String taskId, int page, int size) throws Exception;

    TbPatrolGzqk findPatrolGzqkInfo(Long userId, String planId, String tskid) throws Exception;

    TbPatrolGzqk findPatrolGzqkInfoByTaskId(Long userId, String planId, String taskId);

    void patrolGzqkApprove(Long userId, String planId, String tskid, String spId);

    List<TbsysUserTrackRecord> getUserTaskTracks(Long userId, String planId, String startTime, String endTime);

    List<Map> getPatorlUsers(String planId);

    /**
     * Unlike most methods here, the user id is passed as a String rather than a Long.
     */
    void removeUserByPlanId(String planId, String userId);

    /**
     * Users arrive as a fastjson JSONArray, so the signature does not fix the shape of each
     * element.
     */
    void changeUserRoleByPlanId(String planId, JSONArray users);

    File exportWorkReport(Long userId, String planId) throws Exception;

    /**
     * Takes the same inputs as exportWorkReport plus a tskid string.
     */
    File exportWorkReportnew(Long userId, String planId, String tskid) throws Exception;
}
