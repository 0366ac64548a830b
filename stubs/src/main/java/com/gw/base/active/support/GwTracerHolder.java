/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.active.support;

/** The tracer id of the current call chain, per thread. */
public final class GwTracerHolder {
    private static final ThreadLocal<String> TRACER = new ThreadLocal<>();

    private GwTracerHolder() {
    }

    public static String getTracerId() {
        return TRACER.get();
    }

    public static void setTracerId(String tracerId) {
        if (tracerId == null) {
            TRACER.remove();
        } else {
            TRACER.set(tracerId);
        }
    }
}
