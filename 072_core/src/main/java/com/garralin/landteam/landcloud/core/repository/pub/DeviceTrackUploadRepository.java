/*
 * Reads reported device tracks by id.
 */
package com.garralin.landteam.landcloud.core.repository.pub;

import com.garralin.landteam.landcloud.core.model.pub.entity.DeviceTrackUpload;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 上报的设备轨迹
 */
@Repository
public interface DeviceTrackUploadRepository extends EntityRepository<DeviceTrackUpload, String> {

    /**
     * Wraps the match by id in a list, so callers get an empty list instead of null when no
     * uploaded track has this id.
     */
    @Query("select t from DeviceTrackUpload t where t.id = ?1")
    List<DeviceTrackUpload> findDeviceTrackUploadById(String id);
}
