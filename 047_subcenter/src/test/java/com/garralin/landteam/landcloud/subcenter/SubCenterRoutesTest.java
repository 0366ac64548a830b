/*
 * Runs the full application on a random port and calls its sub-centre routes over HTTP, checking
 * both the JSON answers and the rows the routes leave in the database. A local chat server,
 * started once when the class initializes, and a free storage port are wired in through
 * DynamicPropertySource before the context starts. Each test instance derives run and xzqdm from
 * System.nanoTime and keys its rows by them. Rows such as tb_sc_client_api_rel point back at this
 * same server, so a push sent by one side is received by the other within the test.
 */
package com.garralin.landteam.landcloud.subcenter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.subcenter.service.OosTemporaryUrlService;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.deepseek.DeepSeekChatServer;
import standin.landcloud.StandinWeb;

/**
 * The sub-centre routes of one landcloud instance acting as province and city at once (its own
 * peer, reached through the URLs in tb_sc_client_api_rel), with the AI host stand-in
 * standin.deepseek.DeepSeekChatServer on loopback.
 */
@SpringBootTest(classes = LandcloudApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "s3proxy.basedir=${java.io.tmpdir}/landcloud-s3-subcenter-routes")
class SubCenterRoutesTest {

    /**
     * One key is shared by the chat server and the deepseek.apiKey property, so the service's
     * bearer header matches the key the server was constructed with.
     */
    static final String KEY = "landcloud-deepseek";
    /**
     * Port 0 lets the system choose a free port; the server's url() is read later by the property
     * supplier.
     */
    static final DeepSeekChatServer DEEPSEEK = start();
    /** 土地执法 / 矿产执法 clue sources the mini-program clues go to. */
    static final String TDZF = "3955bf82-3d0b-4f0c-b90c-7732b460a705";
    static final String KCZF = "e8288955-be4b-4dd4-a83e-7aa7014c5876";

