/*
 * Builds three statistics reports for a task, each with one row per level-3 region plus subtotal
 * rows, returned as lists of column-name-to-value maps. Each public method looks up the task's
 * data table through TskTaskBizService and assembles a CTE query that left-joins per-region
 * aggregates onto the level-3 regions of the task's region version. It narrows the query by level
 * (1: all regions, 2: one parent code, 3: one region code) and runs it through JdbcTemplate. The
 * rows then go to a level-specific helper that zero-fills nulls in place and appends subtotal
 * rows, plus a grand total at level 1. Those extra rows are built from a zeroed template map and
 * summed column by column. The judge, audit and zgwcqk reports each have their own SQL builder,
 * zero-filler, template, adder and grouping helpers; only sumLong and sumBigDecimal are shared.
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
 * Holds only the injected collaborators and a logger; every accumulator, grouping map and result
 * list is a local of the call, so concurrent requests to this singleton bean share no mutable
 * state.
 */
@Service
public class MTaskStatisticalSumService {

    /**
     * Resolves a task id to its TbtskObjectinfo, whose table name is the table all three reports
     * aggregate; a null result makes each public method throw IllegalStateException before any SQL
     * runs.
     */
    @Autowired
    TskTaskBizService tskTaskBizService;

    /**
     * Runs the assembled SQL; queryForList binds its varargs to the ? placeholders strictly by
     * position and returns each result row as a map keyed by the selected column labels.
     */
    @Resource
    JdbcTemplate jdbcTemplate;
    private final GiLoger logger = GwLoger.getLoger(MTaskStatisticalSumService.class);

    /**
     * Produces the judge report. The level must be non-null, since each comparison unboxes the
     * Integer and a null throws NullPointerException; any value other than 1, 2 or 3 returns null
     * without querying. regionCode is only bound at levels 2 and 3.
     */
    public List<Map<String, Object>> provinceJudgeStatistic(String taskId, String regionCode, Integer level) {
        TbtskObjectinfo objectinfo = tskTaskBizService.findTableByTaskId(taskId);
        if (objectinfo == null) {
            throw new IllegalStateException("未找到对应的任务信息");
        }
        String tableName = objectinfo.getfTablename();
        // The split-record table is always the main table name plus the suffix _child. Both names
        // are concatenated into the SQL text because JDBC placeholders can bind values but not
        // table identifiers.
        String sql = provinceJudgeStatisticSql(tableName, tableName + "_child", taskId);
        // Ordering by region code fixes the row order within each group and the first-seen order
        // of names that the grouping helpers use for their subtotal rows.
        String orderBy = " order by t12.f_xdm";
        if (level == 1) {
            sql += orderBy;
            // The judge SQL contains a single placeholder, in region CTE t11, so the task id is
            // the only bound value at this level.
            List<Map<String, Object>> shengList = jdbcTemplate.queryForList(sql, taskId);
            // shengHjForJudge regroups the ordered rows into parent blocks, so the ORDER BY
            // decides the order within each block and the order in which parent blocks appear.
            return shengHjForJudge(shengList);
        } else if (level == 2) {
            // The WHERE clause lands after the last LEFT JOIN of the generated query and before
            // ORDER BY. t12.f_sdm is the parent code taken from tb_region.f_pcode, so every
            // level-3 region under that parent is returned.
            String where = " where t12.f_sdm=?";
            List<Map<String, Object>> shiList = jdbcTemplate.queryForList(sql + where + orderBy, taskId, regionCode);
            return shiHjForJudge(shiList);
        } else if (level == 3) {
            // Filters on the level-3 region's own code rather than its parent, and binds the
            // region code after the task id to match the order of the placeholders in the text.
            String where = " where t12.f_xdm=?";
            List<Map<String, Object>> xianList = jdbcTemplate.queryForList(sql + where + orderBy, taskId, regionCode);
            return xianHjForJudge(xianList);
        } else {
            // Unsupported levels yield null rather than an empty list, so callers must check for
            // null.
            return null;
        }
    }

    /**
     * Level-3 grouping: returns every query row first, then one subtotal row per distinct f_xmc in
     * first-seen order. For a single row X with f_count_xf 4 the output is [X, X汇总], and the
     * subtotal's f_count_xf is 4.
     */
    private List<Map<String, Object>> xianHjForJudge(List<Map<String, Object>> xianList) {
        Map<String, Map<String, Object>> countMaps = new HashMap<>();
        List<Map<String, Object>> newList = new ArrayList<>();
        // newList holds the same map objects as xianList, so the zero-filling done later in the
        // loop also shows in the returned detail rows.
        newList.addAll(xianList);
        for (Map<String, Object> map : xianList) {
            // sumLong and sumBigDecimal already skip a null row value, so this call is what makes
            // the returned detail rows show zeros instead of null.
            initMapForJudge(map);
            // f_xmc is a label key that initMapForJudge leaves untouched, so the order of these
            // two calls does not matter; a null name throws NullPointerException on toString.
            String xmc = map.get("f_xmc").toString();
            Map<String, Object> mapMain = countMaps.get(xmc);
            if (mapMain == null) {
                mapMain = createCountMapForJudge(xmc);
                countMaps.put(xmc, mapMain);
                // Subtotals are appended to newList while the loop walks xianList, so adding them
                // does not disturb the iteration and they all land after the detail rows.
                newList.add(mapMain);
            }

            mapPlusMapForJudge(mapMain, map);
        }

        return newList;
    }

    /**
     * Level-2 grouping with the same shape as xianHjForJudge but keyed by f_smc: all detail rows,
     * then one '<parent>汇总' row per distinct parent name. Every row needs a non-null f_smc; a
     * region whose parent code has no tb_region row gets null from the left join, and toString
     * throws.
     */
    private List<Map<String, Object>> shiHjForJudge(List<Map<String, Object>> shiList) {
        Map<String, Map<String, Object>> countMaps = new HashMap<>();
        List<Map<String, Object>> newList = new ArrayList<>();
        newList.addAll(shiList);
        for (Map<String, Object> map : shiList) {
            String smc = map.get("f_smc").toString();
            initMapForJudge(map);
            Map<String, Object> mapMain = countMaps.get(smc);
            if (mapMain == null) {
                mapMain = createCountMapForJudge(smc);
                countMaps.put(smc, mapMain);
                newList.add(mapMain);
            }

            mapPlusMapForJudge(mapMain, map);
        }

        return newList;
    }

