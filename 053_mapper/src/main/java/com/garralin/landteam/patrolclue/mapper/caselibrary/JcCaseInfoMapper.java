package com.garralin.landteam.patrolclue.mapper.caselibrary;

import com.garralin.landteam.patrolclue.dao.caselibrary.JcCaseInfoDao;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseInfo;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseLian;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The list and count queries take the same filters. Change them together so the total matches the
 * paged rows. getCasewhSeq returns a primitive int, so a null from its query makes MyBatis throw
 * instead of yielding 0.
 */
public interface JcCaseInfoMapper extends TkEntityMapper<JcCaseInfo,String>, JcCaseInfoDao {

    /**
     * 根据条件查询案件列表数据
     * @param type
     * @param status
     * @param xsbh
     * @param regionCode
     * @param wflx
     * @param caseStage
     * @param pageIndex
     * @param pageSize
     * @return
     */
    List<JcCaseInfo> getCaseList(@Param("type") String type, @Param("status")String status,@Param("xsbh")String xsbh, @Param("regionCode") String regionCode,
                                 @Param("wflx")String wflx, @Param("caseStage")String caseStage,
                                 @Param("pageIndex")int pageIndex, @Param("pageSize")int pageSize);

    /**
     * 根据条件查找案件列表数量
     * @param type
     * @param status
     * @param xsbh
     * @param regionCode
     * @param wflx
     * @param caseStage
     * @return
     */
    int getCaseListCount(@Param("type") String type, @Param("status")String status,@Param("xsbh")String xsbh, @Param("regionCode") String regionCode,
                                 @Param("wflx")String wflx, @Param("caseStage")String caseStage);

    /**
     * 根据条件查询案件列表数据 增加调查状态筛选
     * @param type
     * @param status
     * @param xsbh
     * @param regionCode
     * @param wflx
     * @param caseStage
     * @param dczt
     * @param pageIndex
     * @param pageSize
     * @return
     */
    List<JcCaseInfo> getCaseListByDc(@Param("type") String type, @Param("status")String status,@Param("xsbh")String xsbh, @Param("regionCode") String regionCode,
                                 @Param("wflx")String wflx, @Param("caseStage")String caseStage,@Param("dczt")String dczt,
                                 @Param("pageIndex")int pageIndex, @Param("pageSize")int pageSize);

    /**
     * 根据条件查找案件列表数量 增加调查状态筛选
     * @param type
     * @param status
     * @param xsbh
     * @param regionCode
     * @param wflx
     * @param caseStage
     * @param dczt
     * @return
     */
    int getCaseListCountByDc(@Param("type") String type, @Param("status")String status,@Param("xsbh")String xsbh, @Param("regionCode") String regionCode,
                         @Param("wflx")String wflx, @Param("caseStage")String caseStage,@Param("dczt")String dczt);

    /**
     * 获取案件受理序列最大值
     * @return
     */
    int getCasewhSeq();

    /**
     * Single-row lookup that returns a JcCaseLian. The mapped statement's result type must match
     * that. It returns null when no row matches and throws when several do.
     */
    JcCaseLian selectByCaseId(String fAjid);

    /**
     * Single-row lookup by fWfid. Returns null when nothing matches; more than one matching row
     * makes MyBatis throw.
     */
    JcCaseInfo selectByWfId(String fWfid);
}
