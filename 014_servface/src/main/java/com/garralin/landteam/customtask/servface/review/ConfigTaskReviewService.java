/*
 * Declares the configured-task review workflow: submission, approval records, batch approval and
 * rejection, revocation, permission checks and flow-step lookup. Several methods share parameter
 * types with the same-named methods of TbtskFlowService but return String where that interface
 * returns Object.
 */
package com.garralin.landteam.customtask.servface.review;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.dto.ApproveRecordDTO;
import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.core.model.base.enm.TbStatusEnum;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

public interface ConfigTaskReviewService {
    /**
     * Takes a stage_id and an operator, where TbtskFlowService.operatorSubmit takes a map_id and
     * an action_username in those positions.
     */
    public String operatorSubmit(String task_id, String stage_id, String operator, Long userId);
    public List<String> getAuditFieldNameCollection();

    /**
     * versionNo is an Integer here, while TbtskFlowService.addTaskRecord takes a Long versionNo
     * and an extra Integer currentStage.
     */
    public void addTaskRecord(JSONObject param, Long userId, Integer versionNo, String task_id);

    /**
     * Takes a single String listSourceDef and returns the matching field names as a list.
     */
    public List<String> queryConditionNotNullRelatedFieldNames(String listSourceDef);

    /**
     * The fourth String is old_map_id here; the TbtskFlowService version has action_username in
     * that slot, with the same types throughout.
     */
    public List<ApproveRecordDTO> findApproveRecord(String task_id, String stage_id, String map_id, String old_map_id, Long userId,Integer versionNo);

    /**
     * Takes the flow data as a raw Map together with the object info and a readField name, and
     * returns a HashMap keyed by Integer.
     */
    public HashMap<Integer,Object> checkDataBeforeSubmit(Map planFlowData, TbtskObjectinfo tbtskObjectinfo, String readField);

    /**
     * Same signature as TbtskFlowService.getUserRole: one task id and user id give a list of
     * Integer roles.
     */
    public List<Integer> getUserRole(String task_id, Long userId);

    /**
     * Takes the same four keys as queryTbStatus, but returns a raw Map;
     * TbtskFlowService.checkApprovePermission adds an action_username.
     */
    public Map checkAuditPermission(String task_id, String stage_id, String map_id, Long userId);

    /**
     * Combines flow identifiers with paging through pageSize and pageNum, a version number, the
     * flow data map and a list of FlowStep definitions, and returns a raw Map.
     */
    public Map validateFlowStage(String task_id, String flow_id, Long userId,String map_id, Integer pageSize, Integer pageNum, Integer versionNo, Map planFlowData, List<FlowStep> xhDefList);

    public String processRegionCode(String region_code, String map_id);

    /**
     * Declares throws Exception, so callers must handle or propagate a checked failure.
     */
    public TbtskApproveRecord submitApproveRecord(TbtskApproveRecord tbtskApproveRecord, String action_username, Long userId) throws Exception;

    /**
     * Same parameter types and order as TbtskFlowService.rejectBatchByFilter; only the name of the
     * first Date differs (xzxkzxkssj here, kssj there).
     */
    public String rejectBatchByFilter(Integer checkCount, String task_id, Long userId, String flow_id, String map_id, String conclusion, String reject_reason, String operator_reason, String region_code, Integer version_no, String next_operator_id, String next_map_id, Date xzxkzxkssj, Date xzxkzxjssj, String batchreason, String operator, String operator_name, String xgtcd, String xgzkh) throws Exception;

    /**
     * Returns String, while the TbtskFlowService method of the same name and parameter types
     * returns Object; the fifth argument is named operator here and node_operator_id there.
     */
    public String submitApproveRecordBatch(
            String task_id,
            String flow_id,
            Integer is_casade,
            String map_id,
            String operator,
            Long userId,
            String region_code,
            Integer ntbdclx) ;

