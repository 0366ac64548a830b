/*
 * Runs the lzgdjf services inside the full application context against a live database. Disposal
 * records are saved, checked and queried through CzxxService. Assignment counts, YD patch listing,
 * detail, fw updates and assignment go through the task service and YdjcService. XZWF and DPF
 * approval steps go through LzgdjfTbtskFlowService. Each test seeds its own rows with jdbcTemplate
 * under random UUID or random numeric keys, so tests share the database but not their data.
 * Results are read back through the services or straight from the tables, and one test opens the
 * SQLite file that an assignment writes under bucketDir.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.common.dto.EasyUIResponse;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbCzxxCheckFjyd;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbLzgdjfCzxxFjyd;
import com.garralin.landteam.landcloud.servface.lzgdjf.CzxxService;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbYdjcTb;
import com.garralin.landteam.landcloud.service.lzgdjf.impl.LzgdjfTbtskFlowService;
import com.garralin.landteam.landcloud.service.lzgdjf.impl.LzgdjfTskTaskBizService;
import com.garralin.landteam.landcloud.service.lzgdjf.impl.YdjcService;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Lzgdjf in landcloud's context: disposal save/check/query and the assignment count.
 */
@SpringBootTest(classes = LandcloudApplication.class)
class LzgdjfJobsTest {

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    CzxxService czxxService;
    @Autowired
    LzgdjfTskTaskBizService lzgdjfTskTaskBizService;
    @Autowired
    LzgdjfTbtskFlowService flowService;
    @Autowired
    YdjcService ydjcService;
    /**
     * Root of the object store on disk: the s3proxy base directory plus the bucket name. The
     * assigned-file test resolves a notice's taskdb/ path against it to open the written file.
     */
    @Value("${s3proxy.basedir}/${oss.bucket}")
    String bucketDir;

