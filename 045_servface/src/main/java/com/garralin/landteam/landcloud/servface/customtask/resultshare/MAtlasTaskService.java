/*
 * Declares an atlas task cycle: create it from an Atlas_Analysis_Param, start, query state, stop
 * and delete it, all keyed by a String task_id.
 */
package com.garralin.landteam.landcloud.servface.customtask.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.dto.AnalysisTaskDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.Atlas_Analysis_Param;
import com.garralin.landteam.customtask.util.ObjectReference;

public interface MAtlasTaskService {
    public  String createAnalysisTask(Atlas_Analysis_Param analysisParam, ObjectReference result);//创建分析任务
    public  Boolean startAnalysisTask(String task_id,ObjectReference result);
    public  AnalysisTaskDto getAnalysisTaskState(String task_id);//获取任务状态信息
    public  Boolean deleteAtlasTask(String task_id);//删除任务
    public  Boolean stopAtlasTask(String task_id);//停止任务
    /**
     * Returns a primitive boolean, unlike the boxed Boolean from start, delete and stop, so it
     * never yields null.
     */
    public  boolean isTaskError(String task_id);//检测图集任务是否异常
}
