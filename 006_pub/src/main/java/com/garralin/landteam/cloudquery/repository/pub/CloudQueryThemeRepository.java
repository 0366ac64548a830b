package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryThemeDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryTheme;
import com.gw.orm.springjpa.impls.EntityRepository;

/**
 * 云查询专题仓库
 */
public interface CloudQueryThemeRepository extends EntityRepository<CloudQueryTheme, String>, CloudQueryThemeDao {
}
