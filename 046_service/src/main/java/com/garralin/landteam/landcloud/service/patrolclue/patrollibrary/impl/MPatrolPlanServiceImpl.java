/*
 * Manages patrol plans: creating and editing a plan with its duty areas, contents and scopes,
 * listing and reading plans, deleting drafts, and issuing or withdrawing a plan, which generates
 * or removes its periodic tasks. All five write methods run in one transaction each; edit, delete,
 * assignPlan and revoke first load the plan and check its state (0 for a new draft, 1 after
 * assignPlan, 1 and 2 both blocking edit). After writing rows through the mappers and
 * repositories, the write methods hand a JSON payload describing the change to
 * innerProgramTransmitService on the shared thread pool. Create and edit both build scope rows
 * through completePlanScopeList and content rows through savePlanContent. The scope-service link
 * rows are how edit and delete later find a plan's scope rows. Reads go through the mappers or,
 * for the filtered list, through hand-built SQL on jdbcTemplate whose rows changeMapToJavaObj
 * turns into PatrolPlan objects.
 */
package com.garralin.landteam.landcloud.service.patrolclue.patrollibrary.impl;

import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TbtskTaskClassRepository;
import com.garralin.landteam.customtask.repository.task.TbtskUserTaskClassRepository;
import com.garralin.landteam.customtask.repository.task.TskRightAreaRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.servface.task.TbtskUserAuditAreaService;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskTaskClass;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserTaskClass;
import com.garralin.landteam.customtask.task.entity.TskRightArea;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.garralin.landteam.landcloud.common.util.geometry.WKTUtil;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;
import com.garralin.landteam.landcloud.core.repository.base.RegionVillageRepository;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.garralin.landteam.landcloud.servface.patrolclue.patrollibrary.MPatrolPlanService;
import com.garralin.landteam.landcloud.service.networkTransmission.inner.InnerProgramTransmitService;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanAreaMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanContentMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanScopeKeyAreaMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanScopeMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanScopeOutServiceMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanScopeServiceMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanTaskMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolProgramMapper;
import com.garralin.landteam.patrolclue.model.patrollibrary.dto.PatrolPlanInfo;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlan;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanArea;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanContent;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScope;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeKeyArea;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeOutService;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScopeService;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanTask;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolProgram;
import com.garralin.landteam.patrolclue.model.until.DateUtils;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolPlanAreaService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.locationtech.jts.io.ParseException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean implementing MPatrolPlanService; every collaborator is field-injected and
 * the class holds no other state between calls.
 */
@Service
public class MPatrolPlanServiceImpl implements MPatrolPlanService {


    @Autowired
    PatrolPlanMapper patrolPlanMapper;

    @Autowired
    PatrolPlanAreaMapper patrolPlanAreaMapper;

    @Autowired
    PatrolPlanContentMapper patrolPlanContentMapper;

    @Autowired
    PatrolProgramMapper patrolProgramMapper;

    @Autowired
    PatrolPlanTaskMapper patrolPlanTaskMapper;

    @Autowired
    PatrolPlanScopeMapper patrolPlanScopeMapper;

    @Autowired
    PatrolPlanScopeServiceMapper patrolPlanScopeServiceMapper;

    @Autowired
    InnerProgramTransmitService innerProgramTransmitService;

    /**
     * Runs each sync call to innerProgramTransmitService off the calling thread; a failure there
     * is only printed, so it never rolls back the transaction of the method that queued it.
     */
    @Autowired
    ThreadPoolTaskExecutor threadPoolTaskExecutor;

    @Autowired
    PatrolPlanAreaService patrolPlanAreaService;

