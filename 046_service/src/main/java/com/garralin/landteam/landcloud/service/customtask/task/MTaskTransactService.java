/*
 * Drives the hand-off workflow for patches, which are rows keyed by f_id in a per-task data table.
 * It lists patches with computed status columns, picks who a patch may be handed to, records
 * hand-offs, tracks stage and overdue state, sends SMS notices and builds region statistics. Most
 * methods assemble PostgreSQL text for JdbcTemplate over shared tables: tbsys_user_biz2 holds each
 * user's roles per task, the manage, audit and right-area tables hold each role's region and
 * level, tbtsk_transact_user holds per-recipient rows (0 pending, 1 handled), and
 * tbtsk_transact_record logs each action. addTaskTBHandlyRecord is the main write path and calls
 * assign, handlyExpireData and handlyDataStage in a fixed order after the recipient rows are
 * written. The statistics methods add counts from every matching task table into zero-seeded
 * region maps, and the package methods turn those maps into chart series.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import com.garralin.landteam.customtask.servface.multitask.TbtskObjectinfoService;
import com.garralin.landteam.customtask.servface.multitask.TbtskFieldsService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.repository.task.TbtskTbBackRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskTransactDataStageRepository;
import com.garralin.landteam.customtask.repository.task.TbtskTransactExpireRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskTransactMessageRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskTransactRecordRepository;
import com.garralin.landteam.customtask.repository.task.TbtskTransactUserRepository;
import com.garralin.landteam.customtask.repository.task.TskRightAreaRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskTaskClass;
import com.garralin.landteam.customtask.task.entity.TbtskTbBackRecord;
import com.garralin.landteam.customtask.task.entity.TbtskTransactDataStage;
import com.garralin.landteam.customtask.task.entity.TbtskTransactExpireRecord;
import com.garralin.landteam.customtask.task.entity.TbtskTransactMessageRecord;
import com.garralin.landteam.customtask.task.entity.TbtskTransactRecord;
import com.garralin.landteam.customtask.task.entity.TbtskTransactUser;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.garralin.landteam.customtask.task.entity.TbtskUserManageArea;
import com.garralin.landteam.customtask.task.entity.TskRightArea;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.garralin.landteam.hb.sms4j.sdk.Hbsms4jService;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.model.oauth.AuthUserInfo;
import com.garralin.landteam.landcloud.model.pub.entity.TbsysUserSubjectRel;
import com.garralin.landteam.landcloud.repository.pub.TbsysUserSubjectRelRepository;
import com.garralin.landteam.landcloud.servface.customtask.task.MITaskAssignService;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskTaskClassService;
import com.garralin.landteam.customtask.servface.task.TbtskUserAuditAreaService;
import com.garralin.landteam.customtask.servface.task.TbtskUserManageAreaService;
import com.garralin.landteam.landcloud.servface.oauth.OauthUserService;
import com.garralin.landteam.landcloud.servface.patrolclue.cluelibrary.MJcClueSourceService;
import com.garralin.landteam.landcloud.service.dto.ChartDataDTO;
import com.garralin.landteam.landcloud.service.dto.ChartTabDataDTO;
import com.garralin.landteam.landcloud.service.dto.SeriesData;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.BusUserInfoReso;
import com.garralin.landteam.platform.organization.res3.api.OrganizationSelectRes3Service;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationPager;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationSearchReso;
import com.gw.base.data.GwValidateException;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilStr;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.javatuples.Triplet;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Apart from the logger, every field is an injected collaborator, so the service keeps no
 * per-request state between calls.
 */
@Service
public class MTaskTransactService {
    private final GiLoger logger = GwLoger.getLoger(MTaskTransactService.class);

    @Autowired
    TskTaskBizService tskTaskBizService;

    @Autowired
    MITaskAssignService taskAssignService;

    @Autowired
    TskTaskBizRepository tskTaskBizRepository;

    @Autowired
    TbtskObjectinfoService mTbtskObjectinfoService;

    @Autowired
    TbtskFieldsService fieldsService;

    @Autowired
    DataBizService mDataBizService;

    /**
     * Runs the hand-built SQL in this class; data table names are looked up per task through
     * TbtskObjectinfo and placed straight into the statements.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    OauthUserService oauthUserService;


    /**
     * Stores one row per SMS attempted by sendHandlySms and sendOverdueSms, with status 0 before
     * sending, 1 after a successful send and 2 after a failed one.
     */
    @Autowired
    TbtskTransactMessageRecordRepository tbtskTransactMessageRecordRepository;

    /**
     * Action log: addTaskTBHandlyRecord and rejectTaskTBHandlyRecord each save one row per call,
     * and handlyMineOverdue counts these rows per patch.
     */
    @Autowired
    TbtskTransactRecordRepository tbtskTransactRecordRepository;

    /**
     * Recipient rows per patch. addTaskTBHandlyRecord creates them as pending (0), marks the
     * caller's rows handled (1), and deletes all of a patch's rows when the hand-off ends.
     */
    @Autowired
    TbtskTransactUserRepository tbtskTransactUserRepository;

    /**
     * Overdue timers per patch. In the SQL here type 1 is read as county level and type 2 as city
     * level. Status 0 is open, 2 is overdue and notified, 3 is set by handlyMineOverdue, and 1
     * closes a timer.
     */
    @Autowired
    TbtskTransactExpireRecordRepository tbtskTransactExpireRecordRepository;

    @Autowired
    UserBiz2Repository userBiz2Repository;

    @Autowired
    TbtskUserManageAreaService mTbtskUserManageAreaService;

    @Autowired
    TbtskUserAuditAreaService tbtskUserAuditAreaService;

    @Autowired
    TskRightAreaRepository tskRightAreaRepository;


    /**
     * Holds one stage row per patch. handlyDataStage writes a stage from 1 to 5, and the list and
     * statistics queries read it.
     */
    @Autowired
    TbtskTransactDataStageRepository tbtskTransactDataStageRepository;


    /**
     * SMS sender; the two notice methods catch its exceptions per recipient so that one failure
     * does not stop the rest.
     */
    @Autowired
    Hbsms4jService hbsms4jService;

    @Autowired
    MTbtskTaskClassService tbtskTaskClassService;

    @Autowired
    MJcClueSourceService jcClueSourceService;

    @Autowired
    OrganizationSelectRes3Service organizationSelectRes3Service;

    @Autowired
    TbsysUserSubjectRelRepository tbsysUserSubjectRelRepository;

    /**
     * Back-records with a null finish flag block addTaskTBHandlyRecord for that patch.
     */
    @Autowired
    TbtskTbBackRecordRepository tbtskTbBackRecordRepository;

