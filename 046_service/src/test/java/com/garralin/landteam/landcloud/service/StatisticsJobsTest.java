/*
 * Spring Boot integration tests that seed rows through JdbcTemplate, call the statistics and
 * report services against the live database, and read their results back: maps and DTOs directly,
 * DOCX through POI, PDF through PDFBox and Excel through WorkbookFactory. JUnit creates a new
 * instance for each test method, so each test gets its own run value, and row ids, the mine name,
 * table names and district names made from it do not collide with data already present. mineUsage
 * and cleanUsage are a matched setup and teardown pair for the two tests that need one mine with
 * monthly usage. Each test that seeds rows removes them in a finally block.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.common.dto.EasyUIResponse;
import com.garralin.landteam.landcloud.model.statistics.dto.Gztj;
import com.garralin.landteam.landcloud.model.power.dto.ChartDataDTO;
import com.garralin.landteam.landcloud.model.power.dto.PowerResponseDTO;
import com.garralin.landteam.landcloud.model.power.dto.PowerSummaryDTO;
import com.garralin.landteam.landcloud.service.dto.ElectricityOverviewDTO;
import com.garralin.landteam.landcloud.service.dto.QueryParams;
import com.garralin.landteam.landcloud.service.formatConversion.Txt2ShpService;
import com.garralin.landteam.landcloud.service.statistics.CgjcService;
import com.garralin.landteam.landcloud.service.statistics.DlgqService;
import com.garralin.landteam.landcloud.service.statistics.ElectricityDataService;
import com.garralin.landteam.landcloud.service.statistics.ElectricityOverviewService;
import com.garralin.landteam.landcloud.service.statistics.MiningPowerReportService;
import com.garralin.landteam.landcloud.service.statistics.WordTemplateService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.mock.web.MockMultipartHttpServletRequest;

/**
 * Electricity statistics, overview and reports of mines of this run, and the land-class
 * statistics Excel, in landcloud's context.
 */
@SpringBootTest(classes = LandcloudApplication.class)
class StatisticsJobsTest {

    /**
     * Seeds and removes fixture rows, creates and drops per-run tables, and reads back rows that
     * the services write.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    ElectricityDataService electricityDataService;
    @Autowired
    ElectricityOverviewService electricityOverviewService;
    @Autowired
    WordTemplateService wordTemplateService;
    @Autowired
    MiningPowerReportService miningPowerReportService;
    @Autowired
    DlgqService dlgqService;
    @Autowired
    CgjcService cgjcService;

    /**
     * The first eight characters of a UUID string are hex digits before the first dash, so the
     * value is short but still random per instance.
     */
    final String run = UUID.randomUUID().toString().substring(0, 8);
    /**
     * Goes into f_minename and nodename, and the report tests search the working directory for
     * file names containing it to find the files they generated.
     */
    final String mine = "矿" + run;

    /** One mine approved for 1000 kWh a month: 800 in January, 1200 in February (over approval, +50% on the month). */
    void mineUsage() {
        // The approval of 1000 is the reference for the excess checks: February's 1200 is 200
        // over, which electricityOverview asserts as the excess amount.
        jdbcTemplate.update("insert into tbsys_power_consum (f_id, f_minename, f_approvednum) values (?, ?, 1000)", run, mine);
        // The month figures are stored as text. The statistics test expects a total of 800 + 1200
        // = 2000 and a change of 1200 - 800 = 400.
        jdbcTemplate.update("insert into tbsys_power_consum_month (f_id, f_minename, f_month, f_num) values (?, ?, '2025-01', '800'), (?, ?, '2025-02', '1200')",
                run + "1", mine, run + "2", mine);
        // The mine's xzqhdm matches the region row's f_xzqdm below, and that region's f_xzqmc is
        // the district name the overview test expects.
        jdbcTemplate.update("insert into tb_ks_main (id, xzqhdm, nodename) values (?, ?, ?)", run, "R" + run, mine);
        jdbcTemplate.update("insert into tb_region (f_xzqdm, f_xzqmc, f_level) values (?, ?, 3)", "R" + run, "区" + run);
    }

    /**
     * Deletes exactly what mineUsage inserted. The month rows are deleted by mine name because
     * their ids are run+"1" and run+"2".
     */
    void cleanUsage() {
        jdbcTemplate.update("delete from tbsys_power_consum where f_id = ?", run);
        jdbcTemplate.update("delete from tbsys_power_consum_month where f_minename = ?", mine);
        jdbcTemplate.update("delete from tb_ks_main where id = ?", run);
        jdbcTemplate.update("delete from tb_region where f_xzqdm = ?", "R" + run);
    }

