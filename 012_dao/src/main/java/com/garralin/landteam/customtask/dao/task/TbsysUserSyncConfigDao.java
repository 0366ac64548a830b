/*
 * Looks up one sync configuration from an account and a password, which are passed as the app key
 * and the app secret.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbsysUserSyncConfig;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbsysUserSyncConfigDao extends GiEntityDao<TbsysUserSyncConfig,String> {
    TbsysUserSyncConfig findByAppKeyAndAppSecret(String account, String password);
}
