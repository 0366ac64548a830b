/*
 * Declares TbtskRevokeRecord queries scoped to one task id and matching one tb id or a list of
 * them. Each argument carries a MyBatis @Param name for the mapped SQL.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskRevokeRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>@description:  撤销赋范位记录DAO</p >
 */
public interface TbtskRevokeRecordDao extends GiEntityDao<TbtskRevokeRecord, String> {

    List<TbtskRevokeRecord> selectByTaskIdAndTbId(@Param("taskId") String taskId, @Param("tbId") String tbId);

    /**
     * The list form of selectByTaskIdAndTbId, so records for several tb ids are fetched in one
     * call.
     */
    List<TbtskRevokeRecord> selectByTaskIdAndTbIds(@Param("taskId") String taskId, @Param("tbIds") List<String> tbIds);
}
