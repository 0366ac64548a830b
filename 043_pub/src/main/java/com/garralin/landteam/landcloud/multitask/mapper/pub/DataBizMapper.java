/*
 * Declares a MyBatis mapper whose statements take a table name, column lists, where text or whole
 * SQL as arguments, so one interface serves reads, counts, inserts, updates and deletes across
 * many tables. Each argument is bound by its @Param name, which is the name the mapped statements
 * use to reach it. Rows go in and come out as maps.
 */
package com.garralin.landteam.landcloud.multitask.mapper.pub;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DataBizMapper {
    /**
     * Returns the rows that the given SQL text selects, each as a Map, so callers must know the
     * column names to read the results.
     */
    List<Map> queryDataBySql(@Param("sql") String sql);

    /**
     * Returns void, so callers get no affected-row count here, unlike update or delete, which
     * return int.
     */
    void excuteSql(@Param("sql") String sql);

    List<Map> queryAllData(@Param("tableName") String tableName,
                           @Param("fieldList") List<String> fieldList, @Param("where") String where);
    /**
     * The caller works out startIndex itself; pageSize and startIndex are bound as two separate
     * ints.
     */
    List<Map> queryPageData(@Param("tableName") String tableName,
                            @Param("fieldList") List<String> fieldList, @Param("pageSize") int pageSize,
                            @Param("startIndex") int startIndex,@Param("where") String where);
    List<Map> queryNotPageData(@Param("tableName") String tableName, @Param("fieldList") List<String> fieldList, @Param("where") String where);
    /**
     * The caller names the key column in primaryField and gives its value in Fid, so one method
     * serves tables whose key columns differ.
     */
    Map selectByID(@Param("tableName") String tableName,
                   @Param("primaryField") String primaryField, @Param("Fid") String Fid);

    Map selectFieldByID(@Param("tableName") String tableName,
                        @Param("fieldList") List<String> fieldList, @Param("primaryField") String primaryField, @Param("Fid") String Fid);

    int getCount(@Param("tableName") String tableName,@Param("where") String where);

    int getAssignCountDistinctDataId(@Param("tableName") String tableName, @Param("where") String where);

    /**
     * geofield is passed separately from the value map, and the insert variants below share this
     * argument shape.
     */
    int insert(@Param("tableName") String tableName,
               @Param("map") Map<String, Object> valueMap, @Param("geofield") String geofield);

    int insertAndCalcArea(@Param("tableName") String tableName,
                          @Param("map") Map<String, Object> valueMap, @Param("geofield") String geofield);

    int insertDataByTimeStamp(@Param("tableName") String tableName, @Param("map")Map<String, Object> valueMap, @Param("geofield") String geofield);

    int insertBatch(@Param("tableName") String tableName,
                    @Param("valueList") List<Map<String, Object>> valueList,@Param("geofield") String geofield);

    int insertBatchByTimeStamp(@Param("tableName") String tableName,
                               @Param("valueList") List<Map<String, Object>> valueList, @Param("geofield") String geofield);
    /**
     * update and updateNew have identical signatures, so only the method name chooses which mapped
     * statement runs.
     */
    int update(@Param("tableName") String tableName,
               @Param("map") Map<String, Object> valueMap,
               @Param("where") String where);


    int updateNew(@Param("tableName") String tableName,
                  @Param("map") Map<String, Object> valueMap,
                  @Param("where") String where);

    int updateDataBatch(@Param("tableName") String tableName,
                        @Param("valueList") List<Map<String, Object>> valueList);

    int delete(@Param("tableName") String tableName,
               @Param("primaryField") String primaryField, @Param("Fid") String Fid);

    /**
     * Unlike delete, which matches on one key column, this takes free where text and can match any
     * number of rows.
     */
    int deleteByCond(@Param("tableName") String tableName,
                     @Param("where") String where);

    int updateBySql(@Param("tableName") String tableName,
                    @Param("sql") String sql,@Param("where") String where);

    /**
     * Like selectFieldByID, but takes a list of key values and returns one map per row found.
     */
    List<Map> selectFieldByIds(@Param("tableName") String tableName,
                               @Param("fieldList") List<String> fieldList, @Param("primaryField") String primaryField, @Param("ids") List<String> ids);
}
