/*
 * Spring service over TbtskTaskBizFlow rows that hands each call's arguments to the mapper and
 * returns the mapper's result. Beyond the primary-key operations, it looks up a flow by task id,
 * counts by task id and deletes by flow id. It also fetches the flows for a batch of task ids,
 * filtered by flow type.
 */
package com.garralin.landteam.landcloud.service.customtask.task.impl;

import com.garralin.landteam.customtask.mapper.task.TbtskTaskBizFlowMapper;
import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.task.entity.TbtskTaskBizFlow;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskTaskBizFlowService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MTbtskTaskBizFlowServiceImpl implements MTbtskTaskBizFlowService {
    @Resource
    private TbtskTaskBizFlowMapper tbtskTaskBizFlowMapper;

    public int deleteByPrimaryKey(String id) {
        return tbtskTaskBizFlowMapper.deleteByPrimaryKey(id);
    }

    public int insert(TbtskTaskBizFlow record) {
        return tbtskTaskBizFlowMapper.insert(record);
    }

    public int insertSelective(TbtskTaskBizFlow record) {
        return tbtskTaskBizFlowMapper.insertSelective(record);
    }

    public TbtskTaskBizFlow selectByPrimaryKey(String id) {
        return tbtskTaskBizFlowMapper.selectByPrimaryKey(id);
    }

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
     * Deletes by flow id rather than by primary key, and returns the count the mapper reports.
     */
    public int deleteByFlowId(String flowId){
        return tbtskTaskBizFlowMapper.deleteByFlowId(flowId);
    }

    /**
     * Counts rows for one task id, whereas selectByTaskId returns a single record for the same
     * key.
     */
    public int countByTaskId(String taskId){
        return tbtskTaskBizFlowMapper.countByTaskId(taskId);
    }

    /**
     * The enum is turned into its code before it reaches the mapper. A null flowType throws
     * NullPointerException at getCode.
     */
    public List<TbtskTaskBizFlow> queryByTaskids(List<String> taskidList, FlowTypeEnum flowType){
        return tbtskTaskBizFlowMapper.selectByTaskids(taskidList, flowType.getCode());
    }
}
