/*
 * Describes one field of a template's translated schema: its name, alias, type, length and
 * precision, its key, null, unique and enable flags, a default value, an enum dictionary code and
 * a remark. It also records where the field came from, by source field id, name and alias, and a
 * target field id. Lombok generates all accessors and constructors.
 */
package com.garralin.landteam.customtask.taskTranslate.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes its parameters in field declaration order, so adding or
 * reordering fields changes its signature.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TbTaskTranslateField implements Serializable, GiCrudEntity<String> {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name="f_id")
    private String  id;
    @Column(name="template_id")
    private String  templateId;
    @Column(name="field_name")
    private String  fieldName;
    @Column(name="field_alias")
    private String  fieldAlias;
    @Column(name="field_type")
    private String  fieldType;
    /**
     * The flags are the wrapper type Short, so a null from the column stays distinct from any set
     * value.
     */
    @Column(name="is_primary")
    private Short   isPrimary;
    @Column(name="length")
    private Integer length;
    @Column(name="precision")
    private Integer precision;
    @Column(name="nullable")
    private Short   nullable;
    @Column(name="default_value")
    private String  defaultValue;
    @Column(name="enum_dic_code")
    private String  enumDicCode;
    @Column(name="remark")
    private String  remark;
    @Column(name="is_unique")
    private Short   isUnique;
    @Column(name="enable")
    private Short   enable;
    /**
     * The source field is copied as id, name and alias, so a renamed source field keeps its stored
     * name and alias here.
     */
    @Column(name="source_field_id")
    private String  sourceFieldId;
    @Column(name="source_field_name")
    private String  sourceFieldName;
    @Column(name="source_field_alias")
    private String  sourceFieldAlias;
    @Column(name="field_inner_outer_sys")
    private Short   fieldInnerOuterSys;
    @Column(name="target_field_id")
    private String  targetFieldId;

}
