/*
 * Data access for SysParam entries keyed by String ids, with lookup and counting by key plus a
 * query for the maximum sort value.
 */
package com.garralin.landteam.onemap.dao.system;

import com.garralin.landteam.onemap.model.entity.system.SysParam;
import com.gw.base.gpa.dao.GiEntityDao;

public interface SysParamDao extends GiEntityDao<SysParam, String> {

    Integer queryMaxSort();

    SysParam findByKey(String key);

    Integer queryCount(String key);
}
