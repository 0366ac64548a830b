package com.garralin.landteam.customtask.resultshare.pub.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

// 模板参数对象
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResultShareTemplateParamDto {
    // 模板名称
    private String name;

    // 图斑比例尺
    private Double rate1;

    // 精细标注图斑比例尺
    private Double rate2;

    // 转换模式
    private Short translateType;

    // 自动挂接
    private Boolean autoAttach;

    // 是否覆盖
    private Boolean overwrite;

    // 分组
    private Integer groupCode = 1;

    // 目标任务id
    private String targetTaskId;

    // 源目标任务详情列表
    private List<ResultShareTaskDto> sourceTaskList;
}
