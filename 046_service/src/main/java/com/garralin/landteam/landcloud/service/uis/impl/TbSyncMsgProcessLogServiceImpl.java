/*
 * Implements the sync-message process log service by passing each of its six operations,
 * unchanged, to one method of the injected TbSyncMsgProcessLogDao: insert, selective insert,
 * lookup, update, selective update and delete by primary key.
 */
package com.garralin.landteam.landcloud.service.uis.impl;

import com.garralin.landteam.landcloud.dao.uis.TbSyncMsgProcessLogDao;
import com.garralin.landteam.landcloud.model.uis.entity.TbSyncMsgProcessLog;
import com.garralin.landteam.landcloud.servface.uis.TbSyncMsgProcessLogService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TbSyncMsgProcessLogServiceImpl implements TbSyncMsgProcessLogService {
    /**
     * Every method here depends on this DAO and adds no checks of its own, so null ids or records
     * reach the DAO as given.
     */
    @Resource
    private TbSyncMsgProcessLogDao tbSyncMsgProcessLogMapper;

    @Override
    public void deleteByPrimaryKey(String id) {
        tbSyncMsgProcessLogMapper.gwDeleteByPK(id);
    }

    @Override
    public void insert(TbSyncMsgProcessLog record) {
        tbSyncMsgProcessLogMapper.gwAccess(record);
    }

    @Override
    public void insertSelective(TbSyncMsgProcessLog record) {
        tbSyncMsgProcessLogMapper.gwAccessSelective(record);
    }

    @Override
    public TbSyncMsgProcessLog selectByPrimaryKey(String id) {
        return  tbSyncMsgProcessLogMapper.gwSearchByPK(id);
    }

    @Override
    public void updateByPrimaryKeySelective(TbSyncMsgProcessLog record) {
        tbSyncMsgProcessLogMapper.gwUpdateByPKSelective(record);
    }

    @Override
    public void updateByPrimaryKey(TbSyncMsgProcessLog record) {
        tbSyncMsgProcessLogMapper.gwUpdateByPK(record);
    }
}
