/*
 * Adds a paged form of the gender search to the mapper. searchList is the mapped query, and
 * searchListPage passes it to the inherited page executor as a callback along with the page
 * request.
 */
package com.garralin.landteam.gus.mapper.user;

import com.garralin.landteam.gus.dao.user.EpaUserGenderDao;
import com.garralin.landteam.gus.model.user.dto.EpaUserGenderDto;
import com.garralin.landteam.gus.model.user.entity.EpaUserGenderPo;
import com.garralin.landteam.gus.model.user.seo.EpaUserGenderSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EpaUserGenderMapper extends EpaUserGenderDao,TkEntityMapper<EpaUserGenderPo,String> {
    /**
     * The search object is bound under the name param, so the mapped SQL must reach its fields
     * through that prefix.
     */
    List<EpaUserGenderDto> searchList(@Param("param") EpaUserGenderSeo seo);

    default GiPager<EpaUserGenderDto> searchListPage(@Param("param") final EpaUserGenderSeo epaUserGenderSeo, GiPageParam pageParam){
        // The query is wrapped here, not run, so the page executor decides when searchList runs
        // with respect to pageParam.
        GfunPageExcute<EpaUserGenderDto> exec=new GfunPageExcute<EpaUserGenderDto>() {
            @Override
            public Iterable<EpaUserGenderDto> excute() {
                return EpaUserGenderMapper.this.searchList(epaUserGenderSeo);
            }
        };
        return pageExcuter().excutePage(exec, pageParam);
    }

}
