package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryShareDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryShare;
import com.gw.orm.springjpa.impls.EntityRepository;

/**
 * 云查询分享记录仓库
 */
public interface CloudQueryShareRepository extends EntityRepository<CloudQueryShare, String>, CloudQueryShareDao {
}
