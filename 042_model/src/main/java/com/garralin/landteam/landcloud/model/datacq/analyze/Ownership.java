package com.garralin.landteam.landcloud.model.datacq.analyze;

//权属
public class Ownership {
    public String qsdm; //权属代码
    public String qsmc; //权属名称
    public double area; //面积
    /**
     * When built from JSON, its values are already scaled by 666.6666.
     */
    public OwnerDetailInfo detail;
}
