/*
 * Serializable pair linking one source field to one target field by id and alias; the Lombok
 * all-argument constructor takes source id, source alias, target id, target alias in that order.
 */
package com.garralin.landteam.customtask.taskTranslate.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *  字段配置属性信息
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TaskTranslateFieldMappingDTO implements Serializable {

    /**
     * Keep this value stable so stored serialized mappings still deserialize.
     */
    private static final long serialVersionUID = 1L;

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
