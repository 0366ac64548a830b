/*
 * Implements the user log DAO as a Spring repository. searchListPage builds a tk.mybatis Weekend
 * example from the seo and hands its query to the page executor.
 */
package com.garralin.landteam.auditlog.mapper.user;

import com.garralin.landteam.auditlog.dao.user.AuditUserLogDao;
import com.garralin.landteam.auditlog.dao.user.UserLogPo;
import com.garralin.landteam.auditlog.dao.user.UserLogSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

import tk.mybatis.mapper.weekend.Weekend;
import tk.mybatis.mapper.weekend.WeekendCriteria;

@Repository
public interface AuditUserLogMapper extends AuditUserLogDao, TkEntityMapper<UserLogPo, String> {

    @Override
    default String insertOne(UserLogPo userLogPo) {
        return (String) this.gwAccessSelective(userLogPo);
    }

    @Override
    default List<String> insertList(List<UserLogPo> userLogPos) {
        List<String> ids = this.gwAccessSelective(userLogPos);
        return ids;
    }

    /**
     * Pages the rows that match the seo's set filters, newest first.
     */
    @Override
    default GiPager<UserLogPo> searchListPage(UserLogSeo userLogSeo, GiPageParam pageParam) {
        Weekend<UserLogPo> wk = Weekend.of(UserLogPo.class);
        WeekendCriteria<UserLogPo, Object> wc = wk.weekendCriteria();
        // Each condition is added only when its seo field is non-null, and all of them are ANDed,
        // so an all-null seo matches every row. The seo itself must not be null.
        if (userLogSeo.getTracerId() != null) {
            wc.andEqualTo(UserLogPo::getTracerId, userLogSeo.getTracerId());
        }
        if (userLogSeo.getUserId() != null) {
            wc.andEqualTo(UserLogPo::getUserId, userLogSeo.getUserId());
        }
        // Both time bounds are inclusive: with start 10:00 and end 11:00, rows whose ctime is
        // exactly 10:00 or 11:00 are kept.
        if (userLogSeo.getStartTime() != null) {
            wc.andGreaterThanOrEqualTo(UserLogPo::getCtime, userLogSeo.getStartTime());
        }
        if (userLogSeo.getEndTime() != null) {
            wc.andLessThanOrEqualTo(UserLogPo::getCtime, userLogSeo.getEndTime());
        }
        wk.orderBy("ctime").desc();
        // The query is passed as a lambda so excutePage can run selectByExample under pageParam
        // instead of it running here.
        return this.pageExcuter().excutePage(() -> this.selectByExample(wk), pageParam);
    }

}
