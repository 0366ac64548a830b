/*
 * Declares flow-definition and approval operations for tasks. It reads flow definitions and steps,
 * and submits or rejects records one at a time, in batches, by filter or by a TaskQueryParameter
 * condition. It also creates, updates, deletes and finds flow definitions per FlowTypeEnum, and
 * queries approve records and task data lists. Many batch methods take the same parameter types as
 * those in ConfigTaskReviewService but return Object instead of String.
 */
package com.garralin.landteam.customtask.servface.review;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.dto.ApproveRecordDTO;
import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskFlowDef;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

public interface TbtskFlowService {

    /**
     * findFlow is overloaded: this form returns every TbtskFlowDef for a version, while the
     * three-argument form returns one FlowStep for a stage.
     */
    List<TbtskFlowDef> findFlow(String task_id,Integer versionNo);

    List<FlowStep> findFlowSteps(String task_id, FlowTypeEnum flowTypeEnum);

    /**
     * Takes a single TbtskFlowDef and a map_id, with a boolean atLast flag, and returns one
     * FlowStep.
     */
    FlowStep getFlowStep(TbtskFlowDef tf, String map_id, boolean atLast);

    /**
     * currentStage comes before versionno, and both are Integers, so swapped arguments still
     * compile.
     */
    FlowStep findFlow(String task_id, Integer currentStage, Integer versionno);

    public String operatorSubmit(String task_id, String map_id, String action_username, Long userid);

    /**
     * Has the same fourteen parameters as statusUpdateFwByFilter. The xzxkzxkssj and xzxkzxjssj
     * arguments are Strings here, while kssj and jssj are Dates.
     */
    public String operatorSubmitFwByFilter(String taskId, String resubmitBeizhu, String flowId, Integer checkCount, String mapId,
                                            String regionCode, String resubmitReasonType, String xzxkzxkssj, String xzxkzxjssj,
                                            String mapId2, Date kssj, Date jssj, Long userId, String filter) throws Exception;

    /**
     * Has the same parameters as submitByConditionFilterNew; both declare throws Exception.
     */
    public String submitByConditionFilter(String action_username, Long userid, TaskQueryParameter tqp) throws Exception;

    public String submitByConditionFilterNew(String action_username, Long userid, TaskQueryParameter tqp) throws Exception;

    /**
     * versionNo is a Long here, and currentStage is an extra Integer, compared with
     * ConfigTaskReviewService.addTaskRecord.
     */
    public void addTaskRecord(JSONObject noticeTaskDTO, Long versionNo, Integer currentStage, String task_id);

    public String statusUpdateFwByFilter(String taskId, String resubmitBeizhu, String flowId, Integer checkCount, String mapId,
                                         String regionCode, String resubmitReasonType, String xzxkzxkssj, String xzxkzxjssj,
                                         String mapId2, Date kssj, Date jssj, Long userId, String filter) throws Exception;

    /**
     * Takes a TaskQueryParameter, whereas queryCountOfNotSubmitByIds takes a region code and a
     * user id; both return String.
     */
    public String queryCountOfNotSubmitByFilter(String taskId, TaskQueryParameter tbtskTask) throws Exception;

    public String  queryCountOfNotSubmitByIds(String region_code, String taskId, Long userId) throws Exception;

    /**
     * Takes the selected rows as a list of maps named objectids and returns a String.
     */
    public String  exportSubmitData(Long userid, List<Map<String, Object>> objectids);

    /**
     * The fourth String is action_username here, where the ConfigTaskReviewService version takes
     * old_map_id.
     */
    public List<ApproveRecordDTO> findApproveRecord(String task_id, String stage_id, String map_id, String action_username, Long userId, Integer versionNo);

    public List<ApproveRecordDTO> findApproveRecordForThird(String planFlowData, String rowOfMapIds);

    public List<ApproveRecordDTO> findAllApproveRecord(String planFlowData, List<String> filterJson);

