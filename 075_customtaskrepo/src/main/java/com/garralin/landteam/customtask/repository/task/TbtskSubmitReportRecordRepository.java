/*
 * Stores and loads TbtskSubmitReportRecord entities by String id through EntityRepository, with no
 * extra queries.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskSubmitReportRecord;
import com.gw.orm.springjpa.impls.EntityRepository;

public interface TbtskSubmitReportRecordRepository extends EntityRepository<TbtskSubmitReportRecord, String> {
}
