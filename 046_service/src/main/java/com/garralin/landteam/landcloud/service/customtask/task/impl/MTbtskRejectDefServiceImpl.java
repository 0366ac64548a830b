/*
 * Spring service that passes each TbtskRejectDef call straight to the injected mapper and returns
 * the mapper's result unchanged. It adds no checks, caching or changes of its own. The int results
 * are whatever counts the mapper reports for deletes, inserts and updates.
 */
package com.garralin.landteam.landcloud.service.customtask.task.impl;

import com.garralin.landteam.customtask.mapper.task.TbtskRejectDefMapper;
import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskRejectDefService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MTbtskRejectDefServiceImpl implements MTbtskRejectDefService {

    /**
     * Injected by type, this mapper is the service's only state, and every method delegates to it.
     */
    @Autowired
    private TbtskRejectDefMapper tbtskRejectDefMapper;

    public int deleteByPrimaryKey(String id) {
        return tbtskRejectDefMapper.deleteByPrimaryKey(id);
    }

    public int insert(TbtskRejectDef record) {
        return tbtskRejectDefMapper.insert(record);
    }

    public int insertSelective(TbtskRejectDef record) {
        return tbtskRejectDefMapper.insertSelective(record);
    }

    public TbtskRejectDef selectByPrimaryKey(String id) {
        return tbtskRejectDefMapper.selectByPrimaryKey(id);
    }

    /**
     * This is the one lookup keyed on task id rather than primary key, and it returns a single
     * record.
     */
    @Override
    public TbtskRejectDef selectByTaskId(String taskId) {
        return tbtskRejectDefMapper.selectByTaskId(taskId);
    }

    public int updateByPrimaryKeySelective(TbtskRejectDef record) {
        return tbtskRejectDefMapper.updateByPrimaryKeySelective(record);
    }

    public int updateByPrimaryKey(TbtskRejectDef record) {
        return tbtskRejectDefMapper.updateByPrimaryKey(record);
    }

}
