/*
 * Integration tests that drive the datacq services inside the full landcloud context against the
 * live database. A helper builds a fresh task: a uniquely named data table with two rows, its
 * table-info record, a task row and a project that points at both. The review and send-back tests
 * start from this task and then inspect the repositories and raw tables. The report tests fill a
 * ProjectInfo with fixed figures and a classpath image, and have a report service write a PDF to a
 * temp file. They then read the PDF text back to check the rounded figures and wording. Random ids
 * and table names keep runs apart.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.repository.pub.CloudQueryRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.core.model.pub.entity.OptLog;
import com.garralin.landteam.landcloud.model.datacq.analyze.CommonInfoCQ;
import com.garralin.landteam.landcloud.model.datacq.analyze.ProjectInfo;
import com.garralin.landteam.landcloud.model.pub.entity.TaskBizProject;
import com.garralin.landteam.landcloud.model.pub.entity.TbBizProjectHistory;
import com.garralin.landteam.landcloud.repository.pub.TbBizProjectHistoryRepository;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskApplicationApi;
import com.garralin.landteam.landcloud.repository.pub.TbBizProjectRepository;
import com.garralin.landteam.landcloud.repository.pub.TbtskApplicationApiRepository;
import com.garralin.landteam.landcloud.servface.datacq.BackDataService;
import com.garralin.landteam.landcloud.servface.datacq.LogService;
import com.garralin.landteam.landcloud.service.datacq.CloudAnalyzeCQBysxzService;
import com.garralin.landteam.landcloud.service.datacq.CloudAnalyzeCQXcjshxService;
import com.garralin.landteam.landcloud.service.datacq.CloudAnalyzeGdbhApplyService;
import com.garralin.landteam.landcloud.service.datacq.CloudAnalyzeGdbhService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import com.itextpdf.text.Image;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * datacq jobs in landcloud's context: project review/copy/send back, operation log, PDF reports.
 */
@SpringBootTest(classes = LandcloudApplication.class)
class DatacqJobsTest {

    @Autowired
    BackDataService backDataService;
    @Autowired
    LogService logService;
    @Autowired
    CloudAnalyzeGdbhService gdbhService;
    @Autowired
    CloudAnalyzeGdbhApplyService gdbhApplyService;
    @Autowired
    CloudAnalyzeCQXcjshxService xcjshxService;
    /**
     * The qualifier selects the bean registered under exactly this name.
     */
    @Autowired
    @Qualifier("CloudAnalyzeCQBysxzService")
    CloudAnalyzeCQBysxzService bysxzReportService;
    @Autowired
    TbtskApplicationApiRepository applicationApiRepository;
    @Autowired
    CloudQueryRepository cloudQueryRepository;
    @Autowired
    TskTaskBizRepository taskBizRepository;
    @Autowired
    TbtskObjectinfoRepository objectinfoRepository;
    @Autowired
    TbBizProjectRepository projectRepository;
    @Autowired
    TbBizProjectHistoryRepository projectHistoryRepository;
    @Autowired
    JdbcTemplate jdbcTemplate;

    /** a task with its data table (two rows), table info and project; returns the project */
    private TaskBizProject project() {
        // Ten hex characters of a dashless UUID make a suffix that is valid in a table name and
        // unique per call.
        String suffix = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        String tableName = "tb_xm_" + suffix;
        // The table name is concatenated because identifiers cannot be bound as parameters.
        jdbcTemplate.execute("create table " + tableName + " (f_id varchar primary key, f_name varchar)");
        // Rows named 'a' and 'b' get random ids; the review test later matches copies by these
        // names and expects different ids.
        jdbcTemplate.update("insert into " + tableName + " values (?, 'a'), (?, 'b')", UUID.randomUUID().toString(), UUID.randomUUID().toString());
        TbtskObjectinfo table = new TbtskObjectinfo();
        table.setfId(UUID.randomUUID().toString());
        table.setfTablename(tableName);
        // The saved instance is kept because it is the one the later setters read the id from.
        table = objectinfoRepository.save(table);
        TskTaskBiz biz = new TskTaskBiz();
        biz.setId(UUID.randomUUID().toString());
        biz.setTableId(table.getfId());
        biz.setUserId("u-" + suffix);
        biz = taskBizRepository.save(biz);
        TaskBizProject project = new TaskBizProject();
        project.setId(UUID.randomUUID().toString());
        project.setName("项目" + suffix);
        project.setTableid(table.getfId());
        project.setBizId(biz.getId());
        // The project is tied to the table by tableid and to the task by bizId, the two keys the
        // tests look it up by.
        return projectRepository.save(project);
    }

