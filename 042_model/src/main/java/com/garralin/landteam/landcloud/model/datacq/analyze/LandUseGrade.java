/*
 * Holds field1 and field2 with an area and a percent, both defaulting to 0.0.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

public class LandUseGrade {
    public String field1; //需要统计的字段
    public String field2;
    public double area; //面积
    public double percent;
}
