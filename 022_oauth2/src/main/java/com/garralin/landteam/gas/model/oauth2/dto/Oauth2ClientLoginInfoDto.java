package com.garralin.landteam.gas.model.oauth2.dto;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientLoginInfoPo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 客户端登录详情DTO
 */
@GaModel(text = "客户端登录详情")
public class Oauth2ClientLoginInfoDto extends Oauth2ClientLoginInfoPo {
}
