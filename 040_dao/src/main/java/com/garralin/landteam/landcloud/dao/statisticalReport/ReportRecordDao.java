/*
 * Data access for ReportRecord records, adding a filtered, paged listing.
 */
package com.garralin.landteam.landcloud.dao.statisticalReport;

import com.garralin.landteam.landcloud.model.statisticalReport.entity.ReportRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface ReportRecordDao extends GiEntityDao<ReportRecord, String> {


    /**
     * Filters on orgName, reportYear and status before taking the page given by page and limit.
     */
    List<ReportRecord> listPage(String orgName, Integer reportYear, Integer status, Integer page, Integer limit);
}
