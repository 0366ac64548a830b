/*
 * Implements the info log DAO as a Spring repository. Inserts delegate to gwAccessSelective, and
 * searchList is an abstract mapper query whose criteria are bound under the name param.
 * searchListPage wraps that query so the page executor runs it with the given paging.
 */
package com.garralin.landteam.auditlog.mapper.info;

import com.garralin.landteam.auditlog.dao.info.AuditInfoLogDao;
import com.garralin.landteam.auditlog.dao.info.InfoLogDto;
import com.garralin.landteam.auditlog.dao.info.InfoLogPo;
import com.garralin.landteam.auditlog.dao.info.InfoLogSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AuditInfoLogMapper extends AuditInfoLogDao, TkEntityMapper<InfoLogPo, String> {

    @Override
    default String insertOne(InfoLogPo infoLogPo) {
        return (String) this.gwAccessSelective(infoLogPo);
    }

    @Override
    default List<String> insertList(List<InfoLogPo> infoLogPos) {
        List<String> ids = this.gwAccessSelective(infoLogPos);
        return ids;
    }

    /**
     * (InfoLogSeo seo)根据需要可以自己再增加条件
     *
     * @param infoLogSeo
     * @return
     */
    @Override
    List<InfoLogDto> searchList(@Param("param") InfoLogSeo infoLogSeo);

    @Override
    default GiPager<InfoLogDto> searchListPage(@Param("param") final InfoLogSeo infoLogSeo, GiPageParam pageParam) {
        /**(InfoLogSeo seo)根据需要可以自己再增加条件**/
        GfunPageExcute<InfoLogDto> exec = new GfunPageExcute<InfoLogDto>() {
            @Override
            public Iterable<InfoLogDto> excute() {
                // AuditInfoLogMapper.this reaches the enclosing mapper from inside the anonymous
                // class, since a bare this would mean the GfunPageExcute instance.
                return AuditInfoLogMapper.this.searchList(infoLogSeo);
            }
        };

        // excutePage runs exec under pageParam and returns the resulting GiPager, so searchList is
        // deferred to this point rather than called directly.
        return this.pageExcuter().excutePage(exec, pageParam);
    }

}
