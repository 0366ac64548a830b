/*
 * Runs the configurable review workflow for task records. It submits records into the first audit
 * stage, decides who may audit, reject, finish-reject or revoke a record, and saves approve
 * records that move a record's status and review stage. It also merges approve, reject and revoke
 * history into one list. Record state lives in dynamic business tables found through the task's
 * table info and is read and written through DataBizService, starting from the fields in
 * getAuditFieldNameCollection. The flow is a JSON step list in the task's audit flow definition,
 * parsed by findFlowSteps or getFirstStageOfFlow. Multi-record submits, batch audits and filtered
 * rejects are not applied here: they are queued as TaskRecord jobs through addTaskRecord. Split
 * child rows are updated together with their parent rows.
 */
package com.garralin.landteam.customtask.service.review;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.repository.task.TbtskApproveRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskAuditAssignRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFlowDefRepository;
import com.garralin.landteam.customtask.repository.task.TbtskGroupRepository;
import com.garralin.landteam.customtask.repository.task.TbtskJudgeMoveRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TbtskRejectRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskSubmitReportRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskSyncRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtsktaskLockRecordRepository;
import com.garralin.landteam.customtask.repository.task.TskAssignRecordRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.review.ConfigTaskReviewService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.servface.task.TbtskRejectDefService;
import com.garralin.landteam.customtask.servface.task.TbtskRevokeRecordService;
import com.garralin.landteam.customtask.servface.task.TbtskUserAuditAreaService;
import com.garralin.landteam.customtask.servface.task.TbtskUserManageAreaService;
import com.garralin.landteam.customtask.servface.task.TbtskUserReviewAreaService;
import com.garralin.landteam.customtask.service.task.TaskNoticeNewService;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskSyncRecord;
import com.garralin.landteam.customtask.task.entity.TbtsktaskLockRecord;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.customtask.task.enm.ReviewStageEnum;
import com.garralin.landteam.landcloud.core.model.base.enm.TbStatusEnum;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LandUser2AreaRepository;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;
import com.garralin.landteam.landcloud.core.servface.user.UserNameService;
import com.garralin.landteam.landcloud.core.service.pub.impl.SystemConfigCacheService;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilAssert;
import com.gw.base.util.GutilCollection;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.Feature;
import com.garralin.landteam.customtask.pub.dto.ApproveRecordDTO;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.task.enm.UserRoleEnum;
import com.garralin.landteam.customtask.task.entity.TbtskFlowDef;
import com.garralin.landteam.customtask.task.entity.TbtskGroup;
import com.garralin.landteam.customtask.task.entity.TbtskJudgeMoveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskSubmitReportRecord;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;
import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlExpression;
import org.apache.commons.jexl3.MapContext;
import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskAuditAssignRecord;
import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;
import com.garralin.landteam.customtask.task.entity.TbtskRejectRecord;
import com.garralin.landteam.customtask.task.entity.TbtskRevokeRecord;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.garralin.landteam.customtask.util.FlowFilterUtil;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.apache.commons.lang3.ArrayUtils;
import org.springframework.jdbc.core.RowMapper;
import com.garralin.landteam.landcloud.common.util.base.DateUtils;
import com.gw.base.util.GutilStr;
import java.util.Optional;
import org.springframework.beans.BeanUtils;
import com.garralin.landteam.customtask.task.enm.RejectTypeEnum;
import java.security.InvalidParameterException;
import java.util.Arrays;
import org.apache.commons.lang3.tuple.Pair;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;
import com.garralin.landteam.landcloud.common.util.bean.MapUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.springframework.transaction.annotation.Transactional;
import com.garralin.landteam.customtask.task.entity.TbtskUserManageArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserReviewArea;
import java.util.Iterator;

/**
 * Besides the injected collaborators the class has no fields, so its methods share state only
 * through the database rows and the queued job records they write.
 */
@Service
public class ConfigTaskReviewServiceImpl implements ConfigTaskReviewService {
    /**
     * Used only inside catch blocks, to log the message of a swallowed exception.
     */
    private static final GiLoger log = GwLoger.getLoger();

    /**
     * Looked up by key on each call; the gdbhjclz entry holds a JSON object of task ids, and the
     * scgtyBizId entry holds one task id that gets its own approve and reject handling.
     */
    @Resource
    SysConfigService sysConfigService;

    /**
     * Supplies the ynbgdcBizId task id, with an empty string as the default, for the option-3
     * handling in validateFlowStage and submitApproveRecord.
     */
    @Resource
    SystemConfigCacheService systemConfigCacheService;

    @Resource
    TbtskFlowDefRepository tbtskFlowDefRepository;
    @Resource
    TbtsktaskLockRecordRepository tbtsktaskLockRecordRepository;
    /**
     * Runs the user-filter SQL that FlowFilterUtil builds from a flow step; every such query must
     * return the columns f_userid and f_username, because the row mappers read both by name.
     */
    @Resource
    JdbcTemplate jdbcTemplate;

    @Resource
    TbtskApproveRecordRepository tbtskApproveRecordRepository;

    @Resource
    TbtskSubmitReportRecordRepository tbtskSubmitReportRecordRepository;
    /**
     * Generic access to the business tables named in TbtskObjectinfo; several reads take the id as
     * an already quoted SQL literal, and the where clauses are passed in as text.
     */
    @Resource
    DataBizService dataBizService;

    @Resource
    TbtskAuditAssignRecordRepository tbtskAuditAssignRecordRepository;

    /**
     * Returns a user's areas; the permission checks pass the first entry to the flow filter SQL.
     */
    @Resource
    LandUser2AreaRepository landUser2AreaRepository;

    @Resource
    TbtskSyncRecordRepository tbtskSyncRecordRepository;

    @Resource
    TbtskRejectRecordRepository tbtskRejectRecordRepository;
    @Autowired
    TskAssignRecordRepository tskAssignRecordRepository;

    /**
     * Holds the user-to-task role rows read by the role priority, permission and area-grouping
     * methods.
     */
    @Resource
    UserBiz2Repository userBiz2Repository;

    @Resource
    TbtskRejectDefService tbtskRejectDefService;



    @Resource
    AppMediaRepository appMediaRepository;

    @Resource
    TaskRecordService taskRecordService;
    @Resource
    TskTaskBizRepository tskTaskBizRepository;
    @Resource
    TbtskObjectinfoRepository tbtskObjectinfoRepository;

    @Resource
    TbtskFieldsRepository tbtskFieldsRepository;

    @Resource
    TbtskGroupRepository tbtskGroupRepository;

    @Resource
    TbtskUserReviewAreaService tbtskUserReviewAreaService;

    @Resource
    TbtskUserAuditAreaService tbtskUserAuditAreaService;

    @Resource
    TbtskRevokeRecordService tbtskRevokeRecordService;

    @Resource
    UserNameService userNameService;
    @Resource
    TbtskUserManageAreaService tbtskUserManageAreaService;

    @Resource
    LandUserService landUserService;

    @Autowired
    TaskNoticeNewService taskNoticeNewService;

    /**
     * Stores the transfer records that gdbhjcSync writes before it queues the transfer job.
     */
    @Autowired
    TbtskJudgeMoveRecordRepository tbtskJudgeMoveRecordRepository;

    /**
     * 提报：多个图斑时生成批量提报任务，单个图斑时直接提报
     */
    @Override
    public String operatorSubmit(String taskId, String tbIds, String type, Long userId) {
        // For a batch this success text only means the job was queued; the per-record results come
        // later from the job that reads the TaskRecord.
        String result="提报成功";
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        GutilAssert.state(StringUtils.isNoneBlank(tbIds), "tbIds 参数不能为空.");
        // Any comma marks a batch. "a,b" is queued as a checkFilter job with the raw id list,
        // while "a" alone is submitted right away by the private overload, whose message is
        // returned as it stands.
        boolean isBatch = tbIds.contains(",");
        if(isBatch){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("filterType","checkFilter");
            jsonObject.put("userId",userId);
            jsonObject.put("tbIds", tbIds);
            // The job record stores the user and the id list in its JSON params and uses the task
            // id as its biz id, which is all the batch job receives.
            addTaskRecord(jsonObject,userId,JobConstants.JOB_TYPE_CONFIG_TASK_SUBMIT_BATCH,taskId);
        }else{
            result = operatorSubmit(taskId, tbIds,  userId);
        }
        return result;
    }

