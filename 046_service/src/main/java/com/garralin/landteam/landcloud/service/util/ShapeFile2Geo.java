/*
 * Turns uploaded boundary files into JTS geometries and keeps a running area total.
 * parsingShapeFile walks each part of a multipart request and hands .zip parts to shapeFile and
 * .txt parts to Txt2Geo, keying each result by the part name. shapeFile unzips under uploadDir,
 * reads the first .shp for its CRS and geometries, and flattens them into one MultiPolygon.
 * Polygons are either kept as read or reprojected to EPSG:4490 via getPolygon. The instance
 * carries state between calls (area, crsSourceCode, crsSourceWkt), so one object should handle one
 * upload at a time.
 */
package com.garralin.landteam.landcloud.service.util;

import com.garralin.landteam.landcloud.service.formatConversion.utils.ShapeOprate;
import com.garralin.landteam.landcloud.service.formatConversion.utils.StrUtil;
import com.garralin.landteam.landcloud.service.formatConversion.utils.ZipUtil1s;
import com.garralin.landteam.landcloud.service.thirddata.utils.GeoUtils;
import com.garralin.landteam.patrolclue.model.until.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.geotools.data.FeatureSource;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.geometry.jts.JTS;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.geometry.MismatchedDimensionException;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.cs.CoordinateSystem;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

public class ShapeFile2Geo {
    
    /**
     * Root folder for temp copies (uploadDir/tmp) and for unzipped archives, which shapeFile
     * expects at uploadDir/<zip base name>.
     */
    String uploadDir;
    /**
     * Only a starting value: shapeFile overwrites it with "EPSG:" plus the id parsed from the
     * shapefile's coordinate system on every geometry it reads.
     */
    private String crsSourceCode = "EPSG:4524";
    /**
     * WKT of the last shapefile CRS read; getPolygon passes it as the source CRS when
     * reprojecting, so shapeFile must set it before any polygon is transformed.
     */
    private String crsSourceWkt = "";

    public String getCrsSourceCode() {
        return crsSourceCode;
    }
    public void setCrsSourceCode(String crsSourceCode) {
        this.crsSourceCode = crsSourceCode;
    }
    public BigDecimal getArea() {
        return area;
    }
    /**
     * Total accumulates across zip parts and calls and is only reset on an exception in
     * parsingShapeFile; a .txt part replaces it instead of adding.
     */
    BigDecimal area = new BigDecimal(0);

    public ShapeFile2Geo(String uploadDir){
        this.uploadDir = uploadDir;
    }

