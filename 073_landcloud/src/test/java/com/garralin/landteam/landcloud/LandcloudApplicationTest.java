/*
 * Boots the whole application on a random port and checks core services against real rows in
 * PostgreSQL/PostGIS and object storage. Each test writes its own rows through JdbcTemplate, calls
 * a service and asserts on what it returns. Every row key is built from run, and cleanUp deletes
 * those same keys after each test. The storage test instead sends a temp file, reads it back
 * through a signed URL and deletes the stored object itself. None of the tests can pass unless the
 * database and the storage service are reachable.
 */
package com.garralin.landteam.landcloud;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.landcloud.core.model.base.entity.RegionDetail;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;
import com.garralin.landteam.landcloud.core.servface.user.UserNameService;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.locationtech.jts.io.WKTReader;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The program's context against PostgreSQL+PostGIS and Redis on this machine: the core services
 * the area jobs rest on, each answering from the database or the object storage.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class LandcloudApplicationTest {

    /** Codes and ids of this run's rows, so runs do not meet each other's data. */
    private final String run = String.valueOf(System.nanoTime() % 100000);
    /**
     * Derived from run, e.g. run "4217" gives 900004217. JUnit creates a new instance for each
     * test method, so run and userId differ from test to test.
     */
    private final long userId = 900000000L + Long.parseLong(run);

    /**
     * Filled from the running context. JdbcTemplate seeds and deletes rows directly; the services
     * are what is under test.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    SysConfigService sysConfigService;
    @Autowired
    RegionService regionService;
    @Autowired
    LandUserService landUserService;
    @Autowired
    UserNameService userNameService;
    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;
    @Autowired
    TemporarySignedUrlService temporarySignedUrlService;

    /**
     * Runs after every test, failed ones included. Deleting a key that was never inserted changes
     * nothing, so one cleanup serves all tests.
     */
    @AfterEach
    void cleanUp() {
        jdbcTemplate.update("delete from tb_sys_config where f_key = ?", "test.key." + run);
        // Must build the region code exactly as the region test does: "99" plus at most four
        // characters of run. Run "12345" gives "991234" and run "87" gives "9987". The 2018 and
        // 2020 rows of that code both go in this one delete.
        jdbcTemplate.update("delete from tb_region where f_xzqdm = ?", "99" + run.substring(0, Math.min(4, run.length())));
        // The trailing % catches the village code "test" + run + "001".
        jdbcTemplate.update("delete from tb_region_village where xzqdm like ?", "test" + run + "%");
        jdbcTemplate.update("delete from tbsys_user where f_userid = ?", userId);
    }

    @Test
    void sysConfigFindOneReadsTheStoredValue() {
        // The value is stored as JSON text so that findToJson can parse it.
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values (?, ?)", "test.key." + run, "{\"a\":1}");
        assertEquals("{\"a\":1}", sysConfigService.findOne("test.key." + run).getValue());
        assertEquals(1, sysConfigService.findToJson("test.key." + run).getIntValue("a"));
        // A key that was never inserted must give null, not an exception.
        assertNull(sysConfigService.findOne("test.key.absent." + run));
    }

    @Test
    void regionServiceFindsRegionsByGeometryAndByCode() throws Exception {
        String code = "99" + run.substring(0, Math.min(4, run.length()));
        // A level-3 region whose shape is the square 170–171 east by 80–81 north in SRID 4490. The
        // test points below are chosen to fall inside or outside it.
        jdbcTemplate.update("insert into tb_region (f_xzqdm, f_xzqmc, f_level, f_version, f_shape) values (?, ?, 3, '2018', "
                + "st_geomfromtext('POLYGON((170 80, 171 80, 171 81, 170 81, 170 80))', 4490))", code, "测试县" + run);
        // The village square covers only the lower-left quarter, 170–170.5 by 80–80.5, and carries
        // the county code in xzqhdm.
        jdbcTemplate.update("insert into tb_region_village (xzqdm, xzqmc, xzqhdm, version, shape) values (?, ?, ?, '2018', "
                + "st_geomfromtext('POLYGON((170 80, 170.5 80, 170.5 80.5, 170 80.5, 170 80))', 4490))",
                "test" + run + "001", "测试村", code);

        // (170.2, 80.2) lies inside both squares, so the level-3 query must return the inserted
        // county.
        RegionDetail county = regionService.queryRegionByGeom("POINT(170.2 80.2)", 4490, 3);
        assertEquals(code, county.getCode());
        assertEquals("测试县" + run, regionService.findRegionDetailByCode(code).getName());
        // the code also in a later region version
        jdbcTemplate.update("insert into tb_region (f_xzqdm, f_xzqmc, f_level, f_version) values (?, ?, 3, '2020')", code, "测试县" + run);
        // The code now exists in two versions, and getName must still return the single name
        // rather than fail on the duplicate.
        assertEquals("测试县" + run, regionService.getName(code));
        // (172, 82) lies outside the county square, so no level-3 region matches.
        assertNull(regionService.queryRegionByGeom("POINT(172 82)", 4490, 3));

        // The village lookup takes a JTS geometry rather than WKT text, which is why WKTReader
        // parses the point first.
        RegionVillage village = regionService.queryRegionVillageByCoor(new WKTReader().read("POINT(170.2 80.2)"));
        assertEquals("测试村", village.getName());
        // (170.8, 80.8) is inside the county square but outside the village quarter. This shows
        // that the village query tests the village's own shape.
        assertNull(regionService.queryRegionVillageByCoor(new WKTReader().read("POINT(170.8 80.8)")));
    }

    @Test
    void landUserAndUserNameServicesReadTheUser() {
        // Only the columns the user services read are filled.
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username, f_rname, f_phonemobile) values (?, ?, ?, ?)",
                userId, "user" + run, "测试用户", "13800000000");
        LandUser user = landUserService.queryUserById(userId);
        assertEquals("user" + run, user.getName());
        assertEquals(userId, user.getUserId());
        assertEquals("user" + run, userNameService.getUserNameByUserId(String.valueOf(userId)));
        assertEquals("测试用户", userNameService.getUserRealNameByUserId(String.valueOf(userId)));
        assertEquals("测试用户", userNameService.getUserRealNameByUserName("user" + run));
        // An id that cannot be a number must give null rather than an exception.
        assertNull(userNameService.getUserNameByUserId("not-a-number"));
    }

    @Test
    void objectSentToStorageComesBackFromItsSignedUrl() throws Exception {
        // Run-specific UTF-8 text, so the downloaded bytes can be compared with what was sent.
        Path file = Files.createTempFile("landcloud", ".txt");
        Files.write(file, ("对象内容 " + run).getBytes(StandardCharsets.UTF_8));
        // A random key under test/ keeps runs from overwriting each other's objects.
        String key = "test/" + UUID.randomUUID() + ".txt";

        String url = defaultOssOperatorService.sendObject2Oss(key, file.toFile());
        // The plain URL must end in the /landcloud/ path segment followed by the key.
        assertTrue(url.endsWith("/landcloud/" + key), url);
        // Signing must change the URL. Opening the signed form with a bare URL stream then shows
        // that it is readable without further credentials.
        String signed = temporarySignedUrlService.getTemporarySignedUrl("", url, null);
        assertNotEquals(url, signed);
        try (InputStream in = new URL(signed).openStream()) {
            assertArrayEquals(Files.readAllBytes(file), in.readAllBytes());
        }
        // The only removal of the stored object, since cleanUp touches only the database.
        assertTrue(defaultOssOperatorService.deleteObject(key));
    }
}
