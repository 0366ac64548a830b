/*
 * Adds nothing to GiEntityDao, so only its inherited operations apply.
 */
package com.garralin.landteam.customtask.dao.pub;

import com.garralin.landteam.customtask.pub.entity.PwInfo;
import com.gw.base.gpa.dao.GiEntityDao;

public interface PwInfoDao extends GiEntityDao<PwInfo, String> {
}
