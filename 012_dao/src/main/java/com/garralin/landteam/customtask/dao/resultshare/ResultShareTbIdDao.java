/*
 * Selects ResultShareTbId rows by tbid and task id, deletes or counts them by task id, and
 * batchInsert takes a whole list.
 */
package com.garralin.landteam.customtask.dao.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTbId;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @Description 共享分析结果任务范围
 */
public interface ResultShareTbIdDao extends GiEntityDao<ResultShareTbId, String> {

    List<ResultShareTbId> selectByTbidAndTaskId(String tbid, String taskId);

    Integer deleteByAnalysisId(String taskId);

    Integer countByAnalysisId(String taskId);

    Integer batchInsert(List<ResultShareTbId> list);
}
