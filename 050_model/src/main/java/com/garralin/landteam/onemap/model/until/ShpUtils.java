/*
 * Reads polygon parcels from ESRI shapefiles and from plain-text coordinate files, and returns
 * them as loosely typed maps for callers. The shapefile readers walk records through GeoTools and
 * may reproject projected data to a geographic system. They put each geometry, as WKT or in one
 * method as a JSON object, into a "geos" map keyed by an id from SnowflakeIdWorker, with a
 * four-element "bounds" array of minX, minY, maxX and maxY. The text readers parse key=value
 * attribute lines and comma-separated point lines. Some of them turn Gauss plane values into
 * geodetic ones through GaussXY2BL; they then group points into rings and build JTS polygons or
 * multipolygons. A successful call puts "status" = "OK" in its result, and readFromTxt picks one
 * of two text layouts by the file's first non-blank line.
 */
package com.garralin.landteam.onemap.model.until;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.onemap.model.support.SnowflakeIdWorker;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.data.shapefile.files.ShpFiles;
import org.geotools.data.shapefile.shp.ShapefileReader;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.geometry.jts.JTS;
import org.geotools.geometry.jts.JTSFactoryFinder;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.WKTReader;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;

/**
 * 解析shp地理信息
 */
public class ShpUtils {
    /**
     * Shared logger; of the methods here, only readFromShp and convert write failures to it.
     */
    private static final GiLoger logger = GwLoger.getLoger(ShpUtils.class);
    //国家2000

    static String cgcsGeo ="GEOGCS[\"GCS_CGCS_2000\",DATUM[\"D_GCS_CGCS_2000\",SPHEROID[\"D_China_2000\",6378137.0,298.257222101]],PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]]";
    static String wgs84 ="GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433],AUTHORITY[\"EPSG\",4326]]";
    /**
     * Reads every record with a non-strict, non-memory-mapped ShapefileReader and turns each
     * geometry into a JSON object through GeoJsonUtil.parsePolygon2Geojson, stored under a fresh
     * id in "geos". The result entries are put only after the loop ends. On any exception an empty
     * map comes back, so callers must test "status" before reading "bounds" or "geos".
     */
    public static Map readShp(String shpPath){
        Map rtnMap = new HashMap();
        try {
            List<Geometry> lists = new ArrayList<>();
            Map geoJsonMap = new HashMap();
            // ShpFiles resolves the shapefile's companion files from this path, and the reader
            // then returns records in file order.
            ShpFiles sf = new ShpFiles(new File(shpPath));
            ShapefileReader r = new ShapefileReader(sf, false, false, new GeometryFactory());
            SnowflakeIdWorker worker = new SnowflakeIdWorker();
            // Holds minX, minY, maxX, maxY across all records; with no records it is returned as
            // four zeros.
            double[] bounds = new double[4];
            int i = 0;
            while (r.hasNext()) {
                i++;
                Geometry shape = (Geometry) r.nextRecord().shape();
                Envelope envelope = shape.getEnvelopeInternal();
                // The first record seeds the box, so the min/max steps below never compare against
                // the initial zeros.
                if(i==1){
                    bounds[0] = envelope.getMinX();
                    bounds[1] = envelope.getMinY();
                    bounds[2] = envelope.getMaxX();
                    bounds[3] = envelope.getMaxY();
                }
                // Each later envelope only widens the box; e.g. envelopes (0,0)-(2,2) then
                // (1,-1)-(3,1) give bounds [0,-1,3,2].
                bounds[0] = envelope.getMinX()<bounds[0]?envelope.getMinX():bounds[0];
                bounds[1] = envelope.getMinY()<bounds[1]?envelope.getMinY():bounds[1];
                bounds[2] = envelope.getMaxX()>bounds[2]?envelope.getMaxX():bounds[2];
                bounds[3] = envelope.getMaxY()>bounds[3]?envelope.getMaxY():bounds[3];
                JSONObject jsonObject = GeoJsonUtil.parsePolygon2Geojson(shape);
                // The numeric id from nextId() becomes a String so it can serve as the map key.
                geoJsonMap.put(worker.nextId()+"",jsonObject);
                lists.add(shape);
            }
            r.close();
            rtnMap.put("bounds",bounds);
            rtnMap.put("geos",geoJsonMap);
            rtnMap.put("status","OK");
        } catch (Exception e) {

        }
        return rtnMap;
    }

