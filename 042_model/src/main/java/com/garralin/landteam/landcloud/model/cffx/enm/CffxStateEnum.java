/*
 * Maps seven states to integer codes 0 through 6, each with a display label, exposed through
 * read-only getters.
 */
package com.garralin.landteam.landcloud.model.cffx.enm;

public enum  CffxStateEnum {
    create(0,"创建"),
    runing(1,"运行"),
    success(2,"分析完成"),
    error(3,"分析失败"),
    writeLog(4,"输出日志"),
    writeLogSuc(5,"输出日志完成"),
    writeLogErr(6,"输出日志失败");

    private String name;
    private Integer code;

    /**
     * Takes the code before the name, the opposite of the field order.
     */
    private CffxStateEnum(Integer code,String name){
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
