/*
 * Reads task table descriptions (TbtskObjectinfo) through TbtskObjectinfoRepository: by id, by
 * table id, by parent object and by task. Each implemented method delegates in one step with no
 * logic of its own.
 */
package com.garralin.landteam.customtask.service.multitask;

import com.garralin.landteam.customtask.servface.multitask.TbtskObjectinfoService;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import org.springframework.stereotype.Service;

/**
 * The tables of the tasks (tbtsk_objectinfo). The members no caller uses throw UnsupportedOperationException.
 */
@Service
public class TbtskObjectinfoServiceImpl implements TbtskObjectinfoService {

    /**
     * The only dependency; every lookup that returns data goes through it.
     */
    @Autowired
    TbtskObjectinfoRepository tbtskObjectinfoRepository;

    /**
     * findById yields an Optional, which is turned into null for an unknown id, so callers must
     * check for null before reading the result.
     */
    @Override
    public TbtskObjectinfo getObjectbyID(String templateId) {
        return tbtskObjectinfoRepository.findById(templateId).orElse(null);
    }

    @Override
    public TbtskObjectinfo getObjectbyName(String templateId) {
        throw new UnsupportedOperationException("getObjectbyName");
    }

    @Override
    public List<TbtskObjectinfo> getObjectList(String sysCode) {
        throw new UnsupportedOperationException("getObjectList");
    }

    @Override
    public List<TbtskObjectinfo> getObjectListByBizid(String taskType) {
        throw new UnsupportedOperationException("getObjectListByBizid");
    }

    @Override
    public TbtskObjectinfo getObjectByTableId(String string) {
        return tbtskObjectinfoRepository.getObjectByTableId(string);
    }

    /**
     * Lists the child tables of a parent object; TbtskTemplateServiceImpl runs the same repository
     * query to find the tables it copies for a task.
     */
    @Override
    public List<TbtskObjectinfo> getObjectByParentObjId(String parentObjId) {
        return tbtskObjectinfoRepository.getObjectByParentObjId(parentObjId);
    }

    /**
     * Returns the table descriptions tied to a task, such as the copies instantiateTemplate saves
     * with setTaskId.
     */
    @Override
    public List<TbtskObjectinfo> getObjectbyTaskId(String taskId) {
        return tbtskObjectinfoRepository.getObjectbyTaskId(taskId);
    }

}
