/*
 * Declares the clue-source service: it finds a JcClueSource by id, name, remark or template,
 * creates and renames sources, and walks to a source's tree or root. It also returns statistics as
 * fastjson JSONArray or JSONObject keyed by source id, sets up default groups, fields and import
 * relations, and manages import mapping schemes.
 */
package com.garralin.landteam.patrolclue.servface.cluelibrary;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.patrolclue.model.cluelibrary.dto.JcClueImportTaskRelDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportTaskRel;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportTaskRelFields;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;

import java.util.List;
import java.util.Map;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
public interface JcClueSourceService {

    /**
     * Overloaded with getClueList(Long), declared further down; this form takes userId as a String
     * plus an Integer clueType and a userName.
     */
    List<JcClueSource> getClueList(Integer clueType,String userName,String userId);

    JcClueSource findOne(String clueId);

    /***
     * @Description 根据 线索 名称唯一  获取线索数据 表  的信息
     * @param clueName
     * @return
     */
    JcClueSource findByName(String clueName);

    /***
     * @Description 根据 线索 名称唯一  获取线索数据 表  的信息
     * @param clueName
     * @return
     */
    JcClueSource findByNameAndAppsId(String clueName,String appsid);

    JcClueSource findByRemark(String remark);

    List<JcClueSource> findByNameAndSourceId(String clueName,String parentId);

    /**
     * Takes ten arguments; after userId come nine, eight of them Strings, so the compiler cannot
     * catch a swapped argument and calls must keep this order.
     */
    JcClueSource createClueSource(Long userId, String clueName,String orgId,String superOrgId,Integer clueType,String sort,String remark,String secondParentNode,String thirdParentNode,String templeid);

    JcClueSource updatNameById(JcClueSource clueSource, String clueName);

    JcClueSource clueTrees(String clueId);

    List<JcClueSource> getCuleBysourceids(List<String> sourceids);

    JcClueSource rootJcClueSource(String id);


    /**
     * getClueStatistical and getAllClueStatistical return JSONArray, while the by-month, season,
     * year and all variants return JSONObject, so callers cannot handle them alike.
     */
    JSONArray getClueStatistical(String sourceId);

    JSONArray getAllClueStatistical(String sourceId);


    JSONObject getClueStatisticalByMonth(String sourceId);

    JSONObject getClueStatisticalBySeason(String sourceId);

    JSONObject getClueStatisticalByYear(String sourceId);

    JSONObject getClueStatisticalByAll(String sourceId);

    Map<String, Object> getClueStatisticalByXzqdm(String sourceId, String xzqdm);

    /**
     * defaultClueGroup, defaultField and defaultClueImportRel return nothing and declare no
     * checked exception, so a failure can surface only as an unchecked one.
     */
    void defaultClueGroup(String sourceId,String tableId);

    void defaultField(JcClueSource source);

    /**
     * 创建 导入 映射方案
     */
    void createClueMapperScheme(Long userId, JcClueImportTaskRelDto param) throws Exception;
    /**
     *  获取 线索导入任务 映射方案
     * @return
     */
    List<JcClueImportTaskRel> findClueMapperSchemes(Long userId,String sourceId, String groupName,String taskId);

    /**
     *  获取方案的 映射关系
     * @return
     */
    List<JcClueImportTaskRelFields> findClueImportTaskRelFields(Long userId, String relId);

    /***
     * 获取 线索库列表
     * @return
     * @param userId
     */
    List<JcClueSource> getClueList(Long userId);

    List<JcClueSource> getClueListByTempleId(String templeId);

    void defaultClueImportRel(String sourceId);
}
