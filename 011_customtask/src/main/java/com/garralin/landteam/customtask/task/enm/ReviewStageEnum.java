/*
 * Pairs each review stage with an integer code and a display name, and maps a code back to its
 * stage.
 */
package com.garralin.landteam.customtask.task.enm;

/**
 * 核实图斑发布阶段枚举
 */
public enum ReviewStageEnum {
    /**
     * Codes rise with declaration order but are not contiguous: 90 to 93, then 95, 97, 99 and 101.
     */
    OPERATOR_VERIFY(90, "作业员核实"),
    VILLAGE_VERIFY(91, "村级核实"),
    TOWN_VERIFY(92, "乡镇核实"),
    COUNTY_VERIFY(93, "县级核实"),
    CITY_VERIFY(95, "市级核实"),
    PROVINCE_VERIFY(97, "省级核实"),
    COUNTRY_VERIFY(99, "国家核实"),
    OVER_VERIFY(101, "核实结束");


    private final int code;
    private final String name;


    ReviewStageEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * An unmatched code such as 94 returns OPERATOR_VERIFY, the same constant as code 90.
     */
    public static ReviewStageEnum getEnum(int value){
        for (ReviewStageEnum e : values())
        {
            if (e.getCode() == value)
                return e;
        }
        return OPERATOR_VERIFY;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
