/*
 * Declares create, list, edit and delete operations for the content entries of a patrol plan, with
 * both queries returning PatrolPlanContent entities.
 */
package com.garralin.landteam.patrolclue.servface.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanContent;

import java.util.List;

public interface PatrolPlanContentService {
    //新建巡查计划内容
    void create(Long id, String name,  String taskType, String remark);

    //查询巡查计划内容
    public List<PatrolPlanContent> getList(String id);

    //根据planId获取巡查计划内容信息
    public List<PatrolPlanContent> getListByPlanId(String planId);

    /**
     * Takes the plan id as a String, whereas create takes a Long id.
     */
    void edit(String planId, String name, String remark);

    //删除巡查计划内容
    void deleteByIds(String planId);
}
