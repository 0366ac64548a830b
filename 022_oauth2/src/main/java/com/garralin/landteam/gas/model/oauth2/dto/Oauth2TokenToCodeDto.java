/*
 * Extends Oauth2TokenToCodePo without new fields; its model label is just DTO, and it fixes a
 * serialization version id.
 */
package com.garralin.landteam.gas.model.oauth2.dto;

import com.garralin.landteam.gas.model.oauth2.entity.Oauth2TokenToCodePo;
import com.gw.base.data.model.annotation.GaModel;

@GaModel(text = "DTO")
public class Oauth2TokenToCodeDto extends Oauth2TokenToCodePo {
    private static final long serialVersionUID = 1673507028446L;
}
