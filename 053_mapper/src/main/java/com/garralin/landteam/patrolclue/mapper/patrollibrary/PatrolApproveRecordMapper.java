/*
 * MyBatis mapper for PatrolApproveRecord rows that adds one list query filtered by taskId, tbId
 * and xcrwId, each bound under its @Param name.
 */
package com.garralin.landteam.patrolclue.mapper.patrollibrary;

import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolApproveRecordDao;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolApproveRecord;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PatrolApproveRecordMapper extends TkEntityMapper<PatrolApproveRecord, java.lang.String>, PatrolApproveRecordDao {

	List<PatrolApproveRecord> findPartolApproveRecord(@Param("taskId")String taskId, @Param("tbId")String tbId, @Param("xcrwId")String xcrwId);

}
