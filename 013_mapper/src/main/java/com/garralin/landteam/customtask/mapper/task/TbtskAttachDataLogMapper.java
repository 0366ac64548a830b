/*
 * Declares MyBatis inserts and a list query by task and user for TbtskAttachDataLog, with no
 * generic base mapper.
 */
package com.garralin.landteam.customtask.mapper.task;

import com.garralin.landteam.customtask.pub.entity.TbtskAttachDataLog;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbtskAttachDataLogMapper {
    int insert(TbtskAttachDataLog record);

    int insertSelective(TbtskAttachDataLog record);

    /**
     * Unlike most mappers here, userId is a Long.
     */
    List<TbtskAttachDataLog> findTbtskAttachDatalogList(@Param("taskId") String taskId, @Param("userId") Long userId);

}
