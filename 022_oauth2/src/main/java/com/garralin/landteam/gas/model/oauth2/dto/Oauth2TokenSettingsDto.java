/*
 * Extends Oauth2TokenSettingsPo with no added fields, only a token settings DTO label and a fixed
 * serialization version id.
 */
package com.garralin.landteam.gas.model.oauth2.dto;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2TokenSettingsPo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 令牌设置DTO
 */
@GaModel(text = "令牌设置DTO")
public class Oauth2TokenSettingsDto extends Oauth2TokenSettingsPo {
    private static final long serialVersionUID = 1673507028380L;
}
