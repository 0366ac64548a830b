/*
 * JPA entity for tb_sys_lock that records a user holding a system, with system id, name, user id,
 * computer name, IP address, creation time and start time.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;

import lombok.Data;

/**
 * 系统登录锁：记录某用户在某系统的占用
 */
@Data
@Entity
@Table(name = "tb_sys_lock")
public class SysLock implements Serializable {

    /**
     * IDENTITY means the database assigns the id on insert, so the id stays null until the entity
     * is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "f_id")
    private Long id;

    @Column(name = "f_systemid")
    private Long systemid;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_computername")
    private String computername;

    @Column(name = "f_ipaddress")
    private String ipAddress;

    /**
     * createtime and starttime are separate columns, and this class fills neither of them, so
     * callers must set both.
     */
    @Column(name = "f_createtime")
    private Date createtime;

    @Column(name = "f_starttime")
    private Date starttime;
}
