/*
 * Active only when scheduleTask.ScheduledCloudCalculation.enable is true. Each tick fetches the
 * unfinished cloud calculation tasks and hands them one by one to updateTaskResult.
 */
package com.garralin.landteam.landcloud.service.job;

import com.garralin.landteam.landcloud.model.atlas.entity.CloudCalculationTask;
import com.garralin.landteam.landcloud.service.customtask.atlas.service.CloudCalculationTaskService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Polls the started cloud calculation tasks on the atlas service and takes the results of the
 * finished ones (updateTaskResult).
 */
@Configuration
@ConditionalOnProperty(prefix = "scheduleTask.ScheduledCloudCalculation", name = { "enable" }, havingValue = "true")
public class CloudCalculationScheduled {

    private final GiLoger logger = GwLoger.getLoger(CloudCalculationScheduled.class);

    @Autowired
    CloudCalculationTaskService cloudCalculationTaskService;

    // By default this fires every 30 seconds, from second 0 of each minute; the property can
    // replace the cron.
    @Scheduled(cron = "${scheduleTask.ScheduledCloudCalculation.cron:0/30 * * * * ?}")
    public void configureTasks() {
        for (CloudCalculationTask task : cloudCalculationTaskService.queryUnfinishedTask()) {
            // Each task has its own try, so a failure is logged with that task's id and the
            // remaining tasks still run.
            try {
                cloudCalculationTaskService.updateTaskResult(task);
            } catch (Exception ex) {
                logger.error("云计算任务:" + task.getId() + "查询结果异常", ex);
            }
        }
    }
}
