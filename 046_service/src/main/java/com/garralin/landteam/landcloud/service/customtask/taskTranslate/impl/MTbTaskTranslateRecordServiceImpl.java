/*
 * Spring service that hands each task-translation record operation to the injected mapper and
 * returns the mapper's row count, row or list as is. It holds no state besides that mapper.
 */
package com.garralin.landteam.landcloud.service.customtask.taskTranslate.impl;

import com.garralin.landteam.customtask.mapper.taskTranslate.TbTaskTranslateRecordMapper;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateRecord;
import com.garralin.landteam.landcloud.servface.customtask.taskTranslate.MTbTaskTranslateRecordService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MTbTaskTranslateRecordServiceImpl implements MTbTaskTranslateRecordService {
    /**
     * Field-injected by Spring. It stays null if the class is built with new outside the
     * container.
     */
    @Autowired
    private TbTaskTranslateRecordMapper tbTaskTranslateRecordMapper;

    /**
     * The returned int is the mapper's affected-row count, so 0 means no row matched the id.
     */
    public int deleteByPrimaryKey(String id) {
        return tbTaskTranslateRecordMapper.deleteByPrimaryKey(id);
    }

    public int insert(TbTaskTranslateRecord record) {
        return tbTaskTranslateRecordMapper.insert(record);
    }

    @Override
    public int insertSelective(TbTaskTranslateRecord record) {
        return tbTaskTranslateRecordMapper.insertSelective(record);
    }

    public TbTaskTranslateRecord selectByPrimaryKey(String id) {
        return tbTaskTranslateRecordMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateByPrimaryKeySelective(TbTaskTranslateRecord record) {
        return tbTaskTranslateRecordMapper.updateByPrimaryKeySelective(record);
    }

    public int updateByPrimaryKey(TbTaskTranslateRecord record) {
        return tbTaskTranslateRecordMapper.updateByPrimaryKey(record);
    }

    public TbTaskTranslateRecord queryOneById(String recordId, long userId) {
        return null;
    }

    /**
     * 读取最新的N条流水
     *
     * @param top 条数
     */
    public List<TbTaskTranslateRecord> queryLatestN(Integer top, long userId) {
        // Only top reaches the mapper. Any row ordering or limit comes from the mapper's
        // createTime query.
        return tbTaskTranslateRecordMapper.findOrderByCreateTime(top);
    }

    public List<TbTaskTranslateRecord> queryByStatus(Short status) {
        // The status filter is passed through unchanged, and ordering is done in the mapper query.
        return tbTaskTranslateRecordMapper.queryByStatusOrderByCreateTime(status);
    }
}
