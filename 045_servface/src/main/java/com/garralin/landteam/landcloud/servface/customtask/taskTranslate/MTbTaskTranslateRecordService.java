/*
 * Declares CRUD by String uuid for TbTaskTranslateRecord, plus lookups by id with a long userId,
 * the latest count records for a user, and all records with a Short status.
 */
package com.garralin.landteam.landcloud.servface.customtask.taskTranslate;

import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateRecord;

import java.util.List;

public interface MTbTaskTranslateRecordService {

    int deleteByPrimaryKey(String uuid);

    int insert(TbTaskTranslateRecord record);

    int insertSelective(TbTaskTranslateRecord record);

    TbTaskTranslateRecord selectByPrimaryKey(String uuid);

    int updateByPrimaryKeySelective(TbTaskTranslateRecord record);

    int updateByPrimaryKey(TbTaskTranslateRecord record);

    TbTaskTranslateRecord queryOneById(String id,long userId);

    /**
     * count is a boxed Integer and may be passed as null; userId is a primitive long and cannot
     * be.
     */
    List<TbTaskTranslateRecord> queryLatestN(Integer count,long userId);

    /**
     * status is a Short, so an int literal needs a cast such as (short) 1 to compile.
     */
    List<TbTaskTranslateRecord> queryByStatus(Short status);

}
