/*
 * Data access for DroneMeta records, adding an unfiltered listing that takes page and limit
 * arguments.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.DroneMeta;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface DroneMetaDao extends GiEntityDao<DroneMeta, String> {

    List<DroneMeta> listPage(Integer page, Integer limit);

}
