/*
 * Gives TskTaskRoleRel entities, with String keys, only the inherited GiEntityDao operations.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TskTaskRoleRel;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TskTaskRoleRelDao extends GiEntityDao<TskTaskRoleRel, String> {
}
