/*
 * Moves tile records through a multi-level review workflow for several task types: qhlzgd (with a
 * Bcjz variant chosen by bcws "1"), xzwf, dpf, and a separate Bcmp reject. The public methods
 * reject tiles back down the chain, save approval records, submit tiles to the next level and
 * decide whether a user may review a given tile. A user's level comes from the length and trailing
 * zeros of a region code, taken either from LandUser2Area (getUserRole) or from the lzgdtaskid
 * manage area (findUserLzgdRoleAndRegionCodeByConfig). Each state change also writes a
 * TbtskApproveRecord. Later checks such as getTbtskApproveRecord,
 * isTbtskApproveRecordReCheckStatus and getPermissionByFilter read those records back, so
 * stepname, stepindex, nextstep and option carry workflow state alongside the tile status. Codes
 * starting "22" route rejection through a separate reject column via isJiLinTb, and codes starting
 * "14" add a village stage and copy status to merged tiles via setBhbtbStatus.
 */
package com.garralin.landteam.landcloud.service.lzgdjf.impl;

import com.garralin.landteam.customtask.repository.task.TskRightAreaRepository;
import com.garralin.landteam.customtask.mapper.task.TbtskUserManageAreaMapper;
import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.repository.task.TbtskApproveRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFlowDefRepository;
import com.garralin.landteam.customtask.repository.task.TbtskRejectRecordRepository;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskFlowDef;
import com.garralin.landteam.customtask.task.entity.TbtskRejectRecord;
import com.garralin.landteam.customtask.task.entity.TbtskUserManageArea;
import com.garralin.landteam.customtask.task.entity.TskRightArea;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.repository.base.RegionTownRepository;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.model.lzgdjf.enm.ManagerRoleEnum;
import com.garralin.landteam.landcloud.model.lzgdjf.enm.TbStatusEnum;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.ExtendedTbtskApproveRecord;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LandUser2Area;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfFwBcmp;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfTb;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.LzgdjfTbBcjz;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbAuditConfig;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbDpfTb;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbXzwfTb;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.YwItem;
import com.garralin.landteam.landcloud.repository.lzgdjf.ExtendedTbtskApproveRecordRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LandUser2AreaRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LzgdjfFwBcjzRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LzgdjfFwBcmpRespository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LzgdjfFwRespository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LzgdjfTbBcjzRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LzgdjfTbBcmpRespository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LzgdjfTbRespository;
import com.garralin.landteam.landcloud.repository.lzgdjf.TbAuditConfigRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.TbDpfTbRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.TbXzwfTbRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.YwItemRepository;
import com.garralin.landteam.landcloud.service.util.FlowFilterUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.data.domain.Example;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.CollectionUtils;

@Service
@Transactional(rollbackFor = Exception.class)
public class LzgdjfTbtskFlowService {

    /**
     * Source of flow definitions. findFlowSteps parses only the first definition this repository
     * returns for a task and type.
     */
    @Autowired
    TbtskFlowDefRepository TbtskFlowDefDao;

    /**
     * Runs raw SQL in two places: the role-info lookup in getUserRole2, and the user queries that
     * FlowFilterUtil builds from flow step filters in getPermissionByFilter.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Holds the same repository type as tbtskApproveRecordDao further down. reject, rejectBcmp,
     * flowToNextLevel and the qhlzgd branch of submitApproveRecord use this field;
     * findApproveRecord, the xzwf and dpf branches, flowToNext and queryLatestApproveRecord use
     * the other.
     */
    @Autowired
    TbtskApproveRecordRepository TbtskApproveRecordDao;

    /**
     * Used only by getPermissionByFilter. The status and nextstep of its records decide which flow
     * step filter is checked, or whether the approver id alone decides.
     */
    @Autowired
    ExtendedTbtskApproveRecordRepository extendedTbtskApproveRecordRepository;

    /**
     * A row for biz "lzgdtaskid" with role 1 is what lets findUserLzgdRoleAndRegionCodeByConfig
     * grade a user above OUT_WORKER. getUserBizRole returns the same rows without the role filter.
     */
    @Autowired
    UserBiz2Repository userBiz2Repository;

    /**
     * Supplies the manage areas whose first regioncode sets the configured role and region in
     * findUserLzgdRoleAndRegionCodeByConfig.
     */
    @Autowired
    TbtskUserManageAreaMapper tbtskUserManageAreaMapper;

    /**
     * Fallback region source: when the configured role stays OUT_WORKER, the first TskRightArea
     * xzqdm for lzgdtaskid becomes the user's region.
     */
    @Autowired
    TskRightAreaRepository tskRightAreaDao;

    /**
     * queryAreas on this repository yields the user's area list. The checkHasPermission family
     * uses only its first entry, so those methods need at least one area.
     */
    @Autowired
    LandUser2AreaRepository landUser2AreaRepository;

    @Autowired
    LzgdjfTbRespository lzgdjfTbRespository;

    @Autowired
    LzgdjfTbBcjzRepository lzgdjfTbBcjzRepository;

    @Autowired
    LzgdjfFwBcjzRepository lzgdjfFwBcjzRepository;

    @Resource
    LandUserRepository landUserRepository;

    /**
     * Same repository type as landUser2AreaRepository. This field is used for queryOneByUserId,
     * which feeds getUserRole, getUserRole2 and checkApprovePermissionBcjz.
     */
    @Autowired
    LandUser2AreaRepository landUser2AreaDao;

    @Resource
    TbtskRejectRecordRepository rejectRecordRepository;

    @Autowired
    RegionTownRepository regionTownRepository;

    @Autowired
    LzgdjfFwRespository lzgdjfFwRepository;

    @Autowired
    TbXzwfTbRepository tbXzwfTbDao;

    @Autowired
    TbtskApproveRecordRepository tbtskApproveRecordDao;

    @Autowired
    YwItemRepository ywItemDao;

    /**
     * Audit configs per business item. Each config ties a rolelevel to a status window (status up
     * to submitlevel), a level and an xh. xzwf reads them through the YwItem with biz id "10"; dpf
     * reads them by ywid "11" directly.
     */
    @Autowired
    TbAuditConfigRepository tbAuditConfigDao;

    @Autowired
    LzgdjfTbBcmpRespository lzgdjfTbBcmpRespository;

    @Autowired
    LzgdjfFwBcmpRespository lzgdjfFwBcmpRepository;

    /**
     * Used only by rejectBcmp, which appends the linked tbid to the right end of the Redis list
     * "tbStatusUpdateJob" after a successful reject.
     */
    @Autowired
    RedisTemplate redisTemplate;

    @Autowired
    TbDpfTbRepository tbDpfTbDao;

    /**
     * 获取工作流定义
     *
     * @param taskId
     * @param type
     * @return
     */
    public List<TbtskFlowDef> findFlow(String taskId, Integer type) {
        // Returns the repository's definitions unchanged. getPermissionByFilter reaches the same
        // data through findFlowSteps with type 1.
        return TbtskFlowDefDao.findTbtskFlowByTaskId(taskId, type);
    }


    /**
     * 获取工作流定义
     *
     * @param taskId
     * @param type
     * @return List<FlowStep>对象
     */
    public List<FlowStep> findFlowSteps(String taskId, Integer type) {
        // Only the first definition's steps JSON is parsed. Gson is given a TypeToken so the
        // elements become FlowStep objects rather than generic maps. No definition yields null,
        // not an empty list, and callers test for both null and size zero.
        List<TbtskFlowDef> flows = TbtskFlowDefDao.findTbtskFlowByTaskId(taskId, type);
        if ((flows == null)||(flows.size()==0)) {
            return null;
        }
        Gson gson = new Gson();
        List<FlowStep>  steps=gson.fromJson(flows.get(0).getSteps(),new TypeToken<List<FlowStep>>(){}.getType());
        return steps;
    }

    /**
     * 获取流程
     *
     * @param taskId
     * @param tbid
     * @return
     */
    public List<TbtskApproveRecord> findApproveRecord(String taskId, String tbid) {
        // Returns the records in whatever order the repository query gives. The dpf checks in
        // submitApproveRecord and flowToNext take the first entry with a non-null stepindex from
        // this order as the previous record, so the query's ordering decides which record counts.
        return tbtskApproveRecordDao.findApproveRecordOrderByTime(taskId, tbid);
    }

    /**
     * Picks the status one level below the submit level the tile has reached. The cascade relies
     * on CITY_SUBMIT, COUNTY_SUBMIT, TOWN_SUBMIT and OUT_WORKER_SUBMIT codes ascending, and the
     * first threshold reached wins. A status at or above CITY_SUBMIT returns COUNTY_SUBMIT; a
     * status from TOWN_SUBMIT up to COUNTY_SUBMIT returns OUT_WORKER_SUBMIT. Below
     * OUT_WORKER_SUBMIT it throws, which rolls the class transaction back. reject only gets here
     * for statuses above OUT_WORKER_SUBMIT.
     */
    private int getRejectStatusCodeBcjz(LzgdjfTbBcjz tb) {
        int rejectCode = -1;
        if (tb.getStatus() >= TbStatusEnum.CITY_SUBMIT.getCode()) {
            rejectCode = TbStatusEnum.COUNTY_SUBMIT.getCode();
        } else if (tb.getStatus() >= TbStatusEnum.COUNTY_SUBMIT.getCode()) {
            rejectCode = TbStatusEnum.TOWN_SUBMIT.getCode();
        } else if (tb.getStatus() >= TbStatusEnum.TOWN_SUBMIT.getCode()) {
            rejectCode = TbStatusEnum.OUT_WORKER_SUBMIT.getCode();
        } else if (tb.getStatus() >= TbStatusEnum.OUT_WORKER_SUBMIT.getCode()) {
            rejectCode = TbStatusEnum.ATTACH_SUBMIT.getCode();
        } else {
            throw new RuntimeException(String.format("图斑【%s】的状态(f_status=%d)有误，打回出现错误，请联系管理员！", tb.getId(), tb.getStatus()));
        }
        return rejectCode;
    }

    /**
     * Writes the reject through update queries and judges success by affected rows. For an
     * isJiLinTb tile two single-row updates run: the reject column is set to REJECT and the status
     * is lowered via getRejectStatusCodeBcjz. row must therefore reach 2. Other tiles get one
     * status update to REJECT and need exactly 1. The lowered code is computed from the entity's
     * in-memory status, which these queries do not change.
     */
    private boolean tbRejectBcjz(LzgdjfTbBcjz tb) {
        int row = 0;
        if(isJiLinTb(tb)){
            row = lzgdjfTbBcjzRepository.setReject(tb.getId(), TbStatusEnum.REJECT.getCode());
            row += lzgdjfTbBcjzRepository.updateStatusById(tb.getId(), getRejectStatusCodeBcjz(tb));
            if (row == 2) {
                return  true;
            }
        } else {
            row = lzgdjfTbBcjzRepository.updateStatusById(tb.getId(), TbStatusEnum.REJECT.getCode());
            if(row == 1){
                return true;
            }
        }
        return false;
    }



    /**
     * LzgdjfTb counterpart of getRejectStatusCodeBcjz, with the same thresholds. It is used both
     * by the update query in tbReject and by the in-memory change in tbRejectInner, and both read
     * the same unchanged entity status.
     */
    private int getRejectStatusCode(LzgdjfTb tb) {
        int rejectCode = -1;
        if (tb.getStatus() >= TbStatusEnum.CITY_SUBMIT.getCode()) {
            rejectCode = TbStatusEnum.COUNTY_SUBMIT.getCode();
        } else if (tb.getStatus() >= TbStatusEnum.COUNTY_SUBMIT.getCode()) {
            rejectCode = TbStatusEnum.TOWN_SUBMIT.getCode();
        } else if (tb.getStatus() >= TbStatusEnum.TOWN_SUBMIT.getCode()) {
            rejectCode = TbStatusEnum.OUT_WORKER_SUBMIT.getCode();
        } else if (tb.getStatus() >= TbStatusEnum.OUT_WORKER_SUBMIT.getCode()) {
            rejectCode = TbStatusEnum.ATTACH_SUBMIT.getCode();
        } else {
            throw new RuntimeException(String.format("图斑【%s】的状态(f_status=%d)有误，打回出现错误，请联系管理员！", tb.getId(), tb.getStatus()));
        }
        return rejectCode;
    }

