/*
 * Runs one cloud calculation on the LAN-side service, from its definition through push, input
 * resolution, atlas run and result to export. The atlas, calculation and file gateway services run
 * together in one separate in-process web context. The gateway keeps every package sent to it, and
 * the test unpacks those packages to check what push and export delivered. Scheduled work runs
 * only when the test calls the runner, because the cron property is "-". A second test checks that
 * export with transfer switched off leaves its package on disk.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.model.atlas.entity.CloudCalculationTask;
import com.garralin.landteam.landcloud.service.customtask.atlas.service.CloudCalculationTaskService;
import com.garralin.landteam.landcloud.service.datatransfer.inherit.CalcZipFileResolver;
import com.garralin.landteam.landcloud.service.formatConversion.utils.ShapeOprate;
import com.garralin.landteam.landcloud.service.job.CloudCalculationScheduled;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.geotools.data.FeatureWriter;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.referencing.CRS;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.WKTReader;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.landcloud.StandinWeb;
import standin.landcloud.atlas.AtlasTaskServer;
import standin.landcloud.atlas.CalculationServer;
import standin.landcloud.filetransfer.FileGatewayServer;

/**
 * Cloud calculation, in landcloud's context as the LAN side (project.applicationType=lan):
 * the atlas service and the file gateway are the stand-ins of stubs/landcloud-servers, started here.
 */
@SpringBootTest(classes = LandcloudApplication.class, properties = {
        "scheduleTask.ScheduledCloudCalculation.enable=true", "scheduleTask.ScheduledCloudCalculation.cron=-"})
class CloudCalculationJobsTest {

    // All three services share one context on one random port. relaxed-query-chars lets Tomcat
    // accept [ ] { } | unencoded in query strings.
    static final ConfigurableApplicationContext STANDINS = StandinWeb.builder(AtlasTaskServer.class, CalculationServer.class, FileGatewayServer.class)
            .run("--spring.config.name=calc-standin", "--server.port=0", "--spring.main.banner-mode=off",
                    "--server.tomcat.relaxed-query-chars=[,],{,},|");

    static String standinUrl() {
        return StandinWeb.url(STANDINS);
    }

