/*
 * Drives one drone patrol run end to end through the Spring Boot application. A user and a mine
 * are inserted, and the mine is put on the patrol list. A job is then prepared and created on the
 * fczx server that STANDINS runs, and a FILE_UPLOAD rollback that refers to an uploaded photo is
 * fed back through the service. STANDINS is started in a static field, so it is already listening
 * when settings points fc.url and the res3 client URL at its random port. The test checks the
 * media row, rollback status, patrol state and history, then replays the rollback with two linked
 * mines.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.task.dto.DronePatrolDTO;
import com.garralin.landteam.customtask.task.entity.TbtskDronePatrol;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.servface.ks.TbtskDronePatrolService;
import com.garralin.landteam.platform.business.res3.api.bususer.reso.UserAddReso;
import com.garralin.platform.standin.business.BusUserRes3ServiceImpl;
import com.garralin.platform.standin.business.BusinessStore;
import com.garralin.platform.standin.organization.OrganizationStore;

import cn.hutool.http.HttpRequest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.landcloud.StandinWeb;
import standin.landcloud.fczx.FczxServer;

/**
 * A mine on the drone patrol list is flown (namespace, spots, job on the fczx
 * stand-in), its photo comes back watermarked into the media table. The fczx server and the platform's
 * business users are stand-ins, started here on a random port.
 */
@SpringBootTest(classes = LandcloudApplication.class)
class DronePatrolJobsTest {

    /**
     * Port 0 lets the operating system pick a free port, which is why every URL is read back from
     * the running context rather than fixed. The clients.landcloud argument hands the fczx server
     * a client entry for landcloud.
     */
    static final ConfigurableApplicationContext STANDINS = StandinWeb.builder(FczxServer.class, BusUserRes3ServiceImpl.class, BusinessStore.class,
            OrganizationStore.class).run("--server.port=0", "--spring.main.banner-mode=off",
            "--standin.fczx.clients.landcloud=MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE7Rk1Evix2NpqeGChwbdcn6oQ"
                    + "ElwMzbDl8+jR+5GqvqOPksCV4qb1PBA9GlzaCTXw4wXAc9WK/ouZWVYoxmlEXg==");

    /**
     * Used as a supplier in settings, so the port is only looked up when Spring resolves the
     * property, after STANDINS is running.
     */
    static String standinUrl() {
        return StandinWeb.url(STANDINS);
    }

    @DynamicPropertySource
    static void settings(DynamicPropertyRegistry registry) throws Exception {
        // mkdirs creates the upload directory so ImageIO.write can create drone-mark.png in its
        // parent; the file must exist before the application reads fc.watermarkimg, and the test
        // asserts nothing about its pixels.
        File dir = new File(System.getProperty("java.io.tmpdir"), "landcloud/upload");
        dir.mkdirs();
        File mark = new File(dir.getParentFile(), "drone-mark.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", mark);
        registry.add("fc.url", DronePatrolJobsTest::standinUrl);
        registry.add("fc.watermarkimg", mark::getPath);
        registry.add("gw.res3.providers.platform-res3client.url", DronePatrolJobsTest::standinUrl);
    }

    @AfterAll
    static void stopStandins() {
        STANDINS.close();
    }

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    TbtskDronePatrolService dronePatrolService;

