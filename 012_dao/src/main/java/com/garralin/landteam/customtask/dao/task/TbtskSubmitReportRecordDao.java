/*
 * Declares TbtskSubmitReportRecord queries within one task, either by a data id plus an Integer
 * reject count or by a list of data ids.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskSubmitReportRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 提交上报记录
 *
 */
public interface TbtskSubmitReportRecordDao extends GiEntityDao<TbtskSubmitReportRecord, String> {



    List<TbtskSubmitReportRecord> queryByRejectCount(String taskid, String dataid, Integer rejectCount);

    List<TbtskSubmitReportRecord> queryByDataids(String taskid, List<String> dataIds);
}
