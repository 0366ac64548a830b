/*
 * Runs the patrol-clue services inside the full application context against a live database. It
 * reaches the services through autowired beans and checks results both through service reads and
 * through direct SQL via JdbcTemplate. JUnit makes a new instance per test method, so each test
 * gets its own random suffix, builds its rows with ids that carry it, calls the services and
 * asserts on what comes back. cleanUp then drops the per-run clue table and deletes every row
 * whose key or marker column contains the suffix. Clue tests register a clue source row first,
 * because the import-record, intersect-result and custom-clue services find the clue table through
 * the source id.
 */
package com.garralin.landteam.patrolclue.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.patrolclue.model.caselibrary.dto.ClueSearchDto;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcWfInfo;
import com.garralin.landteam.patrolclue.model.caselibrary.entity.JcWfRecord;
import com.garralin.landteam.patrolclue.model.caselibrary.vo.JcWfInfoVo;
import com.garralin.landteam.patrolclue.model.cluelibrary.dto.IntersectResultDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.IntersectResultSample;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFieldGroupView;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFields;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueGroup;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRecord;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRel;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRelView;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTaskRel;
import com.garralin.landteam.patrolclue.model.patrollibrary.dto.PatrolProgramInfo;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanContent;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanScope;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolProgramReview;
import com.garralin.landteam.patrolclue.model.pub.PageBean;
import com.garralin.landteam.patrolclue.servface.caselibrary.CaseCheckService;
import com.garralin.landteam.patrolclue.servface.caselibrary.CaseRecordService;
import com.garralin.landteam.patrolclue.servface.cluelibrary.InserctResultService;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueCustomService;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueFieldsService;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueGroupService;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueImportRecordService;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueImportRelService;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueTaskRelService;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolPlanAreaService;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolPlanContentService;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolPlanScopeService;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolPlanTaskService;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolProgramFileService;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolProgramReviewService;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolProgramService;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.mock.web.MockMultipartHttpServletRequest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import standin.landcloud.StandinWeb;

/**
 * The patrolclue jobs in landcloud's context, through the patrolclue services the program creates,
 * against PostgreSQL+PostGIS, Redis and the program's object storage on this machine.
 */
