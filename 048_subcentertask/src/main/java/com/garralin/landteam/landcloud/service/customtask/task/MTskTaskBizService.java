/*
 * Reads a task configuration by id and follows its table id to the task's target-table record, so
 * a caller can go from a task to its table and then, through the table id, to its field
 * definitions; saving writes the configuration back through the same repository.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 任务配置(tbtsk_task_biz)及其目标表、字段的查询与保存
 */
@Service
public class MTskTaskBizService {

    @Autowired
    TskTaskBizRepository tskTaskBizRepository;

    @Autowired
    TbtskObjectinfoRepository tbtskObjectinfoRepository;

    @Autowired
    TbtskFieldsRepository tbtskFieldsRepository;

    /**
     * Returns null rather than throwing when no configuration has this id, which the table lookup
     * below relies on.
     */
    public TskTaskBiz findByTaskId(String taskId) {
        return tskTaskBizRepository.findById(taskId).orElse(null);
    }

    /**
     * 任务的目标表：任务配置f_tableid对应的tbtsk_objectinfo
     */
    public TbtskObjectinfo findTableByTaskId(String taskId) {
        TskTaskBiz task = findByTaskId(taskId);
        // Yields null both when the task is absent and when it has no table id, so a null here
        // does not tell the two cases apart.
        return task == null || task.getTableId() == null ? null : tbtskObjectinfoRepository.findById(task.getTableId()).orElse(null);
    }

    public List<TbtskFields> findTbtskFieldsByTableId(String tableId) {
        return tbtskFieldsRepository.getTbtskFieldsByTableid(tableId);
    }

    public TskTaskBiz save(TskTaskBiz tskTaskBiz) {
        return tskTaskBizRepository.save(tskTaskBiz);
    }
}
