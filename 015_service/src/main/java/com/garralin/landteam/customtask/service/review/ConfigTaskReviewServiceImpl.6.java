package com.garralin.landteam.customtask.service.review;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.repository.task.TbtskApproveRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.review.ConfigTaskReviewService;
import com.garralin.landteam.customtask.servface.task.TbtskRejectDefService;
import com.garralin.landteam.customtask.task.enm.RejectTypeEnum;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;
import com.garralin.landteam.customtask.task.entity.TbtskRejectRecord;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.util.FlowFilterUtil;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.model.base.enm.ReviewStageEnum;
import com.garralin.landteam.landcloud.core.model.base.enm.TbStatusEnum;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.gw.base.data.GwValidateException;
import com.gw.base.util.GutilCollection;
import java.security.InvalidParameterException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

/**
 * Review operations for configured tasks: queuing batch audits, checking whether a tile's latest
 * audit may be revoked, and rejecting tiles. Most outcomes come back as message text or a result
 * map, not as exceptions.
 */
@Service
public class ConfigTaskReviewServiceImpl implements ConfigTaskReviewService {

    @Resource
    SysConfigService sysConfigService;

    @Resource
    JdbcTemplate jdbcTemplate;

    @Resource
    TbtskApproveRecordRepository tbtskApproveRecordRepository;

    @Resource
    DataBizService dataBizService;

    @Resource
    TbtskRejectDefService tbtskRejectDefService;

    @Resource
    TskTaskBizRepository tskTaskBizRepository;

    @Resource
    TbtskObjectinfoRepository tbtskObjectinfoRepository;

    /**
     * Returns a fixed success text once the job is recorded. It does not report the outcome of the
     * audit itself. Tasks whose isApprove is null or 0 are refused.
     */
    public String submitSjApproveRecordBatch(String taskId, String tbIdFilter, Integer option, String description, String remark, Long userId, String approveUser) {
        String result = "批量审核成功";

        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if (tskTaskBiz.getIsApprove() == null || tskTaskBiz.getIsApprove().intValue() == 0) {
            return "该任务没有审核流程";
        }

        JSONObject params = new JSONObject();

        // "checkFilter" tells the job handler to pick tiles by tbIdFilter. The other batch method
        // uses "conditionFilter" with field conditions.
        params.put("filterType", "checkFilter");
        params.put("tbIdFilter", tbIdFilter);
        params.put("taskId", taskId);
        params.put("option", option);
        params.put("description", description);
        params.put("remark", remark);
        params.put("approveUser", approveUser);
        params.put("userId", userId);

        // This job type differs from the condition-based batch, so each kind of batch is told
        // apart when the recorded job is processed.
        addTaskRecord(params, userId, JobConstants.JOB_TYPE_CONFIG_TASK_AUDIT_BATCH_SJ, taskId);

        return result;
    }

