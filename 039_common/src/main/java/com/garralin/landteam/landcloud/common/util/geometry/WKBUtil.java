/*
 * Parses a hex-encoded WKB string into a JTS geometry, returning null after printing the stack
 * trace when the bytes cannot be parsed.
 */
package com.garralin.landteam.landcloud.common.util.geometry;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKBReader;

/**
 * wkb工具类
 */
public class WKBUtil {
    public static Geometry wkbToGeom(String wkb) {
        Geometry g = null;
        try {
            byte[] bytes= WKBReader.hexToBytes(wkb);
            WKBReader reader = new WKBReader();
            g = reader.read(bytes);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return g;
    }
}
