/*
 * JPA entity over tbtsk_transact_message_record that stores a message text for a task id and a
 * tbId. It keeps the operating and receiving user ids, a phone, a status, a remark and creation
 * and update times.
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
@Table(name = "tbtsk_transact_message_record")
public class TbtskTransactMessageRecord implements GiCrudEntity<String> {

    /**
     * Hibernate's uuid2 strategy generates this as a random UUID string when a new record is
     * persisted.
     */
    @Id
    @org.hibernate.annotations.GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @javax.persistence.GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_context")
    private String context;

    @Column(name = "f_createtime")
    private Timestamp createTime;

    /**
     * User ids here are Long, while the area entities in this package keep userId as a String.
     */
    @Column(name = "f_optuserid")
    private Long optUserId;

    @Column(name = "f_receiveuserid")
    private Long receiveUserId;

    @Column(name = "f_remark")
    private String remark;

    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_taskid")
    private String taskId;

    @Column(name = "f_tbid")
    private String tbId;

    @Column(name = "f_updatetime")
    private Timestamp updateTime;

    /**
     * The phone is stored as a String, so leading zeros and separators are kept exactly as given.
     */
    @Column(name = "f_phone")
    private String phone;
}
