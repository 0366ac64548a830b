/*
 * Pairs jsbm and jsmc with an area defaulting to 0.0.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

//规划结果统计
public class TdghInfo {
    public String jsbm;
    public String jsmc;
    public double area;
}
