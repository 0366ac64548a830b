/*
 * Result of both upload methods of FilestorageRes3Service. fileKey and bucketName together are the
 * pair generatePresignedUrl takes to sign access to the stored file later.
 */
package com.garralin.landteam.platform.filestorage.res3.api.file.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "文件上传信息")
public class FscFileUploadInfoReso {

    @GaModelField(text = "文件标识")
    private String fileKey;

    @GaModelField(text = "存储桶")
    private String bucketName;

    @GaModelField(text = "文件名")
    private String fileName;

    /**
     * A Long, so a missing size stays null. Unboxing it to long without a check throws
     * NullPointerException.
     */
    @GaModelField(text = "文件大小")
    private Long fileSize;

    /**
     * An address rather than a key. generatePresignedUrlByUrl is the method that takes an address
     * instead of a key and bucket.
     */
    @GaModelField(text = "文件地址")
    private String url;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
