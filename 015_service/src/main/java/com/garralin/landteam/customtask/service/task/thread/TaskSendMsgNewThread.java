/*
 * Records notices when data records or a whole task are deleted, and runs off the request thread
 * as a Runnable. A deleteType of 14 goes to deleteTb, which branches on the task mode. In mode 2
 * it writes one TaskNoticeNew per key of dataMaps. In mode 1 it looks up the assignment records of
 * each deleted id, merges them per assignee with getNewList and writes one TaskNoticeUserNew per
 * assignee. Any other deleteType writes one task-deletion TaskNoticeNew through deleteTask and
 * then loads the users bound to the task.
 */
package com.garralin.landteam.customtask.service.task.thread;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeNew;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.task.TaskNoticeNewService;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskAssignRecord;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * @title TaskSendMsgNewThread
 * @description 通知处理线程，根据删除的数据来源和ID，通知相关人员
 */
public class TaskSendMsgNewThread implements Runnable{

	private final GiLoger logger = GwLoger.getLoger(TaskSendMsgNewThread.class);

	@Autowired
	TskTaskBizService tskTaskBizService;
	@Autowired
	UserBiz2Repository userBiz2Repository;
	@Autowired
	TaskNoticeNewService taskNoticeNewService;

	/**
	 * The task whose records or whole self were deleted; its id, name and mode go into every
	 * notice.
	 */
	TskTaskBiz taskBiz;
	TbtskObjectinfo table;
	/**
	 * Id of the user recorded as sender on each notice, as text.
	 */
	Long sendUser;
	//删除的数据id
	String dataIds;
	// 执行的类型
	Integer deleteType;
	// 图斑数据id
	Map<String, List<String>> dataMaps;

	/**
	 * Services come in as arguments because an object made with new gets no Spring field
	 * injection; the constructor sets every field, so run needs no further setup.
	 */
	public TaskSendMsgNewThread(TskTaskBizService tskTaskBizService,
								UserBiz2Repository userBiz2Repository,
								TaskNoticeNewService taskNoticeService,
								TskTaskBiz taskBiz,
								TbtskObjectinfo table,
								Map<String, List<String>> dataMaps,
								Long sendUser,
								String dataIds,
								Integer deleteType) {
		this.tskTaskBizService = tskTaskBizService;
		this.userBiz2Repository = userBiz2Repository;
		this.taskNoticeNewService = taskNoticeService;
		this.taskBiz = taskBiz;
		this.table = table;
		this.dataMaps = dataMaps;
		this.sendUser = sendUser;
		this.dataIds = dataIds;
		this.deleteType = deleteType;
	}

