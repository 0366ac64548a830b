package com.garralin.landteam.customtask.service.review;
import com.garralin.landteam.customtask.pub.dto.ApproveRecordDTO;
import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.repository.task.TbtskApproveRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskAuditAssignRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TbtskRejectRecordRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.review.ConfigTaskReviewService;
import com.garralin.landteam.customtask.servface.task.TbtskRejectDefService;
import com.garralin.landteam.customtask.servface.task.TbtskRevokeRecordService;
import com.garralin.landteam.customtask.servface.task.TbtskUserAuditAreaService;
import com.garralin.landteam.customtask.task.enm.UserRoleEnum;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskAuditAssignRecord;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;
import com.garralin.landteam.customtask.task.entity.TbtskRejectRecord;
import com.garralin.landteam.customtask.task.entity.TbtskRevokeRecord;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.garralin.landteam.customtask.util.FlowFilterUtil;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.model.base.enm.ReviewStageEnum;
import com.garralin.landteam.landcloud.core.model.base.enm.TbStatusEnum;
import com.garralin.landteam.landcloud.core.repository.user.LandUser2AreaRepository;
import com.gw.base.util.GutilAssert;
import com.gw.base.util.GutilCollection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

@Service
public class ConfigTaskReviewServiceImpl implements ConfigTaskReviewService {
    //region 服务注入

    //region jdbcTemplate

    @Resource
    JdbcTemplate jdbcTemplate;

    //endregion

    //region tbtskApproveRecordRepository

    @Resource
    TbtskApproveRecordRepository tbtskApproveRecordRepository;

    //endregion

    //region dataBizService

    @Resource
    DataBizService dataBizService;

    //endregion

    //region tbtskAuditAssignRecordRepository

    @Resource
    TbtskAuditAssignRecordRepository tbtskAuditAssignRecordRepository;

    //endregion

    //region landUser2AreaRepository

    @Resource
    LandUser2AreaRepository landUser2AreaRepository;

    //endregion

    //region tbtskRejectRecordRepository

    @Resource
    TbtskRejectRecordRepository tbtskRejectRecordRepository;

    //endregion

    //region userBiz2Repository

    @Resource
    UserBiz2Repository userBiz2Repository;

    //endregion

    //region tbtskRejectDefService

    @Resource
    TbtskRejectDefService tbtskRejectDefService;

    //endregion

    //region tskTaskBizRepository

    @Resource
    TskTaskBizRepository tskTaskBizRepository;

    //endregion

    //region tbtskObjectinfoRepository

    @Resource
    TbtskObjectinfoRepository tbtskObjectinfoRepository;

    //endregion

    //region tbtskUserAuditAreaService
    @Resource
    TbtskUserAuditAreaService tbtskUserAuditAreaService;
    //endregion

    //region tbtskRevokeRecordService

    @Resource
    TbtskRevokeRecordService tbtskRevokeRecordService;

    //endregion

    //endregion

    //优先角色
    private UserRoleEnum getUserRoleWithPriority(String taskId, Long userId, Integer priorityRole) {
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
                if (rejectRecord.getTargetStage().equals(ReviewStageEnum.OPERATOR_VERIFY.getCode())) {
                    ApproveRecordDTO approveRecord = convertRejectRecord2ApproveRecordDTO(rejectRecord);
                    resultList.add(approveRecord);
                }
            }
        }
        return resultList;
    }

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

        if (null == status || status.intValue() < TbStatusEnum.WAITING_VERIFY.getCode()) {
            //未提报，不能审核
            resultMap.put("hasPermission", false);
            resultMap.put("error", "未提报，不能审核");
            return resultMap;
        }
        if (reviewStage != null && reviewStage.equals(ReviewStageEnum.OVER_VERIFY.getCode())) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "审核已结束，不能审核");
            return resultMap;
        }

        FlowStep currentStep = getStepByReviewStageAndStatus(taskId, ReviewStageEnum.getEnum(reviewStage.intValue()), TbStatusEnum.getEnum(status.intValue()));
        if (currentStep == null) {
            resultMap.put("hasPermission", false);
            resultMap.put("error", "审核已结束，不能审核");
            return resultMap;
        }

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

            List<TbtskUserAuditArea> userReviewAreas = tbtskUserAuditAreaService.listAuditAreasByRegion(taskId, userId.toString(), processApproveRegionCode(xzqdm) + "%");


            boolean flag = false;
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
            List<String> userRegions = landUser2AreaRepository.queryAreas(userId);
            String userSql = FlowFilterUtil.filterUserSql(filter, userRegions.get(0), xzqdm, taskId);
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


}
