/*
 * Exposes TaskRecord entities through EntityRepository and declares no queries.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface NrRecordRepository extends EntityRepository<TaskRecord, String> {
}
