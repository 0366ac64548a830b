package com.garralin.landteam.landcloud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.landcloud.mapper.businessapps.BusAppsApproveRecordMapper;
import com.garralin.landteam.landcloud.mapper.pub.TbsysBhmanagerMapper;
import com.garralin.landteam.landcloud.mapper.uis.TbSyncUisNodeMapper;
import com.garralin.landteam.landcloud.model.businessapps.dto.BusAppsApproveRecordDto;
import com.garralin.landteam.landcloud.model.businessapps.entity.BusAppsApproveRecordPo;
import com.garralin.landteam.landcloud.model.uis.entity.TbSyncNode;

import java.sql.Timestamp;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The 041 mapper statements written in XML: an app's approval records, the numbering of a table's
 * field, and the uis sync nodes.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class FoundationMappersTest {

    private final String run = "t" + System.nanoTime() % 1000000;

    @Autowired
    BusAppsApproveRecordMapper busAppsApproveRecordMapper;
    @Autowired
    TbsysBhmanagerMapper tbsysBhmanagerMapper;
    @Autowired
    TbSyncUisNodeMapper tbSyncUisNodeMapper;
    @Autowired
    JdbcTemplate jdbcTemplate;

    @AfterEach
    void cleanUp() {
        jdbcTemplate.update("delete from bus_apps_approve_record where f_apps_id = ?", run);
        jdbcTemplate.update("delete from tbsys_bhmanager where f_tablename = ?", run);
        jdbcTemplate.update("delete from tb_sync_uis_node where f_id = ?", run);
    }

    @Test
    void approveRecordsOfAnAppComeNewestFirst() {
        for (int i = 0; i < 2; i++) {
            BusAppsApproveRecordPo record = new BusAppsApproveRecordPo(null);
            record.setAppsId(run);
            record.setApproveStatus(i);
            record.setCreateTime(new Timestamp(1000000L * (i + 1)));
            busAppsApproveRecordMapper.insert(record);
        }
        List<BusAppsApproveRecordDto> records = busAppsApproveRecordMapper.findApproveRecords(run);
        assertEquals(2, records.size());
        assertEquals(Integer.valueOf(1), records.get(0).getApproveStatus());
        assertEquals(run, records.get(0).getAppsId());
    }

    @Test
    void numberingStartsAtStartThenStepsUp() {
        jdbcTemplate.update("insert into tbsys_bhmanager (f_id, f_tablename, f_fieldname, f_paramkey, f_start, f_step) values (?, ?, 'f_bh', '130200', 1, 2)",
                run, run);
        assertEquals(Integer.valueOf(1), tbsysBhmanagerMapper.getBhNextValue(run, "f_bh", "130200"));
        assertEquals(Integer.valueOf(3), tbsysBhmanagerMapper.getBhNextValue(run, "f_bh", "130200"));
        assertEquals("f_bh", tbsysBhmanagerMapper.findByFTablename(run).get(0).getfFieldname());
    }

    @Test
    void syncNodeCreatedIsListed() {
        tbSyncUisNodeMapper.create(new TbSyncNode(run, "app-" + run, "1=1", "节点"));
        assertTrue(tbSyncUisNodeMapper.queryAll().stream().anyMatch(n -> run.equals(n.getId()) && ("app-" + run).equals(n.getNodeAppKey())));
    }
}