@SpringBootTest(classes = LandcloudApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PatrolClueJobsTest {

    /** The program's object storage on a free port of this run. */
    static final int S3_PORT = StandinWeb.freePort();

    @DynamicPropertySource
    static void objectStoragePort(DynamicPropertyRegistry registry) {
        // The supplier is read when the context is built. S3_PORT is fixed when the class loads,
        // so the context and the URL assertion in the programme test see the same port.
        registry.add("s3proxy.port", () -> S3_PORT);
    }

    /** Ids of this run's rows, so runs do not meet each other's data. */
    private final String run = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    /**
     * Every clue-side row names this source, which is why cleanUp can match jc_clue_* tables on
     * their source column.
     */
    private final String sourceId = "src" + run;
    /**
     * The hex suffix follows a fixed letter prefix, so the name is always a valid unquoted
     * identifier: run 3f2a9c01bd gives jc_clue_t3f2a9c01bd.
     */
    private final String clueTable = "jc_clue_t" + run;
    private final String planId = "plan" + run;
    /**
     * hashCode() % 10000000 lies between -9999999 and 9999999, and abs brings it to 0..9999999, so
     * userA falls in 910000000..919999999. For example, a hash of -123456789 gives -3456789, then
     * 3456789, then userA 913456789 and userB 913456790.
     */
    private final long userA = 910000000L + Math.abs(run.hashCode() % 10000000);
    private final long userB = userA + 1;

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    JcClueImportRecordService importRecordService;
    @Autowired
    InserctResultService inserctResultService;
    @Autowired
    JcClueTaskRelService clueTaskRelService;
    @Autowired
    JcClueImportRelService importRelService;
    @Autowired
    JcClueFieldsService fieldsService;
    @Autowired
    JcClueGroupService groupService;
    @Autowired
    JcClueCustomService clueCustomService;
    @Autowired
    PatrolPlanAreaService planAreaService;
    @Autowired
    PatrolPlanScopeService planScopeService;
    @Autowired
    PatrolPlanContentService planContentService;
    @Autowired
    PatrolPlanTaskService planTaskService;
    @Autowired
    PatrolProgramService programService;
    @Autowired
    PatrolProgramReviewService programReviewService;
    @Autowired
    PatrolProgramFileService programFileService;
    /**
     * Base directory where the object storage keeps files on disk. The programme test resolves a
     * stored file's URL path against it to see the object appear and disappear.
     */
    @Value("${s3proxy.basedir}")
    String storageDir;
    @Autowired
    CaseCheckService caseCheckService;
    @Autowired
    CaseRecordService caseRecordService;

    /** A clue source and its clue table (the columns the clue jobs read). */
    private void clueSource() {
        // Creates only the columns the clue jobs read and registers the table as an active source
        // with f_state 1. Tests call this before any service that looks a clue table up by source
        // id.
        jdbcTemplate.execute("create table " + clueTable + " (f_id varchar primary key, f_name varchar, f_sjpc varchar, f_xzqmc varchar,"
                + " f_location varchar, f_area numeric, f_import_recordid varchar, f_shape geometry)");
        jdbcTemplate.update("insert into jc_clue_source (f_id, f_name, f_tablename, f_state) values (?, ?, ?, 1)",
                sourceId, "线索库" + run, clueTable);
    }

    private void clue(String id, String recordId, String area) {
        // The area arrives as a string and is cast to numeric in SQL, so values such as 2.25 are
        // stored exactly. f_shape stays null.
        jdbcTemplate.update("insert into " + clueTable + " (f_id, f_name, f_sjpc, f_xzqmc, f_location, f_area, f_import_recordid)"
                + " values (?, ?, '2024', '测试县', '东侧', ?::numeric, ?)", id, "线索" + id, area, recordId);
    }

    private JcClueImportRecord importRecord(String id, String name) {
        // Inserted through the service with state 1 and no count or area;
        // updateImportRecordStatistics fills those later. The returned object is the one built
        // here, not a reread row.
        JcClueImportRecord record = new JcClueImportRecord();
        record.setfId(id);
        record.setfSourceid(sourceId);
        record.setfName(name);
        record.setfCreatetime(new Date());
        record.setfState(1);
        importRecordService.insert(record);
        return record;
    }

    @AfterEach
    void cleanUp() {
        jdbcTemplate.execute("drop table if exists " + clueTable);
        // The perception table belongs to the schema and is not dropped, so only this run's rows
        // go. Their record ids end with run (rec… or imp…), hence a suffix-only pattern.
        jdbcTemplate.update("delete from " + PERCEPTION + " where f_import_recordid like ?", "%" + run);
        // Each entry is table:column, where the column is one this class fills with a value
        // containing run. For example, jc_clue_group is matched on f_tablename because clueTable
        // carries the suffix.
        for (String table : Arrays.asList("jc_clue_source:f_id", "jc_clue_import_record:f_sourceid", "intersect_result_sample:f_sourceid",
                "jc_clue_task_rel:f_sourceid", "jc_clue_import_rel:f_sourceid", "jc_clue_fields:f_tableid", "jc_clue_group:f_tablename",
                "tb_patrol_plan:f_id", "tb_patrol_plan_area:f_planid", "tb_patrol_gzqk:f_planid", "tb_patrol_plan_content:f_planid",
                "tb_patrol_plan_scope_service:f_planid", "tb_patrol_plan_scope_outservice:f_planid", "tb_patrol_program:f_orgid",
                "jc_wf_info:f_sourceid", "jc_wf_record:f_username")) {
            String[] t = table.split(":");
            // 'jc_clue_source:f_id' becomes delete from jc_clue_source where f_id like '%<run>%'.
            // Tables a given test never wrote to simply lose nothing.
            jdbcTemplate.update("delete from " + t[0] + " where " + t[1] + " like ?", "%" + run + "%");
        }
        // These tables get the suffix in free-text columns (description, file name, remark) rather
        // than in a key, so they are matched there.
        jdbcTemplate.update("delete from tb_patrol_plan_scope where f_desc like ?", "%" + run + "%");
        jdbcTemplate.update("delete from tb_patrol_program_file where f_name like ?", "%" + run + "%");
        jdbcTemplate.update("delete from tb_patrol_program_review where f_remark like ?", "%" + run + "%");
        jdbcTemplate.update("delete from tb_app_media where f_galleryid = ?", "gal" + run);
        // User rows carry no text marker, so they are removed by their exact numeric ids.
        jdbcTemplate.update("delete from tbsys_user where f_userid in (?, ?)", userA, userB);
    }

    // 1. import-record statistics
    @Test
    void importRecordStatisticsCountAndSumTheRecordsClues() {
        // Two records under one source and three clues. Clues a and b (1.5 + 2.25) belong to the
        // record under test, and c (7) to the other, so the statistics must filter by
        // f_import_recordid to give count 2 and area 3.75.
        clueSource();
        String recordId = "rec" + run;
        importRecord(recordId, "第一批" + run);
        importRecord("rec2" + run, "第二批" + run);
        clue("a" + run, recordId, "1.5");
        clue("b" + run, recordId, "2.25");
        clue("c" + run, "rec2" + run, "7");

        importRecordService.updateImportRecordStatistics(recordId);

        JcClueImportRecord record = importRecordService.selectByPrimaryKey(recordId);
        assertEquals(2, record.getfCount());
        // compareTo rather than equals, because BigDecimal.equals also compares scale and a stored
        // sum may return as 3.75 or 3.7500.
        assertEquals(0, new BigDecimal("3.75").compareTo(record.getfJcmj()));
        assertEquals("第一批" + run, record.getfName());

        // The remaining reads cover the source's records and name search. '第一' matches only the
        // first batch, while the source-list counts include both records.
        assertEquals(2, importRecordService.selectBySourceId(sourceId).size());
        assertEquals(1, importRecordService.countClueSources(sourceId, "第一", 1));
        assertEquals(recordId, importRecordService.findClueSources(sourceId, "第一", 1, 0, 10).get(0).getfId());
        assertEquals(2, importRecordService.countClueBySourcesList(Collections.singletonList(sourceId), null, -1));
        // With these paging arguments the list holds one row although the count is 2. The map form
        // returns both under the keys count and list.
        assertEquals(1, importRecordService.findClueBySourcesList(Collections.singletonList(sourceId), null, -1, 1, 10).size());
        Map all = importRecordService.getAllImportRecordBySourceId(sourceId, null, 1, 1);
        assertEquals(2, all.get("count"));
        assertEquals(1, ((List) all.get("list")).size());
        assertEquals(2, importRecordService.getCuleImportCountBysourceids(Collections.singletonList(sourceId)));
    }

    @Test
    void importRecordStatisticsOfARecordWithoutCluesAreZero() {
        clueSource();
        importRecord("rec" + run, "空批" + run);
        // For a record with no clue rows the count becomes 0 but the area stays null, not zero, so
        // readers of f_jcmj must handle null.
        importRecordService.updateImportRecordStatistics("rec" + run);
        JcClueImportRecord record = importRecordService.selectByPrimaryKey("rec" + run);
        assertEquals(0, record.getfCount());
        assertNull(record.getfJcmj());
    }

    // 2. intersect results, clue-task and import relations, field groups
    @Test
    void intersectResultsRelationsAndFieldGroups() {
        // One clue a with area 3 and two intersect results, x and y, both pointing at it. A join
        // by import id therefore yields two rows, each carrying the clue's name.
        clueSource();
        String importId = "imp" + run;
        clue("a" + run, importId, "3");
        for (String tar : Arrays.asList("x", "y")) {
            IntersectResultSample sample = new IntersectResultSample();
            sample.setObjectid(tar + run);
            sample.setfSourceid(sourceId);
            sample.setfImportid(importId);
            sample.setfTbid("a" + run);
            sample.setfTbidTar(tar);
            sample.setfArea(new BigDecimal("3"));
            inserctResultService.insert(sample);
        }
        // the statistics cover every source: this run's clue counts once, with its area once
        JSONObject statistics = inserctResultService.getStatisticalByRepeatTb();
        // The casts pin the value types inside the returned JSONObject: tbCount must be an Integer
        // and tbArea a Double, or the cast throws ClassCastException.
        assertTrue((Integer) statistics.get("tbCount") >= 1);
        assertTrue((Double) statistics.get("tbArea") >= 3.0);
        // The arguments are source, import ids and the clue table to join, then 10 and 0. Each row
        // takes f_name and the clue id from the clue row whose f_id equals the result's f_tbid.
        List<IntersectResultDto> joined = inserctResultService.selectByJoinSql(sourceId, Collections.singletonList(importId), clueTable, 10, 0);
        assertEquals(2, joined.size());
        assertEquals("线索a" + run, joined.get(0).getFName());
        assertEquals("a" + run, joined.get(0).getFClueid());
        assertEquals(2, inserctResultService.selectByJoinSqlCount(sourceId, Collections.singletonList(importId), clueTable));
        assertEquals(2, inserctResultService.selectBySourceIdAndTbid(sourceId, "a" + run).size());
        // a stored result's area is updated: the selective update keeps the other columns, the full one replaces them
        IntersectResultSample area = new IntersectResultSample();
        area.setObjectid("x" + run);
        area.setfArea(new BigDecimal("5"));
        // The area goes from 3 to 5 while f_importid stays imp<run>. The full update below sets
        // source and area 6 but no import id, which leaves f_importid null.
        assertEquals(1, inserctResultService.updateByPrimaryKeySelective(area));
        assertEquals(0, new BigDecimal("5").compareTo(inserctResultService.selectByPrimaryKey("x" + run).getfArea()));
        assertEquals(importId, inserctResultService.selectByPrimaryKey("x" + run).getfImportid());
        area.setfSourceid(sourceId);
        area.setfArea(new BigDecimal("6"));
        assertEquals(1, inserctResultService.updateByPrimaryKey(area));
        assertEquals(0, new BigDecimal("6").compareTo(inserctResultService.selectByPrimaryKey("x" + run).getfArea()));
        assertNull(inserctResultService.selectByPrimaryKey("x" + run).getfImportid());

        // Two task relations for clues a and b in one task and import. Clue b has no row in the
        // clue table, and the relation counts do not need one.
        for (String clueId : Arrays.asList("a", "b")) {
            JcClueTaskRel rel = new JcClueTaskRel();
            rel.setfId(clueId + "rel" + run);
            rel.setfSourceid(sourceId);
            rel.setfImportid(importId);
            rel.setfClueid(clueId + run);
            rel.setfTaskid("task" + run);
            clueTaskRelService.insert(rel);
        }
        assertEquals(2, clueTaskRelService.getCuleTaskCount("task" + run, sourceId, importId));
        // With null as the import id, clue a is still counted, so the clue-based count works
        // without an import filter.
        assertEquals(1, clueTaskRelService.getCuleTaskCountByClue("task" + run, sourceId, null, "a" + run));
        assertEquals(2, clueTaskRelService.getCuleTaskCountByClues("task" + run, sourceId, importId, Arrays.asList("a" + run, "b" + run)));
        assertEquals(1, clueTaskRelService.getClueTaskRels(importId, "b" + run).size());
        assertEquals(1, clueTaskRelService.getClueTaskRelsBySourceId(sourceId, "b" + run).size());

        // The field row ties the source to a column of the clue table. The import relation and the
        // groups below refer to it as fld<run>, and the relation view reads its alias through that
        // id.
        JcClueFields field = new JcClueFields();
        field.setfId("fld" + run);
        field.setfTableid(sourceId);
        field.setfTablename(clueTable);
        field.setfFieldname("f_name");
        field.setfAlias("名称");
        field.setfOrder(1);
        fieldsService.insert(field);
        assertEquals("名称", fieldsService.findByTableId(sourceId).get(0).getfAlias());

        JcClueImportRel importRel = new JcClueImportRel();
        importRel.setfId("irel" + run);
        importRel.setfSourceid(sourceId);
        importRel.setfFieldid("fld" + run);
        importRel.setfFieldname("名称列");
        importRelService.insert(importRel);
        assertEquals("名称列", importRelService.findBySourceId(sourceId).get(0).getfFieldname());
        List<JcClueImportRelView> relView = importRelService.selectBySourceId(sourceId);
        assertEquals(1, relView.size());
        assertEquals("名称", relView.get(0).getfAlias());

        // Two groups for the same field with codes 100 and 103. The view lists the field once,
        // puts one entry in detailMain and none in filter.
        for (String code : Arrays.asList("100", "103")) {
            JcClueGroup group = new JcClueGroup();
            group.setfId("grp" + code + run);
            group.setfSyscode("web");
            group.setfGroupcode(code);
            group.setfFieldid("fld" + run);
            group.setfTablename(clueTable);
            group.setfGrouporder(1);
            groupService.insert(group);
        }
        Map<String, Object> view = groupService.getFieldGroupView(clueTable, sourceId);
        List<JcClueFieldGroupView> list = (List<JcClueFieldGroupView>) view.get("list");
        assertEquals(1, list.size());
        assertEquals("f_name", list.get(0).getfFieldname());
        assertEquals(1, ((List<?>) view.get("detailMain")).size());
        assertTrue(((List<?>) view.get("filter")).isEmpty());
    }

    // 3. custom clue CRUD on the source's table
    @Test
    void customCluesAreWrittenToTheSourcesTable() throws Exception {
        clueSource();
        // The map keys are column names, and the row is written into the table registered for the
        // source.
        Map<String, Object> row = new HashMap<>();
        row.put("f_id", "k" + run);
        row.put("f_name", "自定义线索");
        assertEquals(1, clueCustomService.insert(sourceId, row));
        // The condition is raw SQL text applied to the source's table.
        assertEquals(1, clueCustomService.getCount(sourceId, "f_name = '自定义线索'"));

        Map<String, Object> change = new HashMap<>();
        change.put("f_name", "已改线索");
        clueCustomService.update(sourceId, "k" + run, change);
        // Columns to select and the condition come first, then 10 and 0 as paging values.
        List<Map> rows = clueCustomService.getList(sourceId, new ArrayList<>(Arrays.asList("f_id", "f_name")), "1=1", 10, 0);
        assertEquals(1, rows.size());
        assertEquals("已改线索", rows.get(0).get("f_name"));

        clueCustomService.delete(sourceId, "k" + run);
        assertEquals(0, clueCustomService.getCount(sourceId, "1=1"));
        // An unknown source id fails with exactly this message.
        Exception absent = assertThrows(Exception.class, () -> clueCustomService.getCount("absent" + run, "1=1"));
        assertEquals("sourceId 不存在", absent.getMessage());
    }

    // 4. patrol plan areas, users, work-status approval, role change
    @Test
    void planAreasUsersApprovalAndRoleChange() {
        // The plan row and both users are written directly; the area service works on the plan id
        // and the user ids.
        jdbcTemplate.update("insert into tb_patrol_plan (f_id, f_name, f_state) values (?, ?, 0)", planId, "计划" + run);
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username, f_rname, f_phonemobile) values (?, ?, '甲', '13800000001'), (?, ?, '乙', '13800000002')",
                userA, "ua" + run, userB, "ub" + run);

        JSONArray roles = new JSONArray();
        // regionCode is a comma-separated string, and the first entry contains an empty piece
        // between its commas. Roles are passed as strings.
        roles.add(new JSONObject().fluentPut("userId", userA).fluentPut("role", "2").fluentPut("regionCode", "770101,,770102"));
        roles.add(new JSONObject().fluentPut("userId", userB).fluentPut("role", "3").fluentPut("regionCode", "770103"));
        planAreaService.changeUserRoleByPlanId(planId, roles);
        // resubmitting a user's role replaces that user's areas
        JSONArray again = new JSONArray();
        again.add(new JSONObject().fluentPut("userId", userA).fluentPut("role", "2").fluentPut("regionCode", "770104"));
        planAreaService.changeUserRoleByPlanId(planId, again);

        // count comes back as a Long. userA's areas went from 770101,,770102 to 770104 alone after
        // the resubmission.
        Map<String, Object> users = planAreaService.getUsersByPlanId(planId, null, 1, 10);
        assertEquals(2L, users.get("count"));
        Map<Long, LandUser> byId = ((List<LandUser>) users.get("list")).stream().collect(Collectors.toMap(LandUser::getId, u -> u));
        assertEquals("770104", byId.get(userA).getDutyRegionCode());
        assertEquals("2", byId.get(userA).getDutyAreaRole());
        assertEquals("ub" + run, byId.get(userB).getName());
        // '乙' matches only userB's real name, and null paging arguments return every match.
        assertEquals(1L, planAreaService.getUsersByPlanId(planId, "乙", null, null).get("count"));

        // The user id is passed as a string; afterwards only userB remains on the plan.
        planAreaService.removeUserByPlanId(planId, String.valueOf(userA));
        assertEquals(1L, planAreaService.getUsersByPlanId(planId, null, null, null).get("count"));
        // An unknown plan id raises RuntimeException instead of writing areas.
        assertThrows(RuntimeException.class, () -> planAreaService.changeUserRoleByPlanId("absent" + run, roles));

        // The work-status row starts at status 0. Approving with result '1' sets f_status and
        // f_xcgzsfwc to 1 and stores the remark in f_shbz. Values are read through Number because
        // JDBC may return Integer, Short or BigDecimal depending on the column type.
        jdbcTemplate.update("insert into tb_patrol_gzqk (f_id, f_planid, f_status) values (?, ?, 0)", "gz" + run, planId);
        planAreaService.patrolGzqkApprove(userA, "gz" + run, "1", "已完成" + run);
        Map<String, Object> gzqk = jdbcTemplate.queryForMap("select f_status, f_xcgzsfwc, f_shbz from tb_patrol_gzqk where f_id = ?", "gz" + run);
        assertEquals(1, ((Number) gzqk.get("f_status")).intValue());
        assertEquals(1, ((Number) gzqk.get("f_xcgzsfwc")).intValue());
        assertEquals("已完成" + run, gzqk.get("f_shbz"));
    }

    // 5. plan scope, content and task
    @Test
    void planScopesContentsAndTasks() {
        jdbcTemplate.update("insert into tb_patrol_plan (f_id, f_name, f_state) values (?, ?, 0)", planId, "计划" + run);
        // Service ids are comma-separated. Two ids give two tb_patrol_plan_scope_service rows, and
        // null gives scope two a service row whose f_serviceid is null.
        planScopeService.create(userA, planId, "范围一", "描述" + run, "svc1" + run + ",svc2" + run);
        planScopeService.create(userA, planId, "范围二", "描述" + run, null);
        // The outside-service row is attached by selecting the service row with a null service id,
        // which belongs to scope two. Its name then appears in that scope's service names, while
        // its service ids read as the two-quote string.
        jdbcTemplate.update("insert into tb_patrol_plan_scope_outservice (f_id, f_planid, f_scopeid, f_name, f_url) "
                + "select ?, ?, f_scopeid, '外部服务', 'http://127.0.0.1/out' from tb_patrol_plan_scope_service where f_planid = ? and f_serviceid is null",
                "out" + run, planId, planId);

        List<PatrolPlanScope> scopes = planScopeService.getByPlanIds(planId);
        assertEquals(2, scopes.size());
        PatrolPlanScope first = scopes.stream().filter(s -> "范围一".equals(s.getfScope())).findFirst().get();
        PatrolPlanScope second = scopes.stream().filter(s -> "范围二".equals(s.getfScope())).findFirst().get();
        assertEquals(2, jdbcTemplate.queryForObject("select count(1) from tb_patrol_plan_scope_service where f_scopeid = ?", Integer.class, first.getfId()));
        assertEquals("''", second.getfServiceIds());
        assertEquals("外部服务", second.getfServiceNames());

        // Editing with svc3 replaces the service rows. queryForObject throws when more than one
        // row matches, so this also checks that svc1 and svc2 are gone.
        planScopeService.edit(userA, first.getfId(), "范围一改", "描述" + run, "svc3" + run);
        assertEquals("svc3" + run, jdbcTemplate.queryForObject("select f_serviceid from tb_patrol_plan_scope_service where f_scopeid = ?", String.class, first.getfId()));
        assertThrows(RuntimeException.class, () -> planScopeService.create(userA, "absent" + run, "x", "x", null));
        // Ids to delete are joined with commas.
        planScopeService.deleteByIds(first.getfId() + "," + second.getfId());
        assertTrue(planScopeService.getByPlanIds(planId).isEmpty());

        // Contents follow the same pattern of create, edit, list and comma-joined delete.
        planContentService.create(userA, planId, "内容一", "说明" + run);
        planContentService.create(userA, planId, "内容二", "说明" + run);
        List<PatrolPlanContent> contents = planContentService.getListByPlanId(planId);
        assertEquals(2, contents.size());
        planContentService.edit(contents.get(0).getfId(), "内容改", "新说明" + run);
        assertTrue(planContentService.getList(planId).stream().anyMatch(c -> "内容改".equals(c.getfContent())));
        // getList(null) spans every plan, so only a lower bound holds when other data exists.
        assertTrue(planContentService.getList(null).size() >= 2);
        planContentService.deleteByIds(contents.get(0).getfId() + "," + contents.get(1).getfId());
        assertTrue(planContentService.getListByPlanId(planId).isEmpty());
        assertThrows(RuntimeException.class, () -> planContentService.create(userA, "absent" + run, "x", "x"));

        // The test expects no unfinished task to be found.
        assertNull(planTaskService.queryNotEndTask());
    }

    // 6. patrol programmes with files and review
    @Test
    void programmesWithFilesAndReview() throws Exception {
        // This user row supplies f_username to the review list later on.
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username, f_rname) values (?, ?, '甲')", userA, "ua" + run);
        PatrolProgramInfo info = new PatrolProgramInfo();
        info.setfName("方案" + run);
        info.setfOrgid("org" + run);
        info.setfOrgname("自然资源局" + run);
        info.setfRegioncode("770101");
        info.setfBudget("12.5");
        MockMultipartFile file = new MockMultipartFile("file", "方案" + run + ".pdf", "application/pdf",
                ("%PDF " + run).getBytes(StandardCharsets.UTF_8));
        // Creating stores the upload in object storage and records it in tb_patrol_program_file.
        // Creating again with the same info must fail with RuntimeException.
        programService.create(userA, info, file);
        assertThrows(RuntimeException.class, () -> programService.create(userA, info, file));

        // The filters are name, org id, org name, 0, null and region 770100, followed by 10 and 1;
        // the programme stored with region 770101 is found with these. totalNum is an Integer.
        Map<String, Object> page = programService.getPatrolProgramList("方案" + run, "org" + run, "自然资源局" + run, 0, null, "770100", 10, 1);
        assertEquals(1, page.get("totalNum"));
        Map<String, Object> row = ((List<Map<String, Object>>) page.get("list")).get(0);
        assertEquals("方案" + run + ".pdf", row.get("filename"));
        // The URL must carry this run's storage port, which objectStoragePort fed to the context.
        assertTrue(row.get("url").toString().startsWith("http://127.0.0.1:" + S3_PORT + "/"), row.get("url").toString());
        String programId = row.get("id").toString();
        // Not yet listed as reviewing; after f_state is set to 1 further down it appears there.
        assertEquals(0, programService.getProgramListReviewing("方案" + run, "org" + run, null, null, null, null, 10, 1).get("totalNum"));

        PatrolProgramInfo change = new PatrolProgramInfo();
        change.setfId(programId);
        change.setfName("方案改" + run);
        change.setfOrgid("org" + run);
        // Editing replaces both the name and the file, and the new file name shows in the next
        // listing.
        programService.edit(change, new MockMultipartFile("file", "新方案" + run + ".doc", "application/msword", new byte[] {1, 2}), userA);
        Map<String, Object> edited = ((List<Map<String, Object>>) programService.getPatrolProgramList(null, "org" + run, null, null, null, null, 10, 1).get("list")).get(0);
        assertEquals("方案改" + run, edited.get("name"));
        assertEquals("新方案" + run + ".doc", edited.get("filename"));

        // rv1 names rv2 as its next stage and carries a create time, while rv2 carries result '1'.
        // The list returns rv2 before rv1 and joins f_username from tbsys_user by user id.
        PatrolProgramReview submitted = new PatrolProgramReview();
        submitted.setfId("rv1" + run);
        submitted.setfRelid(programId);
        submitted.setfNextstage("rv2" + run);
        submitted.setfUserid(userA);
        submitted.setfCreatetime(new Date());
        submitted.setfRemark("提交" + run);
        programReviewService.create(submitted);
        PatrolProgramReview approved = new PatrolProgramReview();
        approved.setfId("rv2" + run);
        approved.setfRelid(programId);
        approved.setfUserid(userA);
        approved.setfResult("1");
        approved.setfRemark("通过" + run);
        programReviewService.create(approved);
        List<Map<String, Object>> reviews = programReviewService.getReviewListByProgramId(programId);
        assertEquals(Arrays.asList("rv2" + run, "rv1" + run), reviews.stream().map(r -> r.get("f_id")).collect(Collectors.toList()));
        assertEquals("ua" + run, reviews.get(0).get("f_username"));

        String fileUrl = jdbcTemplate.queryForObject("select f_url from tb_patrol_program_file where f_relid = ?", String.class, programId);
        Path object = Path.of(storageDir, fileUrl.substring(fileUrl.indexOf("/landcloud/") + 1));
        assertTrue(Files.exists(object), object.toString());
        // Deleting the programme's file rows also removes the stored object from disk.
        programFileService.deleteByProgramId(programId);
        assertFalse(Files.exists(object), object.toString());
        // a programme without a file row is listed without a url
        assertNull(((List<Map<String, Object>>) programService.getPatrolProgramList(null, "org" + run, null, null, null, null, 10, 1).get("list")).get(0).get("url"));
        // State 1 puts the programme in the reviewing list, which likewise shows a null url when
        // no file row exists.
        jdbcTemplate.update("update tb_patrol_program set f_state = 1 where f_id = ?", programId);
        assertNull(((List<Map<String, Object>>) programService.getProgramListReviewing(null, "org" + run, null, null, null, null, 10, 1).get("list")).get(0).get("url"));

        // signDelete hides the programme from the list while its row remains; delete then removes
        // the row itself.
        programService.signDelete(new String[] {programId});
        assertEquals(0, programService.getPatrolProgramList(null, "org" + run, null, null, null, null, 10, 1).get("totalNum"));
        programService.delete(new String[] {programId});
        assertEquals(0, jdbcTemplate.queryForObject("select count(1) from tb_patrol_program where f_id = ?", Integer.class, programId));
    }

    // 7. case checks and case records
    @Test
    void caseChecksAndRecords() throws Exception {
        String wfId = "wf" + run;
        // A source with a remark and one case under it; the listing carries the source's remark on
        // each case.
        jdbcTemplate.update("insert into jc_clue_source (f_id, f_name, f_remark) values (?, ?, ?)", sourceId, "线索库" + run, "卫片执法");
        jdbcTemplate.update("insert into jc_wf_info (f_id, f_xsbh, f_sourceid, f_wflx, f_wtfssj) values (?, ?, ?, '非法占地', '2024-12-30')",
                wfId, "XS" + run, sourceId);

        ClueSearchDto search = new ClueSearchDto();
        search.setPage(1);
        search.setPageSize(10);
        search.setfSourceid(sourceId);
        PageBean<JcWfInfoVo> page = caseCheckService.getClueIllegalList(search);
        assertEquals(1L, page.getTotal());
        assertEquals("卫片执法", page.getRows().get(0).getfRemark());
        assertEquals("非法占地", page.getRows().get(0).getFwflx());
        // Dates come back as formatted strings, here yyyy-MM-dd for the date column.
        assertEquals("2024-12-30", page.getRows().get(0).getFwtfssj());

        // Audit and handling both report true. What they wrote, together with the prevent detail,
        // is read back through getJcWfInfoById.
        assertTrue(caseCheckService.auditClueIllegalInfo(wfId, "1", "属实"));
        assertTrue(caseCheckService.dealWithClueInfo(wfId, "1", "拆除", "2024-01-02"));
        JcWfInfo check = new JcWfInfo();
        check.setfId(wfId);
        check.setfZzqk("已制止");
        check.setfSdtzwftzssj(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-12-30 10:00:00"));
        // The first argument is null. Fields not set on check, such as f_xsbh, keep their values,
        // and the time returns as yyyy-MM-dd HH:mm:ss.
        caseCheckService.savePreVentDetail(null, check);
        JcWfInfoVo vo = caseCheckService.getJcWfInfoById(wfId);
        assertEquals("1", vo.getfShyj());
        assertEquals("1", vo.getfSfyxzz());
        assertEquals("已制止", vo.getfZzqk());
        assertEquals("XS" + run, vo.getfXsbh());
        assertEquals("2024-12-30 10:00:00", vo.getfSdtzwftzssj());
        // A source with no cases gives total 0.
        assertEquals(0L, caseCheckService.getClueIllegalList(searchFor("absent" + run)).getTotal());

        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username, f_rname) values (?, ?, '甲')", userA, "ua" + run);
        // The attachment goes under the multipart part named files. The media row records type 1,
        // the uploader's name from tbsys_user, and a server path containing /media/<user
        // id>/<gallery id>/.
        MockMultipartHttpServletRequest upload = new MockMultipartHttpServletRequest();
        upload.addFile(new MockMultipartFile("files", "现场.jpg", "image/jpeg", new byte[] {1, 2, 3}));
        caseCheckService.uploadPreventAttach(upload, userA, wfId, "gal" + run, null);
        Map<String, Object> media = jdbcTemplate.queryForMap("select f_type, f_typetype, f_username, f_serverpath from tb_app_media where f_galleryid = ?", "gal" + run);
        assertEquals(1, ((Number) media.get("f_type")).intValue());
        assertEquals(1, ((Number) media.get("f_typetype")).intValue());
        assertEquals("ua" + run, media.get("f_username"));
        assertTrue(media.get("f_serverpath").toString().contains("/media/" + userA + "/gal" + run + "/"), media.get("f_serverpath").toString());

        // A case record is stored against the case id and listed back by that id.
        JcWfRecord record = new JcWfRecord();
        record.setfId("wr" + run);
        record.setfWfId(wfId);
        record.setfUsername("u" + run);
        record.setfContent("核查");
        record.setfCreatetime(new Date());
        caseRecordService.saveCaseRecord(record);
        List<JcWfRecord> records = caseRecordService.getJcRecordListByFwId(wfId);
        assertEquals(1, records.size());
        assertEquals("核查", records.get(0).getfContent());
    }

    // 8. the perception clue table that the schema creates (the perception import fills it with double areas)
    private static final String PERCEPTION = "jc_clue_spjk_20230816105705661";

    private void perceptionClues(String recordId, double... areas) {
        // Registers the schema's table as this run's source and inserts one clue per area, with
        // ids 0<run>, 1<run> and so on. Areas bind as double, with no numeric cast.
        jdbcTemplate.update("insert into jc_clue_source (f_id, f_name, f_tablename, f_state) values (?, ?, ?, 1)", sourceId, "感知" + run, PERCEPTION);
        for (int i = 0; i < areas.length; i++) {
            jdbcTemplate.update("insert into " + PERCEPTION + " (f_id, f_name, f_sjpc, f_xzqmc, f_location, f_area, f_import_recordid)"
                    + " values (?, ?, '2024', '测试县', '东侧', ?, ?)", i + run, "感知线索" + i, areas[i], recordId);
        }
    }

    @Test
    void importRecordStatisticsOfThePerceptionClueTable() {
        // 1.5 and 2.25 are exact in binary floating point, so their sum of 3.75 carries no
        // rounding error to allow for.
        perceptionClues("rec" + run, 1.5, 2.25);
        importRecord("rec" + run, "感知批" + run);
        importRecordService.updateImportRecordStatistics("rec" + run);
        JcClueImportRecord record = importRecordService.selectByPrimaryKey("rec" + run);
        assertEquals(2, record.getfCount());
        assertEquals(0, new BigDecimal("3.75").compareTo(record.getfJcmj()));
    }

    @Test
    void intersectResultsJoinThePerceptionClueTable() {
        // Clue 0<run> is the only row. The result's f_tbid names it, so the join finds it and
        // returns its f_name, f_sjpc and f_location.
        perceptionClues("imp" + run, 3);
        IntersectResultSample sample = new IntersectResultSample();
        sample.setObjectid("x" + run);
        sample.setfSourceid(sourceId);
        sample.setfImportid("imp" + run);
        sample.setfTbid("0" + run);
        sample.setfArea(new BigDecimal("3"));
        inserctResultService.insert(sample);
        List<IntersectResultDto> joined = inserctResultService.selectByJoinSql(sourceId, Collections.singletonList("imp" + run), PERCEPTION, 10, 0);
        assertEquals(1, joined.size());
        assertEquals("感知线索0", joined.get(0).getFName());
        assertEquals("2024", joined.get(0).getFSjpc());
        assertEquals("东侧", joined.get(0).getFLocation());
    }

    /**
     * Paging is fixed at page 1 with size 10, the same as the search built inline in the case
     * test.
     */
    private static ClueSearchDto searchFor(String sourceId) {
        ClueSearchDto search = new ClueSearchDto();
        search.setPage(1);
        search.setPageSize(10);
        search.setfSourceid(sourceId);
        return search;
    }
}
