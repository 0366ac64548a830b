package com.garralin.landteam.customtask.servface.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.dto.AnalysisTaskDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.Atlas_Analysis_Param;
import com.garralin.landteam.customtask.util.ObjectReference;

/**
 * deleteAtlasTask, stopAtlasTask and startAnalysisTask return a boxed Boolean, but isTaskError
 * returns a primitive boolean. Unboxing a null Boolean into boolean throws NullPointerException.
 */
public interface AtlasTaskService {
    /**
     * 删除结果分享任务
     *
     * @param taskId 任务id
     * @return 删除结果 true表示删除成功 false表示删除失败
     */
    Boolean deleteAtlasTask(String taskId);

    /**
     * 停止结果分享任务
     *
     * @param taskId 任务id
     * @return 停止结果 true表示停止成功 false表示停止失败
     */
    Boolean stopAtlasTask(String taskId);

    /**
     * 判断任务状态是不是错误的
     * @param taskId
     * @return
     */
    boolean isTaskError(String taskId);

    /**
     * 创建并启动任务
     *
     * @param taskId
     * @param err
     * @return
     */
    Boolean startAnalysisTask(String taskId, ObjectReference err);

    /**
     * 创建分析任务
     * @param ap 分析任务参数
     * @param err  错误信息
     * @return 任务编号
     */
    String createAnalysisTask(Atlas_Analysis_Param ap, ObjectReference err);

    /**
     * 获取任务运行状态
     *
     * @param taskId
     * @return
     */
    AnalysisTaskDto getAnalysisTaskState(String taskId);
}
