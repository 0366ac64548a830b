/*
 * Data access for OAuth2 authorization rows keyed by a String id. It looks rows up by id, state,
 * authorization code, access token, refresh token, an attributes substring or ssoId, removes rows
 * while recording history, and finds or deletes expired rows. Lookups use three styles from the
 * inherited mappers: Example criteria with property names as strings, Weekend criteria built from
 * getter references, and gw* searches on a partly filled entity used as a template. The finders by
 * state, code and access token return a row only when exactly one matches. removeById writes an
 * Oauth2AuthorizationHistoryPo through the history DAO bean whenever the id has text.
 */
package com.garralin.landteam.gas.mapper.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2AuthorizationDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2AuthorizationHistoryDao;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2AuthorizationDto;
import com.garralin.landteam.gas.model.oauth2.enm.Oauth2GrantTypeEnum;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2AuthorizationHistoryPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2AuthorizationPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2AuthorizationSeo;
import com.gw.base.Gw;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.data.page.support.GwPageParam;
import com.gw.base.util.GutilStr;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.weekend.Weekend;
import tk.mybatis.mapper.weekend.WeekendCriteria;

@org.springframework.stereotype.Repository
public abstract interface Oauth2AuthorizationMapper
  extends Oauth2AuthorizationDao, TkEntityMapper<Oauth2AuthorizationPo, String>
{
  public abstract List<Oauth2AuthorizationDto> searchList(@org.apache.ibatis.annotations.Param("param") Oauth2AuthorizationSeo seo);
  
  /**
   * Same paging pattern as the other mappers: searchList is deferred in a callback and run by the
   * page executor with pageParam.
   */
  default GiPager<Oauth2AuthorizationDto> searchListPage(@org.apache.ibatis.annotations.Param("param") final Oauth2AuthorizationSeo oauth2AuthorizationSeo, GiPageParam pageParam)
  {
    GfunPageExcute<Oauth2AuthorizationDto> exec = new GfunPageExcute<Oauth2AuthorizationDto>()
    {
      public Iterable<Oauth2AuthorizationDto> excute()
      {
        return Oauth2AuthorizationMapper.this.searchList(oauth2AuthorizationSeo);
      }
    };
    return pageExcuter().excutePage(exec, pageParam);
  }
  
  /**
   * Primary-key read; removeById uses it to capture the row before deleting it.
   */
  default Oauth2AuthorizationPo findById(String id)
  {
    return (Oauth2AuthorizationPo)gwSearchByPK(id);
  }
  
  default Oauth2AuthorizationPo findByState(String state)
  {
    Example ex = new Example(Oauth2AuthorizationPo.class);
    Example.Criteria ca = ex.createCriteria();
    ca.andEqualTo("state", state);
    List<Oauth2AuthorizationPo> list = selectByExample(ex);
    // A duplicated state gives null just as a missing one does, so callers cannot tell the two
    // cases apart.
    if ((list != null) && (list.size() == 1)) {
      return list.get(0);
    }
    return null;
  }
  
  default List<Oauth2AuthorizationPo> findByAttributeLike(String attributeLike)
  {
    Weekend<Oauth2AuthorizationPo> wk = Weekend.of(Oauth2AuthorizationPo.class);
    WeekendCriteria<Oauth2AuthorizationPo, Object> wc = wk.weekendCriteria();
    // The argument is wrapped in % on both sides, so it matches anywhere in the attributes text.
    // Any % or _ inside attributeLike also acts as a SQL wildcard, and a null argument becomes the
    // text %null%.
    wc.andLike(Oauth2AuthorizationPo::getAttributes, "%" + attributeLike + "%");
    return selectByExample(wk);
  }
  
  default List<Oauth2AuthorizationPo> findBySsoId(String ssoId)
  {
    // When ssoId has no text according to GutilStr.hasText, a new empty list is returned and the
    // database is not queried.
    if (!GutilStr.hasText(ssoId)) {
      return new ArrayList();
    }
    Weekend<Oauth2AuthorizationPo> wk = Weekend.of(Oauth2AuthorizationPo.class);
    WeekendCriteria<Oauth2AuthorizationPo, Object> wc = wk.weekendCriteria();
    // Both conditions are ANDed, so only authorization-code grants come back. Rows of other grant
    // types with the same ssoId are left out.
    wc.andEqualTo(Oauth2AuthorizationPo::getAuthorizationGrantType, Oauth2GrantTypeEnum.AUTHORIZATION_CODE.getCode());
    wc.andEqualTo(Oauth2AuthorizationPo::getSsoId, ssoId);
    return selectByExample(wk);
  }
  
  default Oauth2AuthorizationPo findByAuthorizationCodeValue(String authorizationCode)
  {
    Weekend<Oauth2AuthorizationPo> wk = Weekend.of(Oauth2AuthorizationPo.class);
    WeekendCriteria<Oauth2AuthorizationPo, Object> wc = wk.weekendCriteria();
    wc.andEqualTo(Oauth2AuthorizationPo::getAuthorizationCodeValue, authorizationCode);
    List<Oauth2AuthorizationPo> list = selectByExample(wk);
    if ((list != null) && (list.size() == 1)) {
      return list.get(0);
    }
    return null;
  }
  
  default Oauth2AuthorizationPo findByAccessTokenValue(String accessToken)
  {
    Oauth2AuthorizationPo seo = new Oauth2AuthorizationPo();
    seo.setAccessTokenValue(accessToken);
    // The new entity is the search template for gwSearch, with only the access token set. As in
    // findByState, zero or several matches both give null.
    List<Oauth2AuthorizationPo> list = gwSearch(seo);
    if ((list != null) && (list.size() == 1)) {
      return list.get(0);
    }
    return null;
  }
  
  default Oauth2AuthorizationPo findByRefreshTokenValue(String refreshToken)
  {
    Oauth2AuthorizationPo seo = new Oauth2AuthorizationPo();
    seo.setRefreshTokenValue(refreshToken);
    // Returns whatever gwSearchFirst yields for the template, without the exactly-one check used
    // for the access token.
    return (Oauth2AuthorizationPo)gwSearchFirst(seo);
  }
  
  /**
   * State, code, access token and refresh token are ORed together. When several rows match, the
   * first one returned is used.
   */
  default Oauth2AuthorizationPo findByStateOrAuthorizationCodeValueOrAccessTokenValueOrRefreshTokenValue(String token)
  {
    Weekend<Oauth2AuthorizationPo> wk = Weekend.of(Oauth2AuthorizationPo.class);
    WeekendCriteria<Oauth2AuthorizationPo, Object> wc = wk.weekendCriteria();
    
    wc.orEqualTo(Oauth2AuthorizationPo::getState, token);
    wc.orEqualTo(Oauth2AuthorizationPo::getAuthorizationCodeValue, token);
    wc.orEqualTo(Oauth2AuthorizationPo::getAccessTokenValue, token);
    wc.orEqualTo(Oauth2AuthorizationPo::getRefreshTokenValue, token);
    List<Oauth2AuthorizationPo> list = selectByExample(wk);
    if ((list != null) && (list.size() > 0)) {
      return list.get(0);
    }
    return null;
  }
  
  /**
   * Does nothing when id has no text. Otherwise a history row is written in both branches: it is
   * copied from the live row when one exists, or carries only the id and remark when none does, so
   * a removal is recorded even for an unknown id.
   */
  default void removeById(String id, String remark)
  {
    if (GutilStr.hasText(id))
    {
      boolean b = gwExistsWithPK(id);
      if (b)
      {
        // Read before the delete, because after gwDeleteByPK there is no row left to copy into the
        // history entity.
        Oauth2AuthorizationPo po = findById(id);
        gwDeleteByPK(id);
        Oauth2AuthorizationHistoryPo his = new Oauth2AuthorizationHistoryPo(po);
        his.setRemark(remark);
        // The history DAO is fetched from Gw.beans at call time, since an interface cannot hold an
        // injected field. The delete and this write are separate calls.
        Oauth2AuthorizationHistoryDao dao = (Oauth2AuthorizationHistoryDao)Gw.beans.getBean(Oauth2AuthorizationHistoryDao.class);
        dao.gwAccess(his);
      }
      else
      {
        Oauth2AuthorizationHistoryPo his = new Oauth2AuthorizationHistoryPo();
        his.setId(id);
        his.setRemark(remark);
        Oauth2AuthorizationHistoryDao dao = (Oauth2AuthorizationHistoryDao)Gw.beans.getBean(Oauth2AuthorizationHistoryDao.class);
        dao.gwAccess(his);
      }
    }
  }
  
  /**
   * Deletes every row whose access token expiry is earlier than now and returns the count from
   * deleteByExample. Rows with a NULL expiry never match, because SQL comparisons with NULL are
   * not true.
   */
  default int cleanExpires()
  {
    Weekend<Oauth2AuthorizationPo> wk = Weekend.of(Oauth2AuthorizationPo.class);
    WeekendCriteria<Oauth2AuthorizationPo, Object> wc = wk.weekendCriteria();
    wc.andLessThan(Oauth2AuthorizationPo::getAccessTokenExpiresAt, Instant.now());
    
    return deleteByExample(wk);
  }
  
  /**
   * Reads expired access-token rows without deleting them. The criteria are built inside excute(),
   * so Instant.now() is taken when the executor runs the query.
   */
  default Iterable<Oauth2AuthorizationPo> getAccessTokenExpires(int count)
  {
    GfunPageExcute<Oauth2AuthorizationPo> exec = new GfunPageExcute<Oauth2AuthorizationPo>()
    {
      public Iterable<Oauth2AuthorizationPo> excute()
      {
        Weekend<Oauth2AuthorizationPo> wk = Weekend.of(Oauth2AuthorizationPo.class);
        WeekendCriteria<Oauth2AuthorizationPo, Object> wc = wk.weekendCriteria();
        wc.andLessThan(Oauth2AuthorizationPo::getAccessTokenExpiresAt, Instant.now());
        
        return Oauth2AuthorizationMapper.this.selectByExample(wk);
      }
    };
    // count goes in as the first value of GwPageParam.putParam, with the other two null, and the
    // page executor applies it to the query.
    GiPager<Oauth2AuthorizationPo> page = pageExcuter().excutePage(exec, new GwPageParam().putParam(Integer.valueOf(count), null, null));
    // page.value() is cast to the raw Iterable type so that it can be returned as
    // Iterable<Oauth2AuthorizationPo>.
    return (Iterable) page.value();
  }
  
  /**
   * Same as getAccessTokenExpires, but compares authorizationCodeExpiresAt. Rows with no code
   * expiry stored never match.
   */
  default Iterable<Oauth2AuthorizationPo> getAuthorizationCodeExpires(int count)
  {
    GfunPageExcute<Oauth2AuthorizationPo> exec = new GfunPageExcute<Oauth2AuthorizationPo>()
    {
      public Iterable<Oauth2AuthorizationPo> excute()
      {
        Weekend<Oauth2AuthorizationPo> wk = Weekend.of(Oauth2AuthorizationPo.class);
        WeekendCriteria<Oauth2AuthorizationPo, Object> wc = wk.weekendCriteria();
        wc.andLessThan(Oauth2AuthorizationPo::getAuthorizationCodeExpiresAt, Instant.now());
        
        return Oauth2AuthorizationMapper.this.selectByExample(wk);
      }
    };
    GiPager<Oauth2AuthorizationPo> page = pageExcuter().excutePage(exec, new GwPageParam().putParam(Integer.valueOf(count), null, null));
    return (Iterable) page.value();
  }
}
