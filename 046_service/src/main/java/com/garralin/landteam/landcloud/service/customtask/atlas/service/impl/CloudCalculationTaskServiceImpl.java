/*
 * Manages multi-part cloud calculation tasks, from creation through result collection to export.
 * createTask expands a definition's parameter template into one row per input configuration, all
 * sharing a group taskid. push packages the upload, exported spots and the definition and task
 * rows into a .calc archive and sends it. startTask calls the definition's service once per row.
 * updateTaskResult polls the result endpoint, and getResult sums the output tables into a JSON
 * result and writes shapefiles. export ships those results back. Progress is kept as a bit set in
 * the status column, with flags combined by OR, and getUserVo and createStatistics read them back.
 */
package com.garralin.landteam.landcloud.service.customtask.atlas.service.impl;

import cn.hutool.core.io.FileUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.model.atlas.entity.CloudCalcuationDef;
import com.garralin.landteam.landcloud.model.atlas.entity.CloudCalculationTask;
import com.garralin.landteam.landcloud.repository.atlas.CloudCalculationDefRepository;
import com.garralin.landteam.landcloud.repository.atlas.CloudCalculationTaskRepository;
import com.garralin.landteam.landcloud.servface.datatransfer.ExportDataService;
import com.garralin.landteam.landcloud.servface.datatransfer.FileTransferService;
import com.garralin.landteam.landcloud.service.customtask.atlas.service.CloudCalculationTaskService;
import com.garralin.landteam.landcloud.service.customtask.atlas.service.Datasource;
import com.garralin.landteam.landcloud.service.customtask.atlas.service.DatasourceFactory;
import com.garralin.landteam.landcloud.service.thirddata.utils.ExportFileUtil;
import com.garralin.landteam.landcloud.service.util.hdfs.CloudCalculationTaskVo;
import com.garralin.landteam.landcloud.service.util.hdfs.DBbuilder;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.geotools.data.FeatureWriter;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.geometry.jts.JTSFactoryFinder;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.io.WKTReader;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;

@Service
public class CloudCalculationTaskServiceImpl implements CloudCalculationTaskService {
    GiLoger logger = GwLoger.getLoger(CloudCalculationTaskServiceImpl.class);

    @Autowired
    DataBizService dataBizService;

    @Autowired
    AppMediaRepository appMediaRepository;

    @Autowired
    SysConfigService sysConfigService;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    ExportDataService exportDataService;

    @Autowired
    TskTaskBizService tskTaskBizService;

    @Autowired
    CloudCalculationDefRepository cloudCalculationDefRepository;

    @Autowired
    CloudCalculationTaskRepository cloudCalculationTaskRepository;

    @Autowired
    private FileTransferService fileTransferService;

    @Autowired
    DatasourceFactory datasourceFactory;

    @Autowired
    LandUserRepository landUserRepository;

    @Autowired
    TemporarySignedUrlService temporarySignedUrlService;

    @Value("${project.uploadDir}")
    protected String uploadDir;

    @Value("${project.tempDir}")
    protected String tempdir;

    /**
     * The property value plus a fixed path that already holds one query parameter, which is why
     * updateTaskResult appends the item id with "&id=".
     */
    @Value("${analysis.atlas.url}/atlas/task/get?thin=true")
    private String RESULTURL;

