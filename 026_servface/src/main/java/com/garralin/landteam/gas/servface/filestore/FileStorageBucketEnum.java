/*
 * Maps each storage bucket constant to a bucket code string. The code is exposed as its value and
 * the constant's own name as its display text.
 */
package com.garralin.landteam.gas.servface.filestore;

import com.gw.base.data.GiVisualValuable;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.model.annotation.GaModelField;

public enum FileStorageBucketEnum  implements GiVisualValuable<String> {
    /**
     * 认证图标
     */
    认证图标("private_businessapps");


    @GaModelField(isID = true)
    private String code;
    FileStorageBucketEnum(String code) {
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

    /**
     * Delegates the lookup to GemUtil.valueOf and passes ifNull along as the fallback constant.
     */
    public static FileStorageBucketEnum from(String value, FileStorageBucketEnum ifNull) {
        return GemUtil.valueOf(FileStorageBucketEnum.class, value, ifNull);
    }
}
