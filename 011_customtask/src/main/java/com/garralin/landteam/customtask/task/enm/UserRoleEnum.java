/*
 * Gives each user role a fixed integer code and display name, and maps a stored code back to its
 * role.
 */
package com.garralin.landteam.customtask.task.enm;

public enum UserRoleEnum {
    CREATOR(0, "创建者"),
    MANAGER(1, "管理员"),
    AUDITOR(2, "审核员"),
    OPERATOR(3, "作业员"),
    REVIEWER(4, "复核员"),
    SUPERAUDITOR(5, "超级审核员"),
    UPLOADER(6, "上传员"),

    UNDEFINED(-1, "未定义的角色");

    private final int code;
    private final String name;

    /**
     * Any code outside 0 to 6, such as 7, returns UNDEFINED after a full scan, as does -1 itself.
     */
    public static UserRoleEnum getEnum(int value) {
        for (UserRoleEnum e : values())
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

    UserRoleEnum(final int code, final String name) {
        this.code = code;
        this.name = name;
    }
}
