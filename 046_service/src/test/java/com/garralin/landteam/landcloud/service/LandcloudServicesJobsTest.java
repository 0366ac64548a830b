/*
 * Runs the service jobs inside the full application context against its configured database, and
 * asserts on what the services read or write. Two local HTTP servers start while the class loads:
 * a cloud-query node and a data-exchange gateway. The gateway holds the SM2 key pair that
 * @DynamicPropertySource also passes to the application, so both sides work with the same keys.
 * Both servers listen on ports chosen at start and stop after the last test. Some tests delete
 * their rows or drop their tables in finally blocks; others leave rows behind and rely on random
 * ids to keep runs apart.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.customtask.pub.dto.TaskNoticeNewDTO;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeNew;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.pub.entity.TbSyncStatus;
import com.garralin.landteam.customtask.pub.enm.ByteOperator;
import com.garralin.landteam.landcloud.model.pub.entity.TbScheduleRecord;
import com.garralin.landteam.landcloud.model.pub.entity.TbScheduleTarget;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTaskDetail;
import com.garralin.landteam.customtask.task.entity.TbtskRejectDef;
import com.garralin.landteam.customtask.task.entity.TbtskRevokeRecord;
import com.garralin.landteam.customtask.task.entity.TbtskTaskBizFlow;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateFieldDTO;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateFieldMappingDTO;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateTemplateFiledDTO;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.mapper.businessapps.BusAppsApproveRecordMapper;
import com.garralin.landteam.landcloud.model.giht.entity.TbGjhtAssign;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsApproveRecordDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsApproveRecordPo;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusFunctionDefaultPo;
import com.garralin.landteam.landcloud.servface.businessapps.BusAppsApproveService;
import com.garralin.landteam.landcloud.servface.businessapps.BusFunctionDefaultService;
import com.garralin.landteam.landcloud.servface.asyn.AsynCloudQueryService;
import com.garralin.landteam.landcloud.servface.businessapps.BusFunctionModuleService;
import com.garralin.landteam.landcloud.servface.export.ExportService;
import com.garralin.landteam.landcloud.servface.customtask.resultshare.MResultShareTaskDetailService;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbSyncStatusService;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskRejectDefService;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskRevokeRecordService;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbtskTaskBizFlowService;
import com.garralin.landteam.landcloud.servface.customtask.task.ObjectTableNameService;
import com.garralin.landteam.landcloud.servface.customtask.task.TbScheduleRecordService;
import com.garralin.landteam.landcloud.servface.customtask.taskTranslate.MTbTaskTranslateFieldService;
import com.garralin.landteam.landcloud.servface.pub.MITaskNoticeNewService;
import com.garralin.landteam.landcloud.service.customtask.pub.impl.DownloadImagesService;
import com.garralin.landteam.landcloud.service.customtask.task.CustomRoleService;
import com.garralin.landteam.landcloud.service.customtask.task.GjhtAssignService;
import com.garralin.landteam.landcloud.service.customtask.task.MTaskCreateDBJobService;
import com.garralin.landteam.landcloud.service.customtask.task.MTbsysPowerService;
import com.garralin.landteam.landcloud.service.customtask.task.TaskGeometrySplitService;
import com.garralin.landteam.landcloud.service.export.ExportServiceImpl;
import com.gw.base.data.GwValidateException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.locationtech.jts.io.WKTReader;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import cn.hutool.core.codec.Base64;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;
import cn.hutool.crypto.symmetric.SM4;
import cn.hutool.http.HttpUtil;
import standin.cloudquery.CloudQueryNodeServer;
import standin.hbfzx.DataExchangeServer;

/**
 * The landcloud service jobs (045/046) in landcloud's context, against the database and Redis on
 * this machine. Each test works on rows of its own run (random ids).
 */
@SpringBootTest(classes = LandcloudApplication.class)
class LandcloudServicesJobsTest {

    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Used as key and inside names, so rows from different runs never match each other's filters.
     */
    static String uid() {
        return UUID.randomUUID().toString();
    }

    /** A cloud-query node (stand-in) with landcloud's app key and secret (cloudService.appKey/appSecret). */
    static final CloudQueryNodeServer NODE = startNode();

