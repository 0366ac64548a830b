/*
 * Records task and record deletions as one TaskNotice plus one TaskNoticeUser per receiving user,
 * saved through TaskNoticeServiceImpl. A deleteType of 14 handles each key of dataMaps separately.
 * The assignees of that key's ids in the task are collected, and in mode 2 the users bound to the
 * task are added. One notice carrying the key as region and a JSON data block is saved, followed
 * by one user row per collected id. Any other deleteType saves one task-deletion notice. Its user
 * rows go to bound users, but only when deleteType is 15 or the mode is 2. Exceptions are logged,
 * not rethrown.
 */
package com.garralin.landteam.customtask.service.task.thread;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.task.TaskNoticeServiceImpl;
import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskAssignRecord;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * @title TaskSendMsgThread
 * @description 通知处理线程，根据删除的数据来源和ID，通知相关人员
 */
public class TaskSendMsgThread implements Runnable{

	private final GiLoger logger = GwLoger.getLoger(TaskSendMsgThread.class);

	@Autowired
	TskTaskBizService tskTaskBizService;
	@Autowired
	UserBiz2Repository userBiz2Repository;
	@Autowired
	TaskNoticeServiceImpl taskNoticeService;

	TskTaskBiz taskBiz;
	TbtskObjectinfo table;
	Long sendUser;
	// 执行的类型
	Integer deleteType;
	// 图斑数据id
	Map<String, List<String>> dataMaps;

	/**
	 * Services are passed in because an object made with new gets no Spring field injection; the
	 * constructor sets every field run reads.
	 */
	public TaskSendMsgThread(TskTaskBizService tskTaskBizService,
							 UserBiz2Repository userBiz2Repository,
							 TaskNoticeServiceImpl taskNoticeService,
						  	 TskTaskBiz taskBiz,
						  	 TbtskObjectinfo table,
						  	 Map<String, List<String>> dataMaps,
						  	 Long sendUser,
						  	 Integer deleteType) {
		this.tskTaskBizService = tskTaskBizService;
		this.userBiz2Repository = userBiz2Repository;
		this.taskNoticeService = taskNoticeService;
		this.taskBiz = taskBiz;
		this.table = table;
		this.dataMaps = dataMaps;
		this.sendUser = sendUser;
		this.deleteType = deleteType;
	}

