/*
 * Manages records that assign a task's data items to assignees for auditing. It removes them by
 * task, item or assignee, and looks them up by task, item, assignee, operating user and status. It
 * also counts them for progress and updates their status in bulk with a Timestamp.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskAuditAssignRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.sql.Timestamp;
import java.util.List;

public interface TbtskAuditAssignRecordDao extends GiEntityDao<TbtskAuditAssignRecord, String> {

    /**
     * Removal happens at three scopes: here the whole task, then one item for one assignee, then
     * one item for every assignee.
     */
    void deleteByTaskId(String taskId);

    void deleteByDataIdAndAssignto(String dataId,String assignto);

    void deleteByDataId(String dataId);

    List<TbtskAuditAssignRecord> findByDataIdAndOptUserId(String dataId,String id);
    List<TbtskAuditAssignRecord> findByTaskIdAndAndAssignto(String taskId, String assignto);

    List<TbtskAuditAssignRecord> findByDataId(String dataId);

    List<TbtskAuditAssignRecord> findByTaskIdAndDataId(String taskId,String dataId);
    List<TbtskAuditAssignRecord> findByTaskIdAndDataIds(String taskId, List<String> ids);

    /**
     * Paged with page and limit; getCountByTaskIdAndDataId takes the same two filter arguments
     * without them.
     */
    List<TbtskAuditAssignRecord> getTaskIdAndDataId(String taskId, String dataId, int page, int limit);

    Integer getCountByTaskIdAndDataId(String id, String dataid);

    //查询默写人在某一任务下，分配了多少条
    Integer countByAssigntoAndTaskId(String assignto,String taskId);

    //查询某人该 任务下 已完成任务的数量
    Integer countByAssigntoAndTaskIdAndStatus(String assignto,String taskId,String status);

    /**
     * Takes the same three arguments as countByAssigntoAndTaskIdAndStatus; its Integer result
     * admits null, which fails when unboxed into an int.
     */
    Integer countDataIdByAssigntoAndTaskIdAndStatus(String assignto,String taskId,String status);

    //根据taskid查询分配数量
    Integer countByTaskId(String id);

    List<TbtskAuditAssignRecord> findByAssigntoAndTaskIdAndStatus(String userId,String taskId,String status);
    List<TbtskAuditAssignRecord> findByOptUserIdAndTaskIdAndStatus(String userId, String taskId, String status);

    List<TbtskAuditAssignRecord> findByTaskIdAndAssigntoAndDataId(String taskId,String assigntoName,String dataid);

    /**
     * This three-argument overload has no data id. The four-argument one below inserts the id
     * third, before status, so one extra String argument silently selects the other overload.
     */
    List<TbtskAuditAssignRecord> findByTaskIdAndAssigntoAndDataIdAndStatus(String taskId,String userId,String status);

    List<TbtskAuditAssignRecord> findByTaskIdAndAssigntoAndDataIdAndStatus(String taskId,String userId,String id,String status);

    List<TbtskAuditAssignRecord> findByTaskIdAndAssigntoAndDataIdList(String taskId,String userId,String id);

    List<TbtskAuditAssignRecord> findOrderByCreateTime(String taskId,String id);
    List<String> findByTaskIdAndTbIds(String taskId,String userId);

    /**
     * Takes no record id, only a user, a status and a Timestamp; approveAssignRecordByDataId
     * instead takes an id, a user and a Timestamp.
     */
    public void pasteAssignRecordById(String userId,String status,Timestamp timestamp);
    public void approveAssignRecordByDataId(String id,String userId,Timestamp timestamp);

    //-----------情况补报接口：根据任务ID和月份  统计已分配的数目------
    public int countByTaskidAndtTimeByMonth(String id, String startTime);
    //-----------情况补报接口：根据任务ID和时间  统计已完成的数目------
    public int countByTaskidAndtTimeByDay(String id, String startTime);
}
