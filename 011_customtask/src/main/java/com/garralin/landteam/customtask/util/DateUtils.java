/*
 * Gives the current system time as a JDBC Timestamp.
 */
package com.garralin.landteam.customtask.util;

import java.sql.Timestamp;

public class DateUtils {
    public static final Timestamp getSysTime() {
        return new Timestamp(System.currentTimeMillis());
    }
}
