/*
 * DAO for EpaUserPortraitPo that declares nothing beyond what GiEntityDao supplies.
 */
package com.garralin.landteam.gus.dao.user;

import com.garralin.landteam.gus.model.user.entity.EpaUserPortraitPo;
import com.gw.base.gpa.dao.GiEntityDao;

public interface EpaUserPortraitDao extends GiEntityDao<EpaUserPortraitPo, String> {

}
