/*
 * Maps table tbtsk_drone_patrol: one row per patrol item with task, tb and region codes, type and
 * state integers, a Double tbmj, extra text and WKT text. The key is assigned by callers. userId
 * is cast to bigint in SQL only on insert and update, so a userId that is not a numeric string
 * makes the database reject the statement; reads use the plain column.
 */
package com.garralin.landteam.customtask.task.entity;

import java.util.Date;
import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.hibernate.annotations.ColumnTransformer;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "tbtsk_drone_patrol")
public class TbtskDronePatrol implements GiCrudEntity<String> {

    /**
     * No generator is declared, so the caller sets this before saving.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_createtime")
    private Date createTime;

    @Column(name = "f_extra")
    private String extra;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_state")
    private Integer state;

    @Column(name = "f_taskid")
    private String taskId;

    @Column(name = "f_tasktype")
    private Integer taskType;

    @Column(name = "f_tbid")
    private String tbId;

    @Column(name = "f_tbmj")
    private Double tbmj;

    @Column(name = "f_type")
    private Integer type;

    /** f_userid is bigint (the sub-centre writes it so); the id is kept here as text. */
    @Column(name = "f_userid")
    @ColumnTransformer(write = "cast(? as bigint)")
    private String userId;

    /**
     * Mapped as a plain String; the WKT text is stored exactly as given.
     */
    @Column(name = "f_wkt")
    private String wkt;

    @Column(name = "f_xzqdm")
    private String xzqdm;

    @Column(name = "f_xzqmc")
    private String xzqmc;

}
