/*
 * Declares queries that return BusPlantformResource lists for a list of resource id strings, one
 * variant also taking a platformSource string; the key type is String.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.BusPlantformResource;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface BusPlantformResourceDao extends GiEntityDao<BusPlantformResource,String> {
    List<BusPlantformResource> getBusPlantformResourceByResourceId(List<String> list);
    List<BusPlantformResource> getBusPlantformResourceByResourceIdAndType(List<String> list, String platformSource);
}
