/*
 * Implements the audit and review flow for configured tasks. It builds and stores a flow
 * definition whose steps JSON (index, name, pre_status, post_status, pre_stages, post_stage,
 * filter) is derived from the chosen region levels, and later reads that JSON to move rows of a
 * task's data table between statuses and review stages. Many public entry points only check
 * arguments and then hand off to ConfigTaskReviewServiceImpl, or store a TaskRecord whose param
 * JSON carries a filterType and filter values. The batch methods operatorSubmitReportBatchNew,
 * submitAuditRecordBatch and rejectBatchByList rewrite f_status, f_review_stage, f_reject_status
 * and f_reject_count on each row and its split-table children, saving submit, approve or reject
 * records alongside. For condition-filtered submission, submitByConditionFilterNew must run first:
 * it copies matching row ids into tbsys_task_record_temp under a recordId that
 * operatorSubmitReportBatchNew reads and then deletes.
 */
package com.garralin.landteam.customtask.service.review;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.mapper.task.TbtskRejectDefMapper;
import com.garralin.landteam.customtask.pub.dto.ApproveRecordDTO;
import com.garralin.landteam.customtask.pub.dto.FlowDefInfoDTO;
import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.repository.task.TbtskApproveRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskAuditAssignRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFlowDefRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TbtskRejectRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskSubmitReportRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskSyncRecordRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.multitask.TbtskObjectinfoService;
import com.garralin.landteam.customtask.servface.review.TbtskFlowService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.servface.task.TbtskRejectDefService;
import com.garralin.landteam.customtask.servface.task.TbtskRevokeRecordService;
import com.garralin.landteam.customtask.servface.task.TbtskTaskBizFlowService;
import com.garralin.landteam.customtask.servface.task.TbtskUserAuditAreaService;
import com.garralin.landteam.customtask.servface.task.TbtskUserReviewAreaService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.task.TaskNoticeServiceImpl;
import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskFlowDef;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;
import com.garralin.landteam.customtask.task.entity.TbtskRejectRecord;
import com.garralin.landteam.customtask.task.entity.TbtskRevokeRecord;
import com.garralin.landteam.customtask.task.entity.TbtskSubmitReportRecord;
import com.garralin.landteam.customtask.task.entity.TbtskSyncRecord;
import com.garralin.landteam.customtask.task.entity.TbtskTaskBiz;
import com.garralin.landteam.customtask.task.entity.TbtskTaskBizFlow;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserReviewArea;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.util.ExcelUtil;
import com.garralin.landteam.landcloud.common.util.base.DateUtils;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.customtask.task.enm.ReviewStageEnum;
import com.garralin.landteam.landcloud.core.model.base.enm.TbStatusEnum;
import com.garralin.landteam.landcloud.core.model.base.entity.TaskBasicRelation;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.repository.base.TaskBasicRelationRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LandUser2AreaRepository;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.pub.impl.SystemConfigCacheService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilAssert;
import com.gw.base.util.GutilCollection;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.core.util.KeyValuePair;
import org.javatuples.Triplet;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流程服务实现
 */
@Service
public class TbtskFlowServiceImpl implements TbtskFlowService {

    private final static GiLoger log = GwLoger.getLoger();

    /**
     * Buffer size for approve records in the two batch audit loops: after each row the buffer is
     * saved with saveAll and cleared when its size equals this value, and whatever remains is
     * flushed once the loop ends.
     */
    private static final int BATCH_COMMIT_COUNT = 100;//批量提交条数

    @Value("${project.uploadDir}")
    protected String uploadDir;//文件所处路径

    private static final String TABLE_NAME_LZGD_FW = "tb_app_task_lzgd_zd";

    private static final String TABLE_NAME_LZGD_TB = "tb_app_task_lzgd_prj";

    public static final String TASK_ID_LZGD = "gxlzgd";

    /**
     * 图斑
     */
    public static final String TYPE_TB = "TB";

    /**
     * 范围
     */
    public static final String TYPE_FW = "FW";

    /**
     * Stage lookup used by getPostStage for flows without review steps, indexed directly by the
     * node number: node n (1 to 6) gives the entry at position n, which is the stage of the next
     * level up, so node "3" gives CITY_VERIFY and node "6" gives OVER_VERIFY.
     */
    private final ReviewStageEnum[] AuditStageArray = new ReviewStageEnum[]{ReviewStageEnum.VILLAGE_VERIFY, ReviewStageEnum.TOWN_VERIFY,
            ReviewStageEnum.COUNTY_VERIFY, ReviewStageEnum.CITY_VERIFY, ReviewStageEnum.PROVINCE_VERIFY, ReviewStageEnum.COUNTRY_VERIFY,
            ReviewStageEnum.OVER_VERIFY
    };

    /**
     * Stage lookup for flows that have review steps, with every level listed twice so that node n
     * uses position 2n-1 for its audit step and 2n for its review step. For node 3 the audit step
     * gives position 5, COUNTY_VERIFY (the row stays at its level), and the review step gives
     * position 6, CITY_VERIFY; node 6's review step gives position 12, OVER_VERIFY.
     */
    private final ReviewStageEnum[] AuditReviewStageArray = new ReviewStageEnum[]{
            ReviewStageEnum.VILLAGE_VERIFY, ReviewStageEnum.VILLAGE_VERIFY, ReviewStageEnum.TOWN_VERIFY, ReviewStageEnum.TOWN_VERIFY,
            ReviewStageEnum.COUNTY_VERIFY, ReviewStageEnum.COUNTY_VERIFY, ReviewStageEnum.CITY_VERIFY, ReviewStageEnum.CITY_VERIFY,
            ReviewStageEnum.PROVINCE_VERIFY, ReviewStageEnum.PROVINCE_VERIFY, ReviewStageEnum.COUNTRY_VERIFY, ReviewStageEnum.COUNTRY_VERIFY,
            ReviewStageEnum.OVER_VERIFY
    };

    /**
     * Supplies the ynbgdcBizId setting, which lets option 3 in the batch audit methods move a row
     * forward instead of failing it.
     */
    @Resource
    SystemConfigCacheService systemConfigCacheService;

    /**
     * Gives the region codes a user may audit in a task; the batch audit and reject methods use
     * these codes to decide whether a row is in the user's area when type is 0.
     */
    @Autowired
    TbtskUserAuditAreaService tbtskUserAuditAreaService;

    /**
     * Gives the region codes a user may review in a task; used in place of the audit areas when
     * type is 1.
     */
    @Autowired
    TbtskUserReviewAreaService tbtkUserReviewAreaService;

    /**
     * After a row is approved in a batch, its assignment record is marked approved through this
     * repository using the system time.
     */
    @Resource
    TbtskAuditAssignRecordRepository tbtskAuditAssignRecordRepository;

    /**
     * Receives one sync record with status 0 for each row that was submitted or finished review in
     * a task whose source is 内网任务.
     */
    @Resource
    TbtskSyncRecordRepository tbtskSyncRecordRepository;

    @Resource
    TbtskFlowDefRepository tbtskFlowDefRepository;

    @Resource
    TbtskTaskBizFlowService tbtskTaskBizFlowService;

    @Autowired
    SysConfigService sysConfigService;

    @Resource
    TbtskRejectDefMapper tbtskRejectDefMapper;

    @Resource
    JdbcTemplate jdbcTemplate;

    @Resource
    TbtskApproveRecordRepository tbtskApproveRecordRepository;

    @Resource
    TbtskSubmitReportRecordRepository tbtskSubmitReportRecordRepository;

    @Resource
    DataBizService dataBizService;

    @Resource
    TbtskObjectinfoService tbtskObjectinfoService;

    @Resource
    TskTaskBizService tskTaskBizService;

    @Resource
    LandUser2AreaRepository landUser2AreaRepository;

    @Resource
    TaskBasicRelationRepository taskBasicRelationRepository;

    @Resource
    TbtskRejectRecordRepository tbtskRejectRecordRepository;

    @Resource
    TaskNoticeServiceImpl taskNoticeService;

    @Resource
    DefaultOssOperatorService defaultOssOperatorService;

    @Resource
    TbtskRejectDefService tbtskRejectDefService;

    @Resource
    TaskRecordService taskRecordService;

    @Resource
    TskTaskBizRepository tskTaskBizRepository;

    @Resource
    TbtskObjectinfoRepository tbtskObjectinfoRepository;

    @Resource
    TbtskFieldsRepository tbtskFieldsRepository;

    @Resource
    TbtskRevokeRecordService tbtskRevokeRecordService;

    /**
     * Most single-item operations (submit, approve, reject, permission checks, record lookup) are
     * delegated to this service; this class adds argument checks, sorting and the batch loops
     * around it.
     */
    @Resource
    ConfigTaskReviewServiceImpl configTaskReviewService;

