/*
 * Integration tests that run the landcloud context against a local cloud-query node server,
 * started on a random port before the context loads so that the cloudService settings can point at
 * it. The first test seeds a user, an area, a region, a node and a role. It submits a query and an
 * analysis of one drawing under a shared request id, then reads the results back through the
 * service and the node. Finally it renders the self-analysis PDF and converts it to one long JPG.
 * The second test checks that a report name with a path step is refused with a validation error.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.cloudquery.servface.pub.CloudQueryService;
import com.garralin.landteam.customtask.util.ObjectReference;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.core.model.pub.dto.CloudQueryParam;
import com.garralin.landteam.landcloud.model.datacq.dto.CloudResult;
import com.garralin.landteam.landcloud.service.cloudquery.CloudQueryCQService;
import com.gw.base.data.GwValidateException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import cn.hutool.http.HttpUtil;
import standin.cloudquery.CloudQueryNodeServer;

/**
 * Cloud-query results pulled from a node (standin.cloudquery.CloudQueryNodeServer) and the self analysis report.
 */
@SpringBootTest(classes = LandcloudApplication.class)
class CloudQueryReportJobsTest {

    static final String APP_KEY = "landcloud";
    static final String APP_SECRET = "landcloud-cloud-secret";
    /**
     * Started in a static initialiser because the property suppliers below call NODE.url() while
     * the context is being built, before any test instance exists; port 0 lets the system pick a
     * free port.
     */
    static final CloudQueryNodeServer NODE = start();

    static CloudQueryNodeServer start() {
        try {
            return new CloudQueryNodeServer(0, APP_KEY, APP_SECRET).start();
        } catch (Exception e) {
            // Wrapping in an unchecked exception lets a field initialiser call a method that
            // throws checked exceptions; a failure here fails class loading and so every test.
            throw new IllegalStateException(e);
        }
    }

    @DynamicPropertySource
    static void nodeSettings(DynamicPropertyRegistry registry) throws Exception {
        // The socket is opened only to learn a free port number and is closed at once, and that
        // number becomes the s3proxy port.
        try (ServerSocket socket = new ServerSocket(0)) {
            int storagePort = socket.getLocalPort();
            registry.add("s3proxy.port", () -> storagePort);
        }
        // Suppliers are read when the context resolves the properties, so NODE must already be
        // running by then.
        registry.add("cloudService.url", NODE::url);
        registry.add("cloudService.appKey", () -> APP_KEY);
        registry.add("cloudService.appSecret", () -> APP_SECRET);
    }

    @AfterAll
    static void stopNode() {
        // Both tests share the one node, so it is stopped only after all of them.
        NODE.stop();
    }

    @Autowired
    CloudQueryCQService cloudQueryCQService;
    @Autowired
    CloudQueryService cloudQueryService;
    @Autowired
    JdbcTemplate jdbcTemplate;

    @Test
    void resultsArePulledRegisteredAndReported() throws Exception {
        // Eight characters of a UUID tag every seeded row, so repeated runs on the same database
        // do not collide.
        String run = UUID.randomUUID().toString().substring(0, 8);
        // The modulo keeps the id in a fixed band, e.g. nanoTime 1234567890123 gives 710000000 +
        // 67890123 = 777890123.
        long userId = 710000000L + (System.nanoTime() % 100000000L);
        String nodeId = "node-" + run;
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username, f_rname) values (?, ?, '报告用户')", userId, "cqr" + run);
        jdbcTemplate.update("insert into tb_user_cloud_area (f_id, f_userid, f_code, f_type) values (?, ?, '1', 0)", run, userId);
        jdbcTemplate.update("insert into tb_region_correct (f_id, f_code, f_name, f_shape) values (?, '510000', '测试区', "
                + "st_geomfromtext('POLYGON((100 30, 101 30, 101 31, 100 31, 100 30))', 4490))", "rc-" + run);
        // The node row stores the server's URL and the same key and secret the server was started
        // with, so the service can reach and sign calls to it.
        jdbcTemplate.update("insert into tb_cloud_query_node (f_id, f_name, f_ip, f_appkey, f_appsecret) values (?, '测试节点', ?, ?, ?)",
                nodeId, NODE.url(), APP_KEY, APP_SECRET);
        jdbcTemplate.update("insert into tb_cloud_query_role (f_roleid, f_name, f_tag, f_area, f_totalarea, f_num) values (?, ?, '', -1, -1, 2)", run, run);
        // Links the user to the role inserted just above, keyed by the same run tag.
        jdbcTemplate.update("insert into tb_cloud_query_role_rel (f_id, f_uid, f_roleid) values (?, ?, ?)", run, String.valueOf(userId), run);
        String requestId = UUID.randomUUID().toString();
        try {
            // a cloud query (mark 0) and a cloud analysis (mark 1) of the same drawing, 15 亩
            for (String[] q : new String[][]{{"0", "地类、权属"}, {"1", "地类、永久基本农田"}}) {
                CloudQueryParam param = new CloudQueryParam();
                param.setMj(15.0);
                param.setRange("POLYGON((100.5 30.5, 100.51 30.5, 100.51 30.51, 100.5 30.51, 100.5 30.5))");
                param.setAnalyzetype(q[1]);
                String id = UUID.randomUUID().toString();
                // Both submissions share requestId, so they are later fetched as one result;
                // Integer.valueOf(q[0]) passes the mark 0 or 1.
                cloudQueryService.addCQ(id, param, "100.505", "30.505", 0, 0, userId, null, id, "查询" + run, null,
                        nodeId, requestId, null, Integer.valueOf(q[0]), false);
            }
        } finally {
            // The region row is removed in finally even if a submission throws; the later steps do
            // not read it.
            jdbcTemplate.update("delete from tb_region_correct where f_id = ?", "rc-" + run);
        }

