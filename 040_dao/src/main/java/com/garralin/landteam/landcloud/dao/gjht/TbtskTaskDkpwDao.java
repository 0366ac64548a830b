/*
 * Data-access contract for TbtskTaskDkpw entities keyed by String. It lists rows for a taskId and
 * tbId pair, with a second variant that also takes pdLx.
 */
package com.garralin.landteam.landcloud.dao.gjht;

import com.garralin.landteam.landcloud.model.giht.entity.TbtskTaskDkpw;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 任务地块批次表
 */
public interface TbtskTaskDkpwDao extends GiEntityDao<TbtskTaskDkpw, String> {

	List<TbtskTaskDkpw> getPwListByTaskIdAndTbId(String taskId, String tbId);

	List<TbtskTaskDkpw> getPwListByTaskIdAndTbIdAndPdLx(String taskId, String tbId,String pdLx);
}
