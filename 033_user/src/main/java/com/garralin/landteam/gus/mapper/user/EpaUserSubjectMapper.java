/*
 * Extends the user subject mapper with a paged search and with lookups of users by user name or
 * phone number. Single-value lookups fill one field of a probe entity and then either count the
 * matches or fetch one row through gwSearchOne. The multi-name lookup builds a typed example with
 * an IN condition.
 */
package com.garralin.landteam.gus.mapper.user;

import com.garralin.landteam.gus.dao.user.EpaUserSubjectDao;
import com.garralin.landteam.gus.model.user.dto.EpaUserSubjectDto;
import com.garralin.landteam.gus.model.user.entity.EpaUserSubjectPo;
import com.garralin.landteam.gus.model.user.seo.EpaUserSubjectSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

import tk.mybatis.mapper.weekend.Weekend;
import tk.mybatis.mapper.weekend.WeekendCriteria;

@Repository
public interface EpaUserSubjectMapper extends EpaUserSubjectDao, TkEntityMapper<EpaUserSubjectPo, String> {

    List<EpaUserSubjectDto> searchList(@Param("param") EpaUserSubjectSeo seo);

    /**
     * Same pattern as the gender search: the query is handed over as a callback so the page
     * executor applies pageParam around it.
     */
    default GiPager<EpaUserSubjectDto> searchListPage(@Param("param") final EpaUserSubjectSeo epaUserSubjectSeo, GiPageParam pageParam){
        GfunPageExcute<EpaUserSubjectDto> exec=new GfunPageExcute<EpaUserSubjectDto>() {
            @Override
            public Iterable<EpaUserSubjectDto> excute() {
                return EpaUserSubjectMapper.this.searchList(epaUserSubjectSeo);
            }
        };
        return pageExcuter().excutePage(exec, pageParam);
    }

    default boolean existWithUsername(String username) {
        // selectCount counts rows matching the probe, so two rows sharing a name still give true.
        EpaUserSubjectPo search = new EpaUserSubjectPo();
        search.setUserName(username);
        return this.selectCount(search) > 0;
    }

    default EpaUserSubjectPo getUserByUsername(String userName) {
        EpaUserSubjectPo search = new EpaUserSubjectPo();
        search.setUserName(userName);
        return this.gwSearchOne(search);
    }

    //手机号
    default boolean existWithUserphone(String userPhone) {
        // Mirrors the user name check, with the phone number as the probe's only set value.
        EpaUserSubjectPo search = new EpaUserSubjectPo();
        search.setPhoneNumber(userPhone);
        return this.selectCount(search) > 0;
    }

    default EpaUserSubjectPo getUserByUserphone(String userPhone) {
        EpaUserSubjectPo search = new EpaUserSubjectPo();
        search.setPhoneNumber(userPhone);
        return this.gwSearchOne(search);
    }

    /**
     * Because a set is taken, each name appears once in the IN list. No ordering is added, so rows
     * come back in whatever order the database returns.
     */
    default List<EpaUserSubjectPo> getUserByUsernames(@Param("userNames") Set<String> userNames) {
        Weekend<EpaUserSubjectPo> wk = Weekend.of(EpaUserSubjectPo.class);
        WeekendCriteria<EpaUserSubjectPo, Object> wc = wk.weekendCriteria();
        wc.andIn(EpaUserSubjectPo::getUserName, userNames);
        return this.selectByExample(wk);
    }
}
