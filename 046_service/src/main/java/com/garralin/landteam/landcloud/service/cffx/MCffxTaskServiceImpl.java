/*
 * Runs overlap analysis between uploaded shapefile features and existing spatial tables, in
 * several phases tied to a task record. createCffxTask downloads and unzips the upload, loads its
 * shapefile into a new temporary table and stores a CffxTask with one CffxTaskDetail per
 * comparison target. startCffxTask posts a filled JSON template per detail to an external analysis
 * service and keeps the returned job id, and progressQuery polls each job and rolls detail states
 * up into the task. writeCfLog filters the result tables, exports matches to an Excel log in
 * object storage, settles the task record and drops the work tables. The state checks in
 * startCffxTask and writeCfLog expect tasks to move from create through runing to success or
 * error, then to writeLogSuc or writeLogErr. cffx separately checks one feature synchronously with
 * PostGIS intersection queries, and every phase reads the same JSON configuration from the system
 * config table.
 */
package com.garralin.landteam.landcloud.service.cffx;

import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.repository.task.TaskRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.servface.multitask.TbtskDataLogService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.customtask.task.entity.TbtskDataLog;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.util.ExcelUtil;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.garralin.landteam.landcloud.common.util.geometry.WKTUtil;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.repository.pub.SysConfigRepository;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.garralin.landteam.landcloud.dao.cffx.CffxTaskDao;
import com.garralin.landteam.landcloud.dao.cffx.CffxTaskDetailDao;
import com.garralin.landteam.landcloud.model.cffx.dto.CffxConfig;
import com.garralin.landteam.landcloud.model.cffx.dto.CffxDataDto;
import com.garralin.landteam.landcloud.model.cffx.dto.CffxDetailConfig;
import com.garralin.landteam.landcloud.model.cffx.dto.CffxDetailInfo;
import com.garralin.landteam.landcloud.model.cffx.enm.CffxStateEnum;
import com.garralin.landteam.landcloud.model.cffx.entity.CffxTask;
import com.garralin.landteam.landcloud.model.cffx.entity.CffxTaskDetail;
import com.garralin.landteam.landcloud.servface.cffx.MCffxTaskService;
import com.garralin.landteam.landcloud.service.util.TableUtil;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.geotools.data.FeatureSource;
import org.geotools.data.Query;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureIterator;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.WKTReader;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.PropertyDescriptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Spring keeps one instance of this bean, so the mutable fields uploadDir and param are shared by
 * every caller and every thread.
 */
@Service
public class MCffxTaskServiceImpl implements MCffxTaskService {
    private final GiLoger logger = GwLoger.getLoger(MCffxTaskServiceImpl.class);
    @Autowired
    SysConfigService sysConfigService;
    @Autowired
    SysConfigRepository sysConfigRepository;
    @Autowired
    TemporarySignedUrlService temporarySignedUrlService;
    @Autowired
    DefaultOssOperatorService ossOperatorService;
    @Autowired
    TskTaskBizService tskTaskBizService;
    @Autowired
    TbtskFieldsRepository tbtskFieldsRepository;
    @Autowired
    TbtskObjectinfoRepository tbtskObjectinfoRepository;
    @Autowired
    TaskRecordService taskRecordService;
    @Autowired
    TaskRecordRepository taskRecordRepository;
    @Autowired
    LandUserRepository landUserRepository;
    @Autowired
    TbtskDataLogService tbtskDataLogService;
    @Autowired
    CffxTaskDetailDao cffxTaskDetailDao;
    @Autowired
    CffxTaskDao cffxTaskDao;
    @Autowired
    DataBizService dataBizService;
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    PlatformTransactionManager transactionManager;
    /**
     * Overwritten with the configured upload directory at each createCffxTask call; the downloaded
     * zip and its unzip folder are placed inside it.
     */
    String uploadDir;

    /**
     * Raw analysis request template with placeholders such as {left} and {result}; loaded from the
     * classpath on the first startCffxTask call and loaded again whenever it is blank.
     */
    String param;
    final String sysConfigKey = "cffxconfig";
    /**
     * A single reader reused by every cffx call to parse feature shapes.
     */
    WKTReader wktReader = new WKTReader();

    @Override
    public CffxConfig getConfig() {
        SysConfig config = sysConfigRepository.queryByKey(sysConfigKey);
        CffxConfig cffxConfig = null;
        if(config != null){
            cffxConfig= JSONObject.parseObject(config.getValue(),CffxConfig.class);
        }
        return cffxConfig;
    }

