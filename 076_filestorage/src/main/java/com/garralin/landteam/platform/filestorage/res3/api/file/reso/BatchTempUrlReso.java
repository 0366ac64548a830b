/*
 * One value of the map that generatePresignedUrlWithBatch returns. It holds a file key, its
 * temporary address and that address's expiry time.
 */
package com.garralin.landteam.platform.filestorage.res3.api.file.reso;

import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;
import java.util.Date;

@GaModel(text = "临时访问地址")
public class BatchTempUrlReso {

    @GaModelField(text = "文件标识")
    private String fileKey;

    @GaModelField(text = "临时访问地址")
    private String url;

    /**
     * java.util.Date is mutable, and the getter and setter pass the same object, so changing a
     * returned Date changes this entry.
     */
    @GaModelField(text = "过期时间")
    private Date expiration;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getExpiration() {
        return expiration;
    }

    public void setExpiration(Date expiration) {
        this.expiration = expiration;
    }
}
