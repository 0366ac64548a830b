package com.garralin.landteam.landcloud.service.job;

import com.garralin.landteam.landcloud.model.cffx.enm.CffxStateEnum;
import com.garralin.landteam.landcloud.model.cffx.entity.CffxTask;
import com.garralin.landteam.landcloud.servface.cffx.MCffxTaskService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.function.Consumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Runs the cffx (duplicate analysis) tasks that createCffxTask makes: created tasks are started on
 * the analysis service, running ones polled, and the log of finished or failed ones written (which
 * settles their import record).
 */
@Configuration
@ConditionalOnProperty(prefix = "scheduleTask.ScheduledCffxTask", name = { "enable" }, havingValue = "true")
public class CffxTaskScheduled {

    private final GiLoger logger = GwLoger.getLoger(CffxTaskScheduled.class);

    @Autowired
    MCffxTaskService cffxTaskService;

    @Scheduled(cron = "${scheduleTask.ScheduledCffxTask.cron:0/30 * * * * ?}")
    public void configureTasks() {
        run(CffxStateEnum.create, cffxTaskService::startCffxTask);
        run(CffxStateEnum.runing, cffxTaskService::progressQuery);
        run(CffxStateEnum.success, cffxTaskService::writeCfLog);
        run(CffxStateEnum.error, cffxTaskService::writeCfLog);
    }

    private void run(CffxStateEnum state, Consumer<CffxTask> step) {
        for (CffxTask task : cffxTaskService.list(state.getCode())) {
            try {
                step.accept(task);
            } catch (Exception ex) {
                logger.error("重复分析任务:" + task.getId() + "执行异常", ex);
            }
        }
    }
}
