/*
 * Converts WKT text to a GeoJSON geometry string with JTS.
 */
package com.garralin.landteam.onemap.model.until;

import org.apache.commons.lang3.StringUtils;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;
import org.locationtech.jts.io.geojson.GeoJsonWriter;

/**
 * WKT conversions.
 */
public class WKTUtil {

    private WKTUtil() {
    }

    /**
     * The GeoJSON geometry of a WKT string; null for a blank one.
     */
    public static String wktToJson(String wkt) {
        if (StringUtils.isBlank(wkt)) {
            return null;
        }
        try {
            GeoJsonWriter writer = new GeoJsonWriter();
            // The output leaves out the crs member.
            writer.setEncodeCRS(false);
            return writer.write(new WKTReader().read(wkt));
        } catch (ParseException e) {
            // The checked ParseException becomes an unchecked exception carrying the parser
            // message and cause.
            throw new IllegalArgumentException("WKT解析错误: " + e.getMessage(), e);
        }
    }
}
