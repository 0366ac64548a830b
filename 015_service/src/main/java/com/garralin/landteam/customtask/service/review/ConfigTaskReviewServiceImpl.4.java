package com.garralin.landteam.customtask.service.review;

import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.repository.task.TbtskApproveRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskRejectRecordRepository;
import com.garralin.landteam.customtask.servface.review.ConfigTaskReviewService;
import com.garralin.landteam.customtask.servface.task.TbtskRejectDefService;
import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;
import com.garralin.landteam.customtask.task.entity.TbtskRejectRecord;
import com.garralin.landteam.customtask.util.FlowFilterUtil;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.model.base.enm.ReviewStageEnum;
import com.garralin.landteam.landcloud.core.model.base.enm.TbStatusEnum;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.repository.user.LandUser2AreaRepository;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.service.pub.impl.SystemConfigCacheService;
import com.gw.base.util.GutilCollection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import org.apache.commons.lang3.ArrayUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

/**
 * Decides whether a user may act on a record at its current step of the task's configured audit
 * flow. It uses approval and reject records and each step's user filter SQL.
 */
@Service
public class ConfigTaskReviewServiceImpl implements ConfigTaskReviewService {

    @Resource
    SysConfigService sysConfigService;
    @Resource
    SystemConfigCacheService systemConfigCacheService;
    @Resource
    JdbcTemplate jdbcTemplate;
    @Resource
    TbtskApproveRecordRepository tbtskApproveRecordRepository;
    @Resource
    LandUser2AreaRepository landUser2AreaRepository;
    @Resource
    TbtskRejectRecordRepository tbtskRejectRecordRepository;
    @Resource
    TbtskRejectDefService tbtskRejectDefService;

