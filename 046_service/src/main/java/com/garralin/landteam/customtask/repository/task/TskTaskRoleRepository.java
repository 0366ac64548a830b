/*
 * Repository for TskTaskRole rows keyed by String, using only the methods inherited from
 * EntityRepository.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TskTaskRole;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface TskTaskRoleRepository extends EntityRepository<TskTaskRole, String> {
}
