/*
 * Declares saving a TskAssignRecord, which returns the saved instance, and deleting assignments by
 * object id.
 */
package com.garralin.landteam.customtask.servface.multitask;

import com.garralin.landteam.customtask.task.entity.TskAssignRecord;

public interface TskAssignRecordService {


    TskAssignRecord save(TskAssignRecord tbskAssignRecord);

    void delTskAssign(String objectId);
}
