/*
 * Exposes MapServiceUser entities through EntityRepository and declares no queries.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.MapServiceUser;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface MapServerServiceUserRepository extends EntityRepository<MapServiceUser, String> {
}
