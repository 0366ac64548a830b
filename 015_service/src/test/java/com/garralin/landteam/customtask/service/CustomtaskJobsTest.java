/*
 * Runs customtask services, job runs and utilities inside the full landcloud Spring Boot context,
 * against PostgreSQL with PostGIS and Redis on the local machine. Each test keys its rows by an
 * eight-character run id and its own task table, so runs that share the database do not meet each
 * other's rows. cleanUp deletes those rows after each test, and tests that key rows another way
 * delete them in their own finally blocks. Job tests save a row in the create state and call
 * CustomtaskJobScheduled.configureTasks directly. A local cloud-query node server and an atlas web
 * application start when the class loads, and their URLs are registered as properties before the
 * context starts.
 */
package com.garralin.landteam.customtask.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.customtask.resultshare.enm.AnalysisTaskStateEnum;
import com.garralin.landteam.customtask.resultshare.pub.dto.ATLAS_Front_Layer;
import com.garralin.landteam.customtask.resultshare.pub.dto.AnalysisTaskDto;
import com.garralin.landteam.customtask.resultshare.pub.dto.Atlas_Analysis_Param;
import com.garralin.landteam.customtask.servface.resultshare.AtlasTaskService;
import com.garralin.landteam.customtask.util.ObjectReference;
import com.alibaba.fastjson.JSON;
import com.garralin.landteam.customtask.dao.task.TaskNoticeNewDao;
import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.dto.DownloadParameter;
import com.garralin.landteam.customtask.service.pub.DownloadFileDailyTaskServiceImpl;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeNew;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.multitask.TbtskFieldsService;
import com.garralin.landteam.customtask.servface.multitask.TbtskObjectinfoService;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTaskDetail;
import com.garralin.landteam.customtask.servface.pub.DailyTaskDataDownloadService;
import com.garralin.landteam.customtask.servface.pub.DataDownloadRecordService;
import com.garralin.landteam.customtask.servface.pub.DataDownloadZjdService;
import com.garralin.landteam.customtask.servface.resultshare.ResultShareTaskDetailService;
import com.garralin.landteam.customtask.servface.review.ConfigTaskReviewService;
import com.garralin.landteam.customtask.servface.review.TbtskFlowService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.servface.task.TbtskUserAuditAreaService;
import com.garralin.landteam.customtask.servface.task.TbtskUserWatchAreaService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.servface.taskTranslate.TaskBusiCodeApater2_0Service;
import com.garralin.landteam.customtask.servface.taskTranslate.TbTaskTranslateRecordService;
import com.garralin.landteam.customtask.service.task.MapServerSerivce;
import com.garralin.landteam.customtask.service.task.TaskNoticeNewService;
import com.garralin.landteam.customtask.service.task.scheduled.CustomtaskJobScheduled;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.customtask.service.util.ZjdExportTableSingleton;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.taskTranslate.dto.SpatialIntersectOptionDto;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskRelationAtlasDTO;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateFieldMappingDTO;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateTemplateFiledDTO;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateRecord;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.core.model.base.enm.ProjectConfigEnum;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.core.service.pub.impl.ProjectConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.annotation.Resource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.geotools.data.FeatureWriter;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.referencing.CRS;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.WKTReader;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.mock.web.MockMultipartHttpServletRequest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.util.ReflectionTestUtils;

import standin.cloudquery.CloudQueryNodeServer;
import standin.landcloud.StandinWeb;
import standin.landcloud.atlas.AtlasTaskServer;

/**
 * customtask's jobs through landcloud's context, against PostgreSQL+PostGIS and Redis on this machine.
 */
