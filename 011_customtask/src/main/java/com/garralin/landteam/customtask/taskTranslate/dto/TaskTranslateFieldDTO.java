/*
 * Plain serializable data holder for one field of a template: its name, alias, type, length,
 * precision, flags and enum dictionary code, plus links to a source field and a target task field.
 * Lombok generates getters, setters, equals, hashCode, toString, a no-argument constructor and an
 * all-argument constructor whose parameters follow the field declaration order, so reordering or
 * inserting fields changes that constructor's signature.
 */
package com.garralin.landteam.customtask.taskTranslate.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 字段信息
 **/
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TaskTranslateFieldDTO implements Serializable {
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private String id;

    /**
     * 模板id
     */
    private String templateId;

    /**
     * 字段名称
     */
    private String fieldName;

    /**
     * 字段别名
     */
    private String fieldAlias;

    /**
     * 字段类型
     */
    private String fieldType;

    /**
     * 是否主键
     */
    private Short isPrimary;

    /**
     * 字段长度
     */
    private Integer length;

    /**
     * 字段精度
     */
    private Integer precision;

    /**
     * 是否可空
     */
    private Short nullable;

    /**
     * 字段枚举字典
     */
    private String enumDicCode;

    /**
     * 备注
     */
    private String remark;

    /**
     * 是否唯一
     */
    private Short isUnique;

    /**
     * 来源字段id
     */
    private String sourceFieldId;

    /**
     * 来源字段名称
     */
    private String sourceFieldName;

    /**
     * 来源字段别名
     */
    private String sourceFieldAlias;

    /**
     * 是否为内部字段
     */
    private Short fieldInnerOuterSys;

    /**
     * 目标任务的字段ID
     */
    private String targetFieldId;

}
