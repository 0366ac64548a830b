/*
 * Lists the status codes a tb record moves through, each with an int code and a Chinese label,
 * plus a lookup from stored code back to the constant.
 */
package com.garralin.landteam.landcloud.model.lzgdjf.enm;

public enum TbStatusEnum {
    /**
     * Codes from 90 to 131 group by level in tens (village 90s up to province 130s), with the last
     * digit 0, 1 or 2 for verify, review or submit; province stops at 131.
     */
    INIT(1, "未下发"),
    DISTRIBUTED(2,"已下发"),
    ATTACH_SUBMIT(3,"已提交"),
    OUT_WORKER_SUBMIT(4,"作业员提报"),
    VILLEGA_VERIFY(90,"村级审核"),
    VILLEGA_REVIEW(91,"村级复核"),
    VILLEGA_SUBMIT(92,"村级提报"),
    TOWN_VERIFY(100,"乡镇审核"),
    TOWN_REVIEW(101,"乡镇复核"),
    TOWN_SUBMIT(102,"乡镇提报"),
    COUNTY_VERIFY(110,"区县审核"),
    COUNTY_REVIEW(111,"区县复核"),
    COUNTY_SUBMIT(112,"区县提报"),
    CITY_VERIFY(120,"市级审核"),
    CITY_REVIEW(121,"市级复核"),
    CITY_SUBMIT(122,"市级提报"),
    PROVINCE_VERIFY(130,"省级审核"),
    PROVINCE_REVIEW(131,"省级复核"),
    REJECT(200,"打回");
    private final int code;
    private final String name;

    /**
     * Scans values() in declaration order and returns the first match, so getByCode(101) gives
     * TOWN_REVIEW, while an unknown code such as 5 throws IllegalArgumentException instead of
     * returning null.
     */
    public static TbStatusEnum getByCode(int code) {
        for (TbStatusEnum status : TbStatusEnum.values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        throw new IllegalArgumentException("No enum constant with code " + code);
    }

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
}
