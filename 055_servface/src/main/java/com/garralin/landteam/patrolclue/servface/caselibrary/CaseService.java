/*
 * Declares the case service: primary-key CRUD on JcCaseInfo, then a submit and read pair for each
 * case stage. Each submit takes a userId, mostly with a stage DTO, and each getter returns that
 * stage's entity for a userId and caseId. Approval records come back as lists filtered by case and
 * an Integer case type. Every stage submit declares a checked Exception except lianSubmission,
 * which takes its values as separate arguments and declares only ParseException.
 */
package com.garralin.landteam.patrolclue.servface.caselibrary;

import com.garralin.landteam.patrolclue.model.caselibrary.dto.JcCaseClosedDto;
import com.garralin.landteam.patrolclue.model.caselibrary.dto.JcCaseInvestigationDto;
import com.garralin.landteam.patrolclue.model.caselibrary.dto.JcCaseLianDto;
import com.garralin.landteam.patrolclue.model.caselibrary.dto.JcCaseNonlianDto;
import com.garralin.landteam.patrolclue.model.caselibrary.dto.JcCaseTrialDto;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseApprove;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseClosed;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseInfo;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseInvestigation;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseLian;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseNonlian;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcCaseTrial;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

public interface CaseService {
    int deleteByPrimaryKey(String id);

    int insert(JcCaseInfo record);

    int insertSelective(JcCaseInfo record);

    JcCaseInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(JcCaseInfo record);

    int updateByPrimaryKey(JcCaseInfo record);

    /**
     * Returns an untyped Map whose keys this signature does not fix. Every filter, including both
     * time bounds, is a String that may be null, while pageNum and pageSize are primitive ints
     * that cannot be.
     */
    Map getCaseList(Long userId, String area, String startTime, String endTime, String caseName, String caseStatus, String typeId, String areaCode, int pageNum, int pageSize);

    /**
     * @Description 立案提交
     * @param caseId
     * @param isAddPerson
     * @param personIds
     */
    JcCaseLian lianSubmission(Long userId,Integer approveStage,String caseId,String taskId,String isAddPerson,String personIds,String cluePersonInfo) throws ParseException;

    /**
     * Takes its input as one JcCaseLianDto and returns nothing, unlike lianSubmission, which takes
     * separate arguments and returns a JcCaseLian.
     */
    void lianSubmissionNew(Long userId, JcCaseLianDto dto)throws Exception ;

    JcCaseLian findLianSubmissionData(Long userId,String caseId);

    /**
     * caseType is a boxed Integer, so null can be passed; findCaseApproveLatestRecords takes the
     * same three arguments and returns the same element type.
     */
    List<JcCaseApprove> findCaseApproveRecords(Long userId,String caseId,Integer caseType);

    List<JcCaseApprove> findCaseApproveLatestRecords(Long userId,String caseId,Integer caseType);

    /**
     *  违法调查 提交
     * @param userId
     * @param param
     * @throws Exception
     */
    void investigationSubmit(Long userId,JcCaseInvestigationDto param) throws Exception;

    /***
     * 获取违法调查数据
     * @param userId
     * @param caseId
     * @return
     * @throws Exception
     */
    JcCaseInvestigation getInvestigationInfo(Long userId,String caseId)throws Exception;

    /**
     * 结案提交
     * @param userId
     * @param param
     * @throws Exception
     */
    void closeSubmit(Long userId,JcCaseClosedDto param)throws Exception;

    /**
     * 获取结案提交信息
     * @param userId
     * @param caseId
     * @return
     */
    JcCaseClosed getCloseSubmitInfo(Long userId, String caseId);

    /**
     * 案件 各阶段 提交的数量 和最新状态
     * @param userId
     * @param caseId
     * @return
     */
    Map<String, Object> getCaseStageCount(Long userId, String caseId,Integer stage);


    /**
     *  移交法律部门
     * @param userId
     * @param param
     */
    void caseTrialSubmit(Long userId, JcCaseTrialDto param)throws Exception;

    /***
     * 获取移交法律部门 提交的情况
     * @param userId
     * @return
     */
    JcCaseTrial getTrialInfo(Long userId, String caseId);

    /***
     * 非立案提交
     *
     * @param userId
     * @param param
     */
    void nonLianSubmit(Long userId, JcCaseNonlianDto param)throws Exception;

    /**
     * Unlike getTrialInfo and getCloseSubmitInfo, this getter declares a checked Exception, so
     * callers must catch or rethrow it.
     */
    JcCaseNonlian getNonLianSubmitInfo(Long userId, String caseId)throws Exception;
}
