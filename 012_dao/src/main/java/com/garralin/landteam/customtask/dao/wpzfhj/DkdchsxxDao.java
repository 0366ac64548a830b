package com.garralin.landteam.customtask.dao.wpzfhj;

import com.garralin.landteam.customtask.entity.Dkdchsxx;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * Declares no queries of its own. Every operation comes from GiEntityDao with String keys.
 */
public interface DkdchsxxDao extends GiEntityDao<Dkdchsxx, String> {


}
