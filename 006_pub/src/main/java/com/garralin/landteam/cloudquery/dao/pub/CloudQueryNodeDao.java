package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryNode;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 云查询节点dao
 */

public interface CloudQueryNodeDao extends GiEntityDao<CloudQueryNode, String> {

}