    /**
     * Level-1 layout: a grand-total row first, then each parent's detail rows followed by its
     * subtotal, with parents in first-seen order. For rows A1, B1, A2 with parents A, B, A the
     * result is [总计, A1, A2, A汇总, B1, B汇总], and 总计 holds the sum of all three rows.
     */
    private List<Map<String, Object>> shengHjForJudge(List<Map<String, Object>> shengList) {
        Map<String, Map<String, Object>> countMaps = new HashMap<>();
        Map<String, List<Map<String, Object>>> cityMaps = new HashMap<>();
        List<String> lsCityName = new ArrayList<>();
        // 总计 is seeded as the first name so the emission loop outputs the total before any parent
        // block. It has no cityMaps entry, so only its count map is added.
        lsCityName.add("总计");
        Map<String, Object> totalMap = createCountMapForJudge("总计");
        countMaps.put("总计", totalMap);

        List<Map<String, Object>> newList = new ArrayList<>();

        for (Map<String, Object> map : shengList) {
            initMapForJudge(map);
            String smc = map.get("f_smc").toString();
            Map<String, Object> mapMain = countMaps.get(smc);
            if (mapMain == null) {
                mapMain = createCountMapForJudge(smc);
                countMaps.put(smc, mapMain);
                lsCityName.add(smc);
            }

            // Each row is added twice, once into the grand total and once into its parent's
            // subtotal, so the total equals the sum of all subtotals.
            mapPlusMapForJudge(totalMap, map);
            mapPlusMapForJudge(mapMain, map);

            List<Map<String, Object>> cityMapLs = cityMaps.get(smc);
            if (cityMapLs == null) {
                cityMapLs = new ArrayList<>();
                cityMaps.put(smc, cityMapLs);
            }
            cityMapLs.add(map);
        }

        // lsCityName keeps the first-seen order, which the two HashMaps do not; iterating it turns
        // the grouped maps back into an ordered list.
        for (String cityName : lsCityName) {
            List<Map<String, Object>> cityMapLs = cityMaps.get(cityName);
            if (cityMapLs != null) {
                newList.addAll(cityMapLs);
            }
            newList.add(countMaps.get(cityName));
        }
        return newList;
    }

    /**
     * Adds two BigDecimal values held as Object. A null second operand returns the first
     * unchanged, so a key that is missing or null in the row leaves the accumulator as it is. The
     * casts throw ClassCastException if a value arrives as another numeric type.
     */
    private BigDecimal sumBigDecimal(Object obj1, Object obj2) {
        if (obj2 != null) {
            return ((BigDecimal) obj1).add((BigDecimal) obj2);
        } else {
            return (BigDecimal) obj1;
        }
    }

    /**
     * Long counterpart of sumBigDecimal, used for columns the queries return from a bare count(*).
     * Both operands are unboxed, so a null first operand with a non-null second throws
     * NullPointerException.
     */
    private Long sumLong(Object obj1, Object obj2) {
        if (obj2 != null) {
            return (Long) obj1 + (Long) obj2;
        } else {
            return (Long) obj1;
        }
    }

    // Bind values for zgwcqkStatisticSql: the project filters repeat in each of its ten subqueries, followed by the task id
    private List<Object> zgwcqkStatisticParams(String taskId, String xmmc, String xmlx) {
        List<Object> params = new ArrayList<>();
        // With xmmc "abc" and a blank xmlx the list is ten copies of "%abc%" followed by the task
        // id, eleven values. With both filters set it holds twenty filter values, alternating name
        // then type, and then the task id.
        for (int i = 0; i < 10; i++) {
            // These blank checks must stay identical to the ones in zgwcqkStatisticSql, which adds
            // the matching ? only under the same conditions; any mismatch shifts every later
            // binding by position.
            if (StringUtils.isNotBlank(xmmc)) {
                // Wrapping the value in % turns the LIKE into a contains match on f_sjrdxmmc.
                params.add("%" + xmmc + "%");
            }
            if (StringUtils.isNotBlank(xmlx)) {
                params.add(xmlx);
            }
        }
        // The task id goes last because its placeholder is in region CTE t11, which follows all
        // ten filtered subqueries in the SQL text.
        params.add(taskId);
        return params;
    }


    /**
     * Adds every numeric judge column of the row map2 into the accumulator map1, replacing each
     * entry with the new sum. f_count_xf is t1's bare count(*) and is added as Long, matching the
     * 0L seeded by the template and the zero-filler. Every other column comes from sum() in the
     * SQL and is added as BigDecimal.
     */
    private void mapPlusMapForJudge(Map<String, Object> map1, Map<String, Object> map2) {
        map1.put("f_count_xf", sumLong(map1.get("f_count_xf"), map2.get("f_count_xf")));
        map1.put("f_dkmj_xf", sumBigDecimal(map1.get("f_dkmj_xf"), map2.get("f_dkmj_xf")));
        map1.put("f_gdmj_xf", sumBigDecimal(map1.get("f_gdmj_xf"), map2.get("f_gdmj_xf")));
        map1.put("f_yjjbntmj_xf", sumBigDecimal(map1.get("f_yjjbntmj_xf"), map2.get("f_yjjbntmj_xf")));

        // In each row f_main_count plus f_sub_count equals the sum of the _hf, _qt, _flwf and
        // _zgdw counts, because t9 sums the t3 to t6 counts split by type. Summing every column
        // the same way keeps this relation in the subtotals too.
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

        // The _wf group is t13, the union of t5 and t6, so f_count_wf equals f_count_flwf plus
        // f_count_zgdw.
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
     * Replaces null values in a judge row with zeros in place and skips the four label columns.
     * Values are changed through Map.Entry.setValue, which replaces existing entries without
     * adding or removing keys, so the iteration over the entry set is not disturbed.
     */
    private void initMapForJudge(Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (key.equals("f_smc") || key.equals("f_xdm") || key.equals("f_xmc") || key.equals("f_level")) {
                continue;
            }
            Object value = entry.getValue();
            if (value == null) {
                // Only f_count_xf is zero-filled as Long, because it is the one column
                // mapPlusMapForJudge adds with sumLong. Every other null becomes BigDecimal.ZERO.
                if (key.equals("f_count_xf")) {
                    entry.setValue(0L);
                } else {
                    entry.setValue(BigDecimal.ZERO);
                }
            }
        }
    }

