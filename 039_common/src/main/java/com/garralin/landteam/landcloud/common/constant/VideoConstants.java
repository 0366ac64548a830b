/*
 * Holds video state 0 as a boxed Integer constant.
 */
package com.garralin.landteam.landcloud.common.constant;

public abstract class VideoConstants {
    //视频的状态
    public final static Integer VIDEO_STATE_0 = 0;
}
