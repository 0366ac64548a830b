/*
 * Gives TskTaskRole entities, with String keys, only the inherited GiEntityDao operations.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TskTaskRole;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TskTaskRoleDao extends GiEntityDao<TskTaskRole, String> {
}
