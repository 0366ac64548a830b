/*
 * Declares TbtskTaskRole lookups by task id, optionally with a role id, and role lookups that
 * return untyped Objects.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskRole;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskTaskRoleDao extends GiEntityDao<TbtskTaskRole, String> {

    List<TbtskTaskRole> findByTaskId(String taskId);

    /**
     * This overload takes roleId as a Long, while getRolesByTaskIdAndRoleId takes it as a String.
     */
    List<TbtskTaskRole> findByTaskId(String taskId, Long roleId);

    List<Object> getRolesByUserId(Long userId);

    List<Object> getRolesByTaskIdAndRoleId(String taskId, String roleId);
}
