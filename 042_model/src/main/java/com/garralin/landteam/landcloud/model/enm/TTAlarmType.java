/*
 * Lists alarm data sources, each with a code equal to its own name; setCode changes the code on
 * the shared constant for all users.
 */
package com.garralin.landteam.landcloud.model.enm;

public enum TTAlarmType {
    //报警数据来源
    历史遗留废弃矿山("历史遗留废弃矿山"),
    露天矿山("露天矿山"),
    探矿权("探矿权"),
    责任主体灭失矿山点("责任主体灭失矿山点"),
    责任主体灭失矿山面("责任主体灭失矿山面");
    TTAlarmType (String code) {
        this.code = code;
    }
    public String getCode() {
        return this.code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    private String code;
}
