/*
 * Service for clue import relations that delegates each call to one of two mappers.
 * JcClueImportRelMapper handles the relation table's CRUD and the source lookup in findBySourceId.
 * JcClueImportRelViewMapper answers selectBySourceId with JcClueImportRelView rows instead of
 * plain relations. No method adds logic beyond this delegation.
 */
package com.garralin.landteam.patrolclue.service.cluelibrary.impl;

import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueImportRelMapper;
import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueImportRelViewMapper;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRel;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRelView;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueImportRelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JcClueImportRelServiceImpl implements JcClueImportRelService {

    @Autowired
    JcClueImportRelMapper jcClueImportRelMapper ;

    @Autowired
    JcClueImportRelViewMapper jcClueImportRelViewMapper;

    @Override
    public int deleteByPrimaryKey(String fId) {
        return jcClueImportRelMapper.deleteByPrimaryKey(fId) ;
    }

    @Override
    public int insert(JcClueImportRel record) {
        return jcClueImportRelMapper.insert(record) ;
    }

    @Override
    public int insertSelective(JcClueImportRel record) {
        return jcClueImportRelMapper.insertSelective(record);
    }
    @Override
    public JcClueImportRel selectByPrimaryKey(String fId) {
        return jcClueImportRelMapper.selectByPrimaryKey(fId) ;
    }
    @Override
    public int updateByPrimaryKeySelective(JcClueImportRel record) {
        return jcClueImportRelMapper.updateByPrimaryKeySelective(record);
    }
    @Override
    public int updateByPrimaryKey(JcClueImportRel record) {
        return jcClueImportRelMapper.updateByPrimaryKey(record);
    }

    /**
     * Takes the same source id as findBySourceId but is answered by the view mapper, so callers
     * receive JcClueImportRelView objects.
     */
    @Override
    public List<JcClueImportRelView> selectBySourceId(String sourceId) {
        return jcClueImportRelViewMapper.selectBySourceId(sourceId);
    }

    @Override
    public List<JcClueImportRel> findBySourceId(String sourceId){
        // Delegates to the mapper's findBySourceIdNew, not to a mapper method named
        // findBySourceId.
        return jcClueImportRelMapper.findBySourceIdNew(sourceId);

    }
}
