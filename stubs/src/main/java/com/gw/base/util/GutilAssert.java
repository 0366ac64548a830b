/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.util;

import com.gw.base.data.GwValidateException;

import org.apache.commons.lang3.StringUtils;

/** Checks that throw GwValidateException with the given message. */
public final class GutilAssert {
    private GutilAssert() {
    }

    public static void state(boolean expression, String message) {
        if (!expression) {
            throw new GwValidateException(message);
        }
    }

    public static void isTrue(boolean expression, String message) {
        state(expression, message);
    }

    public static void notNull(Object object, String message) {
        state(object != null, message);
    }

    public static void isNull(Object object, String message) {
        state(object == null, message);
    }

    public static void hasText(String text, String message) {
        state(StringUtils.isNotBlank(text), message);
    }

    public static void hasLength(String text, String message) {
        state(StringUtils.isNotEmpty(text), message);
    }
}
