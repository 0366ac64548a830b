package com.garralin.landteam.cloudquery.model.pub.entity;

/**
 * A named group of query items, as listed by CloudQueryGroupDao.
 */
public class CloudQueryGroup {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
