/*
 * MyBatis mapper for JcClueTaskRel rows that adds list lookups and row counts over combinations of
 * sourceId, taskId, importId and clueId. Three methods also take a list of ids, handing it to the
 * SQL under the names tbids, clueids or clueIdList.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueTaskRelDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTaskRel;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueTaskRelMapper extends TkEntityMapper<JcClueTaskRel, String>, JcClueTaskRelDao {


    List<JcClueTaskRel> getClueTaskRelsByTbids(@Param("sourceId")String sourceId,@Param("taskId") String taskId, @Param("tbids")List<String> tbIds );

    /**
     * This takes the same taskId and tbids bindings as the method above, without sourceId.
     */
    List<JcClueTaskRel> getClueTaskRelsByTbids2(@Param("taskId")String taskId, @Param("tbids")List<String> tbIds);

    List<JcClueTaskRel> getClueTaskRelsByClueids(@Param("sourceId")String sourceId,@Param("taskId") String taskId, @Param("clueids")List<String> clueIds );

    List<JcClueTaskRel> getClueTaskRels(@Param("importId")String importId, @Param("clueId")String clueId);

    List<JcClueTaskRel> getClueTaskRelsBySourceId(@Param("sourceId")String sourceId, @Param("clueId")String clueId);

    /**
     * This and the three count methods after it return primitive int, so each statement must yield
     * a non-null number.
     */
    int getCuleTaskCount(@Param("taskId")String taskId, @Param("sourceId")String sourceId, @Param("importId")String importId);

    int getCuleTaskCountByClue(@Param("taskId")String taskId, @Param("sourceId")String sourceId, @Param("importId")String importId, @Param("clueId")String clueId);

    int getCuleTaskCountByClues(@Param("taskId")String taskId, @Param("sourceId")String sourceId, @Param("importId")String importId, @Param("clueIdList")List<String> clueIdList);

    int getCuleTaskCountBySourceAndTask(@Param("taskId")String taskId, @Param("sourceId")String sourceId );
}
