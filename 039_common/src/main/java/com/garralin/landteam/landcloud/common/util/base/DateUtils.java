/*
 * Extends Hutool's date utilities with a helper that returns the current system time as a SQL
 * timestamp.
 */
package com.garralin.landteam.landcloud.common.util.base;

import cn.hutool.core.date.DateUtil;

import java.sql.Timestamp;

public class DateUtils extends DateUtil {

    public final static Timestamp getSysTime() {
        return new Timestamp(System.currentTimeMillis());
    }

}
