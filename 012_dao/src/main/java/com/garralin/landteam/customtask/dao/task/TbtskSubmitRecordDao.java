/*
 * Declares TbtskSubmitRecord queries within one task, by a single data id, optionally with a step
 * name, or by a list of data ids.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskSubmitRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * <p>@description: TbtskSubmitRecord 实体对象操作接口  </p >
 */
public interface TbtskSubmitRecordDao extends GiEntityDao<TbtskSubmitRecord, String> {


    List<TbtskSubmitRecord> queryByTaskidAndDataid(String taskid, String dataid);

    /**
     * Adds stepname to the taskid and dataid filter of queryByTaskidAndDataid.
     */
    List<TbtskSubmitRecord> queryByTaskidAndDataidAndAndStepName(String taskid, String dataid, String stepname);


    List<TbtskSubmitRecord> queryByDataIds(String taskId, List<String> dataIds);
}
