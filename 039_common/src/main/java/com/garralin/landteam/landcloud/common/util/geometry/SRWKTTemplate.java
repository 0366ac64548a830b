/*
 * Builds projected coordinate system WKT for 3-degree Gauss-Kruger zones on two Chinese datums.
 * Each method fills three placeholders in a fixed template: the zone number in the name, the
 * central meridian and the false easting. The two methods differ only in the template they use.
 */
package com.garralin.landteam.landcloud.common.util.geometry;

/**
 * 高斯-克吕格3度带投影坐标系的WKT模板（CGCS2000、西安80），带号决定中央经线与东偏移
 */
public class SRWKTTemplate {

    /**
     * Placeholders: %1$d is the zone number, %2$d the central meridian in degrees, and %3$d the
     * false easting in metres.
     */
    private static final String CGCS2000_GAUSS = "PROJCS[\"CGCS2000 / 3-degree Gauss-Kruger zone %1$d\","
            + "GEOGCS[\"China Geodetic Coordinate System 2000\",DATUM[\"China_2000\","
            + "SPHEROID[\"CGCS2000\",6378137,298.257222101,AUTHORITY[\"EPSG\",\"1024\"]],AUTHORITY[\"EPSG\",\"1043\"]],"
            + "PRIMEM[\"Greenwich\",0,AUTHORITY[\"EPSG\",\"8901\"]],UNIT[\"degree\",0.0174532925199433,AUTHORITY[\"EPSG\",\"9122\"]],"
            + "AUTHORITY[\"EPSG\",\"4490\"]],PROJECTION[\"Transverse_Mercator\"],PARAMETER[\"latitude_of_origin\",0],"
            + "PARAMETER[\"central_meridian\",%2$d],PARAMETER[\"scale_factor\",1],PARAMETER[\"false_easting\",%3$d],"
            + "PARAMETER[\"false_northing\",0],UNIT[\"metre\",1,AUTHORITY[\"EPSG\",\"9001\"]]]";

    private static final String XIAN80_GAUSS = "PROJCS[\"Xian 1980 / 3-degree Gauss-Kruger zone %1$d\","
            + "GEOGCS[\"Xian 1980\",DATUM[\"Xian_1980\",SPHEROID[\"IAG 1975\",6378140,298.257,AUTHORITY[\"EPSG\",\"7049\"]],"
            + "AUTHORITY[\"EPSG\",\"6610\"]],PRIMEM[\"Greenwich\",0,AUTHORITY[\"EPSG\",\"8901\"]],"
            + "UNIT[\"degree\",0.0174532925199433,AUTHORITY[\"EPSG\",\"9122\"]],AUTHORITY[\"EPSG\",\"4610\"]],"
            + "PROJECTION[\"Transverse_Mercator\"],PARAMETER[\"latitude_of_origin\",0],PARAMETER[\"central_meridian\",%2$d],"
            + "PARAMETER[\"scale_factor\",1],PARAMETER[\"false_easting\",%3$d],PARAMETER[\"false_northing\",0],"
            + "UNIT[\"metre\",1,AUTHORITY[\"EPSG\",\"9001\"]]]";

    /**
     * CGCS2000 3度带投影（带号加在东偏移之前）
     */
    public static String findCGS2000GaussPrjSRWKTWithPrjNo(int prjNo) {
        // Central meridian is the zone number times 3. The false easting puts the zone number in
        // front of the 500000 m offset. Example: zone 39 gives central meridian 117 and false
        // easting 39500000.
        return String.format(CGCS2000_GAUSS, prjNo, prjNo * 3, prjNo * 1000000 + 500000);
    }

    /**
     * 西安80 3度带投影（带号加在东偏移之前）
     */
    public static String findXian80GaussWithPrjNoWKTTemplate(int prjNo) {
        // Same derivation as the CGCS2000 method; zone 40 gives central meridian 120 and false
        // easting 40500000.
        return String.format(XIAN80_GAUSS, prjNo, prjNo * 3, prjNo * 1000000 + 500000);
    }
}
