/*
 * JPA entity over tbtsk_transact_data_stage that records an Integer stage against a task id and a
 * tbId. The caller sets both the creation and update timestamps.
 */
package com.garralin.landteam.customtask.task.entity;

import java.sql.Timestamp;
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
@Table(name = "tbtsk_transact_data_stage")
public class TbtskTransactDataStage implements GiCrudEntity<String> {

    /**
     * Hibernate's uuid2 strategy generates this as a random UUID string on persist, so new records
     * are saved without setting it.
     */
    @Id
    @org.hibernate.annotations.GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @javax.persistence.GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_createtime")
    private Timestamp createTime;

    /**
     * This mapping enforces no range of stage values, and the field may be null.
     */
    @Column(name = "f_stage")
    private Integer stage;

    @Column(name = "f_taskid")
    private String taskId;

    @Column(name = "f_tbid")
    private String tbId;

    @Column(name = "f_updatetime")
    private Timestamp updateTime;

}
