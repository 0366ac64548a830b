/*
 * Integer codes for the states of an appointment, from application through acceptance, rejection,
 * video session, cancellation and finish; expiry uses 10 rather than continuing the 0–5 sequence.
 */
package com.garralin.landteam.landcloud.common.constant;

public abstract class AppointStateConstants {
    // 预约申请
    public final static int APPOINT_APPLY = 0;
    // 预约成功
    public final static int APPOINT_ACCEPT = 1;
    // 预约忽略
    public final static int APPOINT_REJECT = 2;
    // 预约中
    public final static int APPOINT_IN_VIDEO = 3;
    // 取消预约
    public final static int APPOINT_CANCEL = 4;
    // 预约过期
    public final static int APPOINT_EXPIRE = 10;
    // 完成预约
    public final static int APPOINT_FINISH = 5;
}
