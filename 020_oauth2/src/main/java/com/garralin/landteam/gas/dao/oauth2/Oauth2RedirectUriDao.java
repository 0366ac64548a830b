package com.garralin.landteam.gas.dao.oauth2;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2RedirectUriDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2RedirectUriPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2RedirectUriSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;
import java.util.Set;

/**
 * OAuth2客户端的授权回调地址
 *
 */
public interface Oauth2RedirectUriDao extends GiEntityDao<Oauth2RedirectUriPo, Oauth2RedirectUriPo.Oauth2RedirectUriPoId> {

    /**
     * 按条件搜索授权回调地址
     * @param search
     * @return
     */
    List<Oauth2RedirectUriDto> searchList(Oauth2RedirectUriSeo search);

    /**
     * 按条件搜索授权回调地址（分页）
     * @param search
     * @param pageParam
     * @return
     */
    GiPager<Oauth2RedirectUriDto> searchListPage(Oauth2RedirectUriSeo search, GiPageParam pageParam);

    /**
     * 搜索客户端的授权回调地址
     * @param clientId  客户端ID
     * @return  回调地址集合
     */
    Set<String> searchRedirctUrlByClientId(String clientId);

    /**
     * 搜索客户端的授权回调地址集合
     * @param clientId  客户端ID
     * @return  回调地址集合
     */
    List<Oauth2RedirectUriPo> searchRedirctUrls(String clientId);

    /**
     * 搜索回调地址所对应的支持的客户端
     * @param redirectUri   回调地址
     * @return  客户端集合
     */
    Set<String> searchClientIdByRedirctUrl(String redirectUri);


    /**
     * 更新客户端的回调地址集合
     * @param clientId  客户端ID
     * @param redirectUris   回调地址集合
     * @return  修改行数
     */
    int updateByClientId(String clientId, Set<String> redirectUris);

    /**
     * 新增客户端的回调地址集合
     * @param clientId  客户端ID
     * @param redirectUris   回调地址集合
     * @return  修改行数
     */
    int insertByClientId(String clientId, Set<String> redirectUris);
}
