/*
 * Maps rows of bus_apps_schema, recording a schema name against an apps id with a creation time;
 * the string id has no generator, so the caller assigns it.
 */
package com.garralin.landteam.landcloud.model.businessapps.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 业务应用数据模式
 */
@Data
@Entity
@Table(name = "bus_apps_schema")
public class BusAppsSchemaPo implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_appsid")
    private String appsId;

    @Column(name = "f_schemaname")
    private String schemaName;

    @Column(name = "f_createtime")
    private Date createTime;
}
