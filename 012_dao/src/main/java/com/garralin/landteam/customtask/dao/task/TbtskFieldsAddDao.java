/*
 * Manages added field definitions of data tables. It covers lookups by table id, table name or
 * field ids, unique, required and not-null subsets, neighbours by sort order, renames and
 * deletions. Its methods match TbtskFieldsDao one for one.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskFieldsAdd;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * @description: 新建字段保存表
 */
@Repository
public interface TbtskFieldsAddDao extends GiEntityDao<TbtskFieldsAdd,String> {

    List<TbtskFieldsAdd> getTbtskFieldsByTableid(String id);

    List<TbtskFieldsAdd> getTbtskFieldsByTableName(String zdsjb);

    List<TbtskFieldsAdd> getTbtskUniqueFieldsByTableid(String id,Integer type);

    List<TbtskFieldsAdd> getTbtskMustFieldsByTableid(String id,Integer type);

    List<TbtskFieldsAdd> queryNotNullFieldsByTableId(String tableId);

    List<String> getFeildNameByIds(List<String> ids);

    /**
     * Takes the id list first and the table id second; deleteInTableIds below takes only a list.
     */
    void deleteFieldNotInIds(List<String> ids, String tableId);

    void deleteInTableIds(List<String> ids);

    void updateOnTableNameChange(String name,String tableId);

    List<TbtskFieldsAdd> getTbtskFieldsByTables(List<String> tables);

    List<TbtskFieldsAdd> getFieldsNotOutFields(String tableId,List<Integer> types);

    /**
     * findBefore and findAfter take the same id and the same Integer sort position.
     */
    List<TbtskFieldsAdd> findBefore(String id,Integer sort);

    List<TbtskFieldsAdd> findAfter(String id,Integer sort);

    List<TbtskFieldsAdd> findInTableIds(List<String> ids);

    /**
     * Returns a Long count for a table id and a pinyin string.
     */
    Long countStartWithPinyin(String tableId,String pinyin);

    //根据字段ID（根目标图斑ID）和表名查询字段
    List<TbtskFieldsAdd> queryFieldInIds(List<String> ids,String tableId);

    // 查询内外业系统及对应组的字段
    List<TbtskFieldsAdd> queryInnerAndOuterFields(String tbId);
}
