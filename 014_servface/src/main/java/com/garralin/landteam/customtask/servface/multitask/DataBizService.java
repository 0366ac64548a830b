/*
 * Declares generic data access where the table is named by a String argument. It covers raw SQL
 * queries and execution, full and paged reads, id lookups, counts, inserts, updates and deletes
 * that return int results, and helpers that turn a JSONObject plus TbtskFields into update text or
 * field types. Rows travel as untyped Map instances in both directions.
 */
package com.garralin.landteam.customtask.servface.multitask;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.task.entity.TbtskFields;

import java.util.List;
import java.util.Map;

public interface DataBizService {
    /**
     * Rows come back as raw Map objects, so callers must cast each value themselves.
     */
    List<Map> queryDataBySql(String sql);

    void excuteSql(String sql);

    List<Map> queryAllData(String tableName, List<String> fields, String recordStatusField);

    /**
     * The two overloads below this line take an offset. The third overload takes pageNo and a
     * constraint string instead, so an offset passed to it would be read as a page number.
     */
    List<Map> queryPageData(String tableName, String recordStatusField, int offset, int pageSize, String orderBy);

    List<Map> queryPageData(String tableName, List<String> fields, int offset, int pageSize, String orderBy);

    /**
     * Unlike the overloads above, fields arrive here as one String rather than a List.
     */
    List<Map> queryPageData(String tableName, String fields, String constraint, int pageNo, int pageSize, String orderBy);

    Map selectByID(String tableName, String id, String idField);

    Map selectFieldByID(String tableName, List<String> fields, String id, String idField);

    List<Map> selectFieldByIds(String tableName, List<String> fields, String idField, List<String> ids);

    int getCount(String tableName, String cond);

    int getAssignCountDistinctDataId(String tableName, String cond);

    /**
     * Every insert takes the id column name separately from the data map, and it returns an int.
     */
    int insertData(String tableName, Map<String, Object> info, String idField);

    int insertDataByTimeStamp(String tableName, Map<String, Object> info, String idField);

    int insertDatasBatch(String tableName, List<Map<String, Object>> data, String idField);

    int insertDatasBatchByTimeStamp(String tableName, List<Map<String, Object>> data, String idField);

    int updateDataById(String tableName, String objectId, Map<String, Object> data);

    int updateData(String tableName, Map<String, Object> data, String whereSql);

    /**
     * The first argument is named source here, where the other writers take a tableName.
     */
    int updateDataBatch(String source, List<Map<String, Object>> dataList);

    int delete(String tableName, String idField, String idValue);

    int deleteByCond(String tableName, String cond);

    int updateBySql(String tableName, String geoInfoField, String fieldList);

    /**
     * The parameter is an objectid, not a table name, even though the result answers whether a
     * table name exists.
     */
    boolean isExistTableName(String objectid);

    /**
     * Returns a String rather than a row count. excuteSql is the method that accepts a SQL string
     * to run.
     */
    String updateTbInfoSQL(String string, JSONObject jsonObject, String id, List<TbtskFields> fields);

    String updateTbInfoSQLNew(String txTableName, JSONObject jsonObject, String id, List<TbtskFields> fields);

    /**
     * 返回字段类型
     * @param txTableName
     * @param fields
     * @return
     * */
    String getFieldType(String txTableName, List<TbtskFields> fields);
}
