/*
 * Declares lookups that return lists of CloudAnalysisReport entities, either all of them or
 * filtered by a name or node id string.
 */
package com.garralin.landteam.cloudquery.servface.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudAnalysisReport;

import java.util.List;

public interface CloudAnalysisReportService {

    List<CloudAnalysisReport> listByName(String name);

    List<CloudAnalysisReport> list();

    List<CloudAnalysisReport> listByNodeId(String nodeId);
}
