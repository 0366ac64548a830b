/*
 * Declares TbtskConfig lookups: a default config, a list by task type, all configs, and single
 * lookups by id, object id or name.
 */
package com.garralin.landteam.customtask.servface.multitask;

import com.garralin.landteam.customtask.task.entity.TbtskConfig;

import java.util.List;

public interface TbtskConfigService {
    TbtskConfig getDefaultConfig();

    List<TbtskConfig> getList(String taskType);

    TbtskConfig findById(String tempId);

    TbtskConfig findByObjectId(String obj_Id);

    List<TbtskConfig> findAll();

    TbtskConfig findByName(String defaultTemplate);
}
