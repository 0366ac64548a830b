/*
 * Lists the reject choices as fixed integer codes with display names, and maps a code back to its
 * constant.
 */
package com.garralin.landteam.customtask.task.enm;

public enum RejectTypeEnum {
    DO_NOTHING(0, "不打回"),
    TO_OPERATOR(1, "打回到作业员"),
    TO_PREVIOUS_STAGE(2, "逐级打回"),
    TO_CUSTOM_STAGE(3, "自定义打回阶段");

    private final int code;
    private final String name;

    RejectTypeEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * A code with no match, such as 7, returns DO_NOTHING, the same result as code 0, so a caller
     * cannot tell the two apart.
     */
    public static RejectTypeEnum getEnum(int value){
        for (RejectTypeEnum e : values())
        {
            if (e.getCode() == value)
                return e;
        }
        return DO_NOTHING;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
