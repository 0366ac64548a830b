/*
 * Lists a business account's states by integer code, from -1 (not a business user) to 3 (review
 * not passed). Unlike the other enums it has no valueOf helper, so BusUserStatusByUserReso calls
 * GemUtil directly.
 */
package com.garralin.landteam.platform.business.res3user.api.user.em;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.model.annotation.GaModelField;

public enum BusUserStatusEm implements GiVisualValuable<Integer> {

    非业务用户(-1),
    不可用(0),
    可用(1),
    审核中(2),
    审核不通过(3),

    ;


    @GaModelField(isID = true)
    private Integer code;

    
    private BusUserStatusEm(Integer c) {
        code = c;
    }
    
    public Integer getCode() {
        return this.code;
    }
    
    public String display() {
        return this.name();
    }

    @Override
    public Integer value() {
        return this.code;
    }
}
