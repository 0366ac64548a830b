/*
 * Static PostgreSQL helpers that build SQL text and run it through a JdbcTemplate supplied by the
 * caller. Data values are bound as ? parameters, while table names, column names and WHERE
 * fragments are pasted in as given. Columns listed in shapeFields are treated as geometry: read
 * back as EWKT text, written through ST_GeomFromText with SRID 4490. Bulk id lookups are split
 * into chunks by partitionList.
 */
package com.garralin.landteam.landcloud.subcentertask.utils;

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
     * 判断pg表是否存在
     *
     * @param tableName
     * @param jdbcTemplate
     * @return
     */
    public static boolean tableExistsInPg(String tableName, JdbcTemplate jdbcTemplate) {
        // Searches only the public schema, and table_name must match exactly, including case.
        String sql = "SELECT EXISTS (SELECT 1 FROM information_schema.tables WHERE table_schema = 'public' AND table_name = ?)";
        return jdbcTemplate.queryForObject(sql, new Object[]{tableName}, Boolean.class);
    }

    /**
     * 生成 PostgreSQL 查询语句
     *
     * @param tableName     表名
     * @param asname        asname
     * @param fieldValues   字段名称
     * @param shapeFields   空间字段
     * @param filterConditions 过滤条件
     * @return 构建的查询语句
     */
    public static String generateSelectSql(String tableName, String asname, List<String> fieldValues, List<String> shapeFields, String filterConditions) {
        StringBuilder sql = new StringBuilder("SELECT ");
        // With no fields, SELECT * is used and shapeFields has no effect.
        if (fieldValues.isEmpty()) {
            // 如果没有传入字段，使用 select *
            sql.append("*");
        } else {
            // 遍历字段
            for (String fieldName : fieldValues) {
                if (shapeFields.contains(fieldName)) {
                    // The alias keeps the result key equal to the column name, e.g. "geom" becomes
                    // "ST_AsEWKT(geom) as geom".
                    sql.append("ST_AsEWKT(" + fieldName + ") as " + fieldName).append(", ");
                } else {
                    sql.append(fieldName).append(", ");
                }
            }
            // 去掉最后一个逗号和空格
            sql.setLength(sql.length() - 2);
        }
        // 添加表名
        sql.append(" FROM ").append(tableName).append(asname);
        // 如果有过滤条件，添加 WHERE 子句
        if (filterConditions != null && !filterConditions.isEmpty()) {
            // The condition text is inserted verbatim, with no parameters.
            sql.append(" WHERE ").append(filterConditions);
        }

        // 返回构建后的 SQL 查询语句
        return sql.toString();
    }


    /**
     * 插入数据表数据
     *
     * @param tableName
     * @param fieldValues
     * @param shapeFields 空间字段，按4490坐标系写入（可带SRID=4490;前缀）
     */
    public static void insertDataIntoPg(String tableName, Map<String, Object> fieldValues, List<String> shapeFields, JdbcTemplate jdbcTemplate) {
        // 构建SQL
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(tableName).append(" (");
        StringBuilder values = new StringBuilder("VALUES (");
        // 构建参数列表
        List<Object> valLs = new ArrayList<>();
        // 构建fieldValues-->valLs
        for (Map.Entry<String, Object> entry : fieldValues.entrySet()) {
            // Null values are skipped, leaving those columns to their defaults. At least one
            // non-null entry is needed for a valid statement.
            if (entry.getValue() != null) {
                sql.append(entry.getKey()).append(", ");
                if (shapeFields.contains(entry.getKey())) {
                    String wkt = entry.getValue().toString();
                    // The check ignores case, and substring(10) drops exactly "SRID=4490;":
                    // "SRID=4490;POINT(1 2)" becomes "POINT(1 2)". Any other SRID prefix is passed
                    // on unchanged.
                    if (wkt.toUpperCase().startsWith("SRID=4490;")) {
                        wkt = wkt.substring(10);
                    }
                    values.append("ST_GeomFromText(?,4490), ");
                    valLs.add(wkt);
                } else {
                    values.append("?, ");
                    valLs.add(entry.getValue());
                }
            }
        }

        sql.setLength(sql.length() - 2);
        values.setLength(values.length() - 2);
        // Columns, placeholders and valLs are filled in the same loop, so they stay aligned in the
        // map's iteration order.
        sql.append(") ").append(values).append(")");

        jdbcTemplate.update(sql.toString(), valLs.toArray());
    }

    /**
     * 查询一定条件下的数据总数
     *
     * @param tableName
     * @param where
     * @param jdbcTemplate
     * @return
     */
    public static Long dataCountInPg(String tableName, String where, JdbcTemplate jdbcTemplate) {
        String sql = "SELECT COUNT(1) FROM " + tableName + " WHERE " + where;
        return jdbcTemplate.queryForObject(sql, Long.class);
    }

    /**
     * 根据主键更新数据表数据
     *
     * @param primaryKeyValue
     * @param updateFields
     * @param dataMap
     * @param tableName
     * @param primaryKeyColumn
     * @param shapeFields      空间字段，按4490坐标系写入（可带SRID=4490;前缀）
     */
    public static int updateDataToPg(String primaryKeyValue, List<String> updateFields, Map<String, Object> dataMap, String tableName, String primaryKeyColumn, List<String> shapeFields, JdbcTemplate jdbcTemplate) {
        // A blank key, an empty field list or an empty map is rejected before any SQL is built.
        if (StringUtils.isBlank(primaryKeyValue) || updateFields.isEmpty() || dataMap.isEmpty()) {
            throw new IllegalArgumentException("参数不合法");
        }

        // 构建参数列表
        List<Object> params = new ArrayList<>();
        StringBuilder setClause = new StringBuilder();
        for (String field : updateFields) {
            // Fields missing from dataMap are left untouched. A key present with a null value
            // writes a literal null and adds no parameter.
            if (dataMap.containsKey(field)) {
                if (dataMap.get(field) != null) {
                    if (shapeFields.contains(field)) {
                        String wkt = dataMap.get(field).toString();
                        if (wkt.toUpperCase().startsWith("SRID=4490;")) {
                            wkt = wkt.substring(10);
                        }
                        setClause.append(field).append("=ST_GeomFromText(?,4490), ");
                        params.add(wkt);
                    } else {
                        setClause.append(field).append("=?, ");
                        params.add(dataMap.get(field));
                    }
                } else {
                    setClause.append(field).append("=null, ");
                }
            }
        }

        // When nothing is settable, 0 is returned and no query runs.
        if (setClause.length() == 0) {
            return 0;
        } else {
            setClause.setLength(setClause.length() - 2); // 移除最后一个逗号和空格
            // A blank primaryKeyColumn falls back to "id". The key value is added last so it binds
            // to the final ? after the SET parameters.
            String sql = String.format("UPDATE %s SET %s WHERE %s = ?",
                    tableName, setClause.toString(), StringUtils.defaultIfBlank(primaryKeyColumn, "id"));
            params.add(primaryKeyValue);
            return jdbcTemplate.update(sql, params.toArray());
        }
    }

    /**
     * 在表中查找存在id的记录
     *
     * @param ids              字符数组id集合
     * @param tableName        表名
     * @param primaryKeyColumn 主键字段名称
     * @return 查询到的已存在的记录id--1
     */
    public static Map<String, Integer> queryExistingRecords(List<String> ids, String tableName, String primaryKeyColumn, JdbcTemplate jdbcTemplate) {
        Map<String, Integer> resMap = new HashMap<>();
        // Returns an empty map for null or empty ids or a blank table name.
        if (ids == null || ids.isEmpty() || StringUtils.isBlank(tableName)) {
            return resMap;
        }

        // 分批处理
        int batchSize = 1000; // 每批最大数量为1000
        // Keeps each IN list at most 1000 long: 2500 ids run as three queries of 1000, 1000 and
        // 500.
        List<List<String>> idBatches = partitionList(ids, batchSize);

        for (List<String> batch : idBatches) {
            // 构建SQL语句
            String placeholders = String.join(",", Collections.nCopies(batch.size(), "?"));
            String sql = String.format("SELECT %s FROM %s WHERE %s IN (%s)",
                    primaryKeyColumn, tableName, primaryKeyColumn, placeholders);

            // 执行查询
            List<Map<String, Object>> batchResult = jdbcTemplate.queryForList(sql, batch.toArray());

            for (Map<String, Object> map : batchResult) {
                // The value is always 1, so the map acts as a set. Duplicate ids collapse into one
                // key.
                String id = map.get(primaryKeyColumn).toString();
                resMap.put(id, 1);
            }
        }

        return resMap;
    }

    /**
     * 将列表拆分为多个子列表
     *
     * @param list
     * @param batchSize
     * @param <T>
     * @return
     */
    public static <T> List<List<T>> partitionList(List<T> list, int batchSize) {
        List<List<T>> partitions = new ArrayList<>();
        for (int i = 0; i < list.size(); i += batchSize) {
            // Chunks are subList views of the input, and the last one may be shorter. batchSize
            // must be positive, since 0 would never advance i.
            partitions.add(list.subList(i, Math.min(i + batchSize, list.size())));
        }
        return partitions;
    }

    /**
     * 查询推送接口路径
     *
     * @param xzqdm
     * @param code
     * @param jdbcTemplate
     * @return
     */
    public static String getPushApiPath(String xzqdm, Integer code, JdbcTemplate jdbcTemplate) {
        // Keeps only relation rows whose client row has state=2 and forbidden=0, matched on both
        // the push code and the area code.
        String xzqSql="select r.client_id,r.client_url,t.root_url from tb_sc_client_api_rel r left join tb_sc_client_info t on r.client_id = t.id where t.state=2 and t.forbidden=0 and r.code=? and r.client_xzq=?";
        List<Map<String,Object>> clientApiRel = jdbcTemplate.queryForList(xzqSql, code, xzqdm);
        if (clientApiRel==null||clientApiRel.isEmpty()){
            return null;
        }
        // When several rows match, only the first is used, and a blank client_url yields null.
        String apiPath =Objects.toString(clientApiRel.get(0).get("client_url"), null);
        if(StringUtils.isBlank(apiPath)){
            return null;
        }
        String rootPath = Objects.toString(clientApiRel.get(0).get("root_url"), null);
        // A relative client_url is joined to root_url with no separator handling, e.g. root "R"
        // and "/push" give "R/push". A missing root yields null.
        if (!apiPath.startsWith("http://")&&!apiPath.startsWith("https://")){
            return rootPath==null ? null : rootPath+apiPath;
        }
        return apiPath;
    }
}
