/*
 * Manages field definitions of data tables with the same method set as TbtskFieldsAddDao, plus one
 * extra lookup of inner fields by table id.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface TbtskFieldsDao extends GiEntityDao<TbtskFields,String> {

    List<TbtskFields> getTbtskFieldsByTableid(String id);

    List<TbtskFields> getTbtskFieldsByTableName(String zdsjb);

    /**
     * Takes an Integer type along with the table id, as getTbtskMustFieldsByTableid does.
     */
    List<TbtskFields> getTbtskUniqueFieldsByTableid(String id,Integer type);

    List<TbtskFields> getTbtskMustFieldsByTableid(String id,Integer type);

    List<TbtskFields> queryNotNullFieldsByTableId(String tableId);

    /**
     * Returns only field names, as strings, for a list of field ids.
     */
    List<String> getFeildNameByIds(List<String> ids);

    void deleteFieldNotInIds(List<String> ids, String tableId);

    void deleteInTableIds(List<String> ids);

    /**
     * Takes the new name first and the table id second.
     */
    void updateOnTableNameChange(String name,String tableId);

    List<TbtskFields> getTbtskFieldsByTables(List<String> tables);

    /**
     * Takes a list of Integer types, unlike the unique and required lookups above, which each take
     * a single type.
     */
    List<TbtskFields> getFieldsNotOutFields(String tableId,List<Integer> types);

    List<TbtskFields> findBefore(String id,Integer sort);

    List<TbtskFields> findAfter(String id,Integer sort);

    List<TbtskFields> findInTableIds(List<String> ids);

    Long countStartWithPinyin(String tableId,String pinyin);

    //根据字段ID（根目标图斑ID）和表名查询字段
    List<TbtskFields> queryFieldInIds(List<String> ids, String tableId);

    // 查询内外业系统及对应组的字段
    List<TbtskFields> queryInnerAndOuterFields(String tbId);

    // 查询内业字段
    List<TbtskFields> getInnerTbtskFieldsByTableid(String id);
}
