package com.garralin.landteam.landcloud.service.job;

import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.service.task.scheduled.CustomtaskJobScheduled;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.service.pub.MDeviceTrackService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Runs the device track job rows (type 35) that saveUploadReport queues: the uploaded location
 * file is read into tb_device_track_upload and the row marked done, or failed when its file is
 * gone; the rows are taken as CustomtaskJobScheduled takes its own.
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
        CustomtaskJobScheduled.run(taskRecordService, redisTemplate, JobConstants.JOB_TYPE_DEVICE_TRACK_UPDATE, record -> {
            if (deviceTrackService.readLocFile(record)) {
                taskRecordService.state2Success(record.getId());
            } else {
                taskRecordService.state2FailAndRemarkError(record.getId(), "轨迹文件不存在");
            }
        });
    }
}
