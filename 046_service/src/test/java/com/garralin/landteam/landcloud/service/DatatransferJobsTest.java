/*
 * Integration tests for data exchange with the other network, run in the landcloud context. A file
 * gateway web app is started on a random port in a static initialiser and wired in through
 * FileTransfer.url, and SHARE names a temp directory given as the share location. The outgoing
 * tests point the transfer.config row at the gateway's /send and call an export or send. They then
 * look up what the gateway recorded by identity id and unpack the nested zip and SQLite db. The
 * incoming tests build a package themselves, such as a SQLite db, a GBK TXT order, a JSON change
 * list or a zip with a .meta identity, and pass it to an import service or resolver before
 * checking the database. Random suffixes keep tables and identities apart on a shared database.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.landcloud.LandcloudApplication;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.model.pub.entity.TaskBizProject;
import com.garralin.landteam.landcloud.repository.pub.TbBizProjectRepository;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.servface.datatransfer.ExportDataService;
import com.garralin.landteam.landcloud.servface.datatransfer.FileTransferService;
import com.garralin.landteam.landcloud.servface.datatransfer.ImportMessageService;
import com.garralin.landteam.landcloud.servface.datatransfer.ImportJsonService;
import com.garralin.landteam.landcloud.servface.datatransfer.ImportTxtService;
import com.garralin.landteam.landcloud.service.datatransfer.inherit.CalcZipFileResolver;
import com.garralin.landteam.landcloud.service.datatransfer.inherit.FileResolverProvider2;
import com.garralin.landteam.landcloud.service.formatConversion.Txt2ShpService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

import standin.landcloud.StandinWeb;
import standin.landcloud.filetransfer.FileGatewayServer;

/**
 * datatransfer jobs in landcloud's context: files go to and come from the exchange gateway (the file
 * gateway stand-in of stubs/landcloud-servers, started here on a random port).
 */
@SpringBootTest(classes = LandcloudApplication.class)
class DatatransferJobsTest {

    /**
     * Built in a static initialiser so that its URL is known when the property suppliers below are
     * read; server.port=0 picks a free port.
     */
    static final ConfigurableApplicationContext GATEWAY = StandinWeb.builder(FileGatewayServer.class)
            .run("--spring.config.name=gateway-standin", "--server.port=0", "--spring.main.banner-mode=off");

    /** the SMB share of the gateway, a directory mounted on this machine */
    static final Path SHARE = Path.of(System.getProperty("java.io.tmpdir"), "share-" + UUID.randomUUID());

    /**
     * The base URL of the running gateway, which carries the port it was given.
     */
    static String gatewayUrl() {
        return StandinWeb.url(GATEWAY);
    }

    @DynamicPropertySource
    static void gatewaySettings(DynamicPropertyRegistry registry) {
        // Method references defer the lookup until the context reads the property, when GATEWAY is
        // already running.
        registry.add("FileTransfer.url", DatatransferJobsTest::gatewayUrl);
        // The share path is random per run, so checks on files found there cannot see earlier
        // runs.
        registry.add("FileTransfer.shareUrl", SHARE::toString);
    }

