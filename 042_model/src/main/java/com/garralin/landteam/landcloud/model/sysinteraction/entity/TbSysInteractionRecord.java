/*
 * JPA entity for tb_sys_interaction_record: each row ties a task id and a task code to an integer
 * status and a creation time, under a string key. Lombok's @Data supplies the accessors.
 */
package com.garralin.landteam.landcloud.model.sysinteraction.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 系统交互记录
 */
@Data
@Entity
@Table(name = "tb_sys_interaction_record")
public class TbSysInteractionRecord implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_taskid")
    private String taskid;

    @Column(name = "f_taskcode")
    private String taskcode;

    @Column(name = "f_status")
    private Integer status;

    @Column(name = "f_createtime")
    private Date createtime;
}
