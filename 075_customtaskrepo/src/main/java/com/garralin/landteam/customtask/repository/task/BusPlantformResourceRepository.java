/*
 * Finds platform resources whose resourceId is in a given list, and can also require a matching
 * type.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.dao.task.BusPlantformResourceDao;
import com.garralin.landteam.customtask.task.entity.BusPlantformResource;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface BusPlantformResourceRepository extends EntityRepository<BusPlantformResource, String>, BusPlantformResourceDao {

    @Override
    @Query("select r from BusPlantformResource r where r.resourceId in ?1")
    List<BusPlantformResource> getBusPlantformResourceByResourceId(List<String> list);

    /**
     * The second argument is compared with type, so only the listed ids that have that one type
     * are returned.
     */
    @Override
    @Query("select r from BusPlantformResource r where r.resourceId in ?1 and r.type = ?2")
    List<BusPlantformResource> getBusPlantformResourceByResourceIdAndType(List<String> list, String platformSource);
}
