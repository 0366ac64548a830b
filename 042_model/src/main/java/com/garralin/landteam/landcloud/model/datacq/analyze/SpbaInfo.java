/*
 * Pairs a license string with an area, which defaults to 0.0.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

public class SpbaInfo {
    public String license;
    public double area;
}
