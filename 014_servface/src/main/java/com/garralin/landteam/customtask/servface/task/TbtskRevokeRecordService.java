/*
 * CRUD for TbtskRevokeRecord keyed by a String id, with writes returning int. Lookups by task id
 * with either one tb id or a list of them return lists.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.task.entity.TbtskRevokeRecord;

import java.util.List;

public interface TbtskRevokeRecordService {
    int deleteByPrimaryKey(String id);

    int insert(TbtskRevokeRecord record);

    int insertSelective(TbtskRevokeRecord record);

    TbtskRevokeRecord selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbtskRevokeRecord record);

    int updateByPrimaryKey(TbtskRevokeRecord record);

    List<TbtskRevokeRecord> selectByTaskIdAndTbId(String taskId, String tbId);

    List<TbtskRevokeRecord> selectByTaskIdAndTbIds(String taskId, List<String> tbIds);
}
