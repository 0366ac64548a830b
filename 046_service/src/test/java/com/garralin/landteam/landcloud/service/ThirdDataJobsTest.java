package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.servface.thirddata.TempService;
import com.garralin.landteam.landcloud.servface.thirddata.ThirdDataExportService;
import com.garralin.landteam.landcloud.servface.thirddata.ThirdDataImportService;
import com.garralin.landteam.landcloud.service.thirddata.utils.GeoUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.MultiPolygon;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/** The third-party data templates, the temp table service and the GeoJSON utilities. */
@SpringBootTest(classes = LandcloudApplication.class)
class ThirdDataJobsTest {

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    TempService tempService;
    @Autowired
    ApplicationContext context;

    static final String SQUARE = "{\"type\":\"Polygon\",\"coordinates\":[[[0,0],[2,0],[2,2],[0,2],[0,0]]]}";

    /** Job 14: GeoJSON features to JTS geometries and back. */
    @Test
    void geoJsonUtilities() throws Exception {
        Geometry square = GeoUtils.geojsonToGeom(SQUARE);
        assertEquals(4.0, square.getArea(), 1e-9);
        assertEquals(square, GeoUtils.geojsonToGeom(GeoUtils.getgeojson(square)));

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
        List<Geometry> geographic = GeoUtils.geojson2Geoms4490(projected);
        org.locationtech.jts.geom.Point c = geographic.get(0).getCentroid();
        double lon = Math.max(c.getX(), c.getY());
        double lat = Math.min(c.getX(), c.getY());
        assertEquals(120.0, lon, 0.01);
        assertEquals(31.6, lat, 0.05);
    }

    /** Job 14: TempService copies the new rows of bh_new and zy_new into bh and zy. */
    @Test
    void tempServiceAddsNewRows() {
        String id = UUID.randomUUID().toString();
        for (String t : new String[] {"bh", "bh_new", "zy", "zy_new"}) {
            jdbcTemplate.execute("create table if not exists " + t + " (f_id varchar)");
        }
        try {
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

    /** Job 14: export templates are found by their service name prefix. */
    @Test
    void exportTemplateByName() throws Exception {
        ThirdDataExportService demo = (ThirdDataExportService) context.getBean(ThirdDataExportService.SERVICE_PREFIX + "DEMO");
        demo.exportData("{}", "http://127.0.0.1/none");
    }

    /** Job 14: the generic import of land-class changes (gtzz/dlbh) lands a row in its task table; the same patch number again updates it. */
    @Test
    void genericImportLandsRows() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String table = "tb_dlbh_" + run;
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_tbbh varchar, f_mj numeric, f_status varchar, f_createtime varchar, f_userid bigint)");
        try {
            jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename) values (?, ?)", run, table);
            jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_name, f_tableid) values (?, ?, ?)", run, "地类变化" + run, run);
            jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_fieldname, f_fieldtype, f_order) values (?, ?, 'f_tbbh', '2', 1), (?, ?, 'f_mj', '3', 2)",
                    "1" + run, run, "2" + run, run);
            jdbcTemplate.update("delete from tbtsk_application_api where f_namespace = 'gtzz' and f_apiname = 'dlbh'");
            jdbcTemplate.update("insert into tbtsk_application_api (f_id, f_namespace, f_apiname, f_tableid, f_primary, f_admin) values (?, 'gtzz', 'dlbh', ?, 'f_tbbh', 9)", run, run);
            ThirdDataImportService dlbh = (ThirdDataImportService) context.getBean(ThirdDataImportService.SERVICE_PREFIX + "GTZZ_DLBH");

            dlbh.importData("{\"tbbh\":\"T" + run + "\",\"mj\":\"12.5\"}");
            Map<String, Object> row = jdbcTemplate.queryForMap("select * from " + table);
            assertEquals("T" + run, row.get("f_tbbh"));
            assertEquals(0, new BigDecimal("12.5").compareTo((BigDecimal) row.get("f_mj")));
            assertEquals("1", row.get("f_status"));
            assertEquals(9L, row.get("f_userid"));
            assertEquals(row.get("f_id"), dlbh.getTbid());
            assertEquals(run, dlbh.getTaskId());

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
}
