/*
 * Exposes SysMenu entities through EntityRepository with a String key and the SysMenuDao2
 * contract, and declares no queries of its own.
 */
package com.garralin.landteam.onemap.repository.system;

import com.garralin.landteam.onemap.dao.system.SysMenuDao2;
import com.garralin.landteam.onemap.model.entity.system.SysMenu;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface SysMenuRepository2 extends EntityRepository<SysMenu, String>, SysMenuDao2 {
}
