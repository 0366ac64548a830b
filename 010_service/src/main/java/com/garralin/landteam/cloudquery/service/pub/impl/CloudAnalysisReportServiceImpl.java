/*
 * Looks up cloud analysis reports through the DAO. The name and node lookups each fill one field
 * of a fresh report and pass it to gwSearch as the search object, while list calls gwSearchAll
 * with no filter.
 */
package com.garralin.landteam.cloudquery.service.pub.impl;

import com.garralin.landteam.cloudquery.dao.pub.CloudAnalysisReportDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudAnalysisReport;
import com.garralin.landteam.cloudquery.servface.pub.CloudAnalysisReportService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CloudAnalysisReportServiceImpl implements CloudAnalysisReportService {

    @Autowired
    CloudAnalysisReportDao cloudAnalysisReportDao;

    @Override
    public List<CloudAnalysisReport> listByName(String name){
        CloudAnalysisReport search=new CloudAnalysisReport();
        search.setName(name);
        return cloudAnalysisReportDao.gwSearch(search);
    }

    public List<CloudAnalysisReport> list(){
        return cloudAnalysisReportDao.gwSearchAll();
    }

    /**
     * Same search pattern as listByName, but the node id goes into the cloudQueryNode field
     * instead of the name.
     */
    public List<CloudAnalysisReport> listByNodeId(String nodeId) {
        CloudAnalysisReport search=new CloudAnalysisReport();
        search.setCloudQueryNode(nodeId);
        return cloudAnalysisReportDao.gwSearch(search);
    }

}
