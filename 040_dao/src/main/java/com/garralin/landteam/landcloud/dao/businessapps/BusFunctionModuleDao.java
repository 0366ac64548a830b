/*
 * Data-access contract for BusFunctionModulePo entities keyed by String, with seo searches, a
 * per-function lookup, two Integer counters and a removal that needs both function and module ids.
 */
package com.garralin.landteam.landcloud.dao.businessapps;

import com.garralin.landteam.landcloud.model.businessapps.dto.BusFunctionModuleDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionModulePo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusFunctionModuleSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface BusFunctionModuleDao extends GiEntityDao<BusFunctionModulePo, String> {
    List<BusFunctionModuleDto> searchList(BusFunctionModuleSeo seo);

    GiPager<BusFunctionModuleDto> searchListPage(BusFunctionModuleSeo seo, GiPageParam pg);

    List<BusFunctionModuleDto> findByFunctionId(String functionId);

    /**
     * Both counters return Integer, which callers must null-check before unboxing; the second also
     * narrows by functionModuleName.
     */
    Integer getNoFinishConfigCount(String functionId);

    Integer getNoModuleConfigCount(String functionId, String functionModuleName);

    /**
     * Requires both functionId and moduleId and returns void.
     */
    void delModuleByFunctionId(String functionId, String moduleId);
}
