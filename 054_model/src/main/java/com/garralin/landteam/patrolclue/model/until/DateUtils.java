/*
 * Each method builds its own Calendar in the JVM's default time zone, moves it to a boundary and
 * clears or fills the time of day; the count methods subtract two such boundaries and add one. A
 * null date fails with NullPointerException.
 */
package com.garralin.landteam.patrolclue.model.until;

import java.util.Calendar;
import java.util.Date;

/**
 * Periods of the patrol plans: how many days/weeks/months/years a plan touches (both ends
 * counted) and the first and last second of a day/week/month/year. Weeks start on Monday.
 */
public class DateUtils {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * The count runs from midnight to midnight, so hours don't matter: 22:00 on one day to 01:00
     * two days later is 2 days apart, plus 1 gives 3. Rounding keeps a 23- or 25-hour day at a
     * clock change counting as one whole day.
     */
    public static int getDayCount(Date end, Date start) {
        return (int) Math.round((startOfDay(calendar(end)).getTime() - startOfDay(calendar(start)).getTime()) / (double) DAY) + 1;
    }

    public static int getWeekCount(Date end, Date start) {
        // Both dates go back to their Monday: a Sunday start and the next Monday end are 7 days
        // apart, so 1 + 1 = 2.
        return (int) Math.round((getStartOfWeek(end).getTime() - getStartOfWeek(start).getTime()) / (7.0 * DAY)) + 1;
    }

    public static int getMonthCount(Date end, Date start) {
        Calendar e = calendar(end);
        Calendar s = calendar(start);
        // MONTH is zero-based, which cancels out: November (10) to the next February (1) is 12 + 1
        // - 10 + 1 = 4.
        return (e.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12 + e.get(Calendar.MONTH) - s.get(Calendar.MONTH) + 1;
    }

    public static int getYearCount(Date end, Date start) {
        return calendar(end).get(Calendar.YEAR) - calendar(start).get(Calendar.YEAR) + 1;
    }

    public static Date getEndOfDay(Date date) {
        return endOfDay(calendar(date));
    }

    public static Date getStartOfWeek(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return startOfDay(c);
    }

    public static Date getEndOfWeek(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return endOfDay(c);
    }

    public static Date getStartOfMonth(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return startOfDay(c);
    }

    public static Date getEndOfMonth(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return endOfDay(c);
    }

    public static Date getStartOfYear(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.DAY_OF_YEAR, 1);
        return startOfDay(c);
    }

    public static Date getEndOfYear(Date date) {
        Calendar c = calendar(date);
        c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR));
        return endOfDay(c);
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        // With Monday as the first day, setting DAY_OF_WEEK stays inside the Monday–Sunday week,
        // so a Sunday maps back six days to its Monday.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(date);
        return c;
    }

    private static Date startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date endOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
