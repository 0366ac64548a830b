/*
 * Runs landcloud's pub services inside the full Spring Boot context: land-use summaries, Word
 * filling, grid numbering, device tracks and their upload job, doc version counts, sync-log
 * filters and two honeycomb flows. Each test seeds its own rows through JdbcTemplate, using random
 * ids or codes so that repeated runs on a shared database don't collide. It then checks the
 * service result or the rows the service wrote, and some tests delete their rows in finally
 * blocks. A separate FczxServer application runs on a random port for the whole class, its URL
 * becomes honeycomb.url, and the honeycomb tests read and seed its in-memory maps directly.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.model.pub.entity.DeviceTrack;
import com.garralin.landteam.landcloud.core.model.pub.entity.SyncLog;
import com.garralin.landteam.landcloud.dao.pub.DocDao;
import com.garralin.landteam.landcloud.service.job.DeviceTrackJobScheduled;
import com.garralin.landteam.landcloud.service.pub.AppYwtjService;
import com.garralin.landteam.landcloud.service.pub.DocDataService;
import com.garralin.landteam.landcloud.service.pub.GriddingManagementService;
import com.garralin.landteam.landcloud.service.pub.MDeviceTrackService;
import com.garralin.landteam.landcloud.service.pub.MSyncLogService;
import com.garralin.landteam.landcloud.service.pub.TbtskHoneycombService;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.mock.web.MockMultipartHttpServletRequest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.landcloud.StandinWeb;
import standin.landcloud.fczx.FczxServer;

/**
 * Pub services in landcloud's context; the honeycomb push goes to the fczx/honeycomb stand-in
 * (stubs/landcloud-servers), started here on a random port.
 */
@SpringBootTest(classes = LandcloudApplication.class, properties = {
        "scheduleTask.ScheduledDeviceTrackJob.enable=true", "scheduleTask.ScheduledDeviceTrackJob.cron=-"})
class PubJobsTest {

    // Started in a static initializer, so it is already running when Spring builds the test
    // context and asks honeycombSettings for the URL. Port 0 lets the system pick a free port.
    static final ConfigurableApplicationContext HONEYCOMB = StandinWeb.builder(FczxServer.class)
            .run("--spring.config.name=honeycomb-standin", "--server.port=0", "--spring.main.banner-mode=off");

    @DynamicPropertySource
    static void honeycombSettings(DynamicPropertyRegistry registry) {
        // The supplier is read when the property is resolved, giving the running server's base URL
        // with "/honeycomb" appended.
        registry.add("honeycomb.url", () -> StandinWeb.url(HONEYCOMB) + "/honeycomb");
    }

    @AfterAll
    static void stopStandin() {
        // Shuts down the FczxServer application once every test in the class has finished.
        HONEYCOMB.close();
    }

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    AppYwtjService appYwtjService;
    @Autowired
    DocDataService docDataService;
    @Autowired
    GriddingManagementService griddingManagementService;
    @Autowired
    MDeviceTrackService deviceTrackService;
    @Autowired
    DeviceTrackJobScheduled deviceTrackJobScheduled;
    @Autowired
    TaskRecordService taskRecordService;
    @Autowired
    MSyncLogService syncLogService;
    @Autowired
    TbtskHoneycombService honeycombService;
    @Autowired
    DocDao docDao;

    // Random UUID strings serve as primary keys and ids, so rows left by earlier runs never clash
    // with new ones.
    static String uid() {
        return UUID.randomUUID().toString();
    }

    /** Land-use summary: the second-level classes of 耕地 with their areas and the colours of static/sd.json. */
    @Test
    void landUseSummary() {
        // A random number from 100000 to 899999 with an "x" suffix, for example "523417x", so the
        // summary rows belong to this run only.
        String xzqdm = String.valueOf(100000 + (int) (Math.random() * 800000)) + "x";
        jdbcTemplate.update("insert into tdlyflmjhzb (year, xzqdm, xzqmc, yjdlbm, yjdlmc, ejdlbm, ejdlmc, mj) values "
                + "('2099', ?, '测试县', '01', '耕地', '0101', '水田', 12.5), ('2099', ?, '测试县', '01', '耕地', '0103', '旱地', 30)", xzqdm, xzqdm);
        // The fixed year 2099 must now appear among the available years.
        assertTrue(appYwtjService.getTdlyflmjhzYears().contains("2099"));

        // The second-level names and their areas, 12.5 and 30, are checked by substring, so the
        // exact JSON layout of the result isn't pinned down.
        JSONObject result = appYwtjService.getTdlyflmjhzList("2099", xzqdm, "耕地", "code");
        String json = result.toJSONString();
        assertTrue(json.contains("水田") && json.contains("旱地"), json);
        assertTrue(json.contains("12.5") && json.contains("30"), json);
    }