    /**
     * Walks the records and builds the bounding box exactly as readShp does, but stores each
     * geometry as WKT text and also sets "fileType" to "shp". Nothing is reprojected here, so the
     * coordinates stay in whatever system the shapefile uses. An exception again yields an empty
     * map.
     */
    public static Map readShp2WKT(String shpPath){
        Map rtnMap = new HashMap();
        try {
            List<Geometry> lists = new ArrayList<>();
            Map geoJsonMap = new HashMap();
            ShpFiles sf = new ShpFiles(new File(shpPath));
            ShapefileReader r = new ShapefileReader(sf, false, false, new GeometryFactory());
            SnowflakeIdWorker worker = new SnowflakeIdWorker();
            double[] bounds = new double[4];
            int i = 0;
            ShapefileReader.Record record = null;
            while (r.hasNext()) {
                i++;
                record= r.nextRecord();
                Geometry shape = (Geometry) record.shape();
                Envelope envelope = shape.getEnvelopeInternal();
                if(i==1){
                    bounds[0] = envelope.getMinX();
                    bounds[1] = envelope.getMinY();
                    bounds[2] = envelope.getMaxX();
                    bounds[3] = envelope.getMaxY();
                }
                bounds[0] = envelope.getMinX()<bounds[0]?envelope.getMinX():bounds[0];
                bounds[1] = envelope.getMinY()<bounds[1]?envelope.getMinY():bounds[1];
                bounds[2] = envelope.getMaxX()>bounds[2]?envelope.getMaxX():bounds[2];
                bounds[3] = envelope.getMaxY()>bounds[3]?envelope.getMaxY():bounds[3];
                // toText() gives WKT such as POLYGON ((0 0, 1 0, 1 1, 0 0)), keyed by a new id.
                geoJsonMap.put(worker.nextId()+"",shape.toText());
                lists.add(shape);

            }
            r.close();
            rtnMap.put("bounds",bounds);
            rtnMap.put("geos",geoJsonMap);
            rtnMap.put("fileType","shp");
            rtnMap.put("status","OK");
        } catch (Exception e) {

        }
        return rtnMap;
    }


    /**
     * Reads through a ShapefileDataStore instead of the raw reader, so attribute columns are
     * available along with the geometry. Bounds and per-feature WKT are gathered as in
     * readShp2WKT. The fields XM_GUID, XM_LX_MC, XM_MC, XZQMC and MJ from the first feature are
     * returned under "xmxx", with MJ stored under the key XM_MJ.
     */
    public static Map readShp2WKT2(String shpPath){
        Map rtnMap = new HashMap();
        List<Geometry> lists = new ArrayList<>();

        try {
            Map geoJsonMap = new HashMap();
            Map<String,String> mapFeatures = new HashMap<>();

            //创建
            ShapefileDataStoreFactory dataStoreFactory = new ShapefileDataStoreFactory();
            ShapefileDataStore shpDataStore = (ShapefileDataStore)dataStoreFactory.createDataStore(new File(shpPath).toURI().toURL());
            // The store's charset name is kept so that the text attributes can be turned back into
            // bytes below.
            String chasetStr = shpDataStore.getCharset().toString();

            //获取要素源
            SimpleFeatureSource featureSource = shpDataStore.getFeatureSource();
            // Features come from the store's default feature source, and the geometry of each is
            // read through getDefaultGeometry.
            SimpleFeatureIterator itertor = featureSource.getFeatures().features();
            SnowflakeIdWorker worker = new SnowflakeIdWorker();
            double[] bounds = new double[4];
            int i = 0;
            SimpleFeature feature = null;
            while (itertor.hasNext()) {
                i++;
                feature = itertor.next();
                Geometry shape = (Geometry) feature.getDefaultGeometry();
                Envelope envelope = shape.getEnvelopeInternal();
                if(i==1){
                    bounds[0] = envelope.getMinX();
                    bounds[1] = envelope.getMinY();
                    bounds[2] = envelope.getMaxX();
                    bounds[3] = envelope.getMaxY();
                }
                bounds[0] = envelope.getMinX()<bounds[0]?envelope.getMinX():bounds[0];
                bounds[1] = envelope.getMinY()<bounds[1]?envelope.getMinY():bounds[1];
                bounds[2] = envelope.getMaxX()>bounds[2]?envelope.getMaxX():bounds[2];
                bounds[3] = envelope.getMaxY()>bounds[3]?envelope.getMaxY():bounds[3];
                // A missing attribute becomes an empty string instead of null, so the isNotBlank
                // checks and the map values below never see null.
                String xmGuid = feature.getAttribute("XM_GUID")==null?"":feature.getAttribute("XM_GUID").toString();
                String xmLxmc = feature.getAttribute("XM_LX_MC")==null?"":feature.getAttribute("XM_LX_MC").toString();
                String xmmc = feature.getAttribute("XM_MC")==null?"":feature.getAttribute("XM_MC").toString();
                String xzqmc = feature.getAttribute("XZQMC")==null?"":feature.getAttribute("XZQMC").toString();
                String mj = feature.getAttribute("MJ")==null?"":feature.getAttribute("MJ").toString();

                // Each non-blank text value is encoded to bytes with the store's charset, and
                // those bytes are decoded as UTF-8. Blank values skip this step, and XM_GUID and
                // MJ are left as read.
                if(StringUtils.isNotBlank(xmLxmc)) xmLxmc =new String(xmLxmc.getBytes(chasetStr),"UTF-8");
                if(StringUtils.isNotBlank(xmmc)) xmmc = new String(xmmc.getBytes(chasetStr),"UTF-8");
                if(StringUtils.isNotBlank(xzqmc)) xzqmc = new String(xzqmc.getBytes(chasetStr),"UTF-8");
                // Only the first feature's values are stored; later features still pass through
                // the re-encoding, but their attributes are not kept.
                if(i==1){
                    mapFeatures.put("XM_GUID",xmGuid);
                    mapFeatures.put("XM_LX_MC",xmLxmc);
                    mapFeatures.put("XM_MC",xmmc);
                    mapFeatures.put("XZQMC",xzqmc);
                    mapFeatures.put("XM_MJ",mj);
                }

                geoJsonMap.put(worker.nextId()+"",shape.toText());

            }

            itertor.close();
            shpDataStore.dispose();


            rtnMap.put("bounds",bounds);
            rtnMap.put("geos",geoJsonMap);
            rtnMap.put("xmxx",mapFeatures);
            rtnMap.put("fileType","shp");
            rtnMap.put("status","OK");
        } catch (Exception e) {

        }
        return rtnMap;
    }


