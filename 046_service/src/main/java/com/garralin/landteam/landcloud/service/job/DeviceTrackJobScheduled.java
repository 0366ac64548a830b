package com.garralin.landteam.landcloud.service.job;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.service.pub.MDeviceTrackService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Runs the device track job rows (type 35) that saveUploadReport queues: the uploaded location
 * file is read into tb_device_track_upload and the row marked done, or failed when its file is
 * gone. A row is taken by one run at a time through the JOB_WEB_ID hash of Redis.
 */
@Configuration
@ConditionalOnProperty(prefix = "scheduleTask.ScheduledDeviceTrackJob", name = { "enable" }, havingValue = "true")
public class DeviceTrackJobScheduled {

    @Autowired
    TaskRecordService taskRecordService;

    @Autowired
    MDeviceTrackService deviceTrackService;

    @Autowired
    RedisTemplate<String, String> redisTemplate;

    @Scheduled(cron = "${scheduleTask.ScheduledDeviceTrackJob.cron:0/30 * * * * ?}")
    public void configureTasks() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<TaskRecord> records = taskRecordService.findByTypeAndState(JobConstants.JOB_TYPE_DEVICE_TRACK_UPDATE, JobConstants.JOB_STATE_CREATE);
        for (TaskRecord record : records) {
            Boolean notExist = redisTemplate.opsForHash().putIfAbsent(JobConstants.JOB_REDIS_WEB, record.getId(), df.format(new Date()));
            if (Boolean.TRUE.equals(notExist)) {
                try {
                    if (deviceTrackService.readLocFile(record)) {
                        taskRecordService.state2Success(record.getId());
                    } else {
                        taskRecordService.state2FailAndRemarkError(record.getId(), "轨迹文件不存在");
                    }
                } catch (Exception ex) {
                    taskRecordService.state2FailAndRemarkError(record.getId(), ex.getMessage());
                } finally {
                    redisTemplate.opsForHash().delete(JobConstants.JOB_REDIS_WEB, record.getId());
                }
            }
        }
    }
}
