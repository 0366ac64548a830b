/*
 * Converts between WKT text, JTS Geometry objects and GeoJSON. Each call creates its own JTS
 * reader or writer, so the methods share no state.
 */
package com.garralin.landteam.landcloud.common.util.geometry;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;
import org.locationtech.jts.io.WKTWriter;
import org.locationtech.jts.io.geojson.GeoJsonWriter;

/**
 * WKT与几何对象、GeoJSON之间的转换
 */
public class WKTUtil {

    public static Geometry wktToGeom(String wkt) throws ParseException {
        return new WKTReader().read(wkt);
    }

    public static String geomToWkt(Geometry geometry) {
        return new WKTWriter().write(geometry);
    }

    public static String wktToJson(String wkt) {
        try {
            GeoJsonWriter writer = new GeoJsonWriter();
            // Leaves the crs member out of the GeoJSON output.
            writer.setEncodeCRS(false);
            return writer.write(wktToGeom(wkt));
        } catch (ParseException e) {
            // Parse failures are rethrown unchecked here, unlike wktToGeom, which lets
            // ParseException reach its caller.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
