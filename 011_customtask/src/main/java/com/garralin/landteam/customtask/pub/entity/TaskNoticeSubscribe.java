package com.garralin.landteam.customtask.pub.entity;

import java.util.Date;
import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@NoArgsConstructor
@Entity
@Table(name = "task_notice_subscribe")
public class TaskNoticeSubscribe implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    private Date date;

    private String topic;

    private String userid;

}
