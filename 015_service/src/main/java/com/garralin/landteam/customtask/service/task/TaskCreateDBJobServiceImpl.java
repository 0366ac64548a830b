/*
 * Builds SQLite data packages from task rows, one per region group, uploads each to object storage
 * and records a notice that points at the uploaded file. creatDB handles one task record: it
 * selects the rows listed for that record in tbsys_task_record_temp, groups them by a region code
 * cut to the task's granularity, and calls sendMessage for each group. repairData rebuilds ADD
 * packages from whole task tables and skips groups that already have a notice with the same topic.
 * sendMessage writes the file through TaskDBUtils and insertData, then saves either one notice per
 * assigned user (mode "1") or one notice for the region. The task and userId fields carry the
 * current task and sender into sendMessage, so every caller sets them before calling it.
 */
package com.garralin.landteam.customtask.service.task;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeNew;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.task.TaskCreateDBJobService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.util.TaskDBUtils;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.base.entity.Region;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVersion;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;
import com.garralin.landteam.landcloud.core.repository.base.RegionRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionTownRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionVersionRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionVillageRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LandUser2AreaRepository;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.gw.base.data.GwValidateException;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TaskCreateDBJobServiceImpl implements TaskCreateDBJobService {
	@Autowired
	DefaultOssOperatorService stsService;
	
	@Autowired
	TaskNoticeServiceImpl 	  taskNoticeService;
	
	@Autowired
	TskTaskBizService 		  tskTaskBizService;
	
	@Autowired
	LandUser2AreaRepository   landUser2AreaRepository;
	
	@Autowired
	RegionVillageRepository  regionVillageRepository;
	
	@Autowired
	RegionTownRepository   regionTownRepository;
	
	@Autowired
	RegionVersionRepository regionVersionRepository;
	
	@Autowired
	RegionRepository regionRepository;
	@Autowired
	TaskRecordService taskRecordService;
	

	@Autowired
	DataBizService dataBizService;
	
	@Autowired
	TaskNoticeNewService taskNoticeNewService;
	

	@Autowired
	JdbcTemplate jdbcTemplate;
	
	 /**
	  * Injected at startup, but sendMessage overwrites it from ProjectConfig on every call, so the
	  * config value is the one used for file paths.
	  */
	 @Value("${project.uploadDir}")
     String uploadDir;
	
	/**
	 * Task being processed; set by creatDB or repairData and read by sendMessage for table layout,
	 * notice text, bizid and topic.
	 */
	TskTaskBiz task = null;
	/**
	 * Sender id written into notices and used as the folder in the upload key; creatDB takes it
	 * from the record, repairData uses a fixed value.
	 */
	Long userId =-1L;
	
	/**
	 * Walks every task from findTskTaskBizs, reads its whole data table, groups rows as ADD by
	 * region label and sends a mode "2" package for each group that has no notice yet under topic
	 * "tsk|<taskId>|<code>". This lets it be run again without resending groups already done.
	 */
	public void repairData() throws Exception {
		RegionVersion defaultVersion = this.regionVersionRepository.getRegionVersionByDefault();
		
		List<TskTaskBiz> tskTaskBizs = this.tskTaskBizService.findTskTaskBizs();
		for (TskTaskBiz one : tskTaskBizs) {
			this.task = one;
			this.userId =15788L;
			String addOrUpdate="ADD";
			TbtskObjectinfo table = this.tskTaskBizService.findTableByTaskId(one.getId());
			// No temp-table filter here, so every row of the task table goes into a package.
			String sql1 = "SELECT * FROM " + table.getfTablename();
			
			List<Map> list = this.dataBizService.queryDataBySql(sql1);
			
			Map<String,List<Map>> dbList = new HashMap<>();
			Map<String,String > xzq = new HashMap<>();
			for (Map m : list) {
				String xzqmc = (String)m.get("f_xzqmc1");
				// Only tables whose remark is "zjd" at granularity 5 get the label rebuilt as
				// region name plus village name, looked up by f_xzqdm.
				if("zjd".equals(table.getfRemark())) {
					String xzqdm =(String) m.get("f_xzqdm");
					if(task.getGranularity()!=null && task.getGranularity()==5) {
						// Falls back to version "2018" when no default region version exists; a
						// missing village keeps the row's f_xzqmc1.
						RegionVillage village = this.regionVillageRepository.getByCodeAndVersion(xzqdm, defaultVersion!=null?defaultVersion.getVersion():"2018");
						if (village != null) {
							Region region = this.regionRepository.findByCodeAndVersion(village.getXzqhdm(), defaultVersion!=null?defaultVersion.getVersion():"2018");
							xzqmc = region.getName()+village.getName();
						}
					}
				}
				// addOrUpdate is fixed to ADD above, so every row passes this test.
				if(ADD.equalsIgnoreCase(addOrUpdate)) {
					String xzqdmsys = (String)m.get("f_xzqdmsys");
					if(task.getGranularity()!=null && task.getGranularity()==3) {
						xzqdmsys = xzqdmsys.substring(0,6);
					}else if(task.getGranularity()!=null && task.getGranularity()==4) {
						xzqdmsys= xzqdmsys.substring(0,9);
					}else if(task.getGranularity()!=null && task.getGranularity()==5) {
						xzqdmsys= (String)m.get("f_xzqdmsys");
					}else {
						xzqdmsys= (String)m.get("f_xzqdm");
					}
					// Groups are keyed by the label, not the code, so rows that share a name but
					// differ in code land in one group and putIfAbsent keeps the first row's code.
					String key = xzqmc+ "新增";
					dbList.computeIfAbsent(key, k1 -> new ArrayList<>()).add(m);
					xzq.putIfAbsent(key, xzqdmsys);
				}
			}
			
			List<String> userIds = this.tskTaskBizService.findUserIdsByBizId(one.getId());
			List<Long> userList = new ArrayList<>();
			for (String u : userIds) {
				userList.add(Long.parseLong(u));
			}
			for (String k : dbList.keySet()) {
				List<String> uIds = new ArrayList<>();
				if(!userList.isEmpty()) {
					List<Long> tempIds = this.landUser2AreaRepository.queryUserIdByAreas(userList, xzq.get(k));
					for (Long i : tempIds) {
						uIds.add(i.toString());
					}
				}
				try {
					// The topic built here matches the one sendMessage stores for region notices,
					// which is what makes the existing-notice check work.
					List<TaskNoticeNew> sentNotices = taskNoticeNewService.findTaskNoticeUserNewBybizIdAndTopic(one.getId(),("tsk|"+one.getId()+"|"+xzq.get(k)));
					 if(sentNotices.size()<1) {
						 
						 // Label goes in as xzqmc and code as xzqdm, the reverse of the key roles
						 // in creatDB; an exception only skips this group.
						 this.sendMessage(uIds, table,dbList.get(k), k , xzq.get(k),addOrUpdate,"2");
					 }
					
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

  
	@Override
	public void creatDB(TaskRecord record) throws Exception {
		this.regionVersionRepository.getRegionVersionByDefault();
		
		TaskDataDbParameter taskDataDbParameter = JSONObject.parseObject(record.getParam(),TaskDataDbParameter.class);
		this.userId = record.getUserid();
		String taskId = taskDataDbParameter.getTaskId();
		taskDataDbParameter.getDate();
		String mode = taskDataDbParameter.getMode();
		JSONObject addition = taskDataDbParameter.getAddition();
		String addOrUpdate = addition.getString("addOrUpdate");
		
		this.task = this.tskTaskBizService.getTskTaskBizById(taskId);
		TbtskObjectinfo table = this.tskTaskBizService.findTableByTaskId(taskId);
		
		// Selects only rows whose f_id is listed in tbsys_task_record_temp under this record's id.
		String sql = "SELECT a.*\n" + 
				"FROM\n" + 
				"	"+table.getfTablename()+" A \n" + 
				"WHERE\n" + 
				"	EXISTS (\n" + 
				"SELECT NULL \n" + 
				"FROM\n" + 
				"	tbsys_task_record_temp b \n" + 
				"WHERE\n" + 
				"	b.f_dataid = A.f_id \n" + 
				"	AND b.f_recordid = '"+record.getId()+"')";
		List<Map> list = this.dataBizService.queryDataBySql(sql);
		
		Map<String,List<Map>> dbList = new HashMap<>();
		Map<String,String > xzq = new HashMap<>();
		for (Map m : list) {
			String xzqmc = (String)m.get("f_xzqmc1");
			// Rows are grouped by region code and labelled with the first row's f_xzqmc1 plus a
			// suffix for add or update; if addOrUpdate is neither ADD nor UPDATE, no rows are
			// grouped and nothing is sent.
			if(ADD.equalsIgnoreCase(addOrUpdate)) {
				String xzqdmsys = (String)m.get("f_xzqdmsys");
				// Granularity 3 keeps the first 6 characters of f_xzqdmsys and 4 keeps the first
				// 9, e.g. "330102001001" becomes "330102" or "330102001"; 5 keeps it whole and any
				// other value uses f_xzqdm.
				if(task.getGranularity()!=null && task.getGranularity()==3) {
					xzqdmsys = xzqdmsys.substring(0,6);
				}else if(task.getGranularity()!=null && task.getGranularity()==4) {
					xzqdmsys= xzqdmsys.substring(0,9);
				}else if(task.getGranularity()!=null && task.getGranularity()==5) {
					xzqdmsys= (String)m.get("f_xzqdmsys");
				}else {
					xzqdmsys= (String)m.get("f_xzqdm");
				}
				dbList.computeIfAbsent(xzqdmsys, k1 -> new ArrayList<>()).add(m);
				xzq.putIfAbsent(xzqdmsys, xzqmc+ "新增");
			}else if(UPDATE.equalsIgnoreCase(addOrUpdate)) {
				String xzqdmsys = (String)m.get("f_xzqdmsys");
				if(task.getGranularity()!=null && task.getGranularity()==3) {
					xzqdmsys = xzqdmsys.substring(0,6);
				}else if(task.getGranularity()!=null && task.getGranularity()==4) {
					xzqdmsys= xzqdmsys.substring(0,9);
				}else if(task.getGranularity()!=null && task.getGranularity()==5) {
					xzqdmsys= (String)m.get("f_xzqdmsys");
				}else {
					xzqdmsys= (String)m.get("f_xzqdm");
				}
				dbList.computeIfAbsent(xzqdmsys, k1 -> new ArrayList<>()).add(m);
				xzq.putIfAbsent(xzqdmsys, xzqmc+ "更新");
			}
		}
		
		List<String> userIds = new ArrayList<>();
		// In mode "1" the user list stays empty, so no area lookup runs; recipients then come from
		// assignment records inside sendMessage.
		if (!"1".equalsIgnoreCase(mode)) {
			userIds = tskTaskBizService.findUserIdsByBizId(task.getId());
		}
		List<Long> userList = new ArrayList<>();
		for (String u : userIds) {
			userList.add(Long.parseLong(u));
		}
		Exception failure = null;
		// A failure in one group is printed and remembered, and the loop goes on; only the last
		// failure is rethrown.
		for (String k : dbList.keySet()) {
			List<String> uIds = new ArrayList<>();
			if(!userList.isEmpty()) {
				List<Long> tempIds = this.landUser2AreaRepository.queryUserIdByAreas(userList, k);
				for (Long i : tempIds) {
					uIds.add(i.toString());
				}
			}
			// A failure in one region does not stop the remaining regions; it fails the job after
			// the loop, and the temp rows are kept.
			try {
				this.sendMessage(uIds, table,dbList.get(k), xzq.get(k) , k,addOrUpdate,mode);
			}catch (Exception e) {
				e.printStackTrace();
				failure = e;
			}
		}
		if (failure != null) {
			throw failure;
		}
		
		// Runs only after every group succeeded, because the mode "1" recipient query in
		// sendMessage still reads these temp rows.
		this.dataBizService.excuteSql("delete from tbsys_task_record_temp where f_recordid='"+record.getId()+"'");
	}
	static final String ADD="ADD";
	static final String UPDATE="UPDATE";

	
	/**
	 * Creates a uniquely named SQLite file, writes the task info, table schema and rows, uploads
	 * it, records notices that point at the URL, then deletes the local file. An empty or null
	 * group returns before any file is made.
	 */
	@SuppressWarnings("deprecation")
	private void sendMessage(List<String> userIds, TbtskObjectinfo table,List<Map> list, String xzqmc, String xzqdm,
			String addOrUpdate,String mode) throws Exception{
		if(list==null || list.isEmpty())
			return ;
		Connection conn = null;
		Statement statement = null;
		SqlliteConnTool tool = null;
		String filePath = null;
		try {
			// The upload directory is re-read from project config on every call, replacing the
			// injected value.
			this.uploadDir = (String)ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
			String fileName  = UUID.randomUUID().toString()+".db";
			filePath = this.uploadDir + File.separator + fileName;
			tool = new SqlliteConnTool(filePath);
			conn = tool.getConnection();
			statement = conn.createStatement();
			
			// Schema and info are created while auto-commit is still on; only the row inserts
			// below share one transaction.
			TaskDBUtils.createInfo(tskTaskBizService,table, this.task, statement, "sendApp");
			
			TaskDBUtils.createTable(tskTaskBizService,table, this.task, statement);
			
			
			// Auto-commit is turned off so all batched inserts commit once at the next commit
			// call.
			conn.setAutoCommit(false);
			insertData(list,statement,table, mode);
			conn.commit();
			// 关闭连接
			tool.closeAll(conn, statement, null);
			
			
			// 上传附件
			Long date = System.currentTimeMillis();
			// For example, sender 42 gives "taskManagerDB/42/<current millis>.db", so files from
			// the same sender do not overwrite each other unless sent in the same millisecond.
			String key = String.format("taskManagerDB/%s/%s.db", this.userId, date.toString());
			File file =new File(filePath);
			String dbUrl = this.stsService.sendObject2Oss(key, file);
			
			String fileUrl =dbUrl;
			
			Map<String, Object> message = new HashMap<>();
			message.put("type", 3);
			// Mode "1" sends one notice per assigned user, counting how many of the group's rows
			// each user holds.
			if ("1".equalsIgnoreCase(mode)) {
				Map<String, Integer> listMap = new HashMap<>();
				for (Map	 m:list) {
					String dataId = m.get("f_id").toString();	
					// Takes users with an assignment record of status '1' for this row, and only
					// if the row is still listed in the temp table; DISTINCT counts each user at
					// most once per row.
					String sql = "SELECT DISTINCT\n" + 
							"	( A.f_assignto ) \n" + 
							"FROM\n" + 
							"	tbtsk_assign_record A \n" +
							"WHERE  A.f_status='1' and \n"+
							"	EXISTS (\n" + 
							"SELECT NULL \n" + 
							"FROM\n" + 
							"	tbsys_task_record_temp b \n" + 
							"WHERE\n" + 
							"	b.f_dataid = A.f_dataid \n" + 
							"	AND b.f_dataid = ?)";
					List<Map<String, Object>> userMaps = jdbcTemplate.queryForList(sql, dataId);
					
					// For example, if user "7" is assigned rows a and b and user "9" only row b,
					// listMap ends as {7=2, 9=1}.
					for (int i=0;i<userMaps.size();i++) {
						String userId = userMaps.get(i).get("f_assignto").toString();
						if (listMap.containsKey(userId)) {
							Integer count = listMap.get(userId);
							listMap.put(userId, count + 1);
						} else {
							listMap.put(userId, 1);
						}
					}
				}
				List<TaskNoticeUserNew> taskNoticeUserNewList = new ArrayList<>();
				String title="任务图斑更新";
				String content="";
				for (Map.Entry<String,Integer> entry : listMap.entrySet()) {
					String userId = entry.getKey();
					Integer count = entry.getValue();
					
					content=String.format("【任务图斑更新】。任务名称：%s；任务区域：%s；共%s个图斑", this.task.getName(),xzqmc,count);
					
					TaskNoticeUserNew taskNoticeUserNew = new TaskNoticeUserNew();
					taskNoticeUserNew.setId(UUID.randomUUID().toString());
					taskNoticeUserNew.setSenduser(this.userId.toString());
					taskNoticeUserNew.setTitle(title);
					taskNoticeUserNew.setContent(content);
					taskNoticeUserNew.setAction(4);
					taskNoticeUserNew.setTaskmode(this.task.getMode());
					taskNoticeUserNew.setBizid(this.task.getId());
					// The stored count is the whole group's size, while the content text carries
					// this user's own count.
					taskNoticeUserNew.setCount(list.size());
					taskNoticeUserNew.setReceiveuser(userId);
					taskNoticeUserNew.setData(fileUrl);
					taskNoticeUserNew.setXzqdmsys(xzqdm);
					taskNoticeUserNew.setSenddate(new Date());
					
					taskNoticeUserNewList.add(taskNoticeUserNew);
				}
				
				taskNoticeNewService.addTaskNoticeUserNewList(taskNoticeUserNewList);
				
			}else {
				
				TaskNoticeNew taskNoticeNew = new TaskNoticeNew();
				taskNoticeNew.setId(UUID.randomUUID().toString());
				String content="";
				String title="";
				// UPDATE gives action 4 and ADD gives action 3; any other value leaves title and
				// content empty and the action unset.
				if(UPDATE.equalsIgnoreCase(addOrUpdate)) {
					taskNoticeNew.setAction(4);
					title = "任务图斑更新";
					content=String.format("【任务图斑更新】。任务名称：%s；任务区域：%s；共%s个图斑", this.task.getName(),xzqmc,list.size());
				}else if(ADD.equalsIgnoreCase(addOrUpdate)) {
					taskNoticeNew.setAction(3);
					title = "任务图斑领取";
					content=String.format("【任务图斑领取】。任务名称：%s；任务区域：%s；共%s个图斑", this.task.getName(),xzqmc,list.size());
				}
				taskNoticeNew.setBizid(this.task.getId() );
				taskNoticeNew.setTitle(title);
				taskNoticeNew.setContent(content);
				// The mode string must parse as an integer; a NumberFormatException here is
				// wrapped by the catch below.
				taskNoticeNew.setTaskmode(Integer.valueOf(mode));
				// repairData searches for this topic to decide whether a group has already been
				// sent.
				taskNoticeNew.setTopic("tsk|"+this.task.getId()+"|"+xzqdm);
				taskNoticeNew.setData(fileUrl);
				taskNoticeNew.setCount(list.size());
				taskNoticeNew.setSenduser(this.userId.toString());
				taskNoticeNew.setSenddate(new Date());
				
				taskNoticeNewService.addTaskNoticeNew(taskNoticeNew);
			}

			// The local copy is removed once the upload and notices have succeeded; a failed
			// delete is ignored.
			if (file.exists()) {
				// 删除本地文件
				try {
					file.delete();
				}catch (Exception e) {
					// 删除失败时忽略
				}
			}
		}catch (Exception e) {
			// On any failure the connection is closed and the partial file removed, then only the
			// message is passed on inside a GwValidateException.
			if (tool != null) {
				tool.closeAll(conn, statement, null);
			}
			if (filePath != null) {
				new File(filePath).delete();
			}
			throw new GwValidateException(e.getMessage());
		}
	}

	/**
	 * 插入任务图斑数据
	 * 
	 * @param list
	 * @param statement
	 * @param table
	 * @param mode
	 * @throws SQLException
	 */
	private void insertData(List<Map> list, Statement statement, TbtskObjectinfo table, String mode) throws SQLException {
		// 不输出字段类型
		List<Integer> outList = new ArrayList<>();
		outList.add(1);
		outList.add(3);
		outList.add(4);
		outList.add(5);
		// Columns come from the fields whose type is not 1, 3, 4 or 5; the same ordered list is
		// used for every row so all inserts share one column layout.
		List<TbtskFields> fieldsNotOutFields = tskTaskBizService.getFieldsNotOutFields(table.getfId(), outList);
		// 去掉模式名前缀
		String tableName = table.getfTablename();
		// Drops a schema prefix, e.g. "public.tb_task" becomes "tb_task", since the SQLite file
		// has no schemas.
		if (tableName.contains(".")) {
			String[] split = tableName.split("\\.");
			tableName = split[1];
		}
		int count = 0;
		for (Map m : list) {
			StringBuffer sb = new StringBuffer("insert into ");
			sb.append(tableName).append("(");
			StringBuffer values = new StringBuffer(" values(");
			for (int i = 0; i < fieldsNotOutFields.size(); i++) {
				String key = fieldsNotOutFields.get(i).getfFieldname();
				sb.append(key).append(",");
				// A Java null or the literal text "null" both count as empty; they become ''
				// except f_ismy in mode "1", which becomes '1'.
				if (m.get(key) == null || "null".equalsIgnoreCase(m.get(key).toString())) {
					// mode 为 1 时 f_ismy 为空则填 '1'
					if ("1".equals(mode) && "f_ismy".equals(key)) {
						values.append("'1',");
					} else {
						values.append("'',");
					}
				} else {
					// In mode "2" a non-empty f_ismy is always written as '1', whatever its stored
					// value.
					if ("2".equals(mode) && "f_ismy".equals(key)) {
						values.append("'1',");
					} else if (key.contains("f_shape")) {
						// Keeps only the text after the last ';', e.g. "SRID=4490;POINT(1 2)"
						// becomes "POINT(1 2)"; a value with no ';' is kept whole.
						String shape = m.get(key).toString().substring(m.get(key).toString().lastIndexOf(";") + 1);

						values.append("'").append(shape.replace("'", "''")).append("',");
					} else {
						// Every value is written as a quoted string literal with single quotes
						// doubled, so O'Neil becomes 'O''Neil'.
						values.append("'").append(m.get(key).toString().replace("'", "''")).append("',");
					}
				}
			}
			// Removes the trailing comma left by the field loop before closing the column and
			// value lists.
			sb.deleteCharAt(sb.length() - 1).append(") ");
			values.deleteCharAt(values.length() - 1).append(");");
			sb.append(values);
			statement.addBatch(sb.toString());
			// Runs the batch every 50 rows; for 120 rows the batches are 50, 50 and then 20 in the
			// final flush below.
			if (++count == 50) {
				statement.executeBatch();
				count = 0;
			}
		}
		if (count > 0) {
			statement.executeBatch();
			count = 0;
		}
	}
}
