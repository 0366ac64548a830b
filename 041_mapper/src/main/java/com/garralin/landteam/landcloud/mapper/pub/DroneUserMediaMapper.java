/*
 * Spring repository mapper for DroneUserMedia rows keyed by String; listPage, listByType and
 * countPage all filter by the same type and mediaType pair, and a batch insert adds rows.
 */
package com.garralin.landteam.landcloud.mapper.pub;

import com.garralin.landteam.landcloud.dao.pub.DroneUserMediaDao;
import com.garralin.landteam.landcloud.model.pub.entity.DroneUserMedia;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface DroneUserMediaMapper extends DroneUserMediaDao, TkEntityMapper<DroneUserMedia, String> {


    /**
     * As in DroneMetaMapper, the first argument is bound as offset and the second as limit,
     * whatever the Java names say.
     */
    List<DroneUserMedia> listPage(@Param("offset") Integer pageSize, @Param("limit") Integer pageNum, @Param("type") Integer type,
                                  @Param("mediaType") Integer mediaType);


    List<DroneUserMedia> listByType(@Param("type") Integer type,@Param("mediaType") Integer mediaType);

    /**
     * countPage takes the same filter as listPage without the paging pair, so the two can be used
     * together for a page and its total.
     */
    Integer countPage(@Param("type") Integer type, @Param("mediaType") Integer mediaType);

    void insertBatch(List<DroneUserMedia> droneUserMediaDelList);
}
