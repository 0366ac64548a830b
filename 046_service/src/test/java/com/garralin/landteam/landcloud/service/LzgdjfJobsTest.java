package com.garralin.landteam.landcloud.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.garralin.landteam.landcloud.LandcloudApplication;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbCzxxCheckFjyd;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbLzgdjfCzxxFjyd;
import com.garralin.landteam.landcloud.servface.lzgdjf.CzxxService;
import com.garralin.landteam.landcloud.service.lzgdjf.impl.LzgdjfTskTaskBizService;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Job 7 (lzgdjf) in landcloud's context: disposal save/check/query and the assignment count.
 */
@SpringBootTest(classes = LandcloudApplication.class)
class LzgdjfJobsTest {

    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    CzxxService czxxService;
    @Autowired
    LzgdjfTskTaskBizService lzgdjfTskTaskBizService;

    static String uid() {
        return UUID.randomUUID().toString();
    }

    static MockHttpServletRequest login(long userId) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.getSession().setAttribute("userId", userId);
        return request;
    }

    /** A disposal record is saved (round 1), rejected by a check (round 2, not reportable) and read back. */
    @Test
    void disposalSaveCheckQuery() {
        String tbid = uid();
        TbLzgdjfCzxxFjyd dto = new TbLzgdjfCzxxFjyd();
        dto.setTbid(tbid);
        dto.setPzwh("批准文号1");
        dto.setIsreport(1);
        czxxService.saveCzxxFjyd(login(41L), dto);

        TbLzgdjfCzxxFjyd saved = czxxService.queryCzxxFjyd(tbid);
        assertEquals("41", saved.getFillUserid());
        assertEquals(1, saved.getCheckCount());
        assertEquals("批准文号1", saved.getPzwh());

        TbCzxxCheckFjyd check = new TbCzxxCheckFjyd();
        check.setfCzxxId(saved.getId());
        check.setfTbid(tbid);
        check.setfCheckCount(1L);
        check.setfCheckResult(2L);
        check.setfCheckRecord("材料不全");
        czxxService.checkCzxxFjyd(login(42L), check);

        TbLzgdjfCzxxFjyd rejected = czxxService.queryCzxxFjyd(tbid);
        assertEquals(2, rejected.getCheckCount());
        assertEquals(0, rejected.getIsreport());
        List<TbCzxxCheckFjyd> records = czxxService.getCheckRecordFjyd(saved.getId());
        assertEquals(1, records.size());
        assertEquals(1L, records.get(0).getfCheckStatus());
        assertEquals(42L, records.get(0).getfCheckUserid());
    }

    /** Saving without a login is refused. */
    @Test
    void disposalNeedsLogin() {
        TbLzgdjfCzxxFjyd dto = new TbLzgdjfCzxxFjyd();
        dto.setTbid(uid());
        assertThrows(RuntimeException.class, () -> czxxService.saveCzxxFjyd(new MockHttpServletRequest(), dto));
    }

    /** The number of patches of a task assigned to a user. */
    @Test
    void assignCount() {
        String taskId = uid();
        for (int i = 0; i < 3; i++) {
            jdbcTemplate.update("insert into tbtsk_assign_record (f_id, f_taskid, f_dataid, f_assignto) values (?, ?, ?, ?)",
                    uid(), taskId, uid(), i < 2 ? "77" : "78");
        }
        assertEquals(2, lzgdjfTskTaskBizService.queryAsnCount(taskId, 77L));
    }
}