    public List<Integer> getUserRole(String task_id, Long userId);

    /**
     * Takes the same identifiers as ConfigTaskReviewService.checkAuditPermission plus an
     * action_username.
     */
    public Map checkApprovePermission(String task_id, String stage_id, String map_id, String action_username, Long userId);

    public TbtskApproveRecord submitApproveRecord(TbtskApproveRecord tbtskApproveRecord, String action_username, Long userId) throws Exception;

    /**
     * Takes no arguments and returns every flow definition the implementation provides.
     */
    public List<TbtskFlowDef> getAllFlow();

    /**
     * This nine-argument reject ends with next_operator_id. The ten-argument overload adds a
     * Date at the end.
     */
    public String reject(String task_id, String stage_id, String map_id, Long userId, String conclusion, String operator_reason, String version_no, String filter, String next_operator_id) throws Exception;

    /**
     * Unlike ConfigTaskReviewService.reject, this takes stage_id and map_id where that one takes
     * flow_id and reject_reason, and it has no next_map_id.
     */
    public String reject(String task_id, String stage_id, String map_id, Long userId, String conclusion, String operator_reason, String version_no, String filter, String next_operator_id, Date xzxkzxkssj) throws Exception;

    /**
     * Takes both a task_id and a separate TASKID String, along with a region code. Unlike
     * rejectBatchByFilter, it declares no checked exception.
     */
    public String rejectBatch(Integer checkCount, String task_id, String region_code, Long userId, String operator_reason, String action_username, String node_operator_id, String TASKID);

    /**
     * Replaces the region_code of rejectBatch with a TaskQueryParameter that carries the selection
     * condition.
     */
    public String rejectBatchByConditionFilter(Integer checkCount, String task_id,  Long userId, String operator_reason, String action_username, String node_operator_id, String TASKID,TaskQueryParameter tbtskTask);

    /**
     * Same parameter types and order as ConfigTaskReviewService.rejectBatchByFilter.
     */
    public  String rejectBatchByFilter(Integer checkCount, String task_id,  Long userId,String flow_id, String map_id,  String conclusion, String reject_reason, String operator_reason, String region_code, Integer version_no, String next_operator_id, String next_map_id, Date kssj,Date xzxkzxjssj, String batchreason, String operator, String operator_name, String xgtcd,  String xgzkh)throws Exception;

    /**
     * The eight-argument form; ConfigTaskReviewService adds a TskTaskBiz and a tableName.
     */
    public void sendRejectMessageToAPPByPlatform(List<String> userList, Long userId, List<String> objectIds, String opinion, String taskId, JSONArray flowArray, TbtskObjectinfo tbtskObjectinfo, String planFlowData);

    /**
     * Returns a list of records for the same keys and version number that findApproveRecord takes.
     */
    public List<TbtskApproveRecord> queryLatestApproveRecord(String task_id, String stage_id, String map_id, Long userId, Integer versionNo);


    /**
     * Returns Object, while ConfigTaskReviewService.submitApproveRecordBatch returns String for
     * the same parameter types.
     */
    public Object submitApproveRecordBatch(
            String task_id,
            String flow_id,
            Integer is_casade,
            String map_id,
            String node_operator_id,
            Long userId,
            String region_code,
            Integer ntbdclx);

    /**
     * Returns Object and declares throws Exception. The second Date is named xzxjsj here and
     * xzxkzxjssj in ConfigTaskReviewService.
     */
    public Object  submitApproveRecordBatchByFilter(String task_id,
                                                         Integer checkCount,
                                                         String flow_id,
                                                         String map_id,
                                                         Long userId,
                                                         String node_operator_id,
                                                         Integer ntbdclx,
                                                         String region_code,
                                                         String batchreason,
                                                         Integer version_no,
                                                         String action_username,
                                                         String action_userid,
                                                         Date xzxkzxkssj,
                                                         Date xzxjsj,
                                                         String LC_JSON,
                                                         String LC_GC_JSON,
                                                         String business_type_id,
                                                         String business_category_id,
                                                         String process_modulename
    ) throws Exception;

