package com.garralin.landteam.landcloud.service.pub;

import org.springframework.stereotype.Service;

/**
 * Written from its callers: the shooting direction written on drone photos (TbtskDronePatrolServiceImpl).
 */
@Service
public class PDFService {

    private static final String[] SECTORS = {"北偏东", "东偏北", "东偏南", "南偏东", "南偏西", "西偏南", "西偏北", "北偏西"};

    private static final String[] AXES = {"正北", "正东", "正南", "正西"};

    /** The direction of an azimuth (degrees clockwise from north): 正北/正东/... on an axis, else e.g. 东偏北 (45° sectors). */
    public String getAzimuthStr(float azimuth) {
        float a = ((azimuth % 360) + 360) % 360;
        if (a % 90 == 0) {
            return AXES[(int) (a / 90)];
        }
        return SECTORS[(int) (a / 45)];
    }
}
