/*
 * Reuses every field of MemberUserPo under a DTO type, declaring only its own serialVersionUID.
 */
package com.garralin.landteam.customtask.pub.dto;

import com.garralin.landteam.customtask.pub.entity.MemberUserPo;
import com.gw.base.data.model.annotation.GaModel;

@GaModel(text = "会员用户DTO")
public class MemberUserDto extends MemberUserPo {
    private static final long serialVersionUID = 1L;
}