    /**
     * Keeps the first eight parameters of submitApproveRecordBatchByFilter, replaces the rest with
     * one TaskQueryParameter, and declares no checked exception.
     */
    public Object submitApproveRecordBatchByConditionFilter(String task_id,
                                                    Integer checkCount,
                                                    String flow_id,
                                                    String map_id,
                                                    Long userId,
                                                    String node_operator_id,
                                                    Integer ntbdclx,
                                                    String region_code,
                                                    TaskQueryParameter tbtskTask
    );

    /**
     * Same parameters as updateFlowDefine. userId is an Integer here, whereas deleteFlowDefine and
     * the find methods take a Long.
     */
    public Pair<Boolean,String> createFlowDefine(String task_id, String locator,  String action_userid, FlowTypeEnum flowType, boolean  isat, String  flow_id, Integer userId) throws Exception;

    public Pair<Boolean,String> updateFlowDefine(String task_id, String locator, String action_userid, FlowTypeEnum flowType, boolean isat, String flow_id, Integer userId) throws Exception;

    /**
     * Returns a Pair of a Boolean and a String, while the find methods pair the Boolean with an
     * Object.
     */
    public Pair<Boolean,String> deleteFlowDefine(String flowId, FlowTypeEnum flowType, Long userId);

    /**
     * Looks up by a target String, while findOneFlowDefineById looks up by flowId; both take the
     * same FlowTypeEnum and user id.
     */
    public Pair<Boolean,Object> findOneFlowDefine(String target, FlowTypeEnum flowType, Long userId);

    public Pair<Boolean,Object> findOneFlowDefineById(String flowId, FlowTypeEnum flowType, Long userId);


    /**
     * Returns raw maps for a TaskQueryParameter; getConfigTaskDataListNew has the same signature.
     */
    public List<Map> getConfigTaskDataList(TaskQueryParameter tqp);

    public List<Map> getConfigTaskDataListNew(TaskQueryParameter tqp);

    /**
     * Takes the rows as a List of Map, while operatorSubmitReportBatchNew takes a single
     * TaskRecord.
     */
    public String operatorSubmitReportBatch(String task_id, List<Map> taskList, Long action_userid);

    public String operatorSubmitReportBatchNew(String task_id, TaskRecord taskRecord, Long action_userid);

    /**
     * Takes the rows as a List of Map in place of the task_id of submitApproveRecordBatch; the Sj
     * variant ends with sjtcd instead of region_code and ntbdclx.
     */
    public String submitAuditRecordBatch(List<Map> list, String flow_id, Integer is_casade, String map_id, String node_operator_id, Long USERID, String region_code, Integer ntbdclx);

    public String submitAuditRecordBatchSj(List<Map> list, String flow_id, Integer is_casade, String map_id, String node_operator_id, Long USERID, String sjtcd);

    /**
     * Takes a list of row maps along with the usual rejection fields, and declares no checked
     * exception.
     */
    public  String  rejectBatchByList(List<Map> list, Integer checkCount, String task_id,  Long userId,String flow_id, String map_id,  String conclusion,  String operator_reason, String action_username);

    public String getNodeAuditNum(Object object);

    /**
     * Returns a Pair of a Boolean and an Object for a task id, a flow type and a user id.
     */
    Pair<Boolean,Object> queryTaskFlowInfo(String taskId, FlowTypeEnum flowTypeEnum, Long userId);

    /**
     * Returns a fastjson JSONArray for the same four keys that
     * ConfigTaskReviewService.queryTbStatus takes.
     */
    JSONArray queryCustomRejectAvailableStages(String task_id, String stage_id,  String map_id, Long userId);
}
