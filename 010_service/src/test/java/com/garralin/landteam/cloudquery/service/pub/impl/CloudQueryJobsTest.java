/*
 * Runs the cloud-query services in the full landcloud Spring Boot context against the database and
 * Redis. Two CloudQueryNodeServer instances on loopback act as the analysis node and as the host
 * at cloudService.bhxzUrl. The schedule property is enabled so the CloudQuerySyncScheduled bean
 * exists, but its cron is "-", which Spring treats as disabled, so the sync runs only when a test
 * calls configureTasks(). Each test seeds its own user, role, node and item, then submits queries,
 * drives the sync and checks rows, Redis keys and service results.
 */
package com.garralin.landteam.cloudquery.service.pub.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryDTO;
import com.garralin.landteam.cloudquery.model.pub.dto.CloudQueryResult;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudAnalysisReport;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryConfig;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryErrorDesc;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryItem;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryNode;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryShare;
import com.garralin.landteam.cloudquery.model.pub.entity.RoleCloudQuery;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryNodeRepository;
import com.garralin.landteam.cloudquery.service.pub.scheduled.CloudQuerySyncScheduled;
import com.garralin.landteam.cloudquery.servface.pub.CloudAnalysisReportService;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryConfigService;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryItemService;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryShareService;
import com.garralin.landteam.cloudquery.servface.pub.RoleCloudQueryService;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.core.model.pub.dto.CloudQueryParam;
import com.gw.base.data.GwValidateException;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.Page;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.mock.web.MockMultipartHttpServletRequest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.cloudquery.CloudQueryNodeServer;
import standin.landcloud.StandinWeb;

/**
 * The cloud-query jobs in landcloud's context, against the database, Redis and the stand-in of the
 * remote analysis node (standin.cloudquery.CloudQueryNodeServer) on loopback.
 */
@SpringBootTest(classes = LandcloudApplication.class, properties = {
        "scheduleTask.ScheduledCloudQuerySync.enable=true", "scheduleTask.ScheduledCloudQuerySync.cron=-"})
class CloudQueryJobsTest {

    // Both servers are built with this key and secret, and the same pair is registered as
    // cloudService.appKey and appSecret, so the node and the application use matching credentials.
    static final String APP_KEY = "landcloud";
    static final String APP_SECRET = "landcloud-cloud-secret";
    // A closed five-point ring inside the region polygon seeded into tb_region_correct, so a
    // submission is matched to that region. The test expects it back unchanged as range2000 in
    // f_param.
    static final String WKT = "POLYGON((100.5 30.5, 100.51 30.5, 100.51 30.51, 100.5 30.51, 100.5 30.5))";
    // Started in static initialisers, before the Spring context exists, because nodeSettings must
    // read their urls while the context is built.
    static final CloudQueryNodeServer NODE = start();
    /** the host of the queries tagged 永久基本农田补划选址 (cloudService.bhxzUrl) */
    static final CloudQueryNodeServer BHXZ = start();

