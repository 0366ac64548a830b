/*
 * Reads the data ids held in TaskRecordTemp rows for one task record.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecordTemp;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TaskRecordTempRepository extends EntityRepository<TaskRecordTemp, String> {

    /**
     * Returns only the dataid column, one entry per matching row, so a repeated id appears
     * repeatedly. The list is empty when the record has none.
     */
    @Query("select t.dataid from TaskRecordTemp t where t.recordid = ?1")
    List<String> getDataIdByRecordId(String recordId);
}
