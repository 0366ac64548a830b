/*
 * Maps one row of tb_tasknotice_user_new through JPA. It repeats TaskNoticeNew's notice columns
 * except f_topic and adds f_receiveuser and f_xzqdmsys, with a twelve-argument Lombok constructor
 * in field order.
 */
package com.garralin.landteam.customtask.pub.entity;

import java.util.Date;
import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import org.hibernate.annotations.GenericGenerator;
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
@Table(name = "tb_tasknotice_user_new")
public class TaskNoticeUserNew implements GiCrudEntity<String> {

    /**
     * Unlike the other notice entities, this id comes from the Hibernate generator registered as
     * gwId, whose strategy class is named here. The all-args constructor still takes an id as its
     * first argument.
     */
    @Id
    @GenericGenerator(name = "gwId", strategy = "com.gw.orm.support.GwAssignedOrUuidGenerator")
    @GeneratedValue(generator = "gwId")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_action")
    private Integer action;

    @Column(name = "f_bizid")
    private String bizid;

    @Column(name = "f_content")
    private String content;

    @Column(name = "f_count")
    private Integer count;

    @Column(name = "f_data")
    private String data;

    @Column(name = "f_receiveuser")
    private String receiveuser;

    @Column(name = "f_senddate")
    private Date senddate;

    @Column(name = "f_senduser")
    private String senduser;

    @Column(name = "f_taskmode")
    private Integer taskmode;

    @Column(name = "f_title")
    private String title;

    @Column(name = "f_xzqdmsys")
    private String xzqdmsys;

}
