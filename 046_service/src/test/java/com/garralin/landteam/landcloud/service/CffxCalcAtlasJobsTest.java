/*
 * Drives the cffx difference analysis, the atlas overlay analysis and an HDFS folder upload
 * against a live landcloud context. The atlas task service runs in a separate web context, started
 * in-process. Each database test makes its tables and rows with a random run suffix, then calls
 * the service methods in the order the jobs would. It then checks states, log rows and result
 * tables. The polygon fixtures are 0.02-degree squares offset by 0.01 degrees, so any two of them
 * overlap in a 0.01 by 0.01 square, a quarter of either one.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.customtask.resultshare.enm.AnalysisTaskStateEnum;
import com.garralin.landteam.customtask.resultshare.pub.dto.ATLAS_Front_Layer;
import com.garralin.landteam.customtask.resultshare.pub.dto.AnalysisTaskDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.Atlas_Analysis_Param;
import com.garralin.landteam.customtask.util.ObjectReference;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.servface.customtask.resultshare.MAtlasTaskService;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.model.cffx.entity.CffxTask;
import com.garralin.landteam.landcloud.model.cffx.enm.CffxStateEnum;
import com.garralin.landteam.landcloud.servface.cffx.MCffxTaskService;
import com.garralin.landteam.landcloud.service.customtask.atlas.service.impl.HdfsHandleImpl;
import com.garralin.landteam.landcloud.service.job.CffxTaskScheduled;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool.Hdfs;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import org.geotools.data.FeatureWriter;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.WKTReader;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.landcloud.StandinWeb;
import standin.landcloud.atlas.AtlasTaskServer;

/**
 * Jobs 3 (cffx difference analysis), 4 (cloud calculation) and 6 (atlas overlay analysis) in landcloud's
 * context; the atlas service is the stand-in of stubs/landcloud-servers, started here on a random port.
 */
@SpringBootTest(classes = LandcloudApplication.class, properties = {
        "scheduleTask.ScheduledCffxTask.enable=true", "scheduleTask.ScheduledCffxTask.cron=-"})
class CffxCalcAtlasJobsTest {

    // Starts when the class loads, before Spring builds the test context. Its random port
    // (server.port=0) is therefore already bound when the dynamic property suppliers run.
    static final ConfigurableApplicationContext ATLAS = StandinWeb.builder(AtlasTaskServer.class)
            .run("--spring.config.name=atlas-standin", "--server.port=0", "--spring.main.banner-mode=off");

    static String atlasUrl() {
        return StandinWeb.url(ATLAS);
    }

    @DynamicPropertySource
    static void atlasSettings(DynamicPropertyRegistry registry) {
        // A method reference, so the URL is read when the property is resolved rather than at
        // registration.
        registry.add("analysis.atlas.url", CffxCalcAtlasJobsTest::atlasUrl);
        // The free port is picked once and captured, so every read of s3proxy.port gets the same
        // number.
        int storagePort = StandinWeb.freePort();
        registry.add("s3proxy.port", () -> storagePort);
    }

    @AfterAll
    static void stopStandin() {
        ATLAS.close();
    }

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    MAtlasTaskService atlasTaskService;
    @Autowired
    MCffxTaskService cffxTaskService;
    @Autowired
    CffxTaskScheduled cffxTaskScheduled;
    @Autowired
    TaskRecordService taskRecordService;
    @Autowired
    DefaultOssOperatorService ossOperatorService;
    @Autowired
    HdfsHandleImpl hdfsHandle;

