/*
 * Data-access contract for ExtendedTbtskApproveRecord entities keyed by String, listing records by
 * tbid alone or by a taskId and tbid pair.
 */
package com.garralin.landteam.landcloud.dao.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.ExtendedTbtskApproveRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 图斑审核记录
 */
public interface ExtendedTbtskApproveRecordDao extends GiEntityDao<ExtendedTbtskApproveRecord, String> {

	List<ExtendedTbtskApproveRecord> findApproveRecord(String taskId, String tbid);

	List<ExtendedTbtskApproveRecord> findApproveRecordByTbid(String tbid);
	/**
	 * It has the same parameters as findApproveRecord, so the two differ only in the query behind
	 * each name.
	 */
	List<ExtendedTbtskApproveRecord> findApproveRecordOrderByStepAndTime(String taskId, String tbid);
}
