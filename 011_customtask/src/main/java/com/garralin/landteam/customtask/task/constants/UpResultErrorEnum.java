/*
 * Lists the reasons an uploaded record can fail; TskUploadLogDTO keys its per-reason counts by
 * these values and prints every one of them in its summary.
 */
package com.garralin.landteam.customtask.task.constants;

public enum UpResultErrorEnum {

    MISS_XZQDM_FIELD,//缺少行政区代码
    NOT_IN_AREA,//数据不在任务范围内

    XZQDM__MISMATCH_TASKGRANULARITY,//行政区代码和任务粒度不匹配

    XZQDM_ERROR,//行政区代码不存在
    DATA_TYPE_ERROR,//数据类型错误
    TOPOLOGIC_ERROR,//数据拓扑错误
    MULTI_ERROR,//数据多部件错误
    OTHER;//其他


    public static void main(String[] args) {
        System.out.println(UpResultErrorEnum.OTHER.toString());
    }
}
