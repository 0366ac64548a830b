/*
 * Data-access interface for Jmxx with String keys that declares no methods of its own.
 */
package com.garralin.landteam.customtask.dao.wpzfhj;

import com.garralin.landteam.customtask.entity.Jmxx;
import com.gw.base.gpa.dao.GiEntityDao;

public interface JmxxDao extends GiEntityDao<Jmxx, String> {

}
