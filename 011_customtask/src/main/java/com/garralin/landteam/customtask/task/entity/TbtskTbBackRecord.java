/*
 * JPA entity over tbtsk_tb_back_record that ties a task id and a tbId to a finish flag and a
 * creation time. It has only a no-argument constructor, so callers fill it through setters.
 */
package com.garralin.landteam.customtask.task.entity;

import java.sql.Timestamp;
import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.hibernate.annotations.GenericGenerator;

/**
 * 图斑退回审核记录：未结束（isFinish 为空）时图斑处于退回审核阶段。
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@Entity
@Table(name = "tbtsk_tb_back_record")
public class TbtskTbBackRecord implements GiCrudEntity<String> {

    /**
     * Hibernate's uuid2 generator fills this with a random UUID string when a new record is
     * persisted.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_taskid")
    private String taskId;

    @Column(name = "f_tbid")
    private String tbId;

    /**
     * Check this for null before comparing it, because unboxing a null Integer throws.
     */
    @Column(name = "f_isfinish")
    private Integer isFinish;

    /**
     * No annotation fills this automatically, so the caller sets it.
     */
    @Column(name = "f_createtime")
    private Timestamp createTime;
}
