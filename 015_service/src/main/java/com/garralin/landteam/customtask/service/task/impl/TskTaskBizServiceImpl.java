/*
 * Manages tasks and the tables behind them: task rows, their table descriptions (TbtskObjectinfo)
 * and fields, links to users and regions, and assignment records, each reached through its own
 * Spring Data repository. The heaviest path is finishCreateTsk. It creates the task's database
 * table and those of its direct child tables with JdbcTemplate, builds a SQLite structure file in
 * uploadDir, uploads it through DefaultOssOperatorService, stores the returned address on the task
 * and saves the task. Query helpers turn a task id into its table with findTableByTaskId, then
 * into SQL pieces or row maps; row reads go through DataBizService. Deleting a task only sets a
 * flag on its row.
 */
package com.garralin.landteam.customtask.service.task.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.pub.entity.Tbgst;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.task.dto.TskUploadErrorLogDTO;
import com.garralin.landteam.customtask.task.dto.TskUploadLogDTO;
import com.garralin.landteam.customtask.task.dto.UserBizAreaDTO;
import com.garralin.landteam.customtask.task.dto.UserTaskPermissionDto;
import com.garralin.landteam.customtask.task.enm.FlowTypeEnum;
import com.garralin.landteam.customtask.task.entity.BizArea;
import com.garralin.landteam.customtask.task.entity.TbtskFieldGroupView;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskGroup;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskTaskClass;
import com.garralin.landteam.customtask.task.entity.TskAssignRecord;
import com.garralin.landteam.customtask.task.entity.TskRightArea;
import com.garralin.landteam.customtask.task.entity.TskRightAreaReg;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateTargetTaskDTO;
import java.sql.Blob;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.data.domain.Page;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.repository.task.TskRightAreaRepository;
import com.garralin.landteam.customtask.repository.task.TskAssignRecordRepository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import java.util.ArrayList;
import java.util.UUID;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import com.garralin.landteam.customtask.repository.task.TbtskGroupRepository;
import com.garralin.landteam.customtask.repository.task.BizAreaRepository;
import org.springframework.stereotype.Service;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import com.garralin.landteam.customtask.service.util.TaskDBUtils;
import com.garralin.landteam.customtask.util.TskTaskBizDBUtil;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Tasks (tbtsk_task_biz), their tables, fields and users, on the repositories of the task data.
 * The members no caller uses throw UnsupportedOperationException.
 */
@Service
public class TskTaskBizServiceImpl implements TskTaskBizService {

    /**
     * Repository of task rows. It also answers lookups by table id and class id, and the name
     * count used by checkTaskName.
     */
    @Autowired
    TskTaskBizRepository tskTaskBizRepository;

    /**
     * Repository of table descriptions, including the parent-child link that
     * getObjectByParentObjId reads.
     */
    @Autowired
    TbtskObjectinfoRepository tbtskObjectinfoRepository;

    /**
     * Field definitions per table. Their names and types drive both the CREATE TABLE text and the
     * column lists of row reads.
     */
    @Autowired
    TbtskFieldsRepository tbtskFieldsRepository;

    /**
     * Rows linking a user to a task with a role number.
     */
    @Autowired
    UserBiz2Repository userBiz2Repository;

    /**
     * Region codes granted to a user within a task, written by saveRightAreas.
     */
    @Autowired
    TskRightAreaRepository tskRightAreaRepository;

    /**
     * Assignment records, looked up by data id or by task id and a list of data ids.
     */
    @Autowired
    TskAssignRecordRepository tskAssignRecordRepository;

    /**
     * Generic row access on a named table. It reads task rows by id and child rows by a where
     * fragment.
     */
    @Autowired
    DataBizService dataBizService;

    /**
     * Field groups of a table, queried by table name, with or without a system code.
     */
    @Autowired
    TbtskGroupRepository tbtskGroupRepository;

    /**
     * Region rows attached to a task. saveRegions writes them and getTskTaskBizAreaByBizId reads
     * them.
     */
    @Autowired
    BizAreaRepository bizAreaRepository;

    /**
     * Runs the DDL and the SRID update in createTable directly against the main database, outside
     * any repository.
     */
    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * Uploads the structure database file and returns the address that finishCreateTsk stores on
     * the task.
     */
    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;

    /**
     * Scratch directory for the structure database file. finishCreateTsk creates it when missing
     * and deletes its own file there after the upload.
     */
    @Value("${project.uploadDir}")
    String uploadDir;

    @Override
    public Integer getBizManageLevel(Long userId, String bizId) {
        throw new UnsupportedOperationException("getBizManageLevel");
    }

    @Override
    public Boolean getUserIsManager(Long userId, String bizId) {
        throw new UnsupportedOperationException("getUserIsManager");
    }

    @Override
    public Boolean getUserIsCreator(Long userId, String bizId) {
        throw new UnsupportedOperationException("getUserIsCreator");
    }

    @Override
    public Page<TskTaskBiz> findPages(String filter, String unionTmpTaskClassId, int page, int rowNum) {
        throw new UnsupportedOperationException("findPages");
    }

    @Override
    public List<TskTaskBiz> findPages2(String filter, String unionTmpTaskClassId) {
        throw new UnsupportedOperationException("findPages2");
    }

    @Override
    public Page<TskTaskBiz> findPagesByUserId(Long userId, String filter, int page, int rowNum) {
        throw new UnsupportedOperationException("findPagesByUserId");
    }

    @Override
    public List<TskTaskBiz> findBizByDataUserId(String roleCodes) {
        throw new UnsupportedOperationException("findBizByDataUserId");
    }

    @Override
    public List<TskTaskBiz> findBizByUserId(String userId) {
        throw new UnsupportedOperationException("findBizByUserId");
    }

    @Override
    public List<TskTaskBiz> findAll(String userId, String filter) {
        throw new UnsupportedOperationException("findAll");
    }

    @Override
    public Pair<Long, List<Map>> queryWebListDataByPatrolTask(TaskQueryParameter parameter) throws Exception {
        throw new UnsupportedOperationException("queryWebListDataByPatrolTask");
    }

