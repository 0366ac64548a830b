/*
 * Looks up JcClueSource rows by name, remark, appsId, parentId, templeId or a list of source ids,
 * and manages an integer orderVal on them. findMaxOrderVal, updateOrderVal and updateMaxOrderVal
 * read and rewrite orderVal values. findNextRecord and findPreRecord take an orderVal together
 * with a source id.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface JcClueSourceDao
  extends GiEntityDao<JcClueSource, String>
{
  JcClueSource findByName(String name);
  
  JcClueSource findByNameAndAppsId(@Param("name") String name, @Param("appsId") String appsId);
  
  JcClueSource findByRemark(String remark);
  
  List<JcClueSource> findByNameAndSourceId(@Param("sourceId") String sourceId, @Param("name") String name);
  
  List<JcClueSource> queryByParentId(String parentId,@Param("appsId") String appsId);
  
  /**
   * All three filters are boxed or String values, so each may be passed as null.
   */
  List<JcClueSource> getAllList(@Param("state") Integer state, @Param("sourceName") String sourceName, @Param("appsId") String appsId);
  
  /**
   * Takes the source ids as a list bound as sourceIdList, for the statement to iterate.
   */
  List<JcClueSource> getCuleBysourceids(@Param("sourceIdList") List<String> sourceIdList);
  
  List<JcClueSource> getClueListByTempleId(@Param("templeId") String templeId);
  
  int findMaxOrderVal();
  
  int updateOrderVal(Integer oldOrderVal, Integer newOrderVal);
  
  void updateMaxOrderVal(String id, Integer orderVal);
  
  List<JcClueSource> findNextRecord(Integer orderVal, String sourceId);
  
  List<JcClueSource> findPreRecord(Integer orderVal, String sourceId);
}
