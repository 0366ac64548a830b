/*
 * Keeps one process-wide OssConfig, set by init, and routes each static operation to an
 * OssOperator chosen by that config's type. Each call reads the shared config, builds a fresh
 * operator with getOssOperator and passes the config through. Until init has stored a config,
 * every accessor and operation returns a fallback (0, "ali", "", null or false) without contacting
 * storage.
 */
package com.garralin.landteam.landcloud.common.oss;

import com.aliyuncs.exceptions.ClientException;

import java.io.File;
import java.io.InputStream;

/**
 * 默认oss操作类，持有默认的OssConfig，并按类型分派到对应的OssOperator实现
 */
public class DefaultOssOperator {

    /**
     * Written by init and read by every method, so a later init switches all following calls to
     * the new config.
     */
    static OssConfig config = null;

    public static void init(OssConfig ossConfig){
        config = ossConfig;
    }

    public static OssConfig getDefaultOssConfig(){
        return config;
    }

    /**
     * The type is matched ignoring case. "huawei" and "aws" pick their operators, and any other
     * value falls back to AliOssOperate. The type must not be null, since equalsIgnoreCase is
     * called on it. A new instance is made per call, and the AWS one keeps the default "release"
     * run mode.
     */
    public static OssOperator getOssOperator(OssConfig config){
        String ossType = config.getType();
        OssOperator ossOperator = null;
        if(ossType.equalsIgnoreCase("huawei")){
            ossOperator = new HwObsOperate();
        }else if(ossType.equalsIgnoreCase("aws")){
            ossOperator = new AwsObsOperate();
        }else{
            ossOperator = new AliOssOperate();
        }
        return ossOperator;
    }

    /**
     * Returns 0 before init, otherwise the config's server id.
     */
    public static Integer getServerId(){
        int serverid = 0;
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            serverid = config.getServerId();
        }
        return serverid;
    }

    public static String getOssType(){
        String ossType = "ali";
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            ossType = config.getType();
        }
        return ossType;
    }

    /**
     * Gives the same value as getEndPoint: both return the public endpoint, never the inner one.
     */
    public static String getOutEndPoint(){
        String endPoint = "";
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            endPoint = config.getEndPoint();
        }
        return endPoint;
    }

    public static String getEndPoint() {
        String endPoint = "";
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            endPoint = config.getEndPoint();
        }
        return endPoint;
    }

    public static String getBucketName(){
        String bucketName = null;
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            bucketName = config.getBucketName();
        }
        return bucketName;
    }

    /**
     * Delegates to the operator of the configured type, whose URL style differs by type; returns
     * null before init.
     */
    public static String getDomain(){
        String domain = null;
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            OssOperator ossOperator = getOssOperator(config);
            domain = ossOperator.getDomain(config);
        }
        return domain;
    }

    public static String getFastDomain(){
        String domain = null;
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            OssOperator ossOperator = getOssOperator(config);
            domain = ossOperator.getFastDomain(config);
        }
        return domain;
    }

    /**
     * The session name and duration are passed through unchanged; the AWS operator ignores them.
     */
    public static OSSIdentify assumeWriteRole(String roleSessionName,int durationSeconds){
        OSSIdentify identify = null;
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            OssOperator ossOperator = getOssOperator(config);
            identify = ossOperator.assumeWriteRole(config,roleSessionName,durationSeconds);
        }
        return identify;
    }

    public static OSSIdentify assumeRAMWriteRole(){
        OSSIdentify identify = null;
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            OssOperator ossOperator = getOssOperator(config);
            identify = ossOperator.assumeRAMWriteRole(config);
        }
        return identify;
    }

    /**
     * Returns the local file path chosen by the operator, or "" before init.
     */
    public static String downloadOssObjectInLocal(String ossObjectName) throws ClientException {
        String fileName = "";
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            OssOperator ossOperator = getOssOperator(config);
            fileName = ossOperator.downloadOssObjectInLocal(config,ossObjectName);
        }
        return fileName;
    }

    public static String sendObject2Oss(String sendObjectName, File localFile){
        String url="";
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            OssOperator ossOperator = getOssOperator(config);
            url = ossOperator.sendObject2Oss(config,sendObjectName,localFile);
        }
        return url;

    }

    public static String sendObject2Oss(String sendObjectName, InputStream input){
        String url="";
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            OssOperator ossOperator = getOssOperator(config);
            url = ossOperator.sendObject2Oss(config,sendObjectName,input);
        }
        return url;

    }

    public static String sendObject2Oss(String sendObjectName, String localFile){
        String url="";
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            OssOperator ossOperator = getOssOperator(config);
            url = ossOperator.sendObject2Oss(config,sendObjectName,localFile);
        }
        return url;

    }

    public static String sendObject2OssByMultiPart(String sendObjectName, String localFile){
        String url="";
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            OssOperator ossOperator = getOssOperator(config);
            // Passes a null listener, so no progress events are raised.
            url = ossOperator.sendObject2OssByMultiPart(config,sendObjectName,localFile,null);
        }
        return url;
    }

    /**
     * For the AWS operator, "" also means the source was not found or the copy failed, not only
     * that init was never called.
     */
    public static String renameObjectInOss(String fromKey, String tokey){
        String url="";
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            OssOperator ossOperator = getOssOperator(config);
            url = ossOperator.renameObjectInOss(config,fromKey,tokey);
        }
        return url;
    }

    public static String copyObject(String sourceKey, String targetKey) throws Exception {
        String url="";
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            OssOperator ossOperator = getOssOperator(config);
            url = ossOperator.copyObject(config,sourceKey,targetKey);
        }
        return url;
    }

    /**
     * false covers both a missing config and a failed delete.
     */
    public static Boolean deleteObject(String objectKey){
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            OssOperator ossOperator = getOssOperator(config);
            return ossOperator.deleteObject(config,objectKey);
        }
        return false;
    }

    /**
     * false only before init, since the AWS operator always answers true.
     */
    public static Boolean setObjectAcl(String objectKey, PermissionEnum permissionEnum){
        OssConfig config = getDefaultOssConfig();
        if(config != null){
            OssOperator ossOperator = getOssOperator(config);
            return ossOperator.setObjectAcl(config,objectKey,permissionEnum);
        }
        return false;
    }
}
