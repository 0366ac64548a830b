/*
 * Reads GeoJSON text into JTS geometries with GeoTools and moves them between coordinate reference
 * systems, mainly toward EPSG:4490 and EPSG:4496. The FeatureCollection readers feed everything
 * else. geojson2Geoms parses the features, and geojson2Geom and geojson2Geom4490 fold the
 * resulting polygons into one Polygon or MultiPolygon. The 4490 and 4496 variants first read a CRS
 * code from the collection's crs member and then reproject each geometry. Axis swapping works on
 * the JSON coordinate arrays through reverCoordinates and getgeojson, and geojsonToGeom turns the
 * edited text back into a geometry. Every method is static.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.feature.FeatureCollection;
import org.geotools.geojson.GeoJSON;
import org.geotools.geojson.feature.FeatureJSON;
import org.geotools.geojson.geom.GeometryJSON;
import org.geotools.geometry.jts.JTS;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Polygon;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;

public class GeoUtils {

    public static GiLoger logger = GwLoger.getLoger(GeoUtils.class);
    /**
     * Parses a bare GeoJSON geometry object, not a Feature or FeatureCollection, keeping up to 8
     * decimal digits per ordinate.
     */
    public static Geometry geojsonToGeom(String geojson) throws Exception {
        GeometryJSON geometryJSON = new GeometryJSON(8);
        Geometry geometry = geometryJSON.read(geojson);
        return geometry;
    }

    /**
     * Every feature's default geometry must be a Polygon, because the cast throws
     * ClassCastException otherwise. The result is null for no features, the single Polygon for one
     * feature, and a MultiPolygon of all of them in input order for two or more.
     */
    public static Geometry geojson2Geom(String geojson) throws Exception {
        FeatureJSON featureJSON = new FeatureJSON(new GeometryJSON(8));
        FeatureCollection featureCollection = featureJSON.readFeatureCollection(geojson);
        OutputStream ostream = new ByteArrayOutputStream();
        GeoJSON.write(featureCollection, ostream);
        SimpleFeatureIterator it = (SimpleFeatureIterator) featureCollection.features();

        List<Polygon> geometriesList = new ArrayList<Polygon>();
        try {
            while (it.hasNext()) {
                SimpleFeature sf = it.next();
                Polygon geom = (Polygon) sf.getDefaultGeometry();
                geometriesList.add(geom);
            }
        } finally {
            // Closing in finally releases the feature iterator even when a cast fails partway
            // through the loop.
            it.close();
        }
        if (geometriesList.isEmpty()) {
            return null;
        }

        if (geometriesList.size() == 1) {
            return (Geometry) geometriesList.get(0);
        }

        GeometryFactory factory = new GeometryFactory();
        Polygon[] geometries = new Polygon[geometriesList.size()];
        for (int i = 0; i < geometriesList.size(); i++) {
            geometries[i] = geometriesList.get(i);
        }

        return new MultiPolygon(geometries, factory);
    }



    /**
     * Passes revert as true, so polygons from a collection that is not in 4490 get their x and y
     * swapped.
     */
    public static Geometry geojson2Geom4490(String geojson) throws Exception {
        return geojson2Geom4490(geojson,true);
    }

    /**
     *
     * @param geojson
     * @param revert 是否翻转坐标
     * @return
     * @throws Exception
     */
    public static Geometry geojson2Geom4490(String geojson,boolean revert) throws Exception {

        // Folds the geometries the same way as geojson2Geom, but over the reprojected list, so
        // every returned geometry must be a Polygon or the cast below throws.
        List<Geometry> geoms = geojson2Geoms4490(geojson,revert);
        List<Polygon> geometriesList = new ArrayList<Polygon>();
        for (Geometry geom:geoms){
            Polygon g = (Polygon) geom ;
            geometriesList.add(g);
        }
        if (geometriesList.isEmpty()) {
            return null;
        }

        if (geometriesList.size() == 1) {
            return (Geometry) geometriesList.get(0);
        }

        GeometryFactory factory = new GeometryFactory();
        Polygon[] geometries = new Polygon[geometriesList.size()];
        for (int i = 0; i < geometriesList.size(); i++) {
            geometries[i] = geometriesList.get(i);
        }

        return new MultiPolygon(geometries, factory);
    }




    /**
     * Returns the default geometry of each feature in collection order, of any geometry type, with
     * ordinates kept to 8 decimal digits.
     */
    public static List<Geometry> geojson2Geoms(String geojson) throws Exception {
        List<Geometry> geoms = new ArrayList<>();
        FeatureJSON featureJSON = new FeatureJSON(new GeometryJSON(8));
        FeatureCollection featureCollection = featureJSON.readFeatureCollection(geojson);
        OutputStream ostream = new ByteArrayOutputStream();
        GeoJSON.write(featureCollection, ostream);
        SimpleFeatureIterator it = (SimpleFeatureIterator) featureCollection.features();

        while (it.hasNext()) {
            SimpleFeature sf = it.next();
            Geometry geom = (Geometry) sf.getDefaultGeometry();
            geoms.add(geom);
        }

        it.close();
        return geoms;
    }


    public static List<Geometry> geojson2Geoms4490(String geojson) throws Exception {
        return geojson2Geoms4490(geojson,true);
    }

    /**
     *
     * @param geojson
     * @param revert 是否翻转坐标
     * @return
     * @throws Exception
     */
    public static List<Geometry> geojson2Geoms4490(String geojson,boolean revert) throws Exception {
        // EPSG:4490 is assumed as the source when the collection has no crs member or its name
        // holds no epsg text.
        String crs = "EPSG:4490";
        String rex = "epsg.*([1-9]*?)";
        Pattern pattern = Pattern.compile(rex);
        // 判断坐标系
        Map<String, Object> geojsonMap = (Map<String, Object>) JSONObject.parseObject(geojson, Map.class);
        if (geojsonMap.containsKey("crs") && geojsonMap.get("crs") != null) {
            Map<String, Object> crsMap = (Map<String, Object>) geojsonMap.get("crs");
            // When a crs member is present it must hold properties.name as a string, or the casts
            // and toLowerCase throw.
            String EPSG = ((String) (((Map<String, Object>) (crsMap.get("properties"))).get("name"))).toLowerCase();
            Matcher matcher = pattern.matcher(EPSG);
            if (matcher.find()) {
                // Because the .* is greedy and the group is lazy, the match runs from epsg to the
                // end of the name, and stripping non-digits leaves the code. For example,
                // urn:ogc:def:crs:EPSG::4527 lowercases to a match of epsg::4527 and gives
                // EPSG:4527.
                crs = "EPSG:" + matcher.group().replaceAll("[^0-9]", "");
            }
            // Before parsing, each Polygon feature in a collection that is not in 4490 has its
            // coordinates rebuilt: swapped when revert is set, otherwise put back unchanged. Other
            // geometry types are left alone.
            if (!crs.equals("EPSG:4490")){
                JSONObject obj = JSONObject.parseObject(geojson);
                if(obj.getString("features")!=null){
                    JSONArray feas = obj.getJSONArray("features");
                    for (int i=0;i<feas.size();i++){
                        JSONObject feaobj = feas.getJSONObject(i);
                        if(feaobj.getString("geometry")!=null){
                            JSONObject geoObj = feaobj.getJSONObject("geometry");
                            if(geoObj.containsKey("type")){
                                String type = geoObj.getString("type");
                                if(type.equals("Polygon")){
                                    JSONArray coordinates = geoObj.getJSONArray("coordinates");
                                    if(revert){
                                        JSONArray coordinatesf = reverCoordinates(coordinates);
                                        geoObj.put("coordinates",coordinatesf);
                                    }else {
                                        geoObj.put("coordinates",coordinates);
                                    }

                                }
                            }
                        }

                    }
                    geojson = obj.toJSONString();
                }

            }
        }



        // The parsed geometries therefore carry swapped axes when revert is true and the source is
        // not 4490.
        List<Geometry> geoms = geojson2Geoms(geojson);

        List<Geometry> newgeoms = new ArrayList<>();
        for(Geometry geom:geoms){
            // Geometries already in 4490 are returned as parsed, with no swap. Otherwise each one
            // is transformed leniently (the true argument) and written out at 15 digits. Polygons
            // then have their ordinates swapped when revert is set, and the result is re-read at 8
            // digits.
            if (!crs.equals("EPSG:4490")) {
                MathTransform transform = CRS.findMathTransform(CRS.decode(crs), CRS.decode("EPSG:4490"), true);
                geom = JTS.transform(geom, transform);
                String geojsonzh = getgeojson(geom);
                JSONObject obj = JSONObject.parseObject(geojsonzh);
                JSONArray coordinates = obj.getJSONArray("coordinates");
                if(revert && geom instanceof Polygon){
                    JSONArray coordinatesf = reverCoordinates(coordinates);
                    obj.put("coordinates",coordinatesf);
                }else {
                    obj.put("coordinates",coordinates);
                }
                geojsonzh = obj.toJSONString();
                geom = geojsonToGeom(geojsonzh);
            }
            newgeoms.add(geom);
        }

        return newgeoms;
    }

    /**
     * Expects Polygon-shaped coordinates, an array of rings of points, and builds new arrays with
     * each point's first two ordinates exchanged. For example, [[[106.5,29.5],[107.0,30.0]]]
     * becomes [[[29.5,106.5],[30.0,107.0]]]. A third ordinate is not copied, and the input is only
     * read.
     */
    public static JSONArray reverCoordinates(JSONArray coordinates){
        JSONArray coordinatesf = new JSONArray();
        for (int m=0;m<coordinates.size();m++){
            JSONArray coordinate = coordinates.getJSONArray(m);
            JSONArray coordinatef = new JSONArray();
            for (int n=0;n<coordinate.size();n++){
                JSONArray point = coordinate.getJSONArray(n);
                JSONArray pointf = new JSONArray();
                pointf.add(0,point.getBigDecimal(1));
                pointf.add(1,point.getBigDecimal(0));
                coordinatef.add(pointf);
            }
            coordinatesf.add(coordinatef);

        }
        return coordinatesf;
    }
    /**
     * Writes only the geometry object, with up to 15 decimal digits, which geojson2Geoms4490 then
     * re-reads at 8.
     */
    public static String getgeojson(Geometry geometry) throws IOException {
        String geojson = "";
        StringWriter writer = new StringWriter();
        GeometryJSON g = new GeometryJSON(15);
        g.write(geometry, writer);
        geojson = writer.toString();
        return geojson;
    }

    /**
     * Reads the CRS code the same way as geojson2Geoms4490, but swaps no axes and projects toward
     * EPSG:4496.
     */
    public static List<Geometry> geojson2Geom4496(String geojson) throws Exception {

        String crs = "EPSG:4490";
        String rex = "epsg.*([1-9]*?)";
        Pattern pattern = Pattern.compile(rex);
        // 判断坐标系
        Map<String, Object> geojsonMap = (Map<String, Object>) JSONObject.parseObject(geojson, Map.class);
        if (geojsonMap.containsKey("crs") && geojsonMap.get("crs") != null) {
            Map<String, Object> crsMap = (Map<String, Object>) geojsonMap.get("crs");
            String EPSG = ((String) (((Map<String, Object>) (crsMap.get("properties"))).get("name"))).toLowerCase();
            Matcher matcher = pattern.matcher(EPSG);
            if (matcher.find()) {
                crs = "EPSG:" + matcher.group().replaceAll("[^0-9]", "");
            }
        }



        List<Geometry> geoms = geojson2Geoms(geojson);

        List<Geometry> newgeoms = new ArrayList<>();
        for(Geometry geom:geoms){
            // A geometry counts as geographic unless the integer part of its centroid x lies
            // beyond plus or minus 180. For example, centroid x 106.55 formats as 106.55,
            // truncates to 106 and is transformed, while 35512345.6 gives 35512345 and the
            // geometry is returned untransformed.
            boolean geographicFlag = true;
            if(geom.getCentroid()!=null){
                double centerX = geom.getCentroid().getX();
                NumberFormat nf = NumberFormat.getInstance();
                // Grouping is turned off so that large values such as 35512345 format without
                // separators, which Integer.parseInt would reject.
                nf.setGroupingUsed(false);
                String xstr = nf.format(centerX);
                if(xstr.indexOf(".")>-1){
                    xstr = xstr.substring(0,xstr.indexOf("."));
                }
                int X = Integer.parseInt(xstr);
                if(X > 180 || X<-180){
                    geographicFlag = false;
                }
                }
            if(geographicFlag){
                // The transform is looked up again for each geometry that passes the check.
                MathTransform transform = CRS.findMathTransform(CRS.decode(crs), CRS.decode("EPSG:4496"), true);
                geom = JTS.transform(geom, transform);}
            newgeoms.add(geom);
        }
        return newgeoms;
    }

    /**
     * Assumes the input is in EPSG:4490 and returns it reprojected into EPSG:4496, without
     * checking the geometry's own coordinates.
     */
    public static Geometry getAreaGeometry(Geometry geom) throws FactoryException, TransformException {
        String crs = "EPSG:4490";
        MathTransform transform = CRS.findMathTransform(CRS.decode(crs), CRS.decode("EPSG:4496"), true);
        geom = JTS.transform(geom, transform);
        return geom;
    }


    /**
     * 描述：根据经度获取投影号
     *
     * @param lon
     *            经度
     * @param zoning
     *            分度带
     * @return
     */
    public static Integer getCrsByLon(Double lon, Integer zoning) {
        // 根据经度，按3度带宽得到投影带编号
        Integer zoningNum = (int) ((lon + 1.5) / 3.0);
        // 投影带编号（Epsg）
        Integer crsId;
        // Example: lon 117 gives (117 + 1.5) / 3 = 39.5, truncated to 39. Zoning 3 yields 4513 +
        // 39 - 25 = 4527, and any other zoning uses the 6-degree zone 117 / 6 + 1 = 20, yielding
        // 4491 + 20 - 13 = 4498.
        if (zoning.intValue() == 3) {
            crsId = 4513 + zoningNum.intValue() - 25;
        } else {
            // The 6-degree branch truncates lon / 6 toward zero before adding 1 and does not use
            // zoningNum. Both arguments are unboxed, so neither may be null.
            crsId = 4491 + ((int) (lon / 6.0) + 1) - 13;
        }
        return crsId;
    }

    /**
     * fromCrsWkt is the full WKT text of the source CRS, and toCrs is an authority code such as
     * EPSG:4490. The transform is lenient, as in the other reprojecting methods.
     */
    public static Geometry geoTransform(Geometry geom,String fromCrsWkt, String toCrs) throws FactoryException, TransformException {
        MathTransform transform = CRS.findMathTransform(CRS.parseWKT(fromCrsWkt), CRS.decode(toCrs), true);
        geom = JTS.transform(geom, transform);
        return geom;
    }

}
