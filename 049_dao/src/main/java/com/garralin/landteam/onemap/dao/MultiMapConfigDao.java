/*
 * Declares storage for MultiMapConfig2 entities keyed by String, with three key-based finders.
 */
package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.multimap.MultiMapConfig2;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface MultiMapConfigDao extends GiEntityDao<MultiMapConfig2, String> {

    List<MultiMapConfig2> findAllByKey(String key);

    List<MultiMapConfig2> findByKeyIAndId(String key, String id);

    /**
     * Unlike the two finders above, this one returns a single entity instead of a list.
     */
    MultiMapConfig2 findFirstByKey(String key);
}
