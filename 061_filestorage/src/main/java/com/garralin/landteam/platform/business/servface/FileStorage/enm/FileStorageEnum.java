/*
 * Names the storage buckets. display() shows the constant name, and code, returned by both
 * getCode() and value(), is the bucket name the service records.
 */
package com.garralin.landteam.platform.business.servface.FileStorage.enm;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.model.annotation.GaModelField;

/**
 * 文件存储桶
 */
public enum FileStorageEnum implements GiVisualValuable<String> {
    应用图标("private_businessapps");

    @GaModelField(isID = true)
    private String code;

    FileStorageEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String display() {
        return name();
    }

    @Override
    public String value() {
        return code;
    }
}
