/*
 * Mapper for client login background rows keyed by a String, with two MyBatis-bound list queries
 * that both take a clientId. They are separate mapped statements, so how their results differ is
 * set in their SQL.
 */
package com.garralin.landteam.gas.mapper.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientLoginbgDao;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientLoginbgPo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

@org.springframework.stereotype.Repository
public abstract interface Oauth2ClientLoginbgMapper
  extends Oauth2ClientLoginbgDao, TkEntityMapper<Oauth2ClientLoginbgPo, String>
{
  public abstract List<Oauth2ClientLoginbgPo> findAppLoginbgByClientId(@org.apache.ibatis.annotations.Param("clientId") String clientId);
  
  public abstract List<Oauth2ClientLoginbgPo> findUseAppLoginbgByClientId(@org.apache.ibatis.annotations.Param("clientId") String clientId);
}
