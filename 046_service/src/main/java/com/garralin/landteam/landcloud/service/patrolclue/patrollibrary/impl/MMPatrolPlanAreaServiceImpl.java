/*
 * Serves patrol-plan screens: it lists and reassigns the users attached to a plan's areas, pages
 * through a user's plan tasks, zero reports and work-situation records, loads and approves one
 * work-situation record, and renders it to Word documents. Most list methods build a data query
 * and a count query side by side and bind one shared parameter list to both, so every optional
 * filter must be appended to both strings in the same order. The business table holding clue rows
 * is resolved at run time from a class id through the task-biz service and the object-info
 * repository. Exports run record lookup, then map building, then FreeMarker rendering, then
 * optional zipping.
 */
package com.garralin.landteam.landcloud.service.patrolclue.patrollibrary.impl;

import com.garralin.landteam.customtask.servface.multitask.TbtskFieldsService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.repository.task.TbsysUserTrackRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.service.util.UuidUtil;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.customtask.task.entity.TbsysUserTrackRecord;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.util.base.FileUtil;
import com.garralin.landteam.landcloud.core.mapper.pub.DmDictValueMapper;
import com.garralin.landteam.landcloud.core.model.pub.entity.DmDictValue;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.service.util.LandUserBuilder;
import com.garralin.landteam.landcloud.servface.patrolclue.patrollibrary.MPatrolPlanAreaService;
import com.garralin.landteam.patrolclue.dao.patrollibrary.PatrolPlanDao;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanAreaMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanTaskMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.TbPatrolGzqkMapper;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlan;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanArea;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanTask;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.TbPatrolGzqk;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Its only fields are injected collaborators and the upload directory; each method keeps its
 * working data in local variables.
 */
@Service
public class MMPatrolPlanAreaServiceImpl implements MPatrolPlanAreaService {
    /**
     * Root directory taken from the project.uploadDir property; exports create a randomly named
     * working folder inside it and write the zip archive beside that folder.
     */
    @Value("${project.uploadDir}")
    protected String uploadDir;
    /**
     * Runs the hand-written SQL in this class, which uses PostgreSQL-style constructs such as
     * string_agg and limit/offset.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    PatrolPlanAreaMapper patrolPlanAreaMapper;
    @Autowired
    PatrolPlanMapper patrolPlanMapper;
    @Autowired
    TbPatrolGzqkMapper tbPatrolGzqkMapper;
    @Autowired
    TbsysUserTrackRecordRepository tbsysUserTrackRecordRepository;
    @Autowired
    DataBizService dataBizService;
    @Autowired
    SysConfigService sysConfigService;
    @Autowired
    TskTaskBizService tskTaskBizService;
    @Autowired
    TbtskObjectinfoRepository tbtskObjectinfoRepository;
    @Autowired
    PatrolPlanTaskMapper patrolPlanTaskMapper;
    /**
     * Dictionary lookups used by getDicName and getTopName to turn stored codes into display names
     * for the reports.
     */
    @Resource
    DmDictValueMapper dictValueDao;
    @Autowired
    TbtskFieldsService fieldsService;

    @Autowired
    PatrolPlanDao patrolPlanDao;
    /**
     * Returns the users who hold at least one area in the plan, one entry per user and role, with
     * that pair's area codes joined by commas into the duty region code. Paging applies only when
     * both page and rows are given: page 3 with rows 10 gives limit 10 offset 20; otherwise every
     * row is returned. The map holds the phone-masked users under "list" and the unpaged total
     * under "count".
     */
    @Override
    public Map<String, Object> getUsersByPlanId(String id, String name, Integer page, Integer rows) {
        Map resultMap = new HashMap();
        int limit = 0;
        int offset = 0;
        if (page != null && rows != null) {
            limit = rows;
            offset = (page - 1) * rows;
        }
        // The plan id is always the first bind value and the optional name pattern follows it; the
        // count query below is bound with this same list.
        List<Object> params = new ArrayList<>();
        params.add(id);
        String sql = "SELECT\n" +
                "\tu.f_userid,\n" +
                "\tu.f_username,\n" +
                "\tu.f_rname,\n" +
                "\tu.f_phonemobile,\n" +
                "\tG.f_role,\n" +
                "\tG.area \n" +
                "FROM\n" +
                "\ttbsys_user u,\n" +
                "\t( SELECT f_userid, string_agg ( f_area, ',' ) AS area, f_role FROM tb_patrol_plan_area WHERE f_planid = ? GROUP BY f_userid, f_role ) G \n" +
                "WHERE\n" +
                "\tu.f_userid = G.f_userid ";
        // Substring match on the real name: name "li" binds "%li%".
        if (StringUtils.isNotBlank(name)) {
            sql += " and u.f_rname like ?";
            params.add("%" + name + "%");
        }
        // limit and offset are concatenated rather than bound; both come from Integer arithmetic
        // above.
        if (page != null && rows != null) {
            sql += " limit " + limit + " offset " + offset;
        }
        List<Map<String, Object>> list = jdbcTemplate.queryForList(sql, params.toArray());
        List<LandUser> users = new ArrayList<>();
        List<LandUser> result = new ArrayList<>();
        if (!list.isEmpty()) {
            for (Map<String, Object> map : list) {
                LandUser landUser = new LandUser();
                landUser.setId(Long.valueOf(map.get("f_userid").toString()));
                landUser.setName(map.get("f_username").toString());
                landUser.setRname(map.get("f_rname").toString());
                // Phone and role are the only columns mapped with a null check; a null in either
                // leaves that property null.
                landUser.setPhone(map.get("f_phonemobile") != null ? map.get("f_phonemobile").toString() : null);
                landUser.setDutyAreaRole(map.get("f_role") != null ? map.get("f_role").toString() : null);
                landUser.setDutyRegionCode(map.get("area").toString());
                users.add(landUser);
            }
            // Each user is rebuilt through LandUserBuilder with hidePhone, and only these rebuilt
            // copies are returned, in query order.
            if (!users.isEmpty()) {
                for (LandUser landUser : users) {
                    LandUser maskedUser = new LandUserBuilder(landUser).hidePhone().build();
                    result.add(maskedUser);
                }
            }
        }
        Long count = 0L;
        String countSql = "SELECT\n" +
                "\tcount(1)\n" +
                "FROM\n" +
                "\ttbsys_user u,\n" +
                "\t( SELECT f_userid, string_agg ( f_area, ',' ) AS area, f_role FROM tb_patrol_plan_area WHERE f_planid = ? GROUP BY f_userid, f_role ) G \n" +
                "WHERE\n" +
                "\tu.f_userid = G.f_userid ";
        // The count query repeats the name filter but has no limit, so it reports the total across
        // all pages; it must keep the same placeholders because it is bound with the same params
        // array.
        if (StringUtils.isNotBlank(name)) {
            countSql += " and u.f_rname like ?";
        }
        count = jdbcTemplate.queryForObject(countSql, Long.class, params.toArray());
        resultMap.put("list", result);
        resultMap.put("count", count);
        return resultMap;
    }

