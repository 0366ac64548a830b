/*
 * Data-access contract for CloudAnalyzeConfig entities keyed by String, with one list query
 * filtered by provinceId.
 */
package com.garralin.landteam.landcloud.dao.datacq;

import com.garralin.landteam.landcloud.model.datacq.entity.CloudAnalyzeConfig;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 数据分析配置信息
 */
public interface CloudAnalyzeConfigDao extends GiEntityDao<CloudAnalyzeConfig, String> {

	List<CloudAnalyzeConfig> list(String provinceId);
}
