/*
 * Runs a second Spring web context, built by StandinWeb from the platform user, business,
 * organization and XA SMS classes, and points the application's res3 client and SMS URL at it.
 * Helpers add a business user with a phone there, create a task with its own patch table, and
 * build an operator login. The tests drive MTaskTransactService through one patch's hand-over, SMS
 * and completion, the sorted web list, a user's clue to-dos, and rejection and back-review. They
 * check both returned values and the rows written to the transact tables, and each drops its patch
 * table in finally.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.task.entity.TbtskTransactRecord;
import com.garralin.landteam.customtask.task.entity.TbtskTransactUser;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.model.oauth.AuthUserInfo;
import com.garralin.landteam.landcloud.service.customtask.task.MTaskTransactService;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserAddReso;
import com.garralin.platform.standin.business.BusUserRes3ServiceImpl;
import com.garralin.platform.standin.business.BusinessStore;
import com.garralin.platform.standin.organization.OrganizationStore;
import com.garralin.platform.standin.sms.XaSmsController;
import com.gw.base.data.GwValidateException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.landcloud.StandinWeb;

/**
 * A patch's handling passes from user to user (records, pending users, stage, hand-out to
 * operators) with SMS to the receivers, and ends. The platform's business users and the XA SMS gateway
 * are the stand-ins of stubs/platform-server, started here on a random port.
 */
@SpringBootTest(classes = LandcloudApplication.class)
class TaskTransactJobsTest {

    /**
     * Started in a static field, so the server is already running when the property source below
     * asks for its URL. Port 0 lets the server pick a free port.
     */
    static final ConfigurableApplicationContext PLATFORM = StandinWeb.builder(BusUserRes3ServiceImpl.class, BusinessStore.class, OrganizationStore.class,
            XaSmsController.class)
            .run("--server.port=0", "--spring.main.banner-mode=off");

    static String platformUrl() {
        return StandinWeb.url(PLATFORM);
    }

    /**
     * Spring reads these suppliers while building the test context, after PLATFORM has started, so
     * the random port is already known.
     */
    @DynamicPropertySource
    static void platformSettings(DynamicPropertyRegistry registry) {
        registry.add("gw.res3.providers.platform-res3client.url", TaskTransactJobsTest::platformUrl);
        // SMS requests go to the /xa/sms/send path served by XaSmsController in that context.
        registry.add("sms.url", () -> platformUrl() + "/xa/sms/send");
    }

    @AfterAll
    static void stopStandin() {
        // Shuts the platform context down once all tests of the class have run.
        PLATFORM.close();
    }

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    MTaskTransactService transactService;

    static String uid() {
        return UUID.randomUUID().toString();
    }

    /** A business user of the platform with a phone; its id is its landcloud user id. */
    Long platformUser(String phone) {
        // Creates a user, then a business user for it in org "org1". The returned busUserId is
        // parsed to a Long, which throws NumberFormatException if it is not numeric. The tests use
        // that Long as the worker's id in landcloud tables.
        BusinessStore store = PLATFORM.getBean(BusinessStore.class);
        UserAddReso reso = new UserAddReso();
        reso.setUserName("u" + uid());
        reso.setRealName("核查员");
        reso.setPhone(phone);
        return Long.valueOf(store.addBusUser(store.addUser(reso).midUserId, "org1", "130200", "1").busUserId);
    }

