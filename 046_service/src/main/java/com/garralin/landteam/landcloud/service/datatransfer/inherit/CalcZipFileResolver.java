/*
 * Processes uploaded calculation zip files and is registered as the resolver for the "calc.zip"
 * suffix. When the application type is "lan", it unpacks the zip beside itself and reads the
 * task's input data source from its calculation definition. It then either uploads the unpacked
 * folder to HDFS or writes the shapefile's polygons as grouped multipolygons into the named
 * database table, and finally deletes the unpacked folder. For any other application type, it
 * uploads the zip to object storage under the first task's name and writes the returned URL into
 * every task's result JSON. parseGeometry reads the first shapefile and uses getPolygon to flatten
 * its geometries into plain polygons.
 */
package com.garralin.landteam.landcloud.service.datatransfer.inherit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.model.atlas.entity.CloudCalcuationDef;
import com.garralin.landteam.landcloud.model.atlas.entity.CloudCalculationTask;
import com.garralin.landteam.landcloud.repository.atlas.CloudCalculationDefRepository;
import com.garralin.landteam.landcloud.repository.atlas.CloudCalculationTaskRepository;
import com.garralin.landteam.landcloud.service.customtask.atlas.service.Datasource;
import com.garralin.landteam.landcloud.service.customtask.atlas.service.DatasourceFactory;
import com.garralin.landteam.landcloud.service.customtask.atlas.service.impl.DatasourceHdfs;
import com.garralin.landteam.landcloud.service.customtask.atlas.service.impl.HdfsHandleImpl;
import com.garralin.landteam.landcloud.service.formatConversion.utils.ShapeOprate;
import com.garralin.landteam.landcloud.service.formatConversion.utils.ZipUtil1s;
import com.garralin.landteam.landcloud.service.thirddata.utils.GeoUtils;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool.Hdfs;
import com.garralin.landteam.patrolclue.model.until.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.geotools.data.FeatureSource;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

@Service(FileResolver2.PREFIX + "calc.zip")
public class CalcZipFileResolver extends ZipDbFileResolver {

    /**
     * Caps how many source features go into one multipolygon row: for example, 12000 features
     * become three rows holding 5000, 5000 and 2000 features.
     */
    private int SHAPE_NUM_LIMIT = 5000;

    @Autowired
    CloudCalculationDefRepository cloudCalculationDefRepository;
    @Autowired
    CloudCalculationTaskRepository cloudCalculationTaskRepository;
    @Autowired
    DatasourceFactory datasourceFactory;
    @Autowired
    private DefaultOssOperatorService stsService;

    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;
    @Autowired
    private HdfsHandleImpl hdfsHandler;

    /**
     * The value "lan" selects the local database or HDFS path; any other value selects the object
     * storage path.
     */
    @Value("${project.applicationType}")
    protected String applicationType;

    @Override
    public void resolve(String filepath) throws  Exception {
        String taskid = "";
        if ("lan".equals(applicationType)) {
            // For /data/up/T1.zip the task id is T1 and unzipPath is /data/up/, so the code
            // expects the zip to unpack into /data/up/T1.
            taskid = FilenameUtils.getBaseName(filepath);

            String unzipPath = FilenameUtils.getFullPath(filepath);
            ZipUtil1s.unZip(new File(filepath), unzipPath);

            // A missing definition or a null input data source ends in a RuntimeException with no
            // message.
            JSONObject datasource = Optional.of(taskid)
                    .map(cloudCalculationDefRepository::queryByTask)
                    .map(CloudCalcuationDef::getInputDataSource)
                    .map(JSON::parseObject)
                    .orElseThrow(() -> new RuntimeException());
            String type = datasource.getString("type");
            String source = datasource.getString("dataSource");
            String dbuser = datasource.getString("dbuser");
            String password = datasource.getString("dbpassword");

            // The connection is handed back to its pool in the finally block even if the upload
            // fails, but only if one was obtained.
            if ("hdfs".equalsIgnoreCase(type)) {
                String hdfsPath = datasource.getString("path");
                String srcPath = unzipPath + taskid;
                DatasourceHdfs ds = (DatasourceHdfs) datasourceFactory.getDatasource(type);
                Hdfs hdfs = null;
                try {
                    hdfs = ds.getDaoObject(source, dbuser, password);
                    hdfsHandler.uploadshp(hdfs, "LOCAL", taskid, srcPath, hdfsPath,"0","0");
                } finally {
                    if (hdfs != null) ds.returnDaoObject(source, hdfs);
                }
            } else {
                Datasource ds = datasourceFactory.getDatasource(type);
                // The connection is tested before the shapefile is read, so a bad data source
                // fails before any parsing work.
                if (!ds.testConnection(source, dbuser, password)) throw new RuntimeException("输入数据源连接失败");

                List<Geometry> geometrylist = parseGeometry(filepath);

                String tablename = datasource.getString("tablename");
                ds.startConnectionPool(source, dbuser, password);
                JdbcTemplate inputTemplate = (JdbcTemplate) ds.getDaoObject(source, dbuser, password);
                // Ids start from the current milliseconds modulo Integer.MAX_VALUE and go up by
                // one per row, so rows from one call get consecutive ids that fit in an int.
                long baseOid = System.currentTimeMillis() % Integer.MAX_VALUE;
                for (Geometry geometry : geometrylist) {
                    // The geometry is bound as WKT text with SRID 4490, the same code used as the
                    // EPSG:4490 target in getPolygon.
                    String geomStr = String.format("st_geomfromtext(?,%s)", 4490);
                    Long oid = (baseOid++) % Integer.MAX_VALUE;
                    // The table name and id are formatted into the SQL text; only the geometry
                    // text and the task id are bound as parameters.
                    String sql = String.format("insert into %s (objectid,shape,taskid) values(%s,%s,?)", tablename, oid, geomStr);
                    inputTemplate.update(sql, geometry.toString(), taskid);
                }
            }
            // Only the unpacked task folder beside the zip, e.g. /data/up/T1, is removed.
            FileUtil.deleteFileAndDir(new File(unzipPath + taskid));
        } else {
            // Here the task id is the name of the zip's parent folder, for example
            // /data/out/T1/result.zip gives T1.
            taskid = FilenameUtils.getBaseName(FilenameUtils.getFullPathNoEndSeparator(filepath));

            // A null result throws a RuntimeException, and an empty list fails on get(0) in the
            // next step.
            List<CloudCalculationTask> tasks = Optional.of(taskid)
                    .map(cloudCalculationTaskRepository::queryByTaskid)
                    .orElseThrow(RuntimeException::new);
            String taskname = tasks.get(0).getName();
            if(StringUtils.isBlank(taskname)){
                throw new RuntimeException("Empty Tasak Name!");
            }
            // The first task's name names the stored object, for example a task named Parcels
            // gives calc/Parcels.zip.
            String sendObjName = "calc/"+taskname+".zip";
            String url= stsService.sendObject2Oss(sendObjName, filepath);

            // Existing result keys are kept and only "shape" is set or replaced; a blank result
            // starts from an empty JSON object.
            tasks.stream().forEach(task -> {
                String resultStr = task.getResult();
                JSONObject result;
                if(StringUtils.isBlank(resultStr)){
                    result = new JSONObject();
                }else{
                    result = JSONObject.parseObject(resultStr);
                }
                result.put("shape",url);
                task.setResult(result.toJSONString());
            });

            cloudCalculationTaskRepository.saveAll(tasks);
        }
    }

