/*
 * Declares operations on TbtskDronePatrol records: adding DronePatrolDTO entries under a
 * committing user id, removing them by task code, listing, preparing jobs, creating tasks and
 * tokens, listeners, rollback, clues and media. Results come back as fastjson JSONObject values or
 * TbtskDronePatrol lists. Only saveMedia declares a checked exception.
 */
package com.garralin.landteam.landcloud.servface.ks;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.task.dto.DronePatrolDTO;
import com.garralin.landteam.customtask.task.entity.TbtskDronePatrol;

import java.util.List;

public interface TbtskDronePatrolService {

    void addPatrolList(Long commitUserId, List<DronePatrolDTO> readVoucher);

    void removePatrolList(String taskCode);

    List<TbtskDronePatrol> getPatrolList();

    JSONObject prepareJob(Long id);

    /**
     * This overload of prepareJob takes a String taskId as well as the Long id.
     */
    JSONObject prepareJob(Long id, String taskId);

    List<JSONObject> getHistoryAttach(Long id, String provinceId);

    JSONObject createTask(Long appId, String appName, List<String> contentImageAttIds, Integer socialCostMode, Boolean assistStudyRequired, String imagesFrom);

    List<TbtskDronePatrol> getDispatchId(Integer taskScope, String socialCostTaskType, String pattern);

    String createToken(String appId, String secret);

    void createListen(String key);

    void rollBack(JSONObject rollBackJson);

    void addClue(JSONObject clue);

    TbtskDronePatrol getDronePatrol(Integer type, String taskCode, String clueId);

    void saveMedia(JSONObject obj, String sourceId, String clueId) throws Exception;

    /**
     * Returns nothing, so its effect goes to the list it is passed or to some other state.
     */
    void addBaseInfo(List<TbtskDronePatrol> result, Boolean hasShape);
}
