/*
 * Looks up JcClueImportRecord rows by source, source id or source name, and pages and counts them
 * by source. findClueSources and countClueSources share sourceId, name and state, so one yields a
 * page and the other the total. The state argument is a primitive int and cannot be null.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface JcClueImportRecordDao
  extends GiEntityDao<JcClueImportRecord, String>
{
  JcClueImportRecord selectBySource(String source);
  
  List<JcClueImportRecord> selectBySourceId(@Param("sourceId")String sourceId);
  
  JcClueImportRecord selectBySourceNameAndSourceId(@Param("sourceName")String sourceName, @Param("sourceId")String sourceId);
  
  List<JcClueImportRecord> findClueSources(@Param("sourceId") String sourceId, @Param("name") String name, @Param("state") int state, @Param("pageIndex") int pageIndex, @Param("pageSize") int pageSize);
  
  int countClueSources(@Param("sourceId") String sourceId, @Param("name") String name, @Param("state") int state);
  
  /**
   * Counts across a list of source ids bound as sourceIds, instead of a single id.
   */
  int countClueBySourcesList(@Param("sourceIds") List<String> sourceIds, @Param("name") String name, @Param("state") int state);


  /**
   * Returns an int count for the given list of source ids.
   */
  int getCuleImportCountBysourceids(@Param("sourceIdList")List<String> sourceIdList);
}
