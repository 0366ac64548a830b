/*
 * Builds time-limited signed GET URLs for stored objects. The storage config is chosen by server
 * id and cached, and the object name, which may be a full URL, is reduced to a key. The URL is
 * signed with the client matching the config type ("huawei", "ali" or "aws") and stored in Redis
 * with the same lifetime. Before it is returned, the internal storage address is replaced with the
 * external one.
 */
package com.garralin.landteam.landcloud.subcentertask.service.impl;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.garralin.landteam.landcloud.common.oss.OssConfig;
import com.garralin.landteam.landcloud.common.oss.Tcs3Client;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.subcentertask.service.OosTemporaryUrlService;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ValueOperations;

public class OosTemporaryUrlServiceImpl implements OosTemporaryUrlService {

    /**
     * Given to the OBS request constructor; createTempUrl then overwrites it with the caller's
     * expireTime via setExpires.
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
    private GiLoger logger = GwLoger.getLoger(TemporarySignedUrlService.class);
    /**
     * Caches configs per server id for the bean's lifetime; a concurrent map because the singleton
     * is shared across threads. A null lookup is not cached, so it is retried on the next call.
     */
    private Map<String, OssConfig> ossConfigMap = new ConcurrentHashMap<>();
    /***
     * 获取文件对象临时权限url
     * @param serverId -- 服务器id
     * @param objectname
     * @param queryParams
     * @return
     */
    @Override
    public String getTemporarySignedUrl(String serverId, String objectname, Map<String, Object> queryParams) {
        if (GutilStr.isEmpty(objectname)) {
            throw new IllegalArgumentException(
                    "parameter: 'objectname' can not be empty ! ");
        }
        // 60 * 60 * 24 * 6 = 518400 seconds (six days), used both for the signature and the Redis
        // TTL.
        String url = createTempUrl(serverId,objectname, queryParams, 60 * 60 * 24 * 6L);
        // An empty result from an unsupported storage type is returned without replacement.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(url)) {
            // 替换为对外访问地址
            url = url.replace(ossInnerUrl, ossOuterUrl);
        }
        return url;
    }

    /**
     *
     * @param objectname 文件对象Url | 文件对象的key
     * @param queryParams
     * @param expireTime
     * @return
     */
    private String createTempUrl(String serverId,String objectname,
                                 Map<String, Object> queryParams, Long expireTime) {
        String resultUrl = "";
        String bucketname = "";
        // 如果作下是http开始的，使用绝对路径格式进行处理;否则按照相对路径格式进行处理
        try {
            // Decoded once; if decoding throws, the name is used as given.
            objectname = URLDecoder.decode(objectname, "UTF-8");
        } catch (Exception e) {
        }
        // A blank server id falls back to the default storage server.
        if(GutilStr.isEmpty(serverId)) {
            serverId = defaultOssOperatorService.getServerId().toString();
        }
        OssConfig ossConfig = null;
        if (ossConfigMap.containsKey(serverId)) {
            ossConfig = ossConfigMap.get(serverId);
        } else {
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
            throw new RuntimeException("云配置不能为空！");
        }
        try {
            if (objectname.toLowerCase().startsWith("http")) {
                try {
                    URL myurl = new URL(objectname);
                    objectname = myurl.getFile();
                    if (objectname.startsWith("/")) {
                        objectname = objectname.substring(1, objectname.length());
                        String tempBuck = ossConfig.getBucketName();
                        if (objectname.startsWith(tempBuck + "/")) {
                            // 去掉桶名
                            objectname = objectname.substring(tempBuck.length() + 1);
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            String signedUrl = "";
            // The Redis key is the object name plus the query parameters in the map's iteration
            // order, for example dir/a.jpg?w=100&h=50.
            StringBuffer keyBuffer = new StringBuffer();
            keyBuffer.append(objectname);
            if (queryParams != null && !queryParams.isEmpty()){
                boolean firstParamFlag = true;
                for (String key:queryParams.keySet()){
                    keyBuffer.append(firstParamFlag ? "?":"&");
                    firstParamFlag = false;
                    keyBuffer.append(key).append("=").append(queryParams.get(key));
                }
            }
            String ak = ossConfig.getKey();
            String sk = ossConfig.getKeySecret();
            String endPoint = ossConfig.getEndPoint();
            bucketname = ossConfig.getBucketName();
            // "huawei" must match exactly, while "ali" and "aws" ignore case. Any other type
            // leaves signedUrl empty, and that empty string is still stored and returned.
            if ("huawei".equals(ossConfig.getType())) {
                TemporarySignatureRequest tsRequest = new TemporarySignatureRequest(HttpMethodEnum.GET, EXPIRE_TIME);
                tsRequest.setExpires(expireTime);
                tsRequest.setBucketName(bucketname);
                tsRequest.setObjectKey(objectname);
                if (queryParams != null) {
                    tsRequest.setQueryParams(queryParams);
                }
                // A new client is built on every call.
                ObsClient obsClient = new ObsClient(ak, sk, endPoint);
                TemporarySignatureResponse response = obsClient.createTemporarySignature(tsRequest);
                signedUrl = response.getSignedUrl();
            } else if ("ali".equalsIgnoreCase(ossConfig.getType())) {
                OSS ossClient = new OSSClientBuilder().build(endPoint, ak, sk);
                // 设置URL过期时间
                Date expiration = new Date(System.currentTimeMillis() + expireTime * 1000);
                URL url = ossClient.generatePresignedUrl(bucketname, objectname, expiration);
                signedUrl = url.toString();
            } else if ("aws".equalsIgnoreCase(ossConfig.getType())) {
                // 创建Tcs3客户端
                Tcs3Client tcs3 = new Tcs3Client(endPoint, ak, sk);
                // 设置URL过期时间
                Date expiration = new Date(System.currentTimeMillis() + expireTime * 1000);
                // The pattern removes leading slashes plus the bucket name, for example
                // //bkt/a.jpg becomes a.jpg.
                String bucketPrefix = "^/*"+bucketname+"/";
                // 去掉对象名开头的桶名前缀
                objectname = objectname.replaceAll(bucketPrefix, "");
                URL url = tcs3.generatePresignedUrl(bucketname, objectname, expiration);
                signedUrl = url.toString();
                // 不记录签名参数
                logger.info(StringUtils.substringBefore(signedUrl, "?"));
            }
            // 将生成的signedUrl放入redis
            ValueOperations<String, String> vp = redisTemplate.opsForValue();
            // The TTL equals the signature lifetime, so the cached URL disappears when it stops
            // working.
            vp.set(keyBuffer.toString(),signedUrl, expireTime, TimeUnit.SECONDS);
            resultUrl = signedUrl;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing client response, surfaces as a RuntimeException
            // carrying the cause.
            throw new RuntimeException(e.getMessage(), e);
        }
        return resultUrl;
    }
}
