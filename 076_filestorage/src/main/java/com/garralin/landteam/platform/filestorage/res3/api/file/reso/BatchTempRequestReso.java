/*
 * Input of both batch URL methods of FilestorageRes3Service: one bucket and one expiry applied to
 * every key in fileKeys.
 */
package com.garralin.landteam.platform.filestorage.res3.api.file.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import java.util.List;

@GaModel(text = "批量地址请求")
public class BatchTempRequestReso {

    @GaModelField(text = "存储桶")
    private String bucketName;

    @GaModelField(text = "文件标识")
    private List<String> fileKeys;

    /**
     * A Long, so an absent expiry arrives as null rather than zero.
     */
    @GaModelField(text = "有效期（秒）")
    private Long expire;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public List<String> getFileKeys() {
        return fileKeys;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through in
     * this request.
     */
    public void setFileKeys(List<String> fileKeys) {
        this.fileKeys = fileKeys;
    }

    public Long getExpire() {
        return expire;
    }

    public void setExpire(Long expire) {
        this.expire = expire;
    }
}
