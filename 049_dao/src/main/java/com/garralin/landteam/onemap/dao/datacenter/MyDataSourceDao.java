/*
 * Data access for MyDataSource entities keyed by String ids, adding a single-record lookup by
 * name.
 */
package com.garralin.landteam.onemap.dao.datacenter;

import com.garralin.landteam.onemap.model.entity.datacenter.MyDataSource;
import com.gw.base.gpa.dao.GiEntityDao;

public interface MyDataSourceDao extends GiEntityDao<MyDataSource, String> {

    MyDataSource findOneByName(String name);
}
