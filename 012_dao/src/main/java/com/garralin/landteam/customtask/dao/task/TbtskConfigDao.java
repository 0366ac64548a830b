/*
 * Reads task configurations by id, name, object id, default status or in full, and declares
 * setAllNotDefault, which takes no arguments.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskConfig;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskConfigDao extends GiEntityDao<TbtskConfig,String> {

    List<TbtskConfig> getDefaultConfig();

    List<TbtskConfig> findbyId(String id);

    List<TbtskConfig> findByName(String name);

    List<TbtskConfig> findByObjectId(String id);

    List<TbtskConfig> findAll();

    void setAllNotDefault();

}
