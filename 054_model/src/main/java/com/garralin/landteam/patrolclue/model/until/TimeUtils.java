/*
 * Formats a date with a pattern the caller passes, and returns an empty string when the pattern is
 * invalid or the date is null.
 */
package com.garralin.landteam.patrolclue.model.until;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public final static String YMD = "y-M-d";
    public final static String YMD_HMS = "y-M-d HH:mm:ss";
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat();

    public static String dateToString(Date date,String time){
        String ymd = "";
        try {
            // A fresh SimpleDateFormat on each call, since one shared instance is not thread-safe.
            ymd = new SimpleDateFormat(time).format(date);
        }catch (Exception ex){
            return "";
        }

        return ymd;
    }
}
