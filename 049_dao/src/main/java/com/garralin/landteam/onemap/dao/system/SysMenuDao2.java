/*
 * Data access for SysMenu entities keyed by String ids, declaring nothing beyond the inherited
 * GiEntityDao methods.
 */
package com.garralin.landteam.onemap.dao.system;

import com.garralin.landteam.onemap.model.entity.system.SysMenu;
import com.gw.base.gpa.dao.GiEntityDao;

public interface SysMenuDao2 extends GiEntityDao<SysMenu, String> {
}
