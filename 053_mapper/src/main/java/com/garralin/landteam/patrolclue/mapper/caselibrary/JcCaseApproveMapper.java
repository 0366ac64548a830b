/*
 * MyBatis mapper for JcCaseApprove rows: generic TkEntityMapper operations plus JcCaseApproveDao
 * and two list queries filtered by case.
 */
package com.garralin.landteam.patrolclue.mapper.caselibrary;

import com.garralin.landteam.patrolclue.dao.caselibrary.JcCaseApproveDao;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseApprove;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface JcCaseApproveMapper extends TkEntityMapper<JcCaseApprove,String>,JcCaseApproveDao {

    List<JcCaseApprove> findCaseApproveRecords(@Param("caseId") String caseId,@Param("caseStage") Integer caseStage);

    /**
     * Takes the same caseId and caseStage bindings as findCaseApproveRecords plus a reviewStage
     * Integer; all three are wrapper or reference types and may be null.
     */
    List<JcCaseApprove> findCaseApproveLatestRecords(@Param("caseId") String caseId,@Param("caseStage") Integer caseStage, @Param("reviewStage") Integer reviewStage);
}