	@Override
	public void run() {
		try {
			// Only 14 selects the record-deletion path; every other value, 15 included, takes the
			// task-deletion path.
			int deleteTaskTb = 14;
			int deleteTask = 15;
			// deleteType is unboxed here, so a null value throws a NullPointerException that is
			// logged by the outer catch and nothing is sent.
			if ( deleteType == deleteTaskTb) {
				// 删除图斑通知
				deleteTb(taskBiz,dataMaps,sendUser,dataIds);
			} else {
				// 删除任务通知
				deleteTask(taskBiz,sendUser);
				// 客户端通知
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("taskId",taskBiz.getId());
				jsonObject.put("sendUserId",sendUser);
				try {
					// Runs after deleteTask has saved its notice, and has its own catch, so a
					// failing user lookup cannot undo or skip that notice.
					List<UserBiz2> userBiz2s = userBiz2Repository.findByBizId(taskBiz.getId());
					if (userBiz2s.size() > 0 ) {
						List<Long> userIds = userBiz2s.stream().map(userBiz2 -> userBiz2.getUserId()).collect(Collectors.toList());
						List<String> stringList = userIds.stream().map(userId -> userId+"").collect(Collectors.toList());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// Errors end the thread here and are not rethrown, so the caller never learns that a
			// notice failed.
			logger.error(e.getMessage(), e);
		}
	}

	private void deleteTb(TskTaskBiz taskBiz, Map<String, List<String>> dataMaps,Long sendUser, String dataIds) {
		// Mode 2 writes one notice per key and mode 1 one per assignee; any other mode writes
		// nothing.
		if (taskBiz.getMode() == 2) {
			// 单机
			for (String key : dataMaps.keySet()) {
				List<String> strings = dataMaps.get(key);
				TaskNoticeNew taskNoticeNew = new TaskNoticeNew();
				taskNoticeNew.setId(UUID.randomUUID().toString());
				// For example, task id 7 and key "3301" give the topic "tsk|7|3301".
				taskNoticeNew.setTopic("tsk|" + taskBiz.getId() + "|" + key);
				taskNoticeNew.setSenddate(new Date());
				taskNoticeNew.setSenduser(String.valueOf(sendUser));
				taskNoticeNew.setTaskmode(taskBiz.getMode());
				taskNoticeNew.setTitle("任务图斑删除");
				taskNoticeNew.setContent("【" + "任务图斑删除" + "】。" + "任务名称：" + taskBiz.getName() +
						"，删除图斑个数：" + strings.size() + "个");
				taskNoticeNew.setBizid(taskBiz.getId());
				taskNoticeNew.setAction(5);
				taskNoticeNew.setCount(strings.size());
				// The ids are stored comma-joined, so ["a","b"] becomes "a,b", and count holds the
				// list size, here 2.
				taskNoticeNew.setData(String.join(",",strings));
				taskNoticeNewService.addTaskNoticeNew(taskNoticeNew);
			}
		} else if (taskBiz.getMode() == 1) {
			// 分布式
			List<TskAssignRecord> tskAssignRecords = new ArrayList<>();
			List<String> dataIdList = new ArrayList<>();
			for (String key : dataMaps.keySet()) {
				dataIdList = dataMaps.get(key);
				// Reset for each key so assignment records found for one key are not notified
				// again under the next.
				tskAssignRecords = new ArrayList<>();
				if (dataIdList.size() > 0) {
					for (String dataId : dataIdList) {
						tskAssignRecords.addAll(tskTaskBizService.getRecordByDataId(dataId));
					}
				}
				// A key whose ids have no assignment records produces no notices.
				if (tskAssignRecords.size() > 0) {
					// Merging means an assignee of several deleted ids gets one notice rather than
					// one per id.
					List<TskAssignRecord> tskAssignRecordsNew = getNewList(tskAssignRecords);
					List<String> ssigntoaUserId = tskAssignRecordsNew.stream().map(m -> m.getAssignto()).collect(Collectors.toList());
					List<TaskNoticeUserNew> taskNoticeUserNewList = new ArrayList<>();
					String title = "删除图斑通知";
					// The count is the size of the key's whole id list, not just the ids assigned
					// to this receiver, and data likewise carries every id of the key.
					String content = String.format("【删除图斑通知】。任务名称：%s；删除%s个图斑", taskBiz.getName(), dataIdList.size());
					for (TskAssignRecord tskAssignRecord : tskAssignRecordsNew) {
						TaskNoticeUserNew taskNoticeUserNew = new TaskNoticeUserNew();
						taskNoticeUserNew.setId(UUID.randomUUID().toString());
						taskNoticeUserNew.setSenduser(sendUser.toString());
						taskNoticeUserNew.setTitle(title);
						taskNoticeUserNew.setContent(content);
						taskNoticeUserNew.setAction(5);
						taskNoticeUserNew.setTaskmode(taskBiz.getMode());
						taskNoticeUserNew.setBizid(taskBiz.getId());
						taskNoticeUserNew.setCount(dataIdList.size());
						taskNoticeUserNew.setReceiveuser(tskAssignRecord.getAssignto());
						taskNoticeUserNew.setData(String.join(",",dataIdList));
						taskNoticeUserNew.setSenddate(new Date());
						taskNoticeUserNew.setXzqdmsys(key);
						taskNoticeUserNewList.add(taskNoticeUserNew);
					}
					// All receivers for one key are saved in a single batch call.
					taskNoticeNewService.addTaskNoticeUserNewList(taskNoticeUserNewList);
					Map<String, Object> message = new HashMap<>();
					message.put("type",3);
					message.put("bizid",taskBiz.getId());

				}
			}
		}
	}

	/**
	 * Writes one task-wide notice with topic "tsk|<taskId>", action 10 and data "taskId:<taskId>";
	 * it names no receivers.
	 */
	private void deleteTask(TskTaskBiz taskBiz, Long userid) {
		TaskNoticeNew taskNoticeNew = new TaskNoticeNew();
		taskNoticeNew.setId(UUID.randomUUID().toString());
		taskNoticeNew.setTopic("tsk|" + taskBiz.getId());
		taskNoticeNew.setSenddate(new Date());
		taskNoticeNew.setSenduser(String.valueOf(userid));
		taskNoticeNew.setTaskmode(taskBiz.getMode());
		taskNoticeNew.setData("taskId:"+taskBiz.getId());
		taskNoticeNew.setTitle("任务删除");
		taskNoticeNew.setContent( "【"+"任务删除"+"】。" +"任务名称："+ taskBiz.getName());
		taskNoticeNew.setBizid(taskBiz.getId());
		taskNoticeNew.setAction(10);
		taskNoticeNewService.addTaskNoticeNew(taskNoticeNew);
	}

	/**
	 * 按接收人合并分配记录，同一接收人的数据id以逗号拼接
	 * @param oldList 原分配记录
	 * @return 每个接收人一条的记录列表
	 */
	public static List<TskAssignRecord> getNewList(List<TskAssignRecord> oldList) {
		// Keyed by assignto, so records with equal assignees, null included, fall into one entry.
		HashMap<String, TskAssignRecord> tempMap = new HashMap<>();
		for (TskAssignRecord person : oldList) {
			String name = person.getAssignto();
			// A repeat assignee gets a new record holding only assignto and the joined ids, so
			// other fields of the earlier records are dropped. For (u1,d1), (u2,d2), (u1,d3) the
			// result holds u1 with "d1,d3" and u2 with "d2".
			if (tempMap.containsKey(name)) {
				TskAssignRecord tskAssignRecord = new TskAssignRecord();
				tskAssignRecord.setAssignto(name);
				tskAssignRecord.setDataId(tempMap.get(name).getDataId()+","+person.getDataId());
				tempMap.put(name,tskAssignRecord);
			} else {
				// The first record of an assignee is kept as it is, so a lone record keeps all its
				// fields.
				tempMap.put(name, person);
			}
		}
		List<TskAssignRecord> newList = new ArrayList<>();
		// The result follows HashMap iteration order, not the order of oldList.
		Iterator iter = tempMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			TskAssignRecord tskAssignRecord = (TskAssignRecord) entry.getValue();
			newList.add(tskAssignRecord);
		}
		return newList;
	}
}
