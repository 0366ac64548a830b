/*
 * Gender entity reused as a DTO by subclassing, adding no fields or behaviour of its own.
 */
package com.garralin.landteam.gus.model.user.dto;

import com.garralin.landteam.gus.model.user.entity.EpaUserGenderPo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 用户性别DTO
 *
 */
@GaModel(text = "用户性别DTO")
public class EpaUserGenderDto extends EpaUserGenderPo {

    private static final long serialVersionUID = 1701070341579L;

}
