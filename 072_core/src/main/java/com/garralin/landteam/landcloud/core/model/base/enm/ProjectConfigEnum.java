/*
 * Lists the project settings; each pairs a property key with the Java type its value should have.
 */
package com.garralin.landteam.landcloud.core.model.base.enm;

/**
 * 项目配置项：key 为配置文件中的属性名，type 为取值类型（ProjectConfig.getConfig 按此类型返回）
 */
public enum ProjectConfigEnum {
    UPLOAD_DIR("project.uploadDir", String.class),
    DOWNLOAD_DIR("project.downloadDir", String.class),
    CLOUD_SERVICE_URL("cloudService.url", String.class),
    CLOUD_SERVICE_APP_KEY("cloudService.appKey", String.class),
    CLOUD_SERVICE_APP_SECRET("cloudService.appSecret", String.class),
    /**
     * The only Boolean entry; the other eight are read as String.
     */
    ENABLE_SYNCUIS("project.enableSyncUis", Boolean.class),
    SHARE_URL("project.shareUrl", String.class),
    OSS_INNER_IMAGEURL("project.ossInnerImageUrl", String.class),
    FR_PATH("project.frPath", String.class);

    /**
     * Both fields are final and set only by the constructor, so each constant's key and type never
     * change.
     */
    private final String key;
    private final Class<?> type;

    ProjectConfigEnum(String key, Class<?> type) {
        this.key = key;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public Class<?> getType() {
        return type;
    }
}
