/*
 * Passes each reject-definition call straight to TbtskRejectDefMapper and returns the mapper's
 * result unchanged. There are lookups by the definition's own id and by task id, and inserts,
 * updates and a delete keyed on the primary key.
 */
package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.servface.task.TbtskRejectDefService;
import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;
import org.springframework.beans.factory.annotation.Autowired;
import com.garralin.landteam.customtask.mapper.task.TbtskRejectDefMapper;
import org.springframework.stereotype.Service;

/**
 * The reject rules of a task (tbtsk_reject_def), on TbtskRejectDefMapper.
 */
@Service
public class TbtskRejectDefServiceImpl implements TbtskRejectDefService {

    /**
     * The only collaborator. Every method is a one-line delegation to it, with no validation or
     * transaction handling added here.
     */
    @Autowired
    private TbtskRejectDefMapper tbtskRejectDefMapper;

    @Override
    public int deleteByPrimaryKey(String id) {
        return tbtskRejectDefMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(TbtskRejectDef record) {
        return tbtskRejectDefMapper.insert(record);
    }

    @Override
    public int insertSelective(TbtskRejectDef record) {
        return tbtskRejectDefMapper.insertSelective(record);
    }

    @Override
    public TbtskRejectDef selectByPrimaryKey(String id) {
        return tbtskRejectDefMapper.selectByPrimaryKey(id);
    }

    @Override
    public TbtskRejectDef selectByTaskId(String id) {
        // Returns one object for a task id, unlike selectByPrimaryKey, which keys on the
        // definition's own id. The id value is passed on untouched.
        return tbtskRejectDefMapper.selectByTaskId(id);
    }

    @Override
    public int updateByPrimaryKeySelective(TbtskRejectDef record) {
        return tbtskRejectDefMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(TbtskRejectDef record) {
        return tbtskRejectDefMapper.updateByPrimaryKey(record);
    }

}
