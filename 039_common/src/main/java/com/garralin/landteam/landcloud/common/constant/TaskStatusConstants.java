/*
 * Two- and three-character string codes for the stages a task passes through, from "00" at the
 * start to "99" at the end. Because they are strings, compare them with equals; they sort
 * lexically, not numerically, so "101" falls between "10" and "11". Each three-digit code begins
 * with a two-digit one ("131" with "13", "320" with "32"), so prefix matching would mix them.
 */
package com.garralin.landteam.landcloud.common.constant;

public class TaskStatusConstants {
    public final static String TASK_STATUS_BEGIN = "00";
    public final static String TASK_STATUS_CC_LOAD = "10";
    public final static String TASK_STATUS_CC_PREASSGIN = "101";
    public final static String TASK_STATUS_CC_ASSGIN = "11";
    public final static String TASK_STATUS_CC_DOWNLOAD = "110";
    public final static String TASK_STATUS_CC_EXECUTE = "12";
    public final static String TASK_STATUS_CC_WAIT = "131";
    public final static String TASK_STATUS_CC_COMMIT = "13";
    public final static String TASK_STATUS_NY_ASSIGN = "23";
    public final static String TASK_STATUS_zx_WAIT = "301";
    public final static String TASK_STATUS_ZX_REPORT = "30";
    public final static String TASK_STATUS_ZX_READ = "31";
    public final static String TASK_STATUS_ZX_PREASSGN = "311";
    public final static String TASK_STATUS_ZX_ASSGN = "32";
    public final static String TASK_STATUS_ZX_LOAD = "320";
    public final static String TASK_STATUS_ZX_APPOINT = "33";
    public final static String TASK_STATUS_ZX_APPOINT_R = "34";
    public final static String TASK_STATUS_ZX_APPOINT_FINISH = "35";
    public final static String TASK_STATUS_END = "99";
}
