/*
 * Declares storage for business log records: single and batch inserts returning ids, and paged
 * search by criteria.
 */
package com.garralin.landteam.auditlog.dao.bus;

import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;

import java.util.List;

public interface AuditBusLogDao {

    String insertOne(BusLogPo busLogPo);

    List<String> insertList(List<BusLogPo> busLogPos);

    GiPager<BusLogPo> searchListPage(BusLogSeo busLogSeo, GiPageParam pageParam);

}
