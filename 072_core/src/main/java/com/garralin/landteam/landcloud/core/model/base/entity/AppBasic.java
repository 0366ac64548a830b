/*
 * JPA entity for tb_app_basic, one row per collected record, with each field bound to an
 * f_-prefixed column. Lombok supplies the accessors, equals, hashCode and toString, and the list
 * of AppMedia is carried along but not persisted.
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
 * App 采集的基础数据（图斑/点位）
 */
@Data
@Entity
@Table(name = "tb_app_basic")
public class AppBasic implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_name")
    private String name;

    @Column(name = "f_lon")
    private Double lon;

    @Column(name = "f_lat")
    private Double lat;

    @Column(name = "f_shape")
    private String shape;

    @Column(name = "f_heading")
    private String heading;

    /**
     * createtime is a String while time is a Date; they map to separate columns and neither is
     * derived from the other here.
     */
    @Column(name = "f_createtime")
    private String createtime;

    @Column(name = "f_time")
    private Date time;

    @Column(name = "f_county")
    private String county;

    @Column(name = "f_requestid")
    private String requestId;

    @Column(name = "f_username")
    private String username;

    @Column(name = "f_userid")
    private String userid;

    @Column(name = "f_cloudid")
    private String cloudId;

    @Column(name = "f_mycloudid")
    private String myCloudId;

    @Column(name = "f_vipcloudid")
    private String vipCloudId;

    @Column(name = "f_desc")
    private String desc;

    @Column(name = "f_isdeleted")
    private Integer isDeleted;

    @Column(name = "f_mj")
    private Double mj;

    @Column(name = "f_ori")
    private String ori;

    @Column(name = "f_type")
    private String type;

    /**
     * Transient, so it is neither saved nor loaded with the row; callers must fill it themselves,
     * and it stays null until they do.
     */
    @Transient
    private List<AppMedia> list;
}
