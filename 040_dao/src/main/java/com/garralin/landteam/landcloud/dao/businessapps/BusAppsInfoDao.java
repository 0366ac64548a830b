/*
 * Data-access contract for BusAppsInfoPo entities keyed by String, returning BusAppsInfoDto views
 * from general and approval searches, a platform-url lookup and a per-user count.
 */
package com.garralin.landteam.landcloud.dao.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsInfoDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsInfoPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusAppsInfoSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface BusAppsInfoDao extends GiEntityDao<BusAppsInfoPo, String> {
    List<BusAppsInfoDto> searchList(BusAppsInfoSeo seo);

    /**
     * The approval list takes the same BusAppsInfoSeo type as searchList, so one criteria object
     * can feed both.
     */
    List<BusAppsInfoDto> findBusAppsApproveList(BusAppsInfoSeo seo);

    GiPager<BusAppsInfoDto> searchListPage(BusAppsInfoSeo seo, GiPageParam pg);

    GiPager<BusAppsInfoDto> searchBusAppsApproveListPage(BusAppsInfoSeo seo, GiPageParam pg);

    List<BusAppsInfoDto> findByPlatformUrl(String pUrl);

    /**
     * Returns a primitive int, so unlike the Integer counters elsewhere it cannot yield null.
     */
    int getCount(String userId, String appsId);

}
