/*
 * Before each test, a fresh task table with a random name is created and registered: a
 * tbtsk_task_biz row with f_isapprove 1 points by f_tableid to a tbtsk_objectinfo row holding the
 * table name. After each test, the table is dropped. addPatch inserts a patch in region 130100001
 * with a reject count of 0, optionally with one media row, and row reads a patch back. The tests
 * call the review, flow and offline-data services, then check status, review stage and reject
 * count on the table, plus the record rows the services write elsewhere.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.service.customtask.task.MConfigTaskReviewService;
import com.garralin.landteam.landcloud.service.customtask.task.MTaskDataService;
import com.garralin.landteam.landcloud.service.customtask.task.MTbtskFlowService;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs 7-9: config-task review (submit one patch), the flow service's batch submit / queued approve
 * and reject, and the offline task data to and from SQLite, on a task table made for each run.
 */
@SpringBootTest(classes = LandcloudApplication.class)
class TaskReviewFlowDataJobsTest {

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    MConfigTaskReviewService configTaskReviewService;
    @Autowired
    MTbtskFlowService flowService;
    @Autowired
    MTaskDataService taskDataService;

    String table;
    String taskId;
    String tableId;

    /**
     * A UUID with its dashes removed: 32 hex characters, used as ids and, cut to 12, as a
     * table-name suffix.
     */
    static String uid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    @BeforeEach
    void makeTask() {
        // Starts with letters, so the name stays a valid unquoted identifier whatever hex digits
        // follow.
        table = "tb_review_" + uid().substring(0, 12);
        taskId = uid();
        tableId = uid();
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_status int4, f_xzqdmsys varchar,"
                + " f_reject_status int4, f_review_stage int4, f_reject_count int4, f_updatetime int8, f_mc varchar, f_ismycreate int4)");
        // f_tableid and the tbtsk_objectinfo f_id share the same value, which is how the services
        // get from the task to its table.
        jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_tableid, f_name, f_isapprove) values (?, ?, '审核任务', 1)", taskId, tableId);
        jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename, f_taskid) values (?, ?, ?)", tableId, table, taskId);
    }

    @AfterEach
    void dropTask() {
        // Only the table is dropped here. Rows written in shared tables stay behind, but their
        // random ids keep them from matching later runs.
        jdbcTemplate.execute("drop table " + table);
    }

    /**
     * The region code 130100001 begins with 130100, the audit-area code granted in
     * flowRejectBatchWithinAuditArea.
     */
    void addPatch(String id, int status, boolean withMedia) {
        jdbcTemplate.update("insert into " + table + " (f_id, f_status, f_xzqdmsys, f_reject_count, f_mc, f_ismycreate) values (?, ?, '130100001', 0, ?, 0)",
                id, status, "图斑" + id);
        if (withMedia) {
            jdbcTemplate.update("insert into tb_app_media (f_id, f_galleryid) values (?, ?)", uid(), id);
        }
    }

    /**
     * queryForMap expects exactly one row and throws if the id is absent.
     */
    Map<String, Object> row(String id) {
        return jdbcTemplate.queryForMap("select * from " + table + " where f_id = ?", id);
    }

    @Test
    void configTaskOperatorSubmit() {
        String ok = uid();
        String noMedia = uid();
        addPatch(ok, 0, true);
        addPatch(noMedia, 0, false);

        // A patch at status 0 with a media row is submitted. It moves to status 5 and review stage
        // 91, and one submit record is written.
        assertEquals("提报成功", configTaskReviewService.operatorSubmit(taskId, ok, "TB", 7L));
        assertEquals(5, ((Number) row(ok).get("f_status")).intValue());
        assertEquals(91, ((Number) row(ok).get("f_review_stage")).intValue());
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from tbtsk_submit_report_record where f_taskid = ? and f_dataid = ?",
                Integer.class, taskId, ok));

        // Submitting the same patch again returns the repeat message.
        assertEquals("提报失败，图斑已提报，不能重复提报", configTaskReviewService.operatorSubmit(taskId, ok, "TB", 7L));
        // Without a media row the submit fails, and the status stays at 0.
        assertEquals("提报失败:缺失附件", configTaskReviewService.operatorSubmit(taskId, noMedia, "TB", 7L));
        assertEquals(0, ((Number) row(noMedia).get("f_status")).intValue());
    }

    @Test
    void configTaskApproveMovesToNextStage() throws Exception {
        // the special-task setting the approve path reads; no task has this id
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('scgtyBizId', 'none') on conflict do nothing");
        String flowId = uid();
        // A one-step flow whose step accepts patches at stage 91 and moves them to stage 92.
        jdbcTemplate.update("insert into tbtsk_flow_def (f_id, f_contains_review, f_flowtype, f_name, f_stepcount, f_steps) values (?, 0, 1, '审核流程', 1, ?)",
                flowId, "[{\"index\":0,\"name\":\"村级审核\",\"pre_stages\":\"91\",\"post_stage\":\"92\"}]");
        jdbcTemplate.update("insert into tbtsk_task_biz_flow (f_id, f_flowid, f_taskid) values (?, ?, ?)", uid(), flowId, taskId);
        String pass = uid();
        String fail = uid();
        addPatch(pass, 5, false);
        addPatch(fail, 5, false);
        // Puts both patches at stage 91, the step's pre stage, so the approve path accepts them.
        jdbcTemplate.update("update " + table + " set f_review_stage = 91");

        for (String id : new String[]{pass, fail}) {
            TbtskApproveRecord record = new TbtskApproveRecord();
            record.setId(uid());
            record.setTaskid(taskId);
            record.setTbid(id);
            record.setStepindex(0);
            record.setStepname("村级审核");
            // Option 1 is given to the patch expected to advance, and 2 to the one expected to end
            // at status 6.
            record.setOption(id.equals(pass) ? 1 : 2);
            record.setApproveTime(new java.util.Date());
            record.setApproveUserId(7L);
            assertNotNull(configTaskReviewService.submitApproveRecord(record, "TB", 7L));
        }
        assertEquals(5, ((Number) row(pass).get("f_status")).intValue());
        // The passed patch keeps status 5 and moves to the step's post stage, 92.
        assertEquals(92, ((Number) row(pass).get("f_review_stage")).intValue());
        assertEquals(6, ((Number) row(fail).get("f_status")).intValue());
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from tbtsk_approve_record where f_taskid = ? and f_tbid = ?", Integer.class, taskId, pass));
    }

    @Test
    void finishedPatchIsNotRejectedAgain() throws Exception {
        String id = uid();
        addPatch(id, 5, false);
        // f_isfinish is not in the base table. Adding it here and setting it to 1 produces the
        // "already rejected" error from the permission check.
        jdbcTemplate.execute("alter table " + table + " add f_isfinish int4");
        jdbcTemplate.update("update " + table + " set f_isfinish = 1");
        assertEquals("已经回退，不能重复回退", configTaskReviewService.checkRejectFinishPermission(taskId, id, 7L).get("error"));
    }

    @Test
    void flowBatchSubmitAndQueuedJobs() {
        String ok = uid();
        String noMedia = uid();
        addPatch(ok, 4, true);
        addPatch(noMedia, 4, false);
        List<Map> data = new ArrayList<>();
        data.add(row(ok));
        data.add(row(noMedia));

        String reply = flowService.operatorSubmitReportBatch(taskId, data, 7L);
        // The reply starts with the fixed prefix and two counts of 1 for the two patches, followed
        // by a non-empty tail.
        assertTrue(reply.startsWith("提报成功,1,1,") && reply.length() > "提报成功,1,1,".length(), reply);
        assertEquals(5, ((Number) row(ok).get("f_status")).intValue());
        // The patch without media stays at status 4.
        assertEquals(4, ((Number) row(noMedia).get("f_status")).intValue());

        // several ids are queued as one background record
        assertEquals("提报成功", flowService.operatorSubmit(taskId, ok + "," + noMedia, "TB", 7L));
        // The comma-joined ids are stored as one background record whose f_param contains the
        // second id.
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from tbsys_task_record where f_bizid = ? and f_param like ?",
                Integer.class, taskId, "%" + noMedia + "%"));
    }

    @Test
    void flowRejectBatchWithinAuditArea() {
        String flowId = uid();
        jdbcTemplate.update("insert into tbtsk_flow_def (f_id, f_contains_review, f_flowtype, f_name, f_stepcount, f_steps) values (?, 0, 1, '审核流程', 1, ?)",
                flowId, "[{\"index\":0,\"name\":\"村级审核\",\"pre_stages\":\"91\",\"post_stage\":\"92\"}]");
        jdbcTemplate.update("insert into tbtsk_task_biz_flow (f_id, f_flowid, f_taskid) values (?, ?, ?)", uid(), flowId, taskId);
        // Rejection is configured for the task with reject type 1.
        jdbcTemplate.update("insert into tbtsk_reject_def (f_id, f_taskid, f_reject_type) values (?, ?, 1)", uid(), taskId);
        // User '7' may audit region 130100 at level 4. inArea keeps code 130100001, while outside
        // is moved to 130200001 below.
        jdbcTemplate.update("insert into tbtsk_user_audit_area (f_taskid, f_userid, f_level, f_regioncode) values (?, '7', 4, '130100')", taskId);
        String inArea = uid();
        String outside = uid();
        addPatch(inArea, 5, false);
        addPatch(outside, 5, false);
        jdbcTemplate.update("update " + table + " set f_review_stage = 91");
        jdbcTemplate.update("update " + table + " set f_xzqdmsys = '130200001' where f_id = ?", outside);
        // a patch that has passed the flow's only step is left as it is
        String done = uid();
        addPatch(done, 5, false);
        // done is already at the step's post stage 92 and has an approve record, so it is the
        // patch that has passed the step.
        jdbcTemplate.update("update " + table + " set f_review_stage = 92 where f_id = ?", done);
        jdbcTemplate.update("insert into tbtsk_approve_record (f_id, f_taskid, f_tbid, f_stepindex, f_stepname, f_option, f_approve_time) values (?, ?, ?, 0, '村级审核', 1, now())",
                uid(), taskId, done);
        List<Map> data = new ArrayList<>();
        data.add(row(done));
        data.add(row(inArea));
        data.add(row(outside));

        // Only inArea is rejected: it goes from status 5 to 4 and from stage 91 to 90, its reject
        // count goes from 0 to 1, and it gets one reject record. done and outside keep status 5.
        assertEquals("打回成功", flowService.rejectBatchByList(data, 0, taskId, 7L, "退回", "照片不清", "审核员", "村级审核", null));
        assertEquals(5, ((Number) row(done).get("f_status")).intValue());
        assertEquals(4, ((Number) row(inArea).get("f_status")).intValue());
        assertEquals(90, ((Number) row(inArea).get("f_review_stage")).intValue());
        assertEquals(1, ((Number) row(inArea).get("f_reject_count")).intValue());
        assertEquals(5, ((Number) row(outside).get("f_status")).intValue());
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from tbtsk_reject_record where f_taskid = ? and f_tbid = ?", Integer.class, taskId, inArea));

        // the queued form stores the request for the background job
        assertEquals("打回成功", flowService.rejectBatch(0, taskId, inArea, 7L, "退回", "照片不清", "审核员", "村级审核"));
        // rejectBatch queues the request in tbsys_task_record, whose f_param contains the patch
        // id.
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from tbsys_task_record where f_bizid = ? and f_param like ?",
                Integer.class, taskId, "%" + inArea + "%"));
    }

    @Test
    void offlineTaskDataToAndFromSqlite() throws Exception {
        String id = uid();
        addPatch(id, 0, false);
        // Registers the same three fields, with f_id as the primary key, under groups 201 and 203
        // for the task table.
        for (String group : new String[]{"201", "203"}) {
            jdbcTemplate.update("insert into v_tbtsk_field_group (f_id, f_tableid, f_syscode, f_groupcode, f_fieldname, f_fieldtype, f_length, f_isprimary, f_fieldorder)"
                    + " values (?, ?, 'web', ?, 'f_id', 'varchar', 64, 1, 1), (?, ?, 'web', ?, 'f_mc', 'varchar', 50, 0, 2), (?, ?, 'web', ?, 'f_ismycreate', 'number', 4, 0, 3)",
                    uid(), tableId, group, uid(), tableId, group, uid(), tableId, group);
        }
        File dir = Files.createTempDirectory("taskdb").toFile();

        // Exports only the patch matched by the filter into a SQLite file under dir and returns
        // its path.
        String dbFile = taskDataService.createDB(tableId, dir.getPath(), "f_id = '" + id + "'");
        assertNotNull(dbFile);
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dbFile); Statement st = c.createStatement()) {
            // The SQLite table has the same name as the task table. It is quoted because it is
            // used as given.
            ResultSet rs = st.executeQuery("select f_id, f_mc from \"" + table + "\"");
            assertTrue(rs.next());
            assertEquals(id, rs.getString("f_id"));
            assertEquals("图斑" + id, rs.getString("f_mc"));
            rs.close();
            // Stands in for an edit made offline, which importDB should write back to the task
            // table.
            st.executeUpdate("update \"" + table + "\" set f_mc = '外业已改'");
        }

        // Reads the SQLite file back into the task table found through tableId, updating the patch
        // by f_id.
        taskDataService.importDB(dbFile, tableId);
        assertEquals("外业已改", row(id).get("f_mc"));

        // a name cleared in the field comes back empty
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dbFile); Statement st = c.createStatement()) {
            // An empty string in SQLite is expected to come back as null in the task table.
            st.executeUpdate("update \"" + table + "\" set f_mc = ''");
        }
        taskDataService.importDB(dbFile, tableId);
        assertNull(row(id).get("f_mc"));
    }

    /** An offline data file whose patch has no time is imported with the time left empty. */
    @Test
    void offlineTaskDataWithoutTimeIsImported() throws Exception {
        String id = uid();
        addPatch(id, 0, false);
        // Adds a timestamp column, registered below as the fourth field. The patch never gets a
        // time, so the exported file holds no value for it.
        jdbcTemplate.execute("alter table " + table + " add column f_sj timestamp");
        for (String group : new String[]{"201", "203"}) {
            jdbcTemplate.update("insert into v_tbtsk_field_group (f_id, f_tableid, f_syscode, f_groupcode, f_fieldname, f_fieldtype, f_length, f_isprimary, f_fieldorder)"
                    + " values (?, ?, 'web', ?, 'f_id', 'varchar', 64, 1, 1), (?, ?, 'web', ?, 'f_mc', 'varchar', 50, 0, 2), (?, ?, 'web', ?, 'f_ismycreate', 'number', 4, 0, 3),"
                    + " (?, ?, 'web', ?, 'f_sj', 'timestamp', null, 0, 4)", uid(), tableId, group, uid(), tableId, group, uid(), tableId, group, uid(), tableId, group);
        }
        String dbFile = taskDataService.createDB(tableId, Files.createTempDirectory("taskdb").toString(), "f_id = '" + id + "'");
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dbFile); Statement st = c.createStatement()) {
            st.executeUpdate("update \"" + table + "\" set f_mc = '外业已改'");
        }

        // The import must still update f_mc even though f_sj is empty.
        taskDataService.importDB(dbFile, tableId);
        assertEquals("外业已改", row(id).get("f_mc"));
    }
}
