/*
 * Every 30 seconds by default, this job fetches unprocessed push records of the task-push type and
 * imports each one, only when scheduleTask.ScheduledReceiveTaskCity.enable is "true". Each record
 * id is claimed as a field in the Redis hash JOB_REDIS_ASSIGN_WEB, so overlapping runs sharing
 * that Redis skip it. A claimed record is set to state 2, passed to ReceiveTaskDbService for
 * parsing and saving, then finished as state 3 or 4 with a message. The hash field is deleted
 * afterwards.
 */
package com.garralin.landteam.landcloud.subcentertask.task;

import com.garralin.landteam.landcloud.subcentertask.service.ReceiveTaskDbService;
import com.garralin.landteam.landcloud.subcentertask.service.ScRecordService;
import com.garralin.landteam.landcloud.subcentertask.utils.ConstantUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * 处理接收到的任务推送记录
 */
@Configuration
@ConditionalOnProperty(prefix = "scheduleTask.ScheduledReceiveTaskCity",
        name = "enable", havingValue = "true")
public class ReceiveTaskScheduled {
    @Autowired
    ReceiveTaskDbService receiveTaskDbService;

    @Autowired
    RedisTemplate<String, String> redisTemplate;

    @Autowired
    ScRecordService scRecordService;

    /**
     * When the cron property is unset, the default expression fires at second 0 and 30 of every
     * minute.
     */
    @Scheduled(cron = "${scheduleTask.ScheduledReceiveTaskCity.cron:0/30 * * * * ?}")
    private void configureTasks() throws Exception {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 查询未处理的推送
        List<Map<String, Object>> records = scRecordService.findUnDoReceiveTaskRecord(ConstantUtils.TASK_PUSH_CODE);
        for (Map<String, Object> record : records) {
            String id = record.get("id").toString();
            // putIfAbsent returns true only when no field for this id exists yet, so exactly one
            // caller wins the claim. The stored value is the claim time text.
            Boolean notExist = redisTemplate.opsForHash().putIfAbsent("JOB_REDIS_ASSIGN_WEB", id, df.format(new Date()));
            if (notExist) {
                // 更新记录表状态
                try {
                    // If the state update throws, the claim is dropped and the record is left for
                    // a later run.
                    scRecordService.updateReceiveRecordState(2, id);
                } catch (Exception ex) {
                    //释放锁
                    redisTemplate.opsForHash().delete("JOB_REDIS_ASSIGN_WEB", id);
                    continue;
                }
                try {
                    receiveTaskDbService.analysisRecordAndSaveData(record);
                    scRecordService.finishReceiveRecord(id, 3, "入库完成");
                } catch (Exception ex) {
                    // The failure message carries the exception text. If this call throws, the
                    // finally block still deletes the claim, but the exception ends the whole run.
                    scRecordService.finishReceiveRecord(id, 4, "入库失败：" + ex.getMessage());
                } finally {
                    // Runs after success or failure, so a finished record never stays claimed.
                    redisTemplate.opsForHash().delete("JOB_REDIS_ASSIGN_WEB", id);
                }
            }
        }
    }
}
