/*
 * Declares TbtskTaskRoleRel lookups by a String role id or by a Long user id.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskRoleRel;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskTaskRoleRelDao extends GiEntityDao<TbtskTaskRoleRel, String> {

    List<TbtskTaskRoleRel> findByRoleId(String roleId);

    List<TbtskTaskRoleRel> findByUserId(Long userId);
}
