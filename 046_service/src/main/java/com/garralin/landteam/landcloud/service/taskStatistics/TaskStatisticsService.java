/*
 * Computes progress statistics over the feature table that belongs to a task. Both methods find
 * the table name and its fields through the task services and turn xzqdms into a LIKE prefix for
 * f_xzqdm. They then count rows and sum f_tbmj area in buckets set by f_status and f_review_stage.
 * getAppZqtj groups the figures by region name from tb_region, while getAppJdhz returns a single
 * row of totals. When the table has an f_splitedid column, only rows where it is null or empty are
 * counted.
 */
package com.garralin.landteam.landcloud.service.taskStatistics;

import com.garralin.landteam.customtask.servface.multitask.TbtskFieldsService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TaskStatisticsService {

    private static final GiLoger logger = GwLoger.getLoger(TaskStatisticsService.class);
    @Autowired
    TskTaskBizService tskTaskBizService;

    @Autowired
    RegionService regionService;

    @Autowired
    TbtskFieldsService tbtskFieldsService;

    @Autowired
    JdbcTemplate jdbcTemplate;

    public List<Map<String, Object>> getAppZqtj(String taskId, String xzqdms) {
        //根据taskId 查出本地库里表名和表ID
        TbtskObjectinfo tableObject = tskTaskBizService.findTableByTaskId(taskId);
        String tableId = tableObject.getfId();
        String tableName = tableObject.getfTablename();

        List<TbtskFields> fields = tbtskFieldsService.getAllFieldsByTableID(tableId);
        // The f_splitedid filter is added only when the field list contains that column, because
        // naming a missing column would make the SQL fail.
        boolean hasSplitedid = fields.stream().anyMatch(i -> i.getfFieldname().equals("f_splitedid"));

        String splitedWhere = "";
        if (hasSplitedid) {
            splitedWhere = " AND (A.f_splitedid IS NULL OR A.f_splitedid = '') ";
        }

        String xzqdmLike = "22%";
        int regionLevel = 2;
        int substringRegion = 5;
        // For example, "220000" gives "22%" with regionLevel 2 and join length 5, "220100" gives
        // "2201%" with level 3 and length 7, and "220102" gives "220102%".
        if (xzqdms.endsWith("0000")) {
            xzqdmLike = xzqdms.substring(0, 2) + "%";
            regionLevel = 2;
            substringRegion = 5;
        } else if (xzqdms.endsWith("00")) {
            xzqdmLike = xzqdms.substring(0, 4) + "%";
            regionLevel = 3;
            substringRegion = 7;
        } else {
            xzqdmLike = xzqdms + "%";
            regionLevel = 3;
            substringRegion = 7;
        }

        // The table name is joined into the text because a table name cannot be a bind parameter,
        // and only the LIKE pattern is bound. The join pairs rows with tb_region entries of the
        // chosen level that share a code prefix. In each bucket, COUNT skips rows where the CASE
        // gives NULL and SUM adds 0 for them, so a row with f_status 5 counts in the first two
        // buckets only.
        String sql = "SELECT \n" +
                "\tB.f_xzqmc AS \"xzqmc\",\n" +
                "\tCOUNT(A.*) AS \"sum_count\",\n" +
                "\tSUM(A.f_tbmj) AS \"sum_mj\",\n" +
                "\tCOUNT(CASE WHEN A.f_status > 1 THEN 1 ELSE NULL END) AS \"yxf_sum_count\", \n" +
                "\tSUM(CASE WHEN A.f_status > 1 THEN A.f_tbmj ELSE 0 END) AS \"yxf_sum_mj\",\n" +
                "\tCOUNT(CASE WHEN A.f_status >= 4 THEN 1 ELSE NULL END) AS \"yjz_sum_count\", \n" +
                "\tSUM(CASE WHEN A.f_status >= 4 THEN A.f_tbmj ELSE 0 END) AS \"yjz_sum_mj\",\n" +
                "\tCOUNT(CASE WHEN A.f_status >= 10 AND A.f_review_stage >= 101 THEN 1 ELSE NULL END) AS \"ysh_sum_count\", \n" +
                "\tSUM(CASE WHEN A.f_status >= 10 AND A.f_review_stage >= 101 THEN A.f_tbmj ELSE 0 END) AS \"ysh_sum_mj\"\n" +
                "FROM " + tableName + " A\n" +
                "RIGHT JOIN tb_region B ON substring(A.f_xzqdm,0," + substringRegion + ") = substring(B.f_xzqdm,0," + substringRegion + ")\n" +
                "WHERE A.f_xzqdm LIKE ? " + splitedWhere + "\n" +
                "AND B.f_version = '2018' AND B.f_level = " + regionLevel + "\n" +
                "GROUP BY B.f_xzqmc";
        logger.info(sql);
        // Returns one map per region name, keyed by the quoted aliases.
        return jdbcTemplate.queryForList(sql, xzqdmLike);
    }

    public Map getAppJdhz(String taskId, String xzqdms) {
        //根据taskId 查出本地库里表名和表ID
        TbtskObjectinfo tableObject = tskTaskBizService.findTableByTaskId(taskId);
        String tableId = tableObject.getfId();
        String tableName = tableObject.getfTablename();

        List<TbtskFields> fields = tbtskFieldsService.getAllFieldsByTableID(tableId);
        boolean hasSplitedid = fields.stream().anyMatch(i -> i.getfFieldname().equals("f_splitedid"));

        String xzqdmLike = "22%";
        // Uses the same prefix rule as getAppZqtj, but there is no region level because nothing is
        // grouped.
        if (xzqdms.endsWith("0000")) {
            xzqdmLike = xzqdms.substring(0, 2) + "%";
        } else if (xzqdms.endsWith("00")) {
            xzqdmLike = xzqdms.substring(0, 4) + "%";
        } else {
            xzqdmLike = xzqdms + "%";
        }

        String sql = "SELECT \n" +
                "COUNT(*) AS \"sum_count\",\n" +
                "SUM(f_tbmj) AS \"sum_mj\",\n" +
                "COUNT(CASE WHEN f_status > 1 THEN 1 ELSE NULL END) AS \"yxf_sum_count\", \n" +
                "SUM(CASE WHEN f_status > 1 THEN f_tbmj ELSE 0 END) AS \"yxf_sum_mj\",\n" +
                "COUNT(CASE WHEN f_status >= 4 THEN 1 ELSE NULL END) AS \"yjz_sum_count\", \n" +
                "SUM(CASE WHEN f_status >= 4 THEN f_tbmj ELSE 0 END) AS \"yjz_sum_mj\",\n" +
                "COUNT(CASE WHEN f_status >= 10 AND f_review_stage >= 101 THEN 1 ELSE NULL END) AS \"ysh_sum_count\", \n" +
                "SUM(CASE WHEN f_status >= 10 AND f_review_stage >= 101 THEN f_tbmj ELSE 0 END) AS \"ysh_sum_mj\"\n" +
                "FROM " + tableName + "\n";
        sql += "WHERE f_xzqdm LIKE ?";
        // The filter is added only when the column exists, for the same reason as in getAppZqtj.
        if (hasSplitedid) {
            sql += " AND (f_splitedid IS NULL OR f_splitedid = '') ";
        }
        logger.info(sql);
        List<Map<String, Object>> list = jdbcTemplate.queryForList(sql, xzqdmLike);

        // If no row comes back, the call fails with a RuntimeException instead of returning an
        // empty map.
        if (CollectionUtils.isEmpty(list)) {
            throw new RuntimeException("进度统计失败");
        }

        // This single map holds the totals under the aliases above; under standard SQL the sums
        // are null when no rows match the prefix.
        return list.get(0);
    }

}
