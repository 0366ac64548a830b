/*
 * Runs one round trip through DataBizMapper against a throwaway table with a text key, a name and
 * a 4490 geometry column. The table is created before each test and dropped after it. The single
 * test inserts rows one at a time and in a batch, then counts, pages, updates, reads one row by
 * key and deletes one, checking the effect of each step.
 */
package com.garralin.landteam.landcloud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garralin.landteam.landcloud.multitask.mapper.pub.DataBizMapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The statements over run-time business tables (043 DataBizMapper) that the clue and one-map jobs
 * write and page through, against a table of this run.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DataBizMapperTest {

    /**
     * The nanosecond clock modulo 100000 gives the suffix; for example, 1234567890 yields
     * test_databiz_67890.
     */
    private final String table = "test_databiz_" + System.nanoTime() % 100000;

    @Autowired
    DataBizMapper dataBizMapper;
    @Autowired
    JdbcTemplate jdbcTemplate;

    @BeforeEach
    void createTable() {
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_name varchar, f_shape geometry(Geometry,4490))");
    }

    @AfterEach
    void dropTable() {
        jdbcTemplate.execute("drop table if exists " + table);
    }

    private Map<String, Object> row(String id, String name, String wkt) {
        Map<String, Object> map = new HashMap<>();
        map.put("f_id", id);
        map.put("f_name", name);
        map.put("f_shape", wkt);
        return map;
    }

    @Test
    void insertsPagesUpdatesAndDeletesRows() {
        dataBizMapper.insert(table, row("a", "甲", "POINT(116 39)"), "f_shape");
        // Row b carries an EWKT SRID prefix and row c does not, so the SRID check on b shows that
        // the prefixed form keeps 4490.
        dataBizMapper.insertBatch(table, Arrays.asList(row("b", "乙", "SRID=4490;POINT(117 40)"), row("c", "丙", "POINT(118 41)")), "f_shape");
        assertEquals(3, dataBizMapper.getCount(table, null));
        assertEquals(4490, jdbcTemplate.queryForObject("select st_srid(f_shape) from " + table + " where f_id = 'b'", Integer.class));

        // The where text is raw SQL and also carries the order by. The test expects two rows
        // starting at b, so of a, b and c in f_id order, one row is skipped and two are returned.
        List<Map> page = dataBizMapper.queryPageData(table, Arrays.asList("f_id", "f_name"), 2, 1, "f_id <> 'x' order by f_id");
        assertEquals(2, page.size());
        assertEquals("b", page.get(0).get("f_id"));

        Map<String, Object> change = new HashMap<>();
        change.put("f_name", "丁");
        // The condition is passed as raw SQL text, so quoting the values is up to the caller.
        dataBizMapper.update(table, change, " f_id = 'c'");
        assertEquals("丁", dataBizMapper.selectByID(table, "f_id", "c").get("f_name"));

        // Deleting a leaves b and c. Since c was renamed to 丁, only b still matches 乙, and a null
        // condition counts both rows.
        dataBizMapper.delete(table, "f_id", "a");
        assertEquals(1, dataBizMapper.getCount(table, "f_name = '乙'"));
        assertEquals(2, dataBizMapper.getCount(table, null));
    }
}
