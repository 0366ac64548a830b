/*
 * Extends Oauth2ClientSettingsPo without new fields, adding only a client settings DTO label and a
 * fixed serialization version id.
 */
package com.garralin.landteam.gas.model.oauth2.dto;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientSettingsPo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 客户端配置DTO
 */
@GaModel(text = "客户端配置DTO")
public class Oauth2ClientSettingsDto extends Oauth2ClientSettingsPo {
    private static final long serialVersionUID = 1673507028102L;
}
