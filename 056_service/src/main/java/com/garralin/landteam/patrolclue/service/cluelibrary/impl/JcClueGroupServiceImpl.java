/*
 * Performs single-row CRUD on clue groups through JcClueGroupMapper and assembles the field
 * layouts a web page uses for a clue source. getFieldGroupView runs one view query per purpose
 * code, always with the "web" client value. It returns the results in one map, with the source id
 * added.
 */
package com.garralin.landteam.patrolclue.service.cluelibrary.impl;

import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueFieldGroupViewMapper;
import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueGroupMapper;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFieldGroupView;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueGroup;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueGroupService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JcClueGroupServiceImpl implements JcClueGroupService {

    /**
     * Purpose codes passed to clueGroupByTableId: 100 list columns, 101 filters, 102 search fields
     * and 103 the main detail section.
     */
    final String LISTCODE = "100";
    final String FILTERCODE = "101";
    final String SEARCHCODE = "102";
    final String MAINCODE = "103";
    final String DETAILCODE = "202";

    @Autowired
    JcClueGroupMapper jcClueGroupMapper;

    @Autowired
    JcClueFieldGroupViewMapper jcClueFieldGroupViewMapper;


    @Override
    public int deleteByPrimaryKey(String fId) {
        return jcClueGroupMapper.deleteByPrimaryKey(fId);
    }

    @Override
    public int insert(JcClueGroup record) {
        return jcClueGroupMapper.insert(record);
    }

    @Override
    public int insertSelective(JcClueGroup record) {
        return jcClueGroupMapper.insertSelective(record);
    }

    @Override
    public JcClueGroup selectByPrimaryKey(String fId) {
        return jcClueGroupMapper.selectByPrimaryKey(fId);
    }

    @Override
    public int updateByPrimaryKeySelective(JcClueGroup record) {
        return jcClueGroupMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(JcClueGroup record) {
        return jcClueGroupMapper.updateByPrimaryKey(record);
    }

    /**
     * Builds a map with the keys list, filter, search, detailMain and sourceId, each list holding
     * whatever the view query returns for that code, possibly empty.
     */
    @Override
    public Map<String, Object> getFieldGroupView(String tablename,String sourceId) {

        Map<String, Object> result = new HashMap<>();

        List<JcClueFieldGroupView> fieldInList = jcClueFieldGroupViewMapper.clueGroupByTableId("web", sourceId, LISTCODE);
        List<JcClueFieldGroupView> fieldInFilter = jcClueFieldGroupViewMapper.clueGroupByTableId("web", sourceId, FILTERCODE);
        List<JcClueFieldGroupView> fieldInSearch = jcClueFieldGroupViewMapper.clueGroupByTableId("web", sourceId, SEARCHCODE);
        List<JcClueFieldGroupView> fieldInDetailMain = jcClueFieldGroupViewMapper.clueGroupByTableId("web", sourceId, MAINCODE);

        result.put("list",fieldInList);
        result.put("filter",fieldInFilter);
        result.put("search",fieldInSearch);
        result.put("sourceId",sourceId);
        result.put("detailMain",fieldInDetailMain);
        return result;
    }

}
