package com.garralin.landteam.gas.mapper.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2TokenToCodeDao;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2TokenToCodePo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import org.springframework.stereotype.Repository;

/**
 * <p>@Description 令牌换授权码记录 mapper层 </p>
 */
@Repository
public interface Oauth2TokenToCodeMapper extends Oauth2TokenToCodeDao, TkEntityMapper<Oauth2TokenToCodePo, String> {
}
