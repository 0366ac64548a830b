/*
 * Declares the MyBatis mapper for JcCaseApprove rows with String ids. It adds lookups scoped to
 * one case and case stage on top of the operations inherited from GiEntityDao.
 */
package com.garralin.landteam.patrolclue.dao.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseApprove;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface JcCaseApproveDao extends GiEntityDao<JcCaseApprove, String> {
    List<JcCaseApprove> findCaseApproveRecords(@Param("caseId") String caseId, @Param("caseStage") Integer caseStage);
    
    /**
     * 获取序号最大的一条审批记录，用于判断存在重复审批记录时，以序号最大的一条为当前状态
     *
     * @param caseId
     * @param caseStage
     * @param reviewStage
     * @return
     */
    List<JcCaseApprove> findCaseApproveLatestRecords(@Param("caseId") String caseId,@Param("caseStage") Integer caseStage,@Param("reviewStage") Integer reviewStage);
}