    /** A Word document filled from a JSON template: title, labels, attribute values and a nested table. */
    @Test
    void fillWordDocument() {
        // The title comes from path detail.name. Row one has two cells, 100 and 200 wide, holding
        // a fixed label and the value at detail.mj. Row two has one 300-wide cell holding a table
        // with head cells, per-row keys dlmc and mj, and rows taken from the array at
        // {detail.items}.
        JSONObject template = JSONObject.parseObject("{title:'detail.name',content:[{widths:[100,200],columns:["
                + "{type:'label',value:'面积'},{type:'attr',value:'detail.mj'}]},{widths:[300],columns:[{type:'table',value:{"
                + "head:[{value:'地类'},{value:'面积'}],columns:[{value:'dlmc'},{value:'mj'}],attributes:'{detail.items}'}}]}]}");
        // The data the template reads: the name, mj 8.25 and two items with areas 3 and 5.25.
        JSONObject result = JSONObject.parseObject("{detail:{name:'分析报告X',mj:'8.25',items:[{dlmc:'水田',mj:3},{dlmc:'旱地',mj:5.25}]}}");
        XWPFDocument document = new XWPFDocument();
        docDataService.fillDocDocument(document, template, result);

        // The title is written as the document's first paragraph.
        assertEquals("分析报告X", document.getParagraphs().get(0).getText());
        StringBuilder tables = new StringBuilder();
        // getTextRecursively also reads tables nested in a cell, so the sub-table's text counts
        // here; '|' separates the cells.
        document.getTables().forEach(t -> t.getRows().forEach(r -> r.getTableCells().forEach(c -> tables.append(c.getTextRecursively()).append('|'))));
        assertTrue(tables.indexOf("面积") >= 0 && tables.indexOf("8.25") >= 0, tables.toString());
        assertTrue(tables.indexOf("水田") >= 0 && tables.indexOf("5.25") >= 0, tables.toString());
        // the sub-table sits inside the cell of the second table, not after it in the body
        assertEquals(2, document.getTables().size());
        // The first cell of the second table holds exactly one nested table.
        assertEquals(1, document.getTables().get(1).getRow(0).getCell(0).getTables().size());
        // The braced path resolves to the items array itself, which has two entries.
        JSONArray items = docDataService.findAttributes(result, "{detail.items}");
        assertEquals(2, items.size());
    }

    /** Grid numbering: a point in a village gets XC + village code + year + a sequence that counts up. */
    @Test
    void gridNumbering() throws Exception {
        // The first 12 digits of nanoTime give this run its own village code.
        String code = String.valueOf(System.nanoTime()).substring(0, 12);
        // a small village square of this run, away from real regions (the database keeps earlier runs' villages)
        double x = 100 + Math.floor(Math.random() * 600000) / 10000;
        // x falls in [100, 160) and y in (-80, -70], both in steps of 0.0001.
        double y = -70 - Math.floor(Math.random() * 100000) / 10000;
        // Positional arguments form a closed square 0.0001 on a side, running (x,y), (x+d,y),
        // (x+d,y+d), (x,y+d) and back to (x,y).
        String polygon = String.format("POLYGON((%1$.4f %2$.4f, %3$.4f %2$.4f, %3$.4f %4$.4f, %1$.4f %4$.4f, %1$.4f %2$.4f))", x, y, x + 0.0001, y + 0.0001);
        jdbcTemplate.update("insert into tb_region_village (xzqdm, xzqmc, shape) values (?, '测试村', st_geomfromtext(?, 4490))", code, polygon);
        // The square's centre to five decimals, for example x = 123.4567 gives lon "123.45675".
        String lon = String.format("%.5f", x + 0.00005);
        String lat = String.format("%.5f", y + 0.00005);
        String year = new SimpleDateFormat("yyyy").format(new Date());
        // The point is looked up in the village just inserted. The number is "XC", then that
        // village code, the current year and a four-digit sequence.
        Map<String, Object> first = griddingManagementService.generateRegion(lon, lat);
        assertEquals(code, first.get("code"));
        assertEquals("XC" + code + year + "0001", first.get("xsbh"));
        // A second call for the same point and year moves the sequence from 0001 to 0002.
        Map<String, Object> second = griddingManagementService.generateRegion(lon, lat);
        assertEquals("XC" + code + year + "0002", second.get("xsbh"));

        // An empty map with the XC prefix must fail, and any exception type passes.
        assertThrows(Exception.class, () -> griddingManagementService.generateXsbh(new HashMap<>(), "XC"));
    }

