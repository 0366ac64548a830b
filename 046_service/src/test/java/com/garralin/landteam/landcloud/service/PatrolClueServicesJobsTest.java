/*
 * Exercises the patrol clue services inside the application. Clue templates go through
 * MJcClueTemplateService, and handling records and handling permission through
 * MClueTransactService. Plan area users, zero reports and work reports go through
 * MPatrolPlanAreaService, and the patrol plan lifecycle through MPatrolPlanService. A file
 * transfer web context and a platform business-user context start on random ports at class load.
 * They are wired in through DynamicPropertySource and closed after all tests. Tests seed their own
 * rows with random ids, and some create per-test clue or plan tables named from a UUID prefix.
 * Plan sync is checked by polling the received uploads for up to 20 seconds.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.model.oauth.AuthUserInfo;
import com.garralin.landteam.landcloud.servface.patrolclue.cluelibrary.MJcClueTemplateService;
import com.garralin.landteam.landcloud.servface.patrolclue.patrollibrary.MPatrolPlanAreaService;
import com.garralin.landteam.landcloud.servface.patrolclue.patrollibrary.MPatrolPlanService;
import com.garralin.landteam.landcloud.service.patrolclue.cluelibrary.impl.MClueTransactService;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTemplate;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTransactRecord;
import com.garralin.landteam.patrolclue.model.patrollibrary.dto.PatrolPlanInfo;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlan;

import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserAddReso;
import com.garralin.platform.standin.business.BusUserRes3ServiceImpl;
import com.garralin.platform.standin.business.BusinessStore;
import com.garralin.platform.standin.organization.OrganizationStore;
import com.gw.base.data.GwValidateException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.landcloud.StandinWeb;
import standin.landcloud.filetransfer.FileGatewayServer;

/**
 * Patrolclue (046) in landcloud's context: clue templates, clue handling records and
 * permissions, plan area users, patrol plans (synced to the other network through the transmission
 * service at transmit.url, the file gateway stand-in started here).
 */
@SpringBootTest(classes = LandcloudApplication.class)
class PatrolClueServicesJobsTest {

    /**
     * Started in a static initializer, so its URL exists when transmitSettings runs before the
     * application context.
     */
    static final ConfigurableApplicationContext TRANSMIT = StandinWeb.builder(FileGatewayServer.class)
            .run("--spring.config.name=transmit-standin", "--server.port=0", "--spring.main.banner-mode=off");

    /** the platform's business users (stubs/platform-server), started here on a random port */
    static final ConfigurableApplicationContext PLATFORM = StandinWeb.builder(BusUserRes3ServiceImpl.class, BusinessStore.class, OrganizationStore.class)
            .run("--server.port=0", "--spring.main.banner-mode=off");

    @DynamicPropertySource
    static void transmitSettings(DynamicPropertyRegistry registry) {
        // Feeds the ports the two contexts actually got into the application's settings.
        registry.add("transmit.url", () -> StandinWeb.url(TRANSMIT));
        registry.add("gw.res3.providers.platform-res3client.url", () -> StandinWeb.url(PLATFORM));
    }

    @AfterAll
    static void stop() {
        // Closes both contexts, which the application context does not manage.
        TRANSMIT.close();
        PLATFORM.close();
    }

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    MJcClueTemplateService templateService;
    @Autowired
    MClueTransactService clueTransactService;
    @Autowired
    MPatrolPlanAreaService patrolPlanAreaService;
    @Autowired
    MPatrolPlanService patrolPlanService;

    static String uid() {
        return UUID.randomUUID().toString();
    }

    /** A template is saved with its default fields, renamed, and deleted together with its fields. */
    @Test
    void clueTemplates() throws Exception {
        String id = uid();
        JcClueTemplate template = new JcClueTemplate();
        template.setfId(id);
        template.setfName("模板" + id);
        template.setfStatus("1");
        // Saving is expected to create default field rows in jc_clue_fields keyed by the template
        // id.
        templateService.saveClueTemplate(template);
        assertTrue(jdbcTemplate.queryForObject("select count(*) from jc_clue_fields where f_tableid = ?", Integer.class, id) > 0);

        JcClueTemplate renamed = new JcClueTemplate();
        renamed.setfId(id);
        renamed.setfName("改名" + id);
        // An update with only id and name set is enough to rename the template.
        assertTrue(templateService.updateClueTemplate(renamed));
        assertEquals("改名" + id, templateService.getClueTemplate(id).getfName());

        // Deleting removes the fields along with the template. A second delete of the same id
        // returns false rather than throwing.
        assertTrue(templateService.deleteClueTemplate(id));
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from jc_clue_fields where f_tableid = ?", Integer.class, id));
        assertFalse(templateService.deleteClueTemplate(id));
    }

