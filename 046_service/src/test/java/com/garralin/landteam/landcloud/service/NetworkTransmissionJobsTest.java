/*
 * Drives the networkTransmission services inside the application and checks what reaches the
 * transmission endpoint. Each call is expected to upload a zip holding a JSON file, which the
 * FileGatewayServer context keeps in its files list. Two extra web contexts are started when the
 * class loads, on port 0. Their URLs reach the application through DynamicPropertySource before
 * its context starts, and both are closed after all tests. Each test puts a random marker into its
 * payload, and received finds the matching upload among everything sent so far, since earlier
 * uploads stay in the list.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.service.networkTransmission.inner.InnerDataTransmitSendService;
import com.garralin.landteam.landcloud.service.networkTransmission.inner.InnerUserTransmitDataService;
import com.garralin.landteam.landcloud.service.networkTransmission.outer.OuterUserTransmitDataService;
import com.garralin.landteam.landcloud.service.networkTransmission.outer.OuterZeroReportTransmitDataService;
import com.garralin.landteam.platform.organization.res3.api.reso.OrganizationReso;
import com.garralin.platform.standin.business.BusinessStore;
import com.garralin.platform.standin.organization.OrganizationSelectRes3ServiceImpl;
import com.garralin.platform.standin.organization.OrganizationStore;
import com.gw.base.data.GwValidateException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.landcloud.StandinWeb;
import standin.landcloud.filetransfer.FileGatewayServer;

/**
 * networkTransmission jobs in landcloud's context: users, user business, data and zero reports go as
 * a zipped JSON file to the transmission service at transmit.url (the file gateway stand-in of
 * stubs/landcloud-servers, started here on a random port).
 */
@SpringBootTest(classes = LandcloudApplication.class)
class NetworkTransmissionJobsTest {

    /**
     * Started in a static initializer, so it is already running when transmitSettings asks for its
     * URL.
     */
    static final ConfigurableApplicationContext TRANSMIT = StandinWeb.builder(FileGatewayServer.class)
            .run("--spring.config.name=transmit-standin", "--server.port=0", "--spring.main.banner-mode=off");

    /** the platform's organization service (stubs/platform-server), started here on a random port */
    static final ConfigurableApplicationContext PLATFORM = StandinWeb.builder(OrganizationSelectRes3ServiceImpl.class, OrganizationStore.class, BusinessStore.class)
            .run("--server.port=0", "--spring.main.banner-mode=off");

    @DynamicPropertySource
    static void transmitSettings(DynamicPropertyRegistry registry) {
        // Points the platform client and transmit.url at the ports the two contexts actually got.
        // The appkey and module values are what received asserts on every matching upload.
        registry.add("gw.res3.providers.platform-res3client.url", () -> StandinWeb.url(PLATFORM));
        registry.add("transmit.url", () -> StandinWeb.url(TRANSMIT));
        registry.add("transmit.task.appkey", () -> "task-app");
        registry.add("transmit.task.module", () -> "task-module");
    }

    @AfterAll
    static void stop() {
        // Closes both contexts, since they outlive the application context and are not managed by
        // it.
        TRANSMIT.close();
        PLATFORM.close();
    }

    @Autowired
    InnerUserTransmitDataService innerUserService;
    @Autowired
    InnerDataTransmitSendService innerDataService;
    @Autowired
    OuterUserTransmitDataService outerUserService;
    @Autowired
    OuterZeroReportTransmitDataService zeroReportService;

