/*
 * Runs a small host web app with the audit client under MockMvc, plus a real audit-log service on
 * a free port, and points the shared SDK provider at that service. A controller call must then
 * show up in the service's tables as a user log and a web log with one tracer id. A call marked
 * audit = false must leave no row, and the host must not serve the service's /res3 routes. Rows
 * are read through the service's JdbcTemplate with polling.
 */
package com.garralin.landteam.audithost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.garralin.landteam.auditlog.AuditlogApplication;
import com.garralin.landteam.auditlog.res3.AuditlogRes3Sdk;
import com.garralin.landteam.gac.oauth2.mini.sub.GacOauth2UserInfo;
import com.garralin.platform.gac.res3.sdk.core.Res3ServiceProvider;
import com.gw.base.api.annotation.GaApiAction;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.servlet.context.ServletWebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * A host web app with the 002 audit client: its controller calls reach the audit-log service,
 * started here on a free port, through the 003 SDK as a web log and a user log.
 */
@SpringBootTest(classes = AuditedHostAppTest.HostApp.class,
        properties = "spring.autoconfigure.exclude=org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration")
@AutoConfigureMockMvc
class AuditedHostAppTest {

    /**
     * Started once for the whole class and shared by every test; the host excludes DataSource
     * setup, so all database reads go through this context.
     */
    private static ConfigurableApplicationContext auditlog;

    @SpringBootApplication
    @RestController
    static class HostApp {
        @GetMapping("/host/orders")
        public String orders() {
            return "orders";
        }

        /**
         * audit = false opts this route out; aCallOptedOutOfAuditIsNotLogged checks that no user
         * row appears for it.
         */
        @GaApiAction(text = "不审计", audit = false)
        @GetMapping("/host/quiet")
        public String quiet() {
            return "quiet";
        }
    }

    @Autowired
    private MockMvc mvc;

    @BeforeAll
    static void startAuditlogService() {
        // Port 0 picks a free port. gw.auditlog.enable=false stops the service from auditing its
        // own calls. gw.res3.clients registers host-app with the secret that the provider sends
        // below.
        auditlog = new SpringApplicationBuilder(AuditlogApplication.class)
                .properties("server.port=0", "gw.auditlog.enable=false", "gw.res3.clients.host-app=host-secret")
                .run();
        // The provider is static and shared, so the host's audit calls reach this service as
        // host-app; it must be set before any test calls the host.
        Res3ServiceProvider provider = AuditlogRes3Sdk.getRes3ServiceProvider();
        provider.setUrl("http://127.0.0.1:" + ((ServletWebServerApplicationContext) auditlog).getWebServer().getPort());
        provider.setClientId("host-app");
        provider.setClientSecret("host-secret");
    }

    @AfterAll
    static void stopAuditlogService() {
        auditlog.close();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), and returns an empty list instead of
     * failing, so a check for absence always waits the full time.
     */
    private List<Map<String, Object>> waitFor(String sql, Object... args) throws InterruptedException {
        JdbcTemplate jdbc = auditlog.getBean(JdbcTemplate.class);
        for (int i = 0; i < 100; i++) {
            List<Map<String, Object>> rows = jdbc.queryForList(sql, args);
            if (!rows.isEmpty()) {
                return rows;
            }
            Thread.sleep(50);
        }
        return List.of();
    }

    @Test
    void aControllerCallIsLoggedAsAWebLogAndAUserLogOfOneTracer() throws Exception {
        GacOauth2UserInfo user = new GacOauth2UserInfo();
        String userId = "host-user-" + System.nanoTime();
        user.setUserId(userId);
        // The user travels as the session attribute GacOauth2UserInfo; the nanoTime suffix keeps
        // rows from other calls from matching this user id.
        mvc.perform(get("/host/orders").sessionAttr("GacOauth2UserInfo", user)).andExpect(status().isOk());

        List<Map<String, Object>> users = waitFor("select * from auditlog_user where \"user\" = ?", userId);
        assertEquals(1, users.size());
        assertEquals("host-app", users.get(0).get("client"));
        List<Map<String, Object>> webs = waitFor("select * from auditlog_web where tracer = ?", users.get(0).get("tracer"));
        assertEquals("/host/orders", webs.get(0).get("uri"));
        assertEquals("127.0.0.1", webs.get(0).get("client_ip"));
    }

    @Test
    void theHostDoesNotServeTheAuditSdksRoutes() throws Exception {
        // A 404 shows the SDK's routes are not mapped in the host, even though the SDK is on its
        // classpath.
        mvc.perform(post("/res3/buslog/addLog").param("busType", "order").param("busId", "1")).andExpect(status().isNotFound());
    }

    @Test
    void aCallOptedOutOfAuditIsNotLogged() throws Exception {
        GacOauth2UserInfo user = new GacOauth2UserInfo();
        String userId = "quiet-user-" + System.nanoTime();
        user.setUserId(userId);
        mvc.perform(get("/host/quiet").sessionAttr("GacOauth2UserInfo", user)).andExpect(status().isOk());
        mvc.perform(get("/host/orders")).andExpect(status().isOk());
        assertEquals(0, waitFor("select * from auditlog_user where \"user\" = ?", userId).size());
    }
}
