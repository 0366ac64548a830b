/*
 * Data access for TbSysInteractionRecord rows, keyed on task code and task id, returning either
 * all matching records as a list or a single record.
 */
package com.garralin.landteam.landcloud.dao.sysinteraction;

import com.garralin.landteam.landcloud.model.sysinteraction.entity.TbSysInteractionRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface SysInteractionRecordDao extends GiEntityDao<TbSysInteractionRecord, String> {

    List<TbSysInteractionRecord> getSysInteractionRecordByTaskId(String taskCode, String taskid);

    /**
     * Single record looked up by task id alone.
     */
    TbSysInteractionRecord getYgImageRecord(String taskId);

    TbSysInteractionRecord getLastOkRecordByTaskCodeAndTaskid(String taskCode, String taskId);
}
