/*
 * Extends Oauth2WriteoffUriPo unchanged but for a model label naming logout addresses and a fixed
 * serialization version id.
 */
package com.garralin.landteam.gas.model.oauth2.dto;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2WriteoffUriPo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 注销地址DTO
 */
@GaModel(text = "注销地址DTO")
public class Oauth2WriteoffUriDto extends Oauth2WriteoffUriPo {
    private static final long serialVersionUID = 1677548710348L;
}