    /**
     * Returns a map from each multipart part name to its Geometry. Parts whose name ends in
     * neither .zip nor .txt still get an entry, with a null value; a non-multipart request gives
     * an empty map.
     */
    public Map<String, Object> parsingShapeFile(HttpServletRequest request) {
        Map<String, Object> result = new HashMap<>();
        try {
            CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver(
                    request.getSession().getServletContext());
            if (multipartResolver.isMultipart(request)) {
                //将request对象转换为MultipartHttpServletRequest对象,在利用其getFile()方法获取文件
                MultipartHttpServletRequest multiRequest = (MultipartHttpServletRequest) request;
                Iterator<String> iter = multiRequest.getFileNames();
                while (iter.hasNext()) {
                    Geometry geometry = null;
                    String key = iter.next();
                    MultipartFile shapeFile = multiRequest.getFile(key);
                    if (shapeFile != null) {
                        String fileName = shapeFile.getOriginalFilename();
                        if (fileName.endsWith(".zip")) {
                            geometry = shapeFile(shapeFile, key);
                        } else if (fileName.endsWith(".txt")) {
                            File txtFile = getFileFromMultipartFile(shapeFile, ".txt");
                            Txt2Geo txt2Geo = new Txt2Geo();
                            geometry = txt2Geo.readTxtFile(txtFile);
                            // Uses the exact, case-sensitive keys "file" and "bound", so the area
                            // from Txt2Geo overwrites any total built so far.
                            if("file".equals(key) || "bound".equals(key)){
                                area = txt2Geo.getArea();
                            }
                        }
                        // The success message is set only for the key "file", compared ignoring
                        // case, unlike the exact match used for area.
                        if ("file".equalsIgnoreCase(key)) {
                            result.put("message", "边界数据文件 " + fileName + " 上传成功");
                        }
                        
                        result.put(key, geometry);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.put("message", "边界数据文件上传失败");
            area = new BigDecimal(0);
        }
        return result;
    }

    /**
     * Area is added only when key is "file" or "bound". Only the first .shp found in the extracted
     * folder is used.
     */
    public Geometry shapeFile(MultipartFile shapeFile, String key) throws Exception {
        File shpFile = null;
        File zipFile = getFileFromMultipartFile(shapeFile, ".zip");
        File[] files = ZipUtil1s.unZip(zipFile, uploadDir);
        // The zip is deleted right after extraction, but its File object is still used below to
        // derive the extraction folder name.
        zipFile.delete();
        if (files == null) {
            return null;
        }
        List<Geometry> geoms = null;
        List<Map> fields = null;

        String zipDirFileName = uploadDir + File.separator + FilenameUtils.getBaseName(zipFile.getName());
        File zipDirFile = new File(zipDirFileName);
        List<String> shpFileList = FileUtil.findFiles(zipDirFileName, "*.shp");
        ShapefileDataStore shpDataStore = new ShapefileDataStore(new File(shpFileList.get(0)).toURI().toURL());
        FeatureSource<SimpleFeatureType, SimpleFeature> featureSource = shpDataStore.getFeatureSource(shpDataStore.getTypeNames()[0]);
        CoordinateReferenceSystem sourceCRS = featureSource.getInfo().getCRS();
        String wkt = sourceCRS.toWKT();
        crsSourceWkt = wkt;
        // The datastore is opened only to read the CRS and is disposed before ShapeOprate reads
        // the same .shp on its own.
        shpDataStore.dispose();
        ShapeOprate shapeOprate = new ShapeOprate();
        if (shpFileList != null && shpFileList.size() > 0) {
            geoms = shapeOprate.readShp(shpFileList.get(0));
        }
        List<String> dbfFileList = FileUtil.findFiles(zipDirFileName, "*.dbf");
        if (dbfFileList != null && dbfFileList.size() > 0) {
            fields = shapeOprate.readDBF(dbfFileList.get(0));
        }
        // The extracted folder is removed once the geometries are in memory, so nothing below
        // touches disk.
        FileUtil.deleteFileAndDir(zipDirFile);
        
        GeometryFactory factory = new GeometryFactory();
        List<Polygon> polygons = new ArrayList<>();
        for(int i=0;i<geoms.size();i++){
            
            CoordinateSystem coordinateSystem = sourceCRS.getCoordinateSystem();

            sourceCRS.getIdentifiers();
            Set<ReferenceIdentifier> identifiers = coordinateSystem.getIdentifiers();
            Iterator<ReferenceIdentifier> iterator = identifiers.iterator();

            // The CRS id is parsed from the lowercased text of the coordinate system, so
            // crsSourceCode ends up reflecting this shapefile.
            Map<String, String> crsDataMap = StrUtil.splitCrsData(coordinateSystem.toString().toLowerCase());
            String crsId = StrUtil.getCrsId(crsDataMap).toString();
            crsSourceCode = "EPSG:" + crsId;
            
            // Per the existing note, id "4490" means longitude/latitude: area comes from a
            // projected copy and the polygons stay as read. Any other id takes its area in source
            // units and has its polygons reprojected to EPSG:4490.
            if("4490".equals(crsId)){
                //经纬度坐标：面积按投影后计算，图形不再转换
                if("file".equals(key) || "bound".equals(key)){
                    area = area.add(new BigDecimal(projectTransform2(geoms.get(i)).getArea()));
                }
                polygons = getPolygon(polygons, geoms.get(i), false, factory);
            }else{
                if ("file".equals(key) || "bound".equals(key)) {
                    area = area.add(new BigDecimal(geoms.get(i).getArea()));
                }
                polygons = getPolygon(polygons, geoms.get(i), true, factory);
            }
        }
        
        // Holds every polygon from every geometry; with no polygons this is an empty MultiPolygon.
        return factory.createMultiPolygon(polygons.toArray(new Polygon[0]));
    }
    
    /**
     * Recursively flattens MultiPolygons into the shared list, which it mutates and returns. Types
     * other than Polygon and MultiPolygon are skipped. When transform is set, each polygon is
     * reprojected from crsSourceWkt.
     */
    private List<Polygon> getPolygon(List<Polygon> polygons, Geometry geometry,boolean transform,  GeometryFactory factory) throws Exception{
        if("MultiPolygon".equals(geometry.getGeometryType()) && geometry.getNumGeometries() > 0){
            for(int i=0;i<geometry.getNumGeometries();i++){
                polygons = getPolygon(polygons, geometry.getGeometryN(i), transform, factory);
            }
        }else if("Polygon".equals(geometry.getGeometryType())){
            if(transform){
                polygons.add((Polygon) GeoUtils.geoTransform(geometry, crsSourceWkt, "EPSG:4490"));
            }else{
                polygons.add((Polygon) geometry);
            }
        }
        return polygons;
    }
    
    /**
     * Copies the upload to uploadDir/tmp under a random UUID prefix. Errors are only printed, so
     * the caller may get a partly written file, or null if the temp file could not be created.
     */
    private File getFileFromMultipartFile(MultipartFile file, String suffix) {
        File f = null;
        InputStream is = null;
        OutputStream os = null;
        File dir = new File(uploadDir + "/tmp");
        if(!dir.exists()) dir.mkdirs();
        try {
            f = File.createTempFile(UUID.randomUUID().toString(), suffix, dir);
            is = file.getInputStream();
            os = new FileOutputStream(f);
            IOUtils.copy(is,os);
        }catch(Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            }catch(IOException e) {
                e.printStackTrace();
            }
        }
        return f;
    }
    
    /**
     * Treats the input as EPSG:4490 and reprojects it into the code getEPSG picks from its
     * centroid, so that getArea yields a planar value.
     */
    public Geometry projectTransform2(Geometry geometry) throws FactoryException, MismatchedDimensionException,
            TransformException {
        CoordinateReferenceSystem crsSource = CRS.decode("EPSG:4490");
        CoordinateReferenceSystem crsTarget = CRS.decode(getEPSG(geometry));
        MathTransform transform = CRS.findMathTransform(crsSource, crsTarget);
        geometry = JTS.transform(geometry, transform);
        return geometry;
    }
    
    /**
     * The JTS coordinate is built with longitude as x and latitude as y.
     */
    public static Point createPoint(double longitude, double latitude) {
        GeometryFactory gf = new GeometryFactory();
        Coordinate coord = new Coordinate(longitude, latitude);
        return gf.createPoint(coord);
    }
    
    /**
     * Picks a code from the centroid x in zones three units wide. For example, x = 117 gives dh =
     * (int)(118.5 / 3) = 39, so srid = 4513 + 39 - 25 = 4527. If computing the centroid throws, it
     * falls back to 4524.
     */
    public String getEPSG(Geometry geometry){
        int srid = 4524;
        try {
            double x = geometry.getCentroid().getX();
            int dh = (int) ((x+1.5)/3);
            srid = 4513+dh-25;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "EPSG:"+srid;
    }
}