    /**
     * 读取txt文件
     * @param file
     * @return
     * @throws Exception
     */

    public static Map readTxt(File file) throws Exception {
        // Parses a parcel text file in one pass. key=value lines fill the project object, lines
        // ending in '@' open a new parcel, and the other comma lines add points whose Gauss plane
        // values are converted by GaussXY2BL. The project object is returned under "geoJsonMap",
        // with each ring held as a list of double pairs; no geometry objects are built. The file
        // is decoded in the charset that EncodingDetect reports for its path.
        Map rtnMap = new HashMap();

//        BuffredReader是包装类,先定义一个与文件相关的reader，如FileReader，再包装成BuffredReader：
        FileInputStream fileInputStream = new FileInputStream(file);
        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, EncodingDetect.detect(file.getPath()));
        BufferedReader reader = new BufferedReader(inputStreamReader);
        //解析第一部分属性数据
        JSONObject xmxx = new JSONObject();
        JSONArray dkList = new JSONArray();
        // The parcel list goes into the project object up front, so parcels added later appear in
        // the result without a second put.
        xmxx.put("geometries",dkList);
        JSONObject curDk = null;
        JSONArray curRing = null;
        String curRingIndex = null;
        String text = null;
        //直到读完为止
        try {
            while((text = reader.readLine())!=null){
                //去掉坐标前后可能存在的空格
                text = text.trim();
                if ("".equals(text)){
                    continue;
                }
                // indexOf > 0 needs at least one character before '=', so a line that starts with
                // '=' is handled as a point line. For example, "几度分带=3" stores key 几度分带 with value
                // "3".
                if (text.indexOf("=")>0){//项目数据的属性部分
                    String[] pArry =text.split("=");
                    if (pArry.length==0) continue;
                    String key = pArry[0];
                    String value = null;
                    // A key with nothing after '=', such as "带号=", splits into one piece and is
                    // stored with a null value.
                    if (pArry.length==2) value = pArry[1];
                    xmxx.put(key,value==null?null:value.trim());
                }else {//项目数据中空间部分
                    String[] pointArry =text.split(",");
                    // Lines with fewer than four comma fields carry no usable point or header and
                    // are skipped.
                    if (pointArry.length<4) continue;
                    boolean bLandStart =text.endsWith("@");//判断是否一个新地块的开始
                    if (bLandStart){//一个新的地块开始
                        // Resetting the ring number makes the first point of the new parcel open a
                        // ring, even when its ring number equals the last ring of the previous
                        // parcel.
                        curRingIndex = "-1";
                        curDk = new JSONObject();
                        // Field 0 of a header line is not kept; fields 1 to 6 are copied as text.
                        curDk.put("地块面积",pointArry[1]);
                        curDk.put("地块编号",pointArry[2]);
                        curDk.put("地块名称",pointArry[3]);
                        curDk.put("图形特征",pointArry[4]);
                        curDk.put("图幅号",pointArry[5]);
                        curDk.put("土地用途",pointArry[6]);
                        curDk.put("rings",new JSONArray());
                        dkList.add(curDk);
                    }else {//地块中的环点数据，点编号，坐标X（N），坐标Y（E）
                        // The 坐标系 and 几度分带 attributes are looked up for every point, so their
                        // lines must come before the first point line; if either key is missing,
                        // toString or the Integer parse throws and the whole call fails.
                        String ringIndex = pointArry[1];
                        //根据坐标系计算经纬度
                        String zbx =xmxx.get("坐标系").toString();
                        // The datum is chosen by substring: Beijing54 by default, Xian80 when the
                        // value contains "80", and CGCS2000 when it contains "2000". The "2000"
                        // test runs last, so it wins when both substrings appear.
                        int num = GaussXY2BL.Beijing54;
                        if (zbx.contains("80")) num =GaussXY2BL.Xian80;
                        if (zbx.contains("2000")) num =GaussXY2BL.CGCS2000;
                        int mZoneWide = new Integer(xmxx.get("几度分带").toString());
                        // GaussToBL gets the east value (field 3) first and the north value (field
                        // 2) second, followed by the datum and the zone width.
                        double[] cordinate = GaussXY2BL.GaussToBL(new Double(pointArry[3]),new Double(pointArry[2]),num,mZoneWide);
                        // Consecutive points with the same ring number form one ring; e.g. ring
                        // numbers 1,1,1,1,2,2,2,2 give two rings of four points each. A number
                        // that comes back after a different one starts a further ring; it does not
                        // extend the earlier one.
                        if (!ringIndex.equals(curRingIndex)){
                            curRing = new JSONArray();
                            JSONArray rings = curDk.getJSONArray("rings");
                            rings.add(curRing);
                            curRingIndex = ringIndex;
                        }
                        curRing.add(cordinate);
                    }
                }
            }
        } finally {
            // Closing the BufferedReader in finally also closes the wrapped InputStreamReader and
            // FileInputStream, even when a parse step throws.
            reader.close();
        }
        rtnMap.put("geoJsonMap",xmxx);
        rtnMap.put("status","OK");
        return rtnMap;
    }


    /**
     * 读取txt文件(转换为wkt)
     * @param file
     * @return
     * @throws Exception
     */

    public static Map readTxt2WKT(File file) throws Exception {
        // Parses the same layout as readTxt, but keeps coordinates unchanged when 坐标系 contains
        // 地理坐标系. It then gives each parcel a "wkt" string built from its rings, and the result
        // also carries "fileType" = "txt".
        Map rtnMap = new HashMap();

//        BuffredReader是包装类,先定义一个与文件相关的reader，如FileReader，再包装成BuffredReader：
        FileInputStream fileInputStream = new FileInputStream(file);
        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, EncodingDetect.detect(file.getPath()));
        BufferedReader reader = new BufferedReader(inputStreamReader);
        //解析第一部分属性数据
        JSONObject xmxx = new JSONObject();
        JSONArray dkList = new JSONArray();
        xmxx.put("geometries",dkList);
        JSONObject curDk = null;
        JSONArray curRing = null;
        String curRingIndex = null;
        String text = null;
        //直到读完为止
        try {
            while((text = reader.readLine())!=null){
                //去掉坐标前后可能存在的空格
                text = text.trim();
                if ("".equals(text)){
                    continue;
                }
                if (text.indexOf("=")>0){//项目数据的属性部分
                    String[] pArry =text.split("=");
                    if (pArry.length==0) continue;
                    String key = pArry[0];
                    String value = null;
                    if (pArry.length==2) value = pArry[1];
                    xmxx.put(key,value==null?null:value.trim());
                }else {//项目数据中空间部分
                    String[] pointArry =text.split(",");
                    if (pointArry.length<4) continue;
                    boolean bLandStart =text.endsWith("@");//判断是否一个新地块的开始
                    if (bLandStart){//一个新的地块开始
                        curRingIndex = "-1";
                        curDk = new JSONObject();
                        curDk.put("地块面积",pointArry[1]);
                        curDk.put("地块编号",pointArry[2]);
                        curDk.put("地块名称",pointArry[3]);
                        curDk.put("图形特征",pointArry[4]);
                        curDk.put("图幅号",pointArry[5]);
                        curDk.put("土地用途",pointArry[6]);
                        curDk.put("rings",new JSONArray());
                        dkList.add(curDk);
                    }else {//地块中的环点数据，点编号，坐标X（N），坐标Y（E）
                        String ringIndex = pointArry[1];
                        //根据坐标系计算经纬度
                        String zbx =xmxx.get("坐标系").toString();
                        // The raw pair (field 2, field 3) is the default and stays as-is for a
                        // geographic system. Only other systems go through GaussToBL, and only
                        // they need 几度分带.
                        double[] cordinate = new double[] { new Double(pointArry[2]), new Double(pointArry[3]) };
                        if (!zbx.contains("地理坐标系")) {
                            int num = GaussXY2BL.Beijing54;
                            if (zbx.contains("80")) num = GaussXY2BL.Xian80;
                            if (zbx.contains("2000")) num = GaussXY2BL.CGCS2000;
                            int mZoneWide = new Integer(xmxx.get("几度分带").toString());
                            cordinate = GaussXY2BL.GaussToBL(new Double(pointArry[3]), new Double(pointArry[2]), num, mZoneWide);
                        }
                        if (!ringIndex.equals(curRingIndex)){
                            curRing = new JSONArray();
                            JSONArray rings = curDk.getJSONArray("rings");
                            rings.add(curRing);
                            curRingIndex = ringIndex;
                        }
                        curRing.add(cordinate);
                    }
                }
            }
        } finally {
            reader.close();
        }

        // Second pass over the parsed parcels. Each ring becomes its own Polygon with no holes:
        // one ring yields a plain Polygon, while three rings yield a MultiPolygon of three
        // polygons.
        JSONObject curJSONOject = null;
        GeometryFactory geometryFactory = JTSFactoryFinder.getGeometryFactory(null);
        for (int i=0;i<dkList.size();i++) {
            curJSONOject = (JSONObject)dkList.get(i);
            JSONArray rings = (JSONArray)curJSONOject.get("rings");

            Polygon[] polygons = new Polygon[rings.size()];
            for (int j=0;j<rings.size();j++){
                JSONArray ring=(JSONArray)rings.get(j);
                Coordinate[] coords = new Coordinate[ring.size()];
                for (int k=0;k<ring.size();k++){
                    double[] cordinate=(double[])ring.get(k);
                    Coordinate coord = new Coordinate(cordinate[0],cordinate[1]);
                    coords[k]=coord;
                }
                // JTS createPolygon needs a closed ring, with the first point equal to the last
                // and at least four points, or it throws IllegalArgumentException. That exception
                // leaves this method and no result map is returned.
                Polygon polygon = geometryFactory.createPolygon(coords);
                polygons[j] = polygon;
            }
            Geometry geo = null;
            if(polygons.length==1){
                geo=polygons[0];
            }else{
                geo=geometryFactory.createMultiPolygon(polygons);
            }
            String wkt =  geo.toText();
            curJSONOject.put("wkt", wkt);
        }

        rtnMap.put("geoJsonMap",xmxx);
        rtnMap.put("fileType","txt");
        rtnMap.put("status","OK");
        return rtnMap;
    }


    /**
     * Decodes the file in the charset that EncodingDetect reports, then finds the first non-blank
     * line to choose a layout. "[属性描述]" selects readFromTxtPrj, and anything else selects
     * readFromTxtGeo. Both get the same BufferedReader after reset, so they read from the marked
     * position, and their map is returned as is.
     */
    public static Map readFromTxt(File file) throws Exception{

        FileInputStream fileInputStream = new FileInputStream(file);
        String encode = EncodingDetect.detect(file.getPath());
        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream,encode);
        BufferedReader reader = new BufferedReader(inputStreamReader);

        String text = null;
        //先判断项目信息格式

        //先获取到第一行
        reader.mark(1);
        // If the file is empty or all blank, text ends as null; the equals test below is then
        // false and readFromTxtGeo is used.
        while((text = reader.readLine()) != null){
            text = text.trim();
            if (StringUtils.isNotBlank(text)){
                break;
            }
        }
        reader.reset();
        Map map = null;
        //若第一行为 [属性描述]，则为项目信息
        if ("[属性描述]".equals(text)){
            map = readFromTxtPrj(reader);
        }else{
            //若第一行为地理坐标
            map = readFromTxtGeo(reader);
        }
        // The reader and the streams under it are closed only after the chosen parser has consumed
        // them; an exception from the parser skips these lines.
        reader.close();
        inputStreamReader.close();
        fileInputStream.close();
        return map;
    }


    //读取地理坐标
    private static Map readFromTxtGeo(BufferedReader reader) throws Exception{
        // Reads a bare point list with no attribute section. Every line with at least four comma
        // fields is a point: field 1 is the ring number, and fields 2 and 3 are longitude and
        // latitude, in decimal or degree-minute-second form. All rings go into one parcel, so the
        // file yields one Polygon or MultiPolygon, returned as WKT in "geos" together with its
        // bounds.
        SnowflakeIdWorker worker = new SnowflakeIdWorker();
        Map rtnMap = new HashMap();
        JSONArray dkList = new JSONArray();
        JSONObject curDk = null;
        JSONArray curRing = null;
        String curRingIndex = null;
        String text = null;

        curDk = new JSONObject();
        curDk.put("rings",new JSONArray());
        dkList.add(curDk);

        while((text = reader.readLine())!=null){
            //去掉坐标前后可能存在的空格
            text = text.trim();
            String[] pointArry =text.split(",");
            // Lines such as a "[...]" title or key=value text have fewer than four comma fields
            // and are skipped.
            if (pointArry.length<4) continue;
            String ringIndex = pointArry[1];
            String lonStr = pointArry[2];
            String latStr = pointArry[3];
            Double lon = 0.0;
            Double lat = 0.0;
            // Only the longitude is checked for '°'; when it has one, both values go through
            // trans, and otherwise both are parsed as plain decimals.
            if (StringUtils.isNotEmpty(lonStr)&&lonStr.contains("°")){
                lon = trans(lonStr);
                lat = trans(latStr);
            }else {
                lon = Double.parseDouble(lonStr);
                lat = Double.parseDouble(latStr);
            }
            double[] cordinate={lon,lat};
            // Rings split where the ring number changes, as in readTxt; because curRingIndex
            // starts null, the first point always opens a ring.
            if (!ringIndex.equals(curRingIndex)){
                curRing = new JSONArray();
                JSONArray rings = curDk.getJSONArray("rings");
                rings.add(curRing);
                curRingIndex = ringIndex;
            }
            curRing.add(cordinate);

        }

        Map geoJsonMap = new HashMap();
        JSONObject curJSONOject = null;
        GeometryFactory geometryFactory = JTSFactoryFinder.getGeometryFactory(null);
        double[] bounds = new double[4];
        for (int i=0;i<dkList.size();i++) {
            curJSONOject = (JSONObject)dkList.get(i);
            JSONArray rings = (JSONArray)curJSONOject.get("rings");

            // Each ring becomes its own Polygon, and createPolygon throws unless the ring is
            // closed and has at least four points.
            Polygon[] polygons = new Polygon[rings.size()];
            for (int j=0;j<rings.size();j++){
                JSONArray ring=(JSONArray)rings.get(j);
                Coordinate[] coords = new Coordinate[ring.size()];
                for (int k=0;k<ring.size();k++){
                    double[] cordinate=(double[])ring.get(k);
                    Coordinate coord = new Coordinate(cordinate[0],cordinate[1]);
                    coords[k]=coord;
                }
                Polygon polygon = geometryFactory.createPolygon(coords);
                polygons[j] = polygon;
            }
            Geometry geo = null;
            if(polygons.length==1){
                geo=polygons[0];
            }else{
                geo=geometryFactory.createMultiPolygon(polygons);
            }
            String wkt =  geo.toText();

            WKTReader wktReader = new WKTReader();
            // The envelope is taken from the geometry rebuilt from its WKT text.
            Geometry souGeo = wktReader.read(wkt);
            Envelope envelope = souGeo.getEnvelopeInternal();
            // dkList holds exactly one parcel here, so i == 0 seeds the bounds and the min/max
            // steps leave them unchanged.
            if(i==0){
                bounds[0] = envelope.getMinX();
                bounds[1] = envelope.getMinY();
                bounds[2] = envelope.getMaxX();
                bounds[3] = envelope.getMaxY();
            }
            bounds[0] = envelope.getMinX()<bounds[0]?envelope.getMinX():bounds[0];
            bounds[1] = envelope.getMinY()<bounds[1]?envelope.getMinY():bounds[1];
            bounds[2] = envelope.getMaxX()>bounds[2]?envelope.getMaxX():bounds[2];
            bounds[3] = envelope.getMaxY()>bounds[3]?envelope.getMaxY():bounds[3];

            geoJsonMap.put(worker.nextId()+"",wkt);
        }

        rtnMap.put("bounds",bounds);
        rtnMap.put("geos",geoJsonMap);
        rtnMap.put("fileType","txt");
        rtnMap.put("status","OK");
        return rtnMap;

    }

    //读取项目信息
    private static Map readFromTxtPrj(BufferedReader reader) throws Exception{
        // Reads the project layout. Attribute lines set the zone width and the coordinate system,
        // each line ending in '@' is a parcel header, and comma lines after a header are points.
        // Points from every parcel collect into one parcel object, so the result is a single
        // Polygon or MultiPolygon returned as WKT in "geos" with its bounds.
        SnowflakeIdWorker worker = new SnowflakeIdWorker();
        Map rtnMap = new HashMap();
        //解析第一部分属性数据
        JSONArray dkList = new JSONArray();
        JSONObject curDk = null;
        JSONArray curRing = null;
        String curRingIndex = null;
        String text = null;
        curDk = new JSONObject();
        curDk.put("rings",new JSONArray());
        dkList.add(curDk);
        int pointMark = -1;   //开始读取坐标的标识   -1表示 未找到标识前的 坐标（这里不需要读）
        //直到读完为止
        int zone = 0;  //几度分带
        int zoneNum = 0;
        String zbx = "";
        while((text = reader.readLine())!=null){
            text = text.trim();   //去掉两边空格
            // Attribute lines are matched by prefix with no space before '='; 几度分带 and 带号 must be
            // integers, or Integer.valueOf throws.
            if(text.startsWith("几度分带=")){
                String zoneStr =  StringUtils.replace(text,"几度分带=","").trim();
                zone = Integer.valueOf(zoneStr);
            }else if(text.startsWith("带号=")){
                String zoneStr =  StringUtils.replace(text,"带号=","").trim();
                zoneNum = Integer.valueOf(zoneStr);
            }else if(text.startsWith("坐标系=")){
                zbx =  StringUtils.replace(text,"坐标系=","").trim();
            }else if(text.endsWith("@")){
                pointMark = 0;
                curRingIndex = null;
            }
            // pointMark goes from -1 to 0 on a header line and from 0 to 1 at the end of that same
            // pass. The header itself is therefore never parsed as a point, but every later line
            // is tried, and lines before the first header are ignored.
            if(pointMark>=1){

                String[] pointArry =text.split(",");
                // Lines after a header with fewer than four comma fields, such as further
                // key=value lines, are skipped here after the attribute checks above.
                if (pointArry.length<4) continue;
                String ringIndex = pointArry[1];
                double[] cordinate = new double[] { new Double(pointArry[2]), new Double(pointArry[3]) };
                // As in readTxt2WKT, a system containing 地理坐标系 keeps the raw pair. Other systems
                // choose Beijing54, Xian80 or CGCS2000 by substring, with "2000" tested last.
                if (!zbx.contains("地理坐标系")) {
                    int num = GaussXY2BL.Beijing54;
                    if (zbx.contains("80")) num = GaussXY2BL.Xian80;
                    if (zbx.contains("2000")) num = GaussXY2BL.CGCS2000;
                    // The zone width is whatever 几度分带 held when this point was read; it stays 0 if
                    // that line comes after the points.
                    cordinate = GaussXY2BL.GaussToBL(new Double(pointArry[3]), new Double(pointArry[2]), num, zone);
                }
                if (!ringIndex.equals(curRingIndex)){
                    curRing = new JSONArray();
                    JSONArray rings = curDk.getJSONArray("rings");
                    rings.add(curRing);
                    curRingIndex = ringIndex;
                }
                curRing.add(cordinate);
            }

            if(pointMark==0){
                pointMark++;
            }
        }

        Map geoJsonMap = new HashMap();
        JSONObject curJSONOject = null;
        GeometryFactory geometryFactory = JTSFactoryFinder.getGeometryFactory(null);
        double[] bounds = new double[4];
        for (int i=0;i<dkList.size();i++) {
            curJSONOject = (JSONObject)dkList.get(i);
            JSONArray rings = (JSONArray)curJSONOject.get("rings");

            Polygon[] polygons = new Polygon[rings.size()];
            for (int j=0;j<rings.size();j++){
                JSONArray ring=(JSONArray)rings.get(j);
                Coordinate[] coords = new Coordinate[ring.size()];
                for (int k=0;k<ring.size();k++){
                    double[] cordinate=(double[])ring.get(k);
                    Coordinate coord = new Coordinate(cordinate[0],cordinate[1]);
                    coords[k]=coord;
                }
                // The same one-ring-one-polygon rule as the other text readers applies, including
                // JTS's closed-ring requirement.
                Polygon polygon = geometryFactory.createPolygon(coords);
                polygons[j] = polygon;
            }
            Geometry geo = null;
            if(polygons.length==1){
                geo=polygons[0];
            }else{
                geo=geometryFactory.createMultiPolygon(polygons);
            }
            String wkt =  geo.toText();

            // The single parcel's envelope becomes the bounds directly.
            Envelope envelope = geo.getEnvelopeInternal();
            if(i==0){
                bounds[0] = envelope.getMinX();
                bounds[1] = envelope.getMinY();
                bounds[2] = envelope.getMaxX();
                bounds[3] = envelope.getMaxY();
            }
            bounds[0] = envelope.getMinX()<bounds[0]?envelope.getMinX():bounds[0];
            bounds[1] = envelope.getMinY()<bounds[1]?envelope.getMinY():bounds[1];
            bounds[2] = envelope.getMaxX()>bounds[2]?envelope.getMaxX():bounds[2];
            bounds[3] = envelope.getMaxY()>bounds[3]?envelope.getMaxY():bounds[3];

            geoJsonMap.put(worker.nextId()+"",wkt);
        }

        rtnMap.put("bounds",bounds);
        rtnMap.put("geos",geoJsonMap);
        rtnMap.put("fileType","txt");
        rtnMap.put("status","OK");
        return rtnMap;
    }

    /**
     * 读取shp文件
     *
     * @param shpPath
     * @return
     * @throws Exception
     */
    public static Map readFromShp(String shpPath) throws Exception {

        // Reads a shapefile as WKT. When its .prj file holds a projected system, each geometry is
        // reprojected to the geographic system in cgcsGeo before the bounds are measured. If that
        // file is missing, blank or starts with anything other than PROJCS, coordinates are kept
        // as read. A failing read or transform is logged, and the map comes back with no entries.
        boolean needChange = false;
        String cgcsPrj = "";
        // The .prj path is made by replacing ".shp" in the given path; e.g. data/a.shp gives
        // data/a.prj.
        String shpPrj = shpPath.replace(".shp", ".prj");
        File file = new File(shpPrj);
        if (file.exists()) {
            cgcsPrj = readSpatialRef(file);
            // The PROJCS prefix test ignores case, so projcs[...] also counts as a projected
            // system.
            if(StringUtils.isNotBlank(cgcsPrj) && cgcsPrj.toUpperCase().startsWith("PROJCS")){
                needChange = true;
            }
        }
        Map rtnMap = new HashMap();
        try {
            List<Geometry> lists = new ArrayList<>();
            Map geoJsonMap = new HashMap();
            ShpFiles sf = new ShpFiles(new File(shpPath));
            ShapefileReader r = new ShapefileReader(sf, false, false, new GeometryFactory());
            SnowflakeIdWorker worker = new SnowflakeIdWorker();
            double[] bounds = new double[4];
            int i = 0;
            ShapefileReader.Record record = null;
            CoordinateReferenceSystem systemPrj = null;
            CoordinateReferenceSystem systemGeo = null;

            // 转换的坐标系
            if(needChange){
                // Both coordinate systems are parsed once before the loop and reused for every
                // record; a parse failure is caught below like any read error.
                systemPrj = CRS.parseWKT(cgcsPrj);
                systemGeo = CRS.parseWKT(cgcsGeo);
            }

            while (r.hasNext()) {
                i++;
                record= r.nextRecord();
                Geometry shape = (Geometry) record.shape();
                if(needChange){
                    // convert returns null when the transform fails. The envelope call on the next
                    // line then throws, and the outer catch logs it before any result entry is
                    // put.
                    shape = convert(shape, systemPrj, systemGeo);
                }
                Envelope envelope = shape.getEnvelopeInternal();
                if (i == 1) {
                    bounds[0] = envelope.getMinX();
                    bounds[1] = envelope.getMinY();
                    bounds[2] = envelope.getMaxX();
                    bounds[3] = envelope.getMaxY();
                }
                bounds[0] = envelope.getMinX() < bounds[0] ? envelope.getMinX() : bounds[0];
                bounds[1] = envelope.getMinY() < bounds[1] ? envelope.getMinY() : bounds[1];
                bounds[2] = envelope.getMaxX() > bounds[2] ? envelope.getMaxX() : bounds[2];
                bounds[3] = envelope.getMaxY() > bounds[3] ? envelope.getMaxY() : bounds[3];

                geoJsonMap.put(worker.nextId() + "", shape.toText());
                lists.add(shape);
            }
            r.close();
            rtnMap.put("bounds", bounds);
            rtnMap.put("geos", geoJsonMap);
            rtnMap.put("fileType", "shp");
            rtnMap.put("status", "OK");
        } catch (Exception e) {
            // Logging replaces rethrowing, so a caller sees only a map without "status".
            logger.error(e);
        }

        return rtnMap;
    }

    /**
     * Deletes each given file that exists and skips those that do not; the boolean from
     * File.delete is not checked.
     */
    public static void deleteFile(File... files) {
        for (File file : files) {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Turns a degree-minute-second string into decimal degrees as d + m/60 + s/3600. Minutes may
     * be marked with ′ or an apostrophe, seconds with ″ or two apostrophes, and a part that is
     * absent counts as zero. Example: 120°30′36″ gives 120 + 30/60 + 36/3600 = 120.51, and
     * 120°30'36'' reaches the same value through the apostrophe branches.
     */
    private static Double trans(String jwd){
        double d = 0;//度
        double m = 0;//分
        double s = 0;//秒
        d = Double.parseDouble(jwd.split("°")[0]);
        if (jwd.contains("′")){
            m = Double.parseDouble(jwd.split("°")[1].split("′")[0]);
        }else if (jwd.contains("'")){
            m = Double.parseDouble(jwd.split("°")[1].split("'")[0]);
        }
        if(jwd.contains("″")){
            // Seconds are cut from after the minute mark when one exists, and otherwise from after
            // the degree sign; e.g. 31°15″ gives 31 + 15/3600.
            s = jwd.contains("′")?Double.parseDouble(jwd.split("′")[1].split("″")[0]):Double.parseDouble(jwd.split("°")[1].split("″")[0]);
        }else if(jwd.contains("''")){
            s = jwd.contains("'")?Double.parseDouble(jwd.split("'")[1].split("''")[0]):Double.parseDouble(jwd.split("°")[1].split("''")[0]);
        }
        return d+m/60+s/60/60;
    }

    /**
     * Finds a transform from the source system to the target with lenient datum handling (the true
     * argument) and applies it to the whole geometry. Any failure is logged, and null is returned.
     */
    private static Geometry convert(Geometry geom, CoordinateReferenceSystem cgcsPrj, CoordinateReferenceSystem cgcsGeo) {
        try {
            MathTransform transform = null;
            transform = CRS.findMathTransform(cgcsPrj, cgcsGeo, true);
            return JTS.transform(geom, transform);
        } catch (Exception ex) {
            logger.error(ex);
        }
        return null;
    }

    /**
     * Joins every non-blank line of the .prj file, trimmed, into one WKT string with no separator.
     * The file is decoded with the charset that EncodingDetect reports, and an empty or all-blank
     * file gives an empty string, which readFromShp treats as no reprojection.
     */
    private static String readSpatialRef(File file) throws Exception {
        FileInputStream fileInputStream = new FileInputStream(file);
        String encode = EncodingDetect.detect(file.getPath());
        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, encode);
        BufferedReader reader = new BufferedReader(inputStreamReader);
        String wkt = "";
        String text = null;
        try {
            while((text = reader.readLine()) != null){
                text = text.trim();
                if (StringUtils.isNotBlank(text)){
                   wkt += text;
                }
            }
        } finally {
            reader.close();
        }
        return wkt;
    }


}
