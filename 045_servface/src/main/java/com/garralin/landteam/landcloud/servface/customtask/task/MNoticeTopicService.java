package com.garralin.landteam.landcloud.servface.customtask.task;

import java.util.List;

public interface MNoticeTopicService {

	/**
	 * Here type is a String; the method below documents it as 1, 2 or 3.
	 */
	public List<String> getTopicIdByType(String type);

	/**
	 *
	 * @param type 消息类型，1系统通知，2任务通知，3私信，注意，此处的type不存表  是用来通知判断的
	 * @param userid
	 * @param roleId
	 * @param taskId
	 * @param name 表示领域的名称  例如管理员通知，审核提交，审核驳回，审核退回，转交任务，退回任务
     */
	public void saveTopicNoticeTopicAndSubscribe(String type, Long userid, String roleId, String taskId, String name);

}
