/*
 * Declares processing of a map record, reading data for a task id from a named database, and
 * saving row maps into named tables.
 */
package com.garralin.landteam.landcloud.subcentertask.service;

import java.util.List;
import java.util.Map;

public interface ReceiveClueDbService {
    void analysisRecordAndSaveData(Map<String, Object> record) throws Exception;

    void readDbDataAndSave(String taskId, String dbName) throws Exception;

    void saveDataToPg(String tableName, List<Map<String,Object>> taskInfoList, Map<String,Integer> columnTypeMap, List<String> customFieldList, List<String> tbFieldCodeList);

    /**
     * Unlike the task and data-collection variants, this takes no task id, id list or photo rows,
     * only the task, area and GIS row lists.
     */
    void InsertBaseInfoPg(List<Map<String,Object>> taskInfoList, List<Map<String,Object>> areaInfoList, List<Map<String,Object>> gisInfoList);
}
