/*
 * Declares storage for SysConfig2 settings keyed by String: lookup by key, listing by type, value
 * update by key, and the largest id.
 */
package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.SysConfig2;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface SysConfigDao2 extends GiEntityDao<SysConfig2, String> {

    SysConfig2 queryByKey(String key);

    List<SysConfig2> queryAllByType(Integer type);

    int updateValueByKey(String key, String value);

    /**
     * Returns a boxed Long, which can hold null.
     */
    Long queryMaxId();
}