    /**
     * Builds the zeroed accumulator for a parent subtotal or the grand total. Its value types must
     * match the casts in mapPlusMapForJudge, which updates the map in place with put: 0L for
     * f_count_xf and BigDecimal.ZERO for the rest.
     */
    private Map<String, Object> createCountMapForJudge(String smc) {
        String name = "";
        // Only the literal 总计 keeps its name; any other name gets the suffix 汇总, so parent A gives
        // A汇总. The label is copied into f_smc, f_xdm, f_xmc and f_level alike.
        if ("总计".equals(smc)) {
            name = smc;
        } else {
            name = smc + "汇总";
        }
        return MapUtil.<String, Object>builder("f_smc", name)
                .put("f_xdm", name)
                .put("f_xmc", name)
                .put("f_level", name)
                .put("f_count_xf", 0l)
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
     * Builds the judge query: one row per level-3 region of the task's region version (t11), with
     * its parent name joined from tb_region (t12) and the level column fixed to 县级. Per-region
     * aggregates are left-joined where f_xzqdmcounty equals the region code, so a region with no
     * records keeps null aggregates until initMapForJudge zeroes them. The only ? is the task id
     * in t11, and callers append WHERE and ORDER BY after the final join.
     */
    private String provinceJudgeStatisticSql(String tableName, String childTableName, String taskId) {
        // t1 counts and sums every record. t3 to t6 select by the text of f_sjhfxpd ('合法', '其他',
        // or '违法' with f_sjrdwflx '非粮违法' or '非农违法'). Each unions a type '0' branch of main-table
        // records whose f_id is not a child's f_splitedid with a type '1' branch of child records,
        // so a split record is counted through its children. t9 totals the t3 to t6 counts per
        // type, t13 merges t5 and t6, and t3_a to t6_a merge both types; union all keeps identical
        // rows from different CTEs.
        return "with t1 as (select  f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from " + tableName + "  group by f_xzqdmcounty),\n" +

                "     t3 as (\n" +
                "     select '0' as f_type,  f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from " + tableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%合法%' and f_id not in (select f_splitedid from " + childTableName + ")  group by f_xzqdmcounty\n" +
                "     union\n" +
                "     select '1' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%合法%' group by f_xzqdmcounty\n" +
                "     ),\n" +
                "     t4 as (\n" +
                "     select '0' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from " + tableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%其他%' and f_id not in (select f_splitedid from " + childTableName + ")  group by f_xzqdmcounty\n" +
                "     union\n" +
                "     select '1' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%其他%' group by f_xzqdmcounty\n" +
                "     ),\n" +
                "     t5 as (\n" +
                "     select '0' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from " + tableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非粮违法' and f_id not in (select f_splitedid from " + childTableName + ")  group by f_xzqdmcounty\n" +
                "     union\n" +
                "     select '1' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非粮违法' group by f_xzqdmcounty\n" +
                "     ),\n" +
                "     t6 as (\n" +
                "     select '0' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from " + tableName + " where f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' and f_id not in (select f_splitedid from " + childTableName + ")  group by f_xzqdmcounty\n" +
                "     union\n" +
                "     select '1' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' group by f_xzqdmcounty\n" +
                "     ),\n" +
                "     t9 as (select f_xzqdmcounty,f_type,sum(f_count) as f_count from (select f_xzqdmcounty,f_type,f_count from t3 union all select f_xzqdmcounty,f_type,f_count from t4 union all select f_xzqdmcounty,f_type,f_count from t5 union all select f_xzqdmcounty,f_type,f_count from t6) tt group by f_xzqdmcounty,f_type),\n" +
                "     t13 as (select f_xzqdmcounty,sum(f_count) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from (select f_xzqdmcounty,f_count,f_dkmj,f_gdmj, f_yjjbntmj from t5 union all select f_xzqdmcounty,f_count,f_dkmj,f_gdmj, f_yjjbntmj  from t6) tt group by f_xzqdmcounty),\n" +
                "\n" +
                "     t11 as (select f_xzqdm as f_xdm,f_xzqmc as f_xmc,f_pcode as f_sdm from tb_region where f_level = 3 and f_version in(select f_version from tbtsk_task_biz where f_id = ? )),\n" +
                "     t12 as (select t11.f_xdm,t11.f_xmc,t11.f_sdm,tr.f_xzqmc as f_smc from t11 left join tb_region tr on t11.f_sdm = tr.f_xzqdm)\n" +
                "     select t12.f_smc,t12.f_xdm,t12.f_xmc,'县级' as f_level,\n" +
                "     t1.f_count as f_count_xf,t1.f_dkmj as f_dkmj_xf,t1.f_gdmj as f_gdmj_xf,t1.f_yjjbntmj as f_yjjbntmj_xf,\n" +
                "     t9_m.f_count as f_main_count,t9_s.f_count as f_sub_count,\n" +
                "     t3_a.f_count as f_count_hf,t3_a.f_dkmj as f_dkmj_hf,t3_a.f_gdmj as f_gdmj_hf,t3_a.f_yjjbntmj as f_yjjbntmj_hf,\n" +
                "     t4_a.f_count as f_count_qt,t4_a.f_dkmj as f_dkmj_qt,t4_a.f_gdmj as f_gdmj_qt,t4_a.f_yjjbntmj as f_yjjbntmj_qt,\n" +
                "     t13.f_count as f_count_wf,t13.f_dkmj as f_dkmj_wf,t13.f_gdmj as f_gdmj_wf,t13.f_yjjbntmj as f_yjjbntmj_wf,\n" +
                "     t5_a.f_count as f_count_flwf,t5_a.f_dkmj as f_dkmj_flwf,t5_a.f_gdmj as f_gdmj_flwf,t5_a.f_yjjbntmj as f_yjjbntmj_flwf,\n" +
                "     t6_a.f_count as f_count_zgdw,t6_a.f_dkmj as f_dkmj_zgdw,t6_a.f_gdmj as f_gdmj_zgdw,t6_a.f_yjjbntmj as f_yjjbntmj_zgdw\n" +
                "     from t12\n" +
                "     left join t1 on t12.f_xdm = t1.f_xzqdmcounty\n" +
                "     left join (select f_count,f_xzqdmcounty from t9 where f_type = '0') t9_m on t12.f_xdm = t9_m.f_xzqdmcounty\n" +
                "     left join (select f_count,f_xzqdmcounty from t9 where f_type = '1') t9_s on t12.f_xdm = t9_s.f_xzqdmcounty\n" +
                "     left join (select f_xzqdmcounty,sum(f_count) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from t3 group by f_xzqdmcounty) t3_a on t12.f_xdm = t3_a.f_xzqdmcounty\n" +
                "     left join (select f_xzqdmcounty,sum(f_count) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from t4 group by f_xzqdmcounty) t4_a on t12.f_xdm = t4_a.f_xzqdmcounty\n" +
                "     left join t13 on t12.f_xdm = t13.f_xzqdmcounty\n" +
                "     left join (select f_xzqdmcounty,sum(f_count) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from t5 group by f_xzqdmcounty) t5_a on t12.f_xdm = t5_a.f_xzqdmcounty\n" +
                "     left join (select f_xzqdmcounty,sum(f_count) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from t6 group by f_xzqdmcounty) t6_a on t12.f_xdm = t6_a.f_xzqdmcounty\n";
    }

    /**
     * Produces the audit report with the same table lookup, level handling and null return for
     * unknown levels as provinceJudgeStatistic; a null level throws NullPointerException on
     * unboxing.
     */
    public List<Map<String, Object>> auditStatistic(String taskId, String regionCode, Integer level) {
        TbtskObjectinfo objectinfo = tskTaskBizService.findTableByTaskId(taskId);
        if (objectinfo == null) {
            throw new IllegalStateException("未找到对应的任务信息");
        }
        String tableName = objectinfo.getfTablename();
        // The audit SQL has two placeholders, both for the task id: the first in approval CTE
        // tmain and the second in region CTE t10. The task id is therefore bound twice, and the
        // region code, when used, comes third.
        String sql = auditStatisticSql(tableName, taskId);
        // Ordering and filtering use t11, the audit query's named-region CTE, whose f_sdm is the
        // parent code and f_xdm the region's own code.
        String orderBy = " order by t11.f_xdm";
        if (level == 1) {

            // Level 1 adds no WHERE, so every level-3 region of the version comes back and
            // shengHjForAudit adds the parent subtotals and the grand total.
            List<Map<String, Object>> shengList = jdbcTemplate.queryForList(sql + orderBy, taskId, taskId);
            return shengHjForAudit(shengList);
        } else if (level == 2) {

            String where = " where t11.f_sdm=?";
            List<Map<String, Object>> shiList = jdbcTemplate.queryForList(sql + where + orderBy, taskId, taskId, regionCode);
            return shiHjForAudit(shiList);
        } else if (level == 3) {
            String where = " where t11.f_xdm=?";
            List<Map<String, Object>> xianList = jdbcTemplate.queryForList(sql + where + orderBy, taskId, taskId, regionCode);
            return xianHjForAudit(xianList);
        } else {
            return null;
        }
    }

    /**
     * Level-3 audit grouping with the same shape as xianHjForJudge: detail rows first, then one
     * subtotal per distinct f_xmc, using the audit template and adder.
     */
    private List<Map<String, Object>> xianHjForAudit(List<Map<String, Object>> xianList) {
        Map<String, Map<String, Object>> countMaps = new HashMap<>();
        List<Map<String, Object>> newList = new ArrayList<>();
        newList.addAll(xianList);
        for (Map<String, Object> map : xianList) {
            String xmc = map.get("f_xmc").toString();
            initMapForAudit(map);
            Map<String, Object> mapMain = countMaps.get(xmc);
            if (mapMain == null) {
                mapMain = createCountMapForAudit(xmc);
                countMaps.put(xmc, mapMain);
                newList.add(mapMain);
            }
            mapPlusMapForAudit(mapMain, map);
        }

        return newList;
    }

    /**
     * Level-2 audit grouping keyed by f_smc: all detail rows, then one '<parent>汇总' row per
     * distinct parent name in first-seen order. Each row needs a non-null f_smc.
     */
    private List<Map<String, Object>> shiHjForAudit(List<Map<String, Object>> shiList) {
        Map<String, Map<String, Object>> countMaps = new HashMap<>();
        List<Map<String, Object>> newList = new ArrayList<>();
        newList.addAll(shiList);
        for (Map<String, Object> map : shiList) {

            String smc = map.get("f_smc").toString();
            initMapForAudit(map);
            Map<String, Object> mapMain = countMaps.get(smc);
            if (mapMain == null) {
                mapMain = createCountMapForAudit(smc);
                countMaps.put(smc, mapMain);
                newList.add(mapMain);
            }

            mapPlusMapForAudit(mapMain, map);
        }
        return newList;
    }

    /**
     * Level-1 audit layout, matching shengHjForJudge: grand total first, then each parent's detail
     * rows followed by its subtotal. The parent subtotal is updated before the total here, which
     * does not change the result because the two accumulators are separate maps.
     */
    private List<Map<String, Object>> shengHjForAudit(List<Map<String, Object>> shengList) {
        Map<String, Map<String, Object>> countMaps = new HashMap<>();
        Map<String, List<Map<String, Object>>> cityMaps = new HashMap<>();
        List<String> lsCityName = new ArrayList<>();
        lsCityName.add("总计");
        Map<String, Object> totalMap = createCountMapForAudit("总计");
        countMaps.put("总计", totalMap);

        List<Map<String, Object>> newList = new ArrayList<>();
        for (Map<String, Object> map : shengList) {
            String smc = map.get("f_smc").toString();
            initMapForAudit(map);
            Map<String, Object> mapMain = countMaps.get(smc);
            if (mapMain == null) {
                mapMain = createCountMapForAudit(smc);
                countMaps.put(smc, mapMain);
                lsCityName.add(smc);
            }

            mapPlusMapForAudit(mapMain, map);
            mapPlusMapForAudit(totalMap, map);

            List<Map<String, Object>> cityMapLs = cityMaps.get(smc);
            if (cityMapLs == null) {
                cityMapLs = new ArrayList<>();
                cityMaps.put(smc, cityMapLs);
            }
            cityMapLs.add(map);
        }

        for (String cityName : lsCityName) {
            List<Map<String, Object>> cityMapLs = cityMaps.get(cityName);
            if (cityMapLs != null) {
                newList.addAll(cityMapLs);
            }
            newList.add(countMaps.get(cityName));
        }
        return newList;
    }

    /**
     * Adds the nine audit column groups of map2 into map1. Every count column, unsuffixed and _2
     * to _9, is a bare count(*) in the SQL and is added as Long, while the area columns are
     * BigDecimal. With f_count 3 in the accumulator and 2 in the row, f_count becomes 5L.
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
     * Zero-fills null audit values in place by key. A key containing "count" gets 0L and any other
     * key BigDecimal.ZERO, so f_count_5 becomes 0L and f_dkmj_5 becomes 0, matching the types
     * mapPlusMapForAudit casts to. The four label columns are skipped.
     */
    private void initMapForAudit(Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (key.equals("f_smc") || key.equals("f_xdm") || key.equals("f_xmc") || key.equals("f_level")) {
                continue;
            }
            Object value = entry.getValue();
            if (value == null) {
                if (entry.getKey().contains("count")) {
                    entry.setValue(0l);
                } else {
                    entry.setValue(BigDecimal.ZERO);
                }
            }
        }
    }

