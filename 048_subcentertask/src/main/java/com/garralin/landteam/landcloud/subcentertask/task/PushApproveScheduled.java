/*
 * Polls, on each cron tick, push rows with the approval push code that are still at push_state 0,
 * and hands each to analysisRecordAndSearchData under a claim in the Redis hash
 * JOB_REDIS_ASSIGN_WEB. Only failures write a status here: finishPushRecord stores state 3, the
 * end time, and "推送失败：" followed by the exception message. The hash field is removed whether the
 * call succeeds or fails.
 */
package com.garralin.landteam.landcloud.subcentertask.task;

import com.garralin.landteam.landcloud.subcentertask.service.PushApproveDbService;
import com.garralin.landteam.landcloud.subcentertask.service.ScRecordService;

import java.sql.Timestamp;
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

@Configuration
@ConditionalOnProperty(prefix = "scheduleTask.ScheduledPushApprove", name = { "enable" }, havingValue = "true")
public class PushApproveScheduled {

    @Autowired
    PushApproveDbService pushApproveDbService;

    @Autowired
    RedisTemplate<String,String> redisTemplate;

    @Autowired
    ScRecordService scRecordService;

    @Scheduled(cron = "${scheduleTask.ScheduledPushApprove.cron:0/30 * * * * ?}")
    private void configureTasks() throws Exception {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Map<String, Object>> records = scRecordService.findUnPushApprove();

        for (Map<String,Object> record: records) {
            // The id comes from the row map's "id" column; a null id throws and ends the tick's
            // loop.
            String id = record.get("id").toString();
            //加锁
            Boolean notExist = redisTemplate.opsForHash().putIfAbsent("JOB_REDIS_ASSIGN_WEB",id,df.format(new Date()));
            // Unlike the receive schedulers, nothing marks the row as running before processing,
            // so its state stays 0 during the call.
            if (notExist) {
                try{
                    //处理记录
                    pushApproveDbService.analysisRecordAndSearchData(record);
                }catch (Exception ex){
                    //修改状态-失败
                    scRecordService.finishPushRecord(id,new Timestamp(System.currentTimeMillis()),"推送失败：" + ex.getMessage(),3);
                }finally {
                    //释放锁
                    redisTemplate.opsForHash().delete("JOB_REDIS_ASSIGN_WEB",id);
                }
            }
        }
    }
}
