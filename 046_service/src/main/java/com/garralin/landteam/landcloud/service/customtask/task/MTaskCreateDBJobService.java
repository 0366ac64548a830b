/*
 * Packages task data rows into SQLite database files, one per administrative region, uploads each
 * file to object storage, and records a notice for the users who hold rights to that region.
 * creatDB handles one queued TaskRecord, and repairData walks every task's whole table. Both
 * callers group rows by a region code cut to the task's granularity and pass each group to
 * sendMessage. sendMessage builds the file through insertData. Before sendMessage runs, the caller
 * must set the shared fields task and userId, because the file build, the notice text and the
 * storage key all read them.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.service.task.TaskNoticeServiceImpl;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeNew;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.repository.task.TskRightAreaRepository;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.util.TaskDBUtils;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskRightArea;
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
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;
import com.garralin.landteam.landcloud.core.service.util.message.MixPushServer;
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
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 创建db任务
 */
@Service
public class MTaskCreateDBJobService {
	@Autowired
	DefaultOssOperatorService stsService;
	@Autowired
	TaskNoticeServiceImpl mTaskNoticeService;
	@Autowired
	TskTaskBizService mTskTaskBizService;
	@Resource
	TskRightAreaRepository tskRightAreaRepository;
	@Autowired
	RegionVillageRepository regionVillageRepository;
	@Autowired
	RegionTownRepository regionTownRepository;
	@Autowired
	RegionVersionRepository regionVersionRepository;
	@Autowired
	RegionRepository regionRepository;
	@Autowired
	TaskRecordService mTaskRecordService;
	@Autowired
	DataBizService DataBizService;
	@Autowired
	MTaskNoticeNewService mTaskNoticeNewService;
	@Autowired
	JdbcTemplate jdbcTemplate;

	/**
	 * Injected at startup, but sendMessage overwrites it from ProjectConfig before each file is
	 * built.
	 */
	@Value("${project.uploadDir}")
	String uploadDir;

	/**
	 * Written by repairData and creatDB and read by sendMessage, so both fields describe the call
	 * in progress on this service instance.
	 */
	TskTaskBiz task = null;
	Long userId = -1l;