    /** A template a clue source still uses is not deleted. */
    @Test
    void templateInUseIsKept() throws Exception {
        String id = uid();
        JcClueTemplate template = new JcClueTemplate();
        template.setfId(id);
        template.setfName("模板" + id);
        templateService.saveClueTemplate(template);
        // A clue source pointing at the template through f_templeid makes delete throw
        // GwValidateException and leaves the template readable.
        jdbcTemplate.update("insert into jc_clue_source (f_id, f_name, f_templeid) values (?, ?, ?)", uid(), "线索" + id, id);
        assertThrows(GwValidateException.class, () -> templateService.deleteClueTemplate(id));
        assertEquals(id, templateService.getClueTemplate(id).getfId());
    }

    /** A handling record with its users; afterwards only those users may handle the clue, and a finished clue none. */
    @Test
    void clueHandlingRecordsAndPermission() {
        String sourceId = uid();
        // A per-test clue table named from the first eight characters of the source id. The
        // permission checks below expect f_status '0' to be open and '1' finished.
        String table = "jc_t_" + sourceId.substring(0, 8);
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_status varchar, f_state varchar)");
        jdbcTemplate.update("insert into jc_clue_source (f_id, f_name, f_tablename) values (?, ?, ?)", sourceId, "线索库" + sourceId, table);
        String clueId = uid();
        String doneClueId = uid();
        jdbcTemplate.update("insert into " + table + " values (?, '0', '0'), (?, '1', '0')", clueId, doneClueId);

        AuthUserInfo operator = new AuthUserInfo();
        operator.setUserId(501L);
        operator.setUsername("op501");
        operator.setOrgId("org1");
        operator.setOrgName("测试单位");
        // Operator 501 records opinion 请核实, with handlers 601 and 602 given as comma-separated
        // ids.
        JcClueTransactRecord record = clueTransactService.addClueHandlyRecord(operator, sourceId, clueId, 1, "请核实", "601,602");
        List<JcClueTransactRecord> records = clueTransactService.findClueHandlyRecords(sourceId, clueId);
        assertEquals(1, records.size());
        assertEquals(record.getId(), records.get(0).getId());
        assertEquals("请核实", records.get(0).getApproveOpinion());