    @Test
    void mineFlownAndPhotoTakenIn() throws Exception {
        // run makes every name and id unique per execution, so rows left in the shared database by
        // earlier runs do not collide; ksId is "ks" followed by 32 hex digits.
        String run = UUID.randomUUID().toString().replace("-", ""), ksId = "ks" + run;
        BusinessStore store = STANDINS.getBean(BusinessStore.class);
        UserAddReso reso = new UserAddReso();
        reso.setUserName("u" + run);
        reso.setRealName("飞手");
        // The user is added twice in BusinessStore, first as a mid user and then as a business
        // user under org1 and 420100; the returned busUserId becomes the local user id.
        Long userId = Long.valueOf(store.addBusUser(store.addUser(reso).midUserId, "org1", "420100", "1").busUserId);
        // The upsert keeps a rerun that gets the same id from failing on the primary key.
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username) values (?, ?) on conflict (f_userid) do update set f_username = excluded.f_username",
                userId, "u" + run);
        // The polygon is a 0.001-degree square in SRID 4490, and the photo position 114.3005,
        // 30.5005 used below is its centre.
        jdbcTemplate.update("insert into tb_ks_main (id, ksfl, xzqhdm, xzqhmc, kqfldm, kqflmc, nodename, shape) values (?, '持证矿山', '420102', "
                + "'江岸区', 'ckq', '采矿权', ?, st_geomfromtext('POLYGON((114.30 30.50, 114.301 30.50, 114.301 30.501, 114.30 30.501, 114.30 30.50))', 4490))",
                ksId, "矿" + run);
        // the patrol list is one list for everybody: start it empty
        jdbcTemplate.update("delete from tbtsk_drone_patrol where f_state = 0");

        // Type 3 and task id KS are the same keys getDronePatrol is queried with at the end.
        DronePatrolDTO dto = new DronePatrolDTO();
        dto.setType(3);
        dto.setTaskId("KS");
        dto.setTbId(ksId);
        dronePatrolService.addPatrolList(userId, List.of(dto));
        List<TbtskDronePatrol> list = dronePatrolService.getPatrolList();
        assertEquals(1, list.size());
        assertEquals("矿" + run, list.get(0).getName());

        // The ready list from prepareJob must hold exactly this mine, and namespaceId ties the
        // job, the upload and the rollback together.
        JSONObject prepared = dronePatrolService.prepareJob(userId);
        String namespaceId = prepared.getString("namespaceId");
        assertEquals(List.of(ksId), prepared.getJSONObject("check").getJSONArray("ready").toJavaList(String.class));
        JSONObject job = dronePatrolService.createTask(userId, namespaceId, List.of(ksId), 120, true, "patrol");
        // The job is read by its first key, whatever that key is, and must list the mine. Once the
        // job is created, getPatrolList returns nothing.
        assertEquals(List.of(ksId), job.getJSONArray(job.keySet().iterator().next()).toJavaList(String.class));
        assertTrue(dronePatrolService.getPatrolList().isEmpty());

        // the drone's photo over the mine, then the fczx server's FILE_UPLOAD call back
        File photo = File.createTempFile("drone", ".jpg");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The photo goes straight to the fczx upload endpoint, and the objectKey it returns is
        // what the rollback payload refers to.
        JSONObject upload = JSONObject.parseObject(HttpRequest.post(standinUrl() + "/fczx-server/api/files/v1/upload").form("namespaceId", namespaceId)
                .form("linkTbIds", ksId).form("lng", 114.3005).form("lat", 30.5005).form("file", photo).execute().body());
        dronePatrolService.createListen("1");
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from fc_listen where f_type = 1", Integer.class));
        // The track heading '100' is what ends up in f_azimuth below.
        JSONObject rollBack = JSONObject.parseObject("{listenType:'FILE_UPLOAD',payload:{namespaceId:'" + namespaceId + "',linkTbIds:['" + ksId
                + "'],file:{objectKey:'" + upload.getString("objectKey") + "',name:'p.jpg'},track:{lng:114.3005,lat:30.5005,attitudeHead:'100',timestamp:'"
                + System.currentTimeMillis() + "'}}}");
        dronePatrolService.rollBack(rollBack);

        // queryForMap throws unless exactly one media row exists for the mine.
        Map<String, Object> media = jdbcTemplate.queryForMap("select * from tb_app_media where f_galleryid = ?", ksId);
        assertEquals("KS", media.get("f_bizid"));
        assertEquals("100", media.get("f_azimuth"));
        assertNotNull(media.get("f_jym"));
        assertTrue(media.get("f_serverpath").toString().contains("dronePatrol/" + ksId), media.toString());
        // The fc_rollback row whose stored parameters contain the namespace id must have status 1.
        assertEquals(1, jdbcTemplate.queryForObject("select f_status from fc_rollback where f_param like ?", Integer.class, "%" + namespaceId + "%"));

        assertEquals(1, dronePatrolService.getDronePatrol(3, "KS", ksId).getState());
        assertEquals(1, dronePatrolService.getHistoryAttach(userId, ksId).size());

        // one photo linked to two patrolled mines: each mine keeps its own media row
        String ks2 = ksId + "b";
        // Copies the patrol row under the same namespace for a second mine id, so the replayed
        // rollback can find a patrol item for both mines.
        jdbcTemplate.update("insert into tbtsk_drone_patrol (f_id, f_createtime, f_state, f_taskid, f_tasktype, f_tbid, f_type, f_userid, f_patrolid) select ?, f_createtime, "
                + "f_state, f_taskid, f_tasktype, ?, f_type, f_userid, f_patrolid from tbtsk_drone_patrol where f_tbid = ? and f_patrolid = ?", UUID.randomUUID().toString(), ks2, ksId, namespaceId);
        rollBack.getJSONObject("payload").put("linkTbIds", List.of(ksId, ks2));
        dronePatrolService.rollBack(rollBack);
        String mediaCount = "select count(*) from tb_app_media where f_galleryid = ?";
        // Replaying the rollback gives ksId a second row, 2 in all, and gives ks2 its first.
        assertEquals(2, jdbcTemplate.queryForObject(mediaCount, Integer.class, ksId));
        assertEquals(1, jdbcTemplate.queryForObject(mediaCount, Integer.class, ks2));
    }
}
