package com.garralin.landteam.customtask.resultshare.pub.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 结果共享，附件属性映射
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResultShareAttachDto {
    /**
     * 源要素附件Id
     */
    private String sourceMediaId;

    /**
     * 目标要素ID
     */
    private String targetTbid;

    /**
     * 目标任务模板Id
     */
    private String templateId;

    /**
     * 目标任务ID
     */
    private String taskId;
}
