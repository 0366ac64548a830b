/*
 * Reads a boundary-point text file through Txt2ShpService.readTxtFile and returns all its shapes
 * as one multipolygon in EPSG:4490. While reading, it adds each shape's area to a running total
 * that getArea returns.
 */
package com.garralin.landteam.landcloud.service.util;

import com.garralin.landteam.landcloud.service.formatConversion.Txt2ShpService;
import com.garralin.landteam.landcloud.service.formatConversion.utils.StrUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.geotools.geometry.jts.JTS;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;

/**
 * 界址点 TXT 转几何
 */
public class Txt2Geo {

    /**
     * Never reset, so repeated reads on one instance add their areas together.
     */
    private BigDecimal area = new BigDecimal(0);

    /**
     * 上次读取的图形面积（平方米，按投影坐标计）
     */
    public BigDecimal getArea() {
        return area;
    }

    /**
     * 读取界址点 TXT（格式同 Txt2ShpService.readTxtFile）为 EPSG:4490 的多面并累计面积；读不出坐标系或图形时返回 null
     */
    @SuppressWarnings("unchecked")
    public Geometry readTxtFile(File file) throws Exception {
        Map<String, Object> data = Txt2ShpService.readTxtFile(file);
        if (data == null || !data.containsKey("geometryList")) {
            // The result is also null when the reader found no geometry list.
            return null;
        }
        Integer crsId = (Integer) data.get("crsId");
        List<Polygon> polygons = new ArrayList<>();
        for (Geometry geometry : (List<Geometry>) data.get("geometryList")) {
            // Reprojects from the file's EPSG code to EPSG:4490. The true flag lets GeoTools use a
            // lenient transform when it knows no exact datum shift.
            Geometry geographic = JTS.transform(geometry, CRS.findMathTransform(CRS.decode("EPSG:" + crsId), CRS.decode("EPSG:4490"), true));
            // A 4490 source is in degrees, so its area is measured after projecting to the code
            // StrUtil.epsgForArea picks. Any other source is measured as read, in its own units.
            Geometry projected = crsId == 4490
                    ? JTS.transform(geometry, CRS.findMathTransform(CRS.decode("EPSG:4490"), CRS.decode("EPSG:" + StrUtil.epsgForArea(geometry)), true))
                    : geometry;
            area = area.add(new BigDecimal(projected.getArea()));
            for (int i = 0; i < geographic.getNumGeometries(); i++) {
                // The cast needs every part of the reprojected shape to be a Polygon; a
                // multipolygon adds each of its parts.
                polygons.add((Polygon) geographic.getGeometryN(i));
            }
        }
        return new GeometryFactory().createMultiPolygon(polygons.toArray(new Polygon[0]));
    }
}
