/*
 * Mapper for BusFunctionModuleDefaultPo rows keyed by String, adding a DTO search, its paged form
 * and a list of the default modules for one function id. The paged form hands pageExcuter() a
 * deferred call to searchList together with pageParam and returns the GiPager that the executor
 * builds.
 */
package com.garralin.landteam.landcloud.mapper.businessapps;

import com.garralin.landteam.landcloud.dao.businessapps.BusFunctionModuleDefaultDao;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusFunctionModuleDefaultDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionModuleDefaultPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusFunctionModuleDefaultSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BusFunctionModuleDefaultMapper extends BusFunctionModuleDefaultDao, TkEntityMapper<BusFunctionModuleDefaultPo,String> {

    List<BusFunctionModuleDefaultDto> searchList(@Param("param") BusFunctionModuleDefaultSeo searchParam);

    default GiPager<BusFunctionModuleDefaultDto> searchListPage(@Param("param") BusFunctionModuleDefaultSeo busFunctionModuleDefaultSeo, GiPageParam pageParam){
        // The anonymous executor keeps the search object and calls searchList only when excute()
        // is invoked.
        GfunPageExcute<BusFunctionModuleDefaultDto> exec = new GfunPageExcute<BusFunctionModuleDefaultDto>(){
    private static final long serialVersionUID = 303782229017445174L;

		            @Override
        public Iterable<BusFunctionModuleDefaultDto> excute(){
			                    return searchList(busFunctionModuleDefaultSeo);
		                }
		            };
		            return pageExcuter().excutePage(exec,pageParam);
		        }

    /**
     * Returns a list, so a function id with no modules gives an empty list rather than null.
     */
    List<BusFunctionModuleDefaultDto> findByFunctionId(@Param("functionId") String functionId);
}
