/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.comp.knife4j.ext.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/** Whether the API documents are served (setting gw.swagger.enable). */
@ConfigurationProperties("gw.swagger")
public class GwSwaggerProperties {
    private boolean enable = true;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
