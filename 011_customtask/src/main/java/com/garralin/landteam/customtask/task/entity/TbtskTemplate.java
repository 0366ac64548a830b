package com.garralin.landteam.customtask.task.entity;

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
@Table(name = "tbtsk_template")
public class TbtskTemplate implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    /** The template's table (tbtsk_objectinfo): its fields are what a task made from the template starts with. */
    @Column(name = "f_tableid")
    private String tableId;

}
