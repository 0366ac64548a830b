/*
 * JPA entity over tbtsk_user_upload_area that links a String user id and a task id to a region
 * code and an Integer level.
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
@Table(name = "tbtsk_user_upload_area")
public class TbtskUserUploadArea implements GiCrudEntity<Long> {

    /**
     * This Long key has no generator, so the caller assigns it.
     */
    @Id
    @Column(name = "f_id")
    private Long id;

    /**
     * The level is an Integer here but a Short in TbtskUserManageArea and TbtskUserWatchArea.
     */
    @Column(name = "f_level")
    private Integer level;

    @Column(name = "f_regioncode")
    private String regioncode;

    @Column(name = "f_taskid")
    private String taskId;

    @Column(name = "f_userid")
    private String userId;

}