    /**
     * Same row-count scheme as tbRejectBcjz, applied to LzgdjfTb: 2 rows for isJiLinTb tiles
     * (reject column plus lowered status) and 1 row otherwise (status REJECT).
     */
    private boolean tbReject(LzgdjfTb tb) {
        int row = 0;
        if(isJiLinTb(tb)){
            row = lzgdjfTbRespository.setReject(tb.getId(), TbStatusEnum.REJECT.getCode());
            row += lzgdjfTbRespository.updateStatusById(tb.getId(), getRejectStatusCode(tb));
            if (row == 2) {
                return  true;
            }
        }else{
            row = lzgdjfTbRespository.updateStatusById(tb.getId(), TbStatusEnum.REJECT.getCode());
            if(row==1){
                return true;
            }
        }
        return false;
    }
    /**
     * Rejects a tile one step back and returns a message string instead of throwing. The result
     * starts as the generic failure text and each branch overwrites it. qhlzgd with bcws "1"
     * targets LzgdjfTbBcjz, other qhlzgd calls target LzgdjfTb, xzwf and dpf use their own tables,
     * and any other task returns the unsupported-type message. In every branch a tile at or below
     * OUT_WORKER_SUBMIT is refused. Success always writes an approve record, and the qhlzgd
     * branches also write a TbtskRejectRecord.
     */
    public String reject(String taskId, String tbId, Long userId, String bcws) {
        String result = "打回失败";

        // The user is loaded once before branching, because its rname is copied into the approve
        // record each branch writes.
        LandUser user= landUserRepository.queryUserById(userId);
        if("qhlzgd".equalsIgnoreCase(taskId)){

            if(StringUtils.isNotBlank(bcws) && bcws.equalsIgnoreCase("1")){
                LzgdjfTbBcjz one = lzgdjfTbBcjzRepository.findById(tbId).orElse(null);
                if (one != null) {
                    if (one.getStatus() != null) {
                        if (one.getStatus() <= TbStatusEnum.OUT_WORKER_SUBMIT.getCode()) {
                            result = "打回失败，图斑尚未审核，不能打回";
                        } else {
                            // History is read before any update. For isJiLinTb tiles the newest
                            // record by approveTime must be a "审核" step by the same level whose
                            // option is 2, or the reject stops unchanged. This Bcjz branch takes
                            // the role from getUserRole, while the LzgdjfTb branch below takes it
                            // from the lzgdtaskid configuration, so the same user can be graded
                            // differently in the two branches.
                            List<TbtskApproveRecord> records = TbtskApproveRecordDao.findApproveRecordOrderByStepAndTime(taskId, one.getId());
                            boolean isJilin=isJiLinTb(one);
                            if(isJilin){
                                ManagerRoleEnum role= getUserRole(userId);
                                if(!isTbtskApproveRecordReCheckStatus(records, role, "审核")){
                                    result = "打回失败，最新审核记录为不通过状态，才能打回！";
                                    return result;
                                }
                            }
                            if (tbRejectBcjz(one)) {
                                result = "打回成功";
                                TbtskRejectRecord rejectRecord = new TbtskRejectRecord();
                                rejectRecord.setDescription("");
                                rejectRecord.setRejectTime(new Date());
                                rejectRecord.setTaskid(taskId);
                                rejectRecord.setTbid(one.getId());
                                rejectRecord.setUserId(userId);
                                rejectRecordRepository.save(rejectRecord);

                                // This approve record has status 1 and nextstep 1. In
                                // getPermissionByFilter such a record routes later permission
                                // checks to the flow step whose index is 1.
                                TbtskApproveRecord record=new TbtskApproveRecord();
                                record.setId(UUID.randomUUID().toString());
                                record.setTbid(one.getId());
                                record.setTaskid(taskId);
                                record.setStepindex(0);
                                record.setStepname("打回审核");
                                record.setDescription("打回");
                                record.setRemark("打回");
                                record.setStatus(1);
                                record.setApproveUser(user.getRname());
                                record.setApproveTime(new Date());
                                record.setNextstep(1);
                                record.setApproveUserId(userId);
                                TbtskApproveRecordDao.save(record);

                                // The entity still holds the status read before tbRejectBcjz ran,
                                // so the save below writes its own status over what the update
                                // queries stored. 110, 111 or 102 become 3 and any other status
                                // becomes 102. reject is stored as 200 and jrsh is reset to 0.
                                one.setJrsh(0);
                                one.setReject(200);
                                if(one.getStatus()==110||one.getStatus()==111||one.getStatus()==102){
                                    one.setStatus(3);
                                }else{
                                    one.setStatus(102);
                                }
                                lzgdjfTbBcjzRepository.save(one);
                            } else {
                                result = "打回失败";
                            }
                        }
                    } else {
                        result = "打回失败，图斑尚未提交，不能打回";
                    }
                } else {
                    result = "打回失败，图斑不存在";
                }
            } else {
                LzgdjfTb one = lzgdjfTbRespository.findById(tbId).orElse(null);
                if (one != null) {
                    if (one.getStatus() != null) {
                        if (one.getStatus() <= TbStatusEnum.OUT_WORKER_SUBMIT.getCode()) {
                            result = "打回失败，图斑尚未审核，不能打回";
                        } else {
                            // Records here are looked up by tbId, and the role comes from
                            // findUserLzgdRoleAndRegionCodeByConfig. The rule is otherwise the
                            // same as the Bcjz branch: isJiLinTb tiles need a newest same-level
                            // "审核" record with option 2.
                            List<TbtskApproveRecord> records = TbtskApproveRecordDao.findApproveRecordOrderByStepAndTime(taskId, tbId);
                            boolean isJilin=isJiLinTb(one);
                            if(isJilin){
                                ManagerRoleEnum role= findUserLzgdRoleAndRegionCodeByConfig(userId).getLeft();
                                if(!isTbtskApproveRecordReCheckStatus(records, role, "审核")){
                                    result = "打回失败，最新审核记录为不通过状态，才能打回！";
                                    return result;
                                }
                            }
                            if (tbReject(one)) {
                                result = "打回成功";
                                TbtskRejectRecord rejectRecord = new TbtskRejectRecord();
                                rejectRecord.setDescription("");
                                rejectRecord.setRejectTime(new Date());
                                rejectRecord.setTaskid(taskId);
                                rejectRecord.setTbid(tbId);
                                rejectRecord.setUserId(userId);
                                rejectRecordRepository.save(rejectRecord);

                                TbtskApproveRecord record=new TbtskApproveRecord();
                                record.setId(UUID.randomUUID().toString());
                                record.setTbid(tbId);
                                record.setTaskid(taskId);
                                record.setStepindex(0);
                                record.setStepname("打回审核");
                                record.setDescription("打回");
                                record.setRemark("打回");
                                record.setStatus(1);
                                record.setApproveUser(user.getRname());
                                record.setApproveTime(new Date());
                                record.setNextstep(1);
                                record.setApproveUserId(userId);
                                TbtskApproveRecordDao.save(record);

                                // tbRejectInner repeats on the entity what tbReject already wrote
                                // with update queries. Without it, the save below would put the
                                // pre-reject status back. Both compute the target from the same
                                // unchanged in-memory status, so they agree.
                                one.setJrsh(0);
                                tbRejectInner(one);
                                lzgdjfTbRespository.save(one);
                                // For tiles whose xzqdmsys starts with "14", the merged tiles
                                // found by sjbh and xzqdm are set to status 200. An error message
                                // returned by setBhbtbStatus rolls the reject back and becomes the result.
                                if(one.getXzqdmsys().startsWith("14")){
                                    String hbtbMsg = setBhbtbStatus(one.getSjbh(),one.getXzqdm(),200,one.getId());
                                    if(StringUtils.isNotBlank(hbtbMsg)){
                                        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                                        result = "打回失败，" + hbtbMsg;
                                    }
                                }
                            } else {
                                result="打回失败";
                            }
                        }
                    } else {
                        result = "打回失败，图斑尚未提交，不能打回";
                    }
                } else {
                    result = "打回失败，图斑不存在";
                }
            }

        } else if(taskId.equalsIgnoreCase("xzwf")){
            // No row-count check and no reject record in this branch. status is set to REJECT and
            // saved, then an approve record is written with a lowercased taskid. latestapprove is
            // reset and the county, city and province review fields are cleared before a second
            // save. A tile that does not exist, or has a null status, leaves the generic failure
            // message.
            TbXzwfTb one = tbXzwfTbDao.findById(tbId).orElse(null);
            if (one != null) {
                if (one.getStatus() != null) {
                    if (one.getStatus() <= TbStatusEnum.OUT_WORKER_SUBMIT.getCode()) {
                        result = "打回失败，图斑尚未审核，不能打回";
                    } else {
                        one.setStatus(TbStatusEnum.REJECT.getCode());
                        tbXzwfTbDao.save(one);

                        TbtskApproveRecord record=new TbtskApproveRecord();
                        record.setId(UUID.randomUUID().toString());
                        record.setTbid(tbId);
                        record.setTaskid(taskId.toLowerCase());
                        record.setStepindex(0);
                        record.setStepname("打回审核");
                        record.setDescription("打回");
                        record.setRemark("打回");
                        record.setStatus(1);
                        record.setApproveUser(user.getRname());
                        record.setApproveTime(new Date());
                        record.setNextstep(1);
                        record.setApproveUserId(userId);
                        TbtskApproveRecordDao.save(record);

                        one.setLatestapprove(0);
                        one.setXjshyj(null);
                        one.setXjshry(null);
                        one.setXjshsj(null);
                        one.setXjshbz(null);

                        one.setSjshyj(null);
                        one.setSjshry(null);
                        one.setSjshsj(null);
                        one.setSjshbz(null);

                        one.setShengjshyj(null);
                        one.setShengjshry(null);
                        one.setShengjshsj(null);
                        one.setShengjshbz(null);
                        tbXzwfTbDao.save(one);
                        result = "打回成功";
                    }
                }
            }
        } else if(taskId.equalsIgnoreCase("dpf")){
            // Like xzwf, but the approve record leaves stepindex and nextstep unset and uses a
            // different stepname. getTbtskApproveRecord null-checks nextstep and stepindex, so it
            // never returns this record. Only latestapprove is reset on the tile.
            TbDpfTb one = tbDpfTbDao.findById(tbId).orElse(null);
            if (one != null) {
                if (one.getStatus() != null) {
                    if (one.getStatus() <= TbStatusEnum.OUT_WORKER_SUBMIT.getCode()) {
                        result = "打回失败，图斑尚未审核，不能打回";
                    } else {
                        one.setStatus(TbStatusEnum.REJECT.getCode());
                        tbDpfTbDao.save(one);

                        TbtskApproveRecord record=new TbtskApproveRecord();
                        record.setId(UUID.randomUUID().toString());
                        record.setTbid(tbId);
                        record.setTaskid(taskId.toLowerCase());
                        record.setStepname("打回");
                        record.setDescription("打回");
                        record.setRemark("打回");
                        record.setStatus(1);
                        record.setApproveUser(user.getRname());
                        record.setApproveTime(new Date());
                        record.setApproveUserId(userId);
                        TbtskApproveRecordDao.save(record);

                        one.setLatestapprove(0);
                        tbDpfTbDao.save(one);
                        result = "打回成功";
                    }
                }
            }
        } else {
            result="打回失败，不支持的业务类型";
        }
        return result;
    }

    /**
     * In-memory counterpart of tbReject with no database write; the caller's save persists it. For
     * isJiLinTb tiles the reject field is set first, and then the status is lowered using the
     * still-unchanged status. For example, a status at or above CITY_SUBMIT becomes COUNTY_SUBMIT.
     */
    private void  tbRejectInner(LzgdjfTb tb){
        if(isJiLinTb(tb)){
            tb.setReject(TbStatusEnum.REJECT.getCode());
            tb.setStatus(getRejectStatusCode(tb));
        }else{
            tb.setStatus(TbStatusEnum.REJECT.getCode());
        }
    }

    /**
     * Bcmp records have no separate reject column. One status update to REJECT affecting exactly
     * one row counts as success.
     */
    private boolean tbRejectBcmp(LzgdjfFwBcmp tb) {
        int row = 0;
        row = lzgdjfFwBcmpRepository.updateStatusById(tb.getId(), TbStatusEnum.REJECT.getCode());
        if (row == 1) {
            return true;
        }
        return false;
    }

    private void  tbRejectInnerBcmp(LzgdjfFwBcmp tb){
        tb.setStatus(TbStatusEnum.REJECT.getCode());
    }
    /**
     * Reject for LzgdjfFwBcmp records; taskId is used only to label the records written. It
     * applies the same status gate and writes the same reject and approve records as the qhlzgd
     * branch of reject, but with no role or history check. After the save, the record's tbid is
     * pushed to the right end of the Redis list "tbStatusUpdateJob".
     */
    public String rejectBcmp(String taskId, String tbId, Long userId) {
        String result = "打回失败";

        LandUser user= landUserRepository.queryUserById(userId);
        LzgdjfFwBcmp one = lzgdjfFwBcmpRepository.findById(tbId).orElse(null);
        if (one != null) {
            if (one.getStatus() != null) {
                if (one.getStatus() <= TbStatusEnum.OUT_WORKER_SUBMIT.getCode()) {
                    result = "打回失败，图斑尚未审核，不能打回";
                } else {
                    TbtskApproveRecordDao.findApproveRecordOrderByStepAndTime(taskId, tbId);

                    if (tbRejectBcmp(one)) {
                        result = "打回成功";
                        TbtskRejectRecord rejectRecord = new TbtskRejectRecord();
                        rejectRecord.setDescription("");
                        rejectRecord.setRejectTime(new Date());
                        rejectRecord.setTaskid(taskId);
                        rejectRecord.setTbid(tbId);
                        rejectRecord.setUserId(userId);
                        rejectRecordRepository.save(rejectRecord);

                        TbtskApproveRecord record=new TbtskApproveRecord();
                        record.setId(UUID.randomUUID().toString());
                        record.setTbid(tbId);
                        record.setTaskid(taskId);
                        record.setStepindex(0);
                        record.setStepname("打回审核");
                        record.setDescription("打回");
                        record.setRemark("打回");
                        record.setStatus(1);
                        record.setApproveUser(user.getRname());
                        record.setApproveTime(new Date());
                        record.setNextstep(1);
                        record.setApproveUserId(userId);
                        TbtskApproveRecordDao.save(record);

                        // Sets the entity status to what tbRejectBcmp already wrote, so the save
                        // that follows does not restore the old status.
                        tbRejectInnerBcmp(one);
                        lzgdjfFwBcmpRepository.save(one);
                        redisTemplate.opsForList().rightPush("tbStatusUpdateJob", one.getTbid());
                    } else {
                        result="打回失败";
                    }
                }
            } else {
                result = "打回失败，图斑尚未提交，不能打回";
            }
        } else {
            result = "打回失败，图斑不存在";
        }
        return result;
    }

    /**
     * 获取用户角色信息
     *
     * @param userId
     * @return
     */
    public ManagerRoleEnum getUserRole(Long userId) {
        // Derives a role from LandUser and the LandUser2Area from queryOneByUserId. A missing user
        // or isdel 1 gives USER_NOT_EXIST. Non-liaisons (isLiaison null or 0) are workers:
        // OUT_PROVINCE_WORKER when the region ends with "0000", else OUT_WORKER. Liaisons are
        // graded by region code: "1" gives country. Six chars ending "0000" gives province
        // ("120000"), ending "00" gives city ("120100"), otherwise county ("120101"). Nine chars
        // gives town, twelve gives village, and anything else or no region gives
        // NONE_LEVEL_MANAGER.
        LandUser one= landUserRepository.queryUserById(userId);
        LandUser2Area landUser2Area=landUser2AreaDao.queryOneByUserId(userId);
        if (one == null || one.getIsdel() == 1) {
            return ManagerRoleEnum.USER_NOT_EXIST;
        }

        if(one.getIsLiaison()==null || one.getIsLiaison()==0){
            if(landUser2Area!=null && landUser2Area.getRegionCode()!=null){
                if(landUser2Area.getRegionCode().endsWith("0000")){
                    return ManagerRoleEnum.OUT_PROVINCE_WORKER;
                }
                return ManagerRoleEnum.OUT_WORKER;
            }
            return ManagerRoleEnum.OUT_WORKER;
        }

        if(landUser2Area!=null && landUser2Area.getRegionCode()!=null){
            if(landUser2Area.getRegionCode().equalsIgnoreCase("1")){
               return ManagerRoleEnum.COUNTRY_MANAGER;
            }
            if(landUser2Area.getRegionCode().length()==6){
                if(landUser2Area.getRegionCode().endsWith("0000")){
                    return ManagerRoleEnum.PROVINCE_MANAGER;
                }
                if(landUser2Area.getRegionCode().endsWith("00")){
                    return ManagerRoleEnum.CITY_MANAGER;
                }
                 return ManagerRoleEnum.COUNTY_MANAGER;
            }
            if(landUser2Area.getRegionCode().length()==9){
                return ManagerRoleEnum.TOWN_MANAGER;
            }
            if(landUser2Area.getRegionCode().length()==12){
                return ManagerRoleEnum.VILLAGE_MANAGER;
            }
        }
        return ManagerRoleEnum.NONE_LEVEL_MANAGER;
    }

