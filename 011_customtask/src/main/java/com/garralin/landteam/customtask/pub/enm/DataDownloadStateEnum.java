/*
 * Names the packing states in progress, finished and failed, each with a Chinese description.
 */
package com.garralin.landteam.customtask.pub.enm;

public enum DataDownloadStateEnum {
    PACKING("打包中"),
    FINISTHE("打包完成"),
    FAILED("打包失败");
    private final String desc;

    DataDownloadStateEnum(String desc) {
        this.desc = desc;
    }
}
