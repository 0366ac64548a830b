/*
 * Holds a level and an area; compareTo orders instances ascending by area and throws
 * ClassCastException for any other type.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

public class DzfxInfo implements Comparable {
    public String level; //预警等级
    public double area; //面积

    @Override
    public int compareTo(Object o) {
        DzfxInfo l = (DzfxInfo) o;
        return area < l.area ? -1 : (area == l.area ? 0 : 1);
    }
}
