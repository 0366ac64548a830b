package com.garralin.landteam.landcloud.common.oss;

import com.aliyun.oss.event.ProgressListener;

import java.io.File;
import java.io.InputStream;

/**
 * oss操作接口规范
 */
public interface OssOperator {

    /***
     * 获取oss域名
     * @param config
     * @return
     */
    String getDomain(OssConfig config);

     /**
      * 获取fastDomain，配置了内网endpoint时使用内网endpoint
      * @param config
      * @return
      */
     String getFastDomain(OssConfig config);

    /***
     * 角色授权
     * @param config oss配置信息
     * @param roleSessionName RamRoleArn角色session名称
     * @param durationSeconds 失效时间（秒）
     * @return
     */
    OSSIdentify assumeWriteRole(OssConfig config, String roleSessionName, int durationSeconds);

    /***
     * 角色授权
     * @param config oss配置信息
     * @return
     */
    OSSIdentify assumeRAMWriteRole(OssConfig config);

    /**
     * Returns the object URL built from getDomain.
     */
    String sendObject2Oss(OssConfig config, String sendObjectName, File localFile);

    String sendObject2Oss(OssConfig config, String sendObjectName, InputStream input);

    String sendObject2Oss(OssConfig config, String sendObjectName, String localFilePath);

    /**
     * listener may be null. It takes Aliyun SDK progress events whichever cloud the implementation
     * targets.
     */
    String sendObject2OssByMultiPart(OssConfig config, String sendObjectName, String localFile, ProgressListener listener);

    String sendObject2OssByMultiPart(OssConfig config, String sendObjectName, String localFile);

    /**
     * Copies fromKey to tokey, deletes fromKey and returns the URL of tokey.
     */
    String renameObjectInOss(OssConfig config, String fromKey,String tokey);

    /**
     * Returns the local path the object is downloaded to.
     */
    String downloadOssObjectInLocal(OssConfig config, String ossObjectName);

    /**
     * Unlike most methods here, this one lets storage errors reach the caller.
     */
    String copyObject(OssConfig config, String sourceKey, String targetKey) throws Exception;

    /**
     * Returns true when the delete request succeeds.
     */
    Boolean deleteObject(OssConfig config, String objectKey);

    Boolean setObjectAcl(OssConfig config, String objectKey, PermissionEnum permissionEnum);

    /**
     * 上传文件并设置过期时间
     * @param config
     * @param sendObjectName
     * @param input
     * @param expires 过期天数
     * @return
     */
    String sendObject2OssByExpires(OssConfig config, String sendObjectName, InputStream input, Integer expires);
}
