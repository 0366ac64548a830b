/*
 * Defines analysis task states, each pairing an integer code from -1 to 4 with a Chinese display
 * name, read through getCode and getName.
 */
package com.garralin.landteam.customtask.resultshare.enm;

public enum AnalysisTaskStateEnum {


    init(-1,"初始"),
    create(0,"创建"),
    runing(1,"运行"),
    success(2, "分析完成"),
    error(3,"分析失败"),
    relation(4,"挂接完成");

    private String name ;
    private Integer code ;

    AnalysisTaskStateEnum(Integer code , String name ){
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
