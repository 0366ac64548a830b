/*
 * Declares String-keyed data access for TbtskPushHoneycombConfig, adding two lookups that each
 * return a single config, either by task id or by namespace id.
 */
package com.garralin.landteam.landcloud.dao.pub;

import com.garralin.landteam.landcloud.model.pub.entity.TbtskPushHoneycombConfig;
import com.gw.base.gpa.dao.GiEntityDao;

public interface TbtskPushHoneycombConfigDao extends GiEntityDao<TbtskPushHoneycombConfig,String> {

    TbtskPushHoneycombConfig findByTaskId(String taskId);

    TbtskPushHoneycombConfig findByNamespaceId(String namespaceId);
}
