/*
 * Mapper for BusAppsApproveRecordPo rows keyed by String, adding a DTO search, its paged form and
 * a lookup of one app's records. The paged form hands a deferred call to searchList to
 * pageExcuter(), so plain and paged results come from the same statement.
 */
package com.garralin.landteam.landcloud.mapper.businessapps;

import com.garralin.landteam.landcloud.dao.businessapps.BusAppsApproveRecordDao;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsApproveRecordDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsApproveRecordPo;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusAppsApproveRecordSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BusAppsApproveRecordMapper extends BusAppsApproveRecordDao, TkEntityMapper<BusAppsApproveRecordPo,String> {
    List<BusAppsApproveRecordDto> searchList(@Param("param") BusAppsApproveRecordSeo searchParam);

    default GiPager<BusAppsApproveRecordDto> searchListPage(@Param("param") BusAppsApproveRecordSeo busAppsApproveRecordSeo, GiPageParam pageParam){
        // The anonymous executor keeps the search object and calls searchList only when the page
        // executor invokes excute().
        GfunPageExcute<BusAppsApproveRecordDto> exec = new GfunPageExcute<BusAppsApproveRecordDto>(){
            private static final long serialVersionUID = 7977808637449627030L;

            @Override
            public Iterable<BusAppsApproveRecordDto> excute(){
    		            return searchList(busAppsApproveRecordSeo);
    		        }
    		    };
    		    return pageExcuter().excutePage(exec,pageParam);
    		}

    /**
     * Returns a list, so an app with no records yields an empty list.
     */
    List<BusAppsApproveRecordDto> findApproveRecords(@Param("appsId") String appsId);
}
