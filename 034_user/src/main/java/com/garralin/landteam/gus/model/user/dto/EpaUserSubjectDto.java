/*
 * Adds nothing to EpaUserSubjectPo except its own model label and serialVersionUID.
 */
package com.garralin.landteam.gus.model.user.dto;

import com.garralin.landteam.gus.model.user.entity.EpaUserSubjectPo;
import com.gw.base.data.model.annotation.GaModel;

/**
 * 用户DTO
 *
 */
@GaModel(text = "用户DTO")
public class EpaUserSubjectDto extends EpaUserSubjectPo {

    /**
     * Its own fixed UID, distinct from its parent's.
     */
    private static final long serialVersionUID = 1659608033401L;

}
