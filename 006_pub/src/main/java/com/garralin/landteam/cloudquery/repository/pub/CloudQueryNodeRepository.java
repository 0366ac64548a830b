package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryNodeDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryNode;
import com.gw.orm.springjpa.impls.EntityRepository;

/**
 * 云查询节点仓库
 */
public interface CloudQueryNodeRepository extends EntityRepository<CloudQueryNode, String>, CloudQueryNodeDao {
}
