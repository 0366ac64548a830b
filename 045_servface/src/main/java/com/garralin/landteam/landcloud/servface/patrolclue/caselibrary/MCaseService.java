package com.garralin.landteam.landcloud.servface.patrolclue.caselibrary;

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

/**
 * Case library service: plain record access on JcCaseInfo keyed by a String id, then submit and
 * read pairs for each case stage, plus approval records. Every method except the six record
 * methods takes the acting userId first. getCaseList passes its date bounds as the strings
 * timeStart and timeEnd and returns a raw Map.
 */
public interface MCaseService {

    /**
     * The primary key is a String throughout this interface. The same id is what the stage methods
     * receive as caseId.
     */
    int deleteByPrimaryKey(String id);

    /**
     * insert and insertSelective take the same whole JcCaseInfo and both return an int. They are
     * told apart by name only, as are the two update methods below.
     */
    int insert(JcCaseInfo record);

    int insertSelective(JcCaseInfo record);

    /**
     * Returns the entity itself. The stage read methods (findLianSubmissionData,
     * getInvestigationInfo, getCloseSubmitInfo, getTrialInfo, getNonLianSubmitInfo) return their
     * own stage entities for the same caseId.
     */
    JcCaseInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(JcCaseInfo record);

    /**
     * Two forms of 连案 submission exist. lianSubmission takes loose strings, including createtime
     * and updatetime, returns the JcCaseLian and declares ParseException. lianSubmissionNew takes
     * a JcCaseLianDto, returns nothing and may throw any Exception.
     */
    int updateByPrimaryKey(JcCaseInfo record);
    
    /**
     * 视图获取案件列表信息
     * @param userId
     * @param caseName
     * @param caseCode
     * @param caseType
     * @param sourceType
     * @param timeStart
     * @param timeEnd
     * @param caseStatus
     * @param currentPage
     * @param pageSize
     * @return
     */
    Map getCaseList(Long userId, String caseName, String caseCode, String caseType, String sourceType, String timeStart, String timeEnd, String caseStatus, int currentPage, int pageSize);

    /**
     * 连案提交
     * @param userId
     * @param submitType
     * @param caseId
     * @param applyData
     * @param approveData
     * @return
     */
    public JcCaseLian lianSubmission(Long userId, Integer submitType, String caseId,String applyData,String approveData,String createtime,String updatetime) throws ParseException;

    /**
     * 前端提交连案新逻辑
     * @param userId
     * @param jcCaseLianDto
     */
    public void lianSubmissionNew(Long userId, JcCaseLianDto jcCaseLianDto) throws Exception;

    /**
     * 查询连案数据
     * @param userId
     * @param caseId
     * @return
     */
    public JcCaseLian findLianSubmissionData(Long userId, String caseId);



    /**
     * 审批意见,赞同或者不赞同
     * @param userId
     * @param caseId
     * @param approveType
     * @param approveOption
     * @return
     */
    public JcCaseApprove caseApprove(Long userId, String caseId, Integer approveType, String approveOption, Integer approveStep, Integer approveResult);

    /**
     * 获取审批记录
     * @param userId
     * @param caseId
     * @param approveType
     * @return
     */
    public List<JcCaseApprove> findCaseApproveRecords(Long userId, String caseId, Integer approveType);

    /**
     * 获取最新的审批记录
     * @param userId
     * @param caseId
     * @param approveType
     * @return
     */
    public List<JcCaseApprove> findCaseApproveLatestRecords(Long userId, String caseId, Integer approveType);

    /**
     * 立案提交
     * @param userId
     * @param investigationDto
     */
    public void investigationSubmit(Long userId, JcCaseInvestigationDto investigationDto) throws Exception;

    /**
     * 获取立案提交数据
     * @param userId
     * @param caseId
     * @return
     */
    public JcCaseInvestigation getInvestigationInfo(Long userId, String caseId) throws Exception;

    /**
     * 结案提交
     * @param userId
     * @param closedDto
     * @throws Exception
     */
    public void closeSubmit(Long userId, JcCaseClosedDto closedDto) throws Exception;

    /**
     * 获取结案提交数据
     * @param userId
     * @param caseId
     * @return
     */
    public JcCaseClosed getCloseSubmitInfo(Long userId, String caseId);

    /**
     * 获取统计数量
     * @param userId
     * @param streamCaseId
     * @param type
     * @return
     */
    public Map<String, Object> getCaseStageCount(Long userId, String streamCaseId, Integer type);


    /**
     * 陪审提交
     * @param userId
     * @param caseTrialDto
     */
    public void caseTrialSubmit(Long userId, JcCaseTrialDto caseTrialDto) throws Exception;

    /**
     * 获取陪审提交数据
     * @param userId
     * @param caseId
     * @return
     */
    public JcCaseTrial getTrialInfo(Long userId, String caseId);

    /**
     * 案源库同步到案列库
     * @param userId    用户id
     * @param tableId
     * @param taskId
     */
    public void syncCaseInfo(Long userId, String tableId, String taskId);


    /**
     * 非连案提交
     * @param userId
     * @param nonlianDto
     */
    public void nonLianSubmit(Long userId, JcCaseNonlianDto nonlianDto) throws Exception;

    /**
     * 获取非连案提交数据
     * @param userId
     * @param caseId
     * @return
     */
    public JcCaseNonlian getNonLianSubmitInfo(Long userId, String caseId) throws Exception;
}
