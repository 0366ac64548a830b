/*
 * Runs the audit and review workflow for configurable tasks. It builds flow definitions whose
 * steps are a JSON array of audit and review nodes, stores each with its task link and reject
 * setting, and reads them back by position and by step name. Batch submit, audit and reject
 * requests either store a TaskRecord job holding their parameters as JSON, or take row maps and
 * walk them one by one. For each row, the list-based methods work out the next flow step from the
 * approve and reject history, check the user's permission, write the new f_status and
 * f_review_stage through DataBizService, and save records in batches. Many single-item and filter
 * operations are passed on to MConfigTaskReviewService. Several methods find steps by their exact
 * names or by index parity, so those must keep matching what getFlowSteps writes.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.service.task.TaskNoticeServiceImpl;
import com.garralin.landteam.customtask.servface.multitask.TbtskObjectinfoService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.mapper.task.TbtskRejectDefMapper;
import com.garralin.landteam.customtask.mapper.task.TbtskTaskBizFlowMapper;
import com.garralin.landteam.customtask.pub.dto.ApproveRecordDTO;
import com.garralin.landteam.customtask.pub.dto.FlowDefInfoDTO;
import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.repository.task.TbtskApproveRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFlowDefRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TbtskRejectRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskSubmitReportRecordRepository;
import com.garralin.landteam.customtask.repository.task.TskAssignRecordRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.servface.task.TbtskTaskBizFlowService;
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
import com.garralin.landteam.customtask.task.entity.TbtskTaskBiz;
import com.garralin.landteam.customtask.task.entity.TbtskTaskBizFlow;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserReviewArea;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.util.ExcelUtil;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.customtask.task.enm.ReviewStageEnum;
import com.garralin.landteam.landcloud.core.model.base.enm.TbStatusEnum;
import com.garralin.landteam.landcloud.core.model.base.entity.TaskBasicRelation;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionTownRepository;
import com.garralin.landteam.landcloud.core.repository.base.TaskBasicRelationRepository;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.servface.user.UserNameService;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.pub.impl.SystemConfigCacheService;
import com.garralin.landteam.landcloud.core.service.util.message.MixPushServer;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskRejectDefService;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskRevokeRecordService;
import com.garralin.landteam.customtask.servface.task.TbtskUserAuditAreaService;
import com.garralin.landteam.customtask.servface.task.TbtskUserReviewAreaService;
import com.garralin.landteam.landcloud.servface.oauth.OauthUserService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilAssert;
import com.gw.base.util.GutilCollection;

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

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.core.util.KeyValuePair;
import org.javatuples.Triplet;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Because rollbackFor is Exception, a checked exception thrown out of a public method called
 * through the Spring proxy also rolls back that call's writes; methods below that catch exceptions
 * and return a message text commit whatever they wrote before the catch.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MTbtskFlowService {
    private static final GiLoger log = GwLoger.getLoger();

    /**
     * The same size is also the flush point for the approve-record cache in submitAuditRecordBatch
     * and the reject-record cache in rejectBatchByList; anything left under the size is saved
     * after each loop.
     */
    private static final int BATCH_COMMIT_COUNT = 100; //批量提交提报操作 每批次提交数量

    //流转耕地统计表相关
    private static final String TABLE_NAME_LZGD_FW = "tb_app_task_lzgd_zd";
    private static final String TABLE_NAME_LZGD_TB = "tb_app_task_lzgd_prj";
    /**
     * rejectBatch compares this with taskId ignoring case to pick a different job type and a fixed
     * bizId for the stored job.
     */
    public static final String TASK_ID_LZGD = "gxlzgd";
    public static final String TYPE_TB = "TB";
    public static final String TYPE_FW = "FW";

    @Autowired
    SystemConfigCacheService systemConfigCacheService;

    @Autowired
    TbtskFlowDefRepository tbtskFlowDefRepository;
    /**
     * Holds the rows that link a flow to a task; createFlowDefine inserts one per flow and
     * deleteFlowDefine removes them by flow id.
     */
    @Autowired
    TbtskTaskBizFlowService tbtskTaskBizFlowService;
    @Autowired
    TbtskTaskBizFlowMapper tbtskTaskBizFlowMapper;
    /**
     * Reads and writes the per-task reject definition whose rejectType decides, in
     * rejectBatchByList, where a rejected row is sent.
     */
    @Autowired
    TbtskRejectDefMapper tbtskRejectDefMapper;
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    TbtskApproveRecordRepository tbtskApproveRecordRepository;
    @Autowired
    TbtskSubmitReportRecordRepository tbtskSubmitReportRecordRepository;
    @Autowired
    DataBizService mDataBizService;
    @Autowired
    TbtskObjectinfoService mTbtskObjectinfoService;
    @Autowired
    TskTaskBizService mTskTaskBizService;
    @Autowired
    TaskBasicRelationRepository taskBasicRelationRepository;
    @Autowired
    LandUserRepository landUserRepository;
    @Autowired
    TbtskRejectRecordRepository tbtskRejectRecordRepository;

    @Autowired
    RegionTownRepository regionTownRepository;
    @Autowired
    TaskNoticeServiceImpl mTaskNoticeService;

    @Autowired
    UserBiz2Repository userBiz2Repository;
    @Autowired
    TskAssignRecordRepository tskAssignRecordRepository;

    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;

    @Autowired
    MTbtskRejectDefService mTbtskRejectDefService;

    @Autowired
    AppMediaRepository appMediaRepository;

    @Autowired
    RedisTemplate redisTemplate;

    @Autowired
    TaskRecordService mTaskRecordService;
    @Autowired
    TskTaskBizRepository tskTaskBizRepository;
    @Autowired
    TbtskObjectinfoRepository tbtskObjectinfoRepository;
    @Autowired
    TbtskFieldsRepository tbtskFieldsRepository;
    /**
     * Supplies the review regions per user and task; rejectBatchByList uses them to bound which
     * rows a type 1 reject may touch.
     */
    @Autowired
    TbtskUserReviewAreaService tbtskUserReviewAreaService;
    @Autowired
    TbtskUserAuditAreaService tbtskUserAuditAreaService;
    /**
     * Source of the revoke entries merged into the approve history as type 3 records.
     */
    @Autowired
    MTbtskRevokeRecordService tbtskRevokeRecordService;
    @Autowired
    UserNameService userNameService;

    /**
     * Receives most single-item and filter-based operations; the methods here that call it only
     * check arguments, forward them, and in two cases sort what comes back.
     */
    @Autowired
    MConfigTaskReviewService mConfigTaskReviewService;

    @Autowired
    OauthUserService oauthUserService;

    /**
     * Returns every flow definition the repository links to the task for this type code; the
     * methods in this class use only the first element of such lists.
     */
    public List<TbtskFlowDef> findFlow(String taskId, Integer type) {
        return tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, type);
    }

    /**
     * Parses the steps JSON of the first matching definition with Gson, so JSON keys such as
     * pre_stages and post_stage must fit FlowStep's Gson mapping. Returns null, not an empty list,
     * when the task has no flow of this type, so callers test for null before size.
     */
    public List<FlowStep> findFlowSteps(String taskId, FlowTypeEnum flowType) {
        List<TbtskFlowDef> flows = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, flowType.getCode());
        if (flows == null || flows.size() == 0) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic element type, so Gson builds FlowStep objects
        // instead of plain maps.
        List<FlowStep> steps = gson.fromJson(flows.get(0).getSteps(), new TypeToken<List<FlowStep>>() {
        }.getType());
        return steps;
    }

    /**
     * Scans the steps in stored order and returns the first whose name equals name exactly. With
     * returnFirstStepIfNX it falls back to step 0 when no name matches, and to null when the array
     * is empty; without it a miss gives null. Each element is turned back into a JSON string and
     * parsed with Gson, giving the same mapping as findFlowSteps.
     */
    public FlowStep getFlowStep(TbtskFlowDef tbtskFlowDef, String name, boolean returnFirstStepIfNX) {
        JSONArray steps = JSONArray.parseArray(tbtskFlowDef.getSteps());
        for (int i = 0; i < steps.size(); i++) {
            FlowStep flowStep = new Gson().fromJson(String.valueOf(steps.getJSONObject(i)), FlowStep.class);
            if (flowStep.getName().equals(name)) {
                return flowStep;
            }
        }

        if(returnFirstStepIfNX) {
            if(steps != null && steps.size() > 0) {
                return (new Gson()).fromJson(String.valueOf(steps.getJSONObject(0)), FlowStep.class);
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }
    }

    /**
     * Picks the step by array position, not by its index field; the two agree because getFlowSteps
     * writes index values 0, 1, 2 and so on in array order. containReview is true only when the
     * definition's containsReview equals 1. A position past the end of the array throws from
     * getJSONObject.
     */
    public FlowStep findFlow(String taskId, Integer type, Integer step) {
        List<TbtskFlowDef> flows = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, type);
        if (flows == null || flows.size() == 0) {
            return null;
        }
        JSONArray steps = JSONArray.parseArray(flows.get(0).getSteps());
        FlowStep flowStep = new Gson().fromJson(String.valueOf(steps.getJSONObject(step)), FlowStep.class);
        flowStep.setContainReview(flows.get(0).getContainsReview().equals(1));
        return flowStep;
    }

    /**
     * After both arguments pass the blank checks, the message from
     * MConfigTaskReviewService.operatorSubmit is returned; the initial success text is always
     * replaced.
     */
    public String operatorSubmit(String taskId, String tbIds, String type, Long userId) {
        String result = "提报成功";
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        GutilAssert.state(StringUtils.isNoneBlank(tbIds), "tbIds 参数不能为空.");
        result = mConfigTaskReviewService.operatorSubmit(taskId, tbIds, type, userId);
        return result;
    }

    public String operatorSubmitFwByFilter(String taskId, String xzqdm, String fwbh, Integer jslx, String xfzt, String tjzt, String tbzt, String xmhj, String shfh, String sfdh, Date startTime, Date endTime, Long userId, String ywzp) throws Exception {
        String result = "提报成功";
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        GutilAssert.state(StringUtils.isNoneBlank(xzqdm) && xzqdm.length() >= 6 && xzqdm.length() <= 12,
                "regionCode 参数不能为空且长度6-12位.");
        result = "提报失败，暂不支持配置任务业务类型";
        return result;
    }

    //按筛选条件提报
    public String submitByConditionFilter(String taskId, Long userId, TaskQueryParameter taskQueryParameter) throws Exception {
        String result = "提报成功";
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");

        JSONObject params = new JSONObject();
        params.put("filterType", "conditionFilter");
        params.put("userId", userId);
        params.put("taskQueryParameter", taskQueryParameter);
        addTaskRecord(params, userId, JobConstants.JOB_TYPE_CONFIG_TASK_SUBMIT_BATCH, taskId);

        return result;
    }

    /**
     * Persists a new TaskRecord with a random UUID id, the params serialised by fastjson, state 1
     * and the current start time; taskType selects the job kind and bizId is stored as given.
     * Every job-based batch entry point in this class goes through here, so the keys they put into
     * params are what the stored job carries.
     */
    public void addTaskRecord(JSONObject params, Long userId, Integer taskType, String bizId) {
        TaskRecord record = new TaskRecord();
        record.setId(UUID.randomUUID().toString());
        record.setParam(JSONObject.toJSONString(params));
        record.setTasktype(taskType);
        record.setStarttime(new Date());
        record.setState(1);
        record.setUserid(userId);
        record.setBizId(bizId);
        mTaskRecordService.save(record);
    }

    public String statusUpdateFwByFilter(String taskId, String xzqdm, String fwbh, Integer jslx, String xfzt, String tjzt, String tbzt, String xmhj, String shfh, String sfdh, Date startTime, Date endTime, Long userId, String ywzp) throws Exception {
        String result = "";
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        result = "状态刷新失败，暂不支持配置任务业务类型";
        return result;
    }

    /**
     * Builds {"total": n, "idList": "..."} with the entries joined by commas; an empty list gives
     * total 0 and an empty idList. Blank entries still count and leave empty slots, for example
     * A1, blank, B2 gives total 3 and idList A1,,B2.
     */
    private JSONObject getJsonObject(List<String> idList) {
        JSONObject jsonObject = new JSONObject();
        if (!GutilCollection.isEmpty(idList)) {
            jsonObject.put("total", idList.size());
            jsonObject.put("idList", StringUtils.join(idList, ","));
        } else {
            jsonObject.put("total", 0);
            jsonObject.put("idList", "");
        }
        return jsonObject;
    }

    /**
     * Loads the rows matching the filter, keeps those whose f_status is null or below SUBMIT, and
     * returns their f_tbbh values as the JSON string from getJsonObject. When no rows come back,
     * including when getConfigTaskDataList logged an error and returned an empty list, the plain
     * message text is returned instead, so callers must handle both shapes. Example: rows with
     * status null, a value below SUBMIT and SUBMIT give total 2.
     */
    public String queryCountOfNotSubmitByFilter(String taskId, TaskQueryParameter taskQueryParameter) throws Exception {
        String result = "查询完成,没有查询到符合条件的图斑数据或未下发给当前用户";
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");

        List<Map> dataList = getConfigTaskDataList(taskQueryParameter);
        if (dataList.size() > 0) {
            List<String> idList = new ArrayList<>();
            for (Map data : dataList) {
                if (data.get("f_status") == null || Integer.parseInt(data.get("f_status").toString()) < TbStatusEnum.SUBMIT.getCode())
                    idList.add(StringUtils.isNotBlank(data.get("f_tbbh").toString()) ? data.get("f_tbbh").toString() : "");
            }
            JSONObject jsonObject = getJsonObject(idList);
            result = jsonObject.toString();
        } else {
            result = "查询完成,没有查询到符合条件的图斑数据或未下发给当前用户";
        }
        return result;
    }

    /**
     * Same counting rule as queryCountOfNotSubmitByFilter, but the rows are picked by f_id from
     * the comma-separated tbIds in the task's data table. A missing task or data table throws
     * RuntimeException instead of returning the message; ids that match no row are simply not
     * counted.
     */
    public String queryCountOfNotSubmitByIds(String taskId, String tbIds, Long userId) throws Exception {
        String result = "查询完成,没有查询到符合条件的图斑数据或未下发给当前用户";
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        GutilAssert.state(StringUtils.isNoneBlank(tbIds), "tbIds 参数不能为空.");

        // Arrays.asList gives a fixed-size list of the raw pieces; spaces around commas stay part
        // of each id.
        List<String> idList = Arrays.asList(tbIds.split(","));

        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if (null == tskTaskBiz) {
            throw new RuntimeException("提报失败，业务不存在或已被删除");
        }

        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if (null == tbtskObjectinfo) {
            throw new RuntimeException("提报失败，业务数据表不存在或已被删除");
        }

        // getAuditFieldNameCollection returns a new list on every call, so appending f_tbbh here
        // changes no other caller's list.
        List<String> fieldNameList = this.getAuditFieldNameCollection();
        fieldNameList.add("f_tbbh");
        List<Map> dataList = mDataBizService.selectFieldByIds(tbtskObjectinfo.getfTablename(), fieldNameList,"f_id",idList);
        if (dataList.size() > 0) {
            List<String> idLists = new ArrayList<>();
            for (Map data : dataList) {
                if (data.get("f_status") == null || Integer.parseInt(data.get("f_status").toString()) < TbStatusEnum.SUBMIT.getCode())
                    idLists.add(StringUtils.isNotBlank(data.get("f_tbbh").toString()) ? data.get("f_tbbh").toString() : "");
            }
            JSONObject jsonObject = getJsonObject(idLists);
            result = jsonObject.toString();
        } else {
            result = "查询完成,没有查询到符合条件的图斑数据或未下发给当前用户";
        }
        return result;
    }

    /**
     * Writes one Excel sheet of the summary rows from resultDataConversion into the JVM temp
     * directory, uploads it through DefaultOssOperatorService and returns what sendObject2Oss
     * returns. resultData must hold at least one row, because the fwbh column title is read from
     * row 0's uniqueFieldName. Any exception is printed and leaves the return value as an empty
     * string, so an empty result means no file.
     */
    public String exportSubmitData(Long userId, List<Map<String, Object>> resultData) {
        String resultUrl = "";
        try {
            String tempDir = System.getProperty("java.io.tmpdir");
            String fileName = UUID.randomUUID().toString() + ".xls";
            List<KeyValuePair> header = new ArrayList<>();
            List<KeyValuePair> headersOne = new ArrayList<>();

            headersOne.add(KeyValuePair.newBuilder().setKey("totalNum").setValue("总数").build());
            headersOne.add(KeyValuePair.newBuilder().setKey("successNum").setValue("提报成功总数").build());
            headersOne.add(KeyValuePair.newBuilder().setKey("failNum").setValue("提报失败总数").build());
            headersOne.add(KeyValuePair.newBuilder().setKey("fwbh").setValue(resultData.get(0).get("uniqueFieldName").toString()).build());
            headersOne.add(KeyValuePair.newBuilder().setKey("result").setValue("提报结果").build());
            headersOne.add(KeyValuePair.newBuilder().setKey("userId").setValue("提报人").build());
            headersOne.add(KeyValuePair.newBuilder().setKey("uploadDate").setValue("提报时间").build());

            // Keys become the sheet's field names and values its column titles; both lists come
            // from the same ordered header list, so the two comma-joined strings line up column by
            // column.
            List<String> fieldNamesOne = headersOne.stream().map(KeyValuePair::getKey).collect(Collectors.toList());
            List<String> fieldAliasOne = headersOne.stream().map(KeyValuePair::getValue).collect(Collectors.toList());
            List<Map<String, Object>> resultDataOne = resultDataConversion(resultData, userId);
            String excelPath = null;
            //导出excel到临时目录
            excelPath = ExcelUtil.CreateExcel(resultDataOne, tempDir, fileName, String.join(",", fieldNamesOne), String.join(",", fieldAliasOne), "批量提报结果");
            //上传excel到oss，上传路径为 submitTaskData/用户id/日期/文件名
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = sdf.format(new Date());

            // The object key is submitTaskData/<userId>/<yyyy-MM-dd>/<uuid>_提报信息结果.xls; the random
            // UUID keeps names apart within one user's day.
            String obsFilePath = "submitTaskData/" + userId + "/" + dateString + "/" + fileName.replace(".xls", "_提报信息结果.xls");
            resultUrl = defaultOssOperatorService.sendObject2Oss(obsFilePath, excelPath);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return resultUrl;
    }

    //解析提报结果并转换成指定得格式 上报：总数、提报成功总数、提报失败总数、图斑编号、提报结果、提报人、提报时间
    private List<Map<String, Object>> resultDataConversion(List<Map<String, Object>> resultData, Long userId) {
        // Collapses per-row results into summary rows. Rows whose result is exactly 提报成功 are
        // merged into one row whose totalNum and successNum grow by one each time. Any other
        // result text starts a new row each time, with failNum 1 when the text contains 失败 and
        // fwbh taken from that row. Example: 提报成功, 提报失败:x, 提报成功, 提报失败:x give three rows: one
        // success row with totalNum 2 and successNum 2, and two failure rows.
        List<Map<String, Object>> resultDataOne = new ArrayList<>();
        // One timestamp is taken for the whole conversion, so every summary row shows the same
        // submit time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = sdf.format(new Date());
        for (int i = 0; i < resultData.size(); i++) {
            Map<String, Object> oldMap = resultData.get(i);
            Map<String, Object> tmpMap = new HashMap<>();
            if (resultDataOne.size() > 0) {
                boolean isContain = false;
                for (int j = 0; j < resultDataOne.size(); j++) {
                    Map<String, Object> newMap = resultDataOne.get(j);
                    if (newMap.get("result").equals(oldMap.get("result"))) {
                        if ("提报成功".equals(newMap.get("result"))) {
                            resultDataOne.get(j).put("totalNum", Integer.parseInt(newMap.get("totalNum").toString()) + 1);
                            resultDataOne.get(j).put("successNum", oldMap.get("result").toString().contains("成功") ? Integer.parseInt(newMap.get("successNum").toString()) + 1 : Integer.parseInt(newMap.get("successNum").toString()) + 0);
                            isContain = true;
                        }
                        break;
                    }
                }
                if (!isContain) {
                    tmpMap.put("totalNum", 1);
                    tmpMap.put("successNum", oldMap.get("result").toString().contains("成功") ? 1 : 0);
                    tmpMap.put("failNum", oldMap.get("result").toString().contains("失败") ? 1 : 0);
                    tmpMap.put("fwbh", oldMap.get("result").toString().contains("失败") ? oldMap.get("fwbh").toString() : "");
                    tmpMap.put("result", oldMap.get("result").toString());
                    tmpMap.put("userId", userId);
                    tmpMap.put("uploadDate", dateString);
                    resultDataOne.add(tmpMap);
                }
            } else {
                tmpMap.put("totalNum", 1);
                tmpMap.put("successNum", oldMap.get("result").toString().contains("成功") ? 1 : 0);
                tmpMap.put("failNum", oldMap.get("result").toString().contains("失败") ? 1 : 0);
                tmpMap.put("fwbh", oldMap.get("result").toString().contains("失败") ? oldMap.get("fwbh").toString() : "");
                tmpMap.put("result", oldMap.get("result").toString());
                tmpMap.put("userId", userId);
                tmpMap.put("uploadDate", dateString);
                resultDataOne.add(tmpMap);
            }
        }
        return resultDataOne;
    }

    /**
     * Builds the entity without saving it; operatorSubmitReportBatch collects these and saves them
     * in batches. A null rejectCount is stored as 0.
     */
    private TbtskSubmitReportRecord saveSubmitReportRecord(String taskId, String id, String xzqdm, Integer rejectCount, Long userid) {
        TbtskSubmitReportRecord submitReportRecord = new TbtskSubmitReportRecord();
        submitReportRecord.setTaskid(taskId);
        submitReportRecord.setDataid(id);
        submitReportRecord.setSubmitTime(new Date());
        submitReportRecord.setSubmitUserid(userid);
        submitReportRecord.setXzqdm(xzqdm);
        submitReportRecord.setRejectCount(rejectCount != null ? rejectCount : 0);

        return submitReportRecord;
    }

    /**
     * Finds the task and data row through the first TaskBasicRelation of the basic id, merges that
     * row's approve, reject and revoke records, and sorts them newest first by approveTime. With
     * no relation the list is empty.
     */
    public List<ApproveRecordDTO> findApproveRecordBySC(String basicId) {
        List<ApproveRecordDTO> resultList = new ArrayList<>();
        List<TaskBasicRelation> taskBasicRelations = taskBasicRelationRepository.queryByBasicId(basicId);
        TaskBasicRelation taskBasicRelation = taskBasicRelations.isEmpty() ? null : taskBasicRelations.get(0);
        if (taskBasicRelation != null) {
            resultList = getApproveRecordsAndRejectRecords(taskBasicRelation.getBizId(), taskBasicRelation.getDataId());
        }
        if (!GutilCollection.isEmpty(resultList)) {
            //按时间降序排序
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
     * For each comma-separated basic id, returns a map with basicId and the newest merged record.
     * When that record's nextstep equals the flow's step count, its stepindex is raised to the
     * step count, marking the row as past the last step: in a 4-step flow a record at stepindex 3
     * with nextstep 4 is reported with stepindex 4. Ids with no records get a placeholder record
     * whose stepindex is -1.
     */
    public List<Map<String, Object>> findApproveRecordBySCBasicIds(String basicIds) {
        List<Map<String, Object>> mapList = new ArrayList<>();
        // Each piece is looked up as it stands, including empty pieces produced by doubled commas.
        String[] basiclist = basicIds.split(",");
        for (String basicId : basiclist) {
            Map map = new HashMap();
            map.put("basicId", basicId);
            List<ApproveRecordDTO> records = this.findApproveRecordBySC(basicId);
            if (!records.isEmpty()) {
                TbtskTaskBizFlow tbtskTaskBizFlow = tbtskTaskBizFlowService.selectByTaskId(records.get(0).getTaskid());
                TbtskFlowDef flowDef = tbtskFlowDefRepository.findById(tbtskTaskBizFlow.getFlowId()).orElse(null);
                if (flowDef.getStepcount().equals(records.get(0).getNextstep())) {
                    records.get(0).setStepindex(flowDef.getStepcount());
                }
                map.put("record", records.get(0));
            } else {
                ApproveRecordDTO approveRecordDTO = new ApproveRecordDTO();
                approveRecordDTO.setStepindex(-1);
                map.put("record", approveRecordDTO);
            }
            mapList.add(map);
        }
        return mapList;
    }

    /**
     * The delegate builds the records; only the newest-first sort by approveTime happens here. The
     * comparator reads approveTime from every record, so each record must carry one.
     */
    public List<ApproveRecordDTO> findApproveRecord(String taskId, String tbId, String type, Long UserId, Integer userRole) {
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        List<ApproveRecordDTO> resultList = new ArrayList<>();
        resultList = mConfigTaskReviewService.findApproveRecord(taskId, tbId, type, UserId, userRole);

        if (!GutilCollection.isEmpty(resultList)) {
            //按时间降序排序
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
        List<ApproveRecordDTO> resultList = new ArrayList<>();
        List<TbtskRejectRecord> rejectRecords = tbtskRejectRecordRepository.findByTaskIdAndTbId(taskId, tbId);
        if (!GutilCollection.isEmpty(rejectRecords)) {
            for (TbtskRejectRecord rejectRecord : rejectRecords) {
                //只保留打回到填报的打回记录
                if (rejectRecord.getTargetStage().equals(ReviewStageEnum.OPERATOR_VERIFY.getCode())) {
                    ApproveRecordDTO approveRecord = convertRejectRecord2ApproveRecord(rejectRecord);
                    resultList.add(approveRecord);
                }

            }
        }
        return resultList;
    }

    /**
     * Appends approve records as type 1, then reject records as type 2, then revoke records as
     * type 3 for one task and data id. The list is returned unsorted; findApproveRecordBySC sorts
     * it by time afterwards.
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
     * Field-by-field copy from the stored record; type 1 marks an approve entry in the merged
     * history.
     */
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
        dto.setWflx(approveRecord.getWflx());
        dto.setType(1);
        return dto;
    }

    /**
     * Revoke entries carry a fixed stepindex 0, nextstep 1 and an empty description; type 3 tells
     * them apart in the merged history.
     */
    private ApproveRecordDTO convertRevokeRecord2ApproveRecord(TbtskRevokeRecord revokeRecord) {
        ApproveRecordDTO dto = new ApproveRecordDTO();
        dto.setStatus(1);//撤回不存在未审核的情况
        dto.setOption(1);//撤回一般审核通过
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
     * Reject entries also carry fixed stepindex 0 and nextstep 1, so findApproveRecordBySCBasicIds
     * raises a newest reject entry to the step count only when the flow has exactly one step. Type
     * 2 marks a reject.
     */
    private ApproveRecordDTO convertRejectRecord2ApproveRecord(TbtskRejectRecord rejectRecord) {
        ApproveRecordDTO dto = new ApproveRecordDTO();
        dto.setStatus(1);//打回不存在未审核的情况
        dto.setOption(2);//打回时审核、复核不通过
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
     * After the taskId check, the delegate's list of role codes is returned unchanged.
     */
    public List<Integer> getUserRole(String taskId, Long userId) {
        GutilAssert.state(StringUtils.isNoneBlank(taskId), "taskId 参数不能为空.");
        List<Integer> result = new ArrayList<>();

        result = mConfigTaskReviewService.getUserRole(taskId, userId);

        return result;
    }

    /**
     * 校验用户是否有审核/复核权限
     */
    public Map checkApprovePermission(String taskId, String tbId, String type, Long userId) throws Exception {
        Map resultMap = new HashMap<>();
        resultMap.put("hasPermission", false);
        Integer hasReviewPermission = 0;

        resultMap = mConfigTaskReviewService.checkAuditPermission(taskId, tbId, userId);

        return resultMap;
    }

    private Map getPermissionByFilter(String taskId, String tbId, String type, Long userId, Integer rejectCount) throws Exception {
        Map resultMap = new HashMap<>();
        resultMap.put("hasPermission", false);

        List<FlowStep> flowSteps = this.findFlowSteps(taskId, FlowTypeEnum.AUDIT);
        if (flowSteps == null || flowSteps.size() == 0) {
            return resultMap;
        }

        Triplet triplet = this.getRegionCodeAndStatus(tbId, type);

        if (triplet.getValue0() == null || triplet.getValue1() == null || triplet.getValue2() == null) {
            return resultMap;
        }

        String dataRegionCode = triplet.getValue0().toString();
        Integer status = (Integer) triplet.getValue1();
        Integer stage = (Integer) triplet.getValue2();

        resultMap = mConfigTaskReviewService.validateFlowStage(taskId, tbId, userId, dataRegionCode, status, stage, rejectCount, resultMap, flowSteps);

        return resultMap;
    }

    private Triplet getRegionCodeAndStatus(String tbId, String type) {
        String regionCode = "";
        Integer status = null;
        Integer stage = null;

        return new Triplet(regionCode, status, stage);
    }

    /**
     * A null record returns null without calling the delegate and a blank taskid throws; otherwise
     * the delegate's result is returned as it is.
     */
    public TbtskApproveRecord submitApproveRecord(TbtskApproveRecord approveRecord, String type, Long userId) throws Exception {

        TbtskApproveRecord result = null;

        if (approveRecord == null) {
            return null;
        }

        if (StringUtils.isBlank(approveRecord.getTaskid())) {
            throw new RuntimeException("taskId不能为空");
        }

        result = mConfigTaskReviewService.submitApproveRecord(approveRecord, type, userId);

        return result;
    }

    public List<TbtskFlowDef> getAllFlow() {
        return tbtskFlowDefRepository.getAll();
    }

    /**
     * The failure text is handed to the delegate as its result argument, and the delegate's return
     * value becomes the final message.
     */
    public String reject(String taskId, String tbId, Long userId, String remark, String description, String userName, String stepName, String targetStepName) throws Exception {
        String result = "打回失败";
        result = mConfigTaskReviewService.reject(taskId, tbId, userId, remark, description, userName, stepName, result, targetStepName);
        return result;
    }

    /**
     * Requires the task to have an approval flow (isApprove not 0) and a reject definition with a
     * non-zero reject type, then stores a batch reject job with the ids and texts and returns 打回成功
     * at once; no rows are rejected here. Any exception inside the try is printed and turns the
     * result into 打回失败.
     */
    public String rejectBatch(Integer type, String taskId, String tbIds, Long userId, String remark, String description, String userName, String stepName) {
        String result = "打回成功";
        try {
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
            if (tskTaskBiz.getIsApprove() == 0) return "该任务没有审核复核流程";

            TbtskRejectDef tbtskRejectDef = mTbtskRejectDefService.selectByTaskId(taskId);
            if (tbtskRejectDef.getRejectType() == 0) return "该任务无打回配置，不能打回";

            JSONObject params = new JSONObject();
            params.put("filterType", "checkFilter");
            params.put("tbIds", tbIds);
            params.put("taskId", taskId);
            params.put("type", type);
            params.put("description", description);
            params.put("remark", remark);
            params.put("userName", userName);
            params.put("stepName", stepName);
            params.put("userId", userId);
            params.put("result", result);

            // For a taskId equal to TASK_ID_LZGD, ignoring case, the job type is
            // JOB_TYPE_LZGD_BATCH_REJECT and the stored bizId is the fixed string "7"; every other
            // task uses the config-task reject job keyed by taskId.
            this.addTaskRecord(params, userId, TASK_ID_LZGD.equalsIgnoreCase(taskId) ? JobConstants.JOB_TYPE_LZGD_BATCH_REJECT : JobConstants.JOB_TYPE_CONFIG_TASK_REJECT_BATCH, TASK_ID_LZGD.equalsIgnoreCase(taskId) ? "7" : taskId);
        } catch (Exception e) {
            result = "打回失败";
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same checks as rejectBatch, and a missing reject definition also gets the no-config text. It
     * stores the query parameter in place of ids, always uses the config-task reject job type, and
     * reports exceptions as 打回异常.
     */
    public String rejectBatchByConditionFilter(Integer type, String taskId, Long userId, String remark, String description,
                                               String userName, String stepName, TaskQueryParameter parameter) {
        String result = "打回成功";
        try {
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
            if (tskTaskBiz.getIsApprove() == 0) return "该任务没有审核复核流程";

            TbtskRejectDef tbtskRejectDef = mTbtskRejectDefService.selectByTaskId(taskId);
            if (tbtskRejectDef == null || tbtskRejectDef.getRejectType() == 0) return "该任务无打回配置，不能打回";

            JSONObject params = new JSONObject();
            params.put("filterType", "conditionFilter");
            params.put("userId", userId);
            params.put("taskQueryParameter", parameter);
            params.put("taskId", taskId);
            params.put("type", type);
            params.put("description", description);
            params.put("remark", remark);
            params.put("userName", userName);
            params.put("stepName", stepName);
            params.put("result", result);

            this.addTaskRecord(params, userId, JobConstants.JOB_TYPE_CONFIG_TASK_REJECT_BATCH, taskId);
        } catch (Exception e) {
            result = "打回异常";
            e.printStackTrace();
        }
        return result;
    }

    public String rejectBatchByFilter(Integer type, String taskId, Long userId, String remark, String description,
                                      String userName, String stepName, String xzqdm, String fwbh, Integer jslx,
                                      String xfzt, String tjzt, Date startTime, Date endTime, String tbzt,
                                      String xmhj, String shfh, String sfdh, String ywzp) throws Exception {
        String result = "打回成功";
        result = mConfigTaskReviewService.rejectBatchByFilter(type, taskId, userId, remark, description, userName, stepName, xzqdm, fwbh, jslx, xfzt, tjzt, startTime, endTime, tbzt, xmhj, shfh, sfdh, ywzp);
        return result;
    }

    //生成退回到填报的退回记录，不保存、不更改任务状态
    private TbtskRejectRecord saveRejectRecordNew(String taskId, Long userId, String remark,
                                                  String description, String userName, String stepName, String id, Integer reviewStage) {
        // Only builds the entity; rejectBatchByList gathers these and saves them in batches so it
        // can read back the generated ids. The target stage is always OPERATOR_VERIFY, also under
        // reject type 2 where the row itself returns to an earlier step, and the source stage is
        // the row's review stage before the reject.
        TbtskRejectRecord rejectRecord = new TbtskRejectRecord();
        rejectRecord.setTaskid(taskId);
        rejectRecord.setTbid(id);
        rejectRecord.setUserId(userId);
        rejectRecord.setRejectTime(new Date());
        rejectRecord.setRemark(remark);
        rejectRecord.setDescription(description);
        rejectRecord.setUserName(userName);
        rejectRecord.setSourceStage(reviewStage);//审核/复核环节
        rejectRecord.setTargetStage(ReviewStageEnum.OPERATOR_VERIFY.getCode());
        rejectRecord.setStepName(stepName);
        return rejectRecord;
    }


    //保存退回记录，不更改任务状态
    private TbtskRejectRecord saveRejectRecord(String taskId, Long userId, String remark,
                                               String description, String userName, String stepName, String id, Integer sourceStage, Integer targetStage) {

        // Unlike saveRejectRecordNew, this saves at once and lets the caller pick both stages; the
        // returned entity is what the repository's save returns.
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


    //生成打回通知并推送消息
    public void sendRejectMessageToAPPByPlatform(List<String> ids, Long userId, List<String> submitUserIds, String description, String remark, JSONArray id2RejectIdArray, TbtskObjectinfo tableInfo, String taskId) {

        // Builds one TaskNotice for all rejected ids and one TaskNoticeUser per entry in
        // submitUserIds, then pushes the notice through MixPushServer with those user ids as
        // aliases. The content names the table alias and the count, for example 3 ids give
        // 打回了3个图斑, followed by the reason and the remark when they are not blank.
        String content = String.format("【任务图斑打回通知】。任务名称：" + tableInfo.getfTablealias() + "；打回了%s个图斑", ids.size());

        if (StringUtils.isNotBlank(description)) {
            content += "  原因：" + description + "";
        }
        if (StringUtils.isNotBlank(remark)) {
            content += "  备注：" + remark;
        }

        // The notice rows are saved before the push, and a push exception is only printed, so the
        // saved notices stay when delivery fails.
        TaskNotice taskNotice = new TaskNotice();
        taskNotice.setData(StringUtils.join(ids.toArray(), ','));
        taskNotice.setContent(content);
        taskNotice.setId(UUID.randomUUID().toString());
        taskNotice.setState(1);
        taskNotice.setSendUser(null);
        taskNotice.setTitle("任务图斑打回通知");
        taskNotice.setSendTime(new Date());
        taskNotice.setType(2);
        taskNotice.setAction(19); //任务图斑打回通知
        taskNotice.setRegion("");
        taskNotice.setRegion1("");
        taskNotice.setMsgtype("0");
        taskNotice.setBizId(taskId);
        // addition holds the count and, when given, the tbid:rejectId pairs built by
        // rejectBatchByList.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", ids.size());
        if(id2RejectIdArray != null) {
            jsonObject.put("rejectIds", id2RejectIdArray);
        }
        taskNotice.setAddition(jsonObject.toString());

        taskNotice = mTaskNoticeService.save(taskNotice);

        // submitUserIds is used as given; rejectBatchByList adds one entry per rejected row, so a
        // submitter with several rejected rows gets one notice row and one alias per row.
        List<String> alias = new ArrayList<String>();
        for (int i = 0; i < submitUserIds.size(); i++) {
            String userid = submitUserIds.get(i);
            TaskNoticeUser taskNoticeUser = new TaskNoticeUser();
            taskNoticeUser.setId(UUID.randomUUID().toString());
            taskNoticeUser.setData(StringUtils.join(ids.toArray(), ','));
            taskNoticeUser.setState(0);
            taskNoticeUser.setCreatetime(new Date());
            taskNoticeUser.setNoticeId(taskNotice.getId());
            taskNoticeUser.setUserId(userid);
            mTaskNoticeService.save(taskNoticeUser);

            alias.add(userid);
        }

        // The push payload is {"type":2,"bizid":taskId}, serialised with fastjson.
        Map<String, Object> message = new HashMap<>();
        message.put("type", 2);
        message.put("bizid", taskId);

        try {
            MixPushServer.sendNotifyToAlias(alias, taskNotice.getTitle(), taskNotice.getContent(), JSON.toJSONString(message));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //获取指定类型的最新审核复核类型记录
    // type 0 审核，1 复核，2 审核和复核
    public List<TbtskApproveRecord> queryLatestApproveRecord(String taskId, String tbId, Long userId, Integer type) {
        // Returns null, not an empty list, when there are no records, when type is null or not 0,
        // 1 or 2, or when nothing matches. Type 2 returns up to two records, the audit match first
        // and then the review match. A match is the first record in the repository's ordering
        // whose step name and approver fit, as tested in getTbtskApproveRecord.
        List<TbtskApproveRecord> resultList = null;
        List<TbtskApproveRecord> approveRecordList = tbtskApproveRecordRepository.findApproveRecordOrderByTime(taskId, tbId);
        if (!GutilCollection.isEmpty(approveRecordList)) {
            if (type == null) {
                return null;
            }
            if (type.equals(0) || type.equals(1)) {
                TbtskApproveRecord latestRecord = getTbtskApproveRecord(type, approveRecordList, userId);
                if (latestRecord != null) {
                    if (resultList == null) {
                        resultList = new ArrayList<>();
                    }
                    resultList.add(latestRecord);
                }

                return resultList;
            } else if (type.equals(2)) {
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

                return resultList;
            }
        }

        return resultList;
    }

    /**
     * Type 0 matches step names containing 审核 and type 1 names containing 复核, and only records
     * approved by userId count; records with a null approver are passed over. Any other type
     * returns null.
     */
    private TbtskApproveRecord getTbtskApproveRecord(Integer type, List<TbtskApproveRecord> approveRecordList, Long userId) {
        if (!GutilCollection.isEmpty(approveRecordList)) {
            for (TbtskApproveRecord approveRecord : approveRecordList) {
                if (type.equals(0)) {
                    if (approveRecord.getStepname().contains("审核") && approveRecord.getApproveUserId() != null) {
                        if (approveRecord.getApproveUserId().equals(userId)) {
                            return approveRecord;
                        }
                    }
                } else if (type.equals(1)) {
                    if (approveRecord.getStepname().contains("复核") && approveRecord.getApproveUserId() != null) {
                        if (approveRecord.getApproveUserId().equals(userId)) {
                            return approveRecord;
                        }
                    }
                }
            }
        }
        return null;
    }

    public Object submitApproveRecordBatch(String taskId, String tbId, Integer option, String description, String remark, Long userId, String approveUser, Integer type) {
        String result = "批量审核/复核成功";
        result = mConfigTaskReviewService.submitApproveRecordBatch(taskId, tbId, option, description, remark, userId, approveUser, type);
        return result;
    }

    public Object submitApproveRecordBatchByFilter(String taskId, Integer option, String description, String remark, Long userId, String approveUser, Integer type, String xzqdm, String fwbh, Integer jslx, String xfzt, String tjzt, Date startTime, Date endTime, String tbzt, String xmhj, String shfh, String sfdh, String ywzp) throws Exception {
        String result = "批量审核/复核成功";
        result = mConfigTaskReviewService.submitApproveRecordBatchByFilter(taskId, option, description, remark, userId, approveUser, type, xzqdm, fwbh, jslx, xfzt, tjzt, startTime, endTime, tbzt, xmhj, shfh, sfdh, ywzp);

        return result;
    }


    /**
     * Only stores a JOB_TYPE_CONFIG_TASK_AUDIT_BATCH job with xzqdm, the filter, option, texts and
     * type, and returns the success text once it is stored; a task with isApprove 0 gets the
     * no-flow message. Exceptions are printed and give the failure text.
     */
    public Object submitApproveRecordBatchByConditionFilter(String taskId, Integer option, String description, String remark, Long userId, String approveUser, Integer type, String xzqdm, TaskQueryParameter taskQueryParameter) {
        String result = "批量审核/复核成功";
        try {
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
            if (tskTaskBiz.getIsApprove() == 0) return "该任务没有审核复核流程";

            JSONObject params = new JSONObject();
            params.put("filterType", "conditionFilter");
            params.put("xzqdm", xzqdm);
            params.put("userId", userId);
            params.put("taskQueryParameter", taskQueryParameter);
            params.put("taskId", taskId);
            params.put("option", option);
            params.put("description", description);
            params.put("remark", remark);
            params.put("approveUser", approveUser);
            params.put("type", type);

            this.addTaskRecord(params, userId, JobConstants.JOB_TYPE_CONFIG_TASK_AUDIT_BATCH, taskId);

        } catch (Exception e) {
            result = "批量审核/复核失败";
            e.printStackTrace();
        }
        return result;
    }

    // onlyAudit = true 流程仅审核；
    @Transactional
    public Pair<Boolean, String> createFlowDefine(String taskId, String flowName, String nodes, FlowTypeEnum flowTypeEnum, boolean onlyAudit, String rejectType, Integer canRevoke) throws Exception {
        // Builds the steps JSON, the flow row, the task link, the reject definition and the task's
        // canRevoke flag in one transaction, so an exception in a later step rolls back the
        // earlier inserts. Returns true with the new flow's id and name as JSON; a second flow of
        // the same type for the task throws instead of returning false.
        GutilAssert.state(StringUtils.isNotBlank(taskId), "parameter [taskId] can not be null or empty.");
        GutilAssert.state(StringUtils.isNotBlank(flowName), "parameter [flowName] can not be null or empty.");
        GutilAssert.state(StringUtils.isNotBlank(nodes), "parameter [nodes] can not be null or empty.");

        // 1.参数基本校验：流程节点
        String[] nodeArray = nodes.split(",");
        // split drops trailing empty strings, so a value made only of commas, such as ",,", gives
        // an empty array and is rejected here; a leading empty piece, as in ",1", is kept.
        if (ArrayUtils.isEmpty(nodeArray)) {
            throw new RuntimeException("流程节点不能为空");
        }

        // 2.是否已经存在流程定义
        List<TbtskFlowDef> tbtskFlowDefs = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, flowTypeEnum.getCode());
        if (!GutilCollection.isEmpty(tbtskFlowDefs)) {
            throw new RuntimeException("此任务已经创建过审核流程，不能在重复定义流程");
        }

        // 节点排序
        Object[] sortedNodes = Arrays.stream(nodeArray).sorted().toArray();
        // 3. 根据节点构造审核节点JSON 以及 复核节点JSON
        JSONArray flowStepsArray = this.getFlowSteps(onlyAudit, sortedNodes);

        // 4. 插入流程定义数据
        TbtskFlowDef flowDef = new TbtskFlowDef();
        flowDef.setId(UUID.randomUUID().toString());
        flowDef.setName(flowName);
        flowDef.setFlowtype(flowTypeEnum.getCode());
        // Nodes were sorted as strings, which keeps single-digit nodes 1 to 6 in numeric order, so
        // "3,1" becomes [1,3]; duplicates are kept and produce repeated steps. Audit-only flows
        // have one step per node and review flows two, so nodes "1,3" give 2 or 4 steps;
        // findApproveRecordBySCBasicIds compares this count with nextstep.
        flowDef.setStepcount(onlyAudit ? nodeArray.length : nodeArray.length * 2);
        flowDef.setSteps(flowStepsArray.toString());
        flowDef.setContainsReview(onlyAudit ? 0 : 1);
        // The saved instance is kept so its id goes into the task link and the returned JSON.
        flowDef = tbtskFlowDefRepository.save(flowDef);

        // 5.插入流程与任务的关联数据
        TbtskTaskBizFlow bizFlow = new TbtskTaskBizFlow();
        bizFlow.setId(UUID.randomUUID().toString());
        bizFlow.setFlowId(flowDef.getId());
        bizFlow.setTaskId(taskId);
        tbtskTaskBizFlowService.insert(bizFlow);

        // 6.插入打回方式数据
        TbtskRejectDef rejectDef = new TbtskRejectDef();
        rejectDef.setId(UUID.randomUUID().toString());
        rejectDef.setTaskid(taskId);
        // rejectType must be a decimal integer string; a null or non-numeric value throws
        // NumberFormatException and rolls back the whole creation.
        rejectDef.setRejectType(Integer.parseInt(rejectType));
        rejectDef.setCustomSetting("");
        tbtskRejectDefMapper.insert(rejectDef);

        // 7.更新任务canRevoke 字段信息
        mTskTaskBizService.updateCanRevoke(taskId, canRevoke);

        // 8.返回结果
        JSONObject resultJson = new JSONObject();
        resultJson.put("id", flowDef.getId());
        resultJson.put("name", flowDef.getName());
        return Pair.of(true, resultJson.toJSONString());
    }

    // 获取配置中审核、复核JSON文本
    private JSONArray getFlowSteps(boolean onlyAudit, Object[] sortedNodes) throws Exception {
        // Lays out steps with index equal to array position. Audit-only: one audit step per node,
        // indices 0 to n-1, the first is_start and the last is_end. Review flows: for each node an
        // audit step at an even index followed by its review step at the next odd index, so nodes
        // [1,2] give 0 村级审核, 1 村级复核, 2 乡镇审核, 3 乡镇复核. submitAuditRecordBatch relies on this parity
        // to tell audit steps from review steps.
        JSONArray nodesJsonArray = new JSONArray();
        JSONObject auditNodeJsonObj = null;
        JSONObject reviewNodeJsonObj = null;
        int auditNodeIndex = 0;
        int reviewNodeIndex = 1;

        // 仅审核流程
        if (onlyAudit) {
            for (Object currentNode : sortedNodes) {
                auditNodeJsonObj = getAuditNodeJsonObj(sortedNodes,
                        auditNodeIndex,
                        currentNode,
                        auditNodeIndex == 0,
                        auditNodeIndex == sortedNodes.length - 1,
                        true, false);

                // Audit-only flows advance by one, so each index equals its array position.
                auditNodeIndex++;//只有当前节点+1
                nodesJsonArray.add(auditNodeJsonObj);
            }
        }

        // 审核+复核流程
        else {
            for (Object currentNode : sortedNodes) {
                // In a review flow auditNodeIndex is always even while length*2-1 is odd, so an
                // audit step is never marked is_end; the last node's review step closes the flow,
                // because its test auditNodeIndex == length*2-2 holds only for the last node.
                auditNodeJsonObj = getAuditNodeJsonObj(sortedNodes,
                        auditNodeIndex,
                        currentNode,
                        auditNodeIndex == 0,
                        auditNodeIndex == sortedNodes.length * 2 - 1,
                        true, true);
                nodesJsonArray.add(auditNodeJsonObj);
                reviewNodeJsonObj = getReviewNodeJsonObj(sortedNodes,
                        reviewNodeIndex, currentNode,
                        auditNodeIndex == sortedNodes.length * 2 - 2, false);
                nodesJsonArray.add(reviewNodeJsonObj);

                //索引每次加2
                auditNodeIndex += 2;
                reviewNodeIndex += 2;
            }
        }


        return nodesJsonArray;
    }

    // containsReview 流程是否包含复核
    // isFirstStep 判断初始审核节点
    // isLastStep 判断最后审核节点
    private JSONObject getAuditNodeJsonObj(Object[] sortedNodes, int auditNodeIndex, Object sortedNode, boolean isFirstStep, boolean isLastStep, boolean isAudit, boolean containsReview) throws Exception {

        // Both callers pass isAudit true, so pre_status is always WAITING_VERIFY,VERIFY_NOT_PASS.
        // In review flows post_status is WAITING_REVIEW, leaving the row for the paired review
        // step; audit-only flows set WAITING_VERIFY for the next audit level.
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
        auditNodeJsonObj.put("pre_stages", getAuditPreStage(sortedNodes, sortedNode, isFirstStep, isAudit));
        auditNodeJsonObj.put("post_stage", getNextPostStage(sortedNodes, sortedNode, isLastStep, containsReview, isAudit));
        auditNodeJsonObj.put("filter", getNodeFilter(true));

        return auditNodeJsonObj;
    }

    /**
     * Review steps accept rows in WAITING_REVIEW or REVIEW_NOT_PASS and set WAITING_VERIFY. With
     * isAuditNode false, post_stage is the next node's stage, or OVER_VERIFY for the last node,
     * and pre_stages is the node's own stage. For nodes [1,2], 村级复核 gets the code of TOWN_VERIFY
     * and 乡镇复核 the code of OVER_VERIFY.
     */
    private JSONObject getReviewNodeJsonObj(Object[] sortedNodes, int reviewNodeIndex, Object currentNode, boolean isLastStep, boolean isAuditNode) throws Exception {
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

    /**
     * Maps node numbers 1 to 6 to the audit step names that getFirstStageOfFlow, getNodeAuditNum
     * and the permission checks in submitAuditRecordBatch match as exact text; any other value
     * gives an empty name.
     */
    private String getNodeAuditName(Object currentNode) {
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
        }

        return "";
    }

    /**
     * Review counterpart of getNodeAuditName; every name contains 复核, which getTbtskApproveRecord,
     * rejectBatchByList and queryTaskFlowInfo test for.
     */
    private String getNodeReviewName(Object currentNode) {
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
        }

        return "";
    }

    /**
     * Returns two status codes joined by a comma, the statuses in which a row may enter the step.
     */
    private String getPreStatus(boolean isAudit) {
        String result = "";
        if (isAudit) {
            result = TbStatusEnum.WAITING_VERIFY.getCode() + "," + TbStatusEnum.VERIFY_NOT_PASS.getCode();
        } else {
            result = TbStatusEnum.WAITING_REVIEW.getCode() + "," + TbStatusEnum.REVIEW_NOT_PASS.getCode();
        }

        return result;
    }

    /**
     * Uses the same node numbering as getNodeAuditName and gives the ReviewStageEnum code as text;
     * getNodeAuditNum reverses the name mapping so a reject can find a stage from a step name. An
     * unknown value gives an empty string, which Integer.valueOf rejects where rejectBatchByList
     * parses the result.
     */
    private String getNodeStage(Object currentNode) {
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
        }
        return "";
    }

    /**
     * Both callers pass true for isOnlyAudit, so every step after the first gets the previous
     * node's stage and its own, for example node 3 after node 1 gives the codes of VILLAGE_VERIFY
     * and COUNTY_VERIFY. The first step gets OPERATOR_VERIFY and its own stage, which lets a
     * freshly submitted row enter it.
     */
    private String getAuditPreStage(Object[] sortedNodes, Object currentNode, boolean currentIsFirstStep, boolean isOnlyAudit) throws Exception {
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

                // The callers pass an element of sortedNodes, so the lookup finds it; with
                // duplicate nodes the first equal element is taken.
                if (index == -1) {
                    throw new RuntimeException("当前节点不在节点数据集合中。");
                }

                if (isOnlyAudit) {
                    preNode = (index > 0) ? sortedNodes[index - 1] : sortedNodes[0];
                    result = getNodeStage(preNode) + "," + getNodeStage(currentNode);
                    return result;
                } else {
                    if (index > 0) {
                        result = getNodeStage(currentNode);
                        return result;
                    } else {
                        preNode = sortedNodes[0];
                        result = getNodeStage(preNode) + "," + getNodeStage(currentNode);
                        return result;
                    }
                }
            } else {
                throw new RuntimeException("节点数据集合不能为空。");
            }
        } else {
            result = ReviewStageEnum.OPERATOR_VERIFY.getCode() + "," + getNodeStage(currentNode);
            return result;
        }
    }

    //审核阶段
    private final ReviewStageEnum[] AuditStageArray = new ReviewStageEnum[]{
            ReviewStageEnum.VILLAGE_VERIFY, ReviewStageEnum.TOWN_VERIFY,
            ReviewStageEnum.COUNTY_VERIFY, ReviewStageEnum.CITY_VERIFY,
            ReviewStageEnum.PROVINCE_VERIFY, ReviewStageEnum.COUNTRY_VERIFY,
            ReviewStageEnum.OVER_VERIFY};

    //审核+复核阶段 待审核-待复核
    private final ReviewStageEnum[] AuditReviewStageArray = new ReviewStageEnum[]{
            ReviewStageEnum.VILLAGE_VERIFY, ReviewStageEnum.VILLAGE_VERIFY,
            ReviewStageEnum.TOWN_VERIFY, ReviewStageEnum.TOWN_VERIFY,
            ReviewStageEnum.COUNTY_VERIFY, ReviewStageEnum.COUNTY_VERIFY,
            ReviewStageEnum.CITY_VERIFY, ReviewStageEnum.CITY_VERIFY,
            ReviewStageEnum.PROVINCE_VERIFY, ReviewStageEnum.PROVINCE_VERIFY,
            ReviewStageEnum.COUNTRY_VERIFY, ReviewStageEnum.COUNTRY_VERIFY,
            ReviewStageEnum.OVER_VERIFY};

    //isContainsReview 是否是审核+复核的流程
    private String getPostStage(Object currentNode, boolean isLastNode, boolean isContainsReview, boolean isAuditNode) {
        // Post stage from the node's level number; getNextPostStage takes the next selected node
        // instead where the step hands on to another level. Audit-only flow "1,2,3": node 1 gives
        // AuditStageArray[1] = TOWN_VERIFY, node 2 gives COUNTY_VERIFY, and node 3 is last, so
        // OVER_VERIFY. Review flow "1,2": audit 1 gives
        // AuditReviewStageArray[1] = VILLAGE_VERIFY, review 1 gives [2] = TOWN_VERIFY, audit 2
        // gives [3] = TOWN_VERIFY, and review 2 is last, so OVER_VERIFY.
        String result = "";
        if (isLastNode) {
            result = String.valueOf(ReviewStageEnum.OVER_VERIFY.getCode());
        } else if (!isContainsReview) {
            result = String.valueOf(AuditStageArray[Integer.parseInt(currentNode.toString())].getCode());
        } else {
            if (isAuditNode) {
                result = String.valueOf(AuditReviewStageArray[Integer.parseInt(currentNode.toString()) * 2 - 1].getCode());
            } else {
                result = String.valueOf(AuditReviewStageArray[Integer.parseInt(currentNode.toString()) * 2].getCode());
            }
        }
        return result;
    }

    /**
     * Audit-only steps and review steps that are not last take the next selected node's stage;
     * audit steps of review flows and any last step go to getPostStage. The loop stops one short
     * of the end, so the last node in the array also goes to getPostStage. Example, audit-only
     * [1,3]: node 1 gets COUNTY_VERIFY from node 3, not TOWN_VERIFY from its own number.
     */
    private String getNextPostStage(Object[] sortedNodes, Object currentNode, boolean isLastNode, boolean isContainsReview, boolean isAuditNode) {
        if (!isLastNode && (!isContainsReview || !isAuditNode)) {
            for (int i = 0; i < sortedNodes.length - 1; i++) {
                if (sortedNodes[i].equals(currentNode)) {
                    return getNodeStage(sortedNodes[i + 1]);
                }
            }
        }
        return getPostStage(currentNode, isLastNode, isContainsReview, isAuditNode);
    }

    /**
     * getReviewNodeJsonObj passes isAuditNode false, and then both branches return the current
     * node's own stage, because index 0 means currentNode is sortedNodes[0].
     */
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
                throw new RuntimeException("当前节点不在节点数据集合中。");
            }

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
        } else {
            throw new RuntimeException("节点数据集合不能为空。");
        }

        return result;
    }

    //isAudit 指定当前节点为审核节点还是复核节点
    private String getNodeFilter(boolean isAudit) {
        // Builds the SQL fragment stored in each step's filter key: it joins user roles and the
        // audit or review area table, requires f_role 2 for audit steps or 4 for review steps, and
        // keeps the literal placeholders %TaskId% and %DataRegionCode% inside quotes. It starts
        // with LEFT JOIN, refers to u.f_userid and ends with a semicolon, so it fits only after a
        // FROM clause that names the user table u.
        StringBuilder sb = new StringBuilder();
        sb.append(" LEFT JOIN tbsys_user_biz2 b on u.f_userid = b.f_userid ");
        if (isAudit) {
            // u.f_userid is cast to text before it is compared with the area table's f_userid.
            sb.append(" LEFT JOIN tbtsk_user_audit_area a on CAST (u.f_userid AS text) = a.f_userid ");
        } else {
            sb.append(" LEFT JOIN tbtsk_user_review_area a on CAST (u.f_userid AS text) = a.f_userid ");
        }
        sb.append(" WHERE b.f_role = ").append(isAudit ? 2 : 4).append(" ");
        sb.append(" AND b.f_bizid = '%TaskId%' ");
        sb.append(" AND a.f_taskid = '%TaskId%' AND a.f_regioncode = '%DataRegionCode%';");
        return sb.toString();
    }


    // only for 配置化任务。
    public Pair<Boolean, String> updateFlowDefine(String flowId,
                                                  String flowName,
                                                  String nodes,
                                                  FlowTypeEnum flowTypeEnum,
                                                  boolean onlyAudit, String rejectType, Integer canRevoke) throws Exception {
        // Only audit flows can be changed, and only while no task linked to the flow has an
        // approve record; otherwise a false pair with a message is returned and nothing is
        // written. The steps are rebuilt exactly as createFlowDefine builds them. The reject type
        // and canRevoke are updated for the first linked task only, and a flow with no linked task
        // only has its own row updated.
        GutilAssert.state(StringUtils.isNotBlank(flowId), "parameter [flowId] can not be null or empty.");
        GutilAssert.state(StringUtils.isNotBlank(flowName), "parameter [flowName] can not be null or empty.");
        GutilAssert.state(StringUtils.isNotBlank(nodes), "parameter [nodes] can not be null or empty.");

        // 1.参数基本校验：流程节点
        String[] nodeArray = nodes.split(",");
        if (ArrayUtils.isEmpty(nodeArray)) {
            throw new RuntimeException("流程节点不能为空");
        }

        // 2.是否存在流程定义
        TbtskFlowDef flowDef = tbtskFlowDefRepository.findById(flowId).orElse(null);
        TbtskTaskBiz taskBiz = null;
        if (flowDef == null) {
            return Pair.of(false, "不存在Id为[" + flowId + "]的流程");
        } else if (flowTypeEnum == FlowTypeEnum.AUDIT) {
            if (flowDef.getFlowtype() == null || flowDef.getFlowtype() != flowTypeEnum.getCode()) {
                return Pair.of(false, "不存在Id为[" + flowId + "]的审核流程");
            } else {
                // 3.是否有流程执行记录。
                boolean isUsing = false;
                // The linked tasks come from the flow entity; the first one is kept for the reject
                // and canRevoke updates further down.
                List<TbtskTaskBiz> tskTaskBizs = flowDef.getTskTaskBizs();
                if (!GutilCollection.isEmpty(tskTaskBizs)) {
                    taskBiz = tskTaskBizs.get(0);
                    for (TbtskTaskBiz biz : tskTaskBizs) {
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
            }
        } else {
            // Other flow types return false before anything is written.
            return Pair.of(false, "下发流程修改暂未实现");
        }

        // 节点排序
        Object[] sortedNodes = Arrays.stream(nodeArray).sorted().toArray();
        // 3. 根据节点构造审核节点JSON 以及 复核节点JSON
        JSONArray flowStepsArray = this.getFlowSteps(onlyAudit, sortedNodes);

        // 4. 更新流程定义数据
        flowDef.setName(flowName);
        flowDef.setStepcount(onlyAudit ? nodeArray.length : nodeArray.length * 2);
        flowDef.setSteps(flowStepsArray.toString());
        flowDef.setContainsReview(onlyAudit ? 0 : 1);
        tbtskFlowDefRepository.save(flowDef);

        // 5.更新打回方式数据
        if (taskBiz != null) {
            // No reject definition is created here; only an existing one is updated, and
            // rejectType must parse as an integer.
            List<TbtskRejectDef> rejectDefList = tbtskRejectDefMapper.queryByTaskid(taskBiz.getId());
            if (!GutilCollection.isEmpty(rejectDefList)) {
                TbtskRejectDef rejectDef = rejectDefList.get(0);
                rejectDef.setRejectType(Integer.parseInt(rejectType));
                rejectDef.setCustomSetting("");
                tbtskRejectDefMapper.updateByPrimaryKeySelective(rejectDef);
            }

            // 6.更新任务canRevoke 字段信息
            mTskTaskBizService.updateCanRevoke(taskBiz.getId(), canRevoke);
        }

        // 7.返回结果
        JSONObject resultJson = new JSONObject();
        resultJson.put("id", flowDef.getId());
        resultJson.put("name", flowDef.getName());
        return Pair.of(true, resultJson.toJSONString());
    }

    // only for 配置化任务。
    public Pair<Boolean, String> deleteFlowDefine(String flowId, FlowTypeEnum flowTypeEnum, Long userId) {
        // Audit flows are deleted only when no linked task has an approve record; flows of other
        // types are deleted without that check. The flow row is deleted before its task links in
        // the same transaction, so an exception in the second delete rolls back the first.
        GutilAssert.state(StringUtils.isNotBlank(flowId), "parameter [flowId] can not be null or empty.");

        // 1.是否存在流程定义
        TbtskFlowDef flowDef = tbtskFlowDefRepository.findById(flowId).orElse(null);
        if (flowDef == null) {
            return Pair.of(false, "不存在Id为[" + flowId + "]的流程");
        } else if (flowTypeEnum == FlowTypeEnum.AUDIT) {
            if (flowDef.getFlowtype() == null || flowDef.getFlowtype() != flowTypeEnum.getCode()) {
                return Pair.of(false, "不存在Id为[" + flowId + "]的审核流程");
            } else {
                // 2. 判断是否已经被使用
                boolean isUsing = false;
                List<TbtskTaskBiz> tskTaskBizs = flowDef.getTskTaskBizs();
                for (TbtskTaskBiz taskBiz : tskTaskBizs) {
                    TbtskApproveRecord approveRecord = tbtskApproveRecordRepository.findOneByTaskId(taskBiz.getId());
                    if (approveRecord != null) {
                        isUsing = true;
                        break;
                    }
                }

                if (isUsing) {
                    return Pair.of(false, "此流程存在审核记录，不能删除");
                } else {
                    // 3. 删除流程以及对应的任务绑定信息
                    tbtskFlowDefRepository.deleteById(flowId);
                    tbtskTaskBizFlowService.deleteByFlowId(flowId);
                }
            }
        } else {
            tbtskFlowDefRepository.deleteById(flowId);
            tbtskTaskBizFlowService.deleteByFlowId(flowId);
        }

        return Pair.of(true, "删除流程成功");
    }

    /**
     * Returns the first flow of the given type linked to the task, or false with a message;
     * UNDEFINED fails the assertion before any lookup.
     */
    public Pair<Boolean, Object> findOneFlowDefine(String taskId, FlowTypeEnum flowTypeEnum, Long userId) {
        GutilAssert.state(StringUtils.isNotBlank(taskId), "parameter [taskId] can not be null or empty.");
        GutilAssert.state(flowTypeEnum != FlowTypeEnum.UNDEFINED, "parameter [flowTypeEnum] undefined.");

        List<TbtskFlowDef> flowDefs = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, new Integer(flowTypeEnum.getCode()));
        if (!GutilCollection.isEmpty(flowDefs)) {
            return Pair.of(true, flowDefs.get(0));
        } else {
            return Pair.of(false, "未查询到流程");
        }
    }

    /**
     * The flow is looked up by id alone and returned whatever its stored type; flowTypeEnum only
     * has to differ from UNDEFINED.
     */
    public Pair<Boolean, Object> findOneFlowDefineById(String flowId, FlowTypeEnum flowTypeEnum, Long userId) {
        GutilAssert.state(StringUtils.isNotBlank(flowId), "parameter [taskId] can not be null or empty.");
        GutilAssert.state(flowTypeEnum != FlowTypeEnum.UNDEFINED, "parameter [flowTypeEnum] undefined.");

        TbtskFlowDef tbtskFlowDef = tbtskFlowDefRepository.findById(flowId).orElse(null);
        if (tbtskFlowDef != null) {
            return Pair.of(true, tbtskFlowDef);
        } else {
            return Pair.of(false, "未查询到流程");
        }
    }

    //按筛选条件查询tbtsk_objectinfo与业务相关表的数据
    public List<Map> getConfigTaskDataList(TaskQueryParameter queryParameter) {
        // Resolves the task's data table, asks TskTaskBizService for the table name and WHERE
        // clause built from the query parameter, and selects the audit fields, f_tbbh and every
        // mandatory field of the table. All errors, including a missing task or table, are logged
        // and produce an empty list, so an empty result does not by itself mean no rows matched.
        List<Map> dataList = new ArrayList<>();
        try {
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(queryParameter.getTaskId()).orElse(null);
            if (null == tskTaskBiz) {
                throw new RuntimeException("提报失败，业务不存在或已被删除");
            }

            TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
            if (null == tbtskObjectinfo) {
                throw new RuntimeException("提报失败，业务数据表不存在或已被删除");
            }

            Pair<String, String> queryParamPair = mTskTaskBizService.parseQueryParameter(queryParameter);
            String tableName = queryParamPair.getLeft();
            String where = queryParamPair.getRight();

            List<String> fieldNameList = this.getAuditFieldNameCollection();
            fieldNameList.add("f_tbbh");
            //查询必填字段内容
            List<TbtskFields> mustFields = tbtskFieldsRepository.queryNotNullFieldsByTableId(tbtskObjectinfo.getfId());
            if (mustFields != null && mustFields.size() > 0) {
                mustFields.forEach(a -> fieldNameList.add(a.getfFieldname()));
            }
            dataList = mDataBizService.queryAllData(tableName, fieldNameList, where);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

        return dataList;
    }

    //按筛选条件查询tbtsk_objectinfo与业务相关表的数据
    public List<Map> getConfigTaskDataListNew(TaskQueryParameter queryParameter) {
        // Same lookup and error handling as getConfigTaskDataList, but it selects every configured
        // field of the table instead of a fixed set.
        List<Map> dataList = new ArrayList<>();
        try {
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(queryParameter.getTaskId()).orElse(null);
            if (null == tskTaskBiz) {
                throw new RuntimeException("提报失败，业务不存在或已被删除");
            }

            TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
            if (null == tbtskObjectinfo) {
                throw new RuntimeException("提报失败，业务数据表不存在或已被删除");
            }

            Pair<String, String> queryParamPair = mTskTaskBizService.parseQueryParameter(queryParameter);
            String tableName = queryParamPair.getLeft();
            String where = queryParamPair.getRight();
            List<TbtskFields> fields = tbtskFieldsRepository.getTbtskFieldsByTableid(tskTaskBiz.getTableId());
            List<String> fieldNameList = new ArrayList<>();
            fields.forEach(a -> fieldNameList.add(a.getfFieldname()));
            dataList = mDataBizService.queryAllData(tableName, fieldNameList, where);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

        return dataList;
    }


    /**
     * Submits each row map in turn: eligible rows that pass checkDataBeforeSubmit move to
     * WAITING_VERIFY at the flow's first stage, get a submit record and count as successes, while
     * failures count only when their message starts with 提报失败. Returns
     * "提报成功,<successes>,<failures>,<url>", the last part being the Excel summary URL from
     * exportSubmitData. Example: two passing rows and one already at WAITING_VERIFY give
     * 提报成功,2,1,<url>; an empty list gives 提报成功,0,0, with nothing after the last comma.
     */
    public String operatorSubmitReportBatch(String taskId, List<Map> dataList, Long userid) {
        String result = "";
        int successNum = 0, failNum = 0;

        if (!GutilCollection.isEmpty(dataList)) {
            //是否有提交失败的数据
            String msg = "";
            StringBuilder sb = new StringBuilder();
            List<TbtskSubmitReportRecord> tbtskSubmitReportRecords = new ArrayList<>();
            //提报地类图斑结果
            List<Map<String, Object>> resultData = new ArrayList<>();
            //每个数据的id
            String id = "";
            Integer status = null;
            String xzqdm = "";
            Integer rejectCount = 0;
            Integer rejectStatus = null;
            //首先获取到信息 任务信息 对象信息
            TskTaskBiz taskBiz = mTskTaskBizService.findByTaskId(taskId);
            TbtskObjectinfo tableInfo = mTbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());
            for (Map data : dataList) {
                msg = "";
                if (data != null) {
                    id = MapUtils.getString(data, "f_id", "");
                    status = MapUtils.getInteger(data, "f_status", null);
                    xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
                    rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
                    rejectStatus = MapUtils.getInteger(data, "f_reject_status", null);

                    // A row with null f_status gets no message, so it counts as neither success
                    // nor failure and shows in the export with an empty result. INIT is tested in
                    // the first branch, so an INIT row is submitted even if its code lies below
                    // SUBMIT.
                    if (status != null) {
                        //提交状态（未到待审核）或初始化状态 可提报
                        if ((status >= TbStatusEnum.SUBMIT.getCode() && status < TbStatusEnum.WAITING_VERIFY.getCode()) || status == TbStatusEnum.INIT.getCode()) {
                            //验证数据，返回结果 是否可以提报
                            Triplet checkResult = mConfigTaskReviewService.checkDataBeforeSubmit(data, tableInfo, taskId);
                            // checkDataBeforeSubmit returns a Triplet whose first value is the
                            // pass flag and whose third is the error text used in the failure
                            // message.
                            if ((boolean) checkResult.getValue0()) {
                                // Looked up for each passing row from the first step's name of the
                                // task's audit flow; a task without a flow starts at
                                // VILLAGE_VERIFY.
                                ReviewStageEnum reviewStage = getFirstStageOfFlow(taskId);

                                Map<String,Object> updateMap=new HashMap<>();
                                updateMap.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
                                // f_reject_status is reset to 0 on every submit; the row update
                                // runs at once, while submit records wait for the batch save.
                                updateMap.put("f_reject_status", 0);
                                updateMap.put("f_review_stage", reviewStage.getCode());
                                updateMap.put("f_updatetime", System.currentTimeMillis());
                                // idCondition(id) limits the update to the row with this f_id.
                                mDataBizService.updateData(tableInfo.getfTablename(),updateMap,idCondition(id));
                                msg = "提报成功";
                                successNum++;
                                tbtskSubmitReportRecords.add(this.saveSubmitReportRecord(taskId, id, xzqdm, rejectCount, userid));
                                // Each full batch is saved and cleared here; the remainder is
                                // saved after the loop.
                                if (tbtskSubmitReportRecords.size() >= BATCH_COMMIT_COUNT) {
                                    tbtskSubmitReportRecordRepository.saveAll(tbtskSubmitReportRecords);
                                    tbtskSubmitReportRecords.clear();
                                }

                            } else {
                                String error = (String) checkResult.getValue2();
                                if (StringUtils.isNotBlank(error)) {
                                    msg = "提报失败:" + error;
                                } else {
                                    msg = "提报失败";
                                }
                            }
                        } else if (status < TbStatusEnum.SUBMIT.getCode()) {//未提交
                            msg = "提报失败，未提交的图斑不支持提报";
                        } else if (status >= TbStatusEnum.WAITING_VERIFY.getCode()) {//已提报不能重复提报
                            msg = "提报失败，图斑已提报，不能重复提报";
                        }
                    }
                } else {
                    msg = "提报失败，图斑不存在";
                }
                //msg 以"提报失败"开头，保存fwbh 和失败信息，其他只需要 提报成功数量增加，不需要保存图斑信息
                if (StringUtils.isNotBlank(msg) && msg.startsWith("提报失败")) {
                    sb.append("图斑id：").append(id).append(" ").append(msg);
                    failNum++;
                }
                //解析id 图斑编号 结果
                //查找业务中是否定义了统一标识字段
                List<TbtskFields> uniqueFields = tbtskFieldsRepository.getTbtskUniqueFieldsByTableid(tableInfo.getfId(), 1);
                // When the table defines a unique field, that field's value from the row becomes
                // fwbh and its alias the export column title; otherwise the row id is used and the
                // title is empty. The field lookup runs again for every row.
                Map<String, Object> map = new HashMap<>();
                map.put("fwbh", uniqueFields.size() > 0 ? data.get(uniqueFields.get(0).getfFieldname()).toString() : id);
                map.put("uniqueFieldName", uniqueFields.size() > 0 ? uniqueFields.get(0).getfAlias() : "");
                map.put("result", msg);
                resultData.add(map);
            }
            if (!tbtskSubmitReportRecords.isEmpty()) {
                tbtskSubmitReportRecordRepository.saveAll(tbtskSubmitReportRecords);
                tbtskSubmitReportRecords.clear();
            }
            if (StringUtils.isNotBlank(sb.toString())) {
                //存在失败信息
                result = sb.toString();
            } else {
                result = "提报成功";
            }
            //返回保存的结果excel地址
            result = this.exportSubmitData(userid, resultData);
        }

        return "提报成功," + successNum + "," + failNum + "," + result;
    }

    /**
     * Maps the first step's name in the task's audit flow to its ReviewStageEnum; an unknown name,
     * a missing flow or empty steps all give VILLAGE_VERIFY. A review flow also starts with an
     * audit step, so the same names apply.
     */
    private ReviewStageEnum getFirstStageOfFlow(String taskId) {
        /**如果有审核的flow*/
        List<TbtskFlowDef> flowDefList = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, FlowTypeEnum.AUDIT.getCode());
        if (!GutilCollection.isEmpty(flowDefList)) {
            TbtskFlowDef flowDef = flowDefList.get(0);
            if (StringUtils.isNotBlank(flowDef.getSteps())) {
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
                                    return ReviewStageEnum.VILLAGE_VERIFY;
                            }
                        }
                    }
                }
            }
        }
        /**从1级开始*/
        return ReviewStageEnum.VILLAGE_VERIFY;
    }

    //批量审核/复核
    public String submitAuditRecordBatch(List<Map> dataList, String taskId, Integer option, String description, String remark, Long userId, String
            approveUser, Integer type) throws Exception {
        // Applies one audit (type 0) or review (any other type) decision to each row. For each row
        // it finds the next flow step from the approve and reject history, checks that the step
        // name, the row's review stage and the user's level fit, checks the row status for the
        // operation, then queues an approve record and writes the new status and stage back. Rows
        // that fail any check are skipped silently, so the returned 完成 text does not mean any row
        // changed.
        String result = "批量审核/复核失败";
        //审核/复核的权限 规则按照 逐级审核/逐级复核原则 如果当前状态是 审核中/复核中的数据 可以审核和复核，如果当前状态是 审核不通过/复核不通过，只有复核可以进行复核。
        //如果当前状态超过审核中的 包括审核完成 复核中 复核完成 复核不通过 按之前逻辑来验证
        if (dataList != null && dataList.size() != 0) {
            //首先获取到 用户的 审核复核行政区 选择自己拥有权限的数据
            int userLevel = 0;
            // The user level comes from the shape of the user's region code: "1" gives 1, a code
            // ending in 0000 gives 2, one ending in 00 gives 3, anything else 4. For example
            // 990000, 990100 and 990102 give 2, 3 and 4.
            String regionCode = oauthUserService.getUserRegion(userId);
            if (!StringUtils.isNotBlank(regionCode)) {
                result = "用户无工作区，无法审核/复核";
                return result;
            } else {
                if ("1".equalsIgnoreCase(regionCode)) {
                    userLevel = 1;
                } else if (regionCode.endsWith("0000")) {
                    userLevel = 2;
                } else if (regionCode.endsWith("00")) {
                    userLevel = 3;
                } else {
                    userLevel = 4;
                }
            }
            //需特殊处理的业务id
            String ynbgdcBizId = systemConfigCacheService.querySysConfig("ynbgdcBizId", "");

            //批量保存审核缓存
            List<TbtskApproveRecord> approveRecordCacheList = new ArrayList<>();
            //每个数据的id
            String id = "";
            Integer status = null;
            String xzqdm = "";
            Integer reviewStage = null;
            Integer rejectCount = 0;
            TskTaskBiz taskBiz = mTskTaskBizService.findByTaskId(taskId);
            if (null == taskBiz) {
                result = "业务不存在或已被删除，无法审核/复核";
                return result;
            }
            TbtskObjectinfo tableInfo = mTbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());
            if (null == tableInfo) {
                result = "业务数据表不存在或已被删除，无法审核/复核";
                return result;
            }
            for (Map data : dataList) {
                //遍历所有的图斑，待审核之前的状态不允许审核复核
                id = MapUtils.getString(data, "f_id", "");
                // status is unboxed in the test that follows, so every row must carry f_status;
                // rows below WAITING_VERIFY are then skipped.
                status = MapUtils.getInteger(data, "f_status", null);
                xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");
                reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
                rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);

                //审核/复核只支持 待审核及之后的状态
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
                    approveRecord.setRejectCount(rejectCount != null ? rejectCount : 0);

                    //根据任务 获取流程信息，根据最新审核记录判断当前步骤
                    //如果最新的打回记录比最新的审核记录新，从第一个步骤开始
                    Integer index = null;
                    // The step index of the first approve record returned is taken as the last
                    // step done; if the newest reject is later (compareTo returns 1), the history
                    // restarts at step 0, otherwise the next step is that index plus 1. Example:
                    // last approved step 1 with no later reject gives step 2; the same with a
                    // later reject gives step 0.
                    List<TbtskApproveRecord> recordList = tbtskApproveRecordRepository.findApproveRecordOrderByTime(approveRecord.getTaskid(), approveRecord.getTbid());
                    TbtskRejectRecord tbtskRejectRecord = tbtskRejectRecordRepository.findTopOneByTbIdOrderByRejectTime(approveRecord.getTaskid(), approveRecord.getTbid());
                    if (recordList.size() > 0) {
                        index = recordList.get(0).getStepindex();
                    } else {
                        index = null;
                    }
                    if (tbtskRejectRecord != null && recordList.size() > 0 && tbtskRejectRecord.getRejectTime().compareTo(recordList.get(0).getApproveTime()) == 1) {
                        index = null;
                    }
                    // Steps are read again for every row; a row whose next index lies past the
                    // last step, or any row of a task without an audit flow, is skipped without a
                    // record.
                    List<FlowStep> flowSteps = this.findFlowSteps(taskId, FlowTypeEnum.AUDIT);
                    index = index == null ? 0 : index + 1;
                    if (flowSteps == null || index >= flowSteps.size()) {
                        continue;
                    }
                    FlowStep flowStep = flowSteps.get(index);

                    //流程需要校验是否 有审核/复核的权限，1.审核复核状态 对应  2.审核复核行政区 正确 3.流程节点 对应
                    boolean isAudit = false;
                    if (reviewStage != null) {
                        // Permission table: the step name must match the row's review stage and
                        // the user level. Village, township and county steps need level 4, city
                        // steps level 3, province steps level 2, and township steps also accept
                        // rows still at OPERATOR_VERIFY. Step names for the national level are not
                        // listed, so they never grant permission here.
                        if (type == 0) {
                            //根据流程步骤操作
                            if (flowStep.getName().equalsIgnoreCase("村级审核")) {
                                //流程是村级审核,如果当前图斑 是村级审核阶段,权限对应
                                if (reviewStage.equals(ReviewStageEnum.VILLAGE_VERIFY.getCode()) && userLevel == 4) {
                                    isAudit = true;
                                }
                            } else if (flowStep.getName().equalsIgnoreCase("乡镇审核")) {
                                //乡镇审核 也允许处于填报阶段的图斑
                                if ((reviewStage.equals(ReviewStageEnum.TOWN_VERIFY.getCode()) || reviewStage.equals(ReviewStageEnum.OPERATOR_VERIFY.getCode())) && userLevel == 4) {
                                    isAudit = true;
                                }
                            } else if (flowStep.getName().equalsIgnoreCase("区县审核")) {
                                if (reviewStage.equals(ReviewStageEnum.COUNTY_VERIFY.getCode()) && userLevel == 4) {
                                    isAudit = true;
                                }
                            } else if (flowStep.getName().equalsIgnoreCase("市级审核")) {
                                if (reviewStage.equals(ReviewStageEnum.CITY_VERIFY.getCode()) && userLevel == 3) {
                                    isAudit = true;
                                }
                            } else if (flowStep.getName().equalsIgnoreCase("省级审核")) {
                                if (reviewStage.equals(ReviewStageEnum.PROVINCE_VERIFY.getCode()) && userLevel == 2) {
                                    isAudit = true;
                                }
                            }
                        } else {
                            //根据流程步骤操作
                            if (flowStep.getName().equalsIgnoreCase("村级复核")) {
                                //流程是村级复核,如果当前图斑 是村级阶段,权限对应
                                if (reviewStage.equals(ReviewStageEnum.VILLAGE_VERIFY.getCode()) && userLevel == 4) {
                                    isAudit = true;
                                }
                            } else if (flowStep.getName().equalsIgnoreCase("乡镇复核")) {
                                //乡镇复核 也允许处于填报阶段的图斑
                                if ((reviewStage.equals(ReviewStageEnum.TOWN_VERIFY.getCode()) || reviewStage.equals(ReviewStageEnum.OPERATOR_VERIFY.getCode())) && userLevel == 4) {
                                    isAudit = true;
                                }
                            } else if (flowStep.getName().equalsIgnoreCase("区县复核")) {
                                if (reviewStage.equals(ReviewStageEnum.COUNTY_VERIFY.getCode()) && userLevel == 4) {
                                    isAudit = true;
                                }
                            } else if (flowStep.getName().equalsIgnoreCase("市级复核")) {
                                if (reviewStage.equals(ReviewStageEnum.CITY_VERIFY.getCode()) && userLevel == 3) {
                                    isAudit = true;
                                }
                            } else if (flowStep.getName().equalsIgnoreCase("省级复核")) {
                                if (reviewStage.equals(ReviewStageEnum.PROVINCE_VERIFY.getCode()) && userLevel == 2) {
                                    isAudit = true;
                                }
                            }
                        }
                        // stepindex, stepname and nextstep are set only on a permission match, and
                        // the test below reads them as the sign that the row passed. That test
                        // then asks audits for a status of at least 10 that is neither
                        // WAITING_REVIEW nor REVIEW_NOT_PASS, and reviews for WAITING_REVIEW or
                        // REVIEW_NOT_PASS.
                        if (isAudit) {
                            approveRecord.setStepindex(flowStep.getIndex());
                            approveRecord.setStepname(flowStep.getName());
                            approveRecord.setNextstep(flowStep.getIndex() + 1);
                        }
                    }
                    //只有审核权限对应,才需要修改记录
                    if (approveRecord.getStepindex() != null && approveRecord.getStepname() != null) {
                        //审核操作 之前 图斑状态 需要大于填报；复核操作 图斑状态 需要为 待复核 或 复核不通过
                        if ((type == 0 && status >= 10 && !status.equals(TbStatusEnum.WAITING_REVIEW.getCode()) && !status.equals(TbStatusEnum.REVIEW_NOT_PASS.getCode()))
                                || (type == 1 && (status.equals(TbStatusEnum.WAITING_REVIEW.getCode()) || status.equals(TbStatusEnum.REVIEW_NOT_PASS.getCode())))) {
                            //加入审核记录缓存
                            approveRecordCacheList.add(approveRecord);

                            //根据当前节点阶段，下一节点阶段 设置状态码
                            if (!GutilCollection.isEmpty(flowSteps)) {
                                // Finds the step whose index equals the row's next index, and the
                                // parity of the step index picks the new status. Even (audit):
                                // option 1 gives WAITING_REVIEW, other options VERIFY_NOT_PASS,
                                // and the stage is left alone. Odd (review): option 1 gives
                                // WAITING_VERIFY at that step's post_stage, other options
                                // REVIEW_NOT_PASS. For the configured task, option 3 acts like
                                // option 1. Example: a pass at step 1 of flow [1,2] sets
                                // WAITING_VERIFY at TOWN_VERIFY.
                                for (int i = 0; i < flowSteps.size(); i++) {
                                    FlowStep flowStep1 = flowSteps.get(i);
                                    if (index.equals(flowStep1.getIndex())) {
                                        String stage = flowStep1.getPost_stage();
                                        //偶数说明是审核步骤，奇数是复核步骤
                                        if (approveRecord.getStepindex() % 2 == 0) {
                                            if (approveRecord.getOption().equals(1)) {
                                                //当前提交数据为待复核状态
                                                data.put("f_status", TbStatusEnum.WAITING_REVIEW.getCode());
                                            } else if (approveRecord.getOption().equals(3) && approveRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)) {
                                                //特殊业务处理
                                                data.put("f_status", TbStatusEnum.WAITING_REVIEW.getCode());
                                            } else {
                                                //当前提交数据为审核不通过状态
                                                data.put("f_status", TbStatusEnum.VERIFY_NOT_PASS.getCode());
                                            }
                                        } else {
                                            //复核通过进入下一阶段的待审核
                                            if (approveRecord.getOption().equals(1)) {
                                                if (StringUtils.isNotBlank(stage)) {
                                                    //当前提交数据为待审核状态
                                                    data.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
                                                    // post_stage is text in the steps JSON, so it is
                                                    // turned into an Integer before it is written.
                                                    data.put("f_review_stage", Integer.valueOf(stage));
                                                }
                                            } else if (approveRecord.getOption().equals(3) && approveRecord.getTaskid().equalsIgnoreCase(ynbgdcBizId)) {
                                                //特殊业务处理
                                                if (StringUtils.isNotBlank(stage)) {
                                                    //当前提交数据为待审核状态
                                                    data.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
                                                    data.put("f_review_stage", Integer.valueOf(stage));
                                                }
                                            } else {
                                                //当前提交数据为复核不通过状态
                                                data.put("f_status", TbStatusEnum.REVIEW_NOT_PASS.getCode());
                                            }
                                        }
                                    }
                                }
                            }
                            // The whole row map, not just the changed keys, is passed as the
                            // update values, including f_id and the other selected fields, limited
                            // to this row by idCondition.
                            data.put("f_updatetime", System.currentTimeMillis());
                            mDataBizService.updateData(tableInfo.getfTablename(), data, idCondition(id));
                        }
                    }
                }
                // At most one record is added per iteration, so the == test flushes at the
                // same point as the >= BATCH_COMMIT_COUNT tests elsewhere. The final flush below
                // saves the remainder.
                if (approveRecordCacheList.size() == BATCH_COMMIT_COUNT) {
                    tbtskApproveRecordRepository.saveAll(approveRecordCacheList);
                    approveRecordCacheList.clear();
                }
            }

            if (!approveRecordCacheList.isEmpty()) {
                tbtskApproveRecordRepository.saveAll(approveRecordCacheList);
                approveRecordCacheList.clear();
            }
            result = "批量审核/复核完成";
            return result;
        } else {
            result = "图斑数据不能为空";
        }
        return result;
    }


    //批量打回
    public String rejectBatchByList(List<Map> dataList, Integer type, String taskId, Long userId, String remark,
                                    String description, String userName, String stepName, String result) {
        // Rejects each row the user may reject: the row must lie in one of the user's audit (type
        // 0) or review (type 1) areas for the task, have the status the type requires, be in a
        // review stage found in the next step's pre_stages, and that step's name must fit the
        // type. The task's reject type decides where the row goes, reject records are saved in
        // batches, and one notice goes to the submitters. The value passed as result is replaced;
        // 打回成功 comes back whenever the task has isApprove 1, even if no row qualified.
        result = "打回失败";
        if (dataList != null && dataList.size() != 0) {
            //首先获取到 用户的 审核复核行政区 选择自己拥有权限的数据
            int userLevel = 0;
            //流程信息
            List<FlowStep> flowSteps = new ArrayList<>();
            //打回的数据,如果之前是审核状态打回，验证是 审核权限和 审核的可审核行政区，如果是复核状态打回，验证是 复核的权限和可复核行政区
            List<String> areaList = new ArrayList<>();
            // A type other than 0 or 1 leaves the area list empty, so no row passes the area check
            // and nothing is rejected.
            if (type == 0) {
                //获取权限
                List<TbtskUserAuditArea> list = tbtskUserAuditAreaService.listAuditAreas(taskId, userId.toString());
                // Only the region codes are kept, and the areas are loaded once per call rather
                // than per row.
                areaList = list.stream().map(a -> {
                    return a.getRegionCode();
                }).collect(Collectors.toList());
            } else if (type == 1) {
                //获取权限
                List<TbtskUserReviewArea> list = tbtskUserReviewAreaService.listReviewAreas(taskId, userId.toString());
                areaList = list.stream().map(a -> {
                    return a.getRegionCode();
                }).collect(Collectors.toList());
            }

            //被打回图斑的 提交人 需要发送通知
            List<String> submitUserIds = new ArrayList<>();
            //发送通知需要的 图斑id
            List<String> ids = new ArrayList<>();

            //打回记录缓存，批量保存
            List<TbtskRejectRecord> tbtskRejectRecordCacheData = new ArrayList<>();

            //遍历数据，验证是否有权限，是否符合打回规则
            if (dataList != null && dataList.size() > 0) {
                //打回成功的 id:记录id
                JSONArray id2RejectIdArray = new JSONArray();
                //打回得业务id
                String id = "";
                Integer status = null;
                //审核步骤，权限 对应
                Integer reviewStage = null;
                Integer rejectCount = 0;
                String xzqdm = "";
                String submitUserId = null;
                //首先获取到 任务信息 用于验证业务是否开启 审核复核
                TskTaskBiz taskBiz = mTskTaskBizService.findByTaskId(taskId);
                // Without isApprove 1 the row loop is skipped and the failure text is returned.
                if (taskBiz.getIsApprove() == 1) {
                    TbtskRejectDef tbtskRejectDef = mTbtskRejectDefService.selectByTaskId(taskId);
                    TbtskObjectinfo tableInfo = mTbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());
                    //遍历所有的图斑
                    for (Map data : dataList) {
                        if (data != null) {
                            id = MapUtils.getString(data, "f_id", "");
                            status = MapUtils.getInteger(data, "f_status", null);
                            reviewStage = MapUtils.getInteger(data, "f_review_stage", null);
                            rejectCount = MapUtils.getInteger(data, "f_reject_count", 0);
                            submitUserId = MapUtils.getString(data, "f_submit_userid", "");
                            xzqdm = MapUtils.getString(data, "f_xzqdmsys", "");

                            //判断 是否在用户的审核/复核行政区内
                            boolean booleanarea = false;
                            // The area match goes by code shape: an area ending in 0000 matches
                            // rows sharing its first 2 digits, one ending in 00 the first 4, and
                            // any other area must be a prefix of the row's f_xzqdmsys. Example:
                            // area 990000 matches every code starting 99, area 990100 every code
                            // starting 9901, area 990102 only codes starting 990102.
                            for (String s : areaList) {
                                if (s.endsWith("0000")) {
                                    if (s.substring(0, 2).equals(xzqdm.substring(0, 2))) {
                                        booleanarea = true;
                                        break;
                                    }
                                } else if (s.endsWith("00")) {
                                    if (s.substring(0, 4).equals(xzqdm.substring(0, 4))) {
                                        booleanarea = true;
                                        break;
                                    }
                                } else {
                                    if (s.equals(xzqdm.substring(0, s.length()))) {
                                        booleanarea = true;
                                        break;
                                    }
                                }
                            }

                            //流程需要校验是否 有审核/复核的权限，1.审核复核状态 对应  2.审核复核行政区 正确 3.流程节点 对应

                            //索引实际上是 包括填报在内的 索引
                            Integer index = null;
                            // The next step is found as in submitAuditRecordBatch: one past the
                            // step index of the first approve record returned, or 0 when there is
                            // none or a later reject exists.
                            List<TbtskApproveRecord> recordList = tbtskApproveRecordRepository.findApproveRecordOrderByTime(taskId, id);
                            TbtskRejectRecord tbtskRejectRecord = tbtskRejectRecordRepository.findTopOneByTbIdOrderByRejectTime(taskId, id);
                            if (recordList.size() > 0) {
                                index = recordList.get(0).getStepindex();
                            } else {
                                index = null;
                            }
                            if (tbtskRejectRecord != null && recordList.size() > 0 && tbtskRejectRecord.getRejectTime().compareTo(recordList.get(0).getApproveTime()) == 1) {
                                index = null;
                            }
                            //当前流程步骤 index是 索引值 审核复核记录索引和当前流程阶段索引不一致
                            flowSteps = this.findFlowSteps(taskId, FlowTypeEnum.AUDIT);
                            //没有有效审核记录时从第一个步骤开始，否则取下一个步骤
                            index = index == null ? 0 : index + 1;
                            if (flowSteps == null || index >= flowSteps.size()) {
                                continue;
                            }
                            FlowStep flowStep = flowSteps.get(index);

                            //只有 提报后的任务，才能进行 打回 和审核复核操作
                            if (status != null && status >= TbStatusEnum.WAITING_VERIFY.getCode()) {
                                int currentCount = rejectCount != null ? rejectCount : 0;

                                boolean isReject = false;
                                // Type 0 needs a status of at least WAITING_VERIFY that is neither
                                // WAITING_REVIEW nor REVIEW_NOT_PASS; type 1 needs WAITING_REVIEW
                                // or REVIEW_NOT_PASS.
                                if ((type == 0 && status >= TbStatusEnum.WAITING_VERIFY.getCode() && !status.equals(TbStatusEnum.WAITING_REVIEW.getCode()) && !status.equals(TbStatusEnum.REVIEW_NOT_PASS.getCode()))
                                        || (type == 1 && (status.equals(TbStatusEnum.WAITING_REVIEW.getCode()) || status.equals(TbStatusEnum.REVIEW_NOT_PASS.getCode())))) {
                                    if (type == 0) {
                                        // pre_stages is a comma-joined string, and the row's
                                        // review stage is looked for in it as text; reviewStage
                                        // must be present at this point.
                                        if (flowStep.getPre_stages().contains(reviewStage.toString()) && booleanarea && flowStep.getName().contains("审核")) {
                                            isReject = true;
                                        }
                                    } else {
                                        if (flowStep.getPre_stages().contains(reviewStage.toString()) && booleanarea && flowStep.getName().contains("复核")) {
                                            isReject = true;
                                        }
                                    }

                                    //验证没有问题 保存打回 记录到 缓存 并且修改状态
                                    if (isReject) {
                                        // Reject type 1 sends the row all the way back: status
                                        // SUBMIT, stage OPERATOR_VERIFY, reject count plus one. A
                                        // reject type other than 1 or 2, or no reject definition,
                                        // leaves the row as it is and adds no record.
                                        if (tbtskRejectDef != null && tbtskRejectDef.getRejectType() == 1) {
                                            //修改状态，审核/复核的打回直接 回到  第一级的 待提报状态
                                            Map<String, Object> updateMap = new HashMap<>();
                                            updateMap.put("f_reject_count", currentCount + 1);
                                            updateMap.put("f_status", TbStatusEnum.SUBMIT.getCode());
                                            updateMap.put("f_review_stage", ReviewStageEnum.OPERATOR_VERIFY.getCode());
                                            updateMap.put("f_updatetime", System.currentTimeMillis());
                                            mDataBizService.updateData(tableInfo.getfTablename(), updateMap, idCondition(id));
                                            ids.add(id);
                                            tbtskRejectRecordCacheData.add(this.saveRejectRecordNew(taskId, userId, remark, description, userName, flowStep.getName(), id, reviewStage));
                                            submitUserIds.add(submitUserId != null ? submitUserId : "");
                                        } else if (tbtskRejectDef != null && tbtskRejectDef.getRejectType() == 2) {
                                            // Type 2 only acts when an approve record exists. The
                                            // target is the step before that record's index, and
                                            // the record takes that step's post status and stage.
                                            // When that record is step 0, the record returns to the
                                            // flow's first stage waiting for audit.
                                            List<TbtskApproveRecord> tbtskApproveRecords = tbtskApproveRecordRepository.findApproveRecordOrderByStepAndTime(taskId, id);
                                            if (tbtskApproveRecords.size() > 0) {
                                                //修改状态，按照规定退到上一级审核/复核步骤
                                                Map<String, Object> updateMap = new HashMap<>();
                                                updateMap.put("f_reject_count", currentCount + 1);
                                                if (tbtskApproveRecords.get(0).getStepindex() > 0) {
                                                    //回退到上一级
                                                    FlowStep flow = this.findFlow(taskId, 1, tbtskApproveRecords.get(0).getStepindex() - 1);
                                                    updateMap.put("f_status", flow.getPost_status());
                                                    updateMap.put("f_review_stage", flow.getPost_stage());
                                                } else {
                                                    //回到流程首环节待审核
                                                    updateMap.put("f_status", TbStatusEnum.WAITING_VERIFY.getCode());
                                                    // The first step's name is turned back into its node
                                                    // number and then into its stage, for example 村级审核
                                                    // gives node 1 and VILLAGE_VERIFY.
                                                    updateMap.put("f_review_stage", Integer.valueOf(getNodeStage(getNodeAuditNum(flowSteps.get(0).getName()))));
                                                }
                                                updateMap.put("f_updatetime", System.currentTimeMillis());
                                                mDataBizService.updateData(tableInfo.getfTablename(), updateMap, idCondition(id));
                                                ids.add(id);
                                                tbtskRejectRecordCacheData.add(this.saveRejectRecordNew(taskId, userId, remark, description, userName, flowStep.getName(), id, reviewStage));
                                                submitUserIds.add(submitUserId != null ? submitUserId : "");
                                            }
                                        }
                                    }
                                }
                            }
                            //缓存满了 保存一次
                            if (tbtskRejectRecordCacheData.size() >= BATCH_COMMIT_COUNT) {
                                // The return value of saveAll is read so each tbid:id pair carries
                                // the generated reject id; these pairs go into the notice's
                                // addition.
                                Iterable<TbtskRejectRecord> tbtskRejectRecords = tbtskRejectRecordRepository.saveAll(tbtskRejectRecordCacheData);
                                for (TbtskRejectRecord tbtskRejectRecord1 : tbtskRejectRecords) {
                                    id2RejectIdArray.add(tbtskRejectRecord1.getTbid() + ":" + tbtskRejectRecord1.getId());
                                }
                                tbtskRejectRecordCacheData.clear();
                            }
                        }
                    }

                    //如果不是满了的 那么在最后还是要保存的，防止漏掉数据
                    if (tbtskRejectRecordCacheData.size() > 0) {
                        Iterable<TbtskRejectRecord> tbtskRejectRecords = tbtskRejectRecordRepository.saveAll(tbtskRejectRecordCacheData);
                        for (TbtskRejectRecord tbtskRejectRecord : tbtskRejectRecords) {
                            id2RejectIdArray.add(tbtskRejectRecord.getTbid() + ":" + tbtskRejectRecord.getId());
                        }
                        tbtskRejectRecordCacheData.clear();
                    }

                    //发送通知
                    if (submitUserIds.size() > 0) {
                        // One notice covers every row rejected in the call, and it is sent only
                        // when at least one row was rejected.
                        sendRejectMessageToAPPByPlatform(ids, userId, submitUserIds, description, remark, id2RejectIdArray, tableInfo, taskId);
                    }

                    result = "打回成功";
                }
            }
            return result;
        } else {
            result = "图斑数据不能为空";
        }
        return result;
    }

    /**
     * Reverse of getNodeAuditName for audit names only; review names and unknown text give an
     * empty string, which queryTaskFlowInfo leaves out so each node number appears once per
     * audit/review pair.
     */
    public static String getNodeAuditNum(Object currentNode) {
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
        }
        return "";
    }

    /**
     * Rebuilds what createFlowDefine was given from the stored data: flow id and name, node
     * numbers from the audit step names, the reject definition and the task's canRevoke. Example:
     * steps 村级审核, 村级复核, 乡镇审核, 乡镇复核 give nodes "1,2". A blank taskId returns true with an empty
     * DTO.
     */
    public Pair<Boolean, Object> queryTaskFlowInfo(String taskId, FlowTypeEnum audit, Long userId) {
        FlowDefInfoDTO flowDefInfoDTO = new FlowDefInfoDTO();
        if (StringUtils.isNotBlank(taskId)) {
            flowDefInfoDTO.setTaskId(taskId);
            // 1.获取流程定义
            List<TbtskFlowDef> tbtskFlowDefs = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, FlowTypeEnum.AUDIT.getCode());
            if (!GutilCollection.isEmpty(tbtskFlowDefs)) {
                TbtskFlowDef flowDef = tbtskFlowDefs.get(0);
                flowDefInfoDTO.setFlowId(flowDef.getId());
                flowDefInfoDTO.setFlowName(flowDef.getName());
                flowDefInfoDTO.setFlowAuditType(1);
                if (StringUtils.isNotBlank(flowDef.getSteps())) {
                    flowDefInfoDTO.setFlowAuditType(1);
                    List<String> nodes = new ArrayList<>();
                    JSONArray stepsArray = JSON.parseArray(flowDef.getSteps());
                    if (stepsArray != null && !stepsArray.isEmpty()) {
                        for (Object o : stepsArray) {
                            JSONObject jsonObject = JSONObject.parseObject(o.toString());
                            if (jsonObject != null && jsonObject.containsKey("name") && StringUtils.isNotBlank(jsonObject.get("name").toString())) {
                                // Any step name containing 复核 sets flow audit type 2; otherwise it
                                // stays 1.
                                if (jsonObject.get("name").toString().contains("复核"))
                                    flowDefInfoDTO.setFlowAuditType(2);//审核+复核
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

            // 2. 获取打回方式
            List<TbtskRejectDef> tbtskRejectDefs = tbtskRejectDefMapper.queryByTaskid(taskId);
            if (!GutilCollection.isEmpty(tbtskRejectDefs)) {
                TbtskRejectDef rejectDef = tbtskRejectDefs.get(0);
                flowDefInfoDTO.setRejectId(rejectDef.getId());
                flowDefInfoDTO.setFlowAuditType(rejectDef.getRejectType());
            }

            // 3.获取撤回设置
            TskTaskBiz tskTaskBiz = mTskTaskBizService.findOne(taskId);
            if (tskTaskBiz != null) {
                // canRevoke is copied only when the task exists; otherwise it stays unset in the
                // DTO.
                flowDefInfoDTO.setCanRevoke(tskTaskBiz.getCanRevoke());
            }
        }

        return Pair.of(true, flowDefInfoDTO);
    }

    //按f_id构造更新条件，字符串字面量中的单引号需转义
    private static String idCondition(String id) {
        // Doubles each single quote so the id stays inside the quoted SQL literal, for example a'b
        // gives f_id='a''b'.
        String value = id == null ? "" : id.replace("'", "''");
        return "f_id='" + value + "'";
    }

    //获取审核/复核必须获取到的字段
    private List<String> getAuditFieldNameCollection() {
        // Lists the columns that the submit, audit, reject and counting code reads from a row; a
        // new mutable list is built on each call so callers can append to it.
        List<String> fieldNameList = new ArrayList<>();
        fieldNameList.add("f_id");
        fieldNameList.add("f_status");
        fieldNameList.add("f_xzqdmsys");
        fieldNameList.add("f_reject_status");
        fieldNameList.add("f_review_stage");
        fieldNameList.add("f_reject_count");
        return fieldNameList;
    }

    /**
     * Lists the targets a reject may choose: a fixed first entry with index -1 named 作业员, then
     * each step before the one named currentStepName, in flow order. Example: steps 村级审核, 村级复核,
     * 乡镇审核 with current 乡镇审核 give -1, 0 村级审核, 1 村级复核. If no step has that name every step is
     * listed, and without a flow only the fixed entry comes back.
     */
    public JSONArray queryCustomRejectAvailableStages(String taskId, String tbId, String currentStepName, Long userId) {
        JSONArray resultArray = new JSONArray();
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("index", -1);
        jsonObj.put("name", "作业员");
        resultArray.add(jsonObj);
        //打回支持退回所有上级阶段，循环所有的阶段 到当前阶段 即可
        // 1.获取流程定义
        List<TbtskFlowDef> tbtskFlowDefs = tbtskFlowDefRepository.findTbtskFlowByTaskId(taskId, FlowTypeEnum.AUDIT.getCode());
        if (!GutilCollection.isEmpty(tbtskFlowDefs)) {
            TbtskFlowDef flowDef = tbtskFlowDefs.get(0);
            if (flowDef != null && StringUtils.isNotBlank(flowDef.getSteps())) {
                JSONArray jsonArray = JSONArray.parseArray(flowDef.getSteps());
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSONString(jsonArray.get(i)));
                        // The match is exact on the stored name, so the current step must be given
                        // by its full step name.
                        if (jsonObject.get("name").toString().equals(currentStepName)) {
                            return resultArray;
                        } else {
                            JSONObject stepJsonObj = new JSONObject();
                            stepJsonObj.put("index", jsonObject.get("index"));
                            stepJsonObj.put("name", jsonObject.get("name"));
                            resultArray.add(stepJsonObj);
                        }
                    }
                }
            }
        }
        return resultArray;
    }
}
