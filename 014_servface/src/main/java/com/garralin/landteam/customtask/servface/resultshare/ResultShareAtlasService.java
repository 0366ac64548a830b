package com.garralin.landteam.customtask.servface.resultshare;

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

/**
 * shareTb and the three attach overloads are picked by the static type of their first argument. A
 * bare null there is ambiguous and does not compile, so cast it to the intended DTO or String
 * type. startTask returns a raw Map, so values read from it are untyped and need casts.
 */
public interface ResultShareAtlasService {
    /**
     * 分享港澳台项目
     *
     * @param taskdetail_id 任务id
     * @param err           错误信息
     * @return 返回港澳台分享所创建的分析任务id
     */
    ResultShareResultDto shareTb(String taskdetail_id, ObjectReference err);

    /**
     * Overload of shareTb that takes a ResultShareTbShareDto instead of a taskdetail_id String. It
     * has the same return type and the same err parameter.
     */
    ResultShareResultDto shareTb(ResultShareTbShareDto tbdto, ObjectReference err);

    /**
     * 分享任务
     *
     * @param rt     新分享的任务信息
     * @param userId 当前用户id
     * @param err    错误消息携带者
     * @return 新插入的分享任务信息
     */
    ResultShareTask shareTbs(ResultShareTbsShareDto rt, Long userId, ObjectReference err);

    /**
     * 获取一个任务下的任务信息 （可能涉及多个taskdetail的需求）
     *
     * @param share_id
     * @param userId
     * @return
     */
    List<ResultShareTaskInfoDto> getTaskInfo(String share_id, Long userId);

    /**
     * 开始分享
     * 如果某个任务的状态中有完成的，就略了，没有的就去分析
     *
     * @param share_id
     * @return
     */
    Map startTask(String share_id);

    /**
     * 获取任务运行状态
     *
     * @param taskId
     * @return
     */
    AnalysisTaskDto getAnalysisTaskState(String taskId);

    /**
     * 根据任务参数和任务分享细节，将任务数据添加到地图上
     *
     * @param rst       任务参数
     * @param templateParam 任务分享细节
     * @param rstsdetail    任务时间参数
     * @param err               错误信息的携带者
     * @return 添加成功true 不成功false
     */
    Boolean attach(ResultShareTask rst, ResultShareTemplateParamDto templateParam, ResultShareTaskDetail rstsdetail, ObjectReference err);

    /**
     * 外部调用的时候根据任务信息，和日期，还有当前用户的id，找到能用的任务挂载
     *
     * @param a
     * @param err
     * @return
     */
    Boolean attach(ResultShareAttachDto a, ObjectReference err);

    /**
     * 外部调用，是所有参数都已经知道了的调用方法
     *
     * @param a
     * @param err
     * @return
     */
    Boolean attach(ResultShareAttachAttDto a, ObjectReference err);
    /**
     * 获取翻译结果
     *
     * @param text_word_translate_json 原始翻译json串，[{\"dimension\":\"空间维度\",\"time\":\"时间维度\",\"index\":\"变化统计指标\",\"items\":[\"新增\",\"减少\",\"修复\"],\"calcType\":\"地类变化模板\"}]
     * @param apitoken                 前端api密钥
     * @param err                      错误信息携带者
     * @return 翻译后的转换结果
     */
    ResultShareResultDto getTranslateResult(String text_word_translate_json, String apitoken, ObjectReference err);
}
