/*
 * Holds one bounding geometry and two lists of JTS geometries for the work-area and basic-farmland
 * parts. Setters keep the given references and getters return them as stored, so changes a caller
 * makes to a list show through here.
 */
package com.garralin.landteam.landcloud.model.pub.dto;

import java.util.List;

import org.locationtech.jts.geom.Geometry;

public class SsnydObj {
    private Geometry bound; // 边界框
    private List<Geometry> destoryGzc; // 工作区
    private List<Geometry> destoryJbnt; // 基本农田

    public Geometry getBound() {
        return bound;
    }

    public void setBound(Geometry bound) {
        this.bound = bound;
    }

    public List<Geometry> getDestoryGzc() {
        return destoryGzc;
    }

    public void setDestoryGzc(List<Geometry> destoryGzc) {
        this.destoryGzc = destoryGzc;
    }

    public List<Geometry> getDestoryJbnt() {
        return destoryJbnt;
    }

    public void setDestoryJbnt(List<Geometry> destoryJbnt) {
        this.destoryJbnt = destoryJbnt;
    }

}