        List<CloudResult> results = cloudQueryCQService.getCloudResultUrl(requestId, String.valueOf(userId), "0", false);
        // The result URL is the node URL plus the detail path and the request id.
        assertEquals(NODE.url() + "/cloudQuery/result/detail?id=" + requestId, results.get(0).getUrl());
        JSONObject stored = JSONObject.parseObject(HttpUtil.get(NODE.url() + "/cloudQuery/result/getResult?id=" + requestId)).getJSONObject("data");
        JSONObject detail = JSONObject.parseObject(stored.getString("detailResultJson"));
        // 7.5 is half of the 15 亩 sent, the share the node gives to the first attribute row.
        assertEquals(7.5, detail.getJSONObject("权属").getJSONObject("current").getJSONArray("attributes").getJSONObject(0).getDoubleValue("面积(亩)"));
        assertEquals("查询" + run, detail.getJSONObject("data").getString("name"));

        byte[] pdf = cloudQueryCQService.getCloudAnalysisReportSelf(requestId, "张三", "1", 0, "自查" + run, null, null, new ObjectReference());
        int pages;
        try (PDDocument document = PDDocument.load(pdf)) {
            pages = document.getNumberOfPages();
            // Whitespace is stripped so the checks do not depend on where PDFBox breaks lines.
            String text = new PDFTextStripper().getText(document).replaceAll("\\s", "");
            // 15 亩 = 10000 平方米, split by the node between its two analyses
            assertTrue(text.contains("地块面积10000.0平方米"), text);
            // 5000 of the 10000 square metres gives the 50.0% share.
            assertTrue(text.contains("地类：5000.0平方米，占50.0%"), text);
            assertTrue(text.contains("涉及永久基本农田，共5000.0平方米"), text);
            assertTrue(text.contains("查询人员：张三"), text);
        }
        // pdfToLongJpg takes a file path, so the bytes are first written to a temp file.
        File pdfFile = File.createTempFile("cqreport", ".pdf");
        Files.write(pdfFile.toPath(), pdf);
        File jpg = new File(pdfFile.getPath() + ".jpg");
        cloudQueryCQService.pdfToLongJpg(pdfFile, jpg.getPath());
        BufferedImage image = ImageIO.read(jpg);
        // Pages are stacked one under another at 3508 pixels each, so a two-page report must be
        // 7016 pixels tall.
        assertEquals(3508 * pages, image.getHeight());
    }

    @Test
    void reportNameMayNotLeaveTheDownloadDir() {
        // The request id is random, and the name "../x" alone has to trigger the error.
        GwValidateException e = assertThrows(GwValidateException.class, () -> cloudQueryCQService.getCloudAnalysisReportSelf(
                UUID.randomUUID().toString(), "张三", "1", 0, "../x", null, null, new ObjectReference()));
        assertEquals("文件名不合法", e.getMessage());
    }
}
