package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryTheme;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 云查询主题dao
 */

public interface CloudQueryThemeDao extends GiEntityDao<CloudQueryTheme, String> {

}
