/*
 * Looks up clue sources and writes their base field definitions through two injected mappers.
 * findOne and getClueListByTempleId read clue sources, rootJcClueSource climbs the parent chain to
 * the top of a tree, and defaultField inserts the starting field rows for a source. Every other
 * interface method throws an UnsupportedOperationException built by notUsed, so a caller that
 * reaches one fails at once instead of getting an empty result. The class holds no state beyond
 * the two mappers, which the working methods read and write directly.
 */
package com.garralin.landteam.landcloud.service.patrolclue.cluelibrary.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.enm.DownloadTypeEnum;
import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.landcloud.servface.patrolclue.cluelibrary.MJcClueSourceService;
import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueFieldsMapper;
import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueSourceMapper;
import com.garralin.landteam.patrolclue.model.cluelibrary.dto.CuleGroupDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.dto.JcClueImportTaskRelDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFields;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportTaskRel;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportTaskRelFields;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.xml.bind.JAXBException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Clue sources (线索库) for landcloud's clue templates: the members the template service calls (findOne,
 * defaultField, getClueListByTempleId) and the task transaction's rootJcClueSource work; the others have no
 * caller in this build and refuse to run.
 */
@Service
public class MJcClueSourceServiceImpl implements MJcClueSourceService {

    /**
     * Reads clue source rows by primary key and by template. findOne, rootJcClueSource and
     * getClueListByTempleId use it.
     */
    @Autowired
    JcClueSourceMapper jcClueSourceMapper;
    /**
     * Only defaultField uses this mapper, for its inserts.
     */
    @Autowired
    JcClueFieldsMapper jcClueFieldsMapper;

    /**
     * Returns the exception rather than throwing it, so each stub can be written as throw
     * notUsed(...) and the compiler accepts it even in methods that return a value. The message
     * carries the interface method's name, so a stack trace shows which stub was reached.
     */
    private static UnsupportedOperationException notUsed(String name) {
        return new UnsupportedOperationException(name + " is not called in this build");
    }

    @Override
    public List<JcClueSource> getClueList(Integer clueSourceType,String creator,String conditionName) {
        throw notUsed("getClueList");
    }

    @Override
    public List<JcClueSource> getClueList(Integer clueSourceType,String creator,String conditionName,String mode,int pg,int limit) {
        throw notUsed("getClueList");
    }

    @Override
    public int getCount(Integer clueSourceType,String creatorId,String conditionName,String mode) {
        throw notUsed("getCount");
    }

    /**
     * Passes the mapper's primary-key result straight through with no check, so whatever the
     * mapper gives for an unknown tableId reaches the caller unchanged.
     */
    @Override
    public JcClueSource findOne(String tableId) {
        return jcClueSourceMapper.selectByPrimaryKey(tableId);
    }

    @Override
    public JcClueSource findByName(String name) {
        throw notUsed("findByName");
    }

    @Override
    public JcClueSource findByNameAndAppsId(String name,String appsId) {
        throw notUsed("findByNameAndAppsId");
    }

    @Override
    public JcClueSource findByRemark(String remark) {
        throw notUsed("findByRemark");
    }

    @Override
    public List<JcClueSource> findByNameAndSourceId(String code,String pid) {
        throw notUsed("findByNameAndSourceId");
    }

    @Override
    public JcClueSource createClueSource(Long userId, String clueSourceName, String clueSourceCode, String clueSourceParentId, Integer clueSourceType, String catalogUnit, String catalogPerson, String catalogTele, String catalogSummary, String coordexpr, String datafilepath, Integer sort) {
        throw notUsed("createClueSource");
    }

    @Override
    public void clueSourceRecordMove(String clueSourceType, String clueSourceParentId, String clueSourceId, String clueSourceName) {
        throw notUsed("clueSourceRecordMove");
    }

    @Override
    public JcClueSource addClueResouceGroup(JcClueSource clueSource) {
        throw notUsed("addClueResouceGroup");
    }

    @Override
    public JcClueSource updatNameById (JcClueSource clueSource , String name) {
        throw notUsed("updatNameById");
    }

    @Override
    public JcClueSource clueTrees (String id) {
        throw notUsed("clueTrees");
    }

    @Override
    public List<JcClueSource> getClueAllGroup(Integer clueSourceType,String creator,String conditionName) {
        throw notUsed("getClueAllGroup");
    }

    @Override
    public List<JcClueSource> getCuleBysourceids(List<String> sourceIds) {
        throw notUsed("getCuleBysourceids");
    }

