/*
 * Runs batch jobs over a task's map records: submission, approval, the Sj approval and rejection.
 * Each job reads the JSON in TaskRecord.param and selects rows through queryData or queryDataSj.
 * It hands those rows to TbtskFlowService, then writes a result JSON, an end time and state 3
 * (success) or 4 (failure) back into the record via TaskRecordService. Finally it removes the
 * record id from the Redis hash JOB_WEB_ID. Every row query asks for the fixed columns of
 * getAuditFieldNameCollection plus the table's not-null columns, and all jobs share one static
 * date formatter for their timestamps.
 */
package com.garralin.landteam.customtask.service.task;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.review.TbtskFlowService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.service.util.LogUtils;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AuditJobService {

    private static final Logger log = LoggerFactory.getLogger(com.garralin.landteam.customtask.service.task.AuditJobService.class);

    /**
     * Shared by all instances; formats the record's start time as uploadTime and the current time
     * as completeTime in every result JSON.
     */
    static SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Writes the start and end messages of each job; the start and end text comes from
     * LogUtils.saveSysLog.
     */
    private final GiLoger logger = GwLoger.getLoger(AuditJobService.class);

    @Autowired
    DataBizService dataBizService;
    @Autowired
    RedisTemplate redisTemplate;
    @Autowired
    TaskRecordService taskRecordService;
    @Autowired
    TbtskFlowService tbtskFlowService;
    @Resource
    TskTaskBizRepository tskTaskBizRepository;
    @Resource
    TbtskObjectinfoRepository tbtskObjectinfoRepository;
    @Autowired
    SysConfigService sysConfigService;
    @Autowired
    TbtskFieldsRepository tbtskFieldsRepository;

    /**
     * Selects the rows to process according to filterType; if filterType is missing or matches
     * neither branch, the empty list is returned unchanged rather than null.
     */
    private List<Map> queryData(TaskRecord record, JSONObject paramsObject) throws Exception {
        List<Map> data = new ArrayList<>();
        if ("checkFilter".equalsIgnoreCase(paramsObject.getString("filterType"))) {
            // tbIds arrives as a bracketed comma list; for example "[a1,b2]" becomes "a1,b2" and
            // then the ids a1 and b2.
            String tbIds = paramsObject.getString("tbIds").replace("[", "").replace("]", "");
            // Arrays.asList gives a fixed-size list, which still allows the in-place replaceAll
            // below because that only sets elements.
            List<String> idList = Arrays.asList(tbIds.split(","));
            // 转义单引号，防止拼接SQL时注入
            idList.replaceAll(id -> id.replace("'", "''"));
            // The business record gives the table id, which is resolved to the physical table's
            // metadata; either lookup missing aborts with a validation exception.
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(record.getBizId()).orElse(null);
            if (null == tskTaskBiz) {
                throw new GwValidateException("提报失败，业务不存在或已被删除");
            }
            TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
            if (null == tbtskObjectinfo) {
                throw new GwValidateException("提报失败，业务数据表不存在或已被删除");
            }
            // A fresh list is returned on each call, so appending the not-null columns here does
            // not leak into later queries.
            List<String> fieldNameList = this.getAuditFieldNameCollection();
            // 查看必填字段
            List<TbtskFields> mustFields = tbtskFieldsRepository.queryNotNullFieldsByTableId(tbtskObjectinfo.getfId());
            if (mustFields != null && mustFields.size() > 0) {
                mustFields.forEach(f -> {
                    fieldNameList.add(f.getfFieldname());
                });
            }
            // Continuing the example, the clause becomes " tb.f_id in('a1','b2') "; the not exists
            // part then drops any id that has a row in tbtsk_task_lock_record.
            String where = " tb.f_id in('" + StringUtils.join(idList.toArray(), "','") + "') ";
            where += " and not exists (select * from tbtsk_task_lock_record ttlr where tb.f_id = ttlr.f_tbid)";
            // The table name gets the alias tb because the where clause above refers to tb.f_id.
            data = dataBizService.queryAllData(tbtskObjectinfo.getfTablename() + " as tb ", fieldNameList, where);
        } else if ("conditionFilter".equalsIgnoreCase(paramsObject.getString("filterType"))) {
            // In condition mode the selection is delegated entirely to TbtskFlowService using the
            // deserialized query parameter; tbIds is not read.
            TaskQueryParameter queryParameter = JSONObject.parseObject(paramsObject.getString("taskQueryParameter"), TaskQueryParameter.class);
            data = tbtskFlowService.getConfigTaskDataList(queryParameter);
        }
        // Only a null from the data services reaches this check, since both the default and the
        // branches start from or return a list.
        if (null == data) {
            throw new GwValidateException("提报失败，图斑不存在");
        }
        return data;
    }


    /**
     * Same selection as queryData, except that in checkFilter mode the caller's tbIdFilter string
     * is used verbatim as the where clause, with no table alias and no lock-record exclusion.
     */
    private List<Map> queryDataSj(TaskRecord record, JSONObject paramsObject) throws Exception {
        List<Map> data = new ArrayList<>();
        if ("checkFilter".equalsIgnoreCase(paramsObject.getString("filterType"))) {
            TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(record.getBizId()).orElse(null);
            if (null == tskTaskBiz) {
                throw new GwValidateException("提报失败，业务不存在或已被删除");
            }
            TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
            if (null == tbtskObjectinfo) {
                throw new GwValidateException("提报失败，业务数据表不存在或已被删除");
            }
            List<String> fieldNameList = this.getAuditFieldNameCollection();
            // 查看必填字段
            List<TbtskFields> mustFields = tbtskFieldsRepository.queryNotNullFieldsByTableId(tbtskObjectinfo.getfId());
            if (mustFields != null && mustFields.size() > 0) {
                mustFields.forEach(f -> {
                    fieldNameList.add(f.getfFieldname());
                });
            }
            data = dataBizService.queryAllData(tbtskObjectinfo.getfTablename(), fieldNameList, paramsObject.getString("tbIdFilter"));

        } else if ("conditionFilter".equalsIgnoreCase(paramsObject.getString("filterType"))) {
            TaskQueryParameter queryParameter = JSONObject.parseObject(paramsObject.getString("taskQueryParameter"), TaskQueryParameter.class);
            data = tbtskFlowService.getConfigTaskDataList(queryParameter);
        }
        if (null == data) {
            throw new GwValidateException("提报失败，图斑不存在");
        }
        return data;
    }

    /**
     * Direct-call variant with no filterType: always selects by the given where clause and, unlike
     * the other two, does not reject a null result itself.
     */
    private List<Map> queryDataSj(String tbFilter, String taskId) {
        List<Map> data = new ArrayList<>();
        TskTaskBiz tskTaskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if (null == tskTaskBiz) {
            throw new GwValidateException("提报失败，业务不存在或已被删除");
        }
        TbtskObjectinfo tbtskObjectinfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
        if (null == tbtskObjectinfo) {
            throw new GwValidateException("提报失败，业务数据表不存在或已被删除");
        }
        List<String> fieldNameList = this.getAuditFieldNameCollection();
        // 查看必填字段
        List<TbtskFields> mustFields = tbtskFieldsRepository.queryNotNullFieldsByTableId(tbtskObjectinfo.getfId());
        if (mustFields != null && mustFields.size() > 0) {
            mustFields.forEach(f -> {
                fieldNameList.add(f.getfFieldname());
            });
        }
        // The caller checks the result for null or empty, so no validation exception is raised
        // here.
        data = dataBizService.queryAllData(tbtskObjectinfo.getfTablename(), fieldNameList, tbFilter);
        return data;
    }

    /**
     * 配置化批量提报
     * @param record
     */
    public void batchSubmitReport(TaskRecord record) {
        // Parsing happens before the try, so invalid JSON in param propagates to the caller
        // without updating the record or clearing the Redis entry.
        JSONObject paramsObject = JSONObject.parseObject(record.getParam());
        try {
            JSONObject jsonObject = LogUtils.saveSysLog("配置任务批量提报", "JobRunTask-rateJobConfigTaskBatchSubmit", "配置任务批量提报", record.getId());
            logger.info("rateJobConfigTaskBatchSubmit--- 开始:"+jsonObject.toJSONString());
            List<Map> data = queryData(record, paramsObject);
            // The flow service returns a comma-separated summary; index 1 is the success count, 2
            // the failure count and 3 the log location, and index 0 is not read.
            String result = tbtskFlowService.operatorSubmitReportBatch(record.getBizId(),data, record.getUserid());
            List<String> resultArr = Arrays.asList(result.split(","));
            record.setLog(resultArr.get(3));
            JSONObject resultObject = new JSONObject();
            resultObject.put("userId", paramsObject.getString("userId"));
            resultObject.put("uploadTime", simpleDateFormat.format(record.getStarttime()));
            resultObject.put("completeTime", simpleDateFormat.format(new Date()));
            // For a result like "x,5,2,log" the total is 5 + 2 = 7; fewer than four parts or a
            // non-numeric count throws and ends in the failure branch.
            resultObject.put("totalNum", Integer.parseInt(resultArr.get(1)) + Integer.parseInt(resultArr.get(2)));
            resultObject.put("successNum", Integer.parseInt(resultArr.get(1)));
            resultObject.put("failNum", Integer.parseInt(resultArr.get(2)));
            resultObject.put("logAddr", resultArr.get(3));
            record.setResult(JSONObject.toJSONString(resultObject));
            record.setEndtime(new Date());
            // State 3 marks a completed job; the record is persisted only after result and end
            // time are set.
            record.setState(3);
            taskRecordService.save(record);
        } catch (Exception e) {
            record.setEndtime(new Date());
            record.setState(4);
            //任务执行失败，记录异常信息
            record.setRemark(ExceptionUtil.stacktraceToString(e));
            taskRecordService.save(record);
        }finally {
            // Runs after both outcomes, so the job's id is removed from JOB_WEB_ID whether it
            // succeeded or failed.
            redisTemplate.opsForHash().delete("JOB_WEB_ID", record.getId());
            // The end-of-job log is wrapped separately so a logging failure cannot escape from the
            // finally block.
            try {
                JSONObject jsonObject = LogUtils.saveSysLog("配置任务批量提报", "JobRunTask-rateJobConfigTaskBatchSubmit", "配置任务批量提报", record.getId());
                logger.info("rateJobConfigTaskBatchSubmit--- 结束:"+jsonObject.toJSONString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 批量审核
     *
     * @param record
     */
    @Transactional
    public void batchApprove(TaskRecord record) {
        // Same job lifecycle as batchSubmitReport, but the flow service result string is stored as
        // is instead of being split into counts.
        JSONObject paramsObject = JSONObject.parseObject(record.getParam());
        try {
            JSONObject jsonObject = LogUtils.saveSysLog("批量审核复核", "JobRunTask-rateJobConfigTaskBatchAudit", "批量审核复核", record.getId());
            logger.info("rateJobConfigTaskBatchAudit--- 开始:"+jsonObject.toJSONString());

            List<Map> data = queryData(record, paramsObject);
            // Option, type, remark, description and approver all come from the job parameters, not
            // from the record; userId falls back to 0 when absent because getLongValue is used.
            String result = tbtskFlowService.submitAuditRecordBatch(data, paramsObject.getString("taskId"), paramsObject.getInteger("option"), paramsObject.getString("description"), paramsObject.getString("remark"), paramsObject.getLongValue("userId"), paramsObject.getString("approveUser"), paramsObject.getInteger("type"));
            JSONObject resultObject = new JSONObject();
            resultObject.put("userId", paramsObject.getString("userId"));
            resultObject.put("uploadTime", simpleDateFormat.format(record.getStarttime()));
            resultObject.put("completeTime", simpleDateFormat.format(new Date()));
            resultObject.put("result", result);
            record.setResult(JSONObject.toJSONString(resultObject));
            record.setEndtime(new Date());
            record.setState(3);
            taskRecordService.save(record);
        } catch (Exception e) {
            record.setEndtime(new Date());
            record.setState(4);
            //任务执行失败，记录异常信息
            record.setResult(ExceptionUtil.stacktraceToString(e));
            taskRecordService.save(record);
        } finally {
            redisTemplate.opsForHash().delete("JOB_WEB_ID", record.getId());
            try {
                JSONObject jsonObject = LogUtils.saveSysLog("批量审核复核", "JobRunTask-rateJobConfigTaskBatchAudit", "批量审核复核", record.getId());
                logger.info("rateJobConfigTaskBatchAudit--- 结束:"+jsonObject.toJSONString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 市级批量
     *
     * @param record
     */
    @Transactional
    public void batchApproveSj(TaskRecord record) {
        // Mirrors batchApprove but selects rows with queryDataSj and calls the Sj approval, which
        // takes no type argument.
        JSONObject paramsObject = JSONObject.parseObject(record.getParam());
        try {
            JSONObject jsonObject = LogUtils.saveSysLog("市级批量", "JobRunTask-rateJobConfigTaskBatchAuditSj", "市级批量", record.getId());
            logger.info("rateJobConfigTaskBatchAuditSj--- 开始:"+jsonObject.toJSONString());
            List<Map> data = queryDataSj(record, paramsObject);

            String result = tbtskFlowService.submitAuditRecordBatchSj(data, paramsObject.getString("taskId"), paramsObject.getInteger("option"), paramsObject.getString("description"), paramsObject.getString("remark"), paramsObject.getLongValue("userId"), paramsObject.getString("approveUser"));
            JSONObject resultObject = new JSONObject();
            resultObject.put("userId", paramsObject.getString("userId"));
            resultObject.put("uploadTime", simpleDateFormat.format(record.getStarttime()));
            resultObject.put("completeTime", simpleDateFormat.format(new Date()));
            resultObject.put("result", result);
            record.setResult(JSONObject.toJSONString(resultObject));
            record.setEndtime(new Date());
            record.setState(3);
            taskRecordService.save(record);
        } catch (Exception e) {
            record.setEndtime(new Date());
            record.setState(4);
            //任务执行失败，记录异常信息
            record.setResult(ExceptionUtil.stacktraceToString(e));
            taskRecordService.save(record);
        } finally {
            redisTemplate.opsForHash().delete("JOB_WEB_ID", record.getId());
            try {
                // The end-of-job log here reuses the batchApprove log titles.
                JSONObject jsonObject = LogUtils.saveSysLog("批量审核复核", "JobRunTask-rateJobConfigTaskBatchAudit", "批量审核复核", record.getId());
                logger.info("rateJobConfigTaskBatchAudit--- 结束:"+jsonObject.toJSONString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 市级批量
     */
    @Transactional
    public void batchApproveSj(String taskId, String tbFilter, Integer option, String description, String remark,
                               long userId, String approveUser) {
        List<Map> data = queryDataSj(tbFilter, taskId);
        // Skips the flow service entirely when no rows matched the filter.
        if (data != null && !data.isEmpty()) {
            tbtskFlowService.submitAuditRecordBatchSj(data, taskId, option, description, remark, userId, approveUser);
        }
    }

    /**
     * Rejects the selected rows in one flow-service call; unlike the other jobs it writes no
     * system log entry at start or end.
     */
    public void batchReject(TaskRecord record) {
        JSONObject paramsObject = JSONObject.parseObject(record.getParam());
        try {
            List<Map> data = queryData(record, paramsObject);
            // The parameter named result is forwarded to the flow service as the rejection result
            // and is separate from the job's own result JSON.
            String result = tbtskFlowService.rejectBatchByList(data, paramsObject.getInteger("type"), paramsObject.getString("taskId"),
                    paramsObject.getLongValue("userId"), paramsObject.getString("remark"), paramsObject.getString("description"),
                    paramsObject.getString("userName"), paramsObject.getString("stepName"), paramsObject.getString("result"));
            JSONObject resultObject = new JSONObject();
            resultObject.put("userId", paramsObject.getString("userId"));
            resultObject.put("uploadTime", simpleDateFormat.format(record.getStarttime()));
            resultObject.put("completeTime", simpleDateFormat.format(new Date()));
            resultObject.put("result", result);
            record.setResult(JSONObject.toJSONString(resultObject));
            record.setEndtime(new Date());
            record.setState(3);
            taskRecordService.save(record);
        } catch (Exception e) {
            record.setEndtime(new Date());
            record.setState(4);
            //任务执行失败，记录异常信息
            record.setResult(ExceptionUtil.stacktraceToString(e));
            taskRecordService.save(record);
        } finally {
            redisTemplate.opsForHash().delete("JOB_WEB_ID", record.getId());
            try {
                logger.info("rateJobConfigTaskBatchReject--- 结束:");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fixed columns every batch query reads, whatever the table; callers append the table's
     * not-null columns to the returned list, and no de-duplication is done.
     */
    public List<String> getAuditFieldNameCollection() {
        List<String> fieldNameList = new ArrayList<String>();
        //固定必须字段信息，默认必选字段
        fieldNameList.add("f_id");
        fieldNameList.add("f_status");
        fieldNameList.add("f_xzqdmsys");
        fieldNameList.add("f_reject_status");
        fieldNameList.add("f_review_stage");
        fieldNameList.add("f_reject_count");
        fieldNameList.add("f_submit_userid");
        return fieldNameList;
    }
}
