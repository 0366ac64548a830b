/*
 * Passes every call on TbtskTaskBizFlow records straight to TbtskTaskBizFlowMapper, with no state
 * or checks of its own, so each method returns whatever the mapper returns.
 */
package com.garralin.landteam.customtask.service.task.impl;

import com.garralin.landteam.customtask.mapper.task.TbtskTaskBizFlowMapper;
import com.garralin.landteam.customtask.servface.task.TbtskTaskBizFlowService;
import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.task.entity.TbtskTaskBizFlow;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TbtskTaskBizFlowServiceImpl implements TbtskTaskBizFlowService {

    @Resource
    private TbtskTaskBizFlowMapper tbtskTaskBizFlowMapper;

    public int deleteByPrimaryKey(String id) {
        return tbtskTaskBizFlowMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(TbtskTaskBizFlow record) {
        return tbtskTaskBizFlowMapper.insert(record);
    }

    public int insertSelective(TbtskTaskBizFlow record) {
        return tbtskTaskBizFlowMapper.insertSelective(record);
    }

    public TbtskTaskBizFlow selectByPrimaryKey(String id) {
        return tbtskTaskBizFlowMapper.selectByPrimaryKey(id);
    }

    @Override
    public TbtskTaskBizFlow selectByTaskId(String taskId) {
        return tbtskTaskBizFlowMapper.selectByTaskId(taskId);
    }

    public int updateByPrimaryKeySelective(TbtskTaskBizFlow record) {
        return tbtskTaskBizFlowMapper.updateByPrimaryKeySelective(record);
    }

    public int updateByPrimaryKey(TbtskTaskBizFlow record) {
        return tbtskTaskBizFlowMapper.updateByPrimaryKey(record);
    }

    /**
     * Deletes by flow id, unlike deleteByPrimaryKey, which deletes by the record's own id.
     */
    @Override
    public int deleteByFlowId(String flowId) {
        return tbtskTaskBizFlowMapper.deleteByFlowId(flowId);
    }

    public int countByTaskId(String taskId) {
        return tbtskTaskBizFlowMapper.countByTaskId(taskId);
    }

    /**
     * The enum is turned into its code before the query, so the mapper filters on that code; a
     * null flowType throws NullPointerException here, before the mapper is called.
     */
    public List<TbtskTaskBizFlow> queryByTaskids(List<String> taskidList, FlowTypeEnum flowType) {
        return tbtskTaskBizFlowMapper.selectByTaskids(taskidList,flowType.getCode());
    }
}
