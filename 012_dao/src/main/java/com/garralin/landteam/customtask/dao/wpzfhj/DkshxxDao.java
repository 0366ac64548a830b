/*
 * Data-access interface for Dkshxx with String keys that declares no methods of its own.
 */
package com.garralin.landteam.customtask.dao.wpzfhj;

import com.garralin.landteam.customtask.entity.Dkshxx;
import com.gw.base.gpa.dao.GiEntityDao;

public interface DkshxxDao extends GiEntityDao<Dkshxx, String> {

}
