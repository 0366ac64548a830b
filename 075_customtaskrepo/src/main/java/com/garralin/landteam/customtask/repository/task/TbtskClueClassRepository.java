/*
 * Stores and loads TbtskClueClass entities, keyed by Long ids, through EntityRepository.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskClueClass;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface TbtskClueClassRepository extends EntityRepository<TbtskClueClass, Long> {
}
