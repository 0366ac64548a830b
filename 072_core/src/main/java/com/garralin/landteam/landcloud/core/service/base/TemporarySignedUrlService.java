/*
 * Turns a stored object address or key into a time-limited GET URL on the storage server that
 * holds it. getTemporarySignedUrl fetches that server's OssConfig and uses toObjectKey to reduce
 * the address to an object key. It then computes the expiry and picks a client by config type: AWS
 * uses Tcs3Client, HW uses ObsClient, and any other type uses the OSS client. Each call builds its
 * own client and releases it in a finally block, so calls share no client.
 */
package com.garralin.landteam.landcloud.core.service.base;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.garralin.landteam.landcloud.common.oss.OSSTypeConstants;
import com.garralin.landteam.landcloud.common.oss.OssConfig;
import com.garralin.landteam.landcloud.common.oss.Tcs3Client;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.obs.services.ObsClient;
import com.obs.services.model.HttpMethodEnum;
import com.obs.services.model.TemporarySignatureRequest;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 对象的临时访问地址：由对象地址（或对象键）按所在存储生成限时签名的 GET 地址
 */
@Service
public class TemporarySignedUrlService {

    /**
     * 默认有效期（秒）
     */
    private static final int DEFAULT_EXPIRES = 3600;

    @Resource
    DefaultOssOperatorService defaultOssOperatorService;

    /**
     * @param serverId 存储服务编号，为空时取默认存储
     * @param url      sendObject2Oss 返回的对象地址或对象键
     * @param expires  有效期（秒），为空时一小时
     */
    public String getTemporarySignedUrl(String serverId, String url, Integer expires) {
        // With nothing to sign, a blank or null input comes back as given.
        if (StringUtils.isBlank(url)) {
            return url;
        }
        OssConfig config = defaultOssOperatorService.getOssConfigByServerId(serverId);
        // If the server id has no config, the original address is returned as is, without a
        // signature.
        if (config == null) {
            return url;
        }
        String objectKey = toObjectKey(config, url);
        int seconds = expires == null ? DEFAULT_EXPIRES : expires;
        // The long literal keeps the millisecond product in long arithmetic. With expires null,
        // 3600 s becomes a deadline 3,600,000 ms ahead.
        Date expiration = new Date(System.currentTimeMillis() + seconds * 1000L);
        String type = config.getType();
        if (OSSTypeConstants.AWS.equalsIgnoreCase(type)) {
            Tcs3Client client = new Tcs3Client(config.getEndPoint(), config.getKey(), config.getKeySecret());
            try {
                return client.generatePresignedUrl(config.getBucketName(), objectKey, expiration).toString();
            } catch (Exception e) {
                // Any failure from this client is rethrown as an unchecked exception with the
                // cause attached.
                throw new IllegalStateException("生成临时访问地址失败: " + e.getMessage(), e);
            } finally {
                client.shutdown();
            }
        } else if (OSSTypeConstants.HW.equalsIgnoreCase(type)) {
            ObsClient client = new ObsClient(config.getKey(), config.getKeySecret(), config.getEndPoint());
            try {
                // This client takes the lifetime in seconds, not the absolute expiration date the
                // other two branches use.
                TemporarySignatureRequest request = new TemporarySignatureRequest(HttpMethodEnum.GET, seconds);
                request.setBucketName(config.getBucketName());
                request.setObjectKey(objectKey);
                return client.createTemporarySignature(request).getSignedUrl();
            } finally {
                try {
                    client.close();
                } catch (java.io.IOException ignored) {
                    // 关闭失败不影响已生成的地址
                }
            }
        } else {
            OSS client = new OSSClientBuilder().build(config.getEndPoint(), config.getKey(), config.getKeySecret());
            try {
                return client.generatePresignedUrl(config.getBucketName(), objectKey, expiration).toString();
            } finally {
                client.shutdown();
            }
        }
    }

    /**
     * 带用户令牌的调用，签名与令牌无关
     */
    public String getTemporarySignedUrl(String token, String serverId, String url, Integer expires) {
        return getTemporarySignedUrl(serverId, url, expires);
    }

    /**
     * Gives the same result as the three-argument call.
     */
    public String getTemporarySignedUrlForWpzfhj(String serverId, String url, Integer expires) {
        return getTemporarySignedUrl(serverId, url, expires);
    }

    /**
     * 去掉地址中的协议、主机与桶名，得到对象键
     */
    private String toObjectKey(OssConfig config, String url) {
        // For a full URL, the scheme and host are cut off first, then a leading bucket segment:
        // bkt/dir/f.jpg with bucket bkt becomes dir/f.jpg. A plain key skips those steps and only
        // loses a leading slash, so /dir/f.jpg becomes dir/f.jpg.
        String key = url;
        if (key.startsWith("http://") || key.startsWith("https://")) {
            key = key.substring(key.indexOf("//") + 2);
            key = key.substring(key.indexOf('/') + 1);
            String bucket = config.getBucketName();
            if (StringUtils.isNotBlank(bucket) && key.startsWith(bucket + "/")) {
                key = key.substring(bucket.length() + 1);
            }
        }
        return key.startsWith("/") ? key.substring(1) : key;
    }
}
