package com.garralin.landteam.cloudquery.model.pub.dto;

import java.util.List;
import java.util.Map;

/**
 * One analysis of a query result: its attribute rows, the image and theme image URLs, and the
 * date for history entries (null for the current one).
 */
public class CloudQueryResultPair {

    private String date;

    private List<Map<String, Object>> attributes;

    private String images;

    private String themeImgs;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Map<String, Object>> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Map<String, Object>> attributes) {
        this.attributes = attributes;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getThemeImgs() {
        return themeImgs;
    }

    public void setThemeImgs(String themeImgs) {
        this.themeImgs = themeImgs;
    }
}
