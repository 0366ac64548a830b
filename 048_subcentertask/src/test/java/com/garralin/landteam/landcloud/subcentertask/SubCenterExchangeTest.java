/*
 * Runs both ends of the sub-centre exchange end to end. Before the first test it creates the city
 * database if needed, starts the city instance on it, registers the city on the province and seeds
 * a task with two spots and a clue source with one clue; later tests build on earlier tests' data,
 * which is why the methods are ordered. Each test starts an exchange over HTTP, polls the push and
 * receive record tables until the scheduled jobs report a final state, then checks the copied rows
 * on the receiving side.
 */
package com.garralin.landteam.landcloud.subcentertask;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import standin.landcloud.StandinWeb;

/**
 * The exchanges between two landcloud instances on this machine: this test's context is the
 * province (database landcloud, province jobs scheduled every second), and a second instance started
 * here is the city (database: the province's name with _city, landcloud_city for landcloud; city
 * jobs scheduled). Each finds the other through the peer URLs in tb_sc_client_api_rel and the setting
 * subCenter.taskHandInApi; both use the province's object storage.
 */
@SpringBootTest(classes = LandcloudApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "s3proxy.basedir=${java.io.tmpdir}/landcloud-s3-subcenter",
        "scheduleTask.ScheduledPushTaskCity.enable=true", "scheduleTask.ScheduledPushTaskCity.cron=* * * * * ?",
        "scheduleTask.ScheduledPushClueCity.enable=true", "scheduleTask.ScheduledPushClueCity.cron=* * * * * ?",
        "scheduleTask.ScheduledPushApprove.enable=true", "scheduleTask.ScheduledPushApprove.cron=* * * * * ?",
        "scheduleTask.ScheduledDataCollectionTask.enable=true", "scheduleTask.ScheduledDataCollectionTask.cron=* * * * * ?"})
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SubCenterExchangeTest {

    /** This run's codes and ids, so runs do not meet each other's data. */
    static final String RUN = String.valueOf(System.currentTimeMillis() % 100000000);
    // RUN has at most eight digits and the code is "9" plus its last five, e.g. RUN 12345678 gives
    // 945678; a shorter RUN is used whole.
    static final String XZQDM = "9" + RUN.substring(Math.max(0, RUN.length() - 5));
    static final String TASK_ID = "sctask" + RUN;
    static final String TASK_TABLE = "sctest_task_" + RUN;
    static final String SOURCE_ID = "scclue" + RUN;
    static final String CLUE_TABLE = "sctest_clue_" + RUN;

    /** The province's object storage, used by both instances. */
    static final int STORAGE_PORT = StandinWeb.freePort();

    // Static so the city started before the first test is reused by the rest and closed once after
    // all of them.
    static ConfigurableApplicationContext city;

    // Puts the province's storage on STORAGE_PORT before its context starts, so the city can be
    // given the same port.
    @DynamicPropertySource
    static void storage(DynamicPropertyRegistry registry) {
        registry.add("s3proxy.port", () -> STORAGE_PORT);
    }

    @LocalServerPort
    int port;
    @Value("${spring.datasource.url}")
    String provinceUrl;
    @Autowired
    JdbcTemplate province;
    @Autowired
    DefaultOssOperatorService ossOperatorService;

    // A plain client with no base address, so every call below gives the full address.
    TestRestTemplate rest = new TestRestTemplate();

    @BeforeEach
    void startCity() throws Exception {
        // Runs before each test but does its work once; later tests return here and rely on rows
        // seeded on the first pass.
        if (city != null) {
            return;
        }
        // Takes the last path segment of the province URL, dropping any query string, and appends
        // _city, so a database named landcloud gives landcloud_city.
        String cityDb = provinceUrl.replaceAll(".*/([^/?]+).*", "$1") + "_city";
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "postgres");
             Statement st = c.createStatement()) {
            // CREATE DATABASE fails for an existing name, hence the look-up in pg_database first.
            ResultSet rs = st.executeQuery("select 1 from pg_database where datname='" + cityDb + "'");
            if (!rs.next()) {
                st.execute("create database " + cityDb);
            }
        }
        // Port 0 lets the city choose its port; its own storage service is off and it uses the
        // province's storage port, hands in to the province's dataCollection endpoint and runs its
        // receiving and hand-in jobs every second.
        city = new SpringApplicationBuilder(LandcloudApplication.class).run(
                "--server.port=0",
                "--spring.datasource.url=jdbc:postgresql://127.0.0.1:5432/" + cityDb,
                "--s3proxy.enabled=false", "--s3proxy.port=" + STORAGE_PORT,
                "--subCenter.taskHandInApi=http://127.0.0.1:" + port + "/server/dataCollection",
                "--scheduleTask.ScheduledReceiveTaskCity.enable=true", "--scheduleTask.ScheduledReceiveTaskCity.cron=* * * * * ?",
                "--scheduleTask.ScheduledReceiveClueCity.enable=true", "--scheduleTask.ScheduledReceiveClueCity.cron=* * * * * ?",
                "--scheduleTask.ScheduledReceiveApprove.enable=true", "--scheduleTask.ScheduledReceiveApprove.cron=* * * * * ?",
                "--scheduleTask.ScheduledHandInTask.enable=true", "--scheduleTask.ScheduledHandInTask.cron=* * * * * ?");
        // The port the city chose is read back from its environment after start-up.
        String cityUrl = "http://127.0.0.1:" + city.getEnvironment().getProperty("local.server.port");

        // the city node and its receiving interfaces, as registered on the province
        province.update("insert into tb_sc_client_info (id, name, root_url, state, forbidden) values (?, ?, ?, 2, 0)",
                "city" + RUN, "city " + XZQDM, cityUrl);
        // Codes 101, 102 and 104 are the push codes the task, clue and approval tests wait on; all
        // three rows tie the city to XZQDM.
        String rel = "insert into tb_sc_client_api_rel (id, client_id, client_url, code, client_xzq) values (?, ?, ?, ?, ?)";
        province.update(rel, "t" + RUN, "city" + RUN, "/screceive/task/getTaskDb", 101, XZQDM);
        province.update(rel, "c" + RUN, "city" + RUN, cityUrl + "/screceive/clue/getClueDb", 102, XZQDM);
        province.update(rel, "a" + RUN, "city" + RUN, "/screceive/task/getApproveDb", 104, XZQDM);

        // a task with two spots of the city, and a clue source with one clue
        province.execute("create table " + TASK_TABLE + " (f_id varchar primary key, f_name varchar, f_xzqdmcity varchar,"
                + " f_review_stage int4, f_status int4, f_shape geometry)");
        // f_tableid names the tbtsk_objectinfo row inserted next, whose f_tablename is TASK_TABLE;
        // this is the link findTableByTaskId follows.
        province.update("insert into tbtsk_task_biz (f_id, f_name, f_mode, f_userid, f_tableid) values (?, ?, 1, '520031475', ?)",
                TASK_ID, "分中心任务" + RUN, "obj" + RUN);
        province.update("insert into tbtsk_objectinfo (f_id, f_taskid, f_tablename) values (?, ?, ?)", "obj" + RUN, TASK_ID, TASK_TABLE);
        String field = "insert into tbtsk_fields (f_id, f_tablename, f_tableid, f_fieldname, f_fieldtype, f_order) values (?, ?, ?, ?, ?, ?)";
        String[][] fields = {{"f_id", "2"}, {"f_name", "2"}, {"f_xzqdmcity", "2"}, {"f_review_stage", "8"}, {"f_status", "8"}, {"f_shape", "9"}};
        for (int i = 0; i < fields.length; i++) {
            province.update(field, "fld" + i + RUN, TASK_TABLE, "obj" + RUN, fields[i][0], fields[i][1], i);
        }
        // Both spots share one polygon in SRID 4490 with review stage 101 and status 10; only id
        // and name differ.
        String spot = "insert into " + TASK_TABLE + " values (?, ?, ?, 101, 10, st_geomfromtext('POLYGON((110 30, 110.1 30, 110.1 30.1, 110 30))', 4490))";
        province.update(spot, "tb1" + RUN, "图斑一", XZQDM);
        province.update(spot, "tb2" + RUN, "图斑二", XZQDM);

        province.execute("create table " + CLUE_TABLE + " (f_id varchar primary key, f_name varchar, f_xzqdmcity varchar, f_push int4, f_shape geometry)");
        province.update("insert into jc_clue_source (f_id, f_name, f_tablename) values (?, ?, ?)", SOURCE_ID, "线索来源" + RUN, CLUE_TABLE);
        String clueField = "insert into jc_clue_fields (f_id, f_tablename, f_tableid, f_fieldname, f_fieldtype) values (?, ?, ?, ?, ?)";
        // f_shape has type 9, which the receiving side collects as a shape field.
        String[][] clueFields = {{"f_id", "2"}, {"f_name", "2"}, {"f_xzqdmcity", "2"}, {"f_push", "8"}, {"f_shape", "9"}};
        for (int i = 0; i < clueFields.length; i++) {
            province.update(clueField, "cf" + i + RUN, CLUE_TABLE, SOURCE_ID, clueFields[i][0], clueFields[i][1]);
        }
        // f_push starts at 0; the clue test expects 1 once the clue has been pushed.
        province.update("insert into " + CLUE_TABLE + " values (?, '线索一', ?, 0, st_geomfromtext('POINT(110 30)', 4490))", "xs1" + RUN, XZQDM);
        // The group refers to the f_name field row cf1 and is tied to the clue table by name,
        // which is how the clue test finds it on the city.
        province.update("insert into jc_clue_group (f_id, f_fieldname, f_fieldid, f_tablename, f_groupcode) values (?, 'f_name', ?, ?, '基本信息')",
                "cg" + RUN, "cf1" + RUN, CLUE_TABLE);
    }

    @AfterAll
    static void stopCity() {
        // The province context belongs to the test framework; only the city started here needs
        // closing.
        if (city != null) {
            city.close();
        }
    }

    // Reads the city's own database through its context, as opposed to province.
    JdbcTemplate cityDb() {
        return city.getBean(JdbcTemplate.class);
    }

    // Sends the body as JSON text and parses the reply, whose code field the tests compare with
    // 200.
    JSONObject post(String url, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.setAccept(List.of(MediaType.APPLICATION_JSON));
        return JSONObject.parseObject(rest.postForObject(url, new HttpEntity<>(JSONObject.toJSONString(body), headers), String.class));
    }

    // Polls up to 120 times at 500 ms, about one minute; null and Boolean false count as not
    // ready, any other value is returned, and running out throws AssertionError naming what was
    // awaited.
    static <T> T await(Supplier<T> value, String what) throws InterruptedException {
        for (int i = 0; i < 120; i++) {
            T v = value.get();
            if (v != null && !(v instanceof Boolean && !(Boolean) v)) {
                return v;
            }
            Thread.sleep(500);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    // Waits for this run's push record with the code to reach state 2 or 3; callers then assert 2,
    // showing push_res on failure.
    Map<String, Object> pushRow(int code) throws InterruptedException {
        return await(() -> {
            List<Map<String, Object>> ls = province.queryForList(
                    "select * from tb_sc_record_push where push_code=? and push_xzqdm=? and push_state in (2,3)", code, XZQDM);
            return ls.isEmpty() ? null : ls.get(0);
        }, "push " + code);
    }

    // Waits on the given database for the receive record whose recid is the push id, in state 3 or
    // 4; callers assert 3 as success.
    Map<String, Object> receiveRow(JdbcTemplate db, int code, String recid) throws InterruptedException {
        return await(() -> {
            List<Map<String, Object>> ls = db.queryForList(
                    "select * from tb_sc_record_recevie where recevie_code=? and recid=? and recevie_state in (3,4)", code, recid);
            return ls.isEmpty() ? null : ls.get(0);
        }, "receive " + code);
    }

    @Test
    @Order(1)
    void taskPushedToTheCityLandsInTheCityDatabase() throws Exception {
        JSONObject body = new JSONObject();
        body.put("taskId", TASK_ID);
        body.put("type", "1");
        body.put("spotIds", List.of("tb1" + RUN, "tb2" + RUN));
        // The request only starts the exchange; the scheduled jobs on both sides carry it out,
        // hence the waits below.
        assertEquals(200, post("http://127.0.0.1:" + port + "/scpush/task/pushToCity", body).getIntValue("code"));

        Map<String, Object> push = pushRow(101);
        assertEquals(2, push.get("push_state"), String.valueOf(push.get("push_res")));
        // The city keeps the province's push id as recid, linking the two records.
        Map<String, Object> rec = receiveRow(cityDb(), 101, push.get("id").toString());
        assertEquals(3, rec.get("recevie_state"), String.valueOf(rec.get("recevie_res")));

        // Both seeded spots arrive in a table of the same name on the city, along with the task
        // configuration.
        assertEquals(2, cityDb().queryForObject("select count(*) from " + TASK_TABLE, Long.class));
        assertEquals("图斑一", cityDb().queryForObject("select f_name from " + TASK_TABLE + " where f_id=?", String.class, "tb1" + RUN));
        assertEquals(1, cityDb().queryForObject("select count(*) from tbtsk_task_biz where f_id=?", Long.class, TASK_ID));
        // Two spot links on each side, one per pushed spot.
        assertEquals(2, cityDb().queryForObject("select count(*) from tb_sc_recevie_tb_rel where bizid=?", Long.class, TASK_ID));
        assertEquals(2, province.queryForObject("select count(*) from tb_sc_push_tasl_rel where taskid=?", Long.class, TASK_ID));
    }

    @Test
    @Order(2)
    void cluePushedToTheCityLandsInTheCityDatabase() throws Exception {
        JSONObject body = new JSONObject();
        body.put("sourceId", SOURCE_ID);
        body.put("type", "1");
        body.put("spotIds", List.of("xs1" + RUN));
        assertEquals(200, post("http://127.0.0.1:" + port + "/scpush/clue/pushToCity", body).getIntValue("code"));

        Map<String, Object> push = pushRow(102);
        assertEquals(2, push.get("push_state"), String.valueOf(push.get("push_res")));
        Map<String, Object> rec = receiveRow(cityDb(), 102, push.get("id").toString());
        assertEquals(3, rec.get("recevie_state"), String.valueOf(rec.get("recevie_res")));

        assertEquals("线索一", cityDb().queryForObject("select f_name from " + CLUE_TABLE + " where f_id=?", String.class, "xs1" + RUN));
        assertEquals(1, cityDb().queryForObject("select count(*) from jc_clue_source where f_id=?", Long.class, SOURCE_ID));
        // the source's field groups, kept by table name, go with it
        assertEquals("基本信息", cityDb().queryForObject("select f_groupcode from jc_clue_group where f_tablename=?", String.class, CLUE_TABLE));
        // The province's clue is marked as pushed.
        assertEquals(1, province.queryForObject("select f_push from " + CLUE_TABLE + " where f_id=?", Integer.class, "xs1" + RUN));
    }

    @Test
    @Order(3)
    void approvalPushedToTheCityReplacesItsApprovalRecords() throws Exception {
        // An approval at step 1 is added and the spot renamed on the province, so both the record
        // and the spot change can be seen on the city.
        province.update("insert into tbtsk_approve_record (f_id, f_taskid, f_tbid, f_stepindex, f_stepname, f_option, f_approve_time)"
                + " values (?, ?, ?, 1, '省级审核', 1, ?)", "ap" + RUN, TASK_ID, "tb1" + RUN, new Timestamp(System.currentTimeMillis()));
        province.update("update " + TASK_TABLE + " set f_name=? where f_id=?", "图斑一已审核", "tb1" + RUN);
        JSONObject body = new JSONObject();
        body.put("taskId", TASK_ID);
        body.put("tbid", "tb1" + RUN);
        body.put("xzqdm", XZQDM);
        assertEquals(200, post("http://127.0.0.1:" + port + "/server/pushApprove", body).getIntValue("code"));

        Map<String, Object> push = pushRow(104);
        assertEquals(2, push.get("push_state"), String.valueOf(push.get("push_res")));
        Map<String, Object> rec = receiveRow(cityDb(), 104, push.get("id").toString());
        assertEquals(3, rec.get("recevie_state"), String.valueOf(rec.get("recevie_res")));

        assertEquals("省级审核", cityDb().queryForObject("select f_stepname from tbtsk_approve_record where f_taskid=? and f_tbid=?",
                String.class, TASK_ID, "tb1" + RUN));
        // The new name on the city shows the approval push also carried the spot's data.
        assertEquals("图斑一已审核", cityDb().queryForObject("select f_name from " + TASK_TABLE + " where f_id=?", String.class, "tb1" + RUN));
    }

    @Test
    @Order(4)
    void cityHandInIsCollectedByTheProvinceWithItsMediaAndApprovals() throws Exception {
        // Uploads a small photo to the shared storage; the returned address becomes the media path
        // on the city.
        String mediaKey = "test/sc" + RUN + ".jpg";
        String mediaUrl = ossOperatorService.sendObject2Oss(mediaKey, new java.io.ByteArrayInputStream(("照片" + RUN).getBytes(StandardCharsets.UTF_8)));
        JdbcTemplate cityDb = cityDb();
        // Changes the city's copy of tb2 before handing it in, so the province can be checked for
        // the new name.
        cityDb.update("update " + TASK_TABLE + " set f_name=?, f_review_stage=101, f_status=10 where f_id=?", "市级核查" + RUN, "tb2" + RUN);
        cityDb.update("insert into tb_app_media (f_id, f_galleryid, f_type, f_serverpath, f_createtime) values (?, ?, 1, ?, '2024-05-01 10:00:00')",
                "md" + RUN, "tb2" + RUN, mediaUrl);
        cityDb.update("insert into tbtsk_approve_record (f_id, f_taskid, f_tbid, f_stepindex, f_stepname, f_option, f_approve_time)"
                + " values (?, ?, ?, 0, '市级审核', 1, ?)", "cap" + RUN, TASK_ID, "tb2" + RUN, new Timestamp(System.currentTimeMillis()));

        JSONObject body = new JSONObject();
        body.put("taskId", TASK_ID);
        body.put("type", "1");
        body.put("spotIds", List.of("tb2" + RUN));
        String cityUrl = "http://127.0.0.1:" + city.getEnvironment().getProperty("local.server.port");
        // The hand-in starts on the city, which pushes to the province under code 103.
        assertEquals(200, post(cityUrl + "/client/subCenter", body).getIntValue("code"));

        // Found by code 103 and XZQDM, since the city's push id is not known on this side.
        Map<String, Object> rec = await(() -> {
            List<Map<String, Object>> ls = province.queryForList(
                    "select * from tb_sc_record_recevie where recevie_code=103 and xzqdm=? and recevie_state in (3,4)", XZQDM);
            return ls.isEmpty() ? null : ls.get(0);
        }, "hand-in collected");
        assertEquals(3, rec.get("recevie_state"), String.valueOf(rec.get("recevie_res")));
        assertEquals("市级核查" + RUN, province.queryForObject("select f_name from " + TASK_TABLE + " where f_id=?", String.class, "tb2" + RUN));
        assertEquals("市级审核", province.queryForObject("select f_stepname from tbtsk_approve_record where f_taskid=? and f_tbid=?",
                String.class, TASK_ID, "tb2" + RUN));
        // The province keeps its own copy of the photo under a path ending in sctask/ plus the
        // uploaded file name, not the city's address.
        String copied = province.queryForObject("select f_serverpath from tb_app_media where f_id=?", String.class, "md" + RUN);
        assertTrue(copied.endsWith("/sctask/sc" + RUN + ".jpg"), copied);
        // The creation time must arrive unchanged, equal as text to the value inserted on the
        // city.
        assertEquals("2024-05-01 10:00:00", province.queryForObject("select f_createtime from tb_app_media where f_id=?", String.class, "md" + RUN));
        // On the city, the task record of type 4203 for this task reaches state 3 once the hand-in
        // is done.
        assertEquals(3, cityDb.queryForObject("select f_state from tbsys_task_record where f_tasktype=4203 and f_bizid=?",
                Integer.class, TASK_ID));
    }

    @Test
    @Order(5)
    void cityHandInOverTwoCitiesKeepsOnePushRecordPerCity() throws Exception {
        JdbcTemplate cityDb = cityDb();
        // Same length as XZQDM but starting with 8, so it sorts first below; 945678 gives 845678.
        String otherXzqdm = "8" + XZQDM.substring(1);
        // Moving tb1 to another code splits the next hand-in between two cities.
        cityDb.update("update " + TASK_TABLE + " set f_xzqdmcity=? where f_id=?", otherXzqdm, "tb1" + RUN);
        JSONObject body = new JSONObject();
        body.put("taskId", TASK_ID);
        body.put("type", "1");
        body.put("spotIds", List.of("tb1" + RUN, "tb2" + RUN));
        String cityUrl = "http://127.0.0.1:" + city.getEnvironment().getProperty("local.server.port");
        assertEquals(200, post(cityUrl + "/client/subCenter", body).getIntValue("code"));

        // The hand-in's task record is found by parameters containing tb1's id; its id ties the
        // push records together.
        String recordId = await(() -> cityDb.query("select f_id from tbsys_task_record where f_tasktype=4203 and f_state=3 and f_param like ?",
                rs -> rs.next() ? rs.getString(1) : null, "%tb1" + RUN + "%"), "hand-in over two cities");
        List<Map<String, Object>> pushes = cityDb.queryForList(
                "select * from tb_sc_record_push where push_code=103 and record_id=? order by push_xzqdm", recordId);
        // One push per city code, each with its own file and one spot.
        assertEquals(2, pushes.size());
        assertEquals(otherXzqdm, pushes.get(0).get("push_xzqdm"));
        assertEquals(XZQDM, pushes.get(1).get("push_xzqdm"));
        assertNotEquals(pushes.get(0).get("push_file"), pushes.get(1).get("push_file"));
        for (Map<String, Object> push : pushes) {
            assertEquals(2, push.get("push_state"), String.valueOf(push.get("push_res")));
            assertEquals(1, push.get("push_num"));
            // the province received this city's package under this city's own record id
            assertEquals(push.get("push_xzqdm"), province.queryForObject(
                    "select xzqdm from tb_sc_record_recevie where recevie_code=103 and recid=?", String.class, push.get("id")));
        }
    }

    @Test
    @Order(6)
    void cityHandInWhosePhotoCannotBeFetchedIsCollectedAsFailed() throws Exception {
        // Receive records that exist before the hand-in, so the wait below picks only the new one.
        List<String> before = province.queryForList("select id from tb_sc_record_recevie where recevie_code=103", String.class);
        // The path points at the shared storage but nothing was uploaded under that key, so the
        // province cannot fetch it.
        cityDb().update("insert into tb_app_media (f_id, f_galleryid, f_type, f_serverpath) values (?, ?, 1, ?)",
                "mdgone" + RUN, "tb2" + RUN, "http://127.0.0.1:" + STORAGE_PORT + "/landcloud/test/gone" + RUN + ".jpg");
        JSONObject body = new JSONObject();
        body.put("taskId", TASK_ID);
        body.put("type", "1");
        body.put("spotIds", List.of("tb2" + RUN));
        String cityUrl = "http://127.0.0.1:" + city.getEnvironment().getProperty("local.server.port");
        assertEquals(200, post(cityUrl + "/client/subCenter", body).getIntValue("code"));

        Map<String, Object> rec = await(() -> province.queryForList(
                "select * from tb_sc_record_recevie where recevie_code=103 and xzqdm=? and recevie_state in (3,4)", XZQDM)
                .stream().filter(r -> !before.contains(r.get("id"))).findFirst().orElse(null), "hand-in with a lost photo collected");
        // State 4 marks the failed collection, and the result text names the media row that could
        // not be fetched.
        assertEquals(4, rec.get("recevie_state"), String.valueOf(rec.get("recevie_res")));
        assertTrue(rec.get("recevie_res").toString().contains("mdgone" + RUN), String.valueOf(rec.get("recevie_res")));
    }
}
