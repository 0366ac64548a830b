/*
 * Declares one lookup over TbtsktaskCopy rows with String ids.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtsktaskCopy;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtsktaskCopyDao extends GiEntityDao<TbtsktaskCopy,String >{

	/**
	 * Returns untyped Object[] rows, so callers pick each column by its array index.
	 */
	List<Object[]> findUserIdByXzqdms(String task_id,List<String> xzqdmList);


}
