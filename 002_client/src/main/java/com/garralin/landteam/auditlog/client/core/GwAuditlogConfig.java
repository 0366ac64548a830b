package com.garralin.landteam.auditlog.client.core;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 审计日志配置: gw.auditlog.enable switches the audit of web calls and the log service on (default) or off.
 */
@ConfigurationProperties(prefix = "gw.auditlog")
public class GwAuditlogConfig {
    private boolean enable = true;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
