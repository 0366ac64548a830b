/*
 * Spring service that passes each translate-record operation straight to
 * TbTaskTranslateRecordMapper. It adds no checks of its own, so return values and null handling
 * are whatever the mapper gives, and the write methods hand back the mapper's int result
 * unchanged.
 */
package com.garralin.landteam.customtask.service.taskTranslate.impl;

import com.garralin.landteam.customtask.mapper.taskTranslate.TbTaskTranslateRecordMapper;
import com.garralin.landteam.customtask.servface.taskTranslate.TbTaskTranslateRecordService;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateRecord;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TbTaskTranslateRecordServiceImpl implements TbTaskTranslateRecordService {


    @Resource
    private TbTaskTranslateRecordMapper tbTaskTranslateRecordMapper;

    @Override
    public int deleteByPrimaryKey(String id) {
        return tbTaskTranslateRecordMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(TbTaskTranslateRecord record) {
        return tbTaskTranslateRecordMapper.insert(record);
    }

    @Override
    public int insertSelective(TbTaskTranslateRecord record) {
        return tbTaskTranslateRecordMapper.insertSelective(record);
    }

    @Override
    public TbTaskTranslateRecord selectByPrimaryKey(String id) {
        return tbTaskTranslateRecordMapper.selectByPrimaryKey(id);
    }


    @Override
    public int updateByPrimaryKeySelective(TbTaskTranslateRecord record) {
        return tbTaskTranslateRecordMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(TbTaskTranslateRecord record) {
        return tbTaskTranslateRecordMapper.updateByPrimaryKey(record);
    }

    @Override
    public TbTaskTranslateRecord queryOneById(String recordId, long userId) {
        return null;
    }

    /**
     * Only top reaches the mapper; the userId argument plays no part in the query.
     */
    @Override
    public List<TbTaskTranslateRecord> queryLatestN(Integer top, long userId) {

        return tbTaskTranslateRecordMapper.findOrderByCreateTime(top);
    }

    /**
     * The status is handed to the mapper as given, null included.
     */
    @Override
    public List<TbTaskTranslateRecord> queryByStatus(Short status) {
        return tbTaskTranslateRecordMapper.queryByStatusOrderByCreateTime(status);
    }
}