    static String run() {
        // Java's % keeps the sign of the dividend, so abs comes after it. The result is 0 to
        // 99,999,999, at most eight digits, which keeps table names and user ids distinct between
        // runs.
        return Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100_000_000L));
    }

    /** Points the config row at the stand-in: serviceUrl = its intersect workflow, atlasUrl = its task routes. */
    void configRow(String key, String more) {
        // Deleting first keeps one row per key, so each test replaces what an earlier test stored.
        jdbcTemplate.update("delete from tb_sys_config where f_key = ?", key);
        // The value is JSON built by concatenation, so more must be empty or start with a comma.
        // For example, configRow("shareConfig", "") stores
        // {"serviceUrl":"<url>/atlas/workflow/intersect","atlasUrl":"<url>"}.
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values (?, ?)", key,
                "{\"serviceUrl\":\"" + atlasUrl() + "/atlas/workflow/intersect\",\"atlasUrl\":\"" + atlasUrl() + "\"" + more + "}");
    }

    /**
     * An uploaded shapefile zip becomes a cffx task against the task's own table; it starts on the
     * atlas service, is polled to success, and its log finds the overlap and fails the import record.
     */
    @Test
    void cffxDifferenceAnalysis() throws Exception {
        // One detail that compares the task's own table (self true, other false) with
        // minIntersectArea 1. The following assertion checks that the service reads this row back.
        configRow("cffxconfig", ",\"detailConfigs\":[{\"self\":true,\"other\":false,\"minIntersectArea\":1,\"selfs\":[],\"others\":[]}]");
        assertTrue(cffxTaskService.getConfig().getDetailConfigs().get(0).isSelf());
        String run = run();
        String table = "tb_cffx_data_" + run, taskId = UUID.randomUUID().toString(), tableId = UUID.randomUUID().toString();
        // With run between 0 and 99,999,999, the id falls between 700,000,000 and 799,999,999,
        // giving one fresh user per run.
        long userId = 700_000_000L + Long.parseLong(run);
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_bh varchar, f_shape geometry(MultiPolygon, 4490))");
        try {
            // d1 spans 110 to 110.02 east and 30 to 30.02 north, an area of 4e-4 square degrees.
            jdbcTemplate.update("insert into " + table + " values ('d1', 'BH1', st_geomfromtext('MULTIPOLYGON(((110 30,110.02 30,110.02 30.02,110 30.02,110 30)))', 4490))");
            // The task points to tableId, which maps to the data table here and to its field f_bh,
            // marked with f_unique 1.
            jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_tableid, f_name) values (?, ?, ?)", taskId, tableId, "重复" + run);
            jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename, f_taskid) values (?, ?, ?)", tableId, table, taskId);
            jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_fieldname, f_alias, f_fieldtype, f_order, f_unique) values (?, ?, 'f_bh', '编号', '1', 1, 1)",
                    UUID.randomUUID().toString(), tableId);
            jdbcTemplate.update("insert into tbsys_user (f_userid, f_rname) values (?, ?)", userId, "用户" + run);

            // the upload: a password zip of one shapefile whose patch overlaps d1 by a quarter
            File dir = Files.createTempDirectory("cffx").toFile();
            SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
            builder.setName("up");
            builder.add("the_geom", Polygon.class);
            builder.add("f_bh", String.class);
            builder.setDefaultGeometry("the_geom");
            SimpleFeatureType type = builder.buildFeatureType();
            ShapefileDataStore store = new ShapefileDataStore(new File(dir, "up.shp").toURI().toURL());
            store.createSchema(type);
            FeatureWriter<SimpleFeatureType, SimpleFeature> writer = store.getFeatureWriter("up", Transaction.AUTO_COMMIT);
            SimpleFeature feature = writer.next();
            // BH2 spans 110.01 to 110.03 by 30.01 to 30.03. It shares 110.01–110.02 by 30.01–30.02
            // with d1: 1e-4 of d1's 4e-4, a quarter.
            feature.setAttribute("the_geom", new WKTReader().read("POLYGON((110.01 30.01,110.03 30.01,110.03 30.03,110.01 30.03,110.01 30.01))"));
            feature.setAttribute("f_bh", "BH2");
            writer.write();
            writer.close();
            // zip returns the path of the zip it wrote, here <dir>.zip, protected with the fixed
            // password.
            String zip = Zip4jUtils.zip(dir.getPath(), dir.getPath() + ".zip", false, "gtdcy2019");
            // The returned location becomes unzipFileDir in the record param.
            String uploaded = ossOperatorService.sendObject2Oss("cffx/up" + run + ".zip", new File(zip));

            TaskRecord record = new TaskRecord();
            record.setId(UUID.randomUUID().toString());
            record.setState(98);
            record.setParam("{\"unzipFileDir\":\"" + uploaded + "\",\"userId\":" + userId + ",\"taskId\":\"" + taskId + "\"}");
            taskRecordService.save(record);

            cffxTaskService.createCffxTask(record);
            // Finds the created task by record id among tasks in the create state. When there is
            // none, the record's remark becomes the failure message.
            CffxTask task = cffxTaskService.list(CffxStateEnum.create.getCode()).stream()
                    .filter(t -> record.getId().equals(t.getRecordId())).findFirst().orElseThrow(() -> new AssertionError(record.getRemark()));
            assertEquals(1, jdbcTemplate.queryForObject("select count(*) from " + task.getLeftName() + " where f_bh = 'BH2'", Integer.class));

            // startCffxTask sets the state on the passed object, and progressQuery keeps updating
            // that same object.
            cffxTaskService.startCffxTask(task);
            assertEquals(CffxStateEnum.runing.getCode(), task.getState());
            // Polls at most 100 times, 100 ms apart (about ten seconds), and stops early once the
            // state leaves running.
            for (int i = 0; i < 100 && CffxStateEnum.runing.getCode().equals(task.getState()); i++) {
                Thread.sleep(100);
                cffxTaskService.progressQuery(task);
            }
            assertEquals(CffxStateEnum.success.getCode(), task.getState());
            assertEquals(100, task.getProgress().intValue());

            // Writing the log moves the task to writeLogSuc, gives the record the duplicate
            // message, adds one data log row and drops the temporary left table.
            cffxTaskService.writeCfLog(task);
            assertTrue(cffxTaskService.list(CffxStateEnum.writeLogSuc.getCode()).stream().anyMatch(t -> t.getId().equals(task.getId())));
            assertEquals("存在重复数据,详情请查看日志文件", taskRecordService.findOne(record.getId()).getLog());
            assertEquals(1, jdbcTemplate.queryForObject("select count(*) from tbtsk_data_log where f_taskid = ?", Integer.class, taskId));
            assertEquals(0, jdbcTemplate.queryForObject("select count(*) from pg_tables where tablename = ?", Integer.class, task.getLeftName()));
        } finally {
            // Runs even when an assertion fails. cascade also drops objects that depend on the
            // table.
            jdbcTemplate.execute("drop table if exists " + table + " cascade");
        }
    }

    /** An upload without a shapefile fails its import record (no temp table was made) instead of throwing. */
    @Test
    void cffxUploadWithoutShapefileFailsItsRecord() throws Exception {
        // A folder holding only a text file, zipped with the same password as a real upload.
        File dir = Files.createTempDirectory("cffx").toFile();
        Files.write(new File(dir, "readme.txt").toPath(), "no shapefile".getBytes());
        String zip = Zip4jUtils.zip(dir.getPath(), dir.getPath() + ".zip", false, "gtdcy2019");
        TaskRecord record = new TaskRecord();
        record.setId(UUID.randomUUID().toString());
        record.setState(98);
        record.setParam("{\"unzipFileDir\":\"" + ossOperatorService.sendObject2Oss("cffx/none" + run() + ".zip", new File(zip))
                + "\",\"userId\":1,\"taskId\":\"" + UUID.randomUUID() + "\"}");
        taskRecordService.save(record);

        cffxTaskService.createCffxTask(record);
        // Reloaded from the database, because the service stores the failure on the saved record
        // instead of throwing.
        TaskRecord failed = taskRecordService.findOne(record.getId());
        assertEquals(4, failed.getState().intValue());
        assertEquals("重复分析导入数据到临时表失败", failed.getRemark());
    }

    /** Two polygon tables (aid, f_shape) whose shapes overlap by one quarter. */
    void polygonTables(String left, String right) {
        jdbcTemplate.execute("create table " + left + " (aid varchar primary key, f_name varchar, f_shape geometry(Polygon, 4490))");
        jdbcTemplate.execute("create table " + right + " (aid varchar primary key, f_dlmc varchar, f_shape geometry(Polygon, 4490))");
        // l1 is the same square as d1, and r1 is the same shifted square as BH2, so they overlap
        // by a quarter.
        jdbcTemplate.update("insert into " + left + " values ('l1', '图斑', st_geomfromtext('POLYGON((110 30,110.02 30,110.02 30.02,110 30.02,110 30))', 4490))");
        jdbcTemplate.update("insert into " + right + " values ('r1', '耕地', st_geomfromtext('POLYGON((110.01 30.01,110.03 30.01,110.03 30.03,110.01 30.03,110.01 30.01))', 4490))");
    }

    /** A cffx task without details fails on start; its log step then fails the import record (both in one run of its runner). */
    @Test
    void cffxTaskWithoutDetailsFailsItsRecord() {
        // This config has no minIntersectArea. The task row below has no detail rows, and its left
        // table is never created.
        configRow("cffxconfig", ",\"detailConfigs\":[{\"self\":true,\"other\":false,\"selfs\":[],\"others\":[]}]");
        String run = run();
        TaskRecord record = new TaskRecord();
        record.setId(UUID.randomUUID().toString());
        record.setState(98);
        taskRecordService.save(record);
        String id = UUID.randomUUID().toString();
        // Inserted directly with state 0 and progress 0, which list reads as the create state.
        jdbcTemplate.update("insert into tb_cffx_task (f_id, f_name, f_state, f_progress, f_leftname, f_recordid) values (?, ?, 0, 0, ?, ?)",
                id, "空任务" + run, "cffx_temp_" + run, record.getId());
        assertTrue(cffxTaskService.list(CffxStateEnum.create.getCode()).stream().anyMatch(t -> t.getId().equals(id)));

        // One pass of the scheduled runner, called directly. The class sets its cron to "-", which
        // Spring treats as disabled, so the runner only runs when a test calls it.
        cffxTaskScheduled.configureTasks();
        assertTrue(cffxTaskService.list(CffxStateEnum.writeLogErr.getCode()).stream().anyMatch(t -> t.getId().equals(id)));
        TaskRecord failed = taskRecordService.findOne(record.getId());
        assertEquals(4, failed.getState().intValue());
        assertEquals("重复分析任务执行失败", failed.getLog());
    }

    // Polls up to 100 times, 100 ms apart, until success or error, then returns the last state
    // seen. After about ten seconds that may still be running, which the caller's assertion
    // catches.
    AnalysisTaskDto awaitAtlas(String atlasId) throws InterruptedException {
        AnalysisTaskDto state = atlasTaskService.getAnalysisTaskState(atlasId);
        for (int i = 0; i < 100 && state.getState() != AnalysisTaskStateEnum.success && state.getState() != AnalysisTaskStateEnum.error; i++) {
            Thread.sleep(100);
            state = atlasTaskService.getAnalysisTaskState(atlasId);
        }
        return state;
    }

    /** An overlay analysis of two layers runs on the atlas service and its result layer holds the overlaps. */
    @Test
    void atlasOverlayAnalysis() throws Exception {
        configRow("shareConfig", "");
        String run = run();
        String left = "tb_share_l_" + run, right = "tb_share_r_" + run, out = "tb_share_o_" + run;
        polygonTables(left, right);
        try {
            Atlas_Analysis_Param param = new Atlas_Analysis_Param();
            ATLAS_Front_Layer l = new ATLAS_Front_Layer();
            l.setFeatureSet(left);
            ATLAS_Front_Layer r = new ATLAS_Front_Layer();
            r.setFeatureSet(right);
            // Filters the right layer; r1's f_dlmc is 耕地, so it passes.
            r.setSql("f_dlmc = '耕地'");
            param.setLayerLeft(l);
            param.setLayerRight(r);
            param.setOutputFeatureSet(out);
            // Collects an error from the create and start calls. Its tag becomes the assertion
            // message when no id comes back.
            ObjectReference ref = new ObjectReference();
            String atlasId = atlasTaskService.createAnalysisTask(param, ref);
            assertNotNull(atlasId, String.valueOf(ref.getTag()));
            assertTrue(atlasTaskService.startAnalysisTask(atlasId, ref));
            AnalysisTaskDto state = awaitAtlas(atlasId);
            assertEquals(AnalysisTaskStateEnum.success, state.getState());
            assertEquals(100, state.getProgress().intValue());
            // queryForObject needs exactly one row: the single overlap of l1 and r1, keyed by both
            // source ids.
            assertEquals("l1|r1", jdbcTemplate.queryForObject("select aid_1 || '|' || aid_2 from " + out, String.class));
            // The overlap as a share of l1's area: 1e-4 / 4e-4 = 0.25, within 0.01.
            assertEquals(0.25, jdbcTemplate.queryForObject("select leftsparkrate from " + out, Double.class), 0.01);
        } finally {
            // Drops all three tables in one statement. if exists covers an output table that was
            // never made.
            jdbcTemplate.execute("drop table if exists " + left + ", " + right + ", " + out);
        }
    }

    /** A local folder uploaded to HDFS (Hadoop's local file system here) arrives with each file's bytes. */
    @Test
    void uploadedFolderKeepsFileContents() throws Exception {
        File src = Files.createTempDirectory("upsrc").toFile();
        Files.writeString(new File(src, "a.txt").toPath(), "耕地");
        File dest = Files.createTempDirectory("hdfs").toFile();
        Hdfs fs = new Hdfs("file:///");
        fs.open();
        try {
            // Copies the folder src under dest, so its file lands at dest/<src name>/a.txt.
            hdfsHandle.uploadfile(fs, "LOCAL", src.getPath(), dest.getPath());
        } finally {
            fs.close();
        }
        // Non-ASCII text shows that the bytes arrive unchanged; writeString and readString both
        // use UTF-8.
        assertEquals("耕地", Files.readString(dest.toPath().resolve(src.getName()).resolve("a.txt")));
    }
}