@SpringBootTest(classes = LandcloudApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CustomtaskJobsTest {

    /** This run's ids, so runs do not meet each other's rows. */
    private final String run = UUID.randomUUID().toString().substring(0, 8);
    /**
     * Task table name of this test, "ct_task_" plus the run prefix, for example
     * "ct_task_1a2b3c4d". JUnit builds a new instance for each test method by default, so each
     * test gets a fresh run and table name. A table left behind by a failed test therefore never
     * collides with the next test's table.
     */
    private final String table = "ct_task_" + run;

    /**
     * Used for setup and checks in plain SQL that no service covers, and for every cleanup
     * statement.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    TaskRecordService taskRecordService;
    @Autowired
    TskTaskBizService tskTaskBizService;
    @Autowired
    TbtskObjectinfoService tbtskObjectinfoService;
    @Autowired
    TbtskFieldsService tbtskFieldsService;
    @Autowired
    DataBizService dataBizService;
    @Autowired
    TbtskUserAuditAreaService tbtskUserAuditAreaService;
    @Autowired
    TbtskUserWatchAreaService tbtskUserWatchAreaService;
    @Autowired
    TaskNoticeNewService taskNoticeNewService;
    @Autowired
    DataDownloadRecordService dataDownloadRecordService;
    @Autowired
    DataDownloadZjdService dataDownloadZjdService;
    @Resource
    RedisTemplate<Object, Object> redisTemplate;
    @Autowired
    TbTaskTranslateRecordService tbTaskTranslateRecordService;
    @Autowired
    TaskBusiCodeApater2_0Service taskBusiCodeApater2_0Service;
    /**
     * The scheduler bean exists only when scheduleTask.ScheduledCustomtaskJob.enable is "true", so
     * the test context must set that property or this injection fails. The bean's cron method may
     * also fire on its own during a test. The JOB_WEB_ID hash claim in Redis keeps that pass and a
     * direct configureTasks call from running the same row at the same time.
     */
    @Autowired
    CustomtaskJobScheduled customtaskJobScheduled;
    @Autowired
    ConfigTaskReviewService configTaskReviewService;
    @Autowired
    TbtskFlowService tbtskFlowService;
    @Autowired
    MapServerSerivce mapServerSerivce;
    @Autowired
    ResultShareTaskDetailService resultShareTaskDetailService;
    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;
    @Autowired
    TemporarySignedUrlService temporarySignedUrlService;
    @Autowired
    AtlasTaskService atlasTaskService;
    /**
     * Injected by its implementation class, because export is called on it directly with a
     * DownloadParameter.
     */
    @Autowired
    DownloadFileDailyTaskServiceImpl downloadFileDailyTaskService;
    @Autowired
    DailyTaskDataDownloadService dailyTaskDataDownloadService;

    /**
     * Runs after every test, whether it passed or not. Each statement removes only rows keyed by
     * this run's id or prefix, so a test that never touched a table just deletes nothing.
     */
    @AfterEach
    void cleanUp() {
        // Removes job rows whose f_bizid is still run. Tests that rewrite f_bizid to the task id,
        // or that pass the task id as bizId, delete their rows themselves.
        jdbcTemplate.update("delete from tbsys_task_record where f_bizid = ?", run);
        // Deleted by name, not id: the saveTask comment says the saved task gets a new id, so an
        // id match could miss it.
        jdbcTemplate.update("delete from tbtsk_task_biz where f_name = ?", "任务" + run);
        jdbcTemplate.update("delete from tbtsk_objectinfo where f_id = ?", run);
        jdbcTemplate.update("delete from tbtsk_fields where f_tableid = ?", run);
        jdbcTemplate.update("delete from tbtsk_user_audit_area where f_taskid = ?", run);
        jdbcTemplate.update("delete from tbtsk_user_watch_area where f_taskid = ?", run);
        jdbcTemplate.update("delete from tb_tasknotice_new where f_bizid = ?", run);
        jdbcTemplate.update("delete from tb_tasknotice_user_new where f_bizid = ?", run);
        jdbcTemplate.update("delete from tb_tasknotice_subscribe where f_id = ?", run);
        jdbcTemplate.update("delete from tb_data_download_record where f_taskid = ?", run);
        // Translate record ids are run followed by "1" or "2", so the statement matches them with
        // a LIKE prefix.
        jdbcTemplate.update("delete from tb_task_translate_record where f_id like ?", run + "%");
        jdbcTemplate.update("delete from tbtsk_flow_def where f_id = ?", run);
        jdbcTemplate.update("delete from tbtsk_task_biz_flow where f_flowid = ?", run);
        jdbcTemplate.update("delete from tbtsk_submit_report_record where f_dataid = ?", run);
        jdbcTemplate.update("delete from tbtsk_approve_record where f_tbid = ?", run);
        jdbcTemplate.update("delete from tbtsk_reject_record where f_tbid = ?", run);
        jdbcTemplate.update("delete from tbtsk_reject_def where f_id = ?", run);
        jdbcTemplate.update("delete from tbtsk_revoke_record where f_tbid = ?", run);
        jdbcTemplate.update("delete from tbsys_user_mapservice_appapply where f_serviceid = ?", run);
        jdbcTemplate.update("delete from map_server_services where f_id = ?", run);
        // Runs before the next statement on purpose. The subquery finds the applications through
        // the service row named "影像" + run, and once that row is deleted the applications can no
        // longer be reached.
        jdbcTemplate.update("delete from map_service_user_apply where f_serviceid in (select f_id from map_server_services where f_name = ?)", "影像" + run);
        jdbcTemplate.update("delete from map_server_services where f_name = ?", "影像" + run);
        // Uses "if exists" because several tests never create the task table.
        jdbcTemplate.execute("drop table if exists " + table);
        // Each entry "table.column" becomes "delete from table where column like ?". For example,
        // "tbjbxx.bsm" gives "delete from tbjbxx where bsm like ?", and with run + "%" it matches
        // the WPZF import rows run + "t1", run + "d1" and so on.
        for (String wpzf : Arrays.asList("tbjbxx.bsm", "dkjbxx.bsm", "dkdchsxx.dkbsm", "dkshxx.dkbsm", "tb_wpzfndtb2024.tbbsm")) {
            jdbcTemplate.update("delete from " + wpzf.replace(".", " where ") + " like ?", run + "%");
        }
    }

    /** A task of class 7 whose table is this run's task table with f_id, f_name and f_shape; the task gets a new id. */
    private TskTaskBiz saveTask() {
        // Links table id run to this run's table name and to task id run; the task and field rows
        // refer to it through f_tableid.
        jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename, f_taskid) values (?,?,?)", run, table, run);
        // Adds two fields of the table: f_name of type "2" at order 1 and f_shape of type "9" at
        // order 2. The orders make getFieldsByTableId return f_name before f_shape, which
        // taskDefinitionAndMetadata asserts. Later tests add more fields with orders 0 and 3
        // around these two.
        jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname, f_fieldtype, f_order) values (?,?,?,?,?,?),(?,?,?,?,?,?)",
                run + "a", run, table, "f_name", "2", 1, run + "b", run, table, "f_shape", "9", 2);
        TskTaskBiz task = new TskTaskBiz();
        task.setId(run);
        task.setName("任务" + run);
        task.setTableId(run);
        // Class 7 is the key the BusiCode2.0 config row maps to "0701" in
        // taskTranslateAndBusiCode.
        task.setClassId(7L);
        // Callers use the returned task's id and not run, since the save may assign a different
        // one.
        return tskTaskBizService.save(task);
    }

    /** A new job row of the given type, for the runner to take. */
    private TaskRecord jobRow(Integer type, String bizId, Long userId, String param) {
        // Each call gets a random UUID id, so one test can queue several rows under the same
        // bizId.
        TaskRecord record = new TaskRecord();
        record.setId(UUID.randomUUID().toString());
        record.setBizId(bizId);
        record.setUserid(userId);
        record.setTasktype(type);
        // The create state is the state the runner's findByTypeAndState query selects; a row in
        // any other state is never taken.
        record.setState(JobConstants.JOB_STATE_CREATE);
        record.setStarttime(new Date());
        record.setParam(param);
        taskRecordService.save(record);
        return record;
    }

    /** T8: a job row is saved, found by its type and state, and marked done or failed. */
    @Test
    void jobLedgerRecordsAndMarksJobs() {
        // This job type is not among those configureTasks runs. A scheduled pass during this test
        // therefore never takes the row, and the state changes asserted below come only from the
        // calls made here.
        TaskRecord record = jobRow(JobConstants.JOB_TYPE_GDYDJC_JUDGE, run, null, "{\"taskId\":\"" + run + "\"}");

        assertTrue(taskRecordService.findByTypeAndStateAndBizId(JobConstants.JOB_TYPE_GDYDJC_JUDGE, JobConstants.JOB_STATE_CREATE, run)
                .stream().anyMatch(r -> r.getId().equals(record.getId())));
        // Shows a row can go from success to failed. state2FailAndRemarkError also stores its
        // message in the remark, the same call the runner makes when a job throws.
        taskRecordService.state2Success(record.getId());
        assertEquals(JobConstants.JOB_STATE_SUCCESS, taskRecordService.findOne(record.getId()).getState());
        taskRecordService.state2FailAndRemarkError(record.getId(), "节点不可用");
        TaskRecord failed = taskRecordService.findOne(record.getId());
        assertEquals(JobConstants.JOB_STATE_FAILED, failed.getState());
        assertEquals("节点不可用", failed.getRemark());
    }

    /** T1: a task, its table and its fields are read back through the task services. */
    @Test
    void taskDefinitionAndMetadata() {
        // saveTask only writes the metadata rows; no physical task table exists in this test, and
        // none is needed to read the definitions back.
        String taskId = saveTask().getId();
        assertEquals("任务" + run, tskTaskBizService.findByTaskId(taskId).getName());
        assertEquals(table, tskTaskBizService.findTableByTaskId(taskId).getfTablename());
        assertEquals(table, tbtskObjectinfoService.getObjectbyID(run).getfTablename());
        assertEquals(taskId, tskTaskBizService.findByTableId(run).getId());
        assertEquals(table, tskTaskBizService.getTableByTableId(run).getfTablename());
        assertEquals(Arrays.asList("f_name", "f_shape"),
                tskTaskBizService.getFieldsByTableId(run).stream().map(TbtskFields::getfFieldname).collect(Collectors.toList()));
        // Counts the fields of the table by its name; saveTask writes exactly two.
        assertEquals(2, tbtskFieldsService.getAllFieldsByTables(table).size());
        // An unknown task id gives null here, not an exception.
        assertNull(tskTaskBizService.findByTaskId(taskId + "x"));
    }

    /** T2: rows of the task table are inserted (geometry from WKT), queried by chosen ids and paged, read, updated, counted and deleted. */
    @Test
    void crudOnTaskTable() throws Exception {
        String taskId = saveTask().getId();
        // Created after saveTask with the three columns the field rows describe. f_shape is an
        // untyped geometry column, so it accepts any WKT shape.
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_name varchar, f_shape geometry)");
        assertTrue(dataBizService.isExistTableName(table));
        assertFalse(dataBizService.isExistTableName(table + "x"));

        Map<String, Object> row = new HashMap<>();
        row.put("f_id", "1");
        // The apostrophe checks that insertData quotes text values; the same string must come back
        // unchanged from findMapByTaskIdAndDataIds.
        row.put("f_name", "图斑'1");
        // Given as WKT text; insertData is told by its third argument that f_shape is the geometry
        // column and stores the text as geometry.
        row.put("f_shape", "POLYGON((110 30,110.001 30,110.001 30.001,110 30))");
        assertEquals(1, dataBizService.insertData(table, row, "f_shape"));
        // parseQueryParameter returns a pair. The left part is used as the table expression with
        // alias tb, and the right part as a condition that later text is appended to with " and "
        // and " order by ". The ids "1,2" are requested but only row 1 exists, so the count below
        // is 1.
        Pair<String, String> query = tskTaskBizService.parseQueryParameter(TaskQueryParameter.builder().taskId(taskId).tbIds("1,2").build());
        assertEquals(1, dataBizService.getCount(query.getLeft(), query.getRight() + " and tb.f_name like '图斑%'"));
        // Asks for field tb.f_id with the numbers 10 and 1 and reads the first row of the result.
        // Only row 1 matches, so its f_id is "1".
        assertEquals("1", dataBizService.queryPageData(query.getLeft(), Arrays.asList("tb.f_id"), 10, 1, query.getRight() + " order by tb.f_id").get(0).get("f_id"));

        // Reads rows by task and data ids through the task's table metadata, returning maps keyed
        // by column name.
        List<Map> rows = tskTaskBizService.findMapByTaskIdAndDataIds(taskId, Arrays.asList("1"), tskTaskBizService.findTableByTaskId(taskId));
        assertEquals("图斑'1", rows.get(0).get("f_name"));
        // The geometry comes back as text starting with "POLYGON", not as a binary value.
        assertTrue(rows.get(0).get("f_shape").toString().startsWith("POLYGON"));

        Map<String, Object> update = new HashMap<>();
        update.put("f_name", "图斑2");
        // Updates by the primary key value "1" unquoted. selectFieldByID below takes the value
        // already quoted as "'1'", so the two methods expect the id in different forms.
        assertEquals(1, dataBizService.updateDataById(table, "1", update));
        assertEquals("图斑2", dataBizService.selectFieldByID(table, Arrays.asList("f_name"), "f_id", "'1'").get("f_name"));
        assertEquals(1, dataBizService.getCount(table, "f_name = '图斑2'"));
        // A null condition reads all rows; with one row left the list size is 1.
        assertEquals(1, dataBizService.queryAllData(table, Arrays.asList("f_id"), null).size());
        assertEquals(1, dataBizService.deleteByCond(table, "f_id = '1'"));
        // After deleting the only row, counting with a null condition gives 0.
        assertEquals(0, dataBizService.getCount(table, null));
    }

    /** T3: a user's audit areas of a task, all, by level and by region; watch areas added and listed. */
    @Test
    void userAuditAreas() {
        // Adds two audit areas for user "8" on task run: region 420100 at level 2 and region
        // 420102 at level 3.
        jdbcTemplate.update("insert into tbtsk_user_audit_area (f_taskid, f_userid, f_level, f_regioncode) values (?,?,?,?),(?,?,?,?)",
                run, "8", 2, "420100", run, "8", 3, "420102");
        assertEquals(2, tbtskUserAuditAreaService.listAuditAreas(run, "8").size());
        // Filtering by level 3 keeps only the 420102 row.
        List<TbtskUserAuditArea> level3 = tbtskUserAuditAreaService.listAuditAreas(run, "8", (short) 3);
        assertEquals("420102", level3.get(0).getRegionCode());
        assertEquals(1, level3.size());
        // The region argument is a LIKE pattern: "4201%" matches both 420100 and 420102.
        assertEquals(2, tbtskUserAuditAreaService.listAuditAreasByRegion(run, "8", "4201%").size());
        // A user with no audit areas gets an empty list, not null.
        assertTrue(tbtskUserAuditAreaService.listAuditAreas(run, "9").isEmpty());

        // watch areas: added once per code, with the level of the code
        assertEquals(2, tbtskUserWatchAreaService.updateByTaskIdAndUserId(run, "8", "420100,420102001", null));
        // Passing 420100 again adds no second row, so the list below still holds two areas.
        tbtskUserWatchAreaService.updateByTaskIdAndUserId(run, "8", "420100", null);
        assertEquals(2, tbtskUserWatchAreaService.listManageAreas(run, "8").size());
        // The nine-digit code 420102001 is the one listed at level 4.
        assertEquals("420102001", tbtskUserWatchAreaService.listManageAreas(run, "8", (short) 4).get(0).getRegioncode());
    }

    /** T7: a topic notice of a task is saved and found by the task and topic. */
    @Test
    void taskNotices() {
        TaskNoticeNew notice = new TaskNoticeNew();
        notice.setId(UUID.randomUUID().toString());
        notice.setBizid(run);
        // Topics take the form "tsk|task|region". The offline task DB test looks up its notice
        // with the same pattern, using the patch's f_xzqdm as the region.
        notice.setTopic("tsk|" + run + "|420100");
        notice.setTitle("任务下发");
        notice.setSenddate(new Date());
        taskNoticeNewService.addTaskNoticeNew(notice);
        assertEquals("任务下发", taskNoticeNewService.findTaskNoticeUserNewBybizIdAndTopic(run, "tsk|" + run + "|420100").get(0).getTitle());
        // The same task under another region code finds nothing, so matching uses the whole topic.
        assertTrue(taskNoticeNewService.findTaskNoticeUserNewBybizIdAndTopic(run, "tsk|" + run + "|420200").isEmpty());
    }

    /** The task-notice DAO's own queries run on the program's database: the notices of a subscribed topic and the user's own ones of the task. */
    @Test
    void taskNoticeDaoQueriesTheDatabase() {
        // Builds the DAO as a bare proxy whose handler calls each interface default method through
        // InvocationHandler.invokeDefault. This runs the DAO's own default-method queries without
        // any Spring wiring. A call to an abstract method of the interface would throw instead.
        TaskNoticeNewDao dao = (TaskNoticeNewDao) Proxy.newProxyInstance(TaskNoticeNewDao.class.getClassLoader(),
                new Class<?>[]{TaskNoticeNewDao.class}, (proxy, method, args) -> InvocationHandler.invokeDefault(proxy, method, args));
        String user = "u" + run;
        String topic = "tsk|" + run + "|420100";
        // One minute back, so rows inserted with now() fall after this bound.
        Date since = new Date(System.currentTimeMillis() - 60000);
        // Subscribes the user to the topic. Then one topic notice and one notice addressed to the
        // user are stored, both for bizid run.
        jdbcTemplate.update("insert into tb_tasknotice_subscribe (f_id, f_userid, f_topic) values (?, ?, ?)", run, user, topic);
        jdbcTemplate.update("insert into tb_tasknotice_new (f_id, f_bizid, f_topic, f_title, f_senddate) values (?, ?, ?, '任务下发', now())", run, run, topic);
        jdbcTemplate.update("insert into tb_tasknotice_user_new (f_id, f_bizid, f_receiveuser, f_title, f_senddate) values (?, ?, ?, '退回', now())", run, run, user);

        // Both notices come back: the one on the subscribed topic and the one received by the
        // user.
        assertEquals(2, dao.getTaskNoticeNew(user, Arrays.asList(run), Arrays.asList(topic), since).size());
        assertEquals(2, dao.getTaskNoticeNewByBizIdAndUserId(run, Arrays.asList(topic), user, since).size());
        // With an empty topic list, the first row returned is the user's own notice "退回", read
        // from the map key "title".
        assertEquals("退回", dao.getTaskNoticeNewByBizIdAndUserId(run, new ArrayList<>(), user, since).get(0).get("title"));
    }

    /** Two daily-task packages zipped at the same time each hold only their own file. */
    @Test
    void dailyTaskPackagesZippedAtOnceKeepTheirOwnFiles() throws Exception {
        // Each package gets its own folder p0 or p1, holding sub/meta.db.
        File base = Files.createTempDirectory("daily" + run).toFile();
        // Each array holds 4 << 20 = 4,194,304 bytes, large enough that the two zips overlap in
        // time.
        byte[][] data = new byte[2][4 << 20];
        CyclicBarrier start = new CyclicBarrier(2);
        ExecutorService pool = Executors.newFixedThreadPool(2);
        try {
            List<Future<?>> zips = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                // Random is seeded with the index, so the two files differ and any swap of content
                // between packages shows.
                new Random(i).nextBytes(data[i]);
                File dir = new File(base, "p" + i + "/sub");
                dir.mkdirs();
                Files.write(new File(dir, "meta.db").toPath(), data[i]);
                String source = new File(base, "p" + i).getPath();
                // The zip name is passed without ".zip". doZip adds the extension, since the check
                // below opens "z" + i + ".zip".
                String zipName = new File(base, "z" + i).getPath();
                zips.add(pool.submit(() -> {
                    // Both workers wait here until both have arrived, so the two doZip calls start
                    // together.
                    start.await();
                    dailyTaskDataDownloadService.doZip(source, zipName);
                    return null;
                }));
            }
            for (Future<?> zip : zips) {
                // get waits for each zip and rethrows a worker's exception wrapped in
                // ExecutionException, so a failed zip fails the test.
                zip.get();
            }
            for (int i = 0; i < 2; i++) {
                try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(base, "z" + i + ".zip")))) {
                    // The entry root is the zip's own base name, "z0" or "z1", not the source
                    // folder name "p0" or "p1".
                    assertEquals("z" + i + "/sub/meta.db", zip.getNextEntry().getName());
                    // readAllBytes on a ZipInputStream returns only the current entry's data,
                    // which must equal that package's own file.
                    assertArrayEquals(data[i], zip.readAllBytes());
                }
            }
        } finally {
            // Runs even when an assertion fails, so the threads stop and the temporary folder with
            // both packages is removed.
            pool.shutdown();
            FileUtils.deleteQuietly(base);
        }
    }

    /** T6: a download record is saved packing, counted, and cancelled by its user. */
    @Test
    void downloadRecordIsCancelled() {
        // 800000000 plus the low 24 bits of run's hash, 0 to 16,777,215, so the id stays within
        // 800000000 to 816777215. A user this high holds no other records, so the count below sees
        // only this one.
        long userId = 800000000L + (run.hashCode() & 0xffffff);
        // The record is built for task id run and patch ids "1,2"; it starts in PACKING, as the
        // count by that state shows.
        DataDownloadRecord record = dataDownloadRecordService.buildDataDownloadRecordBaseInfo(run, "1,2", userId);
        dataDownloadRecordService.save(record);
        assertEquals(1, dataDownloadRecordService.queryCount(userId, DataDownloadStateEnum.PACKING));
        dataDownloadRecordService.cancelDownloadTask(record.getId());
        // Cancelling keeps the row and sets its f_user_canceled flag to 1.
        assertEquals(1, jdbcTemplate.queryForObject("select f_user_canceled from tb_data_download_record where f_id = ?", Integer.class, record.getId()));
    }

    /** T6: the Zjd package's record table is described by static/records.json at the web root, the folder above WEB-INF/classes/. */
    @Test
    void zjdRecordTableIsReadFromTheWebRoot() throws Exception {
        // The class loader's root resource is the classes folder. Two getParentFile calls climb
        // from WEB-INF/classes to WEB-INF and then to the web root. Files.write creates no
        // folders, so static must already exist under that root.
        File root = new File(getClass().getClassLoader().getResource("").toURI()).getParentFile().getParentFile();
        Files.write(new File(root, "static/records.json").toPath(), ("{\"TableName\":\"records\",\"Columns\":["
                + "{\"ColumnName\":\"f_id\",\"ColumnType\":3,\"IsExport\":true,\"IsPrimaryKey\":true,\"IsNotNull\":true},"
                + "{\"ColumnName\":\"f_mj\",\"AliasName\":\"mj\",\"ColumnType\":2,\"ColumnLength\":12,\"Precision\":2,\"IsExport\":true,\"IsPrimaryKey\":false,\"IsNotNull\":false}],"
                + "\"Indexs\":[{\"IndexName\":\"idx_mj\",\"ColumnName\":\"mj\"}]}").getBytes(StandardCharsets.UTF_8));
        // Traced from the JSON: ColumnType 3 gives TEXT and ColumnType 2 gives REAL with its
        // length and precision, "(12,2)". AliasName mj replaces f_mj as the column name. IsNotNull
        // and IsPrimaryKey make f_id NOT NULL and the primary key, and the index is created on the
        // alias mj.
        assertEquals("CREATE TABLE records( f_id TEXT  NOT NULL  , mj REAL (12,2)  , PRIMARY KEY ( f_id ) );  CREATE INDEX idx_mj ON records( mj );",
                ZjdExportTableSingleton.INSTANCE.getInstance().getCreateRecordTableSql());
    }

    /**
     * T6: the attachment download of an 增减挂钩 task is packed by project area (f_xmqbh) with its linked 建新 task,
     * whose table names the task's as its parent; the record ends finished with the package's address. Without a
     * linked task the record fails for want of the relating field.
     */
    @Test
    void linkedTaskAttachmentsAreDownloaded() throws Exception {
        // The linked table's name is the task table's name plus "_jx". Both tables share f_xmbh,
        // the field the relation joins on, and f_xmqbh, which names the attachment folders.
        String jx = table + "_jx";
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_xmbh varchar, f_xmqbh varchar)");
        jdbcTemplate.execute("create table " + jx + " (f_id varchar primary key, f_xmbh varchar, f_xmqbh varchar)");
        // Two patches in different project areas, XMQ1 and XMQ2; the package checked below holds a
        // folder for XMQ2.
        jdbcTemplate.update("insert into " + table + " values ('1', 'XM1', 'XMQ1'), ('2', 'XM2', 'XMQ2')");
        jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename) values (?, ?)", run, table);
        jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_name, f_tableid) values (?, ?, ?)", run, "任务" + run, run);
        long userId = 800000000L + (run.hashCode() & 0xffffff);
        // Registers a default storage config keyed by the user id's last eight digits. For
        // example, 812345678 gives server id 12345678. It uses the endpoint of the default storage
        // operator, and the finally block deletes it by the same key.
        jdbcTemplate.update("insert into tb_oss_config (f_serverid, f_type, f_endpoint, f_bucketname, f_key, f_keysecret, f_isdefault) values (?, 'aws', ?, 'landcloud', 'landcloud', 'landcloud-secret', 1)",
                (int) (userId % 100000000), defaultOssOperatorService.getEndPoint());
        try {
            DataDownloadRecord failed = dataDownloadRecordService.buildDataDownloadRecordBaseInfo(run, "1", userId);
            dataDownloadRecordService.save(failed);
            // No linked task exists yet, so this export must fail the record.
            downloadFileDailyTaskService.export(new DownloadParameter(null, null, null, null, failed.getId(), run, "1", null, userId));
            assertEquals(DataDownloadStateEnum.FAILED, dataDownloadRecordService.findeOne(failed.getId()).getState());

            // The linked table row names run as its parent and relates its f_xmbh to the parent's
            // f_xmbh. getJXCJ finds the linked task through this row.
            jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename, f_parentobjid, f_relfield) values (?, ?, ?, ?)",
                    run + "jx", jx, run, "{\"fieldName\":\"f_xmbh\",\"parentFieldName\":\"f_xmbh\"}");
            jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_name, f_tableid) values (?, ?, ?)", run + "jx", "建新区" + run, run + "jx");
            // getJXCJ returns a map whose "new" entry holds the linked task.
            assertEquals(run + "jx", ((TskTaskBiz) tskTaskBizService.getJXCJ(run).get("new")).getId());
            DataDownloadRecord record = dataDownloadRecordService.buildDataDownloadRecordBaseInfo(run, "1,2", userId);
            dataDownloadRecordService.save(record);

            // Exports both patches into the second record; the call returns after the record is
            // finished.
            downloadFileDailyTaskService.export(new DownloadParameter(null, null, null, null, record.getId(), run, "1,2", null, userId));

            DataDownloadRecord done = dataDownloadRecordService.findeOne(record.getId());
            assertEquals(DataDownloadStateEnum.FINISTHE, done.getState());
            // The record's name is the task's name followed by "(附件导出)".
            assertEquals("任务" + run + "(附件导出)", done.getName());
            File zip = File.createTempFile("download", ".zip");
            // The stored package is fetched over HTTP through a temporary signed URL of its
            // object-storage address.
            try (java.io.InputStream in = new java.net.URL(temporarySignedUrlService.getTemporarySignedUrl(null, done.getUrl(), null)).openStream()) {
                Files.write(zip.toPath(), in.readAllBytes());
            }
            List<String> entries = new net.lingala.zip4j.ZipFile(zip).getFileHeaders().stream().map(h -> h.getFileName()).collect(Collectors.toList());
            // The package holds one attachment folder per project area, named by f_xmqbh; the list
            // of entries is printed if the check fails.
            assertTrue(entries.stream().anyMatch(e -> e.endsWith("附件/XMQ2/")), entries.toString());
        } finally {
            jdbcTemplate.update("delete from tb_oss_config where f_serverid = ?", (int) (userId % 100000000));
            jdbcTemplate.update("delete from tbtsk_objectinfo where f_id = ?", run + "jx");
            jdbcTemplate.update("delete from tbtsk_task_biz where f_id = ?", run + "jx");
            jdbcTemplate.execute("drop table if exists " + jx);
        }
    }

    /** T10: translate records by status and newest first; the 2.0 business code of a task by its class. */
    @Test
    void taskTranslateAndBusiCode() {
        // The older record's time is one second before the newer one's, so newest-first order puts
        // run + "2" first.
        TbTaskTranslateRecord older = new TbTaskTranslateRecord(run + "1", (short) 1, new Date(System.currentTimeMillis() - 1000));
        TbTaskTranslateRecord newer = new TbTaskTranslateRecord(run + "2", (short) 2, new Date());
        tbTaskTranslateRecordService.insert(older);
        tbTaskTranslateRecordService.insert(newer);
        // Asks for one record with the number 0L; the newest is the one inserted just now.
        assertEquals(run + "2", tbTaskTranslateRecordService.queryLatestN(1, 0L).get(0).getId());
        assertTrue(tbTaskTranslateRecordService.queryByStatus((short) 1).stream().anyMatch(r -> r.getId().equals(run + "1")));

        // Removes any existing BusiCode2.0 row first, so the insert leaves exactly one value for
        // the key.
        jdbcTemplate.update("delete from tb_sys_config where f_key = 'BusiCode2.0'");
        // Maps task class "7" to business code "0701"; saveTask gives class 7.
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('BusiCode2.0', '{\"7\":\"0701\"}')");
        String taskId = saveTask().getId();
        assertEquals("0701", taskBusiCodeApater2_0Service.getBusiCodeByTaskId(taskId));
        // Unlike findByTaskId, which returns null for an unknown id, this lookup throws a
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> taskBusiCodeApater2_0Service.getBusiCodeByTaskId(taskId + "x"));
    }

    /** T10: a translate template with its field mappings, and a relation atlas request with its options, serialize and read back. */
    @Test
    void translateDtosSerializeWithTheirLists() throws Exception {
        TaskTranslateTemplateFiledDTO template = new TaskTranslateTemplateFiledDTO(run, run,
                Arrays.asList(new TaskTranslateFieldMappingDTO("f1", "名称", "f2", "名称")));
        TaskRelationAtlasDTO atlas = new TaskRelationAtlasDTO();
        atlas.setOptions(Arrays.asList(new SpatialIntersectOptionDto(run, "任务", "图层", "f_shape", "f_id", "", "相交", run)));
        // Both DTOs go through Java serialization, including their nested lists of mapping and
        // option objects.
        for (Object dto : Arrays.asList(template, atlas)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(dto);
            }
            // The object read back is a new instance, so this check passes only when the DTOs
            // compare by value through equals.
            assertEquals(dto, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
        }
    }

    /** T13: the runner takes a task's batch cloud query row: a run sends the task's unqueried patch to the configured node (the stand-in) and keeps the request id on it; with none left the job is done. */
    @Test
    void batchCloudQueryJobRunsFromItsRow() {
        // The node id is also the key of every config row below, so the finally block deletes them
        // all by this one value.
        String node = "node-" + run;
        long userId = 910000000L + (run.hashCode() & 0xffffff);
        jdbcTemplate.update("delete from tb_sys_config where f_key in ('TaskBatchCloudQuery', 'cloudQueryEnable')");
        // Turns batch cloud query on and lists this node as the only one to send to; the
        // cloudQueryEnable row also switches cloud query on.
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('TaskBatchCloudQuery', ?), ('cloudQueryEnable', 'true')", "{\"open\":true,\"nodeIds\":[\"" + node + "\"]}");
        // Points the node at the local node server. The app key and secret match those the server
        // was started with in startNode.
        jdbcTemplate.update("insert into tb_cloud_query_node (f_id, f_name, f_ip, f_appkey, f_appsecret) values (?, '节点', ?, 'landcloud', 'landcloud-cloud-secret')", node, NODE.url());
        jdbcTemplate.update("insert into tb_cloud_query_item (f_id, f_name, f_tag, f_nodeid, f_mark) values (?, '地类', ?, ?, '0')", node, "土地" + run, node);
        // A role allowing f_num 5 for this user, linked through the next row.
        jdbcTemplate.update("insert into tb_cloud_query_role (f_roleid, f_name, f_tag, f_area, f_totalarea, f_num) values (?, ?, ?, -1, -1, 5)", node, "角色" + run, "tag" + run);
        jdbcTemplate.update("insert into tb_cloud_query_role_rel (f_id, f_uid, f_roleid) values (?, ?, ?)", node, String.valueOf(userId), node);
        // Gives the user area code "1"; the region row below has a polygon from 120 to 121 east
        // and 40 to 41 north, and the test patch near 120.5, 40.5 lies inside it.
        jdbcTemplate.update("insert into tb_user_cloud_area (f_id, f_userid, f_code, f_type) values (?, ?, '1', 0)", node, userId);
        jdbcTemplate.update("insert into tb_region_correct (f_id, f_code, f_name, f_shape) values (?, '510000', '测试区', st_geomfromtext('POLYGON((120 40, 121 40, 121 41, 120 41, 120 40))', 4490))", node);
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username) values (?, ?)", userId, node);
        try {
            String taskId = saveTask().getId();
            // f_requestid starts null: a patch without a request id is one not yet queried.
            jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_shape geometry, f_requestid varchar)");
            jdbcTemplate.update("insert into " + table + " values ('1', st_geomfromtext('POLYGON((120.5 40.5, 120.51 40.5, 120.51 40.51, 120.5 40.5))', 4490), null)");
            TaskRecord record = jobRow(JobConstants.JOB_TYPE_TASK_BATCH_CLOUD_QUERY, run, userId, null);
            // The row is saved with bizId run and then pointed at the task id in SQL. cleanUp no
            // longer matches it, so the finally block deletes it by user id.
            jdbcTemplate.update("update tbsys_task_record set f_bizid = ? where f_id = ?", taskId, record.getId());

            // First pass: the job sends the unqueried patch to the node and stores the returned
            // request id on it. The row is left in the create state for the next pass.
            customtaskJobScheduled.configureTasks();
            String requestId = jdbcTemplate.queryForObject("select f_requestid from " + table + " where f_id = '1'", String.class);
            // The cloud query record with that request id names the node it was sent to.
            assertEquals(node, jdbcTemplate.queryForObject("select f_nodeid from tb_cloud_query where f_requestid = ?", String.class, requestId));
            assertEquals(JobConstants.JOB_STATE_CREATE, taskRecordService.findOne(record.getId()).getState());
            // Second pass: no unqueried patch is left, so the job marks its row done.
            customtaskJobScheduled.configureTasks();
            assertEquals(JobConstants.JOB_STATE_SUCCESS, taskRecordService.findOne(record.getId()).getState());
        } finally {
            for (String sql : Arrays.asList("delete from tb_cloud_query where f_nodeid = ?", "delete from tb_cloud_query_node where f_id = ?",
                    "delete from tb_cloud_query_item where f_id = ?", "delete from tb_cloud_query_role where f_roleid = ?", "delete from tb_cloud_query_role_rel where f_id = ?",
                    "delete from tb_user_cloud_area where f_id = ?", "delete from tb_region_correct where f_id = ?", "delete from tbsys_user where f_username = ?")) {
                jdbcTemplate.update(sql, node);
            }
            jdbcTemplate.update("delete from tbsys_task_record where f_userid = ?", userId);
        }
    }

    /** The runner fails a batch cloud query row whose query is refused (month count used up), so it is not sent and counted again. */
    @Test
    void refusedBatchCloudQueryFailsItsRow() {
        String node = "node-" + run;
        long userId = 920000000L + (run.hashCode() & 0xffffff);
        // Redis key of the user's monthly count. Calendar.MONTH is zero-based, so for user
        // 920001234 in the fourth month the key is "cloudquery_920001234_3".
        String countKey = "cloudquery_" + userId + "_" + Calendar.getInstance().get(Calendar.MONTH);
        jdbcTemplate.update("delete from tb_sys_config where f_key in ('TaskBatchCloudQuery', 'cloudQueryEnable')");
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('TaskBatchCloudQuery', ?), ('cloudQueryEnable', 'true')", "{\"open\":true,\"nodeIds\":[\"" + node + "\"]}");
        jdbcTemplate.update("insert into tb_cloud_query_node (f_id, f_name, f_ip) values (?, '节点', ?)", node, NODE.url());
        // This role allows f_num 1, a single query.
        jdbcTemplate.update("insert into tb_cloud_query_role (f_roleid, f_name, f_tag, f_area, f_totalarea, f_num) values (?, ?, ?, -1, -1, 1)", node, "角色" + run, "tag" + run);
        jdbcTemplate.update("insert into tb_cloud_query_role_rel (f_id, f_uid, f_roleid) values (?, ?, ?)", node, String.valueOf(userId), node);
        // Seeds the counter with a value ending in "_1", so with the role's f_num of 1 the query
        // is refused.
        redisTemplate.opsForValue().set(countKey, "0.0_1");
        try {
            String taskId = saveTask().getId();
            jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_shape geometry, f_requestid varchar)");
            jdbcTemplate.update("insert into " + table + " values ('1', st_geomfromtext('POLYGON((120.5 40.5, 120.51 40.5, 120.51 40.51, 120.5 40.5))', 4490), null)");
            TaskRecord record = jobRow(JobConstants.JOB_TYPE_TASK_BATCH_CLOUD_QUERY, taskId, userId, null);

            // The refusal is thrown out of the job. The runner catches it and fails the row with
            // the exception's message as remark.
            customtaskJobScheduled.configureTasks();
            TaskRecord failed = taskRecordService.findOne(record.getId());
            assertEquals(JobConstants.JOB_STATE_FAILED, failed.getState());
            assertTrue(failed.getRemark().contains("月查询次数超限"), failed.getRemark());
            // The failed row is no longer in the create state, so this pass does not take it, and
            // the counter still ends in "_2".
            customtaskJobScheduled.configureTasks();
            assertTrue(String.valueOf(redisTemplate.opsForValue().get(countKey)).endsWith("_2"));
        } finally {
            for (String sql : Arrays.asList("delete from tb_cloud_query_node where f_id = ?", "delete from tb_cloud_query_role where f_roleid = ?",
                    "delete from tb_cloud_query_role_rel where f_id = ?")) {
                jdbcTemplate.update(sql, node);
            }
            jdbcTemplate.update("delete from tbsys_task_record where f_userid = ?", userId);
            // The counter key lives in Redis, not in the database, so it is deleted separately.
            redisTemplate.delete(countKey);
        }
    }

    /** T6: the runner takes a homestead (zjd) package download row: the record's patches go into a SQLite DB per 12-digit prefix of their number, with their photos, zipped into object storage, and the record is finished. A photo's user is the real name of the user its name names; with no name, or a name no user holds, it has none. */
    @Test
    void zjdPackageIsDownloadedFromItsJobRow() throws Exception {
        String taskId = saveTask().getId();
        // Adds f_id at order 0 and f_tbbh at order 3, around saveTask's f_name and f_shape; the
        // package records include id and tbbh.
        jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname, f_fieldtype, f_order) values (?,?,?,'f_id','2',0),(?,?,?,'f_tbbh','2',3)",
                run + "c", run, table, run + "d", run, table);
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_name varchar, f_shape geometry, f_tbbh varchar)");
        // Both patch numbers share the first 12 digits, 420111001001, so both go into the same
        // SQLite DB, whose entry name starts with that prefix.
        jdbcTemplate.update("insert into " + table + " values ('1', '宅基地1', st_geomfromtext('POINT(110 30)', 4490), '420111001001A1'), ('2', '宅基地2', st_geomfromtext('POINT(110 30)', 4490), '420111001001A2')");
        long userId = 920000000L + (run.hashCode() & 0xffffff);
        // A user whose username and real name both carry run; the photo of gallery '2' taken by
        // this username is expected to show the real name.
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username, f_rname) values (?, ?, ?)", userId, "user" + run, "拍照人" + run);
        // Two photos of patch 2: one by the user above and one by a username no user holds.
        jdbcTemplate.update("insert into tb_app_media (f_id, f_galleryid, f_type, f_time, f_username) values (?, '2', 1, '1700000000000', ?), (?, '2', 1, '1700000000000', ?)",
                run + "n", "user" + run, run + "u", "nobody" + run);
        byte[] photo = ("photo of " + run).getBytes(StandardCharsets.UTF_8);
        // Patch 1's photo is uploaded to object storage, and its media row keeps the returned
        // server path; the package must hold exactly these bytes.
        jdbcTemplate.update("insert into tb_app_media (f_id, f_galleryid, f_type, f_time, f_serverpath) values (?, '1', 1, ?, ?)", run,
                String.valueOf(System.currentTimeMillis()), defaultOssOperatorService.sendObject2Oss("zjd/" + run + ".jpg", new ByteArrayInputStream(photo)));
        // Queues the download. The returned record's id is also the id of its job row, which the
        // runner takes on the next pass.
        DataDownloadRecord download = dataDownloadZjdService.downloadZjdDataBatch(taskId, "1,2", 8L, true, 2);
        try {
            customtaskJobScheduled.configureTasks();
            TaskRecord record = taskRecordService.findOne(download.getId());
            // Passes the row's remark as the failure message, so a failed job shows why.
            assertEquals(JobConstants.JOB_STATE_SUCCESS, record.getState(), record.getRemark());
            DataDownloadRecord done = dataDownloadRecordService.findeOne(download.getId());
            assertEquals(DataDownloadStateEnum.FINISTHE, done.getState(), done.getErrorMsg());
            // Both requested patches are counted.
            assertEquals(2, done.getTbCount());
            try (InputStream in = new URL(temporarySignedUrlService.getTemporarySignedUrl(null, done.getUrl(), null)).openStream();
                 ZipInputStream zip = new ZipInputStream(in)) {
                ZipEntry entry = zip.getNextEntry();
                assertTrue(entry.getName().startsWith("420111001001") && entry.getName().endsWith("WYSJB.db"), entry.getName());
                File db = File.createTempFile("zjd", ".db");
                // Files.copy from a ZipInputStream writes only the current entry, here the SQLite
                // DB.
                Files.copy(zip, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
                try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + db);
                     ResultSet rs = conn.createStatement().executeQuery("select id, tbbh, taskName from records")) {
                    assertTrue(rs.next());
                    // The first record row is patch 1, its tbbh and the task's name.
                    assertEquals("1|420111001001A1|任务" + run, rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3));
                }
                try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + db);
                     ResultSet rs = conn.createStatement().executeQuery("select tbId, username, fj from medias order by id")) {
                    assertTrue(rs.next());
                    // Rows are ordered by media id: patch 1's uploaded photo has no username and
                    // so none here. Of patch 2's photos, the one by a known user carries the real
                    // name and the one by the unknown name carries null.
                    assertEquals("1|null", rs.getString(1) + "|" + rs.getString(2));
                    // The photo's bytes are stored in the fj column of the medias table.
                    assertArrayEquals(photo, rs.getBytes(3));
                    assertTrue(rs.next());
                    assertEquals("2|拍照人" + run, rs.getString(1) + "|" + rs.getString(2));
                    assertTrue(rs.next());
                    assertEquals("2|null", rs.getString(1) + "|" + rs.getString(2));
                }
            }
        } finally {
            jdbcTemplate.update("delete from tbsys_task_record where f_id = ?", download.getId());
            jdbcTemplate.update("delete from tb_data_download_record where f_id = ?", download.getId());
            jdbcTemplate.update("delete from tb_app_media where f_id like ?", run + "%");
            jdbcTemplate.update("delete from tbsys_user where f_userid = ?", userId);
        }
    }

    /** T6: a zjd package download row of a task whose fields were removed after it was queued fails, and so does its download record, with the reason. */
    @Test
    void zjdDownloadOfATaskWithoutFieldsFails() throws Exception {
        String taskId = saveTask().getId();
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_name varchar, f_shape geometry, f_tbbh varchar)");
        // Queues the download while the task still has its fields.
        DataDownloadRecord download = dataDownloadZjdService.downloadZjdDataBatch(taskId, "1", 8L, true, 2);
        // Removes the fields after queuing, so the job finds none when the runner takes it.
        jdbcTemplate.update("delete from tbtsk_fields where f_tableid = ?", run);
        try {
            customtaskJobScheduled.configureTasks();
            // The job threw, so the runner failed its row; the download record is failed too, with
            // the reason in its error message.
            assertEquals(JobConstants.JOB_STATE_FAILED, taskRecordService.findOne(download.getId()).getState());
            DataDownloadRecord failed = dataDownloadRecordService.findeOne(download.getId());
            assertEquals(DataDownloadStateEnum.FAILED, failed.getState());
            assertTrue(failed.getErrorMsg().contains("任务字段不存在或已被删除"), failed.getErrorMsg());
        } finally {
            jdbcTemplate.update("delete from tbsys_task_record where f_id = ?", download.getId());
            jdbcTemplate.update("delete from tb_data_download_record where f_id = ?", download.getId());
        }
    }

    /** T6: a zjd package of a public task by the user's own patches (type 1) holds them with their photos, the second photo of a patch without a time or place. */
    @Test
    void zjdPackageOfThePublicTaskUsersPatches() throws Exception {
        String taskId = saveTask().getId();
        // Marks the task public; the download type 1 below then keeps only the requesting user's
        // patches.
        jdbcTemplate.update("update tbtsk_task_biz set f_ispublic = 1 where f_id = ?", taskId);
        jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname, f_fieldtype, f_order) values (?,?,?,'f_id','2',0),(?,?,?,'f_tbbh','2',3)",
                run + "c", run, table, run + "d", run, table);
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_name varchar, f_shape geometry, f_tbbh varchar, f_userid varchar)");
        // Two patches belong to user 8 and one to user 9. Type 1 for user 8 therefore counts 2,
        // already at queue time.
        jdbcTemplate.update("insert into " + table + " values ('1', '宅基地1', null, '420111001001A1', '8'), ('2', '宅基地2', null, '420111001001A2', '8'), ('3', '宅基地3', null, '420111001001A3', '9')");
        // Two photos of patch 1: one with time and longitude, one with neither; the second must
        // still be packed, with a null longitude.
        jdbcTemplate.update("insert into tb_app_media (f_id, f_galleryid, f_type, f_time, f_lon) values (?, '1', 1, '1700000000000', 114.3), (?, '1', 1, null, null)", run + "a", run + "b");
        DataDownloadRecord download = dataDownloadZjdService.downloadZjdDataBatch(taskId, null, 8L, true, 1);
        try {
            assertEquals(2, download.getTbCount());
            customtaskJobScheduled.configureTasks();
            DataDownloadRecord done = dataDownloadRecordService.findeOne(download.getId());
            assertEquals(DataDownloadStateEnum.FINISTHE, done.getState(), done.getErrorMsg());
            try (InputStream in = new URL(temporarySignedUrlService.getTemporarySignedUrl(null, done.getUrl(), null)).openStream();
                 ZipInputStream zip = new ZipInputStream(in)) {
                // Moves to the first entry, the SQLite DB, before copying it out.
                zip.getNextEntry();
                File db = File.createTempFile("zjd", ".db");
                Files.copy(zip, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
                try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + db);
                     ResultSet rs = conn.createStatement().executeQuery("select id, lon from medias order by id")) {
                    assertTrue(rs.next());
                    // Media ids are run + "a" and run + "b", so ordering by id puts the photo with
                    // a longitude first.
                    assertEquals(run + "a|114.3", rs.getString(1) + "|" + rs.getString(2));
                    assertTrue(rs.next());
                    assertEquals(run + "b|null", rs.getString(1) + "|" + rs.getString(2));
                }
            }
        } finally {
            jdbcTemplate.update("delete from tbsys_task_record where f_id = ?", download.getId());
            jdbcTemplate.update("delete from tb_app_media where f_id like ?", run + "%");
        }
    }

    /** T4: a patch is submitted into the first stage of its task's audit flow, approved into the next stage, the approval revoked, the patch rejected to its operator, and after a new submit finished. */
    @Test
    void reviewWorkflowSubmitApproveRevokeRejectFinish() throws Exception {
        String taskId = saveTask().getId();
        // Columns the review services read and write; f_status starts at 0 and the region code
        // 420102 is set for the patch.
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_status int4, f_xzqdmsys varchar, f_reject_status int4,"
                + " f_review_stage int4, f_reject_count int4, f_submit_userid varchar, f_updatetime int8, f_approvetime int8, f_isfinish int4)");
        jdbcTemplate.update("insert into " + table + " (f_id, f_status, f_xzqdmsys) values (?, 0, '420102')", run);
        // A two-step audit flow: step 1 "区县审核" with post stage 95 and step 2 "市级审核" with post
        // stage 101.
        jdbcTemplate.update("insert into tbtsk_flow_def (f_id, f_name, f_stepcount, f_flowtype, f_steps) values (?, '审核流程', 2, 1, ?)", run,
                "[{\"index\":1,\"name\":\"区县审核\",\"post_stage\":\"95\"},{\"index\":2,\"name\":\"市级审核\",\"post_stage\":\"101\"}]");
        jdbcTemplate.update("insert into tbtsk_task_biz_flow (f_id, f_flowid, f_taskid) values (?, ?, ?)", run, run, taskId);

        // The submit moves the patch to status 5 and review stage 93.
        assertEquals("提报成功", configTaskReviewService.operatorSubmit(taskId, run, "submit", 8L));
        Map<String, Object> row = jdbcTemplate.queryForMap("select f_status, f_review_stage from " + table + " where f_id = ?", run);
        assertEquals(5, row.get("f_status"));
        assertEquals(93, row.get("f_review_stage"));
        // A second submit while the patch is under review is refused with this message and changes
        // nothing.
        assertEquals("提报失败，图斑已提报，不能重复提报", configTaskReviewService.operatorSubmit(taskId, run, "submit", 8L));

        TbtskApproveRecord approve = new TbtskApproveRecord();
        approve.setId(UUID.randomUUID().toString());
        approve.setTaskid(taskId);
        approve.setTbid(run);
        approve.setStepindex(1);
        approve.setStepname("区县审核");
        approve.setOption(1);
        approve.setNextstep(2);
        approve.setApproveTime(new Date());
        approve.setApproveUser("审核员");
        // Approving step 1 with next step 2 moves the patch to stage 95, the post stage of step 1,
        // while the status stays 5; one approve record is kept.
        configTaskReviewService.submitApproveRecord(approve, "audit", 8L);
        row = jdbcTemplate.queryForMap("select f_status, f_review_stage from " + table + " where f_id = ?", run);
        assertEquals(5, row.get("f_status"));
        assertEquals(95, row.get("f_review_stage"));
        assertEquals(1, jdbcTemplate.queryForObject("select count(1) from tbtsk_approve_record where f_tbid = ?", Integer.class, run));

        // the approval revoked: the record is marked and a revoke record kept
        assertTrue(configTaskReviewService.revoke(taskId, run, null, 1, "撤回", "区县审核", 8L).getLeft());
        assertEquals(1, jdbcTemplate.queryForObject("select f_is_revoked from tbtsk_approve_record where f_tbid = ?", Integer.class, run));
        assertEquals("撤回", jdbcTemplate.queryForObject("select f_remark from tbtsk_revoke_record where f_tbid = ?", String.class, run));

        // rejected to the operator: back to submitted, at the operator's stage, counted
        jdbcTemplate.update("insert into tbtsk_reject_def (f_id, f_taskid, f_reject_type) values (?, ?, 1)", run, taskId);
        // The reject sets status 4, stage 90 and a reject count of 1, and keeps the description
        // "面积有误" in a reject record.
        assertEquals("打回成功", configTaskReviewService.reject(taskId, run, null, 8L, "退回", "面积有误", "审核员", "市级审核", null, null));
        row = jdbcTemplate.queryForMap("select f_status, f_review_stage, f_reject_count from " + table + " where f_id = ?", run);
        assertEquals(4, row.get("f_status"));
        assertEquals(90, row.get("f_review_stage"));
        assertEquals(1, row.get("f_reject_count"));
        assertEquals("面积有误", jdbcTemplate.queryForObject("select f_description from tbtsk_reject_record where f_tbid = ?", String.class, run));

        // submitted again, then finished by the county: back to the operator, marked finished
        assertEquals("提报成功", configTaskReviewService.operatorSubmit(taskId, run, "submit", 8L));
        // The finish sends the patch back to stage 90, raises the reject count to 2 and sets
        // f_isfinish 1.
        assertEquals("退回成功", configTaskReviewService.rejectFinish(taskId, run, "办结", "区县审核", 8L, "审核员", "已整改"));
        row = jdbcTemplate.queryForMap("select f_review_stage, f_reject_count, f_isfinish from " + table + " where f_id = ?", run);
        assertEquals(90, row.get("f_review_stage"));
        assertEquals(2, row.get("f_reject_count"));
        assertEquals(1, row.get("f_isfinish"));
        // After the finish, the permission check returns a map whose "error" entry refuses a
        // second one.
        assertEquals("已经回退，不能重复回退", configTaskReviewService.checkRejectFinishPermission(taskId, run, 8L).get("error"));
    }

    /** An audit flow over the village and county levels only: the village step hands patches on to the county stage. */
    @Test
    void auditFlowSkippingALevelIsDefined() throws Exception {
        String taskId = saveTask().getId();
        try {
            // Defines the audit flow over levels "1,3" only, for the village and county levels.
            tbtskFlowService.createFlowDefine(taskId, "审核流程", "1,3", FlowTypeEnum.AUDIT, true, "1", 0);
            // Reads the first step's post_stage as text straight from the JSON steps. It is "93",
            // the same stage the submit in the workflow test puts a patch in.
            assertEquals("93", jdbcTemplate.queryForObject("select d.f_steps::json->0->>'post_stage' from tbtsk_flow_def d"
                    + " join tbtsk_task_biz_flow b on b.f_flowid = d.f_id where b.f_taskid = ?", String.class, taskId));
        } finally {
            // Flow rows are keyed by the task id, which cleanUp does not match, so they are
            // deleted here; tbtsk_reject_def rows of the task go too.
            jdbcTemplate.update("delete from tbtsk_flow_def where f_id in (select f_flowid from tbtsk_task_biz_flow where f_taskid = ?)", taskId);
            jdbcTemplate.update("delete from tbtsk_task_biz_flow where f_taskid = ?", taskId);
            jdbcTemplate.update("delete from tbtsk_reject_def where f_taskid = ?", taskId);
        }
    }

    /** The runner takes a batch approve row and keeps its summary (user, times, result) as JSON. */
    @Test
    void batchApproveJobKeepsItsSummary() {
        String taskId = saveTask().getId();
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_status int4, f_xzqdmsys varchar, f_reject_status int4,"
                + " f_review_stage int4, f_reject_count int4, f_submit_userid varchar)");
        jdbcTemplate.update("insert into " + table + " (f_id, f_status, f_xzqdmsys) values (?, 0, '420102')", run);
        // The job's JSON parameters give the filter type, the patch ids, the task, option 1, type
        // 0 and the user; the user id also sits on the row itself.
        TaskRecord record = jobRow(JobConstants.JOB_TYPE_CONFIG_TASK_AUDIT_BATCH, taskId, 8L,
                "{\"filterType\":\"checkFilter\",\"tbIds\":\"" + run + "\",\"taskId\":\"" + taskId + "\",\"option\":1,\"type\":0,\"userId\":8}");
        try {
            customtaskJobScheduled.configureTasks();
            TaskRecord done = taskRecordService.findOne(record.getId());
            assertEquals(JobConstants.JOB_STATE_SUCCESS, done.getState());
            // The job stores its summary as a JSON string in the row's result, with "result" set
            // to "批量审核/复核完成".
            assertEquals("批量审核/复核完成", JSON.parseObject(done.getResult()).getString("result"));
        } finally {
            jdbcTemplate.update("delete from tbsys_task_record where f_id = ?", record.getId());
        }
    }

    /** T5: the runner builds the offline SQLite DB of a task's received patches, stores it and tells the area's users. */
    @Test
    void offlineTaskDbIsBuiltFromItsJobRow() {
        String taskId = saveTask().getId();
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_name varchar, f_shape geometry,"
                + " f_xzqmc1 varchar, f_xzqdmsys varchar, f_xzqdm varchar)");
        // One patch with village code 420111001 and county code 420111; the county code becomes
        // the region part of the notice topic.
        jdbcTemplate.update("insert into " + table + " values ('1', '图斑1', st_geomfromtext('POINT(110 30)', 4490), '洪山区', '420111001', '420111')");
        // Registers the four columns as text fields at order 0, so they go into the offline DB.
        for (String field : Arrays.asList("f_id", "f_xzqmc1", "f_xzqdmsys", "f_xzqdm")) {
            jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname, f_fieldtype, f_order) values (?,?,?,?,'2',0)",
                    run + field, run, table, field);
        }
        // Mode "2" with addOrUpdate "ADD"; the patches to pack are the rows in
        // tbsys_task_record_temp tied to this job row.
        TaskRecord record = jobRow(JobConstants.JOB_TYPE_DATA_PACKAGE, run, 8L, "{\"taskId\":\"" + taskId + "\",\"mode\":\"2\",\"addition\":{\"addOrUpdate\":\"ADD\"}}");
        // Ties patch "1" to the job row; a successful job removes this link.
        jdbcTemplate.update("insert into tbsys_task_record_temp (f_id, f_dataid, f_recordid) values (?, '1', ?)", run, record.getId());

        customtaskJobScheduled.configureTasks();
        assertEquals(JobConstants.JOB_STATE_SUCCESS, taskRecordService.findOne(record.getId()).getState());
        // The notice topic is "tsk|task|420111": task id plus the patch's county code f_xzqdm.
        Map<String, Object> notice = jdbcTemplate.queryForMap("select f_title, f_data, f_count from tb_tasknotice_new where f_topic = ?", "tsk|" + taskId + "|420111");
        assertEquals("任务图斑领取", notice.get("f_title"));
        assertEquals(1, notice.get("f_count"));
        // The notice data holds the stored DB's path, which contains "taskManagerDB/8/", the job
        // user's id.
        assertTrue(notice.get("f_data").toString().contains("taskManagerDB/8/"));
        assertEquals(0, jdbcTemplate.queryForObject("select count(1) from tbsys_task_record_temp where f_recordid = ?", Integer.class, record.getId()));
        // Deleted by topic, because the notice is keyed by the task id and cleanUp does not match
        // it.
        jdbcTemplate.update("delete from tb_tasknotice_new where f_topic = ?", "tsk|" + taskId + "|420111");
    }

    /** T5: in mode 1 each assignee of the patches gets a notice, sent by the job's user. */
    @Test
    void offlineTaskDbNoticesOfAssigneesAreSentByTheJobUser() {
        String taskId = saveTask().getId();
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_name varchar, f_shape geometry, f_xzqmc1 varchar, f_xzqdmsys varchar, f_xzqdm varchar)");
        jdbcTemplate.update("insert into " + table + " values (?, '图斑1', st_geomfromtext('POINT(110 30)', 4490), '洪山区', '420111001', '420111')", run);
        jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname, f_fieldtype, f_order) values (?,?,?,'f_id','2',0)", run + "c", run, table);
        // Assigns the patch to user "9" with status '1'; mode 1 sends a notice to each assignee.
        jdbcTemplate.update("insert into tbtsk_assign_record (f_id, f_assignto, f_dataid, f_status) values (?, '9', ?, '1')", run, run);
        TaskRecord record = jobRow(JobConstants.JOB_TYPE_DATA_PACKAGE, run, 8L, "{\"taskId\":\"" + taskId + "\",\"mode\":\"1\",\"addition\":{\"addOrUpdate\":\"UPDATE\"}}");
        jdbcTemplate.update("insert into tbsys_task_record_temp (f_id, f_dataid, f_recordid) values (?, ?, ?)", run, run, record.getId());
        try {
            customtaskJobScheduled.configureTasks();
            assertEquals(JobConstants.JOB_STATE_SUCCESS, taskRecordService.findOne(record.getId()).getState());
            // The notice to user 9 carries the job user "8" as sender, not the assignee.
            assertEquals("8", jdbcTemplate.queryForObject("select f_senduser from tb_tasknotice_user_new where f_bizid = ? and f_receiveuser = '9'", String.class, taskId));
        } finally {
            jdbcTemplate.update("delete from tbtsk_assign_record where f_id = ?", run);
            jdbcTemplate.update("delete from tb_tasknotice_user_new where f_bizid = ?", taskId);
        }
    }

    /** T5: a region whose DB cannot be written (the upload folder is missing) fails the job, and its patches stay queued. */
    @Test
    void offlineTaskDbThatFailsKeepsItsPatches() {
        String taskId = saveTask().getId();
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_name varchar, f_shape geometry, f_xzqmc1 varchar, f_xzqdmsys varchar, f_xzqdm varchar)");
        jdbcTemplate.update("insert into " + table + " values (?, '图斑1', st_geomfromtext('POINT(110 30)', 4490), '洪山区', '420111001', '420111')", run);
        TaskRecord record = jobRow(JobConstants.JOB_TYPE_DATA_PACKAGE, run, 8L, "{\"taskId\":\"" + taskId + "\",\"mode\":\"2\",\"addition\":{\"addOrUpdate\":\"ADD\"}}");
        jdbcTemplate.update("insert into tbsys_task_record_temp (f_id, f_dataid, f_recordid) values (?, ?, ?)", run, run, record.getId());
        // Reads the static map ProjectConfig keeps its settings in, so one setting can be changed
        // for this test alone.
        @SuppressWarnings("unchecked")
        Map<String, Object> configs = (Map<String, Object>) ReflectionTestUtils.getField(ProjectConfig.class, "CONFIGS");
        Object uploadDir = configs.get(ProjectConfigEnum.UPLOAD_DIR.getKey());
        // Points the upload folder at a subfolder named by run that does not exist, so writing the
        // region's DB fails.
        configs.put(ProjectConfigEnum.UPLOAD_DIR.getKey(), uploadDir + File.separator + run);
        try {
            customtaskJobScheduled.configureTasks();
            assertEquals(JobConstants.JOB_STATE_FAILED, taskRecordService.findOne(record.getId()).getState());
            // The failed job leaves its patch link in place, so the patch stays queued for a later
            // job.
            assertEquals(1, jdbcTemplate.queryForObject("select count(1) from tbsys_task_record_temp where f_recordid = ?", Integer.class, record.getId()));
        } finally {
            // Puts the original folder back even when an assertion fails; otherwise later tests in
            // the same context would write to the missing folder.
            configs.put(ProjectConfigEnum.UPLOAD_DIR.getKey(), uploadDir);
            jdbcTemplate.update("delete from tbsys_task_record_temp where f_recordid = ?", record.getId());
        }
    }

    /** T11 (its part without the map server): users are granted a service, and an expired service is listed as due. */
    @Test
    void mapServiceUsersAndExpiry() throws Exception {
        // A published service with status 3 whose expiry date is one day in the past, so it counts
        // as due.
        jdbcTemplate.update("insert into map_server_services (f_id, f_name, f_publisher, f_status, f_expiredate) values (?, '影像服务', 5, 3, now() - interval '1 day')", run);
        // Grants the service to users 8 and 9 in one call with a comma list.
        mapServerSerivce.addUserService(run, "8,9", 5L);
        assertEquals(1, mapServerSerivce.getApplyByServerIdAndUserid(run, 8L).get(0).getState());
        // Granting user 8 again adds no row, so the service still has two grants.
        mapServerSerivce.addUserService(run, "8", 5L);
        assertEquals(2, jdbcTemplate.queryForObject("select count(1) from tbsys_user_mapservice_appapply where f_serviceid = ?", Integer.class, run));
        assertTrue(mapServerSerivce.getDelayService().stream().anyMatch(service -> service.getId().equals(run)));
        // Publisher 5 sees the service in its own list by its name.
        assertEquals("影像服务", mapServerSerivce.getMyMapServerList(5L).stream().filter(service -> service.getId().equals(run)).findFirst().get().getName());
    }

    /** T11: a tile package is applied for (unpacked into object storage, recorded unpublished, its applicant linked), approved (offline deployment, six months to expiry) and then refused. */
    @Test
    void mapServiceIsAppliedForAndRefused() throws Exception {
        File dir = Files.createTempDirectory("tiles").toFile();
        Files.write(new File(dir, "tiles.mbtiles").toPath(), run.getBytes(StandardCharsets.UTF_8));
        // Zips the folder's content, not the folder itself, with a password into a ".gty" file;
        // webApply receives it as an uploaded file.
        String zip = Zip4jUtils.zip(dir.getPath(), dir.getPath() + ".gty", false, "<ZIP_PASSWORD>");
        MockMultipartHttpServletRequest request = new MockMultipartHttpServletRequest();
        request.addFile(new MockMultipartFile("file", "tiles.gty", null, Files.readAllBytes(new File(zip).toPath())));
        // Applies with applicant 5 and the service name "影像" + run, by which cleanUp and the
        // checks below find the service row.
        mapServerSerivce.webApply(request, "测绘院", "027", "420100", 2024, "null", "影像" + run, 5L);

        Map<String, Object> service = jdbcTemplate.queryForMap("select f_id, f_status, f_offlineurl from map_server_services where f_name = ?", "影像" + run);
        assertEquals(0, service.get("f_status"));
        // The unpacked tiles are stored under a path with "mbtiles/5/", the applicant's id.
        assertTrue(service.get("f_offlineurl").toString().contains("mbtiles/5/"));
        String url = temporarySignedUrlService.getTemporarySignedUrl(null, service.get("f_offlineurl").toString(), null);
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // The stored file must hold the run text written into tiles.mbtiles, so the package
            // was unpacked with its password.
            assertEquals(run, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertEquals(1, jdbcTemplate.queryForObject("select count(1) from map_service_user_apply where f_serviceid = ? and f_userid = 5", Integer.class, service.get("f_id")));
        // Option 1 approves the service; it then has status 1 and an expiry more than five months
        // away.
        assertTrue(mapServerSerivce.webApprove(service.get("f_id").toString(), 1, "同意", 6L));
        assertEquals(1, jdbcTemplate.queryForObject("select f_status from map_server_services where f_id = ? and f_expiredate > now() + interval '5 months'", Integer.class, service.get("f_id")));
        // Option 2 refuses it; the call returns false and the status becomes 4.
        assertFalse(mapServerSerivce.webApprove(service.get("f_id").toString(), 2, "资料不全", 6L));
        assertEquals(4, jdbcTemplate.queryForObject("select f_status from map_server_services where f_id = ?", Integer.class, service.get("f_id")));
    }

    /** T9 (its part without the atlas service): the details of a result share task are recorded, started, finished and removed. */
    @Test
    void resultShareTaskDetails() {
        ResultShareTaskDetail detail = new ResultShareTaskDetail();
        detail.setId(run);
        detail.setAnalysisId(run + "a");
        detail.setStatus((short) 0);
        resultShareTaskDetailService.insert(detail);
        // startTask sets status 1 and a start time, and finishTask sets status 2, the message and
        // an end time, as the stored detail shows.
        assertTrue(resultShareTaskDetailService.startTask(run, (short) 1, "审核员"));
        assertTrue(resultShareTaskDetailService.finishTask(run, (short) 2, "叠加分析完成"));
        ResultShareTaskDetail stored = resultShareTaskDetailService.selectByAnalysisId(run + "a").get(0);
        assertEquals((short) 2, stored.getStatus());
        assertEquals("叠加分析完成", stored.getMsg());
        assertTrue(stored.getStartTime() != null && stored.getEndTime() != null);
        // An unknown id updates nothing, and the call returns false.
        assertFalse(resultShareTaskDetailService.updateStatus(run + "x", (short) 3));
        // deleteByAnalysisId returns the count of rows removed, 1 here.
        assertEquals(1, resultShareTaskDetailService.deleteByAnalysisId(run + "a"));
        assertTrue(resultShareTaskDetailService.selectByAnalysisId(run + "a").isEmpty());
    }

    /** Writes name.shp (with .dbf, .prj) of polygons whose text attributes are the rows' entries. */
    private static void shp(File dir, String name, List<Map<String, Object>> rows) throws Exception {
        SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
        builder.setName(name);
        // CGCS2000 by its EPSG code 4490, the same SRID the database geometries of these tests
        // use.
        builder.setCRS(CRS.parseWKT("GEOGCS[\"China Geodetic Coordinate System 2000\",AUTHORITY[\"EPSG\",\"4490\"]]"));
        // Every attribute comes from the first row's keys and is typed String, so all rows are
        // expected to use the same keys; the shapefile stores numbers such as TBMJ as text.
        rows.get(0).keySet().forEach(key -> builder.add(key, String.class));
        builder.add("the_geom", Polygon.class);
        builder.setDefaultGeometry("the_geom");
        // Writes name.shp and its companion files into dir; the caller zips the whole folder.
        ShapefileDataStore store = new ShapefileDataStore(new File(dir, name + ".shp").toURI().toURL());
        // UTF-8 for the .dbf, so Chinese values such as "洪山区" are written and read back unchanged.
        store.setCharset(StandardCharsets.UTF_8);
        store.createSchema(builder.buildFeatureType());
        FeatureWriter<SimpleFeatureType, SimpleFeature> writer = store.getFeatureWriter(name, Transaction.AUTO_COMMIT);
        for (Map<String, Object> row : rows) {
            // Attributes are set by name, so rows whose maps hold their keys in another order,
            // such as a HashMap copy, still fill the right columns.
            SimpleFeature feature = writer.next();
            row.forEach(feature::setAttribute);
            // Every feature gets the same small polygon; only the attributes tell the features
            // apart.
            feature.setAttribute("the_geom", new WKTReader().read("POLYGON((114 30,114.01 30,114.01 30.01,114 30))"));
            writer.write();
        }
        // Closing the writer flushes the features to the files before the caller zips them.
        writer.close();
    }

    /**
     * Builds a row from alternating keys and values, for example row("BSM", "x", "TBBH", "1")
     * gives {BSM=x, TBBH=1}. An odd count fails at pairs[i + 1].
     */
    private static Map<String, Object> row(String... pairs) {
        // LinkedHashMap keeps the given order, so shp adds the columns in that order from the
        // first row.
        Map<String, Object> row = new java.util.LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /**
     * T12: the runner imports a WPZF package from OSS: a patch matching the national areas is kept with its plot and the plot's
     * survey, attachment, approval and review (the review replacing the plot's old one, the times to the second); a patch the
     * national table lacks is not.
     */
    @Test
    void wpzfPackageIsImportedFromItsJobRow() throws Exception {
        // A fixed task table name that the import writes into; it is created only if absent and
        // never dropped, and the test deletes its own row from it.
        String tb = "tbtsk_task_znglrw_20241128200519510";
        jdbcTemplate.execute("create table if not exists " + tb + " (f_id varchar primary key, f_xzqdm varchar, f_issplitted int4, f_splitedid varchar,"
                + " f_wyjl varchar, f_submit_userid varchar, f_committime varchar, f_sjhfxpd varchar)");
        // The child table copies the parent's columns through LIKE.
        jdbcTemplate.execute("create table if not exists " + tb + "_child (like " + tb + ")");
        // The task patch with id run; its f_wyjl and commit time become the plot's survey fields,
        // as the checks below show.
        jdbcTemplate.update("insert into " + tb + " (f_id, f_xzqdm, f_wyjl, f_submit_userid, f_committime) values (?, '420111', '已核实', '8', '1700000000000')", run);
        jdbcTemplate.update("insert into tbtsk_approve_record (f_id, f_taskid, f_tbid, f_stepname, f_option, f_approve_user, f_approve_time) values (?, ?, ?, '市级审核', 1, '审核员', now())",
                run, "6b496e7b-d668-4302-bb24-7179d42c3f4c", run);
        // The national table holds t1 but not t2, so only t1 and its plot d1 are imported.
        jdbcTemplate.update("insert into tb_wpzfndtb2024 values (?, 2, 1.5, 0.5, 0, 0)", run + "t1");
        // An old review of the plot at stage '1'; the import replaces it with stage "2".
        jdbcTemplate.update("insert into dkshxx (bsm, dkbsm, shjd) values (?, ?, '1')", run + "s0", run);
        jdbcTemplate.update("insert into tbtsk_task_piwen (f_id, f_taskid, f_dataid, f_regioncode, f_pwly) values (?, ?, ?, '420111', '1')",
                run, "6b496e7b-d668-4302-bb24-7179d42c3f4c", run);
        // The attachment's server path is a local file URI, pom.xml, so the import reads an
        // existing file without object storage.
        jdbcTemplate.update("insert into tb_app_media (f_id, f_galleryid, f_type, f_time, f_serverpath) values (?, ?, 5, '1700000000000', ?)",
                run, run, new File("pom.xml").toURI().toString());
        long userId = 900000000L + (run.hashCode() & 0xffffff);
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username) values (?, ?)", userId, run + "u");

        File dir = Files.createTempDirectory("wpzf").toFile();
        shp(dir, "TBJBXX", Arrays.asList(
                row("BSM", run + "t1", "DKLX", "WPZF", "XZQDM", "420111", "XMC", "洪山区", "TBBH", "1", "SJDRLY", "1", "TBMJ", "2", "SFBHZDK", "N", "GDMJ", "1.5", "QTNYDMJ", "0.5", "JSYDMJ", "0", "WLYDMJ", "0"),
                row("BSM", run + "t2", "DKLX", "WPZF", "XZQDM", "420111", "XMC", "洪山区", "TBBH", "2", "SJDRLY", "1", "TBMJ", "2", "SFBHZDK", "N", "GDMJ", "1.5", "QTNYDMJ", "0.5", "JSYDMJ", "0", "WLYDMJ", "0")));
        // Plot d1 points to patch t1 and to the task patch through F_TBID; d2's empty F_TBID and
        // missing national row keep it out.
        shp(dir, "DKJBXX", Arrays.asList(
                row("BSM", run + "d1", "TBBSM", run + "t1", "XZQDM", "420111", "DKBH", "1", "DKMJ", "2", "SFBGJSYD", "N", "TYDH", "1", "GDMJ", "1.5", "QTNYDMJ", "0.5", "F_TBID", run),
                row("BSM", run + "d2", "TBBSM", run + "t2", "XZQDM", "420111", "DKBH", "2", "DKMJ", "2", "SFBGJSYD", "N", "TYDH", "1", "GDMJ", "1.5", "QTNYDMJ", "0.5", "F_TBID", "")));
        // Zips the folder's content without a root folder and without a password.
        String zip = Zip4jUtils.zip(dir.getPath(), dir.getPath() + ".zip", false, null);

        // The job parameter dataurl is the object-storage address the upload returned; the job
        // downloads and unpacks it.
        TaskRecord record = jobRow(JobConstants.JOB_TYPE_DATA_IMPORT, run, userId, "{\"dataurl\":\"" + defaultOssOperatorService.sendObject2Oss("wpzf/" + run + ".zip", new File(zip)) + "\"}");

        customtaskJobScheduled.configureTasks();
        TaskRecord done = taskRecordService.findOne(record.getId());
        assertEquals(JobConstants.JOB_STATE_SUCCESS, done.getState(), done.getRemark());
        // The job keeps its import log address as the row's result; it contains "nrlog/".
        assertTrue(done.getResult().contains("nrlog/"));
        assertEquals("洪山区", jdbcTemplate.queryForObject("select xmc from tbjbxx where bsm = ?", String.class, run + "t1"));
        assertEquals(run + "t1", jdbcTemplate.queryForObject("select tbbsm from dkjbxx where f_tbid = ?", String.class, run));
        assertEquals(0, jdbcTemplate.queryForObject("select count(1) from tbjbxx where bsm = ?", Integer.class, run + "t2"));
        assertEquals(0, jdbcTemplate.queryForObject("select count(1) from dkjbxx where bsm = ?", Integer.class, run + "d2"));
        assertEquals("已核实", jdbcTemplate.queryForObject("select wyhsqk from dkdchsxx where dkbsm = ?", String.class, run));
        assertEquals("2", jdbcTemplate.queryForObject("select shjd from dkshxx where dkbsm = ?", String.class, run));
        assertEquals("420111", jdbcTemplate.queryForObject("select xzqdm from dkpwjbxx where dkbsm = ?", String.class, run));
        // f_committime 1700000000000 in milliseconds is 1700000000 seconds. The database formats
        // that instant in its own time zone, the same way the import's times are checked, to the
        // second.
        String committed = jdbcTemplate.queryForObject("select to_char(to_timestamp(1700000000), 'YYYY-MM-DD HH24:MI:SS')", String.class);
        assertEquals(committed, jdbcTemplate.queryForObject("select dcsj from dkdchsxx where dkbsm = ?", String.class, run));
        assertEquals(committed, jdbcTemplate.queryForObject("select scsj from dkfjjbxx where dkbsm = ?", String.class, run));
        // These rows are keyed by run itself and not by a prefix, so they are deleted by equality
        // here.
        for (String wpzf : Arrays.asList("dkpwjbxx.dkbsm", "dkfjjbxx.dkbsm", "tbtsk_task_piwen.f_id", "tb_app_media.f_id")) {
            jdbcTemplate.update("delete from " + wpzf.replace(".", " where ") + " = ?", run);
        }
        jdbcTemplate.update("delete from tbsys_task_record where f_id = ?", record.getId());
        jdbcTemplate.update("delete from " + tb + " where f_id = ?", run);
        // Deletes the user by the row's user id, the one created for this test.
        jdbcTemplate.update("delete from tbsys_user where f_userid = ?", record.getUserid());
    }

    /** The WPZF import saves no plot of a rejected patch, one whose BSM the file holds twice or one failing its own checks, and keeps the stored plots of the latter. */
    @Test
    void wpzfImportKeepsNoPlotOfARejectedPatch() throws Exception {
        String tb = "tbtsk_task_znglrw_20241128200519510";
        jdbcTemplate.execute("create table if not exists " + tb + " (f_id varchar primary key, f_xzqdm varchar, f_issplitted int4, f_splitedid varchar,"
                + " f_wyjl varchar, f_submit_userid varchar, f_committime varchar, f_sjhfxpd varchar)");
        jdbcTemplate.execute("create table if not exists " + tb + "_child (like " + tb + ")");
        // Both patches are in the national table, so neither is kept out for lacking a national
        // row.
        jdbcTemplate.update("insert into tb_wpzfndtb2024 values (?, 2, 1.5, 0.5, 0, 0), (?, 2, 1.5, 0.5, 0, 0)", run + "t3", run + "t4");
        // A plot already stored for t4; the import must leave it in place.
        jdbcTemplate.update("insert into dkjbxx (bsm, tbbsm) values (?, ?)", run + "d0", run + "t4");
        long userId = 930000000L + (run.hashCode() & 0xffffff);
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username) values (?, ?)", userId, run + "u");
        File dir = Files.createTempDirectory("wpzf").toFile();
        // The same row is written twice, so its BSM appears twice in the file.
        Map<String, Object> twice = row("BSM", run + "t3", "DKLX", "WPZF", "XZQDM", "420111", "XMC", "洪山区", "TBBH", "3", "SJDRLY", "1", "TBMJ", "2", "SFBHZDK", "N", "GDMJ", "1.5", "QTNYDMJ", "0.5", "JSYDMJ", "0", "WLYDMJ", "0");
        Map<String, Object> failing = new HashMap<>(twice);
        failing.put("BSM", run + "t4");
        // A value of "X" for SFBHZDK makes this patch fail its own checks.
        failing.put("SFBHZDK", "X");
        shp(dir, "TBJBXX", Arrays.asList(twice, twice, failing));
        shp(dir, "DKJBXX", Arrays.asList(
                row("BSM", run + "d3", "TBBSM", run + "t3", "XZQDM", "420111", "DKBH", "3", "DKMJ", "2", "SFBGJSYD", "N", "TYDH", "1", "GDMJ", "1.5", "QTNYDMJ", "0.5", "F_TBID", ""),
                row("BSM", run + "d4", "TBBSM", run + "t4", "XZQDM", "420111", "DKBH", "4", "DKMJ", "2", "SFBGJSYD", "N", "TYDH", "1", "GDMJ", "1.5", "QTNYDMJ", "0.5", "F_TBID", "")));
        String zip = Zip4jUtils.zip(dir.getPath(), dir.getPath() + ".zip", false, null);
        TaskRecord record = jobRow(JobConstants.JOB_TYPE_DATA_IMPORT, run, userId, "{\"dataurl\":\"" + defaultOssOperatorService.sendObject2Oss("wpzf/" + run + ".zip", new File(zip)) + "\"}");
        try {
            customtaskJobScheduled.configureTasks();
            assertEquals(JobConstants.JOB_STATE_SUCCESS, taskRecordService.findOne(record.getId()).getState());
            // Only the stored plot d0 remains for t3 and t4: neither d3 nor d4 is saved, and d0 is
            // not removed.
            assertEquals(Arrays.asList(run + "d0"), jdbcTemplate.queryForList("select bsm from dkjbxx where tbbsm in (?, ?)", String.class, run + "t3", run + "t4"));
            assertEquals(0, jdbcTemplate.queryForObject("select count(1) from tbjbxx where bsm = ?", Integer.class, run + "t3"));
        } finally {
            jdbcTemplate.update("delete from tbsys_user where f_userid = ?", userId);
        }
    }

    /** T9: an overlay analysis of two layers runs on the atlas service; its result layer holds their overlap. */
    @Test
    void atlasOverlayAnalysis() throws Exception {
        // Left, right and output tables share this run's table prefix, so the finally block drops
        // all three.
        String left = table + "_l", right = table + "_r", out = table + "_o";
        jdbcTemplate.execute("create table " + left + " (aid varchar primary key, f_shape geometry(Polygon, 4490))");
        jdbcTemplate.execute("create table " + right + " (aid varchar primary key, f_dlmc varchar, f_shape geometry(Polygon, 4490))");
        // The left square spans 110 to 110.02 and the right square 110.01 to 110.03 in each
        // direction, so they overlap in the square 110.01 to 110.02.
        jdbcTemplate.update("insert into " + left + " values ('l1', st_geomfromtext('POLYGON((110 30,110.02 30,110.02 30.02,110 30.02,110 30))', 4490))");
        jdbcTemplate.update("insert into " + right + " values ('r1', '耕地', st_geomfromtext('POLYGON((110.01 30.01,110.03 30.01,110.03 30.03,110.01 30.03,110.01 30.01))', 4490))");
        try {
            Atlas_Analysis_Param param = new Atlas_Analysis_Param();
            param.setLayerLeft(new ATLAS_Front_Layer());
            param.getLayerLeft().setFeatureSet(left);
            param.setLayerRight(new ATLAS_Front_Layer());
            param.getLayerRight().setFeatureSet(right);
            // Only right-hand features whose f_dlmc is "耕地" take part; the one right feature
            // qualifies.
            param.getLayerRight().setSql("f_dlmc = '耕地'");
            for (ATLAS_Front_Layer layer : Arrays.asList(param.getLayerLeft(), param.getLayerRight())) {
                layer.setSourceType("dbrange");
                layer.setDbType("result");
            }
            param.setOutputFeatureSet(out);
            param.setName("叠加" + run);
            param.setTime("2024-01-01 00:00:00");
            // Receives a message from the service when creation fails, shown if the id is empty.
            ObjectReference ref = new ObjectReference();
            String atlasId = atlasTaskService.createAnalysisTask(param, ref);
            assertTrue(atlasId != null && !atlasId.isEmpty(), String.valueOf(ref.getTag()));
            assertTrue(atlasTaskService.startAnalysisTask(atlasId, ref));
            AnalysisTaskDto state = atlasTaskService.getAnalysisTaskState(atlasId);
            // Polls up to 100 times at 100 ms, about ten seconds, and stops early on success or
            // error.
            for (int i = 0; i < 100 && state.getState() != AnalysisTaskStateEnum.success && state.getState() != AnalysisTaskStateEnum.error; i++) {
                Thread.sleep(100);
                state = atlasTaskService.getAnalysisTaskState(atlasId);
            }
            assertEquals(AnalysisTaskStateEnum.success, state.getState());
            // The single output row carries the left aid in aid_1 and the right aid in aid_2.
            assertEquals("l1|r1", jdbcTemplate.queryForObject("select aid_1 || '|' || aid_2 from " + out, String.class));
        } finally {
            jdbcTemplate.execute("drop table if exists " + left + ", " + right + ", " + out);
        }
    }

    /** A cloud-query node (stand-in) the batch cloud query sends to. */
    static final CloudQueryNodeServer NODE = startNode();

    /**
     * Runs while the class loads, before the Spring context starts, so its URL is ready when the
     * property below is registered.
     */
    static CloudQueryNodeServer startNode() {
        try {
            // Port 0 lets the system choose a free port; the key and secret match those stored on
            // the node row.
            return new CloudQueryNodeServer(0, "landcloud", "landcloud-cloud-secret").start();
        } catch (java.io.IOException e) {
            // Wrapped in an unchecked exception, because a static field initializer cannot throw a
            // checked one.
            throw new IllegalStateException(e);
        }
    }

    /** The atlas service (stand-in of stubs/landcloud-servers) on a free port, as analysis.atlas.url. */
    static final ConfigurableApplicationContext ATLAS = StandinWeb.builder(AtlasTaskServer.class)
            .run("--spring.config.name=atlas-standin", "--server.port=0", "--spring.main.banner-mode=off");

    /**
     * Spring reads these properties before it builds the context, so the services under test call
     * the local node and atlas servers on their chosen ports.
     */
    @DynamicPropertySource
    static void atlasSettings(DynamicPropertyRegistry registry) {
        registry.add("cloudService.url", NODE::url);
        registry.add("analysis.atlas.url", () -> StandinWeb.url(ATLAS));
    }

    /**
     * Stops the atlas application and the node server once all tests of the class have run.
     */
    @AfterAll
    static void stopAtlas() {
        ATLAS.close();
        NODE.stop();
    }
}