	@Override
	public void run() {
		try {
			// 14 selects the per-key record-deletion path, and every other value is treated as a
			// task deletion.
			int deleteTaskTb = 14;
			int deleteTask = 15;
			// A set, so a user who is both an assignee and bound to the task gets a single user
			// row.
			Set<String> userIds = new HashSet<>();
			if (deleteType == deleteTaskTb) {
				// 删除图斑通知
				for(String key : dataMaps.keySet()){
					// Cleared per key so receivers of one region are not carried into the next
					// region's notice.
					userIds.clear();
					List<String> strings = dataMaps.get(key);
					// The ids are copied into a JSONArray so they serialize as a JSON array inside
					// data.
					JSONArray dataIds = new JSONArray();
					for(int i=0;i<strings.size();i++){
						dataIds.add(strings.get(i));
					}

					List<TskAssignRecord> arList = tskTaskBizService.findByTaskIdAndDataIds(taskBiz.getId(), strings);
					for (TskAssignRecord ar : arList) {
						userIds.add(ar.getAssignto());
					}
					// 删除任务和单机模式，需要关联用户
					if (deleteTask == deleteType || Objects.equals(taskBiz.getMode(), 2)) {
						List<UserBiz2> userBiz2List = userBiz2Repository.findByBizId(taskBiz.getId());
						for (int i = 0; i < userBiz2List.size(); i++) {
							Long userId = userBiz2List.get(i).getUserId();
							if (!userIds.contains(userId.toString())) {
								userIds.add(userId.toString());
							}
						}
					}

					TaskNotice taskNotice = new TaskNotice();
					String title = "任务图斑删除通知";
					// The count is the number of ids under this key, for example 3 ids give
					// "删除3个图斑".
					String content = String.format("【任务图斑删除】。任务名称：%s；删除%s个图斑",taskBiz.getName(),dataIds.size());
					// Built once per key and shared by the notice and every user row, so all
					// receivers see the same table, task and id list.
					JSONObject data = new JSONObject();
					data.put("tableId",table.getfId());
					data.put("tableName",table.getfTablename());
					data.put("taskBizId",taskBiz.getId());
					data.put("taskBizName",taskBiz.getName());
					data.put("content",content);
					data.put("dataIds",dataIds);
					taskNotice.setContent(content);
					taskNotice.setId(UUID.randomUUID().toString());
					taskNotice.setState(1);
					taskNotice.setBizId(taskBiz.getId());
					taskNotice.setSendUser(sendUser);
					taskNotice.setTitle(title);
					taskNotice.setRegion(key);
					taskNotice.setData(data.toJSONString());
					taskNotice.setSendTime(new Date());
					taskNotice.setType(3);
					taskNotice.setType(2);
					taskNotice.setAction(deleteType);
					// The returned entity is kept because its id is what each user row stores as
					// noticeId.
					taskNotice = taskNoticeService.save(taskNotice);

					List<String> alias = new ArrayList<>();


					// If no assignee or bound user was found, the notice is saved with no user
					// rows.
					for(String userId : userIds){
						TaskNoticeUser taskNoticeUser = new TaskNoticeUser();
						taskNoticeUser.setId(UUID.randomUUID().toString());
						taskNoticeUser.setData(data.toJSONString());
						taskNoticeUser.setState(0);
						taskNoticeUser.setCreatetime(new Date());
						taskNoticeUser.setNoticeId(taskNotice.getId());
						taskNoticeUser.setUserId(userId);
						taskNoticeService.save(taskNoticeUser);
						alias.add(userId);
					}
				}

			} else {
				// 删除任务和单机模式，需要关联用户
				if (deleteTask == deleteType || Objects.equals(taskBiz.getMode(), 2)) {
					List<UserBiz2> userBiz2List = userBiz2Repository.findByBizId(taskBiz.getId());
					for (int i = 0; i < userBiz2List.size(); i++) {
						Long userId = userBiz2List.get(i).getUserId();
						if (!userIds.contains(userId.toString())) {
							userIds.add(userId.toString());
						}
					}
				}

				TaskNotice taskNotice = new TaskNotice();
				String title = "任务删除通知";
				String content = String.format("【任务删除】。任务名称：%s",taskBiz.getName());
				taskNotice.setContent(content);
				taskNotice.setId(UUID.randomUUID().toString());
				taskNotice.setState(1);
				taskNotice.setBizId(taskBiz.getId());
				taskNotice.setSendUser(sendUser);
				taskNotice.setTitle(title);
				taskNotice.setSendTime(new Date());
				taskNotice.setType(3);
				taskNotice.setType(2);
				taskNotice.setAction(deleteType);
				taskNotice = taskNoticeService.save(taskNotice);

				List<String> alias = new ArrayList<>();

				for(String userId : userIds){
					TaskNoticeUser taskNoticeUser = new TaskNoticeUser();
					taskNoticeUser.setId(UUID.randomUUID().toString());
					JSONObject data = new JSONObject();
					data.put("tableId",table.getfId());
					data.put("tableName",table.getfTablename());
					data.put("taskBizId",taskBiz.getId());
					data.put("taskBizName",taskBiz.getName());
					data.put("content",content);
					// A task deletion carries no record ids, so dataIds is set to the text "[]".
					data.put("dataIds","[]");
					taskNoticeUser.setData(data.toJSONString());
					taskNoticeUser.setState(0);
					taskNoticeUser.setCreatetime(new Date());
					taskNoticeUser.setNoticeId(taskNotice.getId());
					taskNoticeUser.setUserId(userId);
					taskNoticeService.save(taskNoticeUser);
					alias.add(userId);
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
}
