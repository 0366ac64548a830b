/*
 * Plain data holder for temporary upload credentials, with accessors generated by Lombok. It holds
 * the storage type, key pair, token, bucket, endpoint and expiry time.
 */
package com.garralin.landteam.landcloud.common.oss;

import lombok.Data;

/**
 * oss文件上传的临时授权信息
 */
@Data
public class OSSIdentify {
    private String ossType;
    private String model;
    private String accessKeyId;
    private String accessKeySecret;
    private String token;
    private String bucket;
    private String endPoint;
    private java.util.Date expireTime;
}
