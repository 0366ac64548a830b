/*
 * Declares TbtskTransactUser lookups, a count, status updates and deletes, keyed by task id
 * together with a tb id, a data id, a transact id, or Long user ids.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTransactUser;
import com.gw.base.gpa.dao.GiEntityDao;

import java.sql.Timestamp;
import java.util.List;

public interface TbtskTransactUserDao extends GiEntityDao<TbtskTransactUser, String> {

    /**
     * The second parameter is named dataId although the method name says TbId;
     * findByTaskIdAndDataId below takes the same two Strings.
     */
    public List<TbtskTransactUser> findByTaskIdAndTbId(String taskId, String dataId);



    public List<TbtskTransactUser> findByTaskIdAndTbIdAndOptUserid(String taskId, String tbId, Long userId);


    public List<TbtskTransactUser> findByTaskIdAndDataId(String taskId, String dataId);

    public Integer countByTaskIdAndDataId(String taskId, String dataId, Long userId);

    /**
     * This overload adds a Long userId; the overload below takes only the task and data ids.
     */
    void updateStatus(Integer status, Timestamp time, String taskId,String dataId,Long userId);

    void updateStatus(Integer status, Timestamp time, String taskId,String dataId);

    public List<TbtskTransactUser> findByTransactId(String transactId);
    /**
     * userids is a List of Long, so several users can be passed in one call.
     */
    void deleteByTbIdAndWorkId(String tbid, String workid, List<Long> userids);

    void deleteByTaskIdAndTbId(String taskid, String tbID);
}
