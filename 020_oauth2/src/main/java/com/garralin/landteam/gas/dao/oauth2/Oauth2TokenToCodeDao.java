package com.garralin.landteam.gas.dao.oauth2;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2TokenToCodePo;
import com.gw.base.gpa.dao.GiEntityDao;

/**
 * 令牌换授权码记录
 */
public interface Oauth2TokenToCodeDao extends GiEntityDao<Oauth2TokenToCodePo, String> {
}
