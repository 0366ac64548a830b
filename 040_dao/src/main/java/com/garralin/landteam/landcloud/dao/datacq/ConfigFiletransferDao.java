/*
 * Data-access contract for ConfigFiletransfer entities keyed by String. It reads a list through
 * getConfig, or a single entry selected by a String type.
 */
package com.garralin.landteam.landcloud.dao.datacq;

import com.garralin.landteam.landcloud.model.datacq.entity.ConfigFiletransfer;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 数据采集-文件传输前置机
 */
public interface ConfigFiletransferDao extends GiEntityDao<ConfigFiletransfer, String> {

	List<ConfigFiletransfer> getConfig();

	ConfigFiletransfer getConfigByType(String type);
}