    /**
     * Reads the first .shp file found under the folder named like the zip without its extension.
     * The data store is opened only to read the CRS as WKT and is then disposed; ShapeOprate reads
     * the geometries, which are grouped into multipolygons of up to SHAPE_NUM_LIMIT source
     * features.
     */
    private List<Geometry> parseGeometry(String filepath) throws Exception {
        List<Geometry> geoms = null;

        List<Geometry> result = new ArrayList<>();

        String zipDirFileName = FilenameUtils.removeExtension(filepath);
        List<String> shpFileList = FileUtil.findFiles(zipDirFileName, "*.shp");

        ShapefileDataStore shpDataStore = new ShapefileDataStore(new File(shpFileList.get(0)).toURI().toURL());
        FeatureSource<SimpleFeatureType, SimpleFeature> featureSource = shpDataStore
                .getFeatureSource(shpDataStore.getTypeNames()[0]);
        // The CRS text reaches getPolygon only for reprojection, and with transform false the
        // polygons keep their source coordinates.
        CoordinateReferenceSystem sourceCRS = featureSource.getInfo().getCRS();
        String wkt = sourceCRS.toWKT();
        shpDataStore.dispose();

        ShapeOprate shapeOprate = new ShapeOprate();
        if (shpFileList != null && shpFileList.size() > 0) {
            geoms = shapeOprate.readShp(shpFileList.get(0));
        }

        // group the source features into multipolygons of at most SHAPE_NUM_LIMIT features each
        int count = 0;
        GeometryFactory factory = new GeometryFactory();
        List<Polygon> polygons = new ArrayList<>();
        for (int i = 0; i < geoms.size(); i++) {
            if (count < SHAPE_NUM_LIMIT) {
                polygons = getPolygon(polygons, geoms.get(i), false, wkt);
                count++;
            } else {
                // Once the limit is reached, the current group is stored as one multipolygon and
                // the current feature starts the next group, so count restarts at 1.
                Geometry multipolygon = factory.createMultiPolygon(polygons.toArray(new Polygon[0]));
                result.add(multipolygon);
                polygons = new ArrayList<>();
                polygons = getPolygon(polygons, geoms.get(i), false, wkt);
                count = 1;
            }
        }

        // This adds the last, partly filled group; if there are no features, count stays 0 and the
        // result is empty.
        if(count > 0){
            Geometry multipolygon = factory.createMultiPolygon(polygons.toArray(new Polygon[0]));
            result.add(multipolygon);
        }
        return result;
    }

    /**
     * Appends the polygons of one geometry to the given list and returns that same list. A
     * MultiPolygon is flattened recursively into its members; geometries that are neither Polygon
     * nor MultiPolygon are dropped. When transform is true, each polygon is reprojected from the
     * source WKT CRS to EPSG:4490.
     */
    private List<Polygon> getPolygon(List<Polygon> polygons, Geometry geometry, boolean transform, String crsSourceWkt) throws Exception {
        if ("MultiPolygon".equals(geometry.getGeometryType()) && geometry.getNumGeometries() > 0) {
            for (int i = 0; i < geometry.getNumGeometries(); i++) {
                polygons = getPolygon(polygons, geometry.getGeometryN(i), transform, crsSourceWkt);
            }
        } else if ("Polygon".equals(geometry.getGeometryType())) {
            if (transform) {
                polygons.add((Polygon) GeoUtils.geoTransform(geometry, crsSourceWkt, "EPSG:4490"));
            } else {
                polygons.add((Polygon) geometry);
            }
        }
        return polygons;
    }
}
