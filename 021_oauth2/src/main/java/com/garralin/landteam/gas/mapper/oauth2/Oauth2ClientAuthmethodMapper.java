/*
 * Stores the authentication methods of each client as one row per pair of client id and method.
 * Reads return either the rows or only the method strings as a set. updateByClientId compares the
 * stored set with the requested one and applies only the difference, inserting new pairs through
 * gwAccess and removing surplus ones through gwDeleteAll. insertByClientId adds every requested
 * method without reading what is stored. The GwInsertListMapper parent adds list-insert support
 * next to the entity mapper.
 */
package com.garralin.landteam.gas.mapper.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientAuthmethodDao;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientAuthmethodDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientAuthmethodPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2ClientAuthmethodSeo;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;
import com.gw.orm.tkmapper.support.insert.GwInsertListMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tk.mybatis.mapper.entity.Example;

@org.springframework.stereotype.Repository
public abstract interface Oauth2ClientAuthmethodMapper
  extends Oauth2ClientAuthmethodDao, TkEntityMapper<Oauth2ClientAuthmethodPo, Oauth2ClientAuthmethodPo.Oauth2ClientAuthmethodPoId>, GwInsertListMapper<Oauth2ClientAuthmethodPo>
{
  public abstract List<Oauth2ClientAuthmethodDto> searchList(@org.apache.ibatis.annotations.Param("param") Oauth2ClientAuthmethodSeo seo);
  
  default GiPager<Oauth2ClientAuthmethodDto> searchListPage(@org.apache.ibatis.annotations.Param("param") final Oauth2ClientAuthmethodSeo oauth2ClientAuthmethodSeo, GiPageParam pageParam)
  {
    GfunPageExcute<Oauth2ClientAuthmethodDto> exec = new GfunPageExcute<Oauth2ClientAuthmethodDto>()
    {
      public Iterable<Oauth2ClientAuthmethodDto> excute()
      {
        return Oauth2ClientAuthmethodMapper.this.searchList(oauth2ClientAuthmethodSeo);
      }
    };
    return pageExcuter().excutePage(exec, pageParam);
  }
  
  /**
   * Collapses the rows to their method strings. The HashSet drops duplicates and keeps no order,
   * and a client with no rows yields an empty set.
   */
  default Set<String> getClientAuthmethodByClientId(String clientId)
  {
    List<Oauth2ClientAuthmethodPo> oauth2ClientAuthmethodPos = getClienAuthmethodsByClientId(clientId);
    Set<String> set = new HashSet();
    oauth2ClientAuthmethodPos.forEach(temp -> set.add(temp.getClientAuthmethod()));
    return set;
  }
  
  default List<Oauth2ClientAuthmethodPo> getClienAuthmethodsByClientId(String clientId)
  {
    Example example = new Example(Oauth2ClientAuthmethodPo.class);
    Example.Criteria criteria = example.createCriteria();
    criteria.andEqualTo("clientId", clientId);
    return selectByExample(example);
  }
  
  default int updateByClientId(String clientId, Set<String> param)
  {
    // An unknown clientId gives an empty set rather than null, so every method in param is then
    // inserted.
    Set<String> oldset = getClientAuthmethodByClientId(clientId);
    if (oldset == null) {
      throw new RuntimeException("clientId 无法查询到相关信息");
    }
    HashSet<String> toDelete = new HashSet(oldset);
    toDelete.removeAll(param);
    // nothing removed and nothing added: the stored set already matches
    if (toDelete.size() == 0 && param.size() == oldset.size()) {
      return param.size();
    }
    // toInsert holds the methods in param that are not stored yet. toDelete holds the stored methods
    // that are absent from param.
    HashSet<String> toInsert = new HashSet(param);
    toInsert.removeAll(oldset);
    // Example: stored {a,b} and param {b,c} give toDelete {a} and toInsert {c}, so one row is
    // inserted and one deleted, and 2 is returned.
    List<Oauth2ClientAuthmethodPo> insertParams = new ArrayList();
    for (String s : toInsert)
    {
      Oauth2ClientAuthmethodPo updateParam = new Oauth2ClientAuthmethodPo();
      updateParam.setClientId(clientId);
      updateParam.setClientAuthmethod(s);
      insertParams.add(updateParam);
    }
    // The inserts are sent before the deletes, each list in a single call. The stored pair of a
    // method kept in both sets is never touched.
    gwAccess(insertParams);
    List<Oauth2ClientAuthmethodPo> delParams = new ArrayList();
    for (String s : toDelete)
    {
      Oauth2ClientAuthmethodPo delParam = new Oauth2ClientAuthmethodPo();
      delParam.setClientId(clientId);
      delParam.setClientAuthmethod(s);
      delParams.add(delParam);
    }
    gwDeleteAll(delParams);
    // The return is the size of the requested set, not a count of rows changed in the database.
    return param.size();
  }
  
  /**
   * Adds a row for every method in param without first reading the stored rows, unlike
   * updateByClientId. It returns param.size() rather than a count from the database.
   */
  default int insertByClientId(String clientId, Set<String> param)
  {
    List<Oauth2ClientAuthmethodPo> insertParams = new ArrayList();
    for (String s : param)
    {
      Oauth2ClientAuthmethodPo updateParam = new Oauth2ClientAuthmethodPo();
      updateParam.setClientId(clientId);
      updateParam.setClientAuthmethod(s);
      insertParams.add(updateParam);
    }
    gwAccess(insertParams);
    return param.size();
  }
}
