/*
 * Service for links between clues and tasks that passes every call unchanged to
 * JcClueTaskRelMapper. Besides row CRUD, it looks up link rows by import or by source together
 * with a clue id. It also counts links filtered by task, source and import, optionally narrowed
 * further to one clue or to a list of clues.
 */
package com.garralin.landteam.patrolclue.service.cluelibrary.impl;

import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueTaskRelMapper;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTaskRel;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueTaskRelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JcClueTaskRelImpl implements JcClueTaskRelService {

    @Autowired
    JcClueTaskRelMapper jcClueTaskRelMapper ;


    @Override
    public int deleteByPrimaryKey(String fId) {
        return jcClueTaskRelMapper.deleteByPrimaryKey(fId) ;
    }

    @Override
    public int insert(JcClueTaskRel record) {
        return jcClueTaskRelMapper.insert(record) ;
    }

    @Override
    public int insertSelective(JcClueTaskRel record) {
        return jcClueTaskRelMapper.insertSelective(record);
    }

    @Override
    public JcClueTaskRel selectByPrimaryKey(String fId) {
        return jcClueTaskRelMapper.selectByPrimaryKey(fId) ;
    }

    @Override
    public int updateByPrimaryKeySelective(JcClueTaskRel record) {
        return jcClueTaskRelMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(JcClueTaskRel record) {
        return jcClueTaskRelMapper.updateByPrimaryKey(record);
    }

    /**
     * The two lookups differ only in their first filter, an import id here and a source id in
     * getClueTaskRelsBySourceId; both also filter by a clue id.
     */
    @Override
    public List<JcClueTaskRel> getClueTaskRels(String importId, String clueId) {
        return jcClueTaskRelMapper.getClueTaskRels(importId,clueId);
    }

    @Override
    public List<JcClueTaskRel> getClueTaskRelsBySourceId(String sourceId,String clueId) {
        return jcClueTaskRelMapper.getClueTaskRelsBySourceId(sourceId,clueId);
    }

    /**
     * The three counters share the task, source and import filters; the ByClue and ByClues
     * variants add a single clue id or a list of clue ids. How null filters are handled is decided
     * in the mapper's SQL.
     */
    @Override
    public int getCuleTaskCount(String taskId, String sourceId,String importId) {
        return jcClueTaskRelMapper.getCuleTaskCount(taskId,sourceId,importId);
    }

    @Override
    public int getCuleTaskCountByClue(String taskId, String sourceId, String importId,String clueId) {
        return jcClueTaskRelMapper.getCuleTaskCountByClue(taskId,sourceId,importId,clueId);
    }

    @Override
    public int getCuleTaskCountByClues(String taskId, String sourceId, String importId,List<String>  clueIdList) {
        return jcClueTaskRelMapper.getCuleTaskCountByClues(taskId,sourceId,importId,clueIdList);
    }


}
