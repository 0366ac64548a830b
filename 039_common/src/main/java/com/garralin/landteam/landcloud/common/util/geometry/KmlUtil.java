/*
 * Turns JTS geometries into KML text with GeoTools, either alone or with string attributes taken
 * from maps. Each write2WmlStream builds a WGS84 feature type named "kmlfile" and one feature per
 * geometry, then encodes the collection with the KML encoder into a byte buffer. Each write2WmlStr
 * turns that buffer into text without the "kml:" prefix. Each write2Wml appends that text to a
 * file.
 */
package com.garralin.landteam.landcloud.common.util.geometry;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.geotools.data.DataUtilities;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.kml.v22.KML;
import org.geotools.kml.v22.KMLConfiguration;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.geotools.xsd.Encoder;
import org.locationtech.jts.geom.Geometry;
import org.opengis.feature.simple.SimpleFeature;

public class KmlUtil {

    /**
     * Append mode keeps any existing content, so a second call adds another complete KML document
     * after the first. The text is written with getBytes(), which uses the platform default
     * charset.
     */
    public static void write2Wml(String wmlPath, List<Geometry> geometries) throws Exception {
        FileOutputStream fos = new FileOutputStream(wmlPath,true);
        try {
            String str = KmlUtil.write2WmlStr(geometries);
            fos.write(str.getBytes());
        } finally {
            fos.close();
        }
    }


    public static void write2Wml(String wmlPath, String geoKey, List<String> attrKeys, List<Map<String, Object>> geomList) throws Exception {
        // A null or empty list returns before the file is opened, so no file is created or
        // touched.
        if (geomList == null || geomList.size() == 0) {
            return;
        }
        FileOutputStream fos = null;
        try{
            fos = new FileOutputStream(wmlPath,true);
            String str = KmlUtil.write2WmlStr(geoKey,attrKeys,geomList);
            fos.write(str.getBytes());
            fos.close();
        }catch(Exception e){
            throw e;
        }finally {
            if(fos!=null){
                fos.close();
            }
        }
    }

    public static String write2WmlStr(List<Geometry> geometrys) throws Exception {
        ByteArrayOutputStream os = write2WmlStream(geometrys);
        // replaceAll strips every "kml:" in the text, turning prefixed tags such as kml:Placemark
        // into Placemark; the same text inside attribute values is removed too.
        return os.toString().replaceAll("kml:","");
    }


    public static String write2WmlStr(String geoKey,List<String> attrKeys,List<Map<String, Object>> geomList) throws Exception {
        ByteArrayOutputStream os = null;
        String out = "";
        try{
            os = write2WmlStream(geoKey,attrKeys,geomList);
            out = os.toString().replaceAll("kml:","");
            os.close();
        }catch (Exception e){
            throw e;
        }finally {
            if(os!=null){
                os.close();;
            }
        }
        return out;

    }



    /**
     * Sets only each feature's geometry attribute and encodes with indenting; no output encoding
     * is set, unlike the map variant below.
     */
    public static ByteArrayOutputStream write2WmlStream(List<Geometry> geometrys) throws Exception {
        SimpleFeatureTypeBuilder tb = new SimpleFeatureTypeBuilder();
        tb.setCRS(DefaultGeographicCRS.WGS84);
        tb.setName("kmlfile");

        String type = "";
        List<SimpleFeature> features = new ArrayList<>();
        SimpleFeatureBuilder sfb ;
        SimpleFeature feature;

        // The shared builder is passed to GeometryUtil.createType with each geometry's type name
        // and rebuilt on every pass, so each feature is built against the type current at that
        // step.
        for(Geometry geometry:geometrys){
            type = geometry.getGeometryType();
            tb =  GeometryUtil.createType(tb,type);
            sfb = new SimpleFeatureBuilder(tb.buildFeatureType());
            // add fills attributes in declaration order, so the geometry goes into the first
            // attribute of the built type.
            sfb.add(geometry);
            feature = sfb.buildFeature(null);
            features.add(feature);
        }
        SimpleFeatureCollection fc = DataUtilities.collection(features);
        Encoder encoder = new Encoder(new KMLConfiguration());
        encoder.setIndenting(true);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        encoder.encode(fc, KML.kml, os);
        return os;

    }



    /**
     * Feature attributes are the geometry plus one String attribute per name in attrKeys.
     */
    public static ByteArrayOutputStream write2WmlStream(String geoKey,List<String> attrKeys,List<Map<String, Object>> geomList) throws Exception {
        SimpleFeatureTypeBuilder tb = new SimpleFeatureTypeBuilder();
        tb.setCRS(DefaultGeographicCRS.WGS84);
        tb.setName("kmlfile");
        Object geoObj = null;
        Geometry geometry= null;
        String type = "";
        List<SimpleFeature> features = new ArrayList<>();
        SimpleFeatureBuilder sfb = null;
        SimpleFeature feature = null;

        for(Map<String, Object> geomMap:geomList){
            geoObj = geomMap.get(geoKey);
            // Maps whose geoKey value is missing, null or not a Geometry produce no feature and
            // are skipped without notice.
            if(geoObj instanceof Geometry){
                geometry = (Geometry)geoObj;
                type = geometry.getGeometryType();
                tb =  GeometryUtil.createType(tb,type);
                // Each name becomes a String attribute, which is why values of any type are stored
                // through toString below.
                for(String key:attrKeys){
                    tb.add(key,String.class);
                }

                sfb = new SimpleFeatureBuilder(tb.buildFeatureType());
                feature = sfb.buildFeature(null);
                // Set by name on the empty feature, so the type built above must contain an
                // attribute called "the_geom".
                feature.setAttribute("the_geom",geometry);
                // Copies the map keys listed in attrKeys, except geoKey. Null values are written
                // as empty strings, so a placemark still lists the field.
                for(String key:geomMap.keySet()){
                    if(!key.equals(geoKey) && attrKeys.contains(key)){
                        if(geomMap.get(key)!=null){
                            feature.setAttribute(key,geomMap.get(key).toString());
                        }else{
                            feature.setAttribute(key,"");
                        }
                    }
                }
                features.add(feature);
            }
        }
        SimpleFeatureCollection fc = DataUtilities.collection(features);

        Encoder encoder = new Encoder(new KMLConfiguration());
        // ISO-8859-1 is the encoder's output encoding here; write2WmlStr then decodes the bytes
        // with ByteArrayOutputStream.toString, which uses the platform default charset.
        Charset charset =  Charset.forName("iso-8859-1");
        encoder.setEncoding(charset);
        encoder.setIndenting(true);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        encoder.encode(fc, KML.kml, os);


        return os;


    }
}