    /**
     * Port 0 lets the system pick a free port, and url() reports the chosen address once started.
     * A static initializer cannot throw checked exceptions, so they are wrapped, and a failed
     * start stops the class from loading.
     */
    static CloudQueryNodeServer startNode() {
        try {
            return new CloudQueryNodeServer(0, "landcloud", "landcloud-cloud-secret").start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The province data-exchange gateway (stand-in), sharing one SM2 key pair with landcloud (hbfzx.*). */
    static final SM2 KEYS = SmUtil.sm2();
    /**
     * Static fields initialise in textual order, so KEYS must be declared above this line because
     * startExchange reads it.
     */
    static final DataExchangeServer EXCHANGE = startExchange();

    static DataExchangeServer startExchange() {
        try {
            // The gateway receives both halves of the same key pair that the application gets
            // below.
            return new DataExchangeServer(0, KEYS.getPrivateKeyBase64(), KEYS.getPublicKeyBase64()).start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @DynamicPropertySource
    static void exchangeSettings(DynamicPropertyRegistry registry) {
        // The suppliers are read when the context starts, after the static initialisers, so url()
        // already holds the real port.
        registry.add("hbfzx.gtUrl", EXCHANGE::url);
        registry.add("hbfzx.keyPrivate", KEYS::getPrivateKeyBase64);
        registry.add("hbfzx.keyPublic", KEYS::getPublicKeyBase64);
    }

    @AfterAll
    static void stopServers() {
        NODE.stop();
        EXCHANGE.stop();
    }

    @Autowired
    CloudQueryService cloudQueryService;
    @Autowired
    AsynCloudQueryService asynCloudQueryService;
    @Autowired
    ExportService exportService;

    /** The state of a request's query on every node, and the result a node holds for it. */
    @Test
    void cloudQueryNodeStatesAndResults() throws Exception {
        String nodeId = uid();
        String nodeName = "节点" + nodeId;
        // Registers the node under this run's id, with the node server's address and the app key
        // and secret it was started with.
        jdbcTemplate.update("insert into tb_cloud_query_node (f_id, f_name, f_ip, f_appkey, f_appsecret) values (?, ?, ?, ?, ?)",
                nodeId, nodeName, NODE.url(), "landcloud", "landcloud-cloud-secret");
        try {
            String requestId = uid();
            // The call carries the token that cloudQueryService issues and the node id registered
            // above.
            String added = HttpUtil.createPost(NODE.url() + "/cloudQuery/v3/add")
                    .header("appkey", "landcloud").header("token", cloudQueryService.getToken()).header("nodeid", nodeId)
                    .form("requestId", requestId).form("userId", "1")
                    .form("param", "{\"range\":\"POLYGON((0 0,1 0,1 1,0 0))\",\"mj\":6,\"analyzetype\":\"土地利用\"}")
                    .execute().body();
            assertEquals("OK", JSONObject.parseObject(added).getString("status"));

            // The result is keyed by node name, so the entry for this run's node is looked up by
            // nodeName.
            JSONObject states = asynCloudQueryService.getAsynData(requestId);
            JSONObject state = states.getJSONObject(nodeName);
            assertEquals(requestId, state.getString("requestId"));
            assertEquals(nodeId, state.getString("nodeId"));
            assertEquals(1, state.getIntValue("state"));

            // Stores a result for the request on the node so that getCloudQuery can fetch its
            // metaJson.
            HttpUtil.createPost(NODE.url() + "/cloudQuery/result/addResult")
                    .header("appkey", "landcloud").header("token", cloudQueryService.getToken())
                    .form("id", requestId).form("metaJson", "[{\"name\":\"土地利用\"}]").execute().body();
            assertEquals("[{\"name\":\"土地利用\"}]", exportService.getCloudQuery(NODE.url(), requestId).getString("metaJson"));
            // An id the node never saw gives null, not an empty object.
            assertEquals(null, exportService.getCloudQuery(NODE.url(), uid()));
        } finally {
            // The node row is removed even on failure.
            jdbcTemplate.update("delete from tb_cloud_query_node where f_id = ?", nodeId);
        }
    }

    /** A request's query that is still running when its results are asked for is waited on until it finishes. */
    @Test
    void queryListWaitsForARunningQuery() throws Exception {
        // With f_state 0 the row counts as running. The helper thread sets it to 1 after 300 ms,
        // and getQueryList returns only after that. If the sleep is interrupted, the thread exits
        // without the update.
        String id = uid(), requestId = uid();
        jdbcTemplate.update("insert into tb_cloud_query (f_id, f_requestid, f_state) values (?, ?, 0)", id, requestId);
        new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            jdbcTemplate.update("update tb_cloud_query set f_state = 1 where f_id = ?", id);
        }).start();
        List<CloudQuery> list = ((ExportServiceImpl) exportService).getQueryList(requestId, 118);
        assertEquals(1, list.size());
        assertEquals(id, list.get(0).getId());
    }

    @Autowired
    BusAppsApproveRecordMapper busAppsApproveRecordMapper;
    @Autowired
    BusAppsApproveService busAppsApproveService;
    @Autowired
    BusFunctionDefaultService busFunctionDefaultService;
    @Autowired
    BusFunctionModuleService busFunctionModuleService;

    /** An application's approval records, its default functions and a module's status. */
    @Test
    void businessAppsRecordsFunctionsAndModuleStatus() {
        String appId = uid();
        BusAppsApproveRecordPo record = new BusAppsApproveRecordPo();
        record.setId(uid());
        record.setAppsId(appId);
        record.setApproveStatus(1);
        record.setApproveReason("ok");
        record.setCreateTime(new Timestamp(System.currentTimeMillis()));
        // The record goes in through the mapper directly, so the service is only exercised for
        // reading.
        busAppsApproveRecordMapper.insert(record);
        List<BusAppsApproveRecordDto> records = busAppsApproveService.findApproveRecords(appId);
        assertEquals(1, records.size());
        assertEquals("ok", records.get(0).getApproveReason());

        String functionId = uid();
        // A default function linked to the app through bus_apps_function_rel, which
        // findBusFunctionDefaultsByappId follows.
        jdbcTemplate.update("insert into bus_function_default (f_id, f_functionname, f_sort) values (?, ?, 1)", functionId, "巡查");
        jdbcTemplate.update("insert into bus_apps_function_rel (f_id, f_apps_id, f_function_id) values (?, ?, ?)", uid(), appId, functionId);
        List<BusFunctionDefaultPo> functions = busFunctionDefaultService.findBusFunctionDefaultsByappId(appId);
        assertEquals(Collections.singletonList("巡查"), functions.stream().map(BusFunctionDefaultPo::getFunctionName).collect(Collectors.toList()));

        String moduleId = uid();
        jdbcTemplate.update("insert into bus_function_module (f_id, f_appsid, f_modulestatus) values (?, ?, 0)", moduleId, appId);
        // The status is read straight from the table, so the check does not depend on the
        // service's own read.
        busFunctionModuleService.updateModuleStatus(moduleId, 1);
        assertEquals(1, jdbcTemplate.queryForObject("select f_modulestatus from bus_function_module where f_id = ?", Integer.class, moduleId));
    }

    @Autowired
    MITaskNoticeNewService taskNoticeNewService;

    /** A subscription stands once per user and topic; a task's notices reach the others. */
    @Test
    void noticesAndSubscriptions() {
        String user = uid();
        String bizId = uid();
        String topic = "tsk|" + bizId;
        taskNoticeNewService.addSubscribe(user, topic);
        // The repeated subscription must not add a second row, as the count of 1 below shows.
        taskNoticeNewService.addSubscribe(user, topic);
        // A region topic is the task topic extended with "|130100".
        taskNoticeNewService.addSubscribe(user, topic + "|130100");
        assertEquals(1, taskNoticeNewService.getSubscribeByUserIdAndTopic(user, topic).size());
        // Matching by topic prefix returns both the bare topic and the region topic.
        assertEquals(2, taskNoticeNewService.getTopicsByTopicLike(user, topic).size());
        // Deleting by biz id removes both subscriptions, since both topics contain it.
        taskNoticeNewService.deleteSubscribeByUserIdAndBizId(user, bizId);
        assertTrue(taskNoticeNewService.getTopicsByUserId(user).isEmpty());

        TaskNoticeNew notice = new TaskNoticeNew();
        notice.setId(uid());
        notice.setBizid(bizId);
        notice.setTopic(topic);
        notice.setTitle("任务下发");
        notice.setContent("新任务");
        notice.setData("{}");
        notice.setSenduser("sender");
        notice.setSenddate(new Date());
        taskNoticeNewService.addTaskNoticeNew(notice);
        // One minute back, so a notice sent just now falls after it.
        Date before = new Date(System.currentTimeMillis() - 60_000);
        List<TaskNoticeNewDTO> got = taskNoticeNewService.getTaskNoticeNewList(user, Collections.singletonList(bizId), Collections.singletonList(topic), before);
        assertEquals(Collections.singletonList("任务下发"), got.stream().map(TaskNoticeNewDTO::getTitle).collect(Collectors.toList()));
        // The sender does not get their own notice back.
        assertTrue(taskNoticeNewService.getTaskNoticeNewList("sender", Collections.singletonList(bizId), Collections.singletonList(topic), before).isEmpty());
    }

    /** A task's notices for a user's regions are those sent after the date, on the bare topic and without a region too. */
    @Test
    void regionNoticesAreThoseAfterTheDate() {
        String user = uid();
        String bizId = uid();
        taskNoticeNewService.addSubscribe(user, "tsk|" + bizId);
        // One round sends two days ago (2 × 86400000 ms) and one sends a minute ago. Each round
        // adds a topic notice and a notice addressed to the user.
        for (long ago : new long[]{2 * 86_400_000L, 60_000L}) {
            TaskNoticeNew notice = new TaskNoticeNew();
            notice.setId(uid());
            notice.setBizid(bizId);
            notice.setTopic("tsk|" + bizId);
            notice.setTitle("任务下发");
            notice.setContent("新任务");
            notice.setData("{}");
            notice.setSenddate(new Date(System.currentTimeMillis() - ago));
            taskNoticeNewService.addTaskNoticeNew(notice);
            TaskNoticeUserNew own = new TaskNoticeUserNew();
            own.setId(uid());
            own.setBizid(bizId);
            own.setReceiveuser(user);
            own.setTitle("任务图斑更新");
            own.setContent("更新");
            own.setData("{}");
            own.setSenddate(new Date(System.currentTimeMillis() - ago));
            taskNoticeNewService.addTaskNoticeUserNew(own);
        }
        // One day back, so only the round from a minute ago counts, giving one notice of each
        // kind. Titles are sorted because the two kinds come back in no fixed order.
        Date since = new Date(System.currentTimeMillis() - 86_400_000L);
        assertEquals(List.of("任务下发", "任务图斑更新"), taskNoticeNewService.getAllTaskNoticeNewByBizIdAndregionCode(bizId, null, user, "[]", since)
                .stream().map(TaskNoticeNewDTO::getTitle).sorted().collect(Collectors.toList()));
    }

    @Autowired
    MTbSyncStatusService syncStatusService;
    @Autowired
    CustomRoleService customRoleService;

    /** Sync-status bits are added and erased per patch; a role without f_sys is custom. */
    @Test
    void syncStatusBitmasksAndCustomRoles() {
        String task = uid();
        // Bits are OR-ed in: tb1 gets 1, then 2, so 1 | 2 = 3.
        syncStatusService.changeStatus(1, task, "tb1", 1, ByteOperator.ADD);
        syncStatusService.changeStatus(1, task, "tb1", 2, ByteOperator.ADD);
        // The list form sets the bit on every patch id given.
        syncStatusService.changeStatus(1, task, Arrays.asList("tb2"), 2, ByteOperator.ADD);
        assertEquals(3, jdbcTemplate.queryForObject("select f_status from tb_sync_status where f_objectid = ? and f_tbid = 'tb1'", Integer.class, task));
        // With ADD, the mask selects rows that have bit 2 set: tb1 (3) and tb2 (2).
        List<TbSyncStatus> withBit2 = syncStatusService.getStatusByTaskAndMask(1, task, 2, ByteOperator.ADD);
        assertEquals(Arrays.asList("tb1", "tb2"), withBit2.stream().map(TbSyncStatus::getTbid).sorted().collect(Collectors.toList()));
        // With ERASE, the mask selects rows without bit 1, which leaves only tb2, because tb1's 3
        // has that bit.
        List<TbSyncStatus> withoutBit1 = syncStatusService.getStatusByTaskAndMask(1, task, 1, ByteOperator.ERASE);
        assertEquals(Collections.singletonList("tb2"), withoutBit1.stream().map(TbSyncStatus::getTbid).collect(Collectors.toList()));

        String custom = uid();
        String sys = uid();
        // A null f_sys makes a role custom; any value, here '1', makes it a system role.
        jdbcTemplate.update("insert into tbtsk_task_role (f_id, f_sys) values (?, null), (?, '1')", custom, sys);
        assertTrue(customRoleService.checkIsCustomRole(custom));
        assertFalse(customRoleService.checkIsCustomRole(sys));
        // An id with no role row is not custom.
        assertFalse(customRoleService.checkIsCustomRole(uid()));
    }

    @Autowired
    TaskGeometrySplitService taskGeometrySplitService;
    @Autowired
    MTbtskRejectDefService rejectDefService;

    /** A line across a patch splits it in two; a line ending inside does not; reject settings by task. */
    @Test
    void geometrySplitAndRejectDefinitions() throws Exception {
        WKTReader reader = new WKTReader();
        // The vertical line x = 5 runs from below the square to above it, cutting it into two 5 by
        // 10 halves that are returned as WKT.
        List<String> pieces = taskGeometrySplitService.split(reader.read("POLYGON((0 0, 10 0, 10 10, 0 10, 0 0))"),
                reader.read("LINESTRING(5 -1, 5 11)"));
        assertEquals(2, pieces.size());
        assertTrue(pieces.stream().allMatch(w -> w.startsWith("POLYGON")));
        // A line that stops at y = 5 inside the square cannot cut it, and split throws instead of
        // returning the square unchanged.
        assertThrows(RuntimeException.class, () -> taskGeometrySplitService.split(reader.read("POLYGON((0 0, 10 0, 10 10, 0 10, 0 0))"),
                reader.read("LINESTRING(5 -1, 5 5)")));

        String taskId = uid();
        TbtskRejectDef def = new TbtskRejectDef();
        def.setId(uid());
        def.setTaskid(taskId);
        def.setRejectType(2);
        rejectDefService.insert(def);
        assertEquals(2, rejectDefService.selectByTaskId(taskId).getRejectType());
    }

    @Autowired
    DownloadImagesService downloadImagesService;

    /** A photo group's photo (with its seven shooting elements) and video go into meta.db and a zip package with the files. */
    @Test
    void photoExportPackage() throws Exception {
        Path work = Files.createTempDirectory("photo-export");
        Path template = Files.createDirectories(work.resolve("template"));
        // The meta.db from the test resources is the template; exportData writes the meta.db read
        // below into the result folder.
        try (InputStream in = getClass().getResourceAsStream("/meta.db")) {
            Files.copy(in, template.resolve("meta.db"), StandardCopyOption.REPLACE_EXISTING);
        }
        Path video = work.resolve("v.mp4");
        Files.write(video, "video".getBytes(StandardCharsets.UTF_8));
        String basicId = uid();
        String mediaId = uid();
        jdbcTemplate.update("insert into tb_app_basic (f_id, f_name, f_lon, f_lat, f_heading, f_createtime, f_username) values (?, ?, 100.5, 30.5, 'N', '0', 'u1')",
                basicId, "图斑一");
        // Media rows point at local file URIs, so the export reads them from disk. Type 2 here and
        // type 1 below come out as the .mp4 and .jpg files.
        jdbcTemplate.update("insert into tb_app_media (f_id, f_galleryid, f_type, f_typetype, f_time, f_downloadurl, f_videorecord) values (?, ?, 2, 101, '0', ?, 'rec')",
                mediaId, basicId, video.toUri().toString());
        Path photo = work.resolve("p.jpg");
        Files.write(photo, "photo".getBytes(StandardCharsets.UTF_8));
        String photoId = uid();
        jdbcTemplate.update("insert into tb_app_media (f_id, f_galleryid, f_type, f_typetype, f_time, f_downloadurl, f_lon, f_lat, f_azimuth, f_pitch, f_roll, f_psgd) "
                + "values (?, ?, 1, 101, '1700000000000', ?, 100.5, 30.5, '45', '-10', 0, 1.5)", photoId, basicId, photo.toUri().toString());

        // The task id, code and name given here are what exportData writes into TaskInfo, so this
        // call must come first.
        downloadImagesService.initParameter("t1", "T001", "核查任务", null);
        // No extension is given: the zip appears as this path plus ".zip", and its entries sit
        // under a folder named after the last part, "package".
        String zipName = work.resolve("package").toString();
        assertTrue(downloadImagesService.exportData(template.toString(), work.resolve("result").toString(), zipName, basicId, 1L));

        // Ordering by mediaFormat puts the photo row first and the video row second.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + work.resolve("result").resolve("meta.db"));
             ResultSet rs = c.createStatement().executeQuery("select t.taskCode, t.tbName, r.filename, r.status, r.mediaMeta from TaskInfo t join ResultInfo r on r.tbId = t.tbId order by r.mediaFormat")) {
            assertTrue(rs.next());
            assertEquals(photoId + ".jpg", rs.getString(3));
            // Each key is copied from the photo's columns: azimuth and pitch stay strings as
            // stored, while roll and psgd are numbers.
            assertEquals("{\"lon\":100.5,\"lat\":30.5,\"azimuth\":\"45\",\"pitch\":\"-10\",\"roll\":0,\"psgd\":1.5,\"time\":\"1700000000000\"}", rs.getString(5));
            assertTrue(rs.next());
            assertEquals("T001", rs.getString(1));
            assertEquals("图斑一", rs.getString(2));
            assertEquals(mediaId + ".mp4", rs.getString(3));
            // The video row's status reads 0.
            assertEquals(0, rs.getInt(4));
        }
        try (ZipFile zip = new ZipFile(new File(zipName + ".zip"))) {
            assertTrue(zip.getEntry("package/meta.db") != null);
            // Media files go into a folder named after the group's heading and id, as "N(" + id +
            // ")".
            assertTrue(zip.getEntry("package/N(" + basicId + ")/" + mediaId + ".mp4") != null);
            assertTrue(zip.getEntry("package/N(" + basicId + ")/" + photoId + ".jpg") != null);
        }
    }

    /** Two photo packages zipped at the same time each hold only their own file. */
    @Test
    void photoPackagesZippedAtOnceKeepTheirOwnFiles() throws Exception {
        Path base = Files.createTempDirectory("photo-zip");
        // 4 << 20 = 4194304 bytes per package, so each zip takes long enough for the two runs to
        // overlap.
        byte[][] data = new byte[2][4 << 20];
        CyclicBarrier start = new CyclicBarrier(2);
        ExecutorService pool = Executors.newFixedThreadPool(2);
        try {
            List<Future<?>> zips = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                // Seeding with i gives each package different but repeatable contents.
                new Random(i).nextBytes(data[i]);
                Files.write(Files.createDirectories(base.resolve("p" + i).resolve("sub")).resolve("meta.db"), data[i]);
                String source = base.resolve("p" + i).toString();
                String zipName = base.resolve("z" + i).toString();
                zips.add(pool.submit(() -> {
                    // The barrier releases both threads together, so doZip runs twice at once.
                    start.await();
                    downloadImagesService.doZip(source, zipName);
                    return null;
                }));
            }
            for (Future<?> zip : zips) {
                // get rethrows any failure from a zip task.
                zip.get();
            }
            for (int i = 0; i < 2; i++) {
                try (ZipInputStream zip = new ZipInputStream(new FileInputStream(base.resolve("z" + i + ".zip").toFile()))) {
                    // The entry path starts with the zip's own base name, not the source folder's,
                    // so p0 appears as z0. Each zip must hold exactly its own bytes.
                    assertEquals("z" + i + "/sub/meta.db", zip.getNextEntry().getName());
                    assertArrayEquals(data[i], zip.readAllBytes());
                }
            }
        } finally {
            // Runs even on failure, so the pool's threads do not linger.
            pool.shutdown();
        }
    }

