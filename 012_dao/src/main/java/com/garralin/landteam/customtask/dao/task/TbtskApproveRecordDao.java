/*
 * Queries the approval records of a task's data items, scoped by task id and item id and sometimes
 * by step. It orders them by reject count, time or step, and also fetches single latest records,
 * the maximum reject count, and counts by step and time.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @description: 审批记录
 */
public interface TbtskApproveRecordDao extends GiEntityDao<TbtskApproveRecord,String> {

    /**
     * One of several orderings over the same taskId and tbId pair; see also
     * findApproveRecordOrderByTime and findApproveRecordOrderByStepAndTime.
     */
    List<TbtskApproveRecord> findApproveRecordOrderByRejectCountDesc(String taskId,String tbId);

    List<TbtskApproveRecord> findApproveRecordByTaskIdAndTbIdAndStepIndex(String taskId,String tbId,Integer stepIndex);

    List<TbtskApproveRecord> findApproveRecordOrderByTime(String taskId,String tbId);

    /**
     * Takes many item ids at once in a List, unlike the queries that take a single tbId.
     */
    List<TbtskApproveRecord> findApproveRecordByTbidsOrderByTime(String taskId,List<String> dataIds);

    List<TbtskApproveRecord> findApproveRecordAndOptionAndTbidOrderByApproveTime(String taskId,String tbId,Integer stepIndex);


    //备注:(只用于质检审核查询)
    //查询最新的的任务审核通过记录(ApproveResult = "1") : 按ApproveResult倒序(首行取最新)，可选步骤
    TbtskApproveRecord queryLatestApproveRecord(String taskId, String tbId, Integer stepIndex);

    //查询最新的任务审核通过记录 : 按ApproveTime倒序(首行取最新), 步骤为空
    TbtskApproveRecord queryLatestApproveRecordByApproveTimeDesc(String taskId, String dataId, String stepIndex);

    //查询符合条件的任务审核记录最新的一条记录
    TbtskApproveRecord queryNotRevokedTopOne(String taskId, String dataId, Integer approveResult);

    List<TbtskApproveRecord> findAllByTaskidaAndTbidAndRejectCount(String taskId,String tbId,Integer rejectCount);

    List<TbtskApproveRecord> findApproveRecordOrderByStepAndTime(String taskId,String tbId);

    List<TbtskApproveRecord> findApproveRecordOrderByIds(String taskId,List<String> tbIds);

    /**
     * Returns a single record for the task, the item and the Integer option, not a list.
     */
    TbtskApproveRecord findByStepnameAndTbidAndOptionOrderByApproveTime(String taskId,String tbId,Integer option);

    /**
     * Returns an Integer, which admits null; unboxing a null into an int throws
     * NullPointerException.
     */
    Integer getMaxRejectCountByid(String taskId,String tbId);

    TbtskApproveRecord findOneByTaskId(String taskId);

    //-----------情况补报接口：根据任务ID统计审核通过的数目------
    public int countByTaskidAndStepAndtTime(String id, String step, String starttime, String endtime);

    //根据任务ID 按月统计审核通过的数目
    public int countByTaskidAndStepAndtTimeByMonth(String id, String step, String month);

    /**
     * Takes only the task id, the item id and the step; no time bounds are passed.
     */
    public int countByTaskidAndTbidAndTimerange(String id,String tbId,String step);

}
