/*
 * Declares an analysis task cycle built from an AnalysisParam. createAnalysisTask returns a
 * String, and the other calls are keyed by a String task_id. Create and start both take an
 * ObjectReference named result beside their return value.
 */
package com.garralin.landteam.landcloud.servface.customtask.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.dto.AnalysisParam;
import com.garralin.landteam.customtask.resultshare.pub.dto.AnalysisTaskDto;
import com.garralin.landteam.customtask.util.ObjectReference;

public interface MAnalysisTaskService {

   public  String createAnalysisTask(AnalysisParam analysisParam, ObjectReference result);//创建分析任务
   public  Boolean startAnalysisTask(String task_id,ObjectReference result);//提交分析任务
    public  AnalysisTaskDto getAnalysisTaskState(String task_id);//获取任务状态信息
    public  Boolean deleteAnalysisTask(String task_id);//删除任务

}
