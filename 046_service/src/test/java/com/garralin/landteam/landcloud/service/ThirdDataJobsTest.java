/*
 * Starts a file gateway web context from FileGatewayServer on a free port, then exercises the
 * third-data code. It covers GeoUtils' conversions between GeoJSON and JTS, TempService copying
 * rows, and templates looked up as beans named with a service prefix. A generic import inserts a
 * row and then updates it by its primary field. An import subclass, on the first record of a
 * county, creates that county's task from a template. The auto-create test writes the gateway URL
 * into tb_sys_config and counts the files the gateway received.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskApplicationApi;
import com.garralin.landteam.landcloud.service.thirddata.template.AbstractThirdDataImportTemplate;
import com.garralin.landteam.landcloud.servface.thirddata.TempService;
import com.garralin.landteam.landcloud.servface.thirddata.ThirdDataExportService;
import com.garralin.landteam.landcloud.servface.thirddata.ThirdDataImportService;
import com.garralin.landteam.landcloud.service.thirddata.utils.GeoUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.MultiPolygon;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import standin.landcloud.StandinWeb;
import standin.landcloud.filetransfer.FileGatewayServer;

/**
 * The third-party data templates, the temp table service and the GeoJSON utilities. A task's data goes out
 * through the exchange gateway (the file gateway stand-in of stubs/landcloud-servers, started here).
 */
@SpringBootTest(classes = LandcloudApplication.class)
class ThirdDataJobsTest {

    /**
     * The config name selects this context's own properties file. Its URL reaches the application
     * only through the transfer.config row written in the auto-create test.
     */
    static final ConfigurableApplicationContext GATEWAY = StandinWeb.builder(FileGatewayServer.class)
            .run("--spring.config.name=gateway-standin", "--server.port=0", "--spring.main.banner-mode=off");

    @AfterAll
    static void stop() {
        // Closes the gateway once all tests of the class have run.
        GATEWAY.close();
    }

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    TempService tempService;
    @Autowired
    ApplicationContext context;

    /**
     * A 2 by 2 square with a corner at the origin, so its area is 4.
     */
    static final String SQUARE = "{\"type\":\"Polygon\",\"coordinates\":[[[0,0],[2,0],[2,2],[0,2],[0,0]]]}";

    /** GeoJSON features to JTS geometries and back. */
    @Test
    void geoJsonUtilities() throws Exception {
        // Parsing the square's GeoJSON written back out must give an equal geometry. JTS
        // Geometry.equals(Object) compares structure exactly, not just area.
        Geometry square = GeoUtils.geojsonToGeom(SQUARE);
        assertEquals(4.0, square.getArea(), 1e-9);
        assertEquals(square, GeoUtils.geojsonToGeom(GeoUtils.getgeojson(square)));

        // The second feature is a 1 by 1 square at (5,5). The combined MultiPolygon therefore has
        // area 4 + 1 = 5, and the list form holds two geometries.
        String collection = "{\"type\":\"FeatureCollection\",\"features\":["
                + "{\"type\":\"Feature\",\"properties\":{\"bh\":\"1\"},\"geometry\":" + SQUARE + "},"
                + "{\"type\":\"Feature\",\"properties\":{\"bh\":\"2\"},\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[5,5],[6,5],[6,6],[5,6],[5,5]]]}}]}";
        Geometry both = GeoUtils.geojson2Geom(collection);
        assertTrue(both instanceof MultiPolygon);
        assertEquals(5.0, both.getArea(), 1e-9);
        assertEquals(2, GeoUtils.geojson2Geoms(collection).size());

        // a square of 100 m in CGCS2000 3-degree Gauss-Kruger zone 40 (EPSG:4528) comes back in EPSG:4490 near 120E 31.6N
        String projected = "{\"type\":\"FeatureCollection\",\"crs\":{\"type\":\"name\",\"properties\":{\"name\":\"urn:ogc:def:crs:EPSG::4528\"}},"
                + "\"features\":[{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"Polygon\",\"coordinates\":"
                + "[[[3500000,40500000],[3500000,40500100],[3500100,40500100],[3500100,40500000],[3500000,40500000]]]}}]}";
        // Zone 40 has its central meridian at 40 × 3 = 120°E, and its eastings carry the zone
        // prefix 40 before a 500 km false easting. Eastings 40500000..40500100 thus sit on 120°E,
        // and a northing of about 3500 km lies near 31.6°N; each pair lists the northing first.
        List<Geometry> geographic = GeoUtils.geojson2Geoms4490(projected);
        org.locationtech.jts.geom.Point c = geographic.get(0).getCentroid();
        // Taking max and min avoids depending on the output's axis order, because here the
        // longitude (120) is larger than the latitude (31.6).
        double lon = Math.max(c.getX(), c.getY());
        double lat = Math.min(c.getX(), c.getY());
        assertEquals(120.0, lon, 0.01);
        assertEquals(31.6, lat, 0.05);
    }

