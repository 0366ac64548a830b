package com.garralin.landteam.landcloud.common.oss;

/**
 * oss接口调用权限验证模式的常量
 */
public class OSSIdentifyModelConstants {

    /**
     * token验证方式，用于华为云
     */
    public static final String TOKEN = "token";
    /**
     * ak,sk验证方式
     */
    public static final String AK_SK = "ak/sk";
}
