/*
 * Builds a mine tree from tb_ks_main rows, reads a licensed mine's detail from tb_ks_ckqdata
 * through the main row's tableid, and finds task patches near the mine's outline. The tree is
 * nested by the row's ksfl, then region name, then right kind, then the mine itself. For the patch
 * search, a task is linked through tbtsk_task_biz and tbtsk_objectinfo to a throwaway table. The
 * finally block drops that table and deletes the task rows.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.model.ksdata.dto.ksTreeDto;
import com.garralin.landteam.landcloud.model.ksdata.entity.KsCkqdata;
import com.garralin.landteam.landcloud.service.ks.KsService;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The mine tree, a mine's detail and the task patches near it (KsService).
 */
@SpringBootTest(classes = LandcloudApplication.class)
class KsJobsTest {

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    KsService ksService;

    static String uid() {
        // Dashes are removed because the id is also appended to a table name, and a dash cannot
        // appear in an unquoted SQL identifier.
        return UUID.randomUUID().toString().replace("-", "");
    }

    @Test
    void mineTreeDetailAndNearbyPatches() {
        String id = uid(), ckqId = uid(), node = "矿" + id;
        // A square with sides of 0.001°.
        String mine = "POLYGON((114.30 30.50, 114.301 30.50, 114.301 30.501, 114.30 30.501, 114.30 30.50))";
        jdbcTemplate.update("insert into tb_ks_main (id, ksfl, xzqhdm, xzqhmc, kqfldm, kqflmc, nodename, tableid, shape) "
                + "values (?, '持证矿山', '420102', '江岸区', 'ckq', '采矿权', ?, ?, st_geomfromtext(?, 4490))", id, node, ckqId, mine);
        // A second mine under another class, with no shape and no tableid. Its name extends the
        // search string, so getKsTree(node) finds both mines.
        jdbcTemplate.update("insert into tb_ks_main (id, ksfl, xzqhdm, xzqhmc, kqfldm, kqflmc, nodename) values (?, '其他矿山', '420102', '江岸区', 'qt', '其他', ?)",
                uid(), node + "乙");
        jdbcTemplate.update("insert into tb_ks_ckqdata (id, ksmc, ckxkzh) values (?, ?, 'C420000')", ckqId, node);

        // The name is matched against mine names, so both rows of this run come back.
        List<ksTreeDto> tree = ksService.getKsTree(node);
        // The labels are sorted because the order of the top-level nodes is not fixed.
        assertEquals(List.of("其他矿山", "持证矿山"), tree.stream().map(ksTreeDto::getLabel).sorted().collect(Collectors.toList()));
        ksTreeDto licensed = tree.stream().filter(t -> "持证矿山".equals(t.getId())).findFirst().get();
        ksTreeDto region = licensed.getChildren().get(0);
        assertEquals("江岸区", region.getLabel());
        ksTreeDto kind = region.getChildren().get(0);
        assertEquals("采矿权", kind.getLabel());
        assertTrue(kind.isHaveChild());
        assertEquals(id, kind.getChildren().get(0).getId());
        assertEquals(node, kind.getChildren().get(0).getLabel());
        assertTrue(tree.stream().filter(t -> "其他矿山".equals(t.getId())).findFirst().get().getChildren().isEmpty());

        // The detail follows tableid to the ckq row. Its shape comes back as WKT with trailing
        // zeros dropped, so 114.30 becomes 114.3.
        KsCkqdata detail = (KsCkqdata) ksService.getKsDetail(id);
        assertEquals("C420000", detail.getCkxkzh());
        assertTrue(detail.getShape().startsWith("POLYGON((114.3 30.5"));

        // a task whose table holds one patch 50 m from the mine and one far away
        String taskId = uid(), table = "tb_ks_test_" + id;
        jdbcTemplate.execute("create table " + table + " (f_id varchar, f_tbbh varchar, f_xzqdm varchar, f_createtime timestamp, f_shape geometry)");
        try {
            jdbcTemplate.update("insert into tbtsk_task_biz (f_id, f_name, f_type) values (?, '矿山巡查', 'ks')", taskId);
            jdbcTemplate.update("insert into tbtsk_objectinfo (f_id, f_taskid, f_tablename) values (?, ?, ?)", uid(), taskId, table);
            // The near point lies 0.0005° east of the mine's east edge at 114.301, about 48 m at
            // latitude 30.5. The far point is more than 10 km away.
            jdbcTemplate.update("insert into " + table + " values ('near', 'TB1', '420102', now(), st_geomfromtext('POINT(114.3015 30.5005)', 4490)),"
                    + " ('far', 'TB2', '420102', now(), st_geomfromtext('POINT(114.4 30.6)', 4490))");
            // Results are narrowed to this task because patches of other tasks may also lie near
            // the mine.
            List<Map<String, Object>> patches = ksService.getHcTbList(id).stream()
                    .filter(p -> taskId.equals(p.get("taskid"))).collect(Collectors.toList());
            assertEquals(1, patches.size());
            assertEquals("TB1", patches.get(0).get("f_tbbh"));
            assertEquals("矿山巡查", patches.get(0).get("taskname"));
        } finally {
            // The task rows and the table are removed even when an assertion fails.
            jdbcTemplate.update("delete from tbtsk_objectinfo where f_taskid = ?", taskId);
            jdbcTemplate.update("delete from tbtsk_task_biz where f_id = ?", taskId);
            jdbcTemplate.execute("drop table " + table);
        }
    }

    @Test
    void detailOnlyForMiningRights() {
        String id = uid();
        jdbcTemplate.update("insert into tb_ks_main (id, ksfl, xzqhdm, xzqhmc, kqfldm, kqflmc, nodename) values (?, '持证矿山', '420102', '江岸区', 'tkq', '探矿权', ?)", id, "矿" + id);
        // Same class and region, but the right kind 'tkq' yields no detail.
        assertNull(ksService.getKsDetail(id));
    }
}
