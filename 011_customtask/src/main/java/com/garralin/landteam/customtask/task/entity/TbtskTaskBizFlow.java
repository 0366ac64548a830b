/*
 * Holds three string values, an id, a flow id and a task id, read from columns f_id, f_flowid and
 * f_taskid; Lombok generates the getters, setters, toString and both constructors.
 */
package com.garralin.landteam.customtask.task.entity;

import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;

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
public class TbtskTaskBizFlow implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;
    @Column(name = "f_flowid")
    private String flowId;
    @Column(name = "f_taskid")
    private String taskId;
}
