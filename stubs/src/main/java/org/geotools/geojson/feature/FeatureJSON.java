/* Stand-in for GeoTools/GeoAPI (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.geojson.feature;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.feature.FeatureCollection;
import org.geotools.geojson.geom.GeometryJSON;
import org.locationtech.jts.geom.Geometry;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

/** Reads a GeoJSON FeatureCollection (or a single Feature) into simple features: geometry plus properties. */
public class FeatureJSON {
    private final GeometryJSON geometryJSON;

    public FeatureJSON(GeometryJSON geometryJSON) {
        this.geometryJSON = geometryJSON;
    }

    public FeatureCollection<SimpleFeatureType, SimpleFeature> readFeatureCollection(Object input) throws IOException {
        JSONObject json = JSON.parseObject(GeometryJSON.text(input));
        JSONArray items = "Feature".equals(json.getString("type")) ? new JSONArray(java.util.Collections.singletonList(json))
                : json.getJSONArray("features");
        List<SimpleFeature> features = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject geometry = item.getJSONObject("geometry");
                Geometry geom = geometry == null ? null : geometryJSON.read(geometry.toJSONString());
                Map<String, Object> properties = new LinkedHashMap<>();
                if (item.getJSONObject("properties") != null) {
                    properties.putAll(item.getJSONObject("properties"));
                }
                features.add(new Feature(geom, properties));
            }
        }
        return new Collection(features);
    }

    /** A feature read from GeoJSON. */
    public static class Feature implements SimpleFeature {
        final Geometry geometry;
        final Map<String, Object> properties;

        Feature(Geometry geometry, Map<String, Object> properties) {
            this.geometry = geometry;
            this.properties = properties;
        }

        @Override
        public Object getAttribute(String name) {
            return properties.get(name);
        }

        @Override
        public Object getDefaultGeometry() {
            return geometry;
        }

        @Override
        public void setAttribute(String name, Object value) {
            properties.put(name, value);
        }

        @Override
        public void setAttribute(int index, Object value) {
            setAttribute(new ArrayList<>(properties.keySet()).get(index), value);
        }
    }

    /** The features read, walked by a SimpleFeatureIterator. */
    public static class Collection implements FeatureCollection<SimpleFeatureType, SimpleFeature> {
        final List<SimpleFeature> features;

        Collection(List<SimpleFeature> features) {
            this.features = features;
        }

        @Override
        public SimpleFeatureIterator features() {
            Iterator<SimpleFeature> it = features.iterator();
            return new SimpleFeatureIterator() {
                @Override
                public boolean hasNext() {
                    return it.hasNext();
                }

                @Override
                public SimpleFeature next() {
                    return it.next();
                }

                @Override
                public void close() {
                }
            };
        }

        /** The collection as GeoJSON. */
        public String toJSON() throws IOException {
            JSONArray items = new JSONArray();
            for (SimpleFeature f : features) {
                JSONObject item = new JSONObject(true);
                item.put("type", "Feature");
                Geometry g = (Geometry) f.getDefaultGeometry();
                if (g != null) {
                    java.io.StringWriter w = new java.io.StringWriter();
                    // Coordinates are always written with 8 decimals here, whatever GeometryJSON
                    // the reader was built with. GeoTools' GeoJSON.write goes through a default
                    // GeometryJSON, which keeps 4.
                    new GeometryJSON(8).write(g, w);
                    item.put("geometry", JSON.parseObject(w.toString()));
                }
                item.put("properties", ((Feature) f).properties);
                items.add(item);
            }
            JSONObject json = new JSONObject(true);
            json.put("type", "FeatureCollection");
            json.put("features", items);
            return json.toJSONString();
        }
    }
}
