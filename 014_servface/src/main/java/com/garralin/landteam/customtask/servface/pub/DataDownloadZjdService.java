/*
 * Declares zjd downloads: a batch entry keyed by uuid, task and user that returns a
 * DataDownloadRecord, a download into a save path for an existing record, and an export of table
 * rows with field definitions. Each of these may throw Exception.
 */
package com.garralin.landteam.customtask.servface.pub;

import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.task.entity.TbtskFields;

import java.util.List;
import java.util.Map;

public interface DataDownloadZjdService {
    DataDownloadRecord downloadZjdDataBatch(String uuid, String taskId, Long userId, boolean exportTB,Integer plate) throws Exception;

    void doDownloadData(String savePath, String taskId, Long userId,
                        DataDownloadRecord dataDownloadRecord,Integer plate) throws Exception;

    void exportData(String savePath, String taskId, List<Map> tables, List<TbtskFields> ktdFields) throws Exception;

}
