/*
 * Declares the mapper for JcClueFields rows held per table. The rows are found by table name or
 * table id and filtered by the fIsMust or fUnique flag values. The mapper also counts by a name
 * within a table, renames the table on every row of a table id, adds rows from a template, and
 * deletes by table id.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFields;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface JcClueFieldsDao extends GiEntityDao<JcClueFields, String> {
  List<JcClueFields> findByTableName(String tableName);
  
  List<JcClueFields> findByTableId(String tableId);
  
  List<JcClueFields> getClueMustFieldsByTableid(@Param("tableId") String tableId, @Param("fIsMust") Integer fIsMust);
  
  List<JcClueFields> getClueUniqueFieldsByTableid(@Param("tableId") String tableId, @Param("fUnique") Integer fUnique);
  
  /**
   * Returns a Long count for the tableId and name pair.
   */
  Long countStartWithPinyin(@Param("tableId") String tableId, @Param("name") String name);

  void updateTableNameBytableId(@Param("tableName") String tableName, @Param("tableId") String tableId);

  /**
   * Inserts field rows for tableId based on templeId. It is void, so the number of rows inserted
   * is not returned.
   */
  void insertFieldByTemple(@Param("tableId") String tableId, @Param("templeId") String templeId);

  int deleteByTableId(@Param("tableId") String tableId);
}
