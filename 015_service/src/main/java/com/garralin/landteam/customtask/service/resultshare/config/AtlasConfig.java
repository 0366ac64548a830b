/*
 * Spring service holding the Atlas settings: whether Atlas is used, its base URL, and the HDFS
 * base address. Each endpoint getter appends a fixed "/atlas/task/..." path to the URL without
 * normalising slashes.
 */
package com.garralin.landteam.customtask.service.resultshare.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class AtlasConfig {

    /**
     * The placeholder has no default, so the bean cannot be created unless analysis.useatlas is
     * set.
     */
    @Value("${analysis.useatlas}")
    private Boolean useAtlas;

    @Value("${analysis.atlas.url}")
    private String url;

    /**
     * Returned unchanged. Callers such as a workflow builder join feature set names to it with
     * "/".
     */
    @Value("${analysis.atlas.HdfsBaseAddress}")
    private String HdfsBaseAddress;

    public String getTaskCreate() {
        return url+"/atlas/task/create";
    }

    public String getTaskStart() {
        return url+"/atlas/task/start";
    }

    public String getTaskGet() {
        return url+"/atlas/task/get";
    }

    /**
     * Only Atlas exposes a stop endpoint. AnalysisConfig has none.
     */
    public String getTaskStop() {
        return url+"/atlas/task/stop";
    }

    public String getTaskDelete() {
        return url+"/atlas/task/delete";
    }

    public String getUrl() {
        return url;
    }

    public String getHdfsBaseAddress() {
        return HdfsBaseAddress;
    }

    public Boolean getUseAtlas() {
        return useAtlas;
    }
}
