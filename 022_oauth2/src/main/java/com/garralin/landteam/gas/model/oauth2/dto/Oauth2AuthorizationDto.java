/*
 * Extends Oauth2AuthorizationPo unchanged apart from a model label, authentication record DTO, and
 * a fixed serialization version id.
 */
package com.garralin.landteam.gas.model.oauth2.dto;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2AuthorizationPo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 认证记录DTO
 */
@GaModel(text = "认证记录DTO")
public class Oauth2AuthorizationDto extends Oauth2AuthorizationPo {
    private static final long serialVersionUID = 1673507027815L;
}
