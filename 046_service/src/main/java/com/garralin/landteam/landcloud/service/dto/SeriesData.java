package com.garralin.landteam.landcloud.service.dto;

import java.util.List;

/**
 * One series of a chart: its name and its values along the x axis.
 */
public class SeriesData {

    private String name;

    private List<Object> data;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public List<Object> getData() {
        return data;
    }

    public void setData(final List<Object> data) {
        this.data = data;
    }
}
