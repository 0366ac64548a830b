/*
 * Declares primary-key operations on TbtskRevokeRecord records, with full and Selective forms of
 * insert and update, plus a lookup by task and tb id.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.task.entity.TbtskRevokeRecord;

import java.util.List;

public interface MTbtskRevokeRecordService {
    int deleteByPrimaryKey(String id);

    int insert(TbtskRevokeRecord record);

    int insertSelective(TbtskRevokeRecord record);

    TbtskRevokeRecord selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbtskRevokeRecord record);

    int updateByPrimaryKey(TbtskRevokeRecord record);

    /**
     * Unlike the primary-key select, this returns a list for the pair of taskId and tbId.
     */
    public List<TbtskRevokeRecord> selectByTaskIdAndTbId(String taskId,String tbId);
}
