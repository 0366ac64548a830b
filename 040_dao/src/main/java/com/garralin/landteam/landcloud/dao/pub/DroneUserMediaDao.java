/*
 * Data access for DroneUserMedia records, adding lookups by uid and media type and a batch insert.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.DroneUserMedia;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface DroneUserMediaDao extends GiEntityDao<DroneUserMedia, String> {

    /**
     * Takes the same uid and mediaType as countPage, so that count gives the total for these
     * pages.
     */
    List<DroneUserMedia> listPage(Integer uid, Integer mediaType, Integer page, Integer limit);

    /**
     * Returns every match for uid and mediaType with no page or limit.
     */
    List<DroneUserMedia> listByType(Integer uid, Integer mediaType);

    Integer countPage(Integer uid, Integer mediaType);

    void insertBatch(List<DroneUserMedia> droneUserMedias);

}