    @Override
    public TskTaskBiz editTskTaskBiz(TskTaskBiz taskBiz, Set<String> areaids, Set<String> roleids, Set<String> roleBasedUserIds, String userId) {
        throw new UnsupportedOperationException("editTskTaskBiz");
    }

    /**
     * countByNameExcept receives the name and the task's own id; a null id is sent as the empty
     * string, and keyword is not used. Any count above zero means the name is taken, so true
     * reports a clash, not that the name is free.
     */
    @Override
    public Boolean checkTaskName(String classId, String value, String keyword) {
        // the caller (the third-data import creating its task) passes (name, id of the task itself, ""):
        // whether another task that is not deleted already has the name
        return tskTaskBizRepository.countByNameExcept(classId, value == null ? "" : value) > 0;
    }

    @Override
    public Boolean checkTaskTemplateName(String classId, String value, String keyword) {
        throw new UnsupportedOperationException("checkTaskTemplateName");
    }

    @Override
    public TskTaskBiz addTskTaskBiz(Long userId, String name, TskTaskBiz taskBiz, Set<String> areaids, Set<String> roleids, Set<String> relation2, String selectRegs, List<String> tableIds) {
        throw new UnsupportedOperationException("addTskTaskBiz");
    }

    @Override
    public List<TskTaskBiz> findMyManageBizAndPublic(List<Long> allUserIds) {
        throw new UnsupportedOperationException("findMyManageBizAndPublic");
    }

    @Override
    public TskTaskBiz addTaskTemplate(Long userId, String name, JSONObject taskBizTemplate) {
        throw new UnsupportedOperationException("addTaskTemplate");
    }

    @Override
    public TskTaskBiz editTaskTemplate(TskTaskBiz taskBiz, String areaids, String roleids, String userId) {
        throw new UnsupportedOperationException("editTaskTemplate");
    }

    @Override
    public void saveBizArea(String taskId, String quhuaList) {
        throw new UnsupportedOperationException("saveBizArea");
    }

    @Override
    public void saveUserBiz(Long userId, String taskId, Integer roleNum) {
        // Each call adds a new link row under a fresh random UUID. Calling it twice for the same
        // user and task therefore stores two rows instead of updating one, and findUserIdsByBizId
        // collapses those repeats when reading.
        UserBiz2 userBiz = new UserBiz2();
        userBiz.setId(UUID.randomUUID().toString());
        userBiz.setUserId(userId);
        userBiz.setBizId(taskId);
        // The role number is stored unchanged; no range or null check happens here.
        userBiz.setRole(roleNum);
        userBiz2Repository.save(userBiz);
    }

    @Override
    public TskTaskBiz addOrUpdateTskTaskBiz(Long userId, TskTaskBiz taskBiz, String areaids, String userId2) {
        throw new UnsupportedOperationException("addOrUpdateTskTaskBiz");
    }

    /**
     * A missing id does nothing and raises nothing, because ifPresent skips an empty Optional.
     * Only isDel changes: the row and its region, user and record links stay in place.
     */
    @Override
    public void delByTaskId(String id) {
        // marked deleted: the task queries keep only rows with f_isdel null
        tskTaskBizRepository.findById(id).ifPresent(task -> {
            task.setIsDel(1);
            tskTaskBizRepository.save(task);
        });
    }

    @Override
    public void deleteByTaskId(String taskid) {
        throw new UnsupportedOperationException("deleteByTaskId");
    }

    @Override
    public List<TskTaskBiz> findTskTaskBizs() {
        // Returns every task row the repository holds, with no paging, so the list grows with the
        // table.
        return tskTaskBizRepository.findAll();
    }

    @Override
    public TskTaskBiz getTskTaskBizById(String bizId) {
        // Uses the same lookup as findByTaskId and findOne: a missing id gives null. A null id
        // makes Spring Data throw IllegalArgumentException, unlike getTableByTableId, which checks
        // for null first.
        return tskTaskBizRepository.findById(bizId).orElse(null);
    }

    @Override
    public List<TskTaskBiz> findTskTaskBizByType(String quoteTemplateId) {
        throw new UnsupportedOperationException("findTskTaskBizByType");
    }

    @Override
    public List<TskTaskBiz> findBizTmplByType(String type) {
        throw new UnsupportedOperationException("findBizTmplByType");
    }

    @Override
    public List<TskTaskBiz> findBizTmplByTypeAndArea(String type, String area) {
        throw new UnsupportedOperationException("findBizTmplByTypeAndArea");
    }

    @Override
    public List<TbtskFields> findTbtskFieldsByTaskId(String taskid) {
        throw new UnsupportedOperationException("findTbtskFieldsByTaskId");
    }

    @Override
    public List<TbtskFields> findTbtskFieldsByTableName(String tableName) {
        throw new UnsupportedOperationException("findTbtskFieldsByTableName");
    }

    @Override
    public Map<String, List<String>> importTaskData(int bizType, String bizId, String tableName, String filePath, Long userId, String userName, String importDataVersion, Map<String, TskUploadLogDTO> logDTOMap, TskUploadErrorLogDTO errorLogDTO, boolean saveBigInfo, boolean fillWord) throws Exception {
        throw new UnsupportedOperationException("importTaskData");
    }

    @Override
    public Map<String, List<String>> importTaskData(String bizId, String tableName, Long userId, String filePath, Map<String, TskUploadLogDTO> logDTOMap, TskUploadErrorLogDTO errorLogDTO, boolean saveBigInfo, boolean fillWord) throws Exception {
        throw new UnsupportedOperationException("importTaskData");
    }

    @Override
    public String deleteByBizIdAndUserList(String s, List<Long> val) {
        throw new UnsupportedOperationException("deleteByBizIdAndUserList");
    }

    @Override
    public Map<String, List<String>> importTaskGstData(String bizId, String tableName, Long userId, String filePath, Map<String, TskUploadLogDTO> logDTOMap) throws Exception {
        throw new UnsupportedOperationException("importTaskGstData");
    }

    @Override
    public String getImgUrlByString(String field, String val, Long userId, String taskId) {
        throw new UnsupportedOperationException("getImgUrlByString");
    }

