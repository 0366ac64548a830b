/*
 * Declares storage for TerrainType entities keyed by String, with two default-flag updates: one
 * takes only the flag, the other also takes an id.
 */
package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.multimap.TerrainType;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TerrainTypeDao extends GiEntityDao<TerrainType,String> {
    /**
     * 将当前对象的默认值重置为0
     */
    public int resetDefault(int isDefault);

    /**
     * 设置id对应的默认值isDefault
     */
    public int updateDefaultById(int isDefault, String id);
}
