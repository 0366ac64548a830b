/*
 * Maps rows of tb_drone_user_media, each holding a type, a mediaType, a url and a creation time.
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
 * 无人机用户附件
 */
@Data
@Entity
@Table(name = "tb_drone_user_media")
public class DroneUserMedia implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_type")
    private Integer type;

    /**
     * A separate column from f_type; both are boxed Integers and stay null until set.
     */
    @Column(name = "f_mediatype")
    private Integer mediaType;

    @Column(name = "f_url")
    private String url;

    @Column(name = "f_createtime")
    private Date createTime;
}
