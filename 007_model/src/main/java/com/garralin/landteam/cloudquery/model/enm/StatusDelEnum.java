/*
 * Maps the two deletion flags to integer codes 0 and 1; value() and getCode() both return that
 * code, and display() returns the constant's own Chinese name.
 */
package com.garralin.landteam.cloudquery.model.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.model.annotation.GaModelField;

/**
 * 是否删除
 */
public enum StatusDelEnum implements GiVisualValuable<Integer> {
    未删除(0),
    已删除(1);

    @GaModelField(isID = true)
    private Integer code;

    StatusDelEnum(Integer code) {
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
