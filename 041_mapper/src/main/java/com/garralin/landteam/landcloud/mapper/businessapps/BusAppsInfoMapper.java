/*
 * Mapper for BusAppsInfoPo rows keyed by String with two search-and-page pairs, one over all apps
 * and one for the approval list, plus a lookup by platform URL and a count. Each paged method
 * wraps its list query in a deferred GfunPageExcute and passes it with pageParam to pageExcuter(),
 * which returns a GiPager.
 */
package com.garralin.landteam.landcloud.mapper.businessapps;

import com.garralin.landteam.landcloud.dao.businessapps.BusAppsInfoDao;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsInfoDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsInfoPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusAppsInfoSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BusAppsInfoMapper extends BusAppsInfoDao, TkEntityMapper<BusAppsInfoPo,String> {
    List<BusAppsInfoDto> searchList(@Param("param") BusAppsInfoSeo searchParam);

    default GiPager<BusAppsInfoDto> searchListPage(@Param("param") BusAppsInfoSeo busAppsInfoSeo, GiPageParam pageParam){
        // The query inside excute() runs only when the page executor invokes it, and it reads the
        // captured search object.
        GfunPageExcute<BusAppsInfoDto> exec = new GfunPageExcute<BusAppsInfoDto>(){
		            @Override
        public Iterable<BusAppsInfoDto> excute(){
			                    return searchList(busAppsInfoSeo);
		                }
		            };
		            return pageExcuter().excutePage(exec,pageParam);
		        }
	
	List<BusAppsInfoDto> findByPlatformUrl(@Param("platformUrl") String platformUrl);

    int getCount(@Param("primaryField")String primaryField, @Param("Fid")String fid);

    List<BusAppsInfoDto> findBusAppsApproveList(@Param("param") BusAppsInfoSeo searchParam);

    default GiPager<BusAppsInfoDto> searchBusAppsApproveListPage(@Param("param") BusAppsInfoSeo busAppsInfoSeo, GiPageParam pageParam){
        GfunPageExcute<BusAppsInfoDto> exec = new GfunPageExcute<BusAppsInfoDto>(){
            @Override
            public Iterable<BusAppsInfoDto> excute(){
                return findBusAppsApproveList(busAppsInfoSeo);
            }
        };
        return pageExcuter().excutePage(exec,pageParam);
    }
}
