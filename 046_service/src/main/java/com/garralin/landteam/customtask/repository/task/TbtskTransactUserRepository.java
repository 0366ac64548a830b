/*
 * JPQL over TbtskTransactUser rows, each linking a handling user (workId) to a patch (tbId) of a
 * task. The methods list, count, update or delete these rows by task and patch. Some overloads
 * narrow to one user or to a list of users.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.dao.task.TbtskTransactUserDao;
import com.garralin.landteam.customtask.task.entity.TbtskTransactUser;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface TbtskTransactUserRepository extends EntityRepository<TbtskTransactUser, String>, TbtskTransactUserDao {

    /**
     * Every handling row of the patch, across all users; the argument named dataId matches tbId.
     */
    @Override
    @Query("select u from TbtskTransactUser u where u.taskId = ?1 and u.tbId = ?2")
    List<TbtskTransactUser> findByTaskIdAndDataId(String taskId, String dataId);

    /**
     * The user's handling rows of one patch.
     */
    @Override
    @Query("select count(u) from TbtskTransactUser u where u.taskId = ?1 and u.tbId = ?2 and u.workId = ?3")
    Integer countByTaskIdAndDataId(String taskId, String dataId, Long userId);

    /**
     * Changes only the given user's row of the patch; the argument named userId is compared with
     * workId.
     */
    @Override
    @Transactional
    @Modifying
    @Query("update TbtskTransactUser u set u.status = ?1, u.updateTime = ?2 where u.taskId = ?3 and u.tbId = ?4 and u.workId = ?5")
    void updateStatus(Integer status, Timestamp time, String taskId, String dataId, Long userId);

    /**
     * Same status and time for all users of the patch, unlike the overload above, which touches
     * one user.
     */
    @Override
    @Transactional
    @Modifying
    @Query("update TbtskTransactUser u set u.status = ?1, u.updateTime = ?2 where u.taskId = ?3 and u.tbId = ?4")
    void updateStatus(Integer status, Timestamp time, String taskId, String dataId);

    /**
     * Despite the names, the first argument is matched against taskId, the second against tbId,
     * and the list against workId, so callers must pass task id, patch id and user ids in that
     * order.
     */
    @Override
    @Transactional
    @Modifying
    @Query("delete from TbtskTransactUser u where u.taskId = ?1 and u.tbId = ?2 and u.workId in (?3)")
    void deleteByTbIdAndWorkId(String tbid, String workid, List<Long> userids);

    /**
     * Removes every handling row of the patch, for all users at once.
     */
    @Override
    @Transactional
    @Modifying
    @Query("delete from TbtskTransactUser u where u.taskId = ?1 and u.tbId = ?2")
    void deleteByTaskIdAndTbId(String taskid, String tbID);
}
