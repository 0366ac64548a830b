/*
 * Repository for TbtskTbBackRecord rows, with one query derived from its method name.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskTbBackRecord;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

public interface TbtskTbBackRecordRepository extends EntityRepository<TbtskTbBackRecord, String> {

    /**
     * Spring Data reads the name as taskId = ?, tbId = ? and isFinish IS NULL, so it returns only
     * the patch's records with no finish mark; a record with any finish value set is left out.
     */
    List<TbtskTbBackRecord> getByTaskIdAndTbIdAndIsFinishIsNull(String taskId, String tbId);
}
