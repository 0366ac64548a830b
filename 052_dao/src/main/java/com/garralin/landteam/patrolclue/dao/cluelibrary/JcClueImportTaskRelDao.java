/*
 * Declares the mapper for JcClueImportTaskRel rows, filtered by sourceId, taskId and type in three
 * combinations, plus an int check on a name.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportTaskRel;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface JcClueImportTaskRelDao
  extends GiEntityDao<JcClueImportTaskRel, String>
{
  /**
   * Returns an int computed from sourceId, taskId and name together. Unlike the list queries
   * below, it takes no type.
   */
  int selectCheckName(@Param("sourceId") String sourceId, @Param("taskId") String taskId, @Param("name") String name);
  
  List<JcClueImportTaskRel> findClueMapperSchemes(@Param("sourceId") String sourceId, @Param("taskId") String taskId, @Param("type") String type);
  
  List<JcClueImportTaskRel> findClueMapperSchemesByClue(@Param("sourceId") String sourceId, @Param("type") String type);
  
  List<JcClueImportTaskRel> findTaskMapperSchemes(@Param("taskId") String taskId, @Param("type") String type);
}
