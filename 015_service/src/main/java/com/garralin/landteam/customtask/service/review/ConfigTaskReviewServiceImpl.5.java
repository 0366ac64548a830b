package com.garralin.landteam.customtask.service.review;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.repository.task.TbtskApproveRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskAuditAssignRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TbtskSyncRecordRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.review.ConfigTaskReviewService;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskSyncRecord;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.util.base.DateUtils;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.core.model.base.enm.ReviewStageEnum;
import com.garralin.landteam.landcloud.core.model.base.enm.TbStatusEnum;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.servface.user.UserNameService;
import com.garralin.landteam.landcloud.core.service.pub.impl.SystemConfigCacheService;
import com.gw.base.data.GwValidateException;
import com.gw.base.util.GutilCollection;
import com.gw.base.util.GutilStr;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Records audit and review decisions for task rows and moves each row's status and stage through
 * the configured flow steps. Split child rows and their parents are promoted along with it.
 */
@Service
public class ConfigTaskReviewServiceImpl implements ConfigTaskReviewService {
    @Resource
    SysConfigService sysConfigService;

    @Resource
    SystemConfigCacheService systemConfigCacheService;

    @Resource
    TbtskApproveRecordRepository tbtskApproveRecordRepository;

    @Resource
    DataBizService dataBizService;

    @Resource
    TbtskAuditAssignRecordRepository tbtskAuditAssignRecordRepository;

