/*
 * Declares MyBatis access for TbtskRevokeRecord rows within one task, matched against a single
 * tbId or a list of them.
 */
package com.garralin.landteam.customtask.mapper.task;

import com.garralin.landteam.customtask.dao.task.TbtskRevokeRecordDao;
import com.garralin.landteam.customtask.task.entity.TbtskRevokeRecord;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbtskRevokeRecordMapper extends TkEntityMapper<TbtskRevokeRecord, String>,TbtskRevokeRecordDao {

    List<TbtskRevokeRecord> selectByTaskIdAndTbId(@Param("taskId") String taskId,@Param("tbId") String tbId);

    /**
     * The tbIds list is bound under that name for the statement to iterate over.
     */
    List<TbtskRevokeRecord> selectByTaskIdAndTbIds(@Param("taskId") String taskId,@Param("tbIds") List<String> tbIds);
}
