/*
 * Declares storage operations on ResultShareTaskDetail rows. Select and delete are grouped by
 * analysisId, while status changes go by row id. startTask and finishTask also carry a message and
 * return boolean.
 */
package com.garralin.landteam.landcloud.servface.customtask.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTaskDetail;

import java.util.List;

public interface MResultShareTaskDetailService {

    int deleteByAnalysisId(String analysisId);

    List<ResultShareTaskDetail> selectByAnalysisId(String analysisId);

    void insert(ResultShareTaskDetail taskDetail);

    boolean updateStatus(String id, Short status);

    boolean startTask(String id, Short status, String message);
    boolean finishTask(String id, Short status, String message);
}
