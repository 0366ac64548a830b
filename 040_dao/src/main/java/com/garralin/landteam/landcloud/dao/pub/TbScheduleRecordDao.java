/*
 * Data access for TbScheduleRecord rows, listed by tb id and task id with optional time bounds.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbScheduleRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

public interface TbScheduleRecordDao extends GiEntityDao<TbScheduleRecord, String> {
    /**
     * This overload takes both start and end times; the next takes only the end time, and the last
     * takes no time bound.
     */
    public List<TbScheduleRecord> getScheduleRecordList(String tbId, String taskId, Date startTime, Date endTime);

    public List<TbScheduleRecord> getScheduleRecordList(String tbId, String taskId, Date endTime);

    public List<TbScheduleRecord> getScheduleRecordList(String tbId, String taskId);
}
