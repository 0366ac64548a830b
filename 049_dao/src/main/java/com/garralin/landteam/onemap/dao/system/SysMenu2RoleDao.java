/*
 * Data access for SysMenu2Role link records keyed by String ids, which can be listed or deleted by
 * role id.
 */
package com.garralin.landteam.onemap.dao.system;

import com.garralin.landteam.onemap.model.entity.system.SysMenu2Role;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface SysMenu2RoleDao extends GiEntityDao<SysMenu2Role, String> {

    void deleteByRoleId(String roleId);

    List<SysMenu2Role> queryByRoleId(String roleId);
}
