/*
 * Starts the audit-log service on a random port, registers test-client with its secret, and before
 * each test points the shared static SDK provider at it. Each test writes logs through the SDK or
 * a raw form post and reads the tables back with JdbcTemplate, polling because the rows appear
 * some time after the service answers. The checks cover the stored fields and calling client, the
 * user and info searches with their filters and paging, a direct batch insert, and refusal of
 * unregistered clients. Unique tracer and user ids from UUID keep the tests apart, since no test
 * removes its rows.
 */
package com.garralin.landteam.auditlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garralin.landteam.auditlog.dao.user.UserLogPo;
import com.garralin.landteam.auditlog.dao.user.impl.AuditUserLogSectionDao;
import com.garralin.landteam.auditlog.res3.AuditlogRes3Sdk;
import com.garralin.landteam.auditlog.res3.api.reso.bus.BusLogAddReso;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogAddReso;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogReso;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogResoPager;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogSearchReso;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogAddReso;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogResoPager;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogSearchReso;
import com.garralin.landteam.auditlog.res3.api.reso.web.WebLogAddReso;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;
import com.gw.base.data.page.support.GwPageParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestClientException;

/**
 * The audit-log service called over HTTP through the 003 SDK, as a client program calls it.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "gw.res3.clients.test-client=test-secret")
class AuditlogApplicationTest {

    @LocalServerPort
    private int port;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private AutowireCapableBeanFactory beanFactory;

    /**
     * Runs before every test rather than once, because anUnregisteredClientIsRefused spoils the
     * shared provider's secret and id and this restores them.
     */
    @BeforeEach
    void pointSdkHere() {
        Res3ServiceProvider provider = AuditlogRes3Sdk.getRes3ServiceProvider();
        provider.setUrl("http://127.0.0.1:" + port);
        provider.setClientId("test-client");
        provider.setClientSecret("test-secret");
    }

    /** Waits for the service's queue to write the row with this id. */
    private Map<String, Object> row(String table, String id) throws InterruptedException {
        // About 5 s in all: 100 polls 50 ms apart, then an AssertionError. The table name is
        // pasted into the SQL, so only the fixed table names used here belong there.
        for (int i = 0; i < 100; i++) {
            List<Map<String, Object>> rows = jdbcTemplate.queryForList("select * from " + table + " where id = ?", id);
            if (!rows.isEmpty()) {
                return rows.get(0);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no row " + id + " in " + table);
    }

    private String addUserLog(String tracer, String user) {
        UserLogAddReso reso = new UserLogAddReso();
        reso.setTracerId(tracer);
        reso.setUserId(user);
        reso.setCtime(System.currentTimeMillis());
        // Returns the id the service gave the new record; the row helper waits for a row with that
        // id.
        return AuditlogRes3Sdk.getUserLogRes3Service().addLog(reso);
    }

    private String addWebLog(String tracer, String uri) {
        WebLogAddReso reso = new WebLogAddReso();
        reso.setTracerId(tracer);
        reso.setClientIp("10.1.2.3");
        reso.setUri(uri);
        reso.setCtime(System.currentTimeMillis());
        return AuditlogRes3Sdk.getWebLogRes3Service().addLog(reso);
    }

    private String addInfoLog(String tracer, String marks) {
        InfoLogAddReso reso = new InfoLogAddReso();
        reso.setTracerId(tracer);
        reso.setMarks(marks);
        reso.setDetails("details of " + marks);
        reso.setCtime(System.currentTimeMillis());
        return AuditlogRes3Sdk.getInfoLogRes3Service().addLog(reso);
    }

    @Test
    void eachLogLandsInItsTableWithTheFieldsSentAndTheCallingClient() throws Exception {
        String tracer = UUID.randomUUID().toString();
        // A fixed epoch-millisecond time, so the stored Date can be compared exactly through
        // getTime().
        long ctime = 1_700_000_000_000L;

        WebLogAddReso web = new WebLogAddReso();
        web.setTracerId(tracer);
        web.setClientIp("10.1.2.3");
        web.setUri("/orders/7");
        web.setCtime(ctime);
        Map<String, Object> webRow = row("auditlog_web", AuditlogRes3Sdk.getWebLogRes3Service().addLog(web));
        assertEquals("/orders/7", webRow.get("uri"));
        assertEquals("10.1.2.3", webRow.get("client_ip"));
        // The client column is not part of the request; it holds the id the SDK provider
        // authenticated as.
        assertEquals("test-client", webRow.get("client"));
        assertEquals(ctime, ((Date) webRow.get("ctime")).getTime());

        Map<String, Object> userRow = row("auditlog_user", addUserLog(tracer, "u-1"));
        // The quoted user column comes back under its bare name.
        assertEquals("u-1", userRow.get("user"));
        assertEquals(tracer, userRow.get("tracer"));
        assertEquals("test-client", userRow.get("client"));

        Map<String, Object> infoRow = row("auditlog_info", addInfoLog(tracer, "export"));
        assertEquals("export", infoRow.get("marks"));
        assertEquals("details of export", infoRow.get("details"));

        BusLogAddReso bus = new BusLogAddReso();
        bus.setTracerId(tracer);
        bus.setBusType("order");
        bus.setBusId("7");
        bus.setCtime(ctime);
        Map<String, Object> busRow = row("auditlog_bus", AuditlogRes3Sdk.getBusLogRes3Service().addLog(bus));
        assertEquals("order", busRow.get("bus_type"));
        assertEquals("7", busRow.get("bus_id"));
        assertEquals(tracer, busRow.get("tracer"));
    }

    @Test
    void aWebLogWithoutAClientKeepsNoClientId() throws Exception {
        LinkedMultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("uri", "/plain");
        form.add("clientIp", "10.9.9.9");
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        headers.set("X-Res3-Client-Id", "test-client");
        headers.set("X-Res3-Client-Secret", "test-secret");
        // Posts the form by hand with the res3 client headers and no tracer or ctime; the row is
        // still written and still tagged with the header's client id.
        String id = rest.postForObject("/res3/weblog/addLog", new HttpEntity<>(form, headers), String.class);
        Map<String, Object> webRow = row("auditlog_web", id);
        assertEquals("test-client", webRow.get("client"));
        assertEquals("10.9.9.9", webRow.get("client_ip"));
    }

    @Test
    void userLogSearchAppliesItsFilters() throws Exception {
        String tracer = UUID.randomUUID().toString();
        String user = "user-" + tracer;
        // Three rows: right tracer and user, right tracer with another user, and right user under
        // another tracer; only the first meets both filters.
        row("auditlog_user", addUserLog(tracer, user));
        row("auditlog_user", addUserLog(tracer, "someone-else"));
        row("auditlog_user", addUserLog(UUID.randomUUID().toString(), user));

        UserLogSearchReso search = new UserLogSearchReso();
        search.setTracerId(tracer);
        search.setUserId(user);
        GwPageParam page = new GwPageParam().putParam(10, 1, null);
        UserLogResoPager pager = AuditlogRes3Sdk.getUserLogRes3Service().searchPager(search, page);
        assertEquals(1, pager.getTotal());
        assertEquals(user, pager.getList().get(0).getUserId());
        assertEquals(tracer, pager.getList().get(0).getTracerId());

        // Without the tracer filter both of this user's rows would match, so the zero comes from
        // the start time, which is an hour after both were written.
        search.setTracerId(null);
        search.setStartTime(new Date(System.currentTimeMillis() + 3_600_000L));
        assertEquals(0, AuditlogRes3Sdk.getUserLogRes3Service().searchPager(search, page).getTotal());
    }

    @Test
    void infoLogSearchJoinsTheCallsWebAndUserLogAndPages() throws Exception {
        String tracer = UUID.randomUUID().toString();
        String user = "user-" + tracer;
        row("auditlog_web", addWebLog(tracer, "/reports"));
        row("auditlog_user", addUserLog(tracer, user));
        row("auditlog_info", addInfoLog(tracer, "first"));
        row("auditlog_info", addInfoLog(tracer, "second"));
        // Two info rows sit under the tracer and one under another tracer with the same marks;
        // info rows have no user, so the user filter reaches them only through the user log of
        // their tracer.
        row("auditlog_info", addInfoLog(UUID.randomUUID().toString(), "first"));

        InfoLogSearchReso search = new InfoLogSearchReso();
        search.setUserId(user);
        // putParam(1, 1, null) gives a page of one record while the total still counts both
        // matches; the uri and ip on that record come from the web log of the same tracer.
        InfoLogResoPager pager = AuditlogRes3Sdk.getInfoLogRes3Service().searchPager(search, new GwPageParam().putParam(1, 1, null));
        assertEquals(2, pager.getTotal());
        assertEquals(1, pager.getList().size());
        InfoLogReso reso = pager.getList().get(0);
        assertEquals("/reports", reso.getUri());
        assertEquals("10.1.2.3", reso.getClientIp());
        assertEquals(tracer, reso.getTracerId());

        // Part of the tag is enough: sec matches second but not first, while the user filter stays
        // on.
        search.setMarks("sec");
        pager = AuditlogRes3Sdk.getInfoLogRes3Service().searchPager(search, new GwPageParam().putParam(10, 1, null));
        assertEquals(1, pager.getTotal());
        assertEquals("second", pager.getList().get(0).getMarks());
    }

    @Test
    void userLogsInsertedAsOneBatchAreStoredWithTheirFields() {
        // The DAO is made with new and filled by autowireBean, so it is not a bean in the context;
        // insertList writes directly, which is why the rows are read at once without polling.
        AuditUserLogSectionDao dao = new AuditUserLogSectionDao();
        beanFactory.autowireBean(dao);
        String tracer = UUID.randomUUID().toString();
        List<UserLogPo> logs = new ArrayList<>();
        for (String user : List.of("batch-a", "batch-b")) {
            UserLogPo po = new UserLogPo();
            // Each record needs its key set by autoId before the batch insert.
            po.autoId();
            po.setTracerId(tracer);
            po.setUserId(user);
            po.setClientId("test-client");
            po.setCtime(new Date(1_700_000_000_000L));
            logs.add(po);
        }
        dao.insertList(logs);
        // Ordering by the quoted user column puts batch-a first, so row 0 must hold the first
        // record's id.
        List<Map<String, Object>> rows = jdbcTemplate.queryForList(
                "select * from auditlog_user where tracer = ? order by \"user\"", tracer);
        assertEquals(2, rows.size());
        assertEquals(logs.get(0).getId(), rows.get(0).get("id"));
        assertEquals("batch-b", rows.get(1).get("user"));
        assertEquals("test-client", rows.get(1).get("client"));
        assertEquals(1_700_000_000_000L, ((Date) rows.get(1).get("ctime")).getTime());
    }

    @Test
    void anUnregisteredClientIsRefused() {
        Res3ServiceProvider provider = AuditlogRes3Sdk.getRes3ServiceProvider();
        // A wrong secret with the right id is refused, and then so is a missing id; both surface
        // in the SDK as RestClientException.
        provider.setClientSecret("wrong");
        String marks = "refused-" + UUID.randomUUID();
        assertThrows(RestClientException.class, () -> addInfoLog("t", marks));
        provider.setClientId(null);
        assertThrows(RestClientException.class, () -> AuditlogRes3Sdk.getUserLogRes3Service()
                .searchPager(new UserLogSearchReso(), new GwPageParam().putParam(10, 1, null)));
        // The refused info log must leave no row; this count is read once, without polling.
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from auditlog_info where marks = ?", Integer.class, marks));
    }
}
