/*
 * Declares storage for TerrainConfig entities keyed by String, plus a max-sort lookup and state
 * updates for a single id or for a whole type.
 */
package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.multimap.TerrainConfig;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TerrainConfigDao extends GiEntityDao<TerrainConfig,String> {
    /**
     * 查找当前terrain最大值排序
     */
    public Integer queryMaxSort();

    /**
     * Puts the id before the state, while updateAllStateByType below puts the state before the
     * type.
     */
    public int updateState(String id, int State);

    public int updateAllStateByType(int state, String type);
}