    /**
     * userIds is a comma-separated id list: "12,34" becomes [12, 34]. Any non-numeric piece,
     * including the empty piece in "12,,34", makes Long.valueOf throw NumberFormatException before
     * the delete is called.
     */
    @Override
    public void removeUserByPlanId(String planId, String userIds) {
        List<Long> list = Arrays.asList(userIds.split(",")).stream().map(r -> Long.valueOf(r)).collect(Collectors.toList());
        patrolPlanAreaMapper.deleteByPlanIdAndUserIds(planId, list);
    }

    /**
     * Pages the tasks of every plan in which userId holds an area and whose patrol business equals
     * classId, newest task first. For each task the query counts the business-table rows linked by
     * f_xsrwid, how many of them have f_sfzdsx '1', and how many work-situation records point at
     * the task. Rows go under "datas" and the unpaged total under "totalNum".
     */
    @Override
    public Map<String, Object> findMyPlanTasks(Long userId, String planId, String regionCode, String taskName, String classId, int pageIndex, int pageSize) throws Exception {

        // classId must parse as a long. Its first task-biz entry names the object-info row whose
        // table name is spliced into the subqueries, and an empty lookup throws a RuntimeException
        // before any SQL runs.
        List<TskTaskBiz> tskTaskBizs = tskTaskBizService.getTskTaskBizByClassId(Long.parseLong(classId));
        String tableName = "";
        if (!tskTaskBizs.isEmpty()) {
            TbtskObjectinfo tableInfo = tbtskObjectinfoRepository.findById(tskTaskBizs.get(0).getTableId()).orElse(null);
            tableName = tableInfo.getfTablename();
        } else {
            throw new RuntimeException("任务表不存在");
        }
        Map<String, Object> result = new HashMap<>();
        // The CASE picks the name table by code length: 6 characters reads tb_region, 9 reads
        // tb_region_town, 12 reads tb_region_village. Any other length has no ELSE branch, so
        // regionName comes back null. The subquery over tb_patrol_plan_area is grouped by plan, so
        // a user with several areas in one plan does not multiply the task rows.
        String sql = "SELECT\n" +
                "\t( SELECT COUNT ( 1 ) xscount FROM "+tableName+" tb WHERE tb.f_xsrwid = task.f_id ),\n" +
                "(select count(1) zdsxcount  from "+tableName+" tb where tb.f_xsrwid = task.f_id and tb.f_sfzdsx='1')," +
                "(select count(1) gzqkcount  from tb_patrol_gzqk tb where tb.f_xsrwid = task.f_id )," +
                "\ttask.f_state STATE,\n" +
                "\ttask.f_planid planid,\n" +
                "\ttask.f_id taskId,\n" +
                "\tplan.f_regioncode regioncode,\n" +
                "CASE\n" +
                "\t\t\n" +
                "\t\tWHEN LENGTH ( plan.f_regioncode ) = 6 THEN\n" +
                "\t\t( SELECT f_xzqmc FROM tb_region WHERE f_xzqdm = plan.f_regioncode ) \n" +
                "\t\tWHEN LENGTH ( plan.f_regioncode ) = 9 THEN\n" +
                "\t\t( SELECT xzqmc FROM tb_region_town WHERE xzqdm = plan.f_regioncode ) \n" +
                "\t\tWHEN LENGTH ( plan.f_regioncode ) = 12 THEN\n" +
                "\t\t( SELECT xzqmc FROM tb_region_village WHERE xzqdm = plan.f_regioncode ) \n" +
                "\tEND AS regionName,\n" +
                "\tplan.f_name planname,\n" +
                "\ttask.f_name taskname,\n" +
                "\ttask.f_starttime starttime,\n" +
                "\ttask.f_endtime endtime \n" +
                "FROM\n" +
                "\ttb_patrol_plan_task task,\n" +
                "\ttb_patrol_plan plan ,\n" +
                "\t(select f_planid from tb_patrol_plan_area where f_userid = '" + userId + "' group by f_planid) g\n" +
                "WHERE\n" +
                "\tg.f_planid = task.f_planid\n" +
                "\t and plan.f_id = g.f_planid\n " +
                " and plan.f_patrol_business ='"+classId+"'\n";

        // Has the same joins and fixed conditions as the data query but no per-task subqueries;
        // the optional filters below are added to both strings.
        String countSql = "\n" +
                "\tSELECT\n" +
                "\tcount(1)\n" +
                "FROM\n" +
                "\ttb_patrol_plan_task task,\n" +
                "\ttb_patrol_plan plan ,\n" +
                "\t(select f_planid from tb_patrol_plan_area where f_userid = '" + userId + "' group by f_planid) g\n" +
                "WHERE\n" +
                "\tg.f_planid = task.f_planid\n" +
                "\t and plan.f_id = g.f_planid\n " +
                "\t and plan.f_patrol_business ='"+classId+"'\n";
        List<Object> params = new ArrayList<>();
        // A six-character code is widened to a prefix: "330000" becomes "33%" and "330100" becomes
        // "3301%". "330102" is kept as is and so matches only that exact code under like. Codes of
        // any other length, such as a nine-character code, get "%" appended so longer codes
        // starting with them match too.
        if (StringUtils.isNotBlank(regionCode)) {
            if (regionCode.length() == 6) {
                if (regionCode.endsWith("0000")) {
                    regionCode = regionCode.substring(0, 2) + "%";
                } else if (regionCode.endsWith("00")) {
                    regionCode = regionCode.substring(0, 4) + "%";
                }
            } else {
                regionCode = regionCode + "%";
            }
            sql += " and plan.f_regioncode like ?";
            countSql += " and plan.f_regioncode like ?";
            params.add(regionCode);
        }
        if (StringUtils.isNotBlank(taskName)) {
            sql += " and task.f_name like ?";
            countSql += " and task.f_name like ?";
            params.add("%" + taskName + "%");
        }
        if (StringUtils.isNotBlank(planId)) {
            sql += " and plan.f_id = ?";
            countSql += " and plan.f_id = ?";
            params.add(planId);
        }
        // pageIndex is 1-based: pageIndex 2 with pageSize 20 skips 20 rows. The order by and
        // paging go only on the data query, after all filters.
        int start = (pageIndex - 1) * pageSize;
        sql += " order by task.f_createtime desc limit " + pageSize + " offset " + start;
        // Both queries bind the same params, in the order region, task name, plan id, matching the
        // order in which the filters were appended.
        List<Map> maps = new ArrayList<>(jdbcTemplate.queryForList(sql, params.toArray()));
        Integer count = jdbcTemplate.queryForObject(countSql, Integer.class, params.toArray());
        result.put("datas", maps);
        result.put("totalNum", count);
        return result;
    }

