/*
 * Handles CRUD for a patrol plan's content items through the content mapper. Create checks that
 * the plan exists before it inserts, and the reads return either every item or one plan's items.
 */
package com.garralin.landteam.patrolclue.service.patrollibrary.impl;

import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanContentMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanMapper;
import com.garralin.landteam.patrolclue.mapper.patrollibrary.PatrolPlanTaskMapper;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlan;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolPlanContent;
import com.garralin.landteam.patrolclue.servface.patrollibrary.PatrolPlanContentService;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatrolPlanContentServiceImpl implements PatrolPlanContentService {

    @Autowired
    PatrolPlanContentMapper patrolPlanContentMapper;

    @Autowired
    PatrolPlanTaskMapper patrolPlanTaskMapper;

    @Autowired
    PatrolPlanMapper patrolPlanMapper;

    /**
     * The plan is looked up only when fPlanid is non-blank. A blank plan id is stored as given
     * without any check, and an unknown id throws before the insert.
     */
    public void create(Long userId, String fPlanid, String content, String desc) {
        if (StringUtils.isNotBlank(fPlanid)) {
            PatrolPlan one = patrolPlanMapper.selectByPrimaryKey(fPlanid);
            if (one == null) {
                throw new RuntimeException("未找到计划");
            }
        }
        PatrolPlanContent patrolPlanContent = new PatrolPlanContent();
        patrolPlanContent.setfId(UUID.randomUUID().toString());
        patrolPlanContent.setfContent(content);
        patrolPlanContent.setfPlanid(fPlanid);
        patrolPlanContent.setfDesc(desc);
        patrolPlanContent.setfCreatetime(new Date());
        patrolPlanContent.setfUserid(userId);
        patrolPlanContentMapper.insert(patrolPlanContent);
    }

    /**
     * A blank id returns the items of every plan. Any other value filters by plan id, which is the
     * same result that getListByPlanId gives.
     */
    public List<PatrolPlanContent> getList(String id) {
        if (StringUtils.isBlank(id)) {
            return patrolPlanContentMapper.getList();
        } else {
            return patrolPlanContentMapper.getListByPlanId(id);
        }

    }

    public List<PatrolPlanContent> getListByPlanId(String planId) {
        return patrolPlanContentMapper.getListByPlanId(planId);
    }

    public void edit(String id, String fContent, String fDesc) {
        patrolPlanContentMapper.updateContentAndDesc(id, fContent, fDesc);
    }

    public void deleteByIds(String ids) {
        // The ids are split on commas and passed as strings, with no parsing or trimming.
        patrolPlanContentMapper.deleteByIds(Arrays.asList(ids.split(",")));
    }
}
