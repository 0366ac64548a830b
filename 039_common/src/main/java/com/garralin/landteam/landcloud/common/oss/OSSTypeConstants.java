/*
 * String codes that tag which cloud storage type an OSSIdentify belongs to; HwObsOperate sets HW
 * on key-pair identities.
 */
package com.garralin.landteam.landcloud.common.oss;

/**
 * oss云类型的常量
 */
public class OSSTypeConstants {
    /**
     * 阿里云oss
     */
    public static final String AlI = "ali";

    /**
     * 华为云oss
     */
    public static final String HW = "huawei";

    public static final String AWS = "aws";
}
