/*
 * Extends Oauth2ClientPo with no new fields, adding only a client DTO model label and a fixed
 * serialization version id.
 */
package com.garralin.landteam.gas.model.oauth2.dto;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 客户端DTO
 */
@GaModel(text = "客户端DTO")
public class Oauth2ClientDto extends Oauth2ClientPo {
    private static final long serialVersionUID = 1673507027974L;
}
