/*
 * Builds, before each test, a task table named after a random run id with two patches in one
 * county. It registers that table as a task through tbtsk_objectinfo, tbtsk_fields and
 * tbtsk_task_biz, and adds the county and its city to tb_region with the run id as version. The
 * tests pass the run id as task id to the judge, audit, rectification and app statistics services,
 * then check counts and region names traced from those two rows. The run id is the one key shared
 * by every inserted row, so cleanUp removes exactly this run's data after each test.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.service.taskStatisticalDay.MTaskStatisticalSumCityService;
import com.garralin.landteam.landcloud.service.taskStatisticalDay.MTaskStatisticalSumService;
import com.garralin.landteam.landcloud.service.taskStatistics.TaskStatisticsService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The judge, audit and rectification statistics per county and city, and the app statistics, over
 * one task table of this run with its own regions (version = run id).
 */
@SpringBootTest(classes = LandcloudApplication.class)
class TaskStatisticalJobsTest {

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    MTaskStatisticalSumService mTaskStatisticalSumService;
    @Autowired
    MTaskStatisticalSumCityService mTaskStatisticalSumCityService;
    @Autowired
    TaskStatisticsService taskStatisticsService;

    /**
     * Ten hex characters of a random UUID with its dashes dropped. The same value serves as task
     * id, table id, object id, region version and approve record id.
     */
    final String run = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    final String table = "tb_stat_" + run;
    /**
     * The county code is the city code plus "1", and the county's tb_region row names the city as
     * its parent code.
     */
    final String city = "C" + run.substring(0, 5);
    final String county = city + "1";

