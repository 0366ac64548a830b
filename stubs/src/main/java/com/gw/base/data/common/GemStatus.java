/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data.common;

import com.gw.base.data.GiVisualValuable;

/** Enabled or disabled, stored as 1 or 0. */
public enum GemStatus implements GiVisualValuable<Integer> {
    启用(1), 禁用(0);

    private final Integer code;

    GemStatus(Integer code) {
        this.code = code;
    }

    @Override
    public Integer value() {
        return code;
    }

    public Integer getCode() {
        return code;
    }

    @Override
    public String display() {
        return name();
    }
}