    public ManagerRoleEnum getUserRole2(Long userId) {
        // Same mapping as getUserRole, with one difference. A row linking the user to role info
        // 10022 lets a non-liaison skip the worker branch and be graded by region code like a
        // liaison. The role query runs before the existence check.
        LandUser one= landUserRepository.queryUserById(userId);
        LandUser2Area landUser2Area=landUser2AreaDao.queryOneByUserId(userId);
        String sql = "  select f.f_rolename, f.f_roleinfoid from tbsys_roleinfo f join tbsys_user_roleinfo r on r.f_roleinfoid = f.f_roleinfoid where  f.f_roleinfoid = '10022' and r.f_userid = '"+userId+"'";
        List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql);
        if (one == null || one.getIsdel() == 1) {
            return ManagerRoleEnum.USER_NOT_EXIST;
        }

        if(mapList.size()<=0 && (one.getIsLiaison()==null || one.getIsLiaison()==0)){
            if(landUser2Area!=null && landUser2Area.getRegionCode()!=null){
                if(landUser2Area.getRegionCode().endsWith("0000")){
                    return ManagerRoleEnum.OUT_PROVINCE_WORKER;
                }
                return ManagerRoleEnum.OUT_WORKER;
            }
            return ManagerRoleEnum.OUT_WORKER;
        }