    //自由定义任务创建的重复分析
    public void createCffxTask(TaskRecord record) {
        HttpURLConnection httpURLConnection = null;
        // Only used to stamp the closing log line.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<String,List<CftbRecord>> mapCftb = new HashMap<>();
        TskTaskBiz task = null;
        Long userId = null;
        String tempTable = "";
        File zipFile = null;

        try {
            JSONObject paramsObject = JSONObject.parseObject(record.getParam());
            String  uploadurl = temporarySignedUrlService.getTemporarySignedUrl("",paramsObject.getString("unzipFileDir"),null);
            userId = paramsObject.getLong("userId");
            URL url = new URL(uploadurl);
            URLConnection urlConnection = url.openConnection();
            httpURLConnection = (HttpURLConnection) urlConnection;
            // 1000 * 600 ms gives a ten-minute connect timeout.
            httpURLConnection.setConnectTimeout(1000 * 600);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.connect();
            int fileLength = httpURLConnection.getContentLength();
            URLConnection con = url.openConnection();
            uploadDir = (String) ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
            //建立文件夹
            File dir = new File(uploadDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // createTempFile gives a unique name in the upload directory; the unzip folder is that
            // path without its extension, e.g. /data/up/tmp123.gty unzips into /data/up/tmp123.
            zipFile = File.createTempFile("tmp", ".gty", dir);
            FileUtils.copyInputStreamToFile(httpURLConnection.getInputStream(), zipFile);
            String zipName = zipFile.getAbsolutePath();
            String unzipFileDir = zipName.substring(0, zipName.lastIndexOf("."));
            // Extracts the password-protected archive with Zip4j into that folder; importData
            // removes the folder afterwards.
            Zip4jUtils.unzip(zipName, unzipFileDir, "gtdcy2019");

            // cffx_temp_ followed by the 32 hex digits of a dashless UUID gives a unique table
            // name that needs no quoting; it becomes the left side of every detail's analysis, and
            // writeCfLog drops it at the end.
            tempTable = "cffx_temp_" + StringUtils.replace(UUID.randomUUID().toString(), "-", "");
            if (!importData(record, unzipFileDir, tempTable)) {
                record.setState(JobConstants.JOB_STATE_FAILED);
                record.setRemark("重复分析导入数据到临时表失败");
                // The table may already exist when the import failed after creating it, hence the
                // conditional drop.
                jdbcTemplate.execute("drop table if exists " + tempTable);
                taskRecordRepository.gwUpdateByPK(record);
                return;
            }

            List<CffxTaskDetail> taskDetails = new ArrayList<>();
            String taskId = paramsObject.getString("taskId");
            task = tskTaskBizService.findByTaskId(taskId);
            // Shared id that ties the task row to all its details through their taskId.
            String cffxId = UUID.randomUUID().toString();
            CffxTask cffxTask = new CffxTask();
            cffxTask.setId(cffxId);
            cffxTask.setName(task.getName() + "入库重复判断");
            cffxTask.setParam("");
            // Starting in the create state is what lets startCffxTask pick the task up.
            cffxTask.setState(CffxStateEnum.create.getCode());
            cffxTask.setCreateTime(new Date());
            cffxTask.setLeftName(tempTable);
            cffxTask.setProgress(0);
            cffxTask.setRecordId(record.getId());
            cffxTask.setRelId(taskId);
            cffxTask.setUserId(userId);

            CffxConfig config = getConfig();
            // The chosen config decides how many details are built: one for the task's own table
            // when isSelf is set, plus one for each entry of getOthers when isOther is set.
            CffxDetailConfig detailConfig = getDetailConfig(config,taskId);
            TbtskObjectinfo objectinfo = tskTaskBizService.getTableByTableId(task.getTableId());
            if (detailConfig.isSelf()) {

                CffxTaskDetail detail = new CffxTaskDetail();
                detail.setId(UUID.randomUUID().toString());
                detail.setState(CffxStateEnum.create.getCode());
                detail.setTaskId(cffxId);
                detail.setCreateTime(new Date());
                detail.setName(task.getName() + "-内部重复判断");
                // Each detail gets its own result table name; it is passed to the analysis service
                // as {result}, read by writeCfLog and then dropped.
                detail.setResultName("cffx_" + StringUtils.replace(UUID.randomUUID().toString(), "-", ""));
                // The right side of the self comparison is the task's own data table.
                detail.setRightName(objectinfo.getfTablename());
                taskDetails.add(detail);
            }
            if (detailConfig.isOther()) {
                for (CffxDataDto dataDto : detailConfig.getOthers()) {
                    CffxTaskDetail detail = new CffxTaskDetail();
                    detail.setId(UUID.randomUUID().toString());
                    detail.setState(CffxStateEnum.create.getCode());
                    detail.setTaskId(cffxId);
                    detail.setCreateTime(new Date());
                    detail.setName(task.getName() + "-" + dataDto.getAlias() + "-重复判断");
                    detail.setResultName("cffx_" + StringUtils.replace(UUID.randomUUID().toString(), "-", ""));
                    detail.setRightName(dataDto.getName());
                    taskDetails.add(detail);
                }
            }
            // Spring's @Transactional is not applied when a bean calls its own method directly, so
            // the template supplies the transaction that commits the details and the task row
            // together.
            new TransactionTemplate(transactionManager).execute(status -> {
                insertCffxTask(cffxTask, taskDetails);
                return null;
            });
        } catch(Exception e){
            // tempTable is only non-blank once a name was generated, so earlier failures skip the
            // drop.
            if(StringUtils.isNotBlank(tempTable)){
                jdbcTemplate.execute("drop table if exists " + tempTable);
            }
            record.setEndtime(new Date());
            record.setState(JobConstants.JOB_STATE_FAILED);
            String msg = ExceptionUtils.getStackTrace(e);
            logger.error("rateJobDataCffxCreateTask error " + msg );
            // Keeps only the first 1000 characters of the stack trace for the remark.
            if (msg.length() > 1000) {
                msg =  msg.substring(0, 1000);
            }
            record.setRemark(msg);
            taskRecordService.save(record);

        }finally {
            if(httpURLConnection != null){
                httpURLConnection.disconnect();
            }
            // Only the downloaded archive is removed here; importData cleans up the unzipped
            // folder.
            if(zipFile != null && zipFile.exists()){
                zipFile.delete();
            }
            logger.info("JobRunTask-rateJobCffx 平台任务数据加载重复分析执行结束" + record.getId() + "-" + record.getState() + "-" + df.format(new Date()));
        }
    }

    /**
     * Acts only on tasks in the create state. Each detail still in create gets one request to the
     * analysis service: success needs code "200" and a non-blank data.taskId, which is saved as
     * the atlas id with state runing, and anything else marks the detail as error with an end
     * time. Details already in other states are left alone. Any exception marks the whole task as
     * error.
     */
    public void startCffxTask(CffxTask task){
        try{
            CffxConfig cffxConfig = getConfig();
           if(!task.getState().equals(CffxStateEnum.create.getCode())){

               return;
           }
            CffxTaskDetail search = new CffxTaskDetail();
            search.setTaskId(task.getId());
            List<CffxTaskDetail> taskDetails = cffxTaskDetailDao.gwSearch(search);
            // A task without details can never finish, so it is marked as error with progress 0.
            if(taskDetails == null || taskDetails.isEmpty()){
                task.setState(CffxStateEnum.error.getCode());
                task.setProgress(0);
                cffxTaskDao.gwUpdateByPK(task);
                return;
            }
            // Connection string with account details, used as the prefix of every table reference
            // in the request.
            String db = getDB();
            for(CffxTaskDetail detail : taskDetails){
                if(detail.getState().equals(CffxStateEnum.create.getCode())){
                    // The template uses aid as the key column on both sides; the temp table gets
                    // it from createShpTable, and right tables lacking it get one backed by a new
                    // sequence.
                    if(!TableUtil.hasField(detail.getRightName(),"aid",jdbcTemplate)){
                        TableUtil.createSequence(detail.getRightName(),"aid",detail.getRightName() + "_seq",jdbcTemplate);
                    }
                    if(StringUtils.isBlank(param)){
                        param = getTemplate();
                    }
                    // Substitutions go into curParam, so param keeps its placeholders for the next
                    // detail.
                    String curParam = param;
                    Map<String,String> mapParam = new HashMap<>();
                    // With connection string D and temp table T the left side becomes "D/T"; both
                    // where clauses are 1=1, so every row on both sides takes part.
                    mapParam.put("{left}",db + "/" + task.getLeftName());
                    mapParam.put("{leftPkField}","aid");
                    mapParam.put("{leftShapeField}","f_shape");
                    mapParam.put("{leftWhere}","1=1");
                    mapParam.put("{right}",db + "/" + detail.getRightName());
                    mapParam.put("{rightPkField}","aid");
                    mapParam.put("{rightShapeField}","f_shape");
                    mapParam.put("{rightWhere}","1=1");
                    mapParam.put("{result}",detail.getResultName());
                    mapParam.put("{resultdb}",db + "/" + detail.getResultName());

                    // Plain text replacement of every occurrence of each key; the closing brace
                    // keeps {result} from matching inside {resultdb}.
                    for(Map.Entry<String,String> kv : mapParam.entrySet()){
                        curParam = curParam.replace(kv.getKey(),kv.getValue());
                    }

                    // 数据库连接串含账号密码，日志中屏蔽
                    logger.info("cffx service url:" + cffxConfig.getServiceUrl() + " param:" + curParam.replace(db, "***"));
                    String result = HttpUtil.createPost(cffxConfig.getServiceUrl()).body(curParam).execute().body();
                    logger.info("cffx service url:" + cffxConfig.getServiceUrl() + " http result: " + result);
                    if(StringUtils.isBlank(result)){
                        detail.setState(CffxStateEnum.error.getCode());
                        detail.setMsg("通过分析服务创建分析任务失败");
                        detail.setEndTime(new Date());
                        logger.error("重复分析子任务:" + detail.getId() + "通过分析服务创建分析任务失败");
                    }else{
                        JSONObject resultJson = JSONObject.parseObject(result);
                        // fastjson's getString also turns a numeric 200 into "200", so both forms
                        // pass.
                        if(resultJson.containsKey("code") && resultJson.getString("code").equals("200")){
                            String taskId = resultJson.getJSONObject("data").getString("taskId");
                            if(StringUtils.isNotBlank(taskId)){
                                detail.setAtlasId(taskId);
                                detail.setState(CffxStateEnum.runing.getCode());
                            }else{
                                detail.setState(CffxStateEnum.error.getCode());
                                detail.setMsg("通过分析服务创建分析任务失败");
                                detail.setEndTime(new Date());
                                logger.error("重复分析子任务:" + detail.getId() + "通过分析服务创建分析任务失败," + result);
                            }
                        }else{
                            detail.setState(CffxStateEnum.error.getCode());
                            detail.setMsg("通过分析服务创建分析任务失败");
                            detail.setEndTime(new Date());
                            logger.error("重复分析子任务:" + detail.getId() + "通过分析服务创建分析任务失败," + result);
                        }

                    }
                    // Each detail is saved right after its own request, so a later exception does
                    // not lose earlier job ids.
                    cffxTaskDetailDao.gwUpdateByPK(detail);
                }else if(detail.getState().equals(CffxStateEnum.runing.getCode())){

                }else if(detail.getState().equals(CffxStateEnum.error.getCode())){
                }else if(detail.getState().equals(CffxStateEnum.success.getCode())){
                }
            }

            // Rolls up from the in-memory states updated above: all success gives success with
            // progress 100, any error gives error, and anything else gives runing. Example: two
            // details, one just started and one failed, leave the task in error.
            if(taskDetails.stream().allMatch(t->{
                return t.getState().equals(CffxStateEnum.success.getCode());
            })){
                task.setState(CffxStateEnum.success.getCode());
                task.setProgress(100);
                cffxTaskDao.gwUpdateByPK(task);
            } else if(taskDetails.stream().anyMatch(t->{
                return t.getState().equals(CffxStateEnum.error.getCode());
            })){
                task.setState(CffxStateEnum.error.getCode());
                cffxTaskDao.gwUpdateByPK(task);
            }else {
                task.setState(CffxStateEnum.runing.getCode());
                cffxTaskDao.gwUpdateByPK(task);
            }
        }catch (Exception ex){
            String msg = "重复分析任务:" + task.getId() + "启动任务异常";
            if(ex != null && StringUtils.isNotBlank(ex.getMessage())){
                msg += "," + ex.getMessage();
            }
            logger.error(msg + "\n" + ExceptionUtils.getStackTrace(ex),ex);
            task.setState(CffxStateEnum.error.getCode());
            cffxTaskDao.gwUpdateByPK(task);
        }
    }

    /**
     * Queries the analysis job of every detail, whatever its stored state, and counts only
     * successes and errors reported in this poll. A blank reply, a reply without both State and
     * IsSucceed, or a State other than finished leaves the detail unchanged. An exception is only
     * logged and the task row is not updated.
     */
    public void progressQuery(CffxTask task){
        try{
            CffxConfig cffxConfig = getConfig();
            CffxTaskDetail search = new CffxTaskDetail();
            search.setTaskId(task.getId());
            List<CffxTaskDetail> taskDetails = cffxTaskDetailDao.gwSearch(search);
            if(taskDetails == null || taskDetails.isEmpty()){
                task.setState(CffxStateEnum.error.getCode());
                task.setProgress(0);
                cffxTaskDao.gwUpdateByPK(task);
                return;
            }
            int sucCount = 0;
            int errorCount = 0;
            for(CffxTaskDetail detail : taskDetails){
                String atlasUrl = cffxConfig.getAtlasUrl();
                atlasUrl += "/atlas/task/get?id=" + detail.getAtlasId();
                logger.info("cffx atlas task url:" + atlasUrl);
                String result = HttpUtil.createGet(atlasUrl).execute().body();
                if(StringUtils.isBlank(result)){
                    logger.error("重复分析任务:" + detail.getId() + "获取分析任务进度信息失败");
                    continue;
                }
                JSONObject resultJson = JSONObject.parseObject(result);
                String state = "";
                Boolean flag = false;
                if(resultJson.containsKey("State") && resultJson.containsKey("IsSucceed")){
                    state = resultJson.getString("State");
                    flag = resultJson.getBoolean("IsSucceed");
                    // Any State other than finished, compared without case, counts as still
                    // running.
                    if(!state.equalsIgnoreCase("finished")){
                        logger.info("重复分析任务:" + detail.getId() + "分析任务暂未完成");
                        continue;
                    }else{
                        if(!flag){
                            detail.setState(CffxStateEnum.error.getCode());
                            ++errorCount;
                        }else{
                            detail.setState(CffxStateEnum.success.getCode());
                            ++sucCount;
                        }
                        cffxTaskDetailDao.gwUpdateByPK(detail);
                    }
                }else{
                    logger.info("重复分析任务:" + detail.getId() + "分析任务暂未完成");
                    continue;
                }
            }
            // Only reached when every detail reported finished and succeeded in this same poll.
            if(taskDetails.size() == sucCount){
                task.setState(CffxStateEnum.success.getCode());
                task.setProgress(100);
                cffxTaskDao.gwUpdateByPK(task);
            }else if(errorCount > 0){
                task.setState(CffxStateEnum.error.getCode());
                cffxTaskDao.gwUpdateByPK(task);
            }else{
                // State is left as it was and only progress moves, using integer division: 1
                // success out of 3 details gives 33.
                task.setProgress(sucCount * 100 / taskDetails.size());
                cffxTaskDao.gwUpdateByPK(task);
            }
        }catch (Exception ex){
            String msg = "重复分析任务:" + task.getId() + "查询进度异常";
            if(ex != null && StringUtils.isNotBlank(ex.getMessage())){
                msg += "," + ex.getMessage();
            }
            logger.error(msg + "\n" + ExceptionUtils.getStackTrace(ex),ex);
        }
    }

    /**
     * Acts only on tasks in error or success. An error task only marks the record as failed. A
     * success task has its matches exported: rows passing the configured thresholds are read from
     * each result table in pages of 1000, written to Excel and uploaded, and the record fails when
     * any row exists and goes to the create state otherwise. The finally block runs on every exit,
     * including the early returns, and drops the temp table and every detail's result table.
     */
    public void writeCfLog(CffxTask task){
        CffxConfig config = getConfig();
        // relId is the platform task id that createCffxTask stored, so this resolves the same
        // detail config used when the details were built.
        CffxDetailConfig detailConfig = getDetailConfig(config,task.getRelId());
        TaskRecord taskRecord = null;
        List<CffxTaskDetail> taskDetails = null;
        try{
            CffxTaskDetail search = new CffxTaskDetail();
            search.setTaskId(task.getId());
            taskDetails = cffxTaskDetailDao.gwSearch(search);
            taskRecord = taskRecordService.findOne(task.getRecordId());

            if(task.getState().equals(CffxStateEnum.error.getCode())){
                task.setState(CffxStateEnum.writeLogErr.getCode());
                cffxTaskDao.gwUpdateByPK(task);
                taskRecord.setState(JobConstants.JOB_STATE_FAILED);
                taskRecord.setLog("重复分析任务执行失败");
                taskRecordRepository.gwUpdateByPK(taskRecord);
                return;
            }
            if(!task.getState().equals(CffxStateEnum.success.getCode())){
                return;
            }

            // Moving off the success state before any work means a later call returns at the state
            // check instead of exporting twice; writeLogSuc replaces it only when everything below
            // succeeds.
            task.setState(CffxStateEnum.writeLogErr.getCode());
            cffxTaskDao.gwUpdateByPK(task);

            if(taskDetails == null || taskDetails.isEmpty()){

                taskRecord.setState(JobConstants.JOB_STATE_FAILED);
                taskRecord.setLog("重复输出日志分析失败，重复分析无子任务");
                taskRecordRepository.gwUpdateByPK(taskRecord);
                return;
            }

            JSONObject paramsObject = JSONObject.parseObject(taskRecord.getParam());
            String taskId = paramsObject.getString("taskId");
            // fastjson's getLongValue yields 0 rather than null when userId is missing.
            Long userId = paramsObject.getLongValue("userId");
            String uesrName = landUserRepository.queryUserById(userId).getRname();
            TskTaskBiz tskTaskBiz = tskTaskBizService.findByTaskId(taskId);
            TbtskObjectinfo tableInfo = tbtskObjectinfoRepository.getObjectByTableId(tskTaskBiz.getTableId());
            // Fields flagged unique (flag 1) for the task's table; the result tables are queried
            // with these names suffixed _1 for the left side and _2 for the right side.
            List<TbtskFields> uniqueFields = tbtskFieldsRepository.getTbtskUniqueFieldsByTableid(tableInfo.getfId(), 1);

            String where = "";
            List<String> filters = new ArrayList<>();
            // Each configured threshold adds one condition; e.g. a minimum area of 10 and a self
            // rate of 0.5 give "shapearean >= 10 and leftsparkrate >= 0.5", and with none
            // configured every row passes via " 1 = 1".
            if(detailConfig.getMinIntersectArea()!= null){
                filters.add("shapearean >= " + detailConfig.getMinIntersectArea());
            }
            if(detailConfig.getMinIntersectRateSelf() != null){
                filters.add("leftsparkrate >= " + detailConfig.getMinIntersectRateSelf());
            }
            if(detailConfig.getMinIntersectRateOther() != null){
                filters.add("rightsparkrate >= " + detailConfig.getMinIntersectRateOther());
            }
            where = StringUtils.join(filters," and ");
            if(StringUtils.isBlank(where)){
                where = " 1 = 1";
            }

            List<Map<String,Object>> cftbRecords = new ArrayList<>();

            // col and colAlias are parallel: col[i] is the row-map key and colAlias[i] its Excel
            // header. rightname, uploadUser and msg are filled in per row below, and
            // rightPkField_2 comes from the select alias.
            List<String> col = new ArrayList<>();
            List<String> colAlias = new ArrayList<>();
            col.add("rightname");
            colAlias.add("重复图层");
            String queryLeftFields = "";
            for(TbtskFields f : uniqueFields){
                col.add(f.getfFieldname()+"_1");
                colAlias.add("入库数据" + f.getfAlias());
                queryLeftFields += f.getfFieldname()+"_1,";
            }
            // Drops the trailing comma; with no unique fields the string is empty, substring(0,
            // -1) throws and the catch block marks the record failed.
            queryLeftFields = queryLeftFields.substring(0,queryLeftFields.length() - 1);
            col.add("rightPkField_2");
            colAlias.add("重复图层图斑ID");
            col.add("shapearean");
            colAlias.add("重复面积");
            col.add("leftsparkrate");
            colAlias.add("重复比例1");
            col.add("rightsparkrate");
            colAlias.add("重复比例2");
            col.add("uploadUser");
            colAlias.add("上传用户");
            col.add("msg");
            colAlias.add("重复信息");
            for(CffxTaskDetail detail : taskDetails){
                String filter = where;
                String resultTable = detail.getResultName();
                String rightTable = detail.getRightName();
                String rightAlias = "";
                String rightPkField = "";
                // A right table found in getOthers uses that entry's key field and alias with no
                // extra filter. Otherwise it is the self comparison: key and alias come from a
                // matching selfs entry or default to f_id and the task name, and pairs whose
                // unique fields are equal on both sides are left out, so an upload is not reported
                // against the stored feature with the same key.
                Optional<CffxDataDto> opRightData = detailConfig.getOthers().stream().filter(t->t.getName().equals(rightTable)).findFirst();
                if(opRightData.isPresent()){
                    rightPkField = opRightData.get().getPkField();
                    rightAlias = opRightData.get().getAlias();
                }else{
                    Optional<CffxDataDto> opSelfData = Optional.empty();
                    if(detailConfig.getSelfs() != null){
                        opSelfData = detailConfig.getSelfs().stream().filter(t->t.getName().equals(rightTable)).findFirst();
                    }
                    if(opSelfData.isPresent()){
                        rightPkField = opSelfData.get().getPkField();
                        rightAlias = opSelfData.get().getAlias();
                    }else{
                        rightPkField = "f_id";
                        rightAlias = tskTaskBiz.getName();
                    }
                    for(TbtskFields f : uniqueFields){
                        filter += " and " + f.getfFieldname()+"_1 != " + f.getfFieldname()+"_2";
                    }
                }
                // Counting first skips tables with no matches and sizes the paging loop.
                String countSql = String.format("select count(*) as count from %s where %s",resultTable,filter);
                Map<String,Object> mapCount = jdbcTemplate.queryForMap(countSql);
                int count = Integer.parseInt(mapCount.get("count").toString());
                if(count == 0){
                    continue;
                }
                // The right key column is selected as rightPkField_2 so the Excel column key stays
                // fixed whatever the layer's key field is called.
                String sql = String.format("select %s,%s as rightPkField_2,%s,%s,%s from %s where %s",queryLeftFields,rightPkField + "_2","shapearean","leftsparkrate","rightsparkrate",resultTable,filter);
                // Pages of 1000 rows: 2500 matches give ceil(2.5) = 3 pages at offsets 0, 1000 and
                // 2000.
                int page = (int) Math.ceil(count*1.0 / 1000.0);

                for(int i = 0; i < page; ++i){
                    int offset = i * 1000;
                    // Ordering by overlap area, largest first, gives LIMIT/OFFSET a defined order
                    // across pages.
                    String pageSql = sql + " order by shapearean desc limit " + 1000 + " offset " + offset;
                    List<Map<String,Object>> maps = jdbcTemplate.queryForList(pageSql);
                    // Rows get the layer alias, a fixed message and the uploader's name to fill
                    // the remaining Excel columns.
                    for(Map map : maps){
                        map.put("rightname",rightAlias);
                        map.put("msg","待入库图斑重复");
                        map.put("uploadUser",uesrName);
                    }
                    cftbRecords.addAll(maps);
                }
            }
            if(!cftbRecords.isEmpty()){
                writeExcel(cftbRecords,col,colAlias,tskTaskBiz.getName(),tskTaskBiz.getId(),userId);
                taskRecord.setState(JobConstants.JOB_STATE_FAILED);
                taskRecord.setLog("存在重复数据,详情请查看日志文件");
                taskRecordService.save(taskRecord);
            }else{
                taskRecord.setState(JobConstants.JOB_STATE_CREATE);
                taskRecordService.save(taskRecord);
            }
            task.setState(CffxStateEnum.writeLogSuc.getCode());
            cffxTaskDao.gwUpdateByPK(task);
        }catch (Exception ex){
            // Keeps the first 1000 characters of the message for the remark.
            String msg = "重复分析写excel日志异常" + ExceptionUtils.getStackTrace(ex);
            if (msg.length() > 1000) {
                msg = msg.substring(0, 1000);
            }
            taskRecord.setState(JobConstants.JOB_STATE_FAILED);
            taskRecord.setRemark(msg);
            taskRecordService.save(taskRecord);
            task.setState(CffxStateEnum.writeLogErr.getCode());
            cffxTaskDao.gwUpdateByPK(task);
        }
        finally {
            TableUtil.dropTable(task.getLeftName(),jdbcTemplate);
            // Result tables are known only when the detail lookup ran before the exit.
            if(taskDetails != null && !taskDetails.isEmpty()){
                for(CffxTaskDetail detail : taskDetails){
                    TableUtil.dropTable(detail.getResultName(),jdbcTemplate);
                }
            }
        }
    }

    /**
     * Inserts the details before the task row; createCffxTask calls it through its
     * TransactionTemplate so both inserts commit together.
     */
    @Transactional
    public void insertCffxTask(CffxTask cffxTask, List<CffxTaskDetail> details){
        cffxTaskDetailDao.insertBatch(details);
        cffxTaskDao.gwAccess(cffxTask);
    }

    /**
     * Query by example with only the state set on the probe object.
     */
    public List<CffxTask> list(Integer state){
        CffxTask search = new CffxTask();
        search.setState(state);
        return cffxTaskDao.gwSearch(search);
    }

    @Override
    public CffxDetailConfig getDetailConfig(CffxConfig config,String taskId) {
        CffxDetailConfig detailConfig = null;
        List<CffxDetailConfig> cffxDetailConfigs = config.getDetailConfigs();
        for(CffxDetailConfig dconfig : cffxDetailConfigs){
            List<CffxDataDto> cffxDataDtos = dconfig.getSelfs();
            if(cffxDataDtos == null || cffxDataDtos.isEmpty()){
                detailConfig = dconfig;
                break;
            }else{

                if(cffxDataDtos.stream().filter(t->t.getId().equalsIgnoreCase(taskId)).findFirst().isPresent()){
                    detailConfig = dconfig;
                    break;
                }
            }
        }
        return detailConfig;
    }

    /**
     * Checks a single feature map, which needs non-blank f_shape and f_id values, and returns null
     * when either is blank or nothing overlaps. An unreadable or invalid shape yields a result
     * carrying only a topology message. Otherwise the shape is tested against the source table,
     * excluding the feature's own f_id, when isSelf is set, then against each getOthers layer in
     * order, and the first layer with hits returns the overlapping keys. tbName is the feature's
     * display key: its f_id, or the configured key field's value.
     */
    @Override
    /**
     *
     * @param splitTableName 由于分库分表，部分图斑来自分库分表表，必须传入分库分表的表名
     */
    public CffxDetailInfo cffx(Map<String, Object> map, CffxDetailConfig detailConfig, TskTaskBiz task,String splitTableName) {

        String shape = map.get("f_shape") == null ?null : map.get("f_shape").toString();
        if(StringUtils.isBlank(shape)){
            return null;
        }
        String sourceTableName = null;
        String pkField = null;
        // A non-blank splitTableName wins; otherwise the table comes from the task's table id.
        if(StringUtils.isNotBlank(splitTableName)){
            sourceTableName = splitTableName;
        }else{
            TbtskObjectinfo tableByTableId = tbtskObjectinfoRepository.getObjectByTableId(task.getTableId());
            sourceTableName = tableByTableId.getfTablename();
        }

        // When selfs is not empty it must contain an entry whose id equals task.getId() exactly,
        // otherwise get() throws NoSuchElementException; with no selfs the key field is f_id.
        if(detailConfig.getSelfs() != null
                && !detailConfig.getSelfs().isEmpty()){

            CffxDataDto cffxDataDto = detailConfig.getSelfs()
                    .stream()
                    .filter(t -> t.getId().equals(task.getId()))
                    .findFirst()
                    .get();
            pkField = cffxDataDto.getPkField();
        }else{
            pkField = "f_id";
        }
        String id = map.get("f_id") == null ? null : map.get("f_id").toString();
        if(StringUtils.isBlank(id)){
            return null;
        }
        String tbName = id;

        // For another key field the value is taken from the map when present, else read from the
        // source table by f_id; Spring's queryForMap throws EmptyResultDataAccessException when no
        // row has that f_id.
        if(!pkField.equalsIgnoreCase("f_id")){

            if(map.containsKey(pkField)){
                tbName = map.get(pkField) == null ? "" : map.get(pkField).toString();
            }else{
                Map<String,Object> tbNameMap = jdbcTemplate.queryForMap(String.format("select %s from %s where f_id = ?",pkField,sourceTableName),id);
                if(tbNameMap != null){
                    tbName = tbNameMap.get(pkField) == null ? "" :tbNameMap.get(pkField).toString();
                }
            }
        }



        try{
            // Strips an EWKT prefix checked without case, e.g. "SRID=4490;POLYGON((...))" becomes
            // "POLYGON((...))", because WKTReader reads plain WKT.
            if(shape.toLowerCase().startsWith("srid=4490;")){

                String[] arrs = StringUtils.split(shape,";");
                shape = arrs[1];
            }

            Geometry geometry = wktReader.read(shape);
            // Parse failures and invalid geometries both produce the same topology message and
            // stop the check.
            if(!geometry.isValid()){
                CffxDetailInfo result = new CffxDetailInfo();
                result.setTbName(tbName);
                result.setMsg("图斑:"+tbName+"存在拓扑错误");
                return result;
            }

        }catch(Exception ex){
            logger.error("图斑重复分析异常",ex);
            CffxDetailInfo result = new CffxDetailInfo();
            result.setTbName(tbName);
            result.setMsg("图斑:"+tbName+"存在拓扑错误");
            return result;
        }
        if(detailConfig.isSelf()){
            // The shape is bound as WKT in SRID 4490, and "f_id not in (?)" with the single bound
            // id keeps the feature from matching itself.
            String sql = String.format("select %s from %s where st_intersects(st_geometryfromtext(?,4490),f_shape)=true and f_id not in (?)",pkField,sourceTableName);
            Object[] args = new Object[]{shape, id};
            List<String> cftb = new ArrayList<>();
            String finalPkField = pkField;
            jdbcTemplate.query(sql, new RowCallbackHandler() {
                @Override
                public void processRow(ResultSet rs) throws SQLException {
                    cftb.add(rs.getString(finalPkField));
                }
            },args);
            if(!cftb.isEmpty()){
                CffxDetailInfo result = new CffxDetailInfo();
                result.setCfTaskTbName(cftb);
                result.setTbName(tbName);
                result.setCfTaskName(task.getName());
                result.setCfTaskTbName(cftb);
                result.setMsg("图斑:"+tbName+"与["+StringUtils.join(cftb,",")+"]冲突");
                return result;
            }
        }
        if(detailConfig.isOther()){
            for(CffxDataDto data : detailConfig.getOthers()){
                // Other layers get no self exclusion, and each is read through its own configured
                // key field.
                String sql = String.format("select %s from %s where st_intersects(st_geometryfromtext(?,4490),f_shape)=true",data.getPkField(),data.getName());
                Object[] args = new Object[]{shape};
                List<String> cftb = new ArrayList<>();
                String finalPkField = data.getPkField();
                jdbcTemplate.query(sql, new RowCallbackHandler() {
                    @Override
                    public void processRow(ResultSet rs) throws SQLException {
                        cftb.add(rs.getString(finalPkField));
                    }
                },args);
                if(!cftb.isEmpty()){
                    CffxDetailInfo result = new CffxDetailInfo();
                    result.setCfTaskTbName(cftb);
                    result.setTbName(tbName);
                    result.setCfTaskName(data.getAlias());
                    result.setCfTaskTbName(cftb);
                    result.setMsg("图斑:"+tbName+"与任务:"+data.getAlias()+"图斑["+StringUtils.join(cftb,",")+"]冲突");
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Writes the rows to an .xls file in the JVM temp directory, uploads it to object storage
     * under taskManagerUploadLog/ and records the returned URL as a data log for the task and
     * user. The local name uses epoch milliseconds to stay unique, while the stored object name
     * uses a readable timestamp. Checked exceptions from ExcelUtil are rethrown unchecked, which
     * writeCfLog's catch turns into a failed record.
     */
    private void writeExcel(List<Map<String,Object>> cftbRecords,List<String> col,List<String> colName,String taskName,String taskId,Long userId){
        String tempDir = System.getProperty("java.io.tmpdir");
        String fileName = taskName + "-数据导入日志-" + System.currentTimeMillis() + ".xls";
        String fileName1 = taskName + "-数据导入日志-" + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()) + ".xls";

        String filePath = null;
        try {
            // Keys and headers are passed as comma-joined strings, in the same order as the two
            // lists.
            filePath = ExcelUtil.CreateExcel(cftbRecords ,tempDir,fileName, StringUtils.join(col,","),StringUtils.join(colName,","),"日志导出");
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        String sendObjName = "taskManagerUploadLog/" +fileName1;
        String downloadPath = ossOperatorService.sendObject2Oss(sendObjName,filePath);
        TbtskDataLog tbtskDataLog = new TbtskDataLog();
        tbtskDataLog.setCreateTime(new Date());
        tbtskDataLog.setLogUrl(downloadPath);
        tbtskDataLog.setName(fileName1);
        tbtskDataLog.setTaskId(taskId);
        tbtskDataLog.setUserId(userId.toString());
        tbtskDataLogService.saveDataLog(tbtskDataLog);

    }


    /**
     * Loads the first .shp file found directly in the unzip folder into a new table named
     * tempTable and returns true, or returns false on an empty shapefile or on any exception,
     * including a folder without a .shp file. Rows are inserted in batches of 100, and after each
     * batch the running count is written into the record's param as importCountCffx and saved;
     * e.g. 250 features save 100, 200 and then 250. The finally block closes the iterator,
     * disposes the store and deletes the folder's direct files and the folder.
     */
    private boolean importData(TaskRecord record,String unzipFileDir,String tempTable){
        File zipFile = null;
        File unzipFile = null;
        ShapefileDataStore shpDataStore = null;
        FeatureIterator<SimpleFeature> itertor = null;
        try{
            JSONObject param = JSONObject.parseObject(record.getParam());
            unzipFile = new File(unzipFileDir);
            // listFiles is not recursive, so a .shp inside a subfolder is not found.
            List<File> content = Arrays.stream(unzipFile.listFiles()).collect(Collectors.toList());
            Optional<File> opShp = content.stream().filter(t->t.getPath().endsWith(".shp")).findFirst();
            URL url = opShp.get().toURI().toURL();
            int totalcount = 0;
            int importcount = 0;
            //读取shapefile文件
            shpDataStore = new ShapefileDataStore(url);
            //获取表名
            FeatureSource<SimpleFeatureType, SimpleFeature> featureSource = shpDataStore.getFeatureSource(shpDataStore.getTypeNames()[0]);
            Query query = new Query();
            totalcount += featureSource.getCount(query);
            // Returning before createShpTable means an empty shapefile leaves no table behind.
            if(totalcount == 0){
                return false;
            }
            Map<String,String> mapFields = getShpToTableColumns(shpDataStore);
            createShpTable(mapFields,jdbcTemplate,tempTable);
            List<String> fields = mapFields.keySet().stream().collect(Collectors.toList());
            //获取所有要素集合
            FeatureCollection<SimpleFeatureType, SimpleFeature> collection = featureSource.getFeatures();
            itertor = collection.features();
            SimpleFeature sf = null;
            List<Map<String,Object>> tbList = new ArrayList<>();
            // totalCount reaches the stored param only with the first batch save.
            param.put("totalCount",totalcount);
            while (itertor.hasNext()) {
                sf = itertor.next();
                Map<String,Object> tb = getFromSimpleFeature(sf,fields);
                tbList.add(tb);
                if(tbList.size() == 100){
                    dataBizService.insertDatasBatch(tempTable,tbList,"f_shape");
                    tbList.clear();
                    importcount += 100;
                    param.put("importCountCffx",importcount);
                    record.setParam(param.toJSONString());
                    taskRecordService.save(record);
                }
            }
            if(!tbList.isEmpty()){
                importcount += tbList.size();
                dataBizService.insertDatasBatch(tempTable,tbList,"f_shape");
                tbList.clear();
                param.put("importCountCffx",importcount);
                record.setParam(param.toJSONString());
                taskRecordService.save(record);
            }
        }catch (Exception ex){
            logger.error("cffx import shp error",ExceptionUtil.stacktraceToString(ex));
            return false;
        }finally {
            if(itertor != null){
                itertor.close();
            }
            if(shpDataStore != null){
                shpDataStore.dispose();
            }
            if(zipFile != null && zipFile.exists()){
                try{
                    zipFile.delete();
                }catch(Exception ex){
                    logger.error("删除文件:" + zipFile.getPath() + "失败");
                }
            }
            if(unzipFile != null && unzipFile.exists()){
                try{
                    File[] files = unzipFile.listFiles();
                    if(files != null && files.length > 0){
                        for(File f : files){
                            f.delete();
                        }
                    }
                    unzipFile.delete();
                }catch(Exception ex){
                    logger.error("删除文件夹:" + unzipFile.getPath() + "失败");
                }
            }

        }
        return true;
    }

    /**
     * Maps each attribute of the shapefile schema to a column definition: the geometry attribute
     * becomes f_shape as a non-null PostGIS geometry, and every other attribute becomes a nullable
     * varchar. The varchar length is the character count of the attribute type's description text,
     * or 250 when it has none.
     */
    private Map<String,String> getShpToTableColumns(ShapefileDataStore shpDataStore) throws IOException {
        //获取表名
        String[] typeNames  = shpDataStore.getTypeNames();
        String typeName = typeNames[0];
        SimpleFeatureType featureType = shpDataStore.getSchema(typeName);
        String shapeField = featureType.getGeometryDescriptor().getLocalName();
        String shapefieldName = featureType.getGeometryDescriptor().getName().getLocalPart();

        Map<String,String> mapFields = new HashMap<>();

        List<PropertyDescriptor> propertyDescriptors = featureType.getDescriptors().stream().collect(Collectors.toList());
        for(PropertyDescriptor descriptor : propertyDescriptors){
            String fieldName = descriptor.getName().getLocalPart();
            String bindingName = descriptor.getType().getBinding().getSimpleName();
            int fieldLength = 250;//默认值为250
            if(descriptor.getType().getDescription() != null){
                fieldLength = descriptor.getType().getDescription().length();
            }
            // Renaming the geometry to f_shape matches getFromSimpleFeature and the f_shape shape
            // field used in the analysis request.
            if(fieldName.equals(shapeField)){
                mapFields.put("f_shape","public.geometry NOT NULL");
            }else {
                mapFields.put(fieldName,"varchar(" + fieldLength + ") NULL");
            }
        }
        return mapFields;
    }

    /**
     * Creates the sequence first because the aid default refers to it, then one multi-statement
     * string makes the table with quoted columns and an aid primary key, ties the sequence to aid
     * so dropping the table drops it, and sets SRID 4490 on f_shape via updategeometrysrid.
     * Example for table t with fields NAME and f_shape: create table t (aid int4 NOT NULL DEFAULT
     * nextval('t_seq'::regclass),"name" varchar(250) NULL,"f_shape" public.geometry NOT
     * NULL,CONSTRAINT t_pk PRIMARY KEY (aid) ); then the ALTER SEQUENCE and the select.
     */
    private void createShpTable(Map<String,String> mapFields, JdbcTemplate jdbcTemplate,String tableName){
        jdbcTemplate.execute("CREATE SEQUENCE " + tableName +"_seq");
        String sql = "create table " + tableName + " (";
        sql += "aid int4 NOT NULL DEFAULT nextval('"+ tableName +"_seq'::regclass)," ;
        for(Map.Entry<String,String> kv : mapFields.entrySet()){
            sql += quoteColumnName(kv.getKey()) + " " +kv.getValue() + ",";
        }
        sql += "CONSTRAINT " + tableName + "_pk PRIMARY KEY (aid)";
        sql += " );";
        sql += "ALTER SEQUENCE "+ tableName +"_seq OWNED BY "+ tableName +".aid;";
        sql += "select updategeometrysrid('" + tableName + "','f_shape',4490)";
        jdbcTemplate.execute(sql);
    }

    /**
     * Lowercases ASCII A to Z only, doubles embedded double quotes and wraps the result in double
     * quotes, e.g. My"Col becomes "my""col". Lowercasing keeps the column reachable by unquoted
     * lowercase names, since PostgreSQL folds unquoted identifiers to lowercase.
     */
    private String quoteColumnName(String name){
        StringBuilder sb = new StringBuilder(name.length() + 2);
        sb.append('"');
        for(char c : name.toCharArray()){
            if(c >= 'A' && c <= 'Z'){
                sb.append((char)(c + ('a' - 'A')));
            }else if(c == '"'){
                sb.append("\"\"");
            }else{
                sb.append(c);
            }
        }
        sb.append('"');
        return sb.toString();
    }

    private class CftbRecord{
        private String leftDataAlias;
        private String rightDataAlias;
        private String leftTbid;
        private String rightTbid;
        private String intersectArea;
        private String intersectLeftRate;
        private String intersectRightRate;
        private String msg;

        public CftbRecord(){}


        public String getIntersectArea() {
            return intersectArea;
        }

        public String getIntersectLeftRate() {
            return intersectLeftRate;
        }

        public String getIntersectRightRate() {
            return intersectRightRate;
        }

        public String getLeftDataAlias() {
            return leftDataAlias;
        }

        public String getLeftTbid() {
            return leftTbid;
        }

        public String getRightDataAlias() {
            return rightDataAlias;
        }

        public String getRightTbid() {
            return rightTbid;
        }

        public String getMsg() {
            return msg;
        }

        public void setIntersectArea(String intersectArea) {
            this.intersectArea = intersectArea;
        }

        public void setIntersectLeftRate(String intersectLeftRate) {
            this.intersectLeftRate = intersectLeftRate;
        }

        public void setIntersectRightRate(String intersectRightRate) {
            this.intersectRightRate = intersectRightRate;
        }

        public void setLeftDataAlias(String leftDataAlias) {
            this.leftDataAlias = leftDataAlias;
        }

        public void setLeftTbid(String leftTbid) {
            this.leftTbid = leftTbid;
        }

        public void setRightDataAlias(String rightDataAlias) {
            this.rightDataAlias = rightDataAlias;
        }

        public void setRightTbid(String rightTbid) {
            this.rightTbid = rightTbid;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
    /**
     * Copies every listed attribute by name and then sets f_shape to the default geometry as EWKT
     * with an SRID=4490; prefix. The f_shape key is skipped in the loop because it is not an
     * attribute of the feature; the shapefile's own geometry attribute is not in the list, as
     * getShpToTableColumns stored it under f_shape.
     */
    private Map<String,Object> getFromSimpleFeature(SimpleFeature sf,List<String> fields){
        Map<String,Object> map = new HashMap<>();
        Geometry geo =(Geometry) sf.getDefaultGeometry();

        for(String f : fields){
            if(f.equals("f_shape")){
                continue;
            }
            map.put(f,sf.getAttribute(f));
        }
        map.put("f_shape","SRID=4490;" +  WKTUtil.geomToWkt(geo));
        return map;
    }

    /**
     * Reads static/intersect.json from the classpath and joins its lines without separators, so
     * line breaks disappear from the template. Returns null on any failure, including a missing
     * resource.
     */
    private String getTemplate(){
        try (InputStream is = FileUtil.class.getClassLoader().getResourceAsStream("static/intersect.json");
             BufferedReader reader =new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line ="";
            String result = "";
            while((line=reader.readLine())!=null){
                result+=line;
            }
            return result;
        } catch (Exception ex) {
            logger.error("读取常规监测预警模型失败",ex);
            return null;
        }
    }

    private String getDB(){
        DataSource dataSource = jdbcTemplate.getDataSource();
        DruidDataSource druidDataSource = (DruidDataSource)dataSource;
        String url = druidDataSource.getUrl();
        String username = druidDataSource.getUsername();
        String password = druidDataSource.getPassword();

        String urls[] = StringUtils.split(url,"?");
        url = urls[0];
        String pre = url.substring(0,url.indexOf("/"));
        url = url.substring(url.indexOf("/")+2);
        return pre + "//" + username + "/" + password + "@" + url;
    }
    
    
}
