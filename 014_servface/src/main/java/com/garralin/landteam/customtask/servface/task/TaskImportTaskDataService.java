/*
 * Import and share operations on a TaskRecord, plus log writers. Each log writer takes a record
 * id, a Map of TskUploadLogDTO keyed by String, and the TskTaskBiz.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.task.dto.TskUploadErrorLogDTO;
import com.garralin.landteam.customtask.task.dto.TskUploadLogDTO;
import com.garralin.landteam.customtask.task.entity.TbtskDataLog;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;

import java.util.Map;

public interface TaskImportTaskDataService {
    void dataImport(TaskRecord taskRecord);

    void gstDataImport(TaskRecord taskRecord);

    /**
     * This overload carries an error DTO; the three-argument form below omits it.
     */
    void createLog(Long id, Map<String, TskUploadLogDTO> logMap, TskUploadErrorLogDTO error, TskTaskBiz taskBb);

    /**
     * Also receives an existing TbtskDataLog, the only log variant that does.
     */
    void createOrUpdateLog(TbtskDataLog log, Long id, Map<String, TskUploadLogDTO> logMap, TskUploadErrorLogDTO error, TskTaskBiz taskBb);

    void createLog(Long id, Map<String, TskUploadLogDTO> logMap, TskTaskBiz taskBb);

    /**
     * Adds userId and roleId to the three-argument form.
     */
    void createGstLog(Long id, Map<String, TskUploadLogDTO> logMap, TskTaskBiz taskBb, String userId, String roleId);

    void dataShare(TaskRecord taskRecord);
}
