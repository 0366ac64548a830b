/*
 * Declares no methods of its own, so every operation on upload records comes from GiEntityDao.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskAppUploadRecord;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbtskAppUploadRecordDao extends GiEntityDao<TbtskAppUploadRecord,String> {
}
