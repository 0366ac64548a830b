/*
 * Persistence and lookup for TaskRecord rows: finders by type and state, state changes keyed by a
 * record id string, save and findOne, plus paged and Map-returning assignment queries.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.pub.entity.TaskRecordTemp;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;

public interface TaskRecordService{

    List<TaskRecord> findByTypeAndState(Integer type, Integer state);
    /**
     * state2Fail and state2FailAndRemarkError both take a remark, while this method and
     * stateSuccess take only the id.
     */
    void state2Success(String id);
    void state2Fail(String id, String remark);
    void state2FailAndRemarkError(String id, String remark);
    void stateSuccess(String id);
    TaskRecord save(TaskRecord taskRecord);
    TaskRecord findOne(String recordId);

    Iterable<TaskRecordTemp> saveTaskRecordTemp(List<TaskRecordTemp> tempRecord);

    // 根据recordId查询所有dataId
    List<String> getDataIdListByRecordId(String recordId);

    List<TaskRecord> findByTypeAndStateAndBizId(Integer logType,Integer state,String txb);

    /**
     * Returns an int rather than a list of records.
     */
    int findByTypeAndParamAndStarttime(Integer type, String bizType, Date starttime);

    /**
     * The only finder that declares throws Exception; curPage and pageSize are boxed Integers.
     */
    Page<TaskRecord> findByUseridAndTasktypeAndBizId(Long userId, String remark, String taskId, Integer curPage, Integer pageSize) throws Exception;

    /**
     * Takes pageSize but no current-page argument, unlike the finder above.
     */
    Page<TaskRecord> findByTasktypeAndBizId(Long userId, String filter, String orgCode, Integer type, Integer pageSize);

    Map<String,Object> queryAssignUserRecord(String assignLogId, String dataId, int curPage, int pageSize);

    Map<String,Object> getAssignRecordList(String bizId, String keyWord, int curPage, int pageSize);

    String getUserName(String xjrId);
}
