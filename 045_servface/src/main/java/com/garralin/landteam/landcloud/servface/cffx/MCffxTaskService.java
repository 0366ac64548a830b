/*
 * Declares the work on CffxTask records: setup from a TaskRecord, start, progress polling, logging
 * and listing by status. The CffxDetailConfig that cffx takes is the same type getDetailConfig
 * builds from a CffxConfig, and getConfig returns that CffxConfig.
 */
package com.garralin.landteam.landcloud.servface.cffx;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.model.cffx.dto.CffxConfig;
import com.garralin.landteam.landcloud.model.cffx.dto.CffxDetailConfig;
import com.garralin.landteam.landcloud.model.cffx.dto.CffxDetailInfo;
import com.garralin.landteam.landcloud.model.cffx.entity.CffxTask;

import java.util.List;
import java.util.Map;

public interface MCffxTaskService
{
    CffxConfig getConfig();

    CffxDetailConfig getDetailConfig(CffxConfig config, String configBelong);

    void createCffxTask(TaskRecord record);

    void startCffxTask(CffxTask task);

    void progressQuery(CffxTask task);

    void writeCfLog(CffxTask cgjcyjTask);

    List<CffxTask> list(Integer status);

    /**
     * detailConfig has the type getDetailConfig returns, and tskTaskBiz and yhid are passed beside
     * the raw params map.
     */
    CffxDetailInfo cffx(Map<String, Object> params, CffxDetailConfig detailConfig, TskTaskBiz tskTaskBiz, String yhid);
}