    /**
     * Random UUID text used for ids, tbids and tbbhs, so runs against the same database don't
     * collide.
     */
    static String uid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Builds a request whose session holds userId as a Long. The first test expects the saved
     * record's fill user to come from it: login(41L) gives "41". A request without the attribute
     * stands for no login, as disposalNeedsLogin shows.
     */
    static MockHttpServletRequest login(long userId) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.getSession().setAttribute("userId", userId);
        return request;
    }

    /** A disposal record is saved (round 1), rejected by a check (round 2, not reportable) and read back. */
    @Test
    void disposalSaveCheckQuery() {
        String tbid = uid();
        TbLzgdjfCzxxFjyd dto = new TbLzgdjfCzxxFjyd();
        dto.setTbid(tbid);
        dto.setPzwh("批准文号1");
        dto.setIsreport(1);
        // Saved by user 41 with isreport 1. The query below expects check count 1, so a save
        // starts round 1.
        czxxService.saveCzxxFjyd(login(41L), dto);

        TbLzgdjfCzxxFjyd saved = czxxService.queryCzxxFjyd(tbid);
        assertEquals("41", saved.getFillUserid());
        assertEquals(1, saved.getCheckCount());
        assertEquals("批准文号1", saved.getPzwh());

        TbCzxxCheckFjyd check = new TbCzxxCheckFjyd();
        check.setfCzxxId(saved.getId());
        check.setfTbid(tbid);
        check.setfCheckCount(1L);
        check.setfCheckResult(2L);
        check.setfCheckRecord("材料不全");
        // User 42 records check result 2 on round 1. The test expects this to move the record to
        // round 2 and set isreport back to 0.
        czxxService.checkCzxxFjyd(login(42L), check);

        TbLzgdjfCzxxFjyd rejected = czxxService.queryCzxxFjyd(tbid);
        assertEquals(2, rejected.getCheckCount());
        assertEquals(0, rejected.getIsreport());
        // Exactly one check record is expected, with status 1 and checker 42.
        List<TbCzxxCheckFjyd> records = czxxService.getCheckRecordFjyd(saved.getId());
        assertEquals(1, records.size());
        assertEquals(1L, records.get(0).getfCheckStatus());
        assertEquals(42L, records.get(0).getfCheckUserid());
    }

    /** Saving without a login is refused. */
    @Test
    void disposalNeedsLogin() {
        TbLzgdjfCzxxFjyd dto = new TbLzgdjfCzxxFjyd();
        dto.setTbid(uid());
        // A bare request has no userId in its session, so the save must throw some
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> czxxService.saveCzxxFjyd(new MockHttpServletRequest(), dto));
    }

    /** The number of patches of a task assigned to a user. */
    @Test
    void assignCount() {
        String taskId = uid();
        for (int i = 0; i < 3; i++) {
            // Three assignments of one task: two to "77" and one to "78". f_assignto is text while
            // queryAsnCount takes a long, so the expected count of 2 also checks that the id
            // matches across that difference.
            jdbcTemplate.update("insert into tbtsk_assign_record (f_id, f_taskid, f_dataid, f_assignto) values (?, ?, ?, ?)",
                    uid(), taskId, uid(), i < 2 ? "77" : "78");
        }
        assertEquals(2, lzgdjfTskTaskBizService.queryAsnCount(taskId, 77L));
    }

    /**
     * Inserts an undeleted user with a random id between 7e9 and 8e9, which is beyond int range,
     * and the given liaison flag. When regionCode is non-null it also inserts an active area row
     * (f_state 1) tying the user to that region. Returns the id.
     */
    long user(int liaison, String regionCode) {
        long id = 7_000_000_000L + (long) (Math.random() * 1_000_000_000L);
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_rname, f_isliaison, f_isdel) values (?, ?, ?, 0)", id, "u" + id, liaison);
        if (regionCode != null) {
            jdbcTemplate.update("insert into tbsys_user_area (f_id, f_userid, f_regioncode, f_state) values (?, ?, ?, 1)", uid(), id, regionCode);
        }
        return id;
    }

    /** XZWF approval: the worker submits, the county approves and reports up, then the patch is rejected. */
    @Test
    void approvalFlow() throws Exception {
        // Makes sure the business item with bizid 10 and its county audit level exist. The
        // not-exists guard here and on conflict do nothing below keep these fixed ids from failing
        // when tests run again on the same database.
        jdbcTemplate.update("insert into tb_yw_items (f_id, f_bizid, f_state) select 'lzgdjf-xzwf', '10', 0"
                + " where not exists (select 1 from tb_yw_items where f_bizid = '10')");
        // The county level is 110 and submits to 112, with role name 区县级管理员. The status assertions
        // below expect exactly these numbers.
        jdbcTemplate.update("insert into tb_tb_audit_config (f_id, f_level, f_rolelevel, f_submitlevel, f_rolename, f_ywid)"
                + " select 'lzgdjf-xzwf-county', 110, 4, 112, '区县级管理员', f_id from tb_yw_items where f_bizid = '10' on conflict do nothing");
        long worker = user(0, null);
        long county = user(1, "220102");
        String tbid = uid();
        // The patch starts at status 2 in region 220102001, whose first six digits match the
        // county user's 220102.
        jdbcTemplate.update("insert into tb_xzwf_tb (f_id, f_xzqdmsys, f_status) values (?, '220102001', 2)", tbid);

        // The worker submits. The step list at the end expects this to record 作业员提报.
        assertTrue(flowService.submitTbByZyy(tbid, "XZWF", "220102", worker));
        TbtskApproveRecord record = new TbtskApproveRecord();
        record.setId(uid());
        record.setTaskid("XZWF");
        record.setTbid(tbid);
        record.setOption(1);
        record.setApproveUser("县审核");
        // The county approves with option 1. The patch is expected to move to level 110, with
        // opinion 1 and approver name 县审核 written to f_xjshyj and f_xjshry.
        flowService.submitApproveRecord(record, county, null);
        Map<String, Object> tb = jdbcTemplate.queryForMap("select f_status, f_xjshyj, f_xjshry from tb_xzwf_tb where f_id = ?", tbid);
        assertEquals(110, tb.get("f_status"));
        assertEquals(1, tb.get("f_xjshyj"));
        assertEquals("县审核", tb.get("f_xjshry"));

        // Reporting up moves the status from 110 to the configured submit level 112.
        assertTrue(flowService.flowToNext("xzwf", tbid, county));
        assertEquals(112, jdbcTemplate.queryForObject("select f_status from tb_xzwf_tb where f_id = ?", Integer.class, tbid));
        // Rejecting an existing patch returns 打回成功, while a random unknown tbid returns 打回失败. The
        // reject leaves status 200 and clears the county opinion.
        assertEquals("打回成功", flowService.reject("xzwf", tbid, county, null));
        assertEquals("打回失败", flowService.reject("xzwf", uid(), county, null));
        tb = jdbcTemplate.queryForMap("select f_status, f_xjshyj from tb_xzwf_tb where f_id = ?", tbid);
        assertEquals(200, tb.get("f_status"));
        assertEquals(null, tb.get("f_xjshyj"));
        // Expects three named steps in time order: worker submit, county submit, reject. Rows with
        // a null step name are excluded by the query.
        assertEquals(List.of("作业员提报", "区县级管理员提报", "打回审核"), jdbcTemplate.queryForList(
                "select f_stepname from tbtsk_approve_record where f_tbid = ? and f_stepname is not null order by f_approve_time", String.class, tbid));
    }

    /**
     * A county manager outside regions 14 and 22 may approve a DPF patch when the flow's filter on the
     * patch's region finds the manager, and, after a record awaiting an approver, when the manager is that approver.
     */
    @Test
    void dpfApprovePermission() {
        // County liaison in 420102 with role 1 on business lzgdtaskid and a managed area for that
        // task.
        long county = user(1, "420102");
        jdbcTemplate.update("insert into tbsys_user_biz2 (f_id, f_userid, f_bizid, f_role) values (?, ?, 'lzgdtaskid', 1)", uid(), county);
        jdbcTemplate.update("insert into tbtsk_user_manage_area (f_taskid, f_userid, f_regioncode) values ('lzgdtaskid', ?, '420102')", String.valueOf(county));
        String flowId = uid();
        // Step 0's filter selects users whose area equals the first six characters of
        // %DataRegionCode%. The test expects the patch region 420102001 to be put there, giving
        // 420102, which matches the county user.
        jdbcTemplate.update("insert into tbtsk_flow_def (f_id, f_flowtype, f_name, f_steps) values (?, 1, '审核流程', ?)", flowId,
                "[{\"index\":0,\"filter\":\"where u.f_userid in (select f_userid from tbsys_user_area where f_regioncode = substr('%DataRegionCode%', 1, 6))\"}]");
        // Binds the flow to task dpf, so the dpf permission check uses its steps.
        jdbcTemplate.update("insert into tbtsk_task_biz_flow (f_id, f_flowid, f_taskid) values (?, ?, 'dpf')", uid(), flowId);
        String tbid = uid();
        jdbcTemplate.update("insert into tb_dpf_tb (f_id, f_xzqdmsys, f_status) values (?, '420102001', 110)", tbid);
        // There is no approve record yet, so the grant here comes through the flow filter.
        assertTrue(flowService.checkApprovePermission("dpf", tbid, county, 110, "420102001"));

        // A pending record (status 0) naming the county user as approver. Permission must still
        // hold on this second path.
        jdbcTemplate.update("insert into tbtsk_approve_record (f_id, f_taskid, f_tbid, f_approve_userid, f_approve_user, f_approve_time, f_status)"
                + " values (?, 'dpf', ?, ?, '县审核员', now(), 0)", uid(), tbid, county);
        assertTrue(flowService.checkApprovePermission("dpf", tbid, county, 110, "420102001"));
    }

    /** YD patches: listed by filter, read with their fw, an fw updated, and the patch assigned to a user. */
    @Test
    void patchesListDetailUpdateAssign() throws Exception {
        String tbid = uid();
        String tbbh = uid();
        jdbcTemplate.update("insert into tb_ydjc_tb (f_id, f_tbbh, f_xzqdmsys, f_status) values (?, ?, '220102001', 1)", tbid, tbbh);
        jdbcTemplate.update("insert into tb_ydjc_fw (f_id, f_tbid, f_ismian) values (?, ?, 1)", uid(), tbid);

        // Region filter 2201 is a prefix of the patch's 220102001. tbbh narrows the result to this
        // one patch. The request is page 1 with 10 rows.
        EasyUIResponse page = ydjcService.queryYdTbs("2201", "YD", tbbh, null, null, 0, null, false, null, null, null, 1, 10);
        assertEquals(1L, page.getTotal());
        assertEquals(tbid, ((TbYdjcTb) page.getRows().get(0)).getFId());
        // The detail carries the one fw row inserted above.
        assertEquals(1, ydjcService.queryTbDetail(tbid).getFwList().size());

        String fwid = uid();
        JSONObject fw = new JSONObject();
        fw.put("id", fwid);
        fw.put("xzjd", "某镇");
        fw.put("csq", "某村");
        fw.put("jslx", 2);
        // Expected to write tb_lzgdjf_fw under the given id. xzjd and csq are joined with a comma
        // into f_fwzl, so 某镇 and 某村 give 某镇,某村, and jslx 2 goes to f_jslx.
        ydjcService.updateFwInfo(fw);
        Map<String, Object> saved = jdbcTemplate.queryForMap("select f_fwzl, f_jslx from tb_lzgdjf_fw where f_id = ?", fwid);
        assertEquals("某镇,某村", saved.get("f_fwzl"));
        assertEquals(2, saved.get("f_jslx"));

        // Assigning to user 77 is expected to move the patch and its fw from status 1 to 2. It
        // also leaves a task notice for 77 whose data names a taskdb/ydjc/ path. The notice is
        // found by the tbid inside the per-user data.
        ydjcService.assignDataNew("YD", List.of(tbid), List.of("77"), null);
        assertEquals(2, jdbcTemplate.queryForObject("select f_status from tb_ydjc_tb where f_id = ?", Integer.class, tbid));
        assertEquals(2, jdbcTemplate.queryForObject("select f_status from tb_ydjc_fw where f_tbid = ?", Integer.class, tbid));
        Map<String, Object> notice = jdbcTemplate.queryForMap("select n.f_content, n.f_data, u.f_userid from tb_tasknotice n"
                + " join tb_tasknotice_user u on u.f_noticeid = n.f_id where u.f_data like ?", "%" + tbid + "%");
        assertEquals("【任务图斑指派】。任务名称：月度监测；指派1个图斑", notice.get("f_content"));
        assertEquals("77", notice.get("f_userid"));
        assertTrue(String.valueOf(notice.get("f_data")).contains("taskdb/ydjc/"));
    }

    /** The file an assignment sends holds each fw field in its own column. */
    @Test
    void assignedFileHoldsFwFieldsInTheirColumns() throws Exception {
        String tbid = uid();
        jdbcTemplate.update("insert into tb_ydjc_tb (f_id, f_tbbh, f_status) values (?, ?, 1)", tbid, uid());
        // Each fw column gets a distinct value, so a column written to the wrong place shows in
        // the joined row below.
        jdbcTemplate.update("insert into tb_ydjc_fw (f_id, f_tbid, f_wfztxz, f_jsxz, f_wflx, f_ccqk, f_sfyjqtbmcl, f_cljg, f_flaclsm, f_hftdymmj, f_ysfzr, f_sfxcfx, f_sfxdtgtzs)"
                + " values (?, ?, 1, 2, 3, 4, 5, '结果', '说明', 6.5, '负责人', 7, 8)", uid(), tbid);

        ydjcService.assignDataNew("YD", List.of(tbid), List.of("77"), null);

        String data = jdbcTemplate.queryForObject("select n.f_data from tb_tasknotice n join tb_tasknotice_user u on u.f_noticeid = n.f_id"
                + " where u.f_data like ?", String.class, "%" + tbid + "%");
        // The notice data holds a path containing taskdb/. The part from taskdb/ on is resolved
        // under bucketDir to reach the SQLite file the assignment wrote.
        Path db = Path.of(bucketDir, data.substring(data.indexOf("taskdb/")));
        // Joins the eleven columns with | and expects them in insert order. For example,
        // f_hftdymmj must read back as 6.5.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db);
             ResultSet rs = c.createStatement().executeQuery("select f_wfztxz || '|' || f_jsxz || '|' || f_wflx || '|' || f_ccqk || '|' || f_sfyjqtbmcl"
                     + " || '|' || f_cljg || '|' || f_flaclsm || '|' || f_hftdymmj || '|' || f_ysfzr || '|' || f_sfxcfx || '|' || f_sfxdtgtzs from tb_ydjc_fw")) {
            assertEquals("1|2|3|4|5|结果|说明|6.5|负责人|7|8", rs.getString(1));
        }
    }
}
