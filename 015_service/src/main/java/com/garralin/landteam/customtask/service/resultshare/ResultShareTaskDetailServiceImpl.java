/*
 * Thin Spring service that forwards result-share task detail operations to
 * ResultShareTaskDetailDao with no logic of its own. The update-style methods turn the DAO's
 * affected-row count into a boolean that is true when at least one row changed.
 */
package com.garralin.landteam.customtask.service.resultshare;

import com.garralin.landteam.customtask.dao.resultshare.ResultShareTaskDetailDao;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTaskDetail;
import com.garralin.landteam.customtask.servface.resultshare.ResultShareTaskDetailService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ResultShareTaskDetailServiceImpl implements ResultShareTaskDetailService{

    @Resource
    private  ResultShareTaskDetailDao resultShareTaskDetailDao;

    @Override
    public int deleteByAnalysisId(String analysisId) {
        return resultShareTaskDetailDao.deleteByAnalysisId(analysisId);
    }

    @Override
    public void insert(ResultShareTaskDetail detail) {
        // Inserts go through the DAO's gwAccess method rather than a dedicated insert method.
        resultShareTaskDetailDao.gwAccess(detail);
    }

    @Override
    public List<ResultShareTaskDetail> selectByAnalysisId(String analysisId) {
        return resultShareTaskDetailDao.selectByAnalysisId(analysisId);
    }

    public boolean updateStatus(String id, Short status) {
        return this.resultShareTaskDetailDao.updateStatus(id,status)>0;
    }

    /**
     * The status and message are passed unchanged to the DAO's startTask; false means no row
     * matched the id.
     */
    public boolean startTask(String id,Short status, String msg) {
        return this.resultShareTaskDetailDao.startTask(id,status, msg)>0;
    }

    public boolean finishTask(String id,Short status, String msg) {
        return this.resultShareTaskDetailDao.finishTask(id,status, msg)>0;
    }
}
