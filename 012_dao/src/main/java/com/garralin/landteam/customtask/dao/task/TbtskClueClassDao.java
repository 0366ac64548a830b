/*
 * Declares no methods; unlike its neighbours, it passes Long rather than String as GiEntityDao's
 * second type argument.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskClueClass;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbtskClueClassDao extends GiEntityDao<TbtskClueClass,Long> {
}