    @DynamicPropertySource
    static void settings(DynamicPropertyRegistry registry) {
        registry.add("analysis.atlas.url", CloudCalculationJobsTest::standinUrl);
        // Puts the service in LAN mode for every test of the class.
        registry.add("project.applicationType", () -> "lan");
        // Binding port 0 lets the OS choose a free port. The socket closes at the end of the try,
        // and only its number is kept for s3proxy.port.
        try (ServerSocket socket = new ServerSocket(0)) {
            int storagePort = socket.getLocalPort();
            registry.add("s3proxy.port", () -> storagePort);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @AfterAll
    static void stop() {
        STANDINS.close();
    }

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    CloudCalculationTaskService calculationService;
    @Autowired
    CalcZipFileResolver calcZipFileResolver;
    @Autowired
    CloudCalculationScheduled calculationScheduled;
    @Value("${spring.datasource.url}")
    String dbUrl;
    @Value("${project.tempDir}")
    String tempDir;

    /** The sent package of the gateway for this module, unpacked twice (package zip, then the .calc zip in it). */
    File received(String module, int index, String taskid) throws Exception {
        // Packages are kept in send order. Filtering on this run's module and skipping index picks
        // the nth one: 0 for the push, 1 for the export. orElseThrow fails the test when fewer
        // packages were sent.
        FileGatewayServer.Sent sent = STANDINS.getBean(FileGatewayServer.class).files.stream()
                .filter(f -> module.equals(f.systemId)).skip(index).findFirst().orElseThrow();
        assertEquals("wydc", sent.identityId);
        File dir = Files.createTempDirectory("calc").toFile();
        File zip = new File(dir, "sent.zip");
        Files.write(zip.toPath(), sent.content);
        // The outer zip holds <taskid>.calc, itself a zip, which is unpacked again into calc/.
        // Both unzips pass a null password.
        Zip4jUtils.unzip(zip.getPath(), dir.getPath() + "/sent", null);
        Zip4jUtils.unzip(dir.getPath() + "/sent/" + taskid + ".calc", dir.getPath() + "/calc", null);
        return new File(dir, "calc");
    }

    /** Export with the transfer switched off keeps its package (.calc) and marks the task to return. */
    @Test
    void exportWithTransferDisabledKeepsItsPackage() {
        String taskid = UUID.randomUUID().toString();
        // The task starts at status 31, the status the full run reaches before its export.
        jdbcTemplate.update("insert into tb_cloud_calculation_task (f_id, f_taskid, f_status) values (?, ?, 31)", UUID.randomUUID().toString(), taskid);
        jdbcTemplate.update("delete from tb_sys_config where f_key = 'transfer.disable'");
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('transfer.disable', 'true')");
        try {
            calculationService.export(taskid);
            assertEquals(63, jdbcTemplate.queryForObject("select f_status from tb_cloud_calculation_task where f_taskid = ?", Integer.class, taskid));
            // delete() returns false when there is no file, so the assertion both proves the
            // package exists and removes it.
            assertTrue(new File(tempDir + "/calc/result/" + taskid + ".calc").delete());
        } finally {
            jdbcTemplate.update("delete from tb_sys_config where f_key = 'transfer.disable'");
        }
    }

    /**
     * Create from a definition, push with the patches zip, resolve that zip into the input table, start on
     * the atlas, its runner polls to the result (area sum and shapefile of the overlap with the 耕地 layer), export back.
     */
    @Test
    void cloudCalculationRunsFromPushToExport() throws Exception {
        // Same derivation as elsewhere: 0 to 99,999,999, keeping this run's table and module names
        // unique.
        String run = Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100_000_000L));
        String in = "tb_calc_in_" + run, layer = "tb_calc_gd_" + run, out = "tb_calc_out_" + run, defId = "calc" + run;
        String module = "calc-" + run, pg = dbUrl.replace("jdbc:postgresql://", "postgresql://postgres/postgres@");
        jdbcTemplate.execute("create table " + in + " (objectid bigint, taskid varchar, shape geometry(MultiPolygon, 4490))");
        jdbcTemplate.execute("create table " + layer + " (dlmc varchar, shape geometry(Polygon, 4490))");
        try {
            jdbcTemplate.update("insert into " + layer + " values ('耕地', st_geomfromtext('POLYGON((110 30,110.02 30,110.02 30.02,110 30.02,110 30))', 4490))");
            // A datasource fragment shared by the definition's input and output datasources.
            String db = "\"type\":\"jdbc\",\"dataSource\":\"" + dbUrl + "\",\"dbuser\":\"postgres\",\"dbpassword\":\"postgres\"";
            // One overlay step. #taskid#, #fxx# and #layer# stay as written in the definition, and
            // the input config maps fxx 耕地 to the layer table.
            String step = "{\"operator\":\"overlay\",\"taskid\":\"#taskid#\",\"fxx\":\"#fxx#\",\"input\":{\"source\":\"" + pg + "/" + in
                    + "\",\"where\":\"taskid = '#taskid#'\"},\"layer\":{\"source\":\"" + pg + "/#layer#\"},\"output\":{\"target\":\"" + pg + "/" + out + "\"}}";
            // f_service_url points at the overlay route of the started context, and the output is
            // marked shapeData true with shpName 耕地.
            jdbcTemplate.update("insert into tb_cloud_calculatiton_def (f_id, f_service_url, f_input_datasource, f_input_config, f_output_datasource, f_output_config, f_param)"
                            + " values (?, ?, ?, ?, ?, ?, ?)", defId, standinUrl() + "/atlas/calc/overlay", "{" + db + ",\"tablename\":\"" + in + "\"}",
                    "[{\"fxx\":\"耕地\",\"layer\":\"" + layer + "\"}]", "[{" + db + ",\"tablename\":\"" + out + "\",\"shapeData\":true}]",
                    "[{\"fxx\":\"耕地\",\"shpName\":\"耕地\"}]", "{\"param\":[" + step + "]}");
            // Removing transfer.disable leaves transfer on. The new transfer.config sends to the
            // gateway's /send under this run's module, which received filters on.
            jdbcTemplate.update("delete from tb_sys_config where f_key in ('transfer.config', 'transfer.disable')");
            jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('transfer.config', ?)",
                    "{\"url\":\"" + standinUrl() + "/send\",\"app\":\"landcloud\",\"module\":\"" + module + "\"}");

            // Owner 7 and this name are matched again by getUserVo further down.
            String taskid = calculationService.createTask(defId, 7L, "压占计算" + run);

            // the patches: one shapefile square overlapping the 耕地 square by a quarter
            File shpDir = Files.createTempDirectory("patch").toFile();
            SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
            builder.setName("patch");
            // Setting the CRS makes the shapefile carry EPSG:4490 with it.
            builder.setCRS(CRS.decode("EPSG:4490"));
            builder.add("the_geom", Polygon.class);
            ShapefileDataStore store = new ShapefileDataStore(new File(shpDir, "patch.shp").toURI().toURL());
            store.createSchema(builder.buildFeatureType());
            FeatureWriter<SimpleFeatureType, SimpleFeature> writer = store.getFeatureWriter("patch", Transaction.AUTO_COMMIT);
            // The patch covers 110.01 to 110.03 by 30.01 to 30.03, and the 耕地 square covers 110 to
            // 110.02 by 30 to 30.02. They overlap in a 0.01-degree square.
            writer.next().setAttribute("the_geom", new WKTReader().read("POLYGON((110.01 30.01,110.03 30.01,110.03 30.03,110.01 30.03,110.01 30.01))"));
            writer.write();
            writer.close();
            // The one-argument zip writes the folder's zip and returns its path; those bytes
            // become the multipart upload.
            byte[] patches = Files.readAllBytes(new File(Zip4jUtils.zip(shpDir.getPath())).toPath());
            calculationService.push(new MockMultipartFile("file", "patch.zip", "application/zip", patches), null, null, defId, taskid);

            List<CloudCalculationTask> tasks = calculationService.queryByIds(jdbcTemplate.queryForList(
                    "select f_id from tb_cloud_calculation_task where f_taskid = ?", String.class, taskid));
            assertEquals(CloudCalculationTask.STATUS_PUSH, tasks.get(0).getStatus().intValue());
            File pushed = received(module, 0, taskid);
            // The pushed package carries a SQLite db named after the task, holding the task row
            // with its definition id.
            try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + new File(pushed, taskid + ".db"));
                 ResultSet rs = conn.createStatement().executeQuery("select f_taskid, f_definitionid from tb_cloud_calculation_task")) {
                assertTrue(rs.next());
                assertEquals(taskid + "|" + defId, rs.getString(1) + "|" + rs.getString(2));
            }

            // the LAN side: the patches zip of the package goes into the input table under the task id
            calcZipFileResolver.resolve(new File(pushed, taskid + ".zip").getPath());
            assertEquals(1, jdbcTemplate.queryForObject("select count(*) from " + in + " where taskid = ?", Integer.class, taskid));

            calculationService.startTask(taskid);
            CloudCalculationTask task = calculationService.queryUnfinishedTask().stream()
                    .filter(t -> taskid.equals(t.getTaskid())).findFirst().orElseThrow();
            // Each pass runs the runner once and reloads the task, because the runner updates the
            // database row and not this object. The loop makes up to 100 passes, 100 ms apart, and
            // stops once the STATUS_FINISHED bit is set.
            for (int i = 0; i < 100 && (task.getStatus() & CloudCalculationTask.STATUS_FINISHED) == 0; i++) {
                Thread.sleep(100);
                calculationScheduled.configureTasks();
                task = calculationService.queryByIds(Collections.singletonList(task.getId())).get(0);
            }
            assertEquals(31, task.getStatus().intValue());
            // PostGIS measures the 0.01-degree overlap as geography, in square metres. The result
            // JSON under 耕地 must match it within 1.
            double overlap = jdbcTemplate.queryForObject("select st_area(st_geomfromtext('POLYGON((110.01 30.01,110.02 30.01,110.02 30.02,"
                    + "110.01 30.02,110.01 30.01))', 4490)::geography)", Double.class);
            assertEquals(overlap, JSON.parseObject(task.getResult()).getDoubleValue("耕地"), 1.0);
            List<Geometry> shapes = new ShapeOprate().readShp(tempDir + "/calc/result/" + taskid + "/shape/耕地压占图斑.shp");
            // Shapefile coordinates stay in degrees: 0.01 × 0.01 = 1e-4, within 1e-9.
            assertEquals(1e-4, shapes.get(0).getArea(), 1e-9);
            assertEquals(1, calculationService.getUserVo(7L, 1, "压占计算" + run).size());
            // the statistics sheet starts from the rule template at the web root (<root>/excel/), above WEB-INF/classes/
            String statistics = calculationService.createStatistics("进出平衡" + run, taskid);
            assertTrue(statistics.startsWith(tempDir + "/excel/进出平衡" + run), statistics);
            try (Workbook book = WorkbookFactory.create(new File(statistics))) {
                assertEquals("规则编号", book.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
            }

            // Export sends the module's second package, which must contain shape.zip, and leaves
            // the status at 63.
            calculationService.export(taskid);
            assertEquals(63, jdbcTemplate.queryForObject("select f_status from tb_cloud_calculation_task where f_taskid = ?", Integer.class, taskid));
            assertTrue(new File(received(module, 1, taskid), "shape.zip").exists());
        } finally {
            // Runs even if a step failed: it drops this run's three tables and removes the
            // transfer config.
            jdbcTemplate.execute("drop table if exists " + in + ", " + layer + ", " + out);
            jdbcTemplate.update("delete from tb_sys_config where f_key = 'transfer.config'");
        }
    }
}