    /** Device tracks: points saved for a device come back in time order within the bounds. */
    @Test
    void deviceTracks() {
        String deviceId = uid();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            DeviceTrack track = new DeviceTrack();
            track.setId(uid());
            track.setDeviceId(deviceId);
            track.setLon(114.0 + i);
            track.setLat(30.0);
            // The points are 3, 2 and 1 minutes before now, with longitudes 114, 115 and 116.
            track.setUpdateTime(new Date(now - (3 - i) * 60000L));
            deviceTrackService.save(track, i == 0);
        }
        // With both bounds null, all three points return, and the earliest comes first with lon
        // 114.0.
        List<DeviceTrack> all = deviceTrackService.queryByTime(deviceId, null, null);
        assertEquals(3, all.size());
        assertEquals(114.0, all.get(0).getLon());
        // A lower bound of now minus 150 s drops the point at minus 180 s and keeps those at minus
        // 120 s and minus 60 s, giving 2.
        List<DeviceTrack> later = deviceTrackService.queryByTime(deviceId, now - 150000L, null);
        assertEquals(2, later.size());
    }

    /** Device track job: a location file queued by saveUploadReport is read into tb_device_track_upload by its runner. */
    @Test
    void uploadedTrackFileIsReadByItsJob() throws Exception {
        // A user id of at least 700,000,000, offset by the low digits of nanoTime, so this run's
        // upload rows can be found and deleted.
        long userId = 700_000_000L + (System.nanoTime() % 100_000_000L);
        long time = System.currentTimeMillis();
        MockMultipartHttpServletRequest request = new MockMultipartHttpServletRequest();
        // Two location lines; only the second, stamped time + 1000, carries type gps.
        request.addFile(new MockMultipartFile("loc", "loc.txt", "text/plain",
                ("lat:30.5,lon:114.3,timestamp:" + time + "\nlat:30.6,lon:114.4,timestamp:" + (time + 1000) + ",type:gps\n").getBytes()));
        // Returns the id of the task record that queues the file for the job.
        String recordId = deviceTrackService.saveUploadReport(request, userId);
        try {
            // The assertions that follow need the queued record to be processed by the time this
            // call returns.
            deviceTrackJobScheduled.configureTasks();
            TaskRecord record = taskRecordService.findOne(recordId);
            // On failure, the record's remark is shown as the message.
            assertEquals(JobConstants.JOB_STATE_SUCCESS, record.getState(), record.getRemark());
            // Upload row ids join the point's timestamp and the user id with "-", for example time
            // 5000 and user 700000001 give "5000-700000001".
            assertEquals("gps", jdbcTemplate.queryForObject("select f_type from tb_device_track_upload where f_id = ?", String.class, (time + 1000) + "-" + userId));
            assertEquals(2, jdbcTemplate.queryForObject("select count(*) from tb_device_track_upload where f_userid = ?", Integer.class, userId));
        } finally {
            // Cleanup runs in finally, so a failed assertion still removes the rows.
            jdbcTemplate.update("delete from tb_device_track_upload where f_userid = ?", userId);
            jdbcTemplate.update("delete from tbsys_task_record where f_id = ?", recordId);
        }
    }

    /** Forced update check: forced docs of a newer version are counted, comparing the dotted numbers one by one. */
    @Test
    void forcedDocsOfANewerVersionAreCounted() {
        String forced = uid();
        String optional = uid();
        // One forced doc at 901.10 and one optional doc at 901.11.
        jdbcTemplate.update("insert into tb_doc (f_id, f_path, f_isforce, f_version) values (?, '/app.apk', 1, '901.10'), (?, '/app.apk', 0, '901.11')",
                forced, optional);
        try {
            // Parts compare as numbers, so 10 > 9 makes 901.10 newer than 901.9, and only the
            // forced doc counts. Against 901.10 itself, the forced doc isn't newer, which gives 0.
            assertEquals(1, docDao.findCountByVersion("901.9"));
            assertEquals(0, docDao.findCountByVersion("901.10"));
        } finally {
            jdbcTemplate.update("delete from tb_doc where f_id in (?, ?)", forced, optional);
        }
    }

    /** App sync log: rows are found by the filter parameters. */
    @Test
    void syncLogQuery() {
        String objId = uid();
        // A single log row for a fresh object id, with operator user id '7'.
        jdbcTemplate.update("insert into tb_sync_log (f_id, f_objid, f_objtype, f_opttype, f_data, f_optori, f_opttime, f_optuserid, f_state) "
                + "values (?, ?, 1, 1, '{}', 1, now(), '7', 1)", uid(), objId);
        // The filter string matches f_objid exactly and sorts by operation time, newest first.
        List<SyncLog> logs = syncLogService.queryByFilter("Q_objid_S_EQ=" + objId, "SORT_opttime_DESC");
        assertEquals(1, logs.size());
        assertEquals("7", logs.get(0).getOptuserid());
    }

    /** Honeycomb push: the task gets a namespace in the honeycomb server and the batch's patches go there as spots. */
    @Test
    void honeycombPush() {
        String taskId = uid();
        String tableId = uid();
        // A UUID's first 8 characters are hex with no hyphen, so the name is a valid table
        // identifier.
        String table = "tb_hc_" + tableId.substring(0, 8);
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_shape text, f_tbbh varchar, f_xzqdm varchar, f_tbmj numeric, f_xzqmc varchar, f_status varchar)");
        // The task points to tableId, and objectinfo maps tableId to the patch table; the service
        // finds the patches through this chain.
        jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_name, f_tableid) values (?, '蜂巢测试任务', ?)", taskId, tableId);
        jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename) values (?, ?)", tableId, table);
        String batchId = uid();
        // Two patches, TB1 and TB2, each with a push record in the same batch.
        for (int i = 1; i <= 2; i++) {
            String tbId = uid();
            jdbcTemplate.update("insert into " + table + " values (?, 'POINT(114 30)', ?, '420102', 1.5, '测试区', '1')", tbId, "TB" + i);
            jdbcTemplate.update("insert into tbtsk_push_honeycomb_record (f_id, f_taskid, f_batchid, f_tbid, f_createtime) values (?, ?, ?, ?, now())",
                    uid(), taskId, batchId, tbId);
        }

        honeycombService.pushDataHoneycomb(taskId, batchId);

        // The push stores the namespace id that the honeycomb server returned for the task.
        String namespaceId = jdbcTemplate.queryForObject("select f_namespaceid from tbtsk_push_honeycomb_config where f_taskid = ?", String.class, taskId);
        FczxServer server = HONEYCOMB.getBean(FczxServer.class);
        // The namespace is read from the server's in-memory map: its name is the task name, and
        // each pushed patch is a spot.
        FczxServer.Namespace namespace = server.namespaces.get(namespaceId);
        assertEquals("蜂巢测试任务", namespace.name);
        assertEquals(2, namespace.spots.size());
    }

    /** Honeycomb photo: the spot goes to 待核实 and the photo is filed under it at the track's position. */
    @Test
    void honeycombPhotoIsFiledAtTheTrackPosition() throws Exception {
        String taskId = uid(), tableId = uid(), tbId = uid(), namespaceId = uid(), objectKey = namespaceId + "/p.jpg";
        String table = "tb_hc_" + tableId.substring(0, 8);
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_tbbh varchar, f_status varchar)");
        jdbcTemplate.update("insert into " + table + " values (?, 'TB1', '1')", tbId);
        jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_name, f_tableid) values (?, '蜂巢照片任务', ?)", taskId, tableId);
        jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename) values (?, ?)", tableId, table);
        // A config row is seeded up front, so the namespace already links to this task without a
        // push.
        jdbcTemplate.update("insert into tbtsk_push_honeycomb_config (f_id, f_taskid, f_namespaceid) values (?, ?, ?)", uid(), taskId, namespaceId);
        FczxServer.StoredFile photo = new FczxServer.StoredFile();
        photo.name = "p.jpg";
        photo.content = new byte[]{1, 2, 3};
        // The photo is stored in the server's file map under the object key that the payload
        // names.
        HONEYCOMB.getBean(FczxServer.class).files.put(objectKey, photo);
        // The psry value is sent as Base64 of the UTF-8 bytes.
        String psry = Base64.getEncoder().encodeToString("张三".getBytes(StandardCharsets.UTF_8));

        // The payload names the namespace, the linked patch number TB1, the file and the track
        // position lng 114.3, lat 30.5.
        honeycombService.receiveTBMedias(JSONObject.parseObject("{payload:{namespaceId:'" + namespaceId + "',linkTbIds:['TB1'],file:{objectKey:'"
                + objectKey + "',name:'p.jpg',psry:'" + psry + "'},track:{lng:114.3,lat:30.5}}}"));

        // The table holds one row, whose status changes from '1' to '4'.
        assertEquals("4", jdbcTemplate.queryForObject("select f_status from " + table, String.class));
        // The media row is keyed by the patch's f_id, and its lon and lat are joined with '|' into
        // one value.
        assertEquals("114.3|30.5", jdbcTemplate.queryForObject("select f_lon || '|' || f_lat from tb_app_media where f_galleryid = ?", String.class, tbId));
    }
}
