/*
 * Data access for AppMediaGj entities, adding a batch insert that takes a list and returns an
 * Integer.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.AppMediaGj;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface AppMediaGjDao extends GiEntityDao<AppMediaGj, String> {
    Integer batchInsert(List<AppMediaGj> mediaGjList);
}
