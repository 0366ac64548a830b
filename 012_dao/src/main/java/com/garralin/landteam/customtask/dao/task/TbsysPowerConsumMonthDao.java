/*
 * Declares two lookups of TbsysPowerConsumMonth entities with String keys, each taking a single
 * mine name and returning a list.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbsysPowerConsumMonth;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbsysPowerConsumMonthDao extends GiEntityDao<TbsysPowerConsumMonth, String> {
    List<TbsysPowerConsumMonth> findByMineName(String minename);
    List<TbsysPowerConsumMonth> findByMineNamelimit3(String minename);
}
