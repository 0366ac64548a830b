/*
 * Data-access contract for BusFunctionDefaultPo entities keyed by String, with seo searches
 * returning DTOs and an app-id lookup returning entities.
 */
package com.garralin.landteam.landcloud.dao.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.dto.BusFunctionDefaultDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionDefaultPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusFunctionDefaultSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface BusFunctionDefaultDao extends GiEntityDao<BusFunctionDefaultPo, String> {
    List<BusFunctionDefaultDto> searchList(BusFunctionDefaultSeo seo);

    GiPager<BusFunctionDefaultDto> searchListPage(BusFunctionDefaultSeo seo, GiPageParam pg);

    /**
     * Unlike the seo searches, this returns BusFunctionDefaultPo entities rather than DTO views.
     */
    List<BusFunctionDefaultPo> findBusFunctionsByappId(String appId);
}
