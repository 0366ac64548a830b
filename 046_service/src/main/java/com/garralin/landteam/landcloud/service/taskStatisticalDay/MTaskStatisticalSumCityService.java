/*
 * Builds three city-level statistics reports for one task (a judgement breakdown, an audit-stage
 * breakdown and a rectification breakdown), each from one large CTE query over the task's table
 * and its "_child" table, then post-processes the rows in Java. Each public method looks up the
 * task's table name, builds SQL with that name inlined, binds the task id and any optional filters
 * positionally, and branches on level. Level 1 returns every city plus a leading 总计 row holding
 * running sums; level 2 returns only rows whose f_sdm equals regionCode. Null aggregates left by
 * the left joins are replaced with zeros so the Long and BigDecimal adders can cast them, which
 * means each report's init, plus and create-total helpers must agree on key names and value types.
 */
package com.garralin.landteam.landcloud.service.taskStatisticalDay;

import cn.hutool.core.map.MapUtil;

import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Keeps no per-request state in fields; every list and map it builds is local to one call, and
 * only the injected collaborators are shared.
 */
@Service
public class MTaskStatisticalSumCityService {
    /**
     * Supplies the task record whose table name drives every query; each public report method
     * resolves it before building any SQL.
     */
    @Autowired
    TskTaskBizService tskTaskBizService;
    /**
     * Runs the assembled SQL with positional ? bindings; queryForList returns one map per result
     * row, keyed by column label.
     */
    @Resource
    JdbcTemplate jdbcTemplate;

    private final GiLoger logger = GwLoger.getLoger(MTaskStatisticalSumCityService.class);

    /**
     * 省级统计
     */
    public List<Map<String, Object>> provinceJudgeStatistic(String taskId, String regionCode, Integer level) {
        // The task's object-info record gives the physical table name, so a missing record stops
        // the report here with IllegalStateException instead of building SQL around a null name.
        TbtskObjectinfo objectinfo = tskTaskBizService.findTableByTaskId(taskId);
        if (objectinfo == null) {
            throw new IllegalStateException("未找到对应的任务信息");
        }
        // The name is concatenated into the SQL text because JDBC placeholders can only stand for
        // values; the child table name is derived by appending "_child" to it.
        String tableName = objectinfo.getfTablename();

        // The base query ends at its last left join, so a where clause and then the order by can
        // be appended in that order; its only placeholder is the task id inside t11.
        String sql = provinceJudgeStatisticSql(tableName, tableName + "_child");
        // Gives a stable city order by code; in the level-1 result the 总计 row is put in front
        // afterwards, outside this ordering.
        String orderBy = " order by t11.f_sdm";

        //省级统计
        if (level == 1) {
            // Example: a city with 4 unsplit main rows and 2 child rows matching '%合法%' yields t3
            // rows (type 0, 4) and (type 1, 2), so its f_count_hf is 6, and those rows add 4 to
            // f_main_count and 2 to f_sub_count.
            sql = sql + orderBy;
            // One bound argument: taskId fills the t11 placeholder that selects the level-2
            // regions of the task's version.
            List<Map<String, Object>> shengList = jdbcTemplate.queryForList(sql, taskId);
            return shengHjForJudge(shengList);
        } else if (level == 2) {
            //市县统计
            String where = " where t11.f_sdm=?";
            // The filter lands after the final left join and before the order by; arguments follow
            // placeholder order, taskId for t11 and then regionCode. A code that is not among the
            // task's level-2 regions yields an empty list.
            List<Map<String, Object>> shiList = jdbcTemplate.queryForList(sql + where + orderBy, taskId, regionCode);
            return shiHjForJudge(shiList);
        }


        // Any level other than 1 or 2 runs no query and returns null.
        return null;
    }

    /**
     * Level-2 variant: no total row, only null-to-zero normalisation. The new list holds the same
     * map objects the loop then mutates, so normalising after the copy still shows in the returned
     * rows.
     */
    private List<Map<String, Object>> shiHjForJudge(List<Map<String, Object>> shiList) {
        List<Map<String, Object>> newList = new ArrayList<>();
        newList.addAll(shiList);
        for (Map<String, Object> map : shiList) {
            initMapForJudge(map);
        }
        return newList;
    }

    /**
     * 合计
     */
    private List<Map<String, Object>> hjForJudge(List<Map<String, Object>> regionList) {
        //县市跟其对应的map
        Map<String, Map<String, Object>> countMaps = new HashMap<>();
        Map<String, Boolean> existCity = new HashMap<>();

        //在生成总计
        List<String> lsCityName = new ArrayList<>();
        lsCityName.add("总计");

        //总计map
        Map<String, Object> totalMap = createCountMapForJudge("总计");
        countMaps.put("总计", totalMap);

        List<Map<String, Object>> newList = new ArrayList<>();
        // The total map is inserted before any summing; since the list keeps its reference, the
        // sums accumulated in the loop are what callers see.
        newList.add(totalMap);
        newList.addAll(regionList);
        for (Map<String, Object> map : regionList) {
            initMapForJudge(map);
            mapPlusMapForJudge(totalMap, map);
        }
        return newList;
    }


    /**
     * 省级合计
     */
    private List<Map<String, Object>> shengHjForJudge(List<Map<String, Object>> shengList) {
        //市级跟其对应的map
        Map<String, Map<String, Object>> countMaps = new HashMap<>();
        Map<String, Boolean> existCity = new HashMap<>();

        //生成总计
        List<String> lsCityName = new ArrayList<>();
        lsCityName.add("总计");

        //总计map
        Map<String, Object> totalMap = createCountMapForJudge("总计");
        countMaps.put("总计", totalMap);

        List<Map<String, Object>> newList = new ArrayList<>();
        // Index 0 is the 总计 map and the city rows follow in the query's f_sdm order; the list
        // holds references, so the totals filled in by the loop appear in that first row.
        newList.add(totalMap);
        newList.addAll(shengList);
        // Each row is normalised before it is added, so the adders never cast a null taken from
        // it; e.g. cities with f_dkmj_xf of 12.5 and null give a total of 12.5 + 0 = 12.5.
        for (Map<String, Object> map : shengList) {
            initMapForJudge(map);
            mapPlusMapForJudge(totalMap, map);
        }
        return newList;
    }


    /**
     * Adds the second operand to the first and returns the sum; a null second operand is treated
     * as absent and the first is returned unchanged. The first always comes from a seeded total
     * map, which never holds null for summed keys. Both operands must really be BigDecimal,
     * otherwise the cast throws ClassCastException.
     */
    private BigDecimal sumBigDecimal(Object obj1, Object obj2) {
        if (obj2 != null) {
            return ((BigDecimal) obj1).add((BigDecimal) obj2);
        } else {
            return (BigDecimal) obj1;
        }
    }

    /**
     * Same contract as sumBigDecimal for Long values: both are unboxed, so the first must be
     * non-null and both must actually be Long; e.g. 0L plus 7L stores 7L.
     */
    private Long sumLong(Object obj1, Object obj2) {
        if (obj2 != null) {
            return ((Long) obj1) + ((Long) obj2);
        } else {
            return (Long) obj1;
        }
    }