    /**
     * Appends five fixed field names to the caller's list in place; the list must be mutable, and
     * a name already present is added again.
     */
    public static void getZjggFieldNameCollection(List<String> fieldNameList){
        fieldNameList.add("f_zzzb");
        fieldNameList.add("f_xzgdmj");
        fieldNameList.add("f_qtnydmj");
        fieldNameList.add("f_zgmj");
        fieldNameList.add("f_zgfa");
    }
    /***
     * 提报
     * 0. 判断是否锁定，锁定了不能提报
     * 1. 规则检查
     * 2. 如果有异常，返回失败
     * 3. 成功，服务端修改图斑状态、流程节点
     * @param taskId
     * @param tbId
     * @param userId
     * @return
     */
    private String operatorSubmit(String taskId,  String tbId, Long userId){
         // Missing task, table or record and failed rule checks come back as a failure message,
         // but a locked task or a locked record throws GwValidateException, so callers must handle
         // both forms of failure.
         String result="";
        // A missing task ends the submit at once with a message, before any lock or table lookup.
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if (null == tskTaskBiz) {
            result="提报失败，业务不存在或已被删除";
            return result;
        }

        // Lock status 1 on the task blocks every submit; null or any other value lets it continue.
        if(tskTaskBiz.getLockStatus()!=null && tskTaskBiz.getLockStatus()==1){
            throw new GwValidateException("提报失败任务已锁定，无法操作，请联系管理员进行解锁！");
        }

        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if (null == tbtskObjectinfo) {
            result="提报失败，业务数据表不存在或已被删除";
            return result;
        }

        // One lock record for this task and record pair is enough to block the submit.
        List<TbtsktaskLockRecord> byTaskIdAndTbId = tbtsktaskLockRecordRepository.findByTaskIdAndTbId(taskId, tbId);
        if(byTaskIdAndTbId.size()>0){
            throw new GwValidateException("提报失败图斑已锁定，无法操作，请联系管理员进行解锁！");
        }
        // isgdbhjc is set when the task id equals either of two ids in the gdbhjclz config; such
        // tasks also read f_pdlx and may forward the record to the task id stored under the third
        // key.
        Boolean isgdbhjc=false;
        String targetTaskId=null;
        List<String> tbIds = new ArrayList<>();
        // Without the config row, isgdbhjc stays false and targetTaskId stays null, so the forward
        // step is never reached.
        SysConfig config = sysConfigService.findOne("gdbhjclz");
        if (config!=null){
             // All three keys must be present in the config JSON, because each value is
             // dereferenced with toString(); the JSON is parsed again for each key.
             if (taskId.equals(JSONObject.parseObject(config.getValue()).get("疑似违法违规用地").toString())||taskId.equals(JSONObject.parseObject(config.getValue()).get("重点监测").toString())){
                 isgdbhjc=true;
             }

            targetTaskId =JSONObject.parseObject(config.getValue()).get("违法整改及抽查举证").toString();
        }
        // The list starts with the core audit fields and then gains the configured required fields
        // and the fields named by conditional rules, so that checkDataBeforeSubmit later finds
        // every value it tests in the selected row.
        List<String> fieldNameList = getAuditFieldNameCollection();
        //配置的必填字段
        List<TbtskFields> requiredFields = queryRequiredFields(tbtskObjectinfo.getfId());
        if (requiredFields != null && requiredFields.size() > 0){
            requiredFields.forEach(field -> fieldNameList.add(field.getfFieldname()));
        }
        //被条件必填字段满足的字段
        List<String> conditionNotNullRelatedFieldNames = queryConditionNotNullRelatedFieldNames(tbtskObjectinfo.getfTablename());
        if (!GutilCollection.isEmpty(conditionNotNullRelatedFieldNames)){
            fieldNameList.addAll(conditionNotNullRelatedFieldNames);
        }
        if (isgdbhjc && !fieldNameList.contains("f_pdlx")){
            fieldNameList.add("f_pdlx");
        }
        // 转义单引号，防止SQL注入
        String safeTbId = tbId == null ? null : tbId.replace("'", "''");
        // selectFieldByID gets the quoted literal, e.g. id ab'c is passed as 'ab''c'; a null
        // result means no row has this id.
        Map data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", "'" + safeTbId + "'");
        if (null == data ) {
            result="提报失败，图斑不存在";
            return result;
        }
        // Child rows come only from the split table when one is configured; they are the rows
        // whose f_splitedid equals the parent id, read with the same field list as the parent.
        List<Map> childMap = new ArrayList<>();
        if(org.apache.commons.lang3.StringUtils.isNotBlank(tbtskObjectinfo.getSplitTableName())){
            childMap = dataBizService.queryAllData(tbtskObjectinfo.getSplitTableName(), fieldNameList, "f_splitedid = '" + safeTbId + "'");
        }

        if(childMap.size()>0){
            // The area check runs only when the table defines all three child area fields; other
            // tables go straight to the per-child submit.
            List<String> fields = tbtskFieldsRepository.getTbtskFieldsByTableid(tbtskObjectinfo.getfId()).stream().map(fieldRecord -> fieldRecord.getfFieldname()).collect(Collectors.toList());
            if(fields.contains("f_gdmjm_n1") && fields.contains("f_zyyjjbnt") && fields.contains("f_zsthxmjm")){
                // The three child areas are summed over all children and compared with the
                // parent's f_tbmj, with blank or missing values counted as 0. E.g. children with
                // 2.5+1+0 and 3+0+0.5 give 7, which throws against an f_tbmj of 6.8 and passes
                // against 7.
                BigDecimal bigDecimal = new BigDecimal("0");
                for (Map map : childMap) {
                    double gdmj = map.get("f_gdmjm_n1") != null && StringUtils.isNoneBlank(map.get("f_gdmjm_n1").toString()) ? Double.valueOf(map.get("f_gdmjm_n1").toString()) : 0;
                    double ntmj = map.get("f_zyyjjbnt") != null && StringUtils.isNoneBlank(map.get("f_zyyjjbnt").toString()) ? Double.valueOf(map.get("f_zyyjjbnt").toString()) : 0;
                    double hxmj = map.get("f_zsthxmjm") != null && StringUtils.isNoneBlank(map.get("f_zsthxmjm").toString()) ? Double.valueOf(map.get("f_zsthxmjm").toString()) : 0;
                    bigDecimal = bigDecimal.add(BigDecimal.valueOf(gdmj+ntmj+hxmj));
                }
                // A missing or blank parent area throws whenever children exist and the area
                // fields are defined, even if every child area is 0.
                if(data.get("f_tbmj")!=null && StringUtils.isNoneBlank(data.get("f_tbmj").toString())){
                    if(bigDecimal.compareTo(new BigDecimal(data.get("f_tbmj").toString())) > 0){
                        throw new RuntimeException("子图斑耕地面积、基本农田面积、生态红线面积之和大于图斑面积");
                    };
                }else {
                    throw new RuntimeException("主图斑面积异常");
                }
            }
            // isCheckChild reflects the last child handled. The loop stops at the first failing
            // child, and children handled before it keep the status and submit record written in
            // their own iterations.
            Boolean isCheckChild = true;
            for (Map map : childMap) {
                // MapUtils reads numbers or numeric strings alike; a missing reject count becomes
                // 0, and a child without a status is skipped without checks or updates.
                Integer status = MapUtils.getInteger(map, "f_status");
                String childId = MapUtils.getString(map, "f_id");
                String xzqdm = MapUtils.getString(map, "f_xzqdmsys");
                Integer rejectCount = MapUtils.getInteger(map, "f_reject_count", 0);
                // 图斑状态为空时跳过
                if (status == null) {
                    continue;
                }

                // 检查规则
                Map checkResult = this.checkDataBeforeSubmit(map, tbtskObjectinfo, taskId);
                // checkDataBeforeSubmit returns key 1 as the pass flag and key 3 as the
                // comma-joined error text, which becomes part of the failure message.
                if (!(Boolean) checkResult.get(1)) {
                    String error = (String) checkResult.get(3);
                    if (StringUtils.isNotBlank(error)) {
                        result = "提报失败:" + error;
                    } else {
                        result = "提报失败";
                    }
                    isCheckChild = false;
                    break;
                }
                // 更新图斑状态为待审核，并设置为流程第一阶段
                ReviewStageEnum reviewStage = getFirstStageOfFlow(taskId);
                // Every submit path writes the same three values: waiting-verify status, reject
                // status reset to 0, and the stage code of the flow's first step.
                String updateSql = "f_status= " + TbStatusEnum.WAITING_VERIFY.getCode() + " ,f_reject_status= 0 ,f_review_stage=" + reviewStage.getCode();
                // Exactly one updated row counts as success; zero rows, or more than one, fail the
                // submit and stop the child loop.
                int row = dataBizService.updateBySql(tbtskObjectinfo.getSplitTableName(), updateSql, "f_id ='" + childId + "'");
                if (row != 1) {
                    result = "提报失败";
                    isCheckChild = false;
                    break;
                }
                // 将提报记录 导入到提报流转记录表
                saveConfigTaskSubmitReportRecord(taskId, childId, xzqdm, rejectCount, userId);
                result = "提报成功";
                isCheckChild = true;
            }

            // 子图斑全部通过后提报主图斑
            if(isCheckChild) {
                // The parent is updated without its own rule check. Because isCheckChild starts
                // true, the parent is still submitted when every child was skipped for having no
                // status.
                Integer status =  MapUtils.getInteger(data, "f_status");
                String xzqdm =  MapUtils.getString(data, "f_xzqdmsys");
                Integer rejectCount =  MapUtils.getInteger(data, "f_reject_count", 0);

                // 更新图斑状态为待审核，并设置为流程第一阶段
                ReviewStageEnum reviewStage = getFirstStageOfFlow(taskId);
                String updateSql = "f_status= " + TbStatusEnum.WAITING_VERIFY.getCode() + " ,f_reject_status= 0 ,f_review_stage=" + reviewStage.getCode();
                int row = dataBizService.updateBySql(tbtskObjectinfo.getfTablename(), updateSql, "f_id ='" + safeTbId + "'");
                if (row != 1) {
                    result = "提报失败";
                }else {
                    // 将提报记录 导入到提报流转记录表
                    saveConfigTaskSubmitReportRecord(taskId, tbId, xzqdm, rejectCount, userId);
                    result = "提报成功";
                }
            }
        }else {
            // Without children, only a record whose status lies from SUBMIT up to but not
            // including WAITING_VERIFY, or equals INIT, may be submitted; a record already waiting
            // or further along gets the duplicate-submit message.
            Integer status =  MapUtils.getInteger(data, "f_status");
            String xzqdm =  MapUtils.getString(data, "f_xzqdmsys");
            Integer rejectCount =  MapUtils.getInteger(data, "f_reject_count", 0);
            if(status!=null){
                if((status.intValue()>=TbStatusEnum.SUBMIT.getCode() && status.intValue()<TbStatusEnum.WAITING_VERIFY.getCode()) || status.intValue()==TbStatusEnum.INIT.getCode()){
                    // 检查规则
                    Map checkResult = this.checkDataBeforeSubmit(data, tbtskObjectinfo, taskId);
                    if ((Boolean) checkResult.get(1)) {
                        // 更新图斑状态为待审核，并设置为流程第一阶段
                        ReviewStageEnum reviewStage = getFirstStageOfFlow(taskId);
                        String updateSql = "f_status= " + TbStatusEnum.WAITING_VERIFY.getCode() + " ,f_reject_status= 0 ,f_review_stage=" + reviewStage.getCode();
                        int row = dataBizService.updateBySql(tbtskObjectinfo.getfTablename(), updateSql, "f_id ='" + safeTbId + "'");
                        if (row == 1) {
                            // 将提报记录 导入到提报流转记录表
                            saveConfigTaskSubmitReportRecord(taskId, tbId, xzqdm, rejectCount, userId);
                            result = "提报成功";
                            // tbIds holds just this id, so gdbhjcSync can be reused with its list
                            // parameter.
                            tbIds.add(tbId);
                            // The record is forwarded only for flagged tasks, and only when f_pdlx
                            // holds the illegal-land-use value; gdbhjcSync writes transfer records
                            // and queues the transfer job.
                            if (isgdbhjc && data.get("f_pdlx")!=null && data.get("f_pdlx").toString().equals("违法用地")){
                               //同步
                                gdbhjcSync(taskId,targetTaskId,userId,tbIds);
                            }
                        } else {
                            result = "提报失败";
                        }
                    } else {
                        String error = (String) checkResult.get(3);
                        if (StringUtils.isNotBlank(error)) {
                            result = "提报失败:" + error;
                        } else {
                            result = "提报失败";
                        }
                    }
                }else {
                    result="提报失败，图斑已提报，不能重复提报";
                }
            }else {
                // 更新图斑状态为待审核，并设置为流程第一阶段
                ReviewStageEnum reviewStage = getFirstStageOfFlow(taskId);
                String updateSql = "f_status= " + TbStatusEnum.WAITING_VERIFY.getCode() + " ,f_reject_status= 0 ,f_review_stage=" + reviewStage.getCode();
                int row = dataBizService.updateBySql(tbtskObjectinfo.getfTablename(), updateSql, "f_id ='" + safeTbId + "'");
                if (row == 1) {
                    // 将提报记录 导入到提报流转记录表
                    saveConfigTaskSubmitReportRecord(taskId, tbId, xzqdm, rejectCount, userId);
                    result = "提报成功";
                } else {
                    result = "提报失败";
                }
            }

        }


        // The sync record is written on a best-effort basis: any exception is only logged, so a
        // submit that succeeded still returns success.
        try {
            // 内网任务提报成功后写入同步记录
            if(org.apache.commons.lang3.StringUtils.isNotBlank(tskTaskBiz.getSource())){
                // Only a task whose source is the internal-network value, and only when the result
                // text contains the success word, gets a sync record with status 0 for this
                // record.
                if("内网任务".equals(tskTaskBiz.getSource()) && result.contains("成功")){
                    //插入记录表
                    TbtskSyncRecord syncRecord = new TbtskSyncRecord();
                    syncRecord.setTaskId(taskId);
                    syncRecord.setDataId(tbId);
                    syncRecord.setStatus(0);
                    syncRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
                    tbtskSyncRecordRepository.gwAccessSelective(syncRecord);
                }
            }
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e.getMessage());
            }
        }
        return result;
    }

    public void gdbhjcSync(String taskId, String targetTaskId, Long userId, List<String> tbIds) {
        // All transfer records from one call share this batch id, which is also put into the job
        // params so the job can find them.
        String batchId = UUID.randomUUID().toString();
        List<TbtskJudgeMoveRecord> tbtskJudgeMoveRecords = new ArrayList<>();
        for (String tbid : tbIds) {
            // A record that already has a transfer of type 9 or 7 is skipped, so repeated submits
            // do not transfer it again; a transfer record of any other type does not prevent a new
            // one.
            TbtskJudgeMoveRecord tbtskJudgeMoveRecord = tbtskJudgeMoveRecordRepository.findByTaskIdAndTbId(taskId, tbid);
            //已存在类型为9或7的流转记录时跳过
            if (null != tbtskJudgeMoveRecord) {
                if (tbtskJudgeMoveRecord.getType() == 9 || tbtskJudgeMoveRecord.getType() == 7) {
                    continue;
                }
            }
            // Each new transfer gets a fresh random target record id, type 9 and state 0, with
            // this task and record as the source and the configured task as the target.
            TbtskJudgeMoveRecord bean = new TbtskJudgeMoveRecord();
            bean.setSourceTaskId(taskId);
            bean.setSourceTbId(tbid);
            bean.setType(9);
            bean.setState(0);
            bean.setUserId(userId);
            bean.setTargetTbId(UUID.randomUUID().toString());
            bean.setCreateTime(new Timestamp(System.currentTimeMillis()));
            bean.setTargetTaskId(targetTaskId);
            bean.setBatchId(batchId);
            tbtskJudgeMoveRecords.add(bean);
        }
        // saveAll and the job record below run even when every id was skipped; the job then finds
        // no records under the batch id.
        tbtskJudgeMoveRecordRepository.saveAll(tbtskJudgeMoveRecords);
        //提交数据流转任务记录
        JSONObject params = new JSONObject();
        params.put("taskId", taskId);
        params.put("batchId", batchId);
        params.put("targetTaskId", targetTaskId);
        params.put("userId", userId);
        params.put("judgeType", 9);
        params.put("userName", "系统管理员");
        params.put("remark", "数据已提报并且判定类型为违法用地的，自动推送至抽查任务");
        // Built here rather than through addTaskRecord because this job also needs a task name and
        // a read flag of 0.
        TaskRecord record = new TaskRecord();
        record.setId(UUID.randomUUID().toString());
        record.setParam(JSONObject.toJSONString(params));
        record.setTaskName("耕地保护月度任务数据流转");
        record.setTasktype(JobConstants.JOB_TYPE_GDYDJC_JUDGE);
        record.setStarttime(new Date());
        record.setBizId(taskId);
        record.setRead(0);
        record.setState(1);
        record.setUserid(userId);
        taskRecordService.save(record);
    }

    /**
     * 校验复合条件必填的字段是否填写
     *
     * @param map
     * @param tableName
     */
    private HashMap<Integer, Object> checkConditionNotNullFields(Map map, String tableName) {
        // Uses the same keyed result as checkDataBeforeSubmit: key 1 is the pass flag, key 2 the
        // record id and key 3 the comma-joined errors.
        HashMap<Integer, Object> remap = new HashMap<>();
        String fieldName = "";
        List<String> errorList = new ArrayList<>();
        List<TbtskGroup> tbtskGroupList = queryConditionRequiredFields(tableName);
        if (!GutilCollection.isEmpty(tbtskGroupList)) {
            try {

                JSONObject connJsonObj = null;
                JSONArray refJsonArray = null;
                JSONArray effectsJsonArray = null;
                JSONObject refSingleJsonObj = null;
                JSONObject effectSingleJsonObj = null;
                JSONObject correctCheckJsonObj = null;
                //定义表达式模型对象
                JexlBuilder jexlB = new JexlBuilder();
                JexlContext context = new MapContext();
                for (TbtskGroup tbtskGroup : tbtskGroupList) {
                    fieldName = tbtskGroup.getfAlias();
                    // The connection JSON has the shape
                    // {ref:[{fields:"a,b",condition:"...",correctCheck:{errorMessage:...},effects:[{targetFiled:"c",required:1}]}]};
                    // groups whose text lacks "ref" are skipped.
                    if (StringUtils.isNotBlank(tbtskGroup.getConnection()) && tbtskGroup.getConnection().contains("ref")) {
                        //解析条件配置json字符串
                        connJsonObj = JSONObject.parseObject(tbtskGroup.getConnection());
                        if (null != connJsonObj) {
                            //ref
                            refJsonArray = JSONArray.parseArray(JSONArray.toJSONString(connJsonObj.get("ref")));
                            if (null != refJsonArray) {
                                for (Object obj : refJsonArray) {
                                    refSingleJsonObj = JSONObject.parseObject(JSONArray.toJSONString(obj));
                                    if (null != refSingleJsonObj) {
                                        effectsJsonArray = JSONArray.parseArray(JSONArray.toJSONString(refSingleJsonObj.get("effects")));
                                        if (null != effectsJsonArray) {
                                            for (Object effectObj : effectsJsonArray) {
                                                effectSingleJsonObj = JSONObject.parseObject(JSONArray.toJSONString(effectObj));
                                                // Only effects with required equal to 1 are
                                                // enforced; other effects are ignored by this check.
                                                if (null != effectSingleJsonObj && effectSingleJsonObj.getIntValue("required") == 1) {
                                                    HashMap<String, Object> valueMap = new HashMap<>();
                                                    // The listed fields are copied from the row into the
                                                    // expression variables. E.g. fields "f_dl",
                                                    // condition "f_dl == '01'" and target f_bz make f_bz
                                                    // required only when f_dl is '01'.
                                                    String[] fields = refSingleJsonObj.getString("fields").split(",");
                                                    for (int i = 0; i < fields.length; i++) {
                                                        valueMap.put(fields[i], map.get(fields[i]));
                                                    }
                                                    Object o = this.evaluateExpression(jexlB, context, refSingleJsonObj.getString("condition"), valueMap);
                                                    //判定条件是否满足
                                                    if ((Boolean) o) {
                                                        //判断目标字段值不能为空
                                                        if (map.get(effectSingleJsonObj.get("targetFiled").toString()) == null
                                                                || !StringUtils.isNotBlank(map.get(effectSingleJsonObj.get("targetFiled").toString()).toString())) {
                                                            // This default suffix is replaced by the rule's
                                                            // correctCheck errorMessage when that message is
                                                            // present, not blank and not the literal text null.
                                                            String errorMsg = " 值不符合要求";
                                                            correctCheckJsonObj = JSONObject.parseObject(refSingleJsonObj.getString("correctCheck"));
                                                            if (null != correctCheckJsonObj && correctCheckJsonObj.containsKey("errorMessage") &&
                                                                    StringUtils.isNotBlank(correctCheckJsonObj.getString("errorMessage")) &&
                                                                    !"null".equalsIgnoreCase(correctCheckJsonObj.getString("errorMessage"))) {
                                                                errorMsg = correctCheckJsonObj.getString("errorMessage");
                                                            }
                                                            // Each failure is prefixed with the group alias, so
                                                            // several failing rules each name their field.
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
                    }
                }
            } catch (Exception e) {
                if (log.isErrorEnabled()) {
                    log.error(e.getMessage());
                }
                // Any parse or evaluation failure ends the scan of the remaining groups and adds
                // one error naming the group being processed, so the record fails the check
                // instead of passing without it.
                errorList.add("字段：" + fieldName + "，不符合条件配置要求存在异常，请检查数据" + e.getMessage());
            }
        }
        if (!GutilCollection.isEmpty(errorList)) {
            remap.put(1, false);
            // f_id must be present here; checkDataBeforeSubmit returns early before calling this
            // when it is missing.
            remap.put(2, map.get("f_id").toString());
            remap.put(3, StringUtils.join(errorList, ","));
            return remap;
        }

        remap.put(1, true);
        remap.put(2, map.get("f_id").toString());
        remap.put(3, "");
        return remap;
    }

    /**
     * 解析表达式，并返回值
     *
     * @param jexlB
     * @param jexlContext
     * @param jexlExp
     * @param map
     * @return
     */
    private Object evaluateExpression(JexlBuilder jexlB, JexlContext jexlContext, String jexlExp, HashMap<String, Object> map) {
        // A new engine is created from the shared builder on each call; variables are added to the
        // shared context and never removed.
        JexlEngine jexl = jexlB.create();
        JexlExpression e = jexl.createExpression(jexlExp);
        for (String key : map.keySet()) {
            jexlContext.set(key, map.get(key));
        }
        return e.evaluate(jexlContext);
    }

    /**
     * 查询是否配置必填的字段
     *
     * @param tableId
     * @return
     */
    private List<TbtskFields> queryRequiredFields(String tableId) {
        //查询必填
        List<TbtskFields> notNullFieldList = tbtskFieldsRepository.queryNotNullFieldsByTableId(tableId);
        return notNullFieldList;
    }

    /**
     * 查询表中按条件配置必填的字段分组
     *
     * @param tableName
     * @return
     */
    private List<TbtskGroup> queryConditionRequiredFields(String tableName) {
        return tbtskGroupRepository.queryConditionNotNullFields(tableName);
    }

    @Override
    public List<String> queryConditionNotNullRelatedFieldNames(String tableName) {
        // A HashSet drops repeats, so a field named by several rules is returned once, in no fixed
        // order.
        HashSet<String> result = new HashSet<>();
        List<TbtskGroup> tbtskGroupList = queryConditionRequiredFields(tableName);
        if (!GutilCollection.isEmpty(tbtskGroupList)) {
            //解析条件配置json字符串
            JSONObject connJsonObj = null;
            //ref
            JSONArray refJsonArray = null;
            JSONArray effectsJsonArray = null;
            JSONObject refSingleJsonObj = null;
            JSONObject effectSingleJsonObj = null;
            try {
                for (TbtskGroup tbtskGroup : tbtskGroupList) {
                    if (StringUtils.isNotBlank(tbtskGroup.getConnection()) && tbtskGroup.getConnection().contains("ref")) {
                        connJsonObj = JSONObject.parseObject(tbtskGroup.getConnection());
                        if (null != connJsonObj) {
                            refJsonArray = JSONArray.parseArray(JSONArray.toJSONString(connJsonObj.get("ref")));
                            if (null != refJsonArray) {
                                for (Object obj : refJsonArray) {
                                    refSingleJsonObj = JSONObject.parseObject(JSONArray.toJSONString(obj));
                                    if (null != refSingleJsonObj) {
                                        effectsJsonArray = JSONArray.parseArray(JSONArray.toJSONString(refSingleJsonObj.get("effects")));
                                        if (null != effectsJsonArray) {
                                            for (Object effectObj : effectsJsonArray) {
                                                effectSingleJsonObj = JSONObject.parseObject(JSONArray.toJSONString(effectObj));
                                                // For each required effect, the target field and the
                                                // rule's fields value are collected; the fields
                                                // value is added as configured.
                                                if (null != effectSingleJsonObj && effectSingleJsonObj.getIntValue("required") == 1) {
                                                    result.add(effectSingleJsonObj.getString("targetFiled"));
                                                    if (!result.contains(result.add(refSingleJsonObj.getString("fields")))) {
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
                }
            } catch (Exception e) {
                // A parse failure is only logged, and whatever was collected before it is
                // returned.
                if (log.isErrorEnabled()) {
                    log.error(e.getMessage());
                }
            }
        }
        return result.stream().collect(Collectors.toList());
    }

    /**
     * 根据任务活动流程的第一个节点获取审核类型
     *
     * @param taskId
     * @return
     */
    private ReviewStageEnum getFirstStageOfFlow(String taskId) {
        // Only the first audit flow definition and its first step are used; e.g. a first step
        // named with the town-audit name gives TOWN_VERIFY.
        List<TbtskFlowDef> flowDefList = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, FlowTypeEnum.AUDIT.getCode());
        // A missing definition, blank or empty steps, or a blank or unknown first name all fall
        // back to VILLAGE_VERIFY, so callers never get null.
        if (!GutilCollection.isEmpty(flowDefList)) {
            TbtskFlowDef flowDef = flowDefList.get(0);
            if (StringUtils.isNotBlank(flowDef.getSteps())) {
                //解析流程步骤
                JSONArray jsonArray = JSONArray.parseArray(flowDef.getSteps());
                if (jsonArray != null && !jsonArray.isEmpty()) {
                    Object firstStepObj = jsonArray.get(0);
                    if (firstStepObj != null) {
                        JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSONString(firstStepObj));
                        if (jsonObject != null && jsonObject.containsKey("name") && StringUtils.isNotBlank(jsonObject.get("name").toString())) {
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
                                    //默认村级审核
                                    return ReviewStageEnum.VILLAGE_VERIFY;
                            }
                        }
                    }
                }
            }
        }
        //默认村级审核
        return ReviewStageEnum.VILLAGE_VERIFY;
    }

    /**
     * 新建记录
     *
     * @param taskId
     * @param id
     * @param xzqdm
     * @param rejectCount
     * @param userId
     */
    private void saveConfigTaskSubmitReportRecord(String taskId, String id, String xzqdm, Integer rejectCount, Long userId) {
        // Writes one row for each submitted record, child or parent, with the reject count the
        // record had before this submit.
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

    @Override
    public List<String> getAuditFieldNameCollection() {
        // Returns a new mutable list on each call; callers append extra fields to it, so sharing
        // one list would carry fields over between calls.
        List<String> fieldNameList = new ArrayList<>();
        fieldNameList.add("f_id");
        //数据状态
        fieldNameList.add("f_status");
        //数据关联行政区代码
        fieldNameList.add("f_xzqdmsys");
        //驳回过程数据驳回状态字段
        fieldNameList.add("f_reject_status");
        //审核阶段
        fieldNameList.add("f_review_stage");
        //被驳回次数
        fieldNameList.add("f_reject_count");
        //提报人
        fieldNameList.add("f_submit_userid");
        return fieldNameList;
    }

    @Override
    public HashMap<Integer, Object> checkDataBeforeSubmit(Map data, TbtskObjectinfo tbtskObjectinfo, String taskId) {
        //提示信息
        List<String> errorList = new ArrayList<>();
        //配置了必填项，校验必填项内容是否完整
        HashMap<Integer, Object> returnmap = new HashMap<>();
        // A missing or blank id returns at once with key 2 empty, and no other checks run.
        if (data.get("f_id") == null || StringUtils.isBlank(data.get("f_id").toString())) {
            errorList.add("数据不能为空且id不能为空");
            returnmap.put(1, false);
            returnmap.put(2, "");
            returnmap.put(3, "数据不能为空且id不能为空");
            return returnmap;
        }
        // A missing region code is recorded but checking goes on, so all problems are reported
        // together.
        if (data.get("f_xzqdmsys") == null || StringUtils.isBlank(data.get("f_xzqdmsys").toString())) {
            errorList.add("政区代码 不能为空");
        }
        List<TbtskFields> requiredFields = queryRequiredFields(tbtskObjectinfo.getfId());
        if (requiredFields != null && requiredFields.size() > 0) {
            for (TbtskFields tbtskFields : requiredFields) {
                // A required field absent from the row and one present but null or blank produce
                // the same message, built from the field's alias.
                if (!data.containsKey(tbtskFields.getfFieldname())) {
                    errorList.add(tbtskFields.getfAlias() + "不能为空");
                } else {
                    if (data.get(tbtskFields.getfFieldname()) == null ||
                            StringUtils.isBlank(data.get(tbtskFields.getfFieldname()).toString())) {
                        errorList.add(tbtskFields.getfAlias() + "不能为空");
                    }
                }
            }
        }
        //检查是否按照复合条件配置必填的字段已填写
        HashMap<Integer, Object> tempResult = checkConditionNotNullFields(data, tbtskObjectinfo.getfTablename());
        if (!(Boolean) tempResult.get(1)) {
            errorList.add((String) tempResult.get(3));
        }
        // Errors are joined with commas, e.g. two missing fields with aliases A and B give the two
        // not-empty messages as "A…,B…".
        if (!GutilCollection.isEmpty(errorList)) {
            returnmap.put(1, false);
            returnmap.put(2, data.get("f_id").toString());
            returnmap.put(3, StringUtils.join(errorList, ","));
            return returnmap;
        }
        returnmap.put(1, true);
        returnmap.put(2, data.get("f_id").toString());
        returnmap.put(3, "");
        return returnmap;
    }

    @Override
    public void addTaskRecord(JSONObject params, Long userId, Integer taskType, String bizId) {
        // Creates a job row with state 1, a random id and the start time; the JSON params are all
        // the job gets, so each value it needs must be put into them.
        TaskRecord record = new TaskRecord();
        record.setId(UUID.randomUUID().toString());
        record.setParam(JSONObject.toJSONString(params));
        record.setTasktype(taskType);
        record.setStarttime(new Date());
        record.setState(1);
        record.setUserid(userId);
        record.setBizId(bizId);
        taskRecordService.save(record);
    }

    @Override
    public List<ApproveRecordDTO> findApproveRecord(String taskId, String tbId, String childTbId, String type, Long UserId, Integer userRole) {
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        List<ApproveRecordDTO> resultList = new ArrayList<>();
        //用户权限判断
        UserRoleEnum roleEnum = this.getUserRoleWithPriority(taskId, UserId, userRole);
        // Role code 3 sees only rejects that sent the record back to the operator stage; every
        // other role, including UNDEFINED, sees approve, reject and revoke records.
        switch (roleEnum.getCode()) {
            case 3:
                // A child id, when given, is used instead of the parent id.
                if (StringUtils.isNotBlank(childTbId)) {
                    resultList = this.getRejectRecords(taskId, childTbId);
                } else {
                    resultList = this.getRejectRecords(taskId, tbId);
                }
                break;
            default:
                if (StringUtils.isNotBlank(childTbId)) {
                    //同时返回审核记录和驳回的记录
                    resultList = this.getApproveRecordsAndRejectRecords(taskId, childTbId);
                } else {
                    //同时返回审核记录和驳回的记录
                    resultList = this.getApproveRecordsAndRejectRecords(taskId, tbId);
                }
        }
        if (!GutilCollection.isEmpty(resultList)) {
            // Sorted newest first by approve time; every merged entry must carry an approve time
            // for the comparison to work.
            Collections.sort(resultList, new Comparator<ApproveRecordDTO>() {
                @Override
                public int compare(ApproveRecordDTO o1, ApproveRecordDTO o2) {
                    return o2.getApproveTime().compareTo(o1.getApproveTime());
                }
            });
        }
        return resultList;
    }

    @Override
    public List<ApproveRecordDTO> findAllApproveRecord(String taskId, List<String> tbIds) {
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        List<ApproveRecordDTO> resultList = new ArrayList<>();
        // The list overload queries all ids at once for each record source and merges the results.
        resultList = this.getApproveRecordsAndRejectRecords(taskId, tbIds);
        if (!GutilCollection.isEmpty(resultList)) {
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
     * 专门给对外接口使用返回接口
     *
     * @return
     */
    @Override
    public List<ApproveRecordDTO> findApproveRecordForThird(String taskId, String tbId) {
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        //同时返回审核记录和驳回的记录
        List<ApproveRecordDTO> resultList = this.getApproveRecordsAndRejectRecords(taskId, tbId);
        if (!GutilCollection.isEmpty(resultList)) {
            Collections.sort(resultList, new Comparator<ApproveRecordDTO>() {
                @Override
                public int compare(ApproveRecordDTO o1, ApproveRecordDTO o2) {
                    return o2.getApproveTime().compareTo(o1.getApproveTime());
                }
            });
        }
        return resultList;
    }

    //region 服务注入

    //region jdbcTemplate


    //endregion

    //region tbtskApproveRecordRepository


    //endregion

    //region dataBizService


    //endregion

    //region tbtskAuditAssignRecordRepository


    //endregion

    //region landUser2AreaRepository


    //endregion

    //region tbtskRejectRecordRepository


    //endregion

    //region userBiz2Repository


    //endregion

    //region tbtskRejectDefService


    //endregion

    //region tskTaskBizRepository


    //endregion

    //region tbtskObjectinfoRepository


    //endregion

    //region tbtskUserAuditAreaService
    //endregion

    //region tbtskRevokeRecordService


    //endregion

    //endregion

    //优先角色
    private UserRoleEnum getUserRoleWithPriority(String taskId, Long userId, Integer priorityRole) {
        // The priority role wins if the user holds it on this task. Otherwise the lowest code
        // wins, except that role 4 only replaces a current best of 3. E.g. [4,3] gives 3, [3,4]
        // gives 4, and [2,4] gives 2, so the order of the rows matters.
        List<UserBiz2> userBiz2List;
        Integer tempRole = Integer.MAX_VALUE;
        userBiz2List = userBiz2Repository.findByUserIdAndBizId(userId, taskId);

        if (!GutilCollection.isEmpty(userBiz2List)) {
            //如果当前用户有优先返回角色（比如审核人员），角色直接返回优先
            boolean existPriorityRole = false;
            if (priorityRole != null) {
                existPriorityRole = userBiz2List.stream().filter(role -> role.getRole().equals(priorityRole)).findAny().isPresent();
            }
            if (existPriorityRole) {
                tempRole = priorityRole;
            } else {
                for (int j = 0; j < userBiz2List.size(); j++) {
                    UserBiz2 userBiz2 = userBiz2List.get(j);
                    if (userBiz2.getRole().intValue() == 4) {
                        if (tempRole.intValue() == 3) {
                            tempRole = 4;
                        }
                        continue;
                    }
                    if (userBiz2.getRole().intValue() < tempRole.intValue()) {
                        tempRole = userBiz2.getRole();
                    }
                }
            }
        }
        // No rows, or rows that never changed the sentinel, give UNDEFINED.
        if (tempRole.intValue() != Integer.MAX_VALUE) {
            return UserRoleEnum.getEnum(tempRole);
        } else {
            return UserRoleEnum.UNDEFINED;
        }
    }

    private List<ApproveRecordDTO> getRejectRecords(String taskId, String tbId) {
        List<ApproveRecordDTO> resultList = new ArrayList<>();
        List<TbtskRejectRecord> rejectRecords = tbtskRejectRecordRepository.findByTaskIdAndTbId(taskId, tbId);
        if (!GutilCollection.isEmpty(rejectRecords)) {
            for (TbtskRejectRecord rejectRecord : rejectRecords) {
                // Keeps only the rejects whose target stage is OPERATOR_VERIFY.
                if (rejectRecord.getTargetStage().equals(ReviewStageEnum.OPERATOR_VERIFY.getCode())) {
                    ApproveRecordDTO approveRecord = convertRejectRecord2ApproveRecordDTO(rejectRecord);
                    resultList.add(approveRecord);
                }
            }
        }
        return resultList;
    }

    /**
     * Appends approve, reject and revoke entries in that order; the callers sort the merged list
     * by time.
     */
    private List<ApproveRecordDTO> getApproveRecordsAndRejectRecords(String taskId, String tbId) {
        List<ApproveRecordDTO> resultList = new ArrayList<>();
        List<TbtskApproveRecord> approveRecords = tbtskApproveRecordRepository.findApproveRecordOrderByTime(taskId, tbId);
        if (!GutilCollection.isEmpty(approveRecords)) {
            for (TbtskApproveRecord tbtskApproveRecord : approveRecords) {
                ApproveRecordDTO approveRecord = convertApproveRecord2ApproveRecordDTO(tbtskApproveRecord);
                resultList.add(approveRecord);
            }
        }

        List<TbtskRejectRecord> rejectRecords = tbtskRejectRecordRepository.findByTaskIdAndTbId(taskId, tbId);
        if (!GutilCollection.isEmpty(rejectRecords)) {
            for (TbtskRejectRecord rejectRecord : rejectRecords) {
                ApproveRecordDTO approveRecord = convertRejectRecord2ApproveRecordDTO(rejectRecord);
                resultList.add(approveRecord);
            }
        }

        List<TbtskRevokeRecord> revokeRecords = tbtskRevokeRecordService.selectByTaskIdAndTbId(taskId, tbId);
        if (!GutilCollection.isEmpty(revokeRecords)) {
            for (TbtskRevokeRecord revokeRecord : revokeRecords) {
                ApproveRecordDTO approveRecord = convertRevokeRecord2ApproveRecordDTO(revokeRecord);
                resultList.add(approveRecord);
            }
        }
        return resultList;
    }

    /**
     * Same merge as the single-id overload, using the repository and service methods that take a
     * list of ids.
     */
    private List<ApproveRecordDTO> getApproveRecordsAndRejectRecords(String taskId, List<String> tbIds) {
        List<ApproveRecordDTO> resultList = new ArrayList<>();
        List<TbtskApproveRecord> approveRecords = tbtskApproveRecordRepository.findApproveRecordByTbidsOrderByTime(taskId, tbIds);
        if (!GutilCollection.isEmpty(approveRecords)) {
            for (TbtskApproveRecord tbtskApproveRecord : approveRecords) {
                ApproveRecordDTO approveRecord = convertApproveRecord2ApproveRecordDTO(tbtskApproveRecord);
                resultList.add(approveRecord);
            }
        }

        List<TbtskRejectRecord> rejectRecords = tbtskRejectRecordRepository.findByTaskIdAndTbIds(taskId, tbIds);
        if (!GutilCollection.isEmpty(rejectRecords)) {
            for (TbtskRejectRecord rejectRecord : rejectRecords) {
                ApproveRecordDTO approveRecord = convertRejectRecord2ApproveRecordDTO(rejectRecord);
                resultList.add(approveRecord);
            }
        }

        List<TbtskRevokeRecord> revokeRecords = tbtskRevokeRecordService.selectByTaskIdAndTbIds(taskId, tbIds);
        if (!GutilCollection.isEmpty(revokeRecords)) {
            for (TbtskRevokeRecord revokeRecord : revokeRecords) {
                ApproveRecordDTO approveRecord = convertRevokeRecord2ApproveRecordDTO(revokeRecord);
                resultList.add(approveRecord);
            }
        }
        return resultList;
    }

    private ApproveRecordDTO convertApproveRecord2ApproveRecordDTO(TbtskApproveRecord approveRecord) {
        // The DTO type is set to 1 here, 2 for rejects and 3 for revokes, so merged entries can be
        // told apart.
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

    private ApproveRecordDTO convertRevokeRecord2ApproveRecordDTO(TbtskRevokeRecord revokeRecord) {
        // Revokes are shown with fixed status 1, option 1, step index 0 and next step 1, and an
        // empty description.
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

    private ApproveRecordDTO convertRejectRecord2ApproveRecordDTO(TbtskRejectRecord rejectRecord) {
        // Rejects are shown with fixed status 1, option 2, step index 0 and next step 1, and carry
        // the reject time as the approve time.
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

    public List<Integer> getUserRole(String taskId, Long userId) {
        GutilAssert.state(StringUtils.isNoneBlank(taskId),
                "taskId 参数不能为空.");
        // Loads all of the user's role rows and keeps those whose biz id matches the task ignoring
        // case; null roles are skipped and repeated roles are kept.
        java.util.List<Integer> result = new ArrayList<>();
        List<UserBiz2> userBiz2List = userBiz2Repository.findByUserId(userId);
        if (!GutilCollection.isEmpty(userBiz2List)) {
            for (UserBiz2 userBiz2 : userBiz2List) {
                if (StringUtils.isNotBlank(userBiz2.getBizId()) && userBiz2.getBizId().equalsIgnoreCase(taskId) && userBiz2.getRole() != null) {
                    result.add(userBiz2.getRole());
                }
            }
        }
        return result;
    }

    public Map checkAuditPermission(String taskId, String tbId, String childTbId, Long userId) {
        // hasPermission starts false and stays false on every early return. A grant also adds
        // stepIndex, stepName, preStepName and canReject, plus rejectType when a reject definition
        // exists.
        Map resultMap = new HashMap();
        resultMap.put("hasPermission", false);
        TskTaskBiz tskTaskBiz = this.tskTaskBizRepository.findById(taskId).orElse(null);
        if (null == tskTaskBiz) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "业务不存在或已被删除");
            return resultMap;
        }
        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if (null == tbtskObjectinfo) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "业务数据表不存在或已被删除");
            return resultMap;
        }
        List<String> fieldNameList = getAuditFieldNameCollection();
        // the id is embedded as a quoted SQL literal, so single quotes are doubled
        Map data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", "'" + String.valueOf(tbId).replace("'", "''") + "'");
        if (null == data) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "图斑不存在");
            return resultMap;
        }
        // When a child id is given and the split table exists, the child's row replaces the
        // parent's for all later checks; if the split table is missing, the parent's row is used.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(childTbId)) {
            if (org.apache.commons.lang3.StringUtils.isNotBlank(tbtskObjectinfo.getSplitTableName()) && dataBizService.isExistTableName(tbtskObjectinfo.getSplitTableName())) {
                data = dataBizService.selectFieldByID(tbtskObjectinfo.getSplitTableName(), fieldNameList, "f_id", "'" + childTbId.replace("'", "''") + "'");
                if (null == data) {
                    resultMap.put("hasPermission", false);
                    resultMap.put("error", "图斑不存在");
                    return resultMap;
                }
            }
        }
        Integer status = MapUtils.getInteger(data, "f_status", null);
        String xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
        Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
        Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
        Integer rejectStatus = MapUtils.getInteger(data, "f_reject_status", null);

        // A status below WAITING_VERIFY means the record has not been submitted.
        if (null == status || status.intValue() < TbStatusEnum.WAITING_VERIFY.getCode()) {
            //未提报，不能审核
            resultMap.put("hasPermission", false);
            resultMap.put("error", "未提报，不能审核");
            return resultMap;
        }
        // OVER_VERIFY means the flow has finished, so nobody may audit the record.
        if (reviewStage != null && reviewStage.equals(ReviewStageEnum.OVER_VERIFY.getCode())) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "审核已结束，不能审核");
            return resultMap;
        }

        // The stage and status select a step name, e.g. stage 93 with waiting-verify status gives
        // the county-audit name, which must exist in the flow; otherwise the finished-review error
        // is returned.
        FlowStep currentStep = getStepByReviewStageAndStatus(taskId, ReviewStageEnum.getEnum(reviewStage.intValue()), TbStatusEnum.getEnum(status.intValue()));
        if (currentStep == null) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "审核已结束，不能审核");
            return resultMap;
        }

        // pre_status and pre_stages are comma lists: a blank list allows any value, otherwise the
        // record's value must appear, e.g. pre_status "3,4" rejects status 5. These returns add no
        // error text.
        String statusFilter = currentStep.getPre_status();
        String[] statusArray = null;
        if (StringUtils.isNotBlank(statusFilter)) {
            statusArray = statusFilter.split(",");
        }
        if (statusArray != null && !ArrayUtils.contains(statusArray, status.toString())) {
            return resultMap;
        }

        String stageFilter = currentStep.getPre_stages();
        String[] stagesArray = null;
        if (StringUtils.isNotBlank(stageFilter)) {
            stagesArray = stageFilter.split(",");
        }
        if (stagesArray != null && !ArrayUtils.contains(stagesArray, reviewStage.toString())) {
            return resultMap;
        }

        // When the task has any user rows with role 5, permission comes only from an open (status
        // "0") audit assignment of this record to the user. Otherwise the step name decides
        // between area-based audit checks and filter-based review checks.
        List<UserBiz2> byBizIdAndRole = this.userBiz2Repository.findByBizIdAndRole(taskId, 5);
        if (byBizIdAndRole.size() > 0) {
            List<TbtskAuditAssignRecord> tbtskAuditAssignRecords = tbtskAuditAssignRecordRepository.findByTaskIdAndAssigntoAndDataIdAndStatus(taskId, userId.toString(), tbId, "0");
            if (tbtskAuditAssignRecords.size() > 0) {
                resultMap.put("hasPermission", true);
                resultMap.put("stepIndex", currentStep.getIndex());
                resultMap.put("stepName", currentStep.getName());
                FlowStep preStep = this.getPreviousFlowStep(taskId, currentStep);
                resultMap.put("preStepName", preStep.getName());
                TbtskRejectDef rejectDef = this.tbtskRejectDefService.selectByTaskId(taskId);
                if (rejectDef != null) {
                    // canReject is true for any reject type other than 0, and the type itself is
                    // returned for the client.
                    resultMap.put("canReject", rejectDef.getRejectType() != 0);
                    resultMap.put("rejectType", rejectDef.getRejectType());
                } else {
                    resultMap.put("canReject", false);
                }
                return resultMap;
            }
        } else {
            String name = currentStep.getName();
            checkAuditAndReview(taskId, userId, name, currentStep, xzqdm, status, reviewStage, resultMap);
            return resultMap;
        }
        return resultMap;
    }

    private void checkAuditAndReview(String taskId, Long userId, String name, FlowStep currentStep, String xzqdm, Integer status, Integer reviewStage, Map resultMap) {
        // A step name containing the audit word is checked against the user's audit areas, and one
        // containing the review word against the users of the step filter; any other name grants
        // nothing.
        if (name.contains("审核")) {
            String statusFilter = currentStep.getPre_status();
            String[] statusArray = null;
            if (org.apache.commons.lang3.StringUtils.isNotBlank(statusFilter)) {
                statusArray = statusFilter.split(",");
            }
            if (statusArray != null && !ArrayUtils.contains(statusArray, status.toString())) {
                return;
            }

            String stageFilter = currentStep.getPre_stages();
            String[] stagesArray = null;
            if (org.apache.commons.lang3.StringUtils.isNotBlank(stageFilter)) {
                stagesArray = stageFilter.split(",");
            }

            if (stagesArray != null && !ArrayUtils.contains(stagesArray, reviewStage.toString())) {
                return;
            }

            //检查当前用户是否为数据所在层级的审核人员
            xzqdm = processRegionCode(xzqdm, currentStep.getName());

            // The query pattern is the cut code with trailing 00 pairs removed, followed by %,
            // e.g. 130100 gives 1301%.
            List<TbtskUserAuditArea> userReviewAreas = tbtskUserAuditAreaService.listAuditAreasByRegion(taskId, userId.toString(), processApproveRegionCode(xzqdm) + "%");


            boolean flag = false;
            // An area ending in 0000 matches on the first 2 digits, one ending in 00 on the first
            // 4, and any other on its full length; the first match grants. E.g. area 130100
            // matches data code 130102 on 1301.
            for (TbtskUserAuditArea userReviewArea : userReviewAreas) {
                if (userReviewArea.getRegionCode().endsWith("0000")) {
                    if (!userReviewArea.getRegionCode().substring(0, 2).equals(xzqdm.substring(0, 2))) {
                        continue;
                    }
                    flag = true;
                } else if (userReviewArea.getRegionCode().endsWith("00")) {
                    if (!userReviewArea.getRegionCode().substring(0, 4).equals(xzqdm.substring(0, 4))) {
                        continue;
                    }
                    flag = true;
                } else {
                    if (!userReviewArea.getRegionCode().equals(xzqdm.substring(0, userReviewArea.getRegionCode().length()))) {
                        continue;
                    }
                    flag = true;
                }
                break;
            }
            if (!flag) {
                return;
            }
            resultMap.put("hasPermission", true);
            resultMap.put("stepIndex", currentStep.getIndex());
            resultMap.put("stepName", currentStep.getName());
            FlowStep preStep = this.getPreviousFlowStep(taskId, currentStep);
            resultMap.put("preStepName", preStep.getName());
            TbtskRejectDef rejectDef = this.tbtskRejectDefService.selectByTaskId(taskId);
            if (rejectDef != null) {
                resultMap.put("canReject", rejectDef.getRejectType() != 0);
                resultMap.put("rejectType", rejectDef.getRejectType());
            } else {
                resultMap.put("canReject", false);
            }
            return;
        } else if (name.contains("复核")) {
            String filter = currentStep.getFilter();
            //检查当前用户是否为数据所在层级的审核人员
            xzqdm = processRegionCode(xzqdm, currentStep.getName());
            // Only the user's first area is passed to the filter SQL, so the user must have at
            // least one area.
            List<String> userRegions = landUser2AreaRepository.queryAreas(userId);
            String userSql = FlowFilterUtil.filterUserSql(filter, userRegions.get(0), xzqdm, taskId);
            // Each row becomes a map of f_userid and f_username; only the id is compared with the
            // user.
            List<Map<String, Object>> userList = jdbcTemplate.query(userSql, new RowMapper<Map<String, Object>>() {
                @Override
                public Map<String, Object> mapRow(ResultSet resultSet, int i) throws SQLException {
                    Map<String, Object> temp = new HashMap<>();
                    temp.put("userid", resultSet.getObject("f_userid"));
                    temp.put("username", resultSet.getObject("f_username"));
                    return temp;
                }
            });
            if (userList == null || userList.size() <= 0) {
                return;
            }
            for (int k = 0; k < userList.size(); k++) {
                Long temUserId = Long.parseLong(userList.get(k).get("userid").toString());
                if (!temUserId.equals(userId)) {
                    continue;
                }
                resultMap.put("hasPermission", true);
                resultMap.put("stepIndex", currentStep.getIndex());
                resultMap.put("stepName", currentStep.getName());
                FlowStep preStep = this.getPreviousFlowStep(taskId, currentStep);
                resultMap.put("preStepName", preStep.getName());
                TbtskRejectDef rejectDef = this.tbtskRejectDefService.selectByTaskId(taskId);
                if (rejectDef != null) {
                    resultMap.put("canReject", rejectDef.getRejectType() != 0);
                    resultMap.put("rejectType", rejectDef.getRejectType());
                } else {
                    resultMap.put("canReject", false);
                }
                return;
            }
        }
    }

    /**
     * Maps level "1" to "5" onto 97, 95, 93, 92 and 91, the numbers handled in
     * getStepByReviewStageAndStatus's switch; any other value, null included, gives 101.
     */
    private Integer getApproveLevel(String level) {
        if ("1".equals(level)) {
            return 97;
        } else if ("2".equals(level)) {
            return 95;
        } else if ("3".equals(level)) {
            return 93;
        } else if ("4".equals(level)) {
            return 92;
        } else if ("5".equals(level)) {
            return 91;
        } else {
            return 101;
        }
    }

    /**
     * 获取当前步骤的前一步骤
     *
     * @param taskId
     * @param currentStep
     * @return
     */
    private FlowStep getPreviousFlowStep(String taskId, FlowStep currentStep) {
        // A blank task id or a flow with no steps gives null; otherwise the lookup is delegated to
        // the list overload.
        if (StringUtils.isBlank(taskId)) {
            return null;
        }
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        if (GutilCollection.isEmpty(flowSteps)) {
            return null;
        }
        return getPreviousFlowStep(flowSteps, currentStep);
    }

    /**
     * 获取当前步骤的前一步骤
     *
     * @param flowSteps
     * @param currentStep
     * @return
     */
    private FlowStep getPreviousFlowStep(List<FlowStep> flowSteps, FlowStep currentStep) {
        if (GutilCollection.isEmpty(flowSteps)) {
            return null;
        }

        // Steps are matched by name, ignoring case. The predecessor of the first step is a new
        // operator step with index -1 that copies containReview; a name not in the flow gives
        // null.
        for (int i = 0; i < flowSteps.size(); i++) {
            if (flowSteps.get(i).getName().equalsIgnoreCase(currentStep.getName())) {
                if (i == 0) {
                    //返回"作业员核实"
                    FlowStep step = new FlowStep();
                    step.setContainReview(currentStep.getContainReview());
                    step.setIndex(-1);
                    step.setIs_end(false);
                    step.setIs_start(false);
                    step.setName("作业员核实");

                    return step;
                } else {
                    //返回前一步骤
                    return flowSteps.get(i - 1);
                }
            }
        }

        return null;
    }

    private Map queryPermissionByFilter(String taskId, String tbId, Long userId
            , String dataRegionCode, Integer status, Integer reviewStage, Integer rejectCount, Integer rejectStatus) {
        // A reject status of null or 0 is checked through validateFlowStage from the last approve
        // record; status 1 is checked from the latest reject; any other value is denied.
        Map resultMap = new HashMap();
        resultMap.put("hasPermission", false);
        //0：未驳回；1：已驳回；2：驳回后重新提交
        if (rejectStatus == null || rejectStatus.equals(0)) {
            List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
            if (flowSteps == null || flowSteps.size() == 0) {
                return resultMap;
            }

            // A blank region code or a missing status or stage denies permission before any step
            // is examined.
            if (StringUtils.isBlank(dataRegionCode) || status == null || reviewStage == null) {
                return resultMap;
            }
            // validateFlowStage returns null when no step grants, so this method can also return
            // null.
            resultMap = validateFlowStage(taskId, tbId, userId, dataRegionCode, status, reviewStage, rejectCount, resultMap, flowSteps);
        } else if (rejectStatus.equals(1)) {
            // Rejects sent back to the operator, and records whose current stage differs from the
            // reject's target stage, get no permission.
            TbtskRejectRecord rejectRecord = tbtskRejectRecordRepository.findTopOneByTbIdOrderByRejectTime(taskId, tbId);
            if (rejectRecord != null) {
                //驳回至作业员不再处理
                if (rejectRecord.getTargetStage().equals(ReviewStageEnum.OPERATOR_VERIFY.getCode())) {
                    return resultMap;
                }
                //当前审核阶段非驳回指定阶段，不再处理
                if (reviewStage.equals(rejectRecord.getTargetStage())) {
                    List<FlowStep> flowSteps = getAuditFlowSteps(taskId);
                    if (flowSteps == null || flowSteps.size() == 0) {
                        return resultMap;
                    }
                    List<String> userRegions = landUser2AreaRepository.queryAreas(userId);   //登录用户区域
                    ReviewStageEnum reviewStageEnum = getFirstStageOfFlow(taskId);
                    // isFirstStage treats the record as sitting at the flow's first stage; with
                    // review steps the status must also be waiting-verify.
                    boolean hasReview = containsReviewStep(flowSteps);
                    boolean isFirstStage = false;  //当前步骤是否是流程的第一个步骤
                    for (int j = 0; j < flowSteps.size(); j++) {
                        FlowStep flowStep = flowSteps.get(j);
                        if (!hasReview) {
                            isFirstStage = reviewStage.equals(reviewStageEnum.getCode());
                        } else {
                            isFirstStage = reviewStage.equals(reviewStageEnum.getCode()) && status.equals(TbStatusEnum.WAITING_VERIFY.getCode());
                        }
                        //当前步骤的next step
                        if (isFirstStage || reviewStage.toString().equals(flowStep.getPost_stage())) {
                            if (isFirstStage) {
                                flowStep = flowSteps.get(0);
                            } else {
                                //当前步骤非最后节点
                                if (j < flowSteps.size() - 1) {
                                    j++;
                                    flowStep = flowSteps.get(j);
                                }
                            }
                        } else {
                            continue;
                        }
                        //验证状态
                        String statusFilter = flowStep.getPre_status();
                        String[] statusArray = null;
                        if (StringUtils.isNotBlank(statusFilter)) {
                            statusArray = statusFilter.split(",");
                        }
                        // Failing the status or stage filter ends the check at once instead of
                        // trying later steps.
                        if (statusArray != null && !ArrayUtils.contains(statusArray, status.toString())) {
                            return resultMap;
                        }
                        //验证阶段
                        String stageFilter = flowStep.getPre_stages();
                        String[] stagesArray = null;
                        if (StringUtils.isNotBlank(stageFilter)) {
                            stagesArray = stageFilter.split(",");
                        }
                        if (stagesArray != null && !ArrayUtils.contains(stagesArray, reviewStage.toString())) {
                            return resultMap;
                        }
                        //验证操作用户
                        String filter = flowStep.getFilter();
                        dataRegionCode = processRegionCode(dataRegionCode, flowStep.getName());
                        // The first user area and the record's code, cut to the chosen step's
                        // level, feed the filter SQL.
                        String userSql = FlowFilterUtil.filterUserSql(filter, userRegions.get(0), dataRegionCode, taskId);
                        List<Map<String, Object>> userList = jdbcTemplate.query(userSql, new RowMapper<Map<String, Object>>() {
                            @Override
                            public Map<String, Object> mapRow(ResultSet resultSet, int i) throws SQLException {
                                Map<String, Object> temp = new HashMap<>();
                                temp.put("userid", resultSet.getObject("f_userid"));
                                temp.put("username", resultSet.getObject("f_username"));
                                return temp;
                            }
                        });
                        if (userList != null && userList.size() > 0) {
                            for (int k = 0; k < userList.size(); k++) {
                                Long temUserId = Long.parseLong(userList.get(k).get("userid").toString());
                                if (temUserId.equals(userId)) {
                                    resultMap.put("hasPermission", true);
                                    resultMap.put("stepIndex", flowStep.getIndex());
                                    resultMap.put("stepName", flowStep.getName());

                                    // For the first step, the previous name is the operator step
                                    // when the flow has no review steps; otherwise the step's own
                                    // name is returned.
                                    if (j > 0) {
                                        FlowStep preStep = flowSteps.get(j - 1);
                                        resultMap.put("preStepName", preStep.getName());
                                    } else {
                                        if (!hasReview) {
                                            //返回"作业员核实"
                                            resultMap.put("preStepName", "作业员核实");
                                        } else {
                                            resultMap.put("preStepName", flowSteps.get(j).getName());
                                        }
                                    }

                                    //流程定义得支持驳回或支持单阶段退回
                                    TbtskRejectDef rejectDef = tbtskRejectDefService.selectByTaskId(taskId);
                                    if (rejectDef != null) {
                                        resultMap.put("canReject", rejectDef.getRejectType() == 0 ? false : true);
                                        resultMap.put("rejectType", rejectDef.getRejectType());
                                    } else {
                                        resultMap.put("canReject", false);
                                    }

                                    return resultMap;
                                } else {
                                    continue;
                                }
                            }
                        }
                        // Only the first step that qualifies is evaluated; if the user is not in
                        // its user list the result stays denied.
                        return resultMap;
                    }
                }
            }
        }
        return resultMap;
    }

    /**
     * 获取指定阶段的前一阶段
     *
     * @param taskId
     * @param tbId
     * @param currentStage
     * @return
     */
    private ReviewStageEnum getPreviousStage(String taskId, String tbId, ReviewStageEnum currentStage) {
        // A blank task or record id gives null; the record id is otherwise only checked for being
        // blank.
        if (StringUtils.isBlank(taskId) || StringUtils.isBlank(tbId)) {
            return null;
        }
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        if (GutilCollection.isEmpty(flowSteps)) {
            return null;
        }
        return getPreviousStage(flowSteps, tbId, currentStage);
    }

    /**
     * 获取指定阶段的前一阶段
     *
     * @param flowSteps
     * @param tbId
     * @param currentStage
     * @return
     */
    private ReviewStageEnum getPreviousStage(List<FlowStep> flowSteps, String tbId, ReviewStageEnum currentStage) {
        if (GutilCollection.isEmpty(flowSteps) || StringUtils.isBlank(tbId)) {
            return null;
        }

        // Step names are compared with the stage enum's name. The first step maps back to
        // OPERATOR_VERIFY, later ones to the stage read from the previous step's pre_stages.
        for (int i = 0; i < flowSteps.size(); i++) {
            if (flowSteps.get(i).getName().equalsIgnoreCase(currentStage.getName())) {
                if (i == 0) {
                    return ReviewStageEnum.OPERATOR_VERIFY;
                } else {
                    return getStageByStep(flowSteps.get(i - 1));
                }
            }
        }

        return null;
    }

    /**
     * 获取指定阶段的后一阶段
     *
     * @param taskId
     * @param currentStage
     * @return
     */
    private ReviewStageEnum getNextStage(String taskId, ReviewStageEnum currentStage) {
        if (StringUtils.isBlank(taskId)) {
            return null;
        }
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        if (GutilCollection.isEmpty(flowSteps)) {
            return null;
        }
        return getNextStage(flowSteps, currentStage);
    }

    /**
     * 获取指定阶段的后一阶段
     *
     * @param flowSteps
     * @param currentStage
     * @return
     */
    private ReviewStageEnum getNextStage(List<FlowStep> flowSteps, ReviewStageEnum currentStage) {
        if (GutilCollection.isEmpty(flowSteps)) {
            return null;
        }

        // The last step gives OVER_VERIFY; any other matched step gives the stage that
        // getStageByStep reads from that same step; no match gives null.
        for (int i = 0; i < flowSteps.size(); i++) {
            if (flowSteps.get(i).getName().equalsIgnoreCase(currentStage.getName())) {
                if (i == flowSteps.size() - 1) {
                    return ReviewStageEnum.OVER_VERIFY;
                } else {
                    return getStageByStep(flowSteps.get(i));
                }
            }
        }

        return null;
    }

    /**
     * 根据流程步骤获取当前步骤的阶段
     *
     * @param step
     * @return
     */
    private ReviewStageEnum getStageByStep(FlowStep step) {
        // With two pre_stages entries the second is used, with one the first, e.g. "91,92" gives
        // the enum for 92; an empty list or three or more entries give null, and non-numeric text
        // throws.
        String[] stagesArray = null;
        if (StringUtils.isNotBlank(step.getPre_stages())) {
            stagesArray = step.getPre_stages().split(",");
        }
        if (stagesArray != null) {
            if (stagesArray.length == 2) {
                return ReviewStageEnum.getEnum(Integer.parseInt(stagesArray[1]));
            } else if (stagesArray.length == 1) {
                return ReviewStageEnum.getEnum(Integer.parseInt(stagesArray[0]));
            }
        }
        return null;
    }

    /**
     * 根据当前审核阶段、状态获取当前审核步骤
     *
     * @param taskId
     * @param currentStage
     * @param status
     * @return
     */
    private FlowStep getStepByReviewStageAndStatus(String taskId, Integer currentStage, Integer status) {
        // Converts the codes with the enums' getEnum, then delegates through the flow lookup.
        if (StringUtils.isBlank(taskId)) {
            return null;
        }
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        if (GutilCollection.isEmpty(flowSteps)) {
            return null;
        }
        return getStepByReviewStageAndStatus(flowSteps, ReviewStageEnum.getEnum(currentStage), TbStatusEnum.getEnum(status));
    }

    /**
     * 根据当前审核阶段、状态获取当前审核步骤
     *
     * @param taskId
     * @param currentStage
     * @param status
     * @return
     */
    private FlowStep getStepByReviewStageAndStatus(String taskId, ReviewStageEnum currentStage, TbStatusEnum status) {
        if (StringUtils.isBlank(taskId)) {
            return null;
        }
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        if (GutilCollection.isEmpty(flowSteps)) {
            return null;
        }
        return getStepByReviewStageAndStatus(flowSteps, currentStage, status);
    }

    /**
     * 根据当前审核阶段、状态获取当前审核步骤
     *
     * @param flowSteps
     * @param currentStage
     * @param status
     * @return
     */
    private FlowStep getStepByReviewStageAndStatus(List<FlowStep> flowSteps, ReviewStageEnum currentStage, TbStatusEnum status) {
        // Stage 90 takes the flow's first step for a waiting or not-passed audit or review, else
        // the operator step name. Stages 91 to 101 take that level's audit name for waiting-verify
        // or verify-not-pass, and its review name for waiting-review or review-not-pass.
        String stepName = "";
        switch (currentStage.getCode()) {
            case 90:
                if (status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)) {
                    stepName = flowSteps.get(0).getName();
                } else if (status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    stepName = flowSteps.get(0).getName();
                } else {
                    stepName = "作业员核实";
                }
                break;
            case 91:
                if (status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)) {
                    stepName = "村级审核";
                } else if (status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    stepName = "村级复核";

                }
                break;
            case 92:
                if (status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)) {
                    stepName = "乡镇审核";
                } else if (status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    stepName = "乡镇复核";
                }
                break;
            case 93:
                if (status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)) {
                    stepName = "区县审核";
                } else if (status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    stepName = "区县复核";
                }
                break;
            case 95:
                if (status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)) {
                    stepName = "市级审核";
                } else if (status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    stepName = "市级复核";
                }
                break;
            case 97:
                if (status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)) {
                    stepName = "省级审核";
                } else if (status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    stepName = "省级复核";
                }
                break;
            case 101:
                if (status.equals(TbStatusEnum.WAITING_VERIFY) || status.equals(TbStatusEnum.VERIFY_NOT_PASS)) {
                    stepName = "国家审核";
                } else if (status.equals(TbStatusEnum.WAITING_REVIEW) || status.equals(TbStatusEnum.REVIEW_NOT_PASS)) {
                    stepName = "国家复核";
                }
                break;
            default:
                break;
        }
        // The chosen name must match a step in the flow, ignoring case; unmatched names and other
        // stage codes give null.
        if (!GutilCollection.isEmpty(flowSteps) && StringUtils.isNotBlank(stepName)) {
            for (FlowStep flowStep : flowSteps) {
                if (flowStep.getName().equalsIgnoreCase(stepName)) {
                    return flowStep;
                }
            }
        }
        return null;
    }

    public Map validateFlowStage(String taskId, String tbId, Long userId, String dataRegionCode, Integer status, Integer stage, Integer rejectCount, Map resultMap, List<FlowStep> flowSteps) {
        // Only the first user area is passed to the filter SQL, so the user needs at least one
        // area.
        List<String> userRegions = landUser2AreaRepository.queryAreas(userId);   //登录用户区域
        //获取最新审批数据
        TbtskApproveRecord latestRecord = tbtskApproveRecordRepository.queryNotRevokedTopOne(taskId, tbId, rejectCount);
        Integer step = null;
        if (latestRecord != null) {
            SysConfig sysConfig = sysConfigService.findOne("scgtyBizId");
            String ynbgdcBizId = systemConfigCacheService.querySysConfig("ynbgdcBizId", "");
            if (sysConfig != null && sysConfig.getValue().equalsIgnoreCase(taskId)) { //山草改退地审核单独处理
                step = latestRecord.getNextstep();
            } else if (latestRecord.getOption().equals(1)) {   //审核
                step = latestRecord.getNextstep();
            } else if (latestRecord.getOption().equals(2)) {  //退回
                step = latestRecord.getStepindex();
            } else if (latestRecord.getOption().equals(3) && latestRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)
                    && latestRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)) {
                step = latestRecord.getNextstep();
            }
        } else {
            // With no approve record yet, the step with index 0 is checked.
            step = 0;
        }
        // The first step with that index whose filters pass and whose user list contains the user
        // grants permission; a failing filter ends the search, and an empty user list moves on to
        // later steps.
        for (int j = 0; j < flowSteps.size(); j++) {
            FlowStep flowStep = flowSteps.get(j);
            if (step != null && step.equals(flowStep.getIndex())) {
                //验证状态
                String statusFilter = flowStep.getPre_status();
                String[] statusArray = null;
                if (StringUtils.isNotBlank(statusFilter)) {
                    statusArray = statusFilter.split(",");
                }
                if (statusArray != null && !ArrayUtils.contains(statusArray, status.toString())) {
                    return resultMap;
                }
                //验证阶段
                String stageFilter = flowStep.getPre_stages();
                String[] stagesArray = null;
                if (StringUtils.isNotBlank(stageFilter)) {
                    stagesArray = stageFilter.split(",");
                }
                if (stagesArray != null && !ArrayUtils.contains(stagesArray, stage.toString())) {
                    return resultMap;
                }
                //验证操作用户
                String filter = flowStep.getFilter();
                dataRegionCode = processRegionCode(dataRegionCode, flowStep.getName());
                String userSql = FlowFilterUtil.filterUserSql(filter, userRegions.get(0), dataRegionCode, taskId);
                List<Map<String, Object>> userList = jdbcTemplate.query(userSql, new RowMapper<Map<String, Object>>() {
                    @Override
                    public Map<String, Object> mapRow(ResultSet resultSet, int i) throws SQLException {
                        Map<String, Object> temp = new HashMap<>();
                        temp.put("userid", resultSet.getObject("f_userid"));
                        temp.put("username", resultSet.getObject("f_username"));
                        return temp;
                    }
                });
                if (userList != null && userList.size() > 0) {
                    for (int k = 0; k < userList.size(); k++) {
                        Long temUserId = Long.parseLong(userList.get(k).get("userid").toString());
                        if (temUserId.equals(userId)) {
                            resultMap.put("hasPermission", true);
                            resultMap.put("stepIndex", flowStep.getIndex());
                            resultMap.put("stepName", flowStep.getName());

                            if (j > 0) {
                                FlowStep preStep = flowSteps.get(j - 1);
                                resultMap.put("preStepName", preStep.getName());
                            } else {
                                // A grant at the first step always names the operator step as the
                                // previous one, whatever the flow contains.
                                resultMap.put("preStepName", "作业员核实");
                            }

                            //流程定义得支持驳回或支持单阶段退回
                            TbtskRejectDef rejectDef = tbtskRejectDefService.selectByTaskId(taskId);
                            if (rejectDef != null) {
                                resultMap.put("canReject", rejectDef.getRejectType() == 0 ? false : true);
                                resultMap.put("rejectType", rejectDef.getRejectType());
                            } else {
                                resultMap.put("canReject", false);
                            }

                            return resultMap;
                        } else {
                            continue;
                        }
                    }
                } else {
                    continue;
                }
            }
        }
        // null, not the passed map, signals that no step granted permission, so callers must check
        // for it.
        return null;
    }

    /**
     * Cuts a region code to the step's level: town keeps 9 characters, county 6, city the first 4
     * plus 00, province the first 2 plus 0000, national becomes 1, and village or unknown names
     * keep the code. E.g. 130102001001 gives 130102001, 130102, 130100 and 130000.
     */
    public String processRegionCode(String dataRegionCode, String name) {
        String result = "";
        // A blank code gives an empty string; a code shorter than the cut length throws
        // StringIndexOutOfBoundsException.
        if (StringUtils.isNotBlank(dataRegionCode)) {
            result = dataRegionCode;
            switch (name) {
                case "村级审核":
                case "村级复核":
                    result = dataRegionCode;
                    break;
                case "乡镇审核":
                case "乡镇复核":
                    result = dataRegionCode.substring(0, 9);
                    break;
                case "区县审核":
                case "区县复核":
                    result = dataRegionCode.substring(0, 6);
                    break;
                case "市级审核":
                case "市级复核":
                    result = dataRegionCode.substring(0, 4) + "00";
                    break;
                case "省级审核":
                case "省级复核":
                    result = dataRegionCode.substring(0, 2) + "0000";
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
     * Removes trailing 00 pairs one at a time, e.g. 130100 gives 1301, 130000 gives 13, and 130102
     * stays unchanged.
     */
    private String processApproveRegionCode(String xzqdm) {
        //逐对去除结尾的"00"
        while (xzqdm.endsWith("00")) {
            xzqdm = xzqdm.substring(0, xzqdm.length() - 2);
        }
        return xzqdm;
    }

    /**
     * 任务配置审核记录提交
     *
     * @param approveRecord 提交内容
     * @param type          提交类型
     * @param userId        请求用户ID
     * @return 保存后的审核记录
     */
    @Override
    public TbtskApproveRecord submitApproveRecord(TbtskApproveRecord approveRecord, String type, Long userId)
            throws Exception {
        TbtskApproveRecord result = null;
        //未传审核人时，按用户ID补全审核人
        if (approveRecord != null && GutilStr.isBlank(approveRecord.getApproveUser())) {
            Optional.ofNullable(userId)
                    .map(String::valueOf)
                    .map(userNameService::getUserNameByUserId)
                    .ifPresent(approveRecord::setApproveUser);
        }

        if (approveRecord == null) return null;
        if (StringUtils.isBlank(approveRecord.getTaskid()))
            throw new IllegalArgumentException("taskId不能为空");

        SysConfig sysConfig = sysConfigService.findOne
                ("scgtyBizId");
        String ynbgdcBizId = systemConfigCacheService.querySysConfig("ynbgdcBizId","");
        // The task named in scgtyBizId takes its own branch: the approve record is saved for the
        // parent only, and the next status comes from the step index parity, or from nextstep when
        // the flow has no review steps.
        if (sysConfig != null && sysConfig.getValue().equalsIgnoreCase(approveRecord.getTaskid())) {
            //通用的
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(approveRecord.getTaskid()).orElse(null);
            if (null == tskTaskBiz) {
                throw new GwValidateException("业务不存在或已被删除");
            }
            TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
            if (null == tbtskObjectinfo) {
                throw new GwValidateException("业务数据表不存在或已被删除");
            }
            List<String> fieldNameList = getAuditFieldNameCollection();
            Map data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", sqlLiteral(approveRecord.getTbid()));
            if (null == data) {
                throw new GwValidateException("图斑不存在");
            }
            Integer status = MapUtils.getInteger(data, "f_status", null);
            Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
            Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
            // The approve record carries the record's current reject count, which later queries
            // use to select records of the current round.
            approveRecord.setRejectCount(rejectCount != null ? rejectCount : 0);
            result = tbtskApproveRecordRepository.save(approveRecord);

            List<TbtskApproveRecord> recordList = tbtskApproveRecordRepository.
                    findApproveRecordOrderByTime(approveRecord.getTaskid(), approveRecord.getTbid());
            if (!GutilCollection.isEmpty(recordList)) {
                // The step index is read from the first record the ordered query returns, and the
                // flow step with that index decides the new values.
                Integer index = recordList.get(0).getStepindex();
                List<FlowStep> flowSteps = getAuditFlowSteps(approveRecord.getTaskid());
                if (GutilCollection.isEmpty(flowSteps)) {
                    return result;
                }
                boolean hashReview = flowSteps.stream().filter(flowStep -> StringUtils.isNotBlank(flowStep.getName()) && flowStep.getName().contains("复核")).count() > 0;
                for (int i = 0; i < flowSteps.size(); i++) {
                    FlowStep flowStep = flowSteps.get(i);
                    if (index.equals(flowStep.getIndex())) {
                        String stage = flowStep.getPost_stage();
                        if (hashReview) {
                            // With review steps, even indexes are audits and odd ones reviews. A
                            // passed audit becomes waiting-review at the step's post_stage, a
                            // failed one verify-not-pass; a passed review becomes waiting-verify
                            // at post_stage if set, a failed one review-not-pass. E.g. index 2,
                            // option 1, post_stage 93 gives waiting-review at 93.
                            if (approveRecord.getStepindex() % 2 == 0) {//审核
                                if (approveRecord.getOption().equals(1)) {
                                    status = TbStatusEnum.WAITING_REVIEW.getCode();
                                    reviewStage = Integer.valueOf(stage);
                                } else {
                                    status = TbStatusEnum.VERIFY_NOT_PASS.getCode();
                                }
                            } else {
                                if (approveRecord.getOption().equals(1)) {
                                    if (StringUtils.isNotBlank(stage)) {
                                        status = TbStatusEnum.WAITING_VERIFY.getCode();
                                        reviewStage = Integer.valueOf(stage);
                                    }
                                } else {
                                    status = TbStatusEnum.REVIEW_NOT_PASS.getCode();
                                }
                            }
                        } else {
                            // Without review steps, the status depends only on whether nextstep
                            // equals the step count, and the stage always becomes post_stage.
                            if (approveRecord.getNextstep() == flowSteps.size()) {
                                status = TbStatusEnum.VERIFY_NOT_PASS.getCode();
                            } else {
                                status = TbStatusEnum.WAITING_REVIEW.getCode();
                            }
                            reviewStage = Integer.valueOf(stage);
                        }

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("f_status", status);
                        map.put("f_review_stage", reviewStage);
                        map.put("f_reject_status", 0);
                        map.put("f_updatetime", System.currentTimeMillis());
                        //更新流程状态、状态、更新时间
                        dataBizService.updateData(tbtskObjectinfo.getfTablename(), map, "f_id=" + sqlLiteral(approveRecord.getTbid()));
                        break;
                    }
                }
            }
        } else {
            //通用的
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(approveRecord.getTaskid()).orElse(null);
            if (null == tskTaskBiz) {
                throw new GwValidateException("业务不存在或已被删除");
            }
            TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
            if (null == tbtskObjectinfo) {
                throw new GwValidateException("业务数据表不存在或已被删除");
            }
            List<String> fieldNameList = getAuditFieldNameCollection();
            Map data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", sqlLiteral(approveRecord.getTbid()));
            if (null == data) {
                throw new GwValidateException("图斑不存在");
            }
            Map childData = new HashMap();
            // A child id is used only when the split table is configured and exists. The child row
            // then also needs f_splitedid, the parent id in the main table, and f_pid, the parent
            // split row, for the cascade below.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(approveRecord.getChildTbId()) && org.apache.commons.lang3.StringUtils.isNotBlank(tbtskObjectinfo.getSplitTableName()) && dataBizService.isExistTableName(tbtskObjectinfo.getSplitTableName())) {
                //镶嵌数据
                fieldNameList.add("f_splitedid");
                fieldNameList.add("f_pid");
                childData = dataBizService.selectFieldByID(tbtskObjectinfo.getSplitTableName(), fieldNameList, "f_id", sqlLiteral(approveRecord.getChildTbId()));
            }
            Integer status = MapUtils.getInteger(data, "f_status", null);
            Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
            Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
            // When the child row is found, its values and id replace the parent's, so the approve
            // record and the later lookups are keyed by the child id.
            if (childData.size() > 0) {
                status = MapUtils.getInteger(childData, "f_status", null);
                reviewStage = MapUtils.getInteger(childData, "f_review_stage", null);
                rejectCount = MapUtils.getInteger(childData, "f_reject_count", 0);
                approveRecord.setTbid(approveRecord.getChildTbId());
            }
            approveRecord.setRejectCount(rejectCount != null ? rejectCount : 0);
            result = tbtskApproveRecordRepository.save(approveRecord);

            List<TbtskApproveRecord> recordList = tbtskApproveRecordRepository.
                    findApproveRecordOrderByTime(approveRecord.getTaskid(), approveRecord.getTbid());
            if (!GutilCollection.isEmpty(recordList)) {
                Integer index = recordList.get(0).getStepindex();
                List<FlowStep> flowSteps = getAuditFlowSteps(approveRecord.getTaskid());
                if (GutilCollection.isEmpty(flowSteps)) {
                    return result;
                }
                boolean hashReview = containsReviewStep(flowSteps);
                for (int i = 0; i < flowSteps.size(); i++) {
                    FlowStep flowStep = flowSteps.get(i);
                    if (index.equals(flowStep.getIndex())) {
                        String stage = flowStep.getPost_stage();
                        String post_status = flowStep.getPost_status();
                        if (hashReview) {
                            // Same parity rule as the scgtyBizId branch, except that option 3 on
                            // the ynbgdcBizId task also moves the record forward.
                            if (approveRecord.getStepindex() % 2 == 0) {//审核
                                if (approveRecord.getOption().equals(1)) {
                                    status = TbStatusEnum.WAITING_REVIEW.getCode();
                                    reviewStage = Integer.valueOf(stage);
                                }else  if(approveRecord.getOption().equals(3) && approveRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)){
                                    //指定业务下选项3按通过处理
                                    status = TbStatusEnum.WAITING_REVIEW.getCode();
                                    reviewStage = Integer.valueOf(stage);
                                } else {
                                    status = TbStatusEnum.VERIFY_NOT_PASS.getCode();
                                }
                            } else {
                                if (approveRecord.getOption().equals(1)) {
                                    if (StringUtils.isNotBlank(stage)) {
                                        status = TbStatusEnum.WAITING_VERIFY.getCode();
                                        reviewStage = Integer.valueOf(stage);
                                    }
                                }else  if(approveRecord.getOption().equals(3) && approveRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)){
                                    //指定业务下选项3按通过处理
                                    if (StringUtils.isNotBlank(stage)) {
                                        status = TbStatusEnum.WAITING_VERIFY.getCode();
                                        reviewStage = Integer.valueOf(stage);
                                    }
                                } else {
                                    status = TbStatusEnum.REVIEW_NOT_PASS.getCode();
                                }
                            }
                        } else {
                            // Without review steps, a pass becomes waiting-verify at post_stage;
                            // any other option becomes verify-not-pass with the stage unchanged.
                            if (approveRecord.getOption().equals(1)) {
                                status = TbStatusEnum.WAITING_VERIFY.getCode();
                                reviewStage = Integer.valueOf(stage);
                            }else  if(approveRecord.getOption().equals(3) && approveRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)){
                                //指定业务下选项3按通过处理
                                status = TbStatusEnum.WAITING_VERIFY.getCode();
                                reviewStage = Integer.valueOf(stage);
                            }else {
                                status = TbStatusEnum.VERIFY_NOT_PASS.getCode();
                            }

                        }

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("f_status", status);
                        map.put("f_review_stage", reviewStage);
                        map.put("f_reject_status", 0);
                        map.put("f_updatetime", System.currentTimeMillis());
                        map.put("f_approvetime", System.currentTimeMillis());
                        // For a child, its split row is updated first. On option 1 the parents
                        // follow only once all their children share the new stage; other options
                        // update only the child.
                        if (childData.size() > 0) {
                            dataBizService.updateData(tbtskObjectinfo.getSplitTableName(), map, "f_id=" + sqlLiteral(approveRecord.getChildTbId()));
                            if (approveRecord.getOption().equals(1)) {
                                String f_splitedid = MapUtils.getString(childData, "f_splitedid", "");
                                String f_pid = MapUtils.getString(childData, "f_pid", "");
                                if (org.apache.commons.lang3.StringUtils.isNotBlank(f_pid)) {//三级镶嵌，判断同级子数据和镶嵌父数据都通过了更新父数据
                                    // Counts siblings under f_pid whose stage differs from the new
                                    // stage or is null; the child just updated already has it, so
                                    // 0 means all caught up. E.g. siblings at 93, 93 and 92 with
                                    // new stage 93 give 1, and no parent update.
                                    Integer count = dataBizService.getCount(tbtskObjectinfo.getSplitTableName(), " f_pid =" + sqlLiteral(f_pid) + " and (f_review_stage <>'" + reviewStage + "' or  f_review_stage is null)");
                                    if (count == 0) {//都审核通过了
                                        dataBizService.updateData(tbtskObjectinfo.getSplitTableName(), map, "f_id=" + sqlLiteral(f_pid));
                                        TbtskApproveRecord parentApproveRecord = new TbtskApproveRecord();
                                        // The parent's approve record copies every property except
                                        // id and tbid, leaving the id unset for the save and
                                        // pointing tbid at the parent.
                                        BeanUtils.copyProperties(approveRecord, parentApproveRecord, new String[]{"id", "tbid"});
                                        parentApproveRecord.setTbid(f_pid);
                                        tbtskApproveRecordRepository.save(parentApproveRecord);
                                        // Once the parent split row has moved, the same count over
                                        // all rows sharing f_splitedid decides whether the
                                        // main-table record moves too.
                                        count = dataBizService.getCount(tbtskObjectinfo.getSplitTableName(), " f_splitedid =" + sqlLiteral(f_splitedid) + " and (f_review_stage <>'" + reviewStage + "' or  f_review_stage is null)");
                                        if (count == 0) {//都审核通过了
                                            dataBizService.updateData(tbtskObjectinfo.getfTablename(), map, "f_id=" + sqlLiteral(f_splitedid));
                                            TbtskApproveRecord pApproveRecord = new TbtskApproveRecord();
                                            BeanUtils.copyProperties(approveRecord, pApproveRecord, new String[]{"id", "tbid"});
                                            pApproveRecord.setTbid(f_splitedid);
                                            tbtskApproveRecordRepository.save(pApproveRecord);
                                        }
                                    }
                                } else {//镶嵌二级
                                    Integer count = dataBizService.getCount(tbtskObjectinfo.getSplitTableName(), " f_splitedid =" + sqlLiteral(f_splitedid) + " and (f_review_stage <>'" + reviewStage + "' or  f_review_stage is null)");
                                    if (count == 0) {//都审核通过了
                                        dataBizService.updateData(tbtskObjectinfo.getfTablename(), map, "f_id=" + sqlLiteral(f_splitedid));
                                        TbtskApproveRecord pApproveRecord = new TbtskApproveRecord();
                                        BeanUtils.copyProperties(approveRecord, pApproveRecord, new String[]{"id", "tbid"});
                                        pApproveRecord.setTbid(f_splitedid);
                                        tbtskApproveRecordRepository.save(pApproveRecord);
                                    }
                                }
                            }
                            // The child path returns here, so the assignment update and sync
                            // record below run only for approvals keyed by the parent.
                            return result;
                        } else {
                            //更新流程状态、状态、审批时间
                            dataBizService.updateData(tbtskObjectinfo.getfTablename(), map, "f_id=" + sqlLiteral(approveRecord.getTbid()));
                            // Approving a parent cascades into its split rows. On option 1 only
                            // rows whose stage is below the new stage move, with a missing stage
                            // read as 0; on any other option every row gets the new values. Each
                            // moved row gets a copied approve record.
                            if (org.apache.commons.lang3.StringUtils.isNotBlank(tbtskObjectinfo.getSplitTableName()) && dataBizService.isExistTableName(tbtskObjectinfo.getSplitTableName())) {
                                //镶嵌数据
                                fieldNameList.add("f_splitedid");
                                fieldNameList.add("f_pid");
                                List<Map> childDatas = dataBizService.queryAllData(tbtskObjectinfo.getSplitTableName(), fieldNameList, "f_splitedid = " + sqlLiteral(approveRecord.getTbid()));
                                if (childDatas.size() > 0) {
                                    for (Map m : childDatas) {
                                        Integer reviewStage1 = MapUtils.getInteger(m, "f_review_stage", 0);
                                        String f_id = m.get("f_id").toString();
                                        if (approveRecord.getOption().equals(1)) {
                                            if (reviewStage > reviewStage1) {
                                                dataBizService.updateData(tbtskObjectinfo.getSplitTableName(), map, "f_id=" + sqlLiteral(f_id));
                                                TbtskApproveRecord cApproveRecord = new TbtskApproveRecord();
                                                BeanUtils.copyProperties(approveRecord, cApproveRecord, new String[]{"id", "tbid"});
                                                cApproveRecord.setTbid(f_id);
                                                tbtskApproveRecordRepository.save(cApproveRecord);
                                            }
                                        } else {//不通过，级联子数据一起
                                            dataBizService.updateData(tbtskObjectinfo.getSplitTableName(), map, "f_id=" + sqlLiteral(f_id));
                                            TbtskApproveRecord cApproveRecord = new TbtskApproveRecord();
                                            BeanUtils.copyProperties(approveRecord, cApproveRecord, new String[]{"id", "tbid"});
                                            cApproveRecord.setTbid(f_id);
                                            tbtskApproveRecordRepository.save(cApproveRecord);
                                        }
                                    }
                                }
                            }
                        }
                        //更新任务派发的审核记录
                        tbtskAuditAssignRecordRepository.approveAssignRecordByDataId(approveRecord.getTaskid(), approveRecord.getTbid(), DateUtils.getSysTime());
                        // A sync record with status 0 is written only for internal-network tasks
                        // whose record reached OVER_VERIFY; any exception here is swallowed, so
                        // the approval result is returned regardless.
                        try {
                            if (org.apache.commons.lang3.StringUtils.isNotBlank(tskTaskBiz.getSource()) && "内网任务".equals(tskTaskBiz.getSource()) && reviewStage.equals(ReviewStageEnum.OVER_VERIFY.getCode())) {
                                TbtskSyncRecord tbtskSyncRecord = new TbtskSyncRecord();
                                tbtskSyncRecord.setTaskId(approveRecord.getTaskid());
                                tbtskSyncRecord.setDataId(approveRecord.getTbid());
                                tbtskSyncRecord.setStatus(0);
                                tbtskSyncRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
                                tbtskSyncRecordRepository.gwAccessSelective(tbtskSyncRecord);
                            }
                        } catch (Exception e) {
                        }

                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public String rejectBatchByFilter(Integer type, String taskId, Long userId, String remark, String description, String userName, String stepName, String xzqdm,
                                      String fwbh, Integer jslx, String xfzt, String tjzt, Date startTime, Date endTime, String tbzt, String xmhj, String shfh,
                                      String sfdh, String ywzp) throws Exception {
        // Nothing is rejected here: every filter value goes into a conditionFilter job, and the
        // returned success text only means the job was queued.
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
        //添加到任务队列
        addTaskRecord(params, userId, JobConstants.JOB_TYPE_CONFIG_TASK_REJECT_BATCH, taskId);
        return result;
    }

    @Override
    public String submitApproveRecordBatch(String taskId, String tbId, Integer option, String description, String remark, Long userId, String approveUser, Integer type) {
        String result = "批量审核/复核成功";
        // A missing task or a task without approval returns a message, while a locked task throws,
        // before the id list is queued.
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if (null == tskTaskBiz) {
            return "业务不存在或已被删除";
        }
        if (tskTaskBiz.getIsApprove() == null || tskTaskBiz.getIsApprove() == 0) {
            return "该任务没有审核复核流程";
        }
        if (tskTaskBiz.getLockStatus() != null && tskTaskBiz.getLockStatus() == 1) {
            throw new GwValidateException("任务已锁定，无法操作，请联系管理员进行解锁！");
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
        //添加到任务队列
        addTaskRecord(params, userId, JobConstants.JOB_TYPE_CONFIG_TASK_AUDIT_BATCH, taskId);
        return result;


    }

    /**
     * Wraps any value as a quoted SQL string with single quotes doubled, e.g. a'b gives 'a''b';
     * null becomes the text 'null' because String.valueOf is used.
     */
    private static String sqlLiteral(Object value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    public String submitSjApproveRecordBatch(String taskId, String tbIdFilter, Integer option, String description, String remark, Long userId, String approveUser) {
        String result = "批量审核成功";

        // Checks the task and its approval flag, then queues the id filter text as tbIdFilter
        // under the separate SJ batch audit job type.
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if (null == tskTaskBiz) {
            return "业务不存在或已被删除";
        }
        if (tskTaskBiz.getIsApprove() == null || tskTaskBiz.getIsApprove().intValue() == 0) {
            return "该任务没有审核流程";
        }

        JSONObject params = new JSONObject();

        params.put("filterType", "checkFilter");
        params.put("tbIdFilter", tbIdFilter);
        params.put("taskId", taskId);
        params.put("option", option);
        params.put("description", description);
        params.put("remark", remark);
        params.put("approveUser", approveUser);
        params.put("userId", userId);

        addTaskRecord(params, userId, JobConstants.JOB_TYPE_CONFIG_TASK_AUDIT_BATCH_SJ, taskId);

        return result;
    }

    public String submitApproveRecordBatchByFilter(String taskId, Integer option, String description, String remark, Long userId, String approveUser, Integer type, String xzqdm, String fwbh, Integer jslx, String xfzt, String tjzt, Date startTime, Date endTime, String tbzt, String xmhj, String shfh, String sfdh, String ywzp) throws Exception {
        // No task checks run here: the filter values and the audit choice are queued for the batch
        // audit job as they are.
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
        params.put("startTime", startTime);
        params.put("endTime", endTime);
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

    public Map canRevoke(String taskId, String tbId, String childTbId, Long userId) {
        // All five keys are preset so the caller always receives them; later steps set
        // hasPermission and error, and stepIndex and stepName when a step matches.
        Map resultMap = new HashMap();
        resultMap.put("hasPermission", false);
        resultMap.put("currentStage", "");
        resultMap.put("currentStatus", "");
        resultMap.put("stepIndex", "");
        resultMap.put("stepName", "");

        List<String> fieldNameList = getAuditFieldNameCollection();
        Map data = null;

        // A blank task id, a missing task or a failing data lookup ends in the catch, with the
        // exception message as the error; a task with its revoke flag at 0 returns directly.
        try {
            if (StringUtils.isBlank(taskId)) {
                throw new InvalidParameterException("taskId");
            }

            TskTaskBiz tskTaskBiz = this.tskTaskBizRepository.findById(taskId).orElse(null);
            if (null == tskTaskBiz) {
                throw new GwValidateException();
            }

            if (tskTaskBiz.getCanRevoke() != null && tskTaskBiz.getCanRevoke().equals(0)) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "该任务不支持撤回操作");
                return resultMap;
            }

            data = queryData(taskId, tbId, childTbId, fieldNameList);
        } catch (Exception e) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", e.getMessage());
            return resultMap;
        }

        if (null == data) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "图斑不存在");
            return resultMap;
        }

        Integer status = MapUtils.getInteger(data, "f_status", null);
        String xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
        Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
        Integer rejectStatus = MapUtils.getInteger(data, "f_reject_status", null);
        Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);

        // Only submitted records can be revoked, and a rejected record (reject status 1) cannot.
        if (status != null && status >= TbStatusEnum.WAITING_VERIFY.getCode()) {
            if (rejectStatus != null && rejectStatus.equals(1)) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "被打回的图斑不允许撤回");
                return resultMap;
            }

            List<FlowStep> flowSteps = getAuditFlowSteps(taskId);
            if (flowSteps == null || flowSteps.size() == 0) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "任务未查询到流程步骤，不允许撤回");
                return resultMap;
            }

            //此时需要判断是否存在未被撤回的审核或复核记录
            TbtskApproveRecord latestRecord = tbtskApproveRecordRepository.queryLatestApproveRecord(taskId, org.apache.commons.lang3.StringUtils.isNotBlank(childTbId) ? childTbId : tbId, rejectCount);
            if (latestRecord == null) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "图斑没有审核或复核记录，不允许撤回");
                return resultMap;
            }
            if (latestRecord.getIsRevoked() != null && latestRecord.getIsRevoked().equals(1)) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "审核或复核记录已被撤回，不允许重复撤回");
                return resultMap;
            }

            if (latestRecord.getOption().equals(2)) {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "保存疑义的审核记录，不允许撤回");
                return resultMap;
            }

            ReviewStageEnum firstStage = getFirstStageOfFlow(taskId);
            // Revoking is allowed only while the record waits for audit or review; any other
            // status is refused.
            if (status.equals(TbStatusEnum.WAITING_VERIFY.getCode()) ||
                    status.equals(TbStatusEnum.WAITING_REVIEW.getCode()) ||
                    (status.equals(TbStatusEnum.WAITING_VERIFY.getCode()) && reviewStage != null &&
                    !reviewStage.equals(firstStage.getCode()))) {
                //以上状态允许撤回
            } else {
                resultMap.put("hasPermission", false);
                resultMap.put("error", "图斑当前状态，不允许撤回");
                return resultMap;
            }

            // The user must be among those returned by the filter SQL of the step the record was
            // approved at, with the region cut to that step's level; unlike the audit checks, no
            // user area is passed.
            Integer step = latestRecord.getStepindex();

            for (int i = 0; i < flowSteps.size(); i++) {
                FlowStep flowStep = flowSteps.get(i);
                if (step.equals(flowStep.getIndex())) {
                    resultMap.put("stepIndex", flowStep.getIndex());
                    resultMap.put("stepName", flowStep.getName());

                    String filter = flowStep.getFilter();
                    String dataRegionCode = processRegionCode(xzqdm, flowStep.getName());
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

                    if (userList != null && userList.size() > 0) {
                        for (int k = 0; k < userList.size(); k++) {
                            Long temUserId = Long.parseLong(userList.get(k).get("userid").toString());
                            if (temUserId.equals(userId)) {
                                resultMap.put("hasPermission", true);
                                return resultMap;
                            }
                        }
                    }
                }
            }

            resultMap.put("hasPermission", false);
            resultMap.put("error", "无撤回权限，无法撤回");
            return resultMap;
        } else {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "图斑未被审核或复核，不允许撤回");
            return resultMap;
        }
    }

    /**
     * Invalid input throws. Otherwise the child row is read when a child id is given and the split
     * table exists, and the parent row in all other cases; the result may be null.
     */
    private Map queryData(String taskId, String tbId, String childTbId, List<String> fieldNameList) throws Exception {
        Map data = null;
        if (StringUtils.isBlank(taskId)) {
            throw new InvalidParameterException("taskId");
        }

        if (StringUtils.isBlank(tbId)) {
            throw new InvalidParameterException("tbId");
        }

        if (GutilCollection.isEmpty(fieldNameList)) {
            throw new InvalidParameterException("fieldNameList");
        }

        TskTaskBiz tskTaskBiz = this.tskTaskBizRepository.findById(taskId).orElse(null);
        if (null == tskTaskBiz) {
            throw new GwValidateException();
        }

        TbtskObjectinfo tbtskObjectinfo = this.tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if (null == tbtskObjectinfo) {
            throw new GwValidateException();
        }

        //单引号转义，防止拼接SQL注入
        if (org.apache.commons.lang3.StringUtils.isNotBlank(childTbId) && org.apache.commons.lang3.StringUtils.isNotBlank(tbtskObjectinfo.getSplitTableName()) && dataBizService.isExistTableName(tbtskObjectinfo.getSplitTableName())) {
            data = dataBizService.selectFieldByID(tbtskObjectinfo.getSplitTableName(), fieldNameList, "f_id", "'" + org.apache.commons.lang3.StringUtils.replace(childTbId, "'", "''") + "'");
        } else {
            data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", "'" + org.apache.commons.lang3.StringUtils.replace(tbId, "'", "''") + "'");
        }

        return data;
    }

    public String reject(String taskId, String tbId, String childTbId, Long userId, String remark, String description, String userName, String stepName, String result, String targetStepName) throws Exception {
        // Delegates with the current time as the reject time.
        return reject(taskId, tbId, childTbId, userId, remark, description, userName, stepName, result, targetStepName, new Date());
    }

    public String reject(String taskId, String tbId, String childTbId, Long userId, String remark, String description, String userName, String stepName, String result, String targetStepName, Date shsj) throws Exception {

        // A missing task or table throws. A missing record, or one with no status, returns the
        // result text passed in unchanged; every other outcome sets its own message.
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if (null == tskTaskBiz) {
            throw new GwValidateException("业务不存在或已被删除");
        }

        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if (null == tbtskObjectinfo) {
            throw new GwValidateException("业务数据表不存在或已被删除");
        }

        List<String> fieldNameList = getAuditFieldNameCollection();

        //单引号转义，防止拼接SQL注入
        String safeTbId = org.apache.commons.lang3.StringUtils.replace(tbId, "'", "''");
        String safeChildTbId = org.apache.commons.lang3.StringUtils.replace(childTbId, "'", "''");

        Map data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", "'" + safeTbId + "'");
        Map childData = new HashMap();

        if (org.apache.commons.lang3.StringUtils.isNotBlank(childTbId) &&
                org.apache.commons.lang3.StringUtils.isNotBlank(tbtskObjectinfo.getSplitTableName()) &&
                dataBizService.isExistTableName(tbtskObjectinfo.getSplitTableName())) {
            childData = dataBizService.selectFieldByID(tbtskObjectinfo.getSplitTableName(), fieldNameList, "f_id", "'" + safeChildTbId + "'");
        }

        if (data != null) {
            Integer status = MapUtils.getInteger(data, "f_status", null);
            Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
            Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
            String submitUserId = MapUtils.getString(data, "f_submit_userid", "");
            String xzqdmsys = MapUtils.getString(data, "f_xzqdmsys", "");

            Integer childstatus = null;
            Integer childreviewStage = null;
            Integer childrejectCount = null;
            String childsubmitUserId = "";
            String childxzqdmsys = "";

            if (childData.size() > 0) {
                childstatus = MapUtils.getInteger(childData, "f_status", null);
                childreviewStage = MapUtils.getInteger(childData, "f_review_stage", null);
                childrejectCount = MapUtils.getInteger(childData, "f_reject_count", 0);
                childsubmitUserId = MapUtils.getString(childData, "f_submit_userid", "");
                childxzqdmsys = MapUtils.getString(childData, "f_xzqdmsys", "");
            }

            if (status != null) {
                //说明：此时分两种情况，一是图斑未提交或者退回状态，这种状态图斑不允许打回
                //二是图斑提交或者审核通过或者复核通过的状态，这种状态图斑允许打回
                if (status.intValue() < TbStatusEnum.WAITING_VERIFY.getCode()) {
                    result = "打回失败，图斑尚未提交，不能打回";
                } else {
                    // The child's reject count is used when a child row was read, otherwise the
                    // parent's.
                    int newRejectCount = childrejectCount != null ? childrejectCount.intValue() : (rejectCount != null ? rejectCount : 0);

                    TbtskRejectDef rejectDef = this.tbtskRejectDefService.selectByTaskId(taskId);
                    if (rejectDef != null && rejectDef.getRejectType() != null) {
                        // Reject type DO_NOTHING turns rejects off for the task; a missing
                        // definition or type gets a separate message.
                        if (rejectDef.getRejectType().equals(RejectTypeEnum.DO_NOTHING.getCode())) {
                            result = "打回失败，此任务不支持打回";
                        } else {
                            Pair<ReviewStageEnum, TbStatusEnum> targetStageAndStatus = null;

                            SysConfig sysConfig = sysConfigService.findOne("scgtyBizId");
                            // The scgtyBizId task always rejects to county audit with
                            // waiting-verify status; other tasks derive the target from the reject
                            // type and the step names.
                            if (sysConfig != null && sysConfig.getValue().equalsIgnoreCase(taskId)) {
                                //配置的业务打回后统一进入县级审核送审状态
                                targetStageAndStatus = Pair.of(ReviewStageEnum.COUNTY_VERIFY, TbStatusEnum.WAITING_VERIFY);
                            } else {
                                targetStageAndStatus = getRejectTargetStageAndStatus(taskId, rejectDef.getRejectType(), stepName, targetStepName);
                            }
                            // A null stage or status stops the reject before anything is written,
                            // e.g. TO_CUSTOM_STAGE with a blank target step name.
                            if (targetStageAndStatus.getKey() == null || targetStageAndStatus.getValue() == null) {
                                return "打回失败，未找到打回目标环节";
                            }

                            // Reject status 1 marks the record as rejected, and the count grows by
                            // one, e.g. 2 becomes 3.
                            HashMap<String, Object> updateMap = new HashMap<>();
                            updateMap.put("f_reject_status", 1);
                            updateMap.put("f_reject_count", newRejectCount + 1);
                            updateMap.put("f_review_stage", targetStageAndStatus.getKey().getCode());
                            updateMap.put("f_status", targetStageAndStatus.getValue().getCode());
                            //此时修改更新时间，用于标识最近的更新状态
                            updateMap.put("f_updatetime", shsj.getTime());
                            // f_updatetime takes the supplied reject time, while f_approvetime
                            // takes the current clock.
                            updateMap.put("f_approvetime", System.currentTimeMillis());
                            if (childData.size() > 0) { //存在子图斑时，先更新子图斑，必要时再更新母图斑
                                int row = this.dataBizService.updateData(tbtskObjectinfo.getSplitTableName(), updateMap, "f_id='" + safeChildTbId + "'");
                                int row1 = 0;
                                // The parent gets the same values only when its stage is above the
                                // target, e.g. a parent at 95 rejected to 93 moves, while a parent
                                // at 93 does not.
                                if (reviewStage.intValue() > targetStageAndStatus.getKey().getCode()) {
                                    row1 = this.dataBizService.updateData(tbtskObjectinfo.getfTablename(), updateMap, "f_id='" + safeTbId + "'");
                                }

                                if (row == 1) {
                                    //构造打回记录表
                                    TbtskRejectRecord rejectRecord = saveRejectRecord(taskId, userId, remark, description, userName, stepName, childTbId, reviewStage, targetStageAndStatus.getKey().getCode(), shsj);

                                    // A parent reject record and the operator notice follow only
                                    // when the parent row was also updated.
                                    if (row1 == 1) {
                                        //构造打回记录表
                                        rejectRecord = saveRejectRecord(taskId, userId, remark, description, userName, stepName, tbId, reviewStage, targetStageAndStatus.getKey().getCode(), shsj);

                                        //打回到填报阶段后，需要消息通知填报人员该图斑被打回了
                                        if (submitUserId != null && targetStageAndStatus.getKey().getCode() == ReviewStageEnum.OPERATOR_VERIFY.getCode()) {
                                            JSONArray id2RejectIdArray = new JSONArray();
                                            // Each entry pairs a record id with its reject record
                                            // id as "tbid:rejectId".
                                            id2RejectIdArray.add(rejectRecord.getTbid() + ":" + rejectRecord.getId());
                                            this.sendRejectMessageToAPPByPlatform(Arrays.asList(tbId.split(",")),
                                                    userId, Arrays.asList(submitUserId.split(",")),
                                                    description, remark, id2RejectIdArray,
                                                    tbtskObjectinfo, taskId, tskTaskBiz, xzqdmsys);
                                        }
                                    }

                                    result = "打回成功";
                                } else {
                                    result = "打回失败";
                                }
                            } else {
                                int row = this.dataBizService.updateData(tbtskObjectinfo.getfTablename(), updateMap, "f_id='" + safeTbId + "'");

                                if (row == 1) {
                                    //构造打回记录表
                                    TbtskRejectRecord rejectRecord = saveRejectRecord(taskId, userId, remark, description, userName, stepName, tbId, reviewStage, targetStageAndStatus.getKey().getCode(), shsj);

                                    //打回到填报阶段后，需要消息通知填报人员该图斑被打回了
                                    if (submitUserId != null && targetStageAndStatus.getKey().getCode() == ReviewStageEnum.OPERATOR_VERIFY.getCode()) {
                                        JSONArray id2RejectIdArray = new JSONArray();
                                        id2RejectIdArray.add(rejectRecord.getTbid() + ":" + rejectRecord.getId());
                                        this.sendRejectMessageToAPPByPlatform(Arrays.asList(tbId.split(",")),
                                                userId, Arrays.asList(submitUserId.split(",")),
                                                description, remark, id2RejectIdArray,
                                                tbtskObjectinfo, taskId, tskTaskBiz, xzqdmsys);
                                    }

                                    result = "打回成功";
                                } else {
                                    result = "打回失败";
                                }
                            }
                        }
                    } else {
                        result = "打回失败，此任务不未配置打回类型，请联系管理员";
                    }
                }
            }
        }

        return result;

    }

    /**
     * Public variant that stamps the reject with the current time.
     */
    public TbtskRejectRecord saveRejectRecord(String taskId, Long userId, String remark, String description, String userName, String stepName, String id, Integer sourceStage, Integer targetStage) {
        return saveRejectRecord(taskId, userId, remark, description, userName, stepName, id, sourceStage, targetStage, new Date());
    }

    /**
     * Stores source and target stage, which getRejectRecords and queryPermissionByFilter later
     * filter on.
     */
    private TbtskRejectRecord saveRejectRecord(String taskId, Long userId, String remark, String description, String userName, String stepName, String id, Integer sourceStage, Integer targetStage, Date shsj) {
        TbtskRejectRecord rejectRecord = new TbtskRejectRecord();
        rejectRecord.setTaskid(taskId);
        rejectRecord.setTbid(id);
        rejectRecord.setUserId(userId);
        rejectRecord.setRejectTime(shsj);
        rejectRecord.setRemark(remark);
        rejectRecord.setDescription(description);
        rejectRecord.setUserName(userName);
        rejectRecord.setSourceStage(sourceStage);
        rejectRecord.setTargetStage(targetStage);
        rejectRecord.setStepName(stepName);
        return tbtskRejectRecordRepository.save(rejectRecord);
    }

    @Override
    public void sendRejectMessageToAPPByPlatform(List<String> ids, Long userId, List<String> submitUserIds,
                                                 String description, String remark, JSONArray id2RejectIdArray, TbtskObjectinfo tableInfo,
                                                 String taskId, TskTaskBiz tskTaskBiz, String xzqdmsys) {

        // The count in the text is the number of ids, e.g. two ids give a notice saying two
        // records were rejected; the reason and the remark are appended only when not blank.
        String content = String.format("【任务图斑打回通知】。任务名称：" + tableInfo.getfTablealias() + "；打回了%s个图斑", ids.size());
        if (StringUtils.isNotBlank(description)) {
            content += "  原因：" + description + "";
        }
        if (StringUtils.isNotBlank(remark)) {
            content += "  备注：" + remark;
        }

        List<String> alias = new ArrayList<>();
        // One notice goes to each assignee for each record id, so a user assigned to several
        // rejected ids gets several notices; the notice count is the size of id2RejectIdArray.
        for (String tbid : ids) {
            List<String> assigntos = tskAssignRecordRepository.findAssigntoByTaskIdAndTbId(taskId, tbid);
            if (assigntos != null && assigntos.size() > 0) {
                for (String assignto : assigntos) {
                    if (StringUtils.isNotBlank(assignto)) {
                        TaskNoticeUserNew taskNoticeUserNew = new TaskNoticeUserNew();
                        taskNoticeUserNew.setId(UUID.randomUUID().toString());
                        taskNoticeUserNew.setSenduser(userId.toString());
                        taskNoticeUserNew.setTitle("任务图斑打回通知");
                        taskNoticeUserNew.setContent(content);
                        taskNoticeUserNew.setAction(11);
                        taskNoticeUserNew.setTaskmode(tskTaskBiz.getMode());
                        taskNoticeUserNew.setBizid(taskId);
                        taskNoticeUserNew.setCount(id2RejectIdArray.size());
                        taskNoticeUserNew.setReceiveuser(assignto);
                        taskNoticeUserNew.setData(StringUtils.join(ids.toArray(), ','));
                        taskNoticeUserNew.setXzqdmsys(converXzqdmsysByGr(tskTaskBiz, xzqdmsys));
                        taskNoticeUserNew.setSenddate(new Date());
                        taskNoticeNewService.addTaskNoticeUserNew(taskNoticeUserNew);
                        alias.add(assignto);
                    }
                }
            }
        }
        Map<String, Object> message = new HashMap<>();
        message.put("type", 3);
        message.put("bizid", taskId);
    }

    private String converXzqdmsysByGr(TskTaskBiz task, String xzqdmsys) {
        // Granularity 3 keeps 6 characters, 4 keeps 9, 5 keeps 12 and anything else 6, e.g.
        // 130102001001 at granularity 4 gives 130102001; a shorter code throws
        // StringIndexOutOfBoundsException.
        String xzqdm = "";
        if (task.getGranularity() != null && task.getGranularity() == 3) {
            xzqdm = xzqdmsys.substring(0, 6);
        } else if (task.getGranularity() != null && task.getGranularity() == 4) {
            xzqdm = xzqdmsys.substring(0, 9);
        } else if (task.getGranularity() != null && task.getGranularity() == 5) {
            xzqdm = xzqdmsys.substring(0, 12);
        } else {
            xzqdm = xzqdmsys.substring(0, 6);
        }
        return xzqdm;
    }

    private Pair<ReviewStageEnum, TbStatusEnum> getRejectTargetStageAndStatus(String taskId, Integer rejectType, String currentStepName, String targetStepName) {
        // The pair may hold nulls on either side, for example for an unknown reject type, so
        // callers must check both sides.
        ReviewStageEnum targetStage = null;
        TbStatusEnum targetStatus = null;

        // TO_OPERATOR always returns to the operator stage with SUBMIT status.
        if (rejectType.equals(RejectTypeEnum.TO_OPERATOR.getCode())) {
            targetStage = ReviewStageEnum.OPERATOR_VERIFY;
            targetStatus = TbStatusEnum.SUBMIT;
        } else if (rejectType.equals(RejectTypeEnum.TO_PREVIOUS_STAGE.getCode())) {
            // TO_PREVIOUS_STAGE looks two steps back. With steps A, B, C and current C, A's
            // post_stage and post_status are used. With current B, A has no predecessor, so the
            // flow's first stage with waiting-verify is used. With current A, the record goes to
            // the operator.
            String preStep = getRejectPreStep(taskId, currentStepName);
            if ("作业员提报阶段".equals(preStep)) {
                targetStage = ReviewStageEnum.OPERATOR_VERIFY;
                targetStatus = TbStatusEnum.SUBMIT;
            } else {
                JSONObject preStepJsonObj = JSONObject.parseObject(preStep);
                if (preStepJsonObj != null) {
                    String preTwoStep = getRejectPreStep(taskId, preStepJsonObj.get("name").toString());
                    if ("作业员提报阶段".equals(preTwoStep)) {
                        ReviewStageEnum reviewStageEnum = getFirstStageOfFlow(taskId);
                        targetStage = reviewStageEnum;
                        targetStatus = TbStatusEnum.WAITING_VERIFY;
                    } else {
                        JSONObject preTwoStepJsonObj = JSONObject.parseObject(preTwoStep);
                        // A missing or blank post_stage or post_status leaves that side of the
                        // pair null.
                        if (preTwoStepJsonObj.containsKey("post_stage") && StringUtils.isNotBlank(preTwoStepJsonObj.get("post_stage").toString())) {
                            targetStage = ReviewStageEnum.getEnum(Integer.parseInt(preTwoStepJsonObj.get("post_stage").toString()));
                        }
                        if (preTwoStepJsonObj.containsKey("post_status") && StringUtils.isNotBlank(preTwoStepJsonObj.get("post_status").toString())) {
                            targetStatus = TbStatusEnum.getEnum(Integer.parseInt(preTwoStepJsonObj.get("post_status").toString()));
                        }
                    }
                }
            }
        } else if (rejectType.equals(RejectTypeEnum.TO_CUSTOM_STAGE.getCode()) && StringUtils.isNotBlank(targetStepName)) {
            // Custom targets map each level's audit name to WAITING_VERIFY and its review name to
            // WAITING_REVIEW at that level; the operator name and any unknown name go to the
            // operator stage with SUBMIT.
            switch (targetStepName) {
                case "村级审核":
                    targetStage = ReviewStageEnum.VILLAGE_VERIFY;
                    targetStatus = TbStatusEnum.WAITING_VERIFY;
                    break;
                case "村级复核":
                    targetStage = ReviewStageEnum.VILLAGE_VERIFY;
                    targetStatus = TbStatusEnum.WAITING_REVIEW;
                    break;
                case "乡镇审核":
                    targetStage = ReviewStageEnum.TOWN_VERIFY;
                    targetStatus = TbStatusEnum.WAITING_VERIFY;
                    break;
                case "乡镇复核":
                    targetStage = ReviewStageEnum.TOWN_VERIFY;
                    targetStatus = TbStatusEnum.WAITING_REVIEW;
                    break;
                case "区县审核":
                    targetStage = ReviewStageEnum.COUNTY_VERIFY;
                    targetStatus = TbStatusEnum.WAITING_VERIFY;
                    break;
                case "区县复核":
                    targetStage = ReviewStageEnum.COUNTY_VERIFY;
                    targetStatus = TbStatusEnum.WAITING_REVIEW;
                    break;
                case "市级审核":
                    targetStage = ReviewStageEnum.CITY_VERIFY;
                    targetStatus = TbStatusEnum.WAITING_VERIFY;
                    break;
                case "市级复核":
                    targetStage = ReviewStageEnum.CITY_VERIFY;
                    targetStatus = TbStatusEnum.WAITING_REVIEW;
                    break;
                case "省级审核":
                    targetStage = ReviewStageEnum.PROVINCE_VERIFY;
                    targetStatus = TbStatusEnum.WAITING_VERIFY;
                    break;
                case "省级复核":
                    targetStage = ReviewStageEnum.PROVINCE_VERIFY;
                    targetStatus = TbStatusEnum.WAITING_REVIEW;
                    break;
                case "国家审核":
                    targetStage = ReviewStageEnum.COUNTRY_VERIFY;
                    targetStatus = TbStatusEnum.WAITING_VERIFY;
                    break;
                case "国家复核":
                    targetStage = ReviewStageEnum.COUNTRY_VERIFY;
                    targetStatus = TbStatusEnum.WAITING_REVIEW;
                    break;
                case "作业员":
                    targetStage = ReviewStageEnum.OPERATOR_VERIFY;
                    targetStatus = TbStatusEnum.SUBMIT;
                    break;
                default:
                    targetStage = ReviewStageEnum.OPERATOR_VERIFY;
                    targetStatus = TbStatusEnum.SUBMIT;
                    break;
            }
        }
        return Pair.of(targetStage, targetStatus);
    }

    private String getRejectPreStep(String taskId, String stepName) {
        // Returns either this marker text for the operator stage or the raw JSON text of the
        // previous step; callers tell the two apart by comparing with the marker. A step name
        // missing from the flow also gives the marker.
        String result = "作业员提报阶段";

        List<TbtskFlowDef> flowDefs = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, FlowTypeEnum.AUDIT.getCode());
        if (!GutilCollection.isEmpty(flowDefs)) {
            TbtskFlowDef flowDef = flowDefs.get(0);
            if (flowDef.getSteps() == null) {
                return result;
            }
            JSONArray stepsJsonArray = JSONArray.parseArray(flowDef.getSteps());
            if (stepsJsonArray != null) {
                JSONObject jsonObj = null;
                for (int i = 0; i < stepsJsonArray.size(); i++) {
                    jsonObj = JSONObject.parseObject(stepsJsonArray.get(i).toString());
                    if (jsonObj != null && jsonObj.containsKey("name") && StringUtils.isNotBlank(jsonObj.get("name").toString()) && jsonObj.get("name").toString().equals(stepName)) {
                        if (i == 0) {
                            result = "作业员提报阶段";
                            break;
                        } else {
                            result = stepsJsonArray.get(i - 1).toString();
                            break;
                        }
                    } else {
                        jsonObj = null;
                    }
                }
            }
        }
        return result;
    }

    @Override
    @Transactional
    public Pair<Boolean, String> revoke(String taskId, String tbId, String childTbId, Integer auditType, String remark, String stepName, Long userId) {

        // Runs in one transaction, so the revoked flag, the revoke record and the status updates
        // commit together or roll back together on an unchecked exception.
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if (null == tskTaskBiz) {
            return Pair.of(false, "业务不存在或已被删除");
        }

        //表信息不存在
        TbtskObjectinfo objectInfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if (null == objectInfo) {
            return Pair.of(false, "业务数据表不存在或已被删除");
        }

        //图斑不存在
        List<String> fieldNameList = getAuditFieldNameCollection();
        Map data = dataBizService.selectFieldByID(objectInfo.getfTablename(), fieldNameList, "f_id", "'" + org.apache.commons.lang3.StringUtils.replace(tbId, "'", "''") + "'");
        if (null == data) {
            return Pair.of(false, "图斑不存在");
        }
        Map childData = new HashMap<>();
        if (org.apache.commons.lang3.StringUtils.isNotBlank(childTbId) && org.apache.commons.lang3.StringUtils.isNotBlank(objectInfo.getSplitTableName())
                && dataBizService.isExistTableName(objectInfo.getSplitTableName())) {
            childData = dataBizService.selectFieldByID(objectInfo.getSplitTableName(), fieldNameList, "f_id", "'" + org.apache.commons.lang3.StringUtils.replace(childTbId, "'", "''") + "'");
            if (childData == null || childData.size() == 0) {
                return Pair.of(false, "图斑不存在");
            }
        }

        //流程节点不存在
        List<FlowStep> flowSteps = getAuditFlowSteps(taskId);
        if (GutilCollection.isEmpty(flowSteps)) {
            return Pair.of(false, "审核流程节点不存在");
        }

        // Status, stage and reject count come from the child row when one was read, otherwise from
        // the parent.
        Integer status = MapUtils.getInteger((childData.size() > 0 ? childData : data), "f_status", null);
        Integer reviewStage = MapUtils.getInteger((childData.size() > 0 ? childData : data), "f_review_stage", null);
        Integer rejectCount = MapUtils.getInteger((childData.size() > 0 ? childData : data), "f_reject_count", 0);
        boolean hasReview = containsReviewStep(flowSteps);

        // Only the latest approve record of the current round is revoked, and only once; a record
        // already marked revoked, or no record, returns the failure text.
        TbtskApproveRecord record = tbtskApproveRecordRepository.queryLatestApproveRecord(taskId, org.apache.commons.lang3.StringUtils.isNotBlank(childTbId) ? childTbId : tbId, rejectCount);
        if (record != null && (record.getIsRevoked() == null || record.getIsRevoked().equals(0))) {

            // The revoke record's id is also stored as revokeRecordId on the approve record, which
            // links the two.
            String revokeRecordId = UUID.randomUUID().toString();
            record.setRevokeRecordId(revokeRecordId);
            record.setIsRevoked(1);
            tbtskApproveRecordRepository.save(record);

            TbtskRevokeRecord tbtskRevokeRecord = TbtskRevokeRecord.builder()
                    .id(revokeRecordId)
                    .taskId(taskId)
                    .tbId(org.apache.commons.lang3.StringUtils.isNotBlank(childTbId) ? childTbId : tbId)
                    .revokeTime(new Date())
                    .approveRecordId(record.getId())
                    .remark(remark)
                    .stepName(stepName)
                    .userId(userId)
                    .userName(userNameService.getUserNameByUserId(userId.toString()))
                    .build();
            tbtskRevokeRecordService.insert(tbtskRevokeRecord);

            // The child id is passed only when a child row was read, so the update goes to the
            // split row; otherwise the parent row is updated.
            updateTbStatusAndReviewStage(taskId, tbId, (childData.size() > 0 ? childTbId : null), objectInfo, flowSteps, status, reviewStage, hasReview, record);

            // After a child revoke, the parent is also stepped back when its stage is now above
            // the child's, using the child's original status and stage.
            if (childData.size() > 0) {
                //验证父图斑阶段
                Map newchildData = dataBizService.selectFieldByID(objectInfo.getSplitTableName(), fieldNameList, "f_id", "'" + org.apache.commons.lang3.StringUtils.replace(childTbId, "'", "''") + "'");
                Integer parentreviewStage = MapUtils.getInteger((data), "f_review_stage", null);
                Integer childreviewStage = MapUtils.getInteger((newchildData), "f_review_stage", null);
                if (parentreviewStage > childreviewStage) {
                    updateTbStatusAndReviewStage(taskId, tbId, null, objectInfo, flowSteps, status, reviewStage, hasReview, record);
                }

            }
            return Pair.of(true, "撤回成功");
        }

        return Pair.of(false, "撤回失败");
    }

    private void updateTbStatusAndReviewStage(String taskId, String tbId, String childTbId, TbtskObjectinfo objectInfo, List<FlowStep> flowSteps, Integer status, Integer reviewStage,
                                              boolean hasReview, TbtskApproveRecord record) {
        // Finds the step of the revoked record. Waiting-verify goes back to the previous step's
        // post_stage, or the first flow stage at step 0, as waiting-review if the flow has review
        // steps, else waiting-verify. Waiting-review keeps its stage and returns to
        // waiting-verify. Other statuses change nothing.
        for (int i = 0; i < flowSteps.size(); i++) {
            if (record.getStepindex().equals(flowSteps.get(i).getIndex())) {
                Integer newStatus = null;
                Integer newReviewStage = null;
                if (status.equals(TbStatusEnum.WAITING_VERIFY.getCode())) {
                    if (i < 1) {
                        newReviewStage = getFirstStageOfFlow(taskId).getCode();
                    } else {
                        FlowStep preStep = flowSteps.get(i - 1);
                        newReviewStage = Integer.valueOf(preStep.getPost_stage());

                    }

                    if (hasReview) {
                        newStatus = TbStatusEnum.WAITING_REVIEW.getCode();
                    } else
                        newStatus = TbStatusEnum.WAITING_VERIFY.getCode();
                } else if (status.equals(TbStatusEnum.WAITING_REVIEW.getCode())) {
                    newReviewStage = reviewStage;
                    newStatus = TbStatusEnum.WAITING_VERIFY.getCode();
                }

                HashMap<String, Object> updateMap = new HashMap<>();
                // Only changed values are written, and f_approvetime is set only when something
                // changed, e.g. waiting-verify at the first step of a flow without review steps
                // may write nothing.
                if (newStatus != null && !newStatus.equals(status)) {
                    updateMap.put("f_status", newStatus);
                }
                if (newReviewStage != null && !newReviewStage.equals(reviewStage)) {
                    updateMap.put("f_review_stage", newReviewStage);
                }
                if (MapUtil.isNotEmpty(updateMap)) {
                    updateMap.put("f_approvetime", System.currentTimeMillis());
                    if (org.apache.commons.lang3.StringUtils.isNotBlank(childTbId)) {
                        dataBizService.updateDataById(objectInfo.getSplitTableName(), childTbId, updateMap);
                    } else {
                        dataBizService.updateDataById(objectInfo.getfTablename(), tbId, updateMap);
                    }
                }
                break;
            }
        }
    }

    /**
     * True when any step name contains the review word; a null or empty list gives false.
     */
    private boolean containsReviewStep(List<FlowStep> flowSteps) {
        boolean result = false;
        if (!GutilCollection.isEmpty(flowSteps)) {
            result = flowSteps.stream().filter(step -> StringUtils.isNotBlank(step.getName()) && step.getName().contains("复核")).count() > 0;
        }
        return result;
    }

    public List<FlowStep> getAuditFlowSteps(String taskId) {
        return findFlowSteps(taskId, FlowTypeEnum.AUDIT);
    }

    /**
     * Parses the first definition's steps JSON with Gson into FlowStep objects; a blank task id or
     * no definition gives null, so callers must check for null.
     */
    public List<FlowStep> findFlowSteps(String taskId, FlowTypeEnum flowType) {
        if (StringUtils.isBlank(taskId))
            return null;

        List<TbtskFlowDef> flows = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, flowType.getCode());
        if (flows == null || flows.size() == 0)
            return null;

        Gson gson = new Gson();
        List<FlowStep> steps = gson.fromJson(flows.get(0).getSteps(), new TypeToken<List<FlowStep>>() {
        }.getType());
        return steps;
    }

	
	@Override
    public String rejectFinish(String taskId, String tbId, String remark, String stepName, Long userId, String userName, String description) throws Exception {
    	// Sends the record back to the operator stage as waiting-verify with f_isfinish set to 1
    	// and saves a reject whose description starts with the county finish-reject text. A
    	// missing task or table throws; a missing record or status returns an empty string.
    	String result = "";
		TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
		if(null == tskTaskBiz) {
			throw new GwValidateException("业务不存在或已被删除");
		}
		
		TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
		if(null == tbtskObjectinfo) {
			throw new GwValidateException("业务数据表不存在或已被删除");
		}
		
		List<String> fieldNameList = this.getAuditFieldNameCollection();
		fieldNameList.add("f_submit_userid");

		if(fieldNameList.contains("f_isfinish")) {
			fieldNameList.add("f_isfinish");
		}
		// 单引号转义后拼入查询条件
		Map data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", "'" + (tbId == null ? null : tbId.replace("'", "''")) + "'");
		
		if(data != null) {
			Integer status = MapUtils.getInteger(data, "f_status", null);
			Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
			Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
			String submitUserId = MapUtils.getString(data, "f_submit_userid", "");
			String xzqdmsys = MapUtils.getString(data, "f_xzqdmsys", ""); 
			if(status != null) {
				if(status < TbStatusEnum.WAITING_VERIFY.getCode()) {
					result = "驳回失败，图斑尚未提交，不能驳回";
				}else {
					// The count grows by one, e.g. 0 becomes 1.
					int newRejectCount = rejectCount != null ? rejectCount : 0;
					// 查询业务定义的打回类型
					TbtskRejectDef rejectDef = tbtskRejectDefService.selectByTaskId(taskId);
					if(rejectDef != null && rejectDef.getRejectType() != null) {
						// 判断是否能打回
						if(rejectDef.getRejectType().equals(RejectTypeEnum.DO_NOTHING.getCode())) {
							// 不支持打回直接提示
							result = "驳回失败，此任务不支持驳回";
						}else {
							// 更新字段值
			    			HashMap<String, Object> updateMap = new HashMap<String, Object>();
			    			updateMap.put("f_reject_status", 1);
			    			updateMap.put("f_reject_count", newRejectCount + 1); 
			    			updateMap.put("f_review_stage", ReviewStageEnum.OPERATOR_VERIFY.getCode());
			    			updateMap.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
			    			// f_isfinish 1 is what checkRejectFinishPermission reads to refuse a
			    			// second finish-reject.
			    			updateMap.put("f_isfinish", 1);
							updateMap.put("f_updatetime", System.currentTimeMillis());
			    			int row = dataBizService.updateData(tbtskObjectinfo.getfTablename(), updateMap, "f_id='" + (tbId == null ? null : tbId.replace("'", "''")) + "'");

			    			// The reject record, and then the notice to the submitter, follow only
			    			// when exactly one row was updated.
			    			if(row == 1) {
			    				// 保存图班驳回记录
			    				TbtskRejectRecord rejectRecord = this.saveRejectRecord(taskId, userId, remark, "县级驳回，办结。" + description, userName, stepName, tbId, reviewStage, ReviewStageEnum.OPERATOR_VERIFY.getCode());
			    				
			    				String receiverUserId = submitUserId;
			    				JSONArray id2RejectIdArray = new JSONArray();
								id2RejectIdArray.add(rejectRecord.getTbid() + ":" + rejectRecord.getId());
								// 给APP发送驳回消息
			    				if(receiverUserId != null  ) {
									sendRejectMessageToAPPByPlatform(Arrays.asList(tbId.split(",")), userId, Arrays.asList(receiverUserId.split(",")),  "县级驳回，办结。"+description, remark, id2RejectIdArray, tbtskObjectinfo, taskId, tskTaskBiz, xzqdmsys);
								}
								result = "退回成功";
			    			}else {
			    				result = "驳回失败";
			    			}
						}
		        	}else {
		        		result = "驳回失败，此任务不未配置打回类型，请联系管理员";
		        	}
				}
			}
		}
    	return result;
    }
	
	@Override
	public Map checkRejectFinishPermission(String taskId, String tbId, Long userId) {
		// The checks run in order: task, table, record, submitted status, not already finished,
		// auditor role on the task, audit areas at level 3, then queryPermissionByFilter. Each
		// failure returns with hasPermission false and an error.
		Map resultMap = new HashMap<String, Object>();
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

		List<String> fieldNameList = this.getAuditFieldNameCollection();
		
		if(!fieldNameList.contains("f_isfinish")) {
			fieldNameList.add("f_isfinish");
		}
		
		Map data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", "'" + (tbId == null ? null : tbId.replace("'", "''")) + "'");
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

		// A missing f_isfinish reads as 0, i.e. not finished.
		Integer finish = MapUtils.getInteger(data, "f_isfinish", 0); // 定义该任务的节点完成，1：完成
    	if(status == null || status < TbStatusEnum.WAITING_VERIFY.getCode()) {
			resultMap.put("hasPermission", false);
			resultMap.put("error", "未提报，不能审核");
            return resultMap;
		}
    	// 上节点已经回退，其他节点不能回退
		if(finish.equals(1)){
			resultMap.put("hasPermission", false);
			resultMap.put("error", "已经回退，不能重复回退");
            return resultMap;
		}
    	List<Integer> userRoleList = this.getUserRole(taskId, userId);

    	// 登录人没有角色，不能回退
    	if(GutilCollection.isEmpty(userRoleList)) {
    		resultMap.put("hasPermission", false);
			resultMap.put("error", "非审核人员，不能回退");
            return resultMap;
    	}
    	
    	// 非审核人员，不能回退
    	long size = userRoleList.stream().filter(role->role.equals(UserRoleEnum.AUDITOR.getCode())).count();
    	if(size <= 0) {
    		resultMap.put("hasPermission", false);
			resultMap.put("error", "非审核人员，不能回退");
            return resultMap;
    	}

		//获取当前登陆人审核的区县级区域
		List<TbtskUserAuditArea> auditAreas = tbtskUserAuditAreaService.listAuditAreas(taskId,String.valueOf(userId), (short) 3);
		if(GutilCollection.isEmpty(auditAreas)) {
			resultMap.put("hasPermission", false);
			resultMap.put("error", "非区县审核人员，不能回退");
			return resultMap;
		}
    	
		// 判断登陆人和图斑区域是否匹配
		Map permissionMap = queryPermissionByFilter(taskId, tbId, userId, xzqdm, status, reviewStage, rejectCount, rejectStatus);
		// The permission map's keys overwrite resultMap's, so its hasPermission decides the
		// outcome; a null map leaves hasPermission false.
		if(permissionMap != null) {
			Iterator it = permissionMap.keySet().iterator();
			while(it.hasNext()) {
				Object key = it.next();  
				resultMap.put(key.toString(), permissionMap.get(key));
			}
		}
    	
    	return resultMap;
	}

	@Override
	public Map<String, Short> getBizAreaAndLevel(String taskId, Long userId, Integer role) {
		// Levels are assigned as 1 to 0, a code ending in 0000 to 1, one ending in 00 to 2, and
		// any other to 3, e.g. 130000, 130100 and 130102 give 1, 2 and 3. Creators use their user
		// areas, operators their land-user areas, and the other roles their task areas with stored
		// levels.
		Map<String, Short> map = new HashMap<>();
		if (role == UserRoleEnum.CREATOR.getCode()) {
			List<String> areaLists = landUserService.queryUserAreas(userId);
			if (!GutilCollection.isEmpty(areaLists)) {
				for (String area : areaLists) {
					if (area.equals("1")) {
						map.put(area,(short) 0);
					} else if (area.endsWith("0000")) {
						map.put(area,(short) 1);
					} else if (area.endsWith("00")) {
						map.put(area,(short) 2);
					} else {
						map.put(area,(short) 3);
					}
				}
			}

		}else if (role == UserRoleEnum.MANAGER.getCode()) {
			List<TbtskUserManageArea> list = tbtskUserManageAreaService.listManageAreas(taskId,userId.toString());
			// Collectors.toMap throws IllegalStateException if the same region code appears twice
			// in the list.
			map = list.stream().collect(Collectors.toMap(TbtskUserManageArea::getRegioncode, TbtskUserManageArea::getLevel));
		}else if (role == UserRoleEnum.AUDITOR.getCode()) {
			List<TbtskUserAuditArea> list = tbtskUserAuditAreaService.listAuditAreas(taskId,userId.toString());
			map = list.stream().collect(Collectors.toMap(TbtskUserAuditArea::getRegionCode, TbtskUserAuditArea::getLevel));
		}else if (role == UserRoleEnum.REVIEWER.getCode()) {
			List<TbtskUserReviewArea> list = tbtskUserReviewAreaService.listReviewAreas(taskId,userId.toString());
			map = list.stream().collect(Collectors.toMap(TbtskUserReviewArea::getRegionCode, TbtskUserReviewArea::getLevel));
		}else if (role == UserRoleEnum.OPERATOR.getCode()) {
			List<String> areaLists = landUser2AreaRepository.queryAreas(userId);
			if (!GutilCollection.isEmpty(areaLists)) {
				for (String area : areaLists) {
					if (area.equals("1")) {
						map.put(area,(short) 0);
					} else if (area.endsWith("0000")) {
						map.put(area,(short) 1);
					} else if (area.endsWith("00")) {
						map.put(area,(short) 2);
					} else {
						map.put(area,(short) 3);
					}
				}
			}
		}
		return map;
	}


	@Override
	public HashMap<Integer, Map<String, Short>> queryUserRoleAndRegionCodeOfTaskSC(String taskId, Long userId) {
		// Groups the user's areas by role for this task; rows with the same role merge their maps,
		// later levels overwriting earlier ones for the same code, and roles whose map is empty
		// are left out.
		HashMap<Integer, Map<String, Short>> result = new HashMap<>();
		List<UserBiz2> userBiz2List = userBiz2Repository.findByUserId(userId);
		if(!GutilCollection.isEmpty(userBiz2List)){
			for(UserBiz2 userBiz2 : userBiz2List){
				if(StringUtils.isNotBlank(userBiz2.getBizId()) && userBiz2.getBizId().equalsIgnoreCase(taskId)
						&& userBiz2.getRole() != null){

					Map<String, Short> map = getBizAreaAndLevel(taskId,userId,userBiz2.getRole());
					if(MapUtil.isNotEmpty(map)){
						if(result.containsKey(userBiz2.getRole())){
							//角色相同，合并区域
							Map<String, Short> oldList = result.get(userBiz2.getRole());
							if(MapUtil.isNotEmpty(oldList)){
								oldList.putAll(map);
								result.put(userBiz2.getRole(), oldList);
							}else{
								result.put(userBiz2.getRole(), map);
							}
						}else{
							result.put(userBiz2.getRole(), map);
						}
					}
				}
			}
		}
	
		return result;
	}

    /**
     * 查询地类图斑状态
     */
	@Override
	public TbStatusEnum queryTbStatus(String taskId, String tbId, String childTbId, Long userId) {
		// A missing task, table, record or child row, or a null status, all read as INIT, so INIT
		// covers both missing and unsubmitted records.
		TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
		if(null == tskTaskBiz) {
			return TbStatusEnum.INIT;
		}
		
		TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
		if(null == tbtskObjectinfo) {
			return TbStatusEnum.INIT;
		}

		List<String> fieldNameList = this.getAuditFieldNameCollection();

		Map data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", "'" + (tbId == null ? null : tbId.replace("'", "''")) + "'");
		if(null == data) {
			return TbStatusEnum.INIT;
		}
		// 有子图斑且拆分表存在时，查询拆分表数据
		if(org.apache.commons.lang3.StringUtils.isNotBlank(childTbId)){
			if(org.apache.commons.lang3.StringUtils.isNotBlank(tbtskObjectinfo.getSplitTableName()) && dataBizService.isExistTableName(tbtskObjectinfo.getSplitTableName())){
				data = dataBizService.selectFieldByID(tbtskObjectinfo.getSplitTableName(), fieldNameList, "f_id", "'" + childTbId.replace("'", "''") + "'");
				if(null == data) {
					return TbStatusEnum.INIT;
				}
			}

		}



		Integer status = MapUtils.getInteger(data, "f_status", null);
    	if(status != null) {
    		return TbStatusEnum.getEnum(status);
    	}
		return TbStatusEnum.INIT;
	}
}
