/*
 * Builds and runs PostgreSQL/PostGIS statements through a caller-supplied JdbcTemplate. Values are
 * bound as JDBC parameters, while table names, column names and filter text are spliced into the
 * SQL as given. Columns listed in shapeFields are geometry: they are read back with ST_AsEWKT and
 * written with ST_GeomFromText at SRID 4490 after an optional SRID=4490; prefix is stripped.
 * queryExistingRecords uses partitionList to cut ids into batches, and every method is static with
 * no shared state.
 */
package com.garralin.landteam.landcloud.subcenter.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.JdbcTemplate;

public class PgDbUtils {
    /**
     * 判断PostgreSQL数据库中表是否存在
     * @param tableName
     * @param jdbcTemplate
     * @return
     */
    public static boolean tableExistsInPg(String tableName, JdbcTemplate jdbcTemplate) {
        // Only the public schema is searched, and table_name is matched as exact text, so a table
        // created with an unquoted name must be passed in lowercase.
        String sql = "SELECT EXISTS (SELECT 1 FROM information_schema.tables WHERE table_schema = 'public' AND table_name = ?)";
        // 使用 EXISTS 函数来检查表是否存在
        // 查询表是否存在
        return jdbcTemplate.queryForObject(sql, new Object[]{tableName}, Boolean.class);
    }

    /**
     * 生成Select SQL语句的通用查询方法
     * @param tableName 表名
     * @param asname 表别名
     * @param fieldValues 字段列表
     * @param shapeFields 几何字段列表
     * @param filterConditions 过滤条件，不含WHERE关键字
     * @return 拼接的SQL语句
     */
    public static String generateSelectSql(String tableName,String asname, List<String> fieldValues, List<String> shapeFields,String filterConditions) {
        // Example: fields [id, shape] with shape a geometry field, table t, asname " a" and filter
        // id=1 give SELECT id, ST_AsEWKT(shape) as shape FROM t a WHERE id=1. asname is appended
        // with no space, so it must start with one or be empty; a null asname is appended as the
        // text null.
        StringBuilder sql = new StringBuilder("SELECT ");

        // 如果字段列表为空，则查询所有字段
        if (fieldValues.isEmpty()) {
            sql.append("*");
        }else{
            // 处理字段列表
            for (String fieldName : fieldValues) {
                if(shapeFields.contains(fieldName)){
                    // ST_AsEWKT returns the geometry as text with its SRID prefix, and the alias
                    // keeps the original column name in the result row.
                    sql.append("ST_AsEWKT("+fieldName+") as "+fieldName).append(", ");
                }else{
                    sql.append(fieldName).append(", ");
                }
            }
            // Drops the trailing ", " left by the loop; the field list is non-empty here, so there
            // is one to remove.
            sql.setLength(sql.length() - 2); // 移除最后一个逗号和空格
        }

        // 添加表名
        sql.append(" FROM ").append(tableName).append(asname);

        // 如果存在过滤条件，则添加到SQL语句中
        if (filterConditions != null && !filterConditions.isEmpty()) {
            sql.append(" WHERE ").append(filterConditions);
        }

        return sql.toString();
    }

    /**
     * 向 PostgreSQL 数据库插入数据。
     *
     * @param tableName    表名
     * @param fieldValues  Map<字段名,字段值>
     * @param shapeFields 几何字段列表
     * @param jdbcTemplate Spring JdbcTemplate 对象
     */
    public static void insertDataIntoPg(String tableName, Map<String,Object> fieldValues,
                                        List<String> shapeFields, JdbcTemplate jdbcTemplate) {
        // Columns and placeholders are built in the same pass, so valLs holds the parameters in
        // placeholder order. Entries with null values are left out of the statement entirely.
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(tableName).append(" (");
        StringBuilder values = new StringBuilder("VALUES (");
        List<Object> valLs=new ArrayList<>();
        // 构建插入的字段和值
        for (Map.Entry<String, Object> entry : fieldValues.entrySet()) {
            if(entry.getValue()!=null){
                sql.append(entry.getKey()).append(", ");
                if(shapeFields.contains(entry.getKey())){ //为几何字段
                    String wkt=entry.getValue().toString();
                    // Strips the 10-character SRID=4490; prefix, matched in any case, because the
                    // SRID is passed to ST_GeomFromText separately: SRID=4490;POINT(1 2) becomes
                    // POINT(1 2).
                    if(wkt.toUpperCase().startsWith("SRID=4490;")){
                        wkt=wkt.substring(10);
                    }
                    values.append("ST_GeomFromText(?,4490), ");
                    valLs.add(wkt);
                }else{
                    values.append("?, ");
                    valLs.add(entry.getValue());
                }
            }
        }

        // The map must hold at least one non-null value for the statement to have any columns.
        sql.setLength(sql.length() - 2); // 移除最后一个逗号和空格
        values.setLength(values.length() - 2); // 移除最后一个逗号和空格
        sql.append(") ").append(values).append(")");

        jdbcTemplate.update(sql.toString(), valLs.toArray()); // 执行插入语句
    }

