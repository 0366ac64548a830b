/*
 * Declares no methods of its own; TbExchangeFieldFormater access relies only on GiEntityDao.
 */
package com.garralin.landteam.customtask.dao.pub;

import com.garralin.landteam.customtask.pub.entity.TbExchangeFieldFormater;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbExchangeFieldFormatterDao extends GiEntityDao<TbExchangeFieldFormater,String> {

}
