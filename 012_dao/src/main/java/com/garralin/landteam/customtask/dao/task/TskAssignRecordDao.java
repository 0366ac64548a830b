package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TskAssignRecord;
import com.gw.base.gpa.dao.GiEntityDao;

import java.sql.Timestamp;
import java.util.List;

/**
 * Assignment records link a data item to an assignee within a task. Several finders differ only in
 * which columns they filter on, so choose by the full method name.
 */
public interface TskAssignRecordDao extends GiEntityDao<TskAssignRecord, String> {

	/**
	 * 根据taskId删除
	 *
	 * @param taskId
	 */
	void deleteByTaskId(String taskId);

	/**
	 * Removes only the records that match both dataId and assignto. deleteByDataId below removes
	 * every assignee of the item.
	 */
	void deleteByDataIdAndAssignto(String DataId,String assignto);

	/**
	 * 根据dataId删除
	 *
	 * @param dataId
	 */
	void deleteByDataId(String dataId);

	//根据dataIdList,删除
	public void deleteByDataIds(List<String> dataIds);

	/**
	 *根据tskAssignRecord的dataId查找
	 *
	 * @param dataId
	 * @param optUserId
	 * @return
	 */
	List<TskAssignRecord> findByDataIdAndOptUserId(String dataId,String optUserId);

	/**
	 *根据tskAssignRecord的taskId和assignto
	 *，查找
	 * @param taskId
	 * @param assignto
	 * @return
	 */
	List<TskAssignRecord> findByTaskIdAndAndAssignto(String taskId,String assignto);

	/**
	 * Not limited to one task, unlike findByTaskIdAndDataId.
	 */
	List<TskAssignRecord> findByDataId(String dataId);

	List<TskAssignRecord> findByTaskIdAndDataId(String taskId,String dataId);

	/**
	 * 根据taskid和备案dataId，查询包括非我分配的任务
	 * @param taskId
	 * @param dataIds
	 * @return
	 */
	List<TskAssignRecord> findByTaskIdAndDataIds(String taskId,List<String> dataIds);

	/**
	 * 根据taskId和dataId查找，分页
	 *
	 * @param taskId
	 * @param dataId
	 * @param start  页码
	 * @param size   1页个数
	 * @return
	 */
	List<TskAssignRecord> getTaskIdAndDataId(String taskId, String dataId, int start, int size);

	/**
	 * 根据taskId和dataId查询总数
	 *
	 * @param taskId
	 * @param dataId
	 * @return
	 */
	Integer getCountByTaskIdAndDataId(String taskId, String dataId);

	/**
	 * 通过任务id和分配者id查询分配信息
	 *
	 * @param assignto
	 * @param taskId
	 * @return
	 */
    Integer countByAssigntoAndTaskId(String assignto, String taskId);

	/**
	 * 通过任务id和分配者id查询指定状态的分配信息
	 *
	 * @param assignto
	 * @param taskId
	 * @return
	 */
    Integer countByAssigntoAndTaskIdAndStatus(String assignto, String taskId, String mapState);
    /**
     * Same arguments as the method above, but it is a separate statement that counts by data id,
     * so the two counts can differ.
     */
    Integer countDataIdByAssigntoAndTaskIdAndStatus(String assignto, String taskId, String mapState);

	/**
	 * 通过任务id查询分配信息
	 *
	 * @param taskId
	 * @return
	 */
	Integer countByTaskId(String taskId);

    /**
     * Here userId filters on the assignee. In the next method the same argument filters on the
     * operating user.
     */
    List<TskAssignRecord> findByAssigntoAndTaskIdAndStatus(String userId, String taskId,String status);

    List<TskAssignRecord> findByOptUserIdAndTaskIdAndStatus(String userId, String taskId,String status);

	List<TskAssignRecord> findByTaskIdAndAssigntoAndDataId(String taskId,String userId, String dataId);
	/**
	 * 根据taskId，userId和数据id，查询分配信息
	 * @param taskId
	 * @param userId
	 * @param dataId
	 * @return
	 */
	List<TskAssignRecord> findByTaskIdAndAssigntoAndDataIdAndStatus(String taskId,String userId, String dataId);

	/**
	 * 根据taskId，userId和数据id，查询分配信息
	 * @param taskId
	 * @param userId
	 * @param dataIdList
	 * @return
	 */
	List<TskAssignRecord> findByTaskIdAndAssigntoAndDataIdList(String taskId,String userId, String dataIdList);

	/**
	 * tbId is a single String. findByTaskIdAndTbIds below takes the same pair but returns only
	 * strings.
	 */
	List<TskAssignRecord> findOrderByCreateTime(String taskId,String tbId);

	/**
	 * 增量，获取分配表taskId和tbId查询数据
	 * @param taskId
	 * @param tbId
	 * @return
	 */
	List<String> findByTaskIdAndTbIds(String taskId, String tbId);

	/**
	 * Returns only the assignee ids, not whole records.
	 */
	List<String> findAssigntoByTaskIdAndTbId(String taskId,String tbId);

	/**
	 * 用于轨迹查询表中获备案id
	 * @param taskId
	 * @param userId
	 * @param tbId
	 * @return
	 */
	List<String> queryDataIdByTaskIdAndAssigntoAndTableId(String taskId,String userId,String tbId);

	/**
	 * 获取所有备案数据并排序
	 * @param taskId 任务id
	 * @param tableId 空表名
	 * @param dispatchState 分配状态
	 * @return  list
	 */
	List<TskAssignRecord> queryDataIdAndByTaskIdAndTableIdOrderByCreateTime(String taskId, String tableId, String dispatchState);
	/**
	 * 增量，条件查询获取tskSssignRecord数据
	 * @param taskId
	 * @param assignto
	 * @param dataIds
	 * @param tbIds
	 * @return
	 */
	List<TskAssignRecord> getTskAssignRecordByDataIdIn(String taskId, String assignto, List<String> dataIds, String tbIds);

	/**
	 * 增量，粘贴备案分配表到新任务
	 * @param sourceTaskId
	 * @param destTaskId
	 * @param userId
	 * @param dataId
	 * @param taskId
	 * @param time
	 */
	void updatePasteAssignRecordByAssigntoAndDataId(String sourceTaskId, String destTaskId,String userId, String dataId, String taskId, Timestamp time);
	/**
	 * 增量，粘贴备案分配表到新任务
	 * @param dataidList
	 * @param assignTo
	 * @param taskId
	 */
	void pasteAssignRecordByIdIn( List<String> dataidList, String assignTo,String taskId, Timestamp time);
	/**
	 * Single-item form of pasteAssignRecordByIdIn. It takes no assignee, so it cannot narrow the
	 * paste to one user.
	 */
	void pasteAssignRecordById(String dataId, String taskId, Timestamp time);

	/**
	 * 增量，移除被删除的备案
	 * @param dataIds
	 * @param tbIdList
	 * @param taskId
	 */
	void delAssignRecordByDataidAndTableId(List<String> dataIds, List<String> tbIdList, String taskId);

	/**
	 * 根据任务ID和时间查询月度对应的记录数
	 *
	 * @param taskId
	 * @param tiem
	 * @return
	 */
	int countByTaskidAndtTimeByMonth(String taskId, String tiem);

	/**
	 * 根据任务ID和时间查询日度对应的记录数
	 *
	 * @param taskId
	 * @param tiem
	 * @return
	 */
	 int countByTaskidAndtTimeByDay(String taskId, String tiem);

}
