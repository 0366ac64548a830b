/*
 * Holds dlbm, dlmc and an area; compareTo sorts ascending by area and casts its argument, so
 * sorting alongside another type throws.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

public class LandType implements Comparable{
    public String dlbm;
    public String dlmc;
    public double area; //面积

    @Override
    public int compareTo(Object o) {
        LandType l = (LandType) o;
        return area < l.area ? -1 : (area == l.area ? 0 : 1);
    }
}
