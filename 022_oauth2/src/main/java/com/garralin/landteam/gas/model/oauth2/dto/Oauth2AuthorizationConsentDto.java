/*
 * Adds to Oauth2AuthorizationConsentPo only a model label, meaning authorization consent record
 * DTO, and a fixed serialization version id.
 */
package com.garralin.landteam.gas.model.oauth2.dto;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2AuthorizationConsentPo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 确认授权记录DTO
 */
@GaModel(text = "确认授权记录DTO")
public class Oauth2AuthorizationConsentDto extends Oauth2AuthorizationConsentPo {
    private static final long serialVersionUID = 1673507027910L;
}
