/*
 * Holds one mapping row that ties a template to a source category and type and a target category
 * and type, each kept as both an id and a name, plus an enable flag. The class defines no logic of
 * its own. Lombok supplies the accessors, the constructors, equals and hashCode.
 */
package com.garralin.landteam.customtask.taskTranslate.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TbTaskTranslateAttach implements Serializable, GiCrudEntity<String> {

    private static final long serialVersionUID = 1L;

    /**
     * The primary key is a String, which matches the String type argument given to GiCrudEntity.
     */
    @Id
    @Column(name="f_id")
    private String    id;
    @Column(name="template_id")
    private String              templateId;
    @Column(name="target_category_name")
    private String              targetCategoryName;
    @Column(name="target_type_name")
    private String              targetTypeName;
    @Column(name="enable")
    private Short               enable;
    @Column(name="source_category_name")
    private String              sourceCategoryName;
    @Column(name="source_type_name")
    private String              sourceTypeName;
    @Column(name="source_category_id")
    private String              sourceCategoryId;
    @Column(name="source_type_id")
    private String              sourceTypeId;
    @Column(name="target_category_id")
    private String              targetCategoryId;
    @Column(name="target_type_id")
    private String              targetTypeId;

}
