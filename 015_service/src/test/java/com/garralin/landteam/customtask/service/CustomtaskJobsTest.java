package com.garralin.landteam.customtask.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeNew;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.pub.enm.DataDownloadStateEnum;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.multitask.TbtskFieldsService;
import com.garralin.landteam.customtask.servface.multitask.TbtskObjectinfoService;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTaskDetail;
import com.garralin.landteam.customtask.servface.pub.DataDownloadRecordService;
import com.garralin.landteam.customtask.servface.resultshare.ResultShareTaskDetailService;
import com.garralin.landteam.customtask.servface.review.ConfigTaskReviewService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.servface.task.TbtskUserAuditAreaService;
import com.garralin.landteam.customtask.servface.task.TbtskUserWatchAreaService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.servface.taskTranslate.TaskBusiCodeApater2_0Service;
import com.garralin.landteam.customtask.servface.taskTranslate.TbTaskTranslateRecordService;
import com.garralin.landteam.customtask.service.task.MapServerSerivce;
import com.garralin.landteam.customtask.service.task.TaskNoticeNewService;
import com.garralin.landteam.customtask.service.task.scheduled.CustomtaskJobScheduled;
import com.garralin.landteam.customtask.task.entity.TbtskApproveRecord;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskUserAuditArea;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateRecord;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.core.model.pub.constants.JobConstants;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * customtask's jobs through landcloud's context, against PostgreSQL+PostGIS and Redis on this machine.
 */
