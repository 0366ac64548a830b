/*
 * Reads TbExchangeFieldRel as lists by userid with an Integer srctype or by configid, as one row
 * by configid, and counts by configName.
 */
package com.garralin.landteam.customtask.dao.pub;

import com.garralin.landteam.customtask.pub.entity.TbExchangeFieldRel;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbExchangeFieldRelDao extends GiEntityDao<TbExchangeFieldRel,String> {

    List<TbExchangeFieldRel> getRelList(String userid, Integer srctype);

    List<TbExchangeFieldRel> getRelListByConfigid(String configid);

    Integer countConfig(String configName);

    TbExchangeFieldRel getConfig(String configid);
}
