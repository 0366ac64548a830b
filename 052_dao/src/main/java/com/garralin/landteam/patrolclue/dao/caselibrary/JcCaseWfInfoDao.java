package com.garralin.landteam.patrolclue.dao.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.dto.ClueSearchDto;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcWfInfo;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @ClassName 违法基本信息
 **/
public interface JcCaseWfInfoDao extends GiEntityDao<JcWfInfo, String> {

	/**
	 * 获取线索列表
	 * @param clueSearchDto
	 * @return
	 */
	List<JcWfInfo> getClueIllegalList(@Param("clueSearchDto") ClueSearchDto clueSearchDto,@Param("pageSize") Integer pageSize
									  , @Param("startIndex") Integer startIndex);

	/**
	 * 线索审核环节
	 * @param fId
	 * @param isPass
	 * @param fFhsm
	 * @return
	 */
	boolean auditClueIllegalInfo(@Param("fId")String fId,@Param("isPass")String isPass,@Param("fFhsm")String fFhsm);

	/**
	 * 查看是否有效作废
	 * @param fId
	 * @param fSfyxzz
	 * @param fFcczjy
	 * @param fCzsj
	 * @return
	 */
	boolean dealWithClueInfo(@Param("fId") String fId, @Param("fSfyxzz") String fSfyxzz
			, @Param("fFcczjy") String fFcczjy, @Param("fCzsj") String fCzsj);

	/**
	 * 统计总数
	 * @param clueSearchDto
	 * @return
	 */
	Long countClueIllegalList(@Param("clueSearchDto") ClueSearchDto clueSearchDto);

	/**
	 * The whole entity is bound under the name jcWfInfo, so the mapped SQL must address its
	 * properties through that prefix. The boolean is true when at least one row was affected.
	 */
	boolean updateJcWfInfoByFid(@Param("jcWfInfo") JcWfInfo jcWfInfo);
}