@SpringBootTest(classes = LandcloudApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CustomtaskJobsTest {

    /** This run's ids, so runs do not meet each other's rows. */
    private final String run = UUID.randomUUID().toString().substring(0, 8);
    private final String table = "ct_task_" + run;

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
    TbTaskTranslateRecordService tbTaskTranslateRecordService;
    @Autowired
    TaskBusiCodeApater2_0Service taskBusiCodeApater2_0Service;
    @Autowired
    CustomtaskJobScheduled customtaskJobScheduled;
    @Autowired
    ConfigTaskReviewService configTaskReviewService;
    @Autowired
    MapServerSerivce mapServerSerivce;
    @Autowired
    ResultShareTaskDetailService resultShareTaskDetailService;

    @AfterEach
    void cleanUp() {
        jdbcTemplate.update("delete from tbsys_task_record where f_bizid = ?", run);
        jdbcTemplate.update("delete from tbtsk_task_biz where f_name = ?", "任务" + run);
        jdbcTemplate.update("delete from tbtsk_objectinfo where f_id = ?", run);
        jdbcTemplate.update("delete from tbtsk_fields where f_tableid = ?", run);
        jdbcTemplate.update("delete from tbtsk_user_audit_area where f_taskid = ?", run);
        jdbcTemplate.update("delete from tbtsk_user_watch_area where f_taskid = ?", run);
        jdbcTemplate.update("delete from tb_tasknotice_new where f_bizid = ?", run);
        jdbcTemplate.update("delete from tb_data_download_record where f_taskid = ?", run);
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
        jdbcTemplate.execute("drop table if exists " + table);
    }

    /** A task of class 7 whose table is this run's task table with f_id, f_name and f_shape; the task gets a new id. */
    private TskTaskBiz saveTask() {
        jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename, f_taskid) values (?,?,?)", run, table, run);
        jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname, f_fieldtype, f_order) values (?,?,?,?,?,?),(?,?,?,?,?,?)",
                run + "a", run, table, "f_name", "2", 1, run + "b", run, table, "f_shape", "9", 2);
        TskTaskBiz task = new TskTaskBiz();
        task.setId(run);
        task.setName("任务" + run);
        task.setTableId(run);
        task.setClassId(7L);
        return tskTaskBizService.save(task);
    }

    /** T8: a job row is saved, found by its type and state, and marked done or failed. */
    @Test
    void jobLedgerRecordsAndMarksJobs() {
        TaskRecord record = new TaskRecord();
        record.setId(UUID.randomUUID().toString());
        record.setBizId(run);
        record.setTasktype(JobConstants.JOB_TYPE_GDYDJC_JUDGE);
        record.setState(JobConstants.JOB_STATE_CREATE);
        record.setStarttime(new Date());
        record.setParam("{\"taskId\":\"" + run + "\"}");
        taskRecordService.save(record);

        assertTrue(taskRecordService.findByTypeAndStateAndBizId(JobConstants.JOB_TYPE_GDYDJC_JUDGE, JobConstants.JOB_STATE_CREATE, run)
                .stream().anyMatch(r -> r.getId().equals(record.getId())));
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
        String taskId = saveTask().getId();
        assertEquals("任务" + run, tskTaskBizService.findByTaskId(taskId).getName());
        assertEquals(table, tskTaskBizService.findTableByTaskId(taskId).getfTablename());
        assertEquals(table, tbtskObjectinfoService.getObjectbyID(run).getfTablename());
        assertEquals(taskId, tskTaskBizService.findByTableId(run).getId());
        assertEquals(table, tskTaskBizService.getTableByTableId(run).getfTablename());
        assertEquals(Arrays.asList("f_name", "f_shape"),
                tskTaskBizService.getFieldsByTableId(run).stream().map(TbtskFields::getfFieldname).collect(Collectors.toList()));
        assertEquals(2, tbtskFieldsService.getAllFieldsByTables(table).size());
        assertNull(tskTaskBizService.findByTaskId(taskId + "x"));
    }

    /** T2: rows of the task table are inserted (geometry from WKT), read, updated, counted and deleted. */
    @Test
    void crudOnTaskTable() {
        String taskId = saveTask().getId();
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_name varchar, f_shape geometry)");
        assertTrue(dataBizService.isExistTableName(table));
        assertFalse(dataBizService.isExistTableName(table + "x"));

        Map<String, Object> row = new HashMap<>();
        row.put("f_id", "1");
        row.put("f_name", "图斑'1");
        row.put("f_shape", "POLYGON((110 30,110.001 30,110.001 30.001,110 30))");
        assertEquals(1, dataBizService.insertData(table, row, "f_shape"));

        List<Map> rows = tskTaskBizService.findMapByTaskIdAndDataIds(taskId, Arrays.asList("1"), tskTaskBizService.findTableByTaskId(taskId));
        assertEquals("图斑'1", rows.get(0).get("f_name"));
        assertTrue(rows.get(0).get("f_shape").toString().startsWith("POLYGON"));

        Map<String, Object> update = new HashMap<>();
        update.put("f_name", "图斑2");
        assertEquals(1, dataBizService.updateDataById(table, "1", update));
        assertEquals("图斑2", dataBizService.selectFieldByID(table, Arrays.asList("f_name"), "f_id", "'1'").get("f_name"));
        assertEquals(1, dataBizService.getCount(table, "f_name = '图斑2'"));
        assertEquals(1, dataBizService.queryAllData(table, Arrays.asList("f_id"), null).size());
        assertEquals(1, dataBizService.deleteByCond(table, "f_id = '1'"));
        assertEquals(0, dataBizService.getCount(table, null));
    }

    /** T3: a user's audit areas of a task, all, by level and by region; watch areas added and listed. */
    @Test
    void userAuditAreas() {
        jdbcTemplate.update("insert into tbtsk_user_audit_area (f_taskid, f_userid, f_level, f_regioncode) values (?,?,?,?),(?,?,?,?)",
                run, "8", 2, "420100", run, "8", 3, "420102");
        assertEquals(2, tbtskUserAuditAreaService.listAuditAreas(run, "8").size());
        List<TbtskUserAuditArea> level3 = tbtskUserAuditAreaService.listAuditAreas(run, "8", (short) 3);
        assertEquals("420102", level3.get(0).getRegionCode());
        assertEquals(1, level3.size());
        assertEquals(2, tbtskUserAuditAreaService.listAuditAreasByRegion(run, "8", "4201%").size());
        assertTrue(tbtskUserAuditAreaService.listAuditAreas(run, "9").isEmpty());

        // watch areas: added once per code, with the level of the code
        assertEquals(2, tbtskUserWatchAreaService.updateByTaskIdAndUserId(run, "8", "420100,420102001", null));
        tbtskUserWatchAreaService.updateByTaskIdAndUserId(run, "8", "420100", null);
        assertEquals(2, tbtskUserWatchAreaService.listManageAreas(run, "8").size());
        assertEquals("420102001", tbtskUserWatchAreaService.listManageAreas(run, "8", (short) 4).get(0).getRegioncode());
    }

    /** T7: a topic notice of a task is saved and found by the task and topic. */
    @Test
    void taskNotices() {
        TaskNoticeNew notice = new TaskNoticeNew();
        notice.setId(UUID.randomUUID().toString());
        notice.setBizid(run);
        notice.setTopic("tsk|" + run + "|420100");
        notice.setTitle("任务下发");
        notice.setSenddate(new Date());
        taskNoticeNewService.addTaskNoticeNew(notice);
        assertEquals("任务下发", taskNoticeNewService.findTaskNoticeUserNewBybizIdAndTopic(run, "tsk|" + run + "|420100").get(0).getTitle());
        assertTrue(taskNoticeNewService.findTaskNoticeUserNewBybizIdAndTopic(run, "tsk|" + run + "|420200").isEmpty());
    }

    /** T6: a download record is saved packing, counted, and cancelled by its user. */
    @Test
    void downloadRecordIsCancelled() {
        long userId = 800000000L + (run.hashCode() & 0xffffff);
        DataDownloadRecord record = dataDownloadRecordService.buildDataDownloadRecordBaseInfo(run, "1,2", userId);
        dataDownloadRecordService.save(record);
        assertEquals(1, dataDownloadRecordService.queryCount(userId, DataDownloadStateEnum.PACKING));
        dataDownloadRecordService.cancelDownloadTask(record.getId());
        assertEquals(1, jdbcTemplate.queryForObject("select f_user_canceled from tb_data_download_record where f_id = ?", Integer.class, record.getId()));
    }

    /** T10: translate records by status and newest first; the 2.0 business code of a task by its class. */
    @Test
    void taskTranslateAndBusiCode() {
        TbTaskTranslateRecord older = new TbTaskTranslateRecord(run + "1", (short) 1, new Date(System.currentTimeMillis() - 1000));
        TbTaskTranslateRecord newer = new TbTaskTranslateRecord(run + "2", (short) 2, new Date());
        tbTaskTranslateRecordService.insert(older);
        tbTaskTranslateRecordService.insert(newer);
        assertEquals(run + "2", tbTaskTranslateRecordService.queryLatestN(1, 0L).get(0).getId());
        assertTrue(tbTaskTranslateRecordService.queryByStatus((short) 1).stream().anyMatch(r -> r.getId().equals(run + "1")));

        jdbcTemplate.update("delete from tb_sys_config where f_key = 'BusiCode2.0'");
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('BusiCode2.0', '{\"7\":\"0701\"}')");
        String taskId = saveTask().getId();
        assertEquals("0701", taskBusiCodeApater2_0Service.getBusiCodeByTaskId(taskId));
        assertThrows(RuntimeException.class, () -> taskBusiCodeApater2_0Service.getBusiCodeByTaskId(taskId + "x"));
    }

    /** T13: the runner takes a task's batch cloud query row; with no row left to query the job is done. */
    @Test
    void batchCloudQueryJobRunsFromItsRow() {
        jdbcTemplate.update("delete from tb_sys_config where f_key in ('TaskBatchCloudQuery', 'cloudQueryEnable')");
        jdbcTemplate.update("insert into tb_sys_config (f_key, f_value) values ('TaskBatchCloudQuery', '{\"open\":true}'), ('cloudQueryEnable', 'true')");
        String taskId = saveTask().getId();
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_shape geometry, f_requestid varchar)");
        jdbcTemplate.update("insert into " + table + " values ('1', st_geomfromtext('POINT(110 30)', 4490), 'r1')");
        TaskRecord record = new TaskRecord();
        record.setId(UUID.randomUUID().toString());
        record.setBizId(run);
        record.setTasktype(JobConstants.JOB_TYPE_TASK_BATCH_CLOUD_QUERY);
        record.setState(JobConstants.JOB_STATE_CREATE);
        record.setStarttime(new Date());
        taskRecordService.save(record);
        jdbcTemplate.update("update tbsys_task_record set f_bizid = ? where f_id = ?", taskId, record.getId());

        customtaskJobScheduled.configureTasks();
        assertEquals(JobConstants.JOB_STATE_SUCCESS, taskRecordService.findOne(record.getId()).getState());
        jdbcTemplate.update("delete from tbsys_task_record where f_id = ?", record.getId());
    }

    /** T4: a patch is submitted into the first stage of its task's audit flow, approved into the next stage, the approval revoked, the patch rejected to its operator, and after a new submit finished. */
    @Test
    void reviewWorkflowSubmitApproveRevokeRejectFinish() throws Exception {
        String taskId = saveTask().getId();
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_status int4, f_xzqdmsys varchar, f_reject_status int4,"
                + " f_review_stage int4, f_reject_count int4, f_submit_userid varchar, f_updatetime int8, f_approvetime int8, f_isfinish int4)");
        jdbcTemplate.update("insert into " + table + " (f_id, f_status, f_xzqdmsys) values (?, 0, '420102')", run);
        jdbcTemplate.update("insert into tbtsk_flow_def (f_id, f_name, f_stepcount, f_flowtype, f_steps) values (?, '审核流程', 2, 1, ?)", run,
                "[{\"index\":1,\"name\":\"区县审核\",\"post_stage\":\"95\"},{\"index\":2,\"name\":\"市级审核\",\"post_stage\":\"101\"}]");
        jdbcTemplate.update("insert into tbtsk_task_biz_flow (f_id, f_flowid, f_taskid) values (?, ?, ?)", run, run, taskId);

        assertEquals("提报成功", configTaskReviewService.operatorSubmit(taskId, run, "submit", 8L));
        Map<String, Object> row = jdbcTemplate.queryForMap("select f_status, f_review_stage from " + table + " where f_id = ?", run);
        assertEquals(5, row.get("f_status"));
        assertEquals(93, row.get("f_review_stage"));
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
        assertEquals("打回成功", configTaskReviewService.reject(taskId, run, null, 8L, "退回", "面积有误", "审核员", "市级审核", null, null));
        row = jdbcTemplate.queryForMap("select f_status, f_review_stage, f_reject_count from " + table + " where f_id = ?", run);
        assertEquals(4, row.get("f_status"));
        assertEquals(90, row.get("f_review_stage"));
        assertEquals(1, row.get("f_reject_count"));
        assertEquals("面积有误", jdbcTemplate.queryForObject("select f_description from tbtsk_reject_record where f_tbid = ?", String.class, run));

        // submitted again, then finished by the county: back to the operator, marked finished
        assertEquals("提报成功", configTaskReviewService.operatorSubmit(taskId, run, "submit", 8L));
        assertEquals("退回成功", configTaskReviewService.rejectFinish(taskId, run, "办结", "区县审核", 8L, "审核员", "已整改"));
        row = jdbcTemplate.queryForMap("select f_review_stage, f_reject_count, f_isfinish from " + table + " where f_id = ?", run);
        assertEquals(90, row.get("f_review_stage"));
        assertEquals(2, row.get("f_reject_count"));
        assertEquals(1, row.get("f_isfinish"));
    }

    /** T5: the runner builds the offline SQLite DB of a task's received patches, stores it and tells the area's users. */
    @Test
    void offlineTaskDbIsBuiltFromItsJobRow() {
        String taskId = saveTask().getId();
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_name varchar, f_shape geometry,"
                + " f_xzqmc1 varchar, f_xzqdmsys varchar, f_xzqdm varchar)");
        jdbcTemplate.update("insert into " + table + " values ('1', '图斑1', st_geomfromtext('POINT(110 30)', 4490), '洪山区', '420111001', '420111')");
        for (String field : Arrays.asList("f_id", "f_xzqmc1", "f_xzqdmsys", "f_xzqdm")) {
            jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname, f_fieldtype, f_order) values (?,?,?,?,'2',0)",
                    run + field, run, table, field);
        }
        TaskRecord record = new TaskRecord();
        record.setId(UUID.randomUUID().toString());
        record.setBizId(run);
        record.setUserid(8L);
        record.setTasktype(JobConstants.JOB_TYPE_DATA_PACKAGE);
        record.setState(JobConstants.JOB_STATE_CREATE);
        record.setStarttime(new Date());
        record.setParam("{\"taskId\":\"" + taskId + "\",\"mode\":\"2\",\"addition\":{\"addOrUpdate\":\"ADD\"}}");
        taskRecordService.save(record);
        jdbcTemplate.update("insert into tbsys_task_record_temp (f_id, f_dataid, f_recordid) values (?, '1', ?)", run, record.getId());

        customtaskJobScheduled.configureTasks();
        assertEquals(JobConstants.JOB_STATE_SUCCESS, taskRecordService.findOne(record.getId()).getState());
        Map<String, Object> notice = jdbcTemplate.queryForMap("select f_title, f_data, f_count from tb_tasknotice_new where f_topic = ?", "tsk|" + taskId + "|420111");
        assertEquals("任务图斑领取", notice.get("f_title"));
        assertEquals(1, notice.get("f_count"));
        assertTrue(notice.get("f_data").toString().contains("taskManagerDB/8/"));
        assertEquals(0, jdbcTemplate.queryForObject("select count(1) from tbsys_task_record_temp where f_recordid = ?", Integer.class, record.getId()));
        jdbcTemplate.update("delete from tb_tasknotice_new where f_topic = ?", "tsk|" + taskId + "|420111");
    }

    /** T11 (its part without the map server): users are granted a service, and an expired service is listed as due. */
    @Test
    void mapServiceUsersAndExpiry() throws Exception {
        jdbcTemplate.update("insert into map_server_services (f_id, f_name, f_publisher, f_status, f_expiredate) values (?, '影像服务', 5, 3, now() - interval '1 day')", run);
        mapServerSerivce.addUserService(run, "8,9", 5L);
        assertEquals(1, mapServerSerivce.getApplyByServerIdAndUserid(run, 8L).get(0).getState());
        mapServerSerivce.addUserService(run, "8", 5L);
        assertEquals(2, jdbcTemplate.queryForObject("select count(1) from tbsys_user_mapservice_appapply where f_serviceid = ?", Integer.class, run));
        assertTrue(mapServerSerivce.getDelayService().stream().anyMatch(service -> service.getId().equals(run)));
        assertEquals("影像服务", mapServerSerivce.getMyMapServerList(5L).stream().filter(service -> service.getId().equals(run)).findFirst().get().getName());
    }

    /** T9 (its part without the atlas service): the details of a result share task are recorded, started, finished and removed. */
    @Test
    void resultShareTaskDetails() {
        ResultShareTaskDetail detail = new ResultShareTaskDetail();
        detail.setId(run);
        detail.setAnalysisId(run + "a");
        detail.setStatus((short) 0);
        resultShareTaskDetailService.insert(detail);
        assertTrue(resultShareTaskDetailService.startTask(run, (short) 1, "审核员"));
        assertTrue(resultShareTaskDetailService.finishTask(run, (short) 2, "叠加分析完成"));
        ResultShareTaskDetail stored = resultShareTaskDetailService.selectByAnalysisId(run + "a").get(0);
        assertEquals((short) 2, stored.getStatus());
        assertEquals("叠加分析完成", stored.getMsg());
        assertTrue(stored.getStartTime() != null && stored.getEndTime() != null);
        assertFalse(resultShareTaskDetailService.updateStatus(run + "x", (short) 3));
        assertEquals(1, resultShareTaskDetailService.deleteByAnalysisId(run + "a"));
        assertTrue(resultShareTaskDetailService.selectByAnalysisId(run + "a").isEmpty());
    }
}
