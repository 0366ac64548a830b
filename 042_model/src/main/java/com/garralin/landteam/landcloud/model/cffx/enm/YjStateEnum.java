/*
 * Defines five warning levels from code "1" (highest risk) to "5" (lowest), each with a colour, a
 * priority and a description; static helpers pick a level from an area, choose the more severe of
 * two codes, or look a level up by code.
 */
package com.garralin.landteam.landcloud.model.cffx.enm;

public enum YjStateEnum {
    hong("红色","1",1,"高风险"),
    cheng("橙色","2",2,"较高风险"),
    huang("黄色","3",3,"中风险"),
    qing("青色","4",4,"较低风险"),
    lv("绿色","5",5,"低风险");

    String color;
    String code;
    int priority;
    String desc;

    YjStateEnum(String color, String code, int priority,String desc) {
        this.color = color;
        this.code = code;
        this.priority = priority;
        this.desc = desc;
    }

    public String getColor() {
        return color;
    }

    public String getCode() {
        return code;
    }

    public int getPriority() {
        return priority;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * A lower code means a higher risk, so the smaller parsed value wins: "2" and "4" give "2";
     * non-numeric input throws NumberFormatException.
     */
    public static String getHightPriority(String code1,String code2){
        return String.valueOf(Math.min(Integer.parseInt(code1),Integer.parseInt(code2)));
    }

    /**
     * Boundaries are strict: fnhmj 450 is not above 450 but is above 300, giving "3"; yjjbntflhmj
     * 50 gives "5". Any other type throws.
     */
    public static String getYjCodeByMj(String type, double mj) throws Exception{
        if ("fnhmj".equals(type)){
            if (mj > 600){
                return hong.getCode();
            } else if (mj > 450) {
                return cheng.getCode();
            } else if (mj > 300) {
                return huang.getCode();
            } else if (mj > 150) {
                return qing.getCode();
            } else {
                return lv.getCode();
            }
        }
        if ("yjjbntflhmj".equals(type)){
            if (mj > 350){
                return hong.getCode();
            } else if (mj > 250) {
                return cheng.getCode();
            } else if (mj > 150) {
                return huang.getCode();
            } else if (mj > 50) {
                return qing.getCode();
            } else {
                return lv.getCode();
            }
        }
        throw new Exception("参数异常");
    }

    /**
     * Scans all levels in order; a code with no match, including null, throws instead of returning
     * null.
     */
    public static YjStateEnum getByCode(String code) throws Exception{
        for (YjStateEnum value : YjStateEnum.values()) {
            if (value.getCode().equals(code)){
                return value;
            }
        }
        throw new Exception("预警编码异常");
    }
}