    /**
     * Pages the inspection records of userId, joined to their plan, their task and the user's
     * plan-area rows with role '3', newest task first. Each row carries the user name, the area
     * code and its region name; for six-character codes the name comes from the tb_region row with
     * the highest f_version. A user holding several role-3 areas in one plan yields one row per
     * area for each record.
     */
    @Override
    public Map<String, Object> findUserZeroReports(Long userId, String planId, String regionCode, String taskId, int pageIndex, int pageSize) throws Exception {
        Map<String, Object> result = new HashMap<>();
        String sql = "select record.f_id fid,record.f_userid userid,plan.f_name planname,\t(select f_username username  from tbsys_user tb where tb.f_userid = record.f_userid)," +
                "area.f_area regioncode,case \n" +
                "        when length(area.f_area)=6 then (select f_xzqmc from tb_region where f_xzqdm = area.f_area and f_version = (select max(f_version) from tb_region where f_xzqdm = area.f_area))\n" +
                "        when length(area.f_area)=9 then (select xzqmc from tb_region_town where xzqdm = area.f_area)\n" +
                "        when length(area.f_area)=12 then (select xzqmc from tb_region_village where xzqdm = area.f_area)\n" +
                "        end as regionName,\n" +
                "task.f_name taskname,plan.f_starttime starttime,plan.f_endtime endtime from tbsys_inspection_record record,tb_patrol_plan plan,tb_patrol_plan_area area,tb_patrol_plan_task task " +
                "where record.f_planid = plan.f_id and plan.f_id = area.f_planid and area.f_userid = record.f_userid and task.f_id = record.f_xsrwid and record.f_userid = '"+userId+"' and area.f_role ='3'";

        String countSql = "select count(1) from tbsys_inspection_record record,tb_patrol_plan plan,tb_patrol_plan_area area,tb_patrol_plan_task task " +
                "where record.f_planid = plan.f_id and plan.f_id = area.f_planid and area.f_userid = record.f_userid and task.f_id = record.f_xsrwid and record.f_userid = '"+userId+"' and area.f_role ='3'";
        List<Object> params = new ArrayList<>();
        if (StringUtils.isNotBlank(regionCode)) {
            // Codes of at most six characters ending in "00" lose every trailing "00" pair before
            // "%" is added: "330100" gives "3301%" and "330000" gives "33%". Other codes are only
            // suffixed, so "330102" gives "330102%", unlike findMyPlanTasks, where it stays an
            // exact match.
            if (regionCode.length() <=6 && regionCode.endsWith("00")) {
               // strip the trailing "00" pairs to get the region prefix
               regionCode =regionCode.replaceAll("(00)+$","");
            }
            sql += " and area.f_area like ?";
            countSql += " and area.f_area like ?";
            params.add(regionCode + "%");
        }
        if (StringUtils.isNotBlank(taskId)) {
            sql += " and record.f_xsrwid = ?";
            countSql += " and record.f_xsrwid = ?";
            params.add(taskId);
        }
        if (StringUtils.isNotBlank(planId)) {
            sql += " and plan.f_id = ?";
            countSql += " and plan.f_id = ?";
            params.add(planId);
        }
        int start = (pageIndex - 1) * pageSize;
        sql += " order by task.f_createtime desc limit " + pageSize + " offset " + start;
        List<Map> maps = new ArrayList<>(jdbcTemplate.queryForList(sql, params.toArray()));
        Integer count = jdbcTemplate.queryForObject(countSql, Integer.class, params.toArray());
        result.put("datas", maps);
        result.put("totalNum", count);
        return result;

    }

