/*
 * Turns WKT text into JTS geometries bound to SRID 4326, and turns geometries into GeoJSON-style
 * fastjson objects. parsePolygon2Geojson reads the JTS type name and picks how to build the
 * coordinates array. Polygons go through parsePolygon, which emits the exterior ring and then each
 * interior ring, and every vertex passes through getPoint as an [x, y] pair. The factory and
 * reader are static and shared by all callers.
 */
package com.garralin.landteam.onemap.model.until;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.PrecisionModel;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;

public class GeoJsonUtil {

	/**
	 * 默认空间参考的 GeometryFactory。
	 */
	public static final GeometryFactory geometryFactory = new GeometryFactory(new PrecisionModel(), 4326);

	/**
	 * 默认 wkt 格式读取类。
	 */
	public static final WKTReader wktReader = new WKTReader(geometryFactory);

	/**
	 * wkt 字符串转换为 Geometry 类型。
	 * 
	 * @param wkt
	 * @return
	 * @throws ParseException
	 */
	public static Geometry toGeometry(String wkt) throws ParseException {
         // The geometry is built by the shared factory, so it carries SRID 4326. Malformed text
         // raises ParseException.
         return wktReader.read(wkt);
	}
	
	/**
     * 空间数据格式转geojson格式
     * 
     * @param geom
     * @return
     * @throws ParseException
     */
	public static JSONObject parsePolygon2Geojson(Geometry geom) throws ParseException {
        JSONObject jsonObject = new JSONObject();
        String type = geom.getGeometryType();
        // The JTS name, such as "MultiPolygon", is copied straight into "type" and matches the
        // GeoJSON spelling.
        jsonObject.put("type", geom.getGeometryType());

        if ("MultiPolygon".equalsIgnoreCase(type)) {
            JSONArray coordJson = new JSONArray();
            for (int i = 0; i < geom.getNumGeometries(); i++) {
                coordJson.add(parsePolygon(geom.getGeometryN(i)));
            }
            jsonObject.put("coordinates", coordJson);
        } else if ("Polygon".equalsIgnoreCase(type)) {
            jsonObject.put("coordinates", parsePolygon(geom));
        } else if ("MultiLineString".equalsIgnoreCase(type)){
            JSONArray coordJson = new JSONArray();
            for (int i = 0; i < geom.getNumGeometries(); i++) {
                List<List<Double>> line = new ArrayList<>();
                for (Coordinate coordinate : geom.getGeometryN(i).getCoordinates()){
                    line.add(getPoint(coordinate));
                }
                coordJson.add(line);
            }
            jsonObject.put("coordinates", coordJson);
        } else if ("Point".equalsIgnoreCase(type)) {
            jsonObject.put("coordinates", getPoint(geom.getCoordinate()));
        } else if ("MultiPoint".equalsIgnoreCase(type) || "LineString".equalsIgnoreCase(type)){
            List<List<Double>> coordJson = new ArrayList<>();
            for (Coordinate coordinate : geom.getCoordinates()){
                coordJson.add(getPoint(coordinate));
            }
            jsonObject.put("coordinates", coordJson);
        } else {
        	// Any other type, such as a GeometryCollection, gets an empty coordinates array rather
        	// than an error.
        	jsonObject.put("coordinates", new JSONArray());
        }

        return jsonObject;
    }

	private static JSONArray parsePolygon(Geometry geom) {
        JSONArray coordJson = new JSONArray();
        // The cast holds because the only callers pass a Polygon or one member of a MultiPolygon.
        Polygon polygon = (Polygon)geom;
        LineString exteriorRing = polygon.getExteriorRing();
        exteriorRing.getCoordinateSequence();

        List<List<Double>> line = new ArrayList<>();
        for (Coordinate exterior : exteriorRing.getCoordinates()) {
            line.add(getPoint(exterior));
        }
        coordJson.add(line);

        for (int j = 0; j < polygon.getNumInteriorRing(); j++) {
            List<List<Double>> lineIn = new ArrayList<>();
            for (Coordinate exterior : polygon.getInteriorRingN(j).getCoordinates()) {
                lineIn.add(getPoint(exterior));
            }
            coordJson.add(lineIn);
        }
        return coordJson;
    }

	private static List<Double> getPoint(Coordinate exterior) {
        List<Double> point = new ArrayList<>();
        // Only x and y are kept, so a z value is dropped. For example, (116.4, 39.9, 50) becomes
        // [116.4, 39.9].
        point.add(exterior.x);
        point.add(exterior.y);

        return point;
    }
}
