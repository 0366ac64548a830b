/*
 * Declares BusPlantformResourceRole access by role string: a list fetch by role, and an int count
 * and an int-returning delete for one role and resource id pair.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.BusPlantformResourceRole;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface BusPlantformResourceRoleDao extends GiEntityDao<BusPlantformResourceRole,String> {
    List<BusPlantformResourceRole> getBusPlantformResourceRoleByRole(String role);

    int getCountByRoleAndResourceId(String role,String resourceId);

    int delByRoleAndResourceId(String role,String resourceId);
}