    /**
     * 获取查询结果总数
     * @param tableName 表名
     * @param where 查询条件，不含WHERE关键字
     * @param jdbcTemplate Spring JdbcTemplate 对象
     * @return 查询结果总数
     */
    public static Long dataCountInPg(String tableName,String where,JdbcTemplate jdbcTemplate){
        // The where text follows WHERE as given, so it must be a non-empty condition.
        String sql = "SELECT COUNT(1) FROM " + tableName + " WHERE " + where;
        return jdbcTemplate.queryForObject(sql, Long.class);
    }


    /**
     * update 指定字段 where 指定主键
     * @param primaryKeyValue 主键
     * @param updateFields 要更新的字段列表
     * @param dataMap Map<字段名,字段值>
     * @param tableName 表名
     * @param primaryKeyColumn
     * @param shapeFields 几何字段列表
     * @param jdbcTemplate Spring JdbcTemplate 对象
     */
    public static int updateDataToPg(String primaryKeyValue,List<String> updateFields,Map<String,Object>  dataMap, String tableName,String primaryKeyColumn
            ,List<String> shapeFields,JdbcTemplate jdbcTemplate) {
        // 校验输入参数
        if (StringUtils.isBlank(primaryKeyValue)
                || updateFields.isEmpty() ||dataMap.isEmpty()) {
            // A null or blank key value also lands here; a null list or map throws
            // NullPointerException instead.
            throw new IllegalArgumentException("参数不合法");
        }
        List<Object> params = new ArrayList<>();
        // 构建SQL更新语句
        StringBuilder setClause = new StringBuilder();
        // Only fields in updateFields that are also keys of dataMap are written, in updateFields
        // order. Example: fields [name, shape, memo] with name a, shape SRID=4490;POINT(1 2) and
        // memo null give UPDATE t SET name=?, shape=ST_GeomFromText(?,4490), memo=null WHERE id =
        // ? with parameters a, POINT(1 2) and the key.
        for (String field : updateFields) {
            if (dataMap.containsKey(field)) {
                if(dataMap.get(field)!=null){
                    if(shapeFields.contains(field)){ //为几何字段
                        String wkt=  dataMap.get(field).toString();
                        if(wkt.toUpperCase().startsWith("SRID=4490;")){
                            wkt=wkt.substring(10);
                        }
                        setClause.append(field).append("=ST_GeomFromText(?,4490), ");
                        params.add(wkt);
                    }else{
                        setClause.append(field).append("=?, ");
                        params.add(dataMap.get(field));
                    }
                }else{
                    // A null value becomes the SQL literal null with no parameter, so params stays
                    // aligned with the placeholders.
                    setClause.append(field).append("=null, ");
                }
            }
        }
        // 移除多余的逗号和空格
        if (setClause.length() == 0) {
            // 如果没有需要更新的字段，直接返回0
            return 0;
        }
        // Reached only when at least one field was added; this removes the trailing ", ".
        setClause.setLength(setClause.length() - 2);
        // 构建最终的SQL更新语句
        String sql = String.format("UPDATE %s SET %s WHERE %s = ?",
                tableName, setClause.toString(), StringUtils.defaultIfBlank(primaryKeyColumn,"id"));

        // The key is bound last because the WHERE placeholder follows every SET placeholder; a
        // blank primaryKeyColumn falls back to id, and the returned int is the updated row count.
        params.add(primaryKeyValue);
        // 执行更新操作
        return jdbcTemplate.update(sql, params.toArray());
    }

    /**
     *  update 指定字段 where 指定主键
     * @param primaryKeyValue 主键
     * @param primaryKeyColumn
     * @param dataMap Map<字段名,字段值>
     * @param tableName 表名
     * @param shapeFields 几何字段列表
     * @param jdbcTemplate Spring JdbcTemplate 对象
     */
    public static int updateDataToPg(String primaryKeyValue,String primaryKeyColumn,Map<String,Object>  dataMap, String tableName,List<String> shapeFields,JdbcTemplate jdbcTemplate) {
        // 校验输入参数
        if (StringUtils.isBlank(primaryKeyValue)
                ||dataMap.isEmpty()) {
            throw new IllegalArgumentException("参数不合法");
        }
        List<Object> params = new ArrayList<>();
        // 构建SQL更新语句
        StringBuilder setClause = new StringBuilder();
        // Every key of dataMap is written, null values included, in the map's iteration order,
        // using the same geometry and null handling as the list variant.
        for(String field:dataMap.keySet()) {
            if(dataMap.get(field)!=null){
                if(shapeFields.contains(field)){ //为几何字段
                    String wkt=  dataMap.get(field).toString();
                    if(wkt.toUpperCase().startsWith("SRID=4490;")){
                        wkt=wkt.substring(10);
                    }
                    setClause.append(field).append("=ST_GeomFromText(?,4490), ");
                    params.add(wkt);
                }else{
                    setClause.append(field).append("=?, ");
                    params.add(dataMap.get(field));
                }
            }else{
                setClause.append(field).append("=null, ");
            }
        }

        // 移除多余的逗号和空格
        if (setClause.length() == 0) {
            // 如果没有需要更新的字段，直接返回0
            return 0;
        }
        setClause.setLength(setClause.length() - 2);
        // 构建最终的SQL更新语句
        String sql = String.format("UPDATE %s SET %s WHERE %s = ?",
                tableName, setClause.toString(), StringUtils.defaultIfBlank(primaryKeyColumn,"id"));

        // Bound last to match the WHERE placeholder.
        params.add(primaryKeyValue);

        // 执行更新操作
        return jdbcTemplate.update(sql, params.toArray());
    }

