/*
 * Declares a TbtskTaskFieldsAdd DAO that adds nothing to what it inherits from GiEntityDao.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskFieldsAdd;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbtskTaskFieldsAddDao extends GiEntityDao<TbtskTaskFieldsAdd, String> {

}
