package com.garralin.landteam.patrolclue.model.caselibrary.dto;

/**
 * 核查制止附件: one media file shown with a clue's check record.
 */
public class CheckPreventMediaDto {

    private String id;

    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
