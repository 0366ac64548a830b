/*
 * Spring service that reads the analysis.url property and derives the task create, start, get and
 * delete endpoints by appending fixed paths.
 */
package com.garralin.landteam.customtask.service.resultshare.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class AnalysisConfig {

    @Value("${analysis.url}")
    private String url;

    public String getTaskCreate() {
        // For example, url "svc" gives "svc/analysis/task/create". No slash is trimmed, so a base
        // ending in "/" gives a double slash.
        return url+"/analysis/task/create";
    }

    public String getTaskStart() {
        return url+"/analysis/task/start";
    }

    public String getTaskGet() {
        return url+"/analysis/task/get";
    }

    public String getTaskDelete() {
        return url+"/analysis/task/delete";
    }

    public String getUrl() {
        return url;
    }

}
