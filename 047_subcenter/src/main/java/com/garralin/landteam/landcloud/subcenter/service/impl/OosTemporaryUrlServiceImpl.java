/*
 * Builds time-limited GET links for stored objects. The server id falls back to the default one,
 * and its config is loaded once and then kept in ossConfigMap. The object name is URL-decoded, and
 * a full URL is cut down to its key without the bucket. The config type picks the signing client.
 * The signed link is written to Redis under the key plus query string with the same lifetime, and
 * the public method then swaps the inner storage address for the outer one.
 */
package com.garralin.landteam.landcloud.subcenter.service.impl;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.garralin.landteam.landcloud.common.oss.OssConfig;
import com.garralin.landteam.landcloud.common.oss.Tcs3Client;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.subcenter.service.OosTemporaryUrlService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilStr;
import com.obs.services.ObsClient;
import com.obs.services.model.HttpMethodEnum;
import com.obs.services.model.TemporarySignatureRequest;
import com.obs.services.model.TemporarySignatureResponse;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ValueOperations;

/**
 * 对象存储临时访问地址生成
 *
 */
public class OosTemporaryUrlServiceImpl implements OosTemporaryUrlService {

    /**
     * Only seeds the TemporarySignatureRequest constructor; setExpires replaces it with the
     * caller's lifetime straight after.
     */
    private final Long EXPIRE_TIME = 3600L;

    @Autowired
    RedisTemplate<String, String> redisTemplate;

    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;

    // 对象存储内网地址及其对外访问地址
    @Value("${subCenter.ossInnerUrl}")
    String ossInnerUrl;

    @Value("${subCenter.ossOuterUrl}")
    String ossOuterUrl;

    /**
     * Written to only by the "aws" branch, which logs each signed link.
     */
    private GiLoger logger = GwLoger.getLoger(TemporarySignedUrlService.class);

    /**
     * Per-server config cache that is never cleared, so configs found once stay in use for the
     * life of this instance; null results are not stored and are looked up again.
     */
    private Map<String, OssConfig> ossConfigMap = new ConcurrentHashMap<String, OssConfig>();

    @Override
    public String getTemporarySignedUrl(String serverId, String objectname, Map<String, Object> queryParams) {

        if (GutilStr.isEmpty(objectname)) {
            throw new IllegalArgumentException("parameter: 'objectname' can not be empty ! ");
        }
        // The lifetime is in seconds: 518400 / 86400 = 6 days.
        String url = createTempUrl(serverId, objectname, queryParams, 518400L);
        // A config type that matches no branch yields an empty link, which is returned unchanged.
        if(StringUtils.isNotEmpty(url)){
            // String.replace swaps every occurrence, not just the first.
            url = url.replace(ossInnerUrl, ossOuterUrl);
        }
        return url;
    }


