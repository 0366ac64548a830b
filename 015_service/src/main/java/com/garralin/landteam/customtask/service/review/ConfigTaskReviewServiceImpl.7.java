package com.garralin.landteam.customtask.service.review;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;
import com.garralin.landteam.customtask.repository.task.TbtskApproveRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFlowDefRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TbtskRejectRecordRepository;
import com.garralin.landteam.customtask.repository.task.TskAssignRecordRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.review.ConfigTaskReviewService;
import com.garralin.landteam.customtask.servface.task.TbtskRevokeRecordService;
import com.garralin.landteam.customtask.service.task.TaskNoticeNewService;
import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.task.enm.RejectTypeEnum;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskFlowDef;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskRejectRecord;
import com.garralin.landteam.customtask.task.entity.TbtskRevokeRecord;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.bean.MapUtil;
import com.garralin.landteam.landcloud.core.model.base.enm.ReviewStageEnum;
import com.garralin.landteam.landcloud.core.model.base.enm.TbStatusEnum;
import com.garralin.landteam.landcloud.core.servface.user.UserNameService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.base.util.GutilCollection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConfigTaskReviewServiceImpl implements ConfigTaskReviewService {

    @Resource
    TbtskFlowDefRepository tbtskFlowDefRepository;

    @Resource
    TbtskApproveRecordRepository tbtskApproveRecordRepository;

    @Resource
    DataBizService dataBizService;

    @Resource
    TbtskRejectRecordRepository tbtskRejectRecordRepository;

    @Autowired
    TskAssignRecordRepository tskAssignRecordRepository;

    @Resource
    TskTaskBizRepository tskTaskBizRepository;

    @Resource
    TbtskObjectinfoRepository tbtskObjectinfoRepository;

    @Resource
    TbtskRevokeRecordService tbtskRevokeRecordService;

    @Resource
    UserNameService userNameService;

    @Autowired
    TaskNoticeNewService taskNoticeNewService;

    /**
     * Builds one reject record from the arguments and returns the persisted entity.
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

        String content = String.format("【任务图斑打回通知】。任务名称：" + tableInfo.getfTablealias() + "；打回了%s个图斑", ids.size());
        if (StringUtils.isNotBlank(description)) {
            content += "  原因：" + description + "";
        }
        if (StringUtils.isNotBlank(remark)) {
            content += "  备注：" + remark;
        }

        List<String> alias = new ArrayList<>();
        // An assignee is notified once per rejected id they are assigned to. An assignee of
        // several ids therefore gets several notices, each listing all ids.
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
                        // The count comes from the reject-id array, not from ids, so the two can
                        // differ.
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

    /**
     * xzqdmsys must hold at least 6, 9 or 12 characters for granularity 3 (or unset/other), 4 and
     * 5, or substring throws StringIndexOutOfBoundsException. For example, granularity 4 on a
     * 12-character code keeps its first 9 characters.
     */
    private String converXzqdmsysByGr(TskTaskBiz task, String xzqdmsys) {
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
        ReviewStageEnum targetStage = null;
        TbStatusEnum targetStatus = null;

        if (rejectType.equals(RejectTypeEnum.TO_OPERATOR.getCode())) {
            targetStage = ReviewStageEnum.OPERATOR_VERIFY;
            targetStatus = TbStatusEnum.SUBMIT;
        } else if (rejectType.equals(RejectTypeEnum.TO_PREVIOUS_STAGE.getCode())) {
            String preStep = getRejectPreStep(taskId, currentStepName);
            // The current step is the first audit step or is not found in the flow, so the reject
            // goes straight to the operator.
            if ("作业员提报阶段".equals(preStep)) {
                targetStage = ReviewStageEnum.OPERATOR_VERIFY;
                targetStatus = TbStatusEnum.SUBMIT;
            } else {
                JSONObject preStepJsonObj = JSONObject.parseObject(preStep);
                if (preStepJsonObj != null) {
                    // Reject to the previous stage looks two steps back. A patch in the current
                    // step arrived with the post values of the previous step, so returning it to
                    // the previous step needs the post values of the step before that.
                    String preTwoStep = getRejectPreStep(taskId, preStepJsonObj.get("name").toString());
                    // When the previous step is the first audit step, nothing precedes it, so the
                    // patch returns to the flow's first stage as WAITING_VERIFY.
                    if ("作业员提报阶段".equals(preTwoStep)) {
                        ReviewStageEnum reviewStageEnum = getFirstStageOfFlow(taskId);
                        targetStage = reviewStageEnum;
                        targetStatus = TbStatusEnum.WAITING_VERIFY;
                    } else {
                        // The target is the state a patch enters after the step two back, which is
                        // the state it held on arriving at the previous step. If post_stage or
                        // post_status is missing or blank, that half of the pair stays null.
                        JSONObject preTwoStepJsonObj = JSONObject.parseObject(preTwoStep);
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
            // Unknown step names fall back to the operator. A blank target name or an unrecognised
            // reject type leaves both halves of the pair null.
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
        // Returns this sentinel when there is no audit flow, its steps are null, stepName matches
        // no step, or stepName is the first step. Otherwise it returns the raw JSON text of the
        // step before the match, which callers tell apart by comparing against the sentinel.
        String result = "作业员提报阶段";

        List<TbtskFlowDef> flowDefs = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, FlowTypeEnum.AUDIT.getCode());
        if (!GutilCollection.isEmpty(flowDefs)) {
            // Only the first audit flow definition is consulted.
            TbtskFlowDef flowDef = flowDefs.get(0);
            if (flowDef.getSteps() == null) {
                return result;
            }
            JSONArray stepsJsonArray = JSONArray.parseArray(flowDef.getSteps(), new Feature[0]);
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

    /**
     * The approve-record save and the revoke-record insert roll back together if a runtime
     * exception escapes this method.
     */
    @Override
    @Transactional
    public Pair<Boolean, String> revoke(String taskId, String tbId, String childTbId, Integer auditType, String remark, String stepName, Long userId) {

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
        // The id is embedded as a quoted SQL literal. Doubling single quotes keeps an apostrophe
        // inside the id from closing the literal.
        Map data = dataBizService.selectFieldByID(objectInfo.getfTablename(), fieldNameList, "f_id", "'" + org.apache.commons.lang3.StringUtils.replace(tbId, "'", "''") + "'");
        if (null == data) {
            return Pair.of(false, "图斑不存在");
        }
        Map childData = new HashMap<>();
        if (org.apache.commons.lang3.StringUtils.isNotBlank(childTbId) && org.apache.commons.lang3.StringUtils.isNotBlank(objectInfo.getSplitTableName())
                && dataBizService.isExistTableName(objectInfo.getSplitTableName())) {
            childData = dataBizService.selectFieldByID(objectInfo.getSplitTableName(), fieldNameList, "f_id", "'" + org.apache.commons.lang3.StringUtils.replace(childTbId, "'", "''") + "'");
            // An empty result for the child id is reported the same way as a missing parent patch.
            if (childData.size() == 0) {
                return Pair.of(false, "图斑不存在");
            }
        }

        //流程节点不存在
        List<FlowStep> flowSteps = getAuditFlowSteps(taskId);
        if (GutilCollection.isEmpty(flowSteps)) {
            return Pair.of(false, "审核流程节点不存在");
        }

        // When a child patch was loaded, its status, stage and reject count take precedence over
        // the parent's.
        Integer status = MapUtils.getInteger((childData.size() > 0 ? childData : data), "f_status", null);
        Integer reviewStage = MapUtils.getInteger((childData.size() > 0 ? childData : data), "f_review_stage", null);
        // A null reject count becomes 0 before it is used to pick the latest approve record.
        Integer rejectCount = MapUtils.getInteger((childData.size() > 0 ? childData : data), "f_reject_count", 0);
        boolean hasReview = containsReviewStep(flowSteps);

        TbtskApproveRecord record = tbtskApproveRecordRepository.queryLatestApproveRecord(taskId, org.apache.commons.lang3.StringUtils.isNotBlank(childTbId) ? childTbId : tbId, rejectCount);
        // Only an existing record that is not yet revoked (flag null or 0) can be revoked. Setting
        // the flag to 1 makes a second revoke of the same record return 撤回失败.
        if (record != null && (record.getIsRevoked() == null || record.getIsRevoked().equals(0))) {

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

            // The child id is passed only when child data was found, so the update goes to the
            // split table for a child and to the main table otherwise.
            updateTbStatusAndReviewStage(taskId, tbId, (childData.size() > 0 ? childTbId : null), objectInfo, flowSteps, status, reviewStage, hasReview, record);

            // A child patch was rolled back. If the parent's stage read before the update is still
            // higher than the child's new stage, the parent is rolled back too. The child's status
            // and stage are reused here, so the parent's changes are worked out from the child's
            // values.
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
        for (int i = 0; i < flowSteps.size(); i++) {
            // Only the flow step matching the approve record's step index is rolled back. If no
            // step matches, nothing is written.
            if (record.getStepindex().equals(flowSteps.get(i).getIndex())) {
                Integer newStatus = null;
                Integer newReviewStage = null;
                // Revoking from WAITING_VERIFY moves the stage back to the previous step's
                // post_stage, or to the flow's first stage at index 0. The status becomes
                // WAITING_REVIEW when the flow has any review step.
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
                // Only fields that actually change are written. The approve time, in epoch
                // milliseconds, is stamped only when at least one of them changed.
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
     * A flow counts as having a review step when any step name contains 复核.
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
     * Returns null for a blank task id, when no flow of that type exists, or when the first flow's
     * steps are null. Only the first flow definition is parsed.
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
}
