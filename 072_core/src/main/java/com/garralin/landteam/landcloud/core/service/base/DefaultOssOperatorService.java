/*
 * Builds the default storage configuration once at startup and routes every upload and delete
 * through it. Other storage configurations come from OssConfigRepository by server id. The shared
 * state lives in DefaultOssOperator, so the getters work only after init has run.
 */
package com.garralin.landteam.landcloud.core.service.base;

import com.garralin.landteam.landcloud.common.oss.DefaultOssOperator;
import com.garralin.landteam.landcloud.common.oss.OSSTypeConstants;
import com.garralin.landteam.landcloud.common.oss.OssConfig;
import com.garralin.landteam.landcloud.core.repository.pub.OssConfigRepository;

import java.io.File;
import java.io.InputStream;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 默认对象存储：启动时由配置项 oss.* 生成默认 OssConfig 交给 DefaultOssOperator，
 * 上传、删除按其类型（ali/huawei/aws）分派到对应的 OssOperator
 */
@Service
public class DefaultOssOperatorService {

    @Resource
    OssConfigRepository ossConfigRepository;

    /**
     * When the properties are unset, type falls back to aws and server id to 1. Endpoint, bucket
     * and credentials default to empty strings.
     */
    @Value("${oss.type:aws}")
    String type;
    @Value("${oss.server-id:1}")
    Integer serverId;
    @Value("${oss.endpoint:}")
    String endPoint;
    @Value("${oss.inner-endpoint:}")
    String innerEndPoint;
    @Value("${oss.bucket:}")
    String bucketName;
    @Value("${oss.key:}")
    String key;
    @Value("${oss.secret:}")
    String keySecret;

    /**
     * Runs once after injection, before other beans can call this service. The config is built in
     * memory and is not saved to the repository.
     */
    @PostConstruct
    public void init() {
        OssConfig config = new OssConfig();
        config.setType(type);
        config.setServerId(serverId);
        config.setEndPoint(endPoint);
        config.setInnerEndPoint(innerEndPoint);
        config.setBucketName(bucketName);
        config.setKey(key);
        config.setKeySecret(keySecret);
        config.setIsdefault(1);
        DefaultOssOperator.init(config);
    }

    public OssConfig getDefaultOssConfig() {
        return DefaultOssOperator.getDefaultOssConfig();
    }

    /**
     * Reads the value from DefaultOssOperator, so it returns the server id set in init.
     */
    public Integer getServerId() {
        return DefaultOssOperator.getServerId();
    }

    public String getEndPoint() {
        return getDefaultOssConfig().getEndPoint();
    }

    /**
     * 按服务编号取存储配置：默认存储之外的配置存于 tb_oss_config
     */
    public OssConfig getOssConfigByServerId(String serverId) {
        // A null or empty id, or the default's id, selects the default config. With server-id 1,
        // "1" returns the default and "3" loads row 3.
        if (serverId == null || serverId.isEmpty() || serverId.equals(String.valueOf(getServerId()))) {
            return getDefaultOssConfig();
        }
        // Integer.valueOf throws NumberFormatException for a non-numeric id. An unknown id gives
        // null.
        return ossConfigRepository.findById(Integer.valueOf(serverId)).orElse(null);
    }

    /**
     * 上传本地文件，返回对象地址
     */
    public String sendObject2Oss(String objectName, File localFile) {
        // Uses the default config both to choose the operator and in the call itself, so these
        // uploads always go to the default server.
        return DefaultOssOperator.getOssOperator(getDefaultOssConfig()).sendObject2Oss(getDefaultOssConfig(), objectName, localFile);
    }

    public String sendObject2Oss(String objectName, InputStream input) {
        return DefaultOssOperator.getOssOperator(getDefaultOssConfig()).sendObject2Oss(getDefaultOssConfig(), objectName, input);
    }

    public String sendObject2Oss(String objectName, String localFilePath) {
        return DefaultOssOperator.getOssOperator(getDefaultOssConfig()).sendObject2Oss(getDefaultOssConfig(), objectName, localFilePath);
    }

    /**
     * 删除对象。对象键也可取自对象地址中主机之后的路径：S3（aws）存储的地址为路径式，该路径以桶名开头，去掉桶名即为对象键
     */
    public Boolean deleteObject(String objectKey) {
        OssConfig config = getDefaultOssConfig();
        // With bucket "media", the key "media/a/b.jpg" becomes "a/b.jpg". Keys of other storage
        // types, and keys without the bucket prefix, pass unchanged. A null objectKey throws here
        // when the type is aws.
        if (OSSTypeConstants.AWS.equalsIgnoreCase(config.getType()) && objectKey.startsWith(config.getBucketName() + "/")) {
            objectKey = objectKey.substring(config.getBucketName().length() + 1);
        }
        return DefaultOssOperator.getOssOperator(config).deleteObject(config, objectKey);
    }
}
