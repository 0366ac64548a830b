/*
 * Polls, on each cron tick, receive records of code TASK_HAND_IN_CODE whose state is below 2, and
 * loads each into the database through analysisRecordAndSaveData. A record is claimed by adding
 * its id as a field of the Redis hash JOB_REDIS_ASSIGN_WEB, with the claim time as its value;
 * putIfAbsent lets only the first caller add it. A claimed record goes to state 2, then to 3 with
 * "入库完成" on success or to 4 with the exception text on failure, and the field is removed
 * afterwards.
 */
package com.garralin.landteam.landcloud.subcentertask.task;

import com.garralin.landteam.landcloud.subcentertask.service.DataCollectionTaskService;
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

@Configuration
@ConditionalOnProperty(prefix = "scheduleTask.ScheduledDataCollectionTask", name = { "enable" }, havingValue = "true")
public class DataCollectionTaskScheduled {

    @Autowired
    DataCollectionTaskService dataCollectionTaskService;

    @Autowired
    RedisTemplate<String,String> redisTemplate;

    @Autowired
    ScRecordService scRecordService;

    // Runs every 30 seconds unless the property overrides the cron; the bean exists only when the
    // enable property is "true".
    @Scheduled(cron = "${scheduleTask.ScheduledDataCollectionTask.cron:0/30 * * * * ?}")
    private void configureTasks() throws Exception {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        List<Map<String, Object>> records = scRecordService.findUnDoReceiveTaskRecord(ConstantUtils.TASK_HAND_IN_CODE);
        for (Map<String,Object> record: records) {
            // A row whose id is null throws here and ends this tick's loop.
            String id = record.get("id").toString();
            //加锁
            Boolean notExist = redisTemplate.opsForHash().putIfAbsent("JOB_REDIS_ASSIGN_WEB",id,df.format(new Date()));
            // False means another run holds the field. The record is skipped this tick and read
            // again later, as long as its state stays below 2.
            if (notExist) {
                //修改状态-运行中
                try{
                    scRecordService.updateReceiveRecordState(2,id);
                }catch (Exception ex){
                    //释放锁
                    redisTemplate.opsForHash().delete("JOB_REDIS_ASSIGN_WEB",id);
                    // If state 2 cannot be written, the lock is dropped and the record is left
                    // untouched for a later tick.
                    continue;
                }
                try{
                    //处理记录
                    dataCollectionTaskService.analysisRecordAndSaveData(record);
                    //修改状态-成功
                    scRecordService.finishReceiveRecord(id, 3,"入库完成");
                }catch (Exception ex){
                    //修改状态-失败
                    scRecordService.finishReceiveRecord(id, 4, "入库失败：" + ex.getMessage());
                }finally {
                    //释放锁
                    redisTemplate.opsForHash().delete("JOB_REDIS_ASSIGN_WEB",id);
                }
            }
        }
    }
}