    /**
     * Pages work-situation records for plans whose patrol business equals classId, newest record
     * first. For each record it adds the count of business-table rows for its task and how many of
     * those have f_sfzdsx '1'. The table name is resolved from classId as in findMyPlanTasks.
     */
    @Override
    public Map<String, Object> findPatrolGzqks(String classId,Long userId, String regionCode, String taskId, String planId, String xcry, String taskName,String state, int pageIndex, int pageSize) throws Exception {
        List<TskTaskBiz> tskTaskBizs = tskTaskBizService.getTskTaskBizByClassId(Long.parseLong(classId));
        String tableName = "";
        if (!tskTaskBizs.isEmpty()) {
            TbtskObjectinfo tableInfo = tbtskObjectinfoRepository.findById(tskTaskBizs.get(0).getTableId()).orElse(null);
            tableName = tableInfo.getfTablename();
        } else {
            throw new RuntimeException("任务表不存在");
        }
        Map<String, Object> result = new HashMap<>();
        String sql = "select record.f_id fid,record.f_userid userid," +
                "record.f_xcgzsfwc xcgzsfwc," +
                "(select count(1) xscount  from "+tableName+" tb where tb.f_xsrwid = record.f_xsrwid)," +
                "(select count(1) zdsxcount  from "+tableName+" tb where tb.f_xsrwid = record.f_xsrwid and tb.f_sfzdsx='1')," +
                "record.f_xcsj xcsj,record.f_xcry xcry,record.f_xcqylx xcqylx" +
                ",record.f_qxywlx qxywlx,record.f_xclx xclx" +
                ",  plan.f_name planname,record.f_planid planid,task.f_name taskname,plan.f_starttime starttime,plan.f_endtime endtime,record.f_status state from tb_patrol_gzqk record,tb_patrol_plan plan,tb_patrol_plan_task task " +
                "where record.f_planid = plan.f_id" +
                "  and task.f_id = record.f_xsrwid " +
                " and plan.f_patrol_business ='"+classId+"'";

        String countSql = "select count(1) from tb_patrol_gzqk record,tb_patrol_plan plan,tb_patrol_plan_task task " +
                "where record.f_planid = plan.f_id and task.f_id = record.f_xsrwid " +
                " and plan.f_patrol_business ='"+classId+"'";
        List<Object> params = new ArrayList<>();
        // Same prefix rule as findUserZeroReports, but matched against the plan's region code
        // instead of the user's area.
        if (StringUtils.isNotBlank(regionCode)) {
            if (regionCode.length() <=6 && regionCode.endsWith("00")) {
                // strip the trailing "00" pairs to get the region prefix
                regionCode =regionCode.replaceAll("(00)+$","");
            }
            sql += " and plan.f_regioncode like ?";
            countSql += " and plan.f_regioncode like ?";
            params.add(regionCode + "%");
        }
        if (StringUtils.isNotBlank(taskId)) {
            sql += " and record.f_xsrwid = ?";
            countSql += " and record.f_xsrwid = ?";
            params.add(taskId);
        }
        if (StringUtils.isNotBlank(planId)) {
            sql += " and plan.f_id = ?";
            countSql += " and plan.f_id = ?";
            params.add(planId);
        }
        // xcry is a substring match on record.f_xcry, and taskName is a substring match on the
        // task name.
        if (StringUtils.isNotBlank(xcry)) {
            sql += " and record.f_xcry like ?";
            countSql += " and record.f_xcry like ? ";
            params.add("%" + xcry + "%");
        }
        if (StringUtils.isNotBlank(taskName)) {
            sql += " and task.f_name like ? ";
            countSql += " and task.f_name like ? ";
            params.add("%" + taskName + "%");
        }
        // state is trimmed and bound as an Integer, so " 1 " works; a non-numeric value throws
        // NumberFormatException before either query runs.
        if (StringUtils.isNotBlank(state)) {
            sql += " and record.f_status = ?";
            countSql += " and record.f_status = ?";
            params.add(Integer.valueOf(state.trim()));
        }
        int start = (pageIndex - 1) * pageSize;
        sql += " order by record.f_createtime desc limit " + pageSize + " offset " + start;
        List<Map> maps = new ArrayList<>(jdbcTemplate.queryForList(sql, params.toArray()));
        Integer count = jdbcTemplate.queryForObject(countSql, Integer.class, params.toArray());
        result.put("datas", maps);
        result.put("totalNum", count);
        return result;
    }

    /**
     * Loads one work-situation record by primary key. When found, it copies in the plan name and
     * the task's name and time window, then attaches as xsList every business-table row with the
     * same plan (f_jhid) and task (f_xsrwid). Returns null when fid matches no record;
     * handReportDatas relies on that null to fall back to a task-id lookup.
     */
    @Override
    public TbPatrolGzqk findPatrolGzqkInfo(Long userId, String fid,String classId)throws Exception {
        TbPatrolGzqk tbPatrolGzqk = tbPatrolGzqkMapper.selectByPrimaryKey(fid);
        if (tbPatrolGzqk != null) {
            PatrolPlan patrolPlan = patrolPlanDao.gwSearchByPK(tbPatrolGzqk.getfPlanid());
            PatrolPlanTask patrolPlanTask = patrolPlanTaskMapper.selectByPrimaryKey(tbPatrolGzqk.getfXsrwid());
            tbPatrolGzqk.setPlanName(patrolPlan.getfName());
            tbPatrolGzqk.setTaskName(patrolPlanTask.getfName());
            tbPatrolGzqk.setTaskStartTime(patrolPlanTask.getfStarttime());
            tbPatrolGzqk.setTaskEndTime(patrolPlanTask.getfEndtime());

            // A blank classId falls back to the plan's patrol business value. The class decides
            // which business table is read, and with no task-biz entry the method throws instead
            // of returning the record without rows.
            List<TskTaskBiz> tskTaskBizs = tskTaskBizService.getTskTaskBizByClassId(Long.parseLong(StringUtils.isNotBlank(classId) ? classId : patrolPlan.getfPatrolbusiness()));
            String tableName = "";
            if (tskTaskBizs.isEmpty()) {
                throw new RuntimeException("任务表不存在");
            } else {
                TbtskObjectinfo tableInfo = tbtskObjectinfoRepository.findById(tskTaskBizs.get(0).getTableId()).orElse(null);
                tableName = tableInfo.getfTablename();
                if (!tskTaskBizs.isEmpty()) {
                    TbtskObjectinfo tableInfo1 = tbtskObjectinfoRepository.findById(tskTaskBizs.get(0).getTableId()).orElse(null);
                    tableName = tableInfo1.getfTablename();
                    // The selected columns are the fields registered for sys code "web" and group
                    // "100" on that table, topped up by fillRequiredFieldNames. Two correlated
                    // subqueries are added on top, exposing the task name as xsrwName and the plan
                    // name as jhName.
                    List<String> fieldNameList = fieldsService.getTbtskFieldsNameListBySysCodeAndGroupCode("web", tableInfo1.getfId(), "100");
                    tskTaskBizService.fillRequiredFieldNames(fieldNameList, tableInfo1);
                    fieldNameList.add("(select record.f_name xsrwName from tb_patrol_plan_task record where f_xsrwID =record.f_id )");
                    fieldNameList.add("(select record.f_name jhName from tb_patrol_plan record where f_jhID = record.f_id)");
                    // queryAllData takes a ready-made condition string, so the plan and task ids
                    // are quoted inline here.
                    String whereStr = " f_jhid = '" + tbPatrolGzqk.getfPlanid() + "' and f_xsrwid ='" + tbPatrolGzqk.getfXsrwid() + "' ";
                    List<Map> list = dataBizService.queryAllData(tableName, fieldNameList, whereStr);
                    tbPatrolGzqk.setXsList(list);
                }
            }
        }

        return tbPatrolGzqk;

    }

