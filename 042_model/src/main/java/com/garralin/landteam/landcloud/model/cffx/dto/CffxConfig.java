/*
 * Holds a list of detail configs, an upload flag and two service addresses, with Lombok @Data
 * generating the accessors, equals, hashCode and toString.
 */
package com.garralin.landteam.landcloud.model.cffx.dto;

import lombok.Data;

import java.util.List;

@Data
public class CffxConfig {
    private List<CffxDetailConfig> detailConfigs;
    /**
     * Primitive, so false unless set, and Lombok names its getter isAppUploadCffx.
     */
    private boolean appUploadCffx;

    //空间分析服务的地址
    private String serviceUrl;
    private String atlasUrl;

}
