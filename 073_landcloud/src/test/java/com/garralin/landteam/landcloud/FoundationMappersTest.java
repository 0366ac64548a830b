/*
 * Exercises XML-defined mapper statements against the shared database. Every row, schema and batch
 * a test writes is keyed to a per-instance run id, so the after-each cleanup can delete just
 * those. Each test writes through the mapper or plain JDBC, then reads back through the mapper and
 * checks ordering, filtering, paging offsets, counts and state changes. Counts over tables that
 * may already hold other rows are checked as before-and-after differences rather than absolute
 * values.
 */
package com.garralin.landteam.landcloud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.landcloud.mapper.analysis.AnalysisModelTaskMapper;
import com.garralin.landteam.landcloud.mapper.analysis.AnalysisModelTaskDetailMapper;
import com.garralin.landteam.landcloud.mapper.analysis.AnalysisModelTaskItemMapper;
import com.garralin.landteam.landcloud.mapper.analysis.AnalysisModelTbRelMapper;
import com.garralin.landteam.landcloud.mapper.analysis.AnalysisModelTbResultMapper;
import com.garralin.landteam.landcloud.mapper.businessapps.BusAppsApproveRecordMapper;
import com.garralin.landteam.landcloud.mapper.businessapps.BusAppsInfoMapper;
import com.garralin.landteam.landcloud.mapper.businessapps.BusAppsSchemaMapper;
import com.garralin.landteam.landcloud.mapper.cffx.CffxTaskDetailMapper;
import com.garralin.landteam.landcloud.mapper.cgjcyj.CgjcyjDlVersionMapper;
import com.garralin.landteam.landcloud.mapper.cgjcyj.CgjcyjNeighbourTbMapper;
import com.garralin.landteam.landcloud.mapper.cgjcyj.CgjcyjResultMapper;
import com.garralin.landteam.landcloud.mapper.cgjcyj.CgjcyjTaskMapper;
import com.garralin.landteam.landcloud.mapper.cgjcyj.CgjcyjUpdateRecordMapper;
import com.garralin.landteam.landcloud.mapper.pub.DroneMetaMapper;
import com.garralin.landteam.landcloud.mapper.pub.DroneUserMediaMapper;
import com.garralin.landteam.landcloud.mapper.statisticalReport.ReportRecordMapper;
import com.garralin.landteam.landcloud.mapper.taskStatisticalDay.TaskStatisticalDayResultMapper;
import com.garralin.landteam.landcloud.mapper.taskStatisticalDay.TaskStatisticalDayWjMapper;
import com.garralin.landteam.landcloud.mapper.zhjgapprove.ZhjgApproveAtlasTaskMapper;
import com.garralin.landteam.landcloud.model.analysis.dto.AnalysisTaskSearchParam;
import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTask;
import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTaskDetail;
import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTaskItem;
import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTbRel;
import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTbResult;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsInfoDto;
import com.garralin.landteam.landcloud.model.businessapps.seo.BusAppsInfoSeo;
import com.garralin.landteam.landcloud.model.cffx.entity.CffxTaskDetail;
import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjNeighbourTb;
import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjResult;
import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjTask;
import com.garralin.landteam.landcloud.model.pub.entity.DroneUserMedia;
import com.garralin.landteam.landcloud.model.taskStatisticalDay.entity.TaskStatisticalDayWj;
import com.garralin.landteam.landcloud.model.zhjgapprove.entity.ZhjgApproveAtlasTask;
import com.garralin.landteam.landcloud.mapper.pub.TbsysBhmanagerMapper;
import com.garralin.landteam.landcloud.mapper.uis.TbSyncUisNodeMapper;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsApproveRecordDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsApproveRecordPo;
import com.garralin.landteam.landcloud.model.uis.entity.TbSyncNode;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The 041 mapper statements written in XML: an app's approval records, the numbering of a table's
 * field, and the uis sync nodes; the apps sent for approval and an app's schema; cffx task details; the
 * cgjcyj and zhjg task states and the cgjcyj warnings; the analysis task rows; drone media, report records
 * and task day statistics by page.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class FoundationMappersTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own id from t0 to
     * t999999; for example, nanoTime 42001234567 gives t234567.
     */
    private final String run = "t" + System.nanoTime() % 1000000;

    @Autowired
    BusAppsApproveRecordMapper busAppsApproveRecordMapper;
    @Autowired
    TbsysBhmanagerMapper tbsysBhmanagerMapper;
    @Autowired
    TbSyncUisNodeMapper tbSyncUisNodeMapper;
    @Autowired
    AnalysisModelTaskMapper analysisModelTaskMapper;
    @Autowired
    AnalysisModelTaskDetailMapper analysisModelTaskDetailMapper;
    @Autowired
    AnalysisModelTaskItemMapper analysisModelTaskItemMapper;
    @Autowired
    AnalysisModelTbRelMapper analysisModelTbRelMapper;
    @Autowired
    AnalysisModelTbResultMapper analysisModelTbResultMapper;
    @Autowired
    BusAppsInfoMapper busAppsInfoMapper;
    @Autowired
    BusAppsSchemaMapper busAppsSchemaMapper;
    @Autowired
    CffxTaskDetailMapper cffxTaskDetailMapper;
    @Autowired
    CgjcyjDlVersionMapper cgjcyjDlVersionMapper;
    @Autowired
    CgjcyjNeighbourTbMapper cgjcyjNeighbourTbMapper;
    @Autowired
    CgjcyjResultMapper cgjcyjResultMapper;
    @Autowired
    CgjcyjTaskMapper cgjcyjTaskMapper;
    @Autowired
    CgjcyjUpdateRecordMapper cgjcyjUpdateRecordMapper;
    @Autowired
    DroneMetaMapper droneMetaMapper;
    @Autowired
    DroneUserMediaMapper droneUserMediaMapper;
    @Autowired
    ReportRecordMapper reportRecordMapper;
    @Autowired
    TaskStatisticalDayResultMapper taskStatisticalDayResultMapper;
    @Autowired
    TaskStatisticalDayWjMapper taskStatisticalDayWjMapper;
    @Autowired
    ZhjgApproveAtlasTaskMapper zhjgApproveAtlasTaskMapper;
    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Cleanup covers every table any test touches, whether or not the test that just ran wrote
     * there; deleting absent rows changes nothing. Tables where rows extend run with a suffix are
     * matched with a like pattern on run followed by %.
     */
    @AfterEach
    void cleanUp() {
        jdbcTemplate.update("delete from bus_apps_approve_record where f_apps_id = ?", run);
        jdbcTemplate.update("delete from tbsys_bhmanager where f_tablename = ?", run);
        jdbcTemplate.update("delete from tb_sync_uis_node where f_id = ?", run);
        jdbcTemplate.update("delete from bus_apps_info where f_userid = ?", run);
        // Dropping the schema with cascade also removes the tables made inside it, and if exists
        // keeps the statement harmless for tests that made none.
        jdbcTemplate.execute("drop schema if exists " + run + " cascade");
        jdbcTemplate.update("delete from tbtsk_task_class where f_appkey = ?", run);
        jdbcTemplate.update("delete from tb_cffx_task_detail where f_taskid = ?", run);
        jdbcTemplate.update("delete from tb_cgjcyj_task where f_id like ?", run + "%");
        jdbcTemplate.update("delete from tb_zhjg_approve_atlas_task where f_id like ?", run + "%");
        jdbcTemplate.update("delete from tb_cgjcyj_result where f_batch_id = ?", run);
        jdbcTemplate.update("delete from tb_cgjcyj_neighbourtb where f_batch_id = ?", run);
        jdbcTemplate.update("delete from tb_cgjcyj_dl where f_tbid = ?", run);
        jdbcTemplate.update("delete from tb_cgjcyj_updatecount where f_id = ?", run);
        // Child analysis rows, all keyed by f_task_id, are deleted first; the task row itself is
        // then deleted by f_id.
        for (String table : Arrays.asList("tb_analysis_model_task_detail", "tb_analysis_model_task_item", "tb_analysis_model_tb_rel",
                "tb_analysis_model_task_result")) {
            jdbcTemplate.update("delete from " + table + " where f_task_id = ?", run);
        }
        jdbcTemplate.update("delete from tb_analysis_model_task where f_id = ?", run);
        jdbcTemplate.update("delete from tb_drone_meta where f_id like ?", run + "%");
        jdbcTemplate.update("delete from tb_drone_user_media where f_id like ?", run + "%");
        jdbcTemplate.update("delete from tb_report_record where f_userid = ?", run);
        jdbcTemplate.update("delete from tb_task_statistical_day_wj where f_task_id = ?", run);
        jdbcTemplate.update("delete from tb_task_statistical_day_result where f_task_id = ?", run);
    }

    @Test
    void approveRecordsOfAnAppComeNewestFirst() {
        for (int i = 0; i < 2; i++) {
            BusAppsApproveRecordPo record = new BusAppsApproveRecordPo(null);
            record.setAppsId(run);
            record.setApproveStatus(i);
            // Creation times of 1000000 ms and 2000000 ms make record i=1 the newer one, so
            // newest-first order puts status 1 at index 0.
            record.setCreateTime(new Timestamp(1000000L * (i + 1)));
            busAppsApproveRecordMapper.insert(record);
        }
        List<BusAppsApproveRecordDto> records = busAppsApproveRecordMapper.findApproveRecords(run);
        assertEquals(2, records.size());
        assertEquals(Integer.valueOf(1), records.get(0).getApproveStatus());
        assertEquals(run, records.get(0).getAppsId());
    }

    @Test
    void numberingStartsAtStartThenStepsUp() {
        // With start 1 and step 2, the first call yields the start (1) and the second adds the
        // step (1 + 2 = 3), so the counter is kept in the table between calls.
        jdbcTemplate.update("insert into tbsys_bhmanager (f_id, f_tablename, f_fieldname, f_paramkey, f_start, f_step) values (?, ?, 'f_bh', '130200', 1, 2)",
                run, run);
        assertEquals(Integer.valueOf(1), tbsysBhmanagerMapper.getBhNextValue(run, "f_bh", "130200"));
        assertEquals(Integer.valueOf(3), tbsysBhmanagerMapper.getBhNextValue(run, "f_bh", "130200"));
        assertEquals("f_bh", tbsysBhmanagerMapper.findByFTablename(run).get(0).getfFieldname());
    }

    @Test
    void syncNodeCreatedIsListed() {
        // The node's id is run, which lets cleanup remove it by f_id; queryAll returns every node,
        // so the check searches for this one instead of counting.
        tbSyncUisNodeMapper.create(new TbSyncNode(run, "app-" + run, "1=1", "节点"));
        assertTrue(tbSyncUisNodeMapper.queryAll().stream().anyMatch(n -> run.equals(n.getId()) && ("app-" + run).equals(n.getNodeAppKey())));
    }

    /**
     * Maps each row to one key and keeps the order the mapper returned, so assertions can compare
     * id lists directly.
     */
    private static <T> List<String> ids(List<T> rows, java.util.function.Function<T, String> id) {
        return rows.stream().map(id).collect(Collectors.toList());
    }

    @Test
    void appsSentForApprovalAreListedAndCounted() {
        // Both apps belong to user run, but only the first gets an approval record, so the
        // approval list for that user holds exactly one id, run.
        for (String id : Arrays.asList(run, run + "b")) {
            jdbcTemplate.update("insert into bus_apps_info (f_id, f_appsname, f_userid, f_status, f_createtime) values (?, ?, ?, 0, now())",
                    id, "app-" + id, run);
        }
        BusAppsApproveRecordPo record = new BusAppsApproveRecordPo(null);
        record.setAppsId(run);
        busAppsApproveRecordMapper.insert(record);
        BusAppsInfoSeo seo = new BusAppsInfoSeo();
        seo.setUserId(run);
        List<BusAppsInfoDto> apps = busAppsInfoMapper.findBusAppsApproveList(seo);
        assertEquals(Collections.singletonList(run), ids(apps, BusAppsInfoDto::getId));
        assertEquals("app-" + run, apps.get(0).getAppsName());
        // With a different first argument the same user's count drops to 0, so the first argument
        // filters on the app.
        assertEquals(1, busAppsInfoMapper.getCount(run, run));
        assertEquals(0, busAppsInfoMapper.getCount("other", run));
    }

    @Test
    void appSchemaTablesAreCountedAndTaskClassesNumbered() {
        // The schema holds two tables, so counting by the schema name gives 2.
        jdbcTemplate.execute("create schema " + run);
        jdbcTemplate.execute("create table " + run + ".a (x int)");
        jdbcTemplate.execute("create table " + run + ".b (x int)");
        assertEquals(Integer.valueOf(2), busAppsSchemaMapper.excuteCountSql(run));
        // The highest existing class id (0 for an empty table) is read first, so the new row's id
        // can be checked as that maximum plus one; the insert itself reports one row.
        Integer last = jdbcTemplate.queryForObject("select coalesce(max(f_id), 0) from tbtsk_task_class", Integer.class);
        assertEquals(Integer.valueOf(1), busAppsSchemaMapper.insertClassTask("巡查" + run, 7, "class.png", run));
        assertEquals(last + 1, jdbcTemplate.queryForObject("select f_id from tbtsk_task_class where f_appkey = ? and f_userid = 7 and f_imgurl = 'class.png'",
                Integer.class, run));
    }

    @Test
    void cffxDetailsAreInsertedTogetherAndRunningOnesCounted() {
        // Rows may already be running, so the count is read before inserting; of the two details,
        // only the one with state 1 adds to it.
        Integer runningBefore = cffxTaskDetailMapper.selectRunningCount();
        List<CffxTaskDetail> details = new ArrayList<>();
        for (int state = 0; state < 2; state++) {
            CffxTaskDetail detail = new CffxTaskDetail();
            detail.setId(run + state);
            detail.setTaskId(run);
            detail.setState(state);
            detail.setName("layer" + state);
            detail.setCreateTime(new Date());
            details.add(detail);
        }
        // insertBatch returns the number of rows written, 2 for two details.
        assertEquals(2, cffxTaskDetailMapper.insertBatch(details));
        assertEquals(Integer.valueOf(runningBefore + 1), cffxTaskDetailMapper.selectRunningCount());
        assertEquals("layer1", jdbcTemplate.queryForObject("select f_name from tb_cffx_task_detail where f_id = ?", String.class, run + "1"));
    }

    @Test
    void tasksGoFromCreatedToRunningToFinishedWithinTheirShard() {
        String id = run + "c";
        CgjcyjTask task = new CgjcyjTask();
        task.setId(id);
        task.setStatus((short) 0);
        task.setCreateTime(new Date());
        cgjcyjTaskMapper.insert(task);
        // Across 2 shards the task must fall in exactly one. The inequality holds only when it is
        // in shard 0 or shard 1, and fails if it is in both or in neither.
        boolean inShard0 = ids(cgjcyjTaskMapper.getCreateByShard(2, 0), CgjcyjTask::getId).contains(id);
        assertTrue(inShard0 != ids(cgjcyjTaskMapper.getCreateByShard(2, 1), CgjcyjTask::getId).contains(id));
        assertTrue(ids(cgjcyjTaskMapper.getCreate(), CgjcyjTask::getId).contains(id));
        assertEquals(Integer.valueOf(1), cgjcyjTaskMapper.setAnalysisId(id, "a-" + run));
        // Starting with status 1 reports one row and takes the task off the created list.
        assertEquals(Integer.valueOf(1), cgjcyjTaskMapper.startTask(id, (short) 1, "运行"));
        assertFalse(ids(cgjcyjTaskMapper.getCreate(), CgjcyjTask::getId).contains(id));
        // The running lookup uses the same shard that held the task while it was created, so the
        // shard does not move when the status changes.
        CgjcyjTask running = cgjcyjTaskMapper.getRunningByShard(2, inShard0 ? 0 : 1).stream().filter(t -> id.equals(t.getId())).findFirst().get();
        assertEquals("a-" + run, running.getAnalysisId());
        assertEquals("运行", running.getMsg());
        // Finishing with status 2 takes the task off the running list, and updating an unknown id
        // reports 0 rows rather than failing.
        assertEquals(Integer.valueOf(1), cgjcyjTaskMapper.finishTask(id, (short) 2, "分析完成"));
        assertFalse(ids(cgjcyjTaskMapper.getRunning(), CgjcyjTask::getId).contains(id));
        assertEquals(Integer.valueOf(0), cgjcyjTaskMapper.updateStatus(run + "none", (short) 1));

        // The atlas task reuses the same id in its own table. With a single shard every task falls
        // in shard 0, so the lookup needs no shard choice.
        ZhjgApproveAtlasTask atlas = new ZhjgApproveAtlasTask();
        atlas.setId(id);
        atlas.setStatus((short) 0);
        zhjgApproveAtlasTaskMapper.insert(atlas);
        assertTrue(ids(zhjgApproveAtlasTaskMapper.getCreateByShard(1, 0), ZhjgApproveAtlasTask::getId).contains(id));
        assertEquals(Integer.valueOf(1), zhjgApproveAtlasTaskMapper.startTask(id, (short) 1, "组卷中"));
        assertTrue(ids(zhjgApproveAtlasTaskMapper.getRunning(), ZhjgApproveAtlasTask::getId).contains(id));
        // Status 3 also ends the running state, and updateStatus back to 0 places the task in the
        // created list again.
        assertEquals(Integer.valueOf(1), zhjgApproveAtlasTaskMapper.finishTask(id, (short) 3, "失败"));
        assertFalse(ids(zhjgApproveAtlasTaskMapper.getRunningByShard(1, 0), ZhjgApproveAtlasTask::getId).contains(id));
        assertEquals(Integer.valueOf(1), zhjgApproveAtlasTaskMapper.updateStatus(id, (short) 0));
        assertTrue(ids(zhjgApproveAtlasTaskMapper.getCreate(), ZhjgApproveAtlasTask::getId).contains(id));
    }

    @Test
    void cgjcyjWarningsAreCountedAndCancelled() {
        // All three results start with every flag at 0, so the batch has no warnings until the
        // update below.
        List<CgjcyjResult> results = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CgjcyjResult result = new CgjcyjResult();
            result.setId(run + i);
            result.setSamepre("1302");
            result.setSamepreun(0);
            result.setConnectun(0);
            result.setMaxarea(0);
            result.setBatchId(run);
            results.add(result);
        }
        List<String> batch = Collections.singletonList(run);
        assertEquals(Integer.valueOf(3), cgjcyjResultMapper.batchInsert(results));
        assertEquals(Integer.valueOf(0), cgjcyjResultMapper.getWarnCount(run));
        // Each result then gets one distinct flag: result 0 samepreun, result 1 connectun and
        // result 2 maxarea, which raises the warning count to 3.
        results.get(0).setSamepreun(1);
        results.get(1).setConnectun(1);
        results.get(2).setMaxarea(1);
        results.get(2).setSamepre(null);
        assertEquals(Integer.valueOf(3), cgjcyjResultMapper.batchUpdate(results));
        assertEquals(Integer.valueOf(3), cgjcyjResultMapper.getWarnCount(run));
        assertEquals(3, cgjcyjResultMapper.findIds(batch).size());
        // Only result 0 has samepreun set and only result 1 has connectun set, so each lookup
        // returns just that one id.
        assertEquals(Collections.singletonList(run + "0"), cgjcyjResultMapper.findIdsBySamepres(batch));
        assertEquals(Collections.singletonList(run + "1"), cgjcyjResultMapper.findCancleConnectIds(batch));
        // Cancelling the warnings of results 0 and 1 leaves only result 2's, giving 1; cancelling
        // its max-area warning brings the count to 0.
        cgjcyjResultMapper.cancleWarnSamebh(run + "0");
        cgjcyjResultMapper.cancleWarnConnects(Collections.singletonList(run + "1"));
        assertEquals(Integer.valueOf(1), cgjcyjResultMapper.getWarnCount(run));
        cgjcyjResultMapper.cancleWarnMaxarea(run + "2");
        assertEquals(Integer.valueOf(0), cgjcyjResultMapper.getWarnCount(run));

        List<CgjcyjNeighbourTb> neighbours = new ArrayList<>();
        for (String tbid : Arrays.asList(run, run + "n")) {
            CgjcyjNeighbourTb neighbour = new CgjcyjNeighbourTb();
            neighbour.setTbid(tbid);
            neighbour.setTbbh("bh-" + tbid);
            neighbour.setBhid("id-" + tbid);
            neighbour.setBatchId(run);
            neighbours.add(neighbour);
        }
        assertEquals(Integer.valueOf(2), cgjcyjNeighbourTbMapper.batchInsert(neighbours));
        // Neighbour lookups filter on both the tbid and the batch id, so the same tbid with batch
        // other finds nothing.
        assertEquals(Collections.singletonList("bh-" + run), cgjcyjNeighbourTbMapper.findTbbhsById(run, run));
        assertEquals(2, cgjcyjNeighbourTbMapper.findTbbhsByIds(Arrays.asList(run, run + "n"), run).size());
        assertEquals("id-" + run, cgjcyjNeighbourTbMapper.ListByIds(batch, run).get(0).getBhid());
        assertTrue(cgjcyjNeighbourTbMapper.findTbbhsById(run, "other").isEmpty());

        // Two classification rows share one tbid; the row with the later f_time, 02, is expected
        // first.
        jdbcTemplate.update("insert into tb_cgjcyj_dl (f_id, f_tbid, f_yjdl, f_time) values (?, ?, '01', '2024-01-01'), (?, ?, '02', '2024-02-01')",
                run + "1", run, run + "2", run);
        assertEquals("02", cgjcyjDlVersionMapper.ListByTbid(run).get(0).getYjdl());
        // Other update rows may exist, so the count is compared before and after inserting one.
        Integer updates = cgjcyjUpdateRecordMapper.getCount();
        jdbcTemplate.update("insert into tb_cgjcyj_updatecount (f_id, f_updatecount) values (?, 1)", run);
        assertEquals(Integer.valueOf(updates + 1), cgjcyjUpdateRecordMapper.getCount());
    }

    @Test
    void analysisTaskRowsAreStoredAndResultsPaged() {
        AnalysisModelTask task = new AnalysisModelTask();
        task.setId(run);
        task.setName("耕地" + run);
        task.setState(2);
        task.setUserId(7L);
        task.setCreateTime(new Date());
        analysisModelTaskMapper.insert(task);
        // The search by name run finds the task named 耕地 followed by run, so name matching is not
        // exact; switching the state to 3 then excludes the task.
        AnalysisTaskSearchParam param = new AnalysisTaskSearchParam();
        param.setName(run);
        param.setState(2);
        param.setUserId(7L);
        assertEquals(Integer.valueOf(1), analysisModelTaskMapper.countWhere(param));
        assertEquals("耕地" + run, analysisModelTaskMapper.listPage(param).get(0).getName());
        param.setState(3);
        assertEquals(Integer.valueOf(0), analysisModelTaskMapper.countWhere(param));

        AnalysisModelTaskDetail detail = new AnalysisModelTaskDetail();
        detail.setId(run + "d");
        detail.setTaskId(run);
        AnalysisModelTaskItem item = new AnalysisModelTaskItem();
        item.setId(run + "i");
        item.setTaskId(run);
        AnalysisModelTbRel rel = new AnalysisModelTbRel();
        rel.setId(run + "r");
        rel.setTaskId(run);
        assertEquals(1, analysisModelTaskDetailMapper.insertBatch(Collections.singletonList(detail)));
        assertEquals(1, analysisModelTaskItemMapper.insertBatch(Collections.singletonList(item)));
        assertEquals(1, analysisModelTbRelMapper.insertBatch(Collections.singletonList(rel)));

        List<AnalysisModelTbResult> results = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            AnalysisModelTbResult result = new AnalysisModelTbResult();
            result.setId(run + "t" + i);
            result.setTaskId(run);
            result.setTbId("tb" + i);
            result.setItemArea(10.5 * i);
            results.add(result);
        }
        assertEquals(3, analysisModelTbResultMapper.insertBatch(results));
        assertEquals(Integer.valueOf(3), analysisModelTbResultMapper.countWhere(run));
        // With three results, listPage(run, 1, 2) returns tb1 and tb2, skipping one row and taking
        // two; tb2's area is 10.5 × 2 = 21.0.
        List<AnalysisModelTbResult> page = analysisModelTbResultMapper.listPage(run, 1, 2);
        assertEquals(Arrays.asList("tb1", "tb2"), ids(page, AnalysisModelTbResult::getTbId));
        assertEquals(Double.valueOf(21.0), page.get(1).getItemArea());
    }

    @Test
    void droneMediaReportsAndDayStatisticsArePaged() {
        // The clock gives a type value from 1000000 to 1999999, which keeps existing media rows
        // out of the type-filtered counts.
        int type = (int) (System.nanoTime() % 1000000) + 1000000;
        List<DroneUserMedia> medias = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            DroneUserMedia media = new DroneUserMedia();
            media.setId(run + i);
            media.setType(type);
            // Media 0 and 1 get media type 1 and media 2 gets type 2, so the count for type 1 is 2
            // and a null media type lists all three.
            media.setMediaType(i == 2 ? 2 : 1);
            media.setUrl("drone/" + i + ".jpg");
            media.setCreateTime(new Timestamp(1000000L * (i + 1)));
            medias.add(media);
        }
        droneUserMediaMapper.insertBatch(medias);
        assertEquals(Integer.valueOf(2), droneUserMediaMapper.countPage(type, 1));
        // A one-row page of type-1 media is expected to hold run followed by 0, the row with the
        // earliest creation time and the lowest id.
        assertEquals(Collections.singletonList(run + "0"), ids(droneUserMediaMapper.listPage(1, 1, type, 1), DroneUserMedia::getId));
        assertEquals(3, droneUserMediaMapper.listByType(type, null).size());
        // The two meta rows are dated far ahead of ordinary rows, and listPage(1, 1) is expected
        // to return run followed by 0, the earlier of the two.
        jdbcTemplate.update("insert into tb_drone_meta (f_id, f_name, f_createtime) values (?, 'm', '2999-01-01'), (?, 'm', '2999-01-02')",
                run + "0", run + "1");
        assertEquals(run + "0", droneMetaMapper.listPage(1, 1).get(0).getId());

        jdbcTemplate.update("insert into tb_report_record (f_id, f_userid, f_reporttype, f_type, f_createtime) values (?, ?, 1, 1, '2024-01-01'),"
                + " (?, ?, 1, 2, '2024-01-02'), (?, ?, 2, 1, '2024-01-03')", run + "0", run, run + "1", run, run + "2", run);
        // Filtering by report type 1 and type 1 matches only the first row.
        assertEquals(run + "0", reportRecordMapper.listPage(run, 1, 1, 0, 10).get(0).getId());
        // With no type filter, report type 1 returns run followed by 1 and then run followed by 0,
        // newest first. With no filters, a fourth argument of 2 leaves one of the three rows, so
        // it acts as an offset and 10 as the limit.
        assertEquals(Arrays.asList(run + "1", run + "0"), ids(reportRecordMapper.listPage(run, 1, null, 0, 10), r -> r.getId()));
        assertEquals(1, reportRecordMapper.listPage(run, null, null, 2, 10).size());

        List<TaskStatisticalDayWj> wjs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TaskStatisticalDayWj wj = new TaskStatisticalDayWj();
            wj.setId(run + i);
            wj.setTaskId(run);
            wj.setXzqdm("13020" + i);
            wj.setCount(i);
            wjs.add(wj);
        }
        assertEquals(3, taskStatisticalDayWjMapper.insertBatch(wjs));
        // The day result rows are copied from the wj rows by SQL, so they carry counts 0, 1 and 2.
        jdbcTemplate.update("insert into tb_task_statistical_day_result (f_id, f_task_id, f_xzqdm, f_count) select f_id, f_task_id, f_xzqdm, f_count"
                + " from tb_task_statistical_day_wj where f_task_id = ?", run);
        assertEquals(Integer.valueOf(3), taskStatisticalDayResultMapper.countForPage(run));
        // selectByPage(run, 2, 2) is expected to start at the third row, whose count is 2.
        assertEquals(Integer.valueOf(2), taskStatisticalDayResultMapper.selectByPage(run, 2, 2).get(0).getCount());
    }
}
