/*
 * Data-access contract for BusAppsFunctionRelPo entities keyed by String, with seo searches
 * returning BusAppsFunctionRelDto views and a removal keyed by app id.
 */
package com.garralin.landteam.landcloud.dao.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsFunctionRelDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsFunctionRelPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusAppsFunctionRelSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface BusAppsFunctionRelDao extends GiEntityDao<BusAppsFunctionRelPo, String> {
    List<BusAppsFunctionRelDto> searchList(BusAppsFunctionRelSeo seo);

    GiPager<BusAppsFunctionRelDto> searchListPage(BusAppsFunctionRelSeo seo, GiPageParam pg);

    /**
     * Deletion is keyed by appId rather than the entity key, and it returns void, so callers get
     * no count of removed rows.
     */
    void delByAppId(String appId);
}
