package com.garralin.landteam.landcloud.service.customtask.atlas.service;

import java.util.List;

/**
 * Extension point that each business line implements to create, start and poll its own calculation
 * tasks.
 */
public interface CloudCalculationDefService {
    /**
     * 创建计算任务
     * 主要用于各个业务线的任务实现扩展接口
     * @param taskId
     * @return 实现的结果返回，任务id
     */
    List<String> createTask(String taskId);

    /**
     * 主要用于各个业务线的任务实现扩展接口
     * 启动计算任务
     * @param id
     */
    void start(String id);

    /**
     * 主要用于各个业务线的任务实现扩展接口
     * 查询计算任务状态
     * @param calutionId
     * @return 任务状态
     */
    Integer queryCalculationStatus(String calutionId);
}
