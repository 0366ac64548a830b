/*
 * Service contract over TbTaskTranslateRecord that covers keyed CRUD, lookup by id and user, the
 * latest N records for a user, and lookup by status.
 */
package com.garralin.landteam.customtask.servface.taskTranslate;

import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateRecord;

import java.util.List;

/**
 * The records of task translations.
 */
public interface TbTaskTranslateRecordService {

    int deleteByPrimaryKey(String id);

    int insert(TbTaskTranslateRecord record);

    int insertSelective(TbTaskTranslateRecord record);

    TbTaskTranslateRecord selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(TbTaskTranslateRecord record);

    int updateByPrimaryKey(TbTaskTranslateRecord record);

    /**
     * userId is a primitive long, so a null Long from a caller fails on unboxing before the call
     * starts.
     */
    TbTaskTranslateRecord queryOneById(String recordId, long userId);

    /**
     * top is a boxed Integer here, while userId stays primitive.
     */
    List<TbTaskTranslateRecord> queryLatestN(Integer top, long userId);

    List<TbTaskTranslateRecord> queryByStatus(Short status);
}
