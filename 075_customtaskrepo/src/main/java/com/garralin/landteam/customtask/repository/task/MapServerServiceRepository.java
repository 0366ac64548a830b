/*
 * Reads map services through native SQL on the map_server_services table, either by publisher or
 * by expiry. The expiry query uses a strict less-than, so a service that expires exactly at the
 * given date is not returned, and neither is one with a null f_expiredate.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.MapServerServices;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.Date;
import java.util.List;
import org.springframework.data.jpa.repository.Query;

public interface MapServerServiceRepository extends EntityRepository<MapServerServices, String> {

    /**
     * Returns the services newest first by f_publishtime.
     */
    @Query(value = "select * from map_server_services where f_publisher = ?1 order by f_publishtime desc", nativeQuery = true)
    List<MapServerServices> getMapServiceByUserId(Long userId);

    /**
     * The services whose expiry date has passed.
     */
    @Query(value = "select * from map_server_services where f_expiredate < ?1", nativeQuery = true)
    List<MapServerServices> getMapServerServicesByExpireDate(Date date);
}
