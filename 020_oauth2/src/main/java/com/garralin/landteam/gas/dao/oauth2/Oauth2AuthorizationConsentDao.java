/*
 * Data-access contract for OAuth2 authorization-consent records, adding to the generic GiEntityDao
 * operations a condition search that returns DTOs, either as a full list or as one GiPager page
 * driven by GiPageParam. It also adds lookup and deletion by the registered client id plus
 * principal name pair, and a lookup by client id alone.
 */
package com.garralin.landteam.gas.dao.oauth2;

import com.garralin.landteam.gas.model.oauth2.dto.Oauth2AuthorizationConsentDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2AuthorizationConsentPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2AuthorizationConsentSeo;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * The key type is the nested Oauth2AuthorizationConsentId, so any inherited by-key call needs that
 * composite object rather than a plain string.
 */
public interface Oauth2AuthorizationConsentDao extends GiEntityDao<Oauth2AuthorizationConsentPo, Oauth2AuthorizationConsentPo.Oauth2AuthorizationConsentId> {
    /**
     * 按条件搜索授权同意
     * @param search
     * @return
     */
    List<Oauth2AuthorizationConsentDto> searchList(Oauth2AuthorizationConsentSeo search);

    /**
     * 按条件搜索授权同意（分页）
     * @param search
     * @param pageParam
     * @return
     */
    GiPager<Oauth2AuthorizationConsentDto> searchListPage(Oauth2AuthorizationConsentSeo search, GiPageParam pageParam);

    /**
     * 查找授权同意
     * @param registeredClientId
     * @param principalName
     * @return 授权同意
     */
    Oauth2AuthorizationConsentPo findByRegisteredClientIdAndPrincipalName(String registeredClientId,
                                                                               String principalName);

    /**
     * 删除授权同意
     * @param registeredClientId
     * @param principalName
     */
    void deleteByRegisteredClientIdAndPrincipalName(String registeredClientId,
                                                             String principalName);

    /**
     * 查找授权同意
     * @param registeredClientId
     * @return 授权同意
     */
    Oauth2AuthorizationConsentPo findByRegisteredClientId(String registeredClientId);
}
