package com.garralin.landteam.landcloud.servface.pub;

/**
 * Object storage contract. getUrl and getByte take only an object name, so callers cannot choose
 * the bucket. addToBucket is the only method here that takes a bucket name.
 */
public interface MinIOService {
    /**
     * 上传图片到bucket
     *
     * @param bucketName 存储桶名称
     * @param dirName 存储路径名称
     */
    void addToBucket(String bucketName, String dirName) throws Exception;

    /**
     * 获取url
     *
     * @param objectName 存储桶里的对象名称
     * @return
     * @throws Exception
     */
    String getUrl(String objectName) throws Exception;

    /**
     * 获取文件byte
     *
     * @param objectName 存储桶里的对象名称
     * @return
     * @throws Exception
     */
    byte[] getByte(String objectName) throws Exception;

    /**
     * 获取heade的url
     *
     * @return
     */
    String getHeaderUrl();
}