    @Test
    void reviewNotPassedCopiesProjectAndData() throws Exception {
        TaskBizProject old = project();
        // The old table name is read now, because the review removes the old project that points
        // at it.
        String oldTable = objectinfoRepository.gwSearchByPK(old.getTableid()).getfTablename();
        // row a is assigned to a user in the old task
        jdbcTemplate.update("insert into tbtsk_assign_record (f_id, f_taskid, f_dataid, f_assignto) select ?, ?, f_id, 'u1' from " + oldTable + " where f_name = 'a'",
                UUID.randomUUID().toString(), old.getBizId());

        // Status "3" takes the not-passed path, which returns the new task; status "1" in the next
        // test returns null.
        TskTaskBiz newBiz = backDataService.reviewProject(old.getBizId(), "退回重做", "checker", "3");

        assertNotNull(newBiz);
        // The old task is flagged deleted with 1 rather than removed.
        assertEquals(1, taskBizRepository.gwSearchByPK(old.getBizId()).getIsDel());
        // No project is left on the old table after the copy.
        assertNull(projectRepository.findOneByTableid(old.getTableid()));
        TaskBizProject copy = projectRepository.findOneByBizId(newBiz.getId());
        assertEquals(old.getName(), copy.getName());
        // The copy starts at submit status "0" and records who checked it.
        assertEquals("0", copy.getSubmitStatus());
        assertEquals("checker", copy.getCheckId());
        String newTable = objectinfoRepository.gwSearchByPK(newBiz.getTableId()).getfTablename();
        assertNotEquals(oldTable, newTable);
        // Joining on name with differing ids counts 2, so both rows were copied under fresh ids.
        assertEquals(2, jdbcTemplate.queryForObject("select count(*) from " + newTable + " n join " + oldTable + " o on n.f_name = o.f_name and n.f_id <> o.f_id", Integer.class));
        // The history row of the old task points at the copied project.
        assertEquals(copy.getId(), projectHistoryRepository.findByBiz(old.getBizId()).getNewid());
        // the assignment goes with the copy of row a into the new task; the old task keeps its own
        assertEquals("a", jdbcTemplate.queryForObject("select n.f_name from tbtsk_assign_record r join " + newTable + " n on n.f_id = r.f_dataid where r.f_taskid = ?", String.class, newBiz.getId()));
        // The old task still has exactly its one assignment record.
        assertEquals(1, jdbcTemplate.queryForObject("select count(*) from tbtsk_assign_record where f_taskid = ?", Integer.class, old.getBizId()));
        // a second not-passed review of the returned project stops at the delete flag
        assertNull(backDataService.reviewProject(old.getBizId(), "再次退回", "checker", "3"));
    }

    @Test
    void reviewDraftOnlySavesCheckMessage() throws Exception {
        TaskBizProject old = project();

        // Status "1" returns null and only records the message on the existing project.
        assertNull(backDataService.reviewProject(old.getBizId(), "请补充材料", "checker", "1"));

        TaskBizProject same = projectRepository.findOneByBizId(old.getBizId());
        assertEquals("请补充材料", same.getCheckMessage());
        // The task's delete flag stays null, so the task is left untouched.
        assertNull(taskBizRepository.gwSearchByPK(old.getBizId()).getIsDel());
    }

    @Test
    void sendBackLanDeletesTaskAndLinksHistory() throws Exception {
        TaskBizProject old = project();
        // The history record exists before the send-back, so the thread has a row to link to the
        // new project.
        TbBizProjectHistory history = backDataService.copyHistoryProject("pending", old);
        String newProjectId = UUID.randomUUID().toString();

        // The work runs off the test thread, so the loop below waits for it.
        backDataService.backLanThread(old.getBizId(), UUID.randomUUID().toString(), newProjectId);

        // Polls at most 50 times 100 ms, about 5 seconds, until the old project is gone, and only
        // then checks the earlier effects.
        for (int i = 0; i < 50 && projectRepository.findOneByBizId(old.getBizId()) != null; i++) { // the thread's last step
            Thread.sleep(100);
        }
        assertEquals(1, taskBizRepository.gwSearchByPK(old.getBizId()).getIsDel());
        // The history record now carries the new project id passed in.
        assertEquals(newProjectId, projectHistoryRepository.gwSearchByPK(history.getId()).getNewid());
        assertNull(projectRepository.findOneByBizId(old.getBizId()));
    }

    @Test
    void operationLogIsSaved() {
        String data = "log-" + UUID.randomUUID();
        // The type 7 is stored as text, which the query matches as '7'.
        OptLog log = logService.saveLog(7, data);
        assertEquals(data, jdbcTemplate.queryForObject("select f_data from tb_opt_log where f_id = ? and f_opttype = '7'", String.class, log.getId()));
    }

    private ProjectInfo info(String name) throws Exception {
        ProjectInfo info = new ProjectInfo();
        info.projectName = name;
        info.provinceName = "重庆市";
        info.countyName = "渝北区";
        info.lontitude = "106.512345";
        info.latitude = "29.654321";
        // 1234.5678 shows up as 1234.57 in the reports.
        info.area = 1234.5678;
        // 300.125 is exact in binary, so printing it as 300.13 rather than 300.12 shows the
        // reports round half up.
        info.jbntArea = 300.125;
        info.userName = "张三";
        // The location image is loaded from the test classpath.
        info.ownershipImg = Image.getInstance(new ClassPathResource("data/xcjshx/1.png").getURL());
        info.ownershipImgMeta = "项目区位置图";
        // Each call gets its own output file, so reports from different tests never overwrite each
        // other.
        info.outFile = File.createTempFile("report", ".pdf").getAbsolutePath();
        return info;
    }

