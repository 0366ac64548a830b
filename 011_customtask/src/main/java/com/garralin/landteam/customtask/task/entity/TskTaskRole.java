/*
 * JPA entity over tbtsk_task_role, the same table that TbtskTaskRole maps, which also maps the
 * f_sys column as sys.
 */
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
@Table(name = "tbtsk_task_role")
public class TskTaskRole implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    /**
     * This is a nullable String, and a row loaded through TbtskTaskRole does not carry it.
     */
    @Column(name = "f_sys")
    private String sys;

}
