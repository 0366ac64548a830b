/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data.result;

import com.gw.base.data.GiVisualValuable;

/** How the page shows a result's message. */
public enum GwEmAlertType implements GiVisualValuable<Integer> {
    无需关闭的提示1(1), 需要关闭的提示2(2), 弹出确认警告5(5);

    private final Integer code;

    GwEmAlertType(Integer code) {
        this.code = code;
    }

    @Override
    public Integer value() {
        return code;
    }
}
