/*
 * Reads and updates drone patrol spots in tbtsk_drone_patrol, joining EntityRepository with
 * TbtskDronePatrolDao. Spots are looked up by state, by type with task and patch id, or by patch
 * and patrol id. A spot with f_state 0 is waiting. updatePlanIdByIds moves waiting spots into a
 * flight plan by writing the plan id and state 1. Calling it again with the same ids leaves spots
 * that already moved unchanged, because they no longer have state 0.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.dao.task.TbtskDronePatrolDao;
import com.garralin.landteam.customtask.task.entity.TbtskDronePatrol;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface TbtskDronePatrolRepository extends EntityRepository<TbtskDronePatrol, String>, TbtskDronePatrolDao {

    /**
     * No query is given, so Spring Data builds one from the method name: every spot in the given
     * state.
     */
    List<TbtskDronePatrol> getTbtskDronePatrolByState(Integer state);

    /**
     * Derived from the name like the method above. It uses the same filter as getDronePatrol but
     * sets no order.
     */
    List<TbtskDronePatrol> getTbtskDronePatrolByTypeAndTaskIdAndTbId(Integer type, String taskId, String tbId);

    /** The records of a spot, newest first. */
    @Query(value = "select * from tbtsk_drone_patrol where f_type = ?1 and f_taskid = ?2 and f_tbid = ?3 order by f_createtime desc", nativeQuery = true)
    List<TbtskDronePatrol> getDronePatrol(Integer type, String taskId, String tbId);

    /**
     * Returns the spots of one patch in one flight plan (f_patrolid).
     */
    @Query(value = "select * from tbtsk_drone_patrol where f_tbid = ?1 and f_patrolid = ?2", nativeQuery = true)
    List<TbtskDronePatrol> getTbtskDronePatrolByTbIdAndPatrolId(String tbId, String patrolId);

    /** The listed spots (f_state 0) of the given spot ids go to the flight plan (namespace) planId: f_state 1. */
    @Override
    @Modifying
    @Transactional
    @Query(value = "update tbtsk_drone_patrol set f_patrolid = ?1, f_state = 1 where f_state = 0 and f_tbid in ?2", nativeQuery = true)
    void updatePlanIdByIds(String planId, List<String> collect);
}
