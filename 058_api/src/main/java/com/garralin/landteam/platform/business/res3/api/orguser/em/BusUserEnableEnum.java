/*
 * Maps a business user's enabled or disabled state to the integer codes 1 and 0. Through
 * GiVisualValuable it exposes the code as its value and the constant name as its display text.
 */
package com.garralin.landteam.platform.business.res3.api.orguser.em;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

/**
 * @description 业务用户启用枚举
 */
public enum BusUserEnableEnum implements GiVisualValuable<Integer> {

    /**
     * 启用
     */
    启用(1),

    /**
     * 禁用
     */
    禁用(0);

    @GaModelField(isID = true)
    private Integer code;

     BusUserEnableEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public String display() {
        return name();
    }

    @Override
    public Integer value() {
        return code;
    }

    /**
     * Lookup by code is delegated to GemUtil, and the fallback is passed straight through; the
     * cast relies on GemUtil returning a constant of this enum.
     */
    public static BusUserEnableEnum valueOf(Integer value, BusUserEnableEnum ifNull){
        return (BusUserEnableEnum) GemUtil.valueOf(BusUserEnableEnum.class, value, ifNull);
    }
}
