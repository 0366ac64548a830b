/*
 * Maps rows of tb_drone_meta to a JPA entity with a string id, a name and a creation time; the id
 * has no generator and must be assigned.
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
 * 无人机元数据
 */
@Data
@Entity
@Table(name = "tb_drone_meta")
public class DroneMeta implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_createtime")
    private Date createTime;
}