    @Override
    public List<TbtskFlowDef> findFlow(String taskId, Integer type) {
        // Returns every definition stored for the task and flow type code, unparsed; the other
        // lookups below use only the first element of the same query.
        return tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, type);
    }

    @Override
    public List<FlowStep> findFlowSteps(String taskId, FlowTypeEnum flowType) {
        // Only the first definition's steps JSON is used; the result is null when the task has no
        // flow of this type, so callers must check for null before reading steps.
        List<TbtskFlowDef> flows = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, flowType.getCode());
        if (flows == null || flows.size() == 0) {
            return null;
        }
        Gson gson = new Gson();
        // Gson maps the JSON keys straight onto FlowStep fields, so keys such as pre_stages and
        // post_status must keep the names written by getFlowSteps.
        List<FlowStep> steps = gson.fromJson(flows.get(0).getSteps(), new TypeToken<List<FlowStep>>() {
        }.getType());
        return steps;
    }

    @Override
    public FlowStep getFlowStep(TbtskFlowDef tbtskFlowDef, String name, boolean returnFirstStepIfNX) {
        // Finds a step by its name by parsing each JSON element into a FlowStep in order and
        // returning the first exact name match.
        JSONArray steps = JSONArray.parseArray(tbtskFlowDef.getSteps());
        for (int i = 0; i < steps.size(); i++) {
            FlowStep flowStep = JSONArray.parseObject(String.valueOf(steps.getJSONObject(i)), FlowStep.class);
            if (flowStep.getName().equals(name)) {
                return flowStep;
            }
        }
        // With returnFirstStepIfNX set, an unknown name falls back to the first step, which
        // rejectBatchByList relies on when a recorded step name no longer exists; otherwise an
        // unknown name gives null.
        if (returnFirstStepIfNX) {
            //返回第一个节点的数据
            if (steps != null && steps.size() > 0) {
                return JSONArray.parseObject(String.valueOf(steps.getJSONObject(0)), FlowStep.class);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public FlowStep findFlow(String taskId, Integer type, Integer step) {
        // step is a position in the stored JSON array rather than the step's own index field, and
        // a position past the end makes getJSONObject throw; null is returned only when the task
        // has no flow of this type.
        List<TbtskFlowDef> flows = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, type);
        if (flows == null || flows.size() == 0) {
            return null;
        }
        JSONArray steps = JSONArray.parseArray(flows.get(0).getSteps());
        FlowStep flowStep = JSONArray.parseObject(String.valueOf(steps.getJSONObject(step)), FlowStep.class);
        // containReview is copied from the definition onto the step, true only when containsReview
        // equals 1, so callers can tell from one step whether review steps exist.
        flowStep.setContainReview(flows.get(0).getContainsReview().equals(1));
        return flowStep;
    }

    @Override
    public String operatorSubmit(String taskId, String tbIds, String type, Long userId) {
        String result = "提报成功";
        // Both identifiers must be non-blank before the submission is handed to the config task
        // service, whose message becomes the result.
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        GutilAssert.state(StringUtils.isNoneBlank(tbIds), "tbIds 参数不能为空.");
        result = configTaskReviewService.operatorSubmit(taskId, tbIds, type, userId);
        return result;
    }

    @Override
    public String operatorSubmitFwByFilter(String taskId, String xzqdm, String fwbh, Integer jslx, String xfzt, String tjzt, String tbzt, String xmhj, String shfh, String sfdh, Date startTime, Date endTime, Long userId, String ywzp) throws Exception {
        String result = "提报成功";
        // Only taskId and a region code of 6 to 12 characters are checked; once both pass, the
        // method returns a fixed message saying config task business types are not supported,
        // whatever the filter values are.
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        GutilAssert.state(StringUtils.isNoneBlank(xzqdm) && xzqdm.length() >= 6 && xzqdm.length() <= 12, "regionCode 参数不能为空且长度6-12位.");
        result = "提报失败，暂不支持配置任务业务类型";
        return result;
    }

    @Override
    public String submitByConditionFilter(String taskId, Long userId, TaskQueryParameter taskQueryParameter) throws Exception {
        // Nothing is changed on the data here: the filter is stored as a
        // JOB_TYPE_CONFIG_TASK_SUBMIT_BATCH task record, so the returned "提报成功" means the job was
        // queued, not that any row was submitted.
        String result = "提报成功";

        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        JSONObject params=new JSONObject();
        params.put("filterType","conditionFilter");
        params.put("userId",userId);
        params.put("taskQueryParameter",taskQueryParameter);
        addTaskRecord(params,userId,JobConstants.JOB_TYPE_CONFIG_TASK_SUBMIT_BATCH,taskId);

        return result;
    }
    @Override
    public String submitByConditionFilterNew(String taskId, Long userId, TaskQueryParameter taskQueryParameter) throws Exception {
        String result = "提报成功";
        // Refuses tasks without an approval flow (isApprove 0) and tasks whose lockStatus is 1,
        // then requires the task's table metadata with a non-blank table name before any rows are
        // selected.
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.gwSearchByPK(taskId);
        if (tskTaskBiz.getIsApprove() == 0) {
            throw new GwValidateException("提报失败，该任务没有审核复核流程");
        }
        if(tskTaskBiz.getLockStatus()!=null && tskTaskBiz.getLockStatus().intValue() == 1){
            throw new GwValidateException("任务已锁定，无法操作，请联系管理员进行解锁！");
        }
        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoService.getObjectByTableId(tskTaskBiz.getTableId());
        if (null == tbtskObjectinfo || (tbtskObjectinfo!=null&&org.apache.commons.lang3.StringUtils.isBlank(tbtskObjectinfo.getfTablename()))) {
            throw new GwValidateException("提报失败，业务数据表不存在或已被删除");
        }

       // A fresh id ties this request's snapshot rows in the temp table to the task record queued
       // below; operatorSubmitReportBatchNew looks the rows up by this id and deletes them
       // afterwards.
       String recordId=UUID.randomUUID().toString();
        // parseQueryParameter yields the table expression (left) and a WHERE clause (right); the
        // clause is then narrowed to rows whose f_status is '4', and the same clause drives both
        // the count and the snapshot insert.
        Pair<String, String> queryParamPair = tskTaskBizService.parseQueryParameter(taskQueryParameter);
        String tableName = queryParamPair.getLeft();
        String where = queryParamPair.getRight();
        where = where+" and tb.f_status = '4' ";

        // 校验选择范围内满足条件的图斑数量是否大于0
        int count = dataBizService.getCount(tableName, where);
        // With no matching rows a validation exception is thrown and neither the snapshot nor the
        // task record is written; otherwise the ids are fixed now, so rows that change later still
        // belong to this job.
        if (count > 0) {
            // Copies each matching row id into tbsys_task_record_temp with a generated key, the
            // recordId and the current time in one INSERT ... SELECT, so the database does the
            // work without loading rows into memory.
            String insetSql=" INSERT INTO public.tbsys_task_record_temp (f_id, f_recordid, f_dataid, f_createtime) "+
                    "select  uuid_generate_v4(),'"+recordId+ "',tb.f_id, now() from "+tableName + " where "+
                    where;
            jdbcTemplate.execute(insetSql);

            JSONObject params=new JSONObject();
            params.put("filterType","conditionFilter");
            params.put("userId",userId);
            params.put("taskQueryParameter",taskQueryParameter);
            params.put("recordId",recordId);
            addTaskRecord(params,userId,JobConstants.JOB_TYPE_CONFIG_TASK_SUBMIT_BATCH,taskId);

        } else {
            throw new GwValidateException("提报失败,数据都不满足提报条件");
        }

        return result;
    }
    @Override
    public void addTaskRecord(JSONObject params,Long userId,Integer taskType ,String bizId){
        TaskRecord record=new TaskRecord();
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
    public String statusUpdateFwByFilter(String taskId, String xzqdm, String fwbh, Integer jslx, String xfzt, String tjzt, String tbzt, String xmhj, String shfh, String sfdh, Date startTime, Date endTime, Long userId, String ywzp) throws Exception {
        // After the taskId check the method returns a fixed "not supported for config task"
        // message; none of the filter arguments affect the result.
        String result = "";
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        result = "状态刷新失败，暂不支持配置任务业务类型";
        return result;
    }

    private JSONObject getJsonObject(List<String> idList) {
        // Builds the {"total": n, "idList": "a,b,c"} payload that the not-submitted queries
        // return; a null or empty list gives total 0 and an empty idList.
        JSONObject jsonObject = new JSONObject();
        if (!GutilCollection.isEmpty(idList)) {
            jsonObject.put("total",idList.size());
            jsonObject.put("idList",StringUtils.join(idList,","));
        } else {
            jsonObject.put("total",0);
            jsonObject.put("idList","");
        }
        return jsonObject;
    }

    @Override
    public String queryCountOfNotSubmitByFilter(String taskId, TaskQueryParameter taskQueryParameter) throws Exception {
        String result = "查询完成,没有查询到不符合条件的图斑数据";
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");

        // Rows come from getConfigTaskDataList, which returns an empty list on any error, so a
        // lookup failure shows up here as the "no matching data" message rather than as an
        // exception.
        List<Map> dataList = getConfigTaskDataList(taskQueryParameter);
        if (dataList.size() > 0) {
            List<String> idList = new ArrayList<>();
            for(Map data : dataList){
                // A row counts as not submitted when f_status is missing or below the SUBMIT code;
                // for each such row its f_tbbh value, or "" when blank, is collected.
                if (data.get("f_status")!= null && Integer.parseInt(data.get("f_status").toString()) >= TbStatusEnum.SUBMIT.getCode()) {

                }else {
                    idList.add(StringUtils.isNotBlank(data.get("f_tbbh").toString()) ? data.get("f_tbbh").toString():"");
             }
            }
            JSONObject jsonObject = getJsonObject(idList);
            result = jsonObject.toString();
        } else {
            result = "查询完成,没有查询到符合条件的图斑数据或未下发给当前用户";
        }
        return result;
    }

    @Override
    public String queryCountOfNotSubmitByIds(String taskId, String tbIds, Long userId) throws Exception {
        String result = "查询完成,没有查询到不符合条件的图斑数据";
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        GutilAssert.state(StringUtils.isNoneBlank(tbIds), "tbIds 参数不能为空.");

        // tbIds is split on commas as-is, so spaces around ids remain part of each id used in the
        // lookup.
        List<String> idList = Arrays.asList(tbIds.split(","));

        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if (null == tskTaskBiz) {
            throw new GwValidateException("提报失败，业务不存在或已被删除");
        }
        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if (null == tbtskObjectinfo) {
            throw new GwValidateException("提报失败，业务数据表不存在或已被删除");
        }

        // getAuditFieldNameCollection returns a new mutable list on each call, which is why f_tbbh
        // can be appended here without affecting other callers.
        List<String> fieldNameList = getAuditFieldNameCollection();
        fieldNameList.add("f_tbbh");

        // Reads only the listed columns for rows whose f_id is in the given list; rows are then
        // split by f_status the same way as in the filter-based variant.
        List<Map> dataList = dataBizService.selectFieldByIds(tbtskObjectinfo.getfTablename(), fieldNameList,"f_id",idList);
        if (dataList.size() > 0) {
            List<String> idLists = new ArrayList<>();
            for(Map data : dataList){
                if (data.get("f_status")!= null && Integer.parseInt(data.get("f_status").toString()) >= TbStatusEnum.SUBMIT.getCode()) {

                }else {
                    idLists.add(StringUtils.isNotBlank(data.get("f_tbbh").toString()) ? data.get("f_tbbh").toString():"");
                }
            }

            JSONObject jsonObject = getJsonObject(idLists);
            result = jsonObject.toString();
        } else {
            result = "查询完成,没有查询到符合条件的图斑数据";
        }

        return result;
    }

    /**
     * 提报结果导出到oss，并返回链接
     *
     * @param userId 用户id
     * @param resultData 提报结果集
     * @return
     */
    @Override
    public String exportSubmitData(Long userId, List<Map<String, Object>> resultData) {
        // Builds an .xls file in java.io.tmpdir from the summarised results and uploads it to
        // object storage; any exception is printed and an empty string is returned, including when
        // resultData is empty and its first element cannot be read.
        String resultUrl = "";
        try {
            String tempDir = System.getProperty("java.io.tmpdir");
            String fileName = UUID.randomUUID().toString()+".xls";

            List<String> fieldNames = new ArrayList<>();
            List<KeyValuePair> headersOne= new ArrayList<>();
            headersOne.add(KeyValuePair.newBuilder().setKey("totalNum").setValue("总数").build());
            headersOne.add(KeyValuePair.newBuilder().setKey("successNum").setValue("提报成功总数").build());
            headersOne.add(KeyValuePair.newBuilder().setKey("failNum").setValue("提报失败总数").build());
            // The header text of the fwbh column is taken from the first result row's
            // uniqueFieldName, so every row of one export shares the unique-field label of the
            // first.
            headersOne.add(KeyValuePair.newBuilder().setKey("fwbh").setValue(resultData.get(0).get("uniqueFieldName").toString()).build());
            headersOne.add(KeyValuePair.newBuilder().setKey("result").setValue("提报结果").build());
            headersOne.add(KeyValuePair.newBuilder().setKey("userId").setValue("提报人").build());
            headersOne.add(KeyValuePair.newBuilder().setKey("uploadDate").setValue("提报时间").build());
            List<String> fieldNamesOne = headersOne.stream().map(KeyValuePair::getKey).collect(Collectors.toList());
            List<String> fieldAliasOne = headersOne.stream().map(KeyValuePair::getValue).collect(Collectors.toList());

            // The per-row results are first folded into summary rows (see resultDataConversion)
            // and only those are written to the sheet.
            List<Map<String, Object>> resultDataOne = resultDataConversion(resultData, userId);

            String excelPath = null;
            excelPath = ExcelUtil.CreateExcel(resultDataOne, tempDir, fileName, String.join(",",fieldNamesOne),String.join(",",fieldAliasOne),
                    "批量提报结果");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = sdf.format(new Date());
            // Upload path is submitTaskData/{userId}/{yyyy-MM-dd}/{uuid}_提报信息结果.xls, so files
            // group by user and day and random names keep them apart.
            String obsFilePath = "submitTaskData/"+userId+"/"+dateString+"/"+
                    fileName.replace(".xls","_提报信息结果.xls");

            resultUrl = defaultOssOperatorService.sendObject2Oss(obsFilePath, excelPath);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return resultUrl;
    }

    /**
     * 将批量提报结果按结果汇总
     * @param resultData 需转换数据
     * @param userId 执行提报用户id
     * @return
     */
    private List<Map<String, Object>> resultDataConversion(List<Map<String, Object>> resultData, Long userId) {
        // Every "提报成功" row is folded into one summary row whose totalNum and successNum are
        // counted up; any other result text becomes its own row. For results [提报成功, 提报成功, 提报失败:x]
        // the output is {total 2, success 2, fail 0, fwbh ""} and {total 1, success 0, fail 1,
        // fwbh of that row}.
        List<Map<String, Object>> resultDataOne = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = sdf.format(new Date());

        boolean isContain = false;
        for(int i = 0; i<resultData.size(); i++) {
            Map<String, Object> oldMap = resultData.get(i);
            Map<String, Object> tmpMap = new HashMap<>();
            if (resultDataOne.size() > 0) {
                isContain = false;
                for(int j = 0; j<resultDataOne.size(); j++) {
                    Map<String, Object> newMap = resultDataOne.get(j);
                    // Merging requires the text to equal exactly "提报成功", so two failures with the
                    // same message stay separate rows, which keeps each failed row's fwbh visible
                    // in the export.
                    if (newMap.get("result").equals(oldMap.get("result")) && "提报成功".equals(newMap.get("result"))) {
                        resultDataOne.get(j).put("totalNum",Integer.parseInt(newMap.get("totalNum").toString())+1);
                        resultDataOne.get(j).put("successNum",oldMap.get("result").toString().contains("成功") ? Integer.parseInt(newMap.get("successNum").toString())+1 : Integer.parseInt(newMap.get("successNum").toString())+0);
                        isContain = true;
                        break;
                    }
                }
                if (!isContain) {
                    tmpMap.put("totalNum",1);
                    tmpMap.put("successNum",oldMap.get("result").toString().contains("成功") ? 1 : 0);
                    tmpMap.put("failNum",oldMap.get("result").toString().contains("失败") ? 1 : 0);
                    // fwbh is filled only for rows whose result text contains "失败"; an empty
                    // result text (no status) yields a row with zero success and zero failure and
                    // no fwbh.
                    tmpMap.put("fwbh",oldMap.get("result").toString().contains("失败") ? oldMap.get("fwbh").toString() : "");
                    tmpMap.put("result",oldMap.get("result").toString());
                    tmpMap.put("userId",userId);
                    tmpMap.put("uploadDate",dateString);
                    resultDataOne.add(tmpMap);
                }
            } else {
                tmpMap.put("totalNum",1);
                tmpMap.put("successNum",oldMap.get("result").toString().contains("成功") ? 1 : 0);
                tmpMap.put("failNum",oldMap.get("result").toString().contains("失败") ? 1 : 0);
                tmpMap.put("fwbh",oldMap.get("result").toString().contains("失败") ? oldMap.get("fwbh").toString() : "");
                tmpMap.put("result",oldMap.get("result").toString());
                tmpMap.put("userId",userId);
                tmpMap.put("uploadDate",dateString);
                resultDataOne.add(tmpMap);
            }
        }

        return resultDataOne;
    }

    /**
     * 保存提报记录
     * @param taskId
     * @return
     */
    private TbtskSubmitReportRecord saveSubmitReportRecord(String taskId, String id, String xzqdm, Integer rejectCount, Long userId) {
        // One record per submitted row, stamped with the current time and user; a null reject
        // count is stored as 0.
        TbtskSubmitReportRecord submitReportRecord = new TbtskSubmitReportRecord();
        submitReportRecord.setTaskid(taskId);
        submitReportRecord.setDataid(id);
        submitReportRecord.setSubmitTime(new Date());
        submitReportRecord.setSubmitUserid(userId);
        submitReportRecord.setXzqdm(xzqdm);
        submitReportRecord.setRejectCount(rejectCount != null ?rejectCount.intValue():0);
        tbtskSubmitReportRecordRepository.save(submitReportRecord);
        return submitReportRecord;
    }

    public List<ApproveRecordDTO> findApproveRecordBySC(String basicId) {
        List<ApproveRecordDTO> resultList = new ArrayList<ApproveRecordDTO>();
        // A basic id is mapped to a task id and data id through its first TaskBasicRelation; with
        // no relation the result stays an empty list.
        List<TaskBasicRelation> taskBasicRelations = taskBasicRelationRepository.queryByBasicId(basicId);
        TaskBasicRelation taskBasicRelation = taskBasicRelations.isEmpty() ? null : taskBasicRelations.get(0);
        if (taskBasicRelation != null) {
            resultList = getApproveRecordsAndRejectRecords(taskBasicRelation.getBizId(), taskBasicRelation.getDataId());
        }
        if (!GutilCollection.isEmpty(resultList)) {
            // Approve, reject and revoke entries are merged unsorted, so they are ordered here by
            // approveTime descending, which puts the newest entry first for callers that read
            // element 0.
            Collections.sort(resultList, new Comparator<ApproveRecordDTO>() {
                @Override
                public int compare(ApproveRecordDTO o1, ApproveRecordDTO o2) {
                    return o2.getApproveTime().compareTo(o1.getApproveTime());
                }
            });
        }
        return resultList;
    }

    public List<Map<String, Object>> findApproveRecordBySCBasicIds(String basicIds) {
        List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
        // Each comma-separated basic id yields one map {basicId, record}, where record is the
        // newest history entry for that id.
        String[] basiclist = basicIds.split(",");
        for (String basicId : basiclist) {
            Map map = new HashMap<String, Object>();
            map.put("basicId", basicId);
            List<ApproveRecordDTO> temp = findApproveRecordBySC(basicId);
            if (!temp.isEmpty()) {
                TbtskTaskBizFlow tbtskTaskBizFlow = tbtskTaskBizFlowService.selectByTaskId(temp.get(0).getTaskid());
                TbtskFlowDef flowDef = tbtskFlowDefRepository.findById(tbtskTaskBizFlow.getFlowId()).orElse(null);
                // When the newest entry's nextstep equals the flow's stepcount, its stepindex is
                // overwritten with stepcount. With 4 steps (indexes 0 to 3) a last approval at
                // index 3 has nextstep 4, so stepindex becomes 4, one past the last step.
                if (flowDef.getStepcount().equals(temp.get(0).getNextstep())) {
                    temp.get(0).setStepindex(flowDef.getStepcount());
                }
                map.put("record", temp.get(0));
            } else {
                // Ids without any history get a bare DTO with stepindex -1, giving callers a value
                // below every real step index.
                ApproveRecordDTO approveRecordDTO = new ApproveRecordDTO();
                approveRecordDTO.setStepindex(-1);
                map.put("record", approveRecordDTO);
            }
            mapList.add(map);
        }
        return mapList;
    }

    @Override
    public List<ApproveRecordDTO> findApproveRecord(String taskId, String tbId, String childTbId, String type, Long UserId, Integer userRole) {
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        List<ApproveRecordDTO> resultList = new ArrayList<ApproveRecordDTO>();

        // The config task service builds the list; this wrapper only sorts it newest first by
        // approveTime.
        resultList = configTaskReviewService.findApproveRecord(taskId,tbId,childTbId, type, UserId, userRole);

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

    @Override
    public List<ApproveRecordDTO> findAllApproveRecord(String taskId,List<String> tbIds){
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        List<ApproveRecordDTO> resultList = new ArrayList<ApproveRecordDTO>();
        // History for several data ids of one task, sorted newest first after delegation.
        resultList = configTaskReviewService.findAllApproveRecord(taskId,tbIds);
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

    @Override
    public List<ApproveRecordDTO> findApproveRecordForThird(String taskId, String tbId) {
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        List<ApproveRecordDTO> resultList = new ArrayList<ApproveRecordDTO>();

        // Sorted newest first so rejectBatchByList can take element 0 as the latest action on a
        // row.
        resultList = configTaskReviewService.findApproveRecordForThird(taskId,tbId);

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

    private List<ApproveRecordDTO> getRejectRecords(String taskId, String tbId) {
        List<ApproveRecordDTO> resultList = new ArrayList<ApproveRecordDTO>();
        List<TbtskRejectRecord> rejectRecords = tbtskRejectRecordRepository.findByTaskIdAndTbId(taskId, tbId);

        if (!GutilCollection.isEmpty(rejectRecords)) {
            for (TbtskRejectRecord rejectRecord : rejectRecords) {
                if (rejectRecord.getTargetStage().equals(ReviewStageEnum.OPERATOR_VERIFY.getCode())) {
                    ApproveRecordDTO approveRecord = convertRejectRecord2ApproveRecord(rejectRecord);
                    resultList.add(approveRecord);
                }
            }
        }
        return resultList;
    }

    private List<ApproveRecordDTO> getApproveRecordsAndRejectRecords(String taskId, String tbId) {
        // Merges approve records (type 1), reject records (type 2) and revoke records (type 3) for
        // one task and data id into one DTO list; sorting is left to the callers.
        List<ApproveRecordDTO> resultList = new ArrayList<ApproveRecordDTO>();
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
                ApproveRecordDTO approveRecord = convertRejectRecord2ApproveRecord(rejectRecord);
                resultList.add(approveRecord);
            }
        }

        List<TbtskRevokeRecord> revokeRecords = tbtskRevokeRecordService.selectByTaskIdAndTbId(taskId, tbId);

        if (!GutilCollection.isEmpty(revokeRecords)) {
            for (TbtskRevokeRecord revokeRecord : revokeRecords) {
                ApproveRecordDTO approveRecord = convertRevokeRecord2ApproveRecord(revokeRecord);
                resultList.add(approveRecord);
            }
        }
        return resultList;
    }

    /**
     * 转换审核记录对象
     *
     * @param approveRecord 业务实体
     * @return
     */
    private ApproveRecordDTO convertApproveRecord2ApproveRecordDTO(TbtskApproveRecord approveRecord) {
        // Copies the stored approval unchanged and sets type 1, which rejectBatchByList reads to
        // continue from the recorded nextstep.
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
        dto.setWflx(approveRecord.getWflx());
        dto.setType(1);
        return dto;
    }

    /**
     * 转换审核记录对象
     *
     * @param revokeRecord 业务实体
     * @return
     */
    private ApproveRecordDTO convertRevokeRecord2ApproveRecord(TbtskRevokeRecord revokeRecord) {
        // A revoke carries no step position of its own, so stepindex 0 and nextstep 1 are fixed,
        // status and option are set to 1, and type 3 marks it as a revoke for callers.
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
        //撤销
        dto.setType(3);
        return dto;
    }
    /**
     * 转换审核记录对象
     *
     * @param rejectRecord 业务实体
     * @return
     */
    private ApproveRecordDTO convertRejectRecord2ApproveRecord(TbtskRejectRecord rejectRecord) {
        // A reject is shown with option 2 and type 2 and fixed step positions 0 and 1;
        // rejectBatchByList finds the real step again through the stored step name.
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
        //打回
        dto.setType(2);
        return dto;
    }

    @Override
    public List<Integer> getUserRole(String taskId, Long userId) {
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        List<Integer> result = new ArrayList<Integer>();
        // Role codes come straight from the config task service after the taskId check.
        result = configTaskReviewService.getUserRole(taskId,userId);
        return result;
    }

    @Override
    public Map checkApprovePermission(String taskId, String tbId, String childTbId, String type, Long userId) {
        Map resultMap = new HashMap<String, Object>();
        resultMap.put("hasPermission", false);
        Integer auditStage = 0;  //0: 审核，1：复核
        // The map prepared above is replaced by the config task service's answer, so the result
        // depends only on taskId, tbId, childTbId and userId.
        resultMap = configTaskReviewService.checkAuditPermission(taskId, tbId, childTbId, userId);
        return resultMap;
    }

    private Map getPermissionByFilter(String taskId, String tbId, String type, Long userId, Integer rejectCount) {
        Map resultMap = new HashMap<String, Object>();
        resultMap.put("hasPermission", false);
        //获取流程节点
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        if (flowSteps == null || flowSteps.size() == 0) {
            return resultMap;
        }
        Triplet triplet = getRegionCodeAndStatus(tbId, type);
        if (triplet.getValue0() == null || triplet.getValue1() == null || triplet.getValue2() == null) {
            return resultMap;
        }
        String dataRegionCode = triplet.getValue0().toString();
        Integer status = (Integer) triplet.getValue1();
        Integer stage = (Integer) triplet.getValue2();
        resultMap = configTaskReviewService.validateFlowStage(taskId, tbId, userId, dataRegionCode, status, stage, rejectCount, resultMap, flowSteps);
        return resultMap;
    }

    /**
     * 提取图斑的行政区划码、状态和审核阶段
     *
     * @param tbId   图斑id
     * @param type   类型
     * @return
     */
    private Triplet getRegionCodeAndStatus(String tbId, String type) {
        String regionCode = "";
        Integer status = null;
        Integer stage = null;
        return new Triplet(regionCode, status, stage);
    }

    @Override
    public TbtskApproveRecord submitApproveRecord(TbtskApproveRecord approveRecord, String type, Long userId) throws Exception {
        TbtskApproveRecord result = null;
        // A null record returns null without error, while a record lacking a task id raises
        // IllegalArgumentException before the config task service is called.
        if (approveRecord == null) {
            return result;
        }
        if (StringUtils.isBlank(approveRecord.getTaskid())) {
            throw new IllegalArgumentException("taskId不能为空");
        }
        result = configTaskReviewService.submitApproveRecord(approveRecord, type, userId);
        return result;
    }

    @Override
    public List<TbtskFlowDef> getAllFlow() {
        return tbtskFlowDefRepository.getAll();
    }

    @Override
    public String reject(String taskId, String tbId,String childTbId, Long userId, String remark, String description, String userName, String stepName, String targetStepName) throws Exception {
        // Convenience overload that uses the current time as the reject time.
        return reject(taskId, tbId,childTbId, userId, remark, description, userName, stepName, targetStepName, new Date());
    }

    @Override
    public String reject(String taskId, String tbId, String childTbId, Long userId, String remark, String description, String userName, String stepName, String targetStepName, Date shsj) throws Exception {
        String result = "打回失败";
        // The string "打回失败" is passed in as the default result, so the delegate returns it
        // unchanged when it performs no reject.
        result = configTaskReviewService.reject(taskId, tbId, childTbId, userId, remark,description,userName,stepName,result,targetStepName, shsj);
        return result;
    }

    @Override
    public String rejectBatch(Integer type, String taskId, String tbIds, Long userId, String remark, String description, String userName, String stepName) {

        String result = "打回成功";
        try {
            // Checks run in order: an approval flow must exist, a reject configuration with
            // rejectType other than 0 must exist, and the task must not be locked. Any exception,
            // including a missing task or the lock check, is caught and turns the result into
            // "打回失败".
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
            if (tskTaskBiz.getIsApprove() == 0) {
                return "该任务没有审核复核流程";
            }
            TbtskRejectDef tbtskRejectDef = tbtskRejectDefService.selectByTaskId(taskId);
            if (tbtskRejectDef.getRejectType() == 0) {
                return "该任务无打回配置，不能打回";
            }

            if(tskTaskBiz.getLockStatus()!=null && tskTaskBiz.getLockStatus().intValue() == 1){
                throw new GwValidateException("任务已锁定，无法操作，请联系管理员进行解锁！");
            }

            // Stores the ids and reject details as a JOB_TYPE_CONFIG_TASK_REJECT_BATCH task record
            // with filterType checkFilter; rows are rejected later, when the job runs, not in this
            // call.
            JSONObject params=new JSONObject();
            params.put("filterType","checkFilter");
            params.put("tbIds",tbIds);
            params.put("taskId",taskId);
            params.put("type",type);
            params.put("description",description);
            params.put("remark",remark);
            params.put("userName",userName);
            params.put("stepName",stepName);
            params.put("userId",userId);
            params.put("result",result);
            addTaskRecord(params,userId,JobConstants.JOB_TYPE_CONFIG_TASK_REJECT_BATCH,taskId);

        } catch (Exception e) {
            result = "打回失败";
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String rejectBatchByConditionFilter(Integer type, String taskId, Long userId, String remark, String description, String userName, String stepName, TaskQueryParameter parameter) {
        String result = "打回成功";
        try {
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
            if (tskTaskBiz.getIsApprove() == 0) {
                return "该任务没有审核复核流程";
            }
            TbtskRejectDef tbtskRejectDef = tbtskRejectDefService.selectByTaskId(taskId);
            // Unlike rejectBatch, a missing reject configuration is treated the same as rejectType
            // 0 and answered with a message instead of an exception.
            if (tbtskRejectDef == null || tbtskRejectDef.getRejectType() == 0) {
                return "该任务无打回配置，不能打回";
            }

            if(tskTaskBiz.getLockStatus()!=null && tskTaskBiz.getLockStatus().intValue() == 1){
                throw new GwValidateException("任务已锁定，无法操作，请联系管理员进行解锁！");
            }

            // The whole query parameter is stored in the job record under filterType
            // conditionFilter; errors while queuing return "打回异常".
            JSONObject params=new JSONObject();
            params.put("filterType","conditionFilter");
            params.put("userId",userId);
            params.put("taskQueryParameter",parameter);
            params.put("taskId",taskId);
            params.put("type",type);
            params.put("description",description);
            params.put("remark",remark);
            params.put("userName",userName);
            params.put("stepName",stepName);
            params.put("result",result);
            addTaskRecord(params,userId,JobConstants.JOB_TYPE_CONFIG_TASK_REJECT_BATCH,taskId);

        } catch (Exception e) {
            result = "打回异常";
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String rejectBatchByFilter(Integer type, String taskId, Long userId, String remark, String description, String userName, String stepName, String xzqdm, String fwbh, Integer jslx, String xfzt, String tjzt, Date startTime, Date endTime, String tbzt, String xmhj, String shfh, String sfdh, String ywzp) throws Exception {

        String result = "打回成功";
        // Filter-based batch reject is performed entirely by the config task service.
        result = configTaskReviewService.rejectBatchByFilter(type, taskId, userId, remark, description, userName,  stepName, xzqdm, fwbh, jslx, xfzt, tjzt, startTime, endTime, tbzt, xmhj, shfh, sfdh, ywzp);
        return result;
    }


    private TbtskRejectRecord saveRejectRecordNew(String taskId, Long userId, String remark, String description, String userName, String stepName, String id, Integer reviewStage) {
        // The target stage is always OPERATOR_VERIFY and the source stage is the row's review
        // stage before the reject; rejectBatchByList saves one such record for the row and one for
        // each child.
        TbtskRejectRecord rejectRecord = new TbtskRejectRecord();
        rejectRecord.setTaskid(taskId);
        rejectRecord.setTbid(id);
        rejectRecord.setUserId(userId);
        rejectRecord.setRejectTime(new Date());
        rejectRecord.setRemark(remark);
        rejectRecord.setDescription(description);
        rejectRecord.setUserName(userName);
        rejectRecord.setSourceStage(reviewStage);
        rejectRecord.setTargetStage(ReviewStageEnum.OPERATOR_VERIFY.getCode());
        rejectRecord.setStepName(stepName);
        tbtskRejectRecordRepository.save(rejectRecord);
        return rejectRecord;
    }


    private TbtskRejectRecord saveRejectRecord(String taskId, Long userId, String remark, String description, String userName, String stepName, String id, Integer sourceStage, Integer targetStage) {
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

    public void sendRejectMessageToAPPByPlatform(List<String> ids,Long userId, List<String> submitUserIds , String description, String remark,  JSONArray id2RejectIdArray,TbtskObjectinfo tableInfo, String taskId) {

        // Builds one notice listing how many rows were rejected, with the reason and remark
        // appended when non-blank; the joined row ids go into the notice data.
        String content = String.format("【任务图斑打回通知】。任务名称：" + tableInfo.getfTablealias() + "；打回了%s个图斑", ids.size());
        if(StringUtils.isNotBlank(description)){
            content +="  原因：" + description  + "";
        }
        if(StringUtils.isNotBlank(remark)){
            content +="  备注：" + remark;
        }

        TaskNotice taskNotice = new TaskNotice();
        //接收通知的图斑id
        taskNotice.setData(StringUtils.join(ids.toArray(),','));
        //通知消息的内容
        taskNotice.setContent(content);
        //id为uuid
        taskNotice.setId(UUID.randomUUID().toString());
        //通知状态
        taskNotice.setState(1);
        //通知发送用户
        taskNotice.setSendUser(null);
        //通知标题
        taskNotice.setTitle("任务图斑打回通知");
        //通知发送时间
        taskNotice.setSendTime(new Date());
        taskNotice.setType(2);
        taskNotice.setAction(19);
        taskNotice.setRegion("");
        taskNotice.setRegion1("");
        taskNotice.setMsgtype("0");
        taskNotice.setBizId(taskId);
        // The addition JSON holds the count and, when given, the id-to-reject-record pairs so a
        // client can open the matching reject records.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count",ids.size());
        if(id2RejectIdArray!=null) {
            jsonObject.put("rejectIds", id2RejectIdArray);
        }
        taskNotice.setAddition(jsonObject.toString());
        taskNotice = taskNoticeService.save(taskNotice);

        List<String> alias = new ArrayList<>();
        // One TaskNoticeUser with state 0 is saved per receiver, each pointing at the saved
        // notice's id and repeating the row ids.
        for (int i = 0; i < submitUserIds.size(); i++) {
            String userid = submitUserIds.get(i);
            TaskNoticeUser taskNoticeUser = new TaskNoticeUser();
            taskNoticeUser.setId(UUID.randomUUID().toString());
            taskNoticeUser.setData(StringUtils.join(ids.toArray(),','));
            taskNoticeUser.setState(0);
            taskNoticeUser.setCreatetime(new Date());
            taskNoticeUser.setNoticeId(taskNotice.getId());
            taskNoticeUser.setUserId(userid);
            taskNoticeService.save(taskNoticeUser);
            alias.add(userid);
        }
    }

    /**
     * 查询最近审核流程记录信息
     *
     * @param taskId    任务id
     * @param tbId      图斑id
     * @param childTbId 子图斑id
     * @param userId    人员id
     * @param type      0:审核 1：复核 2:复核后撤销
     * @return
     */
    @Override
    public List<TbtskApproveRecord> queryLatestApproveRecord(String taskId, String tbId, String childTbId, Long userId, Integer type) {
        // A child id, when given, replaces the parent id for the lookup. Type 0 or 1 returns the
        // first matching audit or review record by this user; type 2 returns both, audit first.
        // The result is null, not empty, when nothing matches or type is null or unknown.
        List<TbtskApproveRecord> resultList = null;
        List<TbtskApproveRecord> approveRecordList = new ArrayList<TbtskApproveRecord>();
        if (org.apache.commons.lang3.StringUtils.isNotBlank(childTbId)) {
            approveRecordList = tbtskApproveRecordRepository.findApproveRecordOrderByTime(taskId, childTbId);
        } else {
            approveRecordList = tbtskApproveRecordRepository.findApproveRecordOrderByTime(taskId, tbId);
        }
        if (!GutilCollection.isEmpty(approveRecordList)) {
            if (type == null) {
                return null;
            } else if (type.equals(0) || type.equals(1)) {   //审核，复核
                TbtskApproveRecord latestRecord = getTbtskApproveRecord(type, approveRecordList, userId);
                if (latestRecord != null) {
                    if (resultList == null) {
                        resultList = new ArrayList<>();
                    }
                    resultList.add(latestRecord);
                }
            } else if (type.equals(2)) {  //复核后，撤销 (撤销审核，撤销复核)
                TbtskApproveRecord latestRecord = getTbtskApproveRecord(0, approveRecordList, userId);
                if (latestRecord != null) {
                    if (resultList == null) {
                        resultList = new ArrayList<>();
                    }
                    resultList.add(latestRecord);
                }
                TbtskApproveRecord latestRecord2 = getTbtskApproveRecord(1, approveRecordList, userId);
                if (latestRecord2 != null) {
                    if (resultList == null) {
                        resultList = new ArrayList<>();
                    }
                    resultList.add(latestRecord2);
                }
            }
        }
        return resultList;
    }

    /**
     * 获取最新审核流程记录信息
     *
     * @param type               0:审核 1：复核
     * @param approveRecordList
     * @param userId
     * @return
     */
    private TbtskApproveRecord getTbtskApproveRecord(Integer type, List<TbtskApproveRecord> approveRecordList, Long userId) {
        // Returns the first record in list order whose step name contains 审核 (type 0) or 复核 (type
        // 1) and whose approver is userId; any other type gives null.
        if (!GutilCollection.isEmpty(approveRecordList)) {
            for (TbtskApproveRecord approveRecord : approveRecordList) {
                if (type.equals(0)) {        // type = 0 审核
                    if (approveRecord.getStepname().contains("审核") && approveRecord.getApproveUserId() != null && approveRecord.getApproveUserId().equals(userId)) {
                        return approveRecord;
                    }
                } else if (type.equals(1)) {       // type =1 复核
                    if (approveRecord.getStepname().contains("复核") && approveRecord.getApproveUserId() != null && approveRecord.getApproveUserId().equals(userId)) {
                        return approveRecord;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Object submitApproveRecordBatch(String taskId, String tbId, Integer option, String description, String remark, Long userId, String approveUser, Integer type) {
        String result = "批量审核/复核成功";
        // Batch approval by ids is done by the config task service; its message replaces the
        // default.
        result = configTaskReviewService.submitApproveRecordBatch(taskId, tbId, option, description, remark, userId, approveUser, type);
        return result;
    }

    public Object submitSjApproveRecordBatch(String taskId, String tbIdFilter, Integer option, String description, String remark, Long userId, String approveUser) {
        String result = "批量审核成功";
        // City-level batch approval by id filter, delegated unchanged.
        result = configTaskReviewService.submitSjApproveRecordBatch(taskId, tbIdFilter, option, description, remark, userId, approveUser);
        return result;
    }

    @Override
    public Object submitApproveRecordBatchByFilter(String taskId, Integer option, String description, String remark, Long userId, String approveUser, Integer type, String xzqdm, String fwbh, Integer jslx, String xfzt, String tjzt, Date startTime, Date endTime, String tbzt, String xmhj, String shfh, String sfdh, String ywzp) throws Exception {
        String result = "批量审核/复核成功";
        // Filter-based batch approval is delegated with all filter values unchanged.
        result = configTaskReviewService.submitApproveRecordBatchByFilter(taskId, option, description, remark, userId, approveUser, type, xzqdm, fwbh, jslx, xfzt, tjzt, startTime, endTime, tbzt, xmhj, shfh, sfdh, ywzp);
        return result;
    }

    @Override
    public Object submitApproveRecordBatchByConditionFilter(String taskId, Integer option, String description, String remark, Long userId, String approveUser, Integer type, String xzqdm, TaskQueryParameter taskQueryParameter) {
        String result = "批量审核/复核成功";

        try {
            // Same checks as the batch reject entry points (approval flow present, not locked); on
            // success the filter and approval details are queued as a
            // JOB_TYPE_CONFIG_TASK_AUDIT_BATCH task record and no row is changed yet.
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
            if (tskTaskBiz.getIsApprove() == 0) {
                return "该任务没有审核复核流程";
            }

            if(tskTaskBiz.getLockStatus()!=null && tskTaskBiz.getLockStatus().intValue() == 1){
                throw new GwValidateException("任务已锁定，无法操作，请联系管理员进行解锁！");
            }

            JSONObject params=new JSONObject();
            params.put("filterType","conditionFilter");
            params.put("xzqdm",xzqdm);
            params.put("userId",userId);
            params.put("taskQueryParameter",taskQueryParameter);
            params.put("taskId",taskId);
            params.put("option",option);
            params.put("description",description);
            params.put("remark",remark);
            params.put("approveUser",approveUser);
            params.put("type",type);
            addTaskRecord(params,userId,JobConstants.JOB_TYPE_CONFIG_TASK_AUDIT_BATCH,taskId);

        } catch (Exception e) {
            result = "批量审核/复核失败";
            e.printStackTrace();
        }
        return result;
    }

    @Override
    @Transactional
    public Pair<Boolean, String> createFlowDefine(String taskId, String flowName, String nodes,
                                                  FlowTypeEnum flowTypeEnum, boolean onlyAudit,String rejectType,Integer canRevoke)
            throws Exception {
        // Runs inside one transaction, so a failure after the first save, such as a non-numeric
        // rejectType at the Integer.parseInt below, rolls back the flow, the task link and the
        // reject definition together.
        GutilAssert.state(StringUtils.isNotBlank(taskId), "parameter [taskId] can not be null or empty.");
        GutilAssert.state(StringUtils.isNotBlank(flowName), "parameter [flowName] can not be null or empty.");
        GutilAssert.state(StringUtils.isNotBlank(nodes), "parameter [nodes] can not be null or empty.");

        String[] nodeArray = nodes.split(",");
        // A non-blank string can still split into nothing: "," gives an empty array, which is
        // refused here.
        if (ArrayUtils.isEmpty(nodeArray)) {
            throw new RuntimeException("流程节点不能为空");
        }

        List<TbtskFlowDef> tbtskFlowDefs = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, flowTypeEnum.getCode());
        //仅支持一种审核流程
        if (!GutilCollection.isEmpty(tbtskFlowDefs)) {
            // A task may hold only one flow of a given type; a second definition is refused rather
            // than replaced.
            throw new RuntimeException("此任务已经创建过审核流程，不能在重复定义流程");
        }

        // Nodes are sorted as strings, so "4,2" becomes ["2","4"]; for the single digits 1 to 6
        // this matches the level order.
        Object[] sortedNodes = Arrays.stream(nodeArray).sorted().toArray();
        JSONArray flowStepsArray = getFlowSteps(onlyAudit, sortedNodes);

        TbtskFlowDef flowDef = new TbtskFlowDef();
        flowDef.setId(UUID.randomUUID().toString());
        flowDef.setName(flowName);
        flowDef.setFlowtype(flowTypeEnum.getCode());
        // Each node contributes one audit step, or an audit plus a review step, so nodes "1,3"
        // give a step count of 2 or 4.
        flowDef.setStepcount(onlyAudit ? nodeArray.length : nodeArray.length * 2);
        flowDef.setSteps(flowStepsArray.toString());
        flowDef.setContainsReview(onlyAudit ? 0 : 1);

        flowDef = tbtskFlowDefRepository.save(flowDef);

        // Links the saved flow to the task; TbtskFlowDef.getTskTaskBizs, used by update and
        // delete, presumably resolves through this link.
        TbtskTaskBizFlow bizFlow = new TbtskTaskBizFlow();
        bizFlow.setId(UUID.randomUUID().toString());
        bizFlow.setFlowId(flowDef.getId());
        bizFlow.setTaskId(taskId);

        tbtskTaskBizFlowService.insert(bizFlow);

        // Every new flow gets a reject definition for the task with the given rejectType;
        // rejectBatchByList uses type 1 to send rows back to the operator and type 2 to step back
        // one flow step.
        TbtskRejectDef rejectDef = new TbtskRejectDef();
        rejectDef.setId(UUID.randomUUID().toString());
        rejectDef.setTaskid(taskId);
        rejectDef.setRejectType(Integer.parseInt(rejectType));
        rejectDef.setCustomSetting("");
        tbtskRejectDefMapper.insert(rejectDef);

        // The task's canRevoke flag is stored with the flow so that queryTaskFlowInfo can report
        // both together.
        tskTaskBizService.updateCanRevoke(taskId,canRevoke);
        JSONObject resultJson = new JSONObject();
        resultJson.put("id", flowDef.getId());
        resultJson.put("name", flowDef.getName());
        return Pair.of(true, resultJson.toJSONString());
    }

    private JSONArray getFlowSteps(boolean onlyAudit, Object[] sortedNodes) throws Exception {

        // Audit-only flows get one step per node with index 0, 1, 2...; with review, each node
        // gets an audit step at an even index and a review step at the following odd index. Nodes
        // [1,3] with review give 村级审核 0, 村级复核 1, 区县审核 2, 区县复核 3.
        JSONArray nodesJsonArray = new JSONArray();

        JSONObject auditNodeJsonObj = null;
        JSONObject reviewNodeJsonObj = null;

        int auditNodeIndex = 0;
        int reviewNodeIndex = 1;

        if (onlyAudit) {
            for (Object sortedNode : sortedNodes) {
                // In audit-only mode the first node starts the flow and the last node ends it;
                // with nodes [1,3] step 1 (区县审核) gets is_end true.
                auditNodeJsonObj = getAuditNodeJsonObj(sortedNodes, auditNodeIndex, sortedNode, (auditNodeIndex == 0), (auditNodeIndex == sortedNodes.length - 1), true, false);
                auditNodeIndex++;
                nodesJsonArray.add(auditNodeJsonObj);
            }
        } else {
            for (Object currentNode : sortedNodes) {
                // With review, is_end on an audit step would need its even index to equal 2n-1,
                // which is odd, so audit steps never end the flow; the review step of the last
                // pair, checked with auditNodeIndex == 2n-2, ends it instead.
                auditNodeJsonObj = getAuditNodeJsonObj(sortedNodes, auditNodeIndex, currentNode, (auditNodeIndex == 0), (auditNodeIndex == sortedNodes.length * 2 - 1), true, true);
                nodesJsonArray.add(auditNodeJsonObj);
                reviewNodeJsonObj = getReviewNodeJsonObj(sortedNodes, reviewNodeIndex, currentNode, (auditNodeIndex == sortedNodes.length * 2 - 2), false);
                nodesJsonArray.add(reviewNodeJsonObj);
                auditNodeIndex += 2;
                reviewNodeIndex += 2;
            }
        }

        return nodesJsonArray;
    }

    private JSONObject getAuditNodeJsonObj(Object[] sortedNodes, int auditNodeIndex, Object sortedNode, boolean isFirstStep, boolean isLastStep, boolean isAudit, boolean containsReview) throws Exception {
        // Every audit step waits for WAITING_VERIFY or VERIFY_NOT_PASS. On pass it moves the row
        // to WAITING_REVIEW when review steps exist, otherwise leaves it at WAITING_VERIFY so the
        // next level's audit can take it.
        JSONObject auditNodeJsonObj = new JSONObject();
        auditNodeJsonObj.put("index", auditNodeIndex);
        auditNodeJsonObj.put("name", getNodeAuditName(sortedNode));
        auditNodeJsonObj.put("is_start", isFirstStep);
        auditNodeJsonObj.put("is_end", isLastStep);
        auditNodeJsonObj.put("pre_status", getPreStatus(isAudit));
        if (!containsReview) {
            auditNodeJsonObj.put("post_status", String.valueOf(TbStatusEnum.WAITING_VERIFY.getCode()));
        } else {
            auditNodeJsonObj.put("post_status", String.valueOf(isAudit ? TbStatusEnum.WAITING_REVIEW.getCode() : TbStatusEnum.WAITING_VERIFY.getCode()));
        }
        // isAudit is always true when this method builds a step, so getAuditPreStage takes its
        // isOnlyAudit branch here in both flow modes.
        auditNodeJsonObj.put("pre_stages", getAuditPreStage(sortedNodes, sortedNode, isFirstStep, isAudit));
        auditNodeJsonObj.put("post_stage", getNextPostStage(sortedNodes, sortedNode, isLastStep, containsReview, isAudit));
        auditNodeJsonObj.put("filter", getNodeFilter(true));
        return auditNodeJsonObj;
    }

    private JSONObject getReviewNodeJsonObj(Object[] sortedNodes, int reviewNodeIndex, Object currentNode, boolean isLastStep, boolean isAuditNode) throws Exception {
        // Review steps never start the flow, wait for WAITING_REVIEW or REVIEW_NOT_PASS, and on
        // pass return the row to WAITING_VERIFY at the stage given by post_stage.
        JSONObject reviewNodeJsonObj = new JSONObject();
        reviewNodeJsonObj.put("index", reviewNodeIndex);
        reviewNodeJsonObj.put("name", getNodeReviewName(currentNode));
        reviewNodeJsonObj.put("is_start", false);
        reviewNodeJsonObj.put("is_end", isLastStep);
        reviewNodeJsonObj.put("pre_status", TbStatusEnum.WAITING_REVIEW.getCode() + "," + TbStatusEnum.REVIEW_NOT_PASS.getCode());
        reviewNodeJsonObj.put("post_status", String.valueOf(TbStatusEnum.WAITING_VERIFY.getCode()));
        reviewNodeJsonObj.put("pre_stages", getReviewPreStage(sortedNodes, currentNode, isAuditNode));
        reviewNodeJsonObj.put("post_stage", getNextPostStage(sortedNodes, currentNode, isLastStep, true, isAuditNode));
        reviewNodeJsonObj.put("filter", getNodeFilter(false));
        return reviewNodeJsonObj;
    }

    private String getNodeAuditName(Object currentNode) {
        // Maps node numbers 1 to 6 onto audit step names from village to country; any other value
        // gives "", which getFirstStageOfFlow and getNodeAuditNum cannot map back.
        switch (currentNode.toString()) {
            case "1":
                return "村级审核";
            case "2":
                return "乡镇审核";
            case "3":
                return "区县审核";
            case "4":
                return "市级审核";
            case "5":
                return "省级审核";
            case "6":
                return "国家审核";
            default:
                return "";
        }
    }

    private String getNodeReviewName(Object currentNode) {
        // Same numbering as getNodeAuditName but for review step names; unknown values again give
        // "".
        switch (currentNode.toString()) {
            case "1":
                return "村级复核";
            case "2":
                return "乡镇复核";
            case "3":
                return "区县复核";
            case "4":
                return "市级复核";
            case "5":
                return "省级复核";
            case "6":
                return "国家复核";
            default:
                return "";
        }
    }

    private String getPreStatus(boolean isAudit) {
        // Builds the pre_status text, two status codes joined by a comma: the waiting and
        // not-passed codes of the audit or the review side.
        String result = "";
        if (isAudit) {
            result = TbStatusEnum.WAITING_VERIFY.getCode() + "," + TbStatusEnum.VERIFY_NOT_PASS.getCode();
        } else {
            result = TbStatusEnum.WAITING_REVIEW.getCode() + "," + TbStatusEnum.REVIEW_NOT_PASS.getCode();
        }
        return result;
    }

    private String getNodeStage(Object currentNode) {
        // Converts a node number to its stage code as text; any other value gives "", which leaves
        // an empty entry in pre_stages or post_stage.
        switch (currentNode.toString()) {
            case "1":
                return String.valueOf(ReviewStageEnum.VILLAGE_VERIFY.getCode());
            case "2":
                return String.valueOf(ReviewStageEnum.TOWN_VERIFY.getCode());
            case "3":
                return String.valueOf(ReviewStageEnum.COUNTY_VERIFY.getCode());
            case "4":
                return String.valueOf(ReviewStageEnum.CITY_VERIFY.getCode());
            case "5":
                return String.valueOf(ReviewStageEnum.PROVINCE_VERIFY.getCode());
            case "6":
                return String.valueOf(ReviewStageEnum.COUNTRY_VERIFY.getCode());
            default:
                return "";
        }
    }

    private String getAuditPreStage(Object[] sortedNodes, Object currentNode, boolean currentIsFirstStep, boolean isOnlyAudit) throws Exception {
        // The first step accepts rows at OPERATOR_VERIFY or at its own stage. A later step, in the
        // isOnlyAudit branch, accepts the previous chosen node's stage and its own, so with nodes
        // [1,3] the 区县审核 step gets VILLAGE_VERIFY,COUNTY_VERIFY.
        String result = "";
        if (!currentIsFirstStep) {
            int index = -1;
            Object preNode = "";
            if (ArrayUtils.isNotEmpty(sortedNodes)) {
                for (int i = 0; i < sortedNodes.length; i++) {
                    if (sortedNodes[i].equals(currentNode)) {
                        index = i;
                        break;
                    }
                }
                // A node missing from the list raises a validation error; since getFlowSteps
                // passes only nodes taken from the same array, this guards direct calls.
                if (index == -1) {
                    throw new GwValidateException("当前节点不在节点数据集合中。");
                } else {
                    if (isOnlyAudit) {
                        preNode = index > 0 ? sortedNodes[index - 1] : sortedNodes[0];
                        result = getNodeStage(preNode) + "," + getNodeStage(currentNode);
                    } else {
                        if (index > 0) {
                            result = getNodeStage(currentNode);
                        } else {
                            preNode = sortedNodes[0];
                            result = getNodeStage(preNode) + "," + getNodeStage(currentNode);
                        }
                    }
                }
            } else {
                throw new GwValidateException("节点数据集合不能为空。");
            }
        } else {
            result = ReviewStageEnum.OPERATOR_VERIFY.getCode() + "," + getNodeStage(currentNode);
        }
        return result;
    }

    private String getPostStage(Object currentNode, boolean isLastNode, boolean isContainsReview, boolean isAuditNode) {
        // The last step always moves rows to OVER_VERIFY. Otherwise the stage is looked up by node
        // number: AuditStageArray without review, or AuditReviewStageArray at 2n-1 for an audit
        // step and 2n for a review step; a node that is not a number makes parseInt throw.
        String result = "";
        if (isLastNode) {
            result = String.valueOf(ReviewStageEnum.OVER_VERIFY.getCode());
        } else {
            if (!isContainsReview) {
                result = String.valueOf(AuditStageArray[Integer.parseInt(currentNode.toString())].getCode());
            } else {
                if (isAuditNode) {
                    result = String.valueOf(AuditReviewStageArray[Integer.parseInt(currentNode.toString()) * 2 - 1].getCode());
                } else {
                    result = String.valueOf(AuditReviewStageArray[Integer.parseInt(currentNode.toString()) * 2].getCode());
                }
            }
        }
        return result;
    }

    private String getNextPostStage(Object[] sortedNodes, Object currentNode, boolean isLastNode, boolean isContainsReview, boolean isAuditNode) {
        // Audit steps of audit-only flows and all review steps move to the next chosen node's
        // stage, skipping levels not chosen: with nodes [2,4], 乡镇复核 moves rows to CITY_VERIFY.
        // Audit steps in flows with review fall through to getPostStage and stay at their own
        // level.
        if (!isLastNode && (!isContainsReview || !isAuditNode)) {
            for (int i = 0; i < sortedNodes.length - 1; i++) {
                if (sortedNodes[i].equals(currentNode)) {
                    return getNodeStage(sortedNodes[i + 1]);
                }
            }
        }
        return getPostStage(currentNode, isLastNode, isContainsReview, isAuditNode);
    }

    private String getReviewPreStage(Object[] sortedNodes, Object currentNode, boolean isAuditNode) throws Exception {

        String result = "";
        int index = -1;
        Object preNode = "";
        if (ArrayUtils.isNotEmpty(sortedNodes)) {
            for (int i = 0; i < sortedNodes.length; i++) {
                if (sortedNodes[i].equals(currentNode)) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                throw new GwValidateException("当前节点不在节点数据集合中。");
            } else {
                // The isAuditNode branch returns the previous chosen node's stage instead;
                // getReviewNodeJsonObj always passes false, so stored review steps use the branch
                // below.
                if (isAuditNode) {
                    preNode = (index > 0) ? sortedNodes[index - 1] : sortedNodes[0];
                    result = getNodeStage(preNode);
                } else {
                    if (index > 0) {
                        result = getNodeStage(currentNode);
                    } else {
                        preNode = sortedNodes[0];
                        result = getNodeStage(preNode);
                    }
                }
            }
        } else {
            throw new GwValidateException("节点数据集合不能为空。");
        }
        return result;
    }

    private String getNodeFilter(boolean isAudit) {
        // Builds a SQL fragment that joins business roles and per-region audit or review areas
        // onto a user alias u, with role 2 for audit steps and 4 for review steps. It starts with
        // LEFT JOIN, so it only fits after a FROM clause that defines u.
        StringBuilder sb = new StringBuilder();
        sb.append(" LEFT JOIN tbsys_user_biz2 b on u.f_userid = b.f_userid ");

        if (isAudit) {
            sb.append(" LEFT JOIN tbtsk_user_audit_area a on CAST (u.f_userid AS text) = a.f_userid ");
        } else {
            sb.append(" LEFT JOIN tbtsk_user_review_area a on CAST (u.f_userid AS text) = a.f_userid ");
        }

        sb.append(" WHERE b.f_role = ").append((isAudit ? 2 : 4)).append(" ");
        // %TaskId% and %DataRegionCode% are stored as literal placeholders in the step JSON, so
        // whatever runs the filter must replace them before execution.
        sb.append(" AND b.f_bizid = '%TaskId%' ");
        sb.append(" AND a.f_taskid = '%TaskId%' AND a.f_regioncode = '%DataRegionCode%';");

        return sb.toString();
    }

    @Override
    public Pair<Boolean, String> updateFlowDefine(String flowId, String flowName, String nodes,
                                                  FlowTypeEnum flowTypeEnum, boolean onlyAudit,String rejectType,Integer canRevoke)
            throws Exception {

        GutilAssert.state(StringUtils.isNotBlank(flowId), "parameter [flowId] can not be null or empty.");
        GutilAssert.state(StringUtils.isNotBlank(flowName), "parameter [flowName] can not be null or empty.");
        GutilAssert.state(StringUtils.isNotBlank(nodes), "parameter [nodes] can not be null or empty.");

        String[] nodeArray = nodes.split(",");
        if (ArrayUtils.isEmpty(nodeArray)) {
            throw new RuntimeException("流程节点不能为空");
        }

        // An unknown flow id is reported in the returned pair rather than thrown; only AUDIT flows
        // can be changed, and other types get a "not implemented" message.
        TbtskFlowDef flowDef = tbtskFlowDefRepository.findById(flowId).orElse(null);
        if (flowDef == null) {
            return Pair.of(false, "不存在Id为[" + flowId + "]的流程");
        }

        if (flowTypeEnum == FlowTypeEnum.AUDIT) {
            if (flowDef.getFlowtype() == null || flowDef.getFlowtype().intValue() != flowTypeEnum.getCode()) {
                return Pair.of(false, "不存在Id为[" + flowId + "]的审核流程");
            }

            boolean isUsing = false;
            // The first linked task is remembered so its reject definition and canRevoke flag can
            // be updated after the steps are rebuilt.
            List<TbtskTaskBiz> tskTaskBizs = flowDef.getTskTaskBizs();
            TbtskTaskBiz taskBiz = null;
            if (!GutilCollection.isEmpty(tskTaskBizs)) {
                taskBiz = tskTaskBizs.get(0);
                for (TbtskTaskBiz biz : tskTaskBizs) {
                    // Any approve record on any linked task blocks the change, because rebuilding
                    // steps would shift the indexes that stored records point to.
                    TbtskApproveRecord approveRecord = tbtskApproveRecordRepository.findOneByTaskId(biz.getId());
                    if (approveRecord != null) {
                        isUsing = true;
                        break;
                    }
                }
            }

            if (isUsing) {
                return Pair.of(false, "此流程存在审核记录，不允许修改");
            }

            Object[] sortedNodes = Arrays.stream(nodeArray).sorted().toArray();
            JSONArray flowStepsArray = getFlowSteps(onlyAudit, sortedNodes);

            flowDef.setName(flowName);
            // Steps, step count and containsReview are recalculated exactly as in
            // createFlowDefine, from the new sorted node list.
            flowDef.setStepcount(onlyAudit ? nodeArray.length : nodeArray.length * 2);
            flowDef.setSteps(flowStepsArray.toString());
            flowDef.setContainsReview(onlyAudit ? 0 : 1);

            tbtskFlowDefRepository.save(flowDef);

            //更新打回配置  和 撤回控制
            if (taskBiz != null){
                // Only an existing reject definition is updated, and its custom setting is
                // cleared; a task without one keeps having none.
                List<TbtskRejectDef> rejectDefList = tbtskRejectDefMapper.queryByTaskid(taskBiz.getId());
                if (!GutilCollection.isEmpty(rejectDefList)) {
                    TbtskRejectDef rejectDef = rejectDefList.get(0);
                    rejectDef.setRejectType(Integer.parseInt(rejectType));
                    rejectDef.setCustomSetting("");
                    tbtskRejectDefMapper.updateByPrimaryKeySelective(rejectDef);
                }

                tskTaskBizService.updateCanRevoke(taskBiz.getId(),canRevoke);
            }
            JSONObject resultJson = new JSONObject();
            resultJson.put("id", flowDef.getId());
            resultJson.put("name", flowDef.getName());
            return Pair.of(true, resultJson.toJSONString());
        }else {
            return Pair.of(false, "下发流程修改暂未实现");
        }
    }

    @Override
    public Pair<Boolean, String> deleteFlowDefine(String flowId, FlowTypeEnum flowTypeEnum, Long userId) {
        GutilAssert.state(StringUtils.isNotBlank(flowId), "parameter [flowId] can not be null or empty.");
        // AUDIT flows are deleted only when no linked task has an approve record; for any other
        // type the definition and its task links are deleted without that check.
        TbtskFlowDef flowDef = tbtskFlowDefRepository.findById(flowId).orElse(null);
        if (flowDef == null) {
            return Pair.of(false, "不存在Id为[" + flowId + "]的流程");
        }
        if (flowTypeEnum == FlowTypeEnum.AUDIT) {
            if (flowDef.getFlowtype() == null || flowDef.getFlowtype().intValue() != flowTypeEnum.getCode()) {
                return Pair.of(false, "不存在Id为[" + flowId + "]的审核流程");
            }

            boolean isUsing = false;
            List<TbtskTaskBiz> tskTaskBizs = flowDef.getTskTaskBizs();
            for (TbtskTaskBiz biz : tskTaskBizs) {
                TbtskApproveRecord approveRecord = tbtskApproveRecordRepository.findOneByTaskId(biz.getId());
                if (approveRecord != null) {
                    isUsing = true;
                    break;
                }
            }

            if (isUsing) {
                return Pair.of(false, "此流程存在审核记录，不能删除");
            }

            // The definition is deleted first and then its task links, found by flow id.
            tbtskFlowDefRepository.deleteById(flowId);
            tbtskTaskBizFlowService.deleteByFlowId(flowId);
        } else {
            tbtskFlowDefRepository.deleteById(flowId);
            tbtskTaskBizFlowService.deleteByFlowId(flowId);
        }

        return Pair.of(true, "删除流程成功");
    }

    @Override
    public Pair<Boolean, Object> findOneFlowDefine(String taskId, FlowTypeEnum flowTypeEnum, Long userId) {
        GutilAssert.state(StringUtils.isNotBlank(taskId), "parameter [taskId] can not be null or empty.");
        // UNDEFINED is refused up front; otherwise the first flow of the type for the task is
        // returned with true, or false with a message when there is none.
        GutilAssert.state(flowTypeEnum != FlowTypeEnum.UNDEFINED, "parameter [flowTypeEnum] undefined.");
        List<TbtskFlowDef> flowDefs = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, new Integer(flowTypeEnum.getCode()));
        if (!GutilCollection.isEmpty(flowDefs)) {
            return Pair.of(true, flowDefs.get(0));
        }
        return Pair.of(false, "未查询到流程");
    }

    @Override
    public Pair<Boolean, Object> findOneFlowDefineById(String flowId, FlowTypeEnum flowTypeEnum, Long userId) {
        GutilAssert.state(StringUtils.isNotBlank(flowId), "parameter [taskId] can not be null or empty.");
        GutilAssert.state(flowTypeEnum != FlowTypeEnum.UNDEFINED, "parameter [flowTypeEnum] undefined.");
        // Looks up by flow id only; the type argument is checked for UNDEFINED but does not filter
        // the result.
        TbtskFlowDef tbtskFlowDef = tbtskFlowDefRepository.findById(flowId).orElse(null);
        if (tbtskFlowDef != null) {
            return Pair.of(true, tbtskFlowDef);
        }
        return Pair.of(false, "未查询到流程");
    }

    /**
     *  按查询参数获取业务数据
     * @param queryParameter
     * @return
     */
    @Override
    public List<Map> getConfigTaskDataList(TaskQueryParameter queryParameter) {
        List<Map> dataList = new ArrayList<>();

        try {
            // Resolves the task and its table metadata before reading; a missing task or table is
            // thrown as a validation error, caught below, logged, and returned as an empty list.
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(queryParameter.getTaskId()).orElse(null);
            if (null == tskTaskBiz) {
                throw new GwValidateException("提报失败，业务不存在或已被删除");
            }
            TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());

            if (null == tbtskObjectinfo) {
                throw new GwValidateException("提报失败，业务数据表不存在或已被删除");
            }
            Pair<String, String> queryParamPair = tskTaskBizService.parseQueryParameter(queryParameter);

            String tableName = queryParamPair.getKey();
            String where = queryParamPair.getValue();

            // Reads the audit columns plus f_tbbh plus every field the table marks as not-null, so
            // checks that need those values can be run on the returned rows.
            List<String> fieldNameList = getAuditFieldNameCollection();
            fieldNameList.add("f_tbbh");

            List<TbtskFields> mustFields = tbtskFieldsRepository.queryNotNullFieldsByTableId(tbtskObjectinfo.getfId());
            if (mustFields != null && mustFields.size() > 0) {
                mustFields.forEach(a -> fieldNameList.add(a.getfFieldname()));
            }
            where = where + " and not exists (select * from tbtsk_task_lock_record ttlr where tb.f_id = ttlr.f_tbid)";
            // Rows listed in tbtsk_task_lock_record are excluded by the NOT EXISTS clause appended
            // just before this call, so locked rows never enter a batch.
            dataList = dataBizService.queryAllData(tableName, fieldNameList, where);
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }

        return dataList;
    }

    public List<Map> getConfigTaskDataListNew(TaskQueryParameter queryParameter) {
        List<Map> dataList = new ArrayList<>();

        try {
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(queryParameter.getTaskId()).orElse(null);
            if (null == tskTaskBiz) {
                throw new GwValidateException("提报失败，业务不存在或已被删除");
            }
            TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());

            if (null == tbtskObjectinfo) {
                throw new GwValidateException("提报失败，业务数据表不存在或已被删除");
            }
            Pair<String, String> queryParamPair = tskTaskBizService.parseQueryParameter(queryParameter);

            String tableName = queryParamPair.getKey();
            String where = queryParamPair.getValue();

            // Unlike getConfigTaskDataList, every configured field of the table is read rather
            // than the audit subset.
            List<TbtskFields> fields = tbtskFieldsRepository.getTbtskFieldsByTableid(tskTaskBiz.getTableId());
            List<String> fieldNameList = new ArrayList<>();
            fields.forEach(a->fieldNameList.add(a.getfFieldname()));

            where = where + " and not exists (select * from tbtsk_task_lock_record ttlr where tb.f_id = ttlr.f_tbid)";
            dataList = dataBizService.queryAllData(tableName, fieldNameList, where);

            // 将查询范围内状态为1的数据更新为状态2
            String sql = "update "+tableName +" set f_status=2 where f_status=1 and  "+ where ;
            // After the rows are read, those with f_status 1 inside the same filter are set to 2,
            // so the returned maps still show the status from before this update.
            dataBizService.excuteSql(sql);
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }

        return dataList;
    }

    @Override
    public String operatorSubmitReportBatch(String taskId, List<Map> dataList, Long userid) {
        String result = "";
        int successNum = 0,failNum = 0;
        // An empty or null list skips all work and returns "提报成功,0,0," with an empty URL.
        if (!GutilCollection.isEmpty(dataList)) {

            String msg = "";
            StringBuilder sb = new StringBuilder();
            List<TbtskSubmitReportRecord> tbtskSubmitReportRecords = new ArrayList<>();

            List<Map<String, Object>> resultData = new ArrayList<>();

            String id = "";
            Integer status = null;
            String xzqdm = "";
            Integer rejectCount = 0;
            Integer rejectStatus = null;

            // Task and table are resolved once for the whole batch; a missing task makes
            // getTableId throw a NullPointerException.
            TskTaskBiz taskBiz = tskTaskBizService.findByTaskId(taskId);
            TbtskObjectinfo tableInfo = tbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());

            for (Map data : dataList) {
                msg = "";
                if (data != null) {
                    id = MapUtils.getString(data, "f_id", "");
                    status = MapUtils.getInteger(data, "f_status", null);
                    xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
                    rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
                    rejectStatus = MapUtils.getInteger(data, "f_reject_status", null);
                    if (status != null) {
                        // A row may be submitted only when its status is in [SUBMIT,
                        // WAITING_VERIFY) or equals INIT; a null status leaves msg empty, so the
                        // row counts as neither success nor failure.
                        if ((status >= TbStatusEnum.SUBMIT.getCode() && status < TbStatusEnum.WAITING_VERIFY.getCode()) || status == TbStatusEnum.INIT.getCode()) {

                            // The check result map uses Integer keys: key 1 holds the pass flag as
                            // a Boolean and key 3 an optional error text used in the failure
                            // message.
                            Map checkResult = configTaskReviewService.checkDataBeforeSubmit(data, tableInfo, taskId);
                            if((Boolean)checkResult.get(1)){
                                // A passing row enters the flow at the first step's stage with
                                // WAITING_VERIFY and its reject flag cleared; the flow is read
                                // again for every row.
                                ReviewStageEnum reviewStage = getFirstStageOfFlow(taskId);
                                Map<String, Object> updateMap = new HashMap<String, Object>();
                                updateMap.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
                                updateMap.put("f_reject_status", 0);
                                updateMap.put("f_review_stage",reviewStage.getCode());
                                updateMap.put("f_updatetime", System.currentTimeMillis());
                                dataBizService.updateData(tableInfo.getfTablename(), updateMap, "f_id='" + id + "'");
                                msg = "提报成功";
                                successNum++;
                                tbtskSubmitReportRecords.add(saveSubmitReportRecord(taskId,id,xzqdm, rejectCount,userid));
                            }else{
                                String error = (String)checkResult.get(3);
                                if(StringUtils.isNotBlank(error)){
                                    msg = "提报失败:"+error;
                                }else{
                                    msg = "提报失败";
                                }
                            }
                        } else if (status < TbStatusEnum.SUBMIT.getCode()) {
                            msg = "提报失败，未提交的图斑不支持提报";
                        } else if (status >= TbStatusEnum.WAITING_VERIFY.getCode()) {
                            msg = "提报失败，图斑已提报，不能重复提报";
                        }
                    }
                } else {
                    msg = "提报失败，图斑不存在";
                }

                // Failure counting relies on the message prefix "提报失败", so any new failure text
                // must keep that prefix.
                if (StringUtils.isNotBlank(msg) && msg.startsWith("提报失败")) {
                    sb.append("图斑id：").append(id).append(" ").append(msg);
                    failNum++;
                }

                // The export identifies a row by the table's first unique field when one exists,
                // else by f_id; the unique fields are queried again on every row.
                List<TbtskFields> uniqueFields = tbtskFieldsRepository.getTbtskUniqueFieldsByTableid(tableInfo.getfId(),1);
                Map<String, Object> map = new HashMap<>();
                map.put("fwbh", uniqueFields.size() > 0 ? data.get(uniqueFields.get(0).getfFieldname()).toString():id);
                map.put("uniqueFieldName", uniqueFields.size() > 0 ? uniqueFields.get(0).getfAlias():"");
                map.put("result", msg);
                resultData.add(map);
            }

            if (StringUtils.isNotBlank(sb.toString())) {
                result = sb.toString();
            } else {
                result = "提报成功";
            }
            // The URL of the exported result file replaces the joined error text, so the fourth
            // comma-separated field of the return value is always that URL, empty on export
            // failure.
            result = exportSubmitData(userid, resultData);
        }
        // Format is "提报成功,<successNum>,<failNum>,<url>"; with 3 rows of which 2 pass it reads
        // "提报成功,2,1," followed by the URL.
        return "提报成功" + "," + successNum +","+failNum+ "," + result;
    }

    public String operatorSubmitReportBatchNew(String taskId, TaskRecord record, Long userid) {
        // Runs a queued submit job: the record's param JSON decides which rows are read and its
        // bizId is the task; a missing task or table is thrown as a validation error.
        JSONObject paramsObject = JSONObject.parseObject(record.getParam());
        String recordId=null;
        TskTaskBiz tskTaskBiz =  tskTaskBizRepository.gwSearchByPK(record.getBizId());
        if (null == tskTaskBiz) {
            throw new GwValidateException("提报失败，业务不存在或已被删除");
        }
        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if (null == tbtskObjectinfo) {
            throw new GwValidateException("提报失败，业务数据表不存在或已被删除");
        }
        List<Map> dataList = new ArrayList<>();
        String uniqueField = "f_tbbh";
        String uniqueFieldName = "图斑编号";
        // The first unique field names the rows in the export; without one, the defaults f_tbbh
        // and 图斑编号 are kept, though the export then labels rows by f_id.
        List<TbtskFields> uniqueFields = tbtskFieldsRepository.getTbtskUniqueFieldsByTableid(tbtskObjectinfo.getfId(),1);
        if(uniqueFields.size() > 0){
            uniqueField = uniqueFields.get(0).getfFieldname();
            uniqueFieldName = uniqueFields.get(0).getfAlias();
        }

        List<String> fieldNameList =getAuditFieldNameCollection();
        List<TbtskFields> requiredFields = tbtskFieldsRepository.queryNotNullFieldsByTableId(tbtskObjectinfo.getfId());
        if(requiredFields != null && requiredFields.size()>0){
            requiredFields.forEach(a->fieldNameList.add(a.getfFieldname()));
        }

        // Fields taken from the not-null-when-condition rules are added so checkDataBeforeSubmit
        // has their values.
        List<String> conditionNotNullRelatedFieldNames = configTaskReviewService.queryConditionNotNullRelatedFieldNames(tbtskObjectinfo.getfTablename());
        if(!GutilCollection.isEmpty(conditionNotNullRelatedFieldNames)){
            fieldNameList.addAll(conditionNotNullRelatedFieldNames);
        }

        /**
         * 当前任务为配置 gdbhjclz 中的疑似违法违规用地或重点监测任务时，
         * 提报成功且 f_pdlx 为违法用地的图斑同步到配置中的违法整改及抽查举证任务
         */
        Boolean isgdbhjc=false;
        String targetTaskId=null;
        List<String> tbIdList=new ArrayList<>();
        // The gdbhjclz setting is JSON with task ids under the keys 疑似违法违规用地, 重点监测 and 违法整改及抽查举证;
        // without the setting nothing is forwarded and targetTaskId stays null.
        SysConfig config = sysConfigService.findOne("gdbhjclz");
        if(config != null){
            if(taskId.equals(JSONObject.parseObject(config.getValue()).get("疑似违法违规用地").toString())
             || taskId.equals(JSONObject.parseObject(config.getValue()).get("重点监测").toString())){
                isgdbhjc=true;
            }
            targetTaskId=JSONObject.parseObject(config.getValue()).get("违法整改及抽查举证").toString();
        }
        // f_pdlx is needed to choose which submitted rows are forwarded, so it is read only when
        // forwarding applies.
        if(isgdbhjc && !fieldNameList.contains("f_pdlx") ){
            fieldNameList.add("f_pdlx");
        }

        // The column lists can overlap, so duplicates are removed before building the SELECT.
        List<String> fieldNameList1 = fieldNameList.stream().distinct().collect(Collectors.toList());

        if("checkFilter".equalsIgnoreCase(paramsObject.getString("filterType"))){
            // tbIds may arrive as a bracketed list; brackets are removed, single quotes are
            // doubled and the ids are joined into an IN list, so "[a1,b2]" becomes tb.f_id
            // in('a1','b2').
            String tbIds = paramsObject.getString("tbIds").replace("[","").replace("]","");
            List<String> idList = Arrays.asList(tbIds.replace("'", "''").split(","));
            String where = " tb.f_id in('" + StringUtils.join(idList.toArray(), "','") + "') ";
            where = where + " and not exists (select * from tbtsk_task_lock_record ttlr where tb.f_id = ttlr.f_tbid)";
            dataList = dataBizService.queryAllData(tbtskObjectinfo.getfTablename() + " as tb ", fieldNameList1, where);
        }else if("conditionFilter".equalsIgnoreCase(paramsObject.getString("filterType"))){
            // Reads back the snapshot written by submitByConditionFilterNew, keeping rows whose
            // f_status is at least 4 and that are not locked; any other filterType leaves dataList
            // empty and nothing is submitted.
            recordId=toRecordId(paramsObject.getString("recordId"));
            String where="  f_status >= 4 and exists (select null from tbsys_task_record_temp b where b.f_dataid=tb.f_id and  b.f_recordid = '"+recordId+"')";
            where = where + " and not exists (select * from tbtsk_task_lock_record ttlr where tb.f_id = ttlr.f_tbid) ";

            dataList = dataBizService.queryAllData(tbtskObjectinfo.getfTablename() + " as tb ", fieldNameList1, where);
        }


        String result = "";
        int successNum = 0,failNum = 0;

        List<String> tbids=new ArrayList<>();
        if (!GutilCollection.isEmpty(dataList)) {

            String msg = "";
            StringBuilder sb = new StringBuilder();
            List<TbtskSubmitReportRecord> tbtskSubmitReportRecords = new ArrayList<>();

            List<Map<String, Object>> resultData = new ArrayList<>();

            String id = "";
            Integer status = null;
            String xzqdm = "";
            Integer rejectCount = 0;
            Integer rejectStatus = null;


            for (Map data : dataList) {
                if (data != null) {
                    id = MapUtils.getString(data, "f_id", "");

                    //根据子图斑的状态来更新主图斑
                    List<Map> childMap=new ArrayList<>();
                    // Children are looked up in the split table by f_splitedid only when the table
                    // declares one; a row without children takes the plain path further down.
                    if(org.apache.commons.lang3.StringUtils.isNotBlank(tbtskObjectinfo.getSplitTableName())){
                        childMap=dataBizService.queryAllData(
                                tbtskObjectinfo.getSplitTableName(),
                                fieldNameList,
                                "f_splitedid = '" + id + "'");
                    }
                    // With children, each child with a status is checked and updated in turn; the
                    // first failing child stops the loop and fails the parent with
                    // "提报失败，子图斑数据不满足", while children updated before it stay at WAITING_VERIFY.
                    if(childMap.size()>0){
                        status = MapUtils.getInteger(data, "f_status", null);
                        xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
                        rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
                        rejectStatus = MapUtils.getInteger(data, "f_reject_status", null);

                        Boolean isCheckChild=true;
                        for(Map map:childMap){
                            Integer childstatus = MapUtils.getInteger(map, "f_status", null);
                            String childxzqdm = MapUtils.getString(map, "f_xzqdmsys", "");
                            String childid = MapUtils.getString(map, "f_id", "");
                            Integer childrejectCount = MapUtils.getInteger(map, "f_reject_count", 0);
                            if(childstatus==null){
                                continue;
                            }

                            // Children are checked whatever their current status, unlike parents
                            // on the plain path, which must first be in the submittable range.
                            Map checkResult = configTaskReviewService.checkDataBeforeSubmit(map, tbtskObjectinfo, taskId);
                            if((Boolean)checkResult.get(1)){
                                ReviewStageEnum reviewStage = getFirstStageOfFlow(taskId);
                                Map<String, Object> updateMap = new HashMap<String, Object>();
                                updateMap.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
                                updateMap.put("f_reject_status", 0);
                                updateMap.put("f_review_stage",reviewStage.getCode());
                                updateMap.put("f_updatetime", System.currentTimeMillis());
                                dataBizService.updateData(tbtskObjectinfo.getSplitTableName(), updateMap, "f_id='" + childid + "'");
                                msg = "提报成功";
                                tbtskSubmitReportRecords.add(saveSubmitReportRecord(taskId,childid,childxzqdm,childrejectCount,userid));
                                isCheckChild=true;
                            }else{
                                String error = (String)checkResult.get(3);
                                if(StringUtils.isNotBlank(error)){
                                    msg = "提报失败:"+error;
                                }else{
                                    msg = "提报失败";
                                }
                                isCheckChild=false;
                                break;
                            }
                        }
                        // The parent is updated only when its own status is present and every
                        // checked child passed; it then gets the same first-stage values as its
                        // children and its own submit record.
                        if (status != null) {
                            if(isCheckChild){
                                ReviewStageEnum reviewStage = getFirstStageOfFlow(taskId);
                                Map<String, Object> updateMap = new HashMap<String, Object>();
                                updateMap.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
                                updateMap.put("f_reject_status", 0);
                                updateMap.put("f_review_stage",reviewStage.getCode());
                                updateMap.put("f_updatetime", System.currentTimeMillis());
                                dataBizService.updateData(tbtskObjectinfo.getfTablename(), updateMap, "f_id='" + id + "'");
                                msg = "提报成功";
                                successNum++;
                                tbtskSubmitReportRecords.add(saveSubmitReportRecord(taskId,id,xzqdm, rejectCount,userid));
                                tbids.add(id);
                            }else{
                                msg = "提报失败，子图斑数据不满足";
                            }
                        }
                    }else{
                        status = MapUtils.getInteger(data, "f_status", null);
                        xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
                        rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
                        rejectStatus = MapUtils.getInteger(data, "f_reject_status", null);
                        if (status != null) {
                            // Same status rule and update as operatorSubmitReportBatch: rows in
                            // [SUBMIT, WAITING_VERIFY) or at INIT are checked and, on pass, moved
                            // to WAITING_VERIFY at the flow's first stage.
                            if ((status >= TbStatusEnum.SUBMIT.getCode() && status < TbStatusEnum.WAITING_VERIFY.getCode()) || status == TbStatusEnum.INIT.getCode()) {
                                Map checkResult = configTaskReviewService.checkDataBeforeSubmit(data, tbtskObjectinfo, taskId);
                                if((Boolean)checkResult.get(1)){
                                    ReviewStageEnum reviewStage = getFirstStageOfFlow(taskId);
                                    Map<String, Object> updateMap = new HashMap<String, Object>();
                                    updateMap.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
                                    updateMap.put("f_reject_status", 0);
                                    updateMap.put("f_review_stage",reviewStage.getCode());
                                    updateMap.put("f_updatetime", System.currentTimeMillis());
                                    dataBizService.updateData(tbtskObjectinfo.getfTablename(), updateMap, "f_id='" + id + "'");
                                    msg = "提报成功";
                                    successNum++;
                                    //保存提报记录
                                    tbtskSubmitReportRecords.add(saveSubmitReportRecord(taskId,id,xzqdm, rejectCount,userid));

                                    // Submitted ids are kept for sync records; rows with children
                                    // are also added on the parent path, so both paths feed the
                                    // sync step.
                                    tbids.add(id);
                                    // Only rows taken on the plain path with f_pdlx equal to 违法用地
                                    // are forwarded to the rectification task, and only when this
                                    // task is one of the two configured source tasks.
                                    if(isgdbhjc && data.get("f_pdlx") != null && data.get("f_pdlx").toString().equals("违法用地")){
                                        tbIdList.add(id);
                                    }
                                }else{
                                    String error = (String)checkResult.get(3);
                                    if(StringUtils.isNotBlank(error)){
                                        msg = "提报失败:"+error;
                                    }else{
                                        msg = "提报失败";
                                    }
                                }
                            } else if (status < TbStatusEnum.SUBMIT.getCode()) {
                                msg = "提报失败，未提交的图斑不支持提报";
                            } else if (status >= TbStatusEnum.WAITING_VERIFY.getCode()) {
                                msg = "提报失败，图斑已提报，不能重复提报";
                            }
                        }
                    }
                } else {
                    msg = "提报失败，图斑不存在";
                }

                if (StringUtils.isNotBlank(msg) && msg.startsWith("提报失败")) {
                    sb.append("图斑id：").append(id).append(" ").append(msg);
                    failNum++;
                }

                Map<String, Object> map = new HashMap<>();
                // fwbh uses the configured unique field's value when one exists, otherwise the
                // row's f_id, and the label becomes "id".
                map.put("fwbh", uniqueFields.size() > 0 ? data.get(uniqueField).toString():id);
                map.put("uniqueFieldName", uniqueFields.size() > 0 ? uniqueFieldName:"id");
                map.put("result", msg);
                resultData.add(map);
            }

            if (StringUtils.isNotBlank(sb.toString())) {
                result = sb.toString();
            } else {
                result = "提报成功";
            }
            result = exportSubmitData(userid, resultData);
        }
        // The snapshot rows for this job are removed after processing, so a recordId can be used
        // for a single run.
        if(recordId !=null){
            dataBizService.excuteSql("delete from tbsys_task_record_temp where f_recordid='"+recordId+"'");
        }

        // Forwarding runs after all rows are done and receives the collected ids in one call.
        if(tbIdList.size()>0){
            configTaskReviewService.gdbhjcSync(taskId,targetTaskId,userid,tbIdList);
        }

        try {
            // Sync records are written only for 内网任务 tasks that have an approval flow; failures
            // are logged and do not change the returned counts.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(tskTaskBiz.getSource()) && "内网任务".equals(tskTaskBiz.getSource()) && tskTaskBiz.getIsApprove() != null && tskTaskBiz.getIsApprove()==1 && tbids.size()>0){
                for (String tbId : tbids){
                    TbtskSyncRecord tbtskSyncRecord = new TbtskSyncRecord();
                    tbtskSyncRecord.setTaskId(taskId);
                    tbtskSyncRecord.setDataId(tbId);
                    tbtskSyncRecord.setStatus(0);
                    tbtskSyncRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
                    tbtskSyncRecordRepository.gwAccessSelective(tbtskSyncRecord);
                }
            }
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }

        // Same result format as operatorSubmitReportBatch: "提报成功,<success>,<fail>,<export URL>".
        return "提报成功" + "," + successNum +","+failNum+ "," + result;
    }

    private TbtskApproveRecord copyApproveRecord(TbtskApproveRecord source, String tbId) {
        // Copies every property except id and tbid from the parent's approve record, then points
        // the copy at the child, so each child gets its own record with the same step and option.
        TbtskApproveRecord copy = new TbtskApproveRecord();
        org.springframework.beans.BeanUtils.copyProperties(source, copy, "id", "tbid");
        copy.setTbid(tbId);
        return copy;
    }

    private static String toRecordId(String value) {
        // Parsing through UUID turns any non-UUID text into an IllegalArgumentException before the
        // value is placed in SQL; null passes through as null.
        return value == null ? null : UUID.fromString(value).toString();
    }

    /**
     * 定位到流程的审核第一个环节
     * @param taskId
     * @return
     */
    private ReviewStageEnum getFirstStageOfFlow(String taskId){
        // Maps the first step's name back to its stage: a flow built from nodes "3,5" starts with
        // 区县审核 and gives COUNTY_VERIFY. No flow, no steps, a blank name or an unknown name all
        // give VILLAGE_VERIFY.
        List<TbtskFlowDef> flowDefList = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, FlowTypeEnum.AUDIT.getCode());

        if (!GutilCollection.isEmpty(flowDefList)) {
            TbtskFlowDef flowDef = flowDefList.get(0);

            if (StringUtils.isNotBlank(flowDef.getSteps())) {
                JSONArray jsonArray = JSONArray.parseArray(flowDef.getSteps());

                if (jsonArray != null && !jsonArray.isEmpty()) {
                    Object firstStepObj = jsonArray.get(0);
                    if (firstStepObj != null) {
                        JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSONString(firstStepObj));
                        if (jsonObject != null && jsonObject.containsKey("name")
                                && StringUtils.isNotBlank(jsonObject.get("name").toString())) {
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

        return ReviewStageEnum.VILLAGE_VERIFY;
    }

    @Override
    public String submitAuditRecordBatch(List<Map> dataList, String taskId, Integer option, String description, String remark, Long userId, String approveUser, Integer type) {
        // Approves or fails each row at its next flow step. Type 0 audits and 1 reviews; option 1
        // passes, option 3 moves forward only for the ynbgdcBizId task, and other options mark the
        // row as not passed.
        String result = "批量审核/复核失败";

        if (dataList == null || dataList.size() == 0) {
            result = "图斑数据不能为空";
            return result;
        }

        int userLevel=0;
        List<String> areaList = new ArrayList<>();
        if(type==0){
            // The user's areas are loaded once; any type other than 0 or 1 leaves the list empty,
            // so no row is ever in area and nothing is approved.
            List<TbtskUserAuditArea> list = tbtskUserAuditAreaService.listAuditAreas(taskId, userId.toString());
            areaList =list.stream().map(a->a.getRegionCode()).collect(Collectors.toList());
        }else if(type == 1){
            List<TbtskUserReviewArea> list = tbtkUserReviewAreaService.listReviewAreas(taskId, userId.toString());
            areaList =list.stream().map(a->a.getRegionCode()).collect(Collectors.toList());
        }

        String ynbgdcBizId = systemConfigCacheService.querySysConfig("ynbgdcBizId", "");

        List<TbtskApproveRecord> approveRecordCacheList = new ArrayList<>();

        String id = "";
        Integer status = null;
        String xzqdm = "";
        Integer reviewStage = null;
        Integer rejectCount = 0;
        List<String> tbids=new ArrayList<>();
        TskTaskBiz taskBiz = tskTaskBizService.findByTaskId(taskId);
        if (null == taskBiz) {
            result = "业务不存在或已被删除，无法审核/复核";
            return result;
        }
        TbtskObjectinfo tableInfo = tbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());
        if (null == tableInfo) {
            result = "业务数据表不存在或已被删除，无法审核/复核";
            return result;
        }
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        for (Map data : dataList) {
            id = MapUtils.getString(data, "f_id", "");
            status = MapUtils.getInteger(data, "f_status", null);
            xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
            reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
            rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
            boolean booleanarea=false;
            // The first area that covers the row decides: an area ending in 0000 compares the
            // first 2 digits and needs reviewStage below 101, one ending in 00 compares 4 digits
            // with a limit of 97, any other must equal the code's prefix with a limit of 95. Area
            // 450000 covers a row coded 450102 at stage 96.
            for(String s:areaList){
                if(s.endsWith("0000")){
                    if(!s.substring(0,2).equals(xzqdm.substring(0,2)) || reviewStage>=101){
                        continue;
                    }
                    booleanarea= true;
                }else if(s.endsWith("00")){
                    if(!s.substring(0,4).equals(xzqdm.substring(0,4)) || reviewStage>=97){
                        continue;
                    }
                    booleanarea= true;
                }else{
                    if(!s.equals(xzqdm.substring(0,s.length())) || reviewStage>=95){
                        continue;
                    }
                    booleanarea= true;
                }
                break;
            }

            if (data != null && status >= TbStatusEnum.WAITING_VERIFY.getCode()) {
                TbtskApproveRecord approveRecord = new TbtskApproveRecord();
                approveRecord.setApproveUserId(userId);
                approveRecord.setApproveTime(new Date());
                approveRecord.setStatus(1);
                approveRecord.setTaskid(taskId);
                approveRecord.setXzqdm(xzqdm);
                approveRecord.setDescription(description);
                approveRecord.setRemark(remark);
                approveRecord.setOption(option);
                approveRecord.setTbid(id);
                approveRecord.setApproveUser(approveUser);
                approveRecord.setRejectCount(rejectCount != null ? rejectCount.intValue():0);

                Integer index = null;

                // The next step is one past the latest approval's stepindex, unless the latest
                // reject is newer, which restarts at step 0: after an approval at step 1 the row
                // goes to step 2, and after a later reject to step 0.
                List<TbtskApproveRecord> recordList = tbtskApproveRecordRepository.findApproveRecordOrderByTime(approveRecord.getTaskid(), approveRecord.getTbid());
                TbtskRejectRecord tbtskRejectRecord = tbtskRejectRecordRepository.findTopOneByTbIdOrderByRejectTime(approveRecord.getTaskid(), approveRecord.getTbid());
                if(recordList.size() > 0){
                    index = recordList.get(0).getStepindex();
                }
                // Date.compareTo returns exactly 1 when the reject time is after the approval
                // time, which is the case this test checks for.
                if(tbtskRejectRecord != null && recordList.size() > 0 && tbtskRejectRecord.getRejectTime().compareTo(recordList.get(0).getApproveTime()) == 1 ){
                    index = null;
                }
                index = index == null?0:index+1;
                // Rows whose computed step lies past the last step are skipped silently, with no
                // record and no update.
                if(flowSteps == null || flowSteps.size() <= index){
                    continue ;
                }
                FlowStep flowStep = flowSteps.get(index);

                boolean isAudit = false;
                if (reviewStage != null) {
                    if(type==0){
                        // The row's current stage must appear in the step's pre_stages text (a
                        // substring test on the comma-joined codes), the row must be in the user's
                        // area, and the step name must match the action: 审核 for type 0, 复核 for
                        // type 1.
                        if(flowStep.getPre_stages().contains(reviewStage.toString()) && booleanarea && (flowStep.getName().contains("审核"))){
                            isAudit= true;
                        }
                    }else{
                        if(flowStep.getPre_stages().contains(reviewStage.toString()) && booleanarea && (flowStep.getName().contains("复核"))){
                            isAudit= true;
                        }
                    }
                    if (isAudit) {
                        approveRecord.setStepindex(flowStep.getIndex());
                        approveRecord.setStepname(flowStep.getName());
                        approveRecord.setNextstep(flowStep.getIndex() + 1);
                    }
                }

                // Only rows with a matched step go on. Type 0 needs status at least 10, a stage
                // other than OVER_VERIFY and a status outside the review statuses; type 1 needs a
                // stage other than OVER_VERIFY and WAITING_REVIEW or REVIEW_NOT_PASS.
                if (approveRecord.getStepindex() != null && approveRecord.getStepname() != null
                        && ((type == 0 && status >= 10 && !reviewStage.equals(ReviewStageEnum.OVER_VERIFY.getCode())
                        && !status.equals(TbStatusEnum.WAITING_REVIEW.getCode()) && !status.equals(TbStatusEnum.REVIEW_NOT_PASS.getCode()))
                        || (type == 1 && !reviewStage.equals(ReviewStageEnum.OVER_VERIFY.getCode()) && (status.equals(TbStatusEnum.WAITING_REVIEW.getCode()) || status.equals(TbStatusEnum.REVIEW_NOT_PASS.getCode()))))) {
                    approveRecordCacheList.add(approveRecord);

                    if (GutilCollection.isEmpty(flowSteps)) {
                    } else {
                        // The step whose index field equals the computed index supplies the
                        // outcome, so a step's index must match its array position for the step
                        // found above and the one applied here to agree.
                        for (int i = 0; i < flowSteps.size(); i++) {
                            FlowStep flowStep1 = flowSteps.get(i);
                            if (index.equals(flowStep1.getIndex())) {
                                String stage = flowStep1.getPost_stage();
                                if (flowStep1.getName().contains("审核")) {
                                    if (approveRecord.getOption().equals(1)) {
                                        // On pass an audit step applies its post_status and
                                        // post_stage; for the ynbgdcBizId task option 3 also sends
                                        // the row on to WAITING_REVIEW, and any other option sets
                                        // VERIFY_NOT_PASS and leaves the stage.
                                        data.put("f_status", Integer.valueOf(flowStep1.getPost_status()));
                                        data.put("f_review_stage",Integer.valueOf(stage));
                                    }else if(approveRecord.getOption().equals(3) && approveRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)){
                                        data.put("f_status", TbStatusEnum.WAITING_REVIEW.getCode());
                                    }
                                    else {
                                        data.put("f_status", TbStatusEnum.VERIFY_NOT_PASS.getCode());
                                    }
                                } else {
                                    // A passed review step sends the row back to WAITING_VERIFY at
                                    // the next stage, and only when post_stage is non-blank; a
                                    // failed review sets REVIEW_NOT_PASS and keeps the stage.
                                    if (approveRecord.getOption().equals(1)) {
                                        if(StringUtils.isNotBlank(stage)){
                                            data.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
                                            data.put("f_review_stage",Integer.valueOf(stage));
                                        }

                                    }else if(approveRecord.getOption().equals(3) && approveRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)){
                                        if(StringUtils.isNotBlank(stage)){
                                            data.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
                                            data.put("f_review_stage",Integer.valueOf(stage));
                                        }
                                    }
                                    else {
                                        data.put("f_status", TbStatusEnum.REVIEW_NOT_PASS.getCode());
                                    }
                                }
                            }
                        }
                    }
                    // The whole row map, including the values it was read with, is written back
                    // together with the new status, timestamps and a cleared reject flag.
                    data.put("f_updatetime", System.currentTimeMillis());
                    data.put("f_approvetime", System.currentTimeMillis());
                    data.put("f_reject_status", null);
                    dataBizService.updateData(tableInfo.getfTablename(), data, "f_id='" + id + "'");

                    //更新审核分配记录
                    tbtskAuditAssignRecordRepository.approveAssignRecordByDataId(approveRecord.getTaskid(), approveRecord.getTbid(),DateUtils.getSysTime());
                    // Rows whose stage is now OVER_VERIFY have finished the flow and are collected
                    // for the sync records below.
                    if(MapUtils.getInteger(data, "f_review_stage", null) .equals(ReviewStageEnum.OVER_VERIFY.getCode())){
                        tbids.add(id);
                    }

                    if(org.apache.commons.lang3.StringUtils.isNotBlank(tableInfo.getSplitTableName())
                            &&dataBizService.isExistTableName(tableInfo.getSplitTableName())){
                        List<Map> childDatas=dataBizService.queryAllData(
                                tableInfo.getSplitTableName(),
                                Arrays.asList("f_id", "f_status", "f_review_stage"),
                                "f_splitedid = '" + id + "'"
                        );
                        if(childDatas.size()>0){
                            for(Map m:childDatas){
                                String f_id = m.get("f_id").toString();
                                Integer reviewStage1 = MapUtils.getInteger(m, "f_review_stage",0);
                                // On pass, only children whose stage is lower than the parent's
                                // stage before approval are updated; a child without a stage
                                // counts as 0. On any other option every child is updated. Each
                                // updated child gets a copy of the approve record.
                                if(approveRecord.getOption().equals(1)){
                                    if(reviewStage>reviewStage1){
                                        dataBizService.updateData(tableInfo.getSplitTableName(), data, "f_id='" + f_id + "'");
                                        approveRecordCacheList.add(copyApproveRecord(approveRecord, f_id));
                                    }
                                }else{
                                    dataBizService.updateData(tableInfo.getSplitTableName(), data, "f_id='" + f_id + "'");
                                    approveRecordCacheList.add(copyApproveRecord(approveRecord, f_id));
                                }
                            }

                        }
                    }
                }
            }

            // The buffer is flushed once per row, so child copies added in the same row are saved
            // with it.
            if(approveRecordCacheList.size()==BATCH_COMMIT_COUNT){
                tbtskApproveRecordRepository.saveAll(approveRecordCacheList);
                approveRecordCacheList.clear();
            }

         }
        if (!approveRecordCacheList.isEmpty()) {
            tbtskApproveRecordRepository.saveAll(approveRecordCacheList);
            approveRecordCacheList.clear();
        }

        try {
            // Unlike the submit job, this sync check needs only the 内网任务 source and at least one
            // finished row; errors are logged.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(taskBiz.getSource()) && "内网任务".equals(taskBiz.getSource())  && tbids.size()>0){
                for (String tbId : tbids) {
                    TbtskSyncRecord tbtskSyncRecord = new TbtskSyncRecord();
                    tbtskSyncRecord.setTaskId(taskId);
                    tbtskSyncRecord.setDataId(tbId);
                    tbtskSyncRecord.setStatus(0);
                    tbtskSyncRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
                    tbtskSyncRecordRepository.gwAccessSelective(tbtskSyncRecord);
                }
            }
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }

        // The result is "完成" as soon as the loop ends, however many rows were actually changed.
        result = "批量审核/复核完成";
        return result;
    }

    @Override
    public String submitAuditRecordBatchSj(List<Map> dataList, String taskId, Integer option, String description, String remark, Long userId, String approveUser) {
        // City-level variant of submitAuditRecordBatch: type is fixed at 0, every row counts as in
        // area, and only steps whose name contains 市级审核 can be applied; the pass, option 3 and
        // child rules are the same.
        String result = "批量审核/复核失败";
        if (dataList == null || dataList.size() == 0) {
            result = "图斑数据不能为空";
            return result;
        }
        int userLevel=0;
        int type=0;

        String ynbgdcBizId = systemConfigCacheService.querySysConfig("ynbgdcBizId", "");
        List<TbtskApproveRecord> approveRecordCacheList = new ArrayList<>();

        String id = "";
        Integer status = null;
        String xzqdm = "";
        Integer reviewStage = null;
        Integer rejectCount = 0;
        List<String> tbids=new ArrayList<>();

        TskTaskBiz taskBiz = tskTaskBizService.findByTaskId(taskId);
        if (null == taskBiz) {
            result = "业务不存在或已被删除，无法审核/复核";
            return result;
        }
        TbtskObjectinfo tableInfo = tbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());
        if (null == tableInfo) {
            result = "业务数据表不存在或已被删除，无法审核/复核";
            return result;
        }
        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        for (Map data : dataList) {
            id = MapUtils.getString(data, "f_id", "");
            status = MapUtils.getInteger(data, "f_status", null);
            xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
            reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
            rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
            boolean booleanarea=true;

            if (data != null && status >= TbStatusEnum.WAITING_VERIFY.getCode()) {
                TbtskApproveRecord approveRecord = new TbtskApproveRecord();
                approveRecord.setApproveUserId(userId);
                approveRecord.setApproveTime(new Date());
                approveRecord.setStatus(1);
                approveRecord.setTaskid(taskId);
                approveRecord.setXzqdm(xzqdm);
                approveRecord.setDescription(description);
                approveRecord.setRemark(remark);
                approveRecord.setOption(option);
                approveRecord.setTbid(id);
                approveRecord.setApproveUser(approveUser);
                approveRecord.setRejectCount(rejectCount != null ? rejectCount.intValue():0);

                Integer index = null;

                List<TbtskApproveRecord> recordList = tbtskApproveRecordRepository.findApproveRecordOrderByTime(approveRecord.getTaskid(), approveRecord.getTbid());
                TbtskRejectRecord tbtskRejectRecord = tbtskRejectRecordRepository.findTopOneByTbIdOrderByRejectTime(approveRecord.getTaskid(), approveRecord.getTbid());
                if(recordList.size() > 0){
                    index = recordList.get(0).getStepindex();
                }
                if(tbtskRejectRecord != null && recordList.size() > 0 && tbtskRejectRecord.getRejectTime().compareTo(recordList.get(0).getApproveTime()) == 1 ){
                    index = null;
                }
                index = index == null?0:index+1;
                if(flowSteps == null || flowSteps.size() <= index){
                    continue ;
                }
                FlowStep flowStep = flowSteps.get(index);

                boolean isAudit = false;
                if (reviewStage != null) {
                    if(type==0){
                        if(flowStep.getPre_stages().contains(reviewStage.toString()) && booleanarea && (flowStep.getName().contains("市级审核")) ){
                            isAudit= true;
                        }
                    }else{
                        if(flowStep.getPre_stages().contains(reviewStage.toString()) && booleanarea && (flowStep.getName().contains("复核"))){
                            isAudit= true;
                        }
                    }
                    if (isAudit) {
                        approveRecord.setStepindex(flowStep.getIndex());
                        approveRecord.setStepname(flowStep.getName());
                        approveRecord.setNextstep(flowStep.getIndex() + 1);
                    }
                }

                if (approveRecord.getStepindex() != null && approveRecord.getStepname() != null
                        && ((type == 0 && status >= 10 && !reviewStage.equals(ReviewStageEnum.OVER_VERIFY.getCode())
                        && !status.equals(TbStatusEnum.WAITING_REVIEW.getCode()) && !status.equals(TbStatusEnum.REVIEW_NOT_PASS.getCode()))
                        || (type == 1 && !reviewStage.equals(ReviewStageEnum.OVER_VERIFY.getCode()) && (status.equals(TbStatusEnum.WAITING_REVIEW.getCode()) || status.equals(TbStatusEnum.REVIEW_NOT_PASS.getCode()))))) {
                    approveRecordCacheList.add(approveRecord);

                    if (GutilCollection.isEmpty(flowSteps)) {
                    } else {
                        for (int i = 0; i < flowSteps.size(); i++) {
                            FlowStep flowStep1 = flowSteps.get(i);
                            if (index.equals(flowStep1.getIndex())) {
                                String stage = flowStep1.getPost_stage();
                                if (flowStep1.getName().contains("审核")) {
                                    if (approveRecord.getOption().equals(1)) {
                                        data.put("f_status", Integer.valueOf(flowStep1.getPost_status()));
                                        data.put("f_review_stage",Integer.valueOf(stage));
                                    }else if(approveRecord.getOption().equals(3) && approveRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)){
                                        data.put("f_status", TbStatusEnum.WAITING_REVIEW.getCode());
                                    }
                                    else {
                                        data.put("f_status", TbStatusEnum.VERIFY_NOT_PASS.getCode());
                                    }
                                } else {
                                    if (approveRecord.getOption().equals(1)) {
                                        if(StringUtils.isNotBlank(stage)){
                                            data.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
                                            data.put("f_review_stage",Integer.valueOf(stage));
                                        }

                                    }else if(approveRecord.getOption().equals(3) && approveRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)){
                                        if(StringUtils.isNotBlank(stage)){
                                            data.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
                                            data.put("f_review_stage",Integer.valueOf(stage));
                                        }
                                    }
                                    else {
                                        data.put("f_status", TbStatusEnum.REVIEW_NOT_PASS.getCode());
                                    }
                                }
                            }
                        }
                    }
                    // Unlike submitAuditRecordBatch, f_approvetime is not stamped here, only
                    // f_updatetime and the cleared reject flag.
                    data.put("f_updatetime", System.currentTimeMillis());
                    data.put("f_reject_status", null);
                    dataBizService.updateData(tableInfo.getfTablename(), data, "f_id='" + id + "'");

                    //更新审核分配记录
                    tbtskAuditAssignRecordRepository.approveAssignRecordByDataId(approveRecord.getTaskid(), approveRecord.getTbid(),DateUtils.getSysTime());
                    if(MapUtils.getInteger(data, "f_review_stage", null) .equals(ReviewStageEnum.OVER_VERIFY.getCode())){
                        tbids.add(id);
                    }

                    if(org.apache.commons.lang3.StringUtils.isNotBlank(tableInfo.getSplitTableName())
                            &&dataBizService.isExistTableName(tableInfo.getSplitTableName())){

                        List<Map> childDatas=dataBizService.queryAllData(
                                tableInfo.getSplitTableName(),
                                Arrays.asList("f_id", "f_status", "f_review_stage"),
                                "f_splitedid = '" + id + "'"
                        );
                        if(childDatas.size()>0){
                            for(Map m:childDatas){
                                String f_id = m.get("f_id").toString();
                                Integer reviewStage1 = MapUtils.getInteger(m, "f_review_stage",0);
                                if(approveRecord.getOption().equals(1)){
                                    if(reviewStage>reviewStage1){
                                        dataBizService.updateData(tableInfo.getSplitTableName(), data, "f_id='" + f_id + "'");
                                        approveRecordCacheList.add(copyApproveRecord(approveRecord, f_id));
                                    }
                                }else{
                                    dataBizService.updateData(tableInfo.getSplitTableName(), data, "f_id='" + f_id + "'");
                                    approveRecordCacheList.add(copyApproveRecord(approveRecord, f_id));
                                }
                            }

                        }
                    }
                }
            }

            if(approveRecordCacheList.size()==BATCH_COMMIT_COUNT){
                tbtskApproveRecordRepository.saveAll(approveRecordCacheList);
                approveRecordCacheList.clear();
            }

        }
        if (!approveRecordCacheList.isEmpty()) {
            tbtskApproveRecordRepository.saveAll(approveRecordCacheList);
            approveRecordCacheList.clear();
        }

        // Same sync records for finished 内网任务 rows, but any error while writing them is ignored
        // without logging.
        try {
            if (org.apache.commons.lang3.StringUtils.isNotBlank(taskBiz.getSource()) && "内网任务".equals(taskBiz.getSource())  && tbids.size()>0){
                for (String tbId : tbids) {
                    TbtskSyncRecord tbtskSyncRecord = new TbtskSyncRecord();
                    tbtskSyncRecord.setTaskId(taskId);
                    tbtskSyncRecord.setDataId(tbId);
                    tbtskSyncRecord.setStatus(0);
                    tbtskSyncRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
                    tbtskSyncRecordRepository.gwAccessSelective(tbtskSyncRecord);
                }
            }
        }catch (Exception e){}

        result = "批量审核/复核完成";
        return result;
    }

    @Override
    public String rejectBatchByList(List<Map> dataList, Integer type, String taskId, Long userId, String remark, String description, String userName, String stepName, String result) {
        // The result argument is overwritten at once; the method returns "打回失败" unless the task
        // has an approval flow, in which case it returns "打回成功" after the loop.
        result = "打回失败";
        if (dataList == null || dataList.size() == 0) {
            result = "图斑数据不能为空";
            return result;
        }

        int userLevel=0;
        List<String> areaList2 = new ArrayList<>();
        if(type == 0){
            // Area lists come from the user's audit areas for type 0 and review areas for type 1,
            // as in submitAuditRecordBatch.
            List<TbtskUserAuditArea> list = tbtskUserAuditAreaService.listAuditAreas(taskId, userId.toString());
            areaList2 =list.stream().map(a->a.getRegionCode()).collect(Collectors.toList());
        }else if(type == 1){
            List<TbtskUserReviewArea> list = tbtkUserReviewAreaService.listReviewAreas(taskId, userId.toString());
            areaList2 =list.stream().map(a->a.getRegionCode()).collect(Collectors.toList());
        }

        List<TbtskApproveRecord> approveRecordCacheList = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<String> submitUserIds = new ArrayList<>();

        if (dataList != null && dataList.size() > 0) {
            JSONArray id2RejectIdArray = new JSONArray();
            String id = "";
            Integer status = null;
            Integer reviewStage = null;
            Integer rejectCount = 0;
            Integer rejectStatus = null;
            String xzqdm = "";
            String submitUserId = null;

            TskTaskBiz taskBiz = tskTaskBizService.findByTaskId(taskId);
            if (taskBiz.getIsApprove() == 1) {
                TbtskRejectDef tbtskRejectDef = tbtskRejectDefService.selectByTaskId(taskId);
                TbtskObjectinfo tableInfo = tbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());
                List<TbtskFlowDef> tbtskFlowDefs = findFlow(taskId, FlowTypeEnum.AUDIT.getCode());
                for (Map data : dataList) {
                    if (data != null) {
                        id = MapUtils.getString(data, "f_id", "");
                        status = MapUtils.getInteger(data, "f_status", null);
                        reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
                        rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
                        rejectStatus = MapUtils.getInteger(data, "f_reject_status", null);
                        submitUserId = MapUtils.getString(data, "f_submit_userid", "");
                        xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");

                        boolean booleanarea=false;
                        // Same area rule as in batch approval, except that an area ending in 0000
                        // has no stage limit, so province-level users may reject rows at any stage
                        // in their province.
                        for(String s:areaList2){
                            if(s.endsWith("0000")){
                                if(!s.substring(0,2).equals(xzqdm.substring(0,2))){
                                    continue;
                                }
                                booleanarea= true;
                            }else if(s.endsWith("00")){
                                if(!s.substring(0,4).equals(xzqdm.substring(0,4)) || reviewStage>=97){
                                    continue;
                                }
                                booleanarea= true;
                            }else{
                                if(!s.equals(xzqdm.substring(0,s.length())) || reviewStage>=95){
                                    continue;
                                }
                                booleanarea=true;
                            }
                            break;
                        }

                        Integer index = 0;
                        // The newest history entry decides which step the row is at: after an
                        // approval (type 1) it is the recorded nextstep; after a reject (type 2)
                        // or revoke (type 3) with rejectType 2 it is the step before the recorded
                        // step name, never below 0; otherwise step 0.
                        List<ApproveRecordDTO> approveRecordDTOS = findApproveRecordForThird(taskId, id);
                        if(approveRecordDTOS.size()>0){
                            ApproveRecordDTO approveRecordDTO = approveRecordDTOS.get(0);
                            if(approveRecordDTO.getType() == 1){
                                index = approveRecordDTO.getNextstep();
                            }else if(approveRecordDTO.getType() == 2){
                                // Example: a reject recorded at step index 3 puts the row at index
                                // 2; one recorded at index 1 or 0 puts it at index 0. An unknown
                                // step name falls back to the first step through getFlowStep.
                                if (tbtskRejectDef != null && tbtskRejectDef.getRejectType() == 2) {
                                    FlowStep getFlowStep = getFlowStep(tbtskFlowDefs.get(0), approveRecordDTO.getStepname(), true);
                                    if(getFlowStep != null){
                                        index = getFlowStep.getIndex();
                                        if((getFlowStep.getIndex() - 1) <= 0){
                                            index = 0;
                                        }else {
                                            index = getFlowStep.getIndex() - 1;
                                        }
                                    }
                                }else {
                                    index = 0;
                                }
                            }else if(approveRecordDTO.getType() == 3){
                                if (tbtskRejectDef != null && tbtskRejectDef.getRejectType() == 2) {
                                    FlowStep getFlowStep = getFlowStep(tbtskFlowDefs.get(0), approveRecordDTO.getStepname(), true);
                                    if(getFlowStep != null){
                                        index = getFlowStep.getIndex();
                                        if((getFlowStep.getIndex() - 1) <= 0){
                                            index = 0;
                                        }else {
                                            index = getFlowStep.getIndex() - 1;
                                        }
                                    }
                                }else {
                                    index = 0;
                                }
                            }
                        }
                        // The flow is read again for each row; a computed step past the last step
                        // skips the row without a reject.
                        List<FlowStep> flowSteps = findFlowSteps(taskId, FlowTypeEnum.AUDIT);
                        if(flowSteps == null || flowSteps.size() <= index){
                            continue ;
                        }
                        FlowStep flowStep = flowSteps.get(index);
                        TbtskRejectRecord rejectRecord = null;
                        if (status != null && status >= TbStatusEnum.WAITING_VERIFY.getCode()) {
                            int currentCount = rejectCount != null ? rejectCount.intValue():0;
                            boolean isReject = false;
                            // The same status gate as batch approval: type 0 rejects rows waiting
                            // for or failing audit, type 1 rows waiting for or failing review; the
                            // step must also accept the row's stage and match the action by name.
                            if (type == 0 && status >= TbStatusEnum.WAITING_VERIFY.getCode() && !(status == TbStatusEnum.WAITING_REVIEW.getCode()) && !(status == TbStatusEnum.REVIEW_NOT_PASS.getCode())
                                    || type == 1 && (status == TbStatusEnum.WAITING_REVIEW.getCode() || status == TbStatusEnum.REVIEW_NOT_PASS.getCode())) {
                                if(type == 0){
                                    if(flowStep.getPre_stages().contains(reviewStage.toString()) && booleanarea && (flowStep.getName().contains("审核"))){
                                        isReject=true;
                                    }
                                }else{
                                    if(flowStep.getPre_stages().contains(reviewStage.toString()) && booleanarea && (flowStep.getName().contains("复核"))){
                                        isReject=true;
                                    }
                                }
                                if(isReject){
                                    // rejectType 1 returns the row to the operator: status SUBMIT,
                                    // no stage, reject flag 1, reject count plus 1; every child
                                    // gets the same values and its own reject record.
                                    if (tbtskRejectDef != null && tbtskRejectDef.getRejectType() == 1) {
                                        // 恢复
                                        Map<String, Object> updateMap = new HashMap<String, Object>();
                                        updateMap.put("f_reject_count", currentCount + 1);
                                        updateMap.put("f_status", TbStatusEnum.SUBMIT.getCode());
                                        updateMap.put("f_review_stage",null);
                                        updateMap.put("f_reject_status", 1);
                                        updateMap.put("f_updatetime", System.currentTimeMillis());
                                        updateMap.put("f_approvetime", System.currentTimeMillis());

                                        dataBizService.updateData(tableInfo.getfTablename(), updateMap, "f_id='" + id + "'");
                                        ids.add(id);
                                        //保存打回记录
                                        rejectRecord = saveRejectRecordNew(taskId, userId, remark, description, userName, flowStep.getName(), id, reviewStage);

                                        //如果有子图斑恢复子图斑
                                        if(org.apache.commons.lang3.StringUtils.isNotBlank(tableInfo.getSplitTableName())&&dataBizService.isExistTableName(tableInfo.getSplitTableName())){
                                            List<Map> childDatas=dataBizService.queryAllData(
                                                    tableInfo.getSplitTableName(),
                                                    Arrays.asList("f_id", "f_status", "f_review_stage"),
                                                    "f_splitedid = '" + id + "'"
                                            );
                                            if(childDatas.size()>0){
                                                for(Map m:childDatas){
                                                    String f_id = m.get("f_id").toString();
                                                    dataBizService.updateData(tableInfo.getSplitTableName(), updateMap, "f_id='" + f_id + "'");
                                                    rejectRecord = saveRejectRecordNew(taskId, userId, remark, description, userName, flowStep.getName(), f_id, reviewStage);
                                                }

                                            }
                                        }
                                    } else if (tbtskRejectDef != null && tbtskRejectDef.getRejectType() == 2) {
                                        // rejectType 2 sends the row back one step, to the
                                        // previous step's first pre_status and one of its
                                        // pre_stages. For nodes [1,3] with review, rejecting at
                                        // 区县审核 (index 2) uses 村级复核's values, so the row waits for
                                        // village review again.
                                        if (index > 0) {
                                            FlowStep flowStep1 = flowSteps.get(index-1);
                                            String pre_status = String.valueOf(TbStatusEnum.SUBMIT.getCode());
                                            String pre_stages = String.valueOf(ReviewStageEnum.OPERATOR_VERIFY.getCode());
                                            if (flowStep1 != null){
                                                pre_status = flowStep1.getPre_status();
                                                pre_stages = flowStep1.getPre_stages();
                                                if(pre_status.contains(",")){
                                                    pre_status=pre_status.split(",")[0];
                                                }
                                                // When the previous step lists two stages, a 区县 step
                                                // takes the first and any other step the second; a
                                                // single stage is used as it is.
                                                if(pre_stages.contains(",")){
                                                    if(flowStep.getName().contains("区县")) {
                                                        pre_stages=pre_stages.split(",")[0];
                                                    }else{
                                                        pre_stages=pre_stages.split(",")[1];
                                                    }
                                                }
                                            }
                                            Map<String, Object> updateMap = new HashMap<String, Object>();
                                            updateMap.put("f_reject_count", currentCount + 1);
                                            updateMap.put("f_status", pre_status);
                                            updateMap.put("f_reject_status", 1);
                                            updateMap.put("f_review_stage", pre_stages);
                                            updateMap.put("f_updatetime", System.currentTimeMillis());

                                            dataBizService.updateData(tableInfo.getfTablename(), updateMap, "f_id='" + id + "'");
                                            ids.add(id);
                                            //保存打回记录
                                            rejectRecord = saveRejectRecordNew(taskId, userId, remark, description, userName, flowStep.getName(), id, reviewStage);

                                            //如果有子图斑恢复子图斑
                                            if(org.apache.commons.lang3.StringUtils.isNotBlank(tableInfo.getSplitTableName())&&dataBizService.isExistTableName(tableInfo.getSplitTableName())){
                                                List<Map> childDatas=dataBizService.queryAllData(
                                                        tableInfo.getSplitTableName(),
                                                        Arrays.asList("f_id", "f_status", "f_review_stage"),
                                                        "f_splitedid = '" + id + "'"
                                                );
                                                if(childDatas.size()>0){
                                                    for(Map m:childDatas){
                                                        String f_id = m.get("f_id").toString();
                                                        dataBizService.updateData(tableInfo.getSplitTableName(), updateMap, "f_id='" + f_id + "'");
                                                        rejectRecord = saveRejectRecordNew(taskId, userId, remark, description, userName, flowStep.getName(), f_id, reviewStage);
                                                    }

                                                }
                                            }
                                        } else {
                                            // 恢复
                                            Map<String, Object> updateMap = new HashMap<String, Object>();
                                            updateMap.put("f_reject_count", currentCount + 1);
                                            updateMap.put("f_status", TbStatusEnum.SUBMIT.getCode());
                                            updateMap.put("f_review_stage",null);
                                            updateMap.put("f_reject_status", 1);
                                            updateMap.put("f_updatetime", System.currentTimeMillis());

                                            dataBizService.updateData(tableInfo.getfTablename(), updateMap, "f_id='" + id + "'");
                                            ids.add(id);
                                            //保存打回记录
                                            rejectRecord = saveRejectRecordNew(taskId, userId, remark, description, userName, flowStep.getName(), id, reviewStage);

                                            //如果有子图斑恢复子图斑
                                            if(org.apache.commons.lang3.StringUtils.isNotBlank(tableInfo.getSplitTableName())&&dataBizService.isExistTableName(tableInfo.getSplitTableName())){
                                                List<Map> childDatas=dataBizService.queryAllData(
                                                        tableInfo.getSplitTableName(),
                                                        Arrays.asList("f_id", "f_status", "f_review_stage"),
                                                        "f_splitedid = '" + id + "'"
                                                );
                                                if(childDatas.size()>0){
                                                    for(Map m:childDatas){
                                                        String f_id = m.get("f_id").toString();
                                                        dataBizService.updateData(tableInfo.getSplitTableName(), updateMap, "f_id='" + f_id + "'");
                                                        rejectRecord = saveRejectRecordNew(taskId, userId, remark, description, userName, flowStep.getName(), f_id, reviewStage);
                                                    }

                                                }
                                            }
                                        }
                                    }

                                    // The submitter receives one notice per rejected row, carrying
                                    // the pair "rowId:rejectRecordId" of the last reject record
                                    // saved for that row.
                                    if(submitUserId != null){
                                        String receiverUserId = submitUserId;
                                        JSONArray id2RejectIdArray1 = new JSONArray();
                                        id2RejectIdArray1.add(id+":"+rejectRecord.getId());
                                        configTaskReviewService.sendRejectMessageToAPPByPlatform(Arrays.asList(id.split(",")),userId,
                                                Arrays.asList(receiverUserId.split(",")), description, remark,id2RejectIdArray1,tableInfo,taskId, taskBiz, xzqdm);
                                    }
                                }
                            }
                        }
                    }
                }
                result = "打回成功";
            }
        }
        return result;
    }

    public String getNodeAuditNum(Object currentNode) {
        // Reverse of getNodeAuditName: audit step names map back to node numbers 1 to 6, and
        // review names or unknown text give "".
        switch (currentNode.toString()) {
            case "村级审核":
                return "1";
            case "乡镇审核":
                return "2";
            case "区县审核":
                return "3";
            case "市级审核":
                return "4";
            case "省级审核":
                return "5";
            case "国家审核":
                return "6";
            default:
                return "";
        }
    }

    @Override
    public Pair<Boolean, Object> queryTaskFlowInfo(String taskId, FlowTypeEnum audit, Long userId) {
        // The answer is always a true pair; a blank taskId gives an empty DTO.
        FlowDefInfoDTO flowDefInfoDTO = new FlowDefInfoDTO();
        if (StringUtils.isNotBlank(taskId)) {
            flowDefInfoDTO.setTaskId(taskId);
            List<TbtskFlowDef> tbtskFlowDefs = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, FlowTypeEnum.AUDIT.getCode());

            if (!GutilCollection.isEmpty(tbtskFlowDefs)) {
                TbtskFlowDef flowDef = tbtskFlowDefs.get(0);
                flowDefInfoDTO.setFlowId(flowDef.getId());
                flowDefInfoDTO.setFlowName(flowDef.getName());
                // flowAuditType is 1, becomes 2 when any step name contains 复核, and is then
                // overwritten by the reject definition's rejectType when one exists.
                flowDefInfoDTO.setFlowAuditType(1);
                if (StringUtils.isNotBlank(flowDef.getSteps())) {
                    flowDefInfoDTO.setFlowAuditType(1);
                    List<String> nodes = new ArrayList<>();
                    JSONArray stepsArray = JSON.parseArray(flowDef.getSteps());
                    if (stepsArray == null || stepsArray.isEmpty()) {
                    } else {
                        for (Object o : stepsArray) {
                            JSONObject jsonObject = JSONObject.parseObject(o.toString());
                            if (jsonObject == null || !jsonObject.containsKey("name") || StringUtils.isBlank(jsonObject.get("name").toString())) {
                                continue;
                            } else {
                                if (jsonObject.get("name").toString().contains("复核")) {
                                    flowDefInfoDTO.setFlowAuditType(2);
                                }
                                // Node numbers come only from audit step names, so nodes "1,3"
                                // come back as "1,3" in both audit-only and review flows, matching
                                // what createFlowDefine was given.
                                String num = getNodeAuditNum(jsonObject.get("name").toString());
                                if (StringUtils.isNotBlank(num)) {
                                    nodes.add(num);
                                }
                            }
                        }
                    }
                    flowDefInfoDTO.setFlowNodes(StringUtils.join(nodes, ","));
                }
            }
            List<TbtskRejectDef> tbtskRejectDefs = tbtskRejectDefMapper.queryByTaskid(taskId);
            if (!GutilCollection.isEmpty(tbtskRejectDefs)) {
                TbtskRejectDef rejectDef = tbtskRejectDefs.get(0);
                flowDefInfoDTO.setRejectId(rejectDef.getId());
                flowDefInfoDTO.setFlowAuditType(rejectDef.getRejectType());
            }

            TskTaskBiz tskTaskBiz = tskTaskBizService.findOne(taskId);
            if(tskTaskBiz!=null){
                flowDefInfoDTO.setCanRevoke(tskTaskBiz.getCanRevoke());
            }
        }
        return Pair.of(true, flowDefInfoDTO);
    }

    private List<String> getAuditFieldNameCollection(){
        // Returns a new mutable list of the columns the submit, audit and reject loops read, so
        // each caller can append its own extra columns.
        List<String> fieldNameList = new ArrayList<String>();
        fieldNameList.add("f_id");
        fieldNameList.add("f_status");
        fieldNameList.add("f_xzqdmsys");
        fieldNameList.add("f_reject_status");
        fieldNameList.add("f_review_stage");
        fieldNameList.add("f_reject_count");
        fieldNameList.add("f_submit_userid");
        return fieldNameList;
    }

    @Override
    public JSONArray queryCustomRejectAvailableStages(String taskId,String tbId,String currentStepName, Long userId) {
        // The reject target list always starts with the operator at index -1, followed by each
        // flow step in order up to, but not including, the current step. With steps 村级审核, 村级复核,
        // 区县审核 and current 区县审核, the list is 作业员, 村级审核 and 村级复核.
        JSONArray resultArray = new JSONArray();

        JSONObject jsonObj = new JSONObject();
        jsonObj.put("index",-1);
        jsonObj.put("name","作业员");
        resultArray.add(jsonObj);

        List<TbtskFlowDef> tbtskFlowDefs = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, FlowTypeEnum.AUDIT.getCode());

        if (!GutilCollection.isEmpty(tbtskFlowDefs)) {
            TbtskFlowDef flowDef = tbtskFlowDefs.get(0);

            if (flowDef != null && StringUtils.isNotBlank(flowDef.getSteps())) {
                JSONArray jsonArray = JSONArray.parseArray(flowDef.getSteps());

                if (jsonArray != null) {
                    for(int i = 0; i<jsonArray.size();i++){
                        JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSONString(jsonArray.get(i)));

                        // Reaching the current step ends the list; if the name matches no step,
                        // every step is returned.
                        if(jsonObject.get("name").toString().equals(currentStepName)){
                            return resultArray;
                        }

                        JSONObject stepJsonObj = new JSONObject();
                        stepJsonObj.put("index",jsonObject.get("index"));
                        stepJsonObj.put("name",jsonObject.get("name"));
                        resultArray.add(stepJsonObj);
                    }
                }
            }

        }

        return resultArray;
    }
}