    private static String text(String file) throws Exception {
        // Whitespace is removed, as in the other report tests, so the checks ignore PDF line
        // breaks.
        try (PDDocument pdf = PDDocument.load(new File(file))) {
            return new PDFTextStripper().getText(pdf).replaceAll("\\s", "");
        }
    }

    @Test
    void farmlandQueryReportShowsComputedFigures() throws Exception {
        ProjectInfo info = info("耕地查询");
        CommonInfoCQ land = new CommonInfoCQ();
        land.type = "旱地";
        land.area = 800.555;
        info.tdghCqInfos = new ArrayList<>(Collections.singletonList(land));

        // ExportReport returns true when the report was written.
        assertTrue(gdbhService.ExportReport(Collections.singletonList(info)));

        String text = text(info.outFile);
        assertTrue(text.contains("耕地查询报告"), text);
        // The longitude 106.512345 is shown with four decimals.
        assertTrue(text.contains("106.5123"), text);
        assertTrue(text.contains("1234.57平方米"), text);
        assertTrue(text.contains("占用永久基本农田300.13平方米"), text);
    }

    @Test
    void applyReportJudgesFarmlandOverlap() throws Exception {
        ProjectInfo info = info("临时用地");

        assertTrue(gdbhApplyService.ExportReport(List.of(info), 2));

        String text = text(info.outFile);
        assertTrue(text.contains("临时用地申请云分析报告"), text);
        assertTrue(text.contains("涉及永久基本农田，共300.13平方米"), text);
    }

    @Test
    void villageRedLineReportSummarizes() throws Exception {
        ProjectInfo info = info("乡村道路");
        // A zero red-line area leads to the sentence that the project is not involved.
        info.sthxArea = 0d;

        assertTrue(xcjshxService.ExportReport(List.of(info)));

        String text = text(info.outFile);
        assertTrue(text.contains("乡村道路“乡村建设有红线，调查云中看一看”分析报告"), text);
        assertTrue(text.contains("项目地块面积1234.57平方米"), text);
        assertTrue(text.contains("不涉及生态保护红线"), text);
    }

    @Test
    void villageSiteReportShowsBysxzData() throws Exception {
        // the BYSXZ business table behind api bysxz/importData.action, one application row
        String suffix = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        // The business table is created per run, and the interface row below is pointed at it.
        String tableName = "tb_bysxz_" + suffix;
        jdbcTemplate.execute("create table " + tableName + " (f_id varchar primary key, f_xmmz varchar, f_sqlx varchar, f_lxr varchar)");
        String fid = UUID.randomUUID().toString();
        jdbcTemplate.update("insert into " + tableName + " values (?, ?, '宅基地', '李四')", fid, "农房" + suffix);
        TbtskObjectinfo table = new TbtskObjectinfo();
        table.setfTablename(tableName);
        table = objectinfoRepository.save(table);
        // An existing interface row is reused and otherwise created; either way its tableid is set
        // to this run's table.
        TbtskApplicationApi api = applicationApiRepository.queryApplicationApi("bysxz", "importData.action");
        if (api == null) {
            api = new TbtskApplicationApi();
            api.setNamespace("bysxz");
            api.setApiname("importData.action");
        }
        api.setTableid(table.getfId());
        applicationApiRepository.save(api);
        String requestId = UUID.randomUUID().toString();
        CloudQuery query = new CloudQuery();
        query.setId(UUID.randomUUID().toString());
        query.setRequestId(requestId);
        query.setMark(0);
        // The query's param names the application row by tbid, which links the request id to that
        // row.
        query.setParam("{\"tbid\":\"" + fid + "\"}");
        cloudQueryRepository.save(query);

        ProjectInfo info = info("村镇选址");
        CommonInfoCQ land = new CommonInfoCQ();
        land.type = "0103";
        land.area = 1234.5678;
        info.tdghCqInfos = new ArrayList<>(List.of(land));
        info.tdqsInfos = new ArrayList<>();

        // The request id lets the service find the CloudQuery above and, through its tbid, the
        // application row.
        assertTrue(bysxzReportService.ExportReport(List.of(info), requestId));

        String text = text(info.outFile);
        // The project name and land-use type come from the row's f_xmmz and f_sqlx, and the
        // applicant from f_lxr.
        assertTrue(text.contains("项目名称为：农房" + suffix + "，项目用地性质为宅基地"), text);
        assertTrue(text.contains("申请人：李四"), text);

        // wide layout without a location image; the whole project area lies in a geological hazard zone
        info.ownershipImg = null;
        // With the hazard area equal to the whole area, the report gives the unsuitable verdict
        // and not the partial-area sentence.
        info.dzzhArea = info.area;
        // A fresh output file keeps the first report's check separate from the second.
        info.outFile = File.createTempFile("report", ".pdf").getAbsolutePath();
        assertTrue(bysxzReportService.ExportReport(List.of(info), requestId));
        text = text(info.outFile);
        assertTrue(text.contains("不适宜。") && !text.contains("部分区域存在地质灾害高易发区"), text);
    }
}
