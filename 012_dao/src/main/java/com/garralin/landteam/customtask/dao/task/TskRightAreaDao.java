package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TskRightArea;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * The three-key finder returns a list here. The same finder in TskRightAreaReg returns one entity.
 */
public interface TskRightAreaDao extends GiEntityDao<TskRightArea, String> {
	/**
	 * 根据taskId,userId和xzqdm，查找
	 *
	 * @param taskId
	 * @param userId
	 * @param xzqdm
	 * @return
	 */
	List<TskRightArea> findByTaskIdAndUserIdAndXzqdm(String taskId, String userId, String xzqdm);

	//根据taskId，查询人的权限
	public List<TskRightArea> findByTaskId(String taskId);

	//根据taskId,userId，查询人权限
	public List<TskRightArea> findByTaskIdAndUserId(String taskId, String userId);
	//根据taskId和userId查询某些人的权限
	List<TskRightArea> findByTaskIdAndUserIds(String taskId, List<String> userIds);

	/**
	 * Returns only the xzqdm column. Note that findUserIdByXzqdm below takes xzqdm first and
	 * taskId second.
	 */
	List<String> findXzqdmByTaskIdAndUserId(String taskId, String userId);

	//根据taskId，删除
	public void deleteByTaskId(String taskId);

	//根据taskID,userId，删除
	public void deleteByTaskIdAndUserId(String taskId, String userId);

	/**
	 * 批量删除权限
	 * @param taskId
	 * @param userId
	 * @param dmList
	 */
	public void deleteByTaskIdAndUserIdAndXzqdms(String taskId, String userId, List<String> dmList);

	//根据用户ID删除用户级联权限ID
	public void deleteByUserId(String userId);

	/**
	 *
	 * @param taskId
	 * @param Xzqdm
	 * @return 返回具有权限的人
	 */
	List<String> findUserIdByXzqdm(String Xzqdm,String taskId);
}
