/*
 * Serializable holder grouping the attachment mappings for one template and one source task;
 * Lombok generates accessors and both constructors.
 */
package com.garralin.landteam.customtask.taskTranslate.dto;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *  附件配置属性信息
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TaskTranslateTemplateAttachDTO implements Serializable {
    /**
     * Keep stable so previously serialized instances still deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 模板id
     */
    private String templateId;

    /**
     * 源任务id
     */
    private String sourceTaskId;

    /**
     * 附件信息列表
     */
    private List<TaskTranslateAttachMappingDTO> attachMappingList;

}