    /**
     * Each step of the climb costs one primary-key read. If id itself is not found, the loop never
     * runs and null is returned.
     */
    @Override
    public JcClueSource rootJcClueSource(String id) {
        // up the f_parentid chain to the topmost clue source (one whose parent is blank or not found)
        JcClueSource source = jcClueSourceMapper.selectByPrimaryKey(id);
        // parent holds the next row to visit. Starting it at the first row lets the loop handle
        // the starting row and its ancestors the same way.
        JcClueSource parent = source;
        // Example: A's parent is B and B's parent is blank. The loop loads A, moves to B, finds
        // B's parent blank, sets parent to null and returns B.
        while (parent != null) {
            source = parent;
            // Three cases end the climb without a lookup: a null parent id, an empty parent id, or
            // a parent id equal to the row's own f_id. Without the last check a self-referencing
            // root would be reloaded forever. Otherwise the parent row is loaded, and if none is
            // found the climb also ends, leaving source at the last row found.
            parent = source.getfParentid() == null || source.getfParentid().isEmpty() || source.getfParentid().equals(source.getfId())
                    ? null : jcClueSourceMapper.selectByPrimaryKey(source.getfParentid());
        }
        return source;
    }

    @Override
    public int deleteByPrimaryKey(String id) {
        throw notUsed("deleteByPrimaryKey");
    }

    @Override
    public JcClueSource finishCuleSource(JcClueSource jcClueSource, Long userId) {
        throw notUsed("finishCuleSource");
    }

    @Override
    public JSONArray getClueStatistical(String sourceId) {
        throw notUsed("getClueStatistical");
    }

    @Override
    public JSONArray getAllClueStatistical(String sourceId) {
        throw notUsed("getAllClueStatistical");
    }

    @Override
    public JSONArray getClueStatisticalByDate (String sourceId , String start_time , String end_time) {
        throw notUsed("getClueStatisticalByDate");
    }

    @Override
    public JSONArray getClueStatisticalByClassAndDate (String sourceId , String start_time , String end_time) {
        throw notUsed("getClueStatisticalByClassAndDate");
    }

    @Override
    public Map<String, List<Map<String, Object>>> getClueStatisticalXzqByDate (String sourceId , String start_time , String end_time) {
        throw notUsed("getClueStatisticalXzqByDate");
    }

    @Override
    public List<Map<String, Object>> getClueDistStatisticalByDate (String sourceId , String start_time , String end_time) {
        throw notUsed("getClueDistStatisticalByDate");
    }

    @Override
    public List<Map<String, Object>> getClueDistStatisticalByClassAndDate (String sourceId , String start_time , String end_time) {
        throw notUsed("getClueDistStatisticalByClassAndDate");
    }

    @Override
    public JSONObject getClueStatisticalByMonth(String sourceId) {
        throw notUsed("getClueStatisticalByMonth");
    }

    @Override
    public JSONObject getClueStatisticalBySeason(String sourceId) {
        throw notUsed("getClueStatisticalBySeason");
    }

    @Override
    public JSONObject getClueStatisticalByYear(String sourceId) {
        throw notUsed("getClueStatisticalByYear");
    }

    @Override
    public JSONObject getClueStatisticalByAll(String sourceId) {
        throw notUsed("getClueStatisticalByAll");
    }

    @Override
    public Map<String ,Object> getClueStatisticalByXzqdm(String xzqdm ,String sourceId) {
        throw notUsed("getClueStatisticalByXzqdm");
    }

    @Override
    public void importCuleTaskData(TaskRecord taskRecord)throws Exception {
        throw notUsed("importCuleTaskData");
    }

    @Override
    public void syncCuleInfo(TaskRecord taskRecord)throws Exception {
        throw notUsed("syncCuleInfo");
    }

    @Override
    public void defaultClueGroup(String tableName, String alias) {
        throw notUsed("defaultClueGroup");
    }

    @Override
    public void saveFieldGroup(CuleGroupDto c, Long userId) throws Exception {
        throw notUsed("saveFieldGroup");
    }

    @Override
    public void saveClueKeyLimitData(Long userId, String filedname, String limitalias, String tableCode, String tableId) throws Exception {
        throw notUsed("saveClueKeyLimitData");
    }