    private String createTempUrl(String serverId, String objectname, Map<String, Object> queryParams, Long expireTime) {
        String resultUrl = "";
        Boolean urlCreateFalg = false;
        String bucketname = "";
        // 对objectname进行URL解码
        try {
            // "%2F" becomes "/" and "+" becomes a space; malformed escapes are ignored and the
            // name is kept as given.
            objectname = URLDecoder.decode(objectname, "UTF-8");
        } catch (Exception ignored) {
        }

        if (GutilStr.isEmpty(serverId)) {
            serverId = defaultOssOperatorService.getServerId().toString();
        }

        // 查询对象存储配置
        OssConfig ossConfig = null;
        if (ossConfigMap.containsKey(serverId)) {
            ossConfig = ossConfigMap.get(serverId);
        } else {
            // The default id is compared without case, and a match takes the default config rather
            // than a per-id lookup.
            if (serverId.equalsIgnoreCase(defaultOssOperatorService.getServerId().toString())) {
                ossConfig = defaultOssOperatorService.getDefaultOssConfig();
            } else {
                ossConfig = defaultOssOperatorService.getOssConfigByServerId(serverId);
            }
            if (ossConfig != null) {
                ossConfigMap.put(serverId, ossConfig);
            }
        }
        if (ossConfig == null) {
            // Thrown before the try block, so it reaches the caller without being wrapped.
            throw new RuntimeException("云配置不能为空！");
        }

        // 拼写url
        try {
            if (objectname.toLowerCase().startsWith("http")){
                try {
                    URL myurl = new URL(objectname);
                    objectname = myurl.getFile();
                    if(objectname.startsWith("/")){
                        objectname = objectname.substring(1,objectname.length());
                        String tempBuck = ossConfig.getBucketName();
                        if(objectname.startsWith(tempBuck+"/")){
                            objectname = objectname.substring(tempBuck.length() + 1);
                        }
                    }
                } catch (MalformedURLException e) {
                    // A malformed URL leaves the name as it was, since it is only reassigned after
                    // parsing succeeds.
                    e.printStackTrace();
                }
            }
            String signedUrl = "";
            StringBuffer keyBuffer = new StringBuffer();

            // The Redis key is the name plus the query in map order, for example
            // "a.jpg?w=100&h=50".
            keyBuffer.append(objectname);
            if (queryParams != null && !queryParams.isEmpty()) {
                boolean firstParamFlag = true;
                for (String key : queryParams.keySet()) {
                    keyBuffer.append(firstParamFlag ? "?" : "&");
                    firstParamFlag = false;
                    keyBuffer.append(key).append("=").append(queryParams.get(key));
                }
            }
            String ak = ossConfig.getKey();
            String sk = ossConfig.getKeySecret();
            String endPoint = ossConfig.getEndPoint();
            bucketname = ossConfig.getBucketName();
            URL url;
            // "huawei" is matched with case, while the other types are matched without case.
            if ("huawei".equals(ossConfig.getType())) {
                TemporarySignatureRequest tsRequest = new TemporarySignatureRequest(HttpMethodEnum.GET, EXPIRE_TIME);
                tsRequest.setExpires(expireTime);
                tsRequest.setBucketName(bucketname);
                tsRequest.setObjectKey(objectname);
                if (queryParams != null) {
                    // Only here are the query parameters passed in to be signed.
                    tsRequest.setQueryParams(queryParams);
                }
                // A new client is built on each call, not shared.
                ObsClient obsClient = new ObsClient(ak, sk, endPoint);
                TemporarySignatureResponse response = obsClient.createTemporarySignature(tsRequest);
                signedUrl = response.getSignedUrl();
            } else if ("ali".equalsIgnoreCase(ossConfig.getType())) {
                OSS ossClient = new OSSClientBuilder().build(endPoint, ak, sk);
                // Expiry is now plus seconds × 1000 ms; with 518400 that is six days ahead.
                Date expiration = new Date(System.currentTimeMillis() + expireTime * 1000);
                url = ossClient.generatePresignedUrl(bucketname, objectname, expiration);
                signedUrl = url.toString();
            } else if("aws".equalsIgnoreCase(ossConfig.getType())){
                Tcs3Client tcs3 = new Tcs3Client(endPoint, ak, sk);
                Date expiration = new Date(System.currentTimeMillis() + expireTime * 1000);
                // Strips leading slashes and the bucket as a regex, so "//bkt/a.jpg" becomes
                // "a.jpg".
                String bucketPrefix = "^/*" + bucketname + "/";
                objectname=objectname.replaceAll(bucketPrefix, "");
                url = tcs3.generatePresignedUrl(bucketname,objectname,expiration);
                signedUrl = url.toString();
                logger.info(signedUrl);
            }
            // 存储到redis中，并设置保存时间
            ValueOperations<String, String> vp = redisTemplate.opsForValue();
            // The entry lives as long as the link; it is written for every type, even when the
            // link is empty.
            vp.set(keyBuffer.toString(), signedUrl, expireTime, TimeUnit.SECONDS);
            resultUrl = signedUrl;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, including one from Redis, reaches the caller as a RuntimeException
            // carrying the cause.
            throw new RuntimeException(e.getMessage(), e);
        }
        return resultUrl;
    }


}
