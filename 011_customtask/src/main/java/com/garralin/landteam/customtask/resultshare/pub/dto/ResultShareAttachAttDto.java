/*
 * Links a source feature and task to a target feature, task and template, with Lombok-generated
 * accessors and constructors.
 */
package com.garralin.landteam.customtask.resultshare.pub.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-arguments constructor takes sourceTbid, targetTbid, sourceTaskId, targetTaskId,
 * templateId, so source and target values alternate.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResultShareAttachAttDto {

    /**
     * 源要素ID
     */
    private String sourceTbid;

    /**
     * 目标要素ID
     */
    private String targetTbid;

    /**
     * 源任务ID
     */
    private String sourceTaskId;

    /**
     * 目标任务ID
     */
    private String targetTaskId;

    /**
     * 目标任务模板Id
     */
    private String templateId;
}
