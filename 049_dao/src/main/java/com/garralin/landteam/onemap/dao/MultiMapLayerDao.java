/*
 * Declares storage for MultiMapLayer2 entities keyed by String: delete and list by config id,
 * neighbour lookups around a sort value, and per-group listing and max sort.
 */
package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.multimap.MultiMapLayer2;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface MultiMapLayerDao extends GiEntityDao<MultiMapLayer2, String> {

    Integer deleteByConfigId(String id);

    List<MultiMapLayer2> findAllByConfigId(String id);

    /**
     * Both getBefore and getAfter take only an Integer sort, with no config or group argument.
     */
    List<MultiMapLayer2> getBefore(Integer sort);

    List<MultiMapLayer2> getAfter(Integer sort);

    List<MultiMapLayer2> listByGroup(String id, String groupName);

    /**
     * Takes the same id and groupName pair as listByGroup and returns a boxed Integer.
     */
    Integer getMaxSort(String id, String groupName);
}
