/*
 * JPA entity for one device position in tb_devicetrack, holding device id, user id, latitude,
 * longitude, a String type and an update time.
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
 * 设备轨迹点
 */
@Data
@Entity
@Table(name = "tb_devicetrack")
public class DeviceTrack implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_deviceid")
    private String deviceId;

    @Column(name = "f_userid")
    private Long userId;

    /**
     * lat and lon are boxed Doubles, so a point can hold null coordinates rather than 0.
     */
    @Column(name = "f_lat")
    private Double lat;

    @Column(name = "f_lon")
    private Double lon;

    @Column(name = "f_type")
    private String type;

    @Column(name = "f_updatetime")
    private Date updateTime;
}
