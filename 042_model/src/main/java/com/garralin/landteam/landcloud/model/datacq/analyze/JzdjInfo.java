/*
 * Holds a grade string with its price and area values.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

public class JzdjInfo {
    public String grade;
    public double price;
    public double area;
}