        AuthUserInfo worker = new AuthUserInfo();
        worker.setUserId(602L);
        // 602 is among the handlers and 603 is not. On the finished clue even 602 is refused.
        assertEquals(true, clueTransactService.checkIsPermission(sourceId, clueId, worker).get("isPermission"));
        AuthUserInfo other = new AuthUserInfo();
        other.setUserId(603L);
        assertEquals(false, clueTransactService.checkIsPermission(sourceId, clueId, other).get("isPermission"));
        assertEquals(false, clueTransactService.checkIsPermission(sourceId, doneClueId, worker).get("isPermission"));
    }

    /**
     * Before any handling record, a clue may be handled by the signed-in user when one of the user's roles is
     * sjzxlrry; the handlers of a clue are listed with their platform names and their role names.
     */
    @Test
    void clueRolesDecidePermissionAndNameHandlers() {
        String sourceId = uid();
        String table = "jc_t_" + sourceId.substring(0, 8);
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_status varchar, f_state varchar)");
        jdbcTemplate.update("insert into jc_clue_source (f_id, f_name, f_tablename) values (?, ?, ?)", sourceId, "线索库" + sourceId, table);
        String clueId = uid();
        jdbcTemplate.update("insert into " + table + " values (?, '0', '0')", clueId);
        BusinessStore store = PLATFORM.getBean(BusinessStore.class);
        UserAddReso reso = new UserAddReso();
        reso.setUserName("u" + sourceId);
        reso.setRealName("录入员");
        // Registers a platform user and a business user in org1 and 130200, and uses the busUserId
        // as the entrant's id. other is offset by 1e9 so it matches neither that user nor the role
        // row.
        long entrant = Long.parseLong(store.addBusUser(store.addUser(reso).midUserId, "org1", "130200", "1").busUserId);
        long other = entrant + 1_000_000_000L;
        // The role row is inserted only if missing, then given to the entrant.
        jdbcTemplate.update("insert into tbsys_roleinfo (f_roleid, f_rolename) values ('sjzxlrry', '数据中心录入人员') on conflict (f_roleid) do nothing");
        jdbcTemplate.update("insert into tbsys_user_role (f_id, f_userid, f_roleid) values (?, ?, 'sjzxlrry')", uid(), entrant);
        AuthUserInfo user = new AuthUserInfo();
        MockHttpServletRequest request = new MockHttpServletRequest();
        // Binds the mock request to the current thread so the service can read its session. The
        // AuthUserInfo passed has no user id, so the userId-appserver attribute decides. The
        // finally block unbinds the request so later code on this thread sees none.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        try {
            request.getSession().setAttribute("userId-appserver", entrant);
            assertEquals(true, clueTransactService.checkIsPermission(sourceId, clueId, user).get("isPermission"));
            request.getSession().setAttribute("userId-appserver", other);
            assertEquals(false, clueTransactService.checkIsPermission(sourceId, clueId, user).get("isPermission"));
        } finally {
            RequestContextHolder.resetRequestAttributes();
        }

        AuthUserInfo operator = new AuthUserInfo();
        operator.setUserId(501L);
        // After a record naming the entrant as handler, the handler list is expected to carry the
        // platform user name and the role name from tbsys_roleinfo.
        clueTransactService.addClueHandlyRecord(operator, sourceId, clueId, 1, "请核实", String.valueOf(entrant));
        Map<String, Object> handler = clueTransactService.findClueHandlyUsers(sourceId, clueId).get(0);
        assertEquals("u" + sourceId + "|数据中心录入人员", handler.get("userName") + "|" + handler.get("roleName"));
    }

    /** The users of a patrol plan with their roles and areas; a removed user is gone. */
    @Test
    void planAreaUsers() {
        String planId = uid();
        long userId = 700000L + (long) (Math.random() * 1000000);
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username, f_rname, f_phonemobile) values (?, ?, '巡查员', '13800000000')", userId, "p" + userId);
        // Two area rows for one user and role. The listing below counts that user once, and its
        // duty region code contains 420103.
        jdbcTemplate.update("insert into tb_patrol_plan_area (f_id, f_planid, f_userid, f_role, f_area) values (?, ?, ?, 1, '420102'), (?, ?, ?, 1, '420103')",
                uid(), planId, userId, uid(), planId, userId);
        Map<String, Object> users = patrolPlanAreaService.getUsersByPlanId(planId, null, 1, 10);
        assertEquals(1L, users.get("count"));
        LandUser user = ((List<LandUser>) users.get("list")).get(0);
        assertEquals("巡查员", user.getRname());
        assertTrue(user.getDutyRegionCode().contains("420103"));

        // The user id is passed as text. Afterwards the plan lists no users.
        patrolPlanAreaService.removeUserByPlanId(planId, String.valueOf(userId));
        assertEquals(0L, patrolPlanAreaService.getUsersByPlanId(planId, null, 1, 10).get("count"));
    }

    /** A patroller's inspection records with their plan, task and duty area (the zero reports), by plan and region through the interface. */
    @Test
    void userZeroReports() throws Exception {
        String planId = uid();
        String taskId = uid();
        long userId = 700000L + (long) (Math.random() * 1000000);
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username) values (?, ?)", userId, "z" + userId);
        jdbcTemplate.update("insert into tb_patrol_plan (f_id, f_name) values (?, '零报计划')", planId);
        jdbcTemplate.update("insert into tb_patrol_plan_area (f_id, f_planid, f_userid, f_role, f_area) values (?, ?, ?, '3', '420102')", uid(), planId, userId);
        jdbcTemplate.update("insert into tb_patrol_plan_task (f_id, f_planid, f_name, f_createtime) values (?, ?, '第1次巡查', now())", taskId, planId);
        // One inspection record ties the user, plan and task together, with area role '3' over
        // 420102.
        jdbcTemplate.update("insert into tbsys_inspection_record (f_id, f_userid, f_planid, f_xsrwid) values (?, ?, ?, ?)", uid(), userId, planId, taskId);
        Map<String, Object> reports = patrolPlanAreaService.findUserZeroReports(userId, planId, "420102", null, 1, 10);
        // Region 420103 is outside the user's duty area, so the count is 0. Querying by 420102
        // finds the record with its plan name, task name, user name and region.
        assertEquals(0, patrolPlanAreaService.findUserZeroReports(userId, planId, "420103", null, 1, 10).get("totalNum"), "a region out of the duty area");
        assertEquals(1, reports.get("totalNum"));
        Map<String, Object> report = ((List<Map<String, Object>>) reports.get("datas")).get(0);
        assertEquals("零报计划", report.get("planname"));
        assertEquals("第1次巡查", report.get("taskname"));
        assertEquals("z" + userId, report.get("username"));
        assertEquals("420102", report.get("regioncode"));
    }

    /** The sync types the transmission service received for a plan, waiting up to 20 s for the wanted ones. */
    private static Set<String> syncedTypes(String planId, Set<String> wanted) throws Exception {
        // Rescans all uploads every 200 ms for up to 100 rounds, about 20 s. It collects the type
        // of each JSON entry that mentions the plan id, and stops early once every wanted type is
        // present. Returns what was found, so a missing type fails the caller's assertEquals.
        Set<String> types = new HashSet<>();
        for (int i = 0; i < 100 && !types.containsAll(wanted); i++) {
            Thread.sleep(200);
            for (FileGatewayServer.Sent sent : TRANSMIT.getBean(FileGatewayServer.class).files) {
                try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(sent.content))) {
                    while (zip.getNextEntry() != null) {
                        String json = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                        if (json.contains(planId)) {
                            types.add(JSONObject.parseObject(json).getString("type"));
                        }
                    }
                }
            }
        }
        return types;
    }

    /**
     * One duty area entry: the user id, the role, and the region codes as comma-separated text.
     */
    private static JSONObject duty(long userId, String role, String regionCode) {
        JSONObject duty = new JSONObject();
        duty.put("userId", userId);
        duty.put("role", role);
        duty.put("regionCode", regionCode);
        return duty;
    }

    /**
     * A plan is created with its operator and auditor (their rights on the class's task follow),
     * edited, assigned into monthly tasks, refused a revoke while a clue names it, revoked; each step
     * reaches the other network.
     */
    @Test
    void patrolPlans() throws Exception {
        // Random class id. The operator and auditor ids are the class id plus 1 and plus 2. The
        // per-test table is registered as the task biz's object table. Revoke is expected to look
        // there for clues naming the plan.
        long classId = 800000000L + (long) (Math.random() * 100000000);
        String table = "jc_plan_" + uid().substring(0, 8);
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_jhid varchar, f_xsrwid varchar, f_sfzdsx varchar)");
        String objectId = uid();
        String bizId = uid();
        jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename) values (?, ?)", objectId, table);
        jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_name, f_classid, f_tableid) values (?, '巡查任务', ?, ?)", bizId, classId, objectId);
        jdbcTemplate.update("insert into tbtsk_task_class (f_id, f_name) values (?, '巡查类')", classId);
        String programId = uid();
        jdbcTemplate.update("insert into tb_patrol_program (f_id, f_name, f_patrol_business) values (?, '方案', ?)", programId, String.valueOf(classId));
        long operator = classId + 1;
        long auditor = classId + 2;

        PatrolPlanInfo info = new PatrolPlanInfo();
        info.setfName("计划" + classId);
        info.setfRelprogram(programId);
        info.setfPatrolbusiness(String.valueOf(classId));
        info.setfRate("3");
        info.setfStarttime("2024-01-15");
        info.setfEndtime("2024-03-10");
        info.setfRegioncode("420100");
        // Operator role 3 over 420102 and 420103, and auditor role 2 over 420102. The count check
        // below expects three area rows.
        info.setDutyArea(new JSONArray(List.<Object>of(duty(operator, "3", "420102,420103"), duty(auditor, "2", "420102"))));
        info.setfContent(JSONArray.parseArray("[{\"fContent\":\"巡查违法占地\",\"fDesc\":\"每月\"}]"));
        info.setfScope(JSONArray.parseArray("[{\"fScope\":\"全域\",\"fDesc\":\"范围\",\"fServiceIds\":\"svc1\"}]"));
        // create is expected to give the operator one right-area row per region on the task biz
        // (2), the auditor one audit-area row, and the operator one task class link. A second
        // create with the same info throws.
        patrolPlanService.create(7L, info);
        String planId = jdbcTemplate.queryForObject("select f_id from tb_patrol_plan where f_name = ? and f_state = 0", String.class, info.getfName());
        assertEquals(3, jdbcTemplate.queryForObject("select count(*) from tb_patrol_plan_area where f_planid = ?", Integer.class, planId));
        assertEquals(2, jdbcTemplate.queryForObject("select count(*) from tbtsk_right_area where f_taskid = ? and f_userid = ?", Integer.class, bizId, String.valueOf(operator)));
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from tbtsk_user_audit_area where f_taskid = ? and f_userid = ?", Integer.class, bizId, String.valueOf(auditor)));
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from tbtsk_user_task_class where f_userid = ? and f_classid = ?", Integer.class, operator, classId));
        assertThrows(RuntimeException.class, () -> patrolPlanService.create(7L, info));
        // a second plan for the operator, who already has the role on the task, still grants its region
        info.setfName("第二" + classId);
        info.setDutyArea(new JSONArray(List.<Object>of(duty(operator, "3", "420105"))));
        patrolPlanService.create(7L, info);
        // The operator's right areas grow from 2 to 3 with region 420105.
        assertEquals(3, jdbcTemplate.queryForObject("select count(*) from tbtsk_right_area where f_taskid = ? and f_userid = ?", Integer.class, bizId, String.valueOf(operator)));

        // Edits the first plan: a new name, duty area only the operator in 420104, and new
        // content. The expected areas afterwards are 420102 and 420104, and the content is
        // replaced.
        info.setfId(planId);
        info.setfName("改名" + classId);
        info.setDutyArea(new JSONArray(List.<Object>of(duty(operator, "3", "420104"))));
        info.setfContent(JSONArray.parseArray("[{\"fContent\":\"巡查矿产\",\"fDesc\":\"每月\"}]"));
        patrolPlanService.edit(7L, info);
        assertEquals(info.getfName(), patrolPlanService.getPatrolPlanInfo(planId).getfName());
        assertEquals(List.of("420102", "420104"), jdbcTemplate.queryForList("select f_area from tb_patrol_plan_area where f_planid = ? order by f_area", String.class, planId));
        assertEquals(List.of("巡查矿产"), jdbcTemplate.queryForList("select f_content from tb_patrol_plan_content where f_planid = ?", String.class, planId));
        // The list by name is expected to carry the class name and the program name.
        List<PatrolPlan> found = (List<PatrolPlan>) patrolPlanService.getList(info.getfName(), null, null, null, null, 1, 10).get("list");
        assertEquals("巡查类", found.get(0).getBusinessName());
        assertEquals("方案", found.get(0).getProgramName());

        // Assigning sets state 1 and creates three tasks in state 2, named 第N次巡查 followed by the
        // plan name in brackets, in start time order. After that, edit is refused.
        patrolPlanService.assignPlan(planId);
        assertEquals(1, patrolPlanService.getPatrolPlanInfo(planId).getfState());
        assertEquals(List.of("第1次巡查（改名" + classId + "）", "第2次巡查（改名" + classId + "）", "第3次巡查（改名" + classId + "）"),
                jdbcTemplate.queryForList("select f_name from tb_patrol_plan_task where f_planid = ? and f_state = 2 order by f_starttime", String.class, planId));
        assertThrows(RuntimeException.class, () -> patrolPlanService.edit(7L, info));
        // The operator sees all three tasks when listing by the plan's region 420100.
        assertEquals(3, patrolPlanAreaService.findMyPlanTasks(operator, planId, "420100", null, String.valueOf(classId), 1, 10).get("totalNum"));
        // a work report of the plan's first task, listed by the plan's region
        String firstTask = jdbcTemplate.queryForObject("select f_id from tb_patrol_plan_task where f_planid = ? order by f_starttime limit 1", String.class, planId);
        String reportId = uid();
        // A work report on the first task by the operator, listed by class, region and plan.
        jdbcTemplate.update("insert into tb_patrol_gzqk (f_id, f_planid, f_xsrwid, f_userid, f_createtime, f_xcsj) values (?, ?, ?, ?, now(), now())", reportId, planId, firstTask, operator);
        assertEquals(1, patrolPlanAreaService.findPatrolGzqks(String.valueOf(classId), operator, "420100", null, planId, null, null, null, 1, 10).get("totalNum"));
        // the old export, with no class id, reads the report's rows from the table of the plan's class
        File report = patrolPlanAreaService.exportWorkReport(operator, reportId);
        // The export's file name starts with the task name. The file is removed afterwards.
        assertTrue(report.isFile() && report.getName().startsWith("第1次巡查（改名" + classId + "）"));
        report.delete();

        // Only f_id and f_jhid are given, so the row names the plan. While it exists revoke
        // throws. Once the table is emptied, revoke sets state 0 and deletes the plan's tasks.
        jdbcTemplate.update("insert into " + table + " values ('c1', ?)", planId);
        assertThrows(RuntimeException.class, () -> patrolPlanService.revoke(planId));
        jdbcTemplate.update("delete from " + table);
        patrolPlanService.revoke(planId);
        assertEquals(0, patrolPlanService.getPatrolPlanInfo(planId).getfState());
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from tb_patrol_plan_task where f_planid = ?", Integer.class, planId));
        // Create, edit and revoke must each have reached the transmission endpoint as insert,
        // update and revoke.
        Set<String> wanted = Set.of("insert", "update", "revoke");
        assertEquals(wanted, syncedTypes(planId, wanted));
    }
}
