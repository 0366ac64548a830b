/*
 * Two user statuses coded 0 and 1. getCode() and value() return the same code, and display()
 * returns the constant's Chinese name, so renaming a constant changes the displayed text.
 */
package com.garralin.landteam.cloudquery.model.pub.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.model.annotation.GaModelField;

/**
 * 用户状态
 */
public enum MemberUserStatusEnum implements GiVisualValuable<Integer> {
    正常(0),
    禁用(1);

    @GaModelField(isID = true)
    private Integer code;

    MemberUserStatusEnum(Integer code) {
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
}
