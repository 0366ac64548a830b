/*
 * Pairs a type label with an area, which stays null until set.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

public class CommonInfoCQ {
    public String type;
    public Double area;
}