    @Override
    public String getImgUrl(Blob field, String val, Long userId, String taskId) {
        throw new UnsupportedOperationException("getImgUrl");
    }

    @Override
    public String getImgUrlByByte(byte[] field, String val, Long userId, String taskId) {
        throw new UnsupportedOperationException("getImgUrlByByte");
    }

    @Override
    public void resolveFieldDefault(HashMap<String, Object> jexlMap, List<String> fieldName, String tableName) {
        throw new UnsupportedOperationException("resolveFieldDefault");
    }

    @Override
    public Object jexlConverData(HashMap<String, Object> jexlMap, String[] strings, String s) {
        throw new UnsupportedOperationException("jexlConverData");
    }

    @Override
    public String generatorSeqByXzqdm(String xzqdm, String xzqmc, String serialLength, String formatter, TbtskObjectinfo objectInfo) throws Exception {
        throw new UnsupportedOperationException("generatorSeqByXzqdm");
    }

    @Override
    public TskTaskBiz findByTaskId(String taskId) {
        return tskTaskBizRepository.findById(taskId).orElse(null);
    }

    @Override
    public TskTaskBiz findByTableId(String tableId) {
        // Finds the task that owns this table id and returns a single task. getJXCJ relies on this
        // to map each child table to its task.
        return tskTaskBizRepository.findByTableId(tableId);
    }

    @Override
    public List<TbtskFieldGroupView> findViewFieldsByTaskId(String taskId) {
        throw new UnsupportedOperationException("findViewFieldsByTaskId");
    }

    @Override
    public void deleteByDataId(String taskId, String dataId) {
        throw new UnsupportedOperationException("deleteByDataId");
    }

    @Override
    public TbtskObjectinfo getTableByTableId(String tableId) {
        // The null check comes first because findById rejects a null id. A null or an unknown
        // table id both give null.
        return tableId == null ? null : tbtskObjectinfoRepository.findById(tableId).orElse(null);
    }

    @Override
    public TskAssignRecord getRecordByTaskIdAndExecutorId(String bizId, Long userId) {
        throw new UnsupportedOperationException("getRecordByTaskIdAndExecutorId");
    }

