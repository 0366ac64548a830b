/*
 * Lowercase identifiers for the storage providers; AliOssOperate tags its access-key credentials
 * with the Alibaba one.
 */
package com.garralin.landteam.landcloud.common.constant;

public class OSSTypeConstants {

    /**
     * AliOSS
     */
    public static final String AlI = "ali";

    /**
     * HwOSS
     */
    public static final String HW = "huawei";

    /**
     * AWS
     */
    public static final String AWS = "aws";
}
