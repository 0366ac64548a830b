/*
 * Declares processing of a map record and reading a named database for a task id and a tbIds
 * string. Rows are then saved to tables, along with base task, area, GIS and photo lists.
 */
package com.garralin.landteam.landcloud.subcentertask.service;

import java.util.List;
import java.util.Map;

public interface ReceiveTaskDbService {

    void analysisRecordAndSaveData(Map<String, Object> record) throws Exception;

    /**
     * Unlike the clue variant, this also receives tbIds, so the read can be limited to those ids.
     */
    void readDbDataAndSave(String taskId, String dbName, String tbIds) throws Exception;

    /**
     * Differs from the other services' saveDataToPg by two extra String arguments, qsdwdm and
     * taskId, passed with the row lists.
     */
    void saveDataToPg(String tableName, List<Map<String,Object>> taskInfoList, Map<String,Integer> columnTypeMap, List<String> customFieldList, List<String> tbFieldCodeList,String qsdwdm,String taskId);

    void InsertBaseInfoPg(String taskId, String jobIds, List<Map<String,Object>> taskInfoList, List<Map<String,Object>> areaInfoList, List<Map<String,Object>> gisInfoList, List<Map<String,Object>> photoInfoList);
}
