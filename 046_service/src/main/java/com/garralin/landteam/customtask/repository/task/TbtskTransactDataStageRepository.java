/*
 * JPQL access to TbtskTransactDataStage, the stage row of one patch (tbId) within a task. Each
 * method matches the row by task id and patch id, and reads it, sets its stage and update time, or
 * deletes it.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.dao.task.TbtskTransactDataStageDao;
import com.garralin.landteam.customtask.task.entity.TbtskTransactDataStage;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.sql.Timestamp;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface TbtskTransactDataStageRepository extends EntityRepository<TbtskTransactDataStage, String>, TbtskTransactDataStageDao {

    /**
     * The argument named dataId is compared with tbId. Returns null when there is no row, and
     * Spring Data throws when several rows match.
     */
    @Override
    @Query("select d from TbtskTransactDataStage d where d.taskId = ?1 and d.tbId = ?2")
    TbtskTransactDataStage findByTaskIdAndDataId(String taskId, String dataId);

    /**
     * The argument named status is written to the stage field, together with the given time; a
     * pair with no row updates nothing, and no error is raised.
     */
    @Override
    @Transactional
    @Modifying
    @Query("update TbtskTransactDataStage d set d.stage = ?1, d.updateTime = ?2 where d.taskId = ?3 and d.tbId = ?4")
    void updateStatus(Integer status, Timestamp time, String taskId, String dataId);

    /**
     * Removes the stage row of the task and patch; the arguments are read as task id, then patch
     * id.
     */
    @Override
    @Transactional
    @Modifying
    @Query("delete from TbtskTransactDataStage d where d.taskId = ?1 and d.tbId = ?2")
    void deleteByTbId(String taskid, String tbid);
}