        if(landUser2Area!=null && landUser2Area.getRegionCode()!=null){
            if(landUser2Area.getRegionCode().equalsIgnoreCase("1")){
                return ManagerRoleEnum.COUNTRY_MANAGER;
            }
            if(landUser2Area.getRegionCode().length()==6){
                if(landUser2Area.getRegionCode().endsWith("0000")){
                    return ManagerRoleEnum.PROVINCE_MANAGER;
                }
                if(landUser2Area.getRegionCode().endsWith("00")){
                    return ManagerRoleEnum.CITY_MANAGER;
                }
                return ManagerRoleEnum.COUNTY_MANAGER;
            }
            if(landUser2Area.getRegionCode().length()==9){
                return ManagerRoleEnum.TOWN_MANAGER;
            }
            if(landUser2Area.getRegionCode().length()==12){
                return ManagerRoleEnum.VILLAGE_MANAGER;
            }
        }
        return ManagerRoleEnum.NONE_LEVEL_MANAGER;
    }

    /**
     * 判断当前用户是否为省级管理员
     */
    public boolean checkSjyh(Long userId){
        // Uses the configuration-based role, not getUserRole. Only a lzgdtaskid manage area whose
        // code is 6 chars and ends in "0000" gives true.
        boolean flag = false;
        ManagerRoleEnum role = this.findUserLzgdRoleAndRegionCodeByConfig(userId).getLeft();
        if(role == ManagerRoleEnum.PROVINCE_MANAGER){
            flag = true;
        }
        return flag;
    }

    /**
     * 校验用户是否有审核权限
     *
     * @param taskId
     * @param tbid
     * @param userId
     * @return
     */
    public boolean checkApprovePerm(String taskId, String tbid, Long userId){
        // Only xzwf tiles can pass. Configs come from the YwItem with biz id "10", and users with
        // isLiaison 1 or an excluded role get false. A config whose rolelevel equals the role code
        // then grants review while config.status <= tile status < config.submitlevel. With status
        // 20 and submitlevel 30, a tile at 25 gives true and a tile at 30 gives false. Any
        // exception, such as an empty Optional from findOne, prints its message and returns false.
        boolean flag = false;
        try {
            if(!taskId.equalsIgnoreCase("xzwf")){
                return flag;
            }
            TbXzwfTb tbXzwfTb = new TbXzwfTb();
            tbXzwfTb.setId(tbid);
            Example<TbXzwfTb> example = Example.of(tbXzwfTb);
            Optional<TbXzwfTb> optionalTbXzwfTb = tbXzwfTbDao.findOne(example);
            TbXzwfTb tb = optionalTbXzwfTb.get();
            Integer tbStatus = tb.getStatus();
            YwItem item = ywItemDao.queryYwItemsByBizId("10");
            List<TbAuditConfig> configs = tbAuditConfigDao.queryByYwid(item.getId());

            //联络员返回false
            LandUser one= landUserRepository.queryUserById(userId);
            if(one.getIsLiaison()!=null&&one.getIsLiaison()==1){
                return false;
            }

            //判断用户角色
            ManagerRoleEnum role = this.getUserRole(userId);
            if(role == ManagerRoleEnum.USER_NOT_EXIST||role==ManagerRoleEnum.OUT_WORKER||role==ManagerRoleEnum.NONE_LEVEL_MANAGER||role==ManagerRoleEnum.COUNTRY_MANAGER){
                return false;
            }
            for(TbAuditConfig config:configs){
                if(role.getCode() == config.getRolelevel()){
                    if(config.getStatus() <= tbStatus && tbStatus < config.getSubmitlevel()){
                        flag = true;
                        return flag;
                    }
                }
            }
            return flag;
        }catch (Exception ex){
            System.out.println(ex.getMessage());
            return flag;
        }
    }

    /**
     * 校验用户审核权限
     *
     * @param taskId
     * @param tbid
     * @param userId
     * @return
     *
     */
    public boolean checkApprovePermission(String taskId, String tbid, Long userId, Integer status,String xzqdmsys){
        // Works in two stages: a role-to-status gate, then an area check. A null status or one
        // below OUT_WORKER_SUBMIT fails at once. Outside "14" regions, province may act on
        // COUNTY_SUBMIT, CITY_VERIFY, CITY_REVIEW, CITY_SUBMIT, PROVINCE_VERIFY or
        // PROVINCE_REVIEW. City may act on COUNTY_SUBMIT, CITY_VERIFY or CITY_REVIEW, and county
        // on TOWN_SUBMIT, COUNTY_VERIFY or COUNTY_REVIEW. Town may act on OUT_WORKER_SUBMIT,
        // TOWN_VERIFY, TOWN_REVIEW or a rejected tile. Village managers and non-manager roles are
        // refused.
        Integer tbStatus = status;

        if(tbStatus == null || tbStatus < TbStatusEnum.OUT_WORKER_SUBMIT.getCode()){
            return false;
        }

        boolean flag = false;
        // Both the role and the region come from the lzgdtaskid configuration here.
        // checkApprovePermissionBcjz instead uses getUserRole and queryOneByUserId.
        Pair<ManagerRoleEnum, LandUser2Area> pair = this.findUserLzgdRoleAndRegionCodeByConfig(userId);
        ManagerRoleEnum role = pair.getLeft();
        LandUser2Area landUser2Area = pair.getRight();
        // Users whose region starts with "14" skip the role-to-status table. flag is set to true, so
        // they go on to the area check below.
        if(landUser2Area!=null && StringUtils.isNotBlank(landUser2Area.getRegionCode())&&
                (landUser2Area.getRegionCode().startsWith("14"))){
            //此区域不做角色判断，flag置为true
            flag = true;
        } else {
            //判断用户角色
            if(role == ManagerRoleEnum.USER_NOT_EXIST||role==ManagerRoleEnum.OUT_WORKER||role==ManagerRoleEnum.NONE_LEVEL_MANAGER||role==ManagerRoleEnum.COUNTRY_MANAGER){
                return false;
            }else if(role == ManagerRoleEnum.PROVINCE_MANAGER){
                if(tbStatus != TbStatusEnum.COUNTY_SUBMIT.getCode()&&tbStatus != TbStatusEnum.CITY_VERIFY.getCode()&&tbStatus != TbStatusEnum.CITY_REVIEW.getCode()&&tbStatus != TbStatusEnum.CITY_SUBMIT.getCode()
                &&tbStatus != TbStatusEnum.PROVINCE_VERIFY.getCode()&&tbStatus != TbStatusEnum.PROVINCE_REVIEW.getCode()){
                    return false;
                }else{
                    flag = true;
                }
            }else if(role == ManagerRoleEnum.CITY_MANAGER){
                if(tbStatus != TbStatusEnum.COUNTY_SUBMIT.getCode()&&tbStatus != TbStatusEnum.CITY_VERIFY.getCode()&&tbStatus != TbStatusEnum.CITY_REVIEW.getCode()){
                    return false;
                }else{
                    flag = true;
                }
            }else if(role == ManagerRoleEnum.COUNTY_MANAGER){
                if(tbStatus != TbStatusEnum.TOWN_SUBMIT.getCode()&&tbStatus != TbStatusEnum.COUNTY_VERIFY.getCode()&&tbStatus != TbStatusEnum.COUNTY_REVIEW.getCode()){
                    return false;
                }else{
                    flag = true;
                }
            }else if(role == ManagerRoleEnum.TOWN_MANAGER){
                //如果是打回状态，则乡级可以对图斑进行操作
                if(tbStatus !=TbStatusEnum.OUT_WORKER_SUBMIT.getCode()&&tbStatus !=TbStatusEnum.TOWN_VERIFY.getCode()&&tbStatus !=TbStatusEnum.TOWN_REVIEW.getCode()
                        &&!tbIsReject(tbid,status,taskId)){
                    return false;
                }else{
                    flag = true;
                }
            }else if(role == ManagerRoleEnum.VILLAGE_MANAGER){
                return false;
            }
        }

        if(!flag){
            return false;
        }

        //检验是否在用户管辖区范围
        boolean permission = false;
        // Regions starting "14" or "22" use per-task rules: qhlzgd checks the stored tile with
        // checkHasPermissionNew, jllzgd always passes, and dpf uses the passed status and
        // xzqdmsys. Any other task id stays false. For dpf, a town manager facing a REJECT status
        // returns true before the area test. All other regions defer to getPermissionByFilter,
        // which matches the user against flow step filters.
        if(landUser2Area!=null && StringUtils.isNotBlank(landUser2Area.getRegionCode())&&
                (landUser2Area.getRegionCode().startsWith("14")||landUser2Area.getRegionCode().startsWith("22"))){
            if(taskId.equalsIgnoreCase("qhlzgd")){
                permission = this.checkHasPermissionNew(taskId, tbid, userId, role, landUser2Area);
            }else if (taskId.equalsIgnoreCase("jllzgd")){
                permission=true;
            }else if (taskId.equalsIgnoreCase("dpf")){
                if(role == ManagerRoleEnum.TOWN_MANAGER && status == TbStatusEnum.REJECT.getCode()){
                    return true;
                }
                permission = this.checkDpfHasPermissionNew(taskId,tbid,userId,status,xzqdmsys,role,landUser2Area);
            }
        } else {
            permission = this.getPermissionByFilter(taskId,tbid,userId,xzqdmsys);
        }

        return permission;
    }

    //检查dpf图斑是否有权限
    private boolean checkDpfHasPermissionNew(String taskId, String tbid, Long userId, Integer status,String xzqdmsys,ManagerRoleEnum role,LandUser2Area landUser2Area){
        // Decides by status band which level may act, then whether the tile's code sits inside the
        // user's region. Each band is tested on its own and can only turn res true. Region "14"
        // adds a village band from OUT_WORKER_SUBMIT up to VILLEGA_SUBMIT (or a rejected tile,
        // whole code matched) and a town band from VILLEGA_SUBMIT up to TOWN_SUBMIT on the first 9
        // chars. Other regions give the town OUT_WORKER_SUBMIT up to TOWN_SUBMIT. The substring
        // calls need xzqdmsys at least as long as the prefix each band cuts.
        boolean res = false;
        String xzqdm = landUser2Area.getRegionCode();
        //图斑多级审核规则：
        //1.判断当前用户是不是当前角色
        if (xzqdm.startsWith("14")){
            //villega->town->county->city->province
            if( (status >= TbStatusEnum.OUT_WORKER_SUBMIT.getCode() && status < TbStatusEnum.VILLEGA_SUBMIT.getCode()) || tbIsReject(status,xzqdmsys)){
                if(role == ManagerRoleEnum.VILLAGE_MANAGER){
                    if(xzqdm.indexOf(xzqdmsys)>-1){
                        res = true;
                    }
                }
            }

            if((status >= TbStatusEnum.VILLEGA_SUBMIT.getCode() && status < TbStatusEnum.TOWN_SUBMIT.getCode())){//村级已提交，乡级审核
                if(role == ManagerRoleEnum.TOWN_MANAGER){
                    if(xzqdm.indexOf(xzqdmsys.substring(0,9))>-1){
                        res = true;
                    }
                }
            }
        }else {//dpf多级规则
            //town->county->city->province
            if(( (status >= TbStatusEnum.OUT_WORKER_SUBMIT.getCode() && status < TbStatusEnum.TOWN_SUBMIT.getCode()) )){
                if(role == ManagerRoleEnum.TOWN_MANAGER) {
                    if (xzqdm.indexOf(xzqdmsys.substring(0, 9)) > -1) {
                        res = true;
                    }
                }
            }
        }

        // County band, from TOWN_SUBMIT up to COUNTY_SUBMIT. Matching uses indexOf, so the prefix
        // may appear anywhere in the user's code: a county manager with "120101" matches a tile
        // starting "120101" because substring(0,6) is found at index 0.
        if((status >= TbStatusEnum.TOWN_SUBMIT.getCode() && status < TbStatusEnum.COUNTY_SUBMIT.getCode())){
            if(role == ManagerRoleEnum.COUNTY_MANAGER){
                if(xzqdm.indexOf(xzqdmsys.substring(0,6))>-1){
                    res = true;
                }
            }
        }

        // City band, from COUNTY_SUBMIT up to CITY_SUBMIT, on the first 4 chars. User "1201" and
        // tile "120101100" match at index 0. A city manager whose code starts "2201" also covers
        // tiles starting "220381", whose own prefix "2203" would not match.
        if((status >= TbStatusEnum.COUNTY_SUBMIT.getCode() && status < TbStatusEnum.CITY_SUBMIT.getCode())){//权限在市级
            if(role == ManagerRoleEnum.CITY_MANAGER && (xzqdm.indexOf(xzqdmsys.substring(0,4))>-1)){
                res = true;
            } else if(role == ManagerRoleEnum.CITY_MANAGER && (xzqdm.startsWith("2201")&&xzqdmsys.startsWith("220381"))){
                res = true;
            }
        }else if((status >= TbStatusEnum.CITY_SUBMIT.getCode() && !tbIsReject(status,xzqdmsys))){
        }

        // From CITY_SUBMIT on, unless tbIsReject reports the code-based status as rejected, a
        // province manager whose code contains the tile's 2-char prefix may act.
        if((status >= TbStatusEnum.CITY_SUBMIT.getCode() && !tbIsReject(status,xzqdmsys))){//权限在省级
            if(role == ManagerRoleEnum.PROVINCE_MANAGER){
                if(xzqdm.indexOf(xzqdmsys.substring(0,2))>-1){
                    res = true;
                }
            }
        }
        return  res;
    }
    /**
     * Same bands and containment rules as checkDpfHasPermissionNew. Here status, xzqdmsys and the
     * reject test come from the LzgdjfTb loaded by id, and for isJiLinTb tiles the reject test
     * reads the tile's reject column. Optional.get throws when no tile has this id, and the class
     * transaction then rolls back.
     */
    private boolean checkHasPermissionNew( String taskId, String tbid, Long userId, ManagerRoleEnum role,LandUser2Area landUser2Area){
        boolean res = false;
        //判断权限逻辑:
        //1.判断当前用户是不是当前角色
        //2.判断图斑是否在用户管辖区范围中
        //3.判断图斑状态

        //图斑多级审核规则：
        //1.判断当前用户是不是当前角色
        String xzqdm=landUser2Area.getRegionCode();//此处用户指审核人,即审核人的管辖区域
        LzgdjfTb lzgdjfTb = new LzgdjfTb();
        lzgdjfTb.setId(tbid);
        Example<LzgdjfTb> example = Example.of(lzgdjfTb);
        Optional<LzgdjfTb> optionalLzgdjfTb = lzgdjfTbRespository.findOne(example);
        LzgdjfTb curTb = optionalLzgdjfTb.get();
        if (xzqdm.startsWith("14")){
            //villega->town->county->city->province
            if( (curTb.getStatus() >= TbStatusEnum.OUT_WORKER_SUBMIT.getCode() && curTb.getStatus() < TbStatusEnum.VILLEGA_SUBMIT.getCode()) || tbIsReject(curTb)){
                if(role == ManagerRoleEnum.VILLAGE_MANAGER){
                    if(xzqdm.indexOf(curTb.getXzqdmsys())>-1){
                        res = true;
                    }
                }
            }

            if((curTb.getStatus() >= TbStatusEnum.VILLEGA_SUBMIT.getCode() && curTb.getStatus() < TbStatusEnum.TOWN_SUBMIT.getCode())){
                if(role == ManagerRoleEnum.TOWN_MANAGER){
                    if(xzqdm.indexOf(curTb.getXzqdmsys().substring(0,9))>-1){
                        res = true;
                    }
                }
            }
        }else {
            //town->county->city->province
            if(( (curTb.getStatus() >= TbStatusEnum.OUT_WORKER_SUBMIT.getCode() && curTb.getStatus() < TbStatusEnum.TOWN_SUBMIT.getCode()) )){
                if(role == ManagerRoleEnum.TOWN_MANAGER) {
                    if (xzqdm.indexOf(curTb.getXzqdmsys().substring(0, 9)) > -1) {
                        res = true;
                    }
                }
            }
        }

        if((curTb.getStatus() >= TbStatusEnum.TOWN_SUBMIT.getCode() && curTb.getStatus() < TbStatusEnum.COUNTY_SUBMIT.getCode())){
            if(role == ManagerRoleEnum.COUNTY_MANAGER){
                if(xzqdm.indexOf(curTb.getXzqdmsys().substring(0,6))>-1){
                    res = true;
                }
            }
        }

        if((curTb.getStatus() >= TbStatusEnum.COUNTY_SUBMIT.getCode() && curTb.getStatus() < TbStatusEnum.CITY_SUBMIT.getCode())){//权限在市级
            if(role == ManagerRoleEnum.CITY_MANAGER && (xzqdm.indexOf(curTb.getXzqdmsys().substring(0,4))>-1)){
                res = true;
            }else if( role == ManagerRoleEnum.CITY_MANAGER && (xzqdm.startsWith("2201")&&curTb.getXzqdmsys().startsWith("220381")) ){
                res = true;
            }
        }else if((curTb.getStatus() >= TbStatusEnum.CITY_SUBMIT.getCode() && !tbIsReject(curTb))){
        }

        if((curTb.getStatus() >= TbStatusEnum.CITY_SUBMIT.getCode() && !tbIsReject(curTb))){//权限在省级
            if(role == ManagerRoleEnum.PROVINCE_MANAGER){
                if(xzqdm.indexOf(curTb.getXzqdmsys().substring(0,2))>-1){
                    res = true;
                }
            }
        }
        return  res;
    }

    /**
     * Never returns null. The role starts as OUT_WORKER and is raised only when the user has a
     * lzgdtaskid UserBiz2 row with role 1 and a manage area. The first manage area's regioncode is
     * graded like getUserRole: "1" country, 6 chars split into province/city/county by trailing
     * zeros, 9 town, 12 village. The LandUser2Area is a new object carrying only the region code.
     * If the role stays OUT_WORKER, including for a code of another length, the first TskRightArea
     * xzqdm replaces the region, so it may end up null.
     */
    public Pair<ManagerRoleEnum, LandUser2Area> findUserLzgdRoleAndRegionCodeByConfig(Long userId){
        ManagerRoleEnum role = ManagerRoleEnum.OUT_WORKER;
        List<UserBiz2> ub2List =userBiz2Repository.findByUserIdAndBizIdAndRole(userId, "lzgdtaskid", 1);
        LandUser2Area landUser2Area = new LandUser2Area();
        if(ub2List!=null && ub2List.size()>0){
            List<TbtskUserManageArea> tbtskUserManageAreaList=tbtskUserManageAreaMapper.queryByTaskIdAndUserId("lzgdtaskid",userId.toString());
            if(!CollectionUtils.isEmpty(tbtskUserManageAreaList)){
                String regioncode=tbtskUserManageAreaList.get(0).getRegioncode();
                landUser2Area.setRegionCode(regioncode);

                if(StringUtils.isNotBlank(regioncode)){
                    if(regioncode.equalsIgnoreCase("1")){
                        role= ManagerRoleEnum.COUNTRY_MANAGER;
                    }
                    else if(regioncode.length()==6) {
                        if(regioncode.endsWith("0000")){
                            role= ManagerRoleEnum.PROVINCE_MANAGER;
                        }
                        else if(regioncode.endsWith("00")){
                            role= ManagerRoleEnum.CITY_MANAGER;
                        }
                        else {
                            role= ManagerRoleEnum.COUNTY_MANAGER;
                        }
                    }
                    else if(regioncode.length()==9) {
                        role= ManagerRoleEnum.TOWN_MANAGER;
                    }
                    else if(regioncode.length()==12) {
                        role= ManagerRoleEnum.VILLAGE_MANAGER;
                    }
                }
            }
        }
        if(role.equals(ManagerRoleEnum.OUT_WORKER)){
            List<TskRightArea> rightAreaList= tskRightAreaDao.findByTaskIdAndUserId("lzgdtaskid", userId.toString());
            if(rightAreaList!=null && rightAreaList.size()>0){
                landUser2Area.setRegionCode(rightAreaList.get(0).getXzqdm());
            }
        }
        return Pair.of(role, landUser2Area);
    }

    /**
     * Bcjz variant with no town or village stage; role and region come from getUserRole and
     * queryOneByUserId. County managers take the statuses the town takes in
     * checkApprovePermission: OUT_WORKER_SUBMIT, TOWN_VERIFY, TOWN_REVIEW or a rejected Bcjz tile.
     * City and province keep the same status lists, while town and village are refused. Regions
     * "14" or "22" then go to checkHasPermissionBcjz, and others to getPermissionByFilter.
     */
    public boolean checkApprovePermissionBcjz(String taskId, String tbid, Long userId, Integer status,String xzqdmsys){
        Integer tbStatus = status;

        if(tbStatus == null || tbStatus < TbStatusEnum.OUT_WORKER_SUBMIT.getCode()){
            return false;
        }

        boolean flag = false;
        //判断用户角色
        ManagerRoleEnum role = this.getUserRole(userId);
        LandUser2Area landUser2Area = landUser2AreaDao.queryOneByUserId(userId);
        if(role == ManagerRoleEnum.USER_NOT_EXIST||role==ManagerRoleEnum.OUT_WORKER||role==ManagerRoleEnum.NONE_LEVEL_MANAGER||role==ManagerRoleEnum.COUNTRY_MANAGER){
            return false;
        }else if(role == ManagerRoleEnum.PROVINCE_MANAGER){
            if(tbStatus != TbStatusEnum.COUNTY_SUBMIT.getCode()&&tbStatus != TbStatusEnum.CITY_VERIFY.getCode()&&tbStatus != TbStatusEnum.CITY_REVIEW.getCode()&&tbStatus != TbStatusEnum.CITY_SUBMIT.getCode()
                    &&tbStatus != TbStatusEnum.PROVINCE_VERIFY.getCode()&&tbStatus != TbStatusEnum.PROVINCE_REVIEW.getCode()){
                return false;
            }else{
                flag = true;
            }
        }else if(role == ManagerRoleEnum.CITY_MANAGER){
            if(tbStatus != TbStatusEnum.COUNTY_SUBMIT.getCode()&&tbStatus != TbStatusEnum.CITY_VERIFY.getCode()&&tbStatus != TbStatusEnum.CITY_REVIEW.getCode()){
                return false;
            }else{
                flag = true;
            }
        }else if(role == ManagerRoleEnum.COUNTY_MANAGER){
            //打回状态时县级也可以对图斑进行操作
            if(tbStatus != TbStatusEnum.OUT_WORKER_SUBMIT.getCode()&&tbStatus != TbStatusEnum.TOWN_VERIFY.getCode()&&tbStatus != TbStatusEnum.TOWN_REVIEW.getCode()
                    &&!tbIsRejectBcjz(tbid,status,taskId)){
                return false;
            }else{
                flag = true;
            }
        }else if(role == ManagerRoleEnum.VILLAGE_MANAGER||role == ManagerRoleEnum.TOWN_MANAGER){
            return false;
        }

        if(!flag){
            return false;
        }

        //检验是否在用户管辖区范围
        boolean permission = false;
        if(landUser2Area!=null && StringUtils.isNotBlank(landUser2Area.getRegionCode())&&
                (landUser2Area.getRegionCode().startsWith("14")||landUser2Area.getRegionCode().startsWith("22"))){
            permission = this.checkHasPermissionBcjz( taskId, tbid, userId);
        } else {
            permission = this.getPermissionByFilter(taskId,tbid,userId,xzqdmsys);
        }

        return permission;
    }


    //判断用户是否有审批图斑权限
    private boolean checkHasPermission(String taskId, String tbid, Long userId) {
        // Same bands as checkHasPermissionNew. The role comes from getUserRole and the user's code
        // from the first queryAreas entry, and the tile is loaded by id with Optional.get, so the
        // tile must exist.
        boolean res = false;
        //判断权限逻辑:
        //1.判断当前用户是不是当前角色
        //2.判断图斑是否在用户管辖区范围中
        //3.判断图斑状态

        //图斑多级审核规则：
        //1.判断当前用户是不是当前角色
        List<String> userRegions = landUser2AreaRepository.queryAreas(userId);
        ManagerRoleEnum role = this.getUserRole(userId);
        String xzqdm=userRegions.get(0);
        LzgdjfTb lzgdjfTb = new LzgdjfTb();
        lzgdjfTb.setId(tbid);
        Example<LzgdjfTb> example = Example.of(lzgdjfTb);
        Optional<LzgdjfTb> optionalLzgdjfTb = lzgdjfTbRespository.findOne(example);
        LzgdjfTb curTb = optionalLzgdjfTb.get();
        if (xzqdm.startsWith("14")){
            //villega->town->county->city->province
            if( (curTb.getStatus() >= TbStatusEnum.OUT_WORKER_SUBMIT.getCode() && curTb.getStatus() < TbStatusEnum.VILLEGA_SUBMIT.getCode()) || tbIsReject(curTb)){
                if(role == ManagerRoleEnum.VILLAGE_MANAGER){
                    if((userRegions.get(0)).indexOf(curTb.getXzqdmsys())>-1){
                        res = true;
                    }
                }
            }

            if((curTb.getStatus() >= TbStatusEnum.VILLEGA_SUBMIT.getCode() && curTb.getStatus() < TbStatusEnum.TOWN_SUBMIT.getCode())){
                if(role == ManagerRoleEnum.TOWN_MANAGER){
                    if((userRegions.get(0)).indexOf(curTb.getXzqdmsys().substring(0,9))>-1){
                        res = true;
                    }
                }
            }
        }else {
            //town->county->city->province
            if(( (curTb.getStatus() >= TbStatusEnum.OUT_WORKER_SUBMIT.getCode() && curTb.getStatus() < TbStatusEnum.TOWN_SUBMIT.getCode()) )){
                if(role == ManagerRoleEnum.TOWN_MANAGER) {
                    if ((userRegions.get(0)).indexOf(curTb.getXzqdmsys().substring(0, 9)) > -1) {
                        res = true;
                    }
                }
            }
        }

        if((curTb.getStatus() >= TbStatusEnum.TOWN_SUBMIT.getCode() && curTb.getStatus() < TbStatusEnum.COUNTY_SUBMIT.getCode())){
            if(role == ManagerRoleEnum.COUNTY_MANAGER){
                if((userRegions.get(0)).indexOf(curTb.getXzqdmsys().substring(0,6))>-1){
                    res = true;
                }
            }
        }

        if((curTb.getStatus() >= TbStatusEnum.COUNTY_SUBMIT.getCode() && curTb.getStatus() < TbStatusEnum.CITY_SUBMIT.getCode())){//权限在市级
            if(role == ManagerRoleEnum.CITY_MANAGER && ((userRegions.get(0)).indexOf(curTb.getXzqdmsys().substring(0,4))>-1)){
                res = true;
            }else if( role == ManagerRoleEnum.CITY_MANAGER && ((userRegions.get(0)).startsWith("2201")&&curTb.getXzqdmsys().startsWith("220381")) ){
                res = true;
            }
        }else if((curTb.getStatus() >= TbStatusEnum.CITY_SUBMIT.getCode() && !tbIsReject(curTb))){
        }

        if((curTb.getStatus() >= TbStatusEnum.CITY_SUBMIT.getCode() && !tbIsReject(curTb))){//权限在省级
            if(role == ManagerRoleEnum.PROVINCE_MANAGER){
                if((userRegions.get(0)).indexOf(curTb.getXzqdmsys().substring(0,2))>-1){
                    res = true;
                }
            }
        }
        return  res;
    }

    private boolean checkHasPermissionBcjz(String taskId, String tbid, Long userId) {
        // Bcjz bands start at the county. County managers act from OUT_WORKER_SUBMIT up to
        // COUNTY_SUBMIT on the first 6 chars, then city and province follow checkHasPermissionNew.
        // The province reject test calls the Bcjz overload of tbIsReject, which reads the reject
        // column when isJiLinTb holds.
        boolean res = false;
        //判断权限逻辑:
        //1.判断当前用户是不是当前角色
        //2.判断图斑是否在用户管辖区范围中
        //3.判断图斑状态
        List<String> userRegions = landUser2AreaRepository.queryAreas(userId);
        ManagerRoleEnum role = this.getUserRole(userId);
        String xzqdm=userRegions.get(0);
        LzgdjfTbBcjz lzgdjfTbBcjz = new LzgdjfTbBcjz();
        lzgdjfTbBcjz.setId(tbid);
        Example<LzgdjfTbBcjz> example = Example.of(lzgdjfTbBcjz);
        Optional<LzgdjfTbBcjz> optionalLzgdjfTbBcjz = lzgdjfTbBcjzRepository.findOne(example);
        LzgdjfTbBcjz curTb = optionalLzgdjfTbBcjz.get();

        if((curTb.getStatus() >= TbStatusEnum.OUT_WORKER_SUBMIT.getCode() && curTb.getStatus() < TbStatusEnum.COUNTY_SUBMIT.getCode())){
            if(role == ManagerRoleEnum.COUNTY_MANAGER){
                if((userRegions.get(0)).indexOf(curTb.getXzqdmsys().substring(0,6))>-1){
                    res = true;
                }
            }
        }

        if((curTb.getStatus() >= TbStatusEnum.COUNTY_SUBMIT.getCode() && curTb.getStatus() < TbStatusEnum.CITY_SUBMIT.getCode())){//权限在市级
            if(role == ManagerRoleEnum.CITY_MANAGER && ((userRegions.get(0)).indexOf(curTb.getXzqdmsys().substring(0,4))>-1)){
                res = true;
            }else if( role == ManagerRoleEnum.CITY_MANAGER && ((userRegions.get(0)).startsWith("2201")&&curTb.getXzqdmsys().startsWith("220381")) ){
                res = true;
            }
        }else if((curTb.getStatus() >= TbStatusEnum.CITY_SUBMIT.getCode() && !tbIsReject(curTb))){
        }

        if((curTb.getStatus() >= TbStatusEnum.CITY_SUBMIT.getCode() && !tbIsReject(curTb))){//权限在省级
            if(role == ManagerRoleEnum.PROVINCE_MANAGER){
                if((userRegions.get(0)).indexOf(curTb.getXzqdmsys().substring(0,2))>-1){
                    res = true;
                }
            }
        }
        return  res;
    }

    //判断dpf用户是否有审批图斑权限
    private boolean checkDpfHasPermission(String taskId, String tbid, Long userId, Integer status,String xzqdmsys) {
        // Like checkDpfHasPermissionNew, but the role comes from getUserRole and the user's code
        // from the first queryAreas entry instead of being passed in.
        boolean res = false;
        //判断权限逻辑:
        //1.判断当前用户是不是当前角色
        //2.判断图斑是否在用户管辖区范围中
        //3.判断图斑状态

        //图斑多级审核规则：
        //1.判断当前用户是不是当前角色
        List<String> userRegions = landUser2AreaRepository.queryAreas(userId);
        ManagerRoleEnum role = this.getUserRole(userId);
        String xzqdm=userRegions.get(0);
        if (xzqdm.startsWith("14")){
            //villega->town->county->city->province
            if( (status >= TbStatusEnum.OUT_WORKER_SUBMIT.getCode() && status < TbStatusEnum.VILLEGA_SUBMIT.getCode()) || tbIsReject(status,xzqdmsys)){
                if(role == ManagerRoleEnum.VILLAGE_MANAGER){
                    if((userRegions.get(0)).indexOf(xzqdmsys)>-1){
                        res = true;
                    }
                }
            }

            if((status >= TbStatusEnum.VILLEGA_SUBMIT.getCode() && status < TbStatusEnum.TOWN_SUBMIT.getCode())){
                if(role == ManagerRoleEnum.TOWN_MANAGER){
                    if((userRegions.get(0)).indexOf(xzqdmsys.substring(0,9))>-1){
                        res = true;
                    }
                }
            }
        }else {//dpf多级规则
            //town->county->city->province
            if(( (status >= TbStatusEnum.OUT_WORKER_SUBMIT.getCode() && status < TbStatusEnum.TOWN_SUBMIT.getCode()) )){
                if(role == ManagerRoleEnum.TOWN_MANAGER) {
                    if ((userRegions.get(0)).indexOf(xzqdmsys.substring(0, 9)) > -1) {
                        res = true;
                    }
                }
            }
        }

        if((status >= TbStatusEnum.TOWN_SUBMIT.getCode() && status < TbStatusEnum.COUNTY_SUBMIT.getCode())){
            if(role == ManagerRoleEnum.COUNTY_MANAGER){
                if((userRegions.get(0)).indexOf(xzqdmsys.substring(0,6))>-1){
                    res = true;
                }
            }
        }

        if((status >= TbStatusEnum.COUNTY_SUBMIT.getCode() && status < TbStatusEnum.CITY_SUBMIT.getCode())){//权限在市级
            if(role == ManagerRoleEnum.CITY_MANAGER && ((userRegions.get(0)).indexOf(xzqdmsys.substring(0,4))>-1)){
                res = true;
            }else if( role == ManagerRoleEnum.CITY_MANAGER && ((userRegions.get(0)).startsWith("2201")&&xzqdmsys.startsWith("220381")) ){
                res = true;
            }
        }else if((status >= TbStatusEnum.CITY_SUBMIT.getCode() && !tbIsReject(status,xzqdmsys))){
        }

        if((status >= TbStatusEnum.CITY_SUBMIT.getCode() && !tbIsReject(status,xzqdmsys))){//权限在省级
            if(role == ManagerRoleEnum.PROVINCE_MANAGER){
                if((userRegions.get(0)).indexOf(xzqdmsys.substring(0,2))>-1){
                    res = true;
                }
            }
        }
        return  res;
    }

    //通过过滤条件判断
    private boolean getPermissionByFilter(String taskId, String tbid, Long userId, String xzqdmsys){
        // The tile code is cut or right-padded with '0' to 9 chars: "12010110" becomes
        // "120101100", and "1201011002345" becomes "120101100". A blank xzqdmsys returns false.
        // With no records, the first flow step's filter, the user's first area and this code build
        // a query through FlowFilterUtil. The user passes only if their id is among the returned
        // f_userid values.
        List<ExtendedTbtskApproveRecord> records = extendedTbtskApproveRecordRepository.findApproveRecord(taskId, tbid);

        String dataRegionCode=StringUtils.isBlank(xzqdmsys)?"":StringUtils.rightPad(StringUtils.left(xzqdmsys,9),9,'0');
        if(org.apache.commons.lang3.StringUtils.isBlank(dataRegionCode)){
            return  false;
        }

        List<String> userRegions = landUser2AreaRepository.queryAreas(userId);
        if (records == null || records.size() <= 0) {
            try {
                List<FlowStep> flowSteps = this.findFlowSteps(taskId, 1);
                if ((flowSteps == null)||(flowSteps.size()==0)) {
                    return false;
                }
                FlowStep flowStep=flowSteps.get(0);
                String fllter=flowStep.getFilter();

                String  userSql= FlowFilterUtil.filterUserSql(fllter,userRegions.get(0),dataRegionCode,"");

                List<Map<String, Object>> userList = jdbcTemplate.query(userSql, new RowMapper<Map<String, Object>>() {
                    @Override
                    public Map<String, Object> mapRow(ResultSet resultSet, int i) throws SQLException {
                        Map<String, Object> temp = new HashMap<String, Object>();
                        temp.put("userid", resultSet.getObject("f_userid"));
                        temp.put("username", resultSet.getObject("f_username"));

                        return temp;
                    }
                });

                if (userList != null && userList.size() > 0) {
                    for(int k=0;k<userList.size();k++){
                        // The f_userid value is parsed from its text and compared as a Long. A
                        // non-numeric id raises NumberFormatException, caught below as false. An
                        // empty result skips this loop and reaches the final false.
                        Long temUserId=Long.parseLong(userList.get(k).get("userid").toString());
                        if(temUserId.equals(userId)){
                            return true;
                        }
                    }
                    return  false;
                }
            }
            catch (DataAccessException e) {
                e.printStackTrace();
                return  false;
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
                return  false;
            }
        }
        else{
            // Records are scanned in repository order and the first decisive one wins. A status-1
            // record whose nextstep is not 9999 looks up the steps with index equal to nextstep
            // and passes the user if any filter query lists them; otherwise scanning continues. A
            // status-0 record ends the scan with the id comparison below. Status-1 records with
            // nextstep 9999, and other statuses, are skipped.
            for (int i = 0; i < records.size(); i++) {
                ExtendedTbtskApproveRecord record = records.get(i);
                if ((record.getStatus().intValue() == 1)&&(record.getNextstep().intValue() != 9999)) {
                    List<FlowStep> flowSteps = this.findFlowSteps(taskId, 1);
                    if ((flowSteps == null)||(flowSteps.size()==0)) {
                        return false;
                    }
                    for (int j=0;j<flowSteps.size();j++){
                        FlowStep flowStep= flowSteps.get(j);
                        if(record.getNextstep()==flowStep.getIndex()){
                            String fllter=flowStep.getFilter();
                            // Tile codes under "220381" are handed to the filter as "2201", in
                            // line with the city exception in the area checks. The replacement
                            // persists for the remaining records of this scan.
                            if(dataRegionCode!=null && dataRegionCode.startsWith("220381")){
                                dataRegionCode="2201";
                            }
                            String  userSql= FlowFilterUtil.filterUserSql(fllter,userRegions.get(0),dataRegionCode,"");

                            List<Map<String, Object>> userList = jdbcTemplate.query(userSql, new RowMapper<Map<String, Object>>() {
                                @Override
                                public Map<String, Object> mapRow(ResultSet resultSet, int i) throws SQLException {
                                    Map<String, Object> temp = new HashMap<String, Object>();
                                    temp.put("userid", resultSet.getObject("f_userid"));
                                    temp.put("username", resultSet.getObject("f_username"));
                                    return temp;
                                }
                            });
                            if (userList != null && userList.size() > 0) {
                                for(int k=0;k<userList.size();k++){
                                    Long temUserId=Long.parseLong(userList.get(k).get("userid").toString());
                                    if(temUserId.equals(userId)){
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                else if ((record.getStatus().intValue() == 0)) {
                    // The record's approver id is compared with the user id; approveUser holds
                    // the approver's name.
                    return userId.equals(record.getApproveUserId());
                }
            }
        }
        return  false;
    }
    /**
     * Reads f_xzqdmsys, matching the key case-insensitively, then cuts it to level*2 chars and
     * pads with "00" until 6 long. Level 2 on "120101100" gives "1201", then "120100"; level 4
     * gives "12010110" with no padding. Codes of 6 chars or fewer, and level 0, come back
     * unchanged, and no matching key gives the empty string. level*2 must not exceed the code's
     * length.
     */
    private String getDataRegionCode(Map<String, Object> currObj,Integer level) {
        String xzqdmsys="";
        for (String key : currObj.keySet()) {

            if (key.equalsIgnoreCase("f_xzqdmsys")) {
                xzqdmsys=currObj.get(key).toString();
                break;
            }
        }
        if (xzqdmsys.length()>6&& level.intValue()>0)
        {
            xzqdmsys=xzqdmsys.substring(0,level*2);
            while(xzqdmsys.length()<6)
            {
                xzqdmsys=xzqdmsys+"00";
            }
        }
        return xzqdmsys;
    }

    /**
     * For type "tb", loads the LzgdjfTb and fits its xzqdmsys to 9 chars the way flowToNextLevel
     * does: "1201" becomes "120100000" and longer codes are cut. Type "fw", any other type, or a
     * blank code returns the empty string.
     */
    private String getDataRegionCode(String tbid,String type) {
        String xzqdmsys="";
        if("tb".equalsIgnoreCase(type)){
            LzgdjfTb lzgdjfTb = new LzgdjfTb();
            lzgdjfTb.setId(tbid);
            Example<LzgdjfTb> example = Example.of(lzgdjfTb);
            Optional<LzgdjfTb> optionalLzgdjfTb = lzgdjfTbRespository.findOne(example);
            LzgdjfTb one= optionalLzgdjfTb.get();
            if(one!=null && org.apache.commons.lang3.StringUtils.isNotBlank(one.getXzqdmsys())){
                xzqdmsys=one.getXzqdmsys();
                if(xzqdmsys.length()>9){
                    xzqdmsys=xzqdmsys.substring(0,9);
                }
                while (xzqdmsys.length()<9){
                    xzqdmsys=xzqdmsys+"0";
                }
            }
        }
        else if("fw".equalsIgnoreCase(type)){

        }
        return xzqdmsys;
    }

    /**
     * 提交审核结果
     *
     * @param approveRecord
     * @param userId
     * @return
     */
    public TbtskApproveRecord submitApproveRecord(TbtskApproveRecord approveRecord, Long userId,String bcws) throws Exception {
        // Saves a submitted approval record and moves the tile's status by task type. xzwf and dpf
        // take the new status from an audit config's level; qhlzgd maps the record's stepindex to
        // a status. The method returns the saved record, returns null for a null input, and for
        // any other task type returns null without saving anything. A thrown Exception here rolls
        // back the record and the tile update together.
        TbtskApproveRecord result = null;


        if (approveRecord == null) {

            return null;
        }

        // The lowercased taskid is what gets stored with the record, and it is the value the later
        // equalsIgnoreCase branches and findApproveRecord receive.
        approveRecord.setTaskid(approveRecord.getTaskid().toLowerCase());

        if (StringUtils.isNotBlank(approveRecord.getTaskid())&&approveRecord.getTaskid().equalsIgnoreCase("xzwf")) {
            TbXzwfTb tbXzwfTb = new TbXzwfTb();
            tbXzwfTb.setId(approveRecord.getTbid());
            Example<TbXzwfTb> example = Example.of(tbXzwfTb);
            Optional<TbXzwfTb> one = tbXzwfTbDao.findOne(example);
            TbXzwfTb tb = one.get();
            if (tb == null) {
                throw new Exception("图斑不存在");
            }

            approveRecord.setTaskid(approveRecord.getTaskid().toLowerCase());
            //保存审核记录
            YwItem item = ywItemDao.queryYwItemsByBizId("10");
            // The config is the first whose rolelevel equals the getUserRole code, and its level
            // becomes the tile status. County, city and province levels also copy approver,
            // option, time and remark into their own review fields. The province level sets fldm
            // when option is 2 and clears it otherwise. Any other level sets latestapprove to 0.
            List<TbAuditConfig> configs = tbAuditConfigDao.queryByYwid(item.getId());
            ManagerRoleEnum role = this.getUserRole(userId);
            TbAuditConfig curConfig = null;
            for (TbAuditConfig config : configs) {
                if (role.getCode() == config.getRolelevel()) {
                    curConfig = config;
                    break;
                }
            }
            approveRecord.setApproveTime(new Date());
            approveRecord.setApproveUserId(userId);
            // approveTime and approveUserId are set before the save, so the stored record carries
            // the server time and the caller's id rather than client values.
            result = tbtskApproveRecordDao.save(approveRecord);

            //更新图斑审批状态
            tb.setStatus(curConfig.getLevel());
            tb.setLatestapprove(approveRecord.getOption());
            if (curConfig.getRolelevel() == ManagerRoleEnum.COUNTY_MANAGER.getCode()) {
                tb.setXjshry(approveRecord.getApproveUser());
                tb.setXjshyj(approveRecord.getOption());
                tb.setXjshsj(approveRecord.getApproveTime());
                tb.setXjshbz(approveRecord.getRemark());
                tb.setLatestapprove(approveRecord.getOption());
            } else if (curConfig.getRolelevel() == ManagerRoleEnum.CITY_MANAGER.getCode()) {
                tb.setSjshry(approveRecord.getApproveUser());
                tb.setSjshyj(approveRecord.getOption());
                tb.setSjshsj(approveRecord.getApproveTime());
                tb.setSjshbz(approveRecord.getRemark());
                tb.setLatestapprove(approveRecord.getOption());
            } else if (curConfig.getRolelevel() == ManagerRoleEnum.PROVINCE_MANAGER.getCode()) {
                tb.setShengjshry(approveRecord.getApproveUser());
                tb.setShengjshyj(approveRecord.getOption());
                tb.setShengjshsj(approveRecord.getApproveTime());
                tb.setShengjshbz(approveRecord.getRemark());
                tb.setLatestapprove(approveRecord.getOption());
                if (approveRecord.getOption() == 2) {
                    tb.setFldm("审核保存逻辑， 待完善");
                } else {
                    tb.setFldm(null);
                }
            } else {
                tb.setLatestapprove(0);
            }
            tbXzwfTbDao.save(tb);

        } else if (approveRecord.getTaskid().equalsIgnoreCase("dpf")) {
            TbDpfTb tbDpfTb = new TbDpfTb();
            tbDpfTb.setId(approveRecord.getTbid());
            Example<TbDpfTb> example = Example.of(tbDpfTb);
            Optional<TbDpfTb> one = tbDpfTbDao.findOne(example);
            TbDpfTb tb = one.get();
            if (tb == null) {
                throw new Exception("图斑不存在");
            }

            //校验审核顺序
            TbtskApproveRecord formerRecord = null;
            // Unless the tile is REJECT or OUT_WORKER_SUBMIT, the previous record is the first
            // with a stepindex in findApproveRecord's order. A new stepindex lower than that
            // record's is refused, and a higher one is refused when the previous option was 2. For
            // example, previous step 2 with option 2 blocks step 3 but still allows another step-2
            // record.
            boolean b1 = tb.getStatus() != TbStatusEnum.REJECT.getCode()&&tb.getStatus()!=TbStatusEnum.OUT_WORKER_SUBMIT.getCode();
            if(b1){
                List<TbtskApproveRecord> recordList = this.findApproveRecord(approveRecord.getTaskid(), approveRecord.getTbid());
                for (TbtskApproveRecord record:recordList){
                    if(record.getStepindex()!=null){
                        formerRecord = record;
                        break;
                    }
                }
            }
            if(formerRecord!=null){
                if(formerRecord.getStepindex()>approveRecord.getStepindex()){
                    throw new Exception("该记录已进行到【"+formerRecord.getStepname()+"】,无法进行【"+approveRecord.getStepname()+"】，请重新操作！");
                }else if(formerRecord.getStepindex()<approveRecord.getStepindex() && formerRecord.getOption()==2){
                    throw new Exception("该记录前一级【"+formerRecord.getStepname()+"】为不通过状态，无法进行下级审核操作，请重新操作！");
                }
            }

            //保存审核记录
            List<TbAuditConfig> configs = tbAuditConfigDao.queryByYwid("11");
            ManagerRoleEnum role = this.findUserLzgdRoleAndRegionCodeByConfig(userId).getLeft();
            TbAuditConfig curConfig = null;
            for (TbAuditConfig config : configs) {
                if (role.getCode() == config.getRolelevel()&&config.getXh()==approveRecord.getStepindex()) {
                    curConfig = config;
                    break;
                }
            }
            approveRecord.setApproveTime(new Date());
            approveRecord.setApproveUserId(userId);
            result = tbtskApproveRecordDao.save(approveRecord);

            //更新图斑审批状态
            tb.setStatus(curConfig.getLevel());
            tb.setLatestapprove(approveRecord.getOption());
            tbDpfTbDao.save(tb);
        } else if (approveRecord.getTaskid().equalsIgnoreCase("qhlzgd")) {

            if (StringUtils.isNotBlank(bcws) && bcws.equalsIgnoreCase("1")) {
                LzgdjfTbBcjz lzgdjfTbBcjz = new LzgdjfTbBcjz();
                lzgdjfTbBcjz.setId(approveRecord.getTbid());
                Example<LzgdjfTbBcjz> example = Example.of(lzgdjfTbBcjz);
                Optional<LzgdjfTbBcjz> one = lzgdjfTbBcjzRepository.findOne(example);
                LzgdjfTbBcjz lzgdjfTb = one.get();
                if (lzgdjfTb == null) {
                    throw new Exception("图斑不存在");
                }

                approveRecord.setTbid(lzgdjfTb.getId());
                // The record is saved as received, with approveTime and approveUserId taken from
                // the incoming object. The tile is then updated only when the record lookup
                // returns something.
                result = TbtskApproveRecordDao.save(approveRecord);

                List<TbtskApproveRecord> recordList = this.findApproveRecord(approveRecord.getTaskid(), approveRecord.getTbid());
                if (!CollectionUtils.isEmpty(recordList)) {
                    recordList.sort((record1, record2) -> {
                        if (record1.getStepindex() == record2.getStepindex()) {
                            return 0;
                        } else if (record1.getStepindex() > record2.getStepindex()) {
                            return -1;
                        } else {
                            return 1;
                        }
                    });
                    if (lzgdjfTb != null) {
                        // Only odd step indexes copy the option to approveOpinion: the village
                        // review step (-1) and steps 1, 3, 5 and 7 do.
                        if (result.getOption() != null && result.getStepindex() != null && result.getStepindex() % 2 != 0) {
                            lzgdjfTb.setApproveOpinion(result.getOption());
                        }
                        // With kjjr "1" the status is left alone and only jrsh changes. A stepname
                        // containing "省级审核" stores 2 when option is 2 and 4 otherwise; one
                        // containing "省级复核" stores the option itself.
                        if (!StringUtils.isBlank(approveRecord.getKjjr()) && approveRecord.getKjjr().equals("1")) {
                            if (approveRecord.getStepname().indexOf("省级审核") > -1) {
                                if (approveRecord.getOption() == 2) {
                                    lzgdjfTb.setJrsh(approveRecord.getOption());
                                } else {
                                    lzgdjfTb.setJrsh(4);
                                }

                            }else if (approveRecord.getStepname().indexOf("省级复核") > -1) {
                                lzgdjfTb.setJrsh(approveRecord.getOption());
                            }
                        } else {
                            // Without kjjr "1" the stepindex picks the status: -2 and -1 map to
                            // the VILLEGA pair, 0 and 1 to TOWN, 2 and 3 to COUNTY, 4 and 5 to
                            // CITY, 6 and 7 to PROVINCE. Even indexes give VERIFY and odd ones
                            // REVIEW. Index 6 also sets jrsh as in the "省级审核" case, and index 7
                            // copies option into jrsh. Any other index keeps the status.
                            int index = approveRecord.getStepindex();
                            if (index == -2) {
                                lzgdjfTb.setStatus(TbStatusEnum.VILLEGA_VERIFY.getCode());
                            } else if (index == -1) {
                                lzgdjfTb.setStatus(TbStatusEnum.VILLEGA_REVIEW.getCode());
                            } else if (index == 0) {
                                lzgdjfTb.setStatus(TbStatusEnum.TOWN_VERIFY.getCode());
                            } else if (index == 1) {
                                lzgdjfTb.setStatus(TbStatusEnum.TOWN_REVIEW.getCode());
                            } else if (index == 2) {
                                lzgdjfTb.setStatus(TbStatusEnum.COUNTY_VERIFY.getCode());
                            } else if (index == 3) {
                                lzgdjfTb.setStatus(TbStatusEnum.COUNTY_REVIEW.getCode());
                            } else if (index == 4) {
                                lzgdjfTb.setStatus(TbStatusEnum.CITY_VERIFY.getCode());
                            } else if (index == 5) {
                                lzgdjfTb.setStatus(TbStatusEnum.CITY_REVIEW.getCode());
                            } else if (index == 6) {
                                lzgdjfTb.setStatus(TbStatusEnum.PROVINCE_VERIFY.getCode());
                                if (approveRecord.getOption() == 2) {
                                    lzgdjfTb.setJrsh(approveRecord.getOption());
                                } else {
                                    lzgdjfTb.setJrsh(4);
                                }

                            } else if (index == 7) {
                                lzgdjfTb.setStatus(TbStatusEnum.PROVINCE_REVIEW.getCode());
                                lzgdjfTb.setJrsh(approveRecord.getOption());
                            }
                        }
                        lzgdjfTbBcjzRepository.save(lzgdjfTb);
                    }
                }
            }else{
                LzgdjfTb lzgdjfTbtemp = new LzgdjfTb();
                lzgdjfTbtemp.setId(approveRecord.getTbid());
                Example<LzgdjfTb> example = Example.of(lzgdjfTbtemp);
                // Existence is checked before the save, so a tile that does not exist throws
                // before anything is written. The tile is then reloaded after the record is
                // stored.
                boolean exists = lzgdjfTbRespository.exists(example);
                if(!exists){
                    throw new Exception("图斑不存在");
                }

                result = TbtskApproveRecordDao.save(approveRecord);

                List<TbtskApproveRecord> recordList = this.findApproveRecord(approveRecord.getTaskid(), approveRecord.getTbid());
                if (!CollectionUtils.isEmpty(recordList)) {
                    recordList.sort((record1, record2) -> {
                        if (record1.getStepindex() == record2.getStepindex()) {
                            return 0;
                        } else if (record1.getStepindex() > record2.getStepindex()) {
                            return -1;
                        } else {
                            return 1;
                        }
                    });
                    LzgdjfTb lzgdjfTb1 = new LzgdjfTb();
                    lzgdjfTb1.setId(approveRecord.getTbid());
                    Example<LzgdjfTb> example1 = Example.of(lzgdjfTb1);
                    Optional<LzgdjfTb> one = lzgdjfTbRespository.findOne(example1);
                    LzgdjfTb lzgdjfTb = one.get();
                    if (lzgdjfTb != null) {
                        if (result.getOption() != null && result.getStepindex() != null && result.getStepindex() % 2 != 0) {
                            lzgdjfTb.setApproveOpinion(result.getOption());
                        }
                        if (!StringUtils.isBlank(approveRecord.getKjjr()) && approveRecord.getKjjr().equals("1")) {
                            if (approveRecord.getStepname().indexOf("省级审核") > -1) {
                                if (approveRecord.getOption() == 2) {
                                    lzgdjfTb.setJrsh(approveRecord.getOption());
                                } else {
                                    lzgdjfTb.setJrsh(4);
                                }

                            } else if (approveRecord.getStepname().indexOf("省级复核") > -1) {
                                lzgdjfTb.setJrsh(approveRecord.getOption());
                            }
                        } else {
                            // Same stepindex-to-status table and jrsh rules as the Bcjz branch
                            // above.
                            int index = approveRecord.getStepindex();
                            if (index == -2) {
                                lzgdjfTb.setStatus(TbStatusEnum.VILLEGA_VERIFY.getCode());
                            } else if (index == -1) {
                                lzgdjfTb.setStatus(TbStatusEnum.VILLEGA_REVIEW.getCode());
                            } else if (index == 0) {
                                lzgdjfTb.setStatus(TbStatusEnum.TOWN_VERIFY.getCode());
                            } else if (index == 1) {
                                lzgdjfTb.setStatus(TbStatusEnum.TOWN_REVIEW.getCode());
                            } else if (index == 2) {
                                lzgdjfTb.setStatus(TbStatusEnum.COUNTY_VERIFY.getCode());
                            } else if (index == 3) {
                                lzgdjfTb.setStatus(TbStatusEnum.COUNTY_REVIEW.getCode());
                            } else if (index == 4) {
                                lzgdjfTb.setStatus(TbStatusEnum.CITY_VERIFY.getCode());
                            } else if (index == 5) {
                                lzgdjfTb.setStatus(TbStatusEnum.CITY_REVIEW.getCode());
                            } else if (index == 6) {
                                lzgdjfTb.setStatus(TbStatusEnum.PROVINCE_VERIFY.getCode());
                                if (approveRecord.getOption() == 2) {
                                    lzgdjfTb.setJrsh(approveRecord.getOption());
                                } else {
                                    lzgdjfTb.setJrsh(4);
                                }

                            } else if (index == 7) {
                                lzgdjfTb.setStatus(TbStatusEnum.PROVINCE_REVIEW.getCode());
                                lzgdjfTb.setJrsh(approveRecord.getOption());
                            }
                        }
                        lzgdjfTbRespository.save(lzgdjfTb);
                        // For tiles whose xzqdmsys starts with "14", the new status is copied to
                        // the merged tiles; a returned error message is thrown.
                        if(lzgdjfTb.getXzqdmsys().startsWith("14")){
                            String hbtbMsg = setBhbtbStatus(lzgdjfTb.getSjbh(),lzgdjfTb.getXzqdm(),lzgdjfTb.getStatus(),lzgdjfTb.getId());
                            if(StringUtils.isNotBlank(hbtbMsg)){
                                throw new Exception(hbtbMsg);
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * 提报
     *
     * @param taskId
     * @param tbId
     * @param userId
     * @return
     */
    public boolean flowToNext(String taskId, String tbId, Long userId) throws  Exception {
        // Submits an xzwf or dpf tile by setting its status to the matching config's submitlevel.
        // It then writes a record with option 1 whose stepname and description are the config's
        // rolename plus the submit suffix. It returns false without writing anything when no
        // config matches the user.
        boolean result = false;
        TbAuditConfig curConfig =null;
        if(taskId.equalsIgnoreCase("xzwf")) {
            YwItem item = ywItemDao.queryYwItemsByBizId("10");
            List<TbAuditConfig> configs = tbAuditConfigDao.queryByYwid(item.getId());
            //获取图斑
            TbXzwfTb probe = new TbXzwfTb();
            probe.setId(tbId);
            Example<TbXzwfTb> example = Example.of(probe);
            TbXzwfTb tb = tbXzwfTbDao.findOne(example).get();
            ManagerRoleEnum role = this.getUserRole(userId);
            // For xzwf the first config whose rolelevel equals the getUserRole code is used,
            // whatever the tile's current status.
            for (TbAuditConfig config : configs) {
                if (role.getCode() == config.getRolelevel()) {
                    curConfig = config;
                    break;
                }
            }
            if (curConfig == null) {
                return false;
            }

            tb.setStatus(curConfig.getSubmitlevel());
            tbXzwfTbDao.save(tb);
        }else if(taskId.equalsIgnoreCase("dpf")) {
            // The previous record is the first with a stepindex in findApproveRecord's order. An
            // option of 2 on it blocks submission with an exception, which rolls the transaction
            // back.
            List<TbtskApproveRecord> recordList = this.findApproveRecord(taskId, tbId);
            TbtskApproveRecord formerRecord = null;
            for (TbtskApproveRecord record:recordList){
                if(record.getStepindex()!=null){
                    formerRecord = record;
                    break;
                }
            }
            //不通过的不允许提报
            if(formerRecord!=null && formerRecord.getOption()==2){
                throw new Exception("该记录最近为审核不通过状态,无法提报上级！");
            }

            List<TbAuditConfig> configs = tbAuditConfigDao.queryByYwid("11");
            //获取图斑
            TbDpfTb probe = new TbDpfTb();
            probe.setId(tbId);
            Example<TbDpfTb> example = Example.of(probe);
            TbDpfTb tb = tbDpfTbDao.findOne(example).get();
            ManagerRoleEnum role =this.getUserRole(userId);
            // For dpf the config's level must also equal the tile's current status, so a tile
            // moves only from the status that config owns. A config with level 30 and submitlevel
            // 40 moves a status-30 tile to 40 and ignores a status-35 tile.
            for (TbAuditConfig config : configs) {
                if (role.getCode() == config.getRolelevel()&&tb.getStatus()==config.getLevel()) {
                    curConfig = config;
                    break;
                }
            }
            if (curConfig == null) {
                return false;
            }

            tb.setStatus(curConfig.getSubmitlevel());
            tbDpfTbDao.save(tb);

        }

        LandUser user= landUserRepository.queryUserById(userId);
        TbtskApproveRecord tskRecord=new TbtskApproveRecord();
        tskRecord.setId(UUID.randomUUID().toString());
        tskRecord.setTaskid(taskId.toLowerCase());
        tskRecord.setTbid(tbId);
        tskRecord.setApproveUser(user.getRname());
        tskRecord.setOption(1);
        // The rolename comes from the matched config, so the record names the level that submitted
        // rather than the user's own role name.
        tskRecord.setDescription(curConfig.getRolename()+"提报");
        tskRecord.setStepname(curConfig.getRolename()+"提报");
        tskRecord.setApproveTime(new Date());
        tskRecord.setApproveUserId(userId);
        tbtskApproveRecordDao.save(tskRecord);

        result=true;
        return result;
    }

    /**
     * 提报到下一级
     *
     * @param taskId
     * @param tbId
     * @param userId
     * @return
     */
    public String flowToNextLevel(String taskId, String tbId, Long userId) {
        // qhlzgd-only submit that returns a message instead of throwing. The tile must exist, have
        // a status, and be at least OUT_WORKER_SUBMIT. The configuration-based role must be a
        // manager below province. The tile needs a non-blank xzqdmsys. Then the level's latest
        // review (type 0) and recheck (type 1) records from getTbtskApproveRecord must both have
        // option 1.
        String result = "提报失败";
        if("qhlzgd".equalsIgnoreCase(taskId)) {
            LzgdjfTb one = lzgdjfTbRespository.findById(tbId).orElse(null);
            if (one != null) {
                boolean isJilin=isJiLinTb(one);
                if (one.getStatus() != null) {
                    if (one.getStatus() < TbStatusEnum.OUT_WORKER_SUBMIT.getCode()) {
                        result = "提报失败，作业员尚未提报，管理员不能提报";
                    } else {
                        boolean flag = false;
                        ManagerRoleEnum role = this.findUserLzgdRoleAndRegionCodeByConfig(userId).getLeft();

                        if (role.equals(ManagerRoleEnum.USER_NOT_EXIST)||role.equals(ManagerRoleEnum.OUT_WORKER)||role.equals(ManagerRoleEnum.COUNTRY_MANAGER)||role.equals(ManagerRoleEnum.NONE_LEVEL_MANAGER)) {
                            return "提报失败，用户没有提报权限";
                        } else if (role.equals(ManagerRoleEnum.PROVINCE_MANAGER)) {
                            return "提报失败，省级管理员无提报对象";
                        }

                        // Normalised to 9 chars like getDataRegionCode. A blank xzqdmsys leaves it
                        // empty and ends the submit with a failure message.
                        String dataRegonCode="";
                        if(one!=null){
                            if(StringUtils.isNotBlank(one.getXzqdmsys())){
                                dataRegonCode=one.getXzqdmsys();
                                if(dataRegonCode.length()>9){
                                    dataRegonCode=dataRegonCode.substring(0,9);
                                }
                                while(dataRegonCode.length()<9){
                                    dataRegonCode=dataRegonCode+"0";
                                }
                            }
                        }
                        if(StringUtils.isBlank(dataRegonCode)){
                            return "提报失败，图斑政区数据查询失败";
                        }

                        List<TbtskApproveRecord> records=TbtskApproveRecordDao.findApproveRecordOrderByStepAndTime(taskId,tbId);
                        if(!CollectionUtils.isEmpty(records)){
                            TbtskApproveRecord latestRecord =  getTbtskApproveRecord(0, records, role);
                            TbtskApproveRecord latestRecord2 =  getTbtskApproveRecord(1, records, role);
                            if(latestRecord != null && latestRecord.getOption() != null && latestRecord.getOption().equals(1) && latestRecord2 != null && latestRecord2.getOption() != null && latestRecord2.getOption().equals(1)){
                                // For isJiLinTb tiles, the newest record by approveTime must also
                                // be a "复核" step by the same level.
                                // isTbtskApproveRecordReCheckStatus checks this without looking at
                                // that record's option.
                                if(isJilin&&!isTbtskApproveRecordReCheckStatus(records, role, "复核")){
                                    result = "提报失败，最新审核记录和复核记录都已提交且全部同意之后才能提报！";
                                    return  result;
                                }

                                // A tile still at OUT_WORKER_SUBMIT moves to TOWN_VERIFY whatever
                                // the role, and a tile at PROVINCE_REVIEW has no next level.
                                // Otherwise the role picks the submit status: town TOWN_SUBMIT,
                                // county COUNTY_SUBMIT, village VILLEGA_SUBMIT, city CITY_SUBMIT.
                                if(one.getStatus().equals(TbStatusEnum.OUT_WORKER_SUBMIT.getCode())){
                                    int row=lzgdjfTbRespository.updateStatusById(tbId, TbStatusEnum.TOWN_VERIFY.getCode());
                                    if(isJilin){
                                        row += lzgdjfTbRespository.setReject(one.getId(), 0);
                                    }
                                    // Evaluates as (row==1 && !isJilin) || (row==2 && isJilin).
                                    // isJiLinTb tiles also run setReject(id, 0) to clear the
                                    // reject column, so they need two updated rows while other
                                    // tiles need one. A setBhbtbStatus error here only extends the
                                    // success message, and nothing is rolled back.
                                    if (row == 1&&!isJilin||row == 2&&isJilin) {
                                        result="提报成功";
                                        if(one.getXzqdmsys().startsWith("14")){
                                            String hbtbMsg = setBhbtbStatus(one.getSjbh(), one.getXzqdm(), TbStatusEnum.TOWN_VERIFY.getCode(),one.getId());
                                            if(StringUtils.isNotBlank(hbtbMsg)){
                                                result = result+"，"+ hbtbMsg;
                                            }
                                        }
                                    }else{
                                        result="提报失败";
                                    }
                                } else if(one.getStatus().equals(TbStatusEnum.PROVINCE_REVIEW.getCode())){
                                    result = "提报失败，省级管理员无提报对象";
                                } else {
                                    int row=0;
                                    // curStatus carries the newly chosen status to setBhbtbStatus,
                                    // so merged tiles receive the same status as this tile.
                                    Integer curStatus = one.getStatus();
                                    if (role.equals(ManagerRoleEnum.TOWN_MANAGER)) {
                                        row = lzgdjfTbRespository.updateStatusById(tbId, TbStatusEnum.TOWN_SUBMIT.getCode());
                                        curStatus = TbStatusEnum.TOWN_SUBMIT.getCode();
                                    } else if (role.equals(ManagerRoleEnum.COUNTY_MANAGER)) {
                                        row = lzgdjfTbRespository.updateStatusById(tbId, TbStatusEnum.COUNTY_SUBMIT.getCode());
                                        curStatus = TbStatusEnum.COUNTY_SUBMIT.getCode();
                                    } else if (role.equals(ManagerRoleEnum.VILLAGE_MANAGER)) {
                                        row = lzgdjfTbRespository.updateStatusById(tbId, TbStatusEnum.VILLEGA_SUBMIT.getCode());
                                        curStatus = TbStatusEnum.VILLEGA_SUBMIT.getCode();
                                    } else if (role.equals(ManagerRoleEnum.CITY_MANAGER)) {
                                        row = lzgdjfTbRespository.updateStatusById(tbId, TbStatusEnum.CITY_SUBMIT.getCode());
                                        curStatus = TbStatusEnum.CITY_SUBMIT.getCode();
                                    }
                                    if(isJilin){
                                        row += lzgdjfTbRespository.setReject(one.getId(), 0);
                                    }
                                    if (row == 1&&!isJilin||row == 2&&isJilin) {
                                        result="提报成功";
                                        if(one.getXzqdmsys().startsWith("14")){
                                            String hbtbMsg = setBhbtbStatus(one.getSjbh(), one.getXzqdm(), curStatus,one.getId());
                                            if(StringUtils.isNotBlank(hbtbMsg)){
                                                result = result+"，"+ hbtbMsg;
                                            }
                                        }
                                    } else {
                                        result="提报失败";
                                    }
                                }
                            } else {
                                result = "提报失败，最新审核记录和复核记录都已提交且全部同意之后才能提报！";
                            }
                        } else {
                            result = "提报失败，审核记录和复核记录都已提交之后才能提报！";
                        }
                    }
                }else {
                    result = "提报失败，图斑尚未提交，不能提报";
                }
            }else {
                result = "提报失败，图斑不存在";
            }
        } else {
            result = "提报失败，不支持的业务类型";
        }
        return result;
    }


    /**
     * Marks one xzwf or dpf tile as submitted by a worker. Type "XZWF" or "DPF" (any case) sets
     * OUT_WORKER_SUBMIT through updateAssignStatus with a one-element id list; another type
     * changes no status but still writes the record. The record's taskid is type as passed, not
     * lowercased. Any exception prints its message, marks the transaction rollback-only and
     * returns false.
     */
    public boolean submitTbByZyy(String id, String type, String dm, Long userid) {
        boolean res = false;
        try {
            List<String> ids = new ArrayList<>();
            ids.add(id);
            if (type.equalsIgnoreCase("XZWF")){
                tbXzwfTbDao.updateAssignStatus(ids,TbStatusEnum.OUT_WORKER_SUBMIT.getCode());
            } else if (type.equalsIgnoreCase("DPF")){
                tbDpfTbDao.updateAssignStatus(ids,TbStatusEnum.OUT_WORKER_SUBMIT.getCode());
            }

            LandUser user= landUserRepository.findById(userid).get();
            TbtskApproveRecord tskRecord=new TbtskApproveRecord();
            tskRecord.setId(UUID.randomUUID().toString());
            tskRecord.setTaskid(type);
            tskRecord.setTbid(id);
            tskRecord.setApproveUser(user.getRname());
            tskRecord.setOption(1);
            tskRecord.setDescription("作业员提报");
            tskRecord.setStepname("作业员提报");
            tskRecord.setApproveTime(new Date());
            tskRecord.setApproveUserId(userid);
            tbtskApproveRecordDao.save(tskRecord);
            res= true;
        }catch (Exception ex){
            System.out.println(ex.getMessage());
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }
        return res;
    }

    /**
     * Copies a status to each tile that findLzgdjfTbsByHbsjtbAndXzqdm returns for sjbh and xzqdm,
     * one update query per tile. It returns the empty string on success and an error message
     * otherwise. Because the exception is caught, each caller decides the outcome: reject marks
     * rollback, submitApproveRecord throws, and flowToNextLevel only appends the message.
     */
    public String setBhbtbStatus(String sjbh,String xzqdm,Integer status,String id){
        String msg="";
        try{
            List<LzgdjfTb> hbtbones =lzgdjfTbRespository.findLzgdjfTbsByHbsjtbAndXzqdm(sjbh,xzqdm);
            for (LzgdjfTb hbtbone:hbtbones) {
                lzgdjfTbRespository.updateStatusById(hbtbone.getId(),status);
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
            msg = "合并图斑更新状态是出错：" + ex.getMessage()+"！";
        }
        return msg;
    }

    /**
     * 最新审核记录和复核记录信息查询
     * @param taskId
     * @param tbId
     * @param type 0查询最新的审核记录 1查询最新的复核记录 2查询最新的审核记录和复核记录
     * @param userId
     * @return
     */
    public List<TbtskApproveRecord> queryLatestApproveRecord(String taskId, String tbId, Long userId, Integer type) {
        // Returns null, not an empty list, in several cases: no records, a configuration-based
        // role that is not a level manager, a null type, a type other than 0 to 2, or no matching
        // record. Type 0 or 1 yields at most one record from getTbtskApproveRecord. Type 2 yields
        // the review record followed by the recheck record, either of which may be absent.
        List<TbtskApproveRecord> resultList = null;
        List<TbtskApproveRecord> approveRecordList=tbtskApproveRecordDao.findApproveRecordOrderByTime(taskId, tbId);
        if(!CollectionUtils.isEmpty(approveRecordList)){
            ManagerRoleEnum role = this.findUserLzgdRoleAndRegionCodeByConfig(userId).getLeft();
            if(role.equals(ManagerRoleEnum.USER_NOT_EXIST) || role.equals(ManagerRoleEnum.OUT_WORKER) || role.equals(ManagerRoleEnum.COUNTRY_MANAGER) || role.equals(ManagerRoleEnum.NONE_LEVEL_MANAGER)) {
                return resultList;
            }
            if(type == null){
                return null;
            }
            if(type.equals(0) || type.equals(1)){
                TbtskApproveRecord latestRecord = getTbtskApproveRecord(type, approveRecordList, role);
                if(latestRecord != null){
                    if(resultList == null){
                        resultList = new ArrayList<>();
                    }
                    resultList.add(latestRecord);
                }
                return resultList;
            } else if (type.equals(2)){
                TbtskApproveRecord latestRecord = getTbtskApproveRecord(0, approveRecordList, role);
                if(latestRecord != null){
                    if(resultList == null){
                        resultList = new ArrayList<>();
                    }
                    resultList.add(latestRecord);
                }
                TbtskApproveRecord latestRecord2 = getTbtskApproveRecord(1, approveRecordList, role);
                if(latestRecord2 != null){
                    if(resultList == null){
                        resultList = new ArrayList<>();
                    }
                    resultList.add(latestRecord2);
                }
                return resultList;
            }
        }
        return resultList;
    }

    /**
     * Returns the first record in list order that belongs to the role's level, or null. Type 0
     * matches nextstep 1 for town, 3 for county, 5 for city, 7 for province and -1 for village.
     * Type 1 matches nextstep 2, 4, 6 and 0 for town, county, city and village, while the province
     * recheck matches stepindex 7 instead. With several matches, the caller's ordering picks the
     * winner.
     */
    private TbtskApproveRecord getTbtskApproveRecord(Integer type, List<TbtskApproveRecord> approveRecordList, ManagerRoleEnum role) {
        if(!role.equals(ManagerRoleEnum.USER_NOT_EXIST)&&!role.equals(ManagerRoleEnum.OUT_WORKER)&&!role.equals(ManagerRoleEnum.NONE_LEVEL_MANAGER)&&!role.equals(ManagerRoleEnum.COUNTRY_MANAGER)) {
            if (role.equals(ManagerRoleEnum.PROVINCE_MANAGER)) {
                for (TbtskApproveRecord tbtskApproveRecord : approveRecordList) {
                    if(type.equals(0)){
                        if (tbtskApproveRecord.getNextstep() != null && tbtskApproveRecord.getNextstep().equals(7)) {
                            return tbtskApproveRecord;
                        }
                    }else if(type.equals(1)){
                        if (tbtskApproveRecord.getStepindex() != null && tbtskApproveRecord.getStepindex().equals(7)) {
                            return tbtskApproveRecord;
                        }
                    }
                }
            } else if (role.equals(ManagerRoleEnum.CITY_MANAGER)) {
                for (TbtskApproveRecord tbtskApproveRecord : approveRecordList) {
                    if(type.equals(0)){
                        if (tbtskApproveRecord.getNextstep() != null && tbtskApproveRecord.getNextstep().equals(5)) {
                            return tbtskApproveRecord;
                        }
                    }else if (type.equals(1)){
                        if (tbtskApproveRecord.getNextstep() != null && tbtskApproveRecord.getNextstep().equals(6)) {
                            return tbtskApproveRecord;
                        }
                    }
                }
            } else if (role.equals(ManagerRoleEnum.COUNTY_MANAGER)) {
                for (TbtskApproveRecord tbtskApproveRecord : approveRecordList) {
                    if(type.equals(0)){
                        if (tbtskApproveRecord.getNextstep() != null && tbtskApproveRecord.getNextstep().equals(3)) {
                            return tbtskApproveRecord;
                        }
                    }else if (type.equals(1)){
                        if (tbtskApproveRecord.getNextstep() != null && tbtskApproveRecord.getNextstep().equals(4)) {
                            return tbtskApproveRecord;
                        }
                    }
                }
            } else if (role.equals(ManagerRoleEnum.TOWN_MANAGER)) {
                for (TbtskApproveRecord tbtskApproveRecord : approveRecordList) {
                    if(type.equals(0)){
                        if (tbtskApproveRecord.getNextstep() != null && tbtskApproveRecord.getNextstep().equals(1)) {
                            return tbtskApproveRecord;
                        }
                    }else if (type.equals(1)){
                        if (tbtskApproveRecord.getNextstep() != null && tbtskApproveRecord.getNextstep().equals(2)) {
                            return tbtskApproveRecord;
                        }
                    }
                }
            } else if (role.equals(ManagerRoleEnum.VILLAGE_MANAGER)) {
                for (TbtskApproveRecord tbtskApproveRecord : approveRecordList) {
                    if(type.equals(0)){
                        if (tbtskApproveRecord.getNextstep() != null && tbtskApproveRecord.getNextstep().equals(-1)) {
                            return tbtskApproveRecord;
                        }
                    }else if (type.equals(1)){
                        if (tbtskApproveRecord.getNextstep() != null && tbtskApproveRecord.getNextstep().equals(0)) {
                            return tbtskApproveRecord;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks only at the newest record by approveTime, sorting a copy so the caller's list keeps
     * its order. The result is true when that record's stepname ends with audit and starts with
     * the same character as role.getName(). For audit "审核" the option must also be 2; "复核" adds no
     * option test. A null or empty list gives false, and every record needs a non-null approveTime
     * for the sort.
     */
    private boolean isTbtskApproveRecordReCheckStatus(List<TbtskApproveRecord> approveRecordListSrc, ManagerRoleEnum role, String audit) {
        boolean isReCheck = false;
        if(approveRecordListSrc != null && approveRecordListSrc.size() > 0){
            List<TbtskApproveRecord> approveRecordList = new ArrayList<>();
            approveRecordList.addAll(approveRecordListSrc);
            Collections.sort(approveRecordList, new Comparator<TbtskApproveRecord>() {
                @Override
                public int compare(TbtskApproveRecord u1, TbtskApproveRecord u2) {
                    int diff = u1.getApproveTime().compareTo(u2.getApproveTime());
                    if (diff > 0) {
                        return -1;
                    }else if (diff < 0) {
                        return 1;
                    }
                    return 0; //相等为0
                }
            });
            isReCheck = approveRecordList.get(0).getStepname().endsWith(audit);
            isReCheck = isReCheck && role.getName().subSequence(0,1).equals(approveRecordList.get(0).getStepname().substring(0,1));
            if(audit.equals("审核")){
                isReCheck = isReCheck && (approveRecordList.get(0).getOption().intValue() == 2);
            } else if(audit.equals("复核")){
            }
        }
        return isReCheck;
    }

    /**
     * For dpf, compares the passed status with REJECT. For qhlzgd it ignores status and loads the
     * tile by id, then applies tbIsReject(LzgdjfTb), which reads the reject column for isJiLinTb
     * tiles. Other task ids give false.
     */
    public boolean tbIsReject(String tbid,Integer status,String taskId){
        boolean result = false;

        if(taskId.equalsIgnoreCase("dpf")){
            if(status == TbStatusEnum.REJECT.getCode()){
                result =  true;
            }else {
                result =  false;
            }
        }else if (taskId.equalsIgnoreCase("qhlzgd")){
            LzgdjfTb lzgdjfTb = new LzgdjfTb();
            lzgdjfTb.setId(tbid);
            Example<LzgdjfTb> example = Example.of(lzgdjfTb);
            Optional<LzgdjfTb> optionalLzgdjfTb = lzgdjfTbRespository.findOne(example);
            LzgdjfTb one= optionalLzgdjfTb.get();
            result = this.tbIsReject(one);
        }
        return  result;
    }

    /**
     * Ignores status and taskId: loads the Bcjz tile by id, which must exist for Optional.get, and
     * applies the Bcjz overload of tbIsReject.
     */
    public boolean tbIsRejectBcjz(String tbid,Integer status,String taskId) {
        boolean result = false;
        LzgdjfTbBcjz lzgdjfTbBcjz = new LzgdjfTbBcjz();
        lzgdjfTbBcjz.setId(tbid);
        Example<LzgdjfTbBcjz> example = Example.of(lzgdjfTbBcjz);
        Optional<LzgdjfTbBcjz> optionalLzgdjfTbBcjz = lzgdjfTbBcjzRepository.findOne(example);
        LzgdjfTbBcjz one = optionalLzgdjfTbBcjz.get();
        result = this.tbIsReject(one);
        return result;
    }

    /**
     * A reject lowers the status of isJiLinTb tiles (see tbRejectInner), so their rejection is
     * read from the reject column. Other tiles carry REJECT in status itself.
     */
    public boolean tbIsReject(LzgdjfTb tb){
        boolean isReject = false;
        if(isJiLinTb(tb)){
            isReject = (tb.getReject()!=null && tb.getReject() == TbStatusEnum.REJECT.getCode());
        }else{
            isReject = (tb.getStatus() == TbStatusEnum.REJECT.getCode());
        }
        return isReject;
    }

    public boolean tbIsReject(LzgdjfTbBcjz tb) {
        boolean isReject = false;
        if (isJiLinTb(tb)) {
            isReject = (tb.getReject() != null && tb.getReject() == TbStatusEnum.REJECT.getCode());
        } else {
            isReject = (tb.getStatus() == TbStatusEnum.REJECT.getCode());
        }
        return isReject;
    }

    /**
     * Code-based check for callers that hold only status and xzqdmsys, as in the dpf permission
     * methods. It compares status with REJECT, and for codes starting "22" a null status gives
     * false.
     */
    public boolean tbIsReject(Integer status,String xzqdmsys){
        boolean isReject = false;
        if(xzqdmsys.startsWith("22")){
            isReject =  (status != null && status == TbStatusEnum.REJECT.getCode());
        }else{
            isReject = (status == TbStatusEnum.REJECT.getCode());
        }
        return isReject;
    }
    /**
     * True for a non-null tile whose trimmed xzqdmsys starts with "22"; a null tile or blank code
     * gives false. This one test selects the reject-column handling in tbReject, tbRejectInner and
     * tbIsReject, and the extra history checks in reject and flowToNextLevel.
     */
    public boolean isJiLinTb(LzgdjfTb tb){
        if(tb!=null && StringUtils.isNotBlank(tb.getXzqdmsys()) && tb.getXzqdmsys().trim().startsWith("22")){
            return true;
        }
        return false;
    }
    /**
     * Same "22" prefix test for LzgdjfTbBcjz, used by tbRejectBcjz, the Bcjz reject branch and
     * tbIsReject(LzgdjfTbBcjz).
     */
    public boolean isJiLinTb(LzgdjfTbBcjz tb) {
        if (tb != null && StringUtils.isNotBlank(tb.getXzqdmsys()) && tb.getXzqdmsys().trim().startsWith("22")) {
            return true;
        }
        return false;
    }

    /**
     * Returns every lzgdtaskid UserBiz2 row for the user with no role filter, whereas
     * findUserLzgdRoleAndRegionCodeByConfig only counts rows with role 1.
     */
    public List<UserBiz2> getUserBizRole(Long userId) {
        return userBiz2Repository.findByUserIdAndBizId(userId, "lzgdtaskid");
    }
}
