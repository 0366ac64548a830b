/*
 * Mapper for BusAppsFunctionRelPo rows keyed by String, adding a DTO search, its paged form and a
 * delete of all links for one app. The paged form wraps searchList in a GfunPageExcute and lets
 * pageExcuter() run it for the requested page.
 */
package com.garralin.landteam.landcloud.mapper.businessapps;

import com.garralin.landteam.landcloud.dao.businessapps.BusAppsFunctionRelDao;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsFunctionRelDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsFunctionRelPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusAppsFunctionRelSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BusAppsFunctionRelMapper extends BusAppsFunctionRelDao, TkEntityMapper<BusAppsFunctionRelPo,String> {
    List<BusAppsFunctionRelDto> searchList(@Param("param") BusAppsFunctionRelSeo searchParam);

    default GiPager<BusAppsFunctionRelDto> searchListPage(@Param("param") BusAppsFunctionRelSeo busAppsFunctionRelSeo, GiPageParam pageParam){
    // searchList runs only when the executor calls excute(), using the search object captured
    // here.
    GfunPageExcute<BusAppsFunctionRelDto> exec = new GfunPageExcute<BusAppsFunctionRelDto>(){
    private static final long serialVersionUID = 303782229017445174L;

    @Override
    public Iterable<BusAppsFunctionRelDto> excute(){
                    return searchList(busAppsFunctionRelSeo);
                }
            };
            return pageExcuter().excutePage(exec,pageParam);
        }

    /**
     * Declared void, so MyBatis discards the deleted row count and callers cannot tell whether any
     * row matched.
     */
    void delByAppId(@Param("appsId") String appsId);
}
