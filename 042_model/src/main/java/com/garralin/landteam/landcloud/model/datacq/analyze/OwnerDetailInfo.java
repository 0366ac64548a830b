/*
 * Holds nine lx values; the String constructor parses JSON into a temporary instance and copies
 * each value multiplied by 666.6666.
 */
package com.garralin.landteam.landcloud.model.datacq.analyze;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class OwnerDetailInfo {
    public double lx10;
    public double lx20;
    public double lx30;
    public double lx31;
    public double lx32;
    public double lx33;
    public double lx34;
    public double lx40;
    public double lx99;

    /**
     * A key missing from the JSON leaves its field at 0.0, so the scaled value is 0; an input of
     * 1.5 becomes 999.9999.
     */
    public OwnerDetailInfo(String jsonStr) {
        JSONObject json = JSONObject.parseObject(jsonStr);
        OwnerDetailInfo detail = JSON.toJavaObject(json, OwnerDetailInfo.class);

        this.lx10 = detail.lx10 * 666.6666;
        this.lx20 = detail.lx20 * 666.6666;
        this.lx30 = detail.lx30 * 666.6666;
        this.lx31 = detail.lx31 * 666.6666;
        this.lx32 = detail.lx32 * 666.6666;
        this.lx33 = detail.lx33 * 666.6666;
        this.lx34 = detail.lx34 * 666.6666;
        this.lx40 = detail.lx40 * 666.6666;
        this.lx99 = detail.lx99 * 666.6666;
    }

    public OwnerDetailInfo(){}
}
