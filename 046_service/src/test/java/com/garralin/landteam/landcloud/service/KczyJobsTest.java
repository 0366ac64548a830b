/*
 * Calls the list and detail services of five register tables after inserting one row per table
 * through JdbcTemplate. Each list call returns a pair of the total match count and the rows of the
 * page. Filter values carry the random id, so only this run's row matches and the total is exactly
 * 1 whatever else the tables hold. The inserted rows are left in the database.
 */
package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.model.kczy.dto.QueryParameter;
import com.garralin.landteam.landcloud.model.kczy.entity.TbJqsbdjb;
import com.garralin.landteam.landcloud.model.kczy.entity.TbKczyfpdjb;
import com.garralin.landteam.landcloud.model.kczy.entity.TbSkcyrydjb;
import com.garralin.landteam.landcloud.model.kczy.entity.TbSkgldzgbdjb;
import com.garralin.landteam.landcloud.model.kczy.entity.TbZdrydjb;
import com.garralin.landteam.landcloud.servface.kczy.TbJqsbdjbService;
import com.garralin.landteam.landcloud.servface.kczy.TbKczyfpdjbService;
import com.garralin.landteam.landcloud.servface.kczy.TbSkcyrydjbService;
import com.garralin.landteam.landcloud.servface.kczy.TbSkgldzgbdjbService;
import com.garralin.landteam.landcloud.servface.kczy.TbZdrydjbService;

import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * List and detail of the five mining registers, on rows of this run.
 */
@SpringBootTest(classes = LandcloudApplication.class)
class KczyJobsTest {

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    TbJqsbdjbService tbJqsbdjbService;
    @Autowired
    TbKczyfpdjbService tbKczyfpdjbService;
    @Autowired
    TbSkcyrydjbService tbSkcyrydjbService;
    @Autowired
    TbSkgldzgbdjbService tbSkgldzgbdjbService;
    @Autowired
    TbZdrydjbService tbZdrydjbService;

    /**
     * Serves both as primary key and as the suffix that makes filter values unique to this run.
     */
    static String uid() {
        return UUID.randomUUID().toString();
    }

    @Test
    void machineRegisterListSignsPhotosAndDetail() throws Exception {
        String id = uid(), sblx = "挖掘机" + id;
        // a county code "420100" is cut to "4201", so a village code "420102..." matches
        jdbcTemplate.update("insert into tb_jqsbdjb (f_id, f_sblx, f_ccbh, f_sbsyz, f_sbzp_url, f_cj_code, f_createtime) "
                + "values (?, ?, 'CC-1', '张三', 'kczy/photo.jpg', '420102001001', now())", id, sblx);
        QueryParameter param = new QueryParameter();
        param.setSblx(sblx);
        param.setXzjCode("420100");
        // The left side counts all matches; the right side holds the rows of the current page.
        Pair<Long, List<TbJqsbdjb>> page = tbJqsbdjbService.queryTbJqsbdjbForList(param);
        assertEquals(1L, page.getLeft());
        TbJqsbdjb row = page.getRight().get(0);
        assertEquals("CC-1", row.getCcbh());
        // The stored photo path comes back rewritten into a longer string that still contains it,
        // so the list does not return the raw column.
        assertNotEquals("kczy/photo.jpg", row.getSbzpUrl());
        assertTrue(row.getSbzpUrl().contains("kczy/photo.jpg"));

        // A different county code is cut to "4301", which "420102001001" does not start with, so
        // nothing matches.
        param.setXzjCode("430100");
        assertEquals(0L, tbJqsbdjbService.queryTbJqsbdjbForList(param).getLeft());
        assertEquals(sblx, tbJqsbdjbService.queryTbJqsbdjbById(id).getSblx());
        // A blank id gives null rather than an exception.
        assertNull(tbJqsbdjbService.queryTbJqsbdjbById(" "));
    }

    @Test
    void otherRegistersListAndDetail() throws Exception {
        String id = uid();
        // Every table gets the same village code; only the township register also stores a
        // township code, "420102".
        jdbcTemplate.update("insert into tb_kczyfpdjb (f_id, f_zylx, f_xz, f_cj_code, f_createtime) values (?, ?, '在建', '420102001001', now())", id, "砂石" + id);
        jdbcTemplate.update("insert into tb_skcyrydjb (f_id, f_cshylb, f_mc, f_cj_code, f_createtime) values (?, '采砂', ?, '420102001001', now())", id, "李四" + id);
        jdbcTemplate.update("insert into tb_skgldzgbdjb (f_id, f_name, f_lbqy, f_xzj_code, f_cj_code, f_createtime) values (?, ?, '长江', '420102', '420102001001', now())", id, "王五" + id);
        jdbcTemplate.update("insert into tb_zdrydjb (f_id, f_mc, f_rylb, f_cj_code, f_createtime) values (?, ?, '重点', '420102001001', now())", id, "赵六" + id);

        QueryParameter param = new QueryParameter();
        param.setZylx("砂石" + id);
        // A four-digit code is used as it is and matches the row's "420102001001" as a prefix.
        param.setXzjCode("4201");
        Pair<Long, List<TbKczyfpdjb>> fp = tbKczyfpdjbService.queryTbKczyfpdjbForList(param);
        assertEquals(1L, fp.getLeft());
        assertEquals("在建", fp.getRight().get(0).getXz());
        assertEquals(id, tbKczyfpdjbService.queryTbKczyfpdjbById(id).getId());

        // Fresh parameters keep the earlier type and code filters from carrying over; this
        // register is filtered by name alone.
        param = new QueryParameter();
        param.setMc("李四" + id);
        Pair<Long, List<TbSkcyrydjb>> cy = tbSkcyrydjbService.queryTbSkcyrydjbForList(param);
        assertEquals(1L, cy.getLeft());
        assertEquals("采砂", tbSkcyrydjbService.queryTbSkcyrydjbById(id).getCshylb());

        // a twelve-digit code filters on the village code instead of the township code
        param = new QueryParameter();
        param.setMc("王五" + id);
        param.setXzjCode("420102001001");
        Pair<Long, List<TbSkgldzgbdjb>> gb = tbSkgldzgbdjbService.queryTbSkgldzgbdjbForList(param);
        assertEquals(1L, gb.getLeft());
        assertEquals("长江", tbSkgldzgbdjbService.queryTbSkgldzgbdjbById(id).getLbqy());

        param = new QueryParameter();
        param.setMc("赵六" + id);
        // A page size of 5 still holds the one matching row.
        param.setRows(5);
        Pair<Long, List<TbZdrydjb>> zd = tbZdrydjbService.queryTbZdrydjbForList(param);
        assertEquals(1L, zd.getLeft());
        assertEquals("重点", tbZdrydjbService.queryTbZdrydjbById(id).getRylb());
    }
}