    /**
     * Wraps the checked exception from start() so the server can be created in a static field
     * initializer.
     */
    static DeepSeekChatServer start() {
        try {
            return new DeepSeekChatServer(0, KEY).start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs before the context starts. The storage port is picked once and captured, so every read
     * of s3proxy.port returns the same number, while DEEPSEEK::url is read only when Spring asks
     * for it.
     */
    @DynamicPropertySource
    static void settings(DynamicPropertyRegistry registry) {
        int storagePort = StandinWeb.freePort();
        registry.add("s3proxy.port", () -> storagePort);
        registry.add("deepseek.url", DEEPSEEK::url);
        registry.add("deepseek.apiKey", () -> KEY);
    }

    /**
     * run is the last eight decimal digits of nanoTime; for 1234567890 it is 34567890.
     */
    final String run = String.valueOf(System.nanoTime() % 100000000);
    /**
     * xzqdm is 8 followed by run's last five digits, for example 867890; when run has fewer than
     * five digits, Math.max keeps all of it.
     */
    final String xzqdm = "8" + run.substring(Math.max(0, run.length() - 5));

    @LocalServerPort
    int port;
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    DefaultOssOperatorService ossOperatorService;
    @Autowired
    OosTemporaryUrlService oosTemporaryUrlService;
    @Autowired
    com.garralin.landteam.landcloud.subcentertask.service.OosTemporaryUrlService scTaskOosTemporaryUrlService;

    /**
     * A plain TestRestTemplate with no base URL, so every call goes through url() with the random
     * port.
     */
    TestRestTemplate rest = new TestRestTemplate();

    String url(String path) {
        return "http://127.0.0.1:" + port + path;
    }

    HttpHeaders json() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.setAccept(List.of(MediaType.APPLICATION_JSON));
        return headers;
    }

    /**
     * Serializes the body with fastjson into a JSON string and parses the answer string, so the
     * route's result comes back as a JSONObject.
     */
    JSONObject post(String path, Object body) {
        return JSONObject.parseObject(rest.postForObject(url(path), new HttpEntity<>(JSONObject.toJSONString(body), json()), String.class));
    }

    /**
     * exchange is used so the JSON headers are sent with the GET.
     */
    JSONObject get(String path) {
        return JSONObject.parseObject(rest.exchange(url(path), HttpMethod.GET, new HttpEntity<>(json()), String.class).getBody());
    }

    @Test
    void pushHistoryListsThePushesAndPushAgainSendsTheFileToTheCity() {
        // Stores a small object in storage; the returned URL becomes the push record's file, which
        // pushAgain later sends.
        String fileUrl = ossOperatorService.sendObject2Oss("sctask/again" + run + ".db",
                new ByteArrayInputStream("db".getBytes(StandardCharsets.UTF_8)));
        String id = "pa" + run;
        // A task push with code 101 in state 3 for this xzqdm, recorded as sent twice.
        jdbcTemplate.update("insert into tb_sc_record_push (id, push_state, push_code, record_id, push_xzqdm, push_num, push_user, push_time, push_file)"
                + " values (?, 3, 101, ?, ?, 2, '520031475', ?, ?)", id, "rec" + run, xzqdm, new Timestamp(System.currentTimeMillis()), fileUrl);
        // Points the code-101 client for this xzqdm at this server's own getTaskDb route, so a
        // resend lands in tb_sc_record_recevie here.
        jdbcTemplate.update("insert into tb_sc_client_api_rel (id, client_id, client_url, code, client_xzq) values (?, ?, ?, 101, ?)",
                "r" + run, "self", url("/screceive/task/getTaskDb"), xzqdm);

        JSONObject history = get("/scpush/task/pushHistoryRecordSearch?xzqdm=" + xzqdm + "&pageNo=1&pageSize=10");
        assertEquals(200, history.getIntValue("code"));
        assertEquals(1, history.getJSONObject("data").getIntValue("total"));

        // After a resend the push record moves to state 2, and a received record appears under the
        // same recid with code 101 and the same file name.
        assertEquals(200, get("/scpush/task/pushAgain?id=" + id).getIntValue("code"));
        assertEquals(2, jdbcTemplate.queryForObject("select push_state from tb_sc_record_push where id=?", Integer.class, id));
        Map<String, Object> rec = jdbcTemplate.queryForMap("select * from tb_sc_record_recevie where recid=?", "rec" + run);
        assertEquals(101, rec.get("recevie_code"));
        assertTrue(rec.get("recevie_file").toString().contains("again" + run + ".db"));

        // The clue route does not resend a task push; it answers with a message instead of code
        // 200.
        assertEquals("没有找到可再次推送的记录", get("/scpush/clue/pushAgain?id=" + id).getString("message"));
    }

    @Test
    void droneDispatchRecordsTheSpotsAndTheirPushJobs() {
        // Three spots with tbly spot, clue and other; the spot carries a taskId and the clue an
        // f_sourceid in its metadata.
        JSONObject body = JSONObject.parseObject("{\"payload\":{\"id\":\"uav" + run + "\",\"type\":1,\"spots\":["
                + "{\"tbly\":\"spot\",\"bsm\":\"s1\",\"metadata\":{\"taskId\":\"t" + run + "\"}},"
                + "{\"tbly\":\"clue\",\"bsm\":\"c1\",\"metadata\":{\"f_sourceid\":\"src" + run + "\"}},"
                + "{\"tbly\":\"other\",\"bsm\":\"o1\"}]}}");
        assertEquals(200, post("/server/uav/pushToCity", body).getIntValue("code"));
        // Only the spot and clue entries become patrol rows, two in all; the other entry is not
        // stored.
        assertEquals(2, jdbcTemplate.queryForObject("select count(*) from tbtsk_drone_patrol where f_patrolid=?", Long.class, "uav" + run));
        // The spot yields one task record of type 4201 keyed by its taskId, and the clue one of
        // type 4202 keyed by its f_sourceid.
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from tbsys_task_record where f_tasktype=4201 and f_bizid=?", Long.class, "t" + run));
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from tbsys_task_record where f_tasktype=4202 and f_bizid=?", Long.class, "src" + run));

        // A body without payload is refused with a parse-failure message.
        assertEquals("解析请求数据失败", post("/server/uav/pushToCity", new JSONObject()).getString("message"));

        // the city's own dispatch list
        assertEquals(200, post("/client/uavDispatchData", body).getIntValue("code"));
        // The city route stores the same two spots again under the same patrol id, which brings
        // the count to four.
        assertEquals(4, jdbcTemplate.queryForObject("select count(*) from tbtsk_drone_patrol where f_patrolid=?", Long.class, "uav" + run));
    }

    @Test
    void receivedFilesAreListedByCodeOnBothSides() {
        // Each receive route is paired with the code it accepts; the province's dataCollection
        // takes 103.
        for (Object[] r : new Object[][]{{"/screceive/task/getTaskDb", 101}, {"/screceive/clue/getClueDb", 102}, {"/screceive/task/getApproveDb", 104},
                {"/server/dataCollection", 103}}) {
            JSONObject body = new JSONObject();
            body.put("code", r[1]);
            // The file URL points at port 1 on loopback, and each route still answers 200.
            body.put("filePath", "http://127.0.0.1:1/f" + run + ".db");
            body.put("count", 3);
            body.put("recId", "in" + run);
            body.put("xzqdm", xzqdm);
            assertEquals(200, post((String) r[0], body).getIntValue("code"));
        }
        JSONObject wrong = new JSONObject();
        wrong.put("code", 102);
        // Code 102 sent to the task route is refused with a message instead of being stored.
        assertEquals("code为空或者不是正确的编码", post("/screceive/task/getTaskDb", wrong).getString("message"));

        // At least one, since rows from earlier runs can share these lists.
        assertTrue(get("/screceive/task/recordTaskSearch?pageNo=1&pageSize=5").getJSONObject("data").getIntValue("total") >= 1);
        assertTrue(get("/screceive/clue/recordClueSearch?pageNo=1&pageSize=5").getJSONObject("data").getIntValue("total") >= 1);
        assertTrue(get("/screceive/task/recordApproveSearch?pageNo=1&pageSize=5").getJSONObject("data").getIntValue("total") >= 1);
        // the province lists the cities' hand-ins
        JSONObject province = get("/server/recordSearch?xzqdm=" + xzqdm + "&pageNo=1&pageSize=5");
        // Filtered by this run's xzqdm, the province side lists only the dataCollection hand-in,
        // with code 103.
        assertEquals(1, province.getJSONObject("data").getIntValue("total"));
        assertEquals(103, province.getJSONObject("data").getJSONArray("list").getJSONObject(0).getIntValue("recevie_code"));
    }

    @Test
    void approvalPushIsRecordedOnlyForPushedSpotsAndListed() {
        JSONObject body = new JSONObject();
        body.put("taskId", "t" + run);
        body.put("tbid", "tb" + run);
        body.put("xzqdm", xzqdm);
        // The approval push is refused until a push-to-task link row exists for this task and
        // spot.
        assertEquals("该图斑未推送过", post("/server/pushApprove", body).getString("message"));

        // Links task t<run> and spot tb<run> to a push record, which lets the same approval push
        // through.
        jdbcTemplate.update("insert into tb_sc_push_tasl_rel (id, push_record_id, taskid, tbid, child, push_time) values (?, ?, ?, ?, 0, ?)",
                "rel" + run, "p" + run, "t" + run, "tb" + run, new Timestamp(System.currentTimeMillis()));
        assertEquals(200, post("/server/pushApprove", body).getIntValue("code"));
        JSONObject history = get("/server/pushHistoryRecordSearch?xzqdm=" + xzqdm + "&pageNo=1&pageSize=10");
        JSONArray list = history.getJSONObject("data").getJSONArray("list");
        // The history for this xzqdm then holds exactly one entry, whose bizid is the spot id.
        assertEquals(1, list.size());
        assertEquals("tb" + run, list.getJSONObject(0).getString("bizid"));
    }

    @Test
    void cluesFromTheHbSystemAndTheMiniProgramAreStoredInTheirSourceTables() {
        // Sets up both clue source tables and registers each as a clue source. Its field list is
        // registered only when none exists yet, so reruns against the same database add nothing
        // twice.
        for (String[] s : new String[][]{{TDZF, "sc_wlyq_tdzf"}, {KCZF, "sc_wlyq_kczf"}}) {
            jdbcTemplate.execute("create table if not exists " + s[1] + " (f_id varchar primary key, f_sourceid varchar, f_jgbh varchar,"
                    + " f_xsjbqk varchar, f_userid varchar, f_createtime varchar, f_status int4, f_registerstatus int4,"
                    + " f_mergestatus int4, f_state int4, f_analysis int4, f_stage varchar, f_shape geometry)");
            jdbcTemplate.update("insert into jc_clue_source (f_id, f_name, f_tablename) values (?, ?, ?) on conflict (f_id) do nothing", s[0], s[1], s[1]);
            if (jdbcTemplate.queryForObject("select count(*) from jc_clue_fields where f_tablename=?", Long.class, s[1]) == 0) {
                String[][] fields = {{"f_id", "2"}, {"f_sourceid", "2"}, {"f_jgbh", "2"}, {"f_xsjbqk", "2"}, {"f_shape", "9"}};
                for (String[] f : fields) {
                    jdbcTemplate.update("insert into jc_clue_fields (f_id, f_tablename, f_tableid, f_fieldname, f_fieldtype) values (?, ?, ?, ?, ?)",
                            s[1] + f[0], s[1], s[0], f[0], f[1]);
                }
            }
        }

        // clue intake from the HB system: insert, then update by f_id
        JSONObject clue = JSONObject.parseObject("{\"f_id\":\"hb" + run + "\",\"f_jgbh\":\"J" + run + "\",\"f_shape\":\"POINT(110 30)\"}");
        // The first push inserts the clue under its f_id; the second, with a changed f_jgbh and
        // the same f_id, updates that row.
        JSONObject body = new JSONObject();
        body.put("sourceId", TDZF);
        body.put("clueData", clue);
        assertEquals(200, post("/server/pushClueToHb", body).getIntValue("code"));
        clue.put("f_jgbh", "J2" + run);
        assertEquals(200, post("/server/pushClueToHb", body).getIntValue("code"));
        assertEquals("J2" + run, jdbcTemplate.queryForObject("select f_jgbh from sc_wlyq_tdzf where f_id=?", String.class, "hb" + run));
        // A clue without f_id is still stored, and exactly one row carries its f_jgbh.
        JSONObject noId = JSONObject.parseObject("{\"f_jgbh\":\"N" + run + "\",\"f_shape\":\"POINT(110 30)\"}");
        body.put("clueData", noId);
        assertEquals(200, post("/server/pushClueToHb", body).getIntValue("code"));
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from sc_wlyq_tdzf where f_jgbh=?", Long.class, "N" + run));
        // An unknown sourceId is refused with a message rather than stored.
        body.put("sourceId", "none" + run);
        assertEquals("找不到对应的线索信息", post("/server/pushClueToHb", body).getString("message"));

        // mini-program clue, classified by the AI host into the mining source
        JSONObject wlyq = new JSONObject();
        wlyq.put("f_jgbh", "W" + run);
        wlyq.put("f_xsjbqk", "河道内有人夜间非法采砂");
        assertEquals(200, post("/server/pushWlyqToHb", wlyq).getIntValue("code"));
        // The record row keeps state 2, the chosen source and, in f_xsid, the id of the clue row
        // written to sc_wlyq_kczf.
        Map<String, Object> record = jdbcTemplate.queryForMap("select * from tb_wechatmini_clue_record where f_bizid=?", "W" + run);
        assertEquals(2, record.get("f_state"));
        assertEquals(KCZF, record.get("f_sourceid"));
        assertEquals("河道内有人夜间非法采砂", jdbcTemplate.queryForObject("select f_xsjbqk from sc_wlyq_kczf where f_id=?", String.class, record.get("f_xsid")));
        // A second push with the same f_jgbh is refused.
        assertEquals("该监管编号已存在", post("/server/pushWlyqToHb", wlyq).getString("message"));

        // its file, attached to the stored clue
        JSONObject file = new JSONObject();
        file.put("f_jgbh", "W" + run);
        file.put("f_url", "http://127.0.0.1:1/a.jpg");
        file.put("f_fileid", "F" + run);
        file.put("f_filename", "a.jpg");
        // The file gets its own record row keyed by f_fileid with state 2, and a tb_app_media row
        // whose gallery is the clue id f_xsid.
        assertEquals(200, post("/server/pushWlyqFileToHb", file).getIntValue("code"));
        assertEquals(2, jdbcTemplate.queryForObject("select f_state from tb_wechatmini_clue_record where f_bizid=?", Integer.class, "F" + run));
        assertEquals("http://127.0.0.1:1/a.jpg", jdbcTemplate.queryForObject("select f_serverpath from tb_app_media where f_galleryid=?",
                String.class, record.get("f_xsid")));
        assertEquals("F" + run, jdbcTemplate.queryForObject("select f_id from tb_app_media where f_galleryid=?", String.class, record.get("f_xsid")));

        // a file whose clue is not stored yet (its push failed) stores the clue first, its creation time in epoch seconds too
        jdbcTemplate.update("insert into tb_wechatmini_clue_record (f_id, f_json, f_state, f_type, f_bizid, f_jgno) values (?, ?, 3, 1, ?, ?)",
                "wr" + run, "{\"f_jgbh\":\"V" + run + "\",\"f_xsjbqk\":\"河道内有人夜间非法采砂\"}", "V" + run, "V" + run);
        // The record inserted above in state 3 has no stored clue yet; the file push for its
        // f_jgbh stores that clue first.
        file.put("f_jgbh", "V" + run);
        file.put("f_fileid", "G" + run);
        assertEquals(200, post("/server/pushWlyqFileToHb", file).getIntValue("code"));
        // Both clues' f_createtime must parse as epoch seconds within 600 of now; the value itself
        // is the failure message.
        for (Object xsid : new Object[]{record.get("f_xsid"), jdbcTemplate.queryForObject("select f_xsid from tb_wechatmini_clue_record where f_id=?", String.class, "wr" + run)}) {
            String created = jdbcTemplate.queryForObject("select f_createtime from sc_wlyq_kczf where f_id=?", String.class, xsid);
            assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(created)) < 600, created);
        }
    }

    @Test
    void nodeRoutesAnswerOnlyATokenBearer() {
        // Without a token the request never reaches the controller and gets the interceptor's 401.
        ResponseEntity<String> refused = rest.getForEntity(url("/lcsc/cert/getPublicKey"), String.class);
        assertEquals(401, refused.getStatusCodeValue());
        assertEquals("token无效", JSONObject.parseObject(refused.getBody()).getString("message"));

        HttpHeaders headers = json();
        // splitToken reads this as client id city<run> and sign "sign".
        headers.set("x-lc-token", "city" + run + ".sign");
        // a node not registered (or registered but forbidden) is refused like one without a token
        assertEquals(401, rest.exchange(url("/lcsc/cert/getPublicKey"), HttpMethod.GET, new HttpEntity<>(headers), String.class)
                .getStatusCodeValue());
        // A row in state 2 but with forbidden=1 is still refused; clearing forbidden lets the same
        // token through.
        jdbcTemplate.update("insert into tb_sc_client_info (id, name, state, forbidden) values (?, ?, 2, 1)", "city" + run, "city " + run);
        assertEquals(401, rest.exchange(url("/lcsc/cert/getPublicKey"), HttpMethod.GET, new HttpEntity<>(headers), String.class)
                .getStatusCodeValue());
        jdbcTemplate.update("update tb_sc_client_info set forbidden=0 where id=?", "city" + run);
        ResponseEntity<String> key = rest.exchange(url("/lcsc/cert/getPublicKey"), HttpMethod.GET, new HttpEntity<>(headers), String.class);
        assertEquals(200, JSONObject.parseObject(key.getBody()).getIntValue("code"));
        // The public key answer also carries an x-lc-secret header.
        assertEquals("secret", key.getHeaders().getFirst("x-lc-secret"));
        assertEquals(200, JSONObject.parseObject(rest.exchange(url("/lcsc/cert/getcertbycertcode?certcode=c1"), HttpMethod.GET,
                new HttpEntity<>(headers), String.class).getBody()).getIntValue("code"));

        JSONObject reg = JSONObject.parseObject(rest.postForObject(url("/lcsc/cloudQuery/RegistService"),
                new HttpEntity<>("{\"name\":\"node\"}", headers), String.class));
        assertEquals("服务注册成功", reg.getString("message"));
        // A body that is not JSON answers with code 500 inside the body, not as the HTTP status.
        JSONObject add = JSONObject.parseObject(rest.postForObject(url("/lcsc/cloudQuery/add"),
                new HttpEntity<>("not json", headers), String.class));
        assertEquals(500, add.getIntValue("code"));
        // With no items added, the query items list is empty.
        assertEquals("[]", JSONObject.parseObject(rest.exchange(url("/lcsc/cloudQuery/getQueryItems"), HttpMethod.GET,
                new HttpEntity<>(headers), String.class).getBody()).getString("data"));
    }

    @Test
    void cityHandInIsRecordedAndListed() {
        // Marks spot tb<run> as one the province pushed for task t<run>; subCenterApprove accepts
        // only such spots.
        jdbcTemplate.update("insert into tb_sc_recevie_tb_rel (id, rec_record_id, bizid, tbid, child, rec_time) values (?, ?, ?, ?, 0, ?)",
                "rr" + run, "rec" + run, "t" + run, "tb" + run, new Timestamp(System.currentTimeMillis()));
        JSONObject approve = new JSONObject();
        approve.put("bizid", "t" + run);
        approve.put("tbid", "tb" + run);
        assertEquals(200, post("/client/subCenterApprove", approve).getIntValue("code"));
        approve.put("tbid", "other" + run);
        assertEquals("该图斑不是省推送图斑", post("/client/subCenterApprove", approve).getString("message"));

        JSONObject body = new JSONObject();
        body.put("taskId", "t" + run);
        body.put("type", "1");
        body.put("spotIds", List.of("tb" + run));
        // A hand-in needs a non-empty spotIds list; without it the route answers with a message.
        assertEquals(200, post("/client/subCenter", body).getIntValue("code"));
        body.remove("spotIds");
        assertEquals("没有找到任何图斑ID", post("/client/subCenter", body).getString("message"));

        // Two 4203 task records for this task, matching the two accepted calls above.
        assertEquals(2, jdbcTemplate.queryForObject("select count(*) from tbsys_task_record where f_tasktype=4203 and f_bizid=?", Long.class, "t" + run));
        JSONObject list = get("/client/recordSearch?pageNo=1&pageSize=100");
        // At least two, since other runs may add hand-ins.
        assertTrue(list.getJSONObject("data").getIntValue("total") >= 2);
    }

    @Test
    void temporaryUrlThatCannotBeSignedIsAnErrorNotAnEmptyUrl() {
        // a storage whose keys were never filled in: its client cannot be built to sign the URL
        int serverId = Integer.parseInt(run.substring(Math.max(0, run.length() - 8)));
        // serverId parses run's last eight digits, for example 34567890, which fits in an int; the
        // config row names an endpoint and bucket but no keys.
        jdbcTemplate.update("insert into tb_oss_config (f_serverid, f_type, f_endpoint, f_bucketname) values (?, 'aws', 'http://127.0.0.1:9', 'landcloud')", serverId);
        try {
            // Both temporary-URL services, the sub-centre one and the sub-centre task one, must
            // throw instead of returning a URL.
            assertThrows(RuntimeException.class, () -> oosTemporaryUrlService.getTemporarySignedUrl(String.valueOf(serverId), "sc/a.jpg", null));
            assertThrows(RuntimeException.class, () -> scTaskOosTemporaryUrlService.getTemporarySignedUrl(String.valueOf(serverId), "sc/a.jpg", null));
        } finally {
            // Runs even when an assertion fails, so the config row does not outlive the test.
            jdbcTemplate.update("delete from tb_oss_config where f_serverid = ?", serverId);
        }
    }
}
