/*
 * Mapper for authorization history rows keyed by a String id; it only combines its DAO and
 * TkEntityMapper and declares no methods of its own.
 */
package com.garralin.landteam.gas.mapper.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2AuthorizationHistoryDao;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2AuthorizationHistoryPo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

@org.springframework.stereotype.Repository
public abstract interface Oauth2AuthorizationHistoryMapper
  extends Oauth2AuthorizationHistoryDao, TkEntityMapper<Oauth2AuthorizationHistoryPo, String>
{}