    /**
     * Writes eight rows to the fields table for clueSource. clueSource must be non-null with its
     * f_id and table name already set, because both are copied into every row. Nothing checks for
     * existing fields, so calling this again for the same source adds a second set of eight.
     */
    @Override
    public void defaultField(JcClueSource clueSource) {
        // the base fields every clue table (or template) starts with: name, alias, type, length, nullable, primary
        Object[][] fields = {
                {"f_id", "主键", "2", 100, 0, 1},
                {"f_xsbh", "线索编号", "2", 100, 1, 0},
                {"f_shape", "shape", "9", null, 0, 0},
                {"f_xzqdm", "行政区代码", "2", 20, 0, 0},
                {"f_xzqmc", "行政区名称", "2", 100, 1, 0},
                {"f_status", "状态", "8", null, 1, 0},
                {"f_userid", "操作人", "2", 100, 1, 0},
                {"f_createtime", "创建时间", "2", 100, 1, 0}};
        // i drives both the table lookup and f_order, so rows get orders 1 to 8 in the listed
        // order. Reordering the table reorders the fields.
        for (int i = 0; i < fields.length; i++) {
            JcClueFields field = new JcClueFields();
            // A fresh random UUID per row, so each field row gets its own key.
            field.setfId(UUID.randomUUID().toString());
            field.setfTableid(clueSource.getfId());
            field.setfTablename(clueSource.getfTablename());
            field.setfFieldname((String) fields[i][0]);
            field.setfAlias((String) fields[i][1]);
            field.setfFieldtype((String) fields[i][2]);
            // Length is null for f_shape and f_status. Casting a null element to Integer is
            // allowed and stores null, but an element of another type here would throw
            // ClassCastException.
            field.setfLength((Integer) fields[i][3]);
            field.setfNullable((Integer) fields[i][4]);
            field.setfIsprimary((Integer) fields[i][5]);
            // Every row written here is flagged as a base field.
            field.setfIsbase(1);
            field.setfOrder(i + 1);
            // Inserts one row per field with no batching. If an insert fails part-way, the earlier
            // rows stay unless the caller runs this inside a transaction that rolls them back.
            jcClueFieldsMapper.insert(field);
        }
    }

    @Override
    public void createClueMapperScheme(Long userId,JcClueImportTaskRelDto jcClueImportTaskRelDto) throws Exception {
        throw notUsed("createClueMapperScheme");
    }

    @Override
    public List<JcClueImportTaskRel> findClueMapperSchemes(Long userId,String tasksetType, String id, String taskRuleViewId) {
        throw notUsed("findClueMapperSchemes");
    }

    @Override
    public List<JcClueImportTaskRel> findTaskMapperSchemes(Long userId, String taskId, String clueSourceId) {
        throw notUsed("findTaskMapperSchemes");
    }

    @Override
    public List<JcClueImportTaskRelFields> findClueImportTaskRelFields(Long userId, String schemeId) {
        throw notUsed("findClueImportTaskRelFields");
    }

    @Override
    public List<JcClueSource> getClueList (Long userId,String clueSourceParentId) {
        throw notUsed("getClueList");
    }

    @Override
    public List<JcClueSource> getClueListByTempleId(String clueGroupTemplateId) {
        // Delegates to the mapper's template query with no filtering or sorting of its own, so the
        // list's content and order are whatever that query returns.
        return jcClueSourceMapper.getClueListByTempleId(clueGroupTemplateId);
    }

    @Override
    public void defaultClueImportRel(String id) {
        throw notUsed("defaultClueImportRel");
    }

    @Override
    public String exportClueDefine(Long tableId, String schemeId) throws JAXBException {
        throw notUsed("exportClueDefine");
    }

    @Override
    public List<TaskRecord> importClueData(HttpServletRequest request, String tableName, Long userId, String sourceId, String serialNum, String status, String startTime) throws Exception {
        throw notUsed("importClueData");
    }

    @Override
    public List<TaskRecord> importBatchClueData(HttpServletRequest request, String tableName, Long userId, String sourceId, String serialNum, String status, String startTime) throws Exception {
        throw notUsed("importBatchClueData");
    }

    @Override
    public DataDownloadRecord downloadGeometry(String tableId, String alias, String downloadUrl, Long userId, String fileType, Boolean noOutCols_cb, DownloadTypeEnum downloadType, Integer range, String toGeom) {
        throw notUsed("downloadGeometry");
    }

    @Override
    public Boolean makeViewRelClueAndTask(String tableId, String clueId, String taskId, Long userId) {
        throw notUsed("makeViewRelClueAndTask");
    }
}