    /** The mine's monthly statistics with warnings, their summary, and the Word report from the template. */
    @Test
    void electricityStatisticsAndWordReport() throws Exception {
        mineUsage();
        try {
            // The range covers both seeded months, and the last argument limits the result to this
            // run's mine, so exactly one row is expected.
            QueryParams params = new QueryParams(null, "2025-01", "2025-02", mine);
            // transformPowerStatistics turns the raw query result into one map per mine. Each
            // month gets a key such as "2025-02(度)" whose value is a map carrying a type.
            List<Map<String, Object>> rows = electricityDataService.transformPowerStatistics(electricityDataService.getPowerStatistics(params));
            assertEquals(1, rows.size());
            Map<String, Object> row = rows.get(0);
            // Comparing with compareTo ignores scale, so 2000 and 2000.00 both pass. Going through
            // toString accepts the value whether it arrives as a Number or as text.
            assertEquals(0, new BigDecimal("2000").compareTo(new BigDecimal(row.get("total_electricity").toString())));
            assertEquals(0, new BigDecimal("400").compareTo(new BigDecimal(row.get("total_change").toString())));
            // February is both 200 over approval and 400 up on January, so it carries the warning
            // type. January's 800 is under the approval of 1000.
            assertEquals("预警", ((Map) row.get("2025-02(度)")).get("type"));
            assertEquals("正常", ((Map) row.get("2025-01(度)")).get("type"));

            // The one warning month is counted once in the total, once as excess and once as
            // month-on-month. endMonth is the month part of the range end "2025-02".
            Map<String, Object> summary = electricityDataService.calculateSummaryData(rows, params);
            assertEquals(1, summary.get("warningCount"));
            assertEquals(1, summary.get("excessWarningCount"));
            assertEquals(1, summary.get("monthOnMonthWarningCount"));
            assertEquals("02", summary.get("endMonth"));

            // the caller hands the ranking rows and chart data over with the summary
            Map<String, Object> report = new HashMap<>(summary);
            // The same rows serve as both rankings because there is only one mine.
            report.put("totalRankData", rows);
            report.put("changeRankData", rows);
            Map<String, BigDecimal> trend = new HashMap<>();
            trend.put("2025-01", new BigDecimal("800"));
            trend.put("2025-02", new BigDecimal("1200"));
            report.put("trendData", trend);
            report.put("warningDistribution", Collections.singletonMap("超额用电预警", 1));
            // Returns the DOCX bytes. If no {startMonth} text is left, the placeholder was
            // replaced. If the mine name appears, the row data reached the document.
            byte[] docx = wordTemplateService.generateReportFromTemplate(rows, report);
            String text = new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(docx))).getText();
            assertFalse(text.contains("{startMonth}"), text);
            assertTrue(text.contains(mine), text);
        } finally {
            cleanUsage();
        }
    }

    /** The single mine report lists each clue, with its title, place and time on lines of their own. */
    @Test
    void singleMineReportClues() throws Exception {
        // These keys, including the one written in Chinese, are the inputs
        // generateSingleMineReport reads from the map.
        Map<String, Object> params = new HashMap<>();
        params.put("矿企名称", mine);
        params.put("YYYY", "2025");
        params.put("startMM", "1");
        params.put("endMM", "2");
        params.put("photoCount", 2);
        Map<String, Object> clue = new HashMap<>();
        clue.put("clueId", "X" + run);
        clue.put("f_lon", 117.5);
        clue.put("f_lat", 31.5);
        // The same clue map is listed twice, so the report should state a count of 2 and number
        // the second entry (2), with its coordinates printed as "lon, lat".
        params.put("clueList", Arrays.asList(clue, clue));
        XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(wordTemplateService.generateSingleMineReport(params)));
        String text = new XWPFWordExtractor(doc).getText();
        assertTrue(text.contains("关联违法线索2个") && text.contains("（2）违法线索X" + run) && text.contains("117.5, 31.5"), text);
        // Takes the first run holding the second clue's title. It must contain exactly one w:br
        // break element, which shows that the title is separated from the following text by a line
        // break inside the run.
        XWPFRun title = doc.getParagraphs().stream().flatMap(p -> p.getRuns().stream())
                .filter(r -> r.text().contains("（2）违法线索")).findFirst().get();
        assertEquals(1, title.getCTR().sizeOfBrArray());
    }

    /** The overview: monthly trend, warning counts and the excess warning with the mine's district. */
    @Test
    void electricityOverview() {
        mineUsage();
        try {
            // Uses the same range and mine as the statistics test, over the rows from mineUsage.
            ElectricityOverviewDTO overview = electricityOverviewService.getElectricityOverview(new QueryParams(null, "2025-01", "2025-02", mine));
            // Two months in the range give two trend points.
            assertEquals(2, overview.getElectricityTrend().size());
            assertEquals(1, overview.getExcessWarningEnterprises().size());
            assertEquals("区" + run, overview.getExcessWarningEnterprises().get(0).getDistrictName());
            // The excess is 1200 - 1000 = 200 for February, the first excess detail of the only
            // excess-warning enterprise.
            assertEquals(0, new BigDecimal("200").compareTo(overview.getExcessWarningEnterprises().get(0).getExcessDetails().get(0).getExcessAmount()));
            assertEquals(1, overview.getMonthOnMonthWarningEnterprises().size());
            // Only 2025 months were seeded for this mine, and the expected year-on-year list is
            // empty.
            assertEquals(0, overview.getYearOnYearWarningEnterprises().size());
        } finally {
            cleanUsage();
        }
    }

    /** The mine power report: trend chart PNG, PDF and DOCX with the mine's figures. */
    @Test
    void miningPowerReport() throws Exception {
        // The report is built from DTOs in memory, with no database rows.
        PowerSummaryDTO summary = new PowerSummaryDTO();
        summary.setEnterpriseName(mine);
        summary.setTotalPowerConsumption(new BigDecimal("2000"));
        summary.setLatestMonth("2025-02");
        ChartDataDTO chart = new ChartDataDTO();
        chart.setMonths(Arrays.asList("2025-01", "2025-02"));
        chart.setPowerConsumptions(Arrays.asList(new BigDecimal("800"), new BigDecimal("1200")));
        chart.setGovApprovals(Arrays.asList(new BigDecimal("1000"), new BigDecimal("1000")));
        PowerResponseDTO power = new PowerResponseDTO();
        power.setSummary(summary);
        power.setChartData(chart);

        // generateFullReport writes its files into the current working directory. Listing that
        // directory for names containing the mine name picks out this run's files.
        File here = new File(".").getAbsoluteFile();
        miningPowerReportService.generateFullReport(power, Collections.emptyList(), mine);
        File[] made = here.listFiles((dir, name) -> name.contains(mine));
        try {
            // Three files are expected, one each ending in .pdf, .docx and .png. The asserts below
            // look each one up by extension.
            assertEquals(3, made.length, Arrays.toString(made));
            File pdf = Arrays.stream(made).filter(f -> f.getName().endsWith(".pdf")).findFirst().get();
            try (PDDocument doc = PDDocument.load(pdf)) {
                // The total of 2000 is expected in the PDF with a grouping comma, as "2,000".
                assertTrue(new PDFTextStripper().getText(doc).contains("2,000"));
            }
            File docx = Arrays.stream(made).filter(f -> f.getName().endsWith(".docx")).findFirst().get();
            assertTrue(new XWPFWordExtractor(new XWPFDocument(Files.newInputStream(docx.toPath()))).getText().contains(mine));
            assertTrue(Arrays.stream(made).anyMatch(f -> f.getName().endsWith(".png") && f.length() > 0));
        } finally {
            // Removes the generated files even when an assert fails, so they do not pile up in the
            // working directory.
            for (File f : made) {
                f.delete();
            }
        }
        // A ChartDataDTO with nothing set makes the chart method throw IllegalArgumentException
        // instead of drawing an empty chart.
        assertThrows(IllegalArgumentException.class, () -> miningPowerReportService.generatePowerTrendChart(new ChartDataDTO(), mine));
    }

    /** The mine power report of a month without figure and of no approvals: PDF and DOCX are still made. */
    @Test
    void miningPowerReportWithGaps() throws Exception {
        // The extra suffix makes this test's file filter match only the files generated here.
        String name = mine + "缺";
        ChartDataDTO chart = new ChartDataDTO();
        chart.setMonths(Arrays.asList("2025-01", "2025-02"));
        // February has a null figure, and neither approvals nor a summary are set on the response.
        chart.setPowerConsumptions(Arrays.asList(new BigDecimal("800"), null));
        PowerResponseDTO power = new PowerResponseDTO();
        power.setChartData(chart);
        File here = new File(".").getAbsoluteFile();
        try {
            miningPowerReportService.generateFullReport(power, Collections.emptyList(), name);
            // The same three outputs are expected despite the gaps.
            assertEquals(3, here.listFiles((dir, n) -> n.contains(name)).length);
        } finally {
            for (File f : here.listFiles((dir, n) -> n.contains(name))) {
                f.delete();
            }
        }
    }

    /** The land-class (DLGQJC) statistics Excel: patches, submitted, photos, people and units per district. */
    @Test
    void landClassStatisticsExcel() throws Exception {
        String table = "tb_dlgq_" + run;
        String district = "区县" + run;
        // The remainder of the random high bits lies between -999,999,999 and 999,999,999. abs and
        // +1 then give a positive id from 1 to 1,000,000,000.
        long userId = Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000L) + 1;
        // with no land-class task the export is the header row alone
        assertEquals(0, WorkbookFactory.create(new ByteArrayInputStream(dlgqService.exportStatistics("dlgq0" + run))).getSheetAt(0).getLastRowNum());
        // A throwaway task table. The task finds it through the tbtsk_objectinfo row inserted
        // below, which holds its name.
        jdbcTemplate.execute("create table " + table + " (f_id varchar, f_status integer, f_xzqmc1 varchar, f_userid varchar)");
        try {
            // Two patches in one district from one user with different statuses. The expected row
            // shows 2 patches and 1 submitted, and 1 of 2 is the 50.00 in the last column.
            jdbcTemplate.update("insert into " + table + " values ('a" + run + "', 4, ?, ?), ('b" + run + "', 1, ?, ?)", district, "" + userId, district, "" + userId);
            // tbtsk_task_biz points by f_tableid to this tbtsk_objectinfo row, and the busicode
            // DLGQJC marks it as a land-class task.
            jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename) values (?, ?)", run, table);
            jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_name, f_tableid, f_busicode, f_total, f_userid) values (?, ?, ?, 'DLGQJC', 2, ?)",
                    run, "地类" + run, run, "" + userId);
            // One media row of type 1 on patch a gives the expected photo count of 1.
            jdbcTemplate.update("insert into tb_app_media (f_id, f_galleryid, f_type) values (?, ?, 1)", run, "a" + run);
            // Linking the user to this organization supplies the unit name in column 5 and the
            // people count of 1.
            jdbcTemplate.update("insert into uis_organization (f_orgid, f_id, f_name) values (?, ?, ?)", run, run, "单位" + run);
            jdbcTemplate.update("insert into uis_userorganization (f_userid, f_organizationid) values (?, ?)", userId, run);

            byte[] excel = dlgqService.exportStatistics("dlgq" + run);
            Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(excel)).getSheetAt(0);
            Row found = null;
            // Scans every row, including the header, and keeps the last one whose first cell is
            // this run's district.
            for (Row r : sheet) {
                if (r.getCell(0) != null && district.equals(r.getCell(0).toString())) {
                    found = r;
                }
            }
            assertTrue(found != null);
            assertEquals("2", found.getCell(1).toString());
            assertEquals("1", found.getCell(2).toString());
            assertEquals("1", found.getCell(3).toString());
            assertEquals("1", found.getCell(4).toString());
            assertEquals("单位" + run, found.getCell(5).toString());
            assertEquals("50.00", found.getCell(6).toString());
        } finally {
            // Drops the table and deletes every row inserted above, even when an assert fails.
            jdbcTemplate.execute("drop table if exists " + table);
            jdbcTemplate.update("delete from tbtsk_objectinfo where f_id = ?", run);
            jdbcTemplate.update("delete from tbtsk_task_biz where f_id = ?", run);
            jdbcTemplate.update("delete from tb_app_media where f_id = ?", run);
            jdbcTemplate.update("delete from uis_organization where f_id = ?", run);
            jdbcTemplate.update("delete from uis_userorganization where f_organizationid = ?", run);
        }
    }

    /** A zipped shapefile of the 100 km square of CGCS2000 zone 39 (EPSG:4527) around 117E 31N. */
    static byte[] zippedSquare(File dir) throws Exception {
        // Coordinates are northing, then easting with the zone number 39 prefixed. Eastings 450000
        // to 550000 and northings 3400000 to 3500000 give 100 km sides, and the middle easting of
        // 500000 sits on zone 39's central meridian, 39 × 3 = 117°E. J1 repeats at the end to
        // close the ring.
        String txt = "[属性描述]\n坐标系=2000国家大地坐标系\n几度分带=3\n带号=39\n[地块坐标]\n5,1,范围,项目,面,H50,耕地,@\n"
                + "J1,1,3400000.0,39450000.0\nJ2,1,3400000.0,39550000.0\nJ3,1,3500000.0,39550000.0\nJ4,1,3500000.0,39450000.0\nJ1,1,3400000.0,39450000.0\n";
        // Writes the shapefile into a folder under the given directory and returns that folder,
        // which zipFolder packs into the upload bytes.
        String folder = new Txt2ShpService(dir.getPath() + File.separator)
                .startExchange(new MockMultipartFile("file", "范围.txt", "text/plain", txt.getBytes(StandardCharsets.UTF_8)));
        return FormatConversionJobsTest.zipFolder(folder);
    }

    /** Result-check (CGJC) statistics of a task table: the page of patches inside an uploaded shapefile, the work figures and the download of all patches. */
    @Test
    void resultCheckStatistics() throws Exception {
        String table = "tb_cgjc_" + run;
        String name = "成果" + run;
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_tbbh varchar, f_xzqmc1 varchar, f_xzqdm varchar, f_bhlx varchar,"
                + " f_yswf varchar, f_status integer, f_cgsh varchar, f_committime timestamp, f_lon numeric, f_lat numeric, f_shape geometry, f_qm varchar)");
        try {
            // Patch A is a small buffer around 117°E 31°N, inside the square. Patch B at 118.5°E
            // lies about 143 km east of the central meridian, well outside the 50 km half-width.
            // Only A has a signature and a photo.
            jdbcTemplate.update("insert into " + table + " (f_id, f_tbbh, f_xzqdm, f_status, f_cgsh, f_lon, f_lat, f_shape, f_qm) values"
                    + " (?, 'A', 'R1', 4, '1', 117.0, 31.0, st_buffer(st_geomfromtext('POINT(117 31)'), 0.01), '签'),"
                    + " (?, 'B', 'R1', 2, '2', 118.5, 31.0, st_buffer(st_geomfromtext('POINT(118.5 31)'), 0.01), null)", "a" + run, "b" + run);
            jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename) values (?, ?)", run, table);
            // The busicode CGJC_JDJC marks this as a result-check task. The service looks the task
            // up by the name below.
            jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_name, f_tableid, f_busicode, f_desc) values (?, ?, ?, 'CGJC_JDJC', ?)", run, name, run, run);
            // Registers f_qm as a field of the task table with field type '10'.
            jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname, f_fieldtype) values (?, ?, ?, 'f_qm', '10')", run, run, table);
            jdbcTemplate.update("insert into tb_app_media (f_id, f_galleryid, f_type) values (?, ?, 1)", run, "a" + run);

            MockMultipartHttpServletRequest request = new MockMultipartHttpServletRequest();
            request.addFile(new MockMultipartFile("shpfile", "范围.zip", "application/zip", zippedSquare(Files.createTempDirectory("cgjc").toFile())));
            // Requests page 1 with 10 rows per page, filtered by the uploaded shapefile. Only
            // patch A intersects the square, so the total is 1.
            EasyUIResponse page = cgjcService.getStatisticsByPage(request, name, 1, 10, true, null, null, null, null, null, null, null, null, null);
            assertEquals(1, page.getTotal());
            Map<?, ?> row = (Map<?, ?>) page.getRows().get(0);
            assertEquals("A", row.get("f_tbbh"));
            // photo is true because of the media row on patch a.
            assertEquals(true, row.get("photo"));

            // Two rows give 2 patches, split 1 and 1 by status, 1 media row and 1 for wysl. The
            // cgsh values '1' and '2' each cover 1 of 2 patches, so the first group's share is 50.
            Gztj gztj = cgjcService.getStatistics(run, null);
            assertEquals(2L, gztj.getJctb());
            assertEquals(1L, gztj.getYtj());
            assertEquals(1L, gztj.getWtj());
            assertEquals(1L, gztj.getZp());
            assertEquals(1L, gztj.getWysl());
            assertEquals(0, new BigDecimal("50").compareTo(gztj.getCgsh().get(0).getPercent()));

            // Packs every patch of the task into a zip and logs the download in
            // tb_data_download_record, with the counts checked below.
            cgjcService.downloadAll(new MockHttpServletRequest(), name, null, null, null, null, null, null, null, null, 7L);
            Map<String, Object> record = jdbcTemplate.queryForMap("select * from tb_data_download_record where f_taskid = ?", run);
            assertEquals(2, ((Number) record.get("f_tbcount")).intValue());
            assertEquals(1, ((Number) record.get("f_picture_count")).intValue());
            assertTrue(record.get("f_url").toString().endsWith(".zip"), record.toString());
        } finally {
            jdbcTemplate.execute("drop table if exists " + table);
            jdbcTemplate.update("delete from tbtsk_objectinfo where f_id = ?", run);
            jdbcTemplate.update("delete from tbtsk_task_biz where f_id = ?", run);
            jdbcTemplate.update("delete from tbtsk_fields where f_id = ?", run);
            jdbcTemplate.update("delete from tb_app_media where f_id = ?", run);
            jdbcTemplate.update("delete from tb_data_download_record where f_taskid = ?", run);
        }
    }
}