    @Resource
    TbtskSyncRecordRepository tbtskSyncRecordRepository;
    @Resource
    TskTaskBizRepository tskTaskBizRepository;
    @Resource
    TbtskObjectinfoRepository tbtskObjectinfoRepository;
    @Resource
    UserNameService userNameService;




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
            // Only a blank approver is filled in. With a null user id, or no name found, it stays
            // blank.
            Optional.ofNullable(userId)
                    .map(String::valueOf)
                    .map(userNameService::getUserNameByUserId)
                    .ifPresent(approveRecord::setApproveUser);
        }

        // The approver lookup above is guarded separately, so a null record only returns here,
        // after that step.
        if (approveRecord == null) return null;
        if (StringUtils.isBlank(approveRecord.getTaskid()))
            throw new IllegalArgumentException("taskId不能为空");

        SysConfig sysConfig = sysConfigService.findOne
                ("scgtyBizId");
        // Read once per call, with an empty default. It is only used by the option-3 rule below.
        String ynbgdcBizId = systemConfigCacheService.querySysConfig("ynbgdcBizId","");
        // Tasks whose id equals the scgtyBizId setting, ignoring case, take this path, which has
        // no split-table handling and no option-3 rule.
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
            // The reject count is copied from the row before saving, defaulting to 0 when the row
            // has none.
            approveRecord.setRejectCount(rejectCount != null ? rejectCount : 0);
            result = tbtskApproveRecordRepository.save(approveRecord);

            // The lookup runs after the save, so the list includes the record just stored. The
            // first entry's step index selects the matching flow step.
            List<TbtskApproveRecord> recordList = tbtskApproveRecordRepository.
                    findApproveRecordOrderByTime(approveRecord.getTaskid(), approveRecord.getTbid());
            if (!GutilCollection.isEmpty(recordList)) {
                Integer index = recordList.get(0).getStepindex();
                List<FlowStep> flowSteps = getAuditFlowSteps(approveRecord.getTaskid());
                if (GutilCollection.isEmpty(flowSteps)) {
                    // With no flow steps the record stays saved but the row's status and stage are
                    // not touched.
                    return result;
                }
                // Any step whose name contains 复核 switches the decision to the audit/review
                // alternation below.
                boolean hashReview = flowSteps.stream().filter(flowStep -> StringUtils.isNotBlank(flowStep.getName()) && flowStep.getName().contains("复核")).count() > 0;
                for (int i = 0; i < flowSteps.size(); i++) {
                    FlowStep flowStep = flowSteps.get(i);
                    if (index.equals(flowStep.getIndex())) {
                        String stage = flowStep.getPost_stage();
                        if (hashReview) {
                            // An even step index is handled as audit (审核) and an odd one as review
                            // (复核), e.g. step 2 is audit and step 3 is review. This split only
                            // applies when some step name contains 复核.
                            if (approveRecord.getStepindex() % 2 == 0) {//审核
                                if (approveRecord.getOption().equals(1)) {
                                    status = TbStatusEnum.WAITING_REVIEW.getCode();
                                    // post_stage must hold a number on this path. Integer.valueOf
                                    // throws NumberFormatException for a blank or non-numeric
                                    // value.
                                    reviewStage = Integer.valueOf(stage);
                                } else {
                                    status = TbStatusEnum.VERIFY_NOT_PASS.getCode();
                                }
                            } else {
                                if (approveRecord.getOption().equals(1)) {
                                    // A blank post_stage leaves the status and stage read from the
                                    // row unchanged.
                                    if (StringUtils.isNotBlank(stage)) {
                                        status = TbStatusEnum.WAITING_VERIFY.getCode();
                                        reviewStage = Integer.valueOf(stage);
                                    }
                                } else {
                                    status = TbStatusEnum.REVIEW_NOT_PASS.getCode();
                                }
                            }
                        } else {
                            // With no review step, a next step equal to the number of flow steps
                            // gives VERIFY_NOT_PASS, otherwise WAITING_REVIEW. The stage advances
                            // in both cases.
                            if (approveRecord.getNextstep() == flowSteps.size()) {
                                status = TbStatusEnum.VERIFY_NOT_PASS.getCode();
                            } else {
                                status = TbStatusEnum.WAITING_REVIEW.getCode();
                            }
                            reviewStage = Integer.valueOf(stage);
                        }

                        // Every decision resets f_reject_status to 0. f_updatetime is stored as
                        // epoch milliseconds.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("f_status", status);
                        map.put("f_review_stage", reviewStage);
                        map.put("f_reject_status", 0);
                        map.put("f_updatetime", System.currentTimeMillis());
                        //更新流程状态、状态、更新时间
                        dataBizService.updateData(tbtskObjectinfo.getfTablename(), map, "f_id=" + sqlLiteral(approveRecord.getTbid()));
                        // Only the first step whose index matches is applied.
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
            // Stays empty unless a child id is given and the split table is configured and exists.
            // Its size then chooses between the child path and the main-row path.
            Map childData = new HashMap();
            if (org.apache.commons.lang3.StringUtils.isNotBlank(approveRecord.getChildTbId()) && org.apache.commons.lang3.StringUtils.isNotBlank(tbtskObjectinfo.getSplitTableName()) && dataBizService.isExistTableName(tbtskObjectinfo.getSplitTableName())) {
                //镶嵌数据
                fieldNameList.add("f_splitedid");
                fieldNameList.add("f_pid");
                childData = dataBizService.selectFieldByID(tbtskObjectinfo.getSplitTableName(), fieldNameList, "f_id", sqlLiteral(approveRecord.getChildTbId()));
            }
            Integer status = MapUtils.getInteger(data, "f_status", null);
            Integer reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
            Integer rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
            if (childData.size() > 0) {
                status = MapUtils.getInteger(childData, "f_status", null);
                reviewStage = MapUtils.getInteger(childData, "f_review_stage", null);
                rejectCount = MapUtils.getInteger(childData, "f_reject_count", 0);
                // From here on the record, its saved copy and the history lookup refer to the
                // child row, not the main row.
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
                            // Without a review step, a pass goes to WAITING_VERIFY on this path,
                            // whereas the other path uses WAITING_REVIEW.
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
                        // Only this path also stamps f_approvetime.
                        map.put("f_approvetime", System.currentTimeMillis());
                        if (childData.size() > 0) {
                            dataBizService.updateData(tbtskObjectinfo.getSplitTableName(), map, "f_id=" + sqlLiteral(approveRecord.getChildTbId()));
                            if (approveRecord.getOption().equals(1)) {
                                String f_splitedid = MapUtils.getString(childData, "f_splitedid", "");
                                String f_pid = MapUtils.getString(childData, "f_pid", "");
                                // A non-blank f_pid means three levels: child split row, parent
                                // split row, then the main-table row named by f_splitedid. A blank
                                // f_pid goes straight from split row to main row.
                                if (org.apache.commons.lang3.StringUtils.isNotBlank(f_pid)) {//三级镶嵌，判断同级子数据和镶嵌父数据都通过了更新父数据
                                    // Counts rows with the same f_pid whose stage differs from the
                                    // new one or is null. The child updated just above already
                                    // matches, so zero means every sibling has reached this stage.
                                    Integer count = dataBizService.getCount(tbtskObjectinfo.getSplitTableName(), " f_pid =" + sqlLiteral(f_pid) + " and (f_review_stage <>'" + reviewStage + "' or  f_review_stage is null)");
                                    if (count == 0) {//都审核通过了
                                        // Each promoted row gets its own approval record, copied
                                        // from this one except id and tbid, so a new record is
                                        // written rather than the submitted one overwritten.
                                        dataBizService.updateData(tbtskObjectinfo.getSplitTableName(), map, "f_id=" + sqlLiteral(f_pid));
                                        TbtskApproveRecord parentApproveRecord = new TbtskApproveRecord();
                                        BeanUtils.copyProperties(approveRecord, parentApproveRecord, new String[]{"id", "tbid"});
                                        parentApproveRecord.setTbid(f_pid);
                                        tbtskApproveRecordRepository.save(parentApproveRecord);
                                        // Checks all split rows under the main row, including the
                                        // parent just updated. Only when none lag behind is the
                                        // main-table row promoted.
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
                            // The child path returns here, so it skips the assignment-record
                            // update and the sync record written below.
                            return result;
                        } else {
                            //更新流程状态、状态、审批时间
                            dataBizService.updateData(tbtskObjectinfo.getfTablename(), map, "f_id=" + sqlLiteral(approveRecord.getTbid()));
                            if (org.apache.commons.lang3.StringUtils.isNotBlank(tbtskObjectinfo.getSplitTableName()) && dataBizService.isExistTableName(tbtskObjectinfo.getSplitTableName())) {
                                //镶嵌数据
                                fieldNameList.add("f_splitedid");
                                fieldNameList.add("f_pid");
                                List<Map> childDatas = dataBizService.queryAllData(tbtskObjectinfo.getSplitTableName(), fieldNameList, "f_splitedid = " + sqlLiteral(approveRecord.getTbid()));
                                if (childDatas.size() > 0) {
                                    for (Map m : childDatas) {
                                        Integer reviewStage1 = MapUtils.getInteger(m, "f_review_stage", 0);
                                        // Every split row returned must carry f_id.
                                        String f_id = m.get("f_id").toString();
                                        if (approveRecord.getOption().equals(1)) {
                                            // On pass, only split rows at a lower stage are
                                            // advanced, e.g. new stage 3 moves a row at 2 but
                                            // leaves one at 3. A row with no stage counts as 0, so
                                            // it is always advanced.
                                            if (reviewStage > reviewStage1) {
                                                dataBizService.updateData(tbtskObjectinfo.getSplitTableName(), map, "f_id=" + sqlLiteral(f_id));
                                                TbtskApproveRecord cApproveRecord = new TbtskApproveRecord();
                                                BeanUtils.copyProperties(approveRecord, cApproveRecord, new String[]{"id", "tbid"});
                                                cApproveRecord.setTbid(f_id);
                                                tbtskApproveRecordRepository.save(cApproveRecord);
                                            }
                                        } else {//不通过，级联子数据一起
                                            // On rejection every split row under this main row
                                            // takes the new status, whatever its current stage.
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
                        // Any failure while writing the sync record is swallowed, so the approval
                        // and status updates above are kept.
                        try {
                            // A sync record with status 0 is queued only for tasks from source
                            // 内网任务 and only once the stage reaches OVER_VERIFY.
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

    /**
     * Nothing is rejected here. The filter is queued as a job and the fixed message is returned
     * before the job runs.
     */
    @Override
    public String rejectBatchByFilter(Integer type, String taskId, Long userId, String remark, String description, String userName, String stepName, String xzqdm,
                                      String fwbh, Integer jslx, String xfzt, String tjzt, Date startTime, Date endTime, String tbzt, String xmhj, String shfh,
                                      String sfdh, String ywzp) throws Exception {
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
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        // Tasks without an approval flow return a message instead of throwing. A locked task
        // (status 1) throws before any job is queued.
        if (tskTaskBiz.getIsApprove() == null || tskTaskBiz.getIsApprove() == 0) {
            return "该任务没有审核复核流程";
        }
        if (tskTaskBiz.getLockStatus() != null && tskTaskBiz.getLockStatus() == 1) {
            throw new GwValidateException("任务已锁定，无法操作，请联系管理员进行解锁！");
        }
        JSONObject params = new JSONObject();
        // checkFilter marks a job driven by the given ids, as opposed to conditionFilter in the
        // reject batch.
        params.put("filterType", "checkFilter");
        // The ids are passed to the job as one string, exactly as given.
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
     * Wraps the value in single quotes and doubles any embedded quote so it can be spliced into a
     * SQL condition, e.g. O'Neil becomes 'O''Neil'. A null value becomes the text 'null' via
     * String.valueOf.
     */
    private static String sqlLiteral(Object value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

}