    /**
     * Reads the listed rows of the table as maps through DataBizService. It selects every field
     * defined for the table and matches f_id against dataIds. taskId is not used; the table comes
     * from tableList.
     */
    @Override
    public List<Map> findMapByTaskIdAndDataIds(String taskId, List<String> dataIds, TbtskObjectinfo tableList) {
        // The rows of the task table, its geometry as WKT text.
        if (dataIds == null || dataIds.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> columns = new ArrayList<>();
        for (TbtskFields field : getFieldsByTableId(tableList.getfId())) {
            // Columns of field type "9" are wrapped as st_astext(name) as name, so they come back
            // as WKT text under their own column name; all other columns are selected by name. For
            // example, f_id of another type and f_shape of type "9" give the columns f_id and
            // st_astext(f_shape) as f_shape.
            columns.add("9".equals(field.getfFieldtype()) ? "st_astext(" + field.getfFieldname() + ") as " + field.getfFieldname() : field.getfFieldname());
        }
        // Column order follows the field list from getFieldsByTableId. The key column is fixed as
        // f_id, whatever the table.
        return dataBizService.selectFieldByIds(tableList.getfTablename(), columns, "f_id", dataIds);
    }

    @Override
    public List<Map> findMapByTaskIdAndDate(TbtskObjectinfo tableList, String week) {
        throw new UnsupportedOperationException("findMapByTaskIdAndDate");
    }

    @Override
    public TbtskObjectinfo findTableByTaskId(String taskId) {
        // Two lookups: first the task by id, then its table by the task's tableId. A missing task,
        // or a task without a tableId, gives null rather than an exception. parseQueryParameter
        // and getJXCJ test for that null, and finishCreateTsk does not.
        TskTaskBiz task = findByTaskId(taskId);
        return task == null || task.getTableId() == null ? null : tbtskObjectinfoRepository.findById(task.getTableId()).orElse(null);
    }

    @Override
    public List<TbtskFields> getFieldsByTableId(String tableId) {
        // Field definitions of one table, in the repository's order. createTable and
        // findMapByTaskIdAndDataIds both build their column lists from this.
        return tbtskFieldsRepository.getTbtskFieldsByTableid(tableId);
    }

    @Override
    public List<TbtskFields> getFieldsNotOutFields(String tableId, List<Integer> listGeoField) {
        // Passes listGeoField through. The repository query decides which field types are left
        // out.
        return tbtskFieldsRepository.getFieldsNotOutFields(tableId, listGeoField);
    }

    @Override
    public void createRecord(List<String> dataId, JSONArray executorId, JSONArray executorName, Long userId, String taskId) {
        throw new UnsupportedOperationException("createRecord");
    }

    @Override
    public TskAssignRecord addRecord(TskAssignRecord record) throws Exception {
        throw new UnsupportedOperationException("addRecord");
    }

    @Override
    public List<TskAssignRecord> getRecordByDataId(Object map) {
        // The argument is turned into text with String.valueOf, so a Long or a String data id both
        // work. A null argument becomes the text "null" and is looked up as such.
        return tskAssignRecordRepository.findByDataId(String.valueOf(map));
    }

    @Override
    public Iterable<TskTaskBiz> findTaskBiz() {
        throw new UnsupportedOperationException("findTaskBiz");
    }

    @Override
    public void deleteRecordById(String id, Long recordId) {
        throw new UnsupportedOperationException("deleteRecordById");
    }

    @Override
    public void deleteBatchByDataId(String bizId, String dataId) {
        throw new UnsupportedOperationException("deleteBatchByDataId");
    }

    @Override
    public TskAssignRecord update(TskAssignRecord record) {
        throw new UnsupportedOperationException("update");
    }

    @Override
    public List<TskAssignRecord> findAssignRecord(String taskId, String userId, String status) {
        throw new UnsupportedOperationException("findAssignRecord");
    }

    @Override
    public List<TskAssignRecord> findAssignRecordList(String taskId, String userId, String status) {
        throw new UnsupportedOperationException("findAssignRecordList");
    }

    @Override
    public List<TskAssignRecord> findByTaskIdAndDataId(String taskId, String dataId) {
        throw new UnsupportedOperationException("findByTaskIdAndDataId");
    }

    @Override
    public List<String> checkRecordsBytbIds(String taskId, String tbIds) {
        throw new UnsupportedOperationException("checkRecordsBytbIds");
    }

    @Override
    public List<TskAssignRecord> findByStatusOrder(String id,String status) {
        throw new UnsupportedOperationException("findByStatusOrder");
    }

    @Override
    public TskTaskBiz update(TskTaskBiz taskBiz) {
        throw new UnsupportedOperationException("update");
    }

    @Override
    public TskTaskBiz save(TskTaskBiz record,String remark,int dataStatus) {
        throw new UnsupportedOperationException("save");
    }

    @Override
    public TskTaskBiz save(TskTaskBiz taskBiz) {
        // A plain repository save with no other effects. finishCreateTsk and saveRegions both end
        // with it.
        return tskTaskBizRepository.save(taskBiz);
    }

    @Override
    public List<BizArea> getTskTaskBizArea(String taskId) {
        throw new UnsupportedOperationException("getTskTaskBizArea");
    }

    @Override
    public List<BizArea> getTskTaskBizAreaByBizId(String taskId) {
        // Reads the biz_area rows that saveRegions writes for the task.
        return bizAreaRepository.findByBizId(taskId);
    }

    @Override
    public List<TskTaskBiz> findByUserId(String userId) {
        throw new UnsupportedOperationException("findByUserId");
    }

    @Override
    public void deleteBatchRecordById(String id, Long recordId) {
        throw new UnsupportedOperationException("deleteBatchRecordById");
    }

    @Override
    public Integer getCountDatas(TbtskObjectinfo objectInfo) {
        throw new UnsupportedOperationException("getCountDatas");
    }

    @Override
    public Integer getOperAreaCount(TbtskObjectinfo objectInfo) {
        throw new UnsupportedOperationException("getOperAreaCount");
    }

    @Override
    public Integer getCountDatasApp(TbtskObjectinfo objectInfo, String userId) {
        throw new UnsupportedOperationException("getCountDatasApp");
    }

    @Override
    public Integer getCountDatasAppMy(TbtskObjectinfo objectInfo, String userId) {
        throw new UnsupportedOperationException("getCountDatasAppMy");
    }

    @Override
    public Integer getCountDatasByArea(TbtskObjectinfo objectInfo, String xzqdm) {
        throw new UnsupportedOperationException("getCountDatasByArea");
    }

    @Override
    public Integer getCountMyDatas(Long userId, TbtskObjectinfo objectInfo) {
        throw new UnsupportedOperationException("getCountMyDatas");
    }

    @Override
    public Integer getCountMyComDatas(Long userId, TskTaskBiz taskBiz) {
        throw new UnsupportedOperationException("getCountMyComDatas");
    }

    @Override
    public Integer getCountMyStatusDatas(Long userId, TskTaskBiz taskBiz, TbtskObjectinfo objectInfo) {
        throw new UnsupportedOperationException("getCountMyStatusDatas");
    }

    @Override
    public Integer getCountMyStatusDatas(TbtskObjectinfo objectInfo, String datastatus) {
        throw new UnsupportedOperationException("getCountMyStatusDatas");
    }

    @Override
    public Integer getCountMyStatusDatasMy(TbtskObjectinfo objectInfo, String datastatus) {
        throw new UnsupportedOperationException("getCountMyStatusDatasMy");
    }

    @Override
    public List<TskTaskBiz> findBizPermissionByUserId(Long userId, Integer roleNum) {
        throw new UnsupportedOperationException("findBizPermissionByUserId");
    }

    @Override
    public List<TskTaskBiz> findBizPermissionByUserId3(Long userId, Integer roleNum) {
        throw new UnsupportedOperationException("findBizPermissionByUserId3");
    }

    @Override
    public List<TskTaskBiz> findBizPermissionByUserId2(Long userId) {
        throw new UnsupportedOperationException("findBizPermissionByUserId2");
    }

    @Override
    public List<TskTaskBiz> findBizPermissionByUserId(Long id) {
        throw new UnsupportedOperationException("findBizPermissionByUserId");
    }

    @Override
    public List<TskTaskBiz> findBizPermissionByUserIdAndGroupId(Long userId, Long groupUserId) {
        throw new UnsupportedOperationException("findBizPermissionByUserIdAndGroupId");
    }

    @Override
    public List<TskTaskBiz> findZyyBizPermissionByUserId(Long userId) {
        throw new UnsupportedOperationException("findZyyBizPermissionByUserId");
    }

    @Override
    public Map<String, Object> findMyTaskBizByUserId(Long userId, String filter, int page, int rowNum, Integer roleNum) {
        throw new UnsupportedOperationException("findMyTaskBizByUserId");
    }

    @Override
    public List<TskTaskBiz> findMyManageBizListByUserId(Long userId) {
        throw new UnsupportedOperationException("findMyManageBizListByUserId");
    }

    @Override
    public List<TskTaskBiz> findMyManageBizAnd(List<Long> allUserIds) {
        throw new UnsupportedOperationException("findMyManageBizAnd");
    }

    @Override
    public List<TskTaskBiz> findByIsDel() {
        throw new UnsupportedOperationException("findByIsDel");
    }

    @Override
    public Map findDataByBizIdAndDataId(String bizId, String id) {
        throw new UnsupportedOperationException("findDataByBizIdAndDataId");
    }

    @Override
    public Page<TskTaskBiz> queryDailyTaskStatisticDataByUserId(Long userId, String filter, String sorter, int page, int size) {
        throw new UnsupportedOperationException("queryDailyTaskStatisticDataByUserId");
    }

    @Override
    public boolean hasManageAuthority(Long userId) {
        throw new UnsupportedOperationException("hasManageAuthority");
    }

    @Override
    public Integer getTemplateUseState(String templateId) {
        throw new UnsupportedOperationException("getTemplateUseState");
    }

    @Override
    public void updateTemplateFileUrl(String id, String fileUrl, String fileName, String userName) {
        throw new UnsupportedOperationException("updateTemplateFileUrl");
    }

    @Override
    public void updateTemplateDataFileUrl(String id, String update) {
        throw new UnsupportedOperationException("updateTemplateDataFileUrl");
    }

    @Override
    public List<String> findUserIdsByBizId(String bizId) {
        // Maps each link row to its user id as text and drops repeats with distinct. A user linked
        // twice, which saveUserBiz allows, therefore appears once, in order of first appearance. A
        // null user id becomes "null".
        return userBiz2Repository.findByBizId(bizId).stream().map(u -> String.valueOf(u.getUserId())).distinct().collect(Collectors.toList());
    }

    @Override
    public List findUserBiz2ByBizId(String bizId) {
        throw new UnsupportedOperationException("findUserBiz2ByBizId");
    }

    @Override
    public List findUserBiz2ByBizId(String bizId, Integer integer) {
        throw new UnsupportedOperationException("findUserBiz2ByBizId");
    }

    @Override
    public void saveRightAreas(List<String> areaList, String bizId, String userId) {
        // Builds one TskRightArea per region code, each with its own UUID, and stores them all in
        // a single saveAll. Nothing is removed first, so codes already granted are stored again.
        // An empty list saves nothing, and a null list fails with NullPointerException at the
        // loop.
        List<TskRightArea> rightAreas = new ArrayList<>();
        for (String area : areaList) {
            TskRightArea rightArea = new TskRightArea();
            rightArea.setId(UUID.randomUUID().toString());
            rightArea.setTaskId(bizId);
            rightArea.setUserId(userId);
            rightArea.setXzqdm(area);
            rightAreas.add(rightArea);
        }
        tskRightAreaRepository.saveAll(rightAreas);
    }

    @Override
    public void saveRightAreasNew(List<String> areaList, String bizId, String userId) {
        throw new UnsupportedOperationException("saveRightAreasNew");
    }

    @Override
    public TskRightArea saveRightArea(TskRightArea right, String areas) {
        throw new UnsupportedOperationException("saveRightArea");
    }

    @Override
    public void deleteRightAreaByTaskId(String bizId, String userId) {
        throw new UnsupportedOperationException("deleteRightAreaByTaskId");
    }

    @Override
    public List<String> findRightAreas(String bizId, String md5) {
        throw new UnsupportedOperationException("findRightAreas");
    }

    @Override
    public UserBizAreaDTO findUserBizArea(String bizId, String userId) {
        throw new UnsupportedOperationException("findUserBizArea");
    }

    @Override
    public String getRegionName(String xzqdm) {
        throw new UnsupportedOperationException("getRegionName");
    }

    @Override
    public List<String> findRightAreaRegs(String bizId, String md5) {
        throw new UnsupportedOperationException("findRightAreaRegs");
    }

    @Override
    public List<String> findRightAreaRegsUnStatus(String bizId, String md5) {
        throw new UnsupportedOperationException("findRightAreaRegsUnStatus");
    }

    @Override
    public void changeRightArea(final String taskId, final String userId, String xzqdm) {
        throw new UnsupportedOperationException("changeRightArea");
    }

    @Override
    public Boolean appendRightArea(final String taskId, final String userId, String xzqdm) {
        throw new UnsupportedOperationException("appendRightArea");
    }

    @Override
    public Integer getNumDataByXzqdm(TbtskObjectinfo objectInfo, String xzqdm, String userId) {
        throw new UnsupportedOperationException("getNumDataByXzqdm");
    }

    @Override
    public TskRightAreaReg saveTskRightAreaReg(TskRightAreaReg reg) {
        throw new UnsupportedOperationException("saveTskRightAreaReg");
    }

    @Override
    public Iterable<TskRightAreaReg> saveTskRightAreaRegList(List<TskRightAreaReg> regList) {
        throw new UnsupportedOperationException("saveTskRightAreaRegList");
    }

    @Override
    public List<TskRightAreaReg> findTskRightAreaRegByIds(List<String> ids) {
        throw new UnsupportedOperationException("findTskRightAreaRegByIds");
    }

    @Override
    public void verifyTskRightArea(List<TskRightAreaReg> regList, String md5, String userMD5, Long taskUserId, TskTaskBiz taskBiz, HashMap<String, List<String>> map) {
        throw new UnsupportedOperationException("verifyTskRightArea");
    }

    @Override
    public void updateUserBiz(Long userId, String taskId, String roleNum) {
        throw new UnsupportedOperationException("updateUserBiz");
    }

    @Override
    public void updateUserBizRole(Long userId, String taskId, String roleNum) {
        throw new UnsupportedOperationException("updateUserBizRole");
    }

    @Override
    public List<TskAssignRecord> findByTaskIdAndDataIds(String taskId, List<String> dataIds) {
        // An empty or null id list returns an empty list without a query, the same guard
        // findMapByTaskIdAndDataIds uses.
        return dataIds == null || dataIds.isEmpty() ? new ArrayList<>() : tskAssignRecordRepository.findByTaskIdAndDataIds(taskId, dataIds);
    }

    @Override
    public boolean saveTskKeyData(TskTaskBiz taskBiz, JSONArray data, String userId) {
        throw new UnsupportedOperationException("saveTskKeyData");
    }

    /**
     * Builds and runs the DDL for one table description. createTable here is distinct from
     * TaskDBUtils.createTable, which writes into the SQLite file in finishCreateTsk.
     */
    @Override
    public void createTable(TskTaskBiz taskBiz, TbtskObjectinfo objectInfo) {
        // the data table from the table's fields, with the spatial index on f_shape in EPSG:4490
        List<TbtskFields> fields = getFieldsByTableId(objectInfo.getfId());
        // The statement is "CREATE TABLE name (" followed by what generateFieldSql returns for the
        // task and its fields. The table name is inserted exactly as stored in objectInfo. If a
        // table of that name already exists, execute fails with a DataAccessException, and nothing
        // after it runs.
        jdbcTemplate.execute("CREATE TABLE " + objectInfo.getfTablename() + " (" + TskTaskBizDBUtil.generateFieldSql(taskBiz, fields));
        // The spatial steps run only when a field is named exactly f_shape. A table without that
        // field gets neither the index nor the SRID update.
        if (fields.stream().anyMatch(f -> "f_shape".equals(f.getfFieldname()))) {
            jdbcTemplate.execute(TskTaskBizDBUtil.generateTableIndex(objectInfo.getfTablename()));
            // Splitting on the dot tells a schema-qualified name from a bare one. "s.t" gives two
            // parts, so the call is UpdateGeometrySRID(s, t, 'f_shape', 4490); "t" gives one part,
            // so the three-argument form is used.
            String[] name = objectInfo.getfTablename().split("\\.");
            // UpdateGeometrySRID is a PostGIS function called through a select, so queryForList
            // runs it, and the returned row is discarded.
            jdbcTemplate.queryForList(name.length == 2 ? "select UpdateGeometrySRID(?, ?, 'f_shape', 4490)" : "select UpdateGeometrySRID(?, 'f_shape', 4490)",
                    (Object[]) name);
        }
    }

    /**
     * The order matters. The main table and its direct children are created before the finish flag
     * and the upload, so a DDL failure throws before any file is written. The task row is saved
     * only at the end, after the upload has returned.
     */
    @Override
    public boolean finishCreateTsk(TskTaskBiz taskBiz, Long userId) {
        // the task's tables are created, the task is finished and gets its structure database
        // (the empty tables for the app, in object storage under taskManagerDB/<user>/<millis>.db)
        TbtskObjectinfo table = findTableByTaskId(taskBiz.getId());
        createTable(taskBiz, table);
        // Only the direct children of the main table get database tables; their own children are
        // not visited.
        for (TbtskObjectinfo child : tbtskObjectinfoRepository.getObjectByParentObjId(table.getfId())) {
            createTable(taskBiz, child);
        }
        // The flag is set on the passed object and reaches the database only with the final save.
        taskBiz.setFinish(1);
        // mkdirs creates uploadDir if it is absent, and its boolean result is not checked.
        new File(uploadDir).mkdirs();
        // A random UUID file name keeps concurrent calls from sharing one SQLite file in the
        // shared directory.
        File db = new File(uploadDir, UUID.randomUUID() + ".db");
        try {
            SqlliteConnTool tool = new SqlliteConnTool(db.getPath());
            // try-with-resources closes the statement and the connection before the upload starts,
            // so the whole SQLite file is on disk when it is sent.
            try (Connection conn = tool.getConnection(); Statement statement = conn.createStatement()) {
                // createInfo runs before createTable. Both receive this service and the same
                // statement, so the info content and the tables go into one file. "sendApp" is
                // passed through as is.
                TaskDBUtils.createInfo(this, table, taskBiz, statement, "sendApp");
                TaskDBUtils.createTable(this, table, taskBiz, statement);
            } catch (SQLException e) {
                // A SQLException is rethrown unchecked, so there is no upload and no save. The
                // finally block still deletes the file.
                throw new IllegalStateException("任务结构库创建失败", e);
            }
            // The object key is taskManagerDB/<userId>/<current millis>.db; for user 7 at millis t
            // it is taskManagerDB/7/t.db. Whatever sendObject2Oss returns is stored as
            // structDbUrl.
            taskBiz.setStructDbUrl(defaultOssOperatorService.sendObject2Oss(
                    String.format("taskManagerDB/%s/%s.db", userId, System.currentTimeMillis()), db));
        } finally {
            // Runs whether the upload returned or threw, so the local file is removed on both
            // paths. The result of delete is not checked.
            db.delete();
        }
        // This save writes finish=1 and structDbUrl together. Every path that reaches it returns
        // true, and failures surface as exceptions instead.
        save(taskBiz);
        return true;
    }

    @Override
    public Boolean deleteTaskUrl(String taskId, String taskUrl) {
        throw new UnsupportedOperationException("deleteTaskUrl");
    }

    @Override
    public Boolean assignTskTypeUser(TskTaskBiz taskBiz, String taskTypeId, Set<String> targetUserIds) {
        throw new UnsupportedOperationException("assignTskTypeUser");
    }

    @Override
    public List<TbtskGroup> getGroupByTableNameAndSysCode(String tableName, String sysCode) {
        // Groups of the named table for one system code, straight from the repository.
        return tbtskGroupRepository.findByTableNameAndSysCode(tableName, sysCode);
    }

    @Override
    public String parseFilterParam(String filter, String tableName, String id) {
        throw new UnsupportedOperationException("parseFilterParam");
    }

    @Override
    public String parseSysFilterParam(String filter, String tableName, String id) {
        throw new UnsupportedOperationException("parseSysFilterParam");
    }

    @Override
    public String parseSearchParam(String filter, String tableName, String id) {
        throw new UnsupportedOperationException("parseSearchParam");
    }

    @Override
    public String parseRegionCodeListParam(List<String> regionCode, String tableName, TaskQueryParameter parameter) {
        throw new UnsupportedOperationException("parseRegionCodeListParam");
    }

    @Override
    public String parseRegionCodeParam(String xzqdm, String tableName, TaskQueryParameter parameter) {
        throw new UnsupportedOperationException("parseRegionCodeParam");
    }

    @Override
    public String parseIsFinishFilterSC(String filter, String taskId) {
        throw new UnsupportedOperationException("parseIsFinishFilterSC");
    }

    @Override
    public List<Map<String, Object>> aggregationSQL(String groupKeys, String sqlBlockWhere, String clusterType, int depth) {
        throw new UnsupportedOperationException("aggregationSQL");
    }

    @Override
    public List<Map<String, Object>> cancelAggregationSQL(String groupKeys, String sqlBlockWhere, String clusterType) {
        throw new UnsupportedOperationException("cancelAggregationSQL");
    }

    @Override
    public List<Map<String, Object>> findTbsByShapeSQL(String tableName, String sqlBlockWhere) {
        throw new UnsupportedOperationException("findTbsByShapeSQL");
    }

    @Override
    public List<Map<String, Object>> getTbDetail(String shape, String tableName) {
        throw new UnsupportedOperationException("getTbDetail");
    }

    @Override
    public Pair<Long, List<Map>> queryWebDisplayListData(TaskQueryParameter parameter) throws Exception {
        throw new UnsupportedOperationException("queryWebDisplayListData");
    }

    @Override
    public List<FlowStep> findFlowSteps(String taskId, FlowTypeEnum flowTypeEnum) {
        throw new UnsupportedOperationException("findFlowSteps");
    }

    /**
     * Builds the pieces of a task data query: the table name with alias tb on the left, and a
     * condition string on the right.
     */
    @Override
    public Pair<String, String> parseQueryParameter(TaskQueryParameter parameter) throws Exception {
        // left: the task's table aliased tb (the callers add conditions on tb.f_*); right: the chosen
        // patches (tbIds) and the region (regionCode; trailing 00 pairs widen it to its city or province)
        TbtskObjectinfo table = findTableByTaskId(parameter.getTaskId());
        // A missing task or table raises GwValidateException instead of returning an empty pair.
        // Callers therefore never receive a table name that cannot be queried.
        if (table == null) {
            throw new com.gw.base.data.GwValidateException("业务数据表不存在或已被删除");
        }
        // Starting at 1=1 lets each optional filter be appended as " and ..." without tracking
        // whether it comes first. With no filters, the right side is just 1=1.
        String where = "1=1";
        // tbIds is a comma-separated id list. Single quotes inside it are doubled, then each comma
        // becomes ',' so every item ends up quoted: a,b gives tb.f_id in ('a','b'). Spaces are
        // kept, so "a, b" gives 'a',' b'. Blank input adds nothing.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(parameter.getTbIds())) {
            where += " and tb.f_id in ('" + parameter.getTbIds().replace("'", "''").replace(",", "','") + "')";
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(parameter.getRegionCode())) {
            // Quotes are doubled here as well, before the code is placed inside the like pattern.
            String region = parameter.getRegionCode().replace("'", "''");
            // Trailing 00 pairs are stripped while more than two characters remain, so the code
            // never drops below two characters. 123400 becomes 1234, and 120000 becomes 12. The
            // pattern then matches every code starting with that prefix.
            while (region.length() > 2 && region.endsWith("00")) {
                region = region.substring(0, region.length() - 2);
            }
            where += " and tb.f_xzqdmsys like '" + region + "%'";
        }
        // The alias tb is fixed here, and the conditions above already use it. A change to the
        // alias must be made in both places.
        return Pair.of(table.getfTablename() + " tb", where);
    }

