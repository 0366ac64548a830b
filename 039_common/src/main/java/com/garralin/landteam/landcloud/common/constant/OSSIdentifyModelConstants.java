/*
 * Labels for how an OSS credential was issued: temporary token or fixed access-key pair.
 */
package com.garralin.landteam.landcloud.common.constant;

public class OSSIdentifyModelConstants {
    /**
     * 临时token验证
     */
    public static final String TOKEN = "token";

    /**
     * ram ak/sk验证
     */
    public static final String AK_SK = "ak/sk";
}
