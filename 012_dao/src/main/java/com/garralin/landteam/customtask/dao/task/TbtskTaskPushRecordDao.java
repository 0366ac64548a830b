/*
 * Binds TbtskPushRecord to GiEntityDao with String keys and adds no methods.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskPushRecord;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbtskTaskPushRecordDao extends GiEntityDao<TbtskPushRecord,String> {

}
