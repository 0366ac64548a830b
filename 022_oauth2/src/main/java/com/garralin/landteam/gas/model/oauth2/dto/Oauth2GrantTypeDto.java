/*
 * Extends Oauth2GrantTypePo with no new state, only a grant type DTO label and a fixed
 * serialization version id.
 */
package com.garralin.landteam.gas.model.oauth2.dto;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2GrantTypePo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 授权方式DTO
 */
@GaModel(text = "授权方式DTO")
public class Oauth2GrantTypeDto extends Oauth2GrantTypePo {
    private static final long serialVersionUID = 1673507028174L;
}