    /** the JSON inside the zip the gateway received with the given marker */
    private static JSONObject received(String marker) throws Exception {
        // Scans every upload in arrival order and unzips each entry. An entry's bytes are read
        // before its name is tested. The first .json entry whose text contains the marker is
        // checked for the configured appkey and module, then parsed. Fails the test if no upload
        // matches.
        for (FileGatewayServer.Sent sent : TRANSMIT.getBean(FileGatewayServer.class).files) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(sent.content))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    String json = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                    if (entry.getName().endsWith(".json") && json.contains(marker)) {
                        assertEquals("task-app", sent.appkey);
                        assertEquals("task-module", sent.module);
                        return JSONObject.parseObject(json);
                    }
                }
            }
        }
        throw new AssertionError("nothing received with " + marker);
    }

    @Test
    void innerUserDeleteIsTransmitted() throws Exception {
        // A random suffix makes the reason a marker unique to this test.
        String reason = "离职-" + UUID.randomUUID();
        JSONObject info = new JSONObject();
        info.put("type", "delete");
        info.put("userId", 42L);
        info.put("deleteReason", reason);

        // The delete is expected to go out with group user, and with its type and userId
        // unchanged.
        innerUserService.syncUserInfo(info);

        JSONObject sent = received(reason);
        assertEquals("user", sent.getString("group"));
        assertEquals("delete", sent.getString("type"));
        assertEquals(42L, sent.getLongValue("userId"));
    }

    /** A new user (inner network) and a changed one (outer network) go with their organization, asked of the platform's organization service. */
    @Test
    void userGoesWithItsOrganization() throws Exception {
        OrganizationReso org = new OrganizationReso();
        // A random org id below 1e9 is put into the platform context's OrganizationStore, so the
        // organization name can only come from asking that service.
        org.setOrgId(String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000L)));
        org.setOrgName("市自然资源局");
        PLATFORM.getBean(OrganizationStore.class).organizations.put(org.getOrgId(), org);
        // insert goes through the inner service and update through the outer one. Both must attach
        // the organization found by organizationId.
        for (String type : new String[]{"insert", "update"}) {
            String marker = type + "-" + UUID.randomUUID();
            JSONObject user = new JSONObject();
            user.put("userName", marker);
            JSONObject info = new JSONObject();
            info.put("type", type);
            info.put("organizationId", org.getOrgId());
            info.put("user", user);

            if ("insert".equals(type)) {
                innerUserService.syncUserInfo(info);
            } else {
                outerUserService.syncUserInfo(info);
            }

            JSONObject sent = received(marker);
            assertEquals(type, sent.getString("type"));
            assertEquals("市自然资源局", sent.getJSONObject("organization").getString("orgName"));
        }
    }

    @Test
    void innerUserTypeMustBeKnown() {
        JSONObject info = new JSONObject();
        info.put("type", "rename");
        // An unknown type such as rename is refused with GwValidateException.
        assertThrows(GwValidateException.class, () -> innerUserService.syncUserInfo(info));
    }

    @Test
    void innerUserBusinessIsTransmitted() throws Exception {
        String name = "业务用户-" + UUID.randomUUID();
        JSONObject user = new JSONObject();
        user.put("name", name);
        JSONObject info = new JSONObject();
        info.put("type", "updatePhoneNumber");
        info.put("user", user);

        // The business sync is expected to send the user object together with its type.
        innerUserService.syncUserBusInfo(info);

        JSONObject sent = received(name);
        assertEquals("updatePhoneNumber", sent.getString("type"));
        assertEquals(name, sent.getJSONObject("user").getString("name"));
    }

    @Test
    void innerDataIsTransmittedAsGiven() throws Exception {
        String marker = "巡查-" + UUID.randomUUID();
        JSONObject data = new JSONObject();
        data.put("group", "patrol");
        data.put("name", marker);

        // The data object is expected to go out as given, group included.
        innerDataService.syncData(data);

        assertEquals("patrol", received(marker).getString("group"));
    }

    @Test
    void outerUserForbiddenIsTransmitted() throws Exception {
        JSONObject info = new JSONObject();
        info.put("type", "forbidden");
        // The random userId also serves as the marker for finding the upload.
        long userId = Math.abs(UUID.randomUUID().getMostSignificantBits());
        info.put("userId", userId);
        info.put("state", "1");

        outerUserService.syncUserInfo(info);

        assertEquals("forbidden", received(String.valueOf(userId)).getString("type"));
    }

    @Test
    void zeroReportIsTransmitted() throws Exception {
        String marker = "零报告-" + UUID.randomUUID();
        JSONObject report = new JSONObject();
        report.put("type", "zeroReport");
        report.put("content", marker);

        // The zero report is expected to go out with its type unchanged.
        zeroReportService.zeroReportData(report);

        assertEquals("zeroReport", received(marker).getString("type"));
    }
}
