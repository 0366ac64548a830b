/*
 * Declares operations that take a parameter map, or a task id plus a database name, and write row
 * maps into named tables. Column types come as an Integer per column name, and field codes come as
 * string lists. Separate methods handle media rows and the combined task, area, GIS and photo
 * lists.
 */
package com.garralin.landteam.landcloud.subcentertask.service;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

public interface DataCollectionTaskService {
    void analysisRecordAndSaveData(Map<String,Object> params) throws Exception;

    void readDbDataAndSave(String taskId, String dbName) throws Exception;

    void saveDataToPg(String tableName, List<Map<String,Object>> taskInfoList, Map<String,Integer> columnTypeMap, List<String> customFieldList, List<String> tbFieldCodeList);

    void InsertBaseInfoPg(String taskId, String tbIds, List<Map<String,Object>> taskInfoList, List<Map<String,Object>> areaInfoList, List<Map<String,Object>> gisInfoList, List<Map<String,Object>> photoInfoList);

    void saveMediaDataToPg(String tableName, List<Map<String,Object>> taskInfoList, Map<String,Integer> columnTypeMap, List<String> tbFieldCodeList);

    /**
     * The caller supplies an already created Statement, so reads go through the caller's
     * connection. SQL failures surface as SQLException.
     */
    void saveApproveData(Statement sourceStmt,List<String> tbIds,String packageName) throws SQLException;
}
