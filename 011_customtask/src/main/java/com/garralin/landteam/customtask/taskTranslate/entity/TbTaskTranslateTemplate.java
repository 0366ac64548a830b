/*
 * JPA entity over tb_task_translate_template with an assigned string key, a target task id and an
 * Integer translate type.
 */
package com.garralin.landteam.customtask.taskTranslate.entity;

import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "tb_task_translate_template")
public class TbTaskTranslateTemplate implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_targettaskid")
    private String targetTaskId;

    /**
     * This is a nullable Integer, and the mapping constrains no values for it.
     */
    @Column(name = "f_translatetype")
    private Integer translateType;

}
