/*
 * Spring service for TbtskRevokeRecord rows that forwards each call's arguments to the mapper and
 * returns its result as is. Besides the primary-key operations, it offers a lookup of the revoke
 * records matching both a task id and a tb id.
 */
package com.garralin.landteam.landcloud.service.customtask.task.impl;

import com.garralin.landteam.customtask.mapper.task.TbtskRevokeRecordMapper;
import com.garralin.landteam.customtask.task.entity.TbtskRevokeRecord;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskRevokeRecordService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * TbtskRevokeRecord 服务实现类
 */
@Service
public class MTbtskRevokeRecordServiceImpl implements MTbtskRevokeRecordService {

    @Resource
    private TbtskRevokeRecordMapper tbtskRevokeRecordMapper;

    public int deleteByPrimaryKey(String id) {
        return tbtskRevokeRecordMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(TbtskRevokeRecord record) {
        return tbtskRevokeRecordMapper.insert(record);
    }

    public int insertSelective(TbtskRevokeRecord record) {
        return tbtskRevokeRecordMapper.insertSelective(record);
    }

    public TbtskRevokeRecord selectByPrimaryKey(String id) {
        return tbtskRevokeRecordMapper.selectByPrimaryKey(id);
    }

    public int updateByPrimaryKeySelective(TbtskRevokeRecord record) {
        return tbtskRevokeRecordMapper.updateByPrimaryKeySelective(record);
    }

    public int updateByPrimaryKey(TbtskRevokeRecord record) {
        return tbtskRevokeRecordMapper.updateByPrimaryKey(record);
    }

    /**
     * Both ids go to the mapper together, so a record is matched on each of them. The result is a
     * list, unlike the single-record primary-key lookup.
     */
    @Override
    public List<TbtskRevokeRecord> selectByTaskIdAndTbId(String taskId, String tbId) {
        return tbtskRevokeRecordMapper.selectByTaskIdAndTbId(taskId,tbId);
    }
}
