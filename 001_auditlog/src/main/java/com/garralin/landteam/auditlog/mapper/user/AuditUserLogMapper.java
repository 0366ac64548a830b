package com.garralin.landteam.auditlog.mapper.user;

import com.garralin.landteam.auditlog.dao.user.AuditUserLogDao;
import com.garralin.landteam.auditlog.dao.user.UserLogPo;
import com.garralin.landteam.auditlog.dao.user.UserLogSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface AuditUserLogMapper extends AuditUserLogDao, TkEntityMapper<UserLogPo, String> {

    /**
     * The cast matches the String id type given to TkEntityMapper for UserLogPo.
     */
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
     * userLogSeo is not passed on; gwSearchPageAll pages over all rows using pageParam alone.
     */
    @Override
    default GiPager<UserLogPo> searchListPage(UserLogSeo userLogSeo, GiPageParam pageParam) {
        /**(UserLogSeo seo)根据需要可以自己再增加条件**/
        return this.gwSearchPageAll(pageParam);
    }

}
