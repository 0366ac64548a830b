/*
 * Lists the analysis states, each pairing a numeric code with a Chinese display label, with codes
 * running 0 to 4 in declaration order.
 */
package com.garralin.landteam.landcloud.model.cgjcyj.enm;

public enum CgjcyjStateEnum {
    create(0, "创建"),
    runing(1, "运行"),
    success(2, "分析完成"),
    error(3, "分析失败"),
    warn(4, "预警完成");

    private String name;
    /**
     * No lookup from code to constant exists here, so code and ordinal match only through
     * declaration order.
     */
    private Integer code;

    private CgjcyjStateEnum(Integer code, String name){
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public Integer getCode(){
        return code;
    }
}
