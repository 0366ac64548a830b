/*
 * Reads OAuth2 client settings rows. searchList runs the query filtered by the seo object, and
 * searchListPage wraps that same query in a callback so the paging executor can run it for one
 * page. searchByClientId builds a tk.mybatis Example to fetch a single row by its clientId
 * property. Other row operations come from the inherited mapper and Dao types.
 */
package com.garralin.landteam.gas.mapper.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientSettingsDao;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientSettingsDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientSettingsPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2ClientSettingsSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

import tk.mybatis.mapper.entity.Example;

/**
 * <p>@Description Oauth2客户端 mapper层 </p>
 */
@Repository
public interface Oauth2ClientSettingsMapper extends Oauth2ClientSettingsDao, TkEntityMapper<Oauth2ClientSettingsPo, String> {

    /**
     * 查询 Oauth2客户端 列表
     *
     * @param seo
     * @return
     */
    List<Oauth2ClientSettingsDto> searchList(@Param("param") Oauth2ClientSettingsSeo seo);

    /**
     * 查询列表分页
     *
     * @param oauth2ClientSettingsSeo
     * @param pageParam
     * @return
     */
    default GiPager<Oauth2ClientSettingsDto> searchListPage(@Param("param") Oauth2ClientSettingsSeo oauth2ClientSettingsSeo, GiPageParam pageParam) {
        // The query is not run here. It is wrapped in a callback and passed to the executor from
        // pageExcuter, which calls searchList itself along with the page parameters.
        GfunPageExcute<Oauth2ClientSettingsDto> exec = new GfunPageExcute<Oauth2ClientSettingsDto>() {
            @Override
            public Iterable<Oauth2ClientSettingsDto> excute() {
                return searchList(oauth2ClientSettingsSeo);
            }
        };
        return pageExcuter().excutePage(exec, pageParam);
    }

    default Oauth2ClientSettingsPo searchByClientId(String clientId){
        // The Example targets the Po entity, so the criterion below names the Java property
        // clientId rather than a column.
        Example example = new Example(Oauth2ClientSettingsPo.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("clientId",clientId);
        List<Oauth2ClientSettingsPo> oauth2ClientSettingsPos = this.selectByExample(example);
        // Returns null when no row matches. When several rows share the client id, only the first
        // row the query returns is kept.
        return oauth2ClientSettingsPos.size()==0?null:oauth2ClientSettingsPos.get(0);
    }
}
