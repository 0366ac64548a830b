package com.garralin.landteam.landcloud.core.servface.region;

import com.garralin.landteam.landcloud.core.model.base.entity.RegionCorrect;

/**
 * 行政区纠偏服务
 */
public interface RegionCorrectService {

    /**
     * 包含该坐标的纠偏范围，没有时返回 null
     */
    RegionCorrect getOfCoord(double lon, double lat);
}
