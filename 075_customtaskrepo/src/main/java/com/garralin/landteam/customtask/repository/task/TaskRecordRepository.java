/*
 * Reads and updates TaskRecord rows with JPQL over the entity fields. Two finders list the records
 * of one task type and state, with the earliest start first; one of them is also narrowed to a
 * business id. The count looks for a piece of text inside param. Two updates close a record by id,
 * setting its state and end time, and one of them also writes a remark. These updates change the
 * database directly, so TaskRecord objects already loaded in the same persistence context keep
 * their old values until they are reloaded.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface TaskRecordRepository extends EntityRepository<TaskRecord, String> {

    /**
     * Sorted by ascending starttime, so the record that started first comes first; the list is
     * empty when nothing matches.
     */
    @Query("select r from TaskRecord r where r.tasktype = ?1 and r.state = ?2 order by r.starttime")
    List<TaskRecord> findByTypeAndState(Integer type, Integer state);

    /**
     * Uses the same filter and order as findByTypeAndState, further limited to one bizId.
     */
    @Query("select r from TaskRecord r where r.tasktype = ?1 and r.state = ?2 and r.bizId = ?3 order by r.starttime")
    List<TaskRecord> findByTypeAndStateAndBizId(Integer type, Integer state, String bizId);

    /**
     * The number of records of the type whose param holds bizType, started at or after starttime.
     */
    @Query("select count(r) from TaskRecord r where r.tasktype = ?1 and r.param like concat('%', ?2, '%') and r.starttime >= ?3")
    int findByTypeAndParamAndStarttime(Integer type, String bizType, Date starttime);

    @Modifying
    @Transactional
    @Query("update TaskRecord r set r.state = ?1, r.endtime = ?2 where r.id = ?3")
    void updateStateAndTime(Integer state, Date endtime, String id);

    /**
     * Works like updateStateAndTime but also overwrites remark. Mind the parameter order: state,
     * remark, end time, then id.
     */
    @Modifying
    @Transactional
    @Query("update TaskRecord r set r.state = ?1, r.remark = ?2, r.endtime = ?3 where r.id = ?4")
    void updateStateAndRemark(Integer state, String remark, Date endtime, String id);

}
