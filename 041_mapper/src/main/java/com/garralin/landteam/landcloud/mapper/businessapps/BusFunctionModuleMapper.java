/*
 * Mapper for BusFunctionModulePo rows keyed by String, adding a DTO search, its paged form, a list
 * by function id, two count queries and a delete of modules scoped by default function and app.
 * The paged form defers searchList inside a GfunPageExcute until pageExcuter() runs it for
 * pageParam.
 */
package com.garralin.landteam.landcloud.mapper.businessapps;

import com.garralin.landteam.landcloud.dao.businessapps.BusFunctionModuleDao;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusFunctionModuleDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionModulePo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusFunctionModuleSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BusFunctionModuleMapper extends BusFunctionModuleDao, TkEntityMapper<BusFunctionModulePo,String> {

    List<BusFunctionModuleDto> searchList(@Param("param") BusFunctionModuleSeo searchParam);

    default GiPager<BusFunctionModuleDto> searchListPage(@Param("param") BusFunctionModuleSeo busFunctionModuleSeo, GiPageParam pageParam){
        // searchList sees the search object captured from the enclosing call.
        GfunPageExcute<BusFunctionModuleDto> exec = new GfunPageExcute<BusFunctionModuleDto>(){
    private static final long serialVersionUID = 303782229017445174L;

    @Override
    public Iterable<BusFunctionModuleDto> excute(){
                    return searchList(busFunctionModuleSeo);
                }
            };
            return pageExcuter().excutePage(exec,pageParam);
        }

    List<BusFunctionModuleDto> findByFunctionId(@Param("functionId") String functionId);

    Integer getNoFinishConfigCount(@Param("appsId") String appsId);

    /**
     * Unlike getNoFinishConfigCount, which takes only appsId, this count also binds
     * defaultFunctionId.
     */
    Integer getNoModuleConfigCount(@Param("defaultFunctionId") String defaultFunctionId, @Param("appsId") String appsId);

    /**
     * Declared void, so no count of removed module rows comes back.
     */
    void delModuleByFunctionId(@Param("defaultFunctionId") String defaultFunctionId, @Param("appsId") String appsId);
}
