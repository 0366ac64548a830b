package com.garralin.landteam.customtask.service.task.scheduled;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.dto.DownloadParameter;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.batchCloudQuery.BatchCloudQueryService;
import com.garralin.landteam.customtask.servface.pub.DataDownloadRecordService;
import com.garralin.landteam.customtask.servface.pub.DataDownloadZjdService;
import com.garralin.landteam.customtask.servface.task.NrRecordService;
import com.garralin.landteam.customtask.servface.task.TaskCreateDBJobService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.service.task.AuditJobService;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Runs the customtask job rows (tbsys_task_record) still in the create state: the batch submit,
 * audit and reject jobs, the offline task DB, the batch cloud query of a task, the WPZF import
 * of a shapefile package (a data import; its log address is kept as the result) and the
 * homestead (zjd) data package download of its download record. The batch jobs
 * and the batch cloud query mark their record themselves; the others are marked here. A row
 * is taken by one run at a time through the JOB_WEB_ID hash of Redis.
 */
@Configuration
@ConditionalOnProperty(prefix = "scheduleTask.ScheduledCustomtaskJob", name = { "enable" }, havingValue = "true")
public class CustomtaskJobScheduled {

    @Autowired
    TaskRecordService taskRecordService;

    @Autowired
    AuditJobService auditJobService;

    @Autowired
    TaskCreateDBJobService taskCreateDBJobService;

    @Autowired
    BatchCloudQueryService batchCloudQueryService;

    @Autowired
    NrRecordService nrRecordService;

    @Autowired
    DataDownloadRecordService dataDownloadRecordService;

    @Autowired
    DataDownloadZjdService dataDownloadZjdService;

    @Autowired
    RedisTemplate<String, String> redisTemplate;

    @Scheduled(cron = "${scheduleTask.ScheduledCustomtaskJob.cron:0/30 * * * * ?}")
    public void configureTasks() {
        run(JobConstants.JOB_TYPE_CONFIG_TASK_SUBMIT_BATCH, record -> auditJobService.batchSubmitReport(record));
        run(JobConstants.JOB_TYPE_CONFIG_TASK_AUDIT_BATCH, record -> auditJobService.batchApprove(record));
        run(JobConstants.JOB_TYPE_CONFIG_TASK_AUDIT_BATCH_SJ, record -> auditJobService.batchApproveSj(record));
        run(JobConstants.JOB_TYPE_CONFIG_TASK_REJECT_BATCH, record -> auditJobService.batchReject(record));
        run(JobConstants.JOB_TYPE_TASK_BATCH_CLOUD_QUERY, record -> batchCloudQueryService.startJob(record));
        run(JobConstants.JOB_TYPE_DATA_PACKAGE, record -> {
            taskCreateDBJobService.creatDB(record);
            taskRecordService.state2Success(record.getId());
        });
        run(JobConstants.JOB_TYPE_DATA_IMPORT, record -> {
            record.setResult(nrRecordService.execute(record));
            record.setState(JobConstants.JOB_STATE_SUCCESS);
            record.setEndtime(new Date());
            taskRecordService.save(record);
        });
        run(JobConstants.JOB_TYPE_DATA_DOWNLOAD, record -> {
            DownloadParameter param = JSONObject.parseObject(record.getParam(), DownloadParameter.class);
            DataDownloadRecord download = dataDownloadRecordService.findeOne(param.getRecordId());
            download.setBatchOpr(true);
            dataDownloadZjdService.doDownloadData(param.getTaskId(), param.getTbIds(), param.getUserId(), download, param.getDownloadType());
            taskRecordService.state2Success(record.getId());
        });
    }

    private void run(Integer type, Job job) {
        run(taskRecordService, redisTemplate, type, job);
    }

    /**
     * Runs the job of each row of the type still in the create state; a row is taken by one run at a
     * time through the JOB_WEB_ID hash of Redis, and failed with the message when its job throws.
     */
    public static void run(TaskRecordService taskRecordService, RedisTemplate<String, String> redisTemplate, Integer type, Job job) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<TaskRecord> records = taskRecordService.findByTypeAndState(type, JobConstants.JOB_STATE_CREATE);
        for (TaskRecord record : records) {
            Boolean notExist = redisTemplate.opsForHash().putIfAbsent("JOB_WEB_ID", record.getId(), df.format(new Date()));
            if (Boolean.TRUE.equals(notExist)) {
                try {
                    boolean stillCreate = taskRecordService.findByTypeAndState(type, JobConstants.JOB_STATE_CREATE).stream()
                            .anyMatch(current -> Objects.equals(current.getId(), record.getId()));
                    if (!stillCreate) {
                        continue;
                    }
                    record.setThreadstarttime(new Date());
                    job.run(record);
                } catch (Exception ex) {
                    taskRecordService.state2FailAndRemarkError(record.getId(), ex.getMessage());
                } finally {
                    redisTemplate.opsForHash().delete("JOB_WEB_ID", record.getId());
                }
            }
        }
    }

    public interface Job {
        void run(TaskRecord record) throws Exception;
    }
}
