/*
 * Finds a user's application record for a map service using native SQL.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.MapServiceUserAppApply;
import com.gw.orm.springjpa.impls.EntityRepository;
import org.springframework.data.jpa.repository.Query;

public interface MapServerServiceUserAppApplyRepository extends EntityRepository<MapServiceUserAppApply, String> {

    /**
     * LIMIT 1 with no ORDER BY returns one arbitrary match, or null when there is none, and it
     * needs a database that accepts LIMIT.
     */
    @Query(value = "select * from tbsys_user_mapservice_appapply where f_serviceid = ?1 and f_userid = ?2 limit 1", nativeQuery = true)
    MapServiceUserAppApply getMapServiceUserByServiceIdAndUserId(String id, Long userId);
}
