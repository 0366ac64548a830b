/*
 * Declares primary-key operations on TbtskRejectDef records plus a lookup by taskId. Insert and
 * update each come in a full form and a Selective form.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;

/**
 * mybatis 驳回图斑定义表(TbtskRejectDef)表服务接口
 */
public interface MTbtskRejectDefService {

    int deleteByPrimaryKey(String id);

    int insert(TbtskRejectDef record);

    int insertSelective(TbtskRejectDef record);

    TbtskRejectDef selectByPrimaryKey(String id);

    /**
     * Returns a single TbtskRejectDef, not a list, for a taskId.
     */
    TbtskRejectDef selectByTaskId(String taskId);

    int updateByPrimaryKeySelective(TbtskRejectDef record);

    int updateByPrimaryKey(TbtskRejectDef record);

}