    /**
     * Used for the hand-built filter queries in getList and the per-table clue counts in revoke.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    SysConfigService sysConfigService;

    @Autowired
    TskTaskBizRepository tskTaskBizRepository;

    @Autowired
    TbtskObjectinfoRepository tbtskObjectinfoRepository;

    @Autowired
    TskTaskBizService tskTaskBizService;

    @Autowired
    PatrolPlanScopeKeyAreaMapper patrolPlanScopeKeyAreaMapper;

    @Autowired
    PatrolPlanScopeOutServiceMapper patrolPlanScopeOutServiceMapper;

    @Autowired
    RegionVillageRepository regionVillageRepository;

    @Autowired
    TbtskTaskClassRepository tbtskTaskClassRepository;

    @Autowired
    UserBiz2Repository biz2Repository;

    @Autowired
    TskRightAreaRepository tskRightAreaRepository;

    @Resource
    TbtskUserAuditAreaService tbtskUserAuditAreaService;

    @Autowired
    private RegionService regionService;

    @Autowired
    TbtskUserTaskClassRepository tbtskUserTaskClassRepository;

    /**
     * Inserts a new draft plan with its duty areas, user permissions, contents and scope rows,
     * then queues a sync payload. Any exception rolls all of it back, because rollbackFor covers
     * checked exceptions too. That includes a ParseException from a start or end date not in
     * yyyy-MM-dd form.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void create(Long userId, PatrolPlanInfo patrolPlanInfo) throws Exception {

        String name = patrolPlanInfo.getfName();
        // Plan names must be unique; the check is by name through selectByPlanName, and any hit
        // aborts before anything is written.
        List<PatrolPlan> list = patrolPlanMapper.selectByPlanName(name);
        if (!list.isEmpty()) {
            throw new RuntimeException("已存在同名计划，请修改");
        }


        // 拼装实体
        String planId = UUID.randomUUID().toString();
        // A new formatter per call keeps the non-thread-safe SimpleDateFormat out of shared state.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        PatrolPlan patrolPlan = new PatrolPlan();
        patrolPlan.setfId(planId);
        patrolPlan.setfName(patrolPlanInfo.getfName());
        patrolPlan.setfRelprogram(patrolPlanInfo.getfRelprogram());
        patrolPlan.setfRate(patrolPlanInfo.getfRate());
        patrolPlan.setfStarttime(df.parse(patrolPlanInfo.getfStarttime()));
        patrolPlan.setfEndtime(df.parse(patrolPlanInfo.getfEndtime()));
        patrolPlan.setfRegioncode(patrolPlanInfo.getfRegioncode());
        patrolPlan.setfCreatetime(new Date());
        patrolPlan.setfPatrolbusiness(patrolPlanInfo.getfPatrolbusiness());
        // New plans always start in state 0, the only state delete accepts.
        patrolPlan.setfState(0);

        patrolPlanMapper.insert(patrolPlan);

        // 保存责任区域
        List<PatrolPlanArea> patrolPlanAreas = new ArrayList<>();
        // Each duty-area entry is a JSON object with userId, role and a comma-separated
        // regionCode; if regionCode is missing, getString returns null and split throws, rolling
        // back the whole create.
        if (patrolPlanInfo.getDutyArea() != null && !patrolPlanInfo.getDutyArea().isEmpty()) {

            for (int i = 0; i < patrolPlanInfo.getDutyArea().size(); i++) {
                JSONObject object = patrolPlanInfo.getDutyArea().getJSONObject(i);
                Long uId = object.getLong("userId");
                String role = object.getString("role");
                // For example, regionCode "420100,420200" yields two PatrolPlanArea rows for the
                // same user and role, and both codes are used again when granting region rights
                // below.
                String[] regionCodes = object.getString("regionCode").split(",");
                for (String regionCode : regionCodes) {

                    PatrolPlanArea area = new PatrolPlanArea();
                    area.setfId(UUID.randomUUID().toString());
                    area.setfArea(regionCode);
                    area.setfRole(role);
                    area.setfCreatetime(new Date());
                    area.setfUserid(uId);
                    area.setfPlanid(planId);
                    patrolPlanAreas.add(area);
                }
                // 添加专题类型权限
                List<TskTaskBiz> taskBizs = tskTaskBizService.getTskTaskBizByClassId(Long.parseLong(patrolPlanInfo.getfPatrolbusiness()));
                for (TskTaskBiz t : taskBizs) {
                    // role is parsed as an int here, so a non-numeric role fails the create even
                    // though only "2" and "3" lead to region rights below.
                    List<UserBiz2> userBiz2s = biz2Repository.findByUserIdAndBizIdAndRole(uId, t.getId(), Integer.parseInt(role));
                    // The user-biz-role row is created only when missing; the region rights below
                    // are granted for this business either way.
                    if (userBiz2s.size() == 0) {

                        UserBiz2 userBiz2 = new UserBiz2();
                        userBiz2.setId(UUID.randomUUID().toString());
                        userBiz2.setUserId(uId);
                        userBiz2.setBizId(t.getId());
                        userBiz2.setRole(Integer.parseInt(role));
                        biz2Repository.save(userBiz2);
                    }

                        // Roles other than "2" and "3" get the user-biz row but no region rows.
                        for (String regionCode : regionCodes) {
                            // 赋予用户填报权限
                            if (role.equals("3")) {


                                // Fill-in rights are looked up by task, user and region code
                                // first, so running again with the same duty area adds no second
                                // TskRightArea row for that combination.
                                List<TskRightArea> tskRightAreas = tskRightAreaRepository.findByTaskIdAndUserIdAndXzqdm(t.getId(), uId.toString(), regionCode);
                                if (tskRightAreas.size() == 0) {

                                    TskRightArea tskRightArea = new TskRightArea();
                                    tskRightArea.setId(UUID.randomUUID().toString());
                                    tskRightArea.setTaskId(t.getId());
                                    tskRightArea.setXzqdm(regionCode);
                                    tskRightArea.setUserId(uId.toString());
                                    tskRightAreaRepository.save(tskRightArea);
                                }

                            } else if (role.equals("2")) {// 赋予用户审批权限


                                // One audit row is built per business and region code, at the
                                // level regionService reports for that code.
                                TbtskUserAuditArea tbtskUserAuditArea = new TbtskUserAuditArea();
                                tbtskUserAuditArea.setTaskId(t.getId());
                                tbtskUserAuditArea.setRegionCode(regionCode);
                                tbtskUserAuditArea.setUserId(uId.toString());
                                tbtskUserAuditArea.setLevel(regionService.getRegionLevel(regionCode, null).shortValue());

                                tbtskUserAuditAreaService.insertSelective(tbtskUserAuditArea);

                            }
                        }
                }
                // Links the user to the plan's business class once; an existing link is left as it
                // is.
                List<TbtskUserTaskClass> tbtskUserTaskClasses = tbtskUserTaskClassRepository.queryByUserIdAndClassId(uId, Long.valueOf(patrolPlanInfo.getfPatrolbusiness()));
                if (tbtskUserTaskClasses.size() == 0) {
                    TbtskUserTaskClass tbtskUserTaskClass = new TbtskUserTaskClass();
                    tbtskUserTaskClass.setUserId(uId);
                    tbtskUserTaskClass.setCreateDate(new Date());
                    tbtskUserTaskClass.setClassId(Long.valueOf(patrolPlanInfo.getfPatrolbusiness()));
                    tbtskUserTaskClassRepository.save(tbtskUserTaskClass);
                }
            }
            // Area rows are collected over all entries and written in one batch, after all
            // permission rows.
            if (!patrolPlanAreas.isEmpty()) {
                patrolPlanAreaMapper.insertByList(patrolPlanAreas);
            }
        }

        // 保存计划内容
        savePlanContent(patrolPlanInfo, planId, userId);

        // 保存计划范围
        JSONArray scoptArray = patrolPlanInfo.getfScope();
        List<PatrolPlanScope> scopes = new ArrayList<>();
        List<PatrolPlanScopeService> scopeServices = new ArrayList<>();
        List<PatrolPlanScopeKeyArea> scopeKeyAreas = new ArrayList<>();
        List<PatrolPlanScopeOutService> scopeOutServices = new ArrayList<>();
        // The four lists are filled in place. Scope rows and their service, key-area and
        // out-service rows share a generated scope id. Every row except the scope row itself also
        // carries this plan id.
        completePlanScopeList(scoptArray, planId, userId, scopes, scopeServices, scopeKeyAreas, scopeOutServices);

        // Empty lists are skipped so no batch insert is called with nothing to insert.
        if (!scopes.isEmpty()) {
            patrolPlanScopeMapper.insertList(scopes);
        }
        if (!scopeServices.isEmpty()) {
            patrolPlanScopeServiceMapper.insertList(scopeServices);
        }
        if (!scopeKeyAreas.isEmpty()) {

            patrolPlanScopeKeyAreaMapper.insertList(scopeKeyAreas);
        }
        if (!scopeOutServices.isEmpty()) {
            patrolPlanScopeOutServiceMapper.insertList(scopeOutServices);
        }

        // networkTrans

        JSONObject jsonObject = new JSONObject();
        // The payload is built after every insert, so PatrolPlanContent can be read back from the
        // database; out-service rows are not part of it.
        jsonObject.put("group", "patrol");
        jsonObject.put("type", "insert");
        jsonObject.put("operUserId", userId);
        // Serializing with WriteMapNullValue and parsing back yields a JSONObject in which null
        // plan fields appear as explicit nulls instead of being dropped.
        jsonObject.put("patrolPlan", JSONObject.parseObject(JSONObject.toJSONString(patrolPlan, SerializerFeature.WriteMapNullValue)));
        jsonObject.put("patrolPlanArea", patrolPlanAreas);
        jsonObject.put("PatrolPlanScope", scopes);
        jsonObject.put("PatrolPlanContent", patrolPlanContentMapper.getListByPlanId(patrolPlan.getfId()));
        jsonObject.put("PatrolPlanScopeService", scopeServices);
        jsonObject.put("PatrolProgram", patrolProgramMapper.gwSearchByPK(patrolPlan.getfRelprogram()));
        jsonObject.put("PatrolPlanScopeKeyArea", scopeKeyAreas);
        // The sync runs on the thread pool, so this method returns without waiting for it, and any
        // exception from it is only printed.
        threadPoolTaskExecutor.execute(() -> {
            try {
                innerProgramTransmitService.syncPatrolPlanAndTask(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Rewrites a draft plan. Plan fields are updated in place and duty areas are delegated to
     * patrolPlanAreaService. Scopes and contents are deleted and recreated with new ids. A plan in
     * state 1 or 2 is rejected before any change.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void edit(Long userId, PatrolPlanInfo patrolPlanInfo) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String id = patrolPlanInfo.getfId();
        PatrolPlan patrolPlan = patrolPlanMapper.selectByPrimaryKey(id);
        if (patrolPlan == null) {
            throw new RuntimeException("未找到计划");
        }
        if (patrolPlan.getfState().equals(1) || patrolPlan.getfState().equals(2)) {
            throw new RuntimeException("已下发计划信息不可修改");
        }
        // The uniqueness check runs only when the name changes, so saving a plan under its own
        // name does not clash with itself.
        if (!patrolPlanInfo.getfName().equals(patrolPlan.getfName())) {
            List<PatrolPlan> list = patrolPlanMapper.selectByPlanName(patrolPlanInfo.getfName());
            if (!list.isEmpty()) {
                throw new RuntimeException("计划名称已存在，请修改");
            }
            patrolPlan.setfName(patrolPlanInfo.getfName());
        }
        patrolPlan.setfRelprogram(patrolPlanInfo.getfRelprogram());
        patrolPlan.setfRate(patrolPlanInfo.getfRate());
        patrolPlan.setfStarttime(df.parse(patrolPlanInfo.getfStarttime()));
        patrolPlan.setfEndtime(df.parse(patrolPlanInfo.getfEndtime()));
        patrolPlan.setfRegioncode(patrolPlanInfo.getfRegioncode());
        patrolPlanMapper.updateByPrimaryKey(patrolPlan);

        // 更新责任区域
        patrolPlanAreaService.changeUserRoleByPlanId(id, patrolPlanInfo.getDutyArea());
        JSONArray scopeArray = patrolPlanInfo.getfScope();

        // 查找已有的计划范围并删除
        List<String> scopeIds = patrolPlanScopeServiceMapper.findByPlanId(patrolPlan.getfId()).stream().map(r -> r.getfScopeid()).collect(Collectors.toList());
        // The ids come from the link rows, which must be read before deleteByPlanId below removes
        // them; scope rows hold no plan id, so they could not be found afterwards.
        if (!scopeIds.isEmpty()) {
            patrolPlanScopeMapper.deleteByIds(scopeIds);
        }

        // Link rows, key areas and out services are removed by plan id, so all of them go
        // regardless of which scope they belonged to.
        patrolPlanScopeServiceMapper.deleteByPlanId(patrolPlan.getfId());

        // 删除重点地块：以计划维度
        patrolPlanScopeKeyAreaMapper.deleteByPlanId(patrolPlan.getfId());

        // 删除外部服务：以计划维度
        patrolPlanScopeOutServiceMapper.deleteByPlanid(patrolPlan.getfId());

        // Rebuilt the same way as in create, so every scope, link, key-area and out-service row
        // gets a new id on each edit.
        List<PatrolPlanScope> scopes = new ArrayList<>();
        List<PatrolPlanScopeService> scopeServices = new ArrayList<>();
        List<PatrolPlanScopeKeyArea> scopeKeyAreas = new ArrayList<>();
        List<PatrolPlanScopeOutService> scopeOutServices = new ArrayList<>();
        completePlanScopeList(scopeArray, patrolPlan.getfId(), userId, scopes, scopeServices, scopeKeyAreas, scopeOutServices);

        if (!scopes.isEmpty()) {
            patrolPlanScopeMapper.insertList(scopes);
        }
        if (!scopeServices.isEmpty()) {
            patrolPlanScopeServiceMapper.insertList(scopeServices);
        }
        if (!scopeKeyAreas.isEmpty()) {

            patrolPlanScopeKeyAreaMapper.insertList(scopeKeyAreas);
        }
        if (!scopeOutServices.isEmpty()) {
            patrolPlanScopeOutServiceMapper.insertList(scopeOutServices);
        }
        // 计划内容
        patrolPlanContentMapper.deleteByPlanId(patrolPlan.getfId());
        // Contents are replaced wholesale: the delete above removes every content row of the plan
        // before savePlanContent inserts the submitted ones.
        savePlanContent(patrolPlanInfo, patrolPlanInfo.getfId(), userId);

        // networkTrans
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("group", "patrol");
        jsonObject.put("type", "update");
        jsonObject.put("operUserId", userId);
        jsonObject.put("patrolPlan", JSONObject.parseObject(JSONObject.toJSONString(patrolPlan, SerializerFeature.WriteMapNullValue)));

        // Duty areas are read back from the database, since patrolPlanAreaService wrote them
        // rather than this method.
        List<PatrolPlanArea> patrolPlanAreas = patrolPlanAreaMapper.queryByPlanId(patrolPlan.getfId());
        jsonObject.put("patrolPlanArea", patrolPlanAreas);
        jsonObject.put("PatrolProgram", patrolProgramMapper.gwSearchByPK(patrolPlan.getfRelprogram()));
        jsonObject.put("PatrolPlanContent", patrolPlanContentMapper.getListByPlanId(patrolPlan.getfId()));

        // Scope keys are put only when the plan still has link rows, so an edit that leaves no
        // scopes sends a payload without PatrolPlanScope and PatrolPlanScopeService.
        List<PatrolPlanScopeService> patrolPlanScopeServices = patrolPlanScopeServiceMapper.findByPlanId(patrolPlan.getfId());
        if (!patrolPlanScopeServices.isEmpty()) {
            List<String> ids = patrolPlanScopeServices.stream().map(p -> p.getfScopeid()).collect(Collectors.toList());
            List<PatrolPlanScope> patrolPlanScopes = patrolPlanScopeMapper.selectByIds(ids);
            jsonObject.put("PatrolPlanScope", patrolPlanScopes);
            jsonObject.put("PatrolPlanScopeService", patrolPlanScopeServices);
        }
        // Key areas come from the in-memory list built above and are left out of the payload when
        // empty.
        if (!scopeKeyAreas.isEmpty()) {
            jsonObject.put("PatrolPlanScopeKeyArea", scopeKeyAreas);

        }

        threadPoolTaskExecutor.execute(() -> {
            try {
                innerProgramTransmitService.syncPatrolPlanAndTask(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Filters plans, left-joined to their program, and returns a map with "list" and "count".
     * "list" holds the requested page of PatrolPlan objects, newest first. "count" holds the total
     * number of matching rows. Each filter adds the same clause to both statements and one value
     * to params, so both queries bind the same parameter list in the same order.
     */
    @Override
    public Map<String, Object> getList(String name, String programName, String programId, String patrolBusiness, String regionCode, int page, int rows) {

        Map map = new HashMap();
        List<PatrolPlan> list = new ArrayList<>();
        Long count = 0L;
        // where 1=1 lets every optional filter be appended as " and ..." without tracking whether
        // it is the first condition.
        String sql = "SELECT A.*,\n" +
                "\tb.f_name pname,b.f_patrol_business \n" +
                "FROM\n" +
                "\ttb_patrol_plan\n" +
                "\tA LEFT JOIN tb_patrol_program b ON b.f_id = A.f_rel_program where 1=1 ";

        String countSql = "SELECT count(1)FROM\n" +
                "\ttb_patrol_plan\n" +
                "\tA LEFT JOIN tb_patrol_program b ON b.f_id = A.f_rel_program where 1=1 ";

        // 查询参数，两条语句共用
        List<Object> params = new ArrayList<>();
        if (StringUtils.isNotBlank(name)) {
            sql = sql + " and a.f_name like ?";
            countSql = countSql + " and a.f_name like ?";
            params.add("%" + name + "%");
        }
        if (StringUtils.isNotBlank(regionCode)) {
            // Trailing "00" pairs are removed so the code works as a LIKE prefix. For example, "420000"
            // becomes "42" and "420100" becomes "4201", matching all codes under that region.
            if(regionCode.endsWith("00")){
                regionCode = regionCode.replaceAll("(00)+$","");
            }
            sql = sql + " and a.f_regioncode like ?";
            countSql = countSql + " and a.f_regioncode like ?";
            params.add(regionCode + "%");
        }
        if (StringUtils.isNotBlank(programId)) {
            sql = sql + " and a.f_rel_program = ?";
            countSql = countSql + " and a.f_rel_program = ?";
            params.add(programId);
        }
        if (StringUtils.isNotBlank(programName)) {
            sql = sql + " and b.f_name like ?";
            countSql = countSql + " and b.f_name like ?";
            params.add("%" + programName + "%");
        }
        if (StringUtils.isNotBlank(patrolBusiness)) {
            sql = sql + " and a.f_patrol_business like ?";
            countSql = countSql + " and a.f_patrol_business like ?";
            params.add("%" + patrolBusiness + "%");
        }
        // page is 1-based: page 1 with rows 10 gives offset 0, page 3 gives offset 20. Only these
        // int paging values are concatenated; every string filter goes through params.
        sql = sql + " order by a.f_createtime desc limit " + rows + " offset " + (page - 1) * rows;
        List<Map<String, Object>> planRows = jdbcTemplate.queryForList(sql, params.toArray());
        // An empty except string means the program name from the pname column is copied onto each
        // plan.
        list = changeMapToJavaObj(planRows,"");
        // The count query has no ORDER BY or LIMIT, so it counts all matches regardless of page.
        count = jdbcTemplate.queryForObject(countSql, Long.class, params.toArray());
        map.put("list", list);
        map.put("count", count);
        return map;
    }