    @AfterAll
    static void stop() {
        // The gateway is shared by every test and closed after all of them.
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
    @Autowired
    ExportDataService exportDataService;
    @Autowired
    ImportMessageService importMessageService;
    @Autowired
    FileResolverProvider2 fileResolverProvider;
    @Autowired
    CalcZipFileResolver calcZipFileResolver;
    /**
     * The folder where received files land, checked in the gateway receive test.
     */
    @Value("${project.import.exchange}")
    String exchangeFolder;
    /**
     * Reused in the calculation definition so the resolver writes into this same database.
     */
    @Value("${spring.datasource.url}")
    String dbUrl;

    /** This run's task class of GDBH_JCJG, mapped in BusiCode2.0 (which the context reads once). */
    static final long JCJG_CLASS = System.nanoTime();

    /**
     * jsonb || adds or replaces this run's key and keeps the other codes, e.g. {"1":"X"} becomes
     * {"1":"X","<run>":"GDBH_JCJG"}; when no BusiCode2.0 row exists the update counts 0 and the
     * row is inserted instead.
     */
    private long jcjgClass() {
        String codes = "{\"" + JCJG_CLASS + "\":\"GDBH_JCJG\"}";
        if (jdbcTemplate.update("update tb_sys_config set f_value = (f_value::jsonb || ?::jsonb)::text where f_key = 'BusiCode2.0'", codes) == 0) {
            jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('BusiCode2.0', ?)", codes);
        }
        return JCJG_CLASS;
    }

    /**
     * Ten hex characters of a dashless UUID, safe inside table names and identities.
     */
    private static String rnd() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /** the bytes of the first entry of the zip whose name ends with suffix */
    private static byte[] entry(byte[] zip, String suffix) throws Exception {
        // getNextEntry moves to each entry in turn, and readAllBytes reads only the current
        // entry's bytes.
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                if (e.getName().endsWith(suffix)) {
                    return in.readAllBytes();
                }
            }
        }
        // Reached only when no entry name ends with suffix, which fails the test.
        throw new AssertionError("no " + suffix);
    }

    /** A GDBH_JCJG task goes out as a SQLite db in a zip through the gateway; the package's message marks its spots. */
    @Test
    void taskIsExportedThroughTheGatewayAndItsMessageImported() throws Exception {
        String table = "tb_exp_" + rnd(), identity = "exp" + rnd();
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_mc varchar, f_gzzt varchar)");
        jdbcTemplate.update("insert into " + table + " values ('e1', '水田', '0')");
        TbtskObjectinfo info = new TbtskObjectinfo();
        info.setfTablename(table);
        info = objectinfoRepository.save(info);
        // Each column is registered in tbtsk_fields against the new table info, as varchar of
        // length 50.
        for (String field : new String[]{"f_id", "f_mc", "f_gzzt"}) {
            jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname, f_fieldtype, f_length) values (?, ?, ?, ?, 'varchar', 50)",
                    UUID.randomUUID().toString(), info.getfId(), table, field);
        }
        long classId = jcjgClass();
        TskTaskBiz biz = new TskTaskBiz();
        biz.setTableId(info.getfId());
        // pmEnable is 0 here, while the project test below uses 1 and adds a project.
        biz.setPmEnable(0);
        biz.setClassId(classId);
        biz = taskBizRepository.save(biz);
        // The business code is written straight to the row after the save.
        jdbcTemplate.update("update tbtsk_task_biz set f_busicode = 'GDBH_JCJG' where f_id = ?", biz.getId());
        // The config row is replaced, so a single transfer.config points at this gateway's /send.
        jdbcTemplate.update("delete from tb_sys_config where f_key = 'transfer.config'");
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('transfer.config', ?)",
                "{\"url\":\"" + gatewayUrl() + "/send\",\"app\":\"landcloud\",\"module\":\"export\"}");

        // The identity passed here is the identityId the gateway records, which the lookup below
        // filters on.
        exportDataService.export(biz.getId(), null, false, false, null, identity, null);

        // The gateway keeps every received file in its files list, and this run's file is picked
        // out by identity.
        FileGatewayServer.Sent sent = GATEWAY.getBean(FileGatewayServer.class).files.stream()
                .filter(f -> identity.equals(f.identityId)).findFirst().orElseThrow();
        Path db = Files.createTempFile("export", ".db");
        // The gateway content is a zip holding a zip that holds the .db, so entry is applied
        // twice.
        Files.write(db, entry(entry(sent.content, ".zip"), ".db"));
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            assertEquals("水田", c.createStatement().executeQuery("select f_mc from " + table).getString(1));
        }

        // The exported db is fed back in as an incoming package, and its message sets the status
        // column checked next.
        SqlliteConnTool connTool = new SqlliteConnTool(db.toString());
        importMessageService.sendMessage(connTool);
        // Dispose is called after sendMessage, which runs on the still-open connection.
        connTool.Dispose();

        // The message changed f_gzzt from '0' to "2" on the exported row.
        assertEquals("2", jdbcTemplate.queryForObject("select f_gzzt from " + table, String.class));

        // an app submission that came without its db file exports nothing, and says so
        String bizId = biz.getId();
        // An empty file array gives the submission no db, and the call throws with the message
        // checked below.
        RuntimeException refused = assertThrows(RuntimeException.class,
                () -> exportDataService.appSubmit(bizId, table, new MockMultipartFile[0], null, identity));
        assertEquals("无法获取db文件", refused.getMessage());
    }

    /** the entries of a zip by name */
    private static Map<String, byte[]> entries(byte[] zip) throws Exception {
        // Entries are keyed by name, so a repeated name keeps its last bytes.
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                entries.put(e.getName(), in.readAllBytes());
            }
        }
        return entries;
    }

    /**
     * A chosen patch of a project-managed task goes out as a submission: with it the rows of the child table that
     * the relating field ties to it, and the orders for the other network (submitProject, and backLan for a task
     * copied from another) as TXT beside the db. The whole task (no patch chosen) goes out with every child row.
     */
    @Test
    void projectTaskIsSubmittedWithItsChildRowsAndOrders() throws Exception {
        // The child table is named after the parent with a "_c" suffix.
        String table = "tb_pm_" + rnd(), child = table + "_c", identity = "pm" + rnd();
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_xmbh varchar)");
        jdbcTemplate.execute("create table " + child + " (f_id varchar primary key, f_xmbh varchar, f_mc varchar)");
        // There are two parents, XM1 and XM2, each with one child row sharing its f_xmbh.
        jdbcTemplate.update("insert into " + table + " values ('p1', 'XM1'), ('p2', 'XM2')");
        jdbcTemplate.update("insert into " + child + " values ('c1', 'XM1', '水田'), ('c2', 'XM2', '旱地')");
        TbtskObjectinfo info = new TbtskObjectinfo();
        info.setfTablename(table);
        info = objectinfoRepository.save(info);
        TbtskObjectinfo childInfo = new TbtskObjectinfo();
        childInfo.setfTablename(child);
        childInfo.setParentObjId(info.getfId());
        // The relating field ties the child's f_xmbh to the parent's f_xmbh.
        childInfo.setRelfield("{\"fieldName\":\"f_xmbh\",\"parentFieldName\":\"f_xmbh\"}");
        childInfo = objectinfoRepository.save(childInfo);
        for (String[] field : new String[][]{{info.getfId(), table, "f_id"}, {info.getfId(), table, "f_xmbh"},
                {childInfo.getfId(), child, "f_id"}, {childInfo.getfId(), child, "f_xmbh"}, {childInfo.getfId(), child, "f_mc"}}) {
            jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname, f_fieldtype, f_length) values (?, ?, ?, ?, 'varchar', 50)",
                    UUID.randomUUID().toString(), field[0], field[1], field[2]);
        }
        long classId = jcjgClass();
        TskTaskBiz biz = new TskTaskBiz();
        biz.setTableId(info.getfId());
        biz.setPmEnable(1);
        biz.setClassId(classId);
        biz = taskBizRepository.save(biz);
        TaskBizProject project = new TaskBizProject();
        project.setTableid(info.getfId());
        project.setBizId(biz.getId());
        project = projectRepository.save(project);
        String oldBizId = UUID.randomUUID().toString();
        // A history row whose f_newid is this task marks the task as copied from oldBizId, which
        // yields the backLan order checked below.
        jdbcTemplate.update("insert into tbtsk_task_biz_history (f_id, f_newid) values (?, ?)", oldBizId, biz.getId());
        jdbcTemplate.update("delete from tb_sys_config where f_key = 'transfer.config'");
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('transfer.config', ?)",
                "{\"url\":\"" + gatewayUrl() + "/send\",\"app\":\"landcloud\",\"module\":\"export\"}");

        // "p1" chooses the patch, so only the XM1 child row should travel.
        exportDataService.export(biz.getId(), "p1", false, true, null, identity, null);

        FileGatewayServer.Sent sent = GATEWAY.getBean(FileGatewayServer.class).files.stream()
                .filter(f -> identity.equals(f.identityId)).findFirst().orElseThrow();
        Map<String, String> orders = new HashMap<>();
        Path db = Files.createTempFile("submit", ".db");
        // Each .txt entry holds an order name on its first line and the payload on its second, in
        // GBK; the .db entry is written to a temp file.
        for (Map.Entry<String, byte[]> e : entries(entry(sent.content, ".zip")).entrySet()) {
            if (e.getKey().endsWith(".txt")) {
                // \R splits on any line break, so CRLF and LF both work.
                List<String> lines = List.of(new String(e.getValue(), Charset.forName("GBK")).split("\\R"));
                orders.put(lines.get(0), lines.get(1));
            } else if (e.getKey().endsWith(".db")) {
                Files.write(db, e.getValue());
            }
        }
        assertEquals(biz.getId(), orders.get("submitProject"));
        JSONObject back = JSONObject.parseObject(orders.get("backLan"));
        // Joining the three ids with | lets one assertion compare them all.
        assertEquals(oldBizId + "|" + biz.getId() + "|" + project.getId(),
                back.getString("oldBizId") + "|" + back.getString("newBizId") + "|" + back.getString("newProjectId"));
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            // Only c1 of XM1 came with patch p1, so the concatenation is the single value.
            assertEquals("水田", c.createStatement().executeQuery("select group_concat(f_mc) from " + child).getString(1));
        }

        String whole = "pm" + rnd();
        // A null patch exports the whole task under a new identity.
        exportDataService.export(biz.getId(), null, false, false, null, whole, null);
        sent = GATEWAY.getBean(FileGatewayServer.class).files.stream().filter(f -> whole.equals(f.identityId)).findFirst().orElseThrow();
        // The same temp file is overwritten with the whole-task db.
        Files.write(db, entry(entry(sent.content, ".zip"), ".db"));
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            // Ordering by f_id fixes group_concat to c1 then c2.
            assertEquals("水田,旱地", c.createStatement().executeQuery("select group_concat(f_mc) from (select f_mc from " + child + " order by f_id)").getString(1));
        }
    }

    /**
     * The message of an imported approval package (GDBH_SPBA) goes by the send settings of its table's interface: each
     * row under the interface's field names (f_xmbh as xmbh), logged when the settings name no HTTP post.
     */
    @Test
    void packageMessageIsSentUnderTheInterfaceFieldNames() throws Exception {
        String table = "tb_spba_" + rnd(), xmbh = "XM" + rnd();
        TbtskObjectinfo info = new TbtskObjectinfo();
        info.setfTablename(table);
        info = objectinfoRepository.save(info);
        for (String field : new String[]{"f_id", "f_xmbh"}) {
            jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname) values (?, ?, ?, ?)",
                    UUID.randomUUID().toString(), info.getfId(), table, field);
        }
        // The send setting {"sendtype":"log"} writes the message to tb_opt_log with type 200,
        // which the check below reads.
        jdbcTemplate.update("insert into tbtsk_application_api (f_id, f_namespace, f_apiname, f_tableid, f_send) values (?, 'spba', ?, ?, '{\"sendtype\":\"log\"}')",
                UUID.randomUUID().toString(), rnd(), info.getfId());
        TaskBizProject project = new TaskBizProject();
        project.setXmbh(xmbh);
        project.setCheckStatus("1");
        projectRepository.save(project);
        Path db = Files.createTempFile("spba", ".db");
        // The package db holds the three tables the import reads: the task with business code
        // GDBH_SPBA, the field map from table id to table name, and the data table.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            c.createStatement().execute("create table tbtsk_task_biz (f_id text, f_tableid text, f_busicode text)");
            c.createStatement().execute("insert into tbtsk_task_biz values ('b1', '" + info.getfId() + "', 'GDBH_SPBA')");
            c.createStatement().execute("create table tbtsk_fields (f_tableid text, f_tablename text)");
            c.createStatement().execute("insert into tbtsk_fields values ('" + info.getfId() + "', '" + table + "')");
            c.createStatement().execute("create table " + table + " (f_id text, f_xmbh text)");
            c.createStatement().execute("insert into " + table + " values ('s1', '" + xmbh + "')");
        }

        SqlliteConnTool connTool = new SqlliteConnTool(db.toString());
        importMessageService.sendMessage(connTool);
        connTool.Dispose();

        // The log entry is found by this run's xmbh, which is unique, and its send object holds
        // the row.
        JSONObject sent = JSONObject.parseObject(jdbcTemplate.queryForObject("select f_data from tb_opt_log where f_opttype = '200' and f_data like ?",
                String.class, "%" + xmbh + "%")).getJSONObject("send");
        // The f_ prefix is dropped, so f_xmbh goes out as xmbh and f_id as id.
        assertEquals(xmbh, sent.getString("xmbh"));
        assertEquals("s1", sent.getString("id"));
    }

    /** A package's message carries, under each parent row, only the child rows its relating field ties to it. */
    @Test
    void packageMessageCarriesEachRowsOwnChildren() throws Exception {
        String table = "tb_ty_" + rnd(), child = table + "_c", xmbh = "XM" + rnd();
        TbtskObjectinfo info = new TbtskObjectinfo();
        info.setfTablename(table);
        info = objectinfoRepository.save(info);
        TbtskObjectinfo childInfo = new TbtskObjectinfo();
        childInfo.setfTablename(child);
        childInfo.setParentId(info.getfId());
        childInfo.setRelfield("{\"fieldName\":\"f_xmbh\",\"parentFieldName\":\"f_xmbh\"}");
        childInfo = objectinfoRepository.save(childInfo);
        for (String[] field : new String[][]{{info.getfId(), table, "f_xmbh"}, {childInfo.getfId(), child, "f_mc"}}) {
            jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname) values (?, ?, ?, ?)",
                    UUID.randomUUID().toString(), field[0], field[1], field[2]);
        }
        // Both the parent and the child table get an interface row that logs its messages.
        for (String tableId : new String[]{info.getfId(), childInfo.getfId()}) {
            jdbcTemplate.update("insert into tbtsk_application_api (f_id, f_namespace, f_apiname, f_tableid, f_send) values (?, 'ty', ?, ?, '{\"sendtype\":\"log\"}')",
                    UUID.randomUUID().toString(), rnd(), tableId);
        }
        Path db = Files.createTempFile("ty", ".db");
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
            c.createStatement().execute("create table tbtsk_task_biz (f_id text, f_tableid text, f_busicode text)");
            c.createStatement().execute("insert into tbtsk_task_biz values ('b1', '" + info.getfId() + "', 'TY')");
            c.createStatement().execute("create table " + table + " (f_id text, f_xmbh text)");
            // The parents carry xmbh+"1" and xmbh+"2", and each child row repeats its parent's
            // value.
            c.createStatement().execute("insert into " + table + " values ('p1', '" + xmbh + "1'), ('p2', '" + xmbh + "2')");
            c.createStatement().execute("create table " + child + " (f_id text, f_xmbh text, f_mc text)");
            c.createStatement().execute("insert into " + child + " values ('c1', '" + xmbh + "1', '水田'), ('c2', '" + xmbh + "2', '旱地')");
        }

        SqlliteConnTool connTool = new SqlliteConnTool(db.toString());
        importMessageService.sendMessage(connTool);
        connTool.Dispose();

        // Matching xmbh+"1" picks the message of parent p1, because p2's value does not contain
        // it.
        JSONObject sent = JSONObject.parseObject(jdbcTemplate.queryForObject("select f_data from tb_opt_log where f_opttype = '200' and f_data like ?",
                String.class, "%" + xmbh + "1%")).getJSONObject("send");
        // Only c1 appears under p1, with f_mc renamed to mc.
        assertEquals("[{\"mc\":\"水田\"}]", sent.getJSONArray("children").toJSONString());
    }

    /** The other network's change of a project's basic-farmland figures (sendUpdateJbnt TXT) is written onto the project. */
    @Test
    void jbntUpdateTxtUpdatesTheProject() throws Exception {
        TaskBizProject project = new TaskBizProject();
        project.setXmbh("XM" + rnd());
        project.setName("项目");
        project = projectRepository.save(project);
        JSONObject change = new JSONObject();
        change.put("id", project.getId());
        // zymj is sent as the text "2.50".
        change.put("destoryJBNTBoundary", "POLYGON((0 0,1 0,1 1,0 0))");
        change.put("zymj", "2.50");
        JSONObject params = new JSONObject();
        params.put("message", change.toJSONString());
        // The first line is the order name; the second is JSON whose message field holds the
        // change as a JSON string.
        File txt = Files.createTempFile("sendUpdateJbnt", ".txt").toFile();
        Files.write(txt.toPath(), List.of("sendUpdateJbnt", params.toJSONString()), Charset.forName("GBK"));

        importTxtService.readTxt(txt.getAbsolutePath());

        TaskBizProject updated = projectRepository.findById(project.getId()).orElseThrow();
        assertEquals("POLYGON((0 0,1 0,1 1,0 0))", updated.getDestoryJBNTBoundary());
        // compareTo ignores scale, so 2.50 and 2.5 count as equal where equals would not.
        assertEquals(0, new java.math.BigDecimal("2.5").compareTo(updated.getZymj()));
        // The name was not in the change and stays as saved.
        assertEquals("项目", updated.getName());
    }

    /** A ba001 package (clue spots in a SQLite db) lands in the clue source's table, stamped and filed under its import record. */
    @Test
    void clueDbPackageIsResolvedIntoTheClueTable() throws Exception {
        String table = "tb_wpzf_" + rnd(), source = UUID.randomUUID().toString();
        jdbcTemplate.execute("create table " + table + " (f_id varchar, f_xfsj varchar, f_area numeric,"
                + " f_status int, f_createtime bigint, f_userid int, f_sourceid varchar, f_import_recordid varchar)");
        // The clue source row maps the source id to this run's table.
        jdbcTemplate.update("insert into jc_clue_source (f_id, f_tablename) values (?, ?)", source, table);
        jdbcTemplate.update("delete from tb_exchange_field_rel where f_configid = 'ba001.wpzftb'");
        // Each pair maps a package column to a table column, with f_order taken from the array
        // index.
        String[][] rels = {{"tbbsm", "f_id"}, {"xfsj", "f_xfsj"}, {"mj", "f_area"}};
        for (int i = 0; i < rels.length; i++) {
            jdbcTemplate.update("insert into tb_exchange_field_rel (f_id, f_configid, f_objectid, f_out_fieldname, f_in_fieldname, f_order) values (?, 'ba001.wpzftb', ?, ?, ?, ?)",
                    UUID.randomUUID().toString(), source, rels[i][0], rels[i][1], i);
        }
        jdbcTemplate.update("delete from tb_sys_config where f_key = 'TimePartern'");
        // The import record's name comes from reformatting xfsj with these patterns, e.g.
        // "2024-05-01 10:00:00" becomes "2024年05月".
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('TimePartern', '{\"wpzfClueFrom\":\"yyyy-MM-dd HH:mm:ss\",\"wpzfClueTo\":\"yyyy年MM月\"}')");
        Path dir = Files.createTempDirectory("ba001");
        // The db is named clue.db in the temp folder because dbPackage reads dir/name.db.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("clue.db"))) {
            c.createStatement().execute("create table wpzftb (tbbsm text, xfsj text, mj text)");
            c.createStatement().execute("insert into wpzftb values ('TB1', '2024-05-01 10:00:00', '12.5')");
        }
        Path zip = dbPackage(dir, "clue", "ba001");

        // The identity "ba001" in the .meta entry chooses how the package is resolved.
        fileResolverProvider.handle(zip.toString());

        // The row carries the package's area plus the status, user and source values stamped at
        // import.
        assertEquals("12.5|0|101|" + source, jdbcTemplate.queryForObject("select f_area || '|' || f_status || '|' || f_userid || '|' || f_sourceid from "
                + table + " where f_id = 'TB1'", String.class));
        // The row is filed under an import record named by month with a count of 1.
        assertEquals("2024年05月|1", jdbcTemplate.queryForObject("select r.f_name || '|' || r.f_count from jc_clue_import_record r join "
                + table + " t on t.f_import_recordid = r.f_id where t.f_id = 'TB1'", String.class));
    }

    /** The zip package of dir/name.db with its name.meta naming the package's identity. */
    private static Path dbPackage(Path dir, String name, String identity) throws IOException {
        // The zip is written beside the db: the db entry first, then a .meta entry with the
        // identity JSON; closing the stream completes the archive.
        Path zip = dir.resolve(name + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(name + ".db"));
            out.write(Files.readAllBytes(dir.resolve(name + ".db")));
            out.putNextEntry(new ZipEntry(name + ".meta"));
            out.write(("{\"identity\":\"" + identity + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        return zip;
    }

    /** A ba002 package splits a task's spot into its pieces in the split table and queues their screenshots. */
    @Test
    void splitDbPackageSplitsTheSpotAndQueuesCaptureJobs() throws Exception {
        String table = "tb_split_" + rnd(), child = table + "_c", jcbh = "J" + rnd();
        // The parent starts with f_issplitted 0.
        jdbcTemplate.execute("create table " + table + " (f_id varchar, f_jcbh varchar, f_mc varchar, f_issplitted int, f_dkbsm varchar)");
        jdbcTemplate.execute("create table " + child + " (f_id varchar, f_splitedid varchar, f_jcbh varchar, f_mc varchar,"
                + " f_tbbh varchar, f_dkbsm varchar, f_shape geometry)");
        jdbcTemplate.update("insert into " + table + " values ('P1', ?, '耕地', 0, null)", jcbh);
        TbtskObjectinfo info = new TbtskObjectinfo();
        info.setfTablename(table);
        // The split table name points the import at the child table for the pieces.
        info.setSplitTableName(child);
        info = objectinfoRepository.save(info);
        for (String field : new String[]{"f_id", "f_jcbh", "f_mc"}) {
            jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname) values (?, ?, ?, ?)",
                    UUID.randomUUID().toString(), info.getfId(), table, field);
        }
        TskTaskBiz biz = new TskTaskBiz();
        biz.setTableId(info.getfId());
        biz = taskBizRepository.save(biz);
        jdbcTemplate.update("delete from tb_exchange_field_rel where f_configid = 'ba002.dkinfo'");
        // f_objectid is the task id, and jcbh maps to f_jcbh, so the package's jcbh finds parent
        // row P1.
        jdbcTemplate.update("insert into tb_exchange_field_rel (f_id, f_configid, f_objectid, f_out_fieldname, f_in_fieldname, f_order) values (?, 'ba002.dkinfo', ?, 'jcbh', 'f_jcbh', 0)",
                UUID.randomUUID().toString(), biz.getId());
        // The upsert sets package size '1' on definition '3' whether or not the row exists.
        jdbcTemplate.update("insert into image_capture_def (f_id, f_packgesize) values ('3', '1') on conflict (f_id) do update set f_packgesize = '1'");
        Path dir = Files.createTempDirectory("ba002");
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("split.db"))) {
            c.createStatement().execute("create table paraminfo (tbbsm text, xzqdm text, sfcf text, jcbh text)");
            c.createStatement().execute("create table dkinfo (tbbsm text, tbbh text, shape text, longitude real, latitude real)");
            // Two pieces, CJZB-1 and CJZB-2, with rings as JSON, e.g. i = 1 gives
            // [[1,0],[1,1],[2,1],[2,0],[1,0]], stored as POLYGON((1 0,1 1,2 1,2 0,1 0)).
            for (int i = 1; i <= 2; i++) {
                c.createStatement().execute("insert into paraminfo values ('CJZB-" + i + "', '500101', 'Y', '" + jcbh + "')");
                c.createStatement().execute("insert into dkinfo values ('CJZB-" + i + "', '" + i + "', '{\"rings\":[[[" + i + ",0],[" + i
                        + ",1],[" + (i + 1) + ",1],[" + (i + 1) + ",0],[" + i + ",0]]]}', 0, 0)");
            }
        }
        Path zip = dbPackage(dir, "split", "ba002");

        fileResolverProvider.handle(zip.toString());

        // Each piece keeps its package id and number, takes the parent's id as f_splitedid and the
        // parent's f_mc, and is ordered by f_tbbh.
        assertEquals("CJZB-1|1|P1|耕地|POLYGON((1 0,1 1,2 1,2 0,1 0)),CJZB-2|2|P1|耕地|POLYGON((2 0,2 1,3 1,3 0,2 0))", jdbcTemplate.queryForObject(
                "select string_agg(f_dkbsm || '|' || f_tbbh || '|' || f_splitedid || '|' || f_mc || '|' || st_astext(f_shape), ',' order by f_tbbh) from " + child, String.class));
        // The parent is flagged as split.
        assertEquals(1, jdbcTemplate.queryForObject("select f_issplitted from " + table, Integer.class));
        // one job per piece (package size 1), and the capture bit set on each piece
        assertEquals(2, jdbcTemplate.queryForObject("select count(*) from image_capture_job j join " + child + " c on c.f_id = j.f_tbxh"
                + " join tb_sync_status s on s.f_tbid = c.f_id and s.f_objectid = ? and s.f_status & 8 = 8"
                + " where j.f_targettable = ? and j.f_defid = '3' and j.f_status = 0", Integer.class, biz.getId(), child));
    }

    /** On the LAN side a task's patches zip goes into its input table; only the zip's unpacked folder is removed, not its neighbours. */
    @Test
    void lanCalcZipRemovesOnlyItsUnpackedFolder() throws Exception {
        String taskid = "T" + rnd(), in = "tb_calc_in_" + rnd(), defId = "calc" + rnd();
        jdbcTemplate.execute("create table " + in + " (objectid bigint, taskid varchar, shape geometry)");
        // The input datasource JSON names this database's JDBC URL, credentials and table, so rows
        // land in the table created above.
        jdbcTemplate.update("insert into tb_cloud_calculatiton_def (f_id, f_input_datasource) values (?, ?)", defId, "{\"type\":\"jdbc\",\"dataSource\":\""
                + dbUrl + "\",\"dbuser\":\"postgres\",\"dbpassword\":\"postgres\",\"tablename\":\"" + in + "\"}");
        // The task row ties taskid to the definition, and the zip is named after taskid.
        jdbcTemplate.update("insert into tb_cloud_calculation_task (f_id, f_taskid, f_definitionid) values (?, ?, ?)", UUID.randomUUID().toString(), taskid, defId);
        Path up = Files.createTempDirectory("up");
        // The TXT is converted to a shapefile folder, whose path is returned and zipped next.
        String shpFolder = new Txt2ShpService(up + File.separator).startExchange(new MockMultipartFile("file", "地块.txt", "text/plain",
                FormatConversionJobsTest.TXT.getBytes(StandardCharsets.UTF_8)));
        Path zip = Files.write(up.resolve(taskid + ".zip"), FormatConversionJobsTest.zipFolder(shpFolder));
        // The proxy is unwrapped so the field is set on the real bean, and it is forced to "lan"
        // for the duration of this call.
        Object resolver = AopTestUtils.getTargetObject(calcZipFileResolver);
        Object applicationType = ReflectionTestUtils.getField(resolver, "applicationType");
        ReflectionTestUtils.setField(resolver, "applicationType", "lan");
        try {
            calcZipFileResolver.resolve(zip.toString());
        } finally {
            // Restored in finally so other tests see the configured value even if resolve throws.
            ReflectionTestUtils.setField(resolver, "applicationType", applicationType);
        }
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from " + in + " where taskid = ?", Integer.class, taskid));
        // The folder unpacked from the zip is gone, while the zip itself and the source shapefile
        // folder remain.
        assertTrue(!Files.exists(up.resolve(taskid)) && Files.exists(zip) && new File(shpFolder, "地块.shp").exists());
    }

    @Test
    void fileIsSentAndReceivedThroughTheGateway() throws Exception {
        // A random module name tells this run's config row apart.
        String module = "sys-" + UUID.randomUUID();
        String identity = "id" + UUID.randomUUID().toString().substring(0, 8);
        jdbcTemplate.update("delete from tb_sys_config where f_key = 'transfer.config'");
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('transfer.config', ?)",
                "{\"url\":\"" + gatewayUrl() + "/send\",\"app\":\"landcloud\",\"module\":\"" + module + "\"}");
        File file = Files.createTempFile("calc", ".txt").toFile();
        Files.write(file.toPath(), "交换内容".getBytes(StandardCharsets.UTF_8));

        fileTransferService.sendFile(file.getAbsolutePath(), identity);

        FileGatewayServer.Sent sent = GATEWAY.getBean(FileGatewayServer.class).files.stream()
                .filter(f -> identity.equals(f.identityId)).findFirst().orElseThrow();
        // the gateway settings are read once per run: the module is the one of the first send
        module = sent.systemId;
        // Set if any entry matches, so other entries in the zip do not fail the check.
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
        // The cached transfer settings and progress in Redis are removed so getFile reads the rows
        // just inserted.
        redisTemplate.delete("filetransferConfig");
        redisTemplate.delete("filetransferConfigMap");
        redisTemplate.delete("filetransferProgress");

        fileTransferService.getFile();

        // Received files are placed under exchangeFolder/identity/fileName.
        File received = new File(exchangeFolder + File.separator + identity + File.separator + sent.fileName);
        assertTrue(received.exists(), received.getPath());
        // A copy is also expected under the share at data/identity.
        String onShare = SHARE + "/data/" + identity + "/" + sent.fileName;
        assertTrue(new File(onShare).exists(), onShare);
        // The query-info row keyed by the gateway's file id records the identity as f_type and the
        // share path as f_path.
        assertEquals(identity, jdbcTemplate.queryForObject("select f_type from tb_tbtsk_query_info where f_id = ?", String.class, sent.fileId));
        assertEquals(onShare, jdbcTemplate.queryForObject("select f_path from tb_tbtsk_query_info where f_id = ?", String.class, sent.fileId));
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
        // Status "3" is the not-passed review, as in the review test of DatacqJobsTest.
        params.put("checkStatus", "3");
        File txt = Files.createTempFile("backProject", ".txt").toFile();
        // The first line names the order backProject, and the second carries the JSON parameters.
        Files.write(txt.toPath(), List.of("backProject", params.toJSONString()), Charset.forName("GBK"));

        importTxtService.readTxt(txt.getAbsolutePath());

        // The task the TXT named is flagged deleted with 1.
        assertEquals(1, taskBizRepository.gwSearchByPK(biz.getId()).getIsDel());
        // The message is found on the project that the history row of this task points to through
        // f_newid.
        assertEquals("坐标有误", jdbcTemplate.queryForObject("select p.f_check_message from tbtsk_task_ntzy_project p"
                + " join tbtsk_task_ntzy_project_history h on h.f_newid = p.f_id where h.f_biz_id = ?", String.class, biz.getId()));
    }

    /**
     * The value is JSON-encoded, so strings arrive quoted; valueType is used here with 1 for text,
     * 6 for numbers, 4 for dates and 3 for WKT geometry.
     */
    private static String item(String key, Object value, int valueType) {
        return "{\"key\":\"" + key + "\",\"value\":" + JSONObject.toJSONString(value) + ",\"valueType\":" + valueType + "}";
    }

    @Test
    void jsonChangesAreAppliedToTheTable() throws Exception {
        String table = "tb_json_" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        jdbcTemplate.execute("create table " + table + " (f_id varchar, f_mj numeric, f_rq date, f_shape geometry)");
        // Type 1 inserts the data items; type 2 updates them where the param conditions hold; type
        // 3 deletes by its params.
        String insert = "{\"table\":\"" + table + "\",\"type\":1,\"data\":[" + item("f_id", "a1", 1) + "," + item("f_mj", "12.5", 6)
                + "," + item("f_rq", "2024-05-01", 4) + "," + item("f_shape", "POINT(106.5 29.6)", 3) + "]}";
        String update = "{\"table\":\"" + table + "\",\"type\":2,\"data\":[" + item("f_mj", "30", 6) + "],"
                + "\"param\":[{\"key\":\"f_id\",\"value\":\"a1\",\"valueType\":1,\"paramType\":1}]}";
        // a delete carries no data array, only its condition
        String insert2 = "{\"table\":\"" + table + "\",\"type\":1,\"data\":[" + item("f_id", "a2", 1) + "," + item("f_mj", "1", 6)
                + "," + item("f_rq", "2024-05-02", 4) + "," + item("f_shape", "POINT(106 29)", 3) + "]}";
        String delete = "{\"table\":\"" + table + "\",\"type\":3,"
                + "\"param\":[{\"key\":\"f_id\",\"value\":\"a2\",\"valueType\":1,\"paramType\":1}]}";
        File json = Files.createTempFile("data", ".json").toFile();
        // Applied in order: insert a1, insert a2, delete a2, update a1, which leaves only a1 with
        // f_mj 30.
        Files.write(json.toPath(), List.of("[" + insert + "," + insert2 + "," + delete + "," + update + "]"), Charset.forName("GBK"));

        importJsonService.readJson(json.getAbsolutePath());

        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from " + table, Integer.class));

        // Casting f_mj to int prints 30 instead of the stored numeric 30.
        assertEquals("30|2024-05-01|POINT(106.5 29.6)", jdbcTemplate.queryForObject(
                "select f_mj::int || '|' || f_rq || '|' || st_astext(f_shape) from " + table + " where f_id = 'a1'", String.class));
    }

    @Test
    void jsonWithInjectedSqlIsRefused() throws Exception {
        String table = "tb_json_" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        jdbcTemplate.execute("create table " + table + " (f_id varchar)");
        File json = Files.createTempFile("data", ".json").toFile();
        // The text value contains a quote and a second statement.
        Files.write(json.toPath(), List.of("[{\"table\":\"" + table + "\",\"type\":1,\"data\":[" + item("f_id", "x'; drop table " + table + "; --", 1) + "]}]"),
                Charset.forName("GBK"));

        importJsonService.readJson(json.getAbsolutePath());

        // No row was inserted, and the count query itself shows that the table still exists.
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from " + table, Integer.class));
    }
}
