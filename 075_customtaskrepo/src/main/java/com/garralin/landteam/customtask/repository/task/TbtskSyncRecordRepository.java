/*
 * Stores and loads TbtskSyncRecord entities by String id through EntityRepository, declaring no
 * queries.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskSyncRecord;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface TbtskSyncRecordRepository extends EntityRepository<TbtskSyncRecord, String> {
}
