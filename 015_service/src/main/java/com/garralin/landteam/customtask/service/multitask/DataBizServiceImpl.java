/*
 * Implements DataBizService on Spring's JdbcTemplate. Table, column and clause text is joined into
 * the SQL as given, while insertData, updateData and delete bind row values as ? parameters. Reads
 * return JdbcTemplate's column-to-value maps cast to the interface's raw Map lists, and writes
 * return affected row counts. WKT strings pass through st_geomfromtext with SRID 4490, applied to
 * the idField column on insert and to f_shape on update.
 */
package com.garralin.landteam.customtask.service.multitask;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import java.util.List;
import java.util.Map;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Rows of the task tables (named by tbtsk_objectinfo.f_tablename), read and written through
 * JdbcTemplate: values go in as parameters, table, field and where-clause text as the callers give it.
 */
@Service
public class DataBizServiceImpl implements DataBizService {

    /** The spatial reference of the task tables' f_shape (CGCS2000). */
    private static final int SRID = 4490;

    /**
     * The class keeps no state beyond this injected template.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Doubles each single quote to make a SQL literal, so ab'c becomes 'ab''c', and null becomes
     * the bare keyword null. updateDataById is its only caller.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "null" : "'" + value.replace("'", "''") + "'";
    }

    /**
     * Runs the caller's SQL unchanged with nothing bound, and returns one map per row keyed by
     * column label.
     */
    @Override
    public List<Map> queryDataBySql(String sql) {
        return (List) jdbcTemplate.queryForList(sql);
    }

    @Override
    public void excuteSql(String sql) {
        jdbcTemplate.execute(sql);
    }

    /**
     * When recordStatusField is non-blank it is pasted whole after where. For example, fields
     * [f_id, f_name], table t and f_status=1 give select f_id,f_name from t where f_status=1.
     */
    @Override
    public List<Map> queryAllData(String tableName, List<String> fields, String recordStatusField) {
        String sql = "select " + String.join(",", fields) + " from " + tableName
                + (StringUtils.isNotBlank(recordStatusField) ? " where " + recordStatusField : "");
        return (List) jdbcTemplate.queryForList(sql);
    }

    @Override
    public List<Map> queryPageData(String tableName, String recordStatusField, int offset, int pageSize, String orderBy) {
        throw new UnsupportedOperationException("queryPageData");
    }

    /**
     * With rows 20, page 3 gives limit 20 offset 40 and page 1 gives offset 0. Page 0 gives offset
     * -20, which PostgreSQL rejects.
     */
    @Override
    public List<Map> queryPageData(String tableName, List<String> fields, int rows, int page, String orderBy) {
        // as its caller passes them: the page size, the page number from 1, and the condition with its order
        String sql = "select " + String.join(",", fields) + " from " + tableName + " where " + orderBy
                + " limit " + rows + " offset " + (page - 1) * rows;
        return (List) jdbcTemplate.queryForList(sql);
    }

    @Override
    public List<Map> queryPageData(String tableName, String fields, String constraint, int pageNo, int pageSize, String orderBy) {
        throw new UnsupportedOperationException("queryPageData");
    }

    /**
     * Returns every column through "*", or null when no row matches.
     */
    @Override
    public Map selectByID(String tableName, String id, String idField) {
        // its caller passes the arguments as selectFieldByID's do
        return selectFieldByID(tableName, Collections.singletonList("*"), id, idField);
    }

