/*
 * Pairs each manager or worker role with a fixed int code and a Chinese display label; the codes
 * do not follow declaration order (OUT_PROVINCE_WORKER is 10, NO_PRIVILEGE is 999), so persist and
 * compare the code, not the ordinal.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.enm;

public enum ManagerRoleEnum {
    USER_NOT_EXIST(-1, "用户不存在或已被删除"),
    OUT_WORKER(0, "作业员"),
    OUT_PROVINCE_WORKER(10, "省级作业员"),
    COUNTRY_MANAGER(1, "国家级管理员"),
    PROVINCE_MANAGER(2, "省级管理员"),
    CITY_MANAGER(3, "市级管理员"),
    COUNTY_MANAGER(4, "区县级管理员"),
    TOWN_MANAGER(5, "乡镇管理员"),
    VILLAGE_MANAGER(6, "村级管理员"),
    NONE_LEVEL_MANAGER(7, "管理员，级别未知"),
    NO_PRIVILEGE(999, "没有给用户配置任务角色");
    /**
     * Each constant's code is distinct, and this enum offers no code-to-constant lookup.
     */
    private final int code;
    private final String name;

    ManagerRoleEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }


    public String getName() {
        return name;
    }
}