    /**
     * Finds the record for a task and user pair and enriches it like findPatrolGzqkInfo. It
     * differs in two ways: it reads the plan through patrolPlanMapper instead of patrolPlanDao,
     * and when the class has no task-biz entry it returns the record without setting xsList
     * instead of throwing.
     */
    @Override
    public TbPatrolGzqk findPatrolGzqkInfoByTaskId(Long userId, String taskId,String classId) {
        TbPatrolGzqk tbPatrolGzqk = tbPatrolGzqkMapper.selectByTaksIdAndUserId(taskId, userId);
        if (tbPatrolGzqk != null) {
            PatrolPlan patrolPlan = patrolPlanMapper.selectByPrimaryKey(tbPatrolGzqk.getfPlanid());
            PatrolPlanTask patrolPlanTask = patrolPlanTaskMapper.selectByPrimaryKey(tbPatrolGzqk.getfXsrwid());
            tbPatrolGzqk.setPlanName(patrolPlan.getfName());
            tbPatrolGzqk.setTaskName(patrolPlanTask.getfName());
            tbPatrolGzqk.setTaskStartTime(patrolPlanTask.getfStarttime());
            tbPatrolGzqk.setTaskEndTime(patrolPlanTask.getfEndtime());
            List<TskTaskBiz> tskTaskBizs = tskTaskBizService.getTskTaskBizByClassId(Long.parseLong(StringUtils.isNotBlank(classId) ? classId : patrolPlan.getfPatrolbusiness()));
            String tableName = "";
            if (!tskTaskBizs.isEmpty()) {
                TbtskObjectinfo tableInfo = tbtskObjectinfoRepository.findById(tskTaskBizs.get(0).getTableId()).orElse(null);
                tableName = tableInfo.getfTablename();
                List<String> fieldNameList = fieldsService.getTbtskFieldsNameListBySysCodeAndGroupCode("web", tableInfo.getfId(), "100");
                tskTaskBizService.fillRequiredFieldNames(fieldNameList, tableInfo);
                fieldNameList.add("(select record.f_name xsrwName from tb_patrol_plan_task record where f_xsrwID =record.f_id )");
                fieldNameList.add("(select record.f_name jhName from tb_patrol_plan record where f_jhID = record.f_id)");
                String whereStr = " f_jhid = '" + tbPatrolGzqk.getfPlanid() + "' and f_xsrwid ='" + tbPatrolGzqk.getfXsrwid() + "' ";
                List<Map> list = dataBizService.queryAllData(tableName, fieldNameList, whereStr);
                tbPatrolGzqk.setXsList(list);
            }
        }

        return tbPatrolGzqk;
    }

    /**
     * Sets f_status to 1, stores xcgzsfwc parsed as a short and the remark shbz, then writes the
     * record back by primary key. xcgzsfwc must parse as a short, such as "1"; anything else
     * throws before the update.
     */
    @Override
    public void patrolGzqkApprove(Long userId, String fid, String xcgzsfwc, String shbz) {
        TbPatrolGzqk tbPatrolGzqk = tbPatrolGzqkMapper.selectByPrimaryKey(fid);
        tbPatrolGzqk.setfStatus((short) 1);
        tbPatrolGzqk.setfXcgzsfwc(Short.parseShort(xcgzsfwc));
        tbPatrolGzqk.setfShbz(shbz);
        tbPatrolGzqkMapper.updateByPrimaryKeySelective(tbPatrolGzqk);
    }

    /**
     * startTime and endTime must be in java.sql.Timestamp text form, "yyyy-mm-dd hh:mm:ss" with
     * optional fractions. Any other format makes Timestamp.valueOf throw IllegalArgumentException
     * before the repository is called.
     */
    @Override
    public List<TbsysUserTrackRecord> getUserTaskTracks(Long userId, String taskId, String startTime, String endTime) {
        return tbsysUserTrackRecordRepository.findAllByUserIdAndCreateTimAndXsrwId(userId, Timestamp.valueOf(startTime), Timestamp.valueOf(endTime), taskId);
    }

    /**
     * Lists the id and user name of each distinct user in tb_patrol_user_task for the given patrol
     * id; the grouped subquery keeps a user with several task rows from appearing twice. This
     * reads tb_patrol_user_task, not the plan-area table used by getUsersByPlanId.
     */
    @Override
    public List<Map> getPatorlUsers(String planId) {
        String sql = "select u.f_userid,u.f_username from tbsys_user u," +
                "(select f_userid from tb_patrol_user_task WHERE f_patrolid = ?   group by f_userid ) area WHERE area.f_userid = u.f_userid";
        return new ArrayList<>(jdbcTemplate.queryForList(sql, planId));
    }

