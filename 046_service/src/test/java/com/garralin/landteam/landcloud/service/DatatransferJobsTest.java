package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.landcloud.LandcloudApplication;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.model.pub.entity.TaskBizProject;
import com.garralin.landteam.landcloud.repository.pub.TbBizProjectRepository;
import com.garralin.landteam.landcloud.servface.datatransfer.FileTransferService;
import com.garralin.landteam.landcloud.servface.datatransfer.ImportJsonService;
import com.garralin.landteam.landcloud.servface.datatransfer.ImportTxtService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.http.HttpMessageConvertersAutoConfiguration;
import org.springframework.boot.autoconfigure.jackson.JacksonAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.DispatcherServletAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.MultipartAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.ServletWebServerFactoryAutoConfiguration;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.servlet.context.ServletWebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Import;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.landcloud.filetransfer.FileGatewayServer;

/**
 * datatransfer jobs in landcloud's context: files go to and come from the exchange gateway (the file
 * gateway stand-in of stubs/landcloud-servers, started here on a random port).
 */
@SpringBootTest(classes = LandcloudApplication.class)
class DatatransferJobsTest {

    @ImportAutoConfiguration({ServletWebServerFactoryAutoConfiguration.class, DispatcherServletAutoConfiguration.class,
            WebMvcAutoConfiguration.class, HttpMessageConvertersAutoConfiguration.class, JacksonAutoConfiguration.class,
            MultipartAutoConfiguration.class})
    @Import(FileGatewayServer.class)
    static class GatewayStandin {
    }

    static final ConfigurableApplicationContext GATEWAY = new SpringApplicationBuilder(GatewayStandin.class)
            .run("--spring.config.name=gateway-standin", "--server.port=0", "--spring.main.banner-mode=off");

    static String gatewayUrl() {
        return "http://127.0.0.1:" + ((ServletWebServerApplicationContext) GATEWAY).getWebServer().getPort();
    }

    @DynamicPropertySource
    static void gatewaySettings(DynamicPropertyRegistry registry) {
        registry.add("FileTransfer.url", DatatransferJobsTest::gatewayUrl);
    }

    @AfterAll
    static void stop() {
        GATEWAY.close();
    }

    @Autowired
    FileTransferService fileTransferService;
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    RedisTemplate redisTemplate;
    @Autowired
    ImportTxtService importTxtService;
    @Autowired
    ImportJsonService importJsonService;
    @Autowired
    TskTaskBizRepository taskBizRepository;
    @Autowired
    TbtskObjectinfoRepository objectinfoRepository;
    @Autowired
    TbBizProjectRepository projectRepository;
    @Value("${project.import.exchange}")
    String exchangeFolder;

    @Test
    void fileIsSentAndReceivedThroughTheGateway() throws Exception {
        String module = "sys-" + UUID.randomUUID();
        String identity = "id" + UUID.randomUUID().toString().substring(0, 8);
        jdbcTemplate.update("delete from tb_sys_config where f_key = 'transfer.config'");
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('transfer.config', ?)",
                "{\"url\":\"" + gatewayUrl() + "/send\",\"app\":\"landcloud\",\"module\":\"" + module + "\"}");
        File file = Files.createTempFile("calc", ".txt").toFile();
        Files.write(file.toPath(), "交换内容".getBytes(StandardCharsets.UTF_8));

        fileTransferService.sendFile(file.getAbsolutePath(), identity);

