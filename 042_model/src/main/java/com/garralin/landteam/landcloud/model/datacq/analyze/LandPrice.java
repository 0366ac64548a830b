/*
 * Pairs a dj value with an area; both default to 0.0.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

//地价
public class LandPrice {
    public double dj;
    public double area;
}
