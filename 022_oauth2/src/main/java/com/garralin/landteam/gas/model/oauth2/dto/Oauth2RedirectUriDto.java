/*
 * Extends Oauth2RedirectUriPo unchanged except for a redirect address DTO label and a fixed
 * serialization version id.
 */
package com.garralin.landteam.gas.model.oauth2.dto;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2RedirectUriPo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 重定向地址DTO
 */
@GaModel(text = "重定向地址DTO")
public class Oauth2RedirectUriDto extends Oauth2RedirectUriPo {
    private static final long serialVersionUID = 1673507028243L;
}
