/*
 * Maps rows of tbsys_user_track_record_line, each holding a user's batch, start, end and record
 * times and a JTS Geometry shape.
 */
package com.garralin.landteam.landcloud.model.pub.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import org.locationtech.jts.geom.Geometry;

import lombok.Data;

/**
 * 用户轨迹线
 */
@Data
@Entity
@Table(name = "tbsys_user_track_record_line")
public class TbsysUserTrackRecordLine implements Serializable {

    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_batch")
    private String batch;

    @Column(name = "f_starttime")
    private Date starttime;

    @Column(name = "f_endtime")
    private Date endtime;

    @Column(name = "f_time")
    private Date time;

    /**
     * Typed as the abstract JTS Geometry, so any geometry subtype fits here, not just a line.
     */
    @Column(name = "f_shape")
    private Geometry shape;
}
