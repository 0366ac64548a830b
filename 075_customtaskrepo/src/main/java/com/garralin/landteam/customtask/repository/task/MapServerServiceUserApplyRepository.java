/*
 * Exposes MapServiceUserApply entities through EntityRepository and declares no queries.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.MapServiceUserApply;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface MapServerServiceUserApplyRepository extends EntityRepository<MapServiceUserApply, String> {
}
