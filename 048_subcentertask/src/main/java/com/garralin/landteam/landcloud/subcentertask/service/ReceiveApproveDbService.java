/*
 * Declares processing of a map record plus two lower-level steps. One writes data content and
 * package text through a caller-supplied Statement. The other saves row maps, typed by a
 * column-type map, into a named table.
 */
package com.garralin.landteam.landcloud.subcentertask.service;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

public interface ReceiveApproveDbService {

    void analysisRecordAndSaveData(Map<String, Object> record) throws Exception;

    void saveApproveData(Statement targetStmt,String dataContent,String dataPackages) throws SQLException;

    void saveDataToPg(String tableName, List<Map<String,Object>> taskInfoList, Map<String,Integer> columnTypeMap, List<String> customFieldList, List<String> tbFieldCodeList);
}