    @Override
    public Pair<String, String> parseQueryParameterBySc(TaskQueryParameter parameter) throws Exception {
        throw new UnsupportedOperationException("parseQueryParameterBySc");
    }

    @Override
    public List<TskTaskBiz> getBizListsByType(String type, Long userId) {
        throw new UnsupportedOperationException("getBizListsByType");
    }

    @Override
    public List<TbtskTaskClass> getClassContainTaskTrees(String type, Long userId) {
        throw new UnsupportedOperationException("getClassContainTaskTrees");
    }

    @Override
    public List<TskTaskBiz> getBizListsByUserIdAnRoels(Long userId, List<Integer> roles) {
        throw new UnsupportedOperationException("getBizListsByUserIdAnRoels");
    }

    @Override
    public List<TskTaskBiz> getBizListsByUserId(Long userId) {
        throw new UnsupportedOperationException("getBizListsByUserId");
    }

    @Override
    public List<TskTaskBiz> getBizListsByUserId1(Long userId) {
        throw new UnsupportedOperationException("getBizListsByUserId1");
    }

    @Override
    public List<TskTaskBiz> getTskTaskBizByClassId(Long classId) {
        // Tasks of one class id, as the repository returns them.
        return tskTaskBizRepository.findByClassId(classId);
    }

