/*
 * Declares primary-key CRUD on JcClueFields, queries that list a table's fields by table name or
 * table id, and writes that add fields or rename a table. saveClueField returns a JcClueFields,
 * unlike the int-returning inserts. saveFields takes every field attribute as a separate String
 * next to the owning JcClueSource, so its argument order must be matched exactly.
 */
package com.garralin.landteam.patrolclue.servface.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFields;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;

import java.util.List;

/**
 * <p>
 *   服务类
 * </p>
 *
 */
public interface JcClueFieldsService {

    int deleteByPrimaryKey(String id);

    int insert(JcClueFields record);

    int insertSelective(JcClueFields record);

    JcClueFields selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(JcClueFields record);

    int updateByPrimaryKey(JcClueFields record);

    List<JcClueFields> findByTableName(String clueTablename);

    List<JcClueFields> findByTableId(String tableId);
    /**
     * @Description 获取 线索库 必填字段
     * @param tableId
     * @return
     */
    List<JcClueFields> getClueMustFieldsByTableid(String tableId,Integer mustflag);

    //根据 tableid 获取线索的唯一标识字段
    List<JcClueFields> getClueUniqueFieldsByTableid(String sourceId, Integer type);

    JcClueFields saveClueField(JcClueFields field);

    /***
     * @Description 创建线索库字段
     * @param
     * @return
     */
    void saveFields(JcClueSource source, String groupId, String groupdesc, String name, String code, String sort, String scale, String len, String field_type, String field_length, String field_scale, String is_null, String desc, String dict, Integer sourceType, Boolean uniqueFlag);

    /**
     * Takes the id first and the new name second; both are Strings, so swapping them still
     * compiles.
     */
    void updateTableNameBytableId(String tableId ,String tableName);
}
