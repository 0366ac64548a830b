/*
 * Refreshes the conflict-check materialized view in PostgreSQL, if it exists, through a shared
 * static JdbcTemplate.
 */
package com.garralin.landteam.landcloud.service.thirddata.utils;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 物化视图工具：刷新冲突检查用的物化视图
 */
public class MaterializedViewUtils {

    /** 补划基本农田图斑冲突检查物化视图 */
    public static final String BHJBNTTB2_CONFLIC_CHECK_VIEW = "bhjbnttb2_conflic_check_view";

    /**
     * Static and empty until setJdbcTemplate runs. Calling the refresh before that throws
     * NullPointerException.
     */
    private static JdbcTemplate jdbcTemplate;

    public static void setJdbcTemplate(JdbcTemplate template) {
        jdbcTemplate = template;
    }

    /**
     * 视图已建时刷新其数据，未建时不做处理
     */
    public static void createOrReplaceBHJBNTTB2ConflicCheckView() {
        // pg_matviews is the PostgreSQL catalog of materialized views. Checking it first avoids an
        // error when the view has not been created.
        Integer count = jdbcTemplate.queryForObject("select count(*) from pg_matviews where matviewname = ?", Integer.class, BHJBNTTB2_CONFLIC_CHECK_VIEW);
        if (count != null && count > 0) {
            jdbcTemplate.execute("refresh materialized view " + BHJBNTTB2_CONFLIC_CHECK_VIEW);
        }
    }
}
