/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.data.common;

/** Date patterns. */
public final class GemDatePattern {
    public static final String ISO8601Long = "yyyy-MM-dd HH:mm:ss";

    private GemDatePattern() {
    }
}
