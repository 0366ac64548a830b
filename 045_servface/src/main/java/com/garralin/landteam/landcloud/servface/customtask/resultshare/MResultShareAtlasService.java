/*
 * Declares the result-share atlas calls: sharing one tbid or a batch, reading task info, starting
 * analysis, attaching, translating results and buffering. Most calls take an ObjectReference named
 * result beside their return value. getTaskInfo and startTask take none, and neither do
 * getAnalysisTaskState and buffer.
 */
package com.garralin.landteam.landcloud.servface.customtask.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.dto.AnalysisTaskDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareAttachAttDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareAttachDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareResultDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareTaskInfoDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareTbShareDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareTbsShareDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.ResultShareTemplateParamDto;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTask;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTaskDetail;
import com.garralin.landteam.customtask.util.ObjectReference;

import java.util.List;
import java.util.Map;

public interface MResultShareAtlasService {
    /**
     * One shareTb overload takes a bare tbid and the other a ResultShareTbShareDto, and both
     * return ResultShareResultDto.
     */
    public ResultShareResultDto shareTb(String tbid, ObjectReference result);
    public ResultShareResultDto shareTb(ResultShareTbShareDto srs, ObjectReference result);
    /**
     * Unlike the single shares, this batch form takes a Long userId and returns the
     * ResultShareTask itself.
     */
    public ResultShareTask shareTbs(ResultShareTbsShareDto srs, Long userId, ObjectReference result);
    public List<ResultShareTaskInfoDto> getTaskInfo(String taskId,Long yhmc);
    /**
     * Returns a raw Map, so callers must know its keys and cast its values themselves.
     */
    public Map startTask(String taskId); //启动分析任务
    public AnalysisTaskDto getAnalysisTaskState(String task_id);//获取任务状态信息
    /**
     * Three attach overloads exist: this one takes a task, template parameters and a detail row,
     * and the other two take a single attach DTO.
     */
    public Boolean attach(ResultShareTask rst,ResultShareTemplateParamDto rs,ResultShareTaskDetail task, ObjectReference result);
    public Boolean attach(ResultShareAttachDto rs, ObjectReference result);
    public Boolean attach(ResultShareAttachAttDto rs, ObjectReference result);
    public ResultShareResultDto getTranslateResult(String taskId, String name,ObjectReference result);
    /**
     * dis is a boxed Double, so a caller can pass null, and the result is a String.
     */
    public String buffer(String taskId, Double dis);
}
