/*
 * Declares data access for task relation rows on top of the generic String-keyed entity operations
 * inherited from GiEntityDao. It adds lookups by lists of ids and several int-returning counts.
 * Each argument is bound under its @Param name, and that name is what the mapped statement must
 * refer to.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTaskRel;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 线索与任务关系表(JcClueTaskRel)表数据库访问层
 *
 */
public interface JcClueTaskRelDao extends GiEntityDao<JcClueTaskRel,String> {

    /**
     * The two ByTbids variants differ only in whether a sourceId is bound; both bind the id list
     * as tbids.
     */
    List<JcClueTaskRel> getClueTaskRelsByTbids(@Param("sourceId") String sourceId, @Param("taskId") String taskId,@Param("tbids") List<String> tbids);
    List<JcClueTaskRel> getClueTaskRelsByTbids2(@Param("taskId") String taskId,@Param("tbids") List<String> tbids);
    List<JcClueTaskRel> getClueTaskRelsByClueids(@Param("sourceId") String sourceId, @Param("taskId") String taskId,@Param("clueids") List<String> clueids);

    List<JcClueTaskRel> getClueTaskRels(@Param("importId") String importId, @Param("clueId") String clueId);

    List<JcClueTaskRel> getClueTaskRelsBySourceId(@Param("sourceId")String sourceId, @Param("clueId")String clueId);

    int getCuleTaskCount(@Param("taskId") String taskId, @Param("sourceId") String sourceId, @Param("importId") String importId);

    int getCuleTaskCountByClue(@Param("taskId") String taskId, @Param("sourceId") String sourceId, @Param("importId") String importId, @Param("clueId") String clueId);

    /**
     * Takes the same filters as getCuleTaskCount, plus a list bound as clueIdList.
     */
    int getCuleTaskCountByClues(@Param("taskId") String taskId, @Param("sourceId") String sourceId, @Param("importId") String importId, @Param("clueIdList") List<String> clueIdList);

    int getCuleTaskCountBySourceAndTask(@Param("taskId") String taskId, @Param("sourceId") String sourceId);
}
