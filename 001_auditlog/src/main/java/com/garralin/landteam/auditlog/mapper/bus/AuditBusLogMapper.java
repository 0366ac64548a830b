/*
 * Implements the business log DAO as a Spring repository over a TkEntityMapper with String keys.
 * Its default methods delegate inserts to gwAccessSelective and paging to gwSearchPageAll.
 */
package com.garralin.landteam.auditlog.mapper.bus;

import com.garralin.landteam.auditlog.dao.bus.AuditBusLogDao;
import com.garralin.landteam.auditlog.dao.bus.BusLogPo;
import com.garralin.landteam.auditlog.dao.bus.BusLogSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface AuditBusLogMapper extends AuditBusLogDao, TkEntityMapper<BusLogPo, String> {

    @Override
    default String insertOne(BusLogPo busLogPo) {
        // The result is cast to String, the key type declared for this mapper.
        return (String) this.gwAccessSelective(busLogPo);
    }

    @Override
    default List<String> insertList(List<BusLogPo> busLogPos) {
        List<String> ids = this.gwAccessSelective(busLogPos);
        return ids;
    }

    @Override
    default GiPager<BusLogPo> searchListPage(BusLogSeo busLogSeo, GiPageParam pageParam) {
        /**(BusLogSeo seo)根据需要可以自己再增加条件**/
        return this.gwSearchPageAll(pageParam);
    }

}
