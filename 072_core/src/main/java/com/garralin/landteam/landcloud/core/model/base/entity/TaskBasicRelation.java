/*
 * JPA entity for tb_task_basic_relation; each row links a basic record id to a bizId and a dataId,
 * names that AppMedia also carries.
 */
package com.garralin.landteam.landcloud.core.model.base.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;

/**
 * App 基础数据与任务数据的关联
 */
@Data
@Entity
@Table(name = "tb_task_basic_relation")
public class TaskBasicRelation implements Serializable {

    /**
     * Has its own String key, and the mapping does not stop two rows from holding the same
     * basicId, bizId and dataId.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_basicid")
    private String basicId;

    @Column(name = "f_bizid")
    private String bizId;

    @Column(name = "f_dataid")
    private String dataId;
}
