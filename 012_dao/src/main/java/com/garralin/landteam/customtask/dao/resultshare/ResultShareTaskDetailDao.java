/*
 * Repeats the updateStatus, startTask and finishTask signatures of ResultShareTaskDao for
 * ResultShareTaskDetail, and selects or deletes details by a task id string.
 */
package com.garralin.landteam.customtask.dao.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTaskDetail;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @Description 共享分析结果任务详情
 */
public interface ResultShareTaskDetailDao extends GiEntityDao<ResultShareTaskDetail, String> {

    List<ResultShareTaskDetail> selectByAnalysisId(String taskId);

    Integer deleteByAnalysisId(String taskId);

    Integer updateStatus(String id, Short status);

    Integer startTask(String taskId, Short status, String username);

    Integer finishTask(String taskId, Short status, String detail);
}