    /**
     * "1" to "5" map to stage codes 97, 95, 93, 92 and 91 in that order, and anything else, null
     * included, gives 101.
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
        // A blank task id or an empty audit flow gives null.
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

        // Steps are matched by name, ignoring case. The first step has no predecessor in the list,
        // so a synthetic operator verification step with index -1 is returned, carrying the
        // current step's containReview. No match gives null, and currentStep must not be null.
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

    /**
     * A rejectStatus of null or 0 follows the normal approval path, where validateFlowStage may
     * return null. A value of 1 is checked against the latest reject record. Any other value, 2
     * included, returns hasPermission false.
     */
    private Map queryPermissionByFilter(String taskId, String tbId, Long userId
            , String dataRegionCode, Integer status, Integer reviewStage, Integer rejectCount, Integer rejectStatus) {
        // The map always carries hasPermission, which stays false until a user matches.
        Map resultMap = new HashMap();
        resultMap.put("hasPermission", false);
        //0：未驳回；1：已驳回；2：驳回后重新提交
        if (rejectStatus == null || rejectStatus.equals(0)) {
            List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
            if (flowSteps == null || flowSteps.size() == 0) {
                return resultMap;
            }

            if (StringUtils.isBlank(dataRegionCode) || status == null || reviewStage == null) {
                return resultMap;
            }
            resultMap = validateFlowStage(taskId, tbId, userId, dataRegionCode, status, reviewStage, rejectCount, resultMap, flowSteps);
        } else if (rejectStatus.equals(1)) {
            // The check goes on only while the record sits at the stage it was rejected to. A
            // reject back to operator verification ends it here.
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
                    boolean hasReview = containsReviewStep(flowSteps);
                    boolean isFirstStage = false;  //当前步骤是否是流程的第一个步骤
                    // Only one step is checked, because the loop returns after the user check
                    // whether or not the user matched. That step is the first flow step when the
                    // record is at the flow's first stage. Otherwise it is the step after the one
                    // whose post_stage equals reviewStage, or that step itself when it is the
                    // last.
                    for (int j = 0; j < flowSteps.size(); j++) {
                        FlowStep flowStep = flowSteps.get(j);
                        if (!hasReview) {
                            isFirstStage = reviewStage.equals(reviewStageEnum.getCode());
                        } else {
                            isFirstStage = reviewStage.equals(reviewStageEnum.getCode()) && status.equals(TbStatusEnum.WAITING_VERIFY);
                        }
                        //当前步骤的next step
                        if (isFirstStage || reviewStage.toString().equals(flowStep.getPost_stage())) {
                            if (isFirstStage) {
                                flowStep = flowSteps.get(0);
                            } else {
                                //当前步骤非最后节点
                                if (j < flowSteps.size() - 1) {
                                    flowStep = flowSteps.get(j + 1);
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
                                        // With a review step in the flow, the first step reports
                                        // its own name as the previous step. Without one it
                                        // reports operator verification.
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

        // Steps are matched against the enum's name. The first step's predecessor is
        // OPERATOR_VERIFY, and otherwise the stage is read from the preceding step's pre_stages.
        // No match gives null.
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

        // The last step yields OVER_VERIFY, and any other match takes the stage from the matched
        // step's own pre_stages. No match gives null.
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
        // Each stage code maps to the step names of one level. Waiting-verify and verify-failed
        // statuses pick the 审核 step, and waiting-review and review-failed statuses pick the 复核
        // step. At code 90 both groups resolve to the first flow step, and any other status
        // resolves to "作业员核实", which is found only if the flow has a step of that name. An unknown
        // code or status leaves the name blank and gives null.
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
        if (!GutilCollection.isEmpty(flowSteps) && StringUtils.isNotBlank(stepName)) {
            for (FlowStep flowStep : flowSteps) {
                if (flowStep.getName().equalsIgnoreCase(stepName)) {
                    return flowStep;
                }
            }
        }
        return null;
    }

    /**
     * Returns resultMap with hasPermission true, the step details and the reject settings when
     * userId is among the users selected by the current step's filter. It returns the map
     * unchanged (hasPermission false) when the step's status or stage filter rejects the record.
     * It returns null when no step has the computed index or the user is not in the list, so
     * callers must handle both results.
     */
    public Map validateFlowStage(String taskId, String tbId, Long userId, String dataRegionCode, Integer status, Integer stage, Integer rejectCount, Map resultMap, List<FlowStep> flowSteps) {
        List<String> userRegions = landUser2AreaRepository.queryAreas(userId);   //登录用户区域
        //获取最新审批数据
        TbtskApproveRecord latestRecord = tbtskApproveRecordRepository.queryNotRevokedTopOne(taskId, tbId, rejectCount);
        // The step to check comes from the latest non-revoked approval for this reject round, and
        // with no record the flow starts at step index 0. For the task set in scgtyBizId the
        // record's next step is used whatever the option. Otherwise option 1 (approve) moves to
        // the next step, option 2 (return) stays at the record's own step index, and option 3
        // counts only for the task set in ynbgdcBizId.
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
            step = 0;
        }
        for (int j = 0; j < flowSteps.size(); j++) {
            FlowStep flowStep = flowSteps.get(j);
            if (step.equals(flowStep.getIndex())) {
                //验证状态
                String statusFilter = flowStep.getPre_status();
                // A blank pre_status or pre_stages lets any value through. Otherwise the value
                // must appear in the comma list as its exact decimal string, so "1,3" accepts 3
                // but not 13.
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
                // The record's region code is cut to this step's level before the user query is
                // built.
                dataRegionCode = processRegionCode(dataRegionCode, flowStep.getName());
                // The user must have at least one area, and the first one is passed to the filter
                // SQL. Each returned row needs a numeric f_userid because it is parsed with
                // Long.parseLong.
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
                                // The first step has no predecessor in the flow, so the operator
                                // verification name is reported.
                                resultMap.put("preStepName", "作业员核实");
                            }

                            //流程定义得支持驳回或支持单阶段退回
                            TbtskRejectDef rejectDef = tbtskRejectDefService.selectByTaskId(taskId);
                            // A reject type of 0 turns rejection off, and any other value sets
                            // canReject and is passed on as rejectType. Without a definition
                            // canReject is false and rejectType is absent.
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
        return null;
    }

    /**
     * Cuts a region code to the prefix for the level named in the step. For "110105001002": 村级
     * keeps it whole, 乡镇 gives "110105001", 区县 "110105", 市级 "110100", 省级 "110000" and 国家 "1". A
     * blank code gives "" and an unknown name returns the code unchanged. The code needs at least
     * 9 characters for 乡镇, 6 for 区县, 4 for 市级 and 2 for 省级, or substring throws. A null name
     * throws when the code is not blank.
     */
    public String processRegionCode(String dataRegionCode, String name) {
        String result = "";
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
     * Strips trailing "00" two characters at a time, so "110100" gives "1101", "110000" gives "11"
     * and "1000" gives "10". A null argument throws.
     */
    private String processApproveRegionCode(String xzqdm) {
        //逐对去除结尾的"00"
        while (xzqdm.endsWith("00")) {
            xzqdm = xzqdm.substring(0, xzqdm.length() - 2);
        }
        return xzqdm;
    }

}
