/*
 * Turns a clue query into a table name and a SQL condition: the clue source id is resolved to its
 * clue table through jc_clue_source, and the selected spot ids, if any, become a filter on f_id.
 */
package com.garralin.landteam.landcloud.service.patrolclue.cluelibrary.impl;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.CuleQueryParam;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 线索查询
 */
@Service
public class MJcClueServiceImpl {

    @Resource
    JdbcTemplate jdbcTemplate;

    /**
     * 解析线索查询参数：左为线索来源的线索表名，右为查询条件(按所选图斑id，未选时为全部)
     */
    public Pair<String, String> parseQueryParameter(CuleQueryParam param) throws Exception {
        // Only the first matching row is used; no row, or a null table name, raises the exception
        // below.
        List<Map<String, Object>> sources = jdbcTemplate.queryForList("select f_tablename from jc_clue_source where f_id=?", param.getSourceId());
        if (sources.isEmpty() || sources.get(0).get("f_tablename") == null) {
            throw new Exception("未找到线索信息");
        }
        String where = "1=1";
        if (StringUtils.isNotBlank(param.getTbIds())) {
            // Quotes are doubled before splitting so each id can sit inside a SQL string literal;
            // for example tbIds "a,b" becomes f_id = ANY(SELECT unnest(ARRAY['a','b'])), while
            // blank tbIds keep the condition 1=1, matching every row.
            List<String> ids = Arrays.asList(param.getTbIds().replace("'", "''").split(","));
            where = "f_id = ANY(SELECT unnest(ARRAY['" + StringUtils.join(ids, "','") + "']))";
        }
        return Pair.of(sources.get(0).get("f_tablename").toString(), where);
    }
}
