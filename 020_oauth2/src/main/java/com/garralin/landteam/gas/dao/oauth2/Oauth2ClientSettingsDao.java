package com.garralin.landteam.gas.dao.oauth2;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientSettingsDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientSettingsPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2ClientSettingsSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * OAuth2客户端的配置数据
 */
public interface Oauth2ClientSettingsDao extends GiEntityDao<Oauth2ClientSettingsPo, String> {

    /**
     * 按条件搜索客户端配置数据
     * @param search
     * @return
     */
    List<Oauth2ClientSettingsDto> searchList(Oauth2ClientSettingsSeo search);

    /**
     * 按条件搜索客户端配置数据（分页）
     * @param search
     * @param pageParam
     * @return
     */
    GiPager<Oauth2ClientSettingsDto> searchListPage(Oauth2ClientSettingsSeo search, GiPageParam pageParam);

    /**
     * 按客户端id搜索客户端配置数据
     * @param clientId
     * @return
     */
    Oauth2ClientSettingsPo searchByClientId(String clientId);

}