    /**
     * 查询给定ID列表在数据库中已存在的记录。
     *
     * @param ids 要检查的ID列表。
     * @param tableName 数据库表名。
     * @param primaryKeyColumn 主键字段名
     * @param jdbcTemplate Spring JDBC模板，用于执行查询。
     * @return 返回一个Map，其中键为存在于数据库中的ID，值为1。
     */
    public static Map<String,Integer> queryExistingRecords(List<String> ids, String tableName,String primaryKeyColumn,JdbcTemplate jdbcTemplate) {
        // 初始化返回的Map，用于存储查询结果
        Map<String,Integer> resMap=new HashMap<>();

        // 校验输入参数
        if (ids == null || ids.isEmpty() || StringUtils.isBlank(tableName)) {
            // Null or empty ids, or a blank table name, give an empty map without querying.
            return resMap;
        }

        // Batches of 1000 keep each IN list bounded: 2500 ids run as three queries of 1000, 1000
        // and 500.
        int batchSize=1000; //每批查询数量
        List<List<String>> idBatches=partitionList(ids,batchSize);

        for (List<String> batch:idBatches){
            // 构建SQL查询语句
            String placeholders=String.join(",", Collections.nCopies(batch.size(),"?")); //占位符，确保安全的 SQL 查询
            String sql=String.format("SELECT %s FROM %s WHERE %s IN (%s)",primaryKeyColumn,tableName,primaryKeyColumn, placeholders);

            // 执行并处理每一批查询
            List<Map<String, Object>> batchResult=jdbcTemplate.queryForList(sql, batch.toArray()); // 参数集合
            for(Map<String,Object> map:batchResult){
                // 提取主键ID并存入Map
                String id=map.get(primaryKeyColumn).toString();
                // The value 1 only marks presence, so duplicate ids collapse to one entry.
                resMap.put(id,1);
            }
        }
        // 返回包含已存在ID的Map
        return resMap;
    }


    /**
     * 将一个Java列表按照指定的批次大小分割成多个子列表。
     *
     * @param list 待分割的列表。
     * @param batchSize 每个子列表的最大元素数量。
     * @param <T> 列表元素的类型。
     * @return 返回一个包含多个子列表的列表，每个子列表的大小最多为 batchSize。
     */
    public static <T> List<List<T>> partitionList(List<T> list, int batchSize) {
        // Each part is a subList view of the input, not a copy, so structural changes to the input
        // after this call invalidate the parts. Example: 5 elements with batchSize 2 give ranges
        // [0,2), [2,4) and [4,5). batchSize must be positive, and an empty list gives no parts.
        List<List<T>> partitions = new ArrayList<>();
        // 按照batchSize大小分割list，并将每个分割的子列表添加到partitions列表中
        for (int i = 0; i < list.size(); i += batchSize) {
            partitions.add(list.subList(i, Math.min(i + batchSize, list.size())));
        }
        return partitions;
    }


    /**
     * Finds the client_url registered for code and xzqdm among clients whose info row has state 2
     * and forbidden 0. Returns null when no row matches, when client_url is blank, or when a
     * relative client_url has no root_url.
     */
    public static String getPushApiPath(String xzqdm,Integer code, JdbcTemplate jdbcTemplate) {
        String xzqSql="select r.client_id,r.client_url,t.root_url from tb_sc_client_api_rel r left join tb_sc_client_info t on r.client_id = t.id where t.state=2 and t.forbidden=0 and r.code=? and r.client_xzq=?";

        List<Map<String,Object>> clientApiRel=jdbcTemplate.queryForList(xzqSql, code, xzqdm); //单Api路径查询
        if(clientApiRel==null || clientApiRel.isEmpty()){
            return null;
        }
        // Only the first row is used; the query has no ORDER BY, so with several matches the
        // database decides which row comes first.
        String apiPath=Objects.toString(clientApiRel.get(0).get("client_url"), null);
        if(StringUtils.isBlank(apiPath)){
            return null;
        }else{
            String rootPath=Objects.toString(clientApiRel.get(0).get("root_url"), null);
            if(!(apiPath.startsWith("http://")||apiPath.startsWith("https://"))){
                return rootPath==null ? null : rootPath+apiPath;
            }else{
                return apiPath;
            }
        }
    }
}