	/**
	 * Resends ADD-style notices for every task, using mode "2". A region is skipped when a
	 * TaskNoticeNew with topic "tsk|taskId|regionCode" already exists, the same topic that
	 * sendMessage writes for non-"1" modes.
	 */
	public void repairData()throws Exception {
		RegionVersion defaultVersion = regionVersionRepository.getRegionVersionByDefault();
		List<TskTaskBiz> tskTaskBizs = mTskTaskBizService.findTskTaskBizs();
		for (TskTaskBiz one : tskTaskBizs) {
			this.task = one;
			// The same fixed sender id is used for every task in this pass.
			this.userId =15788L;
			//执行的是增量还是更新，如果是增量，区域要向下去找属于图斑的区域
			String addOrUpdate="ADD";
			TbtskObjectinfo table = mTskTaskBizService.findTableByTaskId(one.getId());
			String sql1 = "SELECT * FROM " + table.getfTablename();

			List<Map> list = DataBizService.queryDataBySql(sql1);
			Map<String, List<Map>> dbList = new HashMap<>();
			Map<String, String> xzq = new HashMap<>();
			for (Map m : list) {
				String xzqmc = (String) m.get("f_xzqmc1");
				// For tables whose remark is "zjd" at granularity 5, the label becomes the parent
				// region name plus the village name. Both are looked up by f_xzqdm in the default
				// region version, or in version "2018" when no default exists.
				if ("zjd".equals(table.getfRemark())) {
					String xzqdm = (String) m.get("f_xzqdm");
					if (one.getGranularity() != null && one.getGranularity() == 5) {
						RegionVillage village = regionVillageRepository.getByCodeAndVersion(xzqdm, defaultVersion!=null ? defaultVersion.getVersion() : "2018");
						if (village != null) {
							Region region = regionRepository.findByCodeAndVersion(village.getXzqhdm(), defaultVersion!=null ? defaultVersion.getVersion() : "2018");
							xzqmc = region.getName() + village.getName();
						}
					}
				}
				if ("ADD".equalsIgnoreCase(addOrUpdate)) {
					String xzqdmsys = (String) m.get("f_xzqdmsys");
					// 向下去找属于图斑的区域
					if (one.getGranularity() != null && one.getGranularity() == 3) {
						xzqdmsys = xzqdmsys.substring(0, 6);
					} else if (one.getGranularity() != null && one.getGranularity() == 4) {
						xzqdmsys = xzqdmsys.substring(0, 9);
					} else if (one.getGranularity() != null && one.getGranularity() == 5) {
						xzqdmsys = (String) m.get("f_xzqdmsys");
					} else {
						xzqdmsys = (String) m.get("f_xzqdm");
					}
					// Groups are keyed by label, not by code. Rows with the same label but
					// different codes share one group, and putIfAbsent keeps the first row's code.
					String key = xzqmc + "新增";
					dbList.computeIfAbsent(key, k1->new ArrayList<>()).add(m);
					xzq.putIfAbsent(key, xzqdmsys);
				}
			}
			// The parsed Long list only decides whether a rights lookup is needed; the lookup
			// itself takes the original strings. A non-numeric id throws NumberFormatException.
			List<String> userIds = mTskTaskBizService.findUserIdsByBizId(one.getId());
			List<Long> userList = new ArrayList<>();
			for (String u : userIds) {
				userList.add(Long.parseLong(u));
			}
			for (String k : dbList.keySet()) {
				List<String> uIds = new ArrayList<>();
				if (!userList.isEmpty()) {
					// Recipients are the task users whose right area matches this region code.
					// With no task users, uIds stays empty, so sendMessage saves the notice but
					// pushes nothing.
					List<TskRightArea> rightAreas = tskRightAreaRepository.findByTaskIdAndUserIdsAndXzqdm(one.getId(), userIds, xzq.get(k));
					if (rightAreas != null) {
						uIds = rightAreas.stream().map(t -> t.getUserId()).collect(Collectors.toList());
					}
				}
				try{
					//已发送过消息的区域不再发送
					List<TaskNoticeNew> sentNotices = mTaskNoticeNewService.findTaskNoticeUserNewBybizIdAndTopic(one.getId(), "tsk|" + one.getId() + "|" + xzq.get(k));
					if(sentNotices.size()<1){
						sendMessage(uIds, table, dbList.get(k), k, xzq.get(k), addOrUpdate, "2");
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 给指定服务发送dbURL
	 *
	 * @param record 任务json
	 */
	public void creatDB(TaskRecord record) throws Exception{
		regionVersionRepository.getRegionVersionByDefault();
		// The record's param JSON holds the task id, the mode and an addition object.
		// addition.addOrUpdate picks the grouping branch. Any other value groups nothing, so no
		// file is sent and the temporary rows are still deleted.
		TaskDataDbParameter taskDataDbParameter = JSONObject.parseObject(record.getParam(), TaskDataDbParameter.class);
		this.userId = record.getUserid();
		String taskId = taskDataDbParameter.getTaskId();//任务id
		taskDataDbParameter.getDate();
		String mode = taskDataDbParameter.getMode();//我的图斑/审核编辑
		JSONObject addition = taskDataDbParameter.getAddition();
		String addOrUpdate = addition.getString("addOrUpdate");

		this.task = mTskTaskBizService.getTskTaskBizById(taskId);
		TbtskObjectinfo table = mTskTaskBizService.findTableByTaskId(taskId);
		// Selects only the task-table rows whose f_id is listed in tbsys_task_record_temp under
		// this record id.
		String sql = "SELECT a.*\n"
			+ "FROM\n"
			+ "	" + table.getfTablename() + " A \n"
			+ "WHERE\n"
			+ "	EXISTS (\n"
			+ "SELECT NULL \n"
			+ "FROM\n"
			+ "	tbsys_task_record_temp b \n"
			+ "WHERE\n"
			+ "	b.f_dataid = A.f_id \n"
			+ "	AND b.f_recordid = '" + record.getId() + "')";

		List<Map> list = DataBizService.queryDataBySql(sql);
		Map<String, List<Map>> dbList = new HashMap<>();
		Map<String, String> xzq = new HashMap<>();
		for (Map m : list) {
			String xzqmc = (String) m.get("f_xzqmc1");
			if ("ADD".equalsIgnoreCase(addOrUpdate)) {
				String xzqdmsys = (String) m.get("f_xzqdmsys");
				//向下去找属于图斑的区域
				if (task.getGranularity() != null && task.getGranularity() == 3) {
					xzqdmsys = xzqdmsys.substring(0, 6);
				} else if (task.getGranularity() != null && task.getGranularity() == 4) {
					xzqdmsys = xzqdmsys.substring(0, 9);
				} else if (task.getGranularity() != null && task.getGranularity() == 5) {
					xzqdmsys = (String) m.get("f_xzqdmsys");
				} else {
					xzqdmsys = (String) m.get("f_xzqdm");
				}
				// Here the cut region code is the key, and the label ("新增" or "更新" appended to the
				// first row's name) is the value. This is the reverse of repairData, which is why
				// the two callers pass the last two sendMessage arguments in swapped order.
				dbList.computeIfAbsent(xzqdmsys, k -> new ArrayList<>()).add(m);
				xzq.putIfAbsent(xzqdmsys, xzqmc+"新增");
			} else if ("UPDATE".equalsIgnoreCase(addOrUpdate)) {
				String xzqdmsys = (String) m.get("f_xzqdmsys");
				if (task.getGranularity() != null && task.getGranularity() == 3) {
					xzqdmsys = xzqdmsys.substring(0, 6);
				} else if (task.getGranularity() != null && task.getGranularity() == 4) {
					xzqdmsys = xzqdmsys.substring(0, 9);
				} else if (task.getGranularity() != null && task.getGranularity() == 5) {
					xzqdmsys = (String) m.get("f_xzqdmsys");
				} else {
					xzqdmsys = (String) m.get("f_xzqdm");
				}
				dbList.computeIfAbsent(xzqdmsys, k -> new ArrayList<>()).add(m);
				xzq.putIfAbsent(xzqdmsys, xzqmc+"更新");
			}
		}
		List<String> userIds = mTskTaskBizService.findUserIdsByBizId(task.getId());
		List<Long> userList = new ArrayList<>();
		for (String u : userIds) {
			userList.add(Long.parseLong(u));
		}
		// Every region is attempted even after a failure. Only the last exception is kept and
		// rethrown, which leaves the temporary rows in place.
		Exception failure = null;
		for (String k : dbList.keySet()) {
			List<String> uIds = new ArrayList<>();
			if (!userList.isEmpty()) {
				List<TskRightArea> rightAreas = tskRightAreaRepository.findByTaskIdAndUserIdsAndXzqdm(task.getId(), userIds, k);
				if (rightAreas != null) {
					uIds = rightAreas.stream().map(t -> t.getUserId()).collect(Collectors.toList());
				}
			}
			try{
				sendMessage(uIds, table, dbList.get(k), xzq.get(k), k, addOrUpdate, mode);
			}catch(Exception e){
				e.printStackTrace();
				failure = e;
			}
		}
		// A failed region fails the record, and its temporary rows are kept.
		if (failure != null) {
			throw failure;
		}
		//删除临时子表数据
		DataBizService.excuteSql("delete from tbsys_task_record_temp where f_recordid='" + record.getId() + "'");
	}

	/**
	 * Does nothing for an empty group. Otherwise it writes a SQLite file with a random UUID name
	 * into the upload directory, creates the info and business tables, inserts the rows, uploads
	 * the file and records notices. Any exception closes the connection, deletes the local file
	 * and is rethrown as GwValidateException carrying only the message.
	 */
	private void sendMessage(List<String> userIds, TbtskObjectinfo table, List<Map> list,
							 String xzqmc, String xzqdm, String addOrUpdate, String mode)throws Exception {
		if (list == null || list.isEmpty()) {
			return;
		}
		Connection conn = null;
		Statement statement = null;
		SqlliteConnTool tool = null;
		String filePath = null;
		try {
			uploadDir = (String) ProjectConfig.getConfig(ProjectConfigEnum.UPLOAD_DIR.getKey());
			String fileName = UUID.randomUUID().toString() + ".db";
			filePath = uploadDir + File.separator + fileName;
			tool = new SqlliteConnTool(filePath);
			conn = tool.getConnection();
			statement = conn.createStatement();
			TaskDBUtils.createInfo(mTskTaskBizService,table, task, statement, "sendApp");//创建info表
			TaskDBUtils.createTable(mTskTaskBizService,table, task, statement);//创建业务表
			// Autocommit is turned off after the tables are created, so all inserts form one
			// transaction committed at once.
			conn.setAutoCommit(false);
			insertData(list, statement, table, mode);
			conn.commit();
			// The connection is closed before the file is uploaded and later deleted.
			tool.closeAll(conn, statement, null);
			Long date = System.currentTimeMillis();
			// The storage key is built from the sender id and the current millisecond, not from
			// the local UUID file name.
			String key = String.format("taskManagerDB/%s/%s.db", this.userId, date.toString());
			File file = new File(filePath);
			String dbUrl = this.stsService.sendObject2Oss(
				key, file);
			String fileUrl = dbUrl;//设置为一个oss中的下载地址
			Map<String, Object> message = new HashMap();
			// This payload travels only as the push extra data in the non-"1" branch.
			message.put("type", 3);
			// Mode "1" saves one TaskNoticeUserNew per assignee and writes no topic notice and no
			// push.
			if ("1".equalsIgnoreCase(mode)) {
				//保存消息到各用户
				//从tbtsk_assign_record 表中查询出每个用户 审核编辑的图斑
				//userId,count
				Map<String, Integer> listMap = new HashMap<>();
				// Each row runs its own query for the distinct assignees of that row in
				// tbtsk_assign_record, provided the row is also in tbsys_task_record_temp. For
				// example, if rows A and B are assigned to user 7 and B is also assigned to user
				// 9, the result is {7:2, 9:1}.
				for (Map m : list) {
					String dataId = m.get("f_id").toString();
					String sql = "SELECT DISTINCT\n"
							+ "	( A.f_assignto ) \n"
							+ "FROM\n"
							+ "	tbtsk_assign_record A \n"
							+ "WHERE\n"
							+ "	EXISTS (\n"
							+ "SELECT NULL \n"
							+ "FROM\n"
							+ "	tbsys_task_record_temp b \n"
							+ "WHERE\n"
							+ "	b.f_dataid = A.f_dataid \n"
							+ "	AND b.f_dataid = ?)";
					List<Map<String, Object>> userMaps = jdbcTemplate.queryForList(sql, dataId);
					for (int i = 0; i < userMaps.size(); i++) {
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
				String title = "任务图斑更新";
				String content = "";
				for (Map.Entry<String, Integer> entry : listMap.entrySet()) {
					String userId = entry.getKey();
					Integer count = entry.getValue();
					// The text shows the user's own count, while setCount below stores the size of
					// the whole group.
					content = String.format("【任务图斑更新】。任务名称：%s；任务区域：%s；共%s个图斑", task.getName(), xzqmc, count);
					TaskNoticeUserNew taskNoticeUserNew = new TaskNoticeUserNew();
					taskNoticeUserNew.setId(UUID.randomUUID().toString());
					taskNoticeUserNew.setSenduser(this.userId.toString());
					taskNoticeUserNew.setTitle(title);
					taskNoticeUserNew.setContent(content);
					taskNoticeUserNew.setAction(4);
					taskNoticeUserNew.setTaskmode(task.getMode());
					taskNoticeUserNew.setBizid(task.getId());//任务id
					taskNoticeUserNew.setCount(list.size());//总图斑个数
					taskNoticeUserNew.setReceiveuser(userId);//接收用户
					taskNoticeUserNew.setData(fileUrl);//oss下载地址
					taskNoticeUserNew.setXzqdmsys(xzqdm);//行政区代码
					taskNoticeUserNew.setSenddate(new Date());
					taskNoticeUserNewList.add(taskNoticeUserNew);
				}
				mTaskNoticeNewService.addTaskNoticeUserNewList(taskNoticeUserNewList);
			} else {
				TaskNoticeNew taskNoticeNew = new TaskNoticeNew();
				taskNoticeNew.setId(UUID.randomUUID().toString());
				String content = "";
				String title = "";
				// UPDATE gives action 4 and ADD gives action 3. Any other value leaves the title
				// and content empty and the action unset.
				if ("UPDATE".equalsIgnoreCase(addOrUpdate)) {
					taskNoticeNew.setAction(4);
					title = "任务图斑更新";
					content = String.format("【任务图斑更新】。任务名称：%s；任务区域：%s；共%s个图斑", task.getName(), xzqmc, list.size());
				} else if ("ADD".equalsIgnoreCase(addOrUpdate)) {
					taskNoticeNew.setAction(3);
					title = "任务图斑领取";
					content = String.format("【任务图斑领取】。任务名称：%s；任务区域：%s；共%s个图斑", task.getName(), xzqmc, list.size());
				}
				taskNoticeNew.setBizid(task.getId());//任务id
				taskNoticeNew.setTitle(title);
				taskNoticeNew.setContent(content);
				// A null or non-numeric mode throws here, so the catch block deletes the local
				// file even though the upload has already happened.
				taskNoticeNew.setTaskmode(Integer.valueOf(mode));
				taskNoticeNew.setTopic("tsk|" + task.getId() + "|" + xzqdm);
				taskNoticeNew.setData(fileUrl);//oss下载地址
				taskNoticeNew.setCount(list.size());//总图斑个数
				// No local userId is in scope in this branch, so this is the sender field
				// this.userId.
				taskNoticeNew.setSenduser(userId.toString());
				taskNoticeNew.setSenddate(new Date());
				mTaskNoticeNewService.addTaskNoticeNew(taskNoticeNew);
				// The push goes only to recipients that were found. A push failure is printed and
				// does not fail the region, because the notice is already saved.
				if(userIds.size()>0) {
					try {
						MixPushServer.sendNotifyToAlias(userIds, title, content, JSON.toJSONString(message));
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
			// This is reached only on success. After an exception the catch block deletes the local file.
			if (file.exists()) {
				try {
					file.delete();
				}catch(Exception e){}
			}
		}catch(Exception e) {
			if (tool != null) {
				tool.closeAll(conn, statement, null);
			}
			if (filePath != null) {
				try {
					new File(filePath).delete();
				}catch(Exception ex){}
			}
			// The original exception type and stack trace are dropped; creatDB receives only the
			// wrapped message.
			throw new GwValidateException(e.getMessage());
		}
	}

	/**
	 * Writes one INSERT per row, listing the fields returned for codes 1, 3, 4 and 5, with every
	 * value quoted and single quotes doubled. f_status is always '2'. In mode "2", a present
	 * f_ismy becomes '0'. In mode "1", a missing f_ismy becomes '1'. Other missing values, or the
	 * string "null", become ''. For example, in mode "1" the row {f_ismy:null, f_name:"O'Hara"}
	 * yields '1' and 'O''Hara'.
	 */
	private void insertData(List<Map> list, Statement statement, TbtskObjectinfo table,String mode) throws SQLException {
		List<Integer> outList = new ArrayList<>();
		outList.add(1);
		outList.add(3);
		outList.add(4);
		outList.add(5);
		List<TbtskFields> fieldsNotOutFields = mTskTaskBizService.getFieldsNotOutFields(table.getfId(), outList);
		int count = 0;
		for (Map m : list) {
			StringBuffer sb = new StringBuffer("insert into ");
			sb.append(table.getfTablename()).append("(");
			StringBuffer values = new StringBuffer(" values(");
			for (int i = 0; i < fieldsNotOutFields.size(); i++) {
				String key = fieldsNotOutFields.get(i).getfFieldname();
				sb.append(key).append(",");
				if("f_status".equalsIgnoreCase(key)){
					values.append("'").append("2").append("',");
				}else if (m.get(key) != null && !"null".equalsIgnoreCase(m.get(key).toString())) {
					if("2".equals(mode)){//审核编辑
						if("f_ismy".equals(key)){
							values.append("'").append("0").append("',");
						}else {
							values.append("'").append(m.get(key).toString().replace("'", "''")).append("',");
						}
					}else{
						values.append("'").append(m.get(key).toString().replace("'", "''")).append("',");
					}
				} else {
					if("1".equals(mode)){//我的图斑
						if("f_ismy".equals(key)){//设置为该用户被领取的
							values.append("'").append("1").append("',");
						}else {
							values.append("'").append("").append("',");
						}
					}else{
						values.append("'").append("").append("',");
					}
				}
			}
			// Removes the trailing commas left by the loop before the lists are closed.
			sb.deleteCharAt(sb.length() - 1).append(") ");
			values.deleteCharAt(values.length() - 1).append(");");
			sb.append(values);
			statement.addBatch(sb.toString());
			count++;
			// Runs the batch every 50 rows; the check below runs the remainder. For example, 120
			// rows execute at 50 and 100, and the last 20 run afterward.
			if (count == 50) {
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