    /**
     * Takes nineteen parameters in the same types and order as the TbtskFlowService version, which
     * returns Object. Note that action_userid is a String while userId is a Long.
     */
    public String  submitApproveRecordBatchByFilter(String task_id,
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
                                                         Date xzxkzxjssj,
                                                         String LC_JSON,
                                                         String LC_GC_JSON,
                                                         String business_type_id,
                                                         String business_category_id,
                                                         String process_modulename
    ) throws Exception;

    /**
     * Takes the same identifiers as checkAuditPermission, except that flow_id replaces stage_id.
     */
    public Map canRevoke(String task_id, String flow_id, String map_id, Long userId);

    /**
     * reject is overloaded by arity. This form has ten parameters, and the next one appends
     * Date kssj. version_no is a String here but an Integer in rejectBatchByFilter.
     */
    public String reject(
            String task_id,
            String flow_id,
            String reject_reason,
            Long userId,
            String conclusion,
            String operator_reason,
            String version_no,
            String filter,
            String next_operator_id,
            String next_map_id
    ) throws Exception;

    public String reject(
            String task_id,
            String flow_id,
            String reject_reason,
            Long userId,
            String conclusion,
            String operator_reason,
            String version_no,
            String filter,
            String next_operator_id,
            String next_map_id,
            Date kssj) throws Exception;


    /**
     * Extends the eight-argument TbtskFlowService form with a TskTaskBiz and a tableName; the
     * third list is named mapIdList here and objectIds there.
     */
    public void sendRejectMessageToAPPByPlatform(List<String> userList, Long userId, List<String> mapIdList, String opinion, String taskId, JSONArray flowArray, TbtskObjectinfo tbtskObjectinfo, String planFlowData, TskTaskBiz tskTaskBiz, String tableName);

    /**
     * Returns a Pair whose left side is a Boolean flag and whose right side is a String.
     */
    public Pair<Boolean,String> revoke(String task_id, String stage_id, String map_id, Integer versionNo, String operator, String operator_alias, Long userId);

    /**
     * Takes only a task id; findFlowSteps also takes a FlowTypeEnum, with the same signature as in
     * TbtskFlowService.
     */
    public List<FlowStep> getAuditFlowSteps(String task_id);

    public List<FlowStep> findFlowSteps(String task_id, FlowTypeEnum flowTypeEnum);

    /**
     * Declares throws Exception and takes a department in addition to the operator identifiers.
     */
    public String rejectFinish(String taskId, String nextOperator, String flowId,
                                String operator_reason, Long userId, String action_username,String department) throws Exception;

    /**
     * Takes the flow data as a String, unlike checkDataBeforeSubmit, which takes it as a Map.
     */
    public Map checkRejectFinishPermission(String planFlowData, String task_id, Long userId);

    public Map<String, Short> getBizAreaAndLevel(String planFlowData, Long userId, Integer versionNo);

    /**
     * Returns maps of the same shape as getBizAreaAndLevel, collected under Integer keys.
     */
    public HashMap<Integer,Map<String, Short>> queryUserRoleAndRegionCodeOfTaskSC(String task_id, Long userId);

    /**
     * Returns a TbStatusEnum for the same four keys that checkAuditPermission takes.
     */
    public TbStatusEnum queryTbStatus(String task_id, String stage_id, String map_id, Long userId);

    /**
     * Shares its first six parameters with submitApproveRecordBatch, but ends with a String sjtcd
     * in place of region_code and ntbdclx, and declares no checked exception.
     */
    public String submitSjApproveRecordBatch(
            String task_id,

            String flow_id,
            Integer is_casade,
            String map_id,
            String operator,
            Long userId,
            String sjtcd

    ) ;

    /**
     * Same signature as TbtskFlowService.findApproveRecordForThird; rowOfMapIds is passed as a
     * single String.
     */
    public List<ApproveRecordDTO> findApproveRecordForThird(String planFlowData, String rowOfMapIds);

    public List<ApproveRecordDTO> findAllApproveRecord(String planFlowData, List<String> filterJson);

}
