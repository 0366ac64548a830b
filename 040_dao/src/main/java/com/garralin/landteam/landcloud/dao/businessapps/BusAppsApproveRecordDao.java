/*
 * Data-access contract for BusAppsApproveRecordPo entities keyed by String, whose searches return
 * BusAppsApproveRecordDto views rather than the stored entity type.
 */
package com.garralin.landteam.landcloud.dao.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsApproveRecordDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsApproveRecordPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusAppsApproveRecordSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface BusAppsApproveRecordDao extends GiEntityDao<BusAppsApproveRecordPo, String> {
    List<BusAppsApproveRecordDto> searchList(BusAppsApproveRecordSeo seo);

    /**
     * Paged form of searchList: it takes the same seo type plus a GiPageParam and wraps the rows
     * in a GiPager.
     */
    GiPager<BusAppsApproveRecordDto> searchListPage(BusAppsApproveRecordSeo seo, GiPageParam pg);

    /**
     * Filters by one appsId string instead of a seo object.
     */
    List<BusAppsApproveRecordDto> findApproveRecords(String appsId);
}
