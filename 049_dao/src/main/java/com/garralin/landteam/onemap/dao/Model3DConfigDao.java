/*
 * Declares storage for Model3DConfig entities keyed by String, plus a lookup of the largest sort
 * value.
 */
package com.garralin.landteam.onemap.dao;

import com.garralin.landteam.onemap.model.entity.multimap.Model3DConfig;
import com.gw.base.gpa.dao.GiEntityDao;

public interface Model3DConfigDao  extends GiEntityDao<Model3DConfig, String> {
    Integer queryMaxSort();
}
