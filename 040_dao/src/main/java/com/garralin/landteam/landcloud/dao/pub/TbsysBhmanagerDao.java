/*
 * Data access for TbsysBhmanager rows, listed by table name, plus an Integer-returning
 * getBhNextValue that takes an id, a key and a noIncrStr string.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbsysBhmanager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbsysBhmanagerDao extends GiEntityDao<TbsysBhmanager, String> {

    List<TbsysBhmanager> findByFTablename(String FTablename);

    Integer getBhNextValue(String id, String key, String noIncrStr);
}