    @Override
    public String createTask(String definitionId, Long userid,String name) {
        Assert.hasText(definitionId, "invalid definitionId");
        // findById's Optional is unwrapped here, so an unknown id fails with a bare
        // RuntimeException before the param checks run.
        Optional<CloudCalcuationDef> def = Optional.of(definitionId)
                .map(cloudCalculationDefRepository::findById)
                .map(e -> e.orElseThrow(RuntimeException::new));

        String params = def
                .map(CloudCalcuationDef::getParam)
                .filter(StringUtils::isNotBlank)
                .orElseThrow(() -> new RuntimeException("invalid Cloud_Calculation_Definition"));

        JSONArray inputConfig = def.map(CloudCalcuationDef::getInputConfig)
                .map(jsonText -> JSONArray.parseArray(jsonText))
                .orElseThrow(() -> new RuntimeException("invalid Cloud_Calculation_Definition_initparam"));

        List<CloudCalculationTask> tasks = new ArrayList<>();
        String taskid = UUID.randomUUID().toString();
        for (int i = 0; i < inputConfig.size(); i++) {
            String id = UUID.randomUUID().toString();
            JSONObject inputConfigJson = inputConfig.getJSONObject(i);
            String itemParam = params;

            Iterator<String> keys = inputConfigJson.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                // Placeholders in the template take the form #key#. replaceAll reads the marker as
                // a regular expression and the value as a replacement string, so a value holding
                // '$' or '\' is not copied literally.
                String regix = "#" + key + "#";
                itemParam = itemParam.replaceAll(regix, inputConfigJson.getString(key));
            }

            CloudCalculationTask task = new CloudCalculationTask();
            task.setCreateTime(new Timestamp(System.currentTimeMillis()));
            task.setDefinitionId(definitionId);
            task.setParam(itemParam);
            // New rows start with status 0, with no flags set, until push marks them.
            task.setStatus(0);
            task.setId(id);
            task.setUserid(userid);
            task.setTaskid(taskid);
            task.setName(name);
            tasks.add(task);
        }
        cloudCalculationTaskRepository.saveAll(tasks);
        return taskid;
    }

    @Override
    @Transactional
    public void push(MultipartFile file, String bizId, String tbid, String templateId, String taskid) {

        // Transfer is disabled only when the config value is "true", compared case-insensitively.
        // A missing entry means files are sent. While transfer is disabled, the produced .calc
        // file stays on disk.
        boolean disabelTransfer = Optional.ofNullable(sysConfigService.findOne("transfer.disable"))
                .map(SysConfig::getValue)
                .map(String::toLowerCase)
                .map(text -> "true".equals(text))
                .orElse(false);
        String safeFilePath = this.tempdir + "/calc/" + taskid;
        File zipFile = null;
        try {
            File dir = new File(safeFilePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            //保存上传的压缩包
            if (file != null) {
                // The upload is stored inside the working directory so that it ends up inside the
                // outer archive.
                String zipPath = safeFilePath + File.separator + taskid + ".zip";
                File tempFile = new File(zipPath);
                FileUtils.copyInputStreamToFile(file.getInputStream(), tempFile);
            }

            //图斑导出上报
            if (StringUtils.isNotBlank(bizId)) {
                exportDataService.createExportData(safeFilePath, bizId, tbid);
            }

            //导出相关部分
            DBbuilder dBbuilder = new DBbuilder(safeFilePath);
            dBbuilder.setJdbcTemplate(jdbcTemplate);
            // Dumps the definition row and all rows of this group into the working directory.
            // quoteLiteral escapes the ids because they are spliced into the where clause.
            dBbuilder.appendTable("tb_cloud_calculatiton_def", "where f_id = " + quoteLiteral(templateId));
            dBbuilder.appendTable("tb_cloud_calculation_task", "where f_taskid = " + quoteLiteral(taskid));

            //压缩文件
            Zip4jUtils.zip(safeFilePath, null, false, null);

            // The directory is removed only after zipping, since the archive has already captured
            // its contents.
            ExportFileUtil.deleteFileAndDir(new File(safeFilePath));
            zipFile = new File(safeFilePath + ".zip");
            zipFile.renameTo(new File(safeFilePath + ".calc"));

            if (!disabelTransfer) {
                fileTransferService.sendFile(safeFilePath + ".calc", "wydc");
            }
            if (StringUtils.isNotBlank(taskid)) {
                // Marks every row of the group as pushed, but only when a taskid is given.
                this.cloudCalculationTaskRepository.updataStatusByTaskid(taskid, CloudCalculationTask.STATUS_PUSH);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new RuntimeException(e);
        } finally {
            if (!disabelTransfer && zipFile != null) {
                zipFile.delete();
            }
        }
    }

    @Override
    public void startTask(String taskid) {
        List<CloudCalculationTask> tasks = cloudCalculationTaskRepository.queryByTaskid(taskid);
        // The service URL comes from the definition linked to the group. A missing definition
        // aborts the call before any row is touched.
        String url = Optional.ofNullable(taskid)
                .map(cloudCalculationDefRepository::queryByTask)
                .map(CloudCalcuationDef::getServiceUrl)
                .orElseThrow(() -> new RuntimeException("查询服务定义错误"));

        for (CloudCalculationTask task : tasks) {
            JSONArray param = Optional.of(task)
                    .map(CloudCalculationTask::getParam)
                    .map(JSON::parseObject)
                    .map(json -> json.getJSONArray("param"))
                    .orElseThrow(RuntimeException::new);
            // The row's "param" array is sent as JSON text in the svcparams query parameter, with
            // #taskid# swapped for the group id so the remote side can tag its output.
            String queryStr = param.toString().replace("#taskid#", taskid);
            String itemurl = url + "?svcparams=" + queryStr;

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            long readTimeoutMillis = client.readTimeoutMillis();
            Request _request = new Request.Builder().url(itemurl).get().build();

            String itemid = null;
            try {
                Response resp = client.newCall(_request).execute();
                String responseStr = resp.body().string();
                JSONObject jsonObject = JSONObject.parseObject(responseStr);
                if (jsonObject.getBooleanValue("flag")) {
                    // The remote item id is stored by setStarted, and updateTaskResult later uses
                    // it to poll the result.
                    itemid = jsonObject.getString("taskId");

                    //任务创建成功
                    cloudCalculationTaskRepository.setStarted(task.getId(), itemid);
                } else {
                    logger.error("任务创建失败:" + jsonObject.toJSONString());
                    //任务创建失败
                    Integer status = CloudCalculationTask.STATUS_PUSH
                            | CloudCalculationTask.STATUS_LAN_RECEIVED
                            | CloudCalculationTask.STATUS_FINISHED;
                    task.setStatus(status);
                    cloudCalculationTaskRepository.save(task);
                }
            } catch (Exception e) {
                logger.error("任务创建失败");
                Integer status = CloudCalculationTask.STATUS_PUSH
                        | CloudCalculationTask.STATUS_LAN_RECEIVED
                        | CloudCalculationTask.STATUS_FINISHED;
                task.setStatus(status);
                cloudCalculationTaskRepository.save(task);
            }

        }
    }

    @Override
    public List<CloudCalculationTask> queryUnfinishedTask() {
        Integer status = CloudCalculationTask.STATUS_PUSH |
                CloudCalculationTask.STATUS_LAN_RECEIVED |
                CloudCalculationTask.STATUS_STARTED;
        return cloudCalculationTaskRepository.queryByStatus(status);
    }

    @Override
    public List<CloudCalculationTask> queryByIds(List<String> ids) {
        return cloudCalculationTaskRepository.queryByIds(ids);
    }

    @Override
    public CloudCalculationTask updateTaskResult(CloudCalculationTask task) {
        String item = task.getItemid();
        String url = RESULTURL + "&id=" + item;
        JSONObject result = httpGet(url);

        // Read before getResult runs, so curState builds on the stored status and not on the one
        // getResult writes.
        int curState = task.getStatus();
        Boolean hasTask = result.getBoolean("flag");
        // Null is allowed here because some replies omit flag. Only an explicit false takes this
        // branch.
        if (hasTask != null && !hasTask) {
            //atlas 任务被清理掉的时候的处理
            curState |= CloudCalculationTask.STATUS_FINISHED;
            task.setStatus(curState);
            task.setUpdateTime(new Timestamp(System.currentTimeMillis()));
            return cloudCalculationTaskRepository.save(task);
        }

        String state = result.getString("State");

        boolean success = result.getBoolean("IsSucceed");

        String timecost = result.getString("TimeCost");

        if (success) {
            try {
                getResult(task);
                curState |= CloudCalculationTask.STATUS_SUCCESS;
            } catch (Exception e) {
                logger.error(e);
            }
        }

        if ("Finished".equals(state)) {
            curState |= CloudCalculationTask.STATUS_FINISHED;
            task.setStatus(curState);
            task.setUpdateTime(new Timestamp(System.currentTimeMillis()));
            task.setTimecost(timecost);
            return cloudCalculationTaskRepository.save(task);
        }

        return task;
    }

    @Override
    public void getResult(CloudCalculationTask task) {
        Optional<CloudCalcuationDef> defOptional = Optional.of(task.getTaskid())
                .map(cloudCalculationDefRepository::queryByTask);

        JSONArray datasources = defOptional
                .map(CloudCalcuationDef::getOutputDataSource)
                .map(jsonText -> JSONObject.parseArray(jsonText))
                .orElseThrow(RuntimeException::new);

        JSONArray outputConfigs = defOptional.map(CloudCalcuationDef::getOutputConfig)
                .map(jsonText -> JSONObject.parseArray(jsonText))
                .orElseThrow(RuntimeException::new);

        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < datasources.size(); i++) {
            JSONObject datasource = datasources.getJSONObject(i);

            // Parsed on every source but never read below.
            JSONObject taskParamJson = Optional.of(task)
                    .map(CloudCalculationTask::getParam)
                    .map(JSON::parseObject)
                    .orElseGet(JSONObject::new);

            String type = datasource.getString("type");
            Datasource ds = datasourceFactory.getDatasource(type);
            String source = datasource.getString("dataSource");

            // hdfs sources are skipped entirely, so they add nothing to the result.
            if (!"hdfs".equalsIgnoreCase(type)) {

                String dbuser = datasource.getString("dbuser");

                String password = datasource.getString("dbpassword");

                String tablename = datasource.getString("tablename");

                boolean shapeData = datasource.getBooleanValue("shapeData");

                // The pool must be started before testConnection and getDaoObject, which look it
                // up by the same source, user and password.
                ds.startConnectionPool(source, dbuser, password);
                if (!ds.testConnection(source, dbuser, password)) {
                    throw new RuntimeException("输入数据源连接失败");
                }

                JdbcTemplate outputTemplate = (JdbcTemplate) ds.getDaoObject(source, dbuser, password);

                for (int j = 0; j < outputConfigs.size(); j++) {
                    JSONObject config = outputConfigs.getJSONObject(j);
                    String fxx = config.getString("fxx");
                    String shpName = config.getString("shpName");

                    try {
                        // The table name comes from the definition and is formatted into the SQL,
                        // while taskid and fxx are bound as parameters.
                        String countsql = String.format("select count(*) from %s where taskid = ? and fxx = ?", tablename);
                        long count = (long) outputTemplate.queryForObject(countsql, Long.class, task.getTaskid(), fxx);

                        String sql;
                        // Geometry is fetched only when the source has shapeData and 0 < count <
                        // 100000. For example, 250 rows load the shape column and write a
                        // shapefile, while 150000 rows load only the area column and no shapefile
                        // is written.
                        if (shapeData && count > 0 && count < 100000) {
                            sql = String.format("select taskid,fxx,xjmj,shape from %s where taskid = ? and fxx = ?", tablename);
                        } else {
                            sql = String.format("select taskid,fxx,xjmj from %s where taskid = ? and fxx = ?", tablename);
                        }
                        if (count == 0) {
                            // No matching rows record a zero area instead of leaving the key out.
                            jsonObject.put(shpName, 0.0d);
                        } else {
                            List<Map<String, Object>> result = outputTemplate.queryForList(sql, task.getTaskid(), fxx);

                            // count > 0 is already certain in this branch, so this repeats the
                            // condition that chose the shape query.
                            if (shapeData && count < 100000) {

                                // Written under tempdir/calc/result/<taskid>/shape, the folder
                                // that export zips and sends.
                                String shpPath = tempdir + File.separator
                                        + "calc" + File.separator
                                        + "result" + File.separator
                                        + task.getTaskid() + File.separator
                                        + "shape" + File.separator
                                        + shpName + "压占图斑.shp";

                                List<String> fields = Arrays.asList("taskid", "fxx", "xjmj", "shape");
                                createShp(shpPath, fields, result);
                            }

                            // Each xjmj value is parsed from its string form, so a null xjmj
                            // throws and the catch below records 0.0 for this config.
                            Double sum = result.stream().mapToDouble(row -> Double.parseDouble(row.get("xjmj").toString())).sum();
                            jsonObject.put(shpName, sum);
                        }
                    } catch (Exception e) {
                        // A failure for one config records 0.0 and moves on, so one bad table does
                        // not lose the other sums.
                        jsonObject.put(shpName, 0.0d);
                        logger.error(e);
                    }
                }
            }
            // Set after each source, so the stored text always holds the sums from all sources
            // processed so far.
            task.setResult(jsonObject.toJSONString());
        }
        int curState = task.getStatus() | CloudCalculationTask.STATUS_SUCCESS;
        task.setStatus(curState);
        cloudCalculationTaskRepository.save(task);
    }

    //导出任务接口
    @Override
    public void export(String taskid) {
        boolean disabelTransfer = Optional.ofNullable(sysConfigService.findOne("transfer.disable"))
                .map(SysConfig::getValue)
                .map(String::toLowerCase)
                .map(text -> "true".equals(text))
                .orElse(false);
        String safeFilePath = this.tempdir + File.separator
                + "calc" + File.separator
                + "result" + File.separator
                + taskid;
        File zipFile = null;
        try {
            File dir = new File(safeFilePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //导出相关部分
            DBbuilder dBbuilder = new DBbuilder(safeFilePath);
            dBbuilder.setJdbcTemplate(jdbcTemplate);
            dBbuilder.appendTable("tb_cloud_calculation_task", "where f_taskid = " + quoteLiteral(taskid));

            String shapePath = safeFilePath + File.separator + "shape";
            // The shapefile folder is zipped on its own first and then removed, so the outer
            // archive carries it as a single shape.zip.
            if (new File(shapePath).exists()) {
                Zip4jUtils.zip(shapePath, null, false, null);
                ExportFileUtil.deleteFileAndDir(new File(shapePath));
            }
            //压缩文件
            Zip4jUtils.zip(safeFilePath, null, false, null);

            ExportFileUtil.deleteFileAndDir(new File(safeFilePath));
            zipFile = new File(safeFilePath + ".zip");
            zipFile.renameTo(new File(safeFilePath + ".calc"));
            // Points at the renamed file, so the finally block removes the sent package.
            zipFile = new File(safeFilePath + ".calc");

            if (!disabelTransfer) {
                fileTransferService.sendFile(safeFilePath + ".calc", "wydc");
            }
            this.addStatusByTaskid(taskid, CloudCalculationTask.STATUS_RETURN);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        } finally {
            if (!disabelTransfer && zipFile != null && zipFile.exists()) {
                zipFile.delete();
            }
        }
    }


    @Override
    public List<CloudCalculationTaskVo> getUserVo(Long userid, Integer state, String name) {
        List<CloudCalculationTask> tasks = cloudCalculationTaskRepository.queryByUserid(userid);
        return convert(tasks, state, name);
    }

    /**
     * Writes rows as MultiPolygon features to a new shapefile, with the shape column as geometry
     * and the other columns as upper-cased attributes. Only xjmj is typed as Double, and the rest
     * are strings. Null or empty data writes nothing and creates no directory. Errors are printed
     * and not propagated, so a failed write leaves getResult's sums intact.
     */
    private void createShp(String shpPath, List<String> attrKeys, List<Map<String, Object>> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        String parent = FilenameUtils.getFullPath(shpPath);
        new File(parent).mkdirs();

        Map<String, Serializable> params = null;
        ShapefileDataStore ds = null;
        FeatureWriter<SimpleFeatureType, SimpleFeature> writer = null;
        SimpleFeatureTypeBuilder tb = null;
        SimpleFeature feature = null;
        Map<String, Object> row = null;
        Geometry geom = null;

        try {
            File file = new File(shpPath);
            params = new HashMap<>();
            params.put(ShapefileDataStoreFactory.URLP.key, file.toURI().toURL());
            ds = (ShapefileDataStore) new ShapefileDataStoreFactory().createNewDataStore(params);

            tb = new SimpleFeatureTypeBuilder();
            // The coordinate system is fixed by EPSG code and does not depend on the source data.
            tb.setCRS(CRS.decode("EPSG:4490")); // 设置坐标系
            tb.setName("shapefile");
            // 设置属性
            for (String field : attrKeys) {
                if ("shape".equals(field)) {
                    tb.add(field.toUpperCase(), MultiPolygon.class);
                } else if ("xjmj".equals(field)) {
                    tb.add(field.toUpperCase(), Double.class);
                } else {
                    tb.add(field.toUpperCase(), String.class);
                }
            }
            SimpleFeatureType sft = tb.buildFeatureType(); // 构造SimpleFeatureType
            ds.createSchema(sft); // 写入shp
            // The charset is set for the attribute file so that non-ASCII values are written as
            // UTF-8.
            ds.setCharset(Charset.forName("UTF-8")); // 支持中文
            // 得到FeatureWriter,写入数据

            writer = ds.getFeatureWriter(
                    ds.getTypeNames()[0],
                    Transaction.AUTO_COMMIT
            );

            GeometryFactory geometryFactory = JTSFactoryFinder.getGeometryFactory(null);
            WKTReader wtkreader = new WKTReader(geometryFactory);
            for (int i = 0; i < data.size(); i++) {
                feature = writer.next(); // 游标下移
                row = data.get(i);
                String wkt = row.get("shape").toString();
                // Strips an EWKT prefix such as "SRID=n;MULTIPOLYGON(...)" to "MULTIPOLYGON(...)",
                // which WKTReader accepts.
                if (wkt.toLowerCase().startsWith("srid")) {
                    wkt = wkt.substring(wkt.indexOf(";") + 1);
                }
                geom = wtkreader.read(wkt); // 得到JTS空间图形
                // The shapefile store names its geometry attribute the_geom, whatever name the
                // builder was given.
                feature.setAttribute("the_geom", geom); // 设置图形
                Iterator iterator = row.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (key.equals("shape")) {
                        continue;
                    }
                    if (row.get(key) != null && StringUtils.isNotBlank(row.get(key).toString())) {
                        // Attribute names are cut to the first 10 characters and upper-cased, the
                        // shapefile DBF limit. A column such as "abcdefghijkl" becomes
                        // "ABCDEFGHIJ", while taskid, fxx and xjmj pass unchanged.
                        if (key.length() >= 10) {
                            feature.setAttribute(key.substring(0, 10).toUpperCase(), row.get(key).toString());
                            continue;
                        }
                        feature.setAttribute(key.toUpperCase(), row.get(key).toString());
                        continue;
                    }

                    // Null or blank values are written as empty strings so every attribute is set.
                    if (key.length() >= 10) {
                        feature.setAttribute(key.substring(0, 10).toUpperCase(), "");
                        continue;
                    }
                    feature.setAttribute(key.toUpperCase(), "");
                }
            }

            writer.write();
            writer.close();
            ds.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (params != null) {
                params = null;
            }
            if (tb != null) {
                tb = null;
            }
            if (feature != null) {
                feature = null;
            }
            if (row != null) {
                row = null;
            }
            if (geom != null) {
                geom = null;
            }
            if (ds != null) {
                ds.dispose();
                ds = null;
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                writer = null;
            }
        }
        return;
    }

    /**
     * Wraps a value as a SQL string literal and doubles embedded quotes, so a'b becomes 'a''b'. A
     * null becomes the literal 'null'.
     */
    private static String quoteLiteral(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Sends a GET with a 30 second read timeout and parses the body as JSON. Network errors become
     * a RuntimeException with a fixed message, and the IOException is not kept.
     */
    private JSONObject httpGet(String url) {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        long readTimeoutMillis = client.readTimeoutMillis();
        Request _request = new Request.Builder().url(url).get().build();
        try {
            Response resp = client.newCall(_request).execute();
            String responseStr = resp.body().string();
            return JSONObject.parseObject(responseStr);
        } catch (IOException e) {
            throw new RuntimeException("atlas请求失败");
        }
    }

    /**
     * Groups rows by taskid and maps each group to a view. The name filter needs an exact match
     * unless it is blank, and a null state becomes -1, meaning any state. Group order follows the
     * map used by groupingBy, not creation time.
     */
    private List<CloudCalculationTaskVo> convert(List<CloudCalculationTask> list, Integer state, String name) {
        int _state = Optional.ofNullable(state).orElse(-1);
        Map<String, List<CloudCalculationTask>> groupedTask = list.stream()
                .collect(Collectors.groupingBy(CloudCalculationTask::getTaskid));
        return groupedTask.entrySet().stream()
                .map(Map.Entry::getValue)
                .map(this::mapToVo)
                .filter(e -> StringUtils.isBlank(name) || name.equals(e.getName()))
                .filter(e -> _state == -1 || _state == e.getState())
                .collect(Collectors.toList());
    }

    private CloudCalculationTaskVo mapToVo(List<CloudCalculationTask> list) {
        // groupingBy never produces an empty group, so this and the single-taskid check hold for
        // lists built by convert.
        Assert.notEmpty(list);
        List<String> taskids = list.stream()
                .map(CloudCalculationTask::getTaskid)
                .distinct()
                .collect(Collectors.toList());

        Assert.isTrue(taskids.size() == 1);

        CloudCalculationTask task = list.get(0);

        String taskid = task.getTaskid();

        String name = task.getName();

        String userName = Optional.of(task).map(CloudCalculationTask::getUserid)
                .map(landUserRepository::findById)
                .map(e -> e.orElse(null))
                .map(LandUser::getName)
                .orElse("");

        Date date = new Date(task.getCreateTime().getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String createtime = sdf.format(date);

        // Only the SUCCESS and RETURNED bits are kept for the state decision.
        List<Integer> status = list.stream().map(CloudCalculationTask::getStatus)
                .map(i -> i & (CloudCalculationTask.STATUS_SUCCESS | CloudCalculationTask.STATUS_RETURNED))
                .distinct().collect(Collectors.toList());

        // State 2 if any row has RETURNED, else 0 if any row has neither bit, else 1. For example,
        // masked values {SUCCESS, 0} give 0, and {SUCCESS} alone gives 1.
        int state = 0;
        if (status.stream().anyMatch(s -> (s & CloudCalculationTask.STATUS_RETURNED) != 0)) {
            state = 2;
        } else if (status.contains(0)) {
            state = 0;
        } else {
            state = 1;
        }

        CloudCalculationTaskVo vo = new CloudCalculationTaskVo();
        //已经返回
        if ((task.getStatus() & CloudCalculationTask.STATUS_RETURNED) == CloudCalculationTask.STATUS_RETURNED) {
            JSONObject statistics = new JSONObject();
            // Results are merged in list order, so a key present in several rows keeps the last
            // row's value.
            list.stream().map(this::getResultJson)
                    .forEach(statistics::putAll);
            // The shape entry holds a stored location that is turned into a temporary signed URL
            // and then removed from the statistics. The excel entry is signed too but stays in the
            // statistics.
            String url = statistics.getString("shape");

            if (StringUtils.isNotBlank(url)) {
                url = temporarySignedUrlService.getTemporarySignedUrl("", url, null);
            }

            statistics.remove("shape");
            vo.setUrl(url);
            vo.setStatistics(statistics);
            String excel = statistics.getString("excel");
            if (StringUtils.isNotBlank(excel)) {
                excel = temporarySignedUrlService.getTemporarySignedUrl("", excel, null);
            }
            vo.setExcelUrl(excel);
        }

        vo.setName(name);

        vo.setTaskid(taskid);

        vo.setUsername(userName);

        vo.setCreatetime(createtime);

        vo.setState(state);

        return vo;
    }

    /**
     * A row with no result text yields an empty object, so merges skip it.
     */
    private JSONObject getResultJson(CloudCalculationTask task) {
        return Optional.of(task)
                .map(CloudCalculationTask::getResult)
                .map(JSON::parseObject)
                .orElseGet(JSONObject::new);
    }

    @Override
    public String queryNewUnstartedTaskid() {
        List<CloudCalculationTask> tasks = cloudCalculationTaskRepository.queryByStatus(CloudCalculationTask.STATUS_PUSH
                | CloudCalculationTask.STATUS_LAN_RECEIVED);
        return tasks.stream().min(Comparator.comparing(CloudCalculationTask::getCreateTime))
                .map(CloudCalculationTask::getTaskid)
                .orElse(null);
    }

    @Override
    public String createStatistics(String fileName, String taskId) {
        String pathClassPath = org.apache.logging.log4j.util.Constants.class.getClassLoader().getResource("").getPath();
        String pathRoot = pathClassPath.substring(0, pathClassPath.indexOf("WEB-INF"));
        String srcFileName = pathRoot + "excel" + File.separator + "进出平衡质检规则意见表.xls";
        String ouputFile = this.tempdir + File.separator + "excel" + File.separator + fileName + System.currentTimeMillis() + ".xls";

        JSONObject statistics = new JSONObject();
        // A null taskId or a group without rows gives empty statistics, and parseSheet then leaves
        // the copy unchanged.
        Optional.ofNullable(taskId)
                .map(cloudCalculationTaskRepository::queryByTaskid)
                .orElseGet(ArrayList::new)
                .stream()
                .map(CloudCalculationTask::getResult)
                .filter(StringUtils::isNotBlank)
                .map(JSON::parseObject)
                .forEach(statistics::putAll);


        Workbook workbook = null;
        FileInputStream finp = null;
        FileOutputStream fos = null;
        try {
            FileUtil.copyFile(srcFileName, ouputFile);
            finp = new FileInputStream(ouputFile);
            workbook = WorkbookFactory.create(finp);
            // sheet1
            Sheet sheet1 = workbook.getSheetAt(0);

            // 解析sheet
            parseSheet(sheet1, 0, statistics);

            fos = new FileOutputStream(ouputFile);
            workbook.write(fos);
            fos.close();
        } catch (Exception e) {
            ouputFile = "";
            e.printStackTrace();
        } finally {
            if (finp != null) {
                try {
                    finp.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ouputFile;
    }
    /**
     * Writes data into a sheet by matching each row's key cell, at idFieldIndex, against the data
     * keys. A match sets column index 5 to the value parsed as a Double. A row that fails, for
     * example with a non-numeric value or a missing column 5 cell, is logged and skipped. Empty
     * data returns without touching the sheet.
     */
    private void parseSheet(Sheet sheet, int idFieldIndex,Map<String, Object> data) {
        if (data.isEmpty()) {
            return;
        }
        int rowCount = sheet.getPhysicalNumberOfRows();
        Row row = null;
        for (int i = 0; i < rowCount; i++) {
            row = sheet.getRow(i);
            if (row != null) {
                try {
                    Cell idCell = row.getCell(idFieldIndex);
                    String key = getCellStringValue(idCell);
                    if (!StringUtils.isBlank(key)) {

                        for (String _key : data.keySet()) {
                            if (!_key.equals(key)) {
                                continue;
                            }

                            Double value = Double.valueOf(String.valueOf(data.get(_key)));
                            row.getCell(5).setCellValue(value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error(e);
                }
            }
        }
        // Formulas that depend on the written cells are recomputed when the file is opened.
        sheet.setForceFormulaRecalculation(true);
    }

    /**
     * Turns a cell into the string used as a lookup key. Numbers are truncated to integers, so
     * 12.7 gives "12". Date-formatted cells give yyyy-MM-dd. Error and formula cells give a fixed
     * marker. A null cell or any exception gives "".
     */
    private String getCellStringValue(Cell cell) {
        String cellValue = "";
        if (cell == null) {
            return "";
        }
        try {
            CellType cellType = cell.getCellType();
            switch (cellType) {
            case STRING: // 字符串
                cellValue = cell.getStringCellValue();
                break;
            case NUMERIC: // 数字
                if (DateUtil.isCellDateFormatted(cell)) {
                    //用于转化为日期格式
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                    cellValue = fmt.format(cell.getDateCellValue());
                } else {
                    cellValue = String.valueOf((long) cell.getNumericCellValue());
                }
                //用于格式化数字，只保留数字的整数部分
                break;
            case BOOLEAN: // Boolean
                cellValue = String.valueOf(cell.getBooleanCellValue());
                break;
            case BLANK: // 空值
                cellValue = cell.getStringCellValue();
                break;
            case ERROR: // 故障
                cellValue = "错误";
                break;
            case FORMULA: // 公式
                cellValue = "错误";
                break;
            default:
                cellValue = "错误";
            }
            return cellValue;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }


    @Override
    public void addStatusByTaskid(String taskid, int status) {
        String sql = "update tb_cloud_calculation_task  set f_status = (f_status|?) where f_taskid = ?";
        jdbcTemplate.update(sql, status, taskid);
    }

}
