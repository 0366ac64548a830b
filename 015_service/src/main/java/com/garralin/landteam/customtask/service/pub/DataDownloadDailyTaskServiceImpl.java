/*
 * Builds a downloadable zip from chosen patches of a daily task. downloadGeometry creates and
 * saves a download record, then reads the patch rows from the task's data table with JdbcTemplate.
 * It optionally writes those rows as a shapefile through writeShp and optionally fetches their
 * media files. It then zips the working folder, uploads the zip to object storage and updates the
 * record. The record is updated in a finally block, so it always ends with an end time and either
 * the FINISTHE or the FAILED state, and the local folder and zip under uploadDir are removed
 * afterwards.
 */
package com.garralin.landteam.customtask.service.pub;

import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.customtask.servface.multitask.TbtskObjectinfoService;
import com.garralin.landteam.customtask.servface.pub.DataDownloadDailyTaskService;
import com.garralin.landteam.customtask.servface.pub.DataDownloadRecordService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.geotools.data.FeatureWriter;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.WKTReader;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 日常任务下载：导出空间图层。其余方法尚无调用者
 */
@Service
public class DataDownloadDailyTaskServiceImpl implements DataDownloadDailyTaskService {

    /**
     * Local working directory; each download uses a folder and a zip named after its record id, so
     * two downloads never share files.
     */
    @Value("${project.uploadDir}")
    private String uploadDir;
    /**
     * Runs the native queries on the task's data table and on tb_app_media.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private TskTaskBizService tskTaskBizService;
    @Autowired
    private TbtskObjectinfoService tbtskObjectinfoService;
    @Autowired
    private DataDownloadRecordService dataDownloadRecordService;
    @Autowired
    private DefaultOssOperatorService defaultOssOperatorService;

    @Override
    public DataDownloadRecord downloadDailyTaskData(String regionCode, String taskId, Long userId) throws Exception {
        throw new UnsupportedOperationException("downloadDailyTaskData");
    }

    @Override
    public DataDownloadRecord downloadDailyTaskDataBatch(String regionCode, String taskId, Long userId, Integer plate) throws Exception {
        throw new UnsupportedOperationException("downloadDailyTaskDataBatch");
    }

    @Override
    public void downloadDailyTaskAttach(String regionCode, String taskId, Long userId, DataDownloadRecord newRecord, Integer plate) throws Exception {
        throw new UnsupportedOperationException("downloadDailyTaskAttach");
    }

    @Override
    public void exportData(String path, String taskId, List<Map> dataList, List<TbtskFields> fields, List<TbtskFields> fieldsLayer) throws Exception {
        throw new UnsupportedOperationException("exportData");
    }

    /**
     * regionCode is the task id and taskId the comma-separated f_ids of its patches (as the caller and
     * DataDownloadRecordService.buildDataDownloadRecordBaseInfo take them). With exportTB the patches are
     * written to a shapefile (EPSG:4490, all columns as text); with sourceCRS "attach" their media
     * (tb_app_media, by download URL) go under 附件/{patch id}/. The zip goes to object storage under
     * dailyTask/download/{user}/ and the finished record is stored and returned.
     */
    @Override
    public DataDownloadRecord downloadGeometry(String regionCode, String taskId, Long userid, String sourceCRS, boolean exportTB, Integer plate) throws Exception {
        // Every record built by this method is marked with batchOpr set to true.
        DataDownloadRecord record = dataDownloadRecordService.buildDataDownloadRecordBaseInfo(regionCode, taskId, userid);
        record.setBatchOpr(true);
        // The task is looked up by regionCode, which carries the task id here; the task's name
        // becomes both the record name and the shapefile name.
        TskTaskBiz biz = tskTaskBizService.findByTaskId(regionCode);
        record.setName(biz.getName());
        // The record is saved before any work starts, so an in-progress record exists while the
        // download runs; its id then names the folder and the zip.
        dataDownloadRecordService.save(record);
        File folder = new File(uploadDir, record.getId());
        File zip = new File(uploadDir, record.getId() + ".zip");
        try {
            // The data table's name is read from the task's table description (f_tablename) and
            // goes into the SQL as is.
            String table = tbtskObjectinfoService.getObjectbyID(biz.getTableId()).getfTablename();
            // Each comma-separated patch id becomes one bind value and one placeholder; for
            // example, "a,b,c" gives in (?,?,?) with three arguments. Trailing empty parts are
            // dropped by split.
            Object[] ids = Arrays.stream(taskId.split(",")).toArray();
            String marks = String.join(",", Collections.nCopies(ids.length, "?"));
            // st_astext adds each geometry as text in f_wkt for writeShp; the raw f_shape column
            // is also returned, but it is skipped when writing.
            List<Map<String, Object>> rows = jdbcTemplate.queryForList("select *, st_astext(f_shape) as f_wkt from " + table + " where f_id in (" + marks + ")", ids);
            // tbCount is the number of rows found, which is lower than the number of ids given
            // when some ids match no row.
            record.setTbCount(rows.size());
            folder.mkdirs();
            // No shapefile is written for an empty result, because writeShp takes its columns from
            // the first row.
            if (exportTB && !rows.isEmpty()) {
                writeShp(new File(folder, biz.getName() + ".shp"), rows);
            }
            // sourceCRS is only a switch here: media are added only when its value is exactly
            // "attach".
            if ("attach".equals(sourceCRS)) {
                // Media are joined to patches through f_galleryid, using the same ids and
                // placeholders as the patch query.
                List<Map<String, Object>> medias = jdbcTemplate.queryForList("select f_id, f_galleryid, f_type, f_downloadurl from tb_app_media where f_galleryid in (" + marks + ")", ids);
                for (Map<String, Object> media : medias) {
                    // f_type values 1, 2 and 3 count as picture, video and voice. Media with any
                    // other type, or none, are still downloaded but not counted.
                    Integer type = (Integer) media.get("f_type");
                    if (type != null && type == 1) {
                        record.setPictureCount(record.getPictureCount() + 1);
                    } else if (type != null && type == 2) {
                        record.setVideoCount(record.getVideoCount() + 1);
                    } else if (type != null && type == 3) {
                        record.setVoiceCount(record.getVoiceCount() + 1);
                    }
                    String url = (String) media.get("f_downloadurl");
                    // Only URLs starting with http are fetched; other media are counted but no
                    // file is written for them.
                    if (url != null && url.startsWith("http")) {
                        // The file takes the media id as its name and the URL path's extension:
                        // media m1 of patch p1 at a URL ending in photo.jpg gives m1.jpg in p1's
                        // folder. A path with no extension gives a name ending in a dot.
                        File file = new File(folder, "附件" + File.separator + media.get("f_galleryid") + File.separator + media.get("f_id") + "." + FilenameUtils.getExtension(new URL(url).getPath()));
                        file.getParentFile().mkdirs();
                        // Each file is streamed straight to disk, replacing any earlier file of
                        // that name; a failed fetch throws and fails the whole download.
                        try (InputStream in = new URL(url).openStream()) {
                            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // The folder always exists at this point, because mkdirs ran before anything was
            // written into it.
            Zip4jUtils.zip(folder.getPath(), zip.getPath(), false, "");
            // The object key is dailyTask/download/{userid}/{record id}.zip, and the value
            // returned by the upload is stored as the record's URL.
            record.setUrl(defaultOssOperatorService.sendObject2Oss("dailyTask/download/" + userid + "/" + zip.getName(), zip));
            // The size is stored in kilobytes as a fraction; for example, 2560 bytes gives 2.5.
            record.setAttachSize(zip.length() / 1024.0);
            record.setState(DataDownloadStateEnum.FINISTHE);
        } catch (Exception e) {
            // On any failure the record is marked FAILED with the exception's message, and the
            // exception is then rethrown to the caller.
            record.setState(DataDownloadStateEnum.FAILED);
            record.setErrorMsg(e.getMessage());
            throw e;
        } finally {
            // Runs on success and on failure alike: the record is stored with its end time, then
            // the local files are removed with deleteQuietly, which does not throw.
            record.setEndTime(new Date());
            dataDownloadRecordService.update(record);
            FileUtils.deleteQuietly(folder);
            FileUtils.deleteQuietly(zip);
        }
        return record;
    }

    @Override
    public DataDownloadRecord downloadClueGeometry(String regionCode, String taskId, Long userId, String sourceCRS, boolean exportTB, Integer plate, String clueid) throws Exception {
        throw new UnsupportedOperationException("downloadClueGeometry");
    }

    /**
     * Writes the rows as one shapefile: the geometry from f_wkt goes in the_geom, and every other
     * column except f_shape and f_wkt becomes a text attribute, in the first row's key order.
     * Attributes are filled by position, not by name, which works because queryForList gives every
     * row the same column order.
     */
    private void writeShp(File shp, List<Map<String, Object>> rows) throws Exception {
        SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
        // EPSG:4490 is only declared as the layer's CRS; coordinates are written exactly as read
        // from the database, with no reprojection.
        builder.setCRS(CRS.decode("EPSG:4490"));
        builder.setName(shp.getName());
        // the_geom is added first, so attribute index 0 is the geometry and the text columns start
        // at index 1, which is why index below starts there.
        builder.add("the_geom", Geometry.class);
        for (String column : rows.get(0).keySet()) {
            if (!"f_shape".equals(column) && !"f_wkt".equals(column)) {
                builder.add(column, String.class);
            }
        }
        Map<String, Serializable> params = new HashMap<>();
        params.put(ShapefileDataStoreFactory.URLP.key, shp.toURI().toURL());
        ShapefileDataStore store = (ShapefileDataStore) new ShapefileDataStoreFactory().createNewDataStore(params);
        try {
            store.createSchema(builder.buildFeatureType());
            store.setCharset(Charset.forName("UTF-8"));
            // The type name is the one createSchema has just created; with AUTO_COMMIT each
            // written feature is committed without an explicit transaction.
            FeatureWriter<SimpleFeatureType, SimpleFeature> writer = store.getFeatureWriter(store.getTypeNames()[0], Transaction.AUTO_COMMIT);
            try {
                WKTReader reader = new WKTReader();
                for (Map<String, Object> row : rows) {
                    // On a new store, next() gives an empty feature appended at the end, which
                    // write() then stores.
                    SimpleFeature feature = writer.next();
                    // A null WKT gives a feature with no geometry, while its attributes are still
                    // written.
                    feature.setAttribute("the_geom", row.get("f_wkt") == null ? null : reader.read((String) row.get("f_wkt")));
                    int index = 1;
                    for (Map.Entry<String, Object> value : row.entrySet()) {
                        if (!"f_shape".equals(value.getKey()) && !"f_wkt".equals(value.getKey())) {
                            // Each value is stored as its toString text, so a numeric 3.5 becomes
                            // "3.5"; null values stay null.
                            feature.setAttribute(index++, value.getValue() == null ? null : value.getValue().toString());
                        }
                    }
                    writer.write();
                }
            } finally {
                // Closing in nested finally blocks releases the writer and the store even when a
                // WKT fails to parse partway through.
                writer.close();
            }
        } finally {
            store.dispose();
        }
    }
}
