/*
 * Declares the storage operations on result-share task detail records: removal and lookup keyed by
 * an analysis id, insertion, and status changes through updateStatus, startTask and finishTask,
 * each reporting a boolean.
 */
package com.garralin.landteam.customtask.servface.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTaskDetail;

import java.util.List;

public interface ResultShareTaskDetailService {
    int deleteByAnalysisId(String analysis_id);

    List<ResultShareTaskDetail> selectByAnalysisId(String analysis_id);

    void insert(ResultShareTaskDetail resultShareTaskDetail);

    boolean updateStatus(String id, Short status);

    boolean startTask(String id, Short targetStatus, String errorMsg);

    boolean finishTask(String id, Short targetStatus, String errorMsg);
}
