package com.garralin.landteam.gas.dao.oauth2;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2AuthorizationHistoryPo;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * oauth2授权历史记录表
 */
public interface Oauth2AuthorizationHistoryDao extends GiEntityDao<Oauth2AuthorizationHistoryPo,String> {

}
