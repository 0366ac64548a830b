/*
 * Data-access contract for BusFunctionPo entities keyed by String, with seo searches and an app-id
 * lookup returning BusFunctionDto views, and a removal keyed by type and name.
 */
package com.garralin.landteam.landcloud.dao.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.dto.BusFunctionDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusFunctionSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface BusFunctionDao extends GiEntityDao<BusFunctionPo, String> {
    List<BusFunctionDto> searchList(BusFunctionSeo seo);

    GiPager<BusFunctionDto> searchListPage(BusFunctionSeo seo, GiPageParam pg);

    List<BusFunctionDto> findBusFunctionsByappId(String appId);

    /**
     * Takes functionType and functionName, not one id, so both must be supplied.
     */
    void delByFunctionId(String functionType, String functionName);
}
