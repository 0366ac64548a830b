/*
 * Gives each user status constant a fixed integer code from 0 to 5; value() and getCode() both
 * return that code.
 */
package com.garralin.landteam.landcloud.model.oauth;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.model.annotation.GaModelField;

/**
 * 用户状态
 */
public enum EnumUserStatus implements GiVisualValuable<Integer> {
    //编码-名称
    统一用户不存在(0),
    用户未补全信息(1),
    正在审核中(2),
    审核不通过(3),
    审核通过(4),
    用户禁用(5);
    EnumUserStatus(Integer code) {
        this.code = code;
    }

    @GaModelField(isID = true)
    private Integer code;

    public Integer getCode() {
        return code;
    }

    /**
     * The label is the constant name itself, so renaming a constant changes what is displayed.
     */
    public String display() {
        return name();
    }

    @Override
    public Integer value() {
        return code;
    }
}
