package com.garralin.landteam.landcloud.model.sysinteraction.constant;

/**
 * 系统交互常量信息
 * @Title SysInteractionCompanyConstant.java
 */
public class SysInteractionCompanyConstant {
    //测绘外业单位ID常量
    public static final String NJWW="NJWW";

    //单位ID常量
    public static final String NJYG="NJYG";
}
