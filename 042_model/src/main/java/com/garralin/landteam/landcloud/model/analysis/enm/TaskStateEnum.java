/*
 * Lists task states, each pairing an integer code, 0 to 6 in declaration order, with a display
 * name.
 */
package com.garralin.landteam.landcloud.model.analysis.enm;

public enum  TaskStateEnum {
    /**
     * init and create share one name, so only their codes tell them apart.
     */
    init(0,"创建"),
    create(1,"创建"),
    runing(2,"运行"),
    finished(3,"分析完成"),
    parseing(4, "结果解析中"),
    parseerror(5, "结果解析失败"),
    parsesuccess(6, "结果解析成功");

    private String name;
    private Integer code;

    TaskStateEnum(Integer code,String name){
        this.name=name;
        this.code=code;
    }

    public String getName(){
        return name;
    }

    public Integer getCode(){
        return code;
    }
}
