package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.model.oauth.AuthUserInfo;
import com.garralin.landteam.landcloud.servface.patrolclue.cluelibrary.MJcClueTemplateService;
import com.garralin.landteam.landcloud.servface.patrolclue.patrollibrary.MPatrolPlanAreaService;
import com.garralin.landteam.landcloud.service.patrolclue.cluelibrary.impl.MClueTransactService;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTemplate;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueTransactRecord;

import com.gw.base.data.GwValidateException;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Job 9 (patrolclue in 046) in landcloud's context: clue templates, clue handling records and
 * permissions, plan area users.
 */
@SpringBootTest(classes = LandcloudApplication.class)
class PatrolClueServicesJobsTest {

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    MJcClueTemplateService templateService;
    @Autowired
    MClueTransactService clueTransactService;
    @Autowired
    MPatrolPlanAreaService patrolPlanAreaService;

    static String uid() {
        return UUID.randomUUID().toString();
    }

    /** A template is saved with its default fields, renamed, and deleted together with its fields. */
    @Test
    void clueTemplates() throws Exception {
        String id = uid();
        JcClueTemplate template = new JcClueTemplate();
        template.setfId(id);
        template.setfName("模板" + id);
        template.setfStatus("1");
        templateService.saveClueTemplate(template);
        assertTrue(jdbcTemplate.queryForObject("select count(*) from jc_clue_fields where f_tableid = ?", Integer.class, id) > 0);

        JcClueTemplate renamed = new JcClueTemplate();
        renamed.setfId(id);
        renamed.setfName("改名" + id);
        assertTrue(templateService.updateClueTemplate(renamed));
        assertEquals("改名" + id, templateService.getClueTemplate(id).getfName());

        assertTrue(templateService.deleteClueTemplate(id));
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from jc_clue_fields where f_tableid = ?", Integer.class, id));
        assertFalse(templateService.deleteClueTemplate(id));
    }

    /** A template a clue source still uses is not deleted. */
    @Test
    void templateInUseIsKept() throws Exception {
        String id = uid();
        JcClueTemplate template = new JcClueTemplate();
        template.setfId(id);
        template.setfName("模板" + id);
        templateService.saveClueTemplate(template);
        jdbcTemplate.update("insert into jc_clue_source (f_id, f_name, f_templeid) values (?, ?, ?)", uid(), "线索" + id, id);
        assertThrows(GwValidateException.class, () -> templateService.deleteClueTemplate(id));
        assertEquals(id, templateService.getClueTemplate(id).getfId());
    }

    /** A handling record with its users; afterwards only those users may handle the clue, and a finished clue none. */
    @Test
    void clueHandlingRecordsAndPermission() {
        String sourceId = uid();
        String table = "jc_t_" + sourceId.substring(0, 8);
        jdbcTemplate.execute("create table " + table + " (f_id varchar primary key, f_status varchar, f_state varchar)");
        jdbcTemplate.update("insert into jc_clue_source (f_id, f_name, f_tablename) values (?, ?, ?)", sourceId, "线索库" + sourceId, table);
        String clueId = uid();
        String doneClueId = uid();
        jdbcTemplate.update("insert into " + table + " values (?, '0', '0'), (?, '1', '0')", clueId, doneClueId);

        AuthUserInfo operator = new AuthUserInfo();
        operator.setUserId(501L);
        operator.setUsername("op501");
        operator.setOrgId("org1");
        operator.setOrgName("测试单位");
        JcClueTransactRecord record = clueTransactService.addClueHandlyRecord(operator, sourceId, clueId, 1, "请核实", "601,602");
        List<JcClueTransactRecord> records = clueTransactService.findClueHandlyRecords(sourceId, clueId);
        assertEquals(1, records.size());
        assertEquals(record.getId(), records.get(0).getId());
        assertEquals("请核实", records.get(0).getApproveOpinion());

        AuthUserInfo worker = new AuthUserInfo();
        worker.setUserId(602L);
        assertEquals(true, clueTransactService.checkIsPermission(sourceId, clueId, worker).get("isPermission"));
        AuthUserInfo other = new AuthUserInfo();
        other.setUserId(603L);
        assertEquals(false, clueTransactService.checkIsPermission(sourceId, clueId, other).get("isPermission"));
        assertEquals(false, clueTransactService.checkIsPermission(sourceId, doneClueId, worker).get("isPermission"));
    }

    /** The users of a patrol plan with their roles and areas; a removed user is gone. */
    @Test
    void planAreaUsers() {
        String planId = uid();
        long userId = 700000L + (long) (Math.random() * 1000000);
        jdbcTemplate.update("insert into tbsys_user (f_userid, f_username, f_rname, f_phonemobile) values (?, ?, '巡查员', '13800000000')", userId, "p" + userId);
        jdbcTemplate.update("insert into tb_patrol_plan_area (f_id, f_planid, f_userid, f_role, f_area) values (?, ?, ?, 1, '420102'), (?, ?, ?, 1, '420103')",
                uid(), planId, userId, uid(), planId, userId);
        Map<String, Object> users = patrolPlanAreaService.getUsersByPlanId(planId, null, 1, 10);
        assertEquals(1L, users.get("count"));
        LandUser user = ((List<LandUser>) users.get("list")).get(0);
        assertEquals("巡查员", user.getRname());
        assertTrue(user.getDutyRegionCode().contains("420103"));

        patrolPlanAreaService.removeUserByPlanId(planId, String.valueOf(userId));
        assertEquals(0L, patrolPlanAreaService.getUsersByPlanId(planId, null, 1, 10).get("count"));
    }
}
