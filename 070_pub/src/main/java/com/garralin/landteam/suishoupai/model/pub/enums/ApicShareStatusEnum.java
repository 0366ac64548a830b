/*
 * Maps share status codes stored in f_status to named constants; value() and getCode() both return
 * the code, and display() returns the constant's name.
 */
package com.garralin.landteam.suishoupai.model.pub.enums;

import com.gw.base.data.GiVisualValuable;

/**
 * 分享状态，0：发起分享，1：接收分享
 */
public enum ApicShareStatusEnum implements GiVisualValuable<Integer> {
    发起分享(0),
    接收分享(1);

    private Integer code;

    ApicShareStatusEnum(Integer code) {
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
