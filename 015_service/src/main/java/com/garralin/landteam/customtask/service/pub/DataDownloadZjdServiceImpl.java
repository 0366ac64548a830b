/*
 * Builds a downloadable package of a task's plot (图斑) data. downloadZjdDataBatch counts the
 * matching rows, saves a download record, caches it in Redis for two days and registers a
 * data-download job whose param holds the query arguments. doDownloadData runs such a job: it
 * queries the task's plot table with a where clause picked by downloadType and groups the rows by
 * the first 12 characters of f_tbbh. It then writes one SQLite file per group, with a records
 * table and a media table holding downloaded attachments, zips the temp folder, uploads the zip
 * and saves the URL, size and finished state. initParameter puts the current task and record into
 * instance fields that the insert helpers and refreshRedisRecord read, and cancellation is polled
 * through checkIsUserCanceled between steps, a cancelled job simply returning.
 */
package com.garralin.landteam.customtask.service.pub;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.dto.DownloadParameter;
import com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.customtask.pub.entity.MetaColumn;
import com.garralin.landteam.customtask.pub.entity.MetaTable;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.mq.DataDownloadProducerService;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.multitask.TbtskFieldsService;
import com.garralin.landteam.customtask.servface.multitask.TbtskObjectinfoService;
import com.garralin.landteam.customtask.servface.pub.DataDownloadRecordService;
import com.garralin.landteam.customtask.servface.pub.DataDownloadZjdService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.mq.DataDownloadZjdProducerServiceImpl;
import com.garralin.landteam.customtask.service.util.DataDownloadCreatDBUtil;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.customtask.service.util.ZjdExportTableSingleton;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;
import com.garralin.landteam.landcloud.core.servface.user.UserNameService;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilAssert;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.persistence.Column;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class DataDownloadZjdServiceImpl implements DataDownloadZjdService {
    /**
     * Passed as taskCode to initParameter, so insertRecordData writes it into an f_taskCode column
     * when a row has no value of its own.
     */
    private final static String TASK_CODE_DAILY_TASK_ZJD ="宅基地成果包";
    private final GiLoger logger = GwLoger.getLoger(DataDownloadZjdServiceImpl.class);
    /**
     * insertRecordData runs and commits its batch each time this many rows are queued; with 250
     * rows it commits at 100 and 200, then the last 50 after the loop.
     */
    private final int BATCH_COMMIT_COUNT = 100;// 每批提交条数
    /**
     * The injected value is overwritten from ProjectConfig in doDownloadData and getZipFileName,
     * so at run time the config value decides where temp folders and zips go.
     */
    @Value("${project.uploadDir}")
    protected String uploadDir;
    @Autowired
    AppMediaRepository appMediaRepository;
    @Autowired
    UserNameService userNameService;

    @Autowired
    TskTaskBizService tskTaskBizService;
    @Autowired
    DataBizService dataBizService;
    @Autowired
    TbtskFieldsService tbtskFieldsService;
    @Autowired
    TbtskObjectinfoService tbtskObjectinfoService;
    @Autowired
    RedisTemplate redisTemplate;

    @Autowired
    DataDownloadRecordService dataDownloadRecordService;
    @Autowired
    DataDownloadProducerService dataDownloadProducerService;
    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;
    @Autowired
    TemporarySignedUrlService temporarySignedUrlService;
    @Autowired
    DataDownloadZjdProducerServiceImpl dataDownloadZjdProducerService;
    @Autowired
    TaskRecordService taskRecordService;
	@Autowired
	LandUserService landUserService;

    /**
     * These four fields are set only by initParameter and read by insertRecordData for the
     * f_taskId, f_taskCode and f_taskName columns; they are instance state shared by every call on
     * this bean.
     */
    private String taskId; // 数据包所属任务id
    private String taskCode; // 数据包所属任务编码
    private String taskName; // 数据包所属任务名称
    private String prjNum; // 项目编号

    /**
     * Size of the uploaded zip in KB; initParameter resets it to 0 and doDownloadData sets it
     * after zipping.
     */
    private Double zipFileSize = 0d; // 压缩包大小
    /**
     * Filled by uploadFileToObs with the storage result and copied onto the record by
     * updateRecordToDataBase; initParameter clears it for each job.
     */
    private String resultUrl = "";
    /**
     * The record of the job in progress; the cancel checks in exportData, insertRecordData and
     * insertMediaData and the Redis refresh all use this field, not a parameter.
     */
    private DataDownloadRecord downloadRecord;

    /**
     * 按图斑id导出数据包(批量操作)，生成下载记录并登记下载任务
     * @param taskId  任务id
     * @param tbIds  图斑id 多个图斑用,分割
     * @param userId  用户id
     *@param isBatch 是否是批量
     *@param downloadType 下载类型 0被分配人；1按用户区划；其他按图斑id
     * */
    @Override
    public DataDownloadRecord downloadZjdDataBatch(String taskId, String tbIds, Long userId, boolean isBatch,Integer downloadType) throws Exception {
        // userId 0 passes this check; only negative ids are rejected.
        GutilAssert.state(StringUtils.isNotBlank(taskId), "taskId can not be null or empty.");
        GutilAssert.state(userId > -1, "userId can not be negative number.");
        GutilAssert.notNull(downloadType, "downloadType must not be null .");

        // 构建下载记录对象
        DataDownloadRecord record = buildDataDownloadRecord(taskId, tbIds, userId,downloadType);
        // 记录持久化
        record = dataDownloadRecordService.save(record);
        // 批量操作
        record.setBatchOpr(true);
        // 插入到redis
        if (redisTemplate.hasKey(record.getId())) {
            // The key is the record id and the value the record as a JSON string, kept for two
            // days; refreshRedisRecord later overwrites the same key.
            redisTemplate.delete(record.getId());
        }
        redisTemplate.opsForValue().set(record.getId(), JSONObject.toJSONString(record).toString(), 2l, TimeUnit.DAYS);
        // 插入到TskRecord
		DownloadParameter attachParameter =new DownloadParameter();
		attachParameter.setTaskId(StringUtils.isNotBlank(taskId)?taskId:"");
		attachParameter.setTbIds(StringUtils.isNotBlank(record.getTbIds())?record.getTbIds():"");
		attachParameter.setTbNames("");
		attachParameter.setOrgIdOrGroupId("");
		attachParameter.setUserId(userId);
		attachParameter.setBizType("zjd");
		attachParameter.setRecordId(StringUtils.isNoneBlank(record.getId())?record.getId():"");
		attachParameter.setDownloadType(downloadType);
		attachParameter.setDataType("zjdDB");
		String parameterString=JSONObject.toJSONString(attachParameter);
		// The job row reuses the download record's id, so the record, the Redis key and the job
		// can be matched by one id; it starts with state 1 and the current time.
		TaskRecord taskRecord=new TaskRecord();
		taskRecord.setId(record.getId());
		taskRecord.setParam(parameterString);
		taskRecord.setTasktype(JobConstants.JOB_TYPE_DATA_DOWNLOAD);
		taskRecord.setStarttime(new Date());
		taskRecord.setState(1);
		taskRecord.setUserid(userId);
		taskRecordService.save(taskRecord);
        return record;
    }

    /**
     * Produces the base record from the record service, then counts the rows the download will
     * export using the same table and where clause rules as doDownloadData, so both must be
     * changed together.
     */
    private DataDownloadRecord buildDataDownloadRecord(String taskId, String tbIds, long userId,Integer downloadType) {
        DataDownloadRecord dataDownloadRecord = null;
        if (StringUtils.isBlank(taskId) || userId < -1) {
            return null;
        }
        dataDownloadRecord = dataDownloadRecordService.buildDataDownloadRecordBaseInfo(taskId, tbIds, userId);
        //获取当前任务的输入点数据信息
        TskTaskBiz tskTaskBiz = tskTaskBizService.findByTaskId(taskId);
        TbtskObjectinfo tbtskObjectinfo =null;
        if (tskTaskBiz!=null && StringUtils.isNotBlank(tskTaskBiz.getTableId())) {
            tbtskObjectinfo = tbtskObjectinfoService.getObjectbyID(tskTaskBiz.getTableId());
        }
        // count stays 0 and the clause stays empty when downloadType is null; the ids are joined
        // as "a,b" → "'a','b'" with single quotes doubled.
        int count=0;
        String whereClause = "";
        String tableName="";
        //根据下载类型翻译sql
        if(downloadType!=null){
            // Type 0 joins the assignment table and keeps rows assigned to this user, optionally
            // narrowed to the given plot ids.
            if(downloadType==0){
                whereClause = " r.f_dataid = d.f_id and r.f_assignto = '" + userId+"'";
                if (StringUtils.isNotBlank(tbIds)) {
                    whereClause += ("and d.f_id in ( '" + tbIds.replace("'", "''").replace(",", "','") + "' )");
                }
                tableName=" tbtsk_assign_record r,"+tbtskObjectinfo.getfTablename()+" d ";
            }else if(downloadType==1){
                // 当前用户区划
				String xzqdm="";
				if(tskTaskBiz.getIsPublic()==1){
                    whereClause += " d.f_userid = '" + userId+"' ";
				}
				else{
					List<String> areas = landUserService.queryUserAreas(userId);
					if(areas!=null && areas.size()>0){
						xzqdm= areas.get(0);
					}
				}
				if(tskTaskBiz.getIsPublic()==1) {
					// 公开任务只按用户过滤
				}else if(StringUtils.isBlank(xzqdm)) {
					// No area code for a non-public task gives "1=2", which matches no row, so the
					// count is 0.
					whereClause += "1=2";
				}else if(!"1".equalsIgnoreCase(xzqdm) ){ // 行政区编码为1时返回全部数据，不做过滤
					// Area codes are matched by prefix: "420000" ends with "0000" and becomes like
					// '42%', "420100" becomes like '4201%', and "420102" must match exactly; code
					// "1" adds no filter.
					if (xzqdm.endsWith("0000")) {
						whereClause += " d.f_xzqdm like '" + xzqdm.substring(0, 2) + "%' ";
					} else if (xzqdm.endsWith("00")) {
						whereClause += " d.f_xzqdm like '" + xzqdm.substring(0, 4) + "%' ";
					} else {
						whereClause += " d.f_xzqdm = '" + xzqdm + "' ";
					}
				}
                tableName=tbtskObjectinfo.getfTablename()+" d ";
            }else{
                // Any other type filters only by plot ids; with no ids the clause is empty and
                // every row of the table is counted.
                whereClause ="";
                if (StringUtils.isNotBlank(tbIds)) {
                    whereClause += " d.f_id in ( '" + tbIds.replace("'", "''").replace(",", "','") + "' )";
                }
                tableName=tbtskObjectinfo.getfTablename()+" d ";
            }
        }
        count=dataBizService.getCount(tableName,whereClause);
        dataDownloadRecord.setTbCount(count);
        // The record name is the task name followed by a fixed download suffix.
        dataDownloadRecord.setName(tskTaskBiz.getName() + "(下载外业数据包)");
        return dataDownloadRecord;
    }

    /*** 按图斑id导出数据包（批量）*/
    @Override
    @Transactional(noRollbackFor = Exception.class)
    public synchronized void doDownloadData(String taskId, String tbIds, Long userId, DataDownloadRecord downloadRecord,Integer downloadType) throws Exception {

        GutilAssert.notNull(taskId, "taskId can not be null ");
        GutilAssert.notNull(downloadRecord, "downloadRecord can not be null ");

        // A record already cancelled by the user ends the job before any query runs.
        if (dataDownloadRecordService.checkIsUserCanceled(downloadRecord)) {
            return;
        }

        TskTaskBiz tskTaskBiz = null; // 任务
        TbtskObjectinfo tbtskObjectinfo = null;
        List<TbtskFields> sourceFields = null;
        List<String> queryFieldNames = new ArrayList<>();
        List<TbtskFields> exportFields = new ArrayList<>();
        String tempFolderPath = null;
        String fileNameNoSuffix = null;
        try {
            logger.info("宅基地成果DB下载 开始查询任务字段相关信息");
            tskTaskBiz = tskTaskBizService.findByTaskId(taskId);
            // Each missing piece of configuration throws GwValidateException, which the catch
            // block turns into a FAILED record with that message.
            if (tskTaskBiz == null || !StringUtils.isNotBlank(tskTaskBiz.getTableId())) {
                throw new GwValidateException("此任务不存在或已被删除,id:" + taskId);
            }
            tbtskObjectinfo = tbtskObjectinfoService.getObjectbyID(tskTaskBiz.getTableId());
            if (tbtskObjectinfo == null || !StringUtils.isNotBlank(tbtskObjectinfo.getfTablename())) {
                throw new GwValidateException("此任务配置信息不存在或已被删除,id:" + taskId);
            }
            sourceFields = tbtskFieldsService.getAllFieldsByTables(tbtskObjectinfo.getfTablename());
            if (sourceFields == null || sourceFields.size() <= 0) {
                throw new GwValidateException("任务字段不存在或已被删除,id:" + taskId);
            }
            // Selected columns are prefixed with "d.", the alias every branch below gives the task
            // table.
            for (TbtskFields field : sourceFields) {
                queryFieldNames.add("d." + field.getfFieldname());
            }
            // exportFields decide both the columns of the SQLite records table and the order of
            // insert parameters.
            exportFields = DataDownloadFieldService.getExportFields(sourceFields);
            if (dataDownloadRecordService.checkIsUserCanceled(downloadRecord)) {
                return;
            }
            //初始化文件路径
            uploadDir = (String) ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
            // Each job works in its own UUID folder under the upload dir; every SQLite file for
            // this job is written there and the whole folder is zipped.
            tempFolderPath = uploadDir + File.separator + UUID.randomUUID().toString();
            FileUtil.creatDirectoryIfNotExist(tempFolderPath);

            // The millisecond suffix keeps zip names distinct; the same name is used for the local
            // zip and the storage object key.
            String safeFileName = "宅基地和集体建设用地确权登记" + System.currentTimeMillis();
            fileNameNoSuffix = uploadDir + File.separator + safeFileName;

            // This block repeats the clause rules of buildDataDownloadRecord, so the rows exported
            // match the count shown on the record.
            String whereClause = "";
			String tableName="";
			//根据下载类型翻译sql
			if(downloadType!=null){
				if(downloadType==0){
                    whereClause = " r.f_dataid = d.f_id and r.f_assignto = '" + userId+"'";
					if (StringUtils.isNotBlank(tbIds)) {
                        whereClause += ("and d.f_id in ( '" + tbIds.replace("'", "''").replace(",", "','") + "' )");

					}
					tableName=" tbtsk_assign_record r,"+tbtskObjectinfo.getfTablename()+" d ";
				}else if(downloadType==1){
					// 当前用户区划
					String xzqdm="";
					if(tskTaskBiz.getIsPublic()==1){
						whereClause += " d.f_userid = '" + userId+"' ";
					}
					else{
						List<String> areas = landUserService.queryUserAreas(userId);
						if(areas!=null && areas.size()>0){
							xzqdm= areas.get(0);
						}
					}
					if(tskTaskBiz.getIsPublic()==1) {
						// 公开任务只按用户过滤
					}else if(StringUtils.isBlank(xzqdm)) {
						whereClause += "1=2";
					}else if(!"1".equalsIgnoreCase(xzqdm) ){ // 行政区编码为1时返回全部数据，不做过滤
						if (xzqdm.endsWith("0000")) {
							whereClause += " d.f_xzqdm like '" + xzqdm.substring(0, 2) + "%' ";
						} else if (xzqdm.endsWith("00")) {
							whereClause += " d.f_xzqdm like '" + xzqdm.substring(0, 4) + "%' ";
						} else {
							whereClause += " d.f_xzqdm = '" + xzqdm + "' ";
						}
					}
					tableName=tbtskObjectinfo.getfTablename()+" d ";
				}else{
					whereClause ="";
					if (StringUtils.isNotBlank(tbIds)) {
						whereClause += "d.f_id in ( '" + tbIds.replace("'", "''").replace(",", "','") + "' )";
					}
					tableName=tbtskObjectinfo.getfTablename()+" d ";
				}
			}
            if (dataDownloadRecordService.checkIsUserCanceled(downloadRecord)) {
                return;
            }
            logger.info("宅基地成果DB下载 查询任务图斑数据");
            List<Map> sourceData = dataBizService.queryAllData(tableName, queryFieldNames, whereClause);
            // A null result ends the job without touching the record state.
            if (sourceFields == null || sourceFields.size() <= 0 || sourceData == null) {
                return;
            }
            // 开始导出数据
            initParameter(tskTaskBiz.getId(), TASK_CODE_DAILY_TASK_ZJD, tskTaskBiz.getName(), "", downloadRecord);
            // One SQLite file is written per 12-character f_tbbh prefix, so rows from one prefix
            // share a database.
            Map<String, List<Map>> subDataPackages = splitDataByDjq(sourceData);
            for (String key : subDataPackages.keySet()) {
                exportData(tempFolderPath, key, subDataPackages.get(key),exportFields);
            }
            if (dataDownloadRecordService.checkIsUserCanceled(this.downloadRecord)) {
                return;
            }
            logger.info("宅基地成果DB下载 开始压缩成zip文件 ");
            Zip4jUtils.zip(tempFolderPath, fileNameNoSuffix + ".zip", false, "");
            // File length in bytes divided by 1024 gives KB; 2048 bytes is stored as 2.0.
            zipFileSize = new File(fileNameNoSuffix + ".zip").length() / 1024.0;
            // 上传文件到obs
            logger.info("宅基地成果DB下载 开始上传到obs " + safeFileName);
            // Sets resultUrl, which updateRecordToDataBase then writes onto the record.
            uploadFileToObs(userId, safeFileName);
            if (dataDownloadRecordService.checkIsUserCanceled(this.downloadRecord)) {
                return;
            }
            // 更新任务状态即redis状态
            updateRecordToDataBase(downloadRecord);
            refreshRedisRecord();
            // 删除生成的临时文件
            FileUtils.deleteQuietly(new File(tempFolderPath));
            FileUtils.deleteQuietly(new File(getZipFileName(safeFileName)));

        } catch (Exception e) {
            logger.info("宅基地成果DB下载 下载出现异常");
            logger.error(e);
            // The failed record keeps the exception message; the database row is updated only for
            // batch records, but Redis is always refreshed.
            downloadRecord.setState(DataDownloadStateEnum.FAILED);
            downloadRecord.setErrorMsg(e.getMessage());
            if (downloadRecord.isBatchOpr()) {
                logger.info("宅基地成果DB下载 下载出现异常，更新库表记录");
                dataDownloadRecordService.update(downloadRecord);
            }
            // Assigning the field lets refreshRedisRecord write this record even when the failure
            // happened before initParameter ran.
            this.downloadRecord = downloadRecord;
            refreshRedisRecord();
            throw e;
        } finally {
            // Runs on every exit, including cancellations and returns, so no temp folder or zip is
            // left behind.
            if (tempFolderPath != null) {
                FileUtils.deleteQuietly(new File(tempFolderPath));
            }
            if (fileNameNoSuffix != null) {
                FileUtils.deleteQuietly(new File(fileNameNoSuffix + ".zip"));
            }
        }
    }

    /**
     * Groups rows by the first 12 characters of f_tbbh: "420102001001000123" goes under
     * "420102001001". Rows without f_tbbh or with a null value are dropped, and a value shorter
     * than 12 characters throws StringIndexOutOfBoundsException.
     */
    private Map<String, List<Map>> splitDataByDjq(List<Map> sourceData) {
        Map<String, List<Map>> resultMap = new HashMap<>();
        if (sourceData != null) {
            for (Map map : sourceData) {
                if (map.containsKey("f_tbbh") && map.get("f_tbbh") != null) {
                    resultMap
                            .computeIfAbsent(map.get("f_tbbh").toString().substring(0, 12), k -> new ArrayList<>())
                            .add(map);
                }
            }
        }
        return resultMap;
    }

    /**
     * Stores the job's task values and record for the insert helpers, and resets size and URL so
     * values from an earlier job are not reported for this one; prjNum is not asserted and may be
     * empty.
     */
    private void initParameter(String taskId, String taskCode, String taskName, String prjNum, DataDownloadRecord downloadRecord) {
        GutilAssert.notNull(taskId, "taskId can not be null");
        GutilAssert.notNull(taskCode, "taskCode can not be null");
        GutilAssert.notNull(taskName, "taskName can not be null");
        GutilAssert.notNull(downloadRecord, "downloadRecord can not be null");
        logger.info("宅基地成果DB下载 初始化下载参数 taskId:" + taskId + "  taskCode:" + taskCode + "   taskName:" + taskName + "   prjNmu:" + prjNum);
        logger.info("宅基地成果DB下载 初始化下载参数 downloadRecord:" + downloadRecord.toString());
        this.taskId = taskId;
        this.taskCode = taskCode;
        this.taskName = taskName;
        this.prjNum = prjNum;
        this.downloadRecord = downloadRecord;
        zipFileSize = 0d;
        resultUrl = "";
    }

    /**
     * Creates one SQLite file for one group and fills it with that group's records and their
     * attachments, using one connection with manual commits.
     */
    @Override
    public void exportData(String resultDbFileDir, String djq, List<Map> tbData,List<TbtskFields> exportFields) throws Exception {
        if (dataDownloadRecordService.checkIsUserCanceled(downloadRecord)) {
            return;
        }
        logger.info("宅基地成果DB下载 开始导出数据 ");
        SqlliteConnTool connTool = null;
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            // 创建数据库文件
            String dbName=djq + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "WYSJB.db";
            // The database is created with tables shaped by exportFields, and its full path is
            // returned for the connection.
            String databaseFile = DataDownloadCreatDBUtil.createDataBase(resultDbFileDir , dbName,exportFields);

            connTool = new SqlliteConnTool(databaseFile);
            conn = connTool.getConnection();
            // Auto-commit is off so the insert helpers control when rows are committed.
            conn.setAutoCommit(false);

            //1 插入图斑矢量数据
            insertRecordData(conn, ps, tbData,exportFields);
            // 2 插入其他附件信息
            insertMediaData(conn, ps, tbData,resultDbFileDir);

            closeConn(connTool, conn, ps, null);

        } catch (Exception e) {
            throw e;
        } finally {
            closeConn(connTool, conn, ps, null);
        }
    }

    private String createDataBase(String djq, String destDbFileDir) throws SQLException {
        String destFileName = "";
        FileUtil.creatDirectoryIfNotExist(destDbFileDir);

        destFileName = destDbFileDir + File.separator + djq + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "WYSJB.db";
        SqlliteConnTool tool = null;
        Connection conn = null;
        Statement statement = null;
        try {
            tool = new SqlliteConnTool(destFileName);
            conn = tool.getConnection();
            statement = conn.createStatement();
            String recordSql = ZjdExportTableSingleton.INSTANCE.getInstance().getCreateRecordTableSql();
            if (StringUtils.isNotBlank(recordSql)) {
                statement.execute(recordSql);
            }
            String mediaSql = ZjdExportTableSingleton.INSTANCE.getInstance().getCreateMediaTableSql();
            if (StringUtils.isNotBlank(mediaSql)) {
                statement.execute(mediaSql);
            }
            closeConn(tool, conn, null, statement);
        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            closeConn(tool, conn, null, statement);
        }
        return destFileName;
    }

    /**
     * 导出基础元数据主表信息
     *
     * @param connection
     * @param pre
     * @param tbData
     * @param exportFields
     * @throws Exception
     */
    private void insertRecordData(Connection connection, PreparedStatement pre, List<Map> tbData,List<TbtskFields> exportFields) throws Exception {
        if (dataDownloadRecordService.checkIsUserCanceled(downloadRecord)) {
            return;
        }
        if (tbData == null || tbData.size() <= 0) {
            return;
        }
        logger.info("宅基地成果DB下载 导出数据---插入图斑数据 图斑个数：" + tbData.size());
        String sql =DataDownloadCreatDBUtil.buildInsertSql("records",exportFields);
        if (StringUtils.isBlank(sql)) {
            return;
        }
        pre = connection.prepareStatement(sql);

        int paramterIndex;
        String tempValue = "";
        // Coordinates are rounded to at most 7 decimals: 113.123456789 becomes 113.1234568.
        DecimalFormat decimalFormat = new DecimalFormat("#.#######");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        byte[] bytes = null;
        String columnName = "";
        int index = 0;
        Timestamp ts = null;
        for (Map map : tbData) {
            if (dataDownloadRecordService.checkIsUserCanceled(downloadRecord)) {
                return;
            }
            paramterIndex = 1;
            for (TbtskFields field : exportFields) {
                if (!StringUtils.isNotBlank(field.getfFieldname())) {
                    continue;
                }
                // Row keys carry an "f_" prefix, so export field "tbbh" is looked up as "f_tbbh".
                columnName = "f_" + field.getfFieldname();
                if (map.containsKey(columnName)) {
                    if (map.get(columnName) != null) {
                        tempValue = map.get(columnName).toString();
                        // User ids and user names are replaced by the real name; any lookup
                        // failure falls back to the stored value.
                        if ("f_userid".equalsIgnoreCase(columnName)) {
                            try {
                                tempValue = userNameService.getUserRealNameByUserId(map.get(columnName).toString());
                                pre.setString(paramterIndex, tempValue);
                            } catch (Exception e) {
                                pre.setString(paramterIndex, map.get(columnName).toString());
                            }
                        } else if ("f_username".equalsIgnoreCase(columnName)) {
                            try {
                                tempValue = userNameService.getUserRealNameByUserName(map.get(columnName).toString());
                                pre.setString(paramterIndex, tempValue);
                            } catch (Exception e) {
                                pre.setString(paramterIndex, map.get(columnName).toString());
                            }
                        } else if ("f_createtime".equalsIgnoreCase(columnName) || "f_committime".equalsIgnoreCase(columnName)) {
                            try {
                                ts = new Timestamp(Long.valueOf(map.get(columnName).toString()));
                                tempValue = format.format(ts);
                            } catch (Exception e) {
                                tempValue = map.get(columnName).toString();
                            }
                            pre.setString(paramterIndex, tempValue);
                        } else if ("f_qlrqm".equalsIgnoreCase(columnName) ||
                                "f_dcrqm".equalsIgnoreCase(columnName) ||
                                "f_sign".equalsIgnoreCase(columnName)) {
                            // Signature columns hold Base64 text and are stored as decoded bytes.
                            bytes = Base64.decodeBase64(tempValue);
                            if (bytes != null) {
                                pre.setBytes(paramterIndex, bytes);
                            }
                        } else if ("f_lon".equalsIgnoreCase(columnName) || "f_lat".equalsIgnoreCase(columnName)) {
                            try {
                                pre.setDouble(paramterIndex, Double.parseDouble(decimalFormat.format(Double.parseDouble(tempValue))));
                            } catch (Exception e) {
                                logger.error(e.getMessage());
                                pre.setString(paramterIndex, "");
                            }
                        } else {
                            // Other columns follow the field type: int4 and decimal are parsed
                            // with an empty string on failure, blob stores the text's bytes, and
                            // everything else is stored as text.
                            switch (field.getfFieldtype().toLowerCase()) {
                                case "int4":
                                    try {
                                        pre.setInt(paramterIndex, Integer.parseInt(tempValue));
                                    } catch (Exception e) {
                                        logger.error(e.getMessage());
                                        pre.setString(paramterIndex, "");
                                    }
                                    break;
                                case "decimal":
                                    try {
                                        pre.setDouble(paramterIndex, Double.parseDouble(tempValue));
                                    } catch (Exception e) {
                                        logger.error(e.getMessage());
                                        pre.setString(paramterIndex, "");
                                    }
                                    break;
                                case "blob":
                                    try {
                                        bytes = tempValue.getBytes();
                                        if (bytes != null) {
                                            pre.setBytes(paramterIndex, bytes);
                                        }
                                    } catch (Exception e) {
                                        logger.error(e.getMessage());
                                    }
                                    break;
                                case "varchar":
                                case "text":
                                case "geometry":
                                case "timestamp":
                                default:
                                    pre.setString(paramterIndex, tempValue);
                                    break;
                            }
                        }
                    } else {
                        // A null value is stored as an empty string, not SQL NULL.
                        pre.setString(paramterIndex, "");
                    }
                } else if ("f_taskId".equalsIgnoreCase(columnName)) {
                    pre.setString(paramterIndex, taskId);
                } else if ("f_taskCode".equalsIgnoreCase(columnName)) {
                    pre.setString(paramterIndex, taskCode);
                } else if ("f_taskName".equalsIgnoreCase(columnName)) {
                    pre.setString(paramterIndex, taskName);
                }
                ++paramterIndex;
            }
            pre.addBatch();
            // index counts rows in the open batch and returns to 0 after each commit.
            if ((++index == BATCH_COMMIT_COUNT)) {
                pre.executeBatch();
                pre.clearBatch();
                connection.commit();
                index = 0;
            }
        }
        // Commits the rows left over after the last full batch.
        if (index > 0) {
            pre.executeBatch();
            pre.clearBatch();
            connection.commit();
        }
    }

    /**
     * Reads a field by reflection, including private ones; any failure, such as a missing field,
     * gives null.
     */
    private Object getFieldValueByFieldName(String fieldName, Object object) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true); //设置对象的访问权限，保证对private的属性的访问
            return field.get(object);
        } catch (Exception e) {
            return null;
        }
    }

    private void insertMediaData(Connection connection, PreparedStatement pre, List<Map> sourceDatas,String tempSavePath) throws Exception {
        if (dataDownloadRecordService.checkIsUserCanceled(downloadRecord)) {
            return;
        }
        // Without media table metadata no attachment rows are written.
        if (ZjdExportTableSingleton.INSTANCE.getInstance().getMediaTable() == null) {
            return;
        }
        MetaTable metaTable = ZjdExportTableSingleton.INSTANCE.getInstance().getMediaTable();
        String sql = ZjdExportTableSingleton.INSTANCE.getInstance().getInsertSql(metaTable);
        pre = connection.prepareStatement(sql);
        int paramterIndex;
        String tempValue = "";
        Field[] declaredFields = null;
        Column annotation = null;
        String columnName = "";
        Object value = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Timestamp ts = null;
        String mediaName = "";
        String mediaPath = "";
        String url = "";
        InputStream is = null;
        List<AppMedia> mediaList = null;
        String fileName = "";
        byte[] bytes = null;
        DecimalFormat decimalFormat = new DecimalFormat("#.#######");
        if (sourceDatas != null && sourceDatas.size() > 0) {
            logger.info("宅基地成果DB下载 导出数据---导出附件数据 图斑总个数：" + sourceDatas.size());
            int index = 0;
            for (Map map : sourceDatas) {
                ++index;
                if (dataDownloadRecordService.checkIsUserCanceled(downloadRecord)) {
                    return;
                }

                logger.info("宅基地成果DB下载 正在查询第" + index + "个图斑的附件数据 图斑id：" + map.get("f_id").toString());
                mediaList = appMediaRepository.queryByGid(map.get("f_id").toString());
                if (mediaList != null && mediaList.size() > 0) {
                    int mediaIndex = 0;
                    for (AppMedia appMedia : mediaList) {
                        ++mediaIndex;
                        if (dataDownloadRecordService.checkIsUserCanceled(downloadRecord)) {
                            return;
                        }
                        tempValue = "";
                        paramterIndex = 1;
                        declaredFields = appMedia.getClass().getDeclaredFields();
                        for (MetaColumn column : metaTable.getColumns()) {
                            // Columns without a name or not marked for export get no parameter,
                            // matching the insert built from the same table.
                            if (!StringUtils.isNotBlank(column.getColumnName()) || !column.getExport()) {
                                continue;
                            }
                            // The alias is preferred over the source column name; a column with
                            // neither is skipped.
                            columnName = StringUtils.isNoneBlank(column.getSourceColumnAliasName()) ? column.getSourceColumnAliasName() : StringUtils.isNoneBlank(column.getSourceColumnName()) ? column.getSourceColumnName() : "";
                            if (!StringUtils.isNotBlank(columnName)) {
                                continue;
                            }
                            tempValue = "";

                            if (declaredFields != null) {
                                // Takes the first declared field whose @Column name equals the
                                // column name, ignoring case; an unmatched column keeps an empty
                                // value.
                                for (Field declaredField : declaredFields) {
                                    annotation = declaredField.getAnnotation(Column.class);
                                    if (annotation.name().equalsIgnoreCase(columnName)) {
                                        value = getFieldValueByFieldName(declaredField.getName(), appMedia);
                                        if (value != null) {
                                            tempValue = value.toString();
                                        }
                                        break;
                                    }
                                }
                            }
                            // Both user columns take the attachment's username and try to replace
                            // it with a real name, falling back to the raw username.
                            if ("f_userid".equalsIgnoreCase(columnName)) {
                                try {
                                    tempValue = userNameService.getUserRealNameByUserId(appMedia.getUsername());
                                    pre.setString(paramterIndex, tempValue);
                                } catch (Exception e) {
                                    pre.setString(paramterIndex, appMedia.getUsername());
                                }
                            } else if ("f_username".equalsIgnoreCase(columnName)) {
                                try {
                                    tempValue = userNameService.getUserRealNameByUserName(appMedia.getUsername());
                                    pre.setString(paramterIndex, tempValue);
                                } catch (Exception e) {
                                    pre.setString(paramterIndex, appMedia.getUsername());
                                }
                            } else if ("f_time".equalsIgnoreCase(columnName)) {
                                // Epoch milliseconds become "yyyy-MM-dd HH:mm:ss"; a non-numeric
                                // time is written as its text, and a null time as "".
                                try {
                                    ts = new Timestamp(Long.valueOf(appMedia.getTime()));
                                    tempValue = format.format(ts);
                                } catch (Exception e) {
                                    tempValue = Objects.toString(appMedia.getTime(), "");
                                }
                                pre.setString(paramterIndex, tempValue);
                            } else if ("f_lon".equalsIgnoreCase(columnName) || "f_lat".equalsIgnoreCase(columnName)) {
                                try {
                                    pre.setDouble(paramterIndex, Double.parseDouble(decimalFormat.format(Double.parseDouble(tempValue))));
                                } catch (Exception e) {
                                    logger.error(e.getMessage());
                                    // A coordinate that cannot be parsed is stored as SQL NULL
                                    // here, unlike the empty string used for plot rows.
                                    pre.setString(paramterIndex, null);
                                }
                            } else if ("f_fj".equalsIgnoreCase(columnName)) {
                                // The file name is the attachment id plus an extension by type: 1
                                // .jpg, 2 .mp4, 3 .mp3, 4 .osgb; any other or null type gets no
                                // extension.
                                mediaName = appMedia.getId();
                                if (appMedia.getType() != null) {
                                    if (appMedia.getType() == 1) {
                                        mediaName += ".jpg";
                                    } else if (appMedia.getType() == 2) {
                                        mediaName += ".mp4";
                                    } else if (appMedia.getType() == 3) {
                                        mediaName += ".mp3";
                                    } else if (appMedia.getType() == 4) {
                                        //三维模型 .osgb
                                        mediaName += ".osgb";
                                    }
                                }
                                logger.info("宅基地成果DB下载 正在导出第" + mediaIndex + "个附件数据,共" + mediaList.size() + "个附件 appMedia id：" + appMedia.getId());
                                // Each plot gets a folder named f_tbbh(f_id) inside the temp
                                // folder, for example "T1(abc)".
                                mediaPath = tempSavePath + File.separator + map.get("f_tbbh") + "(" + map.get("f_id") + ")";
                                // downloadUrl is used when set, otherwise serverpath; URLs under
                                // one fixed prefix are fetched as is, and any other value is first
                                // turned into a temporary signed URL for the default storage
                                // server.
                                url = StringUtils.isNotBlank(appMedia.getDownloadUrl()) ? appMedia.getDownloadUrl() : appMedia.getServerpath();
                                try {
                                    if (StringUtils.isNotBlank(url)) {
                                        // 获取文件url 对于历史数据，直接下载url
                                        if (url.startsWith("https://pan.files.example")) {
                                            FileUtils.copyURLToFile(new URL(url), new File(mediaPath, mediaName));
                                        } else {

                                            url = temporarySignedUrlService.getTemporarySignedUrl(defaultOssOperatorService.getServerId().toString(),
                                                    url, null);
                                            FileUtils.copyURLToFile(new URL(url), new File(mediaPath, mediaName));
                                        }
                                    }
                                } catch (IOException e) {
                                    // An I/O error is noted on the record's error message and the
                                    // export goes on; the file is then missing, readFile returns
                                    // null and the column is left unbound.
                                    logger.error(e);
                                    downloadRecord.setErrorMsg("下载文件时出现错误I/O错误");
                                }
                                fileName = mediaPath + File.separator + mediaName;
                                bytes = readFile(fileName);
                                if (bytes != null) {
                                    pre.setBytes(paramterIndex, bytes);
                                }
                                // The plot folder is removed after each attachment is read into
                                // the statement.
                                FileUtils.deleteQuietly(new File(mediaPath));
                            } else {
                                // Column types: 1 is parsed as int and 2 as double, both null on
                                // failure; 4 stores the text's bytes; every other type is stored
                                // as text.
                                switch (column.getColumnType()) {
                                    case 1:
                                        // 整型
                                        try {
                                            pre.setInt(paramterIndex, Integer.parseInt(tempValue));
                                        } catch (Exception e) {
                                            logger.error(e.getMessage());
                                            pre.setString(paramterIndex, null);
                                        }
                                        break;
                                    case 2:
                                        // DECIMAL
                                        try {
                                            pre.setDouble(paramterIndex, Double.parseDouble(tempValue));
                                        } catch (Exception e) {
                                            logger.error(e.getMessage());
                                            pre.setString(paramterIndex, null);
                                        }
                                        break;
                                    case 4:
                                        //BLOB
                                        try {
                                            bytes = tempValue.getBytes();
                                            if (bytes != null) {
                                                pre.setBytes(paramterIndex, bytes);
                                            }
                                        } catch (Exception e) {
                                            logger.error(e.getMessage());
                                        }
                                        break;
                                    case 0:
                                    case 3:
                                    case 5:
                                    case 6:
                                    case 7:
                                    default:
                                        pre.setString(paramterIndex, tempValue);
                                        break;
                                }
                            }
                            ++paramterIndex;
                        }
                        pre.addBatch();
                    }
                } else {
                    logger.info("宅基地成果DB下载 查询第" + index + "个图斑的附件数据 图斑id：" + map.get("f_id").toString() + "    " + "附件总个数：0");
                }
                // The batch runs after each plot, even one with no attachments, so at most one
                // plot's attachment bytes are held in the batch at a time.
                pre.executeBatch();
                pre.clearBatch();
            }
        }
        // All media rows of the file are committed together here.
        connection.commit();
    }


    /**
     * Reads a whole file into memory in 1 KB chunks; a missing or unreadable file gives null after
     * logging.
     */
    private byte[] readFile(String file) {
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;

        byte[] bytes = null;

        try {
            File f = new File(file);
            fis = new FileInputStream(f);
            byte[] buffer = new byte[1024];

            bos = new ByteArrayOutputStream();
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.flush();
            bytes = bos != null ? bos.toByteArray() : null;
        } catch (FileNotFoundException e) {
            logger.error(e.getMessage());
        } catch (IOException ioe) {
            logger.error(ioe.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    logger.error(e.getMessage());
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    logger.error(e.getMessage());
                }
            }
        }
        return bytes;
    }

    /**
     * Closes the statements first, then the connection, then disposes the connection tool; each
     * failure is logged and the remaining resources are still closed.
     */
    private void closeConn(SqlliteConnTool connPool, Connection conn, PreparedStatement ps, Statement statement) {
        if (ps != null) {
            try {
                ps.close();
            } catch (SQLException e) {
                logger.error(e.getMessage());
            }
        }
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException e) {
                logger.error(e.getMessage());
            }
        }
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                logger.error(e.getMessage());
            }
        }
        if (connPool != null) {
            try {
                connPool.Dispose();
            } catch (SQLException e) {
                logger.error(e.getMessage());
            }
        }
    }

    /***
     * 上传文件到obs 并返回下载路径url
     *
     * @param userId
     * @param safeFileName
     */
    private void uploadFileToObs(Long userId, String safeFileName) {
        // The object key is grouped by user: user 7 and name "X" give
        // "dailyTask/download/7/X.zip".
        String sendObjName = "dailyTask/download/" + userId + "/" + safeFileName + ".zip";
        String zipFile = getZipFileName(safeFileName);

        resultUrl = defaultOssOperatorService.sendObject2Oss(sendObjName, zipFile);

    }

    private String getZipFileName(String safeFileName) {
        // Re-reads the upload dir from config, so the path matches the zip that doDownloadData
        // created while the config stays unchanged.
        uploadDir = (String) ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
        return uploadDir + File.separator + safeFileName + ".zip";
    }

    /***
     * 更新下载记录记录
     */
    private void updateRecordToDataBase(DataDownloadRecord downloadRecord) {
        // Marks the record finished with the uploaded URL, the end time and the zip size in KB;
        // only batch records are written to the database.
        downloadRecord.setUrl(resultUrl);
        downloadRecord.setState(DataDownloadStateEnum.FINISTHE);
        downloadRecord.setEndTime(new Date());
        downloadRecord.setAttachSize(zipFileSize);

        if (downloadRecord.isBatchOpr()) {
            logger.info("宅基地成果DB下载 更新下载记录库表 " + downloadRecord.toString());
            dataDownloadRecordService.update(downloadRecord);
        }
    }

    /**
     * Replaces the Redis entry under the record id with the record object itself (not a JSON
     * string as in downloadZjdDataBatch), again for two days; a null record or blank id is
     * skipped.
     */
    private void refreshRedisRecord() {
        if (downloadRecord != null && StringUtils.isNotBlank(downloadRecord.getId())) {
            logger.info("宅基地成果DB下载 刷新下载记录redis " + downloadRecord.getId());
            if (redisTemplate.hasKey(downloadRecord.getId())) {
                redisTemplate.delete(downloadRecord.getId());
            }
            redisTemplate.opsForValue().set(downloadRecord.getId(), downloadRecord, 2l, TimeUnit.DAYS);
        }
    }
}
