/*
 * Data-access interface for Tbdchsxx with Integer keys that declares no methods of its own.
 */
package com.garralin.landteam.customtask.dao.wpzfhj;

import com.garralin.landteam.customtask.entity.Tbdchsxx;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbdchsxxDao extends GiEntityDao<Tbdchsxx, Integer> {


}
