/*
 * Declares primary-key CRUD on JcClueTaskRel, lookups of relations by source and group name or by
 * table and task id, and three count queries.
 */
package com.garralin.landteam.patrolclue.servface.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTaskRel;

import java.util.List;

/**
 * <p>
 *   服务类
 * </p>
 *
 */
public interface JcClueTaskRelService {

    int deleteByPrimaryKey(String id);

    int insert(JcClueTaskRel record);

    int insertSelective(JcClueTaskRel record);

    JcClueTaskRel selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(JcClueTaskRel record);

    int updateByPrimaryKey(JcClueTaskRel record);

    List<JcClueTaskRel> getClueTaskRels(String sourceId, String groupname);

    List<JcClueTaskRel> getClueTaskRelsBySourceId(String tableId,String taskId);

    /**
     * The three counts share tableId, sourceId and taskId, then narrow by nothing, by one culeId,
     * or by a list of culeIds.
     */
    int getCuleTaskCount(String tableId,String sourceId, String taskId);

    int getCuleTaskCountByClue(String tableId,String sourceId, String taskId,String culeId);

    int getCuleTaskCountByClues(String tableId,String sourceId, String taskId,List<String> culeIds);
}