    @Override
    public List<TskTaskBiz> getTskTaskBizByClassIds(List<Long> classId) {
        throw new UnsupportedOperationException("getTskTaskBizByClassIds");
    }

    @Override
    public Integer getCountTskTaskBizByClassIds(List<Long> classIds) {
        throw new UnsupportedOperationException("getCountTskTaskBizByClassIds");
    }

    @Override
    public List<TskTaskBiz> getTskTaskBizByClassIdAndUserId(Long classId, Long userId) {
        throw new UnsupportedOperationException("getTskTaskBizByClassIdAndUserId");
    }

    @Override
    public List<TskTaskBiz> distinct(List<TskTaskBiz> result) {
        throw new UnsupportedOperationException("distinct");
    }

    @Override
    public List<TbtskTaskClass> getMyTaskClassAndGroup(Long userId, String tableName) {
        throw new UnsupportedOperationException("getMyTaskClassAndGroup");
    }

    @Override
    public List<TbtskTaskClass> getUserTbtskTaskClass(Long userId, String tableName) {
        throw new UnsupportedOperationException("getUserTbtskTaskClass");
    }

    @Override
    public List<TbtskTaskClass> getMyTaskGroupByClass(Long userId, Integer roleNum) {
        throw new UnsupportedOperationException("getMyTaskGroupByClass");
    }

