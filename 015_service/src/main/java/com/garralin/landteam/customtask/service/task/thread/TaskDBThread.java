/*
 * Creates a SQLite task database that holds only the schema for a task's data table, uploads it to
 * object storage, and saves a task-authorization notice with one receipt per listed user. Services
 * are injected through the constructor, and the sender, task id and recipients are fixed when the
 * Runnable is built. The steps run in a fixed order: look up the task and table, create the
 * tables, close the database, upload, delete the local file, then save the notice and receipts.
 */
package com.garralin.landteam.customtask.service.task.thread;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.task.TaskNoticeServiceImpl;
import com.garralin.landteam.customtask.service.util.TaskDBUtils;
import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;

import java.io.File;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;

public class TaskDBThread implements Runnable {
	@Autowired
	DefaultOssOperatorService stsService;
	@Autowired
	TaskNoticeServiceImpl taskNoticeService;
	@Autowired
	TskTaskBizService tskTaskBizService;
	String uploadDir;

	/**
	 * Sender of the notice. It is also the middle segment of the storage key.
	 */
	Long userId;
	String userName;
	String taskId;
	/**
	 * Recipients. Each entry gets its own receipt, and duplicates are not removed.
	 */
	List<String> userIds;

	public TaskDBThread(TaskNoticeServiceImpl taskNoticeService,DefaultOssOperatorService stsService, Long userId,
			String userName,String taskId, List<String> userIds, TskTaskBizService tskTaskBizService, String uploadDir) {
		super();
		this.taskNoticeService = taskNoticeService;
		this.stsService = stsService;
		this.userId = userId;
		this.userName = userName;
		this.taskId = taskId;
		this.userIds = userIds;
		this.tskTaskBizService = tskTaskBizService;
		this.uploadDir = uploadDir;
	}

	@Override
	public void run() {
		// These lookups run outside the try, so a failure here propagates out of run instead of
		// being printed.
		TskTaskBiz task = tskTaskBizService.findByTaskId(taskId);
		TbtskObjectinfo table = tskTaskBizService.findTableByTaskId(taskId);
		Connection conn = null;
	    Statement statement = null;
		try {
		    //1.生成SqlliteConnTool
			String fileName = UUID.randomUUID().toString()+".db";
			String filePath = uploadDir + File.separator + fileName;
			SqlliteConnTool tool = new SqlliteConnTool(filePath);
			//2.获取Connection
			conn = tool.getConnection();
			//3.获取Statement
			statement = conn.createStatement();
			// Only the schema is built; no data rows are inserted into this database.
			TaskDBUtils.createInfo(tskTaskBizService,table,task,statement, "sendApp");
			TaskDBUtils.createTable(tskTaskBizService,table,task,statement);
			// 关闭数据库连接
            tool.closeAll(conn, statement, null);
            Long date = System.currentTimeMillis();

			//3.上传数据库
			String key = String.format("taskManagerDB/%s/%s.db",userId,date.toString());
			String dbUrl = stsService.sendObject2Oss(key, new File(filePath));
			// Runs only after a successful upload. If the upload fails, the local file remains.
			new File(filePath).delete();
			String fileUrl = dbUrl;

			// 保存通知消息
			TaskNotice taskNotice = new TaskNotice();
			taskNotice.setData(fileUrl);
			taskNotice.setContent(String.format("【任务授权通知】。任务名称：%s", task.getName()));
			taskNotice.setId(UUID.randomUUID().toString());
			taskNotice.setState(1);
			taskNotice.setBizId(taskId);
			taskNotice.setSendUser(userId);
			taskNotice.setTitle("任务授权通知");
			taskNotice.setSendTime(new Date());
			taskNotice.setType(3);
			// Uses action 17, where the assignment notice uses action 2. Both use type 3.
			taskNotice.setAction(17);
			// The saved notice's id is what the receipts below refer to.
			taskNotice = taskNoticeService.save(taskNotice);

			for (String uid: userIds) {
				TaskNoticeUser taskNoticeUser = new TaskNoticeUser();
				taskNoticeUser.setId(UUID.randomUUID().toString());
				JSONObject data = new JSONObject();
				// Unlike the assignment receipts, the data records the sender instead of an origin
				// org or group.
				data.put("sendUserId",userId);
				data.put("tableId",table.getfId());
				data.put("tableName",table.getfTablename());
				data.put("taskBizId",taskId);
				data.put("taskBizName",task.getName());
				taskNoticeUser.setData(data.toJSONString());
				taskNoticeUser.setState(0);
				taskNoticeUser.setCreatetime(new Date());
				taskNoticeUser.setNoticeId(taskNotice.getId());
				taskNoticeUser.setUserId(uid);
				taskNoticeService.save(taskNoticeUser);
			}
			Map<String,Object> message = new HashMap<>();
			message.put("type", 3);
		} catch (Exception e) {
           e.printStackTrace();
        } finally {
			try { if (statement != null) statement.close(); } catch (Exception ignored) { }
			try { if (conn != null) conn.close(); } catch (Exception ignored) { }
		}
	}
}