        FileGatewayServer.Sent sent = GATEWAY.getBean(FileGatewayServer.class).files.stream()
                .filter(f -> module.equals(f.systemId)).findFirst().orElseThrow();
        assertEquals(identity, sent.identityId);
        boolean hasData = false;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(sent.content))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                hasData |= entry.getName().endsWith(file.getName())
                        && "交换内容".equals(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        assertTrue(hasData);

        // receive: the system (type 0) is configured for this identity; the file lands in the exchange folder
        jdbcTemplate.update("insert into tb_config_filetransfer (f_id, f_appkey, f_appsecret, f_systemid, f_identitys, f_enable, f_type) values (?, 'landcloud', 's', ?, ?, 1, 0)",
                UUID.randomUUID().toString(), module, identity);
        // the identity's signing keys (type 1)
        jdbcTemplate.update("insert into tb_config_filetransfer (f_id, f_appkey, f_appsecret, f_systemid, f_identitys, f_enable, f_type) values (?, 'landcloud', 's', ?, ?, 1, 1)",
                UUID.randomUUID().toString(), module, identity);
        redisTemplate.delete("filetransferConfig");
        redisTemplate.delete("filetransferConfigMap");
        redisTemplate.delete("filetransferProgress");

        fileTransferService.getFile();

        File received = new File(exchangeFolder + File.separator + identity + File.separator + sent.fileName);
        assertTrue(received.exists(), received.getPath());
        assertEquals(identity, jdbcTemplate.queryForObject("select f_type from tb_tbtsk_query_info where f_id = ?", String.class, sent.fileId));
    }

    /** a project reviewed as not passed in the other network comes in as a backProject TXT */
    @Test
    void backProjectTxtReturnsProjectWithCheckMessage() throws Exception {
        String tableName = "tb_xm_" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        jdbcTemplate.execute("create table " + tableName + " (f_id varchar primary key)");
        jdbcTemplate.update("insert into " + tableName + " values (?)", UUID.randomUUID().toString());
        TbtskObjectinfo table = new TbtskObjectinfo();
        table.setfTablename(tableName);
        table = objectinfoRepository.save(table);
        TskTaskBiz biz = new TskTaskBiz();
        biz.setTableId(table.getfId());
        biz = taskBizRepository.save(biz);
        TaskBizProject project = new TaskBizProject();
        project.setTableid(table.getfId());
        project.setBizId(biz.getId());
        projectRepository.save(project);
        JSONObject params = new JSONObject();
        params.put("bizId", biz.getId());
        params.put("message", "坐标有误");
        params.put("checkId", "checker");
        params.put("checkStatus", "3");
        File txt = Files.createTempFile("backProject", ".txt").toFile();
        Files.write(txt.toPath(), List.of("backProject", params.toJSONString()), Charset.forName("GBK"));

        importTxtService.readTxt(txt.getAbsolutePath());

        assertEquals(1, taskBizRepository.gwSearchByPK(biz.getId()).getIsDel());
        assertEquals("坐标有误", jdbcTemplate.queryForObject("select p.f_check_message from tbtsk_task_ntzy_project p"
                + " join tbtsk_task_ntzy_project_history h on h.f_newid = p.f_id where h.f_biz_id = ?", String.class, biz.getId()));
    }

    private static String item(String key, Object value, int valueType) {
        return "{\"key\":\"" + key + "\",\"value\":" + JSONObject.toJSONString(value) + ",\"valueType\":" + valueType + "}";
    }

    @Test
    void jsonChangesAreAppliedToTheTable() throws Exception {
        String table = "tb_json_" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        jdbcTemplate.execute("create table " + table + " (f_id varchar, f_mj numeric, f_rq date, f_shape geometry)");
        String insert = "{\"table\":\"" + table + "\",\"type\":1,\"data\":[" + item("f_id", "a1", 1) + "," + item("f_mj", "12.5", 6)
                + "," + item("f_rq", "2024-05-01", 4) + "," + item("f_shape", "POINT(106.5 29.6)", 3) + "]}";
        String update = "{\"table\":\"" + table + "\",\"type\":2,\"data\":[" + item("f_mj", "30", 6) + "],"
                + "\"param\":[{\"key\":\"f_id\",\"value\":\"a1\",\"valueType\":1,\"paramType\":1}]}";
        File json = Files.createTempFile("data", ".json").toFile();
        Files.write(json.toPath(), List.of("[" + insert + "," + update + "]"), Charset.forName("GBK"));

        importJsonService.readJson(json.getAbsolutePath());

        assertEquals("30|2024-05-01|POINT(106.5 29.6)", jdbcTemplate.queryForObject(
                "select f_mj::int || '|' || f_rq || '|' || st_astext(f_shape) from " + table + " where f_id = 'a1'", String.class));
    }

    @Test
    void jsonWithInjectedSqlIsRefused() throws Exception {
        String table = "tb_json_" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        jdbcTemplate.execute("create table " + table + " (f_id varchar)");
        File json = Files.createTempFile("data", ".json").toFile();
        Files.write(json.toPath(), List.of("[{\"table\":\"" + table + "\",\"type\":1,\"data\":[" + item("f_id", "x'; drop table " + table + "; --", 1) + "]}]"),
                Charset.forName("GBK"));

        importJsonService.readJson(json.getAbsolutePath());

        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from " + table, Integer.class));
    }
}
