/*
 * Turns an Esri-style rings array into a JTS Polygon, or into a MultiPolygon when there are
 * several shells. Each ring is read in order. The first ring and every clockwise ring open a new
 * shell, and each counter-clockwise ring after that becomes a hole of the latest shell. For
 * example, rings [clockwise, counter-clockwise, clockwise] give a MultiPolygon of two polygons,
 * the first with one hole.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;

/**
 * Reads the Esri JSON polygons sent by the JinAo client: {"rings":[[[x,y],...],...]} (or the rings
 * array alone). A clockwise ring starts a polygon, a counter-clockwise ring is a hole of the last one.
 */
public class JinAoGeoJsonUtil {

    private static final GeometryFactory FACTORY = new GeometryFactory();

    public static Geometry rings2Geometry(String shape) {
        Object json = JSON.parse(shape);
        // A JSON object without "rings" yields null, and a later call then throws
        // NullPointerException. Any other JSON type fails this cast with ClassCastException.
        JSONArray rings = json instanceof JSONObject ? ((JSONObject) json).getJSONArray("rings") : (JSONArray) json;
        List<LinearRing> shells = new ArrayList<>();
        List<List<LinearRing>> holes = new ArrayList<>();
        for (int i = 0; i < rings.size(); i++) {
            JSONArray points = rings.getJSONArray(i);
            Coordinate[] coordinates = new Coordinate[points.size()];
            for (int j = 0; j < points.size(); j++) {
                JSONArray point = points.getJSONArray(j);
                // Only the first two numbers of each point are read, so a third (z) value is
                // dropped.
                coordinates[j] = new Coordinate(point.getDoubleValue(0), point.getDoubleValue(1));
            }
            // Creating the ring checks that it is closed and has at least four points, so an open
            // ring fails here, before orientation is tested.
            LinearRing ring = FACTORY.createLinearRing(coordinates);
            // The first ring is always a shell even if counter-clockwise, because treating it as a
            // hole would look up index -1 in an empty list.
            if (shells.isEmpty() || !Orientation.isCCW(coordinates)) {
                shells.add(ring);
                holes.add(new ArrayList<>());
            } else {
                holes.get(holes.size() - 1).add(ring);
            }
        }
        Polygon[] polygons = new Polygon[shells.size()];
        for (int i = 0; i < polygons.length; i++) {
            polygons[i] = FACTORY.createPolygon(shells.get(i), holes.get(i).toArray(new LinearRing[0]));
        }
        // No rings at all gives an empty MultiPolygon rather than null.
        return polygons.length == 1 ? polygons[0] : FACTORY.createMultiPolygon(polygons);
    }
}