    /**
     * Zeroed accumulator for audit subtotals and the grand total, labelled 总计 or '<name>汇总' in all
     * four label columns like the judge template. Counts are seeded with 0L and areas with
     * BigDecimal.ZERO so the casts in mapPlusMapForAudit succeed.
     */
    private Map<String, Object> createCountMapForAudit(String smc) {
        String name = "";
        if ("总计".equals(smc)) {
            name = smc;
        } else {
            name = smc + "汇总";
        }
        return MapUtil.<String, Object>builder("f_smc", name)
                .put("f_xdm", name)
                .put("f_xmc", name)
                .put("f_level", name)
                .put("f_count", 0l)
                .put("f_dkmj", BigDecimal.ZERO)
                .put("f_gdmj", BigDecimal.ZERO)
                .put("f_yjjbntmj", BigDecimal.ZERO)

                .put("f_count_2", 0l)
                .put("f_dkmj_2", BigDecimal.ZERO)
                .put("f_gdmj_2", BigDecimal.ZERO)
                .put("f_yjjbntmj_2", BigDecimal.ZERO)

                .put("f_count_3", 0l)
                .put("f_dkmj_3", BigDecimal.ZERO)
                .put("f_gdmj_3", BigDecimal.ZERO)
                .put("f_yjjbntmj_3", BigDecimal.ZERO)

                .put("f_count_4", 0l)
                .put("f_dkmj_4", BigDecimal.ZERO)
                .put("f_gdmj_4", BigDecimal.ZERO)
                .put("f_yjjbntmj_4", BigDecimal.ZERO)

                .put("f_count_5", 0l)
                .put("f_dkmj_5", BigDecimal.ZERO)
                .put("f_gdmj_5", BigDecimal.ZERO)
                .put("f_yjjbntmj_5", BigDecimal.ZERO)

                .put("f_count_6", 0l)
                .put("f_dkmj_6", BigDecimal.ZERO)
                .put("f_gdmj_6", BigDecimal.ZERO)
                .put("f_yjjbntmj_6", BigDecimal.ZERO)

                .put("f_count_7", 0l)
                .put("f_dkmj_7", BigDecimal.ZERO)
                .put("f_gdmj_7", BigDecimal.ZERO)
                .put("f_yjjbntmj_7", BigDecimal.ZERO)

                .put("f_count_8", 0l)
                .put("f_dkmj_8", BigDecimal.ZERO)
                .put("f_gdmj_8", BigDecimal.ZERO)
                .put("f_yjjbntmj_8", BigDecimal.ZERO)

                .put("f_count_9", 0l)
                .put("f_dkmj_9", BigDecimal.ZERO)
                .put("f_gdmj_9", BigDecimal.ZERO)
                .put("f_yjjbntmj_9", BigDecimal.ZERO)
                .build();
    }

