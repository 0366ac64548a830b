package com.garralin.landteam.gas.dao.oauth2;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2TokenSettingsDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2TokenSettingsPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2TokenSettingsSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * OAuth2授权服务器的token设置相关数据
 *
 */
public interface Oauth2TokenSettingsDao extends GiEntityDao<Oauth2TokenSettingsPo, String> {

    /**
     * 按条件搜索客户端的token设置数据
     * @param search
     * @return
     */
    List<Oauth2TokenSettingsDto> searchList(Oauth2TokenSettingsSeo search);

    /**
     * 按条件搜索客户端的token设置数据（分页）
     * @param search
     * @param pageParam
     * @return
     */
    GiPager<Oauth2TokenSettingsDto> searchListPage(Oauth2TokenSettingsSeo search, GiPageParam pageParam);

    /**
     * 按照客户端id搜索token设置项
     * @param clientId
     * @return
     */
    Oauth2TokenSettingsPo searchByClientId(String clientId);

}
