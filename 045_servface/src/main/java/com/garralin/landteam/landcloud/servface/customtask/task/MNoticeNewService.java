/*
 * Declares notice reading and creation for system notices, task notices and sent notices, together
 * with topic lookups. Several query groups come as a trio: a paged getter returning a Map, a
 * method returning a where clause as a String, and a count where-clause method. In each trio the
 * count method drops the bt argument. Users appear as Long yhid in the notice queries but as
 * String yhid or userId in the topic lookups.
 */
package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.task.entity.NoticeNew;
import com.garralin.landteam.landcloud.core.model.pub.dto.NoticeNewDTO;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface MNoticeNewService {


	/**
	 * Unlike the other paged getters, this one takes a uuid and an int type instead of taskId and
	 * bt.
	 */
	public Map<String,Object> getHomeSysNotice(Long yhid, String roleId, Date kssj, Date jssj, String uuid, int pageNo, int pageSize,int type);

	public NoticeNew getNoticeDetail(String id);

	public Map<String,Object> getHomeTskMessage(Long yhid,String roleId, String taskId, Date kssj, Date jssj, String bt, int pageNo, int pageSize);

	/**
	 * Takes the same arguments as getHomeTskMessage minus the paging pair, and returns a String.
	 */
	public String homeTskNoticeWhere(Long yhid,String roleId, String taskId, Date kssj, Date jssj, String bt);

	public String homeTskNoticeWhereCount(Long yhid,String roleId, String taskId, Date kssj, Date jssj);

	public String sysNoticeWhere(Long yhid, String roleId, Date kssj, Date jssj, String bt);
	/**
	 * Takes only roleId and an int type, with no user or date range, unlike the sysNoticeWhere
	 * pair around it.
	 */
	String sysNoticeUnionWhere(String roleId,int type);
	public String sysNoticeWhereCount(Long yhid, String roleId, Date kssj, Date jssj);

	/**
	 * Shares its argument list with getHomeTskMessage and getTskNotice, and the three differ only
	 * by name and their where-clause helpers.
	 */
	public Map<String,Object> queryISendNotice(Long yhid,String roleId, String taskId, Date kssj, Date jssj, String bt, int pageNo, int pageSize);

	public String sendNoticeWhere(Long yhid,String roleId, String taskId, Date kssj, Date jssj, String bt);

	public String sendNoticeWhereCount(Long yhid,String roleId, String taskId, Date kssj, Date jssj);

	public NoticeNew getTskNoticeDetail(String uuid, String taskId);

	/**
	 * Returns nothing. sflc is passed as a String beside the title and body arguments bt and nr.
	 */
	public void createNotice(Long yhid,String roleId, String taskId,String bt,String nr,String sflc);

	public Map<String,Object> getTskNotice(Long yhid,String roleId, String taskId, Date kssj, Date jssj, String bt, int pageNo, int pageSize);

	public String tskNoticeWhere(Long yhid,String roleId, String taskId, Date kssj, Date jssj, String bt);

	public String tskNoticeWhereCount(Long yhid,String roleId, String taskId, Date kssj, Date jssj);

	public Date changeEndTime(Date date);

	/**
	 * typeList is a list of Integer values, and bizId narrows the lookup beyond yhid and roleId.
	 */
	public List<String> getTopicByUserIdAndRoleAndBizid(String yhid, String roleId, List<Integer> typeList, String bizId);

	public List<String> getTopicByUserId(String yhid,String roleId);

	public List<String> getGlyAndZyyTopic(String yhid);

	/**
	 * Takes a list of yhid values with one roleId and an Integer bizType, so topics can be
	 * gathered for many users in one call.
	 */
	public List<String> getTopicsByUserAndRole(List<String> yhidList,String roleId, Integer bizType);

    List<NoticeNew> findLastedTaskNoticeForApp(String bizId);

	List<NoticeNew> findMyWorkGroupNotice(String userId);

	/**
	 * This method and the next both take a dbStartTime and a topic list. This one is keyed by
	 * userId and returns NoticeNewDTO, while the next is keyed by roleId and returns raw maps.
	 */
	List<NoticeNewDTO> findNoticeByUserIdAndDateAndTopics(String userId, Date dbStartTime, List<String> topics);

	List<Map<String,Object>> findTaskNoticesBySendTimeAndBizIdAndVerifyCode(String roleId, Date dbStartTime, List<String> topics);
}