    /**
     * Builds the audit query: one row per level-3 region of the task's region version (t10, named
     * through t11), with the level column fixed to 县级 and t1 to t9 left-joined by region code. t1
     * fills the unsuffixed columns and t2 to t9 the _2 to _9 columns; missing aggregates stay null
     * until initMapForAudit. The first ? is the task id in tmain and the second the task id in
     * t10.
     */
    private String auditStatisticSql(String tableName, String taskId) {
        // tmain holds the ids of records that have an unrevoked f_option '1' approval at step
        // '省级审核' for the task. Records in tmain count in t3, t6 and t9 whatever their stage, and
        // are excluded from t2, t4, t5, t7 and t8. The other filters combine f_review_stage,
        // f_status and f_reject_status, so one record can land in several columns. The explicit IS
        // NULL tests are needed because a comparison with NULL is never true in SQL; without them,
        // records with a null stage or reject status would drop out of t2, t4, t7 and t9.
        return "with tmain as (select distinct  f_tbid FROM tbtsk_approve_record AS approve WHERE \n" +
                "approve.f_option='1' and approve.f_is_revoked is null and approve.f_stepname ='省级审核' and approve.f_taskid = ?),\n" +

                "t1 as (select  f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + tableName + "  group by f_xzqdmcounty),\n" +

