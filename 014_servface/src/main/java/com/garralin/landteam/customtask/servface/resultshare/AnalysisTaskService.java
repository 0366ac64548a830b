package com.garralin.landteam.customtask.servface.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.dto.AnalysisParam;
import com.garralin.landteam.customtask.resultshare.pub.dto.AnalysisTaskDto;
import com.garralin.landteam.customtask.util.ObjectReference;

/**
 * startAnalysisTask and getAnalysisTaskState have the same signatures as in AtlasTaskService. A
 * class implementing both interfaces therefore serves each pair with one method.
 */
public interface AnalysisTaskService {
    /**
     * 创建分析任务
     *
     * @param param
     * @return 新创建的分析任务的id
     */
    String createAnalysisTask(AnalysisParam param, ObjectReference err);

    /**
     * 创建并启动任务
     *
     * @param taskId
     * @param err
     * @return
     */
    Boolean startAnalysisTask(String taskId, ObjectReference err);

    /**
     * 获取任务运行状态
     *
     * @param taskId
     * @return
     */
    AnalysisTaskDto getAnalysisTaskState(String taskId);

    /**
     * 删除一个正在运行或者已经完成的分析任务
     *
     * @param taskId 任务id
     * @return true表示成功，否则为失败
     */
    Boolean deleteAnalysisTask(String taskId);
}
