/*
 * Declares TbtskTransactExpireRecord lookups by task and tb id or by type and status lists. It
 * also declares status updates that take a Timestamp, one of which also sets the type.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTransactExpireRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.sql.Timestamp;
import java.util.List;

public interface TbtskTransactExpireRecordDao extends GiEntityDao<TbtskTransactExpireRecord, String> {

    public List<TbtskTransactExpireRecord> findByTaskIdAndTbId(String taskId, String tbId);

    /**
     * Takes type and status as lists, so one call accepts several values of each;
     * findByTbIdAndTypeAndStatus below adds task and tb ids.
     */
    public List<TbtskTransactExpireRecord> findByTypeAndStatus(List<Integer> type, List<Integer> status);
    //根据type status查询
    public List<TbtskTransactExpireRecord> findByTbIdAndTypeAndStatus(String taskid,String tbId,List<Integer> type, List<Integer> status);



    void updateStatus(Integer status, Timestamp time,String taskId,String dataId);

    void updateStatusAndType(Integer status, Timestamp time,String taskId,String tbId,Integer type);
}
