/*
 * Data access for authorization consent rows, keyed by the nested Oauth2AuthorizationConsentId
 * type. It combines a mapped list query with tk.mybatis Example lookups and a delete.
 * searchListPage wraps searchList in a callback that the inherited page executor runs with the
 * page parameters. The two finders and the delete build equality criteria on the
 * registeredClientId and principalName properties. Each finder returns the first row that comes
 * back, or null when there is none.
 */
package com.garralin.landteam.gas.mapper.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2AuthorizationConsentDao;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2AuthorizationConsentDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2AuthorizationConsentPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2AuthorizationConsentSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import tk.mybatis.mapper.entity.Example;

@org.springframework.stereotype.Repository
public abstract interface Oauth2AuthorizationConsentMapper
  extends Oauth2AuthorizationConsentDao, TkEntityMapper<Oauth2AuthorizationConsentPo, Oauth2AuthorizationConsentPo.Oauth2AuthorizationConsentId>
{
  /**
   * Has no body here. MyBatis binds it to a mapped statement, and the filter object is visible
   * there under the name param.
   */
  public abstract List<Oauth2AuthorizationConsentDto> searchList(@org.apache.ibatis.annotations.Param("param") Oauth2AuthorizationConsentSeo seo);
  
  /**
   * The query does not run here. It is wrapped in a GfunPageExcute callback and handed, with
   * pageParam, to the executor from pageExcuter(), which returns the pager.
   */
  default GiPager<Oauth2AuthorizationConsentDto> searchListPage(@org.apache.ibatis.annotations.Param("param") final Oauth2AuthorizationConsentSeo oauth2AuthorizationConsentSeo, GiPageParam pageParam)
  {
    GfunPageExcute<Oauth2AuthorizationConsentDto> exec = new GfunPageExcute<Oauth2AuthorizationConsentDto>()
    {
      public Iterable<Oauth2AuthorizationConsentDto> excute()
      {
        return Oauth2AuthorizationConsentMapper.this.searchList(oauth2AuthorizationConsentSeo);
      }
    };
    return pageExcuter().excutePage(exec, pageParam);
  }
  
  default Oauth2AuthorizationConsentPo findByRegisteredClientIdAndPrincipalName(String registeredClientId, String principalName)
  {
    Example example = new Example(Oauth2AuthorizationConsentPo.class);
    Example.Criteria criteria = example.createCriteria();
    criteria.andEqualTo("principalName", principalName);
    criteria.andEqualTo("registeredClientId", registeredClientId);
    List<Oauth2AuthorizationConsentPo> oauth2AuthorizationConsentPos = selectByExample(example);
    // An empty result gives null. With several matches, the first element of the list is taken,
    // and the Example sets no ordering.
    return oauth2AuthorizationConsentPos.size() == 0 ? null : oauth2AuthorizationConsentPos.get(0);
  }
  
  /**
   * Matches on client id alone. For a client with consents from several principals, only one row
   * is returned, the first the query yields; null when none match.
   */
  default Oauth2AuthorizationConsentPo findByRegisteredClientId(String registeredClientId)
  {
    Example example = new Example(Oauth2AuthorizationConsentPo.class);
    Example.Criteria criteria = example.createCriteria();
    criteria.andEqualTo("registeredClientId", registeredClientId);
    List<Oauth2AuthorizationConsentPo> oauth2AuthorizationConsentPos = selectByExample(example);
    return oauth2AuthorizationConsentPos.size() == 0 ? null : oauth2AuthorizationConsentPos.get(0);
  }
  
  /**
   * Both equality conditions sit in one Criteria, so they are ANDed and only the row for this
   * client and principal is removed. The affected-row count from deleteByExample is discarded.
   */
  default void deleteByRegisteredClientIdAndPrincipalName(String registeredClientId, String principalName)
  {
    Example example = new Example(Oauth2AuthorizationConsentPo.class);
    Example.Criteria criteria = example.createCriteria();
    criteria.andEqualTo("principalName", principalName);
    criteria.andEqualTo("registeredClientId", registeredClientId);
    deleteByExample(example);
  }
}
