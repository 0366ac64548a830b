/*
 * Finds approval records by patrol id, user id and approval state, all passed as strings without
 * @Param names.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolApproveRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface PatrolApproveRecordDao extends GiEntityDao<PatrolApproveRecord,String> {
    public List<PatrolApproveRecord> findPartolApproveRecord(String patrolid, String userid, String approveState);
}