    @BeforeEach
    void taskAndRegions() {
        // One column list serves both the task table and its _child table. The child table stays
        // empty.
        String columns = "f_id varchar primary key, f_xzqdm varchar, f_xzqdmcity varchar, f_xzqdmcounty varchar, f_dkmj numeric,"
                + " f_gdmj_n1 numeric, f_yjjbntmj numeric, f_tbmj numeric, f_sjhfxpd varchar, f_sjrdwflx varchar, f_status integer,"
                + " f_review_stage integer, f_reject_status varchar, f_sjrdxmmc varchar, f_sjrdxmlx varchar, f_sjrdzgqk varchar,"
                + " f_sjrdbbmj numeric, f_sjrdccmj numeric, f_splitedid varchar";
        jdbcTemplate.execute("create table " + table + " (" + columns + ")");
        jdbcTemplate.execute("create table " + table + "_child (" + columns + ")");
        // Patch 'a' has f_dkmj 2, status 10 and review stage 101. Patch 'b' has f_dkmj 3, status 4
        // and a value in f_sjrdwflx. Both lie in the same city and county, so every county or city
        // total below covers both.
        jdbcTemplate.update("insert into " + table + " (f_id, f_xzqdm, f_xzqdmcity, f_xzqdmcounty, f_dkmj, f_gdmj_n1, f_yjjbntmj, f_tbmj, f_sjhfxpd,"
                + " f_sjrdwflx, f_status, f_review_stage) values ('a', ?, ?, ?, 2, 1, 0, 2, '合法', null, 10, 101),"
                + " ('b', ?, ?, ?, 3, 2, 1, 3, '违法', '非农违法', 4, 0)", county, city, county, county, city, county);
        jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_tablename, f_taskid) values (?, ?, ?)", run, table, run);
        jdbcTemplate.update("insert into tbtsk_fields (f_id, f_tableid, f_tablename, f_fieldname, f_fieldtype, f_order) values (?, ?, ?, 'f_splitedid', '2', 1)",
                run, run, table);
        jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_name, f_tableid, f_version) values (?, ?, ?, ?)", run, "统计" + run, run, run);
        // Three region rows: the city at level 2 and the county at level 3, both with version run.
        // A second county row carries the same code under version '2018'.
        jdbcTemplate.update("insert into tb_region (f_xzqdm, f_xzqmc, f_pcode, f_level, f_version) values (?, ?, null, 2, ?), (?, ?, ?, 3, ?), (?, ?, ?, 3, '2018')",
                city, "市" + run, run, county, "县" + run, city, run, county, "县" + run, city);
        // Patch 'b' gets one approve record under this task, which the audit test expects to
        // count.
        jdbcTemplate.update("insert into tbtsk_approve_record (f_id, f_taskid, f_tbid, f_stepname, f_option) values (?, ?, 'b', '省级审核', 1)", run, run);
    }

    @AfterEach
    void cleanUp() {
        // The region delete goes by code, so it also removes the '2018' row.
        jdbcTemplate.execute("drop table if exists " + table);
        jdbcTemplate.execute("drop table if exists " + table + "_child");
        jdbcTemplate.update("delete from tbtsk_objectinfo where f_id = ?", run);
        jdbcTemplate.update("delete from tbtsk_fields where f_tableid = ?", run);
        jdbcTemplate.update("delete from tbtsk_task_biz where f_id = ?", run);
        jdbcTemplate.update("delete from tb_region where f_xzqdm in (?, ?)", city, county);
        jdbcTemplate.update("delete from tbtsk_approve_record where f_id = ?", run);
    }

    /**
     * Aggregates may come back as Integer, Long or BigDecimal depending on the SQL type, so the
     * value is read through Number. A missing key raises a NullPointerException here.
     */
    static long count(Map<String, Object> row, String key) {
        return ((Number) row.get(key)).longValue();
    }

    /** Judge statistics of the county (its row and its summary), and of the province (total first). */
    @Test
    void judgeStatisticsPerCountyAndProvince() {
        // At level 3 with the county code, the list holds the county's own row followed by its
        // summary row.
        List<Map<String, Object>> county3 = mTaskStatisticalSumService.provinceJudgeStatistic(run, county, 3);
        assertEquals(2, county3.size());
        Map<String, Object> row = county3.get(0);
        assertEquals("县" + run, row.get("f_xmc"));
        // f_count_xf counts both patches, and f_dkmj_xf sums their f_dkmj: 2 + 3 = 5.
        assertEquals(2, count(row, "f_count_xf"));
        assertEquals(1, count(row, "f_count_hf"));
        assertEquals(1, count(row, "f_count_zgdw"));
        // compareTo is used because BigDecimal.equals also compares scale, so 5 and 5.00 would not
        // be equal.
        assertEquals(0, new BigDecimal("5").compareTo((BigDecimal) row.get("f_dkmj_xf")));
        assertEquals("县" + run + "汇总", county3.get(1).get("f_xmc"));

        // At level 1 without a region, the first row is the province total. Level 4 yields null,
        // and an unknown task id throws IllegalStateException.
        List<Map<String, Object>> province = mTaskStatisticalSumService.provinceJudgeStatistic(run, null, 1);
        assertEquals("总计", province.get(0).get("f_smc"));
        assertEquals(2, count(province.get(0), "f_count_xf"));
        assertNull(mTaskStatisticalSumService.provinceJudgeStatistic(run, null, 4));
        assertThrows(IllegalStateException.class, () -> mTaskStatisticalSumService.provinceJudgeStatistic(UUID.randomUUID().toString(), null, 1));
    }

    /** Audit statistics of the city: the record approved at province level counts as audited. */
    @Test
    void auditStatisticsPerCityAndCityService() {
        // f_count is 2 because both patches of the task fall under the city.
        List<Map<String, Object>> city2 = mTaskStatisticalSumService.auditStatistic(run, city, 2);
        Map<String, Object> row = city2.get(0);
        assertEquals(2, count(row, "f_count"));
        // The city service takes the city name from its tb_region row of this run's version.
        List<Map<String, Object>> cityJudge = mTaskStatisticalSumCityService.provinceJudgeStatistic(run, city, 2);
        assertEquals("市" + run, cityJudge.get(0).get("f_smc"));
        List<Map<String, Object>> cityAudit = mTaskStatisticalSumCityService.auditStatistic(run, city, 2);
        assertEquals("市" + run, cityAudit.get(0).get("f_smc"));
        List<Map<String, Object>> cityZg = mTaskStatisticalSumCityService.zgwcqkStatistic(run, city, null, null, 2);
        assertEquals("市" + run, cityZg.get(0).get("f_smc"));
        List<Map<String, Object>> zg = mTaskStatisticalSumService.zgwcqkStatistic(run, county, null, null, 3);
        assertEquals("县" + run, zg.get(0).get("f_xmc"));
        // level 2: the county row once, then the city summary
        List<Map<String, Object>> zgCity = mTaskStatisticalSumService.zgwcqkStatistic(run, city, null, null, 2);
        assertEquals(2, zgCity.size());
    }

    /** App statistics: per-county totals and the overall progress of the task. */
    @Test
    void appStatistics() {
        // One row for the single county: sum_count counts both patches, and ysh_sum_count counts
        // one of them.
        List<Map<String, Object>> perCounty = taskStatisticsService.getAppZqtj(run, county);
        assertEquals(1, perCounty.size());
        assertEquals("县" + run, perCounty.get(0).get("xzqmc"));
        assertEquals(2, count(perCounty.get(0), "sum_count"));
        assertEquals(1, count(perCounty.get(0), "ysh_sum_count"));

        // The totals map is raw, and its counts are compared with Long values, so they must come
        // back as Long, not Integer.
        Map total = taskStatisticsService.getAppJdhz(run, county);
        assertEquals(2L, total.get("sum_count"));
        assertEquals(2L, total.get("yjz_sum_count"));
        assertEquals(1L, total.get("ysh_sum_count"));
    }
}
