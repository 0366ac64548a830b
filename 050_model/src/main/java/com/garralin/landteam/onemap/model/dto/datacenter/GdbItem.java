/*
 * Describes one layer entry in a layer set. queryGdbItems fills one object per row through
 * BeanPropertyRowMapper, matching its column aliases to these property names. Properties that the
 * query does not select keep their field defaults, and children can hold nested items of the same
 * type.
 */
package com.garralin.landteam.onemap.model.dto.datacenter;

import java.util.List;

/**
 * @Description: gdb 数据项目类   图层集里的对象
 */
public class GdbItem {

    private long id;

    /**
     * Defaults to 2; queryGdbItems selects no type column, so objects it returns keep this value
     * unless a caller changes it.
     */
    private int type = 2;

    /**
     * Boxed so that a NULL f_featuredatasetid maps to null; under the mapper's default settings, a
     * primitive property would make a NULL value fail.
     */
    private Long featuredatasetid;

    private String tablename;

    private String aliasname;

    /**
     * Not selected by queryGdbItems, so it stays 0 there.
     */
    private int layerType;

    /**
     * Not selected by queryGdbItems, so it stays null there.
     */
    private String datasouceKey;

    private int featureType;

    private int geometryType;

    /**
     * Null until set; no query shown fills it.
     */
    private List<GdbItem> children;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getFeaturedatasetid() {
        return featuredatasetid;
    }

    public void setFeaturedatasetid(Long featuredatasetid) {
        this.featuredatasetid = featuredatasetid;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getAliasname() {
        return aliasname;
    }

    public void setAliasname(String aliasname) {
        this.aliasname = aliasname;
    }

    public int getLayerType() {
        return layerType;
    }

    public void setLayerType(int layerType) {
        this.layerType = layerType;
    }

    public String getDatasouceKey() {
        return datasouceKey;
    }

    public void setDatasouceKey(String datasouceKey) {
        this.datasouceKey = datasouceKey;
    }

    public int getFeatureType() {
        return featureType;
    }

    public void setFeatureType(int featureType) {
        this.featureType = featureType;
    }

    public int getGeometryType() {
        return geometryType;
    }

    public void setGeometryType(int geometryType) {
        this.geometryType = geometryType;
    }

    public List<GdbItem> getChildren() {
        return children;
    }

    public void setChildren(List<GdbItem> children) {
        this.children = children;
    }
}
