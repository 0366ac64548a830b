/*
 * JPA entity for uploaded track points in tb_device_track_upload, with the same columns as
 * DeviceTrack. It also implements Specification, so an instance can be handed to a JPA
 * specification executor to act as its own query filter.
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
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

import lombok.Data;

/**
 * 上报的设备轨迹点. MDeviceTrackService.readLocFile asks the repository whether a point exists
 * with the point itself as the Specification: the stored point of the same id.
 */
@Data
@Entity
@Table(name = "tb_device_track_upload")
public class DeviceTrackUpload implements Serializable, Specification<DeviceTrackUpload> {

    /**
     * Only this field takes part in toPredicate; all other columns are ignored when the object is
     * used as a filter.
     */
    @Id
    @Column(name = "f_id")
    private String id;

    @Column(name = "f_deviceid")
    private String deviceId;

    @Column(name = "f_userid")
    private Long userId;

    @Column(name = "f_lat")
    private Double lat;

    @Column(name = "f_lon")
    private Double lon;

    @Column(name = "f_type")
    private String type;

    @Column(name = "f_updatetime")
    private Date updateTime;

    @Override
    public Predicate toPredicate(Root<DeviceTrackUpload> root, CriteriaQuery<?> query, CriteriaBuilder builder) {
        // Builds the condition "id equals this.id" against the query root. Because id is the
        // primary key, a non-null id matches at most one stored row.
        return builder.equal(root.get("id"), id);
    }
}
