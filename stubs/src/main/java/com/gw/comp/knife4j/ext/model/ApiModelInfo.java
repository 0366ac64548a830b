/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.comp.knife4j.ext.model;

import org.springframework.boot.context.properties.ConfigurationProperties;

/** The title, description and version shown on the API documents (settings gw.swagger.info.*). */
@ConfigurationProperties("gw.swagger.info")
public class ApiModelInfo {
    private String title = "API";
    private String description = "";
    private String version = "1.0";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
