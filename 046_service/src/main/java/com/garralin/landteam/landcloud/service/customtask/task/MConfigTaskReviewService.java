/*
 * Moves records of a configured task through submission, staged audit and review, rejection and
 * revocation, and reports who may act on a record and what its history is. Each record lives in a
 * per-task table found through TskTaskBiz and TbtskObjectinfo. DataBizService reads and updates it
 * by f_id through the columns f_status, f_review_stage, f_reject_status and f_reject_count. Flow
 * steps come from the JSON of the first audit flow definition. A step's filter becomes user SQL
 * through FlowFilterUtil, and a user has permission when their id appears in that query's result.
 * Batch entry points only store a TaskRecord holding their parameters and a job type.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.service.task.TaskNoticeServiceImpl;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.dto.ApproveRecordDTO;
import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.repository.task.TbtskApproveRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFlowDefRepository;
import com.garralin.landteam.customtask.repository.task.TbtskGroupRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TbtskRejectRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskSubmitReportRecordRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.task.enm.RejectTypeEnum;
import com.garralin.landteam.customtask.task.enm.UserRoleEnum;
import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskFlowDef;
import com.garralin.landteam.customtask.task.entity.TbtskGroup;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;
import com.garralin.landteam.customtask.task.entity.TbtskRejectRecord;
import com.garralin.landteam.customtask.task.entity.TbtskRevokeRecord;
import com.garralin.landteam.customtask.task.entity.TbtskSubmitReportRecord;
import com.garralin.landteam.customtask.task.entity.TbtskSuperUserAuditArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserManageArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserReviewArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserUploadArea;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.garralin.landteam.customtask.util.FlowFilterUtil;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.bean.MapUtil;
import com.garralin.landteam.customtask.task.enm.ReviewStageEnum;
import com.garralin.landteam.landcloud.core.model.base.enm.TbStatusEnum;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionTownRepository;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.servface.core.EnumeratorDomainService;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;
import com.garralin.landteam.landcloud.core.servface.user.UserNameService;
import com.garralin.landteam.landcloud.core.service.pub.impl.EnumeratorValueServiceImpl;
import com.garralin.landteam.landcloud.core.service.pub.impl.SystemConfigCacheService;
import com.garralin.landteam.landcloud.core.service.util.message.MixPushServer;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskRejectDefService;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskRevokeRecordService;
import com.garralin.landteam.customtask.servface.task.TbtskSuperUserAuditAreaService;
import com.garralin.landteam.customtask.servface.task.TbtskUserAuditAreaService;
import com.garralin.landteam.customtask.servface.task.TbtskUserManageAreaService;
import com.garralin.landteam.customtask.servface.task.TbtskUserReviewAreaService;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskUserUploadAreaService;
import com.garralin.landteam.landcloud.servface.oauth.OauthUserService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilAssert;
import com.gw.base.util.GutilCollection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlExpression;
import org.apache.commons.jexl3.MapContext;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.javatuples.Triplet;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MConfigTaskReviewService{

    /**
     * Used only to log exception messages raised while parsing the condition-required
     * configuration.
     */
    private static final GiLoger log = GwLoger.getLoger();

    /**
     * Read with findOne for "scgtyCheckAttr", whose value lists task ids that skip the attachment
     * check. Also read for "scgtyBizId", whose value names the one task that takes separate paths
     * in validateFlowStage, submitApproveRecord and reject.
     */
    @Autowired
    SysConfigService sysConfigService;

    /**
     * Supplies "ynbgdcBizId" with an empty default. For that task, an approve record with option 3
     * is handled like option 1 when the next step and the new status are chosen.
     */
    @Autowired
    SystemConfigCacheService systemConfigCacheService;

    @Autowired
    TbtskFlowDefRepository tbtskFlowDefRepository;

    /**
     * Runs the user-selection SQL produced by FlowFilterUtil.filterUserSql. Every such query must
     * return f_userid and f_username columns, because each row mapper below reads both by name.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    TbtskApproveRecordRepository tbtskApproveRecordRepository;

    @Autowired
    TbtskSubmitReportRecordRepository tbtskSubmitReportRecordRepository;

    /**
     * Reads and updates rows of the task's own data table by table name. Where clauses are built
     * as strings, with ids passed through quoteLiteral.
     */
    @Autowired
    DataBizService mDataBizService;

    @Autowired
    OauthUserService oauthUserService;

    @Autowired
    TbtskRejectRecordRepository tbtskRejectRecordRepository;

    @Autowired
    RegionTownRepository regionTownRepository;

    /**
     * Saves the shared TaskNotice of a reject notification, while mTaskNoticeNewService stores one
     * TaskNoticeUserNew per receiver.
     */
    @Autowired
    TaskNoticeServiceImpl mTaskNoticeService;

    /**
     * Holds the user-to-task role bindings read by getUserRoleWithPriority, getUserRole and
     * queryUserRoleAndRegionCodeOfTaskSC.
     */
    @Autowired
    UserBiz2Repository userBiz2Repository;

    /**
     * Gives the TbtskRejectDef of a task. Its reject type decides whether rejection is allowed and
     * where a rejected record is sent.
     */
    @Autowired
    MTbtskRejectDefService mTbtskRejectDefService;

    @Autowired
    AppMediaRepository appMediaRepository;

    /**
     * Persists the TaskRecord rows that every batch entry point writes instead of processing the
     * records itself.
     */
    @Autowired
    TaskRecordService mTaskRecordService;

    @Autowired
    TskTaskBizRepository tskTaskBizRepository;

    @Autowired
    TbtskObjectinfoRepository tbtskObjectinfoRepository;

    @Autowired
    TbtskFieldsRepository tbtskFieldsRepository;

    @Autowired
    TbtskGroupRepository tbtskGroupRepository;

    /**
     * Only getBizAreaAndLevel and checkRejectFinishPermission query the area services from here
     * down. Each one lists a user's region codes with levels for one role.
     */
    @Autowired
    TbtskUserReviewAreaService mTbtskUserReviewAreaService;

    @Autowired
    MTbtskUserUploadAreaService tbtskUserUploadAreaService;

    @Autowired
    TbtskUserAuditAreaService tbtskUserAuditAreaService;

    @Autowired
    TbtskSuperUserAuditAreaService tbtskSuperUserAuditAreaService;

    /**
     * Stores and lists revoke records: revoke inserts them and the history built by
     * findApproveRecord reads them.
     */
    @Autowired
    MTbtskRevokeRecordService tbtskRevokeRecordService;

    /**
     * Looks up the user name copied into each revoke record.
     */
    @Autowired
    UserNameService userNameService;

    @Autowired
    TbtskUserManageAreaService tbtskUserManageAreaService;

    @Autowired
    LandUserService landUserService;

    @Autowired
    MTaskNoticeNewService mTaskNoticeNewService;

    @Autowired
    EnumeratorDomainService enumeratorDomainService;

    @Autowired
    EnumeratorValueServiceImpl enumeratorValueService;

    /**
     * Entry point for operator submission. If tbIds contains a comma, the call is a batch. Only a
     * TaskRecord of type JOB_TYPE_CONFIG_TASK_SUBMIT_BATCH is stored, holding the ids, the user
     * and filterType "checkFilter". "提报成功" is then returned before any record is checked. A single
     * id goes through the private overload, and its message is returned as is. Blank taskId or
     * tbIds fails the asserts first.
     */
    public String operatorSubmit(String taskId, String tbIds, String type, Long userId) {
        String result = "提报成功";
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        GutilAssert.state(StringUtils.isNoneBlank(tbIds), "tbIds 参数不能为空.");
        boolean isBatch = false;
        // Any comma picks the route, so "a,b" and even "a," are batches, while "a" is handled at
        // once.
        if(tbIds.contains(",")) {
            isBatch = true;
        }
        if(isBatch) {
            JSONObject params = new JSONObject();
            params.put("filterType", "checkFilter");
            params.put("userId", userId);
            params.put("tbIds", tbIds);
            // The returned text says nothing about whether the queued records will pass
            // validation.
            addTaskRecord(params, userId, JobConstants.JOB_TYPE_CONFIG_TASK_SUBMIT_BATCH, taskId);
        }
        else {
            result = operatorSubmit(taskId, tbIds, userId);
        }
        return result;
    }

    //疑似占地和耕地等，基础圖斑字段获取
    public static void getZjggFieldNameCollection(List<String> fieldNameList) {
        fieldNameList.add("f_zzzb");
        fieldNameList.add("f_xzgdmj");
        fieldNameList.add("f_qtnydmj");
        fieldNameList.add("f_zgmj");
        fieldNameList.add("f_zgfa");
    }

    /**
     * Submits one record. It loads the task and its table definition and reads the record with
     * every column validation needs. It then moves the record to WAITING_VERIFY at the first flow
     * stage and clears the reject flag. A submit report record is saved only when exactly one row
     * changed. Every outcome is returned as a message string rather than thrown, so callers must
     * inspect the text.
     */
    private String operatorSubmit(String taskId, String tbId, Long userId) {
        String result = "";
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if(null == tskTaskBiz) {
            result = "提报失败，业务不存在或已被删除";
            return result;
        }
        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if(null == tbtskObjectinfo) {
            result = "提报失败，业务数据表不存在或已被删除";
            return result;
        }
        // The select must include the required and condition-related columns.
        // checkDataBeforeSubmit inspects this same map and treats an absent key as an empty value.
        List<String> fieldNameList = getAuditFieldNameCollection();
        List<TbtskFields> requiredFields = queryRequiredFields(tbtskObjectinfo.getfId());
        if(requiredFields != null && requiredFields.size() > 0) {
            requiredFields.forEach(field -> fieldNameList.add(field.getfFieldname()));
        }
        //查询级联必填的字段
        List<String> conditionNotNullRelatedFieldNames = queryConditionNotNullRelatedFieldNames(tbtskObjectinfo.getfTablename());
        if(!GutilCollection.isEmpty(conditionNotNullRelatedFieldNames)){
            fieldNameList.addAll(conditionNotNullRelatedFieldNames);
        }
        // The id is quoted through quoteLiteral before it goes into the where clause. A null
        // result means no row has that f_id.
        Map data = mDataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", quoteLiteral(tbId));
        if(null == data) {
            result = "提报失败，图斑不存在";
            return result;
        }
        Integer status = MapUtils.getInteger(data, "f_status");
        String xzqdm = MapUtils.getString(data, "f_xzqdmsys");
        // Defaults to 0 and is copied into the submit report record, which ties each submission to
        // the reject round it happened in.
        Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
        if(status != null){
            // Only INIT, or a status from SUBMIT up to but not including WAITING_VERIFY, may be
            // submitted. Every other non-null status gets the repeated-submission message.
            if((status >= TbStatusEnum.SUBMIT.getCode() && status < TbStatusEnum.WAITING_VERIFY.getCode())
                    || status == TbStatusEnum.INIT.getCode()){
                // value0 is the pass flag and value2 the comma-joined error text. value1 carries
                // the record id and is not used here.
                Triplet checkResult = checkDataBeforeSubmit(data, tbtskObjectinfo, taskId);
                if((Boolean)checkResult.getValue0()){
                    // The stage comes from the name of the first audit step, so a record starts
                    // wherever that flow begins. An unknown name gives the village stage.
                    ReviewStageEnum reviewStage = getFirstStageOfFlow(taskId);
                    String updateSql = "f_status= " + TbStatusEnum.WAITING_VERIFY.getCode() + " ,f_reject_status= 0 " +
                            ",f_review_stage=" + reviewStage.getCode();
                    // A row count other than one reports failure and writes no submit record. That
                    // includes zero, when the row vanished after the read.
                    int row = mDataBizService.updateBySql(tbtskObjectinfo.getfTablename(), updateSql,
                            "f_id =" + quoteLiteral(tbId));
                    if(row == 1) {
                        //如果更新成功，则保存提报记录
                        saveConfigTaskSubmitReportRecord(taskId, tbId, xzqdm, rejectCount, userId);
                        result = "提报成功";
                    }
                    else {
                        result = "提报失败";
                    }
                }
                else {
                    String error = (String)checkResult.getValue2();
                    if(StringUtils.isNotBlank(error)) {
                        result = "提报失败:" + error;
                    }
                    else {
                        result = "提报失败";
                    }
                }
            }
            else {
                result = "提报失败，图斑已提报，不能重复提报";
            }
        }else{
            // A null f_status skips checkDataBeforeSubmit entirely. It goes straight to the same
            // update and report record as a validated submit.
            ReviewStageEnum reviewStage = getFirstStageOfFlow(taskId);
            String updateSql = "f_status= " + TbStatusEnum.WAITING_VERIFY.getCode() + " ,f_reject_status= 0 " +
                    ",f_review_stage=" + reviewStage.getCode();
            int row = mDataBizService.updateBySql(tbtskObjectinfo.getfTablename(), updateSql,
                    "f_id =" + quoteLiteral(tbId));
            if(row == 1) {
                //如果更新成功，则保存提报记录
                saveConfigTaskSubmitReportRecord(taskId, tbId, xzqdm, rejectCount, userId);
                result = "提报成功";
            }
            else {
                result = "提报失败";
            }

        }
        return result;
    }

    /**
     * 功能：检查条件必填，如果条件不符合必填，则必填，如果提报时不满足必填，提报不通过
     */
    private Triplet<Boolean, String, String> checkConditionNotNullFields(Map map, String tableName){
        Map<String, String> resultMap = new HashMap<>();
        List<String> errorList = new ArrayList<>();
        List<TbtskGroup> tbtskGroupList = queryConditionRequiredFields(tableName);
        if(!GutilCollection.isEmpty(tbtskGroupList)){
            try{
                JSONObject connJsonObj = null;
                JSONArray refJsonArray = null;
                JSONArray effectsJsonArray = null;
                JSONObject refSingleJsonObj = null;
                JSONObject effectSingleJsonObj = null;
                JSONObject correctCheckJsonObj = null;
                // One builder and one MapContext serve all rules. Variables set for an earlier
                // rule stay visible to later conditions unless a later rule sets the same name.
                JexlBuilder jexlB = new JexlBuilder();
                MapContext context = new MapContext();
                for(TbtskGroup tbtskGroup : tbtskGroupList){
                    connJsonObj = JSONObject.parseObject(tbtskGroup.getConnection());
                    if(null != connJsonObj){
                        refJsonArray = JSONArray.parseArray(JSONArray.toJSONString(connJsonObj.get("ref")));
                        if(null != refJsonArray){
                            for(Object obj : refJsonArray){
                                refSingleJsonObj = JSONObject.parseObject(JSONArray.toJSONString(obj));
                                if(null != refSingleJsonObj){
                                    effectsJsonArray = JSONArray.parseArray(JSONArray.toJSONString(
                                            refSingleJsonObj.get("effects")));
                                    if(null != effectsJsonArray){
                                        for(Object effectObj: effectsJsonArray){
                                            effectSingleJsonObj = JSONObject.parseObject(JSONArray.toJSONString(effectObj));
                                            if(null != effectSingleJsonObj
                                                    && effectSingleJsonObj.getIntValue("required") == 1){
                                                //calculate expression
                                                HashMap<String,Object> valueMap = new HashMap<>();
                                                // Names are not trimmed, so "f_a, f_b" looks up "
                                                // f_b". A column missing from the map is bound as
                                                // null.
                                                String[] fields = refSingleJsonObj.getString("fields").split(",");
                                                for(int i = 0; i < fields.length; i++){
                                                    valueMap.put(fields[i], map.get(fields[i]));
                                                }
                                                Object o = evaluateExpression(jexlB, context, refSingleJsonObj.getString(
                                                        "condition"), valueMap);

                                                // The result is cast to Boolean and unboxed. A
                                                // non-Boolean or null result throws, and the catch
                                                // below turns that into a failing error for the
                                                // whole check.
                                                if((Boolean)o && (map.get(effectSingleJsonObj.get("targetFiled").toString()) == null
                                                        || !StringUtils.isNotBlank(map.get(
                                                                effectSingleJsonObj.get("targetFiled").toString()).toString()))){
                                                    //error
                                                    String errorMsg = " 值不符合要求";
                                                    // A blank message, or the literal text "null", keeps
                                                    // the default message.
                                                    correctCheckJsonObj = JSONObject.parseObject(
                                                            refSingleJsonObj.getString("correctCheck"));
                                                    if(null != correctCheckJsonObj
                                                            && correctCheckJsonObj.containsKey("errorMessage")
                                                            && StringUtils.isNotBlank(
                                                                    correctCheckJsonObj.getString("errorMessage"))
                                                            && !"null".equalsIgnoreCase(
                                                                    correctCheckJsonObj.getString("errorMessage"))){
                                                        errorMsg = correctCheckJsonObj.getString("errorMessage");
                                                    }
                                                    errorList.add(tbtskGroup.getfAlias() + errorMsg);
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e){
                if(log.isErrorEnabled()){
                    log.error(e.getMessage());
                }
                errorList.add("不符合条件必填要求" + e.getMessage());
            }

        }
        //返回值
        if(!GutilCollection.isEmpty(errorList)){
            // f_id is read without a null check. checkDataBeforeSubmit, the only caller, has
            // already returned when f_id is missing or blank.
            return new Triplet(false, map.get("f_id").toString(), StringUtils.join(errorList, ","));
        }
        return new Triplet(true, map.get("f_id").toString(), "");
    }

    /**
     * Creates a new engine from the builder on every call, parses the expression text, copies the
     * values into the shared context and evaluates. Parse and evaluation errors propagate to the
     * caller.
     */
    private Object evaluateExpression(JexlBuilder jexlB, JexlContext jexlContext, String jexlExp, HashMap<String, Object> map) {
        JexlEngine jexl = jexlB.create();
        JexlExpression e = jexl.createExpression(jexlExp);
        for(String key : map.keySet()){
            jexlContext.set(key, map.get(key));
        }
        return e.evaluate(jexlContext);
    }

    //疑似占地、耕地等，基础图斑必填检查，调用Dao
    private List<TbtskFields> queryRequiredFields(String tableId) {
        List<TbtskFields> notNullFieldList = tbtskFieldsRepository.queryNotNullFieldsByTableId(tableId);
        return notNullFieldList;
    }

    //配置图斑条件必填检查，调用Dao
    private List<TbtskGroup> queryConditionRequiredFields(String tableName) {
        return tbtskGroupRepository.queryConditionNotNullFields(tableName);
    }

    //配置图斑条件必填字段列表
    private List<String> queryConditionNotNullRelatedFieldNames(String tableName){
        HashSet<String> result = new HashSet<>();
        List<TbtskGroup> tbtskGroupList = queryConditionRequiredFields(tableName);
        if(!GutilCollection.isEmpty(tbtskGroupList)){
            JSONObject connJsonObj = null;
            JSONArray refJsonArray = null;
            JSONArray effectsJsonArray = null;
            JSONObject refSingleJsonObj = null;
            JSONObject effectSingleJsonObj = null;
            try{
                for(TbtskGroup tbtskGroup : tbtskGroupList){
                    connJsonObj = JSONObject.parseObject(tbtskGroup.getConnection());
                    if(null != connJsonObj){
                        refJsonArray = JSONArray.parseArray(JSONArray.toJSONString(connJsonObj.get("ref")));
                        if(null != refJsonArray){
                            for(Object obj : refJsonArray){
                                refSingleJsonObj = JSONObject.parseObject(JSONArray.toJSONString(obj));
                                if(null != refSingleJsonObj){
                                    effectsJsonArray = JSONArray.parseArray(JSONArray.toJSONString(
                                            refSingleJsonObj.get("effects")));
                                    if(null != effectsJsonArray){
                                        for(Object effectObj: effectsJsonArray){
                                            effectSingleJsonObj = JSONObject.parseObject(JSONArray.toJSONString(effectObj));
                                            if(null != effectSingleJsonObj
                                                    && effectSingleJsonObj.getIntValue("required") == 1){
                                                //收集目标字段及条件字段
                                                result.add(effectSingleJsonObj.getString("targetFiled"));
                                                if(!result.contains(result.add(refSingleJsonObj.getString("fields")))){
                                                    result.add(refSingleJsonObj.getString("fields"));
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e){
                if(log.isErrorEnabled()){
                    log.error(e.getMessage());
                }
            }

        }
        //返回值
        return result.stream().collect(Collectors.toList());
    }

    /**
     * Maps the first audit step's name to a review stage. A missing flow, blank steps JSON, empty
     * array or missing name gives VILLAGE_VERIFY. So does any other name, review step names
     * included.
     */
    private ReviewStageEnum getFirstStageOfFlow(String taskId) {
        //获取签收环节，即第一个作业环节
        List<TbtskFlowDef> flowDefList = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, FlowTypeEnum.AUDIT.getCode());
        if(!GutilCollection.isEmpty(flowDefList)) {
            TbtskFlowDef flowDef = flowDefList.get(0);
            if(StringUtils.isNotBlank(flowDef.getSteps())) {
                JSONArray jsonArray = JSONArray.parseArray(flowDef.getSteps());
                if(jsonArray!=null && !jsonArray.isEmpty() ){
                    Object firstStepObj = jsonArray.get(0);
                    if(firstStepObj != null) {
                        JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSONString(firstStepObj));
                        if(jsonObject != null) {
                            if(jsonObject.containsKey("name") && StringUtils.isNotBlank(jsonObject.get("name").toString())) {
                                switch (jsonObject.get("name").toString()) {
                                    case "村级审核":
                                        return ReviewStageEnum.VILLAGE_VERIFY;
                                    case "乡镇审核":
                                        return ReviewStageEnum.TOWN_VERIFY;
                                    case "区县审核":
                                        return ReviewStageEnum.COUNTY_VERIFY;
                                    case "市级审核":
                                        return ReviewStageEnum.CITY_VERIFY;
                                    case "省级审核":
                                        return ReviewStageEnum.PROVINCE_VERIFY;
                                    case "国家审核":
                                        return ReviewStageEnum.COUNTRY_VERIFY;
                                    default:
                                        return ReviewStageEnum.VILLAGE_VERIFY;
                                }
                            }
                        }
                    }
                }
            }
        }
        return ReviewStageEnum.VILLAGE_VERIFY;
    }

    /**
     * Stores one report row per successful single submission. It holds the current time, the
     * submitting user, and the region code and reject count read before the update.
     */
    private void saveConfigTaskSubmitReportRecord(String taskId, String id, String xzqdm, Integer rejectCount, Long userId) {
        //保存业务提报记录
        TbtskSubmitReportRecord submitReportRecord = TbtskSubmitReportRecord.builder()
                .taskid(taskId)
                .dataid(id)
                .submitTime(new Date())
                .submitUserid(userId)
                .xzqdm(xzqdm)
                .rejectCount(rejectCount)
                .build();
        tbtskSubmitReportRecordRepository.save(submitReportRecord);
    }

    /**
     * 功能：获取审核需要的字段列表
     */
    public static List<String> getAuditFieldNameCollection(){
        List<String> fieldNameList = new ArrayList<>();
        fieldNameList.add("f_id");
        fieldNameList.add("f_status");
        fieldNameList.add("f_xzqdmsys");
        fieldNameList.add("f_reject_status");
        // 审核走到哪个环节
        fieldNameList.add("f_review_stage");
        // 打回次数
        fieldNameList.add("f_reject_count");
        return fieldNameList;
    }



    /**
     * 功能：检查提交基本信息
     */
    public Triplet checkDataBeforeSubmit(Map data, TbtskObjectinfo tbtskObjectinfo,String taskId){
        List<String> errorList = new ArrayList<>();
        if(data.get("f_id") == null || StringUtils.isBlank(data.get("f_id").toString())){
            errorList.add("数据不能为空且id不能为空");
            return new Triplet(false, "", "数据不能为空且id不能为空");
        }else{
            // 行政区代码
            if(data.get("f_xzqdmsys") == null || StringUtils.isBlank(data.get("f_xzqdmsys").toString())){
                errorList.add("政区代码 不能为空");
            }
            // 检验附件
            List<AppMedia> appMedias = appMediaRepository.queryByGid(data.get("f_id").toString());
            // When "scgtyCheckAttr" exists, a task whose id occurs in its value skips the
            // attachment requirement. The test is a substring match, so a value "t10" also exempts
            // task "t1". Without the config, every task needs at least one attachment.
            SysConfig sysConfig = sysConfigService.findOne("scgtyCheckAttr");
            if(sysConfig != null){
                if(!sysConfig.getValue().contains(taskId) && appMedias.size() <= 0){
                    errorList.add("缺失附件");
                }
            }else {
                if(appMedias.size() <= 0){
                    errorList.add("缺失附件");
                }
            }
            // 检验该业务下的基础图斑
            //检查是否有必填字段
            List<TbtskFields> requiredFields = queryRequiredFields(tbtskObjectinfo.getfId());
            if(requiredFields != null && requiredFields.size() > 0){
                for(TbtskFields tbtskFields : requiredFields){
                    // An absent key, a null value and a blank value all produce the same "不能为空"
                    // error.
                    if(!data.containsKey(tbtskFields.getfFieldname())) {
                        errorList.add(tbtskFields.getfAlias() + "不能为空");
                        continue;
                    }
                    if(data.get(tbtskFields.getfFieldname()) != null) {
                        // 有值则不检查必填
                        if (!StringUtils.isBlank(data.get(tbtskFields.getfFieldname()).toString())) {
                            continue;
                        }
                    }
                    errorList.add(tbtskFields.getfAlias() + "不能为空");
                }
            }
            //检查条件必填字段
            Triplet<Boolean, String, String> tempResult = checkConditionNotNullFields(data, tbtskObjectinfo.getfTablename());
            if(!tempResult.getValue0()){
                errorList.add(tempResult.getValue2());
            }
            if(!GutilCollection.isEmpty(errorList)){
                return new Triplet(false, data.get("f_id").toString(), StringUtils.join(errorList, ","));
            }
            return new Triplet(true, data.get("f_id").toString(), "");
        }
    }

    /**
     * 功能：增加任务操作记录
     */
    public void addTaskRecord(JSONObject params, Long userId, Integer taskType, String bizId){
        TaskRecord record = new TaskRecord();
        record.setId(UUID.randomUUID().toString());
        record.setParam(JSONObject.toJSONString(params));
        record.setTasktype(taskType);
        record.setStarttime(new Date());
        record.setState(1);              //进行中
        record.setUserid(userId);
        record.setBizId(bizId);
        mTaskRecordService.save(record);
    }

    /**
     * 根据taskId查询审核记录，含审核、打回、撤回记录等，按照时间倒序排序
     * @param taskId
     * @param UserId 报文带参用户id获取记录
     * @param userRole 使用哪种角色身份获取记录
     * @return
     */
    public List<ApproveRecordDTO> findApproveRecord(String taskId, String tbId, String type, Long UserId, Integer userRole) {
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");

        List<ApproveRecordDTO> resultList = new ArrayList<>();
        UserRoleEnum roleEnum = getUserRoleWithPriority(taskId, UserId, userRole);
        switch (roleEnum.getCode()) {
            case 3:
                resultList = getRejectRecords(taskId, tbId);
                break;
            default:
                resultList = getApproveRecordsAndRejectRecords(taskId, tbId);
                break;
        }
        // The sort happens in place and runs only when there are records.
        if(!GutilCollection.isEmpty(resultList)) {
            //降序排列
            Collections.sort(resultList, new Comparator<ApproveRecordDTO>() {
                @Override
                public int compare(ApproveRecordDTO o1, ApproveRecordDTO o2) {
                    return o2.getApproveTime().compareTo(o1.getApproveTime());
                }
            });
        }
        return resultList;
    }

    /**
     * Picks one role from the user's bindings for the task. If the user holds priorityRole, it
     * wins outright. Otherwise the smallest role code wins, except that 4 is skipped unless the
     * running minimum is exactly 3 at that moment. The result therefore depends on order: bindings
     * [3,4] give 4, [4,3] give 3 and [2,4] give 2. No bindings give UNDEFINED.
     */
    private UserRoleEnum getUserRoleWithPriority(String taskId, Long userId, Integer priorityRole){
        Integer tempRole = Integer.MAX_VALUE;
        List<UserBiz2> userBiz2List = userBiz2Repository.findByUserIdAndBizId(userId, taskId);
        if(!GutilCollection.isEmpty(userBiz2List)) {
            boolean existPriorityRole = false;
            if(priorityRole != null){
                existPriorityRole = userBiz2List.stream().filter(role -> role.getRole().equals(priorityRole)).findAny().isPresent();
            }
            if(existPriorityRole){
                tempRole = priorityRole;
            } else {
                for (UserBiz2 userBiz2 : userBiz2List) {
                    if (userBiz2.getRole() == 4) {
                        if(tempRole==3) {
                            tempRole = 4;
                        }
                    } else {
                        if (userBiz2.getRole() < tempRole) {
                            tempRole = userBiz2.getRole();
                        }
                    }
                }
            }
        }
        if(tempRole != Integer.MAX_VALUE) {
            return UserRoleEnum.getEnum(tempRole);
        } else {
            return UserRoleEnum.UNDEFINED;
        }
    }

    /**
     * Keeps only reject records whose target stage is OPERATOR_VERIFY, converted to DTOs of type
     * 2.
     */
    private List<ApproveRecordDTO> getRejectRecords(String taskId, String tbId){
        List<ApproveRecordDTO> resultList = new ArrayList<>();
        List<TbtskRejectRecord> rejectRecords = tbtskRejectRecordRepository.findByTaskIdAndTbId(taskId, tbId);
        if(!GutilCollection.isEmpty(rejectRecords)) {
            for(TbtskRejectRecord rejectRecord : rejectRecords) {
                if(rejectRecord.getTargetStage().equals(ReviewStageEnum.OPERATOR_VERIFY.getCode())){
                    ApproveRecordDTO approveRecord = convertRejectRecord2ApproveRecordDTO(rejectRecord);
                    resultList.add(approveRecord);
                }
            }
        }
        return resultList;
    }

    /**
     * Joins approve, reject and revoke records without ordering them; findApproveRecord sorts the
     * result.
     */
    private List<ApproveRecordDTO> getApproveRecordsAndRejectRecords(String taskId, String tbId) {
        List<ApproveRecordDTO> resultList = new ArrayList<>();
        List<TbtskApproveRecord> approveRecords = tbtskApproveRecordRepository.findApproveRecordOrderByTime(taskId, tbId);
        if(!GutilCollection.isEmpty(approveRecords)) {
            for(TbtskApproveRecord tbtskApproveRecord : approveRecords) {
                ApproveRecordDTO approveRecord = convertApproveRecord2ApproveRecordDTO(tbtskApproveRecord);
                resultList.add(approveRecord);
            }
        }
        List<TbtskRejectRecord> rejectRecords = tbtskRejectRecordRepository.findByTaskIdAndTbId(taskId, tbId);
        if(!GutilCollection.isEmpty(rejectRecords)) {
            for(TbtskRejectRecord rejectRecord : rejectRecords) {
                ApproveRecordDTO approveRecord = convertRejectRecord2ApproveRecordDTO(rejectRecord);
                resultList.add(approveRecord);
            }
        }
        List<TbtskRevokeRecord> revokeRecords = tbtskRevokeRecordService.selectByTaskIdAndTbId(taskId, tbId);
        if(!GutilCollection.isEmpty(revokeRecords)) {
            for(TbtskRevokeRecord revokeRecord : revokeRecords) {
                ApproveRecordDTO approveRecord = convertRevokeRecord2ApproveRecordDTO(revokeRecord);
                resultList.add(approveRecord);
            }
        }
        return resultList;
    }

    /**
     * Copies an approve record field by field and sets type 1. After merging, the type separates
     * approvals from rejects (2) and revokes (3).
     */
    private ApproveRecordDTO convertApproveRecord2ApproveRecordDTO(TbtskApproveRecord approveRecord){
        ApproveRecordDTO dto = new ApproveRecordDTO();
        dto.setStatus(approveRecord.getStatus());
        dto.setOption(approveRecord.getOption());
        dto.setApproveUserId(approveRecord.getApproveUserId());
        dto.setApproveUser(approveRecord.getApproveUser());
        dto.setApproveTime(approveRecord.getApproveTime());
        dto.setDescription(approveRecord.getDescription());
        dto.setId(approveRecord.getId());
        dto.setRemark(approveRecord.getRemark());
        dto.setTaskid(approveRecord.getTaskid());
        dto.setTbid(approveRecord.getTbid());
        dto.setStepname(approveRecord.getStepname());
        dto.setStepindex(approveRecord.getStepindex());
        dto.setNextstep(approveRecord.getNextstep());
        dto.setType(1);
        dto.setWflx(approveRecord.getWflx());
        return dto;
    }

    /**
     * Uses fixed status 1, option 1, step index 0, next step 1 and an empty description, not
     * values from the revoke record.
     */
    private ApproveRecordDTO convertRevokeRecord2ApproveRecordDTO(TbtskRevokeRecord revokeRecord){
        ApproveRecordDTO dto = new ApproveRecordDTO();
        dto.setStatus(1);
        dto.setOption(1);
        dto.setApproveUserId(revokeRecord.getUserId());
        dto.setApproveUser(revokeRecord.getUserName());
        dto.setApproveTime(revokeRecord.getRevokeTime());
        dto.setDescription("");
        dto.setId(revokeRecord.getId());
        dto.setRemark(revokeRecord.getRemark());
        dto.setTaskid(revokeRecord.getTaskId());
        dto.setTbid(revokeRecord.getTbId());
        dto.setStepname(revokeRecord.getStepName());
        dto.setStepindex(0);
        dto.setNextstep(1);
        dto.setType(3);
        return dto;
    }

    /**
     * Uses fixed status 1, option 2, step index 0 and next step 1. The time is the reject time, so
     * rejects fall among the approvals when sorted.
     */
    private ApproveRecordDTO convertRejectRecord2ApproveRecordDTO(TbtskRejectRecord rejectRecord){
        ApproveRecordDTO dto = new ApproveRecordDTO();
        dto.setStatus(1);
        dto.setOption(2);
        dto.setApproveUserId(rejectRecord.getUserId());
        dto.setApproveUser(rejectRecord.getUserName());
        dto.setApproveTime(rejectRecord.getRejectTime());
        dto.setDescription(rejectRecord.getDescription());
        dto.setId(rejectRecord.getId());
        dto.setRemark(rejectRecord.getRemark());
        dto.setTaskid(rejectRecord.getTaskid());
        dto.setTbid(rejectRecord.getTbid());
        dto.setStepname(rejectRecord.getStepName());
        dto.setStepindex(0);
        dto.setNextstep(1);
        dto.setType(2);
        return dto;
    }

    /**
     * 根据taskId用户id，获取当前用户在该任务下的角色身份
     * @param taskId
     * @param userId
     * @return
     */
    public List<Integer> getUserRole(String taskId, Long userId){
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        List<Integer> result = new ArrayList<>();
        List<UserBiz2> userBiz2List = userBiz2Repository.findByUserId(userId);
        if(!GutilCollection.isEmpty(userBiz2List)) {
            for (UserBiz2 userBiz2 : userBiz2List) {
                if (StringUtils.isNotBlank(userBiz2.getBizId()) && userBiz2.getBizId().equalsIgnoreCase(taskId)
                        && userBiz2.getRole() != null) {
                    result.add(userBiz2.getRole());
                }
            }
        }
        return result;
    }

    /**
     * Decides whether the user may audit or review the record now and returns a map. It always has
     * hasPermission, and on success stepIndex, stepName, preStepName, canReject and rejectType.
     * Only records with status at or above WAITING_VERIFY and not at OVER_VERIFY qualify. The step
     * is found from stage and status, and its pre_status and pre_stages lists must contain the
     * record's values. The user must also appear in the result of the step filter's user query.
     * Failures at those later checks return hasPermission false with no error key.
     */
    public Map checkAuditPermission(String taskId, String tbId, Long userId) throws Exception {
        Map resultMap = new HashMap<>();
        resultMap.put("hasPermission", false);
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if(null == tskTaskBiz) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "业务不存在或已被删除");
            return resultMap;
        }
        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if(null == tbtskObjectinfo) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "业务数据表不存在或已被删除");
            return resultMap;
        }
        List<String> fieldNameList = getAuditFieldNameCollection();
        Map data = mDataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", quoteLiteral(tbId));
        if(null == data) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "图斑不存在");
            return resultMap;
        }
        Integer status = MapUtils.getInteger(data, "f_status", null);
        String xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
        Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
        Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
        Integer rejectStatus = MapUtils.getInteger(data, "f_reject_status", null);
        // A null status, or one below WAITING_VERIFY, falls to the not-submitted error at the end.
        if(status!= null && status>= TbStatusEnum.WAITING_VERIFY.getCode()) {
            if(reviewStage != null && reviewStage.equals(ReviewStageEnum.OVER_VERIFY.getCode())){
                resultMap.put("hasPermission", false);
                resultMap.put("error", "审核已结束，不能审核");
                return resultMap;
            }
            //根据环节找到当前审核/复核环节
            FlowStep currentStep = getStepByReviewStageAndStatus(taskId, ReviewStageEnum.getEnum(reviewStage), TbStatusEnum.getEnum(status));
            if(currentStep == null) {
                return resultMap;
            }

            // 校验环节限制状态
            String statusFilter = currentStep.getPre_status();
            String[] statusArray = null;
            if(StringUtils.isNotBlank(statusFilter)) {
                statusArray = statusFilter.split(",");
            }
            if(statusArray != null && !ArrayUtils.contains(statusArray, status.toString())) {
                return resultMap;
            }
            // 环节限制
            String stageFilter = currentStep.getPre_stages();
            String[] stagesArray = null;
            if(StringUtils.isNotBlank(stageFilter)) {
                stagesArray = stageFilter.split(",");
            }
            if(stagesArray != null && !ArrayUtils.contains(stagesArray, reviewStage.toString())) {
                return resultMap;
            }
            String filter = currentStep.getFilter();
            //处理stepCurrent为开头的部分
            xzqdm= processRegionCode(xzqdm, currentStep.getName());
            //获取用户的行政区划
            String userRegion = oauthUserService.getUserRegion(userId);
            // The caller's own region is passed as well; how both values enter the SQL is up to
            // FlowFilterUtil.
            String userSql = FlowFilterUtil.filterUserSql(filter, userRegion, xzqdm, taskId);
            List<Map<String, Object>> userList = jdbcTemplate.query(userSql, new RowMapper<Map<String, Object>>() {
                @Override
                public Map<String, Object> mapRow(ResultSet resultSet, int i) throws SQLException {
                    Map<String, Object> temp = new HashMap<>();
                    temp.put("userid", resultSet.getObject("f_userid"));
                    temp.put("username", resultSet.getObject("f_username"));
                    return temp;
                }
            });
            //判断用户是否可以选择
            if(userList != null && userList.size() > 0) {
                for(int k = 0;k < userList.size(); k++) {
                    // Ids are parsed from text, so a value that is not a number throws
                    // NumberFormatException out of this method.
                    Long temUserId = Long.parseLong(userList.get(k).get("userid").toString());
                    if(temUserId.equals(userId)) {
                        //赋值返回值，跳出循环
                        resultMap.put("hasPermission", true);
                        resultMap.put("stepIndex", currentStep.getIndex());
                        resultMap.put("stepName", currentStep.getName());
                        // For the first step, the previous step is a synthetic one named "作业员核实".
                        FlowStep preStep = getPreviousFlowStep(taskId, currentStep);
                        resultMap.put("preStepName", preStep.getName());
                        //判断能否驳回标志
                        TbtskRejectDef rejectDef = mTbtskRejectDefService.selectByTaskId(taskId);
                        if(rejectDef != null) {
                            // Any reject type other than 0 allows rejection. Without a reject
                            // definition, canReject is false and rejectType is absent.
                            resultMap.put("canReject", rejectDef.getRejectType() != 0);
                            resultMap.put("rejectType", rejectDef.getRejectType());
                        }
                        else {
                            resultMap.put("canReject", false);
                        }
                        return resultMap;
                    }
                }
            }
            return resultMap;
        }
        else {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "未提报，不能审核");
            return resultMap;
        }
    }

    /**
     * Reloads the audit steps and delegates. A blank task id or missing steps give null.
     */
    private FlowStep getPreviousFlowStep(String taskId, FlowStep currentStep) {
        if(StringUtils.isBlank(taskId)) {
            return null;
        }
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        if(GutilCollection.isEmpty(flowSteps)) {
            return null;
        }
        return getPreviousFlowStep(flowSteps, currentStep);
    }

    /**
     * Matches steps by name, ignoring case. For the first step it returns a synthetic step with
     * index -1, named "作业员核实", that copies containReview. An unmatched name gives null.
     */
    private FlowStep getPreviousFlowStep(List<FlowStep> flowSteps, FlowStep currentStep){
        if(GutilCollection.isEmpty(flowSteps)) {
            return null;
        }
        for(int i = 0; i < flowSteps.size(); i++) {
            if(flowSteps.get(i).getName().equalsIgnoreCase(currentStep.getName())) {
                if(i == 0) {
                    FlowStep step = new FlowStep();
                    step.setContainReview(currentStep.getContainReview());
                    step.setIndex(-1);
                    step.setIs_end(false);
                    step.setIs_start(false);
                    step.setName("作业员核实");
                    return step;
                }
                else {
                    return flowSteps.get(i-1);
                }
            }
        }
        return null;
    }

    //根据环节手动配置过滤用户
    private Map queryPermissionByFilter(String taskId, String tbId, Long userId, String dataRegionCode, Integer status,
                                        Integer reviewStage, Integer rejectCount, Integer rejectStatus) throws Exception {
        Map resultMap = new HashMap<>();
        resultMap.put("hasPermission", false);
        //言简意赅，分为3种情况，1.打回状态，前置环节审核的就不能再本环节审核，，2.已提报的，如果是首次进入某环节的不能进行审核复核操作，
        // 3.其他的正常按照环节进行审核复核操作。
        // 已打回待复核/复核的不能审核
        if(rejectStatus != null && !rejectStatus.equals(0)) {
            if(rejectStatus.equals(1)) {
                //已打回查看正确的状态
                //找到最新的打回记录
                TbtskRejectRecord rejectRecord = tbtskRejectRecordRepository.findTopOneByTbIdOrderByRejectTime(taskId, tbId);
                if(rejectRecord != null) {
                    if(rejectRecord.getTargetStage().equals(ReviewStageEnum.OPERATOR_VERIFY.getCode())){
                        //驳回作业员标示无法审核
                        return resultMap;
                    }
                    else {
                        //当前审核环节与打回记录有一至则代表次环节已驳回或复核不通过
                        if((reviewStage.equals(rejectRecord.getTargetStage()))){
                            List<FlowStep> flowSteps = getAuditFlowSteps(taskId);
                            if(flowSteps == null || flowSteps.size() == 0) {
                                return resultMap;
                            }
                            String userRegion = oauthUserService.getUserRegion(userId);
                            ReviewStageEnum reviewStageEnum = getFirstStageOfFlow(taskId);
                            boolean hasReview = containsReviewStep(flowSteps);
                            boolean isFirstStage = false;
                            for(int j = 0;j < flowSteps.size(); j++) {
                                FlowStep flowStep = flowSteps.get(j);

                                if(hasReview) {
                                    // With review steps, the record counts as at the first stage
                                    // only while it is WAITING_VERIFY at the flow's first stage.
                                    // Without review steps, the stage alone decides. The value
                                    // does not depend on j.
                                    isFirstStage = reviewStage.equals(reviewStageEnum.getCode()) &&
                                            status.equals(TbStatusEnum.WAITING_VERIFY.getCode());
                                    //是否是待复核到复核的这一阶段
                                }
                                else {
                                    //是否是为复核到复核的这一阶段
                                    isFirstStage = reviewStage.equals(reviewStageEnum.getCode());
                                }
                                // Otherwise the walk looks for the step whose post_stage equals
                                // the current stage and checks the step after it. A match on the
                                // last step checks that step itself. Example: with steps A and B,
                                // if A's post_stage equals the record's stage, B is checked.
                                if(!(isFirstStage || reviewStage.toString().equals(flowStep.getPost_stage()))) {
                                    continue;
                                }
                                if(isFirstStage) {
                                    flowStep = flowSteps.get(0);
                                }
                                else {
                                    if(j < flowSteps.size() - 1){
                                        j++;
                                        flowStep = flowSteps.get(j);
                                    }
                                }

                                // Only the first candidate reaches these checks. Every path below
                                // returns, so later steps are never tried.
                                String statusFilter = flowStep.getPre_status();
                                String[] statusArray = null;
                                if(StringUtils.isNotBlank(statusFilter)) {
                                    statusArray = statusFilter.split(",");
                                }
                                if(statusArray != null && !ArrayUtils.contains(statusArray, status.toString())) {
                                    return resultMap;
                                }
                                // 环节限制
                                String stageFilter = flowStep.getPre_stages();
                                String[] stagesArray = null;
                                if(StringUtils.isNotBlank(stageFilter)) {
                                    stagesArray = stageFilter.split(",");
                                }
                                if(stagesArray != null && !ArrayUtils.contains(stagesArray, reviewStage.toString())) {
                                    return resultMap;
                                }
                                String filter = flowStep.getFilter();
                                //processRegionCode计算别名code
                                dataRegionCode = processRegionCode(dataRegionCode, flowStep.getName());
                                String userSql = FlowFilterUtil.filterUserSql(filter, userRegion, dataRegionCode, taskId);
                                List<Map<String, Object>> userList = jdbcTemplate.query(userSql, new RowMapper<Map<String, Object>>() {
                                    @Override
                                    public Map<String, Object> mapRow(ResultSet resultSet, int i) throws SQLException {
                                        Map<String, Object> temp = new HashMap<>();
                                        temp.put("userid", resultSet.getObject("f_userid"));
                                        temp.put("username", resultSet.getObject("f_username"));
                                        return temp;
                                    }
                                });
                                //判断用户是否可以选择
                                if(userList != null && userList.size() > 0) {
                                    for(int k = 0;k < userList.size(); k++) {
                                        Long temUserId = Long.parseLong(userList.get(k).get("userid").toString());
                                        if(temUserId.equals(userId)) {
                                            //赋值返回值，跳出循环
                                            resultMap.put("hasPermission", true);
                                            resultMap.put("stepIndex", flowStep.getIndex());
                                            resultMap.put("stepName", flowStep.getName());
                                            // preStepName is the step before j. At j 0 it is
                                            // "作业员核实" without review steps, and the step's own
                                            // name with them.
                                            if(j > 0) {
                                                FlowStep preStep = flowSteps.get(j - 1);
                                                resultMap.put("preStepName", preStep.getName());
                                            }
                                            else {
                                                if(!hasReview) {
                                                    resultMap.put("preStepName", "作业员核实");
                                                } else {
                                                    resultMap.put("preStepName", flowSteps.get(j).getName());
                                                }
                                            }
                                            //判断能否驳回标志
                                            TbtskRejectDef rejectDef = mTbtskRejectDefService.selectByTaskId(taskId);
                                            if(rejectDef != null) {
                                                resultMap.put("canReject", rejectDef.getRejectType() != 0);
                                                resultMap.put("rejectType", rejectDef.getRejectType());
                                            }
                                            else {
                                                resultMap.put("canReject", false);
                                            }
                                            return resultMap;
                                        }
                                    }
                                }
                                return resultMap;
                            }
                        }
                    }
                }
            }
        }
        else {
            //找出全部流程步骤
            List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
            if(flowSteps == null || flowSteps.size() == 0) {
                return resultMap;
            }
            // A missing region code, status or stage denies access instead of reaching
            // validateFlowStage.
            if(StringUtils.isBlank(dataRegionCode) || status == null || reviewStage == null) {
                return resultMap;
            }
            // resultMap is replaced by validateFlowStage's return value, so this method can return
            // null too.
            resultMap = validateFlowStage(taskId, tbId, userId, dataRegionCode, status, reviewStage, rejectCount, resultMap, flowSteps);

        }
        return resultMap;
    }

    //根据tbid的task查询当前阶段的前一个审核复核阶段，如果当前阶段为第一阶段则前一阶段为作业员提报阶段（0）
    private ReviewStageEnum getPreviousStage(String taskId, String tbId, ReviewStageEnum currentStage) {
        if(StringUtils.isBlank(taskId) || StringUtils.isBlank(tbId)) {
            return null;
        }
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        if(GutilCollection.isEmpty(flowSteps)) {
            return null;
        }
        return getPreviousStage(flowSteps, tbId, currentStage);
    }

    private ReviewStageEnum getPreviousStage(List<FlowStep> flowSteps, String tbId, ReviewStageEnum currentStage) {
        if(GutilCollection.isEmpty(flowSteps) || StringUtils.isBlank(tbId)) {
            return null;
        }
        for(int i = 0; i < flowSteps.size(); i++) {
            if(flowSteps.get(i).getName().equalsIgnoreCase(currentStage.getName())) {
                if(i == 0) {
                    return ReviewStageEnum.OPERATOR_VERIFY;
                }
                else {
                    return getStageByStep(flowSteps.get(i-1));
                }
            }
        }
        return null;
    }

    /**
     * Reloads the audit steps and delegates. A blank task id or missing steps give null.
     */
    private ReviewStageEnum getNextStage(String taskId, ReviewStageEnum currentStage) {
        if(StringUtils.isBlank(taskId)) {
            return null;
        }
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        if(GutilCollection.isEmpty(flowSteps)) {
            return null;
        }
        return getNextStage(flowSteps, currentStage);
    }

    /**
     * Finds the step named like currentStage. The last step gives OVER_VERIFY. Any other matched
     * step gives the stage that getStageByStep reads from that same step's pre_stages. No match
     * gives null.
     */
    private ReviewStageEnum getNextStage(List<FlowStep> flowSteps, ReviewStageEnum currentStage) {
        if(GutilCollection.isEmpty(flowSteps)) {
            return null;
        }
        for(int i = 0; i < flowSteps.size(); i++) {
            if(flowSteps.get(i).getName().equalsIgnoreCase(currentStage.getName())) {
                if(i == flowSteps.size() - 1) {
                    return ReviewStageEnum.OVER_VERIFY; //审核结束
                }
                else {
                    return getStageByStep(flowSteps.get(i));
                }
            }
        }
        return null;
    }

    /**
     * Reads a stage from pre_stages. "a,b" uses the second value and "a" the only one; a blank
     * value, or three or more entries, gives null. Example: "91,92" gives getEnum(92). A
     * non-numeric entry throws NumberFormatException.
     */
    private ReviewStageEnum getStageByStep(FlowStep step) {
        String[] stagesArray = null;
        if(StringUtils.isNotBlank(step.getPre_stages())) {
            stagesArray = step.getPre_stages().split(",");
        }
        if(stagesArray != null) {
            if(stagesArray.length == 2) {
                return ReviewStageEnum.getEnum(Integer.parseInt(stagesArray[1]));
            }
            else if(stagesArray.length == 1) {
                return ReviewStageEnum.getEnum(Integer.parseInt(stagesArray[0]));
            }
        }
        return null;
    }

    /**
     * Converts both Integers through their enums and delegates. Both must be non-null, because
     * intValue is called on them.
     */
    private FlowStep getStepByReviewStageAndStatus(String taskId, Integer currentStage, Integer status) {

        if(StringUtils.isBlank(taskId)){
            return null;
        }
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        if(GutilCollection.isEmpty(flowSteps)) {
            return null;
        }
        return getStepByReviewStageAndStatus(flowSteps, ReviewStageEnum.getEnum(currentStage.intValue()), TbStatusEnum.getEnum(status.intValue()));
    }

    /**
     * Reloads the audit steps for the task and delegates. A blank task id or missing steps give
     * null.
     */
    private FlowStep getStepByReviewStageAndStatus(String taskId, ReviewStageEnum currentStage, TbStatusEnum status) {

        if(StringUtils.isBlank(taskId)){
            return null;
        }
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        if(GutilCollection.isEmpty(flowSteps)) {
            return null;
        }
        return getStepByReviewStageAndStatus(flowSteps, currentStage, status);
    }

    /**
     * Derives a step name from the stage code and status, then returns the flow step with that
     * name, ignoring case. WAITING_VERIFY and VERIFY_NOT_PASS select the audit name;
     * WAITING_REVIEW and REVIEW_NOT_PASS select the review name. For example, code 92 with
     * REVIEW_NOT_PASS selects "乡镇复核". An unlisted code, any other status, or a name the flow lacks
     * gives null.
     */
    private FlowStep getStepByReviewStageAndStatus(List<FlowStep> flowSteps, ReviewStageEnum currentStage, TbStatusEnum status) {

        String stepName = "";
        switch (currentStage.getCode()) {
            // Code 90 with any of the four audit and review statuses gives no name. Other statuses
            // give "作业员核实", which is found only if the flow has a step of that name.
            case 90:
                if(status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)
                        || status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    break;
                }
                else {
                    stepName = "作业员核实";
                }
                break;
            case 91:
                if(status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)) {
                    stepName = "村级审核";
                }
                else if(status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    stepName = "村级复核";
                }
                break;
            case 92:
                if(status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)) {
                    stepName = "乡镇审核";
                }
                else if(status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    stepName = "乡镇复核";
                }
                break;
            case 93:
                if(status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)) {
                    stepName = "区县审核";
                }
                else if(status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    stepName = "区县复核";
                }
                break;
            case 95:
                if(status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)) {
                    stepName = "市级审核";
                }
                else if(status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    stepName = "市级复核";
                }
                break;
            case 97:
                if(status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)) {
                    stepName = "省级审核";
                }
                else if(status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    stepName = "省级复核";
                }
                break;
            case 101:
                if(status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)) {
                    stepName = "国家审核";
                }
                else if(status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    stepName = "国家复核";
                }
                break;

            default:
                break;
        }
        if(!GutilCollection.isEmpty(flowSteps) && StringUtils.isNotBlank(stepName)) {
            for(FlowStep flowStep : flowSteps) {
                if(flowStep.getName().equalsIgnoreCase(stepName)) {
                    return flowStep;
                }
            }
        }
        return null;
    }

    /**
     * Finds the step the user may act on, starting from the latest non-revoked approve record of
     * the current reject round. That record gives the index: nextstep for the scgtyBizId task or
     * for option 1, and the same stepindex for option 2. Option 3 on the ynbgdcBizId task gives
     * nextstep, any other option gives no index, and no record gives 0. The step with that index
     * must accept the status and stage and list the user. A failed status or stage list returns
     * the passed map. Reaching the end of the steps returns null: no step has that index, or the
     * user is not listed.
     */
    public Map validateFlowStage(String taskId, String tbId, Long userId, String dataRegionCode, Integer status,
                                 Integer stage, Integer rejectCount, Map resultMap, List<FlowStep> flowSteps) throws Exception {

        // The caller's region is looked up once and reused for whichever step's filter is built.
        String userRegion = oauthUserService.getUserRegion(userId);
        //查询业务的最新审核记录
        TbtskApproveRecord latestRecord = tbtskApproveRecordRepository.queryNotRevokedTopOne(taskId, tbId, rejectCount);
        Integer step = null;
        if(latestRecord != null) {
            //业务取下一环节index
            SysConfig sysConfig = sysConfigService.findOne("scgtyBizId");
            // The ynbgdcBizId value defaults to "", so option 3 advances only when that config
            // names this task.
            String ynbgdcBizId = systemConfigCacheService.querySysConfig("ynbgdcBizId", "");
            // For the scgtyBizId task the next index is nextstep, whatever the option.
            if(sysConfig.getValue().equalsIgnoreCase(taskId)){
                step = latestRecord.getNextstep();
            }
            else {
                if(latestRecord.getOption().equals(1)) {
                    step = latestRecord.getNextstep();
                }
                else if(latestRecord.getOption().equals(2)) {
                    step = latestRecord.getStepindex();
                } else if(latestRecord.getOption().equals(3) && latestRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)) {
                    //视为通过，允许审核人员取消拨回操作
                    step = latestRecord.getNextstep();
                }
            }
        }else{
            //查询不到审核记录视为待提报
            step = 0;
        }
        // Example: a latest record with option 1 and nextstep 2 checks the step whose index is 2.
        // Option 2 at stepindex 1 checks step 1 again.
        for(int j = 0;j < flowSteps.size(); j++) {
            FlowStep flowStep = flowSteps.get(j);

            if(step != null && step.equals(flowStep.getIndex())) {
                //校验状态
                String statusFilter = flowStep.getPre_status();
                String[] statusArray = null;
                if(StringUtils.isNotBlank(statusFilter)) {
                    statusArray = statusFilter.split(",");
                }
                if(statusArray != null && !ArrayUtils.contains(statusArray, status.toString())) {
                    return resultMap;
                }
                // 环节限制
                String stageFilter = flowStep.getPre_stages();
                String[] stagesArray = null;
                if(StringUtils.isNotBlank(stageFilter)) {
                    stagesArray = stageFilter.split(",");
                }
                if(stagesArray != null && !ArrayUtils.contains(stagesArray, stage.toString())) {
                    return resultMap;
                }
                String filter = flowStep.getFilter();
                //processRegionCode计算别名code
                dataRegionCode = processRegionCode(dataRegionCode, flowStep.getName());
                String userSql = FlowFilterUtil.filterUserSql(filter, userRegion, dataRegionCode, taskId);
                List<Map<String, Object>> userList = jdbcTemplate.query(userSql, new RowMapper<Map<String, Object>>() {
                    @Override
                    public Map<String, Object> mapRow(ResultSet resultSet, int i) throws SQLException {
                        Map<String, Object> temp = new HashMap<>();
                        temp.put("userid", resultSet.getObject("f_userid"));
                        temp.put("username", resultSet.getObject("f_username"));
                        return temp;
                    }
                });
                //判断用户是否可以选择
                if(userList != null && userList.size() > 0) {
                    for(int k = 0;k < userList.size(); k++) {
                        Long temUserId = Long.parseLong(userList.get(k).get("userid").toString());
                        if(temUserId.equals(userId)) {
                            //赋值返回值，跳出循环
                            resultMap.put("hasPermission", true);
                            resultMap.put("stepIndex", flowStep.getIndex());
                            resultMap.put("stepName", flowStep.getName());
                            if(j > 0) {
                                FlowStep preStep = flowSteps.get(j - 1);
                                resultMap.put("preStepName", preStep.getName());
                            }
                            else {
                                resultMap.put("preStepName", "作业员核实");
                            }
                            //判断能否驳回标志
                            TbtskRejectDef rejectDef = mTbtskRejectDefService.selectByTaskId(taskId);
                            if(rejectDef != null) {
                                resultMap.put("canReject", rejectDef.getRejectType() != 0);
                                resultMap.put("rejectType", rejectDef.getRejectType());
                            }
                            else {
                                resultMap.put("canReject", false);
                            }
                            return resultMap;
                        }
                    }
                }
            }
        }
        return null;
    }

    //配置行政区划过滤选项
    public String processRegionCode(String dataRegionCode, String name) {
        String result = "";
        if(StringUtils.isNotBlank(dataRegionCode)) {
            result = dataRegionCode;
            switch (name) {
                case "村级审核":
                case "村级复核":
                    result = dataRegionCode;
                    break;
                case "乡镇审核":
                case "乡镇复核":
                    result = dataRegionCode.substring(0,9);
                    break;
                case "区县审核":
                case "区县复核":
                    result = dataRegionCode.substring(0,6);
                    break;
                case "市级审核":
                case "市级复核":
                    result = dataRegionCode.substring(0,4) + "00";
                    break;
                case "省级审核":
                case "省级复核":
                    result = dataRegionCode.substring(0,2) + "0000";
                    break;
                case "国家审核":
                case "国家复核":
                    result = "1";
                    break;

                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Saves an audit or review decision and moves the record to its next state. The decision is
     * stamped with the record's reject count and saved. The first record from
     * findApproveRecordOrderByTime then supplies the step index, and that flow step's post_stage
     * drives the update. The two branches differ in option 3 handling and in flows without review
     * steps. Each update clears f_reject_status and sets f_updatetime. Null input returns null,
     * and a blank task id throws.
     */
    public TbtskApproveRecord submitApproveRecord(TbtskApproveRecord approveRecord, String type, Long userId) throws Exception{
        TbtskApproveRecord result = null;
        if(approveRecord == null) {
            return null;
        }
        if(StringUtils.isBlank(approveRecord.getTaskid())) {
            throw new RuntimeException("taskId不能为空");
        }
        SysConfig sysConfig = sysConfigService.findOne("scgtyBizId");
        String ynbgdcBizId = systemConfigCacheService.querySysConfig("ynbgdcBizId", "");
        if(sysConfig.getValue().equalsIgnoreCase(approveRecord.getTaskid())) {
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(approveRecord.getTaskid()).orElse(null);
            if(null == tskTaskBiz) {
                throw new RuntimeException("业务不存在或已被删除");
            }
            TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
            if(null == tbtskObjectinfo) {
                throw new RuntimeException("业务数据表不存在或已被删除");
            }
            List<String> fieldNameList = getAuditFieldNameCollection();
            Map data = mDataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", quoteLiteral(approveRecord.getTbid()));
            if(null == data) {
                throw new RuntimeException("图斑不存在");
            }
            Integer status = MapUtils.getInteger(data, "f_status", null);
            Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
            Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
            approveRecord.setRejectCount(rejectCount != null ? rejectCount : 0);
            result = tbtskApproveRecordRepository.save(approveRecord);
            // The step index comes from the first record in the repository's order, and that
            // decides which flow step is used below.
            List<TbtskApproveRecord> recordList = tbtskApproveRecordRepository.findApproveRecordOrderByTime(approveRecord.getTaskid(), approveRecord.getTbid());
            if(!GutilCollection.isEmpty(recordList)) {
                Integer index = recordList.get(0).getStepindex();
                List<FlowStep> flowSteps = getAuditFlowSteps(approveRecord.getTaskid());
                if(!GutilCollection.isEmpty(flowSteps)) {
                    // With review steps, even step indexes pass to WAITING_REVIEW or fail to
                    // VERIFY_NOT_PASS. Odd indexes pass to WAITING_VERIFY or fail to
                    // REVIEW_NOT_PASS.
                    boolean hashReview = flowSteps.stream().filter(flowStep-> StringUtils.isNotBlank(flowStep.getName()) && flowStep.getName().contains("复核")).count() > 0;
                    for(int i = 0;i < flowSteps.size(); i++) {
                        FlowStep flowStep = flowSteps.get(i);
                        if(index.equals(flowStep.getIndex())) {
                            String stage = flowStep.getPost_stage();
                            if(hashReview) {
                                // Example: step index 2, option 1 and post_stage "92" set
                                // WAITING_REVIEW at stage 92. A failing option keeps the stage and
                                // sets VERIFY_NOT_PASS. post_stage must be numeric here, because
                                // it is parsed without a blank check.
                                if(approveRecord.getStepindex() % 2 == 0) {
                                    //通过
                                    if(approveRecord.getOption().equals(1)) {
                                        status = TbStatusEnum.WAITING_REVIEW.getCode();
                                        reviewStage = Integer.valueOf(stage);
                                    }
                                    else {
                                        status = TbStatusEnum.VERIFY_NOT_PASS.getCode();
                                    }
                                }
                                else {
                                    if(approveRecord.getOption().equals(1)) {
                                        // A passing review at a step with a blank post_stage
                                        // leaves status and stage as read, so only the reject flag
                                        // and the time change.
                                        if(StringUtils.isNotBlank(stage)) {
                                            status = TbStatusEnum.WAITING_VERIFY.getCode();
                                            reviewStage = Integer.valueOf(stage);
                                        }
                                    }
                                    else {
                                        status = TbStatusEnum.REVIEW_NOT_PASS.getCode();
                                    }
                                }
                            }
                            else  {
                                //无复核就是审核
                                if(approveRecord.getNextstep() == flowSteps.size()) {
                                    status = TbStatusEnum.VERIFY_NOT_PASS.getCode();
                                } else {
                                    status = TbStatusEnum.WAITING_REVIEW.getCode();
                                }
                                reviewStage = Integer.valueOf(stage);
                            }
                            //更新业务状态
                            HashMap<String,Object> map = new HashMap<>();
                            map.put("f_status",status);
                            map.put("f_review_stage", reviewStage);
                            map.put("f_reject_status", 0);
                            map.put("f_updatetime", System.currentTimeMillis());
                            mDataBizService.updateData(tbtskObjectinfo.getfTablename(), map, "f_id=" + quoteLiteral(approveRecord.getTbid()));
                            break;
                        }
                    }
                }
            }
        }else {
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(approveRecord.getTaskid()).orElse(null);
            if(null == tskTaskBiz) {
                throw new RuntimeException("业务不存在或已被删除");
            }
            TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
            if(null == tbtskObjectinfo) {
                throw new RuntimeException("业务数据表不存在或已被删除");
            }
            List<String> fieldNameList = getAuditFieldNameCollection();
            Map data = mDataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", quoteLiteral(approveRecord.getTbid()));
            if(null == data) {
                throw new RuntimeException("图斑不存在");
            }
            Integer status = MapUtils.getInteger(data, "f_status", null);
            Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
            Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
            approveRecord.setRejectCount(rejectCount != null ? rejectCount : 0);
            result = tbtskApproveRecordRepository.save(approveRecord);
            List<TbtskApproveRecord> recordList = tbtskApproveRecordRepository.findApproveRecordOrderByTime(approveRecord.getTaskid(), approveRecord.getTbid());
            if(!GutilCollection.isEmpty(recordList)) {
                Integer index = recordList.get(0).getStepindex();
                List<FlowStep> flowSteps = getAuditFlowSteps(approveRecord.getTaskid());
                if(!GutilCollection.isEmpty(flowSteps)) {
                    // Uses containsReviewStep, which applies the same "复核" name test as the inline
                    // stream in the branch above.
                    boolean hashReview = containsReviewStep(flowSteps);
                    for(int i = 0;i < flowSteps.size(); i++) {
                        FlowStep flowStep = flowSteps.get(i);
                        if(index.equals(flowStep.getIndex())) {
                            String stage = flowStep.getPost_stage();
                            String postStatus = flowStep.getPost_status();
                            if(hashReview) {
                                // Option 3 on the ynbgdcBizId task takes the passing branch, so
                                // the record advances as if approved.
                                if(approveRecord.getStepindex()%2 == 0) {
                                    //通过
                                    if(approveRecord.getOption().equals(1)) {
                                        status = TbStatusEnum.WAITING_REVIEW.getCode();
                                        reviewStage = Integer.valueOf(stage);
                                    } else if(approveRecord.getOption().equals(3) && approveRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)) {
                                        //视为通过，允许审核人员取消拨回操作
                                        status = TbStatusEnum.WAITING_REVIEW.getCode();
                                        reviewStage = Integer.valueOf(stage);
                                    }
                                    else {
                                        status = TbStatusEnum.VERIFY_NOT_PASS.getCode();
                                    }
                                }
                                else {
                                    if(approveRecord.getOption().equals(1)) {
                                        if(StringUtils.isNotBlank(stage)) {
                                            status = TbStatusEnum.WAITING_VERIFY.getCode();
                                            reviewStage = Integer.valueOf(stage);
                                        }
                                    } else if(approveRecord.getOption().equals(3) && approveRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)) {
                                        //视为通过，允许审核人员取消拨回操作
                                        if(StringUtils.isNotBlank(stage)) {
                                            status = TbStatusEnum.WAITING_VERIFY.getCode();
                                            reviewStage = Integer.valueOf(stage);
                                        }
                                    }
                                    else {
                                        status = TbStatusEnum.REVIEW_NOT_PASS.getCode();
                                    }
                                }
                            }
                            else  {
                                //无复核就是审核
                                if(approveRecord.getOption().equals(1)) {
                                    status = TbStatusEnum.WAITING_VERIFY.getCode();
                                    reviewStage = Integer.valueOf(stage);
                                } else if(approveRecord.getOption().equals(3) && approveRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)) {
                                    //视为通过，允许审核人员取消拨回操作
                                    status = TbStatusEnum.WAITING_VERIFY.getCode();
                                    reviewStage = Integer.valueOf(stage);
                                } else {
                                    status = TbStatusEnum.VERIFY_NOT_PASS.getCode();
                                }
                            }
                            //更新业务状态
                            HashMap<String,Object> map = new HashMap<>();
                            map.put("f_status",status);
                            map.put("f_review_stage", reviewStage);
                            map.put("f_reject_status", 0);
                            map.put("f_updatetime", System.currentTimeMillis());
                            mDataBizService.updateData(tbtskObjectinfo.getfTablename(), map, "f_id=" + quoteLiteral(approveRecord.getTbid()));
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Queues a filtered batch reject. Every filter value, the reject details and the success text
     * go into a TaskRecord of type JOB_TYPE_CONFIG_TASK_REJECT_BATCH. "打回成功" is returned before
     * any record is touched.
     */
    public String rejectBatchByFilter(Integer type, String taskId, Long userId, String remark, String description,
                                      String userName, String stepName, String xzqdm, String fwbh, Integer jslx,
                                      String xfzt, String tjzt, Date startTime, Date endTime, String tbzt, String xmhj,
                                      String shfh, String sfdh, String ywzp)
            throws Exception{
        String result = "打回成功";
        JSONObject params = new JSONObject();
        params.put("filterType", "conditionFilter");
        params.put("xzqdm", xzqdm);
        params.put("fwbh", fwbh);
        params.put("jslx", jslx);
        params.put("xfzt", xfzt);
        params.put("tjzt", tjzt);
        params.put("tbzt", tbzt);
        params.put("xmhj", xmhj);
        params.put("shfh", shfh);
        params.put("sfdh", sfdh);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("userId", userId);
        params.put("ywzp", ywzp);
        params.put("taskId", taskId);
        params.put("type", type);
        params.put("description", description);
        params.put("remark", remark);
        params.put("userName", userName);
        params.put("stepName", stepName);
        params.put("result", result);
        addTaskRecord(params, userId, JobConstants.JOB_TYPE_CONFIG_TASK_REJECT_BATCH, taskId);
        return result;
    }

    /**
     * Queues a batch decision for the listed ids. It first checks that the task exists and has
     * isApprove set to a non-zero value; either failure is returned as a message and stores no
     * TaskRecord.
     */
    public String submitApproveRecordBatch(String taskId, String tbId, Integer option, String description,
                                           String remark, Long userId, String approveUser, Integer type) {
        String result = "批量审核/复核成功";
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if(null == tskTaskBiz) {
            return "业务不存在或已被删除";
        }
        if(tskTaskBiz.getIsApprove() == null || tskTaskBiz.getIsApprove() == 0) {
            return "该任务没有审核复核流程";
        }

        JSONObject params = new JSONObject();
        params.put("filterType", "checkFilter");
        params.put("tbIds", tbId);
        params.put("taskId", taskId);
        params.put("option", option);
        params.put("description", description);
        params.put("remark", remark);
        params.put("approveUser", approveUser);
        params.put("type", type);
        params.put("userId", userId);
        addTaskRecord(params, userId, JobConstants.JOB_TYPE_CONFIG_TASK_AUDIT_BATCH, taskId);
        return result;
    }

    /**
     * Filtered counterpart of submitApproveRecordBatch. It queues a TaskRecord of type
     * JOB_TYPE_CONFIG_TASK_AUDIT_BATCH without checking the task or its isApprove flag.
     */
    public String submitApproveRecordBatchByFilter(String taskId, Integer option, String description,
                                           String remark, Long userId, String approveUser, Integer type,String xzqdm,String fwbh,Integer jslx,String xfzt,String tjzt,
                                                   Date startTime,Date endTime,String tbzt,String xmhj,String shfh,String sfdh,String ywzp)
            throws Exception{
        String result = "批量审核/复核成功";
        JSONObject params = new JSONObject();
        params.put("filterType", "conditionFilter");
        params.put("xzqdm", xzqdm);
        params.put("fwbh", fwbh);
        params.put("jslx", jslx);
        params.put("xfzt", xfzt);
        params.put("tjzt", tjzt);
        params.put("tbzt", tbzt);
        params.put("xmhj", xmhj);
        params.put("shfh", shfh);
        params.put("sfdh", sfdh);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        params.put("userId", userId);
        params.put("ywzp", ywzp);
        params.put("taskId", taskId);
        params.put("option", option);
        params.put("description", description);
        params.put("remark", remark);
        params.put("approveUser", approveUser);
        params.put("type", type);
        addTaskRecord(params, userId, JobConstants.JOB_TYPE_CONFIG_TASK_AUDIT_BATCH, taskId);
        return result;
    }

    /**
     * 功能：判断是否能撤回
     *
     * @param taskId
     * @param tbId
     * @param userId
     * @return Map
     */
    public Map canRevoke(String taskId, String tbId, Long userId) {
        Map resultMap = new HashMap<>();
        resultMap.put("hasPermission", false);
        resultMap.put("currentStage", "");
        resultMap.put("currentStatus", "");
        resultMap.put("stepIndex", "");
        resultMap.put("stepName", "");
        List<String> fieldNameList = getAuditFieldNameCollection();
        Map data = null;
        // Exceptions from these lookups become the returned error text. That includes the
        // GwValidateException for a missing task, whose text can be null when it has no message.
        try{
            if(StringUtils.isBlank(taskId)) {
                throw new RuntimeException("taskId");
            }
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
            if (null == tskTaskBiz) {
                throw new GwValidateException();
            }
            // A null canRevoke allows revoking; only an explicit 0 blocks it.
            if(tskTaskBiz.getCanRevoke() != null && tskTaskBiz.getCanRevoke().equals(0)) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "该任务不支持撤回操作");
                return resultMap;
            }
            data = queryData(taskId, tbId, fieldNameList);
        }catch (Exception e){
            resultMap.put("hasPermission", false);
            resultMap.put("error", e.getMessage());
            return resultMap;
        }
        if(null == data) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "图斑不存在");
            return resultMap;
        }
        Integer status = MapUtils.getInteger(data, "f_status", null);
        String xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
        Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
        Integer rejectStatus = MapUtils.getInteger(data, "f_reject_status", null);
        Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
        if(status!= null && status>= TbStatusEnum.WAITING_VERIFY.getCode()) {
            //复核不通过被打回的不允许撤回
            if(rejectStatus != null && rejectStatus.equals(1)) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "被打回的图斑不允许撤回");
                return resultMap;
            }
            List<FlowStep> flowSteps = getAuditFlowSteps(taskId);
            if(flowSteps == null || flowSteps.size() == 0) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "任务未查询到流程步骤，不允许撤回");
                return resultMap;
            }
            //查询最新审核记录
            TbtskApproveRecord latestRecord = tbtskApproveRecordRepository.queryLatestApproveRecord(taskId, tbId, rejectCount);
            if(latestRecord == null) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "图斑没有审核或复核记录，不允许撤回");
                return resultMap;
            }
            if(latestRecord.getIsRevoked() != null && latestRecord.getIsRevoked().equals(1)) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "审核或复核记录已被撤回，不允许重复撤回");
                return resultMap;
            }
            if(latestRecord.getOption().equals(2)) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "保存疑义的审核记录，不允许撤回");
                return resultMap;
            }
            ReviewStageEnum firstStage = getFirstStageOfFlow(taskId);
            if(status.equals(TbStatusEnum.WAITING_VERIFY.getCode()) || status.equals(TbStatusEnum.WAITING_REVIEW.getCode()) ||
                    (status.equals(TbStatusEnum.WAITING_VERIFY.getCode()) && reviewStage != null
                            && !reviewStage.equals(firstStage.getCode()))) {
                //待审核、待复核或已镇级复核
                Integer step = latestRecord.getStepindex();
                for(int i = 0;i < flowSteps.size(); i++) {
                    FlowStep flowStep = flowSteps.get(i);
                    if(step.equals(flowStep.getIndex())) {
                        resultMap.put("stepIndex", flowStep.getIndex());
                        resultMap.put("stepName", flowStep.getName());
                        String filter = flowStep.getFilter();
                        //processRegionCode计算别名code
                        String dataRegionCode= processRegionCode(xzqdm, flowStep.getName());
                        // An empty user region is passed here, unlike the audit checks, which pass
                        // the caller's region.
                        String userSql = FlowFilterUtil.filterUserSql(filter, "", dataRegionCode, taskId);
                        List<Map<String, Object>> userList = jdbcTemplate.query(userSql, new RowMapper<Map<String, Object>>() {
                            @Override
                            public Map<String, Object> mapRow(ResultSet resultSet, int i) throws SQLException {
                                Map<String, Object> temp = new HashMap<>();
                                temp.put("userid", resultSet.getObject("f_userid"));
                                temp.put("username", resultSet.getObject("f_username"));
                                return temp;
                            }
                        });
                        if(userList != null && userList.size() > 0) {
                            for(int k = 0;k < userList.size(); k++) {
                                Long temUserId = Long.parseLong(userList.get(k).get("userid").toString());
                                if(temUserId.equals(userId)) {
                                    resultMap.put("hasPermission", true);
                                    return resultMap;
                                }
                            }
                        }
                    }
                }
                // Reached when no step matches the record's step index, or the user is not listed
                // for it.
                resultMap.put("hasPermission", false);
                resultMap.put("error", "无撤回权限，无法撤回");
                return resultMap;
            }
            else {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "图斑当前状态，不允许撤回");
                return resultMap;
            }
        }
        else {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "图斑未被审核或复核，不允许撤回");
            return resultMap;
        }
    }

    /**
     * Loads the record's columns by task and id. Blank arguments throw a RuntimeException whose
     * message is the argument name. A missing task or table throws one with no message.
     */
    private Map queryData(String taskId, String tbId, List<String> fieldNameList) throws Exception {
        if(StringUtils.isBlank(taskId)) {
            throw new RuntimeException("taskId");
        }
        if(StringUtils.isBlank(tbId)) {
            throw new RuntimeException("tbId");
        }
        if(GutilCollection.isEmpty(fieldNameList)) {
            throw new RuntimeException("fieldNameList");
        }
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if(null == tskTaskBiz) {
            throw new RuntimeException();
        }
        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if(null == tbtskObjectinfo) {
            throw new RuntimeException();
        }
        return mDataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", quoteLiteral(tbId));
    }

    /**
     * Wraps the value in single quotes and doubles each quote inside it, so it's becomes 'it''s'.
     * A null becomes the text 'null'.
     */
    private static String quoteLiteral(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * 驳回
     * @param taskId 任务id
     * @param tbId 图斑id
     * @param userId 用户id
     * @param remark
     * @param description
     * @param userName
     * @param stepName
     * @param result
     * @param targetStepName 驳回目标步骤名
     * @return
     * @throws Exception
     */
    public String reject(String taskId, String tbId, Long userId, String remark, String description, String userName,
                         String stepName, String result, String targetStepName) throws Exception {
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if(null == tskTaskBiz) {
            throw new RuntimeException("业务不存在或已被删除");
        }
        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if(null == tbtskObjectinfo) {
            throw new RuntimeException("业务数据表不存在或已被删除");
        }
        List<String> fieldNameList = getAuditFieldNameCollection();
        fieldNameList.add("f_submit_userid");//提交用户id
        Map data = mDataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", quoteLiteral(tbId));
        if(data != null) {
            Integer status = MapUtils.getInteger(data, "f_status", null);
            Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
            Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
            String submitUserId = MapUtils.getString(data, "f_submit_userid", "");
            String xzqdmsys = MapUtils.getString(data, "f_xzqdmsys", "");

            if(status != null){
                if(status < TbStatusEnum.WAITING_VERIFY.getCode()) {
                    result = "打回失败，图斑尚未提交，不能打回";
                }
                else {
                    // Example: f_reject_count 2 becomes 3, and later calls that pass
                    // f_reject_count to the approve-record queries use 3.
                    int newRejectCount = rejectCount != null ? rejectCount : 0;
                    TbtskRejectDef rejectDef = mTbtskRejectDefService.selectByTaskId(taskId);
                    if(rejectDef != null && rejectDef.getRejectType() != null) {
                        if(rejectDef.getRejectType().equals(RejectTypeEnum.DO_NOTHING.getCode())) {
                            result = "打回失败，此任务不支持打回";
                        } else {
                            Pair<ReviewStageEnum, TbStatusEnum> targetStageAndStatus = null;
                            SysConfig sysConfig = sysConfigService.findOne("scgtyBizId");
                            // The scgtyBizId task always goes back to COUNTY_VERIFY with
                            // WAITING_VERIFY, ignoring the configured reject type and target step.
                            if(sysConfig.getValue().equalsIgnoreCase(taskId)){
                                //县级驳回，退回区县待审核
                                targetStageAndStatus = Pair.of(ReviewStageEnum.COUNTY_VERIFY, TbStatusEnum.WAITING_VERIFY);
                            }
                            else {
                                targetStageAndStatus = getRejectTargetStageAndStatus(taskId, rejectDef.getRejectType(), stepName, targetStepName);
                            }
                            // If either half is null, for example a custom target with no name or
                            // an unknown reject type, the reject fails without writing.
                            if(targetStageAndStatus.getLeft() == null || targetStageAndStatus.getRight() == null) {
                                return "打回失败，未找到打回目标环节";
                            }
                            HashMap<String,Object> updateMap = new HashMap<>();
                            updateMap.put("f_reject_status",1);
                            //打回次数叠加
                            updateMap.put("f_reject_count", newRejectCount + 1);
                            updateMap.put("f_review_stage", targetStageAndStatus.getLeft().getCode());
                            updateMap.put("f_status", targetStageAndStatus.getRight().getCode());
                            updateMap.put("f_updatetime", System.currentTimeMillis());
                            // Only a one-row update saves the reject record and sends the notice.
                            // Otherwise "打回失败" is returned and nothing more is stored.
                            int row = mDataBizService.updateData(tbtskObjectinfo.getfTablename(), updateMap,
                                    "f_id=" + quoteLiteral(tbId));
                            if(row == 1){
                                //保存打回记录
                                TbtskRejectRecord rejectRecord = saveRejectRecord(taskId, userId, remark, description, userName,
                                        stepName, tbId, reviewStage, targetStageAndStatus.getLeft().getCode());
                                // f_submit_userid defaults to "", so this test passes whenever the
                                // target is the operator stage. A comma list of ids notifies each
                                // of them.
                                if (submitUserId != null && targetStageAndStatus.getLeft().getCode() == ReviewStageEnum.OPERATOR_VERIFY.getCode()) {
                                    //驳回到作业员环节才发送消息
                                    String receiverUserId = submitUserId;
                                    JSONArray id2RejectIdArray = new JSONArray();
                                    id2RejectIdArray.add(rejectRecord.getTbid() + ":" + rejectRecord.getId());
                                    sendRejectMessageToAPPByPlatform(Arrays.asList(tbId.split(",")), userId, Arrays.asList(receiverUserId.split(",")), description, remark, id2RejectIdArray, tbtskObjectinfo, taskId,tskTaskBiz , xzqdmsys);
                                }
                                result = "打回成功";
                            }
                            else {
                                result = "打回失败";
                            }
                        }
                    }
                    else {
                        result = "打回失败，此任务不未配置打回类型，请联系管理员";
                    }
                }
            }
        }
        return result;
    }

    /**
     * Records the stage before rejection as source and the new stage as target. The saved entity
     * is returned so that its id can go into the notice.
     */
    private TbtskRejectRecord saveRejectRecord(String taskId, Long userId, String remark, String description,
                                               String userName, String stepName, String id, Integer sourceStage, Integer targetStage){
        TbtskRejectRecord rejectRecord = new TbtskRejectRecord();
        rejectRecord.setTaskid(taskId);
        rejectRecord.setTbid(id);
        rejectRecord.setUserId(userId);
        rejectRecord.setRejectTime(new Date());
        rejectRecord.setRemark(remark);
        rejectRecord.setDescription(description);
        rejectRecord.setUserName(userName);
        rejectRecord.setSourceStage(sourceStage);
        rejectRecord.setTargetStage(targetStage);
        rejectRecord.setStepName(stepName);
        return tbtskRejectRecordRepository.save(rejectRecord);
    }

    /**
     * Sends a reject notice in three parts. First one TaskNotice with the record ids, the content,
     * and an addition holding count and rejectIds. Then one TaskNoticeUserNew per receiver, with
     * the region cut by task granularity. Then a push to all receivers with type 3 and the task
     * id. Push failures are printed and swallowed, so the stored notices remain. Example: table
     * alias "A" and one id give "【任务图斑打回通知】。任务名称：A；打回了1个图斑", followed by the reason and the remark
     * when present.
     */
    public void sendRejectMessageToAPPByPlatform(List<String> ids, Long userId, List<String> submitUserIds, String description, String remark, JSONArray id2RejectIdArray, TbtskObjectinfo tableInfo, String taskId, TskTaskBiz tskTaskBiz, String xzqdmsys) {
        String content = String.format("【任务图斑打回通知】。任务名称：" + tableInfo.getfTablealias() + "；打回了%s个图斑", ids.size());
        if(StringUtils.isNotBlank(description)) {
            content += "  原因："+description+"";
        }
        if(StringUtils.isNotBlank(remark)) {
            content += "  备注：" + remark;
        }
        TaskNotice taskNotice = new TaskNotice();
        taskNotice.setData(StringUtils.join(ids.toArray(), ','));
        taskNotice.setContent(content);
        taskNotice.setId(UUID.randomUUID().toString());
        taskNotice.setState(1);
        taskNotice.setSendUser(null);
        taskNotice.setTitle("任务图斑打回通知");
        taskNotice.setSendTime(new Date());
        taskNotice.setType(2);
        taskNotice.setAction(11);
        taskNotice.setRegion("");
        taskNotice.setRegion1("");
        taskNotice.setMsgtype("0");
        taskNotice.setBizId(taskId);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", ids.size());
        if(id2RejectIdArray != null) {
            jsonObject.put("rejectIds", id2RejectIdArray);
        }
        taskNotice.setAddition(jsonObject.toString());
        // The saved notice is kept because its title and content feed the push below.
        taskNotice = mTaskNoticeService.save(taskNotice);

        //新增用户关系
        List<String> alias = new ArrayList<>();
        for(int i = 0; i < submitUserIds.size(); i++) {
            String userid = submitUserIds.get(i);

            TaskNoticeUserNew taskNoticeUserNew = new TaskNoticeUserNew();
            taskNoticeUserNew.setId(UUID.randomUUID().toString());
            taskNoticeUserNew.setSenduser(userId.toString());
            taskNoticeUserNew.setTitle("任务图斑打回通知");
            taskNoticeUserNew.setContent(content);
            taskNoticeUserNew.setAction(11);
            taskNoticeUserNew.setTaskmode(tskTaskBiz.getMode());
            taskNoticeUserNew.setBizid(taskId);
            // The per-user count is the number of reject id pairs, while the notice addition
            // counts the ids.
            taskNoticeUserNew.setCount(id2RejectIdArray.size());
            taskNoticeUserNew.setReceiveuser(userid);
            taskNoticeUserNew.setData(StringUtils.join(ids.toArray(), ','));
            //行政区划
            taskNoticeUserNew.setXzqdmsys(converXzqdmsysByGr(tskTaskBiz, xzqdmsys));
            taskNoticeUserNew.setSenddate(new Date());

            mTaskNoticeNewService.addTaskNoticeUserNew(taskNoticeUserNew);
            alias.add(userid);
        }
        Map<String,Object> message = new HashMap<>();
        message.put("type",3);
        message.put("bizid",taskId);
        try {
            MixPushServer.sendNotifyToAlias(alias, taskNotice.getTitle(), taskNotice.getContent(), JSON.toJSONString(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts the region code by task granularity: 3 keeps 6 characters, 4 keeps 9 and 5 keeps 12,
     * while any other value or null keeps 6. Example: "110105001001" with granularity 4 gives
     * "110105001". A code shorter than the cut throws.
     */
    private String converXzqdmsysByGr(TskTaskBiz task, String xzqdmsys) {
        String xzqdm = "";
        if(task.getGranularity()!=null && task.getGranularity() == 3){
            xzqdm = xzqdmsys.substring(0, 6);
        }else if(task.getGranularity()!=null && task.getGranularity() == 4){
            xzqdm = xzqdmsys.substring(0, 9);
        }else if(task.getGranularity()!=null && task.getGranularity() == 5){
            xzqdm = xzqdmsys.substring(0, 12);
        }else{
            xzqdm = xzqdmsys.substring(0, 6);
        }
        return xzqdm;
    }

    /**
     * Works out where a reject sends the record. TO_OPERATOR gives OPERATOR_VERIFY with SUBMIT.
     * TO_PREVIOUS_STAGE looks two steps back. With steps A, B, C and current C, it gives A's
     * post_stage and post_status. With current B it gives the flow's first stage with
     * WAITING_VERIFY, and with current A, or an unknown name, the operator stage. TO_CUSTOM_STAGE
     * maps the target name, sending unknown names to the operator. Any other type, or a blank
     * custom name, returns nulls.
     */
    private Pair<ReviewStageEnum, TbStatusEnum> getRejectTargetStageAndStatus(String taskId, Integer rejectType, String currentStepName, String targetStepName){
        ReviewStageEnum targetStage = null;
        TbStatusEnum targetStatus = null;
        if(rejectType.equals(RejectTypeEnum.TO_OPERATOR.getCode())){
            targetStage = ReviewStageEnum.OPERATOR_VERIFY;
            targetStatus = TbStatusEnum.SUBMIT;
        }
        else if(rejectType.equals(RejectTypeEnum.TO_PREVIOUS_STAGE.getCode())) {
            String preStep = getRejectPreStep(taskId, currentStepName);
            if("作业员提报阶段".equals(preStep)) {
                //操作员环节
                targetStage = ReviewStageEnum.OPERATOR_VERIFY;
                targetStatus = TbStatusEnum.SUBMIT;
            }
            else {
                JSONObject preStepJsonObj = JSONObject.parseObject(preStep);
                if (preStepJsonObj != null) {
                    String preTwoStep = getRejectPreStep(taskId, preStepJsonObj.get("name").toString());
                    if ("作业员提报阶段".equals(preTwoStep)) {
                        //回到流程首环节待审核
                        ReviewStageEnum reviewStageEnum = getFirstStageOfFlow(taskId);
                        targetStage = reviewStageEnum;
                        targetStatus = TbStatusEnum.WAITING_VERIFY;
                    } else {
                        //到达前前环节的前一环节
                        JSONObject preTwoStepJsonObj = JSONObject.parseObject(preTwoStep);
                        // A missing or blank post_stage or post_status leaves that half null, and
                        // reject turns that into a failure.
                        if (preTwoStepJsonObj.containsKey("post_stage") && StringUtils.isNotBlank(preTwoStepJsonObj.get("post_stage").toString())) {
                            targetStage = ReviewStageEnum.getEnum(Integer.parseInt(preTwoStepJsonObj.get("post_stage").toString()));
                        }
                        if (preTwoStepJsonObj.containsKey("post_status") && StringUtils.isNotBlank(preTwoStepJsonObj.get("post_status").toString())) {
                            targetStatus = TbStatusEnum.getEnum(Integer.parseInt(preTwoStepJsonObj.get("post_status").toString()));
                        }
                    }
                }
            }
        }
        else if(rejectType.equals(RejectTypeEnum.TO_CUSTOM_STAGE.getCode())) {
            if(StringUtils.isNotBlank(targetStepName)) {

                // Audit names set WAITING_VERIFY and review names WAITING_REVIEW at the same
                // stage, so "乡镇复核" gives TOWN_VERIFY with WAITING_REVIEW.
                switch (targetStepName){
                    case "村级审核":
                        targetStage = ReviewStageEnum.VILLAGE_VERIFY;
                        targetStatus= TbStatusEnum.WAITING_VERIFY;
                        break;
                    case "村级复核":
                        targetStage = ReviewStageEnum.VILLAGE_VERIFY;
                        targetStatus= TbStatusEnum.WAITING_REVIEW;
                        break;
                    case "乡镇审核":
                        targetStage = ReviewStageEnum.TOWN_VERIFY;
                        targetStatus= TbStatusEnum.WAITING_VERIFY;
                        break;
                    case "乡镇复核":
                        targetStage = ReviewStageEnum.TOWN_VERIFY;
                        targetStatus= TbStatusEnum.WAITING_REVIEW;
                        break;
                    case "区县审核":
                        targetStage = ReviewStageEnum.COUNTY_VERIFY;
                        targetStatus= TbStatusEnum.WAITING_VERIFY;
                        break;
                    case "区县复核":
                        targetStage = ReviewStageEnum.COUNTY_VERIFY;
                        targetStatus= TbStatusEnum.WAITING_REVIEW;
                        break;
                    case "市级审核":
                        targetStage = ReviewStageEnum.CITY_VERIFY;
                        targetStatus= TbStatusEnum.WAITING_VERIFY;
                        break;
                    case "市级复核":
                        targetStage = ReviewStageEnum.CITY_VERIFY;
                        targetStatus= TbStatusEnum.WAITING_REVIEW;
                        break;
                    case "省级审核":
                        targetStage = ReviewStageEnum.PROVINCE_VERIFY;
                        targetStatus= TbStatusEnum.WAITING_VERIFY;
                        break;
                    case "省级复核":
                        targetStage = ReviewStageEnum.PROVINCE_VERIFY;
                        targetStatus= TbStatusEnum.WAITING_REVIEW;
                        break;
                    case "国家审核":
                        targetStage = ReviewStageEnum.COUNTRY_VERIFY;
                        targetStatus= TbStatusEnum.WAITING_VERIFY;
                        break;
                    case "国家复核":
                        targetStage = ReviewStageEnum.COUNTRY_VERIFY;
                        targetStatus= TbStatusEnum.WAITING_REVIEW;
                        break;
                    case "作业员":
                        targetStage = ReviewStageEnum.OPERATOR_VERIFY;
                        targetStatus= TbStatusEnum.SUBMIT;
                        break;
                    default:
                        targetStage = ReviewStageEnum.OPERATOR_VERIFY;
                        targetStatus= TbStatusEnum.SUBMIT;
                        break;
                }
            }


        }
        return Pair.of(targetStage, targetStatus);
    }

    /**
     * Returns the raw JSON text of the step before the one named stepName in the first audit flow.
     * It returns "作业员提报阶段" when that step is first or no step has the name. Names are compared
     * exactly, with case, unlike the step lookups that ignore case.
     */
    private String getRejectPreStep(String taskId, String stepName) {
        String result = "作业员提报阶段";
        List<TbtskFlowDef> flowDefs = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, FlowTypeEnum.AUDIT.getCode());
        if(!GutilCollection.isEmpty(flowDefs)){
            TbtskFlowDef flowDef = flowDefs.get(0);
            if(flowDef.getSteps() != null){
                JSONArray stepsJsonArray = JSONArray.parseArray(flowDef.getSteps());
                if(stepsJsonArray != null) {
                    JSONObject jsonObj = null;
                    for(int i = 0;i < stepsJsonArray.size(); i++) {
                        jsonObj = JSONObject.parseObject(stepsJsonArray.get(i).toString());
                        if(jsonObj != null && jsonObj.containsKey("name") && StringUtils.isNotBlank(jsonObj.get("name").toString())
                                && jsonObj.get("name").toString().equals(stepName)) {
                            if(i == 0){
                                result = "作业员提报阶段";
                                break;
                            }
                            else {
                                result = stepsJsonArray.get(i-1).toString();
                                break;
                            }
                        }
                        jsonObj = null;
                    }
                }
            }
        }

        return result;
    }

    /**
     * 功能：撤回
     * Args：
     * taskId：任务id
     * tbId：图斑id
     * @return org.apache.commons.lang3.tuple.Pair<java.lang.Boolean,java.lang.String>
     */
    @Transactional
    public Pair<Boolean,String> revoke(String taskId, String tbId, Integer auditType, String remark, String stepName, Long userId) {
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if (null == tskTaskBiz) {
            return Pair.of(false, "业务不存在或已被删除");
        }
        TbtskObjectinfo objectInfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if (null == objectInfo) {
            return Pair.of(false, "业务数据表不存在或已被删除");
        }
        List<String> fieldNameList = getAuditFieldNameCollection();
        Map data = mDataBizService.selectFieldByID(objectInfo.getfTablename(), fieldNameList, "f_id", quoteLiteral(tbId));
        if (null == data) {
            return Pair.of(false, "图斑不存在");
        }
        List<FlowStep> flowSteps = getAuditFlowSteps(taskId);
        if(GutilCollection.isEmpty(flowSteps)) {
            return Pair.of(false, "审核流程节点不存在");
        }
        Integer status = MapUtils.getInteger(data, "f_status", null);
        Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
        Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
        boolean hasReview = containsReviewStep(flowSteps);
        TbtskApproveRecord record = tbtskApproveRecordRepository.queryLatestApproveRecord(taskId, tbId, rejectCount);

        if (record != null && record.getApproveUserId().equals(userId) && (record.getIsRevoked() == null || record.getIsRevoked().equals(0))) {
            String revokeRecordId = UUID.randomUUID().toString();
            //标记审核记录为已撤回，保留审核记录以查询区划等记录
            record.setRevokeRecordId(revokeRecordId);
            record.setIsRevoked(1);
            // canRevoke reads this flag to refuse a second revoke of the same decision.
            tbtskApproveRecordRepository.save(record);
            //增加撤回记录
            TbtskRevokeRecord tbtskRevokeRecord = TbtskRevokeRecord.builder()
                    .id(revokeRecordId)
                    .taskId(taskId)
                    .tbId(tbId)
                    .revokeTime(new Date())
                    .approveRecordId(record.getId())
                    .remark(remark)
                    .stepName(stepName)
                    .userId(userId)
                    .userName(userNameService.getUserNameByUserId(userId.toString()))
                    .build();
            tbtskRevokeRecordService.insert(tbtskRevokeRecord);
            //复核/审核状态变更
            updateTbStatusAndReviewStage(taskId, tbId, objectInfo, flowSteps, status, reviewStage, hasReview, record);
            return Pair.of(true, "撤回成功");
        }
        else {
            return Pair.of(false, "撤回失败");
        }

    }

    /**
     * Rolls back status and stage for the step of the revoked decision. From WAITING_VERIFY, the
     * stage returns to the previous step's post_stage, or to the first flow stage for the first
     * step. The status then becomes WAITING_REVIEW with review steps, or WAITING_VERIFY without
     * them. From WAITING_REVIEW, only the status changes, to WAITING_VERIFY. Any other status
     * writes nothing. Example: a decision at the second step, status WAITING_VERIFY and previous
     * post_stage "91" give stage 91 with WAITING_REVIEW.
     */
    private void updateTbStatusAndReviewStage(String taskId, String tbId, TbtskObjectinfo objectInfo, List<FlowStep> flowSteps,
                                              Integer status, Integer reviewStage, boolean hasReview, TbtskApproveRecord record) {
        for(int i = 0;i < flowSteps.size(); i++) {
            FlowStep flowStep = flowSteps.get(i);
            if (record.getStepindex().equals(flowStep.getIndex())) {
                //待审核
                Integer newStatus = null;
                Integer newReviewStage = null;
                if(status.equals(TbStatusEnum.WAITING_VERIFY.getCode())) {
                    if(i < 1) {
                        //撤回的是第一个步骤，则回到流程首环节
                        newReviewStage = getFirstStageOfFlow(taskId).getCode();
                    }
                    else {
                        FlowStep preStep = flowSteps.get(i - 1);
                        newReviewStage = Integer.valueOf(preStep.getPost_stage());
                    }
                    if(hasReview) {
                        newStatus = TbStatusEnum.WAITING_REVIEW.getCode();
                    } else {
                        newStatus = TbStatusEnum.WAITING_VERIFY.getCode();
                    }
                }
                //待复核/已镇级复核
                else if(status.equals(TbStatusEnum.WAITING_REVIEW.getCode())) {
                    newReviewStage = reviewStage;
                    newStatus = TbStatusEnum.WAITING_VERIFY.getCode();
                }
                //更新图斑状态及审核环节
                HashMap<String,Object> updateMap = new HashMap<>();
                // Only changed columns are written, and an empty map skips the update.
                if(newStatus != null && !newStatus.equals(status)) {
                    updateMap.put("f_status", newStatus);
                }
                if(newReviewStage != null && !newReviewStage.equals(reviewStage)) {
                    updateMap.put("f_review_stage", newReviewStage);
                }
                if(MapUtil.isNotEmpty(updateMap)) {
                    mDataBizService.updateDataById(objectInfo.getfTablename(), tbId, updateMap);
                }
                break;
            }
        }
    }

    /**
     * True when any step name contains "复核". A null or empty list gives false.
     */
    private boolean containsReviewStep(List<FlowStep> flowSteps){
        boolean result = false;
        if(!GutilCollection.isEmpty(flowSteps)){
            result = flowSteps.stream()
                    .filter(step -> StringUtils.isNotBlank(step.getName()) && step.getName().contains("复核")).count() > 0;
        }
        return result;
    }

    public List<FlowStep> getAuditFlowSteps(String taskId) {
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        return flowSteps;
    }

    /**
     * Parses only the first flow definition of the type, with Gson. A blank task id, no
     * definition, or null steps text gives null.
     */
    public List<FlowStep> findFlowSteps(String taskId, FlowTypeEnum flowType){
        if(StringUtils.isBlank(taskId)){
            return null;
        }
        List<TbtskFlowDef> flows = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, flowType.getCode());
        if(flows == null || flows.size() == 0){
            return null;
        }
        List<FlowStep> steps = new Gson().fromJson(flows.get(0).getSteps(), new TypeToken<List<FlowStep>>(){}.getType());
        return steps;
    }

    /**
     * Sends a record back to the operator and marks it finished. It sets f_reject_status 1,
     * f_reject_count plus one, stage OPERATOR_VERIFY, status WAITING_VERIFY and f_isfinish 1. The
     * reject definition only decides whether this is allowed. The reject record and the notice
     * description start with "县级驳回，办结。". Because f_submit_userid defaults to "", the notice is
     * always sent after a one-row update. A missing task or table throws GwValidateException; a
     * missing record or status returns "".
     */
    public String rejectFinish(String taskId, String tbId, String remark, String stepName, Long userId, String userName,
                               String description) throws Exception {
        String result = "";
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if(null == tskTaskBiz) {
            throw new GwValidateException("业务不存在或已被删除");
        }
        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if(null == tbtskObjectinfo) {
            throw new GwValidateException("业务数据表不存在或已被删除");
        }
        List<String> fieldNameList = getAuditFieldNameCollection();
        fieldNameList.add("f_submit_userid");//提交用户id
        if(fieldNameList.contains("f_isfinish")){
            fieldNameList.add("f_isfinish");
        }
        Map data = mDataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", quoteLiteral(tbId));
        if(data != null) {
            Integer status = MapUtils.getInteger(data, "f_status", null);
            Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
            Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
            String submitUserId = MapUtils.getString(data, "f_submit_userid", "");
            String xzqdmsys = MapUtils.getString(data, "f_xzqdmsys", "");

            if(status != null){
                if(status < TbStatusEnum.WAITING_VERIFY.getCode()) {
                    result = "驳回失败，图斑尚未提交，不能驳回";
                }
                else {
                    int newRejectCount = rejectCount != null ? rejectCount : 0;
                    TbtskRejectDef rejectDef = mTbtskRejectDefService.selectByTaskId(taskId);
                    if(rejectDef != null && rejectDef.getRejectType() != null) {
                        if(rejectDef.getRejectType().equals(RejectTypeEnum.DO_NOTHING.getCode())) {
                            result = "驳回失败，此任务不支持驳回";
                        }
                        else {
                            //县级驳回，驳回到作业员环节
                            HashMap<String,Object> updateMap = new HashMap<>();
                            updateMap.put("f_reject_status",1);
                            //打回次数叠加
                            updateMap.put("f_reject_count", newRejectCount + 1);
                            updateMap.put("f_review_stage", ReviewStageEnum.OPERATOR_VERIFY.getCode());
                            updateMap.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
                            updateMap.put("f_isfinish", 1);
                            updateMap.put("f_updatetime", System.currentTimeMillis());
                            int row = mDataBizService.updateData(tbtskObjectinfo.getfTablename(), updateMap,
                                    "f_id=" + quoteLiteral(tbId));
                            if(row == 1){
                                //保存打回记录
                                TbtskRejectRecord rejectRecord = saveRejectRecord(taskId, userId, remark, "县级驳回，办结。" + description, userName,
                                        stepName, tbId, reviewStage, ReviewStageEnum.OPERATOR_VERIFY.getCode());
                                if (submitUserId != null) {
                                    //通知提交用户
                                    String receiverUserId = submitUserId;
                                    JSONArray id2RejectIdArray = new JSONArray();
                                    id2RejectIdArray.add(rejectRecord.getTbid() + ":" + rejectRecord.getId());
                                    sendRejectMessageToAPPByPlatform(Arrays.asList(tbId.split(",")), userId, Arrays.asList(receiverUserId.split(",")), "县级驳回，办结。" + description, remark, id2RejectIdArray, tbtskObjectinfo, taskId,tskTaskBiz , xzqdmsys);
                                }
                                result = "退回成功";
                            }
                            else {
                                result = "驳回失败";
                            }
                        }
                    }
                    else {
                        result = "驳回失败，此任务不未配置打回类型，请联系管理员";
                    }
                }
            }
        }
        return result;
    }

    /**
     * Checks whether the user may send the record back and finish it. The record must be submitted
     * with f_isfinish not 1, and the user must hold the AUDITOR role in the task.
     * queryPermissionByFilter's result is then copied over the map, so its keys replace the
     * defaults. A null result leaves hasPermission false with no error.
     */
    public Map checkRejectFinishPermission(String taskId, String tbId, Long userId) throws Exception {
        Map resultMap = new HashMap<>();
        resultMap.put("hasPermission", false);
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if(null == tskTaskBiz) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "业务不存在或已被删除");
            return resultMap;
        }
        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if(null == tbtskObjectinfo) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "业务数据表不存在或已被删除");
            return resultMap;
        }
        List<String> fieldNameList = getAuditFieldNameCollection();
        if(!fieldNameList.contains("f_isfinish")){
            fieldNameList.add("f_isfinish");
        }

        Map data = mDataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", quoteLiteral(tbId));
        if(null == data) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "图斑不存在");
            return resultMap;
        }
        Integer status = MapUtils.getInteger(data, "f_status", null);
        String xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
        Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
        Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
        Integer rejectStatus = MapUtils.getInteger(data, "f_reject_status", null);
        // If the result has no f_isfinish, the value is 0 and the finished check passes.
        Integer finish = MapUtils.getInteger(data, "f_isfinish", 0);

        if(status!= null && status>= TbStatusEnum.WAITING_VERIFY.getCode()) {
            if(finish.equals(1)) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "已经回退，不能重复回退");
                return resultMap;
            }
            // 只有区县审核人员可以回退
            // 查看用户角色
            List<Integer> userRoleList = getUserRole(taskId, userId);
            if(GutilCollection.isEmpty(userRoleList)) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "非审核人员，不能回退");
                return resultMap;
            }
            // Having other roles in the task does not help; one binding must be AUDITOR.
            if(userRoleList.stream().filter(role -> role.equals(UserRoleEnum.AUDITOR.getCode())).count() <= 0) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "非审核人员，不能回退");
                return resultMap;
            }
            // 查看是否是区县级审核员
            List<TbtskUserAuditArea> auditAreas = tbtskUserAuditAreaService.listAuditAreas(taskId, String.valueOf(userId), (short)3);
            if(GutilCollection.isEmpty(auditAreas)) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "非区县审核人员，不能回退");
                return resultMap;
            }

            // The final decision still goes through queryPermissionByFilter, so the flow step
            // rules apply on top of the role and area checks.
            Map permissionMap = queryPermissionByFilter(taskId, tbId, userId, xzqdm, status, reviewStage, rejectCount, rejectStatus);
            if(permissionMap != null) {
                for(Object key : permissionMap.keySet()) {
                    resultMap.put(key.toString(), permissionMap.get(key));
                }
            }
            return resultMap;
        }
        else {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "未提报，不能审核");
            return resultMap;
        }
    }

    //获取用户在任务中某角色下的区划代码及层级
    public Map<String, Short> getBizAreaAndLevel(String taskId, Long userId, Integer role) throws Exception {
        Map<String, Short> map = new HashMap<>();
        if(role.intValue() == UserRoleEnum.CREATOR.getCode()) {
            //获取当前用户区划
            String userRegion = oauthUserService.getUserRegion(userId);
            if(userRegion.equals("1")) {
                map.put(userRegion, (short)0);
            }
            else if(userRegion.endsWith("0000")) {
                map.put(userRegion, (short)1);
            }
            else if(userRegion.endsWith("00")) {
                map.put(userRegion, (short)2);
            }
            else {
                map.put(userRegion, (short)3);
            }
        }
        else if(role.intValue() == UserRoleEnum.MANAGER.getCode()) {
            List<TbtskUserManageArea> list = tbtskUserManageAreaService.listManageAreas(taskId, userId.toString());
            // Collectors.toMap throws IllegalStateException when two areas share a region code;
            // the same holds for the role branches below.
            map = list.stream().collect(Collectors.toMap(TbtskUserManageArea::getRegioncode, TbtskUserManageArea::getLevel));
        }
        else if(role.intValue() == UserRoleEnum.AUDITOR.getCode()) {
            List<TbtskUserAuditArea> list = tbtskUserAuditAreaService.listAuditAreas(taskId, userId.toString());
            map = list.stream().collect(Collectors.toMap(TbtskUserAuditArea::getRegionCode, TbtskUserAuditArea::getLevel));
        }
        else if(role.intValue() == UserRoleEnum.SUPERAUDITOR.getCode()) {
            List<TbtskSuperUserAuditArea> list = tbtskSuperUserAuditAreaService.listAuditAreas(taskId, userId.toString());
            map = list.stream().collect(Collectors.toMap(TbtskSuperUserAuditArea::getRegionCode, TbtskSuperUserAuditArea::getLevel));
        }
        else if(role.intValue() == UserRoleEnum.REVIEWER.getCode()) {
            List<TbtskUserReviewArea> list = mTbtskUserReviewAreaService.listReviewAreas(taskId, userId.toString());
            map = list.stream().collect(Collectors.toMap(TbtskUserReviewArea::getRegionCode, TbtskUserReviewArea::getLevel));
        }
        else if(role.intValue() == UserRoleEnum.UPLOADER.getCode()) {
            List<TbtskUserUploadArea> list = tbtskUserUploadAreaService.listManageAreas(taskId, userId.toString());
            map = list.stream().collect(Collectors.toMap(TbtskUserUploadArea::getRegioncode, a -> a.getLevel().shortValue()));
        }
        else if(role.intValue() == UserRoleEnum.OPERATOR.getCode()) {
            String userRegion = oauthUserService.getUserRegion(userId);
            if(userRegion.equals("1")) {
                map.put(userRegion, (short)0);
            }
            else if(userRegion.endsWith("0000")) {
                map.put(userRegion, (short)1);
            }
            else if(userRegion.endsWith("00")) {
                map.put(userRegion, (short)2);
            }
            else {
                map.put(userRegion, (short)3);
            }
        }
        return map;
    }

    /**
     * 功能：查询某个用户在任务下对应的角色及可操作的区划代码
     * @return java.util.Map
     */
    public HashMap<Integer, Map<String,Short>> queryUserRoleAndRegionCodeOfTaskSC(String taskId, Long userId) throws Exception {
        HashMap<Integer, Map<String,Short>> result = new HashMap<>();
        List<UserBiz2> userBiz2List = userBiz2Repository.findByUserId(userId);
        if(!GutilCollection.isEmpty(userBiz2List)) {
            for(UserBiz2 userBiz2 : userBiz2List) {
                if(StringUtils.isNotBlank(userBiz2.getBizId()) && userBiz2.getBizId().equalsIgnoreCase(taskId) && userBiz2.getRole() != null) {
                    Map<String,Short> map = getBizAreaAndLevel(taskId, userId, userBiz2.getRole());
                    if(MapUtil.isNotEmpty(map)) {
                        if(result.containsKey(userBiz2.getRole())) {
                            Map<String,Short> oldList = result.get(userBiz2.getRole());
                            if(MapUtil.isNotEmpty(oldList)) {
                                oldList.putAll(map);
                                result.put(userBiz2.getRole(), oldList);
                            } else {
                                result.put(userBiz2.getRole(), map);
                            }
                        }else {
                            result.put(userBiz2.getRole(), map);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 功能：获取图斑状态
     * @return TbStatusEnum
     */
    public TbStatusEnum queryTbStatus(String taskId, String tbId, Long userId) {
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if(null == tskTaskBiz) {
            return TbStatusEnum.INIT;
        }
        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if(null == tbtskObjectinfo) {
            return TbStatusEnum.INIT;
        }
        List<String> fieldNameList = getAuditFieldNameCollection();
        Map data = mDataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", quoteLiteral(tbId));
        if(null == data) {
            return TbStatusEnum.INIT;
        }
        Integer status = MapUtils.getInteger(data, "f_status", null);
        if(status != null) {
            return TbStatusEnum.getEnum(status);
        }
        return TbStatusEnum.INIT;
    }
}
