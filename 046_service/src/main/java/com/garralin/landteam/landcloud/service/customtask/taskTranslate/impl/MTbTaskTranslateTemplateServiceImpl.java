/*
 * Gives access to translate template rows. The row-level members pass their arguments to
 * TbTaskTranslateTemplateMapper and return its result. findOneById and exist reuse
 * selectByPrimaryKey, while updateTemplateFinishStatus sets the finish flag with its own SQL
 * update through JdbcTemplate instead of the mapper. The two paths don't share a transaction, so a
 * mapper write and a finish update made one after the other are separate database calls.
 */
package com.garralin.landteam.landcloud.service.customtask.taskTranslate.impl;

import com.garralin.landteam.customtask.mapper.taskTranslate.TbTaskTranslateTemplateMapper;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateTemplateDTO;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateTemplate;
import com.garralin.landteam.landcloud.servface.customtask.taskTranslate.MTbTaskTranslateTemplateService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The translate templates: row access through the template mapper. Only the members the field
 * mapping service calls do work; the others have no caller.
 */
@Service
public class MTbTaskTranslateTemplateServiceImpl implements MTbTaskTranslateTemplateService {
    @Autowired
    private TbTaskTranslateTemplateMapper tbTaskTranslateTemplateMapper;
    /**
     * Used only by updateTemplateFinishStatus, which writes tb_task_translate_template directly.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public int deleteByPrimaryKey(String uuid) {
        return tbTaskTranslateTemplateMapper.deleteByPrimaryKey(uuid);
    }

    @Override
    public int insert(TbTaskTranslateTemplate record) {
        return tbTaskTranslateTemplateMapper.insert(record);
    }

    @Override
    public int insertSelective(TbTaskTranslateTemplate record) {
        return tbTaskTranslateTemplateMapper.insertSelective(record);
    }

    @Override
    public TbTaskTranslateTemplate selectByPrimaryKey(String uuid) {
        return tbTaskTranslateTemplateMapper.selectByPrimaryKey(uuid);
    }

    @Override
    public int updateByPrimaryKeySelective(TbTaskTranslateTemplate record) {
        return tbTaskTranslateTemplateMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(TbTaskTranslateTemplate record) {
        return tbTaskTranslateTemplateMapper.updateByPrimaryKey(record);
    }

    @Override
    public TbTaskTranslateTemplate findOneById(String uuid) {
        // The same lookup as selectByPrimaryKey, under another name; exist below reads a null from
        // it as "no such template".
        return tbTaskTranslateTemplateMapper.selectByPrimaryKey(uuid);
    }

    @Override
    public boolean exist(String uuid) {
        // Loads the whole row just to test it against null, so true means only that the mapper
        // returned an object for the uuid.
        return tbTaskTranslateTemplateMapper.selectByPrimaryKey(uuid) != null;
    }

    @Override
    public void updateTemplateFinishStatus(String templateId, Short finishStatus, long userId) {
        // Changes only f_finish, on the row whose f_id equals templateId. The update count isn't
        // read, so an unknown templateId matches no row and the method still returns normally.
        jdbcTemplate.update("update tb_task_translate_template set f_finish = ? where f_id = ?", finishStatus, templateId);
    }

    @Override
    public List<TbTaskTranslateTemplate> findListByPageNumAndSize(String name, Integer pageNum, Integer pageSize, long userId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TaskTranslateTemplateDTO> findListByPageNumSize(String name, String targetTaskId, Integer pageNum, Integer pageSize, long userId, Integer status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public TaskTranslateTemplateDTO findOneByPrimaryKey(String uuid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String saveOne(TaskTranslateTemplateDTO dto, long userId) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public String updateOne(TaskTranslateTemplateDTO dto, long userId) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteOne(String uuid) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map isTemplateNameExist(String name, long userId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TaskTranslateTemplateDTO> findListByTargetTaskId(String targetTaskId, Integer pageNum, Integer pageSize, long userId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TaskTranslateTemplateDTO> findListByTargetTaskId(String targetTaskId, Integer pageNum, Integer pageSize, long userId, Integer finishStatus) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<TaskTranslateTemplateDTO> findListByTargetTaskId(String targetTaskId, String name, long userId, Integer finishStatus) {
        throw new UnsupportedOperationException();
    }
}
