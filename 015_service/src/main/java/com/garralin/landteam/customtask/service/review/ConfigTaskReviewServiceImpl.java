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
import com.garralin.landteam.landcloud.core.model.base.enm.ReviewStageEnum;
import com.garralin.landteam.landcloud.core.model.base.enm.TbStatusEnum;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.repository.user.LandUser2AreaRepository;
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

@Service
public class ConfigTaskReviewServiceImpl implements ConfigTaskReviewService {
    private static final GiLoger log = GwLoger.getLoger();

    @Resource
    SysConfigService sysConfigService;

    @Resource
    SystemConfigCacheService systemConfigCacheService;

    @Resource
    TbtskFlowDefRepository tbtskFlowDefRepository;
    @Resource
    TbtsktaskLockRecordRepository tbtsktaskLockRecordRepository;
    @Resource
    JdbcTemplate jdbcTemplate;

    @Resource
    TbtskApproveRecordRepository tbtskApproveRecordRepository;

    @Resource
    TbtskSubmitReportRecordRepository tbtskSubmitReportRecordRepository;
    @Resource
    DataBizService dataBizService;

    @Resource
    TbtskAuditAssignRecordRepository tbtskAuditAssignRecordRepository;

    @Resource
    LandUser2AreaRepository landUser2AreaRepository;

    @Resource
    TbtskSyncRecordRepository tbtskSyncRecordRepository;

    @Resource
    TbtskRejectRecordRepository tbtskRejectRecordRepository;
    @Autowired
    TskAssignRecordRepository tskAssignRecordRepository;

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

    @Autowired
    TbtskJudgeMoveRecordRepository tbtskJudgeMoveRecordRepository;

    /**
     * 提报：多个图斑时生成批量提报任务，单个图斑时直接提报
     */
    @Override
    public String operatorSubmit(String taskId, String tbIds, String type, Long userId) {
        String result="提报成功";
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        GutilAssert.state(StringUtils.isNoneBlank(tbIds), "tbIds 参数不能为空.");
        boolean isBatch = tbIds.contains(",");
        if(isBatch){
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("filterType","checkFilter");
            jsonObject.put("userId",userId);
            jsonObject.put("tbIds", tbIds);
            addTaskRecord(jsonObject,userId,JobConstants.JOB_TYPE_CONFIG_TASK_SUBMIT_BATCH,taskId);
        }else{
            result = operatorSubmit(taskId, tbIds,  userId);
        }
        return result;
    }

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
         String result="";
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if (null == tskTaskBiz) {
            result="提报失败，业务不存在或已被删除";
            return result;
        }

        if(tskTaskBiz.getLockStatus()!=null && tskTaskBiz.getLockStatus()==1){
            throw new GwValidateException("提报失败任务已锁定，无法操作，请联系管理员进行解锁！");
        }

        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if (null == tbtskObjectinfo) {
            result="提报失败，业务数据表不存在或已被删除";
            return result;
        }

        List<TbtsktaskLockRecord> byTaskIdAndTbId = tbtsktaskLockRecordRepository.findByTaskIdAndTbId(taskId, tbId);
        if(byTaskIdAndTbId.size()>0){
            throw new GwValidateException("提报失败图斑已锁定，无法操作，请联系管理员进行解锁！");
        }
        Boolean isgdbhjc=false;
        String targetTaskId=null;
        List<String> tbIds = new ArrayList<>();
        SysConfig config = sysConfigService.findOne("gdbhjclz");
        if (config!=null){
             if (taskId.equals(JSONObject.parseObject(config.getValue()).get("疑似违法违规用地").toString())||taskId.equals(JSONObject.parseObject(config.getValue()).get("重点监测").toString())){
                 isgdbhjc=true;
             }

            targetTaskId =JSONObject.parseObject(config.getValue()).get("违法整改及抽查举证").toString();
        }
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
        Map data = dataBizService.selectFieldByID(tbtskObjectinfo.getfTablename(), fieldNameList, "f_id", "'" + safeTbId + "'");
        if (null == data ) {
            result="提报失败，图斑不存在";
            return result;
        }
        List<Map> childMap = new ArrayList<>();
        if(org.apache.commons.lang3.StringUtils.isNotBlank(tbtskObjectinfo.getSplitTableName())){
            childMap = dataBizService.queryAllData(tbtskObjectinfo.getSplitTableName(), fieldNameList, "f_splitedid = '" + safeTbId + "'");
        }

        if(childMap.size()>0){
            List<String> fields = tbtskFieldsRepository.getTbtskFieldsByTableid(tbtskObjectinfo.getfId()).stream().map(fieldRecord -> fieldRecord.getfFieldname()).collect(Collectors.toList());
            if(fields.contains("f_gdmjm_n1") && fields.contains("f_zyyjjbnt") && fields.contains("f_zsthxmjm")){
                BigDecimal bigDecimal = new BigDecimal("0");
                for (Map map : childMap) {
                    double gdmj = map.get("f_gdmjm_n1") != null && StringUtils.isNoneBlank(map.get("f_gdmjm_n1").toString()) ? Double.valueOf(map.get("f_gdmjm_n1").toString()) : 0;
                    double ntmj = map.get("f_zyyjjbnt") != null && StringUtils.isNoneBlank(map.get("f_zyyjjbnt").toString()) ? Double.valueOf(map.get("f_zyyjjbnt").toString()) : 0;
                    double hxmj = map.get("f_zsthxmjm") != null && StringUtils.isNoneBlank(map.get("f_zsthxmjm").toString()) ? Double.valueOf(map.get("f_zsthxmjm").toString()) : 0;
                    bigDecimal = bigDecimal.add(BigDecimal.valueOf(gdmj+ntmj+hxmj));
                }
                if(data.get("f_tbmj")!=null && StringUtils.isNoneBlank(data.get("f_tbmj").toString())){
                    if(bigDecimal.compareTo(new BigDecimal(data.get("f_tbmj").toString())) > 0){
                        throw new RuntimeException("子图斑耕地面积、基本农田面积、生态红线面积之和大于图斑面积");
                    };
                }else {
                    throw new RuntimeException("主图斑面积异常");
                }
            }
            Boolean isCheckChild = true;
            for (Map map : childMap) {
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
                String updateSql = "f_status= " + TbStatusEnum.WAITING_VERIFY.getCode() + " ,f_reject_status= 0 ,f_review_stage=" + reviewStage.getCode();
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
                            tbIds.add(tbId);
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


        try {
            // 内网任务提报成功后写入同步记录
            if(org.apache.commons.lang3.StringUtils.isNotBlank(tskTaskBiz.getSource())){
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
        }
        return result;
    }
}
