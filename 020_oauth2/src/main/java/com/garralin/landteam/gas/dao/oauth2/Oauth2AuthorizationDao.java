/*
 * Data-access contract for OAuth2 authorization records keyed by a String id. It offers condition
 * search into DTOs (full list or paged), single-record lookups by state, authorization code,
 * access token, refresh token or any one of them, and list lookups tied to an sso id. It also
 * declares removal that takes the modifying user, and expiry queries over access tokens and
 * authorization codes that take an int offset.
 */
package com.garralin.landteam.gas.dao.oauth2;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2AuthorizationDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2AuthorizationPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2AuthorizationSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * Oauth2授权
 */
public interface Oauth2AuthorizationDao extends GiEntityDao<Oauth2AuthorizationPo, String> {
    /**
     * 按条件搜索Oauth2授权
     * @param search
     * @return
     */
    List<Oauth2AuthorizationDto> searchList(Oauth2AuthorizationSeo search);

    /**
     * 按条件搜索Oauth2授权（分页）
     * @param search
     * @param pageParam
     * @return
     */
    GiPager<Oauth2AuthorizationDto> searchListPage(Oauth2AuthorizationSeo search, GiPageParam pageParam);

    /**
     * Returns the entity itself, unlike the search methods above, which return DTOs.
     */
    Oauth2AuthorizationPo findById(String id);

    /**
     * 根据state查找授权信息
     *
     * @param state
     * @return 授权信息对象
     */
    Oauth2AuthorizationPo findByState(String state);

    /**
     * 根据authorization_code值查找授权信息
     *
     * @param authorizationCodeValue
     * @return 授权信息对象
     */
    Oauth2AuthorizationPo findByAuthorizationCodeValue(String authorizationCodeValue);

    /**
     * 根据access_token值查找授权信息
     *
     * @param accessTokenValue
     * @return 授权信息对象
     */
    Oauth2AuthorizationPo findByAccessTokenValue(String accessTokenValue);

    /**
     * 根据refresh_token值查找授权信息
     *
     * @param refreshTokenValue
     * @return 授权信息对象
     */
    Oauth2AuthorizationPo findByRefreshTokenValue(String refreshTokenValue);

    /**
     * 通过任意一种token查找授权信息
     *
     * @param token
     * @return 授权信息对象
     */
    Oauth2AuthorizationPo findByStateOrAuthorizationCodeValueOrAccessTokenValueOrRefreshTokenValue(String token);

    /**
     * Takes the same ssoId argument as findBySsoId and, like it, returns a list, so callers must
     * handle zero or several matches.
     */
    List<Oauth2AuthorizationPo> findByAttributeLike(String ssoId);

    List<Oauth2AuthorizationPo> findBySsoId(String ssoId);

    /**
     * Requires the modifying user alongside the id, so a caller cannot remove a record through
     * this method without naming who does it.
     */
    void removeById(String id, String modifyUser);

    /**
     * Takes no arguments, so which records count as expired is decided entirely inside the
     * implementation; the int result is the only feedback the caller gets.
     */
    int cleanExpires();

    /**
     * Returns an Iterable rather than a List, so callers can only iterate the result.
     */
    Iterable<Oauth2AuthorizationPo> getAccessTokenExpires(int offset);

    /**
     * 获取token是失效且未清除的code
     * @param offset
     * @return
     */
    Iterable<Oauth2AuthorizationPo> getAuthorizationCodeExpires(int offset);

}
