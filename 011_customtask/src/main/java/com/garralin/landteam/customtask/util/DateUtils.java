package com.garralin.landteam.customtask.util;

import java.sql.Timestamp;

public class DateUtils {
    public static final Timestamp getSysTime() {
        Timestamp stt = new Timestamp(System.currentTimeMillis());
        return stt;
    }
}