    @Override
    public Map selectFieldByID(String tableName, List<String> fields, String id, String idField) {
        // Its callers pass the id column first and then the id as a quoted SQL literal.
        List<Map<String, Object>> rows = jdbcTemplate.queryForList("select " + String.join(",", fields) + " from " + tableName + " where " + id + " = " + idField);
        // Only the first of several matching rows is kept, and no match gives null rather than an
        // empty map.
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List<Map> selectFieldByIds(String tableName, List<String> fields, String idField, List<String> ids) {
        // Returning early also avoids building the invalid clause in ().
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        // Each id gets its own ?, so three ids give in (?,?,?) and the ids are bound rather than
        // quoted.
        String marks = String.join(",", Collections.nCopies(ids.size(), "?"));
        return (List) jdbcTemplate.queryForList("select " + String.join(",", fields) + " from " + tableName + " where " + idField + " in (" + marks + ")", ids.toArray());
    }

    @Override
    public int getCount(String tableName, String cond) {
        // count(1) always yields one row, so queryForObject does not throw on an empty table.
        Integer count = jdbcTemplate.queryForObject("select count(1) from " + tableName + (StringUtils.isNotBlank(cond) ? " where " + cond : ""), Integer.class);
        return count == null ? 0 : count;
    }

    @Override
    public int getAssignCountDistinctDataId(String tableName, String cond) {
        throw new UnsupportedOperationException("getAssignCountDistinctDataId");
    }

    /**
     * For example, info {f_id: "a", f_shape: "POINT(1 2)"} with idField f_shape builds insert into
     * t (f_id,f_shape) values (?,st_geomfromtext(?, 4490)). Column order follows the map's
     * iteration order, and filling columns, marks and args in one pass keeps them aligned.
     */
    @Override
    public int insertData(String tableName, Map<String, Object> info, String idField) {
        // idField names the geometry column: its WKT value goes in through st_geomfromtext.
        List<String> columns = new ArrayList<>();
        List<String> marks = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (Map.Entry<String, Object> entry : info.entrySet()) {
            columns.add(entry.getKey());
            // The match ignores case, so a key written F_SHAPE still gets the geometry wrapper.
            marks.add(entry.getKey().equalsIgnoreCase(idField) ? "st_geomfromtext(?, " + SRID + ")" : "?");
            args.add(entry.getValue());
        }
        return jdbcTemplate.update("insert into " + tableName + " (" + String.join(",", columns) + ") values (" + String.join(",", marks) + ")", args.toArray());
    }

    @Override
    public int insertDataByTimeStamp(String tableName, Map<String, Object> info, String idField) {
        throw new UnsupportedOperationException("insertDataByTimeStamp");
    }

    /**
     * Issues one insert statement per map and sums the row counts. A failure partway leaves the
     * earlier rows in place unless the caller's transaction rolls them back.
     */
    @Override
    public int insertDatasBatch(String tableName, List<Map<String, Object>> data, String idField) {
        int count = 0;
        for (Map<String, Object> info : data) {
            count += insertData(tableName, info, idField);
        }
        return count;
    }

    @Override
    public int insertDatasBatchByTimeStamp(String tableName, List<Map<String, Object>> data, String idField) {
        throw new UnsupportedOperationException("insertDatasBatchByTimeStamp");
    }

    /**
     * Keys on f_id through sqlLiteral, so x'1 gives f_id = 'x''1'. A null id gives f_id = null,
     * which matches no row.
     */
    @Override
    public int updateDataById(String tableName, String objectId, Map<String, Object> data) {
        return updateData(tableName, data, "f_id = " + sqlLiteral(objectId));
    }

    @Override
    public int updateData(String tableName, Map<String, Object> data, String whereSql) {
        // Returns 0 without querying, because an empty set clause would be invalid SQL.
        if (data == null || data.isEmpty()) {
            return 0;
        }
        List<String> sets = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            // Only a String f_shape value is wrapped, and any other value, null included, is bound
            // plainly. For example, {f_name: "a", f_shape: "POINT(1 2)"} gives set f_name =
            // ?,f_shape = st_geomfromtext(?, 4490).
            sets.add(entry.getKey() + ("f_shape".equalsIgnoreCase(entry.getKey()) && entry.getValue() instanceof String ? " = st_geomfromtext(?, " + SRID + ")" : " = ?"));
            args.add(entry.getValue());
        }
        // A blank whereSql drops the where clause, so every row in the table is updated.
        return jdbcTemplate.update("update " + tableName + " set " + String.join(",", sets) + (StringUtils.isNotBlank(whereSql) ? " where " + whereSql : ""), args.toArray());
    }

    @Override
    public int updateDataBatch(String source, List<Map<String, Object>> dataList) {
        throw new UnsupportedOperationException("updateDataBatch");
    }

    @Override
    public int delete(String tableName, String idField, String idValue) {
        // idField is pasted in as the column name, while idValue is bound as a parameter.
        return jdbcTemplate.update("delete from " + tableName + " where " + idField + " = ?", idValue);
    }

    @Override
    public int deleteByCond(String tableName, String cond) {
        // A blank cond drops the where clause, so every row is deleted.
        return jdbcTemplate.update("delete from " + tableName + (StringUtils.isNotBlank(cond) ? " where " + cond : ""));
    }

    @Override
    public int updateBySql(String tableName, String geoInfoField, String fieldList) {
        // geoInfoField is the set clause and fieldList the where clause, as SQL text.
        return jdbcTemplate.update("update " + tableName + " set " + geoInfoField + (StringUtils.isNotBlank(fieldList) ? " where " + fieldList : ""));
    }

    /**
     * Splits the name at the first dot into schema and table and lowercases both. For example,
     * Biz.TB_A checks table tb_a in schema biz, while tb_a alone matches in any schema.
     */
    @Override
    public boolean isExistTableName(String objectid) {
        if (StringUtils.isBlank(objectid)) {
            return false;
        }
        String schema = objectid.contains(".") ? objectid.substring(0, objectid.indexOf('.')).toLowerCase() : null;
        String table = objectid.contains(".") ? objectid.substring(objectid.indexOf('.') + 1) : objectid;
        // The cast gives the null schema parameter a type that PostgreSQL can resolve.
        Integer count = jdbcTemplate.queryForObject("select count(1) from information_schema.tables where table_name = ? and (cast(? as varchar) is null or table_schema = ?)", Integer.class, table.toLowerCase(), schema, schema);
        return count != null && count > 0;
    }

    @Override
    public String updateTbInfoSQL(String string, JSONObject jsonObject, String id, List<TbtskFields> fields) {
        throw new UnsupportedOperationException("updateTbInfoSQL");
    }

    @Override
    public String updateTbInfoSQLNew(String txTableName, JSONObject jsonObject, String id, List<TbtskFields> fields) {
        throw new UnsupportedOperationException("updateTbInfoSQLNew");
    }

    @Override
    public String getFieldType(String txTableName, List<TbtskFields> fields) {
        throw new UnsupportedOperationException("getFieldType");
    }

}