    /** TempService copies the new rows of bh_new and zy_new into bh and zy. */
    @Test
    void tempServiceAddsNewRows() {
        // The four tables are created only if missing. Afterwards they are kept, and only this
        // run's row is deleted from each.
        String id = UUID.randomUUID().toString();
        for (String t : new String[] {"bh", "bh_new", "zy", "zy_new"}) {
            jdbcTemplate.execute("create table if not exists " + t + " (f_id varchar)");
        }
        try {
            // The same id goes into both new tables. After add(), each target table must hold it
            // exactly once.
            jdbcTemplate.update("insert into bh_new values (?)", id);
            jdbcTemplate.update("insert into zy_new values (?)", id);
            tempService.add();
            assertEquals(1, (int) jdbcTemplate.queryForObject("select count(*) from bh where f_id = ?", Integer.class, id));
            assertEquals(1, (int) jdbcTemplate.queryForObject("select count(*) from zy where f_id = ?", Integer.class, id));
        } finally {
            for (String t : new String[] {"bh", "bh_new", "zy", "zy_new"}) {
                jdbcTemplate.update("delete from " + t + " where f_id = ?", id);
            }
        }
    }

    /** Export templates are found by their service name prefix. */
    @Test
    void exportTemplateByName() throws Exception {
        // The bean is looked up by name, SERVICE_PREFIX plus "DEMO". The test passes if
        // exportData, given an empty JSON object and a loopback address, returns without an
        // exception.
        ThirdDataExportService demo = (ThirdDataExportService) context.getBean(ThirdDataExportService.SERVICE_PREFIX + "DEMO");
        demo.exportData("{}", "http://127.0.0.1/none");
    }

