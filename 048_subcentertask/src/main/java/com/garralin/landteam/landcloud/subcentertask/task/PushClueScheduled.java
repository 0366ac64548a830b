/*
 * Polls, on each cron tick, task records of type CLUE_RECORD_CODE still in JOB_STATE_CREATE, and
 * passes each to pushClueDbService.analysisRecordAndSearchData. A record is claimed by putting its
 * id into the Redis hash JOB_REDIS_ASSIGN_WEB with putIfAbsent, the same hash the other schedulers
 * use, so an id already there is skipped this tick. The claimed record is saved at state 2 with a
 * thread start time, then closed with state2Success, or with state2FailAndRemarkError and the
 * exception message. The field is deleted in finally.
 */
package com.garralin.landteam.landcloud.subcentertask.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.subcentertask.service.PushClueDbService;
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
@ConditionalOnProperty(prefix = "scheduleTask.ScheduledPushClueCity", name = { "enable" }, havingValue = "true")
public class PushClueScheduled {

    @Autowired
    TaskRecordService taskRecordService;

    @Autowired
    PushClueDbService pushClueDbService;

    @Autowired
    RedisTemplate<String,String> redisTemplate;

    // The default cron runs every 30 seconds; scheduleTask.ScheduledPushClueCity.enable must be
    // "true" for the bean to exist.
    @Scheduled(cron = "${scheduleTask.ScheduledPushClueCity.cron:0/30 * * * * ?}")
    private void configureTasks() throws Exception {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<TaskRecord> taskRecords = taskRecordService.findByTypeAndState(ConstantUtils.CLUE_RECORD_CODE, JobConstants.JOB_STATE_CREATE);
        for (TaskRecord record: taskRecords) {
            //加锁
            Boolean notExist = redisTemplate.opsForHash().putIfAbsent("JOB_REDIS_ASSIGN_WEB",record.getId(),df.format(new Date()));
            // Saving state 2 sits inside the try, so a failed save is reported through
            // state2FailAndRemarkError just like a processing error.
            if (notExist) {
                try{
                    record.setThreadstarttime(new Date());
                    //修改状态-运行中
                    record.setState(2);
                    //保存任务记录
                    taskRecordService.save(record);
                    //处理记录
                    pushClueDbService.analysisRecordAndSearchData(record);

                    //修改状态-成功
                    taskRecordService.state2Success(record.getId());
                }catch (Exception ex){
                    //修改状态-失败
                    taskRecordService.state2FailAndRemarkError(record.getId(), ex.getMessage());
                }finally {
                    //释放锁
                    redisTemplate.opsForHash().delete("JOB_REDIS_ASSIGN_WEB",record.getId());
                }
            }
        }
    }
}
