/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.util;

import org.springframework.util.ClassUtils;

/** Class helpers. */
public final class GutilClass {
    private GutilClass() {
    }

    public static boolean isPresent(String className, ClassLoader classLoader) {
        return ClassUtils.isPresent(className, classLoader);
    }
}
