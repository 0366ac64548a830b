package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtsktaskLockRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtsktaskLockRecordDao extends GiEntityDao<TbtsktaskLockRecord,String> {
    /**
     * Returns a list, so several lock records may exist for one task and tbdId.
     */
    List<TbtsktaskLockRecord> findByTaskIdAndTbId(String taskId, String tbdId);
}
