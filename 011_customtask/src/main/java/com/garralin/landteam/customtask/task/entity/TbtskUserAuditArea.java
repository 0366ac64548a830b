/*
 * Holds a region code and a Short level for a user id within a task id, keyed by a Long id; the
 * Lombok all-args constructor takes the six fields in declaration order.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class TbtskUserAuditArea implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private Long id;

    @Column(name = "f_taskid")
    private String taskId;

    @Column(name = "f_userid")
    private String userId;

    @Column(name = "f_level")
    private Short level;


    @Column(name = "f_regioncode")
    private String regionCode;

    //------------拓展字段-----------
    @Transient
    private String regionName;

}
