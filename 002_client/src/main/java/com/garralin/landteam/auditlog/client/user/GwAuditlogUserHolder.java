/*
 * Keeps the audited call's user id for each thread.
 */
package com.garralin.landteam.auditlog.client.user;

/**
 * The user of the audited call, per thread.
 */
public class GwAuditlogUserHolder {
    private static final ThreadLocal<String> USER_ID = new ThreadLocal<>();

    public static String getUserId() {
        return USER_ID.get();
    }

    public static void setUserId(String userId) {
        // Null removes the thread's entry instead of storing null; getUserId then returns null.
        if (userId == null) {
            USER_ID.remove();
        } else {
            USER_ID.set(userId);
        }
    }
}