    /** The generic import of land-class changes (gtzz/dlbh) lands a row in its task table; the same patch number again updates it. */
    @Test
    void genericImportLandsRows() throws Exception {
        // A UUID's first dash is at index 8, so these eight characters are hex only and usable
        // inside a table name.
        String run = UUID.randomUUID().toString().substring(0, 8);
        String table = "tb_dlbh_" + run;
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_tbbh varchar, f_mj numeric, f_status varchar, f_createtime varchar, f_userid bigint)");
        try {
            jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename) values (?, ?)", run, table);
            jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_name, f_tableid) values (?, ?, ?)", run, "地类变化" + run, run);
            // Field type '2' is given to f_tbbh and '3' to f_mj. f_mj is numeric in the table,
            // which the BigDecimal checks below rely on.
            jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_fieldname, f_fieldtype, f_order) values (?, ?, 'f_tbbh', '2', 1), (?, ?, 'f_mj', '3', 2)",
                    "1" + run, run, "2" + run, run);
            // Any earlier gtzz/dlbh config is removed so only this run's row matches. f_primary
            // names f_tbbh as the lookup field, and f_admin 9 turns up as the row's f_userid.
            jdbcTemplate.update("delete from tbtsk_application_api where f_namespace = 'gtzz' and f_apiname = 'dlbh'");
            jdbcTemplate.update("insert into tbtsk_application_api (f_id, f_namespace, f_apiname, f_tableid, f_primary, f_admin) values (?, 'gtzz', 'dlbh', ?, 'f_tbbh', 9)", run, run);
            ThirdDataImportService dlbh = (ThirdDataImportService) context.getBean(ThirdDataImportService.SERVICE_PREFIX + "GTZZ_DLBH");

            // JSON keys tbbh and mj land in f_tbbh and f_mj, and the text "12.5" is stored as a
            // number. f_status is set to '1', and the template keeps the task id and the new row's
            // id.
            dlbh.importData("{\"tbbh\":\"T" + run + "\",\"mj\":\"12.5\"}");
            Map<String, Object> row = jdbcTemplate.queryForMap("select * from " + table);
            assertEquals("T" + run, row.get("f_tbbh"));
            assertEquals(0, new BigDecimal("12.5").compareTo((BigDecimal) row.get("f_mj")));
            assertEquals("1", row.get("f_status"));
            assertEquals(9L, row.get("f_userid"));
            assertEquals(row.get("f_id"), dlbh.getTbid());
            assertEquals(run, dlbh.getTaskId());

            // queryForMap throws unless exactly one row exists, so this also shows that the second
            // import with the same tbbh updated the row instead of inserting one; f_mj is now 20.
            dlbh.importData("{\"tbbh\":\"T" + run + "\",\"mj\":\"20\"}");
            row = jdbcTemplate.queryForMap("select * from " + table);
            assertEquals(0, new BigDecimal("20").compareTo((BigDecimal) row.get("f_mj")));
        } finally {
            jdbcTemplate.execute("drop table if exists " + table);
            jdbcTemplate.update("delete from tbtsk_objectinfo where f_id = ?", run);
            jdbcTemplate.update("delete from tbtsk_task_biz where f_id = ?", run);
            jdbcTemplate.update("delete from tbtsk_fields where f_tableid = ?", run);
            jdbcTemplate.update("delete from tbtsk_application_api where f_id = ?", run);
        }
    }

    /** An import template whose task is made on the first record of a county (f_auto_create = 1): the hooks name the task and its county. */
    public static class AutoCreateImport extends AbstractThirdDataImportTemplate {
        /**
         * Hold the ids that the base template passes through setTaskId and setTbid during an
         * import; the test reads them afterwards.
         */
        String taskId;
        String tbid;

        /**
         * The test maps this code to a fresh key in BusiCode2.0, and a created task takes that key
         * as its f_classid.
         */
        @Override
        protected String getApplicationCode() {
            return "GTZZ_AUTO";
        }

        /**
         * Namespace and api name select the tbtsk_application_api row that the test inserts with
         * f_auto_create = 1.
         */
        @Override
        protected String[] getApiConfig() {
            return new String[]{"gtzz", "auto"};
        }

        /**
         * Adds nothing to the mapped fields.
         */
        @Override
        protected void customFieldFormat(JSONObject object, Map<String, Object> map) {
        }

        /**
         * The task name comes from rwmc, so records of two counties with the same rwmc ask for the
         * same task name.
         */
        @Override
        public String createTaskName(JSONObject data) {
            return data.getString("rwmc");
        }

        /**
         * Returns null for every record.
         */
        @Override
        public Long getUserId(JSONObject data) {
            return null;
        }

        /**
         * The county comes from each record's xzqdm.
         */
        @Override
        public String getXzqdm(JSONObject data) {
            return data.getString("xzqdm");
        }

        @Override
        public TbtskApplicationApi getApplicationConfig() {
            // applicationApi is a field inherited from the base class.
            return applicationApi;
        }

        @Override
        public String getTaskId() {
            return taskId;
        }

        @Override
        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        @Override
        public String getTbid() {
            return tbid;
        }

        @Override
        public void setTbid(String tbid) {
            this.tbid = tbid;
        }
    }

    /**
     * f_auto_create = 1: the first record of a county makes its task from the template (its own table with the
     * template's fields, created with the task's structure database, the county as its region); the next record of
     * the county lands in that task; a task name already taken is refused.
     */
    @Test
    void importCreatesTheTaskOfTheCountyFromTheTemplate() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String name = "地类变化任务" + run;
        // The template's table object, named tb_tpl_<run>.
        jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename) values (?, ?)", run, "tb_tpl_" + run);
        // Name and type pairs for nine fields. The loop steps by two, gives the type-'2' fields
        // length 50 and the others none, and uses the pair's index (0, 2, ... 16) in the id and as
        // the order.
        String[] fields = {"f_id", "2", "f_tbbh", "2", "f_mj", "3", "f_xzqdm", "2", "f_xzqdmsys", "2", "f_status", "2", "f_createtime", "2", "f_userid", "8", "f_shape", "9"};
        for (int i = 0; i < fields.length; i += 2) {
            jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname, f_fieldtype, f_length, f_order) values (?, ?, ?, ?, ?, ?, ?)",
                    run + i, run, "tb_tpl_" + run, fields[i], fields[i + 1], "2".equals(fields[i + 1]) ? 50 : null, i);
        }
        // The template row points at that table object, and tasks made from it carry run as
        // f_templateid.
        jdbcTemplate.update("insert into tbtsk_template (f_id, f_tableid) values (?, ?)", run, run);
        // the task class of the application code, and the gateway the new task's data goes to
        String classCode = "{\"" + System.nanoTime() + "\":\"GTZZ_AUTO\"}";
        if (jdbcTemplate.update("update tb_sys_config set f_value = (f_value::jsonb || ?::jsonb)::text where f_key = 'BusiCode2.0'", classCode) == 0) {
            jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('BusiCode2.0', ?)", classCode);
        }
        // The old row is replaced, so exports go to /send on this run's gateway port.
        jdbcTemplate.update("delete from tb_sys_config where f_key = 'transfer.config'");
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('transfer.config', ?)",
                "{\"url\":\"" + StandinWeb.url(GATEWAY) + "/send\",\"app\":\"landcloud\",\"module\":\"export\"}");
        jdbcTemplate.update("delete from tbtsk_application_api where f_namespace = 'gtzz' and f_apiname = 'auto'");
        jdbcTemplate.update("insert into tbtsk_application_api (f_id, f_namespace, f_apiname, f_tableid, f_primary, f_admin, f_auto_create) values (?, 'gtzz', 'auto', ?, 'f_tbbh', 9, 1)", run, run);
        // createBean builds the class outside component scanning and still autowires the fields of
        // its base class.
        AutoCreateImport importer = context.getAutowireCapableBeanFactory().createBean(AutoCreateImport.class);
        // Stays null if the first import fails, so finally skips that drop.
        String table = null;
        try {
            // The first record of county 420102 creates a task with this name, the template id,
            // f_finish 1, a structure database URL and the county in biz_area. It also gets a new
            // table tb_tpl_<run>_... with the nine template fields, holding the row with
            // f_xzqdmsys padded to twelve digits, 420102000000.
            importer.importData("{\"tbbh\":\"T1\",\"mj\":\"12.5\",\"xzqdm\":\"420102\",\"rwmc\":\"" + name + "\"}");

            Map<String, Object> task = jdbcTemplate.queryForMap("select * from tbtsk_task_biz where f_id = ?", importer.getTaskId());
            assertEquals(name, task.get("f_name"));
            assertEquals(run, task.get("f_templateid"));
            assertEquals(1, task.get("f_finish"));
            assertNotNull(task.get("f_struct_dburl"));
            assertEquals("420102", jdbcTemplate.queryForObject("select f_area from biz_area where f_bizid = ?", String.class, importer.getTaskId()));
            table = jdbcTemplate.queryForObject("select f_tablename from tbtsk_objectinfo where f_id = ?", String.class, task.get("f_tableid"));
            assertTrue(table.startsWith("tb_tpl_" + run + "_"));
            assertEquals(9, jdbcTemplate.queryForObject("select count(*) from tbtsk_fields where f_tableid = ?", Integer.class, task.get("f_tableid")));
            assertEquals("T1|12.5|420102000000", jdbcTemplate.queryForObject("select f_tbbh || '|' || f_mj || '|' || f_xzqdmsys from " + table, String.class));
            assertEquals(JSONObject.parseObject(classCode).keySet().iterator().next(), String.valueOf(task.get("f_classid")));
            // the new task's package and the record's went out through the gateway
            assertEquals(2, GATEWAY.getBean(FileGatewayServer.class).files.stream().filter(f -> "wydc".equals(f.identityId)).count());

            // Same county and same name, so the record joins the existing task, whose table now
            // holds two rows.
            importer.importData("{\"tbbh\":\"T2\",\"mj\":\"3\",\"xzqdm\":\"420102\",\"rwmc\":\"" + name + "\"}");
            assertEquals(task.get("f_id"), importer.getTaskId());
            assertEquals(2, jdbcTemplate.queryForObject("select count(*) from " + table, Integer.class));

            // one batch with a record of a new county and one of this county: the new task's package, then each
            // record in the package of its own task
            long sent = GATEWAY.getBean(FileGatewayServer.class).files.stream().filter(f -> "wydc".equals(f.identityId)).count();
            // Three more files: the package of the new task for 420104, then one package per
            // record, each sent to its own task.
            importer.importData("[{\"tbbh\":\"T4\",\"mj\":\"1\",\"xzqdm\":\"420104\",\"rwmc\":\"" + name + "b\"},"
                    + "{\"tbbh\":\"T5\",\"mj\":\"2\",\"xzqdm\":\"420102\",\"rwmc\":\"" + name + "\"}]");
            assertEquals(sent + 3, GATEWAY.getBean(FileGatewayServer.class).files.stream().filter(f -> "wydc".equals(f.identityId)).count());

            // another county whose task would take the same name
            assertThrows(IllegalArgumentException.class,
                    () -> importer.importData("{\"tbbh\":\"T3\",\"xzqdm\":\"420103\",\"rwmc\":\"" + name + "\"}"));
        } finally {
            // The 420102 task's table is dropped here, and the loop below drops every other table
            // made from the template, such as the 420104 task's.
            if (table != null) {
                jdbcTemplate.execute("drop table if exists " + table);
            }
            for (String other : jdbcTemplate.queryForList("select f_tablename from tbtsk_objectinfo where f_tablename like ?", String.class, "tb_tpl_" + run + "_%")) {
                jdbcTemplate.execute("drop table if exists " + other);
            }
            // These deletes find tasks by f_templateid, so they must run before the task rows
            // themselves are deleted.
            jdbcTemplate.update("delete from biz_area where f_bizid in (select f_id from tbtsk_task_biz where f_templateid = ?)", run);
            jdbcTemplate.update("delete from tbsys_user_biz2 where f_bizid in (select f_id from tbtsk_task_biz where f_templateid = ?)", run);
            jdbcTemplate.update("delete from tbtsk_task_biz where f_templateid = ?", run);
            // The prefix matches both the template's table and each generated tb_tpl_<run>_ table.
            jdbcTemplate.update("delete from tbtsk_fields where f_tablename like ?", "tb_tpl_" + run + "%");
            jdbcTemplate.update("delete from tbtsk_objectinfo where f_tablename like ?", "tb_tpl_" + run + "%");
            jdbcTemplate.update("delete from tbtsk_template where f_id = ?", run);
            jdbcTemplate.update("delete from tbtsk_application_api where f_id = ?", run);
        }
    }
}
