/*
 * Maps one row of tb_tasknotice_subscribe through JPA, pairing a topic with a user id.
 */
package com.garralin.landteam.customtask.pub.entity;

import java.util.Date;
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
@Table(name = "tb_tasknotice_subscribe")
public class TaskNoticeSubscribe implements GiCrudEntity<String> {

    /**
     * Declares no generator, so under plain JPA the id is supplied by the application before
     * persisting.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_date")
    private Date date;

    @Column(name = "f_topic")
    private String topic;

    /**
     * userid is a String here, while TaskRecord keeps its userid as a Long.
     */
    @Column(name = "f_userid")
    private String userid;

}
