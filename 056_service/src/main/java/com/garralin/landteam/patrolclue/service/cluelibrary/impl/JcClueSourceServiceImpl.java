/*
 * findOne is the one working method: it looks the clue source up by primary key through
 * JcClueSourceMapper. Every other method, including the statistics methods that would return
 * fastjson JSONArray or JSONObject values, throws the UnsupportedOperationException built by
 * notUsed. Nothing is cached or shared between calls beyond the injected mapper.
 */
package com.garralin.landteam.patrolclue.service.cluelibrary.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueSourceMapper;
import com.garralin.landteam.patrolclue.model.cluelibrary.dto.JcClueImportTaskRelDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportTaskRel;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportTaskRelFields;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueSourceService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 线索库 (clue source) lookups. Only findOne has a caller in this code base (JcClueCustomServiceImpl);
 * the other members of the interface are called by nothing here and refuse to run.
 */
@Service
public class JcClueSourceServiceImpl implements JcClueSourceService {

    /**
     * Field-injected and package-private; findOne is its only user.
     */
    @Autowired
    JcClueSourceMapper jcClueSourceMapper;

    /**
     * clueId is used as the primary key; a null or unknown id is passed on, and the caller gets
     * whatever the mapper's selectByPrimaryKey returns.
     */
    @Override
    public JcClueSource findOne(String clueId) {
        return jcClueSourceMapper.selectByPrimaryKey(clueId);
    }

    /**
     * Hands back a new exception for each stub to throw, which lets stubs with a return type
     * compile without a return statement.
     */
    private static UnsupportedOperationException notUsed() {
        return new UnsupportedOperationException("not called in this build");
    }

    /**
     * This getClueList overload and the one taking only a Long userId both throw, whichever is
     * called.
     */
    @Override
    public List<JcClueSource> getClueList(Integer clueType, String userName, String userId) { throw notUsed(); }

    @Override
    public JcClueSource findByName(String clueName) { throw notUsed(); }

    @Override
    public JcClueSource findByNameAndAppsId(String clueName, String appsid) { throw notUsed(); }

    @Override
    public JcClueSource findByRemark(String remark) { throw notUsed(); }

    @Override
    public List<JcClueSource> findByNameAndSourceId(String clueName, String parentId) { throw notUsed(); }

    /**
     * None of the ten arguments is read, because the exception comes before any argument is used.
     */
    @Override
    public JcClueSource createClueSource(Long userId, String clueName, String orgId, String superOrgId, Integer clueType, String sort, String remark, String secondParentNode, String thirdParentNode, String templeid) { throw notUsed(); }

    @Override
    public JcClueSource updatNameById(JcClueSource clueSource, String clueName) { throw notUsed(); }

    @Override
    public JcClueSource clueTrees(String clueId) { throw notUsed(); }

    @Override
    public List<JcClueSource> getCuleBysourceids(List<String> sourceids) { throw notUsed(); }

    @Override
    public JcClueSource rootJcClueSource(String id) { throw notUsed(); }

    /**
     * This method and the six statistics methods after it, down to getClueStatisticalByXzqdm, all
     * throw without reading sourceId.
     */
    @Override
    public JSONArray getClueStatistical(String sourceId) { throw notUsed(); }

    @Override
    public JSONArray getAllClueStatistical(String sourceId) { throw notUsed(); }

    @Override
    public JSONObject getClueStatisticalByMonth(String sourceId) { throw notUsed(); }

    @Override
    public JSONObject getClueStatisticalBySeason(String sourceId) { throw notUsed(); }

    @Override
    public JSONObject getClueStatisticalByYear(String sourceId) { throw notUsed(); }

    @Override
    public JSONObject getClueStatisticalByAll(String sourceId) { throw notUsed(); }

    @Override
    public Map<String, Object> getClueStatisticalByXzqdm(String sourceId, String xzqdm) { throw notUsed(); }

    @Override
    public void defaultClueGroup(String sourceId, String tableId) { throw notUsed(); }

    @Override
    public void defaultField(JcClueSource source) { throw notUsed(); }

    /**
     * Declares throws Exception, but what it throws is the unchecked
     * UnsupportedOperationException, which a catch of Exception also catches.
     */
    @Override
    public void createClueMapperScheme(Long userId, JcClueImportTaskRelDto param) throws Exception { throw notUsed(); }

    /**
     * findClueMapperSchemes and findClueImportTaskRelFields throw rather than return an empty
     * list, so callers cannot read an empty scheme list from them.
     */
    @Override
    public List<JcClueImportTaskRel> findClueMapperSchemes(Long userId, String sourceId, String groupName, String taskId) { throw notUsed(); }

    @Override
    public List<JcClueImportTaskRelFields> findClueImportTaskRelFields(Long userId, String relId) { throw notUsed(); }

    @Override
    public List<JcClueSource> getClueList(Long userId) { throw notUsed(); }

    @Override
    public List<JcClueSource> getClueListByTempleId(String templeId) { throw notUsed(); }

    @Override
    public void defaultClueImportRel(String sourceId) { throw notUsed(); }
}
