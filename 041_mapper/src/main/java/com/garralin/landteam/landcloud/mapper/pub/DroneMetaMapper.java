/*
 * Spring repository mapper for DroneMeta rows keyed by String, adding one paged listing.
 */
package com.garralin.landteam.landcloud.mapper.pub;

import com.garralin.landteam.landcloud.dao.pub.DroneMetaDao;
import com.garralin.landteam.landcloud.model.pub.entity.DroneMeta;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface DroneMetaMapper extends DroneMetaDao, TkEntityMapper<DroneMeta, String> {
    /**
     * The first argument, named pageSize here, is bound as offset and the second, pageNum, as
     * limit, so callers must pass values in that order.
     */
    List<DroneMeta> listPage(@Param("offset") Integer pageSize, @Param("limit") Integer pageNum);
}
