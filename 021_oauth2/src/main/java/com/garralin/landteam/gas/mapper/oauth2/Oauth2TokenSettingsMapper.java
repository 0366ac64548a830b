/*
 * Reads OAuth2 token settings rows. searchList runs the query filtered by the seo object.
 * searchListPage defers that same query into a callback that the paging executor runs for the
 * requested page. searchByClientId matches the clientId property through a tk.mybatis Example.
 */
package com.garralin.landteam.gas.mapper.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2TokenSettingsDao;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2TokenSettingsDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientSettingsPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2TokenSettingsPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2TokenSettingsSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

import tk.mybatis.mapper.entity.Example;

/**
 * <p>@Description Oauth2token配置信息 mapper层 </p>
 */
@Repository
public interface Oauth2TokenSettingsMapper extends Oauth2TokenSettingsDao, TkEntityMapper<Oauth2TokenSettingsPo, String> {

    /**
     * 查询 Oauth2token配置信息 列表
     *
     * @param seo
     * @return
     */
    List<Oauth2TokenSettingsDto> searchList(@Param("param") Oauth2TokenSettingsSeo seo);

    /**
     * 查询列表分页
     *
     * @param oauth2TokenSettingsSeo
     * @param pageParam
     * @return
     */
    default GiPager<Oauth2TokenSettingsDto> searchListPage(@Param("param") Oauth2TokenSettingsSeo oauth2TokenSettingsSeo, GiPageParam pageParam) {
        // The anonymous callback lets the executor from pageExcuter invoke searchList itself along
        // with pageParam, instead of this method running the query directly.
        GfunPageExcute<Oauth2TokenSettingsDto> exec = new GfunPageExcute<Oauth2TokenSettingsDto>() {
            @Override
            public Iterable<Oauth2TokenSettingsDto> excute() {
                return searchList(oauth2TokenSettingsSeo);
            }
        };
        return pageExcuter().excutePage(exec, pageParam);
    }

    /**
     * Selects all columns for rows whose clientId equals the argument.
     */
    default Oauth2TokenSettingsPo searchByClientId(String clientId){
        Example example = new Example(Oauth2TokenSettingsPo.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("clientId",clientId);
        List<Oauth2TokenSettingsPo> Oauth2TokenSettingsPos = this.selectByExample(example);
        // Gives the first matching row, or null when the client has no token settings, so callers
        // must check for null before reading fields.
        return Oauth2TokenSettingsPos.size()==0?null:Oauth2TokenSettingsPos.get(0);
    }
}
