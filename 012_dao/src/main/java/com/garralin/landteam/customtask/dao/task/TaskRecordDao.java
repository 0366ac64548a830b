/*
 * Reads task records by type, state and parameters, updates their state, read flag and remark, and
 * runs a paged raw query with a count counterpart.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

public interface TaskRecordDao extends GiEntityDao<TaskRecord,String> {

    List<TaskRecord> findByTypeAndState(Integer type,Integer state,String param);
    List<TaskRecord> findByTypeAndStateAndBizId(Integer type,Integer state,String starttime,String endtime);
    int findByTypeAndParamAndStarttime(Integer type,String fjid,Date nowTime);
    void updateRecordRead(Integer type,List<String> userId);
    List<TaskRecord> findByTypeAndBizId(Integer type,String state,String param);
    void updateState(Integer state,String id);
    void updateState2(Integer state,String id,String msg,Date readtime);
    /**
     * State comes first and the record id last, as in updateState and updateStateAndTime; remark
     * and id are both Strings, so swapping them still compiles.
     */
    void updateStateAndRemark(Integer state,String remark,String id);
    void updateStateAndTime(Integer state,Date readtime,String id);

    List<Object[]> queryByTaskIdAndDataId(String id, String schemaId, int page, int limit);
    Long queryByTaskIdAndDataIdCount(String id, String schemaId);
}
