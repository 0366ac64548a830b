/*
 * Maps numeric status codes to constants that carry a display name, with a reverse lookup by code.
 */
package com.garralin.landteam.landcloud.core.model.base.enm;

/**
 * 配置化任务图斑状态
 */
public enum TbStatusEnum {
    /**
     * Codes are not contiguous, 0 then 4 to 8, so getEnum(1), getEnum(2) and getEnum(3) return
     * null.
     */
    INIT(0, "未提交"),
    SUBMIT(4, "已提交"),
    WAITING_VERIFY(5, "待核实"),
    VERIFY_NOT_PASS(6, "核实不通过"),
    WAITING_REVIEW(7, "待审核"),
    REVIEW_NOT_PASS(8, "审核不通过");

    private final int code;
    private final String name;

    TbStatusEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * 按状态码取枚举，未知状态码返回 null
     */
    public static TbStatusEnum getEnum(int code) {
        // Scans values() in declaration order; for code 5 it stops at WAITING_VERIFY.
        for (TbStatusEnum e : values()) {
            if (e.getCode() == code) {
                return e;
            }
        }
        return null;
    }
}