    // Static field initialisers cannot throw checked exceptions, so a start-up failure is wrapped
    // in IllegalStateException and the class fails to load.
    static CloudQueryNodeServer start() {
        try {
            return new CloudQueryNodeServer(0, APP_KEY, APP_SECRET).start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Registers values as the context starts: a free port for object storage, cloudService.url
    // pointing at NODE and cloudService.bhxzUrl at BHXZ, with both urls read through suppliers.
    @DynamicPropertySource
    static void nodeSettings(DynamicPropertyRegistry registry) {
        int storagePort = StandinWeb.freePort();
        registry.add("s3proxy.port", () -> storagePort);
        registry.add("cloudService.url", NODE::url);
        registry.add("cloudService.bhxzUrl", BHXZ::url);
        registry.add("cloudService.appKey", () -> APP_KEY);
        registry.add("cloudService.appSecret", () -> APP_SECRET);
    }

    // Stops both servers once every test has finished, since all tests share them.
    @AfterAll
    static void stopNode() {
        NODE.stop();
        BHXZ.stop();
    }

    @Autowired
    CloudQueryService cloudQueryService;
    @Autowired
    CloudQuerySyncScheduled cloudQuerySyncScheduled;
    @Autowired
    RoleCloudQueryService roleCloudQueryService;
    @Autowired
    CloudQueryItemService cloudQueryItemService;
    @Autowired
    CloudQueryConfigService cloudQueryConfigService;
    @Autowired
    CloudAnalysisReportService cloudAnalysisReportService;
    @Autowired
    CloudQueryShareService cloudQueryShareService;
    @Autowired
    CloudQueryNodeRepository cloudQueryNodeRepository;
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Resource
    RedisTemplate redisTemplate;

    /** This test's rows: a user with a cloud-query role (at most two queries a month), a node, an item of the role. */
    final String run = UUID.randomUUID().toString().substring(0, 8);
    // JUnit creates a new instance for each test, so run and these ids are new for every test.
    // Seeded rows from earlier tests therefore do not collide with the current one.
    final long userId = 700000000L + (System.nanoTime() % 100000000L);
    final String nodeId = "node-" + run;
    final String roleId = "role-" + run;
    final String itemId = "item-" + run;

    // Seeds what a submission needs: the user, a user-area row, a region whose polygon contains
    // WKT, the node pointing at NODE, and a role with unlimited area (-1) and a monthly cap of two
    // queries. It also seeds the role's link to the user, one item on the node, and the role-item
    // link.
    @BeforeEach
    void seed() {
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username, f_rname) values (?, ?, ?)", userId, "cq" + run, "云查询用户");
        jdbcTemplate.update("insert into tb_user_cloud_area (f_id, f_userid, f_code, f_type) values (?, ?, '1', 0)", run, userId);
        jdbcTemplate.update("insert into tb_region_correct (f_id, f_code, f_name, f_shape) values (?, ?, ?, "
                + "st_geomfromtext('POLYGON((100 30, 101 30, 101 31, 100 31, 100 30))', 4490))", "rc-" + run, "510000", "测试区");
        jdbcTemplate.update("insert into tb_cloud_query_node (f_id, f_name, f_ip, f_appkey, f_appsecret) values (?, ?, ?, ?, ?)",
                nodeId, "测试节点", NODE.url(), APP_KEY, APP_SECRET);
        jdbcTemplate.update("insert into tb_cloud_query_role (f_roleid, f_name, f_tag, f_area, f_totalarea, f_num) values (?, ?, ?, -1, -1, 2)",
                roleId, "角色" + run, "tag" + run);
        jdbcTemplate.update("insert into tb_cloud_query_role_rel (f_id, f_uid, f_roleid) values (?, ?, ?)", run, String.valueOf(userId), roleId);
        jdbcTemplate.update("insert into tb_cloud_query_item (f_id, f_name, f_tag, f_nodeid, f_mark) values (?, '地类', ?, ?, '0')",
                itemId, "土地" + run, nodeId);
        jdbcTemplate.update("insert into tb_cloud_query_role_quetyitem (f_roleid, f_itemid) values (?, ?)", roleId, itemId);
    }

    // Only the region row is removed, because every test inserts the same polygon and code 510000
    // under its own id.
    @AfterEach
    void removeRegionCorrect() {
        jdbcTemplate.update("delete from tb_region_correct where f_id = ?", "rc-" + run);
    }

    // Builds the same request for every call: area 15.0, the WKT range and two analysis types. The
    // tests expect 15.0 to reappear as f_area and in the monthly Redis value.
    private static CloudQueryParam param() {
        CloudQueryParam param = new CloudQueryParam();
        param.setMj(15.0);
        param.setRange(WKT);
        param.setWidth(530);
        param.setHeight(426);
        param.setAnalyzetype("地类、权属");
        return param;
    }

    // Each call uses a fresh UUID for the query and passes this test's user and node with no theme
    // tag. The query therefore goes to the node, not to the bhxz host.
    private CloudQuery submit(String requestId) throws Exception {
        String id = UUID.randomUUID().toString();
        return cloudQueryService.addCQ(id, param(), "100.505", "30.505", 0, 0, userId, null, id, "查询" + run, null,
                nodeId, requestId, null, 0, false);
    }

    /** Syncs the query's remote state and result into tb_cloud_query: the runner of the Redis queue takes its entry. */
    private void sync(String requestId) {
        String synced = "select count(*) from tb_cloud_query where f_requestid = ? and f_result is not null";
        // Calls configureTasks() up to 20 times and stops once the row has a result. One run takes
        // only one batch from each Redis list, and an unfinished query goes back on its list, so a
        // single call may not be enough.
        for (int i = 0; i < 20 && jdbcTemplate.queryForObject(synced, Integer.class, requestId) == 0; i++) {
            cloudQuerySyncScheduled.configureTasks();
        }
    }

    @Test
    void submitSavesTheRemoteQueryAndCountsTheMonthlyQuota() throws Exception {
        String requestId = UUID.randomUUID().toString();
        CloudQuery query = submit(requestId);

        Map<String, Object> row = jdbcTemplate.queryForMap("select * from tb_cloud_query where f_id = ?", query.getId());
        assertEquals(requestId, row.get("f_requestid"));
        assertEquals(String.valueOf(userId), row.get("f_useridstr"));
        assertEquals("rc-" + run, row.get("f_xzqdm"));
        // 0 is the state of a query just submitted; a later sync sets it to 1.
        assertEquals(0, row.get("f_state"));
        assertEquals(15.0, row.get("f_area"));
        assertEquals(WKT, JSONObject.parseObject((String) row.get("f_param")).getString("range2000"));
        // Calendar.MONTH is zero-based. The key built here matches the one the service writes, and
        // its value "15.0_1" holds the submitted area 15.0 and a count of 1.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        assertEquals("15.0_1", redisTemplate.opsForValue().get("cloudquery_" + userId + "_" + month));
        assertTrue(cloudQueryService.requestAgain(query));
    }

    @Test
    void submitBeyondTheMonthlyCountIsRefused() throws Exception {
        String id = UUID.randomUUID().toString();
        // The first query goes through add rather than addCQ, and its row's f_relid is its own id.
        // With the role's cap of two, the second submission passes and the third is refused.
        CloudQuery first = cloudQueryService.add(id, param(), "100.505", "30.505", 0, 0, userId, null, id, "查询" + run, null,
                nodeId, UUID.randomUUID().toString(), null, 0);
        assertEquals(first.getId(), jdbcTemplate.queryForObject("select f_id from tb_cloud_query where f_relid = ?", String.class, first.getId()));
        submit(UUID.randomUUID().toString());
        GwValidateException e = assertThrows(GwValidateException.class, () -> submit(UUID.randomUUID().toString()));
        assertTrue(e.getMessage().contains("月查询次数超限"), e.getMessage());
    }

    @Test
    void submitOfARoleWithNoMonthlyTotalArea() throws Exception {
        // Sets f_totalarea to null so that a missing monthly cap, not just -1, is shown to let a
        // submission through.
        jdbcTemplate.update("update tb_cloud_query_role set f_totalarea = null where f_roleid = ?", roleId);
        String requestId = UUID.randomUUID().toString();
        assertEquals(requestId, submit(requestId).getRequestId());
    }

    @Test
    void syncWritesTheRemoteStateAndResult() throws Exception {
        String requestId = UUID.randomUUID().toString();
        CloudQuery query = submit(requestId);
        sync(requestId);

        // After sync, the state is 1, the reply time is set, and f_result names a file ending in
        // the query id plus ".db". getDBUrl returns that same value in the next test.
        Map<String, Object> row = jdbcTemplate.queryForMap("select f_state, f_result, f_replytime from tb_cloud_query where f_id = ?", query.getId());
        assertEquals(1, row.get("f_state"));
        assertTrue(((String) row.get("f_result")).endsWith(query.getId() + ".db"));
        assertNotNull(row.get("f_replytime"));
    }

    @Test
    void resultsAndReportsComeFromTheNode() throws Exception {
        String requestId = UUID.randomUUID().toString();
        CloudQuery query = submit(requestId);
        sync(requestId);

        assertTrue(cloudQueryService.getDBUrl(query.getId(), nodeId).endsWith(query.getId() + ".db"));
        JSONObject result = JSONObject.parseObject(cloudQueryService.getResultJSON(requestId));
        // The node server's result carries 7.5 in 面积(亩) under 权属 for this query. data.name echoes
        // the name given at submission.
        assertEquals(7.5, result.getJSONObject("权属").getJSONObject("current").getJSONArray("attributes")
                .getJSONObject(0).getDoubleValue("面积(亩)"));
        assertEquals("查询" + run, result.getJSONObject("data").getString("name"));
        CloudQueryNode node = cloudQueryNodeRepository.gwSearchByPK(nodeId);
        byte[] pdf = cloudQueryService.getCloudAnalysisReport(requestId, "cq" + run, "0", 1, node);
        // ISO-8859-1 maps each byte to one char, so the PDF header and the embedded query id can
        // be checked as text without decoding errors.
        assertTrue(new String(pdf, StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        assertTrue(new String(pdf, StandardCharsets.ISO_8859_1).contains("query " + query.getId()));
        CloudQueryResult detail = cloudQueryService.getDetail(requestId, "", 0, nodeId);
        assertEquals(query.getId(), detail.getData().getId());
        assertEquals("cq" + run, detail.getData().getUserName());
        // The query submitted here comes after the first one and is still unsynced, so getDetail
        // must not offer it as the previous neighbour.
        submit(UUID.randomUUID().toString());
        assertNull(cloudQueryService.getDetail(requestId, "", 0, nodeId).getPrevious(), "a later query still running is no neighbour");
        // Reports the user's real name from tbsys_user together with the app key.
        JSONObject pdfInfo = cloudQueryService.getPDFThirdInfo(userId);
        assertEquals("云查询用户", pdfInfo.getString("userName"));
        assertEquals(APP_KEY, pdfInfo.getString("appkey"));
    }

    @Test
    void myQueriesAreListedCollectedAndDeleted() throws Exception {
        String requestId = UUID.randomUUID().toString();
        CloudQuery query = submit(requestId);
        sync(requestId);

        // Lists this user's queries ordered by querytime descending, first page of ten; the synced
        // query is the only one.
        List<CloudQueryDTO> list = cloudQueryService.queryByFilter1("", userId, 0, null, "querytime desc", null, 0, 10);
        assertEquals(1, list.size());
        assertEquals(requestId, list.get(0).getF_requestid());
        assertEquals("查询" + run, list.get(0).getUnionnames());
        assertEquals(0, list.get(0).getUnionstates());
        assertEquals(1L, cloudQueryService.queryCountByFilter1(userId, null, "", 0, null));
        // Passing "0" instead of "" in this position gives a count of 0, so that argument narrows
        // the count.
        assertEquals(0L, cloudQueryService.queryCountByFilter1(userId, null, "0", 0, null));
        assertEquals(requestId, cloudQueryService.queryByFilter1("", userId, 0, "查询" + run, "querytime desc", null, 0, 10).get(0).getF_requestid());
        // The name filter compares text, so a name with one changed character finds nothing.
        assertTrue(cloudQueryService.queryByFilter1("", userId, 0, "查訽" + run, "querytime desc", null, 0, 10).isEmpty(), "a misspelt name finds nothing");
        assertEquals(query.getId(), cloudQueryService.findOneByRequestId(requestId, 0).getId());

        // Marks the query with collect flag 1, then reads it back by that flag for this user.
        cloudQueryService.doCollect(Collections.singletonList(query.getId()), 1);
        assertEquals(query.getId(), cloudQueryService.getCloudQueryByCollect(1, userId).get(0).getId());

        // After deletion the list is empty. An order clause that is not a plain column and
        // direction is rejected with IllegalArgumentException.
        cloudQueryService.deleteByRequestId(requestId);
        assertTrue(cloudQueryService.queryByFilter1("", userId, 0, null, "querytime desc", null, 0, 10).isEmpty());
        assertThrows(IllegalArgumentException.class,
                () -> cloudQueryService.queryByFilter1("", userId, 0, null, "querytime; drop table x", null, 0, 10));
    }

    /** A query tagged 永久基本农田补划选址 goes to cloudService.bhxzUrl; the runner syncs its state from there and drops it from the hash. */
    @Test
    void bhxzQueryIsSyncedFromItsHost() throws Exception {
        String requestId = UUID.randomUUID().toString();
        String id = UUID.randomUUID().toString();
        // The theme tag 永久基本农田补划选址 sends the query to BHXZ and records its requestId in the Redis
        // hash landwork-cloudquery-key_TEMP.
        CloudQuery query = cloudQueryService.addCQ(id, param(), "100.505", "30.505", 0, 0, userId, null, id, "查询" + run, null,
                nodeId, requestId, "永久基本农田补划选址", 0, false);
        assertTrue(redisTemplate.opsForHash().hasKey("landwork-cloudquery-key_TEMP", requestId));

        // One run asks BHXZ about every key in the hash, in calls of at most 50, and removes the
        // finished ones. The key is then gone and the state is 1.
        cloudQuerySyncScheduled.configureTasks();
        assertFalse(redisTemplate.opsForHash().hasKey("landwork-cloudquery-key_TEMP", requestId));
        assertEquals(1, jdbcTemplate.queryForObject("select f_state from tb_cloud_query where f_id = ?", Integer.class, query.getId()));
    }

    @Test
    void itemsRolesConfigAndReportCatalogue() throws Exception {
        // Returns the user's items grouped by item tag; the seeded item is listed under its tag.
        Map<String, List<CloudQueryItem>> items = cloudQueryService.queryItemsByUserId(userId, 0, 2);
        assertEquals(itemId, items.get("土地" + run).get(0).getId());

        RoleCloudQuery role = new RoleCloudQuery();
        role.setName("新角色" + run);
        role.setArea(-1.0);
        role.setTotalArea(-1.0);
        role.setNum(0);
        // The empty entry and the unknown id ending in "b" are dropped, so only itemId is read
        // back.
        role.setItems(Collections.singletonMap("土地" + run, itemId + ",," + itemId + "b"));
        roleCloudQueryService.addCloudQuery(role);
        RoleCloudQuery stored = roleCloudQueryService.findCloudQueryById(role.getRoleId(), 0);
        assertEquals("新角色" + run, stored.getName());
        assertEquals(itemId, stored.getItems().get("土地" + run));
        roleCloudQueryService.deleteOne(role.getRoleId());
        assertNull(roleCloudQueryService.findOne(role.getRoleId()));
        // The seeded role, which has a user and an item linked to it, cannot be deleted.
        assertThrows(GwValidateException.class, () -> roleCloudQueryService.deleteOne(roleId));

        CloudQueryConfig config = new CloudQueryConfig();
        config.setName("配置" + run);
        config.setType(1);
        config.setState(1);
        config.setHighquery("G1,G2");
        config.setLowerquery("D1");
        config.setQueryareas("510000");
        cloudQueryConfigService.addCloudQuery(config);
        CloudQueryConfig storedConfig = cloudQueryConfigService.findCloudQueryById(config.getId());
        // Compared as sets, so the check does not depend on the order in which the codes are
        // stored.
        assertEquals(new HashSet<>(Arrays.asList("G1", "G2")), new HashSet<>(Arrays.asList(storedConfig.getHighquery().split(","))));
        assertEquals("D1", storedConfig.getLowerquery());
        assertEquals("510000", storedConfig.getQueryareas());
        assertEquals(Collections.singletonList(config.getId()), cloudQueryConfigService.queryIdByNameAndType("配置" + run, 1));
        // Linking a user to the configuration makes deleteOne refuse it.
        jdbcTemplate.update("insert into tb_cloud_query_user_config (f_id, f_userid, f_configid) values (?, ?, ?)", run, userId, config.getId());
        assertThrows(GwValidateException.class, () -> cloudQueryConfigService.deleteOne(config.getId()));

        // Filter and sort are passed as Q_field_type_op=value and SORT_field_dir strings; the
        // seeded item is the only one on this node.
        Page<CloudQueryItem> page = cloudQueryItemService.queryByFilter("Q_nodeId_S_EQ=" + nodeId, "SORT_name_ASC", 0, 10);
        assertEquals(1, page.getTotalElements());

        jdbcTemplate.update("insert into tb_cloud_query_analysis_report (f_id, f_name, f_cloudquery_node, f_tag) values (?, ?, ?, ?)",
                run, "报告" + run, nodeId, "土地" + run);
        List<CloudAnalysisReport> reports = cloudAnalysisReportService.listByName("报告" + run);
        assertEquals(nodeId, reports.get(0).getCloudQueryNode());
        // The report's tag matches the seeded item's tag, and getCloudQueryThemeType returns 1 for
        // this report name.
        assertEquals(1, cloudQueryService.getCloudQueryThemeType("报告" + run));
    }

    @Test
    void sharedQueryIsPreviewedAcceptedAndCancelled() throws Exception {
        CloudQuery query = submit(UUID.randomUUID().toString());
        // The target is userId + 1. It needs its own tbsys_user row, and a tb_yxuser2 row so that
        // it has a messaging account.
        long target = userId + 1;
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username, f_rname) values (?, ?, ?)", target, "target" + run, "接收人");
        jdbcTemplate.update("insert into tb_yxuser2 (f_id, f_accid, f_name) values (?, ?, ?)", target, "acc" + run, "接收人");

        List<CloudQueryShare> shares = cloudQueryShareService.addOne(userId, query.getId(), String.valueOf(target), false, null);
        CloudQueryShare share = shares.get(0);
        // This is true because of the tb_yxuser2 row seeded for the target.
        assertTrue(share.getTargetHasYXAccount());
        assertEquals("target" + run, share.getUserTargetName());
        assertEquals(query.getId(), cloudQueryShareService.preview(share.getId()).getId());

        // Accepting copies the query to the target and records the sharer in shareUser. A second
        // accept of the same share throws.
        CloudQuery copy = cloudQueryShareService.accept(target, share.getId());
        assertEquals(String.valueOf(target), jdbcTemplate.queryForObject("select f_useridstr from tb_cloud_query where f_id = ?", String.class, copy.getId()));
        assertEquals(userId, copy.getShareUser());
        assertThrows(RuntimeException.class, () -> cloudQueryShareService.accept(target, share.getId()));

        // Only the sharer may cancel; after cancelling, previewing the share throws.
        assertThrows(RuntimeException.class, () -> cloudQueryShareService.cancel(target, share.getId()));
        assertTrue(cloudQueryShareService.cancel(userId, share.getId()));
        assertThrows(RuntimeException.class, () -> cloudQueryShareService.preview(share.getId()));
    }

    /** A query and a request shared to a work group are taken once by each member, and by no one outside the group. */
    @Test
    void workGroupShareIsAcceptedOnceByMembersOnly() throws Exception {
        String requestId = UUID.randomUUID().toString();
        CloudQuery query = submit(requestId);
        long member = userId + 1;
        String group = "wg-" + run;
        jdbcTemplate.update("insert into tb_work_group (f_id, f_name, f_accid, f_state) values (?, ?, ?, 0)", group, "组" + run, "wacc" + run);
        jdbcTemplate.update("insert into tb_work_group_member (f_id, f_groupid, f_userid, f_role) values (?, ?, ?, 0)", run, group, member);
        // The id list holds the query id and its requestId, which gives two shares. The first is
        // accepted through acceptInWorkGroup, the second through acceptInWorkGroup2.
        List<CloudQueryShare> shares = cloudQueryShareService.addOneToWorkGroups(userId, query.getId() + "," + requestId, group, false, null);

        // userId + 2 belongs to no group, so both accepts throw.
        assertThrows(RuntimeException.class, () -> cloudQueryShareService.acceptInWorkGroup(userId + 2, shares.get(0).getId()));
        assertThrows(RuntimeException.class, () -> cloudQueryShareService.acceptInWorkGroup2(userId + 2, shares.get(1).getId()));
        assertEquals(String.valueOf(member), cloudQueryShareService.acceptInWorkGroup(member, shares.get(0).getId()).getUserId());
        assertEquals(String.valueOf(member), cloudQueryShareService.acceptInWorkGroup2(member, shares.get(1).getId()).get(0).getUserId());
        String copies = "select count(*) from tb_cloud_query where f_useridstr = ?";
        // The number of copies after the first accepts must not change after the repeated accepts,
        // which throw.
        int accepted = jdbcTemplate.queryForObject(copies, Integer.class, String.valueOf(member));
        assertThrows(RuntimeException.class, () -> cloudQueryShareService.acceptInWorkGroup(member, shares.get(0).getId()));
        assertThrows(RuntimeException.class, () -> cloudQueryShareService.acceptInWorkGroup2(member, shares.get(1).getId()));
        assertEquals(accepted, jdbcTemplate.queryForObject(copies, Integer.class, String.valueOf(member)));
    }

    @Test
    void sharerWithoutMessagingAccountStillShares() throws Exception {
        CloudQuery query = submit(UUID.randomUUID().toString());
        long target = userId + 1;
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username, f_rname) values (?, ?, ?)", target, "target" + run, "接收人");
        jdbcTemplate.update("insert into tb_yxuser2 (f_id, f_accid, f_name) values (?, ?, ?)", target, "acc" + run, "接收人");

        // Passing true with a message still gives a share that previews the query, even though the
        // sharer has no tb_yxuser2 row.
        CloudQueryShare share = cloudQueryShareService.addOne(userId, query.getId(), String.valueOf(target), true, "请查看").get(0);
        assertEquals(query.getId(), cloudQueryShareService.preview(share.getId()).getId());
    }

    @Test
    void sharedResultImageIsOfferedAtTheSharePages() throws Exception {
        MockMultipartHttpServletRequest request = new MockMultipartHttpServletRequest();
        request.addFile(new MockMultipartFile("file", "result.png", "image/png", ("图" + run).getBytes(StandardCharsets.UTF_8)));
        // The returned url embeds the user name passed in. The share page is found by the id after
        // "?id=", and its content links to the app download page.
        String url = cloudQueryService.uploadShare(request, "cq" + run);
        assertTrue(url.startsWith("http://127.0.0.1:8084/share/cloudQuery/share?id=share/cloudquery_cq" + run + "_cloudquery_"), url);
        String content = cloudQueryService.findAppShareById(url.substring(url.indexOf("?id=") + 4)).getContent();
        assertTrue(content.contains("<a href='http://127.0.0.1:8084/share/apk/download.html'>"), content);
    }

    @Test
    void errorFeedbackKeepsItsAttachmentInObjectStorage() throws Exception {
        MockMultipartHttpServletRequest request = new MockMultipartHttpServletRequest();
        request.addFile(new MockMultipartFile("file", "shot.png", "image/png", ("图" + run).getBytes(StandardCharsets.UTF_8)));
        CloudQueryErrorDesc desc = new CloudQueryErrorDesc();
        desc.setContent("地类有误");
        cloudQueryService.addCloudQueryError(request, desc, userId);

        Page<CloudQueryErrorDesc> page = cloudQueryService.getCloudQueryError(userId, 0);
        assertEquals(1, page.getTotalElements());
        CloudQueryErrorDesc stored = page.getContent().get(0);
        assertEquals(0, stored.getStatus());
        assertEquals("地类有误", stored.getContent());
        String url = stored.getAttachList().get(0).getAttachUrl();
        assertTrue(url.endsWith("cloudQuery/attach/cloudQueryErrorDescAttach/" + userId + "/" + stored.getId() + "/shot.png"), url);
    }
}
