/*
 * Enumerates the two review outcomes with Integer codes 0 and 1. The code is marked as the model
 * ID and is also what value() exposes through GiVisualValuable, while display() returns the
 * constant's own name.
 */
package com.garralin.landteam.platform.business.res3.api.bususer.em;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum BusUserApproveStatusEm implements GiVisualValuable<Integer> {
    不通过(0),
    通过(1);

    @GaModelField(isID = true)
    private Integer code;

    BusUserApproveStatusEm(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public String display() {
        return this.name();
    }

    @Override
    public Integer value() {
        return code;
    }

    /**
     * Delegates to GemUtil with ifNull as the fallback argument, and overloads rather than
     * replaces the built-in valueOf(String).
     */
    public static BusUserApproveStatusEm valueOf(Integer value, BusUserApproveStatusEm ifNull) {
        return GemUtil.valueOf(BusUserApproveStatusEm.class, value, ifNull);
    }
}
