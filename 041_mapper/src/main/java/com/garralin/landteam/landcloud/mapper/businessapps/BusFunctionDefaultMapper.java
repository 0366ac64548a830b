/*
 * Mapper for BusFunctionDefaultPo rows keyed by String, adding a DTO search, its paged form and a
 * list of an app's default functions. The paged form wraps searchList in a GfunPageExcute and lets
 * pageExcuter() run it against pageParam.
 */
package com.garralin.landteam.landcloud.mapper.businessapps;

import com.garralin.landteam.landcloud.dao.businessapps.BusFunctionDefaultDao;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusFunctionDefaultDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionDefaultPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusFunctionDefaultSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BusFunctionDefaultMapper extends BusFunctionDefaultDao, TkEntityMapper<BusFunctionDefaultPo,String> {
    List<BusFunctionDefaultDto> searchList(@Param("param") BusFunctionDefaultSeo searchParam);

    default GiPager<BusFunctionDefaultDto> searchListPage(@Param("param") BusFunctionDefaultSeo busFunctionDefaultSeo, GiPageParam pageParam){
        // The executor captures the search object, and searchList is not called until the page
        // executor invokes excute().
        GfunPageExcute<BusFunctionDefaultDto> exec = new GfunPageExcute<BusFunctionDefaultDto>(){
    private static final long serialVersionUID = 303782229017445174L;

    @Override
    public Iterable<BusFunctionDefaultDto> excute(){
                    return searchList(busFunctionDefaultSeo);
                }
            };
            return pageExcuter().excutePage(exec,pageParam);
        }
	
	/**
	 * Unlike searchList, this returns entity objects rather than DTOs, and it gives an empty list
	 * when nothing matches.
	 */
	List<BusFunctionDefaultPo> findBusFunctionsByappId(@Param("appsId") String appsId);
}
