/*
 * Data-access contract for BusFunctionModuleDefaultPo entities keyed by String, with seo searches
 * and a per-function lookup, all returning BusFunctionModuleDefaultDto views.
 */
package com.garralin.landteam.landcloud.dao.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.dto.BusFunctionModuleDefaultDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionModuleDefaultPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusFunctionModuleDefaultSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface BusFunctionModuleDefaultDao extends GiEntityDao<BusFunctionModuleDefaultPo, String> {
    List<BusFunctionModuleDefaultDto> searchList(BusFunctionModuleDefaultSeo seo);

    GiPager<BusFunctionModuleDefaultDto> searchListPage(BusFunctionModuleDefaultSeo seo, GiPageParam pg);

    /**
     * Mirrors findByFunctionId in BusFunctionModuleDao, but over the default module entities.
     */
    List<BusFunctionModuleDefaultDto> findByFunctionId(String functionId);
}
