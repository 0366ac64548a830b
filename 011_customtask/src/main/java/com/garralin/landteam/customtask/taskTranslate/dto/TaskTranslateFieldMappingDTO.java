package com.garralin.landteam.customtask.taskTranslate.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *  字段配置属性信息
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TaskTranslateFieldMappingDTO {

    /**
     * 来源字段id
     */
    private String sourceFieldId;

    /**
     * 来源字段别名
     */
    private String sourceFieldAlias;

    /**
     * 目标字段id
     */
    private String targetFieldId;

    /**
     * 目标字段别名
     */
    private String targetFieldAlias;
}