    /** A photo group without a position still goes into TaskInfo, under the task of initParameter. */
    @Test
    void photoExportWithoutPosition() throws Exception {
        Path work = Files.createTempDirectory("photo-export");
        Path template = Files.createDirectories(work.resolve("template"));
        try (InputStream in = getClass().getResourceAsStream("/meta.db")) {
            Files.copy(in, template.resolve("meta.db"));
        }
        String basicId = uid();
        // No f_lon or f_lat, and no media rows.
        jdbcTemplate.update("insert into tb_app_basic (f_id, f_name, f_heading, f_createtime) values (?, '图斑二', 'N', '0')", basicId);

        downloadImagesService.initParameter("t2", "T001", "核查任务", null);
        assertTrue(downloadImagesService.exportData(template.toString(), work.resolve("result").toString(), work.resolve("package").toString(), basicId, 1L));
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + work.resolve("result").resolve("meta.db"));
             ResultSet rs = c.createStatement().executeQuery("select taskId, tbId, lon from TaskInfo")) {
            assertTrue(rs.next());
            // The task id is initParameter's first argument, "t2"; lon stays null and shows as
            // "null" in the concatenation.
            assertEquals("t2|" + basicId + "|null", rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3));
        }
    }

    @Autowired
    TbScheduleRecordService scheduleRecordService;

    /** A dispatch starts with its target and the sender's name, and ends on its channel. */
    @Test
    void dispatchScheduleStartAndEnd() {
        // The remainder lies strictly between −10^9 and 10^9, so Math.abs cannot overflow and the
        // id stays below 10^9.
        long userId = Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000L);
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username, f_rname) values (?, ?, ?)", userId, "u" + userId, "调度员");
        try {
            String taskId = uid();
            String id = scheduleRecordService.startScheduleRecord("2", "1", userId, taskId, "tb1", "BH1", null, "r1");
            List<TbScheduleTarget> targets = scheduleRecordService.getScheduleTargetList("2", taskId, "tb1");
            assertEquals(1, targets.size());
            assertEquals("BH1", targets.get(0).getFTbbh());
            String channel = uid();
            // Ending attaches the channel id, after which the record can be found by it.
            assertTrue(scheduleRecordService.endScheduleRecord(id, channel, "done", "r2"));
            List<TbScheduleRecord> records = scheduleRecordService.getScheduleRecordByChannelId(channel);
            assertEquals(1, records.size());
            // After ending, the status reads "2", and the receiver keeps the start's "r1" even
            // though end was passed "r2".
            assertEquals("2", records.get(0).getFStatus());
            assertEquals("r1", records.get(0).getFReceiver());
            // The logo is a URL on the loopback host.
            assertTrue(records.get(0).getFLogo().startsWith("http://127.0.0.1:"));
        } finally {
            // The user row is removed even on failure.
            jdbcTemplate.update("delete from tbsys_user where f_userid = ?", userId);
        }
    }

    @Autowired
    MTbTaskTranslateFieldService translateFieldService;

    /** A template's field mapping is checked, saved (template finished) and read back. */
    @Test
    void taskTranslateFieldMapping() {
        String sourceTask = uid();
        String targetTask = uid();
        String sourceTable = uid();
        String targetTable = uid();
        // Each task points to its own table id, whose single field is registered just below.
        jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_tableid) values (?, ?), (?, ?)", sourceTask, sourceTable, targetTask, targetTable);
        String sourceField = uid();
        String targetField = uid();
        jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_fieldname, f_alias, f_fieldtype, f_order) values (?, ?, 'f_mc', '名称', '1', 1), (?, ?, 'f_name', '名字', '1', 1)",
                sourceField, sourceTable, targetField, targetTable);
        String templateId = uid();
        // The template targets the second task; its finish flag is checked at the end.
        jdbcTemplate.update("insert into tb_task_translate_template (f_id, f_targettaskid, f_translatetype) values (?, ?, 1)", templateId, targetTask);

        TaskTranslateTemplateFiledDTO dto = new TaskTranslateTemplateFiledDTO();
        dto.setTemplateId(templateId);
        dto.setSourceTaskId(sourceTask);
        // A source field id that exists nowhere.
        TaskTranslateFieldMappingDTO bad = new TaskTranslateFieldMappingDTO();
        bad.setSourceFieldId(uid());
        bad.setTargetFieldId(targetField);
        dto.setFieldMappingList(Collections.singletonList(bad));
        // saveFieldMapping reports the problem in a "result" entry instead of throwing.
        Map rejected = translateFieldService.saveFieldMapping(dto, 1L);
        assertEquals(false, rejected.get("result"));

        TaskTranslateFieldMappingDTO mapping = new TaskTranslateFieldMappingDTO();
        mapping.setSourceFieldId(sourceField);
        mapping.setTargetFieldId(targetField);
        dto.setFieldMappingList(Collections.singletonList(mapping));
        Map saved = translateFieldService.saveFieldMapping(dto, 1L);
        assertEquals(true, saved.get("result"));
        // Read back through the template: the target field's name together with the name of the
        // source field mapped to it.
        List<TaskTranslateFieldDTO> fields = translateFieldService.queryFieldsByTemplateId(templateId, 1L);
        assertEquals(1, fields.size());
        assertEquals("f_name", fields.get(0).getFieldName());
        assertEquals("f_mc", fields.get(0).getSourceFieldName());
        // A successful save sets f_finish to 1.
        assertEquals(1, jdbcTemplate.queryForObject("select f_finish from tb_task_translate_template where f_id = ?", Integer.class, templateId));
    }

    @Autowired
    GjhtAssignService gjhtAssignService;

    /** The service and a data code are registered with the province (SM2-signed, SM4 payloads); a hand-out is kept. */
    @Test
    void provinceDataExchange() throws Exception {
        // Sends region, callback path and contact to the gateway and returns its JSON answer, with
        // the answer body as a string in "data".
        JSONObject registered = gjhtAssignService.register("130100", "/gjht/receive", "张三", "13800000000");
        assertEquals(200, registered.getIntValue("code"));
        JSONObject answer = JSONObject.parseObject(registered.getString("data"));
        assertEquals("130100", answer.getString("regioncode"));
        // The gateway keeps each request body it receives, and the last one is this call's. Its
        // serviceurl is the callback path appended to a host and port that the service supplies.
        String sent = EXCHANGE.registrations().get(EXCHANGE.registrations().size() - 1);
        assertEquals("http://127.0.0.1:8098/gjht/receive", JSONObject.parseObject(sent).getString("serviceurl"));

        // Both region codes go into include_xzqdms of the data-code request.
        JSONObject code = gjhtAssignService.registerData("DK2024", new String[]{"130100", "130200"}, null);
        assertEquals(200, code.getIntValue("code"));
        assertTrue(code.getString("data").contains("\"DK2024\""));
        assertTrue(EXCHANGE.dataCodes().get(EXCHANGE.dataCodes().size() - 1).contains("\"include_xzqdms\":[\"130100\",\"130200\"]"));
        // An empty callback path gives null instead of a result.
        assertEquals(null, gjhtAssignService.register("130100", "", "张三", "13800000000"));

        TbGjhtAssign assign = new TbGjhtAssign();
        String assignCode = "DK" + uid();
        assign.setCode(assignCode);
        assign.setXzqdm("130100");
        // Stores a hand-out locally, with only the code and region set.
        assertTrue(gjhtAssignService.save(assign));
        assertEquals("130100", jdbcTemplate.queryForObject("select f_xzqdm from tb_tb_gjht_assign where f_code = ?", String.class, assignCode));

        // a hand-out: its fields, and its payload SM4-encrypted under the key that x-lc-secret carries SM2-encrypted
        byte[] sm4Key = SecureUtil.generateKey("SM4").getEncoded();
        String handOutCode = "DK" + uid();
        JSONObject handOut = JSONObject.parseObject("{\"regioncode\":\"130100\",\"version\":1,\"size\":10,\"count\":2,\"attachment_count\":0,"
                + "\"extension\":\".zip\",\"password\":\"p\",\"hash\":\"h\",\"timestamp\":1,\"url\":\"http://127.0.0.1/p.zip\",\"sign\":\"s\"}");
        handOut.put("code", handOutCode);
        handOut.put("data", Base64.encode(new SM4(sm4Key).encrypt("{\"regioncode\":\"130100\"}")));
        JSONObject saved = gjhtAssignService.saveData(Base64.encode(KEYS.encrypt(sm4Key, KeyType.PublicKey)), "", handOut);
        // This answer's code is the string "200", while register and registerData return a number.
        assertEquals("200", saved.getString("code"));
        // The hand-out's url field is stored in f_url.
        assertEquals("http://127.0.0.1/p.zip", jdbcTemplate.queryForObject("select f_url from tb_tb_gjht_assign where f_code = ?", String.class, handOutCode));
        // saveData also reports back to the gateway, and the last package message it recorded
        // reads success.
        assertTrue(EXCHANGE.packages().get(EXCHANGE.packages().size() - 1).contains("\"message\":\"成功\""));
    }

    @Autowired
    MTbsysPowerService powerService;

    /** The mines' power list is filtered and paged, each mine with its three latest months. */
    @Test
    void minePowerConsumption() {
        String mine = "矿" + uid();
        jdbcTemplate.update("insert into tbsys_power_consum (f_id, f_minename, f_orgname, f_address, f_createtime) values (?, ?, '唐山矿业', '迁安', now())", uid(), mine);
        // Four months are inserted; the list keeps only the three latest, newest first.
        for (String month : Arrays.asList("2024-01", "2024-02", "2024-03", "2024-04")) {
            jdbcTemplate.update("insert into tbsys_power_consum_month (f_id, f_minename, f_month, f_num) values (?, ?, ?, '100')", uid(), mine, month);
        }
        // The organisation filter is matched as a part of the organisation name; this is page 1
        // with a size of 10.
        JSONObject page = powerService.findPowerListPage(1L, mine, "唐山", null, 1, 10);
        assertEquals(1L, page.getLongValue("total"));
        // The list holds entity objects rather than JSON maps, hence the cast.
        com.garralin.landteam.customtask.task.entity.TbsysPowerConsum found =
                (com.garralin.landteam.customtask.task.entity.TbsysPowerConsum) page.getJSONArray("list").get(0);
        assertEquals(Arrays.asList("2024-04", "2024-03", "2024-02"),
                found.getTbsysPowerConsumMonths().stream().map(m -> m.getMonth()).collect(Collectors.toList()));
        // A fragment that is not part of the organisation name gives a total of 0.
        assertEquals(0L, powerService.findPowerListPage(1L, mine, "别处", null, 1, 10).getLongValue("total"));
        // findByMineName returns four rows for this mine, matching the four months inserted.
        assertEquals(4, powerService.findByMineName(mine).size());
    }

    @Autowired
    MTbtskRevokeRecordService revokeRecordService;
    @Autowired
    MTbtskTaskBizFlowService taskBizFlowService;
    @Autowired
    ObjectTableNameService objectTableNameService;

    /** Revoke records by task and patch, a task's flows, and the business table of an object. */
    @Test
    void revokeRecordsFlowsAndObjectTables() {
        String taskId = uid();
        TbtskRevokeRecord revoke = new TbtskRevokeRecord();
        revoke.setId(uid());
        revoke.setTaskId(taskId);
        revoke.setTbId("tb1");
        revoke.setStepName("审核");
        revoke.setRevokeTime(new Date());
        revokeRecordService.insert(revoke);
        // Records are selected by task and patch together, so tb2 gets none.
        assertEquals(Collections.singletonList("审核"), revokeRecordService.selectByTaskIdAndTbId(taskId, "tb1").stream()
                .map(TbtskRevokeRecord::getStepName).collect(Collectors.toList()));
        assertTrue(revokeRecordService.selectByTaskIdAndTbId(taskId, "tb2").isEmpty());

        TbtskTaskBizFlow flow = new TbtskTaskBizFlow();
        flow.setId(uid());
        flow.setTaskId(taskId);
        flow.setFlowId(uid());
        taskBizFlowService.insert(flow);
        assertEquals(1, taskBizFlowService.countByTaskId(taskId));
        // Deleting by flow id brings the task's count back to 0.
        taskBizFlowService.deleteByFlowId(flow.getFlowId());
        assertEquals(0, taskBizFlowService.countByTaskId(taskId));

        String tableId = uid();
        // The lookup goes from the task to its f_tableid, then to the objectinfo row with that id,
        // then to its table names.
        jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_tableid) values (?, ?)", taskId, tableId);
        jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename, f_splittablename) values (?, 'tb_task_x', 'tb_task_x_split')", tableId);
        // With 2, the first argument is a task id resolved as above; with 0, it is returned
        // unchanged as a table name.
        assertEquals("tb_task_x", objectTableNameService.getTablename(taskId, 2));
        assertEquals("tb_task_x_split", objectTableNameService.getChildTablename(taskId, 2));
        assertEquals("tb_plain", objectTableNameService.getTablename("tb_plain", 0));
        // An unknown task id with 2 throws rather than returning null.
        assertThrows(RuntimeException.class, () -> objectTableNameService.getTablename(uid(), 2));
    }

    @Autowired
    MResultShareTaskDetailService resultShareTaskDetailService;

    /** An analysis' detail runs start and finish, are listed and removed. */
    @Test
    void resultShareTaskDetails() {
        String analysisId = uid();
        ResultShareTaskDetail detail = new ResultShareTaskDetail();
        detail.setId(uid());
        detail.setAnalysisId(analysisId);
        detail.setStatus((short) 0);
        resultShareTaskDetailService.insert(detail);
        // start and finish each update status and message and return true here; they also stamp
        // the start and end times checked below.
        assertTrue(resultShareTaskDetailService.startTask(detail.getId(), (short) 1, "running"));
        assertTrue(resultShareTaskDetailService.finishTask(detail.getId(), (short) 2, "done"));
        List<ResultShareTaskDetail> details = resultShareTaskDetailService.selectByAnalysisId(analysisId);
        assertEquals(1, details.size());
        assertEquals(2, details.get(0).getStatus().intValue());
        assertEquals("done", details.get(0).getMsg());
        assertTrue(details.get(0).getStartTime() != null && details.get(0).getEndTime() != null);
        // Deleting by analysis id returns the number of rows removed, here 1.
        assertEquals(1, resultShareTaskDetailService.deleteByAnalysisId(analysisId));
        assertTrue(resultShareTaskDetailService.selectByAnalysisId(analysisId).isEmpty());
    }

    @Autowired
    MTaskCreateDBJobService taskCreateDBJobService;

    /** A record's patches go into an offline task DB per region, uploaded, with a notice to the region's topic. */
    @Test
    void offlineTaskDbPerRegion() {
        // Below 10^8 and free of dashes, so it can be part of a table name.
        String run = Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100_000_000L));
        String table = "tb_offline_" + run;
        String taskId = uid();
        String tableId = uid();
        // The task's own table, with the region code columns by which patches are sent per region.
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_xzqdm varchar, f_xzqdmsys varchar, f_xzqmc1 varchar, f_mc varchar)");
        try {
            jdbcTemplate.update("insert into " + table + " values ('d1', '130100', '130100001', '石家庄', '图斑1'), ('d2', '130200', '130200001', '唐山', '图斑2')");
            jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_tableid, f_name) values (?, ?, '离线任务')", taskId, tableId);
            jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename, f_taskid) values (?, ?, ?)", tableId, table, taskId);
            // The task's field definitions, which the job reads from tbtsk_fields.
            jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_fieldname, f_alias, f_fieldtype, f_order) values (?, ?, 'f_id', '编号', '1', 1), (?, ?, 'f_mc', '名称', '1', 2)",
                    uid(), tableId, uid(), tableId);
            String recordId = uid();
            // Only d1 is queued for this record, so only region 130100 gets a DB.
            jdbcTemplate.update("insert into tbsys_task_record_temp (f_id, f_dataid, f_recordid) values (?, 'd1', ?)", uid(), recordId);

            TaskRecord record = new TaskRecord();
            record.setId(recordId);
            record.setUserid(1L);
            // The task id, mode and addition reach the job as JSON text in param.
            record.setParam("{\"taskId\":\"" + taskId + "\",\"mode\":\"0\",\"addition\":{\"addOrUpdate\":\"ADD\"}}");
            assertDoesNotThrow(() -> taskCreateDBJobService.creatDB(record));

            // One notice on the region topic, with f_count 1 for the single patch and data
            // referencing the uploaded file.
            List<Map<String, Object>> notices = jdbcTemplate.queryForList("select f_action, f_count, f_data from tb_tasknotice_new where f_topic = ?", "tsk|" + taskId + "|130100");
            assertEquals(1, notices.size());
            assertEquals(3, ((Number) notices.get(0).get("f_action")).intValue());
            assertEquals(1, ((Number) notices.get(0).get("f_count")).intValue());
            assertTrue(String.valueOf(notices.get(0).get("f_data")).contains("taskManagerDB/1/"));
            // A successful run clears the record's queued rows.
            assertEquals(0, jdbcTemplate.queryForObject("select count(*) from tbsys_task_record_temp where f_recordid = ?", Integer.class, recordId));

            // a record whose region is not sent fails and keeps its patches
            String failed = uid();
            jdbcTemplate.update("insert into tbsys_task_record_temp (f_id, f_dataid, f_recordid) values (?, 'd2', ?)", uid(), failed);
            record.setId(failed);
            // This param has no mode, and the queued patch is d2 of region 130200.
            record.setParam("{\"taskId\":\"" + taskId + "\",\"addition\":{\"addOrUpdate\":\"ADD\"}}");
            assertThrows(GwValidateException.class, () -> taskCreateDBJobService.creatDB(record));
            assertEquals(1, jdbcTemplate.queryForObject("select count(*) from tbsys_task_record_temp where f_recordid = ?", Integer.class, failed));
        } finally {
            // The task table is dropped even on failure; the task, object and field rows stay.
            jdbcTemplate.execute("drop table " + table);
        }
    }

    // These jobs run on the tables and columns the schema files give them.

    /** A mine's power rows with its mining-right area and outline; a doubled month is a red warning. */
    @Test
    void minePowerDetailsAndWarnings() {
        String mine = "矿" + uid();
        // A unique ksfl, so the class filter returns only this run's mine.
        String ksfl = "煤" + uid();
        jdbcTemplate.update("insert into tbsys_power_consum (f_id, f_minename, f_status) values (?, ?, '生产')", uid(), mine);
        // 250 against the previous month's 100 is 2.5 times, more than double.
        jdbcTemplate.update("insert into tbsys_power_consum_month (f_id, f_minename, f_month, f_num) values (?, ?, '2024-03', '100'), (?, ?, '2024-04', '250')",
                uid(), mine, uid(), mine);
        // The ckq row is joined on the mine name and supplies area mj 12.5 and the outline that
        // comes back as WKT under "polygon".
        jdbcTemplate.update("insert into tb_ks_ckqdata (id, ksfl, ksmc, mj, shape) values (?, ?, ?, 12.5, st_geomfromtext('POLYGON((116 39,116.1 39,116.1 39.1,116 39.1,116 39))'))",
                uid(), ksfl, mine);
        Map<String, Object> details = powerService.findPowerConsumDetails(ksfl).stream()
                .filter(m -> mine.equals(m.get("f_minename"))).findFirst().get();
        assertEquals(12.5, ((Number) details.get("mj")).doubleValue());
        assertTrue(String.valueOf(details.get("polygon")).startsWith("POLYGON"));
        // Warnings are requested for the later of the two months.
        List<Map<String, Object>> warnings = powerService.findPowerConsumWarn(ksfl, "2024-04").stream()
                .filter(m -> mine.equals(m.get("f_minename"))).collect(Collectors.toList());
        assertEquals(1, warnings.size());
        assertEquals("红色预警", warnings.get(0).get("warning_level"));
    }

    /** A user's custom roles (no f_sys) on a task are taken away with their areas; a system role stays. */
    @Test
    void customRolesAreRemovedFromATask() {
        // userId falls in [900000000, 990000000).
        long userId = 900000000L + (long) (Math.random() * 90000000);
        String bizId = uid();
        // userId % 10^6 + 10^6 lies in [10^6, 2·10^6), and the system role is one above it. Role
        // ids are strings in tbtsk_task_role and tbtsk_right_area but integers in tbsys_user_biz2,
        // hence the valueOf calls.
        int custom = (int) (userId % 1000000) + 1000000;
        int sys = custom + 1;
        jdbcTemplate.update("insert into tbtsk_task_role (f_id, f_sys) values (?, null), (?, '1')", String.valueOf(custom), String.valueOf(sys));
        jdbcTemplate.update("insert into tbsys_user_biz2 (f_id, f_bizid, f_role, f_userid) values (?, ?, ?, ?), (?, ?, ?, ?)",
                uid(), bizId, custom, userId, uid(), bizId, sys, userId);
        jdbcTemplate.update("insert into tbtsk_right_area (f_id, f_roleid, f_taskid, f_userid, f_xzqdm) values (?, ?, ?, ?, '130100')",
                uid(), String.valueOf(custom), bizId, String.valueOf(userId));
        // Removes the user's custom role links for the task and the areas tied to them, while the
        // system role row stays.
        customRoleService.removeCustomRoleRef(userId, bizId);
        assertEquals(Collections.singletonList(sys), jdbcTemplate.queryForList("select f_role from tbsys_user_biz2 where f_bizid = ?", Integer.class, bizId));
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from tbtsk_right_area where f_taskid = ?", Integer.class, bizId));
    }

    /** A user whose custom role areas are all replaced by new ones keeps the role, with the new areas. */
    @Test
    void customRoleAreasReplacedKeepTheRole() {
        long userId = 900000000L + (long) (Math.random() * 90000000);
        String bizId = uid();
        // The 3·10^6 offset puts this role id in [3·10^6, 4·10^6), clear of the previous test's
        // range.
        int custom = (int) (userId % 1000000) + 3000000;
        jdbcTemplate.update("insert into tbsys_user_biz2 (f_id, f_bizid, f_role, f_userid) values (?, ?, ?, ?)", uid(), bizId, custom, userId);
        jdbcTemplate.update("insert into tbtsk_right_area (f_id, f_roleid, f_taskid, f_userid, f_xzqdm) values (?, ?, ?, ?, '130100')",
                uid(), String.valueOf(custom), bizId, String.valueOf(userId));
        // After the call, 130200 is the only area left, and the role link itself stays.
        customRoleService.changeCustomRoleRegion(userId, bizId, String.valueOf(custom), null, "130200");
        assertEquals(Collections.singletonList(custom), jdbcTemplate.queryForList("select f_role from tbsys_user_biz2 where f_bizid = ?", Integer.class, bizId));
        assertEquals(Collections.singletonList("130200"), jdbcTemplate.queryForList("select f_xzqdm from tbtsk_right_area where f_taskid = ?", String.class, bizId));
    }

    /** The users and drones whose latest track point of the last five minutes lies within the radius. */
    @Test
    void dispatchFindsNearUsersAndDrones() throws Exception {
        // near falls in [900000000, 990000000), and far is the next id.
        long near = 900000000L + (long) (Math.random() * 90000000);
        long far = near + 1;
        Timestamp now = new Timestamp(System.currentTimeMillis());
        for (long userId : new long[]{near, far}) {
            // Each user also gets a tb_yxuser2 row, whose accid appears in the result.
            jdbcTemplate.update("insert into tbsys_user (f_userid, f_username, f_rname, f_phonemobile) values (?, ?, '巡查员', '13800000000')", userId, "u" + userId);
            jdbcTemplate.update("insert into tb_yxuser2 (f_id, f_accid, f_token) values (?, ?, 'token')", userId, "acc" + userId);
        }
        // Both tracks carry the current time, inside the five-minute window. At latitude 39.5 a
        // degree of longitude is about 85.9 km, so near is about 86 m from the query point and far
        // about 8.6 km.
        jdbcTemplate.update("insert into tb_devicetrack (f_id, f_userid, f_lon, f_lat, f_updatetime) values (?, ?, 116.501, 39.5, ?), (?, ?, 116.6, 39.5, ?)", uid(), near, now, uid(), far, now);
        String sn = uid();
        jdbcTemplate.update("insert into tb_drone_devicetrack (f_sn, f_lon, f_lat, f_updatetime) values (?, 116.501, 39.5, ?)", sn, now);
        // The drone also gets a live channel row next to its track.
        jdbcTemplate.update("insert into tb_drone_live_channel (f_sn) values (?)", sn);
        try {
            // A radius of 1000 separates the two users. Users and drones both come back under
            // "userList".
            List<Map<String, Object>> users = (List<Map<String, Object>>) scheduleRecordService.getNearUserList("POINT(116.5 39.5)", 1000, 1, 1000, null, null).get("userList");
            List<Object> ids = users.stream().map(u -> u.get("userId")).collect(Collectors.toList());
            assertTrue(ids.contains(near));
            assertFalse(ids.contains(far));
            // accid is joined in from tb_yxuser2.
            assertEquals("acc" + near, users.get(ids.indexOf(near)).get("accid"));
            List<Map<String, Object>> drones = (List<Map<String, Object>>) scheduleRecordService.getNearDroneList("POINT(116.5 39.5)", 1000, 1, 1000, null, null).get("userList");
            assertTrue(drones.stream().anyMatch(d -> sn.equals(d.get("f_sn"))));
        } finally {
            // Each entry is "table:column", split to delete both users' rows from the three
            // tables.
            for (String table : Arrays.asList("tbsys_user:f_userid", "tb_yxuser2:f_id", "tb_devicetrack:f_userid")) {
                String[] t = table.split(":");
                jdbcTemplate.update("delete from " + t[0] + " where " + t[1] + " in (?, ?)", near, far);
            }
            jdbcTemplate.update("delete from tb_drone_devicetrack where f_sn = ?", sn);
            jdbcTemplate.update("delete from tb_drone_live_channel where f_sn = ?", sn);
        }
    }
}