    /**
     * Folds one city row into the running total key by key, overwriting each total entry with the
     * new sum. Only f_count_xf goes through sumLong, matching the 0L seed in
     * createCountMapForJudge and the 0L that initMapForJudge writes for it; every other key,
     * counts included, is added as BigDecimal. A key missing from the city row leaves the total
     * unchanged.
     */
    private void mapPlusMapForJudge(Map<String, Object> map1, Map<String, Object> map2) {
        map1.put("f_count_xf", sumLong(map1.get("f_count_xf"), map2.get("f_count_xf")));

        map1.put("f_dkmj_xf", sumBigDecimal(map1.get("f_dkmj_xf"), map2.get("f_dkmj_xf")));

        map1.put("f_gdmj_xf", sumBigDecimal(map1.get("f_gdmj_xf"), map2.get("f_gdmj_xf")));

        map1.put("f_yjjbntmj_xf", sumBigDecimal(map1.get("f_yjjbntmj_xf"), map2.get("f_yjjbntmj_xf")));

        // f_main_count and f_sub_count come from t9's per-type count split and are added as
        // BigDecimal like the other aggregated counts.
        map1.put("f_main_count", sumBigDecimal(map1.get("f_main_count"), map2.get("f_main_count")));

        map1.put("f_sub_count", sumBigDecimal(map1.get("f_sub_count"), map2.get("f_sub_count")));


        map1.put("f_count_hf", sumBigDecimal(map1.get("f_count_hf"), map2.get("f_count_hf")));

        map1.put("f_dkmj_hf", sumBigDecimal(map1.get("f_dkmj_hf"), map2.get("f_dkmj_hf")));

        map1.put("f_gdmj_hf", sumBigDecimal(map1.get("f_gdmj_hf"), map2.get("f_gdmj_hf")));

        map1.put("f_yjjbntmj_hf", sumBigDecimal(map1.get("f_yjjbntmj_hf"), map2.get("f_yjjbntmj_hf")));

        map1.put("f_count_qt", sumBigDecimal(map1.get("f_count_qt"), map2.get("f_count_qt")));

        map1.put("f_dkmj_qt", sumBigDecimal(map1.get("f_dkmj_qt"), map2.get("f_dkmj_qt")));

        map1.put("f_gdmj_qt", sumBigDecimal(map1.get("f_gdmj_qt"), map2.get("f_gdmj_qt")));

        map1.put("f_yjjbntmj_qt", sumBigDecimal(map1.get("f_yjjbntmj_qt"), map2.get("f_yjjbntmj_qt")));


        // The _wf group comes from t13, which adds the t5 and t6 rows together, so after
        // normalisation each city's _wf values equal _flwf plus _zgdw, and the totals keep that
        // relation.
        map1.put("f_count_wf", sumBigDecimal(map1.get("f_count_wf"), map2.get("f_count_wf")));

        map1.put("f_dkmj_wf", sumBigDecimal(map1.get("f_dkmj_wf"), map2.get("f_dkmj_wf")));

        map1.put("f_gdmj_wf", sumBigDecimal(map1.get("f_gdmj_wf"), map2.get("f_gdmj_wf")));

        map1.put("f_yjjbntmj_wf", sumBigDecimal(map1.get("f_yjjbntmj_wf"), map2.get("f_yjjbntmj_wf")));


        map1.put("f_count_flwf", sumBigDecimal(map1.get("f_count_flwf"), map2.get("f_count_flwf")));

        map1.put("f_dkmj_flwf", sumBigDecimal(map1.get("f_dkmj_flwf"), map2.get("f_dkmj_flwf")));

        map1.put("f_gdmj_flwf", sumBigDecimal(map1.get("f_gdmj_flwf"), map2.get("f_gdmj_flwf")));

        map1.put("f_yjjbntmj_flwf", sumBigDecimal(map1.get("f_yjjbntmj_flwf"), map2.get("f_yjjbntmj_flwf")));


        map1.put("f_count_zgdw", sumBigDecimal(map1.get("f_count_zgdw"), map2.get("f_count_zgdw")));

        map1.put("f_dkmj_zgdw", sumBigDecimal(map1.get("f_dkmj_zgdw"), map2.get("f_dkmj_zgdw")));

        map1.put("f_gdmj_zgdw", sumBigDecimal(map1.get("f_gdmj_zgdw"), map2.get("f_gdmj_zgdw")));

        map1.put("f_yjjbntmj_zgdw", sumBigDecimal(map1.get("f_yjjbntmj_zgdw"), map2.get("f_yjjbntmj_zgdw")));
    }

