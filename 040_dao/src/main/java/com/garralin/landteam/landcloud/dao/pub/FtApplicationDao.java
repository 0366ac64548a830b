/*
 * Data access for FtApplication entities, adding nothing to the inherited GiEntityDao operations.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.FtApplication;
import com.gw.base.gpa.dao.GiEntityDao;

public interface FtApplicationDao extends GiEntityDao<FtApplication,String>  {
}