    /** A task whose patches are in a table of this run; returns {taskId, tableName}. */
    String[] task() {
        // Fresh UUIDs for the task and table ids, and a table name with twelve hex characters,
        // keep each call's rows and table apart from other calls and runs.
        String taskId = uid();
        String tableId = uid();
        String table = "tb_transact_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_tbbh varchar, f_status varchar, f_review_stage varchar, f_tbhfxpd varchar)");
        jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename) values (?, ?)", tableId, table);
        jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_tableid, f_name) values (?, ?, '矿山监测专项任务')", taskId, tableId);
        return new String[]{taskId, table};
    }

    /**
     * The org id "org1" matches the org given to platform users. The org name set here is what the
     * first assertion of the hand-over test reads back from the returned record.
     */
    static AuthUserInfo operator(Long userId) {
        AuthUserInfo user = new AuthUserInfo();
        user.setUserId(userId);
        user.setUsername("op" + userId);
        user.setUserRname("张三");
        user.setOrgId("org1");
        user.setOrgName("市自然资源局");
        return user;
    }

    @Test
    void handlingPassesOnWithSmsAndEnds() {
        String[] task = task();
        String taskId = task[0];
        try {
            String tbId = uid();
            // The patch starts with f_status '1' and no review stage.
            jdbcTemplate.update("insert into " + task[1] + " (f_id, f_tbbh, f_status) values (?, 'BH001', '1')", tbId);
            Long worker = platformUser("13800000011");
            // Links the worker to the task in tbsys_user_biz2 with role 3.
            jdbcTemplate.update("insert into tbsys_user_biz2 (f_id, f_bizid, f_role, f_userid) values (?, ?, 3, ?)", uid(), taskId, worker);
            // The remainder by 1e9 has a magnitude below 1e9, so Math.abs never meets
            // Long.MIN_VALUE and the id always lies in 0..999999999.
            AuthUserInfo sender = operator(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000L));

            // Type 0 with the worker's id as receiver hands the patch over. The worker becomes the
            // only pending user, the stage row reads 1, an assign record names the worker, and the
            // worker gains permission on the patch.
            TbtskTransactRecord sent = transactService.addTaskTBHandlyRecord(sender, taskId, tbId, 0, "请核查", String.valueOf(worker));
            assertEquals("市自然资源局", sent.getOrgName());
            List<TbtskTransactUser> pending = transactService.findTaskTBHandlyUserRecords(taskId, tbId, 0);
            assertEquals(Collections.singletonList(worker), pending.stream().map(TbtskTransactUser::getWorkId).collect(Collectors.toList()));
            assertEquals(1, jdbcTemplate.queryForObject("select f_stage from tbtsk_transact_data_stage where f_taskid = ? and f_tbid = ?", Integer.class, taskId, tbId));
            assertEquals(String.valueOf(worker), jdbcTemplate.queryForObject("select f_assignto from tbtsk_assign_record where f_taskid = ? and f_dataid = ?", String.class, taskId, tbId));
            assertEquals(true, transactService.checkIsPermission(taskId, tbId, worker).get("isPermission"));

            // The SMS goes to the worker's phone, with the task name, the patch number and the
            // sender's real name in its text. A message record with status 1 is stored for the
            // worker. Only the last entry of the controller's sent list is checked, since other
            // tests share the same controller.
            transactService.sendHandlySms(sender, taskId, tbId, "BH001", String.valueOf(worker));
            List<XaSmsController.Sms> sms = PLATFORM.getBean(XaSmsController.class).sent;
            XaSmsController.Sms last = sms.get(sms.size() - 1);
            assertEquals("13800000011", last.mobile);
            assertTrue(last.content.contains("矿山监测专项任务,BH001,张三"));
            assertEquals(1, jdbcTemplate.queryForObject("select f_status from tbtsk_transact_message_record where f_taskid = ? and f_receiveuserid = ?", Integer.class, taskId, worker));

            // The worker answers with type 1 and no receivers. The patch's f_status becomes '10'
            // and the stage 5, no pending user is left, the history holds both opinions in order,
            // and the worker loses permission.
            transactService.addTaskTBHandlyRecord(operator(worker), taskId, tbId, 1, "办结", null);
            assertEquals("10", jdbcTemplate.queryForObject("select f_status from " + task[1] + " where f_id = ?", String.class, tbId));
            assertEquals(5, jdbcTemplate.queryForObject("select f_stage from tbtsk_transact_data_stage where f_taskid = ? and f_tbid = ?", Integer.class, taskId, tbId));
            assertTrue(transactService.findTaskTBHandlyUserRecords(taskId, tbId, 0).isEmpty());
            assertEquals(List.of("请核查", "办结"), transactService.findTaskTBHandlyRecords(taskId, tbId).stream()
                    .map(TbtskTransactRecord::getApproveOpinion).collect(Collectors.toList()));
            assertEquals(false, transactService.checkIsPermission(taskId, tbId, worker).get("isPermission"));
        } finally {
            jdbcTemplate.execute("drop table if exists " + task[1]);
        }
    }

    /** The web list of a task's patches is sorted by discovery time in the order asked for. */
    @Test
    void webListIsSortedByDiscoveryTimeAsAsked() throws Exception {
        String[] task = task();
        try {
            // Adds f_fxsj as a text column, plus three more columns, to the patch table.
            jdbcTemplate.execute("alter table " + task[1] + " add f_fxsj varchar, add f_tbmj numeric, add f_sfgz varchar, add f_committime varchar");
            // 'late' is inserted first, so the asserted order comes from the sort, not from
            // insertion order.
            jdbcTemplate.update("insert into " + task[1] + " (f_id, f_fxsj) values ('late', '2024年3月1日'), ('early', '2024年1月5日')");
            TaskQueryParameter param = new TaskQueryParameter();
            param.setTaskId(task[0]);
            param.setUserId(1L);
            // SORT_f_fxsj_ASC names the column and the direction; rows and page ask for the first
            // ten rows, which getValue1 returns.
            param.setSortParam("SORT_f_fxsj_ASC");
            param.setRows(10);
            param.setPage(1);
            assertEquals(List.of("early", "late"), transactService.queryWebDisplayListData(param).getValue1().stream()
                    .map(row -> row.get("f_id")).collect(Collectors.toList()));
        } finally {
            jdbcTemplate.execute("drop table if exists " + task[1]);
        }
    }

    /** A user's clue to-dos: the clue sources in process where the user has a pending handling, each named after its topmost source. */
    @Test
    void clueTodosAreNamedAfterTheirTopSource() {
        // Three levels of clue sources: a root, a group under it, and a source under the group.
        // Only the source is in process (f_process '1') and names a table.
        String root = uid(), group = uid(), source = uid();
        long userId = Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000L);
        jdbcTemplate.update("insert into jc_clue_source (f_id, f_name, f_showtype, f_importtype) values (?, '矿山线索', 2, 'shp')", root);
        jdbcTemplate.update("insert into jc_clue_source (f_id, f_name, f_parentid) values (?, '2024年', ?)", group, root);
        jdbcTemplate.update("insert into jc_clue_source (f_id, f_name, f_parentid, f_process, f_tablename) values (?, '第一批', ?, '1', 'jc_t')", source, group);
        // One pending handling (f_status 0) of clue 'c1' at the source, for the random user.
        jdbcTemplate.update("insert into jc_clue_transact_user (f_id, f_sourceid, f_clueid, f_workid, f_status) values (?, ?, 'c1', ?, 0)", uid(), source, userId);
        try {
            // Other sources may also appear for the user, so this test's source is picked by id.
            // f_type carries the root's name two levels up, along with the root's show and import
            // types, and f_todocount is 1.
            Map<String, Object> todo = transactService.clueDataTodoByUser(userId, false).stream()
                    .filter(m -> source.equals(m.get("f_id"))).findFirst().orElseThrow();
            assertEquals("矿山线索|2|shp|1", todo.get("f_type") + "|" + todo.get("f_showtype") + "|" + todo.get("f_importtype") + "|" + todo.get("f_todocount"));
        } finally {
            // Handling rows are deleted before the sources, and all three source rows are removed.
            jdbcTemplate.update("delete from jc_clue_transact_user where f_sourceid = ?", source);
            jdbcTemplate.update("delete from jc_clue_source where f_id in (?, ?, ?)", root, group, source);
        }
    }

    /** A patch sent back for review does not move on; a rejection takes the users off the patch. */
    @Test
    void backReviewBlocksAndRejectRemovesUsers() {
        String[] task = task();
        String taskId = task[0];
        try {
            String tbId = uid();
            jdbcTemplate.update("insert into " + task[1] + " (f_id, f_tbbh) values (?, 'BH002')", tbId);
            Long worker = platformUser("13800000012");
            AuthUserInfo sender = operator(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000L));
            // After the hand-over, the sender can reject to exactly one user.
            transactService.addTaskTBHandlyRecord(sender, taskId, tbId, 0, "请核查", String.valueOf(worker));
            assertEquals(1, transactService.findTaskTBRejectUsers(sender.getUserId(), taskId, tbId).size());

            // Rejecting with type 2 to the worker leaves no pending user on the patch.
            transactService.rejectTaskTBHandlyRecord(sender, taskId, tbId, 2, "退回", String.valueOf(worker));
            assertTrue(transactService.findTaskTBHandlyUserRecords(taskId, tbId, 0).isEmpty());

            // A back record is written directly for the patch. After that, a new hand-over is
            // refused with GwValidateException.
            jdbcTemplate.update("insert into tbtsk_tb_back_record (f_id, f_taskid, f_tbid) values (?, ?, ?)", uid(), taskId, tbId);
            assertThrows(GwValidateException.class, () -> transactService.addTaskTBHandlyRecord(sender, taskId, tbId, 0, "再次", String.valueOf(worker)));
        } finally {
            jdbcTemplate.execute("drop table if exists " + task[1]);
        }
    }
}
