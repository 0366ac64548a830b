/*
 * Maps table notice_new: one notice with sender, send date, title, content and a topic id. It is
 * keyed by a text id that a custom generator supplies when the entity is saved.
 */
package com.garralin.landteam.customtask.task.entity;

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
@Table(name = "notice_new")
public class NoticeNew implements GiCrudEntity<String> {

    /**
     * The strategy is the custom class named in this annotation, registered as gwId. How the key
     * is produced on save therefore depends on that class, not on one of Hibernate's built-in
     * strategies.
     */
    @Id
    @GenericGenerator(name = "gwId", strategy = "com.gw.orm.support.GwAssignedOrUuidGenerator")
    @GeneratedValue(generator = "gwId")
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_senddate")
    private Date sendDate;

    @Column(name = "f_senduser")
    private String sendUser;

    @Column(name = "f_title")
    private String title;

    @Column(name = "f_topicid")
    private String topicId;

    @Column(name = "f_content")
    private String content;

}
