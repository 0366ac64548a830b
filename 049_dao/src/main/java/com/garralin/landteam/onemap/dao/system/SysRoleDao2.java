/*
 * Data access for SysRole2 records keyed by String ids, with a lookup and a count by role name.
 */
package com.garralin.landteam.onemap.dao.system;

import com.garralin.landteam.onemap.model.entity.system.SysRole2;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface SysRoleDao2 extends GiEntityDao<SysRole2, String> {

    /**
     * Returns a list, so more than one role may share a name.
     */
    List<SysRole2> findByName(String name);

    Integer queryNameCount(String name);
}
