package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryShare;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 共享Dao
 */
public interface CloudQueryShareDao extends GiEntityDao<CloudQueryShare, String> {
}
