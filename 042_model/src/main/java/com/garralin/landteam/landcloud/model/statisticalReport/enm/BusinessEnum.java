/*
 * Lists three report business types with integer codes 0, 1 and 2 and Chinese labels, read through
 * getCode and getName; there is no lookup from a code back to a constant.
 */
package com.garralin.landteam.landcloud.model.statisticalReport.enm;

public enum BusinessEnum {
    gdbhjc(0, "耕地保护监测业务"),
    taskProcess(1, "任务进度统计报告"),
    znfx(2,"智能分析任务");

    private String name;
    private Integer code;

    private BusinessEnum(Integer code, String name) {
        this.name = name;
        this.code = code;
    }


    public String getName() {
        return name;
    }

    public Integer getCode() {
        return code;
    }
}