    @Override
    public List<TbtskObjectinfo> getObjectInfoListByParentId(String tableName) {
        // The argument named tableName is passed to queryAllByParentId unchanged.
        return tbtskObjectinfoRepository.queryAllByParentId(tableName);
    }

    @Override
    public List<TbtskObjectinfo> getObjectbyTaskId(String taskId) {
        // Tables linked to a task id, according to the repository query.
        return tbtskObjectinfoRepository.getObjectbyTaskId(taskId);
    }

    /**
     * Walks the direct child tables of the task's table and finds the task owning each child
     * through findByTableId. Each task is filed under "new" or "old" according to its name. A task
     * without a table gives an empty map.
     */
    @Override
    public Map getJXCJ(String bizId) {
        // the linked tasks of an 增减挂钩 task: those whose table names the task's table as its parent
        // (f_parentobjid); "new" the 建新 task, "old" the 拆旧 task (told apart by their names)
        Map<String, TskTaskBiz> jxcj = new HashMap<>();
        TbtskObjectinfo table = findTableByTaskId(bizId);
        if (table == null) {
            return jxcj;
        }
        for (TbtskObjectinfo child : tbtskObjectinfoRepository.getObjectByParentObjId(table.getfId())) {
            TskTaskBiz task = tskTaskBizRepository.findByTableId(child.getfId());
            // A child table with no task, or whose task has no name, is skipped rather than
            // failing the whole lookup.
            if (task == null || task.getName() == null) {
                continue;
            }
            // The 建新 check comes first, so a name containing both markers is filed under "new". A
            // later child with a matching name replaces an earlier one under the same key, and
            // names with neither marker are ignored.
            if (task.getName().contains("建新")) {
                jxcj.put("new", task);
            } else if (task.getName().contains("拆旧")) {
                jxcj.put("old", task);
            }
        }
        // The signature returns a raw Map, but it only ever holds TskTaskBiz values under at most
        // two keys.
        return jxcj;
    }