    @Override
    public List<PatrolPlan> findPlanList(Long userId) {
        List<PatrolPlan> list = patrolPlanMapper.findPlanList(userId);
        if (!list.isEmpty()) {
            return list.stream().filter(distinctByKey(PatrolPlan::getfId)).collect(Collectors.toList());
        }
        return list;
    }

    @Override
    public List<PatrolPlanTask> findPlanTaskList(Long userId, String planId) {
        // Returns one plan's tasks, keeping the first row per task id in the same way as
        // findPlanList.
        List<PatrolPlanTask> list = patrolPlanTaskMapper.findPlanTaskList(planId);
        if (!list.isEmpty()) {
            return list.stream().filter(distinctByKey(PatrolPlanTask::getfId)).collect(Collectors.toList());
        }
        return list;
    }

    /**
     * Returns a stateful filter: the first element with a given key makes putIfAbsent return null
     * and passes, and every later one with that key finds the entry and is dropped. Each call
     * makes a new seen map, so state never carries over between streams. ConcurrentHashMap rejects
     * null keys, so an element whose key is null throws NullPointerException.
     */
    private static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        Map<Object, Boolean> seen = new ConcurrentHashMap<>();
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }


    /**
     * Loads one plan by id and, when gwSearchByPK finds its program, fills in the program name; an
     * unknown plan id throws instead of returning null.
     */
    @Override
    public PatrolPlan getPatrolPlanInfo(String id) {

        PatrolPlan patrolPlan = patrolPlanMapper.selectByPrimaryKey(id);
        if (patrolPlan == null) {
            throw new RuntimeException("计划id错误");
        }
        if (StringUtils.isNotBlank(patrolPlan.getfRelprogram())) {
            PatrolProgram patrolProgram = patrolProgramMapper.gwSearchByPK(patrolPlan.getfRelprogram());
            if (patrolProgram != null) {
                patrolPlan.setProgramName(patrolProgram.getfName());
            }
        }
        return patrolPlan;
    }

    /**
     * Maps raw JDBC rows, keyed by column name, onto PatrolPlan objects. Each plan then gets a
     * business name and a region name, looked up per row. f_id must be present and non-null, and
     * the date columns are cast directly to Date. Passing null for except skips the program name,
     * as does any except string containing "pname".
     */
    @Override
    public List<PatrolPlan> changeMapToJavaObj(List<Map<String, Object>> maps, String except) {
        List<PatrolPlan> list = new ArrayList<>();
        for (Map<String, Object> stringObjectMap : maps) {

            PatrolPlan patrolPlan = new PatrolPlan();
            patrolPlan.setfId(stringObjectMap.get("f_id").toString());
            patrolPlan.setfRegioncode(stringObjectMap.get("f_regioncode") != null ? stringObjectMap.get("f_regioncode").toString() : null);
            patrolPlan.setfStarttime(stringObjectMap.get("f_starttime") != null ? (Date) stringObjectMap.get("f_starttime") : null);
            patrolPlan.setfEndtime(stringObjectMap.get("f_endtime") != null ? (Date) stringObjectMap.get("f_endtime") : null);
            patrolPlan.setfRate(stringObjectMap.get("f_rate") != null ? stringObjectMap.get("f_rate").toString() : null);
            patrolPlan.setfRelprogram(stringObjectMap.get("f_rel_program") != null ? stringObjectMap.get("f_rel_program").toString() : null);
            patrolPlan.setfName(stringObjectMap.get("f_name") != null ? stringObjectMap.get("f_name").toString() : null);
            // f_state is read through its string form, so any numeric column type converts to
            // Integer.
            patrolPlan.setfState(stringObjectMap.get("f_state") != null ? Integer.valueOf(stringObjectMap.get("f_state").toString()) : null);
            patrolPlan.setfCreatetime(stringObjectMap.get("f_createtime") != null ? (Date) stringObjectMap.get("f_createtime") : null);
            if (except != null && !except.contains("pname")) {
                patrolPlan.setProgramName(stringObjectMap.get("pname") != null ? stringObjectMap.get("pname").toString() : null);
            }
            // Each row with a business value costs one repository lookup, and the value must parse
            // as a long.
            if (stringObjectMap.containsKey("f_patrol_business") && stringObjectMap.get("f_patrol_business") != null) {

                TbtskTaskClass tbtskTaskClass = tbtskTaskClassRepository.queryByFId(Long.parseLong(stringObjectMap.get("f_patrol_business").toString()));
                patrolPlan.setBusinessName(tbtskTaskClass.getName());

            }
            // Region names are resolved only for non-blank codes, with one regionService call per
            // row.
            if (StringUtils.isNotBlank(patrolPlan.getfRegioncode())) {
                patrolPlan.setfRegionname(regionService.getName(patrolPlan.getfRegioncode()));
            }

            list.add(patrolPlan);
        }


        return list;
    }

    /**
     * Removes a draft plan and every row that references it, then queues a delete payload carrying
     * only the plan id. Only state 0 is accepted, so an issued plan must be revoked first, which
     * resets it to 0.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(String id) {
        PatrolPlan patrolPlan = patrolPlanMapper.selectByPrimaryKey(id);
        if (patrolPlan == null) {
            throw new RuntimeException("未找到计划");
        }
        if (!patrolPlan.getfState().equals(0)) {
            throw new RuntimeException("非拟件状态任务不可删除");
        }
        // All deletes run in one transaction, so removing the plan row before its scope rows
        // leaves nothing half-removed if a later delete fails.
        patrolPlanAreaMapper.deleteByPlanId(id);
        patrolPlanContentMapper.deleteByPlanId(id);
        patrolPlanMapper.deleteByPrimaryKey(id);

        // Scope ids are gathered from the link rows before deleteByPlanId removes them, because
        // scope rows hold no plan id of their own.
        List<String> sourceids = patrolPlanScopeServiceMapper.findByPlanId(id).stream().map(r -> r.getfScopeid()).collect(Collectors.toList());
        if (!sourceids.isEmpty()) {

            patrolPlanScopeMapper.deleteByIds(sourceids);
        }
        patrolPlanScopeServiceMapper.deleteByPlanId(id);
        patrolPlanScopeKeyAreaMapper.deleteByPlanId(id);
        patrolPlanScopeOutServiceMapper.deleteByPlanid(id);

        // networkTrans
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("group", "patrol");
        jsonObject.put("type", "delete");
        jsonObject.put("operUserId", "101");
        jsonObject.put("planId", id);
        threadPoolTaskExecutor.execute(() -> {
            try {
                innerProgramTransmitService.syncPatrolPlanAndTask(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Issues a plan: it sets state 1 and makes one PatrolPlanTask per period between start and
     * end, at the plan's rate, then inserts them and queues an insert payload. Only a plan already
     * in state 1 is refused; plans in state 0 or 2 pass this check.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void assignPlan(String id) {
        PatrolPlan patrolPlan = patrolPlanMapper.selectByPrimaryKey(id);
        if (patrolPlan == null) {
            throw new RuntimeException("未找到计划");
        }
        if (patrolPlan.getfState().equals(1)) {
            throw new RuntimeException("不可重复下发");
        }
        // 标记为已下发
        patrolPlan.setfState(1);
        // State 1 is one of the states edit refuses and one of the states revoke accepts.
        patrolPlanMapper.updateByPrimaryKey(patrolPlan);

        // This check follows the update, but the RuntimeException rolls the whole transaction
        // back, so a plan without dates keeps its old state.
        if (patrolPlan.getfStarttime() == null || patrolPlan.getfEndtime() == null) {
            throw new RuntimeException("时间信息不完整");
        }
        Date startDate = patrolPlan.getfStarttime();
        Date endDate = patrolPlan.getfEndtime();
        int count = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        List<PatrolPlanTask> patrolPlanTasks = new ArrayList<>();
        // %s is filled with the 1-based task number, so the first task is number 1.
        String name = "第%s次巡查（" + patrolPlan.getfName() + "）";
        SimpleDateFormat sf = null;
        String tempName = "";
        Date tempStart = null;
        Date tempEnd = null;
        Date now = new Date();
        // The number of periods comes from DateUtils. A rate other than "1" to "4" leaves count at
        // 0, so no task is made, nothing is inserted and no payload is sent. The change to state 1
        // is still saved.
        if (patrolPlan.getfRate().equals("1")) {// 天
            count = DateUtils.getDayCount(endDate, startDate);
        } else if (patrolPlan.getfRate().equals("2")) {// 周

            count = DateUtils.getWeekCount(endDate, startDate);
        } else if (patrolPlan.getfRate().equals("3")) {// 月

            count = DateUtils.getMonthCount(endDate, startDate);
        } else if (patrolPlan.getfRate().equals("4")) {// 年

            count = DateUtils.getYearCount(endDate, startDate);
        }
        // More than 366 tasks are refused, which for a daily rate is just over a year of days.
        if (count > 366) {
            throw new RuntimeException("任务数量过多");
        }
        for (int i = 0; i < count; i++) {
            tempName = String.format(name, i + 1);
            if (patrolPlan.getfRate().equals("1")) {// 天
                sf = new SimpleDateFormat("yyyy-MM-dd");
                tempStart = calendar.getTime();
                tempEnd = DateUtils.getEndOfDay(calendar.getTime());
            } else if (patrolPlan.getfRate().equals("2")) {// 周

                tempStart = DateUtils.getStartOfWeek(calendar.getTime());
                tempEnd = DateUtils.getEndOfWeek(calendar.getTime());
                calendar.set(Calendar.WEEK_OF_YEAR, calendar.get(Calendar.WEEK_OF_YEAR) + 1);

            } else if (patrolPlan.getfRate().equals("3")) {// 月

                // Moving the calendar to the start of the month first means a plan starting
                // mid-month gets a first task covering that whole month.
                calendar.setTime(DateUtils.getStartOfMonth(calendar.getTime()));
                sf = new SimpleDateFormat("yyyy-MM");
                tempStart = DateUtils.getStartOfMonth(calendar.getTime());
                tempEnd = DateUtils.getEndOfMonth(calendar.getTime());
            } else if (patrolPlan.getfRate().equals("4")) {// 年

                tempStart = DateUtils.getStartOfYear(calendar.getTime());
                tempEnd = DateUtils.getEndOfYear(calendar.getTime());
            }
            PatrolPlanTask patrolPlanTask = new PatrolPlanTask();
            patrolPlanTask.setfCreatetime(now);
            patrolPlanTask.setfName(tempName);
            patrolPlanTask.setfId(UUID.randomUUID().toString());
            patrolPlanTask.setfStarttime(tempStart);
            patrolPlanTask.setfEndtime(tempEnd);
            patrolPlanTask.setfPlanid(id);
            // State is chosen from where now falls relative to the period: already ended, running,
            // or not yet started.
            updateState(patrolPlanTask, tempStart, tempEnd, now);
            patrolPlanTasks.add(patrolPlanTask);
            // The next period starts one second after this task's end. Calendar is lenient, so
            // adding to SECOND rolls over into minutes, hours and days. For example, if tempEnd
            // were 23:59:59, the next start is 00:00:00 on the following day.
            calendar.setTime(tempEnd);
            calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) + 1);
            calendar.setTime(calendar.getTime());
        }
        if (!patrolPlanTasks.isEmpty()) {
            patrolPlanTaskMapper.insertList(patrolPlanTasks);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("group", "patrol");
            jsonObject.put("type", "insert");
            jsonObject.put("operUserId", "101");
            jsonObject.put("patrolPlan", JSONObject.parseObject(JSONObject.toJSONString(patrolPlan, SerializerFeature.WriteMapNullValue)));
            jsonObject.put("patrolPlanTask", patrolPlanTasks);
            threadPoolTaskExecutor.execute(() -> {
                try {
                    innerProgramTransmitService.syncPatrolPlanAndTask(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }


    }


    /**
     * Sets a task's state to 2 when its end is before now, 1 when now lies strictly between start
     * and end, and 0 when start is after now. It returns true only when the task already had a
     * non-null state that differed from the new one, so a task with no prior state reports false.
     * If start or end equals now exactly, no branch may match and the state stays as it was. For
     * example, start equal to now with a later end is neither running nor future.
     */
    public boolean updateState(PatrolPlanTask patrolPlanTask, Date start, Date end, Date now) {
        boolean result = false;
        if (end.before(now)) {

            if (patrolPlanTask.getfState() != null) {
                result = !patrolPlanTask.getfState().equals(2);
            }
            patrolPlanTask.setfState(2);
        } else if (end.after(now) && start.before(now)) {
            if (patrolPlanTask.getfState() != null) {
                result = !patrolPlanTask.getfState().equals(1);
            }
            patrolPlanTask.setfState(1);
        } else if (start.after(now)) {
            if (patrolPlanTask.getfState() != null) {
                result = !patrolPlanTask.getfState().equals(0);
            }
            patrolPlanTask.setfState(0);
        }
        return result;
    }

    /**
     * Withdraws an issued plan. Drafts (state 0) and state 2 are rejected. It also stops if any
     * business table already has a row whose f_jhid is this plan id. Otherwise the plan's tasks
     * are deleted and the plan goes back to state 0, so it can be edited or deleted again.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void revoke(String id) {
        PatrolPlan patrolPlan = patrolPlanMapper.selectByPrimaryKey(id);
        if (patrolPlan == null) {
            throw new RuntimeException("未找到计划");
        }
        if (patrolPlan.getfState().equals(0)) {
            throw new RuntimeException("未下发无需撤回");
        }
        if (patrolPlan.getfState().equals(2)) {
            throw new RuntimeException("已结束无法撤回");
        }
        // 查询是否有关联线索
        PatrolProgram patrolProgram = patrolProgramMapper.gwSearchByPK(patrolPlan.getfRelprogram());
        // The clue check runs only when the program exists and has a business class; otherwise
        // tasks are removed without checking.
        if (patrolProgram != null && StringUtils.isNotBlank(patrolProgram.getfPatrolBusiness())) {

            List<TskTaskBiz> tskTaskBizs = tskTaskBizService.getTskTaskBizByClassId(Long.parseLong(patrolProgram.getfPatrolBusiness()));
            for (TskTaskBiz bean : tskTaskBizs) {
                //获取对象信息表对象
                TbtskObjectinfo tableInfo = tbtskObjectinfoRepository.findById(bean.getTableId()).orElse(null);

                // The table name is taken from the object-info record and concatenated into the
                // SQL, while the plan id is bound as a parameter.
                String sql = "select count(1) from " + tableInfo.getfTablename() + " where f_jhid = ?";
                Long count = jdbcTemplate.queryForObject(sql, Long.class, id);
                // The first table with a matching row stops the revoke, and the rollback leaves
                // tasks and state untouched.
                if (count > 0) {
                    throw new RuntimeException("已有线索无法撤回");
                }
            }
        }
        // assignPlan will generate the tasks again, with new ids, if the plan is issued a second
        // time.
        patrolPlanTaskMapper.deleteByPlanId(id);
        patrolPlan.setfState(0);
        patrolPlanMapper.updateByPrimaryKey(patrolPlan);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("group", "patrol");
        jsonObject.put("type", "revoke");
        jsonObject.put("operUserId", "101");
        // Here the entity itself goes into the payload, not the null-preserving JSON copy used by
        // create, edit and assignPlan.
        jsonObject.put("patrolPlan", patrolPlan);
        threadPoolTaskExecutor.execute(() -> {
            try {
                innerProgramTransmitService.syncPatrolPlanAndTask(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Turns the submitted scope array into rows without writing anything. Each accepted scope gets
     * one scope row and one service-link row per comma-separated service id. Out-service and
     * key-area rows are added as well, all sharing the scope's new id. The ParseException it
     * declares reaches the transactional caller and rolls it back.
     */
    private void completePlanScopeList(JSONArray scoptArray, String planId, Long userId,
                                       List<PatrolPlanScope> scopes, List<PatrolPlanScopeService> scopeServices,
                                       List<PatrolPlanScopeKeyArea> scopeKeyAreas,
                                       List<PatrolPlanScopeOutService> scopeOutServices) throws ParseException {
        if (scoptArray != null && !scoptArray.isEmpty()) {
            for (int i = 0; i < scoptArray.size(); i++) {

                PatrolPlanScope patrolPlanScope;
                PatrolPlanScopeService patrolPlanScopeService;

                JSONObject object = scoptArray.getJSONObject(i);
                // Scope entries missing fScope or fDesc are skipped, producing no rows of any
                // kind.
                if (object.get("fScope") == null || object.get("fDesc") == null) {
                    continue;
                }
                patrolPlanScope = new PatrolPlanScope();
                String scopeId = UUID.randomUUID().toString();
                patrolPlanScope.setfId(scopeId);
                patrolPlanScope.setfCreatetime(new Date());
                patrolPlanScope.setfScope(object.getString("fScope"));
                patrolPlanScope.setfDesc(object.getString("fDesc"));
                patrolPlanScope.setfUserid(userId);
                scopes.add(patrolPlanScope);
                // A missing fServiceIds becomes "", and "".split(",") returns one empty string, so
                // such a scope still gets exactly one link row, with an empty service id. That
                // link row is what edit and delete rely on to find the scope later.
                if (object.get("fServiceIds") == null) {
                    object.put("fServiceIds", "");
                }
                String[] serviceIds = object.getString("fServiceIds").split(",");
                for (int j = 0; j < serviceIds.length; j++) {
                    String id = serviceIds[j];
                    patrolPlanScopeService = new PatrolPlanScopeService();
                    patrolPlanScopeService.setfId(UUID.randomUUID().toString());
                    patrolPlanScopeService.setfPlanid(planId);
                    patrolPlanScopeService.setfScopeid(scopeId);
                    patrolPlanScopeService.setfUserid(userId);
                    patrolPlanScopeService.setfServiceid(id);
                    scopeServices.add(patrolPlanScopeService);
                }
                // 计划范围外部服务
                if (object.get("fOutService") != null) {
                    JSONArray array = object.getJSONArray("fOutService");
                    for (int j = 0; j < array.size(); j++) {
                        JSONObject outService = array.getJSONObject(j);
                        // Out services need both name and url; incomplete ones are skipped.
                        if (outService.get("name") == null || outService.get("url") == null) {
                            continue;
                        }
                        String name = outService.getString("name");
                        String url = outService.getString("url");
                        PatrolPlanScopeOutService patrolPlanScopeOutService = new PatrolPlanScopeOutService();
                        patrolPlanScopeOutService.setfId(UUID.randomUUID().toString());
                        patrolPlanScopeOutService.setfName(name);
                        patrolPlanScopeOutService.setfPlanid(planId);
                        patrolPlanScopeOutService.setfScopeid(scopeId);
                        patrolPlanScopeOutService.setfUrl(url);
                        scopeOutServices.add(patrolPlanScopeOutService);
                    }
                }
                // 计划范围重点地块

                if (object.get("keyArea") != null) {

                    JSONArray array = object.getJSONArray("keyArea");
                    for (int j = 0; j < array.size(); j++) {
                        JSONObject keyArea = array.getJSONObject(j);
                        String wkt = keyArea.getString("wkt");
                        String area = keyArea.getString("area");
                        // A blank WKT skips the key area, but j still advances, so the numbers
                        // below can have gaps.
                        if(StringUtils.isNotBlank(wkt)) {
                            // 校验wkt是否可解析
                            WKTUtil.wktToGeom(wkt);
                            // Only the first village returned by queryContains1 supplies the
                            // region code and name; with no match both stay unset.
                            List<RegionVillage> regionVillages = regionVillageRepository.queryContains1(wkt);

                            PatrolPlanScopeKeyArea patrolPlanScopeKeyArea = new PatrolPlanScopeKeyArea();
                            patrolPlanScopeKeyArea.setfArea(area);
                            patrolPlanScopeKeyArea.setfId(UUID.randomUUID().toString());
                            patrolPlanScopeKeyArea.setfScopeid(scopeId);
                            // The number uses the index within this scope's keyArea array, so it
                            // restarts for each scope: index 0 gives ZD0000 and index 12 gives
                            // ZD0012.
                            patrolPlanScopeKeyArea.setfDkbh("ZD" + String.format("%04d", j));
                            patrolPlanScopeKeyArea.setfShape(wkt);
                            patrolPlanScopeKeyArea.setfPlanid(planId);
                            if (!regionVillages.isEmpty()) {

                                patrolPlanScopeKeyArea.setfXzqdm(regionVillages.get(0).getCode());
                                patrolPlanScopeKeyArea.setfXzqmc(regionVillages.get(0).getName());
                            }
                            scopeKeyAreas.add(patrolPlanScopeKeyArea);
                        }
                    }


                }

            }
        }
    }

    /**
     * Builds one content row per element of fContent, taking fContent and fDesc as given (either
     * may be null), and batch-inserts them. An empty or missing array writes nothing. It only
     * inserts, so edit deletes the old rows before calling it.
     */
    private void savePlanContent(PatrolPlanInfo patrolPlanInfo, String planId, Long userId) {

        List<PatrolPlanContent> patrolPlanContents = new ArrayList<>();
        JSONArray contentArray = patrolPlanInfo.getfContent();
        if (contentArray != null && !contentArray.isEmpty()) {
            for (int i = 0; i < contentArray.size(); i++) {
                JSONObject object = contentArray.getJSONObject(i);
                String content = object.getString("fContent");
                String desc = object.getString("fDesc");
                PatrolPlanContent one = new PatrolPlanContent();
                one.setfId(UUID.randomUUID().toString());
                one.setfPlanid(planId);
                one.setfCreatetime(new Date());
                one.setfDesc(desc);
                one.setfContent(content);
                one.setfUserid(userId);
                patrolPlanContents.add(one);
            }

        }
        if (!patrolPlanContents.isEmpty()) {
            patrolPlanContentMapper.insertList(patrolPlanContents);

        }
    }
}
