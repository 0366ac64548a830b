/*
 * Packages task data into a downloadable zip by copying a SQLite template into a working directory
 * under uploadDir, filling it with rows read from the main PostgreSQL database through
 * JdbcTemplate, downloading referenced media files beside it, and optionally adding submit and
 * feedback text files. export hands the zip to FileTransferService, while createDownloadData keeps
 * it and records its path, state and timing in a DataDownloadRecord. The app-submit methods read
 * the f_id values out of an uploaded SQLite file and re-export only those rows. Every insert
 * helper takes the same SQLite connection with auto-commit off and commits after its own batch, so
 * tables are committed one at a time in the order the router calls them. Column lists for the
 * copied system tables come from the PostgreSQL catalog, so the same-named SQLite tables in the
 * template must have those columns.
 */
package com.garralin.landteam.landcloud.service.datatransfer.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.customtask.servface.multitask.TbtskFieldsService;
import com.garralin.landteam.customtask.servface.multitask.TbtskObjectinfoService;
import com.garralin.landteam.customtask.servface.pub.DataDownloadRecordService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.servface.taskTranslate.TaskBusiCodeApater2_0Service;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.model.datatransfer.constants.InterfaceType;
import com.garralin.landteam.landcloud.servface.datatransfer.ExportDataService;
import com.garralin.landteam.landcloud.servface.datatransfer.ExportTxtService;
import com.garralin.landteam.landcloud.servface.datatransfer.FileTransferService;
import com.garralin.landteam.landcloud.service.datacq.CloudAnalyzeCQBysxzService;
import com.garralin.landteam.landcloud.service.datatransfer.support.ExportDataUtils;
import com.garralin.landteam.landcloud.service.thirddata.utils.ExportFileUtil;
import com.garralin.landteam.landcloud.service.thirddata.utils.ZipUtils;
import com.google.common.base.Preconditions;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Resource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ExportDataServiceImpl implements ExportDataService {
	
	/**
	 * Shared by all methods, including those run on executor threads.
	 */
	private GiLoger logger= GwLoger.getLoger(ExportDataServiceImpl.class);
	
	/**
	 * Root for working export directories, their zip archives and the temporary copies of uploaded
	 * SQLite files.
	 */
	@Value("${project.uploadDir}")
	protected String uploadDir;//上传数据目录
	
	@Value("${project.submitDir}")
	protected String submitDir;//上传数据目录submitDir
	
	@Value("${cloudService.url}")
	private String cloudQueryUrl;
	
	@Value("${project.applicationType}")
	private String applicationType;

	/**
	 * Media URLs starting with this prefix are downloaded as they are, and all other URLs are
	 * first exchanged for a temporary signed URL.
	 */
	@Value("${project.panFilesUrl}")
	private String panFilesUrl;//老的公共地址
	
	 /**
	  * File name of the SQLite template that ExportDataUtils.copyDataBaseFile copies into each
	  * working directory.
	  */
	 private final String template = "dailytaskmeta-submit.db";//目前接口需要的模板
	 @Autowired
	 private TskTaskBizService tskTaskBizService;//業務數據接口
	 @Autowired
	 private TbtskFieldsService tbtskFieldsService;//元數據字段表
	 @Autowired
	 private TbtskObjectinfoService tbtskObjectinfoService;//字段表
	 @Autowired
	 private JdbcTemplate jdbcTemplate;
	 @Autowired
	 private TemporarySignedUrlService temporarySignedUrlService;//文件下载临时url
	 @Autowired
	 private LandUserRepository landUserDao;
	 @Autowired
	 private CloudQueryService cloudQueryDao;//云查询结果个
	 @Autowired
	 private ExportTxtService exportTxtService;
	 @Autowired
	 private FileTransferService fileTransferService;
	 @Resource(name = "CloudAnalyzeCQBysxzService")
	 private CloudAnalyzeCQBysxzService analyzeCQService;
	 @Autowired
	 DataDownloadRecordService dataDownloadRecordService;
	 @Autowired
	 SysConfigService sysConfigService;
	 @Autowired
	 TaskBusiCodeApater2_0Service taskBusiCodeApater2_0Service;
	 // 缓存线程池
	 private ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * Exports a task and, unless transfer is disabled, sends the zip to the identity and deletes
	 * it afterwards. If the task, its object info or its field metadata is missing, no file is
	 * produced and no error is raised. isSubmit is unboxed, so it must not be null.
	 */
	@Override
	public void export(String taskId, String ids,Boolean isAppSubmit,Boolean isSubmit,String userId,String identity,String userIds) throws Exception {
		Preconditions.checkNotNull(taskId,"taskId can not be null ");
		TskTaskBiz tskTaskBiz=null;
		TbtskObjectinfo tbtskObjectinfo=null;
		List<TbtskFields> sourceFields=null;
		// The "transfer.disable" setting is compared case-insensitively with "true"; a missing or
		// blank value leaves transfer enabled, and with transfer disabled the zip stays on disk.
		SysConfig disabelTransferConfig = sysConfigService.findOne("transfer.disable");
		boolean disabelTransfer = false;
		if(disabelTransferConfig != null && !StringUtils.isBlank(disabelTransferConfig.getValue()))
			disabelTransfer = "true".equals(disabelTransferConfig.getValue().toLowerCase());
		File zipFile = null;
		try {
			tskTaskBiz=tskTaskBizService.findByTaskId(taskId);
			if(tskTaskBiz!=null&&StringUtils.isNotBlank(tskTaskBiz.getTableId()) ) {
				tbtskObjectinfo=tbtskObjectinfoService.getObjectbyID(tskTaskBiz.getTableId());
			}
			if(tbtskObjectinfo!=null&&StringUtils.isNotBlank(tbtskObjectinfo.getfTablename())) {
				sourceFields=tbtskFieldsService.getAllFieldsByTables(tbtskObjectinfo.getfTablename());
			}
			
			// Base path is uploadDir plus a millisecond timestamp, so the working directory is
			// <uploadDir>/<millis> and the archive becomes <millis>.zip beside it.
			String safeFileName = System.currentTimeMillis() + "";
			String fileNameNoSuffix = uploadDir + File.separator + safeFileName; 
			if(sourceFields!=null&&sourceFields.size()>0) {
				createExportData(fileNameNoSuffix,tbtskObjectinfo,tskTaskBiz,sourceFields,ids,isAppSubmit,userId,userIds);
				// Submit and feedback text files are written into the working directory before
				// zipping so that they end up inside the archive.
				if(isSubmit) {
					createSubmitTxt(fileNameNoSuffix,tskTaskBiz.getId());
					if(!"lan".equals(applicationType))//不是内网模式需要生成反馈单
						createBackTxt(fileNameNoSuffix,tskTaskBiz.getId());
				}
				// The archive is then expected at the base path with ".zip" appended, which the
				// following lines rely on.
				ZipUtils utils = new ZipUtils();
				utils.doZip(fileNameNoSuffix);
				// 删除临时生成的txt和db文件
				ExportFileUtil.deleteFileAndDir(new File(fileNameNoSuffix));
				zipFile = new File(fileNameNoSuffix+".zip");
				if (!disabelTransfer)
					this.fileTransferService.sendFile(fileNameNoSuffix+".zip",identity);
			}
		}catch (Exception e) {
			logger.error(e);
			e.printStackTrace();
			throw e;
		}finally {
			if(!disabelTransfer && zipFile != null)
				zipFile.delete();
		}
	}
	
	/**
	 * Runs createDownloadData on the pool; the Thread object is only used as a Runnable. The
	 * caller gets no result and learns the outcome from the saved DataDownloadRecord.
	 */
	public void createDownloadDataAsync(String taskId,String ids,Boolean isAppSubmit,Boolean isSubmit,String userId,String identity,String userIds) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				createDownloadData(taskId,ids,isAppSubmit,isSubmit,userId,identity,userIds);
			}	
		});
		executor.execute(thread);
	}

	/**
	 * Synchronous version of the export that keeps the zip and tracks progress in a
	 * DataDownloadRecord. The record is saved before any work, so it exists while the export runs,
	 * and every Exception ends in a FAILED record with the message rather than being thrown. A
	 * non-numeric userId fails in Long.parseLong before the record exists.
	 */
	public void createDownloadData(String taskId,String ids,Boolean isAppSubmit,Boolean isSubmit,String userId,String identity,String userIds) {
		Preconditions.checkNotNull(taskId,"taskId can not be null ");
		TskTaskBiz tskTaskBiz=null;
		TbtskObjectinfo tbtskObjectinfo=null;
		List<TbtskFields> sourceFields=null;
		
		DataDownloadRecord dataDownloadRecord = dataDownloadRecordService.buildDataDownloadRecordBaseInfo(taskId,null,Long.parseLong(userId));
		dataDownloadRecordService.save(dataDownloadRecord);
		
		try {
			tskTaskBiz=tskTaskBizService.findByTaskId(taskId);
			if(tskTaskBiz==null)
				throw new Exception("无效的bizId");
			dataDownloadRecord.setName(tskTaskBiz.getName());
			if(tskTaskBiz!=null&&StringUtils.isNotBlank(tskTaskBiz.getTableId()) ) {
				tbtskObjectinfo=tbtskObjectinfoService.getObjectbyID(tskTaskBiz.getTableId());
			}
			if(tbtskObjectinfo!=null&&StringUtils.isNotBlank(tbtskObjectinfo.getfTablename())) {
				sourceFields=tbtskFieldsService.getAllFieldsByTables(tbtskObjectinfo.getfTablename());
			}
			
			String safeFileName = System.currentTimeMillis() + "";
			// Includes the task name, e.g. a task named "T1" gives <uploadDir>/T1_<millis> and
			// T1_<millis>.zip.
			String fileNameNoSuffix = uploadDir + File.separator + tskTaskBiz.getName() + "_" + safeFileName; 
			if(sourceFields!=null&&sourceFields.size()>0) {
				createExportData(fileNameNoSuffix,tbtskObjectinfo,tskTaskBiz,sourceFields,ids,isAppSubmit,userId,userIds);
				if(isSubmit) {
					createSubmitTxt(fileNameNoSuffix,tskTaskBiz.getId());
					if(!"lan".equals(applicationType))//不是内网模式需要生成反馈单
						createBackTxt(fileNameNoSuffix,tskTaskBiz.getId());
				}
				ZipUtils utils = new ZipUtils();
				utils.doZip(fileNameNoSuffix);
				// 删除临时生成的txt和db文件
				ExportFileUtil.deleteFileAndDir(new File(fileNameNoSuffix));
				
				// The zip is neither deleted nor transferred here; its absolute path is stored as
				// the record's url.
				File zipFile = new File(fileNameNoSuffix+".zip");
				
				dataDownloadRecord.setUrl(zipFile.getAbsolutePath());
				dataDownloadRecord.setTbCount(tskTaskBiz.getAllCount());
				dataDownloadRecord.setEndTime(new Date());
				dataDownloadRecord.setState(DataDownloadStateEnum.FINISTHE);
				dataDownloadRecordService.save(dataDownloadRecord);
			} else {
				// An empty or missing field list is reported as a FAILED record with this message.
				throw new Exception("字段配置错误");
			}
		}catch (Exception e) {
			logger.error(e);
			e.printStackTrace();
			dataDownloadRecord.setEndTime(new Date());
			dataDownloadRecord.setErrorMsg(e.getMessage());
			dataDownloadRecord.setState(DataDownloadStateEnum.FAILED);
			dataDownloadRecordService.save(dataDownloadRecord);
		}
	}

	/**
	 * Wraps the request parameters in one JSON object, writes it to the system temp directory as a
	 * GBK-encoded ".ex" file, sends it to the identity and deletes it. Only url is checked for
	 * null.
	 */
	public void createInterfaceData(JSONObject requestBody,String url,String type,String loginUrl,String identity) throws Exception {
		Preconditions.checkNotNull(url,"url can not be null ");
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("requestBody", requestBody);
			jsonObject.put("url", url);
			jsonObject.put("loginUrl", loginUrl);
			jsonObject.put("type", type);
			// Pattern "S" prints milliseconds without padding, so the name is the timestamp digits
			// followed by 1 to 3 millisecond digits.
			String fileName = new SimpleDateFormat("yyyyMMddHHmmssS").format(new Date());
			File file = new File(System.getProperty("java.io.tmpdir"), fileName + ".ex");
			String param = jsonObject.toJSONString();
			FileUtils.writeStringToFile(file, param,"GBK");
			this.fileTransferService.sendFile(file,identity);
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Treats the first uploaded file as a SQLite database, collects the distinct f_id values of
	 * tableName from it and re-exports those rows through export as an app submission with
	 * isSubmit false and no userIds. Any failure, including an empty files array, is rethrown as a
	 * RuntimeException.
	 */
	public void appSubmit(String bizId, String tableName, MultipartFile[] files,String userId,String identity) {
		try {
			if (files.length < 1) {
				logger.error("app上交任务数据同步失败，无法获取db文件");
				throw new Exception("无法获取db文件");
			}
			MultipartFile fileOfDB = files[0];
			// The random UUID fills the userid slot of the temp name, giving
			// task-<uuid>-<yyyyMMddHHmmss>-<uuid>.db under uploadDir.
			File tempUploadFile = buildTempUploadFile(UUID.randomUUID().toString());
			FileUtils.copyInputStreamToFile(fileOfDB.getInputStream(),tempUploadFile);
			SqlliteConnTool connPool = new SqlliteConnTool(tempUploadFile.getAbsolutePath());
			Connection connection=null;
			Statement statement=null;
			ResultSet rs = null;
			List<String> idList=new ArrayList<String>();
			try {
			connection=connPool.getConnection();
			statement=connection.createStatement();

			// tableName is passed through identifier quoting before it is placed in the query.
			String sql="SELECT DISTINCT f_id from "+quoteSqliteIdentifier(tableName);
			rs = statement.executeQuery(sql);
			while (rs.next())//將結果集放入到list中
			{
				String f_id=rs.getString("f_id");
				idList.add(f_id);
			}
			
			} finally {
				// The temporary copy is deleted even when reading fails.
				connPool.closeAll(connection, statement, rs);
				tempUploadFile.delete();
			}
			
			// If the uploaded table has no rows, ids is "", and the app route's filters treat an
			// empty string as "no filter", so the whole task is exported.
			export(bizId,String.join(",", idList),true,false,userId,identity,null);
		} catch (Exception e) {
			logger.fatal("app上交任务数据同步失败"+e.getMessage());
			e.printStackTrace();
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	/**
	 * Exports the given ids on the non-app route with no submit files and no user, addressed to
	 * identity "wydc".
	 */
	public void sendBYSXZData(String taskid,String ids) throws Exception {
		export(taskid,ids,false,false,null,"wydc",null);
	}

	/**
	 * Same extraction as appSubmit but only returns the comma-joined f_id values, e.g. "a,b,c".
	 * There is no length check, so an empty files array throws ArrayIndexOutOfBoundsException.
	 */
	public String getAppSubmitIds(String tableName, MultipartFile[] files) throws SQLException, IOException {
		MultipartFile fileOfDB = files[0];
		File tempUploadFile = buildTempUploadFile(UUID.randomUUID().toString());
		FileUtils.copyInputStreamToFile(fileOfDB.getInputStream(),tempUploadFile);
		SqlliteConnTool connPool = new SqlliteConnTool(tempUploadFile.getAbsolutePath());
		Connection connection=null;
		Statement statement=null;
		ResultSet rs = null;
		List<String> idList=new ArrayList<String>();
		try {
		connection=connPool.getConnection();
		statement=connection.createStatement();

		String sql="SELECT DISTINCT f_id from "+quoteSqliteIdentifier(tableName);
		rs = statement.executeQuery(sql);
		while (rs.next())//將結果集放入到list中
		{
			String f_id=rs.getString("f_id");
			idList.add(f_id);
		}
		
		} finally {
			connPool.closeAll(connection, statement, rs);
			tempUploadFile.delete();
		}
		return String.join(",", idList);
	}
	
	/**
	 * 创建数据库，录入数据
	 *
	 * @param resultDbFileDir
	 * @param tbtskObjectinfo
	 * @param tskTaskBiz
	 * @param fieldsList
	 * @throws Exception
	 */
	public void  createExportData(String resultDbFileDir, TbtskObjectinfo tbtskObjectinfo, TskTaskBiz tskTaskBiz, List<TbtskFields> fieldsList,String ids,Boolean isAppSubmit,String userId,String userIds) throws Exception {
		logger.info("日常任务下载 开始导出数据 ");
		SqlliteConnTool connTool=null;
		Connection conn = null;
		PreparedStatement ps= null;
		
		try {
			// Copies the template into resultDbFileDir and returns the path of the copy, which
			// becomes the target database.
			String databaseFile=ExportDataUtils.copyDataBaseFile(resultDbFileDir, template,null);
			connTool= new SqlliteConnTool(databaseFile);
			conn=connTool.getConnection();
			// Auto-commit is off, yet each insert helper commits after its own batch, so a failure
			// part way leaves the earlier tables committed in the file.
			conn.setAutoCommit(false);
			createExportData(resultDbFileDir, conn,ps,tbtskObjectinfo, tskTaskBiz, fieldsList,ids,isAppSubmit,userId,userIds);
			ExportDataUtils.closeConn(connTool, conn, ps);
		}catch (Exception e) {
			e.printStackTrace();
			logger.error(e);
			throw e;
		}
		finally {
			ExportDataUtils.closeConn(connTool, conn, ps);	
		}
		
	}

	/**
	 * Resolves task, object info and fields from taskId and exports into DbFileDir on the non-app
	 * route. A null taskId or unknown task fails with "无效的bizId", a null table id or missing
	 * object info with a bare RuntimeException, and a null table name with "字段配置错误". An empty
	 * field list is not rejected here, although insertTableData reads the table name from its
	 * first element.
	 */
	@Override
	public void createExportData(String DbFileDir, String taskId, String ids) throws Exception {
		TskTaskBiz tskTaskBiz = Optional.ofNullable(taskId)
				.map(tskTaskBizService::findByTaskId)
				.orElseThrow(() -> new RuntimeException("无效的bizId"));
		TbtskObjectinfo objectinfo = Optional.ofNullable(tskTaskBiz.getTableId())
				.map(tbtskObjectinfoService::getObjectbyID)
				.orElseThrow(RuntimeException::new);
		List<TbtskFields> fields = Optional.ofNullable(objectinfo.getfTablename())
				.map(tbtskFieldsService::getAllFieldsByTables)
				.orElseThrow(() -> new RuntimeException("字段配置错误"));
		this.createExportData(DbFileDir, objectinfo, tskTaskBiz, fields, ids, false, null, null);
	}

	
	/**
	 * Chooses which tables to copy. The task row, the main table data and its field metadata are
	 * always written. App submissions add media and assignment rows filtered by ids. Selected-id
	 * exports add object info and group rows only for the listed business codes. Full exports add
	 * every related system table.
	 */
	private  void createExportData(String resultDbFileDir,Connection conn, PreparedStatement pre, TbtskObjectinfo tbtskObjectinfo, TskTaskBiz tskTaskBiz, List<TbtskFields> fieldsList,String ids,Boolean isAppSubmit,String userId,String userIds) throws Exception {
		logger.info("开始写入Tbtsk_task_biz",new Object[0]);
		// The business code decides the extra tables written below.
		String busiCode=taskBusiCodeApater2_0Service.getBusiCode(tskTaskBiz);
		//任务表
		insertBizData(conn, pre, tskTaskBiz.getId());
		TbtskObjectinfo childInfo = null;
		// pmEnable is unboxed, so it must be non-null. When it is 1, only the first child object
		// of this object info is used for the child steps.
		if(tskTaskBiz.getPmEnable().intValue()==1 ) {
			//项目级别，获取子表objectInfo
			List<TbtskObjectinfo> childList =tbtskObjectinfoService.getObjectByParentObjId(tbtskObjectinfo.getfId());
			if(!childList.isEmpty())
				childInfo =childList.get(0);
		}
		
		if(isAppSubmit) {//以下是app同步或接口数据路线才执行的方法
				 //媒体表数据
				logger.info("开始写入tb_app_media",new Object[0]);
				insertAppMedia(conn, pre, tbtskObjectinfo.getfTablename(), resultDbFileDir, ids);
				//图斑领取记录表表1
				logger.info("开始写入tbtsk_assign_record",new Object[0]);
				insertAssign(conn, pre, tskTaskBiz.getId(), ids);
				//不涉及使用项目级别父图斑
			if("BYSXZ".equals(busiCode)) {
				//便于属性查询
				insertBysxz(conn, pre, tbtskObjectinfo.getfTablename(), resultDbFileDir, ids,userId);
			}
		}else if (null!=ids && !StringUtils.isEmpty(ids)) {//选中导出的操作
			if("BYSXZ".equals(busiCode) || "GDBH_SPBA".equals(busiCode)||"GDBH_JCJG".equals(busiCode)||"PHJG".equals(busiCode)
					||"CGJC_JDJC".equals(busiCode)||"GDBH_JCPH".equals(busiCode)) {
				logger.info("开始写入tbtsk_objectinfo",new Object[0]);
				insertObjectInfo(conn,pre,tbtskObjectinfo.getfId());
				logger.info("开始写入tbtsk_group",new Object[0]);
				insertGroup(conn, pre, tbtskObjectinfo.getfTablename());
				if(null!=childInfo){
					//子级
					insertObjectInfo(conn,pre,childInfo.getfId());	
				}
				// These two codes also carry project, statistics and user-business rows.
				if("GDBH_JCJG".equals(busiCode) || "CGJC_JDJC".equals(busiCode)){
					//地块调查 项目级别 
					logger.info("开始写入tbtsk_task_ntzy_project",new Object[0]);
					insertProjectInfoData(conn, pre, tbtskObjectinfo.getfId());
					logger.info("开始写入tbtsk_task_project_ntzy_statistics",new Object[0]);
					insertStatistics(conn, pre, tbtskObjectinfo.getfId());
					//接收函对应的用户业务表记录
					logger.info("开始写入tbsys_user_biz2",new Object[0]);
					insertUserBiz(conn, pre, tskTaskBiz.getId());
				}
			}			
		}else {//不是用app上交的，直接走原来的路线
				//图斑表
				logger.info("开始写入tbtsk_objectinfo",new Object[0]);
				insertObjectInfo(conn,pre,tbtskObjectinfo.getfId());
				if(null!=childInfo){
					//子级
					insertObjectInfo(conn,pre,childInfo.getfId());	
				}
				 //媒体表数据
				logger.info("开始写入tb_app_media",new Object[0]);
				insertAppMedia(conn, pre, tbtskObjectinfo.getfTablename(), resultDbFileDir, null);
				//接收函对应的用户业务表记录
				logger.info("开始写入tbsys_user_biz2",new Object[0]);
				insertUserBiz(conn, pre, tskTaskBiz.getId());
				logger.info("开始写入tbtsk_group",new Object[0]);
				insertGroup(conn, pre, tbtskObjectinfo.getfTablename());
			
				logger.info("开始写入tbtsk_assign_record",new Object[0]);
				insertAssign(conn, pre, tskTaskBiz.getId(),null);
				
				//项目级别父图斑
				logger.info("开始写入tbtsk_task_ntzy_project",new Object[0]);
				insertProjectInfoData(conn, pre, tbtskObjectinfo.getfId());
				
				logger.info("开始吸入check表",new Object[0]);
				insertCheckData(conn,pre,fieldsList);
				
				logger.info("开始写入tbtsk_task_project_ntzy_statistics",new Object[0]);
				insertStatistics(conn, pre, tbtskObjectinfo.getfId());
		}
		logger.info("开始写入数据表",new Object[0]);
		// Runs on every route; ids limits the rows, and userIds, when non-empty, is written into
		// an f_sendto column.
		insertTableData(conn,pre,fieldsList,ids,userIds);
		logger.info("开始写入tbtsk_fields",new Object[0]);
		insertFields(conn, pre, tbtskObjectinfo.getfId());
		//子级处理
		if(childInfo!=null) {
			String childrenIds = getChildrenIds(tbtskObjectinfo, childInfo, ids);
			if(!StringUtils.isEmpty(childrenIds)) {
				List<TbtskFields> childFiledList = tbtskFieldsService.getAllFieldsByTables(childInfo.getfTablename());
				insertTableData(conn, pre, childFiledList, childrenIds,null);
				insertFields(conn, pre, childInfo.getfId());
				insertGroup(conn, pre, childInfo.getfTablename());
				// The same check is not applied to the parent's media writes above.
				if(!"lan".equals(applicationType)) //不是内网模式才有媒体表数据
					insertAppMedia(conn, pre, childInfo.getfTablename(), resultDbFileDir, childrenIds);
			}
		}
	}

	/**
	 * Copies the object-info row whose f_id is tableId, using the column list read from the
	 * PostgreSQL catalog for the same-named table.
	 */
	private void insertObjectInfo(Connection connection, PreparedStatement pre, String tableId) throws Exception {
		//图斑表tbtsk_objectinfo
		//列
		String[] fieldArray=getFieldArray(getFields("tbtsk_objectinfo"));
		String insertSql="INSERT INTO 'tbtsk_objectinfo' ("+ExportDataUtils.getInsertFields(fieldArray)+") ";
		insertSql+=" VALUES ("+ExportDataUtils.getQuestionMark(fieldArray)+")" ;
		String dataSql="SELECT * from tbtsk_objectinfo t where t.f_id = '"+tableId+"';";
		insertTeml(connection,pre,insertSql,dataSql,fieldArray);
	}

	/**
	 * Creates the data table in SQLite from field metadata and copies the matching rows as
	 * strings. For example, fields f_id (varchar, length 50) and f_shape (geometry) with userIds
	 * "7,8" give CREATE TABLE 't' ('f_id' varchar(50),'f_shape' text,'f_sendto' text) and an
	 * INSERT with three placeholders, and every row gets "7,8" as the third value. If the metadata
	 * already has f_sendto, no column is added and userIds is ignored.
	 */
	private void insertTableData(Connection connection, PreparedStatement pre, List<TbtskFields> fieldsList,String ids,String userIds) throws Exception {
		//创建表与insert链子
		String tableName=fieldsList.get(0).getfTablename();
		String create="CREATE TABLE '"+tableName+"' (";
		String insert="INSERT INTO '"+tableName+"' (";
		String insertEnd=" VALUES (";
		boolean flag=true;
		for(int i=0;i<fieldsList.size();i++) {
			String field=fieldsList.get(i).getfFieldname();
			create+="'"+field+"'"+getTypeSql(fieldsList.get(i));
			insert+="'"+field+"'";
			insertEnd+="?";
			if(i!=fieldsList.size()-1) {
				create+=",";
				insert+=",";
				insertEnd+=",";
			}
			
			if(field.equals("f_sendto")) {
				flag=false;
			}
		}
		if(flag&&!StringUtils.isEmpty(userIds)) {
			create+=",'f_sendto' "+"text";
			insert+=",'f_sendto'";
			insertEnd+=",?";
		}
		
		create+=")";
		insert+=")";
		insertEnd+=")";
		insert+=insertEnd;
		//建表
		pre = connection.prepareStatement(create);
		pre.execute();
		pre.close();
		//查出数据
		String sql1="select * from "+tableName ;
		if (null!=ids && !StringUtils.isEmpty(ids)) {
			sql1+=" WHERE f_id in (";
			sql1+=getInSql(ids);
			sql1+=")";
		}
		List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql1);

		pre=connection.prepareStatement(insert);
		
		for(int i = 0; i < mapList.size(); i++) {
			Map<String, Object> map = mapList.get(i);
			for(int j=0;j<fieldsList.size();j++) {
				setTableData(pre,fieldsList.get(j),map,j+1);
			}
			if(flag&&!StringUtils.isEmpty(userIds)) {
				// The extra column is always last, so its parameter index is one past the metadata
				// fields.
				pre.setString(fieldsList.size()+1, userIds);
			}
			pre.addBatch();
		}
		pre.executeBatch();
		pre.clearBatch();
		connection.commit();
		pre.close();
		
	}
	
	/**
	 * Copies the "<table>_check" rows only when that table exists in the PostgreSQL catalog. Seven
	 * fixed columns come first, followed by the fields marked for field work (fIsOutwork null or
	 * 1) that are not already among the seven. fieldCheck holds the column names in the same order
	 * as the INSERT, so position n binds column fieldCheck[n-1].
	 */
	private void insertCheckData(Connection connection, PreparedStatement pre, List<TbtskFields> fieldsList) throws Exception {
		//插入check表，先判断是否存在这张表
		String tableName=fieldsList.get(0).getfTablename();
		String checkName=tableName+"_check";
		boolean hasTable=isTableExist(checkName);
		if(!hasTable) {
			return;
		}
		//白名单，不可改变顺序最前面7个
		List<String> fieldCheck=new ArrayList<>();
		fieldCheck.add("f_id");
		fieldCheck.add("f_pid");
		fieldCheck.add("f_createtime");
		fieldCheck.add("f_userid");
		fieldCheck.add("f_username");
		fieldCheck.add("f_checktime");
		fieldCheck.add("f_sign");
		//创建表与insert链子
		String create="CREATE TABLE '"+checkName+"' ('f_id' varchar(100),'f_pid' varchar(100),'f_createtime' varchar(100),"
							+ "'f_userid' varchar(100),'f_username' varchar(100),'f_checktime' varchar(100),'f_sign' text";
		String insert="INSERT INTO '"+checkName+"' ('f_id','f_pid','f_createtime','f_userid','f_username','f_checktime','f_sign'";
		String insertEnd=" VALUES (?,?,?,?,?,?,?";
		String[] existsArr = {"f_id","f_pid","f_createtime","f_userid","f_username","f_checktime","f_sign"};

		for(int i=0;i<fieldsList.size();i++) {
			if(fieldsList.get(i).getfIsOutwork()==null||1==fieldsList.get(i).getfIsOutwork()) {//是需要外业上交的字段
				String field=fieldsList.get(i).getfFieldname();
				//前面共有7个自定义字段，会出现和后面重复的情况
				boolean flag = Arrays.asList(existsArr).contains(field);
				if(!flag) {
					fieldCheck.add(field);
					create+=",'"+field+"'"+getTypeSql(fieldsList.get(i));
					insert+=",'"+field+"'";
					insertEnd+=",?";
				}
				
			}
		}
		create+=")";
		insert+=")";
		insertEnd+=")";
	
		insert+=insertEnd;
		//建表
		pre = connection.prepareStatement(create);
		pre.execute();
		pre.close();
		//查出数据
		String sql1="select * from "+checkName +" ;";
		// Unlike the main table, the check rows are not limited by ids.
		List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql1);

		pre=connection.prepareStatement(insert);
		
		for(int i = 0; i < mapList.size(); i++) {
			Map<String, Object> map = mapList.get(i);
			// Each call binds one position; setTableData2 looks up the column name at index-1.
			for(int j=0;j<fieldCheck.size();j++) {
				setTableData2(pre,fieldCheck,map,j+1);
			}
			pre.addBatch();
		}
		pre.executeBatch();
		pre.clearBatch();
		connection.commit();
		pre.close();
		
	}

	/**
	 * Copies the statistics rows whose f_tableid is tableId.
	 */
	private void insertStatistics(Connection connection, PreparedStatement pre, String tableId) throws Exception {
		String[] fieldArray=getFieldArray(getFields("tbtsk_task_project_ntzy_statistic"));
		String insertSql="INSERT INTO 'tbtsk_task_project_ntzy_statistic' ("+ExportDataUtils.getInsertFields(fieldArray)+") ";
		insertSql+=" VALUES ("+ExportDataUtils.getQuestionMark(fieldArray)+")" ;
		String dataSql="SELECT * from tbtsk_task_project_ntzy_statistic t where t.f_tableid = '"+tableId+"';";
		insertTeml(connection,pre,insertSql,dataSql,fieldArray);
	}

	/**
	 * 检查表是否存在 
	 * @param tableName 表名
	 * @return true:表示存在，false：表示不存在
	 */
    private boolean isTableExist(String tableName){ 
        // A schema prefix is dropped and only the part after the first dot is kept, so the match
        // is by relname alone and a table of that name in any schema counts as existing.
        if(tableName.contains(".")){ //判断是普通表名还是包含schema的表名 
            String[] split = tableName.split("\\."); 
            tableName = split[1]; 
        } 
        String sql =  "select count(*) as f_count from pg_class where relname = '" + tableName + "'"; 
        Map<String, Object> map = jdbcTemplate.queryForMap(sql); 
        if (0 == Integer.valueOf(map.get("f_count").toString())) 
            return false; 
        return true; 

    }

	/**
	 * Maps a field type to a SQLite column type: varchar keeps its length (length 50 gives "
	 * varchar(50)"), text and geometry become text, and every other type becomes varchar(100).
	 */
	private String getTypeSql(TbtskFields fields) {
		if("varchar".equals(fields.getfFieldtype()))
			return " varchar("+fields.getfLength()+")";
		else if("text".equals(fields.getfFieldtype()))
			return " text";
		else if("geometry".equals(fields.getfFieldtype()))
			return " text";
		else 
			return " varchar(100)";
	}

	/**
	 * Every value is bound as a string through toString; a null value or an absent key binds SQL
	 * NULL.
	 */
	private void setTableData(PreparedStatement pre, TbtskFields fields, Map<String, Object> map, int index) throws SQLException {
		if(null==map.get(fields.getfFieldname())) {
			pre.setString(index, null);
		}
		else
			pre.setString(index, map.get(fields.getfFieldname()).toString());
	}

	
	/**
	 * index is the 1-based parameter position and also selects the column name at index-1 in
	 * fields.
	 */
	private void setTableData2(PreparedStatement pre, List<String> fields, Map<String, Object> map, int index) throws SQLException {
		if(null==map.get(fields.get(index-1)) ) { 
			pre.setString(index, null);
		}
		else
			pre.setString(index, map.get(fields.get(index-1)).toString());
	}
	
	
	/**
	 * Copies media rows whose f_galleryid is an f_id of tableName, limited to ids when ids is
	 * non-empty, and downloads each file into the working directory before its row is batched.
	 * When there are no rows, the statement is closed without a commit.
	 */
	private void insertAppMedia(Connection connection, PreparedStatement pre, String tableName, String resultDbFileDir, String ids) throws Exception {
		String[] fieldArray=getFieldArray(getFields("tb_app_media"));
		String insertSql="INSERT INTO 'tb_app_media' ("+ExportDataUtils.getInsertFields(fieldArray)+") ";
		insertSql+=" VALUES ("+ExportDataUtils.getQuestionMark(fieldArray)+")" ;
		String dataSql="select * from tb_app_media t where t.f_galleryid in (select f_id from "+tableName;
		if(!StringUtils.isEmpty(ids)) {
			String idsql=getInSql(ids);
			dataSql+=" WHERE f_id in ("+idsql+")";
		}
		dataSql+=");";
		pre = connection.prepareStatement(insertSql);
		List<Map<String, Object>> mapList = jdbcTemplate.queryForList(dataSql);
		if(mapList.size()==0) {
			pre.close();
			return;
		}
		for(int i = 0; i < mapList.size(); i++) {
			Map<String, Object> map = mapList.get(i);
			insertMedias(map, resultDbFileDir);
			for(int j=0;j<fieldArray.length;j++) {
				ExportDataUtils.setStringData(pre,map,fieldArray[j],j+1);
			}
			pre.addBatch();
		}
		pre.executeBatch();
		pre.clearBatch();
		connection.commit();
		pre.close();
	}


	/**
	 * Copies the user-business rows whose f_bizid is the task id.
	 */
	private void insertUserBiz(Connection connection, PreparedStatement pre, String bizid) throws Exception {
		String[] fieldArray=getFieldArray(getFields("tbsys_user_biz2"));
		String insertSql="INSERT INTO 'tbsys_user_biz2' ("+ExportDataUtils.getInsertFields(fieldArray)+") ";
		insertSql+=" VALUES ("+ExportDataUtils.getQuestionMark(fieldArray)+")" ;
		String dataSql="select * from tbsys_user_biz2 t where t.f_bizid = '"+bizid+"';";
		insertTeml(connection,pre,insertSql,dataSql,fieldArray);
	}


	/**
	 * Copies the field metadata rows whose f_tableid is tableId, so the package describes its own
	 * data table.
	 */
	private void insertFields(Connection connection, PreparedStatement pre, String tableId) throws SQLException {
		String[] fieldArray=getFieldArray(getFields("tbtsk_fields"));
		String insertSql="INSERT INTO 'tbtsk_fields' ("+ExportDataUtils.getInsertFields(fieldArray)+") ";
		insertSql+=" VALUES ("+ExportDataUtils.getQuestionMark(fieldArray)+")" ;
		String dataSql="select * from tbtsk_fields t where t.f_tableid = '"+tableId+"';";
		insertTeml(connection,pre,insertSql,dataSql,fieldArray);
	}


	/**
	 * Copies the group rows whose f_tablename is the given table name.
	 */
	private void insertGroup(Connection connection, PreparedStatement pre, String tablename) throws SQLException {
		String[] fieldArray=getFieldArray(getFields("tbtsk_group"));
		String insertSql="INSERT INTO 'tbtsk_group' ("+ExportDataUtils.getInsertFields(fieldArray)+") ";
		insertSql+=" VALUES ("+ExportDataUtils.getQuestionMark(fieldArray)+")" ;
		String dataSql="select * from tbtsk_group t where t.f_tablename = '"+tablename+"'";
		insertTeml(connection,pre,insertSql,dataSql,fieldArray);
	}

	/**
	 * Copies the assignment rows of the task, limited by f_dataid to ids when ids is non-empty.
	 */
	private void insertAssign(Connection connection, PreparedStatement pre, String taskId, String ids) throws SQLException {
		String[] fieldArray=getFieldArray(getFields("tbtsk_assign_record"));
		String insertSql="INSERT INTO 'tbtsk_assign_record' ("+ExportDataUtils.getInsertFields(fieldArray)+") ";
		insertSql+=" VALUES ("+ExportDataUtils.getQuestionMark(fieldArray)+")" ;
		String dataSql="select * from tbtsk_assign_record t WHERE t.f_taskid = '"+taskId+"'";
		if(!StringUtils.isEmpty(ids)) {
			String idsql=getInSql(ids);
			dataSql+=" and f_dataid in ("+idsql+")";
		}
		insertTeml(connection,pre,insertSql,dataSql,fieldArray);
	}
	
	/**
	 * Copies the project rows whose f_tableid is tableId.
	 */
	private void insertProjectInfoData(Connection connection, PreparedStatement pre,String tableId) throws Exception {
		//项目表
		//列
		String[] fieldArray=getFieldArray(getFields("tbtsk_task_ntzy_project"));
		String insertSql="INSERT INTO 'tbtsk_task_ntzy_project' ("+ExportDataUtils.getInsertFields(fieldArray)+") ";
		insertSql+=" VALUES ("+ExportDataUtils.getQuestionMark(fieldArray)+")" ;
		String dataSql="select * from tbtsk_task_ntzy_project where f_tableid = '"+tableId+"';";
		insertTeml(connection,pre,insertSql,dataSql,fieldArray);
	}
	
	private void insertMedias(Map<String, Object> map, String resultDbFileDir) {
		if(null == map.get("f_serverpath")|| StringUtils.isEmpty(map.get("f_serverpath").toString()))
			return;
		
		String serverPath = map.get("f_serverpath").toString();
		if(serverPath.toLowerCase().startsWith("http://")){
			int pathIndex = serverPath.indexOf("/",7);
			serverPath = serverPath.substring( pathIndex + 1);
		}
		String[] paths = serverPath.split("/");
		String mediaPath = resultDbFileDir;
		for(int i=0;i<paths.length-1;i++) {
			mediaPath+=File.separator+paths[i];
		}
		//确定媒体的下载url
		String url = "";
		// f_downloadurl is preferred when present and non-empty; otherwise f_serverpath serves as
		// the URL.
		if(null == map.get("f_downloadurl")|| StringUtils.isEmpty(map.get("f_downloadurl").toString())) {
			url  = map.get("f_serverpath").toString();
		}
		else
			url = map.get("f_downloadurl").toString();
		String mediaName = paths[paths.length-1];
		try {
			if(StringUtils.isNotBlank(url)) {
				if (url.startsWith(panFilesUrl)) {//老的公共地址
					FileUtils.copyURLToFile(new URL(url), new File(mediaPath, mediaName));
				} else {
					url = this.temporarySignedUrlService.getTemporarySignedUrl("", url,null);
					FileUtils.copyURLToFile(new URL(url), new File(mediaPath, mediaName));
				}
			}
		} catch (IOException e) {
			logger.error(e);
			e.printStackTrace();
		}
		
	}

	/**
	 * Shared copy step: prepares the INSERT, loads the source rows with dataSql and binds each
	 * column by name at position j+1, matching the order of fieldArray used to build the column
	 * list and placeholders. All rows go in one batch followed by a commit; an empty result still
	 * executes an empty batch and commits.
	 */
	private void insertTeml(Connection connection, PreparedStatement pre, String insertSql, String dataSql, String[] fieldArray) throws SQLException {
		pre = connection.prepareStatement(insertSql);
		List<Map<String, Object>> mapList = jdbcTemplate.queryForList(dataSql);
		for(int i = 0; i < mapList.size(); i++) {
			Map<String, Object> map = mapList.get(i);
			for(int j=0;j<fieldArray.length;j++)
				ExportDataUtils.setStringData(pre,map,fieldArray[j],j+1);
			pre.addBatch();
		}
		pre.executeBatch();
		pre.clearBatch();
		connection.commit();
		pre.close();
	}

	
	/**
	 * Casts obj to String, so any non-String value throws ClassCastException.
	 */
	private void setNumberData(PreparedStatement pre, Object obj, int index) throws SQLException {
  		if(null==obj) 
  			pre.setString(index, null);
  		else
  			pre.setString(index, (String) obj);
  	}
	/**
	 * Double-quotes a SQLite identifier and doubles any embedded quote, e.g. my"t becomes "my""t".
	 */
	private String quoteSqliteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/**
	 * Builds task-<userid>-<yyyyMMddHHmmss>-<random uuid>.db under uploadDir.
	 */
	private File buildTempUploadFile(String userid){
		String fileName = String.format(
				"task-%s-%s-%s.db",
				userid,
				new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),
				UUID.randomUUID().toString());
		return new File(uploadDir, fileName);
	}
	
	/**
	 * 创建上交文件(用txt文件代替)
	 * @param path
	 * @param bizId
	 * @throws Exception
	 */
	private void createSubmitTxt(String path,String bizId) throws Exception {
		// The submit marker file holds two lines, "submitProject" and the task id.
		List<String> data = new ArrayList<String>();
		data.add("submitProject");
		data.add(bizId);
		exportTxtService.writeTxtData(data, path, false);
	}
	/**
	 * Maps each non-empty f_requestid of the selected rows to its f_bjbh, loads the matching cloud
	 * queries and returns when none are found. It then derives a "<f_bjbh>.pdf" name for the first
	 * "村镇选址" query that has a result. An empty ids becomes "''" in the IN list and matches no
	 * rows.
	 */
	private void insertBysxz(Connection connection, PreparedStatement pre, String tableName, String resultDbFileDir, String ids,String userId) throws Exception {
		//根据任务图斑ID和云查询获得便于属性
		String inString=getInSql(ids);
		String requestSql="select f_requestid, f_bjbh from " + tableName + " where f_id in ("+inString+");";
		List<Map<String, Object>> dataList = jdbcTemplate.queryForList(requestSql);
		List<String> requestList=new ArrayList<String>();
		Map<String,String> requestMap=new HashMap<>();
		for(int i=0;i<dataList.size();i++) {
			Map<String, Object> obj=dataList.get(i);
			String requestId=(String) obj.get("f_requestid");
			if(!StringUtils.isEmpty(requestId)) {
				requestMap.put(requestId, (String) obj.get("f_bjbh"));
				requestList.add(requestId);
			}
		}
		
		List<CloudQuery> cloudQueryList=cloudQueryDao.getByRequestIdAndMark(requestList);
		if(cloudQueryList.isEmpty())
			return;
		landUserDao.queryUserById(Long.valueOf(userId));
		for(int i=0;i<cloudQueryList.size();i++) {
			CloudQuery obj=cloudQueryList.get(i);
			String requestId=obj.getRequestId();
			String tag=obj.getTag();
			if("村镇选址".equals(tag) && null != obj.getResult()) {
				String fileName=requestMap.get(requestId)+".pdf";
				new File(resultDbFileDir, fileName);
				break;
			}
		}
	}
	/**
	 * 创建反馈单文件(用txt文件代替)
	 * @param path
	 * @param bizId
	 * @throws Exception
	 */
	private void createBackTxt(String path,String bizId) throws Exception {
		//获得新项目的ID
		String sql1= "select f_id from tbtsk_task_ntzy_project where f_biz_id = '"+bizId+"';";
		// Returns without writing when the task has no project row or no history row whose f_newid
		// is the task id. Otherwise the first of each is used.
		List<Map<String, Object>> data1 = jdbcTemplate.queryForList(sql1);
		if(data1.isEmpty())
			return;
		String newProjectId=(String) data1.get(0).get("f_id");
		
		String sql= "select f_id from tbtsk_task_biz_history where f_newid = '"+bizId+"';";
		List<Map<String, Object>> data = jdbcTemplate.queryForList(sql);
		if(data.isEmpty())
			return;
		String oldBizId=(String) data.get(0).get("f_id");
		List<String> resultList=new ArrayList<>();
		// Writes the backLan marker line followed by one JSON line holding the old task id, the
		// new task id and the new project id.
		resultList.add(InterfaceType.backLan);
		JSONObject object=new JSONObject();
		object.put("oldBizId", oldBizId);
		object.put("newBizId", bizId);
		object.put("newProjectId", newProjectId);
		resultList.add(object.toJSONString());
		exportTxtService.writeTxtData(resultList, path, false);
	}
	
	/**
	 * Lists the catalog columns of the named table whose names match LIKE 'f_%'. The underscore is
	 * a LIKE wildcard, so any name starting with "f" plus at least one character matches. Rows are
	 * ordered by type oid, so columns come grouped by type rather than in table order, and callers
	 * use this one array for both the column list and the binding.
	 */
	private List<Map<String, Object>> getFields(String tableName){
		if(tableName.contains(".")){ //判断是普通表名还是包含schema的表名 
            String[] split = tableName.split("\\."); 
            tableName = split[1]; 
        } 
		String attributeSql="select atttypid,attname from pg_attribute where attrelid = (select oid from pg_class where relname = '"+tableName+"') and attname like 'f_%' ORDER BY atttypid;";
		return jdbcTemplate.queryForList(attributeSql);
	}
	
	/**
	 * Keeps the catalog order of the attname values, which fixes the parameter positions used by
	 * insertTeml.
	 */
	private String[] getFieldArray(List<Map<String, Object>> data) {
		String[] result=new String[data.size()];
		for(int i=0;i<data.size();i++) {
			Map<String, Object> map=data.get(i);
			result[i]=map.get("attname").toString();
		}
		return result;
	}
	
	
	/**
	 * Copies the single task row whose f_id is id.
	 */
	private void insertBizData(Connection connection, PreparedStatement pre,String id) throws Exception{
		//理论上也可以通过元数据获取
		String tablename="tbtsk_task_biz";
		String[] fieldArray=getFieldArray(getFields(tablename));
		String insertSql="INSERT INTO '"+tablename+"' ("+ExportDataUtils.getInsertFields(fieldArray)+") ";
		insertSql+=" VALUES ("+ExportDataUtils.getQuestionMark(fieldArray)+")" ;
		String dataSql="select * from "+tablename+" t where t.f_id = '"+id+"'";
		insertTeml(connection,pre,insertSql,dataSql,fieldArray);
	}

	/**
	 * 传入数据id字符串返回可已用于sql in的的sql串
	 * @param ids
	 * @return
	 */
	private String getInSql(String ids) {
		// For example, "a,b'c" becomes 'a','b''c', and an empty string becomes '' because
		// splitting it yields one empty element.
		String[] idArray=ids.split(",");
		String idsql="";
		for(int i=0;i<idArray.length;i++) {
			// 转义单引号，防止拼接注入
			idsql+="'"+idArray[i].replace("'", "''")+"'";
			if(i!=idArray.length-1)
				idsql+=",";
		}
		return idsql;
	}
	/**
	 * 
	 * @param parent 父级表
	 * @param child 子级表
	 * @param ids	父级关联表id
	 * @return
	 */
	private String getChildrenIds( TbtskObjectinfo parent,TbtskObjectinfo child,String ids) {
		// relfield is a JSON object naming the child column (fieldName) and the parent column
		// (parentFieldName). An empty relfield returns "", which skips the child step.
		String relfield=child.getRelfield();
		if (StringUtils.isEmpty(relfield)) {
			return "";
		}
		// relfield 示例：{"fieldName": "f_mj","parentFieldName": "f_mj"}
		JSONObject relJson=JSONObject.parseObject(relfield);
		String parentFiled=relJson.getString("parentFieldName");
		String childFiled=relJson.getString("fieldName");
		//组成sql
		String sql="select f_id from "+child.getfTablename()+" where "+childFiled+" in (select "
				+parentFiled+" from "+parent.getfTablename();
		if(!StringUtils.isEmpty(ids)) {
			sql+=" where f_id in ("+getInSql(ids)+")";
		}
		sql+=");";
		String result = "";
		List<Map<String, Object>> dataList = jdbcTemplate.queryForList(sql);
		// Child ids are comma-joined with no quoting, in the same form getInSql expects; no rows
		// gives "".
		for(int i=0;i<dataList.size();i++) {
			result+=dataList.get(i).get("f_id");
			if(i!=dataList.size()-1) {
				result+=",";
			}
				
		}
		return result;
	}
	
}
