package com.garralin.landteam.onemap.model.until;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Table checks on a datasource.
 */
public class DbUtil {

    private DbUtil() {
    }

    /**
     * Oracle: whether the current user owns the table (names are stored upper-case).
     */
    public static boolean isTableExist(JdbcTemplate jdbcTemplate, String tableName) {
        Integer count = jdbcTemplate.queryForObject("select count(1) from user_tables where table_name = ?",
                Integer.class, tableName.toUpperCase());
        return count != null && count > 0;
    }

    /**
     * PostgreSQL: whether a table of this name exists in any schema (unquoted names are lower-case).
     */
    public static boolean isTableExistForPg(JdbcTemplate jdbcTemplate, String tableName) {
        Integer count = jdbcTemplate.queryForObject("select count(1) from pg_tables where tablename = ?",
                Integer.class, tableName.toLowerCase());
        return count != null && count > 0;
    }
}
