/*
 * Maps rows of tb_tb_tsk_task_wpzf_wftb, each tying a taskId, a wfxwid and a tbId together as
 * plain string columns under an assigned id.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 违法图斑关联
 */
@Data
@Entity
@Table(name = "tb_tb_tsk_task_wpzf_wftb")
public class TbTskTaskWpzfWftb implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_taskid")
    private String taskId;

    @Column(name = "f_wfxwid")
    private String wfxwid;

    @Column(name = "f_tbid")
    private String tbId;
}
