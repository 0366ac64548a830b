package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.CloudAnalysisReportDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudAnalysisReport;
import com.gw.orm.springjpa.impls.EntityRepository;

/**
 * 云分析报表仓库
 */
public interface CloudAnalysisReportRepository extends EntityRepository<CloudAnalysisReport, String>, CloudAnalysisReportDao {
}
