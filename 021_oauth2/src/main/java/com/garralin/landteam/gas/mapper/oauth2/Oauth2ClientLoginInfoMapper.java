/*
 * Mapper for client login info rows keyed by a String, with two MyBatis-bound lookups: by appId
 * returning the entity and by clientId returning a DTO. The clientId lookup overrides the one
 * declared on Oauth2ClientLoginInfoDao.
 */
package com.garralin.landteam.gas.mapper.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientLoginInfoDao;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientLoginInfoDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientLoginInfoPo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

@org.springframework.stereotype.Repository
public abstract interface Oauth2ClientLoginInfoMapper
  extends Oauth2ClientLoginInfoDao, TkEntityMapper<Oauth2ClientLoginInfoPo, String>
{
  public abstract Oauth2ClientLoginInfoPo findAppLoginInfoByAppId(@org.apache.ibatis.annotations.Param("appId") String appId);
  
  @Override
  public abstract Oauth2ClientLoginInfoDto findAppLoginInfoByClientId(@org.apache.ibatis.annotations.Param("clientId") String clientId);
}
