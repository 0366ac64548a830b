package com.garralin.landteam.cloudquery.dao.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudAnalysisReport;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 页面简介：云查询：分析报表
 */
public interface CloudAnalysisReportDao extends GiEntityDao<CloudAnalysisReport, String> {
}