    /**
     * Rewrites the area assignments of the listed users in one plan. Each array element carries
     * userId, role and a comma-separated regionCode. The plan must exist or a RuntimeException is
     * thrown, and a null or empty array changes nothing.
     */
    @Override
    public void changeUserRoleByPlanId(String planId, JSONArray array) {
        PatrolPlan patrolPlan = patrolPlanMapper.selectByPrimaryKey(planId);
        if (patrolPlan == null) {
            throw new RuntimeException("未找到计划");
        }
        // The first pass splits user ids by role, and the delete is called once per role with that
        // role's ids and the plan id. Roles other than "2" and "3" are collected for no delete,
        // but the second pass still inserts rows for them.
        if (array != null && array.size() > 0) {
            List<Long> role3 = new ArrayList<>();
            List<Long> role2 = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                Long userId = object.getLong("userId");
                String role = object.getString("role");
                if (role.equals("2")) {
                    role2.add(userId);
                } else if (role.equals("3")) {
                    role3.add(userId);
                }
            }
            if (!role2.isEmpty()) {
                patrolPlanAreaMapper.deleteByUserIdAndRoleAndPlanId(role2, "2", planId);
            }
            if (!role3.isEmpty()) {
                patrolPlanAreaMapper.deleteByUserIdAndRoleAndPlanId(role3, "3", planId);
            }
            // The second pass builds one new row per non-blank region code, each with a random
            // UUID id and the current time: regionCode "330102,,330103" for user 5 yields two
            // rows. All rows go in one insertByList call, made only after both deletes.
            List<PatrolPlanArea> patrolPlanAreas = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                Long uId = object.getLong("userId");
                String role = object.getString("role");
                String[] regionCodes = object.getString("regionCode").split(",");
                for (String regionCode : regionCodes) {
                    if (StringUtils.isNotBlank(regionCode)) {
                        PatrolPlanArea area = new PatrolPlanArea();
                        area.setfId(UUID.randomUUID().toString());
                        area.setfArea(regionCode);
                        area.setfRole(role);
                        area.setfCreatetime(new Date());
                        area.setfUserid(uId);
                        area.setfPlanid(planId);
                        patrolPlanAreas.add(area);
                    }

                }
            }
            if (!patrolPlanAreas.isEmpty()) {
                patrolPlanAreaMapper.insertByList(patrolPlanAreas);
            }

        }

    }

    /**
     * Renders one Word document per clue row of a work-situation record and returns them zipped.
     * It makes a working folder named by UuidUtil.get16UUID under uploadDir and builds the row
     * maps with handReportDatas. It renders each map with workReportTemple.ftl from the /static
     * classpath folder, zips the folder beside it, deletes the folder and returns the zip.
     */
    @Override
    public File exportWorkReport(Long userId, String fid) throws Exception {
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        List<Map<String, Object>> resultList = new ArrayList<>();
        String tempFolderPath = uploadDir + File.separator + UuidUtil.get16UUID();
        FileUtil.creatDirectoryIfNotExist(tempFolderPath);
        handReportDatas(userId, fid, resultList);
        // An empty list means fid matched neither a record id nor a task for this user, so no
        // template is loaded.
        if (resultList.isEmpty()) {
            throw new RuntimeException("工作情况不存在，请检查参数");
        }
        Configuration configuration = new Configuration();
        File tempFile = null;
        configuration.setDefaultEncoding("UTF-8");
        String tmpPath = "workReportTemple.ftl";
        try {
            configuration.setClassForTemplateLoading(this.getClass(), "/static");
            for (Map<String, Object> hashMap : resultList) {
                Template template = configuration.getTemplate(tmpPath, "UTF-8");
                // Each file is named after the row's XSBH value when it is non-blank, otherwise
                // after a random UUID. Two rows with the same XSBH produce one file, because the
                // existing file is deleted and rewritten by the later row.
                String fileName = UUID.randomUUID().toString() + ".doc";
                if (StringUtils.isNotBlank(hashMap.get("XSBH").toString())) {
                    fileName = hashMap.get("XSBH").toString() + ".doc";
                }
                String filePath = tempFolderPath + File.separator + fileName;
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                // try-with-resources closes the writer after each document, so every file is
                // complete before zipping starts.
                try (Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {
                    template.process(hashMap, out);
                }
            }
            // The archive name is the first row's WMC plus a yyyyMMddHHmmss stamp; every row
            // carries the same task name under WMC, so the first row is representative.
            String safeFileName = resultList.get(0).get("WMC").toString() + "-" + df.format(new Date());
            String fileNameNoSuffix = uploadDir + File.separator + safeFileName;
            afterExport(tempFolderPath, safeFileName, fileNameNoSuffix);
            // The working folder is removed only after zipping returns; FileUtils.deleteQuietly
            // swallows any failure to delete.
            FileUtils.deleteQuietly(new File(tempFolderPath));
            tempFile = new File(fileNameNoSuffix + ".zip");
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return tempFile;
    }
    /**
     * Renders a single Word document with workReportTemple1.ftl. The model has the record-level
     * fields at the top level and the clue rows under "list". The .doc file, named by WMC plus a
     * yyyyMMddHHmmss stamp when WMC is non-blank, is returned from inside the working folder; it
     * is neither zipped nor deleted here.
     */
    @Override
    public File exportWorkReportnew(Long userId, String fid,String classId) throws Exception {
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Map resultList = new HashMap();
        String tempFolderPath = uploadDir + File.separator + UuidUtil.get16UUID();
        FileUtil.creatDirectoryIfNotExist(tempFolderPath);
        // handReportDatasnew fills the map in place, and an empty map means no record matched fid.
        handReportDatasnew(userId, fid, classId,resultList);
        if (resultList.isEmpty()) {
            throw new RuntimeException("工作情况不存在，请检查参数");
        }
        Configuration configuration = new Configuration();
        File tempFile = null;
        configuration.setDefaultEncoding("UTF-8");
        String tmpPath = "workReportTemple1.ftl";
        try {
            configuration.setClassForTemplateLoading(this.getClass(), "/static");
            Template template = configuration.getTemplate(tmpPath, "UTF-8");
            String fileName = UUID.randomUUID().toString() + ".doc";
            if (StringUtils.isNotBlank(resultList.get("WMC").toString())) {
                fileName = resultList.get("WMC").toString() + "-" + df.format(new Date()) + ".doc";
            }
            String filePath = tempFolderPath + File.separator + fileName;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            try (Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {
                template.process(resultList, out);
            }
            tempFile = file;

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return tempFile;
    }


    /**
     * Resolves fid first as a work-situation id and, failing that, as a task id for this user. It
     * then flattens the record into template rows: one map per business-table row, each repeating
     * the record-level fields such as WMC, RWZQ and XCSJ. With no business rows, a single map with
     * blank row fields is still added, so a found record yields at least one document.
     */
    public void handReportDatas(Long userId, String fid, List<Map<String, Object>> resultList) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        TbPatrolGzqk patrolGzqkInfo = findPatrolGzqkInfo(userId, fid, "");
        if (patrolGzqkInfo == null) {
            patrolGzqkInfo = findPatrolGzqkInfoByTaskId(userId, fid, "");
        }
        if (patrolGzqkInfo != null) {
            // RWZQ is the task window as two yyyy-MM-dd dates joined by " - ".
            String rwzq = df.format(patrolGzqkInfo.getTaskStartTime()) + " - " + df.format(patrolGzqkInfo.getTaskEndTime());
            if (!patrolGzqkInfo.getXsList().isEmpty()) {
                for (Map map : patrolGzqkInfo.getXsList()) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("WMC", patrolGzqkInfo.getTaskName());
                    hashMap.put("RWZQ", rwzq);
                    hashMap.put("XCSJ", df.format(patrolGzqkInfo.getfXcsj()));
                    hashMap.put("XCRY", patrolGzqkInfo.getfXcry());
                    // Coded values are turned into display names by getDicName against a
                    // dictionary id; a code with no match shows as "" and not as the raw code.
                    hashMap.put("XCQYLX", getDicName(patrolGzqkInfo.getfXcqylx(), "10048"));
                    hashMap.put("XCYWLX", getDicName(patrolGzqkInfo.getfQxywlx(), "10049"));
                    hashMap.put("XCLX", patrolGzqkInfo.getfXclx());
                    hashMap.put("XCJBQK", patrolGzqkInfo.getfXcjbqk());
                    hashMap.put("XSBH", map.get("f_xsbh") != null ? map.get("f_xsbh").toString() : "");
                    hashMap.put("FCZWFXW", map.get("f_sfczyswf") != null ? getDicName(map.get("f_sfczyswf").toString(), "10012522") : "");
                    hashMap.put("JBRMC", map.get("f_bjbrxm") != null ? map.get("f_bjbrxm").toString() : "");
                    hashMap.put("LXDH", map.get("f_xcrdh") != null ? map.get("f_xcrdh").toString() : "");
                    // WFL goes through getTopName, so it shows the whole ancestor path of the
                    // code, root first, instead of only the entry's own name.
                    hashMap.put("WFL", map.get("f_yswflx") != null ? getTopName(map.get("f_yswflx").toString(), "10012508", "") : "");
                    hashMap.put("GBM", map.get("f_bgbm") != null ? getDicName(map.get("f_bgbm").toString(), "10012514") : "");
                    hashMap.put("WTMS", map.get("f_wtms") != null ? map.get("f_wtms").toString() : "");
                    hashMap.put("WFZZQKBZ", map.get("f_bz") != null ? map.get("f_bz").toString() : "");
                    hashMap.put("BGNR", map.get("f_bgnr") != null ? map.get("f_bgnr").toString() : "");
                    hashMap.put("CSBM", map.get("f_csbm") != null ? getDicName(map.get("f_csbm").toString(), "10012514") : "");
                    hashMap.put("CSNR", map.get("f_csnr") != null ? map.get("f_csnr").toString() : "");
                    // XSDJ is the same fixed text on every row, whatever the data.
                    hashMap.put("XSDJ", "建议转入线索登记");
                    resultList.add(hashMap);
                }
            } else {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("WMC", patrolGzqkInfo.getTaskName());
                hashMap.put("RWZQ", rwzq);
                hashMap.put("XCSJ", df.format(patrolGzqkInfo.getfXcsj()));
                hashMap.put("XCRY", patrolGzqkInfo.getfXcry());
                hashMap.put("XCQYLX", getDicName(patrolGzqkInfo.getfXcqylx(), "10048"));
                hashMap.put("XCYWLX", getDicName(patrolGzqkInfo.getfQxywlx(), "10049"));
                hashMap.put("XCLX", patrolGzqkInfo.getfXclx());
                hashMap.put("XCJBQK", patrolGzqkInfo.getfXcjbqk());
                hashMap.put("XSBH", "");
                hashMap.put("FCZWFXW", "");
                hashMap.put("JBRMC", "");
                hashMap.put("LXDH", "");
                hashMap.put("WFL", "");
                hashMap.put("GBM", "");
                hashMap.put("WTMS", "");
                hashMap.put("WFZZQKBZ", "");
                hashMap.put("BGNR", "");
                hashMap.put("CSBM", "");
                hashMap.put("CSNR", "");
                hashMap.put("XSDJ", "建议转入线索登记");
                resultList.add(hashMap);
            }

        }

    }

    /**
     * Same lookup and fallback as handReportDatas, but everything goes into one map. The
     * record-level fields sit directly in datamap, and the per-row fields go into a list under
     * "list", which holds a single blank entry when there are no business rows. classId is passed
     * through to pick the business table; when it is blank, the plan's patrol business is used.
     */
    public void handReportDatasnew(Long userId, String fid, String classId,Map datamap ) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        TbPatrolGzqk patrolGzqkInfo = findPatrolGzqkInfo(userId, fid, classId);
        if (patrolGzqkInfo == null) {
            patrolGzqkInfo = findPatrolGzqkInfoByTaskId(userId, fid, classId);
        }
        if (patrolGzqkInfo != null) {
            String rwzq = df.format(patrolGzqkInfo.getTaskStartTime()) + " - " + df.format(patrolGzqkInfo.getTaskEndTime());
            datamap.put("WMC", patrolGzqkInfo.getTaskName());
            datamap.put("RWZQ", rwzq);
            datamap.put("XCSJ", df.format(patrolGzqkInfo.getfXcsj()));
            datamap.put("XCRY", patrolGzqkInfo.getfXcry());
            datamap.put("XCQYLX", getDicName(patrolGzqkInfo.getfXcqylx(), "10048"));
            datamap.put("XCYWLX", getDicName(patrolGzqkInfo.getfQxywlx(), "10049"));
            datamap.put("XCLX", patrolGzqkInfo.getfXclx());
            datamap.put("XCJBQK", patrolGzqkInfo.getfXcjbqk());
            List<Map<String, Object>> mapList = new ArrayList<>();
            if (!patrolGzqkInfo.getXsList().isEmpty()) {
                for (Map map : patrolGzqkInfo.getXsList()) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("XSBH", map.get("f_xsbh") != null ? map.get("f_xsbh").toString() : "");
                    hashMap.put("FCZWFXW", map.get("f_sfczyswf") != null ? getDicName(map.get("f_sfczyswf").toString(), "10012522") : "");
                    hashMap.put("JBRMC", map.get("f_bjbrxm") != null ? map.get("f_bjbrxm").toString() : "");
                    hashMap.put("LXDH", map.get("f_xcrdh") != null ? map.get("f_xcrdh").toString() : "");
                    hashMap.put("WFL", map.get("f_yswflx") != null ? getTopName(map.get("f_yswflx").toString(), "10012508", "") : "");
                    hashMap.put("GBM", map.get("f_bgbm") != null ? getDicName(map.get("f_bgbm").toString(), "10012514") : "");
                    hashMap.put("WTMS", map.get("f_wtms") != null ? map.get("f_wtms").toString() : "");
                    hashMap.put("WFZZQKBZ", map.get("f_bz") != null ? map.get("f_bz").toString() : "");
                    hashMap.put("BGNR", map.get("f_bgnr") != null ? map.get("f_bgnr").toString() : "");
                    hashMap.put("CSBM", map.get("f_csbm") != null ? getDicName(map.get("f_csbm").toString(), "10012514") : "");
                    hashMap.put("CSNR", map.get("f_csnr") != null ? map.get("f_csnr").toString() : "");
                    hashMap.put("XSDJ", "建议转入线索登记");
                    mapList.add(hashMap);
                }
            } else {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("XSBH", "");
                hashMap.put("FCZWFXW", "");
                hashMap.put("JBRMC", "");
                hashMap.put("LXDH", "");
                hashMap.put("WFL", "");
                hashMap.put("GBM", "");
                hashMap.put("WTMS", "");
                hashMap.put("WFZZQKBZ", "");
                hashMap.put("BGNR", "");
                hashMap.put("CSBM", "");
                hashMap.put("CSNR", "");
                hashMap.put("XSDJ", "建议转入线索登记");
                mapList.add(hashMap);
            }
            datamap.put("list", mapList);

        }

    }

    /**
     * Loads the entries of dictionary dicno through queryTop and returns the name of the first
     * entry whose code equals code, or "" when none does. dicno must parse as a long, and each
     * call queries again, so a report row with several coded fields issues one query per field.
     */
    public String getDicName(String code, String dicno) {
        String name = "";
        List<DmDictValue> dictValues = dictValueDao.queryTop(Long.parseLong(dicno));
        if (!dictValues.isEmpty()) {
            for (DmDictValue bean : dictValues) {
                if (bean.getCode().equals(code)) {
                    name = bean.getName();
                    break;
                }
            }
        }
        return name;
    }

    // Builds the "name/parentName/..." path by walking up the dictionary parents.
    public String getTopName(String code, String dicno, String name) {
        // Worked example with child C under parent P, where P's pid is -1. The call for C sets
        // name to "Cn/" and recurses for P with it, which sets "Pn/Cn/", stops at pid -1 and
        // returns "Pn/Cn" after trimming the last slash. Back in C a slash is added and trimmed
        // again, giving "Pn/Cn", so the path reads root first. A code with no match returns the
        // incoming name minus its last character, so "" stays "".
        List<DmDictValue> dictValues = dictValueDao.queryByCodeAndDict(code, Long.parseLong(dicno));
        if (!dictValues.isEmpty()) {
            for (DmDictValue bean : dictValues) {
                if (bean.getCode().equals(code)) {
                    name = bean.getName() + "/" + name;
                    // pid -1 marks a top entry. Any other pid is loaded by primary key and its
                    // code is passed back in with the path built so far; the "/" appended
                    // afterwards is what the final substring removes.
                    if (bean.getPid() != -1) {
                        DmDictValue dmDictValue = dictValueDao.gwSearchByPK(bean.getPid());
                        name = getTopName(dmDictValue.getCode(), dicno, name) + "/";
                    }
                }

            }

        }
        return name.isEmpty() ? name : name.substring(0, name.length() - 1);
    }

    /**
     * Zips the whole working folder into fileNameNoSuffix plus ".zip" through Zip4jUtils. The
     * returned string is always empty, and exportWorkReport does not use it.
     */
    public String afterExport(String tempFolderPath, String safeFileName, String fileNameNoSuffix){
        String url = "";
        Zip4jUtils.zip(tempFolderPath, fileNameNoSuffix + ".zip", false, "");
        return url;
    }

    }