    /**
     * map 初始化 解决null问题
     */
    private void initMapForJudge(Map<String, Object> map) {

        // Mutates the row in place through Entry.setValue, which replaces values without adding or
        // removing keys, so writing while iterating leaves the key set and the loop intact.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            // The label columns are skipped, so a region without a name or code keeps its null
            // instead of turning into a number.
            if (key.equals("f_smc") || key.equals("f_sdm") || key.equals("f_level")) {

            } else {
                Object value = entry.getValue();
                if (value == null) {
                    // Only f_count_xf becomes 0L, matching the sumLong used for it; every other
                    // null becomes BigDecimal.ZERO. Non-null values keep whatever type the driver
                    // returned.
                    if (key.equals("f_count_xf")) {
                        entry.setValue(0L);
                    } else {
                        entry.setValue(BigDecimal.ZERO);
                    }
                }
            }
        }
    }

    /**
     * Builds the seed row for a total: the three label keys all carry the display name, and each
     * numeric key starts at the zero of the type its adder expects. 总计 is kept as it is; any other
     * label gets 汇总 appended, e.g. "X" becomes "X汇总".
     */
    private Map<String, Object> createCountMapForJudge(String smc) {
        String name = "";
        if ("总计".equals(smc)) {
            name = smc;
        } else {
            name = smc + "汇总";
        }
        // This key set must cover every key mapPlusMapForJudge reads, because a key absent here
        // would reach sumLong or sumBigDecimal as a null first operand.
        return MapUtil.<String, Object>builder("f_smc", name)
                .put("f_sdm", name)
                .put("f_level", name)

                .put("f_count_xf", 0L)
                .put("f_dkmj_xf", BigDecimal.ZERO)
                .put("f_gdmj_xf", BigDecimal.ZERO)
                .put("f_yjjbntmj_xf", BigDecimal.ZERO)

                .put("f_main_count", BigDecimal.ZERO)
                .put("f_sub_count", BigDecimal.ZERO)

                .put("f_count_hf", BigDecimal.ZERO)
                .put("f_dkmj_hf", BigDecimal.ZERO)
                .put("f_gdmj_hf", BigDecimal.ZERO)
                .put("f_yjjbntmj_hf", BigDecimal.ZERO)

                .put("f_count_qt", BigDecimal.ZERO)
                .put("f_dkmj_qt", BigDecimal.ZERO)
                .put("f_gdmj_qt", BigDecimal.ZERO)
                .put("f_yjjbntmj_qt", BigDecimal.ZERO)

                .put("f_count_wf", BigDecimal.ZERO)
                .put("f_dkmj_wf", BigDecimal.ZERO)
                .put("f_gdmj_wf", BigDecimal.ZERO)
                .put("f_yjjbntmj_wf", BigDecimal.ZERO)

                .put("f_count_flwf", BigDecimal.ZERO)
                .put("f_dkmj_flwf", BigDecimal.ZERO)
                .put("f_gdmj_flwf", BigDecimal.ZERO)
                .put("f_yjjbntmj_flwf", BigDecimal.ZERO)

                .put("f_count_zgdw", BigDecimal.ZERO)
                .put("f_dkmj_zgdw", BigDecimal.ZERO)
                .put("f_gdmj_zgdw", BigDecimal.ZERO)
                .put("f_yjjbntmj_zgdw", BigDecimal.ZERO)
                .build();
    }

    /**
     * 省级统计sql，任务id以参数绑定
     */
    private String provinceJudgeStatisticSql(String tableName, String childTableName) {
        // t1 totals every main-table row per f_xzqdmcity. t3 to t6 each union main rows whose f_id
        // was not split into the child table (f_type '0') with matching child rows (f_type '1'),
        // filtered on f_sjhfxpd text and, for t5 and t6, on f_sjrdwflx; the differing f_type stops
        // UNION from merging equal main and child aggregates. t9 sums counts per city and type,
        // t13 merges t5 and t6, and t11 lists the level-2 regions of the task's version. Left
        // joins from t11 keep every region even without data, leaving nulls that the init step
        // zeroes.
        return "with t1 as (select  f_xzqdmcity,count(*) as f_count," +
                "sum(f_dkmj) as f_dkmj," +
                "sum(f_gdmj_n1) as f_gdmj," +
                "sum(f_yjjbntmj) as f_yjjbntmj " +
                "from " + tableName + "  group by f_xzqdmcity)," +

                "\n" + "     t3 as (\n" +
                "     select '0' as f_type,  f_xzqdmcity,count(*) as f_count," +
                "sum(f_dkmj) as f_dkmj," +
                "sum(f_gdmj_n1) as f_gdmj," +
                "sum(f_yjjbntmj) as f_yjjbntmj" +
                " from " + tableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%合法%' and f_id not in (select f_splitedid from " + childTableName + ")  group by f_xzqdmcity\n" +
                "     union\n" +
                "     select '1' as f_type, f_xzqdmcity,count(*) as f_count," +
                "sum(f_dkmj) as f_dkmj," +
                "sum(f_gdmj_n1) as f_gdmj," +
                "sum(f_yjjbntmj) as f_yjjbntmj" +
                " from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%合法%' group by f_xzqdmcity\n" +
                "     )," +
                "\n" + "     t4 as (\n" +
                "     select '0' as f_type, f_xzqdmcity,count(*) as f_count," +
                "sum(f_dkmj) as f_dkmj," +
                "sum(f_gdmj_n1) as f_gdmj," +
                "sum(f_yjjbntmj) as f_yjjbntmj" +
                " from " + tableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%其他%' and f_id not in (select f_splitedid from " + childTableName + ")  group by f_xzqdmcity\n" +
                "     union\n" +
                "     select '1' as f_type, f_xzqdmcity,count(*) as f_count," +
                "sum(f_dkmj) as f_dkmj," +
                "sum(f_gdmj_n1) as f_gdmj," +
                "sum(f_yjjbntmj) as f_yjjbntmj" +
                " from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%其他%' group by f_xzqdmcity\n" +
                "     )," +
                "\n" + "     t5 as (\n" +
                "     select '0' as f_type, f_xzqdmcity,count(*) as f_count," +
                "sum(f_dkmj) as f_dkmj," +
                "sum(f_gdmj_n1) as f_gdmj," +
                "sum(f_yjjbntmj) as f_yjjbntmj" +
                " from " + tableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非粮违法' and f_id not in (select f_splitedid from " + childTableName + ")  group by f_xzqdmcity\n" +
                "     union\n" +
                "     select '1' as f_type, f_xzqdmcity,count(*) as f_count," +
                "sum(f_dkmj) as f_dkmj," +
                "sum(f_gdmj_n1) as f_gdmj," +
                "sum(f_yjjbntmj) as f_yjjbntmj" +
                " from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非粮违法' group by f_xzqdmcity\n" +
                "     )," +
                "\n" + "     t6 as (\n" +
                "     select '0' as f_type, f_xzqdmcity,count(*) as f_count," +
                "sum(f_dkmj) as f_dkmj," +
                "sum(f_gdmj_n1) as f_gdmj," +
                "sum(f_yjjbntmj) as f_yjjbntmj" +
                " from " + tableName + " where f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' and f_id not in (select f_splitedid from " + childTableName + ")  group by f_xzqdmcity\n" +
                "     union\n" +
                "     select '1' as f_type, f_xzqdmcity,count(*) as f_count," +
                "sum(f_dkmj) as f_dkmj," +
                "sum(f_gdmj_n1) as f_gdmj," +
                "sum(f_yjjbntmj) as f_yjjbntmj" +
                " from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' group by f_xzqdmcity\n" +
                "     )," +
                "\n" + "     t9 as (select f_xzqdmcity,f_type,sum(f_count) as f_count" +
                " from (select f_xzqdmcity,f_type,f_count from t3 union all select f_xzqdmcity,f_type,f_count from t4 union all select f_xzqdmcity,f_type,f_count from t5 union all select f_xzqdmcity,f_type,f_count from t6) tt group by f_xzqdmcity,f_type)," +
                "\n" +
                "     t13 as (select f_xzqdmcity,sum(f_count) as f_count," +
                "sum(f_dkmj) as f_dkmj," +
                "sum(f_gdmj) as f_gdmj," +
                "sum(f_yjjbntmj) as f_yjjbntmj" +
                " from (select f_xzqdmcity,f_count,f_dkmj,f_gdmj, f_yjjbntmj from t5 union all select f_xzqdmcity,f_count,f_dkmj,f_gdmj, f_yjjbntmj  from t6) tt group by f_xzqdmcity)," +
                "\n\n" +
                "     t11 as (select f_xzqdm as f_sdm,f_xzqmc as f_smc from tb_region where f_level = 2 and f_version in(select f_version from tbtsk_task_biz where f_id = ? ))" +
                "\n" +
                "     select t11.f_smc,t11.f_sdm,'市级' as f_level,\n" +
                "     t1.f_count as f_count_xf,t1.f_dkmj as f_dkmj_xf,t1.f_gdmj as f_gdmj_xf,t1.f_yjjbntmj as f_yjjbntmj_xf,\n" +
                "     t9_m.f_count as f_main_count,t9_s.f_count as f_sub_count,\n" +
                "     t3_a.f_count as f_count_hf,t3_a.f_dkmj as f_dkmj_hf,t3_a.f_gdmj as f_gdmj_hf,t3_a.f_yjjbntmj as f_yjjbntmj_hf,\n" +
                "     t4_a.f_count as f_count_qt,t4_a.f_dkmj as f_dkmj_qt,t4_a.f_gdmj as f_gdmj_qt,t4_a.f_yjjbntmj as f_yjjbntmj_qt,\n" +
                "     t13.f_count as f_count_wf,t13.f_dkmj as f_dkmj_wf,t13.f_gdmj as f_gdmj_wf,t13.f_yjjbntmj as f_yjjbntmj_wf,\n" +
                "     t5_a.f_count as f_count_flwf,t5_a.f_dkmj as f_dkmj_flwf,t5_a.f_gdmj as f_gdmj_flwf,t5_a.f_yjjbntmj as f_yjjbntmj_flwf,\n" +
                "     t6_a.f_count as f_count_zgdw,t6_a.f_dkmj as f_dkmj_zgdw,t6_a.f_gdmj as f_gdmj_zgdw,t6_a.f_yjjbntmj as f_yjjbntmj_zgdw\n" +
                "     from t11\n" +
                "     left join t1 on t11.f_sdm = t1.f_xzqdmcity\n" +
                "     left join (select f_count,f_xzqdmcity from t9 where f_type = '0') t9_m on t11.f_sdm = t9_m.f_xzqdmcity\n" +
                "     left join (select f_count,f_xzqdmcity from t9 where f_type = '1') t9_s on t11.f_sdm = t9_s.f_xzqdmcity\n" +
                "     left join (select f_xzqdmcity,sum(f_count) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from t3 group by f_xzqdmcity) t3_a on t11.f_sdm = t3_a.f_xzqdmcity\n" +
                "     left join (select f_xzqdmcity,sum(f_count) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from t4 group by f_xzqdmcity) t4_a on t11.f_sdm = t4_a.f_xzqdmcity\n" +
                "     left join t13 on t11.f_sdm = t13.f_xzqdmcity\n" +
                "     left join (select f_xzqdmcity,sum(f_count) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from t5 group by f_xzqdmcity) t5_a on t11.f_sdm = t5_a.f_xzqdmcity\n" +
                "     left join (select f_xzqdmcity,sum(f_count) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from t6 group by f_xzqdmcity) t6_a on t11.f_sdm = t6_a.f_xzqdmcity\n";

    }


    /**
     * 审核情况统计
     */
    public List<Map<String, Object>> auditStatistic(String taskId, String regionCode, Integer level) {
        // Resolves the table the audit aggregates read; a missing task stops the report here with
        // IllegalStateException.
        TbtskObjectinfo objectinfo = tskTaskBizService.findTableByTaskId(taskId);
        if (objectinfo == null) {
            throw new IllegalStateException("未找到对应的任务信息");
        }
        String tableName = objectinfo.getfTablename();


        // auditStatisticSql has two task-id placeholders, one in tmain and one in t10, so every
        // call binds taskId twice before any region code.
        String sql = auditStatisticSql(tableName);
        // The region list is aliased t10 in this query, so ordering and filtering refer to
        // t10.f_sdm rather than t11.
        String orderBy = " order by t10.f_sdm";

        if (level == 1) {
            // 省级统计
            List<Map<String, Object>> shengList = jdbcTemplate.queryForList(sql + orderBy, taskId, taskId);
            // Level 1 prepends a 总计 row that sums all cities after their nulls are zeroed.
            return shengHjForAudit(shengList);

        } else if (level == 2) {
            //市县统计
            String where = " where t10.f_sdm=?";
            // Arguments follow placeholder order: the task id for tmain, the task id for t10, then
            // the f_sdm filter appended at the end.
            List<Map<String, Object>> shiList = jdbcTemplate.queryForList(sql + where + orderBy, taskId, taskId, regionCode);
            return shiHjForAudit(shiList);

        }
        return null;
    }

    /**
     * Level-2 rows get only null normalisation; no total row is built, and the returned list
     * shares the row maps that the loop mutates.
     */
    private List<Map<String, Object>> shiHjForAudit(List<Map<String, Object>> shiList) {
        List<Map<String, Object>> newList = new ArrayList<>();

        newList.addAll(shiList);
        for (Map<String, Object> map : shiList) {
            initMapForAudit(map);
        }
        return newList;
    }


    /**
     * Same shape as the judgement total: a 总计 seed at index 0, then every city row normalised in
     * place and folded into it.
     */
    private List<Map<String, Object>> shengHjForAudit(List<Map<String, Object>> shengList) {
        //市级跟其对应的map
        Map<String, Map<String, Object>> countMaps = new HashMap<>();

        //生成总计
        List<String> lsCityName = new ArrayList<>();
        lsCityName.add("总计");

        //总计map
        Map<String, Object> totalMap = createCountMapForAudit("总计");
        countMaps.put("总计", totalMap);

        List<Map<String, Object>> newList = new ArrayList<>();
        newList.add(totalMap);
        newList.addAll(shengList);
        // Normalising first matters: a city with no t5 rows has f_count_5 null, which
        // initMapForAudit turns into 0L so sumLong can unbox it.
        for (Map<String, Object> map : shengList) {
            initMapForAudit(map);
            mapPlusMapForAudit(totalMap, map);
        }
        return newList;
    }

    /**
     * Adds each of the nine groups, the unsuffixed t1 totals and the _2 to _9 groups, into the
     * total. Every count key goes through sumLong and every area key through sumBigDecimal,
     * matching the 0L and ZERO seeds of createCountMapForAudit and the rule in initMapForAudit
     * that any key containing "count" is zeroed as a Long.
     */
    private void mapPlusMapForAudit(Map<String, Object> map1, Map<String, Object> map2) {
        map1.put("f_count", sumLong(map1.get("f_count"), map2.get("f_count")));
        map1.put("f_dkmj", sumBigDecimal(map1.get("f_dkmj"), map2.get("f_dkmj")));
        map1.put("f_gdmj", sumBigDecimal(map1.get("f_gdmj"), map2.get("f_gdmj")));
        map1.put("f_yjjbntmj", sumBigDecimal(map1.get("f_yjjbntmj"), map2.get("f_yjjbntmj")));

        map1.put("f_count_2", sumLong(map1.get("f_count_2"), map2.get("f_count_2")));
        map1.put("f_dkmj_2", sumBigDecimal(map1.get("f_dkmj_2"), map2.get("f_dkmj_2")));
        map1.put("f_gdmj_2", sumBigDecimal(map1.get("f_gdmj_2"), map2.get("f_gdmj_2")));
        map1.put("f_yjjbntmj_2", sumBigDecimal(map1.get("f_yjjbntmj_2"), map2.get("f_yjjbntmj_2")));

        map1.put("f_count_3", sumLong(map1.get("f_count_3"), map2.get("f_count_3")));
        map1.put("f_dkmj_3", sumBigDecimal(map1.get("f_dkmj_3"), map2.get("f_dkmj_3")));
        map1.put("f_gdmj_3", sumBigDecimal(map1.get("f_gdmj_3"), map2.get("f_gdmj_3")));
        map1.put("f_yjjbntmj_3", sumBigDecimal(map1.get("f_yjjbntmj_3"), map2.get("f_yjjbntmj_3")));

        map1.put("f_count_4", sumLong(map1.get("f_count_4"), map2.get("f_count_4")));
        map1.put("f_dkmj_4", sumBigDecimal(map1.get("f_dkmj_4"), map2.get("f_dkmj_4")));
        map1.put("f_gdmj_4", sumBigDecimal(map1.get("f_gdmj_4"), map2.get("f_gdmj_4")));
        map1.put("f_yjjbntmj_4", sumBigDecimal(map1.get("f_yjjbntmj_4"), map2.get("f_yjjbntmj_4")));

        map1.put("f_count_5", sumLong(map1.get("f_count_5"), map2.get("f_count_5")));
        map1.put("f_dkmj_5", sumBigDecimal(map1.get("f_dkmj_5"), map2.get("f_dkmj_5")));
        map1.put("f_gdmj_5", sumBigDecimal(map1.get("f_gdmj_5"), map2.get("f_gdmj_5")));
        map1.put("f_yjjbntmj_5", sumBigDecimal(map1.get("f_yjjbntmj_5"), map2.get("f_yjjbntmj_5")));

        map1.put("f_count_6", sumLong(map1.get("f_count_6"), map2.get("f_count_6")));
        map1.put("f_dkmj_6", sumBigDecimal(map1.get("f_dkmj_6"), map2.get("f_dkmj_6")));
        map1.put("f_gdmj_6", sumBigDecimal(map1.get("f_gdmj_6"), map2.get("f_gdmj_6")));
        map1.put("f_yjjbntmj_6", sumBigDecimal(map1.get("f_yjjbntmj_6"), map2.get("f_yjjbntmj_6")));

        map1.put("f_count_7", sumLong(map1.get("f_count_7"), map2.get("f_count_7")));
        map1.put("f_dkmj_7", sumBigDecimal(map1.get("f_dkmj_7"), map2.get("f_dkmj_7")));
        map1.put("f_gdmj_7", sumBigDecimal(map1.get("f_gdmj_7"), map2.get("f_gdmj_7")));
        map1.put("f_yjjbntmj_7", sumBigDecimal(map1.get("f_yjjbntmj_7"), map2.get("f_yjjbntmj_7")));

        map1.put("f_count_8", sumLong(map1.get("f_count_8"), map2.get("f_count_8")));
        map1.put("f_dkmj_8", sumBigDecimal(map1.get("f_dkmj_8"), map2.get("f_dkmj_8")));
        map1.put("f_gdmj_8", sumBigDecimal(map1.get("f_gdmj_8"), map2.get("f_gdmj_8")));
        map1.put("f_yjjbntmj_8", sumBigDecimal(map1.get("f_yjjbntmj_8"), map2.get("f_yjjbntmj_8")));

        map1.put("f_count_9", sumLong(map1.get("f_count_9"), map2.get("f_count_9")));
        map1.put("f_dkmj_9", sumBigDecimal(map1.get("f_dkmj_9"), map2.get("f_dkmj_9")));
        map1.put("f_gdmj_9", sumBigDecimal(map1.get("f_gdmj_9"), map2.get("f_gdmj_9")));
        map1.put("f_yjjbntmj_9", sumBigDecimal(map1.get("f_yjjbntmj_9"), map2.get("f_yjjbntmj_9")));
    }

    /**
     * map 初始化 解决null问题
     */
    private void initMapForAudit(Map<String, Object> map) {

        // The Long or BigDecimal choice here is made by substring rather than by exact key: e.g.
        // f_count_7 null becomes 0L, while f_gdmj_7 null becomes BigDecimal.ZERO.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (key.equals("f_smc") || key.equals("f_sdm") || key.equals("f_level")) {

            } else {
                Object value = entry.getValue();
                if (value == null) {
                    if (entry.getKey().contains("count")) {
                        entry.setValue(0L);
                    } else {
                        entry.setValue(BigDecimal.ZERO);
                    }

                }
            }
        }
    }


    /**
     * Seed for the audit total: label keys hold the display name, counts start at 0L and areas at
     * BigDecimal.ZERO, one group of four keys per CTE from t1 to t9.
     */
    private Map<String, Object> createCountMapForAudit(String smc) {
        String name = "";
        if ("总计".equals(smc)) {
            name = smc;
        } else {
            name = smc + "汇总";
        }
        return MapUtil.<String, Object>builder("f_smc", name)
                .put("f_sdm", name)
                .put("f_level", name)

                .put("f_count", 0L)
                .put("f_dkmj", BigDecimal.ZERO)
                .put("f_gdmj", BigDecimal.ZERO)
                .put("f_yjjbntmj", BigDecimal.ZERO)

                .put("f_count_2", 0L)
                .put("f_dkmj_2", BigDecimal.ZERO)
                .put("f_gdmj_2", BigDecimal.ZERO)
                .put("f_yjjbntmj_2", BigDecimal.ZERO)

                .put("f_count_3", 0L)
                .put("f_dkmj_3", BigDecimal.ZERO)
                .put("f_gdmj_3", BigDecimal.ZERO)
                .put("f_yjjbntmj_3", BigDecimal.ZERO)

                .put("f_count_4", 0L)
                .put("f_dkmj_4", BigDecimal.ZERO)
                .put("f_gdmj_4", BigDecimal.ZERO)
                .put("f_yjjbntmj_4", BigDecimal.ZERO)

                .put("f_count_5", 0L)
                .put("f_dkmj_5", BigDecimal.ZERO)
                .put("f_gdmj_5", BigDecimal.ZERO)
                .put("f_yjjbntmj_5", BigDecimal.ZERO)

                .put("f_count_6", 0L)
                .put("f_dkmj_6", BigDecimal.ZERO)
                .put("f_gdmj_6", BigDecimal.ZERO)
                .put("f_yjjbntmj_6", BigDecimal.ZERO)

                .put("f_count_7", 0L)
                .put("f_dkmj_7", BigDecimal.ZERO)
                .put("f_gdmj_7", BigDecimal.ZERO)
                .put("f_yjjbntmj_7", BigDecimal.ZERO)

                .put("f_count_8", 0L)
                .put("f_dkmj_8", BigDecimal.ZERO)
                .put("f_gdmj_8", BigDecimal.ZERO)
                .put("f_yjjbntmj_8", BigDecimal.ZERO)

                .put("f_count_9", 0L)
                .put("f_dkmj_9", BigDecimal.ZERO)
                .put("f_gdmj_9", BigDecimal.ZERO)
                .put("f_yjjbntmj_9", BigDecimal.ZERO)

                .build();
    }


    /**
     * 审核记录统计 sql，任务id以参数绑定（两处）
     */
    private String auditStatisticSql(String tableName) {

        // tmain collects distinct record ids with an un-revoked approval of option '1' at step
        // 省级审核 for the task (first placeholder). t1 totals all rows per city; t2 to t9 count and
        // sum rows by combinations of f_review_stage, f_status and f_reject_status. t3, t6 and t9
        // also take every row whose id is in tmain, while t2, t4, t5, t7 and t8 exclude those ids,
        // so an approved record counts in those three groups whatever its stage. t10 lists the
        // level-2 regions of the task's version (second placeholder), and the left joins keep
        // every region.
        return "with tmain as (select distinct  f_tbid FROM tbtsk_approve_record AS approve WHERE \n" +
                "approve.f_option='1' and approve.f_is_revoked is null and approve.f_stepname ='省级审核' and approve.f_taskid = ?),\n" +
                "t1 as (select  f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + tableName + "  group by f_xzqdmcity),\n" +
                "     t2 as (select  f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "     from " + tableName + " where (f_review_stage is null or f_review_stage=0) and f_status<10 and f_id not in (select f_tbid from tmain) group by f_xzqdmcity),\n" +
                "     t3 as (select  f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "     from " + tableName + " where f_status >=10 or (f_review_stage = 90  and f_status = 4  and f_reject_status ='1') or f_id in (select f_tbid from tmain)  group by f_xzqdmcity),\n" +
                "     t4 as (select  f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "     from " + tableName + " where f_review_stage = 95  and f_status >= 10  and (f_reject_status ='0' or f_reject_status  is null)  and f_id not in (select f_tbid from tmain)  group by f_xzqdmcity),\n" +
                "     t5 as (select  f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "     from " + tableName + " where f_review_stage = 90  and f_status = 4  and f_reject_status ='1' and f_id not in (select f_tbid from tmain)  group by f_xzqdmcity),\n" +
                "     t6 as (select  f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "     from " + tableName + " where f_review_stage >= 97 or (f_review_stage = 95  and  f_status >= 10  and f_reject_status ='1') or f_id in (select f_tbid from tmain)  group by f_xzqdmcity),\n" +
                "     t7 as (select  f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "     from " + tableName + " where f_review_stage = 97  and f_status >= 10  and (f_reject_status !='1' or f_reject_status is null) and f_id not in (select f_tbid from tmain) group by f_xzqdmcity),\n" +
                "     t8 as (select  f_xzqdmcity,count(*) as f_count,\n" +
                "     sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from " + tableName + " where f_review_stage = 95  and f_status >= 10  and f_reject_status ='1' and f_id not in (select f_tbid from tmain) group by f_xzqdmcity),\n" +
                "     t9 as (select  f_xzqdmcity,count(*) as f_count,\n" +
                "     sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from " + tableName + " \n" +
                "     where (f_review_stage = 101  and f_status >= 10  and (f_reject_status !='1' or f_reject_status is null)) or f_id in (select f_tbid from tmain)  group by f_xzqdmcity),\n" +
                "     t10 as (select f_xzqdm as f_sdm,f_xzqmc as f_smc from tb_region where f_level = 2 and f_version in(select f_version from tbtsk_task_biz where f_id = ? ))\n" +
                "     select t10.f_smc,t10.f_sdm,'市级' as f_level,\n" +
                "     t1.f_count,t1.f_dkmj,t1.f_gdmj,t1.f_yjjbntmj,\n" +
                "     t2.f_count as f_count_2,t2.f_dkmj as f_dkmj_2,t2.f_gdmj as f_gdmj_2,t2.f_yjjbntmj as f_yjjbntmj_2,\n" +
                "     t3.f_count as f_count_3,t3.f_dkmj as f_dkmj_3,t3.f_gdmj as f_gdmj_3,t3.f_yjjbntmj as f_yjjbntmj_3,\n" +
                "     t4.f_count as f_count_4,t4.f_dkmj as f_dkmj_4,t4.f_gdmj as f_gdmj_4,t4.f_yjjbntmj as f_yjjbntmj_4,\n" +
                "     t5.f_count as f_count_5,t5.f_dkmj as f_dkmj_5,t5.f_gdmj as f_gdmj_5,t5.f_yjjbntmj as f_yjjbntmj_5,\n" +
                "     t6.f_count as f_count_6,t6.f_dkmj as f_dkmj_6,t6.f_gdmj as f_gdmj_6,t6.f_yjjbntmj as f_yjjbntmj_6,\n" +
                "     t7.f_count as f_count_7,t7.f_dkmj as f_dkmj_7,t7.f_gdmj as f_gdmj_7,t7.f_yjjbntmj as f_yjjbntmj_7,\n" +
                "     t8.f_count as f_count_8,t8.f_dkmj as f_dkmj_8,t8.f_gdmj as f_gdmj_8,t8.f_yjjbntmj as f_yjjbntmj_8,\n" +
                "     t9.f_count as f_count_9,t9.f_dkmj as f_dkmj_9,t9.f_gdmj as f_gdmj_9,t9.f_yjjbntmj as f_yjjbntmj_9 from t10\n" +
                "     left join t1 on t10.f_sdm = t1.f_xzqdmcity\n" +
                "     left join t2 on t10.f_sdm = t2.f_xzqdmcity\n" +
                "     left join t3 on t10.f_sdm = t3.f_xzqdmcity\n" +
                "     left join t4 on t10.f_sdm = t4.f_xzqdmcity\n" +
                "     left join t5 on t10.f_sdm = t5.f_xzqdmcity\n" +
                "     left join t6 on t10.f_sdm = t6.f_xzqdmcity\n" +
                "     left join t7 on t10.f_sdm = t7.f_xzqdmcity\n" +
                "     left join t8 on t10.f_sdm = t8.f_xzqdmcity\n" +
                "     left join t9 on t10.f_sdm = t9.f_xzqdmcity";

    }


    public List<Map<String, Object>> zgwcqkStatistic(String taskId, String regionCode, String xmmc, String xmlx,Integer level) {
        TbtskObjectinfo objectinfo = tskTaskBizService.findTableByTaskId(taskId);
        if (objectinfo == null) {
            throw new IllegalStateException("未找到对应的任务信息");
        }
        String tableName = objectinfo.getfTablename();
        // xmmc and xmlx are passed only to decide which placeholders the SQL carries; their values
        // are bound below, not concatenated into the text.
        String sql = zgwcqkStatisticSql(tableName, tableName + "_child", xmmc, xmlx);
        // 项目名称/类型条件在 t1..t5 的主表与子表中各出现一次，共10处
        List<Object> args = new ArrayList<>();
        // In each of the ten fragments the xmmc placeholder comes before the xmlx one, so adding
        // them in that order on each pass keeps arguments aligned. Example: xmmc "abc" with a
        // blank xmlx gives ten "%abc%" values plus taskId, 11 arguments in all, or 12 once the
        // level-2 region code is added.
        for (int i = 0; i < 10; i++) {
            if (StringUtils.isNotBlank(xmmc)) {
                // The wildcards wrap the text so the like test matches it anywhere in f_sjrdxmmc;
                // any % or _ inside xmmc keeps its LIKE meaning.
                args.add("%" + xmmc + "%");
            }
            if (StringUtils.isNotBlank(xmlx)) {
                args.add(xmlx);
            }
        }
        // taskId has to follow all filter values because t11's placeholder comes after every CTE
        // that carries the fragment.
        args.add(taskId);
        String orderBy = " order by t11.f_sdm";
        //省级统计
        if (level == 1) {
            List<Map<String, Object>> shengList = jdbcTemplate.queryForList(sql + orderBy, args.toArray());
            return shengHjForZgwcqk(shengList);

        } else if (level == 2) {
            //市县统计
            String where = " where t11.f_sdm=?";
            // The region code is appended last, matching the where clause that is added after the
            // final left join.
            args.add(regionCode);
            List<Map<String, Object>> shiList = jdbcTemplate.queryForList(sql + where + orderBy, args.toArray());
            return shiHjForZgwcqk(shiList);
        }
        return null;
    }

    /**
     * Level-2 rows only have their nulls replaced by BigDecimal.ZERO; no total row is added.
     */
    private List<Map<String, Object>> shiHjForZgwcqk(List<Map<String, Object>> shiList) {
        List<Map<String, Object>> newList = new ArrayList<>();

        newList.addAll(shiList);
        for (Map<String, Object> map : shiList) {
            initMapForZgwcqk(map);
        }
        return newList;
    }


    /**
     * 整改完成情况
     */
    private List<Map<String, Object>> shengHjForZgwcqk(List<Map<String, Object>> shengList) {
        //市级跟其对应的map
        Map<String, Map<String, Object>> countMaps = new HashMap<>();
        Map<String, Boolean> existCity = new HashMap<>();

        //生成总计
        List<String> lsCityName = new ArrayList<>();
        lsCityName.add("总计");

        //总计map
        Map<String, Object> totalMap = createCountMapForZgwcqk("总计");
        countMaps.put("总计", totalMap);

        List<Map<String, Object>> newList = new ArrayList<>();
        // The total row comes first, and the city rows after it keep the query's f_sdm order.
        newList.add(totalMap);
        newList.addAll(shengList);
        for (Map<String, Object> map : shengList) {
            initMapForZgwcqk(map);
            // Every key here is summed as BigDecimal, so the zeros written by initMapForZgwcqk and
            // the seed zeros both match what mapPlusMapForZgwcqk casts.
            mapPlusMapForZgwcqk(totalMap, map);
        }
        return newList;
    }

    /**
     * Adds six groups, each a count and three areas, into the total, all through sumBigDecimal
     * including the counts, so non-null count values must arrive from the driver as BigDecimal.
     */
    private void mapPlusMapForZgwcqk(Map<String, Object> map1, Map<String, Object> map2) {
        // 应整改合计
        map1.put("f_count_fn", sumBigDecimal(map1.get("f_count_fn"), map2.get("f_count_fn")));
        // 地块面积合计
        map1.put("f_dkmj_fn", sumBigDecimal(map1.get("f_dkmj_fn"), map2.get("f_dkmj_fn")));
        // 耕地面积合计
        map1.put("f_gdmj_fn", sumBigDecimal(map1.get("f_gdmj_fn"), map2.get("f_gdmj_fn")));
        map1.put("f_yjjbntmj_fn", sumBigDecimal(map1.get("f_yjjbntmj_fn"), map2.get("f_yjjbntmj_fn")));

        // The _zg group comes from t7, which unions t2, t3 and t4, so after normalisation each
        // city's _zg values equal _bb plus _cc plus _bbcc.
        map1.put("f_count_zg", sumBigDecimal(map1.get("f_count_zg"), map2.get("f_count_zg")));
        map1.put("f_dkmj_zg", sumBigDecimal(map1.get("f_dkmj_zg"), map2.get("f_dkmj_zg")));
        map1.put("f_gdmj_zg", sumBigDecimal(map1.get("f_gdmj_zg"), map2.get("f_gdmj_zg")));
        map1.put("f_yjjbntmj_zg", sumBigDecimal(map1.get("f_yjjbntmj_zg"), map2.get("f_yjjbntmj_zg")));

        map1.put("f_count_cc", sumBigDecimal(map1.get("f_count_cc"), map2.get("f_count_cc")));
        map1.put("f_dkmj_cc", sumBigDecimal(map1.get("f_dkmj_cc"), map2.get("f_dkmj_cc")));
        map1.put("f_gdmj_cc", sumBigDecimal(map1.get("f_gdmj_cc"), map2.get("f_gdmj_cc")));
        map1.put("f_yjjbntmj_cc", sumBigDecimal(map1.get("f_yjjbntmj_cc"), map2.get("f_yjjbntmj_cc")));

        map1.put("f_count_bb", sumBigDecimal(map1.get("f_count_bb"), map2.get("f_count_bb")));
        map1.put("f_dkmj_bb", sumBigDecimal(map1.get("f_dkmj_bb"), map2.get("f_dkmj_bb")));
        map1.put("f_gdmj_bb", sumBigDecimal(map1.get("f_gdmj_bb"), map2.get("f_gdmj_bb")));
        map1.put("f_yjjbntmj_bb", sumBigDecimal(map1.get("f_yjjbntmj_bb"), map2.get("f_yjjbntmj_bb")));

        map1.put("f_count_bbcc", sumBigDecimal(map1.get("f_count_bbcc"), map2.get("f_count_bbcc")));
        map1.put("f_dkmj_bbcc", sumBigDecimal(map1.get("f_dkmj_bbcc"), map2.get("f_dkmj_bbcc")));
        map1.put("f_gdmj_bbcc", sumBigDecimal(map1.get("f_gdmj_bbcc"), map2.get("f_gdmj_bbcc")));
        map1.put("f_yjjbntmj_bbcc", sumBigDecimal(map1.get("f_yjjbntmj_bbcc"), map2.get("f_yjjbntmj_bbcc")));

        // 未整改
        map1.put("f_count_wzg", sumBigDecimal(map1.get("f_count_wzg"), map2.get("f_count_wzg")));
        map1.put("f_dkmj_wzg", sumBigDecimal(map1.get("f_dkmj_wzg"), map2.get("f_dkmj_wzg")));
        map1.put("f_gdmj_wzg", sumBigDecimal(map1.get("f_gdmj_wzg"), map2.get("f_gdmj_wzg")));
        map1.put("f_yjjbntmj_wzg", sumBigDecimal(map1.get("f_yjjbntmj_wzg"), map2.get("f_yjjbntmj_wzg")));
    }

    /**
     * map 初始化 解决null问题
     */
    private void initMapForZgwcqk(Map<String, Object> map) {
        // Every non-label null becomes BigDecimal.ZERO, counts included, because all keys are
        // added with sumBigDecimal; e.g. a city absent from t9 gets f_count_cc of 0 instead of
        // null.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (key.equals("f_smc") || key.equals("f_sdm") || key.equals("f_level")) {
            } else {
                Object value = entry.getValue();
                if (value == null) {
                    entry.setValue(BigDecimal.ZERO);
                }
            }
        }
    }

    /**
     * Seeds the rectification total with BigDecimal.ZERO for all 24 numeric keys, six groups of
     * one count and three areas, and the display name in the three label keys.
     */
    private Map<String, Object> createCountMapForZgwcqk(String smc) {
        String name = "";
        if ("总计".equals(smc)) {
            name = smc;
        } else {
            name = smc + "汇总";
        }
        return MapUtil.<String, Object>builder("f_smc", name)
                .put("f_sdm", name)
                .put("f_level", name)

                .put("f_count_fn", BigDecimal.ZERO)
                .put("f_dkmj_fn", BigDecimal.ZERO)
                .put("f_gdmj_fn", BigDecimal.ZERO)
                .put("f_yjjbntmj_fn", BigDecimal.ZERO)

                .put("f_count_zg", BigDecimal.ZERO)
                .put("f_dkmj_zg", BigDecimal.ZERO)
                .put("f_gdmj_zg", BigDecimal.ZERO)
                .put("f_yjjbntmj_zg", BigDecimal.ZERO)

                .put("f_count_cc", BigDecimal.ZERO)
                .put("f_dkmj_cc", BigDecimal.ZERO)
                .put("f_gdmj_cc", BigDecimal.ZERO)
                .put("f_yjjbntmj_cc", BigDecimal.ZERO)

                .put("f_count_bb", BigDecimal.ZERO)
                .put("f_dkmj_bb", BigDecimal.ZERO)
                .put("f_gdmj_bb", BigDecimal.ZERO)
                .put("f_yjjbntmj_bb", BigDecimal.ZERO)

                .put("f_count_bbcc", BigDecimal.ZERO)
                .put("f_dkmj_bbcc", BigDecimal.ZERO)
                .put("f_gdmj_bbcc", BigDecimal.ZERO)
                .put("f_yjjbntmj_bbcc", BigDecimal.ZERO)

                .put("f_count_wzg", BigDecimal.ZERO)
                .put("f_dkmj_wzg", BigDecimal.ZERO)
                .put("f_gdmj_wzg", BigDecimal.ZERO)
                .put("f_yjjbntmj_wzg", BigDecimal.ZERO)

                .build();
    }


    /**
     * Builds a filter fragment from whichever of xmmc and xmlx is non-blank and splices it into
     * all ten main and child branches of t1 to t5, so the caller's argument list must repeat the
     * values ten times in the same order.
     */
    private String zgwcqkStatisticSql(String tableName, String childTableName, String xmmc, String xmlx) {
        // Stays empty when both filters are blank, leaving the branches unfiltered and the query
        // with only t11's placeholder.
        String where = "";
        if (StringUtils.isNotBlank(xmmc)) {
            where += " and f_sjrdxmmc like ?";
        }
        // The xmlx condition is appended after xmmc's, which is the order the caller's argument
        // loop relies on.
        if (StringUtils.isNotBlank(xmlx)) {
            where += " and f_sjrdxmlx = ?";
        }
        // t1 holds rows with f_sjhfxpd containing 违法 and f_sjrdwflx '非农违法': main rows not split
        // into the child table plus child rows. t2, t3 and t4 keep rows whose coalesced f_sjrdccmj
        // plus f_sjrdbbmj equals f_dkmj and whose f_sjrdzgqk has only 补办手续, only 拆除复耕, or both; t5
        // takes rows whose sum differs or whose f_sjrdzgqk is null. Example: f_sjrdccmj null,
        // f_sjrdbbmj 3 and f_dkmj 3 give 0 + 3 = 3, so a row naming only 补办手续 lands in t2. t6 to
        // t10 and t5t total these per city.
        return "with t1 as (\n" +
                "select '0' as f_type, f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + tableName + " where f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' and f_id not in (select f_splitedid from " + childTableName + ") " + where +
                " group by f_xzqdmcity\n" +
                "union\n" +
                "select '1' as f_type, f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' " + where +
                " group by f_xzqdmcity),\n" +
                "t2 as (\n" +
                "select '0' as f_type, f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + tableName + " where f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法'  \n" +
                "and f_sjrdzgqk like '%补办手续%' and f_sjrdzgqk not like '%拆除复耕%' and  (coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) = f_dkmj \n" +
                "and f_id not in (select f_splitedid from " + childTableName + ") " + where +
                " group by f_xzqdmcity\n" +
                "union\n" +
                "select '1' as f_type, f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' \n" +
                "and f_sjrdzgqk like '%补办手续%' and f_sjrdzgqk not like '%拆除复耕%' and (coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) = f_dkmj " + where +
                " group by f_xzqdmcity),\n" +
                "t3 as (\n" +
                "select '0' as f_type, f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + tableName + " where f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法'  \n" +
                "and f_sjrdzgqk like '%拆除复耕%' and f_sjrdzgqk not like '%补办手续%' and  (coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) = f_dkmj\n" +
                "and f_id not in (select f_splitedid from " + childTableName + ") " + where +
                " group by f_xzqdmcity\n" +
                "union\n" +
                "select '1' as f_type, f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' \n" +
                "and f_sjrdzgqk like '%拆除复耕%' and f_sjrdzgqk not like '%补办手续%' and  (coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) = f_dkmj " + where +
                " group by f_xzqdmcity),\n" +
                "t4 as (\n" +
                "select '0' as f_type, f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + tableName + " where f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法'  and  (coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) = f_dkmj\n" +
                "and f_sjrdzgqk like '%拆除复耕%' and f_sjrdzgqk like '%补办手续%' and f_id not in (select f_splitedid from " + childTableName + ") " + where +
                " group by f_xzqdmcity\n" +
                "union\n" +
                "select '1' as f_type, f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' \n" +
                "and f_sjrdzgqk like '%拆除复耕%' and f_sjrdzgqk like '%补办手续%' and  (coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) = f_dkmj " + where +
                " group by f_xzqdmcity),\n" +
                "t5 as (\n" +
                "select '0' as f_type, f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + tableName + " where f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' and ((coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) != f_dkmj or f_sjrdzgqk is null)\n" +
                "and f_id not in (select f_splitedid from " + childTableName + ") " + where +
                " group by f_xzqdmcity\n" +
                "union\n" +
                "select '1' as f_type, f_xzqdmcity,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' \n" +
                "and ((coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) != f_dkmj or f_sjrdzgqk is null) " + where +
                " group by f_xzqdmcity),\n" +
                // 应整改合计 (t6)
                "t6 as (select t1.f_xzqdmcity,sum(t1.f_count) as f_count_fn,sum(t1.f_dkmj) as f_dkmj_fn,sum(t1.f_gdmj) as f_gdmj_fn,sum(t1.f_yjjbntmj) as f_yjjbntmj_fn from t1 group by t1.f_xzqdmcity),\n" +
                "t7 as (select t.f_xzqdmcity,sum(t.f_count) as f_count_zg,sum(t.f_dkmj) as f_dkmj_zg,sum(t.f_gdmj) as f_gdmj_zg,sum(t.f_yjjbntmj) as f_yjjbntmj_zg \n" +
                "from (select * from t2 union all select * from t3 union all select * from t4) t group by t.f_xzqdmcity),\n" +
                "t8 as (select t2.f_xzqdmcity,sum(t2.f_count) as f_count_bb,sum(t2.f_dkmj) as f_dkmj_bb,sum(t2.f_gdmj) as f_gdmj_bb,sum(t2.f_yjjbntmj) as f_yjjbntmj_bb from t2 group by t2.f_xzqdmcity),\n" +
                "t9 as (select t3.f_xzqdmcity,sum(t3.f_count) as f_count_cc,sum(t3.f_dkmj) as f_dkmj_cc,sum(t3.f_gdmj) as f_gdmj_cc,sum(t3.f_yjjbntmj) as f_yjjbntmj_cc from t3 group by t3.f_xzqdmcity),\n" +
                "t10 as (select t4.f_xzqdmcity,sum(t4.f_count) as f_count_bbcc,sum(t4.f_dkmj) as f_dkmj_bbcc,sum(t4.f_gdmj) as f_gdmj_bbcc,sum(t4.f_yjjbntmj) as f_yjjbntmj_bbcc from t4 group by t4.f_xzqdmcity),\n" +
                "t11 as (select f_xzqdm as f_sdm,f_xzqmc as f_smc from tb_region where f_level = 2 and f_version in(select f_version from tbtsk_task_biz where f_id = ? ))\n" +
                "select t11.f_smc,t11.f_sdm,'市级' as f_level,\n" +
                "t6.f_count_fn,t6.f_dkmj_fn,t6.f_gdmj_fn,t6.f_yjjbntmj_fn,\n" +
                "t7.f_count_zg,t7.f_dkmj_zg,t7.f_gdmj_zg,t7.f_yjjbntmj_zg,\n" +
                "t8.f_count_bb,t8.f_dkmj_bb,t8.f_gdmj_bb,t8.f_yjjbntmj_bb,\n" +
                "t9.f_count_cc,t9.f_dkmj_cc,t9.f_gdmj_cc,t9.f_yjjbntmj_cc,\n" +
                "t10.f_count_bbcc,t10.f_dkmj_bbcc,t10.f_gdmj_bbcc,t10.f_yjjbntmj_bbcc,\n" +
                "t5t.f_count_wzg,t5t.f_dkmj_wzg,t5t.f_gdmj_wzg,t5t.f_yjjbntmj_wzg\n" +
                "from t11\n" +
                "left join t6 on t11.f_sdm = t6.f_xzqdmcity\n" +
                "left join t7 on t11.f_sdm = t7.f_xzqdmcity\n" +
                "left join t8 on t11.f_sdm = t8.f_xzqdmcity\n" +
                "left join t9 on t11.f_sdm = t9.f_xzqdmcity\n" +
                "left join t10 on t11.f_sdm = t10.f_xzqdmcity\n" +
                "left join (select t5.f_xzqdmcity,sum(t5.f_count) as f_count_wzg,sum(t5.f_dkmj) as f_dkmj_wzg,sum(t5.f_gdmj) as f_gdmj_wzg,\n" +
                "sum(t5.f_yjjbntmj) as f_yjjbntmj_wzg from t5 group by t5.f_xzqdmcity) t5t \n" +
                "on t11.f_sdm = t5t.f_xzqdmcity";
    }


}