    @Override
    public void saveExportRecord(Long id, String bizId, String fileName) {
        throw new UnsupportedOperationException("saveExportRecord");
    }

    @Override
    public List<TaskTranslateTargetTaskDTO> queryTaskTranslateTemplateTargetTaskList(String taskIkDz, long id) {
        throw new UnsupportedOperationException("queryTaskTranslateTemplateTargetTaskList");
    }

    @Override
    public TskTaskBiz findOne(String bizId) {
        return tskTaskBizRepository.findById(bizId).orElse(null);
    }

    @Override
    public List<String> insertTaskTbList(Long taskId,String batch,String tableName,List<Map<String,Object>> taskDataList) {
        throw new UnsupportedOperationException("insertTaskTbList");
    }

    @Override
    public List<Tbgst> getTakGstData(String tableName, String taskId) {
        throw new UnsupportedOperationException("getTakGstData");
    }

    @Override
    public List<Tbgst> getTakGstDatas(String tableName, String taskId) {
        throw new UnsupportedOperationException("getTakGstDatas");
    }

    @Override
    public void updateCanRevoke(String bizId, Integer canRevoke) {
        // Writes canRevoke through a dedicated repository update by task id, without loading the
        // task. Any instance already loaded elsewhere keeps its old value.
        tskTaskBizRepository.updateCanRevoke(bizId, canRevoke);
    }

    @Override
    public void copyTaskRole(String oldTaskId, String newTaskId, String oldUserId, String newUserId, Long taskUserId) throws Exception {
        throw new UnsupportedOperationException("copyTaskRole");
    }

    @Override
    public void copyTaskRoleByUserId(String oldUserId, String newUserId, List<String> tbIks) {
        throw new UnsupportedOperationException("copyTaskRoleByUserId");
    }

    @Override
    public List<TbtskGroup> getGroupByTableName(String biz) {
        // The same group lookup as getGroupByTableNameAndSysCode, without the system code.
        return tbtskGroupRepository.findByTableName(biz);
    }

    @Override
    public String getTableNameByBizId(String id) {
        throw new UnsupportedOperationException("getTableNameByBizId");
    }

    @Override
    public Map<String, List<String>> shareTaskData(String targetBizId, Long userId, String tableStr, String sourceBizId, String remark, String g, Map<String, TskUploadLogDTO> logDTOMap) throws Exception {
        throw new UnsupportedOperationException("shareTaskData");
    }

    /**
     * Each comma-separated code, trimmed, becomes a new BizArea row with a random id. Blank
     * pieces, such as the gap in "a,,b" or a trailing comma, are skipped, and codes already stored
     * for the task are added again. A null areaid throws NullPointerException at split. The task
     * itself is then saved and returned.
     */
    @Override
    public TskTaskBiz saveRegions(TskTaskBiz taskBiz, String areaid) {
        // the task's regions (biz_area), one row per comma-separated region code
        for (String area : areaid.split(",")) {
            if (!area.trim().isEmpty()) {
                // Rows are saved one per repository call, before the task. A failure part-way
                // leaves the earlier region rows in place unless the caller's transaction rolls
                // them back.
                bizAreaRepository.save(new BizArea(UUID.randomUUID().toString(), area.trim(), taskBiz.getId()));
            }
        }
        return save(taskBiz);
    }

    @Override
    public void setUserTaskPermission(UserTaskPermissionDto dto) throws Exception {
        throw new UnsupportedOperationException("setUserTaskPermission");
    }

    /**
     * Adds f_id at the front when it is missing, changing the caller's list in place; an existing
     * f_id keeps its position. An unmodifiable list throws UnsupportedOperationException on that
     * add. tableInfo is not used.
     */
    @Override
    public void fillRequiredFieldNames(List<String> fieldNameList, TbtskObjectinfo tableInfo) {
        if (!fieldNameList.contains("f_id")) {
            fieldNameList.add(0, "f_id");
        }
    }

    /**
     * Attaches to each row, under "children", the rows of the split table whose f_splitedid equals
     * the row's f_id. With a blank split table name, the list is returned untouched. Rows are
     * changed in place, and the same list is returned.
     */
    @Override
    public List<Map> updateChildren(List<Map> list, String taskId, TbtskObjectinfo tableInfo, List<String> fieldNameList) {
        if (org.apache.commons.lang3.StringUtils.isBlank(tableInfo.getSplitTableName())) {
            return list;
        }
        // Only entries prefixed tb.f_ are carried over, with the three-character "tb." cut off.
        // tb.f_name becomes f_name, while a bare f_id or x.f_a is dropped.
        List<String> childFields = fieldNameList.stream().filter(f -> f.startsWith("tb.f_")).map(f -> f.substring(3)).collect(Collectors.toList());
        for (Map row : list) {
            // One query runs per row, so a list of n rows issues n child queries. The row's f_id
            // is taken as text with its quotes doubled, and a row without f_id looks up the text
            // "null".
            row.put("children", dataBizService.queryAllData(tableInfo.getSplitTableName(), childFields,
                    " f_splitedid = '" + String.valueOf(row.get("f_id")).replace("'", "''") + "'"));
        }
        return list;
    }

}