    public String submitApproveRecordBatchByFilter(String taskId, Integer option, String description, String remark, Long userId, String approveUser, Integer type, String xzqdm, String fwbh, Integer jslx, String xfzt, String tjzt, Date startTime, Date endTime, String tbzt, String xmhj, String shfh, String sfdh, String ywzp) throws Exception {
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

    /**
     * Every key is preset, so callers always find them. "error" is added only when permission is
     * denied.
     */
    public Map canRevoke(String taskId, String tbId, String childTbId, Long userId) {
        Map resultMap = new HashMap();
        resultMap.put("hasPermission", false);
        resultMap.put("currentStage", "");
        resultMap.put("currentStatus", "");
        resultMap.put("stepIndex", "");
        resultMap.put("stepName", "");

        List<String> fieldNameList = getAuditFieldNameCollection();
        Map data = null;

        // Validation and lookup failures are turned into the "error" entry instead of being thrown
        // to the caller.
        try {
            if (StringUtils.isBlank(taskId)) {
                throw new InvalidParameterException("taskId");
            }

            TskTaskBiz tskTaskBiz = this.tskTaskBizRepository.findById(taskId).orElse(null);
            if (null == tskTaskBiz) {
                throw new GwValidateException();
            }

            // A null canRevoke counts as allowed. Only an explicit 0 blocks revoking.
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

        // A missing f_reject_count defaults to 0, so a tile that was never rejected still finds
        // its first-round record.
        Integer status = MapUtils.getInteger(data, "f_status", null);
        String xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
        Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
        Integer rejectStatus = MapUtils.getInteger(data, "f_reject_status", null);
        Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);

        // A status below WAITING_VERIFY, or a null status, means the tile was never submitted and
        // falls to the final else.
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
            // The lookup above uses the child id when one is given, else the parent id. It is
            // keyed by the current f_reject_count, so it ties the record to the present reject
            // round.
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
            // Only WAITING_VERIFY and WAITING_REVIEW pass. Every other status at or above
            // WAITING_VERIFY is refused.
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

            // Permission holds only if the user is among the users resolved by the filter of the
            // flow step whose index matches the latest record's step. That lookup is scoped to the
            // tile's region code.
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
                            // f_userid is read through its string form and parsed as a Long. A
                            // null userId never matches.
                            Long temUserId = Long.parseLong(userList.get(k).get("userid").toString());
                            if (temUserId.equals(userId)) {
                                resultMap.put("hasPermission", true);
                                return resultMap;
                            }
                        }
                    }
                }
            }

            // This is reached when no flow step matches the record's step index, or when the user
            // is not in the step's user list.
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
     * tbId is required even when a child is read. The split table is used only if childTbId is
     * non-blank, a split table name is set and that table exists; otherwise the parent table is
     * read by tbId.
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
            // Single quotes are doubled before the id is wrapped as a SQL literal. For example,
            // a'b becomes 'a''b'.
            data = dataBizService.selectFieldByID(tbtskObjectinfo.getSplitTableName(), fieldNameList, "f_id", "'" + org.apache.commons.lang3.StringUtils.replace(childTbId, "'", "''") + "'");
        } else {
            data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", "'" + org.apache.commons.lang3.StringUtils.replace(tbId, "'", "''") + "'");
        }

        return data;
    }

    /**
     * Rejects with the current time as the review time.
     */
    public String reject(String taskId, String tbId, String childTbId, Long userId, String remark, String description, String userName, String stepName, String result, String targetStepName) throws Exception {
        return reject(taskId, tbId, childTbId, userId, remark, description, userName, stepName, result, targetStepName, new Date());
    }

    /**
     * If the parent row is not found, or its status is null, the incoming result text is returned
     * unchanged. A status below WAITING_VERIFY is refused.
     */
    public String reject(String taskId, String tbId, String childTbId, Long userId, String remark, String description, String userName, String stepName, String result, String targetStepName, Date shsj) throws Exception {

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

        // The parent row is always read. childData stays an empty map unless a child row is
        // loaded, so size() > 0 is how later code detects a child.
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
                    // The child's count wins whenever child data was loaded, because it then
                    // defaults to 0 and is never null. For example, child 2 and parent 5 writes
                    // f_reject_count 3 to both rows.
                    int newRejectCount = childrejectCount != null ? childrejectCount.intValue() : (rejectCount != null ? rejectCount : 0);

                    TbtskRejectDef rejectDef = this.tbtskRejectDefService.selectByTaskId(taskId);
                    // A missing reject definition, or one with a null type, yields the "not
                    // configured" message. DO_NOTHING means the task forbids rejecting.
                    if (rejectDef != null && rejectDef.getRejectType() != null) {
                        if (rejectDef.getRejectType().equals(RejectTypeEnum.DO_NOTHING.getCode())) {
                            result = "打回失败，此任务不支持打回";
                        } else {
                            Pair<ReviewStageEnum, TbStatusEnum> targetStageAndStatus = null;

                            // When the "scgtyBizId" config value equals this taskId, ignoring
                            // case, the flow steps and the reject type's routing are bypassed and
                            // the target is fixed.
                            SysConfig sysConfig = sysConfigService.findOne("scgtyBizId");
                            if (sysConfig != null && sysConfig.getValue().equalsIgnoreCase(taskId)) {
                                //配置的业务打回后统一进入县级审核送审状态
                                targetStageAndStatus = Pair.of(ReviewStageEnum.COUNTY_VERIFY, TbStatusEnum.WAITING_VERIFY);
                            } else {
                                targetStageAndStatus = getRejectTargetStageAndStatus(taskId, rejectDef.getRejectType(), stepName, targetStepName);
                            }

                            // The child and the parent get the same update map. Setting
                            // f_reject_status to 1 is what canRevoke later checks to refuse
                            // revoking a rejected tile.
                            HashMap<String, Object> updateMap = new HashMap<>();
                            updateMap.put("f_reject_status", 1);
                            updateMap.put("f_reject_count", newRejectCount + 1);
                            updateMap.put("f_review_stage", targetStageAndStatus.getKey().getCode());
                            updateMap.put("f_status", targetStageAndStatus.getValue().getCode());
                            //此时修改更新时间，用于标识最近的更新状态
                            updateMap.put("f_updatetime", shsj.getTime());
                            // f_updatetime follows shsj, which the caller may supply, while
                            // f_approvetime is always the server clock at update time.
                            updateMap.put("f_approvetime", System.currentTimeMillis());
                            if (childData.size() > 0) { //存在子图斑时，先更新子图斑，必要时再更新母图斑
                                int row = this.dataBizService.updateData(tbtskObjectinfo.getSplitTableName(), updateMap, "f_id='" + safeChildTbId + "'");
                                int row1 = 0;
                                // The parent is rolled back only when its stage code is greater
                                // than the target stage code. Otherwise only the child moves and
                                // row1 stays 0.
                                if (reviewStage.intValue() > targetStageAndStatus.getKey().getCode()) {
                                    row1 = this.dataBizService.updateData(tbtskObjectinfo.getfTablename(), updateMap, "f_id='" + safeTbId + "'");
                                }

                                // A reject record is saved for the child only when exactly one
                                // child row changed. A second record is saved for the parent only
                                // if the parent row changed too. Both records use the parent's
                                // reviewStage as their source stage.
                                if (row == 1) {
                                    //构造打回记录表
                                    TbtskRejectRecord rejectRecord = saveRejectRecord(taskId, userId, remark, description, userName, stepName, childTbId, reviewStage, targetStageAndStatus.getKey().getCode(), shsj);

                                    if (row1 == 1) {
                                        //构造打回记录表
                                        rejectRecord = saveRejectRecord(taskId, userId, remark, description, userName, stepName, tbId, reviewStage, targetStageAndStatus.getKey().getCode(), shsj);

                                        //打回到填报阶段后，需要消息通知填报人员该图斑被打回了
                                        if (submitUserId != null && targetStageAndStatus.getKey().getCode() == ReviewStageEnum.OPERATOR_VERIFY.getCode()) {
                                            // The payload holds one "tbid:recordId" entry, taken
                                            // from the record saved last, which is the parent's.
                                            JSONArray id2RejectIdArray = new JSONArray();
                                            id2RejectIdArray.add(rejectRecord.getTbid() + ":" + rejectRecord.getId());
                                            // tbId and submitUserId are split on commas, so a
                                            // comma-separated list fans out to several tiles and
                                            // recipients.
                                            this.sendRejectMessageToAPPByPlatform(Arrays.asList(tbId.split(",")),
                                                    userId, Arrays.asList(submitUserId.split(",")),
                                                    description, remark, id2RejectIdArray,
                                                    tbtskObjectinfo, taskId, tskTaskBiz, xzqdmsys);
                                        }
                                    }

                                    result = "打回成功";
                                } else {
                                    // A child update that changed no row or several rows is
                                    // reported as a failure.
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
     * Saves a reject record stamped with the current time.
     */
    public TbtskRejectRecord saveRejectRecord(String taskId, Long userId, String remark, String description, String userName, String stepName, String id, Integer sourceStage, Integer targetStage) {
        return saveRejectRecord(taskId, userId, remark, description, userName, stepName, id, sourceStage, targetStage, new Date());
    }
}
