/*
 * Maps share type codes stored in f_sharetype to named constants; value() returns the code and
 * display() returns the constant's name.
 */
package com.garralin.landteam.suishoupai.model.pub.enums;

import com.gw.base.data.GiVisualValuable;

public enum ApicShareTypeEnum implements GiVisualValuable<Integer> {
    /**
     * These are declared with code 2 before code 1, so ordinal() does not match the code; compare
     * and store using value().
     */
    提交工作组云盘(2),
    分享给个人(1);

    private Integer code;

    ApicShareTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    @Override
    public Integer value() {
        return code;
    }

    public String display() {
        return this.name();
    }
}