                "     t2 as (select  f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "     from " + tableName + " where (f_review_stage is null or f_review_stage=0) and f_status<10 and f_id not in (select f_tbid from tmain) group by f_xzqdmcounty),\n" +

                "     t3 as (select  f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "     from " + tableName + " where f_status >=10 or (f_review_stage = 90  and f_status = 4  and f_reject_status ='1') or f_id in (select f_tbid from tmain)  group by f_xzqdmcounty),\n" +

                "     t4 as (select  f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "     from " + tableName + " where f_review_stage = 95  and f_status >= 10  and (f_reject_status ='0' or f_reject_status  is null)  and f_id not in (select f_tbid from tmain)  group by f_xzqdmcounty),\n" +

                "     t5 as (select  f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "     from " + tableName + " where f_review_stage = 90  and f_status = 4  and f_reject_status ='1' and f_id not in (select f_tbid from tmain)  group by f_xzqdmcounty),\n" +

                "     t6 as (select  f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "     from " + tableName + " where f_review_stage >= 97 or (f_review_stage = 95  and  f_status >= 10  and f_reject_status ='1') or f_id in (select f_tbid from tmain)  group by f_xzqdmcounty),\n" +

                "     t7 as (select  f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "     from " + tableName + " where f_review_stage = 97  and f_status >= 10  and (f_reject_status !='1' or f_reject_status is null) and f_id not in (select f_tbid from tmain) group by f_xzqdmcounty),\n" +

                "     t8 as (select  f_xzqdmcounty,count(*) as f_count,\n" +
                "     sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from " + tableName + " where f_review_stage = 95  and f_status >= 10  and f_reject_status ='1' and f_id not in (select f_tbid from tmain) group by f_xzqdmcounty),\n" +

                "     t9 as (select  f_xzqdmcounty,count(*) as f_count,\n" +
                "     sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj from " + tableName + " \n" +
                "     where (f_review_stage = 101  and f_status >= 10  and (f_reject_status !='1' or f_reject_status is null)) or f_id in (select f_tbid from tmain)  group by f_xzqdmcounty),\n" +

                "     t10 as (select f_xzqdm as f_xdm,f_xzqmc as f_xmc,f_pcode as f_sdm from tb_region where f_level = 3 and f_version in(select f_version from tbtsk_task_biz where f_id = ? )),\n" +
                "     t11 as (select t10.f_xdm,t10.f_xmc,t10.f_sdm,tr.f_xzqmc as f_smc from t10 left join tb_region tr on t10.f_sdm = tr.f_xzqdm)\n" +

                "     select t11.f_smc,t11.f_xdm,t11.f_xmc,'县级' as f_level,\n" +
                "     t1.f_count,t1.f_dkmj,t1.f_gdmj,t1.f_yjjbntmj,\n" +
                "     t2.f_count as f_count_2,t2.f_dkmj as f_dkmj_2,t2.f_gdmj as f_gdmj_2,t2.f_yjjbntmj as f_yjjbntmj_2,\n" +
                "     t3.f_count as f_count_3,t3.f_dkmj as f_dkmj_3,t3.f_gdmj as f_gdmj_3,t3.f_yjjbntmj as f_yjjbntmj_3,\n" +
                "     t4.f_count as f_count_4,t4.f_dkmj as f_dkmj_4,t4.f_gdmj as f_gdmj_4,t4.f_yjjbntmj as f_yjjbntmj_4,\n" +
                "     t5.f_count as f_count_5,t5.f_dkmj as f_dkmj_5,t5.f_gdmj as f_gdmj_5,t5.f_yjjbntmj as f_yjjbntmj_5,\n" +
                "     t6.f_count as f_count_6,t6.f_dkmj as f_dkmj_6,t6.f_gdmj as f_gdmj_6,t6.f_yjjbntmj as f_yjjbntmj_6,\n" +
                "     t7.f_count as f_count_7,t7.f_dkmj as f_dkmj_7,t7.f_gdmj as f_gdmj_7,t7.f_yjjbntmj as f_yjjbntmj_7,\n" +
                "     t8.f_count as f_count_8,t8.f_dkmj as f_dkmj_8,t8.f_gdmj as f_gdmj_8,t8.f_yjjbntmj as f_yjjbntmj_8,\n" +
                "     t9.f_count as f_count_9,t9.f_dkmj as f_dkmj_9,t9.f_gdmj as f_gdmj_9,t9.f_yjjbntmj as f_yjjbntmj_9 from t11\n" +
                "     left join t1 on t11.f_xdm = t1.f_xzqdmcounty\n" +
                "     left join t2 on t11.f_xdm = t2.f_xzqdmcounty\n" +
                "     left join t3 on t11.f_xdm = t3.f_xzqdmcounty\n" +
                "     left join t4 on t11.f_xdm = t4.f_xzqdmcounty\n" +
                "     left join t5 on t11.f_xdm = t5.f_xzqdmcounty\n" +
                "     left join t6 on t11.f_xdm = t6.f_xzqdmcounty\n" +
                "     left join t7 on t11.f_xdm = t7.f_xzqdmcounty\n" +
                "     left join t8 on t11.f_xdm = t8.f_xzqdmcounty\n" +
                "     left join t9 on t11.f_xdm = t9.f_xzqdmcounty";
    }


    /**
     * Produces the zgwcqk report. A non-blank xmmc adds a contains match on f_sjrdxmmc to every
     * subquery, and a non-blank xmlx adds an exact match on f_sjrdxmlx. Level handling, the null
     * level rule and the null return for other levels match the other two reports.
     */
    public List<Map<String, Object>> zgwcqkStatistic(String taskId, String regionCode, String xmmc, String xmlx, Integer level) {
        TbtskObjectinfo objectinfo = tskTaskBizService.findTableByTaskId(taskId);
        if (objectinfo == null) {
            throw new IllegalStateException("未找到对应的任务信息");
        }
        String tableName = objectinfo.getfTablename();
        // The SQL builder and zgwcqkStatisticParams each decide which filter placeholders exist,
        // using the same blank checks, so the two must be changed together.
        String sql = zgwcqkStatisticSql(tableName, tableName + "_child", taskId, xmmc, xmlx);
        String orderBy = " order by t12.f_xdm";

        // The always-true 1=1 lets levels 2 and 3 append their condition with " and " without
        // tracking whether a clause already exists.
        String where = " where 1=1 ";
        // The parameter list already ends with the task id for t11; the region code appended at
        // levels 2 and 3 matches the extra ? that follows the whole query text.
        List<Object> params = zgwcqkStatisticParams(taskId, xmmc, xmlx);
        if (level == 1) {
            String s = sql + where + orderBy;
            List<Map<String, Object>> shengList = jdbcTemplate.queryForList(sql + where + orderBy, params.toArray());
            return shengHjForZgwcqk(shengList);
        } else if (level == 2) {
            where += " and t12.f_sdm=?";
            params.add(regionCode);
            List<Map<String, Object>> shiList = jdbcTemplate.queryForList(sql + where + orderBy, params.toArray());
            return shiHjForZgwcqk(shiList);
        } else if (level == 3) {
            where += " and t12.f_xdm=?";
            params.add(regionCode);
            List<Map<String, Object>> xianList = jdbcTemplate.queryForList(sql + where + orderBy, params.toArray());
            return xianHjForZgwcqk(xianList);
        } else {
            return null;
        }
    }

    /**
     * Level-3 zgwcqk grouping, like the other level-3 helpers: all detail rows, then one subtotal
     * per distinct f_xmc in first-seen order.
     */
    private List<Map<String, Object>> xianHjForZgwcqk(List<Map<String, Object>> xianList) {
        Map<String, Map<String, Object>> countMaps = new HashMap<>();
        List<Map<String, Object>> newList = new ArrayList<>();
        newList.addAll(xianList);
        for (Map<String, Object> map : xianList) {

            String xmc = map.get("f_xmc").toString();
            initMapForZgwcqk(map);
            Map<String, Object> mapMain = countMaps.get(xmc);
            if (mapMain == null) {
                mapMain = createCountMapForZgwcqk(xmc);
                countMaps.put(xmc, mapMain);
                newList.add(mapMain);
            }
            mapPlusMapForZgwcqk(mapMain, map);
        }
        return newList;
    }

    /**
     * Level-2 zgwcqk layout differs from the judge and audit level-2 helpers: rows are grouped by
     * f_smc, each group is followed directly by its subtotal, and there is no grand total. Rows
     * A1, B1, A2 come out as [A1, A2, A汇总, B1, B汇总].
     */
    private List<Map<String, Object>> shiHjForZgwcqk(List<Map<String, Object>> shiList) {
        Map<String, Map<String, Object>> countMaps = new HashMap<>();
        Map<String, List<Map<String, Object>>> cityMaps = new HashMap<>();
        List<String> lsCityName = new ArrayList<>();
        List<Map<String, Object>> newList = new ArrayList<>();
        for (Map<String, Object> map : shiList) {

            String smc = map.get("f_smc").toString();
            initMapForZgwcqk(map);
            Map<String, Object> mapMain = countMaps.get(smc);
            if (mapMain == null) {
                mapMain = createCountMapForZgwcqk(smc);
                countMaps.put(smc, mapMain);
                lsCityName.add(smc);
            }

            // Only the parent subtotal is updated at this level, since no total accumulator exists
            // here.
            mapPlusMapForZgwcqk(mapMain, map);
            List<Map<String, Object>> cityMapLs = cityMaps.get(smc);
            if (cityMapLs == null) {
                cityMapLs = new ArrayList<>();
                cityMaps.put(smc, cityMapLs);
            }
            cityMapLs.add(map);
        }
        // Names are walked in first-seen order because the HashMaps do not keep insertion order.
        for (String cityName : lsCityName) {
            List<Map<String, Object>> cityMapLs = cityMaps.get(cityName);
            if (cityMapLs != null) {
                newList.addAll(cityMapLs);
            }
            newList.add(countMaps.get(cityName));
        }
        return newList;
    }

    /**
     * Level-1 zgwcqk layout, the same as the other level-1 helpers: 总计 first, then each parent's
     * detail rows followed by its subtotal.
     */
    private List<Map<String, Object>> shengHjForZgwcqk(List<Map<String, Object>> shengList) {
        Map<String, Map<String, Object>> countMaps = new HashMap<>();
        Map<String, List<Map<String, Object>>> cityMaps = new HashMap<>();
        List<String> lsCityName = new ArrayList<>();
        lsCityName.add("总计");

        Map<String, Object> totalMap = createCountMapForZgwcqk("总计");
        countMaps.put("总计", totalMap);
        List<Map<String, Object>> newList = new ArrayList<>();
        for (Map<String, Object> map : shengList) {
            String smc = map.get("f_smc").toString();
            initMapForZgwcqk(map);
            Map<String, Object> mapMain = countMaps.get(smc);
            if (mapMain == null) {
                mapMain = createCountMapForZgwcqk(smc);
                countMaps.put(smc, mapMain);
                lsCityName.add(smc);
            }

            mapPlusMapForZgwcqk(mapMain, map);
            mapPlusMapForZgwcqk(totalMap, map);

            List<Map<String, Object>> cityMapLs = cityMaps.get(smc);
            if (cityMapLs == null) {
                cityMapLs = new ArrayList<>();
                cityMaps.put(smc, cityMapLs);
            }
            cityMapLs.add(map);
        }

        for (String cityName : lsCityName) {
            List<Map<String, Object>> cityMapLs = cityMaps.get(cityName);
            if (cityMapLs != null) {
                newList.addAll(cityMapLs);
            }
            newList.add(countMaps.get(cityName));
        }
        return newList;
    }

    /**
     * Adds all six zgwcqk column groups of map2 into map1 as BigDecimal, counts included, because
     * every column of this query comes from sum() over the CTE counts.
     */
    private void mapPlusMapForZgwcqk(Map<String, Object> map1, Map<String, Object> map2) {
        map1.put("f_count_fn", sumBigDecimal(map1.get("f_count_fn"), map2.get("f_count_fn")));
        map1.put("f_dkmj_fn", sumBigDecimal(map1.get("f_dkmj_fn"), map2.get("f_dkmj_fn")));
        map1.put("f_gdmj_fn", sumBigDecimal(map1.get("f_gdmj_fn"), map2.get("f_gdmj_fn")));
        map1.put("f_yjjbntmj_fn", sumBigDecimal(map1.get("f_yjjbntmj_fn"), map2.get("f_yjjbntmj_fn")));

        // _zg sums t2, t3 and t4, so in each row f_count_zg equals f_count_bb + f_count_cc +
        // f_count_bbcc, and the subtotals keep that relation because every column is summed the
        // same way.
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

        map1.put("f_count_wzg", sumBigDecimal(map1.get("f_count_wzg"), map2.get("f_count_wzg")));
        map1.put("f_dkmj_wzg", sumBigDecimal(map1.get("f_dkmj_wzg"), map2.get("f_dkmj_wzg")));
        map1.put("f_gdmj_wzg", sumBigDecimal(map1.get("f_gdmj_wzg"), map2.get("f_gdmj_wzg")));
        map1.put("f_yjjbntmj_wzg", sumBigDecimal(map1.get("f_yjjbntmj_wzg"), map2.get("f_yjjbntmj_wzg")));
    }

    /**
     * Zero-fills null zgwcqk values with BigDecimal.ZERO only, matching mapPlusMapForZgwcqk, which
     * adds every numeric column as BigDecimal; the four label columns are skipped.
     */
    private void initMapForZgwcqk(Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            if (key.equals("f_smc") || key.equals("f_xdm") || key.equals("f_xmc") || key.equals("f_level")) {
                continue;
            }
            Object value = entry.getValue();
            if (value == null) {
                entry.setValue(BigDecimal.ZERO);
            }
        }
    }

    /**
     * Zeroed accumulator for zgwcqk subtotals and the grand total. Unlike the other two templates,
     * even the count columns start as BigDecimal.ZERO here.
     */
    private Map<String, Object> createCountMapForZgwcqk(String smc) {
        String name = "";
        if ("总计".equals(smc)) {
            name = smc;
        } else {
            name = smc + "汇总";
        }
        return MapUtil.<String, Object>builder("f_smc", name)
                .put("f_xdm", name)
                .put("f_xmc", name)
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
     * Builds the zgwcqk query: one row per level-3 region of the task's region version (t11, named
     * through t12), with the level column fixed to 县级 and six groups of count and area sums
     * left-joined by region code. The task id binds to the ? in t11, after all filter
     * placeholders.
     */
    private String zgwcqkStatisticSql(String tableName, String childTableName, String taskId, String xmmc, String xmlx) {
        // Within each fragment the name condition precedes the type condition, and
        // zgwcqkStatisticParams reproduces that order as well as the count.
        String where = "";
        if(StringUtils.isNotBlank(xmmc)){
            where += " and f_sjrdxmmc like ?";
        }
        if(StringUtils.isNotBlank(xmlx)){
            where += " and f_sjrdxmlx = ?";
        }

        // t1 to t5 each union a type '0' branch of main-table records that are not split parents
        // with a type '1' branch of child records, all with f_sjhfxpd containing '违法' and
        // f_sjrdwflx '非农违法'. t1 (_fn) takes every such record. t2 (_bb), t3 (_cc) and t4 (_bbcc)
        // need coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0) = f_dkmj and f_sjrdzgqk containing
        // only '补办手续', only '拆除复垦', or both. t5 (_wzg) takes a differing sum or a null f_sjrdzgqk.
        // Areas 2, null and f_dkmj 2 give 2+0=2, which passes. t7 (_zg) union-alls t2 to t4.
        return "with t1 as (\n" +
                "select '0' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + tableName + " where f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' and f_id not in (select f_splitedid from " + childTableName + ") " + where + " group by f_xzqdmcounty\n" +
                "union\n" +
                "select '1' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' " + where + " group by f_xzqdmcounty),\n" +
                "t2 as (\n" +
                "select '0' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + tableName + " where f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法'  \n" +
                "and f_sjrdzgqk like '%补办手续%' and f_sjrdzgqk not like '%拆除复垦%' and  (coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) = f_dkmj \n" +
                "and f_id not in (select f_splitedid from " + childTableName + ")  " + where + " group by f_xzqdmcounty\n" +
                "union\n" +
                "select '1' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' \n" +
                "and f_sjrdzgqk like '%补办手续%' and f_sjrdzgqk not like '%拆除复垦%' and (coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) = f_dkmj " + where + " group by f_xzqdmcounty),\n" +
                "t3 as (\n" +
                "select '0' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + tableName + " where f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法'  \n" +
                "and f_sjrdzgqk like '%拆除复垦%' and f_sjrdzgqk not like '%补办手续%' and  (coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) = f_dkmj\n" +
                "and f_id not in (select f_splitedid from " + childTableName + ") " + where + "  group by f_xzqdmcounty\n" +
                "union\n" +
                "select '1' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' \n" +
                "and f_sjrdzgqk like '%拆除复垦%' and f_sjrdzgqk not like '%补办手续%' and  (coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) = f_dkmj " + where + " group by f_xzqdmcounty),\n" +
                "t4 as (\n" +
                "select '0' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + tableName + " where f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法'  and  (coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) = f_dkmj\n" +
                "and f_sjrdzgqk like '%拆除复垦%' and f_sjrdzgqk like '%补办手续%' and f_id not in (select f_splitedid from " + childTableName + ")  " + where + " group by f_xzqdmcounty\n" +
                "union\n" +
                "select '1' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' \n" +
                "and f_sjrdzgqk like '%拆除复垦%' and f_sjrdzgqk like '%补办手续%' and  (coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) = f_dkmj " + where + " group by f_xzqdmcounty),\n" +
                "t5 as (\n" +
                "select '0' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + tableName + " where f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' and ((coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) != f_dkmj or f_sjrdzgqk is null)\n" +
                "and f_id not in (select f_splitedid from " + childTableName + ")  " + where + " group by f_xzqdmcounty\n" +
                "union\n" +
                "select '1' as f_type, f_xzqdmcounty,count(*) as f_count,sum(f_dkmj) as f_dkmj,sum(f_gdmj_n1) as f_gdmj,sum(f_yjjbntmj) as f_yjjbntmj \n" +
                "from " + childTableName + " where  f_sjhfxpd is not null and f_sjhfxpd like '%违法%' and f_sjrdwflx='非农违法' \n" +
                "and ((coalesce(f_sjrdccmj,0)+coalesce(f_sjrdbbmj,0)) != f_dkmj or f_sjrdzgqk is null) " + where + " group by f_xzqdmcounty),\n" +
                "t6 as (select t1.f_xzqdmcounty,sum(t1.f_count) as f_count_fn,sum(t1.f_dkmj) as f_dkmj_fn,sum(t1.f_gdmj) as f_gdmj_fn,sum(t1.f_yjjbntmj) as f_yjjbntmj_fn from t1 group by t1.f_xzqdmcounty),\n" +
                "t7 as (select t.f_xzqdmcounty,sum(t.f_count) as f_count_zg,sum(t.f_dkmj) as f_dkmj_zg,sum(t.f_gdmj) as f_gdmj_zg,sum(t.f_yjjbntmj) as f_yjjbntmj_zg \n" +
                "from (select * from t2 union all select * from t3 union all select * from t4) t group by t.f_xzqdmcounty),\n" +
                "t8 as (select t2.f_xzqdmcounty,sum(t2.f_count) as f_count_bb,sum(t2.f_dkmj) as f_dkmj_bb,sum(t2.f_gdmj) as f_gdmj_bb,sum(t2.f_yjjbntmj) as f_yjjbntmj_bb from t2 group by t2.f_xzqdmcounty),\n" +
                "t9 as (select t3.f_xzqdmcounty,sum(t3.f_count) as f_count_cc,sum(t3.f_dkmj) as f_dkmj_cc,sum(t3.f_gdmj) as f_gdmj_cc,sum(t3.f_yjjbntmj) as f_yjjbntmj_cc from t3 group by t3.f_xzqdmcounty),\n" +
                "t10 as (select t4.f_xzqdmcounty,sum(t4.f_count) as f_count_bbcc,sum(t4.f_dkmj) as f_dkmj_bbcc,sum(t4.f_gdmj) as f_gdmj_bbcc,sum(t4.f_yjjbntmj) as f_yjjbntmj_bbcc from t4 group by t4.f_xzqdmcounty),\n" +
                "t11 as (select f_xzqdm as f_xdm,f_xzqmc as f_xmc,f_pcode as f_sdm from tb_region where f_level = 3 and f_version in(select f_version from tbtsk_task_biz where f_id = ? )),\n" +
                "t12 as (select t11.f_xdm,t11.f_xmc,t11.f_sdm,tr.f_xzqmc as f_smc from t11 left join tb_region tr on t11.f_sdm = tr.f_xzqdm)\n" +
                "select t12.f_smc,t12.f_xdm,t12.f_xmc,'县级' as f_level,\n" +
                "t6.f_count_fn,t6.f_dkmj_fn,t6.f_gdmj_fn,t6.f_yjjbntmj_fn,\n" +
                "t7.f_count_zg,t7.f_dkmj_zg,t7.f_gdmj_zg,t7.f_yjjbntmj_zg,\n" +
                "t8.f_count_bb,t8.f_dkmj_bb,t8.f_gdmj_bb,t8.f_yjjbntmj_bb,\n" +
                "t9.f_count_cc,t9.f_dkmj_cc,t9.f_gdmj_cc,t9.f_yjjbntmj_cc,\n" +
                "t10.f_count_bbcc,t10.f_dkmj_bbcc,t10.f_gdmj_bbcc,t10.f_yjjbntmj_bbcc,\n" +
                "t5t.f_count_wzg,t5t.f_dkmj_wzg,t5t.f_gdmj_wzg,t5t.f_yjjbntmj_wzg\n" +
                "from t12\n" +
                "left join t6 on t12.f_xdm = t6.f_xzqdmcounty\n" +
                "left join t7 on t12.f_xdm = t7.f_xzqdmcounty\n" +
                "left join t8 on t12.f_xdm = t8.f_xzqdmcounty\n" +
                "left join t9 on t12.f_xdm = t9.f_xzqdmcounty\n" +
                "left join t10 on t12.f_xdm = t10.f_xzqdmcounty\n" +
                "left join (select t5.f_xzqdmcounty,sum(t5.f_count) as f_count_wzg,sum(t5.f_dkmj) as f_dkmj_wzg,sum(t5.f_gdmj) as f_gdmj_wzg,\n" +
                "sum(t5.f_yjjbntmj) as f_yjjbntmj_wzg from t5 group by t5.f_xzqdmcounty) t5t \n" +
                "on t12.f_xdm = t5t.f_xzqdmcounty";
    }
}
