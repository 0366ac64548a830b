/*
 * Serves paged JcCaseInfo case lists and their matching totals, in a plain form and in a form with
 * an extra dczt filter. Each list method takes the same filters as its count method, plus
 * pageIndex and pageSize, so a caller pairs the two calls to fill one page and report the total.
 * The mapper also has an int read with no arguments and single-record lookups by case id and by
 * wfId.
 */
package com.garralin.landteam.patrolclue.dao.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseInfo;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseLian;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface JcCaseInfoDao extends GiEntityDao<JcCaseInfo, String> {
	List<JcCaseInfo> getCaseList(@Param("type") String type, @Param("status") String status, @Param("xsbh") String xsbh,
								 @Param("regionCode") String regionCode, @Param("wflx") String wflx, @Param("caseStage") String caseStage,
								 @Param("pageIndex") int pageIndex, @Param("pageSize") int pageSize);

	int getCaseListCount(@Param("type") String type, @Param("status") String status, @Param("xsbh") String xsbh,
						 @Param("regionCode") String regionCode, @Param("wflx") String wflx, @Param("caseStage") String caseStage);

	/**
	 * Takes the same filters as getCaseList plus dczt. Pair it with getCaseListCountByDc for the
	 * total.
	 */
	List<JcCaseInfo> getCaseListByDc(@Param("type") String type, @Param("status") String status, @Param("xsbh") String xsbh,
                                     @Param("regionCode") String regionCode, @Param("wflx") String wflx, @Param("caseStage") String caseStage, @Param("dczt") String dczt,
                                     @Param("pageIndex") int pageIndex, @Param("pageSize") int pageSize);

	/**
	 * 导出状态专用
	 * @param type
	 * @param status
	 * @param xsbh
	 * @param regionCode
	 * @param wflx
	 * @param caseStage
     * @param dczt
     * @return
     */
	int getCaseListCountByDc(@Param("type") String type, @Param("status") String status, @Param("xsbh") String xsbh,
						 @Param("regionCode") String regionCode, @Param("wflx") String wflx, @Param("caseStage") String caseStage, @Param("dczt") String dczt);

	int getCasewhSeq();
	/**
	 * Returns a JcCaseLian, not the JcCaseInfo entity this mapper is typed for.
	 */
	JcCaseLian selectByCaseId(String caseId);
	JcCaseInfo selectByWfId(String wfId);
}
