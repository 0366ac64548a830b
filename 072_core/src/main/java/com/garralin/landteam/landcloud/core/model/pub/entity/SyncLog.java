/*
 * JPA entity for a row in tb_sync_log. It holds an object id and type, an Integer operation type,
 * a data string, Integer optori and state, the operation time, the operating user id and a parent
 * object id.
 */
package com.garralin.landteam.landcloud.core.model.pub.entity;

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
 * App 同步日志
 */
@Data
@Entity
@Table(name = "tb_sync_log")
public class SyncLog implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_objid")
    private String objid;

    @Column(name = "f_objtype")
    private Integer objtype;

    @Column(name = "f_opttype")
    private Integer opttype;

    @Column(name = "f_data")
    private String data;

    @Column(name = "f_optori")
    private Integer optori;

    @Column(name = "f_opttime")
    private Date opttime;

    /**
     * optuserid is a String here, unlike the Long user ids in the other entities, so the value
     * must be converted when it is matched against LandUser ids.
     */
    @Column(name = "f_optuserid")
    private String optuserid;

    @Column(name = "f_parentobjid")
    private String parentobjid;

    @Column(name = "f_state")
    private Integer state;
}
