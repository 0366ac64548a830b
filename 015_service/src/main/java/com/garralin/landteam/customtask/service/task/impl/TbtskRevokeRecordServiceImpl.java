/*
 * Delegates each revoke-record operation to TbtskRevokeRecordMapper and returns its result
 * unchanged. There are single-row insert, select, update and delete by primary key, plus lookups
 * of a task's records for one tbId or for a list of them.
 */
package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.servface.task.TbtskRevokeRecordService;
import com.garralin.landteam.customtask.task.entity.TbtskRevokeRecord;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import com.garralin.landteam.customtask.mapper.task.TbtskRevokeRecordMapper;
import org.springframework.stereotype.Service;

/**
 * The revoke records of a task (tbtsk_revoke_record), on TbtskRevokeRecordMapper.
 */
@Service
public class TbtskRevokeRecordServiceImpl implements TbtskRevokeRecordService {

    /**
     * The sole dependency. No checks run before any call, so how null ids or empty lists are
     * handled is up to the mapper.
     */
    @Autowired
    private TbtskRevokeRecordMapper tbtskRevokeRecordMapper;

    @Override
    public int deleteByPrimaryKey(String id) {
        return tbtskRevokeRecordMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(TbtskRevokeRecord record) {
        return tbtskRevokeRecordMapper.insert(record);
    }

    @Override
    public int insertSelective(TbtskRevokeRecord record) {
        return tbtskRevokeRecordMapper.insertSelective(record);
    }

    @Override
    public TbtskRevokeRecord selectByPrimaryKey(String id) {
        return tbtskRevokeRecordMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateByPrimaryKeySelective(TbtskRevokeRecord record) {
        return tbtskRevokeRecordMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(TbtskRevokeRecord record) {
        return tbtskRevokeRecordMapper.updateByPrimaryKey(record);
    }

    @Override
    public List<TbtskRevokeRecord> selectByTaskIdAndTbId(String taskId, String tbId) {
        // Returns a list, so a task can hold several revoke records for the same tbId.
        return tbtskRevokeRecordMapper.selectByTaskIdAndTbId(taskId, tbId);
    }

    @Override
    public List<TbtskRevokeRecord> selectByTaskIdAndTbIds(String taskId, List<String> tbIds) {
        // Batch form of the lookup above: one mapper call covers all tbIds of the task instead of
        // one call per id. What an empty tbIds list returns is decided by the mapper's query.
        return tbtskRevokeRecordMapper.selectByTaskIdAndTbIds(taskId, tbIds);
    }

}
