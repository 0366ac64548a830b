/*
 * Polls, on each cron tick, task records of type TASK_RECORD_CODE still in JOB_STATE_CREATE, and
 * runs pushTaskDbService.analysisRecordAndSearchData on each. The record id is claimed in the
 * Redis hash JOB_REDIS_ASSIGN_WEB with putIfAbsent, with the claim time as its value, so a second
 * run that sees the field skips the record. Each claimed record is saved at state 2 before
 * processing and closed with state2Success or state2FailAndRemarkError.
 */
package com.garralin.landteam.landcloud.subcentertask.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.subcentertask.service.PushTaskDbService;
import com.garralin.landteam.landcloud.subcentertask.utils.ConstantUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
@ConditionalOnProperty(prefix = "scheduleTask.ScheduledPushTaskCity", name = { "enable" }, havingValue = "true")
public class PushTaskScheduled {

    @Autowired
    TaskRecordService taskRecordService;

    @Autowired
    PushTaskDbService pushTaskDbService;

    @Autowired
    RedisTemplate<String,String> redisTemplate;

    @Scheduled(cron = "${scheduleTask.ScheduledPushTaskCity.cron:0/30 * * * * ?}")
    private void configureTasks() throws Exception {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<TaskRecord> taskRecords = taskRecordService.findByTypeAndState(ConstantUtils.TASK_RECORD_CODE, JobConstants.JOB_STATE_CREATE);
        for (TaskRecord record: taskRecords) {
            // True only for the caller that added the field; the value string is the claim time
            // formatted by df.
            Boolean notExist = redisTemplate.opsForHash().putIfAbsent("JOB_REDIS_ASSIGN_WEB",record.getId(),df.format(new Date()));
            if (notExist) {
                try{
                    //修改状态-运行中
                    record.setThreadstarttime(new Date());
                    record.setState(2);
                    // Saving state 2 and the start time before the long call makes the running
                    // state visible in storage while processing goes on.
                    taskRecordService.save(record);
                    //处理记录
                    pushTaskDbService.analysisRecordAndSearchData(record);
                    //修改状态-成功
                    taskRecordService.state2Success(record.getId());
                }catch (Exception ex){
                    //修改状态-失败
                    taskRecordService.state2FailAndRemarkError(record.getId(), ex.getMessage());
                }finally {
                    // Removing the field in finally frees the id for another run, whether the
                    // record ended in success or in failure.
                    redisTemplate.opsForHash().delete("JOB_REDIS_ASSIGN_WEB",record.getId());
                }
            }
        }
    }
}
