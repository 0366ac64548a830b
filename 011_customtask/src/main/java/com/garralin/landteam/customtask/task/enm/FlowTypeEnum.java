/*
 * Gives each flow kind a fixed integer code and a display name, and turns a stored code back into
 * its constant.
 */
package com.garralin.landteam.customtask.task.enm;

public enum FlowTypeEnum {
    DISTRIBUTE(0, "下发流程"),
    AUDIT(1, "审核流程"),

    UNDEFINED(-1, "未定义的流程");

    private final int code;
    private final String name;

    /**
     * Scans values() in order; a code matching no constant, such as 5, returns UNDEFINED, whose
     * code is -1.
     */
    public static FlowTypeEnum getEnum(int value) {
        for (FlowTypeEnum e : values())
        {
            if (e.getCode() == value)
                return e;
        }
        return UNDEFINED;
    }

    public int getCode()
    {
        return code;
    }

    public String getName()
    {
        return name;
    }

    FlowTypeEnum(final int code, final String name) {
        this.code = code;
        this.name = name;
    }
}
