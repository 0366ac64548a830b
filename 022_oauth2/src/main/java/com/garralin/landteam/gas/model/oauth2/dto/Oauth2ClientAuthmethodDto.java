/*
 * Extends Oauth2ClientAuthmethodPo with nothing but a model label for client authentication
 * methods and a fixed serialization version id.
 */
package com.garralin.landteam.gas.model.oauth2.dto;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientAuthmethodPo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 客户端认证方式DTO
 */
@GaModel(text = "客户端认证方式DTO")
public class Oauth2ClientAuthmethodDto extends Oauth2ClientAuthmethodPo {
    private static final long serialVersionUID = 1673507028037L;
}
