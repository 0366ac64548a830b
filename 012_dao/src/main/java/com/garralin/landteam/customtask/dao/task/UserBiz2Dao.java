/*
 * Declares reads and deletes for UserBiz2 rows, which link a Long user id to a String biz id with
 * an Integer role. Finders narrow by user, biz and role. Deletes cover a whole biz, a biz and one
 * user, a biz and one role, or a biz and a list of users. The other methods return user id lists,
 * biz id Strings, counts or a Page of TskTaskBiz.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface UserBiz2Dao extends GiEntityDao<UserBiz2, String> {

	public List<UserBiz2> findByUserId(Long userid);

	public List<UserBiz2> findByBizId(String bizId);

	public List<UserBiz2> findByUserIdAndBizId(Long userId, String bizId);

	public List<UserBiz2> findByBizIdAndRole(String bizId, Integer role);

	public List<UserBiz2> findByUserIdAndBizIdAndRole(Long userid, String bizId, Integer role);

	public void deleteByBizId(String bizId);

	public void deleteByBizIdAndUserId(String bizId, Long userId);

	/**
	 * Drops every row with this role for the biz, whatever the user.
	 */
	public void deleteByBizIdAndRole(String bizId, Integer role);

	//跟据用户ID查询业务
	public Page<TskTaskBiz> findMyBizList(Long userId, String name, List<Integer> roles, List<Long> classIds, Pageable pageable);

	/**
	 * Removes several users from one biz in a single call.
	 */
	public void deleteByBizIdAndUserList(String task_id,List<Long> userIds);

	/**
	 * The argument order differs from deleteByBizIdAndUserIdAndRole: here the user id comes first
	 * and the roles are a list, so switching between the two calls needs the arguments reordered.
	 */
	void deleteByBizIdAndUserIdAndByRole(Long userId,String task_id, List<Integer> userPerInProcess);

	void deleteByBizIdAndUserIdAndRole(String task_id, Long userId, Integer roleId);

    List<UserBiz2> findByUserIdOrderRoleAsc(Long userId, String taskId);

	Integer countDistinctBizidByUserId(Long userId,Integer roleId);
	//根据用户ID，查询任务列表
	public List<UserBiz2> queryMyManageTaskByUserId(Long userId);

	//根据区划和层级，查询具有填报权限的人
	public List<Long> findUserIdsBybizidAndRoleId1(String regionCode, Integer level,String taskId);

	//根据用户，查询管理的任务
	public List<UserBiz2> queryMyManageTaskByUserIdNew(Long userId);

	//根据用户，查询任务
	public List<UserBiz2> queryTaskByUserId(Long userId);

	/**
	 * Raw List with no element type; callers must cast each element.
	 */
	List findUserBiz2DTOByBizId2(String bizId);

	List<String> getUserBiz2ByUserIdAndRole(Long userId,Integer role);

    List<String> getUserBiz2ByUserId(Long userId);

    List<String> getUserBiz2ByUserIdAndRoleList(Long userId,List<Integer> role);

    List<String> getUserBiz2ByUserIdAndRoleListNotDel(Long userId,List<Integer> role);

    /**
     * Takes an appKey String in addition to the user and role list of the NotDel variant.
     */
    List<String> getUserBiz2ByUserIdAndRoleListNotDelAndAppkey(Long userId,List<Integer> role,String appKey);

    /**
     * Adds a classIds list filter to the user and role list.
     */
    List<String> getUserBiz2ByUserIdAndRoleListLeftBiz(Long userId, List<Integer> role,List<Long> classIds);

    List<String> getVersonByUserIdAndRoleListLeftBiz(Long userId, List<Integer> role);



	/**
	 * Also a raw List, narrowed by an Integer role as well as the biz id.
	 */
	List findUserBiz2DTOByBizId2AndRoleId(String bizId, Integer role);

	//根据业务ID查询业务权限
	List<Long> findUsersIdBybizId(String bizId);

	//根据区域、层级和管理的业务ID查询有权限的人
	List<Long> findUserIdsBybizidAndRoleId1Region(String regionCode,Integer level);

	/**
	 * Takes a second region String, uRegion, in addition to the region and role that
	 * findUserIdsBybizidAndRoleId3Region takes.
	 */
	List<Long> findUserIdsBybizidAndRoleId3(String canCreateRegionCode,Integer role,String uRegion);

	//根据区域和角色查询有权限的人
	List<Long> findUserIdsBybizidAndRoleId3Region(String canCreateRegionCode,Integer role);




}
