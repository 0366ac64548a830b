/*
 * Data access for SysUser records keyed by String ids, with lookup by user name, a password update
 * by id and a list of every user name.
 */
package com.garralin.landteam.onemap.dao.system;

import com.garralin.landteam.onemap.model.entity.system.SysUser;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface SysUserDao2 extends GiEntityDao<SysUser, String> {

    List<SysUser> getByUserName(String userName);

    int updatePassword(String id, String newPassword);

    List<String> findAllUserName();
}
