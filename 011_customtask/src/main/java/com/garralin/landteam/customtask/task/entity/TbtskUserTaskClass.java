/*
 * JPA entity over tbtsk_user_task_class that links a Long user id to a Long class id, with a
 * creation date.
 */
package com.garralin.landteam.customtask.task.entity;

import java.util.Date;
import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.hibernate.annotations.GenericGenerator;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "tbtsk_user_task_class")
public class TbtskUserTaskClass implements GiCrudEntity<String> {

    /**
     * Hibernate's uuid2 strategy generates this as a random UUID string on persist.
     */
    @Id
    @GenericGenerator(name = "idGenerator", strategy = "uuid2")
    @GeneratedValue(generator = "idGenerator")
    @Column(name = "f_id")
    private String id;

    /**
     * This is a java.util.Date, whereas the transact entities in this package use Timestamp.
     */
    @Column(name = "f_createdate")
    private Date createDate;

    /**
     * userId is a Long here but a String in the area entities.
     */
    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_classid")
    private Long classId;

}
