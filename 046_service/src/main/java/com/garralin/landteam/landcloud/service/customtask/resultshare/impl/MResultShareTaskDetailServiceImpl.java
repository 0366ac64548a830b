/*
 * Passes each call on result-share task detail records straight to ResultShareTaskDetailDao, keyed
 * by record id or analysis id; the status methods turn the DAO's changed-row count into a boolean.
 */
package com.garralin.landteam.landcloud.service.customtask.resultshare.impl;

import com.garralin.landteam.customtask.dao.resultshare.ResultShareTaskDetailDao;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTaskDetail;
import com.garralin.landteam.landcloud.servface.customtask.resultshare.MResultShareTaskDetailService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MResultShareTaskDetailServiceImpl implements MResultShareTaskDetailService {

    @Resource
    private ResultShareTaskDetailDao resultShareTaskDetailDao;

    @Override
    public int deleteByAnalysisId(String analysisId) {
        // Returns the DAO's count of deleted rows, which is 0 when no detail belongs to the
        // analysis id.
        return resultShareTaskDetailDao.deleteByAnalysisId(analysisId);
    }

    @Override
    public void insert(ResultShareTaskDetail detail) {
        resultShareTaskDetailDao.gwAccess(detail);
    }

    @Override
    public List<ResultShareTaskDetail> selectByAnalysisId(String analysisId) {
        return resultShareTaskDetailDao.selectByAnalysisId(analysisId);
    }

    public boolean updateStatus(String id, Short status) {
        // True when at least one row was changed, so an unknown id gives false.
        return resultShareTaskDetailDao.updateStatus(id, status)>0;
    }

    public boolean startTask(String id, Short status, String msg) {
        // Passes the status and message to the DAO's startTask; true only when at least one row
        // changed.
        return resultShareTaskDetailDao.startTask(id, status, msg)>0;
    }

    public boolean finishTask(String id, Short status, String msg) {
        // Passes the status and message to the DAO's finishTask; true only when at least one row
        // changed.
        return resultShareTaskDetailDao.finishTask(id, status, msg)>0;
    }

}
