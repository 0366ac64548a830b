/*
 * Declares a DAO for TskRightAreaReg rows with String ids that mixes plain finder declarations
 * with explicit Spring Data JPA @Query methods written in JPQL.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TskRightAreaReg;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface TskRightAreaRegDao extends GiEntityDao<TskRightAreaReg, String> {
	/**
	 * 根据taskId,userId和xzqdm，查找
	 *
	 * @param taskId
	 * @param userId
	 * @param xzqdm
	 * @return
	 */
	TskRightAreaReg findByTaskIdAndUserIdAndXzqdm(String taskId,String userId,String xzqdm);

	//根据taskId和userId，查询人的权限
	List<TskRightAreaReg> findByTaskIdAndUserId(String taskId, String userId);


	/**
	 * The positional markers ?1 and ?2 bind taskId and userId in that order; rows whose xzqdm is
	 * null are dropped, so the list holds only codes.
	 */
	@Query("select a.xzqdm from TskRightAreaReg a where a.taskId=?1 and a.userId=?2 and a.xzqdm is not null")
	List<String> findXzqdmByTaskIdAndUserId(String taskId, String userId);

	/**
	 * Same lookup, but it keeps only rows whose status is '1' or null; for example, a row with
	 * status '0' is left out.
	 */
	@Query("select a.xzqdm from TskRightAreaReg a where a.taskId=?1 and a.userId=?2 and (a.status = '1' or a.status is null) and a.xzqdm is not null")
	List<String> findXzqdmByTaskIdAndUserIdAndStatus(String taskId, String userId);

	//根据taskId，删除
	@Modifying
	void deleteByTaskId(String taskId);

	@Query("select a from TskRightAreaReg a where a.id in (:ids)")
	List<TskRightAreaReg> findTskRightAreaRegByIds(@Param("ids") List<String> ids);


}
