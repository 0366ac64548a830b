/*
 * Mapper for BusFunctionPo rows keyed by String, adding a DTO search, its paged form, a list of an
 * app's functions and a delete scoped by default function and app.
 */
package com.garralin.landteam.landcloud.mapper.businessapps;

import com.garralin.landteam.landcloud.dao.businessapps.BusFunctionDao;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusFunctionDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusFunctionSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BusFunctionMapper extends BusFunctionDao, TkEntityMapper<BusFunctionPo,String> {
	List<BusFunctionDto> searchList(@Param("param") BusFunctionSeo searchParam);
	
	default GiPager<BusFunctionDto> searchListPage(@Param("param") BusFunctionSeo busFunctionSeo, GiPageParam pageParam){
	    // Wrapping searchList in excute() defers it until pageExcuter() runs it for pageParam, so
	    // paging and filtering share one statement.
	    GfunPageExcute<BusFunctionDto> exec = new GfunPageExcute<BusFunctionDto>(){
    private static final long serialVersionUID = 303782229017445174L;

    @Override
    public Iterable<BusFunctionDto> excute(){
                    return searchList(busFunctionSeo);
                }
            };
            return pageExcuter().excutePage(exec,pageParam);
        }
	
	List<BusFunctionDto> findBusFunctionsByappId(@Param("appsId") String appsId);

    void delByFunctionId(@Param("defaultFunctionId") String defaultFunctionId, @Param("appsId") String appsId);
}
