/*
 * Polls, on each cron tick, receive records of code CLUE_PUSH_CODE whose state is below 2, and
 * saves each through receiveClueDbService.analysisRecordAndSaveData. The Redis hash
 * JOB_REDIS_ASSIGN_WEB serves as the lock, with one field per record id holding the claim time,
 * and putIfAbsent decides which run owns a record. The owning run sets state 2, then state 3 with
 * "入库完成" or state 4 with the failure text, and the field is removed at the end.
 */
package com.garralin.landteam.landcloud.subcentertask.task;

import com.garralin.landteam.landcloud.subcentertask.service.ReceiveClueDbService;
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
@ConditionalOnProperty(prefix = "scheduleTask.ScheduledReceiveClueCity", name = { "enable" }, havingValue = "true")
public class ReceiveClueScheduled {

    @Autowired
    ReceiveClueDbService receiveClueDbService;

    @Autowired
    RedisTemplate<String,String> redisTemplate;

    @Autowired
    ScRecordService scRecordService;

    @Scheduled(cron = "${scheduleTask.ScheduledReceiveClueCity.cron:0/30 * * * * ?}")
    private void configureTasks() throws Exception {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        List<Map<String, Object>> records = scRecordService.findUnDoReceiveTaskRecord(ConstantUtils.CLUE_PUSH_CODE);
        for (Map<String,Object> record: records) {
            // A row whose id column is null throws here; the exception leaves the method and ends
            // the tick's loop.
            String id = record.get("id").toString();
            //加锁
            Boolean notExist = redisTemplate.opsForHash().putIfAbsent("JOB_REDIS_ASSIGN_WEB",id,df.format(new Date()));
            // A false result means the id is already held, so this tick skips it without touching
            // its state.
            if (notExist) {
                //修改状态-运行中
                try{
                    scRecordService.updateReceiveRecordState(2,id);
                }catch (Exception ex){
                    //释放锁
                    redisTemplate.opsForHash().delete("JOB_REDIS_ASSIGN_WEB",id);
                    continue;
                }
                // The finish call in the catch runs before finally, so the lock field is still
                // removed even if that write throws.
                try{
                    //处理记录
                    receiveClueDbService.analysisRecordAndSaveData(record);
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
