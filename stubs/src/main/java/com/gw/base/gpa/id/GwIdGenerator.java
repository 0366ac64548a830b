/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.gpa.id;

import java.util.UUID;

/** Random ids. */
public final class GwIdGenerator {
    private GwIdGenerator() {
    }

    /** A random UUID with its dashes. */
    public static String randomUUID() {
        return UUID.randomUUID().toString();
    }

    /** A random UUID without dashes. */
    public static String simpleUUID() {
        return randomUUID().replace("-", "");
    }
}