    /**
     * Returns the total match count, one page of rows and an extras map holding sumMj and
     * finishCount. A null parameter returns null before any query runs. The method extends the
     * parsed condition with an optional parent-patch filter and adds the status subqueries and the
     * ordering.
     */
    public Triplet<Long, List<Map>, Map<String, Object>> queryWebDisplayListData(TaskQueryParameter param)
            throws Exception {
        if (param == null) {
            return null;
        }

        // Left is the table expression and right a complete condition. The SQL below refers to the
        // alias tb, so the table expression must define it.
        Pair<String, String> queryParamPair = tskTaskBizService.parseQueryParameter(param);
        String tableName = queryParamPair.getLeft();
        String where = queryParamPair.getRight();

        // 排序：先按县级、市级超期状态，再按发现时间排序（默认倒序）
        String order = " order by f_xjoverdue desc,f_sjoverdue desc, ";
        // Only the discovery-time key follows the caller's direction. Any sortParam that contains
        // "asc" in any case, such as "f_fxsj ASC", switches it to ascending; blank or other values
        // keep descending.
        String fxsjOrderSet = "desc";
        if (StringUtils.isNotBlank(param.getSortParam()) && param.getSortParam().toLowerCase().indexOf("asc") != -1) {
            fxsjOrderSet = "asc";
        }
        // f_fxsj is free text. Values that start with a Y年M月D日 date sort first and are parsed. An
        // H点N分 or H时N分 part gives H:N, an hour alone gives H:00, and anything else gives 00:00, so
        // "Y年M月D日H点N分" becomes "Y-M-D H:N". Values that don't match get NULL, sort last, and fall
        // back to f_committime descending.
        String fxsjOrder = "CASE \n" +
                "    \tWHEN f_fxsj ~ '^\\d{4}年\\d{1,2}月\\d{1,2}日' THEN 0\n" +
                "    \tELSE 1\n" +
                "    END,\n" +
                "    CASE \n" +
                "        WHEN f_fxsj ~ '^\\d{4}年\\d{1,2}月\\d{1,2}日' THEN \n" +
                "            TO_TIMESTAMP(\n" +
                "                REGEXP_REPLACE(f_fxsj, \n" +
                "                    '^(\\d{4})年(\\d{1,2})月(\\d{1,2})日.*$', \n" +
                "                    '\\1-\\2-\\3'\n" +
                "                ) || \n" +
                "                CASE \n" +
                "                    WHEN f_fxsj ~ '\\d{1,2}[点时]\\d{1,2}分' THEN \n" +
                "                        REGEXP_REPLACE(f_fxsj, \n" +
                "                            '.*?(\\d{1,2})[点时](\\d{1,2})分.*', \n" +
                "                            ' \\1:\\2'\n" +
                "                        )\n" +
                "                    WHEN f_fxsj ~ '\\d{1,2}[点时]' THEN \n" +
                "                        REGEXP_REPLACE(f_fxsj, \n" +
                "                            '.*?(\\d{1,2})[点时].*', \n" +
                "                            ' \\1:00'\n" +
                "                        )\n" +
                "                    ELSE ' 00:00'\n" +
                "                END,\n" +
                "                'YYYY-MM-DD HH24:MI'\n" +
                "            )\n" +
                "        ELSE NULL\n" +
                "    END " + fxsjOrderSet + " NULLS LAST,\n" +
                "\tf_committime desc ";
        // The order starts with the f_xjoverdue and f_sjoverdue aliases, which exist only because
        // matching subqueries are added to fieldNameList below; removing either subquery breaks
        // the ORDER BY.
        order = order + fxsjOrder;
        // Loaded once; the code below reads its table id for the default table and for the parent
        // table when filtering a child table, so the task is expected to exist.
        TskTaskBiz taskBiz = tskTaskBizRepository.findById(param.getTaskId()).orElse(null);

        TbtskObjectinfo tableInfo = null;
        // A tableId selects a child table of the task. Without it, the task's own table is listed.
        if (StringUtils.isNotBlank(param.getTableId())) {
            tableInfo = mTbtskObjectinfoService.getObjectbyID(param.getTableId());
            // tbIds is used as a single parent patch id. Its value in parentFieldName is read, and
            // child rows are limited to those whose relfield "fieldName" column holds that value.
            // queryForObject throws unless exactly one parent row matches.
            if (StringUtils.isNotBlank(param.getTbIds())) {// 按父表图斑的关联字段过滤
                TbtskObjectinfo parentTableInfo = mTbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());//父表
                // relfield is a JSON object on the child table's metadata that carries the keys
                // parentFieldName and fieldName.
                JSONObject jsonObject = JSONObject.parseObject(tableInfo.getRelfield());
                String parentFieldName = jsonObject.getString("parentFieldName");
                String childFieldName = jsonObject.getString("fieldName");
                String sql = "select " + parentFieldName + " from " + parentTableInfo.getfTablename()
                        + " where f_id ='" + escapeSql(param.getTbIds()) + "'";
                String data = jdbcTemplate.queryForObject(sql, String.class);
                where = where + " and tb." + childFieldName + " = '" + data + "'";
            }
        } else {
            tableInfo = mTbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());
        }

        // The field list comes from the configuration for system "web" and group "100" on this
        // table, topped up below with the fields the service treats as required.
        List<String> fieldNameList = fieldsService.getTbtskFieldsNameListBySysCodeAndGroupCode("web",
                tableInfo.getfId(), "100");
        // 补充必需字段
        tskTaskBizService.fillRequiredFieldNames(fieldNameList, tableInfo);
        // The "tb." prefix must stay, because the contains("tb.f_splitedid") check near the end
        // looks for the prefixed name.
        fieldNameList = fieldNameList.stream().map(fieldName -> "tb.".concat(fieldName)).collect(Collectors.toList());
        // f_sfgz is always selected, even when the configuration leaves it out; the computed
        // status columns below are appended after it.
        fieldNameList.add(" tb.f_sfgz ");
        // 办结状态：有当前用户的流转记录时取最新状态，无流转记录为0，否则为1
        fieldNameList.add(" case when  (select count(1) from tbtsk_transact_user record where tb.f_id = record.f_tbid and record.f_workid =" + "'" + param.getUserId() + "'" + ") > 0 then (select record.f_status  from tbtsk_transact_user record where tb.f_id = record.f_tbid and record.f_workid =" + "'" + param.getUserId() + "'" + " order by f_createtime  desc limit 1) " +
                "when (select count(1) from tbtsk_transact_record ttr   where tb.f_id = ttr.f_tbid ) <= 0 then 0 else 1 end as f_transactstatus");
        // 核查阶段：无流转记录为4，否则取阶段表中的阶段
        fieldNameList.add(" case when  (select count(1) from tbtsk_transact_user record where tb.f_id = record.f_tbid ) > 0 then (select COALESCE(record.f_stage, 0)  from tbtsk_transact_data_stage record where tb.f_id = record.f_tbid ) " +
        		"when (select count(1) from tbtsk_transact_record ttr   where tb.f_id = ttr.f_tbid ) <= 0 then 4 else (select coalesce(record.f_stage,0) from tbtsk_transact_data_stage record where tb.f_id = record.f_tbid ) end as f_stagestatus");
        // 县级超期状态：最新记录状态为2时为1，状态为3时为2，否则为0
        fieldNameList.add(" COALESCE(( SELECT DISTINCT ON (tter.f_tbid) " +
        		" CASE WHEN tter.f_status = 2 THEN 1 WHEN tter.f_status = 3 THEN 2 ELSE 0 END " +
        		" FROM tbtsk_transact_expire_record  tter WHERE tter.f_type = '1' AND tter.f_tbid = tb.f_id ORDER BY tter.f_tbid, tter.f_updatetime desc ) ,0) as f_xjoverdue");
        // 市级超期状态（0：未超期，1：超期）
        fieldNameList.add(" COALESCE((select case when count(tter.f_type)>0 then 1 else 0 end  from tbtsk_transact_expire_record tter  where tb.f_id = tter.f_tbid and tter.f_taskid = '"
                + param.getTaskId() + "' and tter.f_status ='2' and tter.f_type='2' ), 0) as f_sjoverdue");


        // The total counts every row that matches the condition, regardless of page, and is also
        // the base for finishCount below.
        Integer count = mDataBizService.getCount(tableName, where);
        // The ORDER BY is appended to the condition text, so queryPageData receives the condition
        // and the ordering as one string.
        List<Map> list = mDataBizService.queryPageData(tableName, fieldNameList,param.getRows(), param.getPage(),
                where + order);
        Map<String, Object> map = new HashMap<>();
        // The sum covers every matching row, not only this page. SQL SUM gives NULL when nothing
        // matches, so sumMj can be null.
        String sumSql = "  select sum(f_tbmj) from " + tableName + " where " + where;
        Double sumMj = jdbcTemplate.queryForObject(sumSql, Double.class);
        map.put("sumMj", sumMj);
        Integer finishCount = 0;
        // City managers count rows that are pending for one fixed worker id or that have no
        // recipient rows yet. Every other user counts only rows pending for themselves.
        if (checkSJManager(param.getTaskId(),param.getUserId())) {
        	// 指定人员待办或尚无流转人员的数据
        	String finishSql = "  select count(1) from " + tableName + " where " + where + " and (" +
        			"exists (select * from tbtsk_transact_user record where tb.f_id = record.f_tbid and record.f_status ='0' and record.f_workid ='520031470' ) " +
        			"or not exists (select * from tbtsk_transact_user record where tb.f_id = record.f_tbid   )) ";
            finishCount = jdbcTemplate.queryForObject(finishSql, Integer.class);
        } else {
        	// 当前用户待办的数据
        	String finishSql = "  select count(1) from " + tableName + " where " + where + " and exists (select * from tbtsk_transact_user record where tb.f_id = record.f_tbid and record.f_status ='0' and record.f_workid =" + "'" + param.getUserId() + "'" + " ) ";
        	finishCount = jdbcTemplate.queryForObject(finishSql, Integer.class);
        }
        // Stores the total minus the pending rows: 40 matches with 15 pending gives finishCount
        // 25.
        map.put("finishCount", count - finishCount);

        // Only tables that expose f_splitedid get their rows passed through updateChildren, which
        // can reshape the page list.
        if (fieldNameList.contains("tb.f_splitedid")) {
            list = tskTaskBizService.updateChildren(list, param.getTaskId(), tableInfo,fieldNameList);
        }
        // The Integer count is widened to Long for the first slot of the Triplet.
        return Triplet.with(Long.valueOf(count), list, map);
    }

    /**
     * Lists the users the caller may hand this patch to, based on the caller's roles in this task
     * and the patch's regionCode. Every branch adds candidates to one list, which is de-duplicated
     * by f_userid and then given name, org and a role label. regionCode needs at least 6
     * characters: "123456789" gives city code "123400" and county code "123456".
     */
    public List<Map<String, Object>> findTaskUsers1(AuthUserInfo authUserInfo, String taskId, String tbId,String regionCode) {
        Long userId = authUserInfo.getUserId();
        String orgId = authUserInfo.getOrgId();
        List<Map<String, Object>> maps = new ArrayList<>();
        // A user can hold several role rows for one task, and each role adds its own candidates.
        List<UserBiz2> userBiz2s = userBiz2Repository.queryTaskByUserIdAndBizId(userId, taskId);
        for (UserBiz2 userBiz2 : userBiz2s) {
            // Role 1 branches on the level of each manage area: level 2 is the city case and level
            // 3 the county case; other levels add nothing.
            if (userBiz2.getRole() == 1) {
                //管理员
                List<TbtskUserManageArea> tbtskUserManageAreas = mTbtskUserManageAreaService.listManageAreas(taskId, userId.toString());
                for (TbtskUserManageArea tbtskUserManageArea : tbtskUserManageAreas) {

                    if (tbtskUserManageArea.getLevel() == 2) {
                        // The city code keeps the first 4 characters and appends "00", so
                        // "123456789" becomes "123400".
                        String sjCode = regionCode.substring(0,4) + "00";
                        // The CTE joins the manage, right and audit areas into (task, user,
                        // region) rows. Grouping by user turns all of a user's role numbers and
                        // regions into comma lists, for example roles "1,2". The caller is
                        // excluded by id.
                        String sjsql = " with tem as(\n" +
                                "select tuma.f_taskid ,tuma.f_userid ,tuma.f_regioncode  from tbtsk_user_manage_area tuma\n" +
                                "union all\n" +
                                "select tra.f_taskid ,tra.f_userid ,tra.f_xzqdm  from tbtsk_right_area tra  \n" +
                                "union all\n" +
                                "select tuaa.f_taskid ,tuaa.f_userid ,tuaa.f_regioncode from tbtsk_user_audit_area tuaa )\n" +
                                "select tub.f_userid ,array_to_string(array (select unnest(array_agg(tub.f_role))), ',') as roles,array_to_string(array (select unnest(array_agg(tem.f_regioncode))), ',') as regions  from tbsys_user_biz2 tub , tem where tub.f_userid  = cast(tem.f_userid as  INTEGER) and tub.f_role in(1,2,3) and  tub.f_bizid = tem.f_taskid\n" +
                                "and tub.f_bizid ='"+escapeSql(taskId)+"' and tub.f_userid not in('"+userId+"') and (tem.f_regioncode = '"+sjCode+"' ) group by tub.f_userid ;";
                        List<Map<String, Object>> map1 = jdbcTemplate.queryForList(sjsql);
                        maps.addAll(map1);
                        // Adds the county managers whose level-3 manage area is exactly the
                        // patch's 6-character county code, again without the caller.
                        String xjsql = "select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and " +
                                "tub.f_bizid  = tuma.f_taskid  and tub.f_role ='1' and tuma.f_level ='3' and tub.f_bizid='" + escapeSql(taskId) + "'  and tuma.f_regioncode ='" + regionCode.substring(0, 6) + "' and tub.f_userid not in('" + userId + "');";
                        List<Map<String, Object>> map2 = jdbcTemplate.queryForList(xjsql);
                        maps.addAll(map2);
                    } else if (tbtskUserManageArea.getLevel() == 3) {
                        // In the county-manager case the caller may pass up to city managers,
                        // across to other county managers, and down to operators in the county.
                        // Each query returns one row per matching area, so duplicates are removed
                        // at the end.
                        String sjsql = "select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n" +
                                "tub.f_bizid  = tuma.f_taskid  and tub.f_role ='1' and tuma.f_level ='2' and tub.f_bizid='" + escapeSql(taskId) + "'  and tuma.f_regioncode ='" + regionCode.substring(0, 4) + "00' and tub.f_userid not in('" + userId + "');";
                        List<Map<String, Object>> map2 = jdbcTemplate.queryForList(sjsql);
                        maps.addAll(map2);
                        // This query has no level filter, so it returns every role-1 user whose
                        // manage area equals the county code, at any level.
                        String xjsql = "select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n" +
                                "tub.f_bizid  = tuma.f_taskid  and tub.f_role ='1' and tub.f_bizid='" + escapeSql(taskId) + "'  and tuma.f_regioncode ='" + regionCode.substring(0, 6) + "' and tub.f_userid not in('" + userId + "');";
                        List<Map<String, Object>> map1 = jdbcTemplate.queryForList(xjsql);
                        // Keeps only the peers whose org id equals the caller's orgId, so county
                        // managers of other units drop out.
                        map1 = checkSameUnit(orgId, map1);
                        maps.addAll(map1);
                        // Operators, role 3, are matched by right-area code (f_xzqdm), not by
                        // manage area.
                        String zysql = "select tub.f_userid ,tub.f_role as roles,tuma.f_xzqdm  as regions from tbsys_user_biz2 tub ,tbtsk_right_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n" +
                                "tub.f_bizid  = tuma.f_taskid  and tub.f_role ='3' and tub.f_bizid='" + escapeSql(taskId) + "'  and tuma.f_xzqdm ='" + regionCode.substring(0, 6) + "' and tub.f_userid not in('" + userId + "');";
                        List<Map<String, Object>> map3 = jdbcTemplate.queryForList(zysql);
                        maps.addAll(map3);
                    }
                }

            } else if (userBiz2.getRole() == 2) {
                //审核
                List<TbtskUserAuditArea> tbtskUserAuditAreas = tbtskUserAuditAreaService.listAuditAreas(taskId, userId.toString());
                for (TbtskUserAuditArea auditArea : tbtskUserAuditAreas) {
                    // Only level-2 audit areas add candidates; an auditor with only other levels
                    // gets none.
                    if (auditArea.getLevel() == 2) {
                        // City managers at the same level 2, matched on the city code built from
                        // regionCode.
                        String sql = "select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n" +
                                "tub.f_bizid  = tuma.f_taskid  and tub.f_role ='1' and tuma.f_level ='" + auditArea.getLevel() + "' and tub.f_bizid='" + escapeSql(taskId) + "'  and tuma.f_regioncode ='" + regionCode.substring(0, 4) + "00" + "' and tub.f_userid not in('" + userId + "');";
                        List<Map<String, Object>> map1 = jdbcTemplate.queryForList(sql);
                        maps.addAll(map1);
                        // Other city auditors of this task, limited to the caller's org by
                        // checkSameUnit on the next lines.
                        String sql1 = "select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,tbtsk_user_audit_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n" +
                                "tub.f_bizid  = tuma.f_taskid  and tub.f_role ='2' and tuma.f_level ='" + auditArea.getLevel() + "' and tub.f_bizid='" + escapeSql(taskId) + "'  and tuma.f_regioncode ='" + regionCode.substring(0, 4) + "00' and tub.f_userid not in('" + userId + "');";
                        List<Map<String, Object>> map2 = jdbcTemplate.queryForList(sql1);
                        map2 = checkSameUnit(orgId, map2);
                        maps.addAll(map2);
                    }

                }
            } else if (userBiz2.getRole() == 3) {// 作业员
                // Operators whose org name contains "乡镇执法队" can only return the patch to the user
                // who most recently handed it to them. Other operators pick from their county.
                BusUserInfoReso busUser = oauthUserService.getBusUser(userId);
                if (busUser.getOrgName().contains("乡镇执法队")) {//乡镇执法队用户
                    // 获取最近一次转办给当前用户的操作人id
                    String sql = "SELECT x.f_optuserid FROM public.tbtsk_transact_user x WHERE f_taskid = '" + escapeSql(taskId) + "' and f_tbid = '" + escapeSql(tbId) + "'  and f_workid = '" + userId + "'" + "ORDER BY x.f_createtime DESC limit 1";
                    // queryForObject throws unless at least one row exists, so this branch expects
                    // the patch to have been handed to the caller before; only the newest row is
                    // read.
                    String assignUserId = jdbcTemplate.queryForObject(sql, String.class);
                    // There is no role filter here, so every right-area row of that one assigner
                    // in the task is returned.
                    String sql1 = "select tub.f_userid ,tub.f_role as roles,tuma.f_xzqdm  as regions from tbsys_user_biz2 tub ,tbtsk_right_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n" +
                            "tub.f_bizid  = tuma.f_taskid  and tub.f_bizid='" + escapeSql(taskId) + "'  and tub.f_userid  in('" + assignUserId + "');";
                    List<Map<String, Object>> maps1 = jdbcTemplate.queryForList(sql1);
                    maps.addAll(maps1);
                } else {
                    List<TskRightArea> tskRightAreas = tskRightAreaRepository.findByTaskIdAndUserId(taskId, userId.toString());
                    for (TskRightArea rightArea : tskRightAreas) {
                        // Only a 6-character right area that does not end in "00" counts as a
                        // county: "123456" passes, but "123400" and "1234567" add nothing.
                        if (rightArea.getXzqdm().length() == 6 && !rightArea.getXzqdm().endsWith("00")) {
                            String sql = "select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n" +
                                    "tub.f_bizid  = tuma.f_taskid  and tub.f_role ='1' and tub.f_bizid='" + escapeSql(taskId) + "'  and tuma.f_regioncode ='" + regionCode.substring(0, 6) + "' and tub.f_userid not in('" + userId + "');";
                            List<Map<String, Object>> map1 = jdbcTemplate.queryForList(sql);
                            maps.addAll(map1);
                            // The operator peers collected here are not added directly; they go
                            // through the org filter below.
                            String sql1 = "select tub.f_userid ,tub.f_role as roles,tuma.f_xzqdm  as regions from tbsys_user_biz2 tub ,tbtsk_right_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n" +
                                    "tub.f_bizid  = tuma.f_taskid  and tub.f_role ='3' and tub.f_bizid='" + escapeSql(taskId) + "'  and tuma.f_xzqdm ='" + regionCode.substring(0, 6) + "' and tub.f_userid not in('" + userId + "');";
                            List<Map<String, Object>> maps1 = jdbcTemplate.queryForList(sql1);

                            OrganizationSearchReso organizationSearchReso = new OrganizationSearchReso();
                            organizationSearchReso.setOrgName("乡镇执法队");
                            // Reads the first page of up to 500 organisations from a search by the
                            // "乡镇执法队" name.
                            OrganizationPager organizationPager = organizationSelectRes3Service.searchOrganizationPage(organizationSearchReso, 1, 500);
                            List<OrganizationReso> list = organizationPager.getList();
                            // If the search finds nothing, the peer operators are dropped
                            // altogether rather than left unfiltered.
                            if (!list.isEmpty()) {
                                // orgId is reassigned, so with several qualifying right areas the
                                // id list grows again on each pass; repeated ids don't change the
                                // contains check.
                                orgId = orgId + "," + list.stream().map(r -> r.getOrgId()).collect(Collectors.joining(","));
                                List<Map<String, Object>> map2 = checkSameUnit(orgId, maps1);
                                maps.addAll(map2);
                            }
                        }
                    }
                }
            }
        }
        // Removes duplicates from all branches by user id and keeps the first row seen, so its
        // roles and regions are the ones kept.
        List<Map<String, Object>> resultMap = deduplicateListOfMaps(maps, "f_userid");
        if (resultMap.size() > 0) {
            for (Map<String, Object> map : resultMap) {
                // Each f_userid is trimmed and parsed, so a non-numeric id throws. Users the org
                // service returns as null stay in the list without name, org or role label.
                BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(Long.parseLong(map.get("f_userid").toString().trim()));
                if (busUserInfoReso != null) {
                    map.put("userName", busUserInfoReso.getUserName());
                    map.put("orgId", busUserInfoReso.getOrgId());
                    map.put("orgName", busUserInfoReso.getOrgName());
                    // roles is either one role value or a comma list such as "1,3". Substring
                    // checks map it to a label, so "1,3" gives 管理员、作业员 and "2" gives 审核员.
                    String roles = map.get("roles").toString();
                    //1管理员2审核3作业员
                    String roleName = "";
                    if (roles.contains("1") && roles.contains("2") && roles.contains("3")) {
                        roleName = "管理员、审核员、作业员";
                    } else if (roles.contains("1") && roles.contains("2")) {
                        roleName = "管理员、审核员";
                    } else if (roles.contains("1") && roles.contains("3")) {
                        roleName = "管理员、作业员";
                    } else if (roles.contains("2") && roles.contains("3")) {
                        roleName = "审核员、作业员";
                    } else if (roles.contains("1")) {
                        roleName = "管理员";
                    } else if (roles.contains("2")) {
                        roleName = "审核员";
                    } else if (roles.contains("3")) {
                        roleName = "作业员";
                    }
                    map.put("roleName", roleName);
                }
            }
        }
        return resultMap;
    }

    /**
     * Collectors.toMap builds a HashMap keyed by each map's uniqueKey value as text, and the merge
     * function keeps the earlier entry. The result follows HashMap order, not input order. A map
     * with no value for the key throws NullPointerException.
     */
    public static List<Map<String, Object>> deduplicateListOfMaps(List<Map<String, Object>> list, String uniqueKey) {
        return list.stream()
                .collect(Collectors.collectingAndThen(
                        Collectors.toMap(
                                map -> map.get(uniqueKey).toString(),
                                Function.identity(),
                                (existing, replacement) -> existing
                        ),
                        map -> new ArrayList<>(map.values())
                ));
    }

    /**
     * orgId is a comma-separated list. A candidate passes when the org service knows the user and
     * the user's org id equals one entry exactly. The input order is kept, and each candidate
     * costs one getBusUser call.
     */
    public List<Map<String, Object>> checkSameUnit(String orgId, List<Map<String, Object>> maps) {
        List<String> orgIds = Arrays.asList(orgId.split(","));
        List<Map<String, Object>> resultMap = new ArrayList<>();
        for (Map<String, Object> map : maps) {
            BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(Long.parseLong(map.get("f_userid").toString().trim()));
            if (busUserInfoReso != null && orgIds.contains(busUserInfoReso.getOrgId())) {
                resultMap.add(map);
            }
        }
        return resultMap;
    }

    /**
     * Simpler candidate lookup. It excludes neither the caller nor other orgs, and it does not
     * de-duplicate, so a user matched by two queries appears twice unless the wide level-2 query
     * replaces the list.
     */
    public List<Map<String, Object>> findTaskUsers(Long userId, String taskId, String regionCode) {
        List<Map<String, Object>> maps = new ArrayList<>();
        Boolean isAll = false;
        List<UserBiz2> userBiz2s = userBiz2Repository.queryTaskByUserIdAndBizId(userId, taskId);
        for (UserBiz2 userBiz2 : userBiz2s) {
            if (userBiz2.getRole() == 1) {
                //管理员
                List<TbtskUserManageArea> tbtskUserManageAreas = mTbtskUserManageAreaService.listManageAreas(taskId, userId.toString());
                for (TbtskUserManageArea tbtskUserManageArea : tbtskUserManageAreas) {
                    // A level-2 manage area sets isAll and stops scanning this role's areas. The
                    // outer loop goes on, but its results are discarded when isAll replaces the
                    // list.
                    if (tbtskUserManageArea.getLevel() == 2) {
                        isAll = true;
                        break;
                    } else if (tbtskUserManageArea.getLevel() == 3) {
                        // A county manager gets the level-2 managers of the city code built from
                        // regionCode.
                        String sql = "select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n" +
                                "tub.f_bizid  = tuma.f_taskid  and tub.f_role ='1' and tuma.f_level ='2' and tub.f_bizid='" + taskId + "'  and tuma.f_regioncode ='" + regionCode.substring(0, 4) + "00';";
                        maps.addAll(jdbcTemplate.queryForList(sql));
                    }
                }

            } else if (userBiz2.getRole() == 2) {
                //审核
                List<TbtskUserAuditArea> tbtskUserAuditAreas = tbtskUserAuditAreaService.listAuditAreas(taskId, userId.toString());
                for (TbtskUserAuditArea auditArea : tbtskUserAuditAreas) {
                    // Each audit area finds the managers whose manage area has the same level and
                    // region code as the audit area itself, not as the patch.
                    String sql = "select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n" +
                            "tub.f_bizid  = tuma.f_taskid  and tub.f_role ='1' and tuma.f_level ='" + auditArea.getLevel() + "' and tub.f_bizid='" + taskId + "'  and tuma.f_regioncode ='" + auditArea.getRegionCode() + "';";
                    maps.addAll(jdbcTemplate.queryForList(sql));
                }
            } else if (userBiz2.getRole() == 3) {
                List<TskRightArea> tskRightAreas = tskRightAreaRepository.findByTaskIdAndUserId(taskId, userId.toString());
                for (TskRightArea rightArea : tskRightAreas) {
                    // Each right area finds the managers whose manage region equals its code,
                    // whatever their level.
                    String sql = "select tub.f_userid ,tub.f_role as roles,tuma.f_regioncode  as regions from tbsys_user_biz2 tub ,tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and \n" +
                            "tub.f_bizid  = tuma.f_taskid  and tub.f_role ='1' and tub.f_bizid='" + taskId + "'  and tuma.f_regioncode ='" + rightArea.getXzqdm() + "';";
                    maps.addAll(jdbcTemplate.queryForList(sql));
                }
            }
        }
        // Uses the city code and a county prefix from regionCode: "123456789" gives "123400" and
        // "123456%". Every user with any area equal to the city code or starting with the prefix
        // is listed with aggregated roles.
        if (isAll) {
            String sjCode = regionCode.substring(0, 4) + "00";
            String xjCode = regionCode.substring(0, 6) + "%";
            String sql = " with tem as(\n" +
                    "select tuma.f_taskid ,tuma.f_userid ,tuma.f_regioncode  from tbtsk_user_manage_area tuma\n" +
                    "union all\n" +
                    "select tra.f_taskid ,tra.f_userid ,tra.f_xzqdm  from tbtsk_right_area tra  \n" +
                    "union all\n" +
                    "select tuaa.f_taskid ,tuaa.f_userid ,tuaa.f_regioncode from tbtsk_user_audit_area tuaa )\n" +
                    "select tub.f_userid ,array_to_string(array (select unnest(array_agg(tub.f_role))), ',') as roles,array_to_string(array (select unnest(array_agg(tem.f_regioncode))), ',') as regions  from tbsys_user_biz2 tub , tem where tub.f_userid  = cast(tem.f_userid as  INTEGER) and tub.f_role in(1,2,3) and  tub.f_bizid = tem.f_taskid\n" +
                    "and tub.f_bizid ='" + taskId + "' and (tem.f_regioncode = '" + sjCode + "' or tem.f_regioncode like '" + xjCode + "') group by tub.f_userid ;";
            // The assignment replaces maps, so the candidates gathered from the role loop are
            // dropped.
            maps = jdbcTemplate.queryForList(sql);
        }
        if (maps.size() > 0) {
            for (Map<String, Object> map : maps) {
                // The id is trimmed before parsing; a user the org service doesn't know keeps only
                // the SQL columns.
                BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(Long.parseLong(map.get("f_userid").toString().trim()));
                if (busUserInfoReso != null) {
                    map.put("userName", busUserInfoReso.getUserName());
                    map.put("orgId", busUserInfoReso.getOrgId());
                    map.put("orgName", busUserInfoReso.getOrgName());
                    String roles = map.get("roles").toString();
                    //1管理员2审核3作业员
                    String roleName = "";
                    if (roles.contains("1") && roles.contains("2") && roles.contains("3")) {
                        roleName = "管理员、审核员、作业员";
                    } else if (roles.contains("1") && roles.contains("2")) {
                        roleName = "管理员、审核员";
                    } else if (roles.contains("1") && roles.contains("3")) {
                        roleName = "管理员、作业员";
                    } else if (roles.contains("2") && roles.contains("3")) {
                        roleName = "审核员、作业员";
                    } else if (roles.contains("1")) {
                        roleName = "管理员";
                    } else if (roles.contains("2")) {
                        roleName = "审核员";
                    } else if (roles.contains("3")) {
                        roleName = "作业员";
                    }
                    map.put("roleName", roleName);
                }
            }
        }
        return maps;
    }

    /**
     * Lists everyone who has been a recipient for this patch, with the status of their newest row
     * and their aggregated roles in the task. ROW_NUMBER is ranked per worker, task and patch by
     * create time descending. Task and patch are partition keys, so filtering them after ranking
     * still picks each worker's newest row here.
     */
    public List<Map<String, Object>> findTaskTBHandlyUsers(String taskId, String tbId) {
        String sql = " with tem as (\n" +
                "select t.f_workid,t.f_status from (select *,ROW_NUMBER() OVER (PARTITION BY ttu.f_workid,ttu.f_taskid,ttu.f_tbid  ORDER BY ttu.f_createtime  DESC) AS rn from tbtsk_transact_user ttu ) t where t.rn =1 and t.f_taskid= '"+escapeSql(taskId)+"' and t.f_tbid ='"+escapeSql(tbId)+"'\n" +
                ") select tub.f_userid,tem.f_status,array_to_string(array (select unnest(array_agg(tub.f_role))), ',') as roles from tbsys_user_biz2 tub,tem where tem.f_workid = tub.f_userid  and  tub.f_bizid ='"+escapeSql(taskId)+"' group by tub.f_userid,tem.f_status; ;";
        List<Map<String, Object>> maps = jdbcTemplate.queryForList(sql);

        for (Map<String, Object> map : maps) {
            // Unlike the other lookups, the id is not trimmed before parsing.
            BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(Long.parseLong(map.get("f_userid").toString()));
            if (busUserInfoReso != null) {
                map.put("userName", busUserInfoReso.getUserName());
                map.put("orgId", busUserInfoReso.getOrgId());
                map.put("orgName", busUserInfoReso.getOrgName());
                String roles = map.get("roles").toString();
                //1管理员2审核3作业员
                String roleName = "";
                if (roles.contains("1") && roles.contains("2") && roles.contains("3")) {
                    roleName = "管理员、审核员、作业员";
                } else if (roles.contains("1") && roles.contains("2")) {
                    roleName = "管理员、审核员";
                } else if (roles.contains("1") && roles.contains("3")) {
                    roleName = "管理员、作业员";
                } else if (roles.contains("2") && roles.contains("3")) {
                    roleName = "审核员、作业员";
                } else if (roles.contains("1")) {
                    roleName = "管理员";
                } else if (roles.contains("2")) {
                    roleName = "审核员";
                } else if (roles.contains("3")) {
                    roleName = "作业员";
                }
                map.put("roleName", roleName);
            }
        }
        return maps;
    }

    /**
     * Returns one map per recipient row the caller created on this patch, so a user the caller
     * handed the patch to twice appears twice. The worker id is always set, and the name and org
     * only when the org service knows the user.
     */
    public List<Map<String, Object>> findTaskTBRejectUsers(Long userId, String taskId, String tbId) {
        List<Map<String, Object>> resultMap = new ArrayList<>();
        List<TbtskTransactUser> tbtskTransactUsers = tbtskTransactUserRepository.findByTaskIdAndTbIdAndOptUserid(taskId, tbId, userId);
        for (TbtskTransactUser transactUser : tbtskTransactUsers) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", transactUser.getWorkId());
            BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(transactUser.getWorkId());
            if (busUserInfoReso != null) {
                map.put("userName", busUserInfoReso.getUserName());
                map.put("orgId", busUserInfoReso.getOrgId());
                map.put("orgName", busUserInfoReso.getOrgName());
            }
            resultMap.add(map);
        }
        return resultMap;
    }

    public List<TbtskTransactRecord> findTaskTBHandlyRecords(String taskId, String tbId) {
        return tbtskTransactRecordRepository.findByTaskIdAndTbId(taskId, tbId);
    }

    /**
     * All of the patch's recipient rows are loaded and filtered in memory by status. Each row's
     * status must be non-null, because equals is called on it. The worker name comes from the
     * first subject relation of the worker, if there is one.
     */
    public List<TbtskTransactUser> findTaskTBHandlyUserRecords(String taskId, String tbId, Integer status) {
        List<TbtskTransactUser> userList = tbtskTransactUserRepository.findByTaskIdAndDataId(taskId, tbId).stream().filter(r -> r.getStatus().equals(status)).collect(Collectors.toList());
        for(TbtskTransactUser tbtskTransactUser : userList){
            List<TbsysUserSubjectRel> users  = tbsysUserSubjectRelRepository.findByUserId(tbtskTransactUser.getWorkId());
            if(!users.isEmpty()){
                tbtskTransactUser.setWorker(users.get(0).getRealName());
            }
        }
        return userList;
    }

    /**
     * Records one hand-off step and returns the saved action record. It refuses while a
     * back-record is open. On status 1 it marks the patch finished (f_status 10, f_review_stage
     * 101). It then closes the caller's pending rows, saves the record, creates pending rows for
     * userIds and assigns the operators among them. On status 1 it clears all recipient rows, and
     * it finishes by updating the overdue and stage records.
     */
    public TbtskTransactRecord addTaskTBHandlyRecord(AuthUserInfo authUserInfo, String taskId, String tbId, Integer status, String approveOpinion, String userIds) {
//        判断是否处于退回审核阶段
        List<TbtskTbBackRecord> list = tbtskTbBackRecordRepository.getByTaskIdAndTbIdAndIsFinishIsNull(taskId, tbId);
        if(list!=null && !list.isEmpty()){
            throw new GwValidateException("处于退回审核阶段不可流转");
        }

        //结束流转时更新图斑状态
        if(status==1){
            // Status 1 needs the task and its table metadata; the patch row's status and review
            // stage are overwritten directly.
            TskTaskBiz taskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
            TbtskObjectinfo tableInfo = mTbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());
            String sql = " update " + tableInfo.getfTablename() + " set f_status = '10',f_review_stage='101'" + " where f_id ='" + escapeSql(tbId) + "'";
            mDataBizService.excuteSql(sql);
        }

        // The caller's rows for this patch are set to 1 with the current time before new rows are
        // added, so if the caller also appears in userIds the new row stays pending.
        tbtskTransactUserRepository.updateStatus(1, new Timestamp(System.currentTimeMillis()), taskId, tbId, authUserInfo.getUserId());

        TbtskTransactRecord tbtskTransactRecord = new TbtskTransactRecord();
        tbtskTransactRecord.setOrgName(authUserInfo.getOrgName());
        tbtskTransactRecord.setOrgId(authUserInfo.getOrgId());
        tbtskTransactRecord.setOperUserId(authUserInfo.getUserId());
        tbtskTransactRecord.setOperName(authUserInfo.getUsername());
        tbtskTransactRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
        tbtskTransactRecord.setTaskId(taskId);
        tbtskTransactRecord.setTbId(tbId);
        tbtskTransactRecord.setStatus(status);
        tbtskTransactRecord.setApproveOpinion(approveOpinion);
        // The record is saved first because each new recipient row stores its generated id as the
        // transaction id.
        TbtskTransactRecord save = tbtskTransactRecordRepository.save(tbtskTransactRecord);
        // userIds is comma-separated, and each entry goes through Long.valueOf, so spaces or empty
        // entries throw. "12,34" creates two pending rows.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(userIds)) {
            List<String> userIdList = Arrays.asList(userIds.split(","));
            List<TbtskTransactUser> tbtskTransactUsers = new ArrayList<>();
            for (String s : userIdList) {
                TbtskTransactUser tbtskTransactUser = new TbtskTransactUser();
                tbtskTransactUser.setTransactId(save.getId());
                tbtskTransactUser.setTaskId(taskId);
                tbtskTransactUser.setTbId(tbId);
                tbtskTransactUser.setStatus(0);
                tbtskTransactUser.setWorkId(Long.valueOf(s));
                tbtskTransactUser.setOptUserid(authUserInfo.getUserId());
                tbtskTransactUser.setCreateTime(new Timestamp(System.currentTimeMillis()));
                tbtskTransactUsers.add(tbtskTransactUser);
            }
            // The rows are saved in one batch. assign is then called with the same ids and passes
            // on only those that are operators in this task.
            tbtskTransactUserRepository.saveAll(tbtskTransactUsers);

            // 转办给其中的作业员
            assign(taskId, tbId, authUserInfo.getUserId(), userIdList);
        }
        // Ending the hand-off deletes every recipient row of the patch, including any just
        // created, so no one keeps it as pending.
        if (status == 1) {//结束流转
            tbtskTransactUserRepository.deleteByTaskIdAndTbId(taskId, tbId);
        }
        // This runs after the rows change, because the city-level close check in handlyExpireData
        // counts the pending rows that remain.
        handlyExpireData(authUserInfo.getUserId(), taskId, tbId, status, userIds);
        // The stage is derived from the pending rows now present, so it runs last.
        handlyDataStage(taskId, tbId, status);
        return save;
    }

    /**
     * Saves an action record the same way as addTaskTBHandlyRecord. When userIds is given, it then
     * deletes the recipient rows of those workers for this patch. It runs no back-record, stage or
     * overdue checks.
     */
    public TbtskTransactRecord rejectTaskTBHandlyRecord(AuthUserInfo authUserInfo, String taskId, String tbId, Integer status, String approveOpinion, String userIds) {
        TbtskTransactRecord tbtskTransactRecord = new TbtskTransactRecord();
        tbtskTransactRecord.setOrgName(authUserInfo.getOrgName());
        tbtskTransactRecord.setOrgId(authUserInfo.getOrgId());
        tbtskTransactRecord.setOperUserId(authUserInfo.getUserId());
        tbtskTransactRecord.setOperName(authUserInfo.getUsername());
        tbtskTransactRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
        tbtskTransactRecord.setTaskId(taskId);
        tbtskTransactRecord.setTbId(tbId);
        tbtskTransactRecord.setStatus(status);
        tbtskTransactRecord.setApproveOpinion(approveOpinion);
        TbtskTransactRecord save = tbtskTransactRecordRepository.save(tbtskTransactRecord);
        if (org.apache.commons.lang3.StringUtils.isNotBlank(userIds)) {
            // The ids are parsed to Long before deleting, so a non-numeric entry throws after the
            // action record has been saved.
            List<Long> userIdList = Arrays.asList(userIds.split(",")).stream().map(Long::valueOf).collect(Collectors.toList());
            tbtskTransactUserRepository.deleteByTbIdAndWorkId(taskId, tbId, userIdList);
        }
        return save;
    }



    /**
     * Creates or updates the single stage row of a patch. Status 1 gives stage 5. Otherwise
     * pending rows are checked in a fixed priority and the first match wins: operator 1, county
     * manager 2, city auditor 3, city manager 4. If nothing matches, an existing row keeps its
     * stage and a new row is saved without one.
     */
    public void handlyDataStage(String taskId, String tbId, Integer status) {
        TbtskTransactDataStage tbtskTransactDataStage = tbtskTransactDataStageRepository.findByTaskIdAndDataId(taskId, tbId);
        if (tbtskTransactDataStage == null) {
            tbtskTransactDataStage = new TbtskTransactDataStage();
            tbtskTransactDataStage.setTaskId(taskId);
            tbtskTransactDataStage.setTbId(tbId);
            tbtskTransactDataStage.setCreateTime(new Timestamp(System.currentTimeMillis()));
        }
        tbtskTransactDataStage.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        if (status == 1) {//流转结束
            tbtskTransactDataStage.setStage(5);
        } else {
            // Counts pending rows on this task and patch whose worker holds role 3 in the task.
            String zyysql = "select count(1) from tbtsk_transact_user ttu where  ttu.f_taskid ='" + taskId + "' and ttu.f_tbid ='" + tbId + "' and ttu.f_status ='0' and ttu.f_workid in(select tub.f_userid  from tbsys_user_biz2 tub where f_bizid ='" + taskId + "' and f_role ='3');";
            Integer count = jdbcTemplate.queryForObject(zyysql, Integer.class);
            if (count > 0) {
                //作业员处理阶段
                tbtskTransactDataStage.setStage(1);
            } else {
                // County managers are role-1 users with a level-3 manage area; the join on manage
                // areas is not limited to this task.
                String xjglysql = "select count(1) from tbtsk_transact_user ttu where  ttu.f_taskid ='" + taskId + "' and ttu.f_tbid ='" + tbId + "' and ttu.f_status ='0' and ttu.f_workid in(select tub.f_userid from tbsys_user_biz2 tub ,tbtsk_user_manage_area tuma  where tub.f_userid = cast( tuma.f_userid as  INTEGER) and tub.f_bizid ='" + taskId + "' and tub.f_role ='1' and tuma.f_level ='3')";
                Integer xjglycount = jdbcTemplate.queryForObject(xjglysql, Integer.class);
                if (xjglycount > 0) {
                    //县级管理员处理阶段
                    tbtskTransactDataStage.setStage(2);
                } else {
                    // City auditors are role-2 users with a level-2 audit area.
                    String sjshysql = "select count(1) from tbtsk_transact_user ttu where  ttu.f_taskid ='" + taskId + "' and ttu.f_tbid ='" + tbId + "' and ttu.f_status ='0' and ttu.f_workid in(select tub.f_userid from tbsys_user_biz2 tub ,tbtsk_user_audit_area tuma  where tub.f_userid = cast( tuma.f_userid as  INTEGER) and tub.f_bizid ='" + taskId + "' and tub.f_role ='2' and tuma.f_level ='2')";
                    Integer sjshycount = jdbcTemplate.queryForObject(sjshysql, Integer.class);
                    if (sjshycount > 0) {
                        //市级审核员处理阶段
                        tbtskTransactDataStage.setStage(3);
                    } else {
                        // City managers are role-1 users with a level-2 manage area.
                        String sjglysql = "select count(1) from tbtsk_transact_user ttu where  ttu.f_taskid ='" + taskId + "' and ttu.f_tbid ='" + tbId + "' and ttu.f_status ='0' and ttu.f_workid in(select tub.f_userid from tbsys_user_biz2 tub ,tbtsk_user_manage_area tuma  where tub.f_userid = cast( tuma.f_userid as  INTEGER) and tub.f_bizid ='" + taskId + "' and tub.f_role ='1' and tuma.f_level ='2')";
                        Integer sjglycount = jdbcTemplate.queryForObject(sjglysql, Integer.class);
                        if (sjglycount > 0) {
                            //市级管理员处理阶段
                            tbtskTransactDataStage.setStage(4);
                        }

                    }
                }

            }

        }
        // The update time is refreshed on every call, even when the stage doesn't change.
        tbtskTransactDataStageRepository.save(tbtskTransactDataStage);
    }

    /**
     * Starts or stops overdue timers after a hand-off. Status 1 closes every timer of the patch
     * and marks the patch finished. Otherwise each recipient may start a timer, and the caller's
     * own role may then close one. Nothing happens for a status other than 1 when userIds is
     * blank.
     */
    public void handlyExpireData(Long userId, String taskId, String tbId, Integer status, String userIds) {

        if (status == 1) {//结束流转
            tbtskTransactExpireRecordRepository.updateStatus(1, new Timestamp(System.currentTimeMillis()), taskId, tbId);
            TskTaskBiz taskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
            TbtskObjectinfo tableInfo = mTbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());
            //结束流转时更新图斑状态
            String sql = " update " + tableInfo.getfTablename() + " set f_status = '10',f_review_stage='101'" + " where f_id ='" + escapeSql(tbId) + "'";
            mDataBizService.excuteSql(sql);
        } else {
            if (org.apache.commons.lang3.StringUtils.isNotBlank(userIds)) {
                List<String> userIdList = Arrays.asList(userIds.split(","));
                for (String s : userIdList) {
                    if (checkSjRole(taskId, Long.valueOf(s))) {
                        // Counting open (0) and overdue (2) timers keeps a running or overdue city
                        // timer from being started twice for the patch.
                        List<TbtskTransactExpireRecord> tbtskTransactExpireRecords1 = tbtskTransactExpireRecordRepository.findByTbIdAndTypeAndStatus(taskId, tbId, Arrays.asList(2), Arrays.asList(0, 2));
                        TbtskTransactExpireRecord transactExpireRecord = null;
                        if (tbtskTransactExpireRecords1.size() <= 0) {
                            TskTaskBiz taskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
                            TbtskObjectinfo tableInfo = mTbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());
                            // queryForMap throws if the patch row is missing. A null or blank
                            // f_tbhfxpd starts no city timer.
                            String sql = " select f_tbhfxpd,f_id from  " + tableInfo.getfTablename() + " where f_id ='" + tbId + "'";
                            Map<String, Object> map = jdbcTemplate.queryForMap(sql);
                            if (map != null && map.get("f_tbhfxpd") != null && org.apache.commons.lang3.StringUtils.isNotBlank(map.get("f_tbhfxpd").toString())) {
                                transactExpireRecord = new TbtskTransactExpireRecord();
                                transactExpireRecord.setTaskId(taskId);
                                transactExpireRecord.setTbId(tbId);
                                transactExpireRecord.setIsNotice(0);
                                transactExpireRecord.setType(2);
                                transactExpireRecord.setStatus(0);
                                transactExpireRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
                                tbtskTransactExpireRecordRepository.save(transactExpireRecord);
                            }
                        }
                    }
                    // A recipient can be both kinds. The county check runs separately, so one id
                    // may start both a type-1 and a type-2 timer.
                    if (checkXjRole(taskId, Long.valueOf(s))) {
                        List<TbtskTransactExpireRecord> tbtskTransactExpireRecords1 = tbtskTransactExpireRecordRepository.findByTbIdAndTypeAndStatus(taskId, tbId, Arrays.asList(1), Arrays.asList(0, 2));
                        TbtskTransactExpireRecord transactExpireRecord = null;
                        if (tbtskTransactExpireRecords1.size() <= 0) {
                            transactExpireRecord = new TbtskTransactExpireRecord();
                            transactExpireRecord.setTaskId(taskId);
                            transactExpireRecord.setTbId(tbId);
                            transactExpireRecord.setIsNotice(0);
                            transactExpireRecord.setType(1);
                            transactExpireRecord.setStatus(0);
                            transactExpireRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
                            tbtskTransactExpireRecordRepository.save(transactExpireRecord);
                        }
                    }
                }

                if (checkSjRole(taskId, userId)) {
                    // 当前为市级审核员且已无待办的市级审核员时，结束市级超期记录
                    String sjsql = " select  count(1) from tbtsk_transact_user ttu " +
                            " where  ttu.f_tbid  = '" + tbId + "' and ttu.f_status ='0' " +
                            "and ttu.f_workid in(select tub.f_userid  from tbsys_user_biz2 tub where tub.f_bizid ='" + taskId + "'  " +
                            "  and f_role ='2' and exists " +
                            " (select * from tbtsk_user_audit_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and tuma.f_level=2) )";
                    // The pending-row count filters by patch id only, while the role subquery is
                    // limited to this task. With no pending city auditor left, type-2 timers are
                    // set to 1.
                    Integer count = jdbcTemplate.queryForObject(sjsql, Integer.class);
                    if (count <= 0) {
                        tbtskTransactExpireRecordRepository.updateStatusAndType(1, new Timestamp(System.currentTimeMillis()), taskId, tbId, 2);
                    }
                }

                // When a county manager hands the patch to at least one city manager, the county
                // timer is closed.
                if (checkXjRole(taskId, userId)) {
                    // 县级管理员转办给市级管理员时，结束县级超期记录
                    String xjsql = " select count(1)  from tbsys_user_biz2 tub where tub.f_bizid ='" + taskId + "'  " +
                            "  and f_role ='1' and exists  " +
                            "(select * from tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and tuma.f_level=2) " +
                            "and tub.f_userid in ('" + StringUtils.join(userIdList, "','") + "') ";
                    if (jdbcTemplate.queryForObject(xjsql, Integer.class) > 0) {
                        tbtskTransactExpireRecordRepository.updateStatusAndType(1, new Timestamp(System.currentTimeMillis()), taskId, tbId, 1);
                    }
                }
            }
        }
    }

    /**
     * Derives f_tbhfxpd from three judgement columns. Any "违法" wins, otherwise any "合法", and
     * otherwise nothing is written: ("合法", "违法", "") gives 违法. A missing task or table name makes
     * it a no-op, while a missing patch row makes queryForMap throw.
     */
    public void handlyWFData(String taskId, String tbId) {
        TskTaskBiz task = tskTaskBizService.findByTaskId(taskId);
        if (task != null) {
            TbtskObjectinfo objectinfo = mTbtskObjectinfoService.getObjectbyID(task.getTableId());
            if (objectinfo != null && StringUtils.isNotBlank(objectinfo.getfTablename())) {
                Map<String, Object> map = jdbcTemplate.queryForMap("select f_kczfkhfx,f_xfkhfxpd,f_kgkhfxpd from " + objectinfo.getfTablename() + " where f_id = '" + tbId + "'");
                // Null columns become "", so they match neither label.
                String kchfxpd = map.get("f_kczfkhfx") != null ? map.get("f_kczfkhfx").toString() : "";
                String xfhfxpd = map.get("f_xfkhfxpd") != null ? map.get("f_xfkhfxpd").toString() : "";
                String kghfxpd = map.get("f_kgkhfxpd") != null ? map.get("f_kgkhfxpd").toString() : "";
                List<String> wfList = Arrays.asList(kchfxpd, xfhfxpd, kghfxpd);
                if (wfList.contains("违法")) {
                    jdbcTemplate.update("update " + objectinfo.getfTablename() + " set f_tbhfxpd = '违法' where f_id = '" + tbId + "'");
                } else if (wfList.contains("合法")) {
                    jdbcTemplate.update("update " + objectinfo.getfTablename() + " set f_tbhfxpd = '合法' where f_id = '" + tbId + "'");
                }
            }
        }
    }

    /**
     * True when the user holds role 2 in this task and has any level-2 audit area; the audit-area
     * subquery doesn't check the task.
     */
    public Boolean checkSjRole(String taskId, Long userId) {
        Boolean isSjManager = false;
        String countsql = "select count(1) from tbsys_user_biz2 tub where tub.f_bizid ='" + taskId + "' and f_userid  ='" + userId + "' and f_role ='2' and exists  (select * from tbtsk_user_audit_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and tuma.f_level=2);";
        Integer allCount = jdbcTemplate.queryForObject(countsql, Integer.class);
        if (allCount > 0) {
            isSjManager = true;
        }
        return isSjManager;

    }

    /**
     * True when the user holds role 1 in this task and has any level-3 manage area; the result is
     * named isSjManager even though it tests level 3.
     */
    public Boolean checkXjRole(String taskId, Long userId) {
        Boolean isSjManager = false;
        String countsql = "select count(1) from tbsys_user_biz2 tub where tub.f_bizid ='" + taskId + "' and f_userid  ='" + userId + "' and f_role ='1' and exists  (select * from tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and tuma.f_level=3);";
        Integer allCount = jdbcTemplate.queryForObject(countsql, Integer.class);
        if (allCount > 0) {
            isSjManager = true;
        }
        return isSjManager;

    }

    /**
     * Passes this one patch to the task-assign service for the given ids that hold role 3 in the
     * task. The caller's userId acts as the assigner, and the org entry carries a null orgid.
     * Nothing is called when none of the ids are operators.
     */
    public void assign(String taskId, String tbId, Long userId, List<String> userIds) {

        JSONArray userarray = new JSONArray();
        String sql = " select distinct (f_userid) from tbsys_user_biz2 tub  where f_userid in ('" + StringUtils.join(userIds, "','") + "') and f_bizid ='" + taskId + "' and f_role ='3'";
        // DISTINCT keeps a user with several role-3 rows from appearing twice in userarray.
        List<Map<String, Object>> maps = jdbcTemplate.queryForList(sql);
        if (maps.size() > 0) {
            for (Map<String, Object> map : maps) {
                userarray.add(map.get("f_userid"));
            }
        }

        if (userarray.size() > 0) {
            JSONArray tasks = new JSONArray();
            tasks.add(tbId);
            JSONArray orgs = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("orgid", null);
            object.put("userids", userarray);
            orgs.add(object);
            taskAssignService.assignTask(userId, taskId, tasks, new JSONArray(), orgs);
        }

    }

    /**
     * The same test as checkSJManager, except the manage area must belong to this task. It returns
     * a map with isSjManager so the result can go straight into a response.
     */
    public Map<String, Object> checkIsSjManager(String taskId, Long userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("isSjManager", false);
        String countsql = "select count(1) from tbsys_user_biz2 tub where tub.f_bizid ='" + taskId + "' and f_userid ='" + userId + "' and f_role ='1' and exists  (select * from tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and tub.f_bizid = tuma.f_taskid and tuma.f_level=2);";
        Integer allCount = jdbcTemplate.queryForObject(countsql, Integer.class);
        if (allCount > 0) {
            map.put("isSjManager", true);
        }
        return map;
    }

    /**
     * canFinish is true only when the task's first object table has an f_wtlx column, the patch's
     * f_wtlx is "加工企业", and the user has a level-2 audit area in this task. Any database error,
     * including no row for the patch, is printed and leaves canFinish false.
     */
    public Map<String, Object> checkIsSjSjShy(String taskId, String tbId, Long userId) {
        Boolean result = false;
        Map<String, Object> map = new HashMap<>();
        List<TbtskObjectinfo> objectList = mTbtskObjectinfoService.getObjectbyTaskId(taskId);
        if (objectList != null && !objectList.isEmpty()) {
            TbtskObjectinfo tbtskObjectinfo = objectList.get(0);
            // The patch is queried only when the table actually has an f_wtlx column, so tables
            // without it return false without error.
            List<String> fields = fieldsService.getAllFieldsByTableID(tbtskObjectinfo.getfId()).stream().map(r -> r.getfFieldname()).collect(Collectors.toList());
            if (fields.contains("f_wtlx")) {
                String wtlx = "";
                try {
                    String sql = "select f_wtlx from " + tbtskObjectinfo.getfTablename() + " where f_id = '" + tbId + "'";
                    wtlx = jdbcTemplate.queryForObject(sql, String.class);
                    if ("加工企业".equals(wtlx)) {
                        String sql1 = " select count(1) from tbtsk_user_audit_area where f_taskid = '" + taskId + "' and f_userid = '" + userId + "' and f_level = 2";
                        Integer count = jdbcTemplate.queryForObject(sql1, Integer.class);
                        if (count > 0) {
                            result = true;
                        }
                    }
                } catch (DataAccessException e) {
                    e.printStackTrace();
                }
            }
        }


        map.put("canFinish", result);
        return map;
    }

    /**
     * Decides whether the user may act on a patch. A finished patch (review stage 101) is refused,
     * and so is a patch the user has handled and has nothing pending on. Otherwise the user is
     * allowed as a city manager or when the repository count for task, patch and user is positive.
     */
    public Map<String, Object> checkIsPermission(String taskId, String tbId, Long userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("isPermission", false);

        TskTaskBiz taskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        TbtskObjectinfo tableInfo = mTbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());
        String sql = " select t.f_status, t.f_review_stage from   " + tableInfo.getfTablename() + " t where t.f_id ='" + tbId + "'";

        // queryForMap throws when the patch row doesn't exist, so the stage check expects a real
        // patch id.
        Map<String, Object> tbinfo = jdbcTemplate.queryForMap(sql);

        if (tbinfo != null && tbinfo.get("f_review_stage") != null && tbinfo.get("f_review_stage").toString().equals("101")) {

            return map;

        }


        // Appended to the patch query. A row comes back only if the user has a handled row on this
        // task and patch and no pending row on the patch.
        String where = " and exists (select * from tbtsk_transact_user ttu where ttu.f_tbid = t.f_id and ttu.f_workid ='" + userId + "'  and ttu.f_taskid = '" + taskId + "' and ttu.f_status='1'  and not exists(select * from tbtsk_transact_user uu where uu.f_tbid = ttu.f_tbid and uu.f_workid ='" + userId + "'  and uu.f_status='0'))  ";
        sql = sql + where;
        List<Map<String,Object>> mapList = jdbcTemplate.queryForList(sql);
        if (ObjectUtils.isNotEmpty(mapList)) {
            return map;

        }
        String countsql = "select count(1) from tbsys_user_biz2 tub where tub.f_bizid ='" + taskId + "' and f_userid  ='" + userId + "' and f_role ='1' and exists  (select * from tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and tuma.f_level=2);";
        Integer allCount = jdbcTemplate.queryForObject(countsql, Integer.class);
        if (allCount > 0) {
            map.put("isPermission", true);
        }
        // The city-manager test and this count are independent; either one sets isPermission to
        // true.
        Integer count = tbtskTransactUserRepository.countByTaskIdAndDataId(taskId, tbId, userId);
        if (count > 0) {
            map.put("isPermission", true);
        }
        return map;
    }

    /**
     * Role 1 in this task plus any level-2 manage area, whichever task it belongs to.
     * queryWebDisplayListData uses this to choose its pending count.
     */
    public Boolean checkSJManager(String taskId, Long userId) {
        String countsql = "select count(1) from tbsys_user_biz2 tub where tub.f_bizid ='" + taskId + "' and f_userid  ='" + userId + "' and f_role ='1' and exists  (select * from tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and tuma.f_level=2);";
        Integer allCount = jdbcTemplate.queryForObject(countsql, Integer.class);
        if (allCount > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends one fixed text to phone and ignores name. Exceptions from the SMS service reach the
     * caller.
     */
    public void sendSms(String name, String phone) throws Exception {
        hbsms4jService.sendMsg("您收到一条待办任务（矿山检测专项任务1031，xsbh130227101600002，张三），请及时处理", phone);
    }

    /**
     * Notifies each recipient who has a phone number and records every attempt. Nothing happens
     * when userIds is blank or the task is missing. Users without a phone, or unknown to the org
     * service, are skipped without a record.
     */
    public void sendHandlySms(AuthUserInfo authUserInfo, String taskId, String tbId, String tbbh, String userIds) {
        TskTaskBiz taskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        if (org.apache.commons.lang3.StringUtils.isNotBlank(userIds) && taskBiz != null) {
            // The text holds the task name, the patch number passed in as tbbh, and the sender's
            // real name.
            String context = " 您收到一条待办任务(" + taskBiz.getName() + "," + tbbh + "," + authUserInfo.getUserRname() + "),请及时处理!";
            List<String> userList = Arrays.asList(userIds.split(","));
            List<TbtskTransactMessageRecord> recordList = new ArrayList<>();
            for (String userId : userList) {
                BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(Long.parseLong(userId.trim()));
                if (busUserInfoReso != null) {
                    if (org.apache.commons.lang3.StringUtils.isNotBlank(busUserInfoReso.getPhone())) {
                        TbtskTransactMessageRecord bean = new TbtskTransactMessageRecord();
                        bean.setPhone(busUserInfoReso.getPhone());
                        bean.setTaskId(taskId);
                        bean.setTbId(tbId);
                        bean.setOptUserId(authUserInfo.getUserId());
                        bean.setContext(context);
                        bean.setReceiveUserId(Long.parseLong(userId.trim()));
                        bean.setCreateTime(new Timestamp(System.currentTimeMillis()));
                        bean.setStatus(0);
                        // A failed send is printed and stored with status 2 and the exception
                        // message, and the loop continues with the next user.
                        try {
                            hbsms4jService.sendMsg(context, busUserInfoReso.getPhone());
                            bean.setStatus(1);
                            bean.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            bean.setStatus(2);
                            bean.setRemark(e.getMessage());
                            bean.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                        }
                        recordList.add(bean);
                    }
                }
            }
            // All records are saved in one batch after the loop, so nothing is stored if the loop
            // throws, for example on a non-numeric id.
            if (recordList.size() > 0) {
                tbtskTransactMessageRecordRepository.saveAll(recordList);
            }
        }
    }

    /**
     * Builds an overdue notice for userList. Type 1 reads "您管理的…" and any other type "您有…". The
     * task, its table and the patch row must exist, because f_tbbh is read before the list is
     * checked.
     */
    public void sendOverdueSms(Long opuserId, String taskId, String tbId, List<String> userList, Integer type) {
        TskTaskBiz taskBiz = tskTaskBizRepository.findById(taskId).orElse(null);
        TbtskObjectinfo tableInfo = mTbtskObjectinfoService.getObjectbyID(taskBiz.getTableId());
        String sql = " select f_tbbh, f_review_stage from   " + tableInfo.getfTablename() + " where f_id ='" + tbId + "'";

        Map<String, Object> tbinfo = jdbcTemplate.queryForMap(sql);
        if (userList.size() > 0 && taskBiz != null) {
            String mess = "";
            if (type == 1) {
                mess = "管理的";
            } else {
                mess = "有";
            }
            // The text holds the task name and the patch's f_tbbh; a null f_tbbh makes toString
            // throw.
            String context = " 您" + mess + "一条图斑已超期(" + taskBiz.getName() + "," + tbinfo.get("f_tbbh").toString() + ")，请及时处理";
            List<TbtskTransactMessageRecord> recordList = new ArrayList<>();
            for (String userId : userList) {
                BusUserInfoReso busUserInfoReso = oauthUserService.getBusUser(Long.parseLong(userId.trim()));
                if (busUserInfoReso != null) {
                    if (org.apache.commons.lang3.StringUtils.isNotBlank(busUserInfoReso.getPhone())) {
                        TbtskTransactMessageRecord bean = new TbtskTransactMessageRecord();
                        bean.setPhone(busUserInfoReso.getPhone());
                        bean.setTaskId(taskId);
                        bean.setTbId(tbId);
                        bean.setOptUserId(opuserId);
                        bean.setContext(context);
                        bean.setReceiveUserId(Long.parseLong(userId.trim()));
                        bean.setCreateTime(new Timestamp(System.currentTimeMillis()));
                        bean.setStatus(0);
                        try {
                            hbsms4jService.sendMsg(context, busUserInfoReso.getPhone());
                            bean.setStatus(1);
                            bean.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            bean.setStatus(2);
                            bean.setRemark(e.getMessage());
                            bean.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                        }
                        recordList.add(bean);
                    }
                }
            }
            if (recordList.size() > 0) {
                tbtskTransactMessageRecordRepository.saveAll(recordList);
            }
        }
    }

    /**
     * Returns open (0) and notified (2) timers of both types, which handlyMineOverdue processes
     * one at a time.
     */
    public List<TbtskTransactExpireRecord> findByTypeAndStatus() {
        return tbtskTransactExpireRecordRepository.findByTypeAndStatus(Arrays.asList(1, 2), Arrays.asList(0, 2));
    }

    /**
     * Applies the overdue rules to one timer. Type 1 becomes overdue after 72 hours and type 2
     * after 120 hours. On becoming overdue, pending county managers or city auditors get an SMS
     * and the timer is saved with a new state and isNotice 1.
     */
    public void handlyMineOverdue(TbtskTransactExpireRecord record) {
        Long currentTime = System.currentTimeMillis();
        if (record.getType() == 1) {
            // A county timer's age counts from its last update if it has one, otherwise from
            // creation. A timer created 80 hours ago and never updated is 80 hours old, which is
            // over the limit.
            Long difference = record.getUpdateTime() == null ? currentTime - record.getCreateTime().getTime() : currentTime - record.getUpdateTime().getTime();
            // 72小时
            Long threeDayTime = 1000L * 60 * 60 * 72;
            // The SMS and the change of state happen only for a timer still at 0. It is sent as
            // operator id 101 to the pending county managers of the patch.
            if (difference > threeDayTime && record.getStatus() == 0) {
                String sql = " select distinct f_workid from tbtsk_transact_user ttu  where ttu.f_taskid ='" + record.getTaskId() + "' and f_tbid ='" + record.getTbId() + "' and ttu.f_status  ='0' and  ttu.f_workid  in(select tub.f_userid from tbsys_user_biz2 tub where tub.f_bizid ='" + record.getTaskId() + "'   " +
                        " and f_role ='1' and exists  " +
                        "(select * from tbtsk_user_manage_area   tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and tuma.f_level=3));";
                List<Map<String, Object>> map1 = jdbcTemplate.queryForList(sql);
                List<String> userId = new ArrayList<>();
                for (Map<String, Object> map : map1) {
                    userId.add(map.get("f_workid").toString());
                }
                if (userId.size() > 0) {
                    // 101L is the operator id stored on each message record for these automatic
                    // notices.
                    sendOverdueSms(101L, record.getTaskId(), record.getTbId(), userId, record.getType());
                }
                // Counts this patch's action records from one fixed org id. More than one, such as
                // two, moves the timer to 3; one or none leaves it at 2.
                String tbtskTransactRecordSql = "select count(1) from tbtsk_transact_record where f_tbid='" + record.getTbId() + "' and f_orgid ='834ebfaeb7c74231b73ccd1a5994807f' ";
                Integer count = jdbcTemplate.queryForObject(tbtskTransactRecordSql, Integer.class);
                if (count > 1) {
                    record.setStatus(3);
                } else {
                    record.setStatus(2);
                }
                record.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                record.setIsNotice(1);
                tbtskTransactExpireRecordRepository.save(record);
            }
            // On later runs a timer left at 2 becomes 3 once that org has more than one action
            // record on the patch. Only the state is saved; the update time stays unchanged.
            if (difference > threeDayTime && record.getStatus() == 2 && record.getType() == 1) {
                String tbtskTransactRecordSql = "select count(1) from tbtsk_transact_record where f_tbid='" + record.getTbId() + "' and f_orgid ='834ebfaeb7c74231b73ccd1a5994807f' ";
                Integer count = jdbcTemplate.queryForObject(tbtskTransactRecordSql, Integer.class);
                if (count > 1) {
                    record.setStatus(3);
                    tbtskTransactExpireRecordRepository.save(record);
                }
            }
        } else if (record.getType() == 2) {
            // City timers always count from creation, so re-saving them doesn't reset their age.
            Long difference = currentTime - record.getCreateTime().getTime();
            // 120小时
            Long threeDayTime = 1000L * 60 * 60 * 120;
            // The status is not tested here, so a city timer already at 2 is saved again on every
            // run with a new update time. Only a timer at 0 with pending city auditors triggers
            // the SMS.
            if (difference > threeDayTime) {
                String sql = " select distinct f_workid from tbtsk_transact_user ttu  where ttu.f_taskid ='" + record.getTaskId() + "' and f_tbid ='" + record.getTbId() + "' and ttu.f_status  ='0' and  ttu.f_workid in(select tub.f_userid from tbsys_user_biz2 tub where tub.f_bizid ='" + record.getTaskId() + "'   " +
                        " and f_role ='2' and exists  " +
                        "(select * from tbtsk_user_audit_area   tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and tuma.f_level=2));";
                List<Map<String, Object>> map1 = jdbcTemplate.queryForList(sql);
                List<String> userId = new ArrayList<>();
                for (Map<String, Object> map : map1) {
                    userId.add(map.get("f_workid").toString());
                }
                if (userId.size() > 0 && record.getStatus() == 0) {
                    sendOverdueSms(101L, record.getTaskId(), record.getTbId(), userId, record.getType());
                }
                record.setStatus(2);
                record.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                record.setIsNotice(1);
                tbtskTransactExpireRecordRepository.save(record);
            }
        }
    }

    /**
     * Gives per-county counts for the special tasks in a class tree. Tasks must not be deleted,
     * must sit in classId or its descendants, have f_taskxz "2", and have a name containing
     * "矿山监测监管专项任务", plus taskName if given. Four grouped queries per task table add their counts
     * into zero-seeded rows. For regionCode 130200 a summary row is added and all rows are sorted
     * by tbcount descending.
     */
    public List<Map<String, Object>> businessTaskStatistics(Long classId, String regionCode, String taskName, String fxStartTime, String fxEndTime, String xsType) {
        List<Long> classIds = new ArrayList<>();
        classIds.add(classId);
        // Adds the descendants of classId to classIds in place, so the IN list covers the whole
        // subtree.
        tbtskTaskClassService.queryClassIdByParentId(classId, classIds);
        String taskSql = "select ttb.f_id ,to2.f_tablename  from tbtsk_task_biz ttb  inner join tbtsk_objectinfo to2 on (ttb.f_tableid = to2.f_id) where ttb.f_isdel  is null and ttb.f_classid in (" + GutilStr.join(classIds, ",") + ") and ttb.f_taskxz ='2' and ttb.f_name like '%矿山监测监管专项任务%'";
        if (org.apache.commons.lang3.StringUtils.isNotBlank(taskName)) {
            taskSql += " and ttb.f_name like '%" + taskName.replace("'", "''") + "%'";
        }
        List<Map<String, Object>> taskMap = jdbcTemplate.queryForList(taskSql);
        // Seeds one zero-filled row per region code; counts for codes outside this map are ignored
        // below.
        Map<String, Object> resultMap = regionMap(regionCode);
        // Each zqwhere ends with ")" because it closes the CTE that Asql opens.
        String zqwhere = " f_pcode in ('130200'))";
        if ("130200".equals(regionCode)) {
            zqwhere = " f_pcode in ('130200'))";
        } else {
            zqwhere = " f_xzqdm  in ('" + escapeSql(regionCode) + "'))";
        }
        String where = " ";
        // Dates are compared by parsing both sides as YYYY年MM月DD日. The start is inclusive and the
        // end exclusive, and both bounds must use that format.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(fxStartTime)) {
            where += " and to_date(f_fxsj::text, 'YYYY\"年\"MM\"月\"DD\"日\"') >= to_date('" + escapeSql(fxStartTime) + "', 'YYYY\"年\"MM\"月\"DD\"日\"')";
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(fxEndTime)) {
            where += " and to_date(f_fxsj::text, 'YYYY\"年\"MM\"月\"DD\"日\"') < to_date('" + escapeSql(fxEndTime) + "', 'YYYY\"年\"MM\"月\"DD\"日\"')";
        }
        // xsType "1" to "4" limits the problem type; "3" means any type outside the three named
        // ones, or null. Other values apply no filter, and xsType itself must be non-null.
        if (xsType.equals("1")) {
            where += " and f_wtlx = '疑似线索' ";
        } else if (xsType.equals("2")) {
            where += " and f_wtlx = '施工迹象' ";
        } else if (xsType.equals("3")) {
            where += " and (f_wtlx NOT IN ('疑似线索', '施工迹象', '加工企业') or f_wtlx is null) ";
        } else if (xsType.equals("4")) {
            where += " and f_wtlx = '加工企业' ";
        }
        for (Map<String, Object> map2 : taskMap) {
            if (map2.get("f_tablename") != null) {
                String f_tablename = map2.get("f_tablename").toString();
                if (StringUtils.isNotBlank(f_tablename)) {
                    // 行政区
                    String Asql = " with A as  (select f_xzqdm ,f_xzqmc  from tb_region tr where " + zqwhere;
                    // 图斑统计
                    String Bsql = " ,B as (select SUBSTR(f_xzqdm,1,6) as xzqdm,f_review_stage,f_tbhfxpd, count(1) from " + f_tablename + "  where 1=1 " + where + " group by  xzqdm, f_review_stage,f_tbhfxpd) select A.*,B.f_review_stage,B.f_tbhfxpd,case when count is null then 0 else count end  as count from A left join B on (A.f_xzqdm = B.xzqdm) ";
                    // The left join from regions keeps regions without patches with count 0.
                    // Patches are grouped by the first 6 characters of f_xzqdm, by review stage
                    // and by legality.
                    String sql1 = Asql + Bsql;
                    List<Map<String, Object>> Allmaps = jdbcTemplate.queryForList(sql1);
                    for (Map<String, Object> map : Allmaps) {
                        String f_xzqdm = map.get("f_xzqdm").toString();
                        if (resultMap.containsKey(f_xzqdm)) {
                            // Each update copies the stored row through JSON and puts the copy
                            // back. Counters are read as text and parsed again on every addition.
                            Map<String, Object> f_xzqdmMap = JSONObject.parseObject(JSON.toJSONString(resultMap.get(f_xzqdm)), Map.class);
                            // Each group row adds to tbcount, to one of ybjcount or wbjcount
                            // (review stage 101 or not), and to one of hfcount, wfcount or
                            // wpdcount. A group of 3 at stage 101 judged "违法" adds 3 to tbcount,
                            // ybjcount and wfcount.
                            f_xzqdmMap.put("tbcount", Integer.valueOf(f_xzqdmMap.get("tbcount").toString()) + Integer.valueOf(map.get("count").toString()));
                            if (map.get("f_review_stage") != null && map.get("f_review_stage").toString().equals("101")) {
                                f_xzqdmMap.put("ybjcount", Integer.valueOf(f_xzqdmMap.get("ybjcount").toString()) + Integer.valueOf(map.get("count").toString()));
                            } else {
                                f_xzqdmMap.put("wbjcount", Integer.valueOf(f_xzqdmMap.get("wbjcount").toString()) + Integer.valueOf(map.get("count").toString()));
                            }
                            if (map.get("f_tbhfxpd") != null && map.get("f_tbhfxpd").toString().equals("合法")) {
                                f_xzqdmMap.put("hfcount", Integer.valueOf(f_xzqdmMap.get("hfcount").toString()) + Integer.valueOf(map.get("count").toString()));
                            } else if (map.get("f_tbhfxpd") != null && map.get("f_tbhfxpd").toString().equals("违法")) {
                                f_xzqdmMap.put("wfcount", Integer.valueOf(f_xzqdmMap.get("wfcount").toString()) + Integer.valueOf(map.get("count").toString()));
                            } else {
                                f_xzqdmMap.put("wpdcount", Integer.valueOf(f_xzqdmMap.get("wpdcount").toString()) + Integer.valueOf(map.get("count").toString()));
                            }
                            resultMap.put(f_xzqdm, f_xzqdmMap);
                        }
                    }

                    // Only overdue timers at status 2 are counted, joined to the patches through
                    // f_tbid. Type 1 goes to xjcqcount and type 2 to sjcqcount.
                    String Csql = " ,B as (select SUBSTR(tb.f_xzqdm,1,6) as xzqdm,tter.f_type, count(1) from " + f_tablename + " tb,tbtsk_transact_expire_record tter where tb.f_id = tter.f_tbid  and tter.f_status ='2' " + where + " group by xzqdm,tter.f_type) select A.*,B.f_type,case when count is null then 0 else count end  as cqcount from A left join B on (A.f_xzqdm = B.xzqdm)";
                    String sql2 = Asql + Csql;
                    List<Map<String, Object>> Allmap1s = jdbcTemplate.queryForList(sql2);
                    for (Map<String, Object> map : Allmap1s) {
                        String xzqdm = map.get("f_xzqdm").toString();
                        if (resultMap.containsKey(xzqdm)) {
                            Map<String, Object> xzqdmMap = JSONObject.parseObject(JSON.toJSONString(resultMap.get(xzqdm)), Map.class);
                            if (map.get("f_type") != null && map.get("f_type").toString().equals("1")) {
                                xzqdmMap.put("xjcqcount", Integer.valueOf(xzqdmMap.get("xjcqcount").toString()) + Integer.valueOf(map.get("cqcount").toString()));
                            } else if (map.get("f_type") != null && map.get("f_type").toString().equals("2")) {
                                xzqdmMap.put("sjcqcount", Integer.valueOf(xzqdmMap.get("sjcqcount").toString()) + Integer.valueOf(map.get("cqcount").toString()));
                            }
                            resultMap.put(xzqdm, xzqdmMap);
                        }
                    }

                    // Stages 1, 2 and 3 fill their own counters; stages 4 and 5 are not counted
                    // here and end up in the derived sjzhzxcount.
                    String Dsql = " ,B as (select SUBSTR(tb.f_xzqdm,1,6) as xzqdm,tter.f_stage, count(1) from " + f_tablename + " tb,tbtsk_transact_data_stage tter where tb.f_id = tter.f_tbid  " + where + " group by xzqdm,tter.f_stage) select A.*,B.f_stage,case when count is null then 0 else count end  as stagecount from A left join B on (A.f_xzqdm = B.xzqdm)";
                    String sql3 = Asql + Dsql;
                    List<Map<String, Object>> Allmap2s = jdbcTemplate.queryForList(sql3);
                    for (Map<String, Object> map : Allmap2s) {
                        String xzqdm = map.get("f_xzqdm").toString();
                        if (resultMap.containsKey(xzqdm)) {
                            Map<String, Object> xzqdmMap = JSONObject.parseObject(JSON.toJSONString(resultMap.get(xzqdm)), Map.class);
                            if (map.get("f_stage") != null && map.get("f_stage").toString().equals("1")) {
                                xzqdmMap.put("xjywkdcount", Integer.valueOf(xzqdmMap.get("xjywkdcount").toString()) + Integer.valueOf(map.get("stagecount").toString()));
                            } else if (map.get("f_stage") != null && map.get("f_stage").toString().equals("2")) {
                                xzqdmMap.put("xjbgscount", Integer.valueOf(xzqdmMap.get("xjbgscount").toString()) + Integer.valueOf(map.get("stagecount").toString()));
                            } else if (map.get("f_stage") != null && map.get("f_stage").toString().equals("3")) {
                                xzqdmMap.put("sjywkscount", Integer.valueOf(xzqdmMap.get("sjywkscount").toString()) + Integer.valueOf(map.get("stagecount").toString()));
                            }
                            resultMap.put(xzqdm, xzqdmMap);
                        }
                    }
                    // 问题类型
                    String sql4 = "with A as (\n" +
                            "select\n" +
                            "\tf_xzqdm ,\n" +
                            "\tf_xzqmc\n" +
                            "from\n" +
                            "\ttb_region tr\n" +
                            "where\n" +
                            "\tf_pcode in ('130200')) ,\n" +
                            "B as (\n" +
                            "select\n" +
                            "\tSUBSTR(f_xzqdm,\n" +
                            "\t1,\n" +
                            "\t6) as xzqdm,\n" +
                            "\tf_wtlx,\n" +
                            "\tcount(1),\n";

                    // The problem-type query is built from pieces. xsType picks the SUM columns
                    // inside B and the matching B columns in the outer select. Its region list is
                    // fixed to parent 130200, but only codes already in resultMap receive counts.
                    String sql4_fields = "";
                    if (xsType.equals("1")) {
                        sql4 += "\tSUM(CASE WHEN f_wtlx = '疑似线索' THEN 1 ELSE 0 END) as suspected \n";
                        sql4_fields = "\tB.suspected \n";
                    } else if (xsType.equals("2")) {
                        sql4 += " \t SUM(CASE WHEN f_wtlx = '施工迹象' THEN 1 ELSE 0 END) as construction \n";
                        sql4_fields = "\tB.construction \n";
                    } else if (xsType.equals("3")) {
                        sql4 += "\t SUM(CASE WHEN f_wtlx NOT IN ('疑似线索', '施工迹象', '加工企业') or f_wtlx is null  THEN 1 ELSE 0 END) as other\n";
                        sql4_fields = "\tB.other \n";
                    } else if (xsType.equals("4")) {
                        sql4 += " \t SUM(CASE WHEN f_wtlx = '加工企业' THEN 1 ELSE 0 END) as enterprise \n";
                        sql4_fields = "\tB.enterprise \n";
                    } else {
                        sql4 += "\tSUM(CASE WHEN f_wtlx = '疑似线索' THEN 1 ELSE 0 END) as suspected,\n" +
                                "    SUM(CASE WHEN f_wtlx = '施工迹象' THEN 1 ELSE 0 END) as construction,\n" +
                                "    SUM(CASE WHEN f_wtlx = '加工企业' THEN 1 ELSE 0 END) as enterprise,\n" +
                                "    SUM(CASE WHEN f_wtlx NOT IN ('疑似线索', '施工迹象' , '加工企业') or f_wtlx is null  THEN 1 ELSE 0 END) as other\n";
                        sql4_fields = "\tB.suspected,\n" +
                                "\tB.construction,\n" +
                                "\tB.enterprise,\n" +
                                "\tB.other\n";
                    }

                    String sql4_2 = "from\n" +
                            "\t " + f_tablename + " \n" +
                            "where\n" +
                            "\t 1 = 1 \n" +
                            where +
                            " group by\n" +
                            "\txzqdm,\n" +
                            "\tf_wtlx)\n" +
                            "select\n" +
                            "\tA.*,\n";

                    String sql4_3 = " from\n" +
                            "\tA\n" +
                            "left join B on\n" +
                            "\t(A.f_xzqdm = B.xzqdm)";


                    // The pieces are joined in this order: the B head with its SUM columns, then
                    // the FROM, filter, GROUP BY and outer select start, then the B column list,
                    // then the left join.
                    List<Map<String, Object>> Allmap3s = jdbcTemplate.queryForList(sql4 + sql4_2 + sql4_fields + sql4_3);
                    for (Map<String, Object> map : Allmap3s) {
                        String xzqdm = map.get("f_xzqdm").toString();
                        if (resultMap.containsKey(xzqdm)) {
                            Map<String, Object> xzqdmMap = JSONObject.parseObject(JSON.toJSONString(resultMap.get(xzqdm)), Map.class);
                            // Only the columns this xsType selected are present in the row, so the
                            // others are left as they were.
                            if (map.get("suspected") != null) {
                                xzqdmMap.put("suspected", Integer.valueOf(xzqdmMap.get("suspected").toString()) + Integer.valueOf(map.get("suspected").toString()));
                            }
                            if (map.get("construction") != null) {
                                xzqdmMap.put("construction", Integer.valueOf(xzqdmMap.get("construction").toString()) + Integer.valueOf(map.get("construction").toString()));
                            }
                            if (map.get("enterprise") != null) {
                                xzqdmMap.put("enterprise", Integer.valueOf(xzqdmMap.get("enterprise").toString()) + Integer.valueOf(map.get("enterprise").toString()));
                            }
                            if (map.get("other") != null) {
                                xzqdmMap.put("other", Integer.valueOf(xzqdmMap.get("other").toString()) + Integer.valueOf(map.get("other").toString()));
                            }
                            resultMap.put(xzqdm, xzqdmMap);
                        }
                    }
                }
            }
        }
        List<Map<String, Object>> dataMap = new ArrayList<>();
        // The summary row exists only for 130200; it starts at zero and totals every region row in
        // the loop below.
        Boolean ists = false;
        Map<String, Object> map = new HashMap<>();
        if ("130200".equals(regionCode)) {
            map.put("f_xzqdm", "130200");
            map.put("f_xzqmc", "唐山市");
            map.put("tbcount", 0);
            map.put("wbjcount", 0);
            map.put("ybjcount", 0);
            map.put("wfcount", 0);
            map.put("hfcount", 0);
            map.put("wpdcount", 0);
            map.put("xjywkdcount", 0);
            map.put("xjbgscount", 0);
            map.put("sjywkscount", 0);
            map.put("sjzhzxcount", 0);
            map.put("xjcqcount", 0);
            map.put("sjcqcount", 0);
            if (xsType.equals("1")) {
                map.put("suspected", 0);
            } else if (xsType.equals("2")) {
                map.put("construction", 0);
            } else if (xsType.equals("3")) {
                map.put("other", 0);
            } else if (xsType.equals("4")) {
                map.put("enterprise", 0);
            } else {
                map.put("suspected", 0);
                map.put("construction", 0);
                map.put("enterprise", 0);
                map.put("other", 0);
            }
            ists = true;

        }
        Boolean finalIsts = ists;
        resultMap.entrySet().stream().forEach(entry -> {
            String key = entry.getKey();
            Map<String, Object> xzqdmMap1 = JSONObject.parseObject(JSON.toJSONString(entry.getValue()), Map.class);
            // sjzhzxcount is tbcount minus the counts for stages 1 to 3 and the finished count.
            // For example, 20 patches with 4, 3 and 2 in stages 1 to 3 and 6 finished give 5.
            xzqdmMap1.put("sjzhzxcount", Integer.valueOf(xzqdmMap1.get("tbcount").toString()) - Integer.valueOf(xzqdmMap1.get("xjywkdcount").toString()) - Integer.valueOf(xzqdmMap1.get("xjbgscount").toString()) - Integer.valueOf(xzqdmMap1.get("sjywkscount").toString()) - Integer.valueOf(xzqdmMap1.get("ybjcount").toString()));
            // For 130200 each region's counters are added into the summary row, including the
            // problem-type counters that match xsType.
            if (finalIsts) {
                map.put("tbcount", Integer.valueOf(xzqdmMap1.get("tbcount").toString()) + Integer.valueOf(map.get("tbcount").toString()));
                map.put("wbjcount", Integer.valueOf(xzqdmMap1.get("wbjcount").toString()) + Integer.valueOf(map.get("wbjcount").toString()));
                map.put("ybjcount", Integer.valueOf(xzqdmMap1.get("ybjcount").toString()) + Integer.valueOf(map.get("ybjcount").toString()));
                map.put("wfcount", Integer.valueOf(xzqdmMap1.get("wfcount").toString()) + Integer.valueOf(map.get("wfcount").toString()));
                map.put("hfcount", Integer.valueOf(xzqdmMap1.get("hfcount").toString()) + Integer.valueOf(map.get("hfcount").toString()));
                map.put("wpdcount", Integer.valueOf(xzqdmMap1.get("wpdcount").toString()) + Integer.valueOf(map.get("wpdcount").toString()));
                map.put("xjywkdcount", Integer.valueOf(xzqdmMap1.get("xjywkdcount").toString()) + Integer.valueOf(map.get("xjywkdcount").toString()));
                map.put("xjbgscount", Integer.valueOf(xzqdmMap1.get("xjbgscount").toString()) + Integer.valueOf(map.get("xjbgscount").toString()));
                map.put("sjywkscount", Integer.valueOf(xzqdmMap1.get("sjywkscount").toString()) + Integer.valueOf(map.get("sjywkscount").toString()));
                map.put("sjzhzxcount", Integer.valueOf(xzqdmMap1.get("sjzhzxcount").toString()) + Integer.valueOf(map.get("sjzhzxcount").toString()));
                map.put("xjcqcount", Integer.valueOf(xzqdmMap1.get("xjcqcount").toString()) + Integer.valueOf(map.get("xjcqcount").toString()));
                map.put("sjcqcount", Integer.valueOf(xzqdmMap1.get("sjcqcount").toString()) + Integer.valueOf(map.get("sjcqcount").toString()));
                if (xsType.equals("1")) {
                    map.put("suspected", Integer.valueOf(xzqdmMap1.get("suspected").toString()) + Integer.valueOf(map.get("suspected").toString()));
                } else if (xsType.equals("2")) {
                    map.put("construction", Integer.valueOf(xzqdmMap1.get("construction").toString()) + Integer.valueOf(map.get("construction").toString()));
                } else if (xsType.equals("3")) {
                    map.put("other", Integer.valueOf(xzqdmMap1.get("other").toString()) + Integer.valueOf(map.get("other").toString()));
                } else if (xsType.equals("4")) {
                    map.put("enterprise", Integer.valueOf(xzqdmMap1.get("enterprise").toString()) + Integer.valueOf(map.get("enterprise").toString()));
                } else {
                    map.put("suspected", Integer.valueOf(xzqdmMap1.get("suspected").toString()) + Integer.valueOf(map.get("suspected").toString()));
                    map.put("construction", Integer.valueOf(xzqdmMap1.get("construction").toString()) + Integer.valueOf(map.get("construction").toString()));
                    map.put("enterprise", Integer.valueOf(xzqdmMap1.get("enterprise").toString()) + Integer.valueOf(map.get("enterprise").toString()));
                    map.put("other", Integer.valueOf(xzqdmMap1.get("other").toString()) + Integer.valueOf(map.get("other").toString()));
                }
            }
            dataMap.add(xzqdmMap1);
        });
        List<Map<String, Object>> list = new ArrayList<>();
        if (ists) {
            dataMap.add(map);
            // The sort casts tbcount to Integer. The seed zeros are Integer, and fastjson returns
            // Integer for values in int range.
            list = dataMap.stream().sorted((e1, e2) -> -Integer.compare((Integer) e1.get("tbcount"), (Integer) e2.get("tbcount"))).collect(Collectors.toList());
        } else {
            // Without a summary row the list is left in HashMap iteration order.
            list = dataMap;
        }

        return list;
    }

    /**
     * The town-level version of businessTaskStatistics. Regions come from tb_region_town, and
     * patches are grouped by f_xzqdmtown and keyed on its first 9 characters. Codes that share
     * those 9 characters add into the same town row.
     */
    public List<Map<String, Object>> businessTaskStatisticsTown(Long classId, String regionCode, String taskName, String fxStartTime, String fxEndTime, String xsType) {
        List<Long> classIds = new ArrayList<>();
        classIds.add(classId);
        tbtskTaskClassService.queryClassIdByParentId(classId, classIds);
        String taskSql = "select ttb.f_id ,to2.f_tablename  from tbtsk_task_biz ttb  inner join tbtsk_objectinfo to2 on (ttb.f_tableid = to2.f_id) where ttb.f_isdel  is null and ttb.f_classid in (" + GutilStr.join(classIds, ",") + ") and ttb.f_taskxz ='2' and ttb.f_name like '%矿山监测监管专项任务%'";
        if (org.apache.commons.lang3.StringUtils.isNotBlank(taskName)) {
            taskSql += " and ttb.f_name like '%" + taskName.replace("'", "''") + "%'";
        }
        List<Map<String, Object>> taskMap = jdbcTemplate.queryForList(taskSql);
        // Seeds the town rows: every "1302%" town for 130200, every town under a 6-character
        // county code, and otherwise the one town given.
        Map<String, Object> resultMap = regionMapTown(regionCode);
        String zqwhere = " f_pcode in ('130200'))";
        if ("130200".equals(regionCode)) {
            // Here the parent code is matched by prefix, so 130200 covers every town whose pcode
            // starts with 1302.
            zqwhere = " pcode like '1302%')";
        } else {
            zqwhere = " pcode like '" + escapeSql(regionCode) + "%')";
        }
        String where = " ";
        if (org.apache.commons.lang3.StringUtils.isNotBlank(fxStartTime)) {
            where += " and to_date(f_fxsj::text, 'YYYY\"年\"MM\"月\"DD\"日\"') >= to_date('" + escapeSql(fxStartTime) + "', 'YYYY\"年\"MM\"月\"DD\"日\"')";
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(fxEndTime)) {
            where += " and to_date(f_fxsj::text, 'YYYY\"年\"MM\"月\"DD\"日\"') < to_date('" + escapeSql(fxEndTime) + "', 'YYYY\"年\"MM\"月\"DD\"日\"')";
        }
        if (xsType.equals("1")) {
            where += " and f_wtlx = '疑似线索' ";
        } else if (xsType.equals("2")) {
            where += " and f_wtlx = '施工迹象' ";
        } else if (xsType.equals("4")) {
            where += " and f_wtlx = '加工企业' ";
        } else if (xsType.equals("3")) {
            where += " and (f_wtlx NOT IN ('疑似线索', '施工迹象', '加工企业') or f_wtlx is null) ";
        }
        for (Map<String, Object> map2 : taskMap) {
            if (map2.get("f_tablename") != null) {
                String f_tablename = map2.get("f_tablename").toString();
                if (StringUtils.isNotBlank(f_tablename)) {
                    // 行政区
                    String Asql = " with A as  (select xzqdm , xzqmc  from tb_region_town tr where " + zqwhere;
                    // 图斑统计
                    String Bsql = " ,B as (select SUBSTR(f_xzqdmtown,1,9) as xzqdm,f_review_stage,f_tbhfxpd, count(1) from " + f_tablename + "  where 1=1 " + where + " group by  f_xzqdmtown, f_review_stage,f_tbhfxpd) select A.xzqdm f_xzqdm,A.xzqmc f_xzqmc,B.f_review_stage,B.f_tbhfxpd,case when count is null then 0 else count end  as count from A left join B on (A.xzqdm = B.xzqdm) ";
                    String sql1 = Asql + Bsql;
                    List<Map<String, Object>> Allmaps = jdbcTemplate.queryForList(sql1);
                    for (Map<String, Object> map : Allmaps) {
                        String f_xzqdm = map.get("f_xzqdm").toString();
                        if (resultMap.containsKey(f_xzqdm)) {
                            Map<String, Object> f_xzqdmMap = JSONObject.parseObject(JSON.toJSONString(resultMap.get(f_xzqdm)), Map.class);
                            f_xzqdmMap.put("tbcount", Integer.valueOf(f_xzqdmMap.get("tbcount").toString()) + Integer.valueOf(map.get("count").toString()));
                            if (map.get("f_review_stage") != null && map.get("f_review_stage").toString().equals("101")) {
                                f_xzqdmMap.put("ybjcount", Integer.valueOf(f_xzqdmMap.get("ybjcount").toString()) + Integer.valueOf(map.get("count").toString()));
                            } else {
                                f_xzqdmMap.put("wbjcount", Integer.valueOf(f_xzqdmMap.get("wbjcount").toString()) + Integer.valueOf(map.get("count").toString()));
                            }
                            if (map.get("f_tbhfxpd") != null && map.get("f_tbhfxpd").toString().equals("合法")) {
                                f_xzqdmMap.put("hfcount", Integer.valueOf(f_xzqdmMap.get("hfcount").toString()) + Integer.valueOf(map.get("count").toString()));
                            } else if (map.get("f_tbhfxpd") != null && map.get("f_tbhfxpd").toString().equals("违法")) {
                                f_xzqdmMap.put("wfcount", Integer.valueOf(f_xzqdmMap.get("wfcount").toString()) + Integer.valueOf(map.get("count").toString()));
                            } else {
                                f_xzqdmMap.put("wpdcount", Integer.valueOf(f_xzqdmMap.get("wpdcount").toString()) + Integer.valueOf(map.get("count").toString()));
                            }
                            resultMap.put(f_xzqdm, f_xzqdmMap);
                        }
                    }

                    // As in the county version, only status-2 timers count, split by type into
                    // xjcqcount and sjcqcount.
                    String Csql = " ,B as (select SUBSTR(tb.f_xzqdmtown,1,9) as xzqdm,tter.f_type, count(1) from " + f_tablename + " tb,tbtsk_transact_expire_record tter where tb.f_id = tter.f_tbid  and tter.f_status ='2' " + where + " group by f_xzqdmtown,tter.f_type) select A.xzqdm f_xzqdm,A.xzqmc f_xzqmc,B.f_type,case when count is null then 0 else count end  as cqcount from A left join B on (A.xzqdm = B.xzqdm)";
                    String sql2 = Asql + Csql;
                    List<Map<String, Object>> Allmap1s = jdbcTemplate.queryForList(sql2);
                    for (Map<String, Object> map : Allmap1s) {
                        String xzqdm = map.get("f_xzqdm").toString();
                        if (resultMap.containsKey(xzqdm)) {
                            Map<String, Object> xzqdmMap = JSONObject.parseObject(JSON.toJSONString(resultMap.get(xzqdm)), Map.class);
                            if (map.get("f_type") != null && map.get("f_type").toString().equals("1")) {
                                xzqdmMap.put("xjcqcount", Integer.valueOf(xzqdmMap.get("xjcqcount").toString()) + Integer.valueOf(map.get("cqcount").toString()));
                            } else if (map.get("f_type") != null && map.get("f_type").toString().equals("2")) {
                                xzqdmMap.put("sjcqcount", Integer.valueOf(xzqdmMap.get("sjcqcount").toString()) + Integer.valueOf(map.get("cqcount").toString()));
                            }
                            resultMap.put(xzqdm, xzqdmMap);
                        }
                    }

                    // Stage counts per town; stages 4 and 5 fall into the derived sjzhzxcount.
                    String Dsql = " ,B as (select SUBSTR(tb.f_xzqdmtown,1,9) as xzqdm,tter.f_stage, count(1) from " + f_tablename + " tb,tbtsk_transact_data_stage tter where tb.f_id = tter.f_tbid  " + where + " group by f_xzqdmtown,tter.f_stage) select A.xzqdm f_xzqdm,A.xzqmc f_xzqmc,B.f_stage,case when count is null then 0 else count end  as stagecount from A left join B on (A.xzqdm = B.xzqdm)";
                    String sql3 = Asql + Dsql;
                    List<Map<String, Object>> Allmap2s = jdbcTemplate.queryForList(sql3);
                    for (Map<String, Object> map : Allmap2s) {
                        String xzqdm = map.get("f_xzqdm").toString();
                        if (resultMap.containsKey(xzqdm)) {
                            Map<String, Object> xzqdmMap = JSONObject.parseObject(JSON.toJSONString(resultMap.get(xzqdm)), Map.class);
                            if (map.get("f_stage") != null && map.get("f_stage").toString().equals("1")) {
                                xzqdmMap.put("xjywkdcount", Integer.valueOf(xzqdmMap.get("xjywkdcount").toString()) + Integer.valueOf(map.get("stagecount").toString()));
                            } else if (map.get("f_stage") != null && map.get("f_stage").toString().equals("2")) {
                                xzqdmMap.put("xjbgscount", Integer.valueOf(xzqdmMap.get("xjbgscount").toString()) + Integer.valueOf(map.get("stagecount").toString()));
                            } else if (map.get("f_stage") != null && map.get("f_stage").toString().equals("3")) {
                                xzqdmMap.put("sjywkscount", Integer.valueOf(xzqdmMap.get("sjywkscount").toString()) + Integer.valueOf(map.get("stagecount").toString()));
                            }
                            resultMap.put(xzqdm, xzqdmMap);
                        }
                    }
                    // 问题类型
                    String sql4 = "with A as (\n" +
                            "select\n" +
                            "\txzqdm ,\n" +
                            "\txzqmc\n" +
                            "from\n" +
                            "\t tb_region_town tr \n" +
                            "where\n" +
                            "\t pcode like '1302%') ,\n" +
                            "B as (\n" +
                            "select\n" +
                            "\tSUBSTR(f_xzqdmtown,\n" +
                            "\t1,\n" +
                            "\t9) as xzqdm,\n" +
                            "\tf_wtlx,\n" +
                            "\tcount(1),\n";

                    // Builds the problem-type query from the same pieces as the county version,
                    // but its region list is always the "1302%" towns, whatever regionCode is.
                    String sql4_fields = "";
                    if (xsType.equals("1")) {
                        sql4 += "\tSUM(CASE WHEN f_wtlx = '疑似线索' THEN 1 ELSE 0 END) as suspected \n";
                        sql4_fields = "\tB.suspected \n";
                    } else if (xsType.equals("2")) {
                        sql4 += " \t SUM(CASE WHEN f_wtlx = '施工迹象' THEN 1 ELSE 0 END) as construction \n";
                        sql4_fields = "\tB.construction \n";
                    } else if (xsType.equals("3")) {
                        sql4 += "\t SUM(CASE WHEN f_wtlx NOT IN ('疑似线索', '施工迹象', '加工企业') or f_wtlx is null  THEN 1 ELSE 0 END) as other\n";
                        sql4_fields = "\tB.other \n";
                    } else if (xsType.equals("4")) {
                        sql4 += " \t SUM(CASE WHEN f_wtlx = '加工企业' THEN 1 ELSE 0 END) as enterprise \n";
                        sql4_fields = "\tB.enterprise \n";
                    } else {
                        sql4 += "\tSUM(CASE WHEN f_wtlx = '疑似线索' THEN 1 ELSE 0 END) as suspected,\n" +
                                "    SUM(CASE WHEN f_wtlx = '施工迹象' THEN 1 ELSE 0 END) as construction,\n" +
                                "    SUM(CASE WHEN f_wtlx = '加工企业' THEN 1 ELSE 0 END) as enterprise,\n" +
                                "    SUM(CASE WHEN f_wtlx NOT IN ('疑似线索', '施工迹象' , '加工企业') or f_wtlx is null  THEN 1 ELSE 0 END) as other\n";
                        sql4_fields = "\tB.suspected,\n" +
                                "\tB.construction,\n" +
                                "\tB.enterprise,\n" +
                                "\tB.other\n";
                    }

                    String sql4_2 = " from\n" +
                            "\t " + f_tablename + " \n" +
                            "where\n" +
                            "\t 1 = 1 \n" +
                            where +
                            " group by\n" +
                            "\t f_xzqdmtown, \n" +
                            "\tf_wtlx)\n" +
                            "select\n" +
                            "\t A.xzqdm f_xzqdm, A.xzqmc f_xzqmc,\n";

                    String sql4_3 = " from\n" +
                            "\tA\n" +
                            "left join B on\n" +
                            "\t(A.xzqdm = B.xzqdm)";


                    List<Map<String, Object>> Allmap3s = jdbcTemplate.queryForList(sql4 + sql4_2 + sql4_fields + sql4_3);
                    for (Map<String, Object> map : Allmap3s) {
                        String xzqdm = map.get("f_xzqdm").toString();
                        if (resultMap.containsKey(xzqdm)) {
                            Map<String, Object> xzqdmMap = JSONObject.parseObject(JSON.toJSONString(resultMap.get(xzqdm)), Map.class);
                            if (map.get("suspected") != null) {
                                xzqdmMap.put("suspected", Integer.valueOf(xzqdmMap.get("suspected").toString()) + Integer.valueOf(map.get("suspected").toString()));
                            }
                            if (map.get("construction") != null) {
                                xzqdmMap.put("construction", Integer.valueOf(xzqdmMap.get("construction").toString()) + Integer.valueOf(map.get("construction").toString()));
                            }
                            if (map.get("enterprise") != null) {
                                xzqdmMap.put("enterprise", Integer.valueOf(xzqdmMap.get("enterprise").toString()) + Integer.valueOf(map.get("enterprise").toString()));
                            }
                            if (map.get("other") != null) {
                                xzqdmMap.put("other", Integer.valueOf(xzqdmMap.get("other").toString()) + Integer.valueOf(map.get("other").toString()));
                            }
                            resultMap.put(xzqdm, xzqdmMap);
                        }
                    }
                }
            }
        }
        List<Map<String, Object>> dataMap = new ArrayList<>();
        Boolean ists = false;
        Map<String, Object> map = new HashMap<>();
        if ("130200".equals(regionCode)) {//唐山市
            map.put("f_xzqdm", "130200");
            map.put("f_xzqmc", "唐山市");
            map.put("tbcount", 0);
            map.put("wbjcount", 0);
            map.put("ybjcount", 0);
            map.put("wfcount", 0);
            map.put("hfcount", 0);
            map.put("wpdcount", 0);
            map.put("xjywkdcount", 0);
            map.put("xjbgscount", 0);
            map.put("sjywkscount", 0);
            map.put("sjzhzxcount", 0);
            map.put("xjcqcount", 0);
            map.put("sjcqcount", 0);
            if (xsType.equals("1")) {
                map.put("suspected", 0);
            } else if (xsType.equals("2")) {
                map.put("construction", 0);
            } else if (xsType.equals("4")) {
                map.put("enterprise", 0);
            } else if (xsType.equals("3")) {
                map.put("other", 0);
            } else {
                map.put("suspected", 0);
                map.put("construction", 0);
                map.put("enterprise", 0);
                map.put("other", 0);
            }
            ists = true;

        }
        Boolean finalIsts = ists;
        resultMap.entrySet().stream().forEach(entry -> {
            String key = entry.getKey();
            Map<String, Object> xzqdmMap1 = JSONObject.parseObject(JSON.toJSONString(entry.getValue()), Map.class);
            // Derived the same way as in the county version: tbcount minus the stage 1 to 3 counts
            // and the finished count.
            xzqdmMap1.put("sjzhzxcount", Integer.valueOf(xzqdmMap1.get("tbcount").toString()) - Integer.valueOf(xzqdmMap1.get("xjywkdcount").toString()) - Integer.valueOf(xzqdmMap1.get("xjbgscount").toString()) - Integer.valueOf(xzqdmMap1.get("sjywkscount").toString()) - Integer.valueOf(xzqdmMap1.get("ybjcount").toString()));
            if (finalIsts) {
                map.put("tbcount", Integer.valueOf(xzqdmMap1.get("tbcount").toString()) + Integer.valueOf(map.get("tbcount").toString()));
                map.put("wbjcount", Integer.valueOf(xzqdmMap1.get("wbjcount").toString()) + Integer.valueOf(map.get("wbjcount").toString()));
                map.put("ybjcount", Integer.valueOf(xzqdmMap1.get("ybjcount").toString()) + Integer.valueOf(map.get("ybjcount").toString()));
                map.put("wfcount", Integer.valueOf(xzqdmMap1.get("wfcount").toString()) + Integer.valueOf(map.get("wfcount").toString()));
                map.put("hfcount", Integer.valueOf(xzqdmMap1.get("hfcount").toString()) + Integer.valueOf(map.get("hfcount").toString()));
                map.put("wpdcount", Integer.valueOf(xzqdmMap1.get("wpdcount").toString()) + Integer.valueOf(map.get("wpdcount").toString()));
                map.put("xjywkdcount", Integer.valueOf(xzqdmMap1.get("xjywkdcount").toString()) + Integer.valueOf(map.get("xjywkdcount").toString()));
                map.put("xjbgscount", Integer.valueOf(xzqdmMap1.get("xjbgscount").toString()) + Integer.valueOf(map.get("xjbgscount").toString()));
                map.put("sjywkscount", Integer.valueOf(xzqdmMap1.get("sjywkscount").toString()) + Integer.valueOf(map.get("sjywkscount").toString()));
                map.put("sjzhzxcount", Integer.valueOf(xzqdmMap1.get("sjzhzxcount").toString()) + Integer.valueOf(map.get("sjzhzxcount").toString()));
                map.put("xjcqcount", Integer.valueOf(xzqdmMap1.get("xjcqcount").toString()) + Integer.valueOf(map.get("xjcqcount").toString()));
                map.put("sjcqcount", Integer.valueOf(xzqdmMap1.get("sjcqcount").toString()) + Integer.valueOf(map.get("sjcqcount").toString()));
                if (xsType.equals("1")) {
                    map.put("suspected", Integer.valueOf(xzqdmMap1.get("suspected").toString()) + Integer.valueOf(map.get("suspected").toString()));
                } else if (xsType.equals("2")) {
                    map.put("construction", Integer.valueOf(xzqdmMap1.get("construction").toString()) + Integer.valueOf(map.get("construction").toString()));
                } else if (xsType.equals("4")) {
                    map.put("enterprise", Integer.valueOf(xzqdmMap1.get("enterprise").toString()) + Integer.valueOf(map.get("enterprise").toString()));
                } else if (xsType.equals("3")) {
                    map.put("other", Integer.valueOf(xzqdmMap1.get("other").toString()) + Integer.valueOf(map.get("other").toString()));
                } else {
                    map.put("suspected", Integer.valueOf(xzqdmMap1.get("suspected").toString()) + Integer.valueOf(map.get("suspected").toString()));
                    map.put("construction", Integer.valueOf(xzqdmMap1.get("construction").toString()) + Integer.valueOf(map.get("construction").toString()));
                    map.put("enterprise", Integer.valueOf(xzqdmMap1.get("enterprise").toString()) + Integer.valueOf(map.get("enterprise").toString()));
                    map.put("other", Integer.valueOf(xzqdmMap1.get("other").toString()) + Integer.valueOf(map.get("other").toString()));
                }
            }
            dataMap.add(xzqdmMap1);
        });
        List<Map<String, Object>> list = new ArrayList<>();
        if (ists) {
            dataMap.add(map);
            // Sorted by tbcount descending only when the 130200 summary row is present; otherwise
            // HashMap order is kept.
            list = dataMap.stream().sorted((e1, e2) -> -Integer.compare((Integer) e1.get("tbcount"), (Integer) e2.get("tbcount"))).collect(Collectors.toList());
        } else {
            list = dataMap;
        }

        return list;
    }

    /**
     * Builds zero-filled rows keyed by region code, with every counter the statistics methods
     * update. For 130200 it takes every region whose parent is 130200; otherwise it takes the
     * single region with that code, and queryForMap throws if that code is missing.
     */
    public Map<String, Object> regionMap(String regionCode) {
        Map<String, Object> resultMap = new HashMap<>();
        if ("130200".equals(regionCode)) {
            String sql = "select f_xzqdm ,f_xzqmc  from tb_region tr where f_pcode in ('130200')";
            List<Map<String, Object>> Allmaps = jdbcTemplate.queryForList(sql);
            for (Map<String, Object> map : Allmaps) {
                map.put("tbcount", 0);
                map.put("wbjcount", 0);
                map.put("ybjcount", 0);
                map.put("wfcount", 0);
                map.put("hfcount", 0);
                map.put("wpdcount", 0);
                map.put("xjywkdcount", 0);
                map.put("xjbgscount", 0);
                map.put("sjywkscount", 0);
                map.put("sjzhzxcount", 0);
                map.put("xjcqcount", 0);
                map.put("sjcqcount", 0);
                map.put("suspected", 0);
                map.put("construction", 0);
                map.put("enterprise", 0);
                map.put("other", 0);
                resultMap.put(map.get("f_xzqdm").toString(), map);
            }
        } else {
            String sql = "select f_xzqdm ,f_xzqmc  from tb_region tr where f_xzqdm  in ('" + escapeSql(regionCode) + "')";
            Map<String, Object> map = jdbcTemplate.queryForMap(sql);
            map.put("tbcount", 0);
            map.put("wbjcount", 0);
            map.put("ybjcount", 0);
            map.put("wfcount", 0);
            map.put("hfcount", 0);
            map.put("wpdcount", 0);
            map.put("xjywkdcount", 0);
            map.put("xjbgscount", 0);
            map.put("sjywkscount", 0);
            map.put("sjzhzxcount", 0);
            map.put("xjcqcount", 0);
            map.put("sjcqcount", 0);
            map.put("suspected", 0);
            map.put("construction", 0);
            map.put("enterprise", 0);
            map.put("other", 0);
            resultMap.put(map.get("f_xzqdm").toString(), map);
        }
        return resultMap;
    }


    /**
     * Like regionMap, but for towns: all "1302%" towns for 130200, every town starting with any
     * other 6-character code, and otherwise the one exact town, which must exist or queryForMap
     * throws.
     */
    public Map<String, Object> regionMapTown(String regionCode) {
        Map<String, Object> resultMap = new HashMap<>();
        if ("130200".equals(regionCode)) {
            String sql = "select xzqdm f_xzqdm ,xzqmc f_xzqmc from tb_region_town where xzqdm like '1302%'";
            List<Map<String, Object>> Allmaps = jdbcTemplate.queryForList(sql);
            for (Map<String, Object> map : Allmaps) {
                map.put("tbcount", 0);
                map.put("wbjcount", 0);
                map.put("ybjcount", 0);
                map.put("wfcount", 0);
                map.put("hfcount", 0);
                map.put("wpdcount", 0);
                map.put("xjywkdcount", 0);
                map.put("xjbgscount", 0);
                map.put("sjywkscount", 0);
                map.put("sjzhzxcount", 0);
                map.put("xjcqcount", 0);
                map.put("sjcqcount", 0);
                map.put("suspected", 0);
                map.put("construction", 0);
                map.put("enterprise", 0);
                map.put("other", 0);
                resultMap.put(map.get("f_xzqdm").toString(), map);
            }
        } else if (!"130200".equals(regionCode) && regionCode.length() == 6) {
            String sql = "select xzqdm f_xzqdm ,xzqmc f_xzqmc from tb_region_town where xzqdm like '" + escapeSql(regionCode) + "%'";
            List<Map<String, Object>> Allmaps = jdbcTemplate.queryForList(sql);
            for (Map<String, Object> map : Allmaps) {
                map.put("tbcount", 0);
                map.put("wbjcount", 0);
                map.put("ybjcount", 0);
                map.put("wfcount", 0);
                map.put("hfcount", 0);
                map.put("wpdcount", 0);
                map.put("xjywkdcount", 0);
                map.put("xjbgscount", 0);
                map.put("sjywkscount", 0);
                map.put("sjzhzxcount", 0);
                map.put("xjcqcount", 0);
                map.put("sjcqcount", 0);
                map.put("suspected", 0);
                map.put("construction", 0);
                map.put("enterprise", 0);
                map.put("other", 0);
                resultMap.put(map.get("f_xzqdm").toString(), map);
            }
        } else {
            String sql = "select xzqdm f_xzqdm ,xzqmc f_xzqmc from tb_region_town where xzqdm in ('" + escapeSql(regionCode) + "')";
            Map<String, Object> map = jdbcTemplate.queryForMap(sql);
            map.put("tbcount", 0);
            map.put("wbjcount", 0);
            map.put("ybjcount", 0);
            map.put("wfcount", 0);
            map.put("hfcount", 0);
            map.put("wpdcount", 0);
            map.put("xjywkdcount", 0);
            map.put("xjbgscount", 0);
            map.put("sjywkscount", 0);
            map.put("sjzhzxcount", 0);
            map.put("xjcqcount", 0);
            map.put("sjcqcount", 0);
            map.put("suspected", 0);
            map.put("construction", 0);
            map.put("enterprise", 0);
            map.put("other", 0);
            resultMap.put(map.get("f_xzqdm").toString(), map);
        }
        return resultMap;
    }

    /**
     * For each clue source with f_process "1" and a table name, counts the distinct clues pending
     * for the user. Only sources with a positive count are returned, enriched with the root
     * source's name, show type and import type. Both values of sjzxlrry run the same count query.
     */
    public List<Map<String, Object>> clueDataTodoByUser(Long userId, boolean sjzxlrry) {
        List<Map<String, Object>> resultList = new ArrayList<>();
        String sql = " select jcs.f_id ,jcs.f_name ,jcs.f_parentid ,jcs.f_process,jcs.f_tablename  from jc_clue_source jcs  where f_process ='1' and jcs.f_tablename is not null";
        List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql);
        for (Map<String, Object> map : mapList) {
            String f_sourceid = map.get("f_id").toString();
            String tablename = map.get("f_tablename").toString();
            // Looks up the root of the source's tree for every listed source, even those whose
            // count later turns out to be zero.
            JcClueSource bean = jcClueSourceService.rootJcClueSource(f_sourceid);
            map.put("f_type", bean.getfName());
            map.put("f_showtype", bean.getfShowtype());
            map.put("f_process", "1");
            map.put("f_importtype", bean.getfImporttype());
            if (sjzxlrry) {
                String todoSql = "select count(distinct f_clueid) from jc_clue_transact_user jctu  where f_sourceid ='" + f_sourceid + "' and f_status ='0' and f_workid ='" + userId + "'";
                map.put("f_todocount", jdbcTemplate.queryForObject(todoSql, Integer.class));
            } else {
                String todoSql = "select count(distinct f_clueid) from jc_clue_transact_user jctu  where f_sourceid ='" + f_sourceid + "' and f_status ='0' and f_workid ='" + userId + "'";
                Integer todoCount = jdbcTemplate.queryForObject(todoSql, Integer.class);
                map.put("f_todocount", todoCount);
            }
            if (Integer.valueOf(map.get("f_todocount").toString()) > 0) {
                resultList.add(map);
            }
        }
        return resultList;
    }

    /**
     * For the special tasks the user belongs to, counts the distinct patches pending for the user
     * that still exist in the task table. City managers also get the patches no one has been
     * handed yet. Tasks with a zero count are left out, and f_type is set to the name of the
     * parent class.
     */
    public List<Map<String, Object>> taskDataTodoByUser(Long userId) {
        List<Map<String, Object>> resultList = new ArrayList<>();
        String taskSql = "select ttb.f_id ,to2.f_tablename,ttb.f_name,ttb.f_classid  from tbtsk_task_biz ttb  inner join tbtsk_objectinfo to2 on (ttb.f_tableid = to2.f_id) where ttb.f_isdel  is null  and ttb.f_taskxz ='2' and ttb.f_name like '%矿山监测监管专项任务%' and exists (select * from tbsys_user_biz2 tub where tub.f_bizid = ttb.f_id and tub.f_userid='" + userId + "')";
        List<Map<String, Object>> mapList = jdbcTemplate.queryForList(taskSql);
        for (Map<String, Object> map : mapList) {
            String taskId = map.get("f_id").toString();
            String f_tablename = map.get("f_tablename").toString();
            TbtskTaskClass parentTbtskTaskClass = tbtskTaskClassService.getParentTbtskTaskClass(Long.parseLong(map.get("f_classid").toString()));
            map.put("f_type", parentTbtskTaskClass.getName());
            String countsql = "select count(1) from tbsys_user_biz2 tub where tub.f_bizid ='" + taskId + "' and f_userid  ='" + userId + "' and f_role ='1' and exists  (select * from tbtsk_user_manage_area tuma where tub.f_userid = cast( tuma.f_userid as  INTEGER) and tuma.f_level=2);";
            Integer allCount = jdbcTemplate.queryForObject(countsql, Integer.class);
            if (allCount > 0) {
                //市级管理员还需统计尚未流转的数据
                String allSql = "select count(1) from " + f_tablename + " tb where not exists (select * from tbtsk_transact_user ttu where tb.f_id = ttu.f_tbid)";
                // For a city manager the count is the unassigned rows plus the user's own pending
                // rows, so 7 never handed plus 3 pending gives 10.
                String todoSql = "select count(distinct f_tbid) from tbtsk_transact_user jctu  where f_taskid ='" + taskId + "' and f_status ='0' and f_workid ='" + userId + "' and exists(select null from " + f_tablename + " t where t.f_id = jctu.f_tbid )";
                map.put("f_todocount", jdbcTemplate.queryForObject(allSql, Integer.class) + jdbcTemplate.queryForObject(todoSql, Integer.class));
            } else {
                String todoSql = "select count(distinct f_tbid) from tbtsk_transact_user jctu  where f_taskid ='" + taskId + "' and f_status ='0' and f_workid ='" + userId + "' and exists(select null from " + f_tablename + " t where t.f_id = jctu.f_tbid )";
                Integer todoCount = jdbcTemplate.queryForObject(todoSql, Integer.class);
                map.put("f_todocount", todoCount);
            }
            if (Integer.valueOf(map.get("f_todocount").toString()) > 0) {
                resultList.add(map);
            }
        }
        return resultList;
    }

    /**
     * Uses bound parameters. It is true when the user has role "1" in any task, and false for a
     * null userId.
     */
    public boolean getIsAdminUserByUserId(Long userId) {
        if (ObjectUtils.isNotEmpty(userId)) {
            String sql = " select count(1) from tbsys_user_biz2 where f_userid = ? and f_role=? ";
            Integer count = jdbcTemplate.queryForObject(sql,Integer.class,userId,"1");
            return count != null && count > 0;
        }
        return false;
    }
    
    /**
     * 打包区县级图表数据
     */
    public ChartTabDataDTO packageCountyChartData(List<Map<String, Object>> countyData) {
        // Built the same way as the town charts; each part goes through the input once and skips
        // the 唐山市 summary row.
        ChartTabDataDTO result = new ChartTabDataDTO();
        
        // 问题类型数据
        result.setProblemType(packageProblemTypeData(countyData));
        // 办结情况数据
        result.setSettlementStatus(packageSettlementStatusData(countyData));
        // 判定状态数据
        result.setJudgmentStatus(packageJudgmentStatusData(countyData));
        // 阶段状态数据
        result.setStageStatus(packageStageStatusData(countyData));
        // 超期状态数据
        result.setOverdueStatus(packageOverdueStatusData(countyData));
        
        return result;
    }
    
    /**
     * 打包镇级图表数据
     */
    public ChartTabDataDTO packageTownChartData(List<Map<String, Object>> townData) {
        // Uses the same package methods as the county charts, so town rows must carry the same
        // counter keys.
        ChartTabDataDTO result = new ChartTabDataDTO();
        
        // 问题类型数据
        result.setProblemType(packageProblemTypeData(townData));
        // 办结情况数据
        result.setSettlementStatus(packageSettlementStatusData(townData));
        // 判定状态数据
        result.setJudgmentStatus(packageJudgmentStatusData(townData));
        // 阶段状态数据
        result.setStageStatus(packageStageStatusData(townData));
        // 超期状态数据
        result.setOverdueStatus(packageOverdueStatusData(townData));
        
        return result;
    }
    
    /**
     * 打包问题类型数据
     */
    private ChartDataDTO packageProblemTypeData(List<Map<String, Object>> dataList) {
        // The x-axis holds the region names in input order. Each series gets exactly one value per
        // x entry, so the value at index i belongs to the i-th region name.
        ChartDataDTO chartData = new ChartDataDTO();
        List<String> xAxis = new ArrayList<>();
        List<SeriesData> series = new ArrayList<>();
        
        // 创建四个系列
        SeriesData suspectedSeries = new SeriesData();
        suspectedSeries.setName("疑似线索");
        suspectedSeries.setData(new ArrayList<>());
        
        SeriesData constructionSeries = new SeriesData();
        constructionSeries.setName("施工迹象");
        constructionSeries.setData(new ArrayList<>());
        
        SeriesData enterpriseSeries = new SeriesData();
        enterpriseSeries.setName("加工企业");
        enterpriseSeries.setData(new ArrayList<>());
        
        SeriesData otherSeries = new SeriesData();
        otherSeries.setName("其他线索");
        otherSeries.setData(new ArrayList<>());
        
        for (Map<String, Object> item : dataList) {
            // The summary row is recognised by its name, not by its code, so renaming it would put
            // it on the chart.
            if ("唐山市".equals(item.get("f_xzqmc"))) {
                continue;
            }
            xAxis.add((String) item.get("f_xzqmc"));
            
            // 从Map中直接获取各个数值
            Integer suspected = getIntegerValue(item.get("suspected"));
            Integer construction = getIntegerValue(item.get("construction"));
            Integer enterprise = getIntegerValue(item.get("enterprise"));
            Integer other = getIntegerValue(item.get("other"));
            
            suspectedSeries.getData().add(suspected);
            constructionSeries.getData().add(construction);
            enterpriseSeries.getData().add(enterprise);
            otherSeries.getData().add(other);
        }
        
        series.add(suspectedSeries);
        series.add(constructionSeries);
        series.add(enterpriseSeries);
        series.add(otherSeries);
        
        chartData.setXAxis(xAxis);
        chartData.setSeries(series);
        return chartData;
    }
    
    /**
     * 打包办结情况数据
     */
    private ChartDataDTO packageSettlementStatusData(List<Map<String, Object>> dataList) {
        ChartDataDTO chartData = new ChartDataDTO();
        List<String> xAxis = new ArrayList<>();
        List<SeriesData> series = new ArrayList<>();
        
        // 创建两个系列
        SeriesData unprocessedSeries = new SeriesData();
        unprocessedSeries.setName("未办结");
        unprocessedSeries.setData(new ArrayList<>());
        
        SeriesData processedSeries = new SeriesData();
        processedSeries.setName("已办结");
        processedSeries.setData(new ArrayList<>());
        
        for (Map<String, Object> item : dataList) {
            if ("唐山市".equals(item.get("f_xzqmc"))) {
                continue;
            }
            xAxis.add((String) item.get("f_xzqmc"));
            
            // Counters that are missing or not numeric become 0 through getIntegerValue.
            Integer wbjcount = getIntegerValue(item.get("wbjcount"));
            Integer ybjcount = getIntegerValue(item.get("ybjcount"));
            
            unprocessedSeries.getData().add(wbjcount);
            processedSeries.getData().add(ybjcount);
        }
        
        series.add(unprocessedSeries);
        series.add(processedSeries);
        
        chartData.setXAxis(xAxis);
        chartData.setSeries(series);
        return chartData;
    }
    
    /**
     * 打包判定状态数据
     */
    private ChartDataDTO packageJudgmentStatusData(List<Map<String, Object>> dataList) {
        ChartDataDTO chartData = new ChartDataDTO();
        List<String> xAxis = new ArrayList<>();
        List<SeriesData> series = new ArrayList<>();
        
        // 创建三个系列
        SeriesData illegalSeries = new SeriesData();
        illegalSeries.setName("违法");
        illegalSeries.setData(new ArrayList<>());
        
        SeriesData legalSeries = new SeriesData();
        legalSeries.setName("合法");
        legalSeries.setData(new ArrayList<>());
        
        SeriesData unjudgedSeries = new SeriesData();
        unjudgedSeries.setName("未判定");
        unjudgedSeries.setData(new ArrayList<>());
        
        for (Map<String, Object> item : dataList) {
            if ("唐山市".equals(item.get("f_xzqmc"))) {
                continue;
            }
            xAxis.add((String) item.get("f_xzqmc"));
            
            Integer wfcount = getIntegerValue(item.get("wfcount"));
            Integer hfcount = getIntegerValue(item.get("hfcount"));
            Integer wpdcount = getIntegerValue(item.get("wpdcount"));
            
            illegalSeries.getData().add(wfcount);
            legalSeries.getData().add(hfcount);
            unjudgedSeries.getData().add(wpdcount);
        }
        
        series.add(illegalSeries);
        series.add(legalSeries);
        series.add(unjudgedSeries);
        
        chartData.setXAxis(xAxis);
        chartData.setSeries(series);
        return chartData;
    }
    
    /**
     * 打包阶段状态数据
     */
    private ChartDataDTO packageStageStatusData(List<Map<String, Object>> dataList) {
        ChartDataDTO chartData = new ChartDataDTO();
        List<String> xAxis = new ArrayList<>();
        List<SeriesData> series = new ArrayList<>();
        
        // 创建四个系列
        SeriesData countyOfficeSeries = new SeriesData();
        countyOfficeSeries.setName("县级办公室处理阶段");
        countyOfficeSeries.setData(new ArrayList<>());
        
        SeriesData countyBusinessSeries = new SeriesData();
        countyBusinessSeries.setName("县级业务科室处理阶段");
        countyBusinessSeries.setData(new ArrayList<>());
        
        SeriesData cityCommandSeries = new SeriesData();
        cityCommandSeries.setName("市级指挥中心阶段");
        cityCommandSeries.setData(new ArrayList<>());
        
        SeriesData cityBusinessSeries = new SeriesData();
        cityBusinessSeries.setName("市级业务科室处理阶段");
        cityBusinessSeries.setData(new ArrayList<>());
        
        for (Map<String, Object> item : dataList) {
            if ("唐山市".equals(item.get("f_xzqmc"))) {
                continue;
            }
            xAxis.add((String) item.get("f_xzqmc"));
            
            Integer xjywkdcount = getIntegerValue(item.get("xjywkdcount"));
            Integer xjbgscount = getIntegerValue(item.get("xjbgscount"));
            Integer sjywkscount = getIntegerValue(item.get("sjywkscount"));
            Integer sjzhzxcount = getIntegerValue(item.get("sjzhzxcount"));
            
            // xjywkdcount, stage 1, feeds the 县级业务科室 series and xjbgscount, stage 2, the 县级办公室
            // series. The series are added in the order office, business, city command, city
            // business.
            countyBusinessSeries.getData().add(xjywkdcount);
            countyOfficeSeries.getData().add(xjbgscount);
            cityBusinessSeries.getData().add(sjywkscount);
            cityCommandSeries.getData().add(sjzhzxcount);
        }
        
        series.add(countyOfficeSeries);
        series.add(countyBusinessSeries);
        series.add(cityCommandSeries);
        series.add(cityBusinessSeries);
        
        chartData.setXAxis(xAxis);
        chartData.setSeries(series);
        return chartData;
    }
    
    /**
     * 打包超期状态数据
     */
    private ChartDataDTO packageOverdueStatusData(List<Map<String, Object>> dataList) {
        ChartDataDTO chartData = new ChartDataDTO();
        List<String> xAxis = new ArrayList<>();
        List<SeriesData> series = new ArrayList<>();
        
        // 创建两个系列
        SeriesData countyOverdueSeries = new SeriesData();
        countyOverdueSeries.setName("县级超期数量");
        countyOverdueSeries.setData(new ArrayList<>());
        
        SeriesData cityOverdueSeries = new SeriesData();
        cityOverdueSeries.setName("市级超期数量");
        cityOverdueSeries.setData(new ArrayList<>());
        
        for (Map<String, Object> item : dataList) {
            if ("唐山市".equals(item.get("f_xzqmc"))) {
                continue;
            }
            xAxis.add((String) item.get("f_xzqmc"));
            
            Integer xjcqcount = getIntegerValue(item.get("xjcqcount"));
            Integer sjcqcount = getIntegerValue(item.get("sjcqcount"));
            
            // Overdue counts come only from timers that were at status 2 when the statistics ran.
            countyOverdueSeries.getData().add(xjcqcount);
            cityOverdueSeries.getData().add(sjcqcount);
        }
        
        series.add(countyOverdueSeries);
        series.add(cityOverdueSeries);
        
        chartData.setXAxis(xAxis);
        chartData.setSeries(series);
        return chartData;
    }
    
    /**
     * 安全地获取整数值，处理null和类型转换
     */
    private Integer getIntegerValue(Object value) {
        // Only Integer values and numeric Strings are converted. null, Long and other number
        // types, and unparsable text all give 0, so "12" gives 12 but 12L gives 0.
        if (value == null) {
            return 0;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value can sit inside a quoted SQL literal, turning a'b
        // into a''b; null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }
}
