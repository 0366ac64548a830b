/*
 * Declares the service contract for TskTaskBiz tasks and the data around them: creating, editing,
 * saving and deleting tasks and templates, user roles, permissions and right areas, assignment
 * records, field and table metadata, data import and sharing, counts, and query parsing for list
 * and map views. Ids travel as String in some methods and Long in others, so callers convert per
 * signature. Several methods, among them the imports, query parsing, role copying and permission
 * setting, declare throws Exception.
 */
package com.garralin.landteam.customtask.servface.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.dto.FlowStep;
import com.garralin.landteam.customtask.pub.entity.TaskQueryParameter;
import com.garralin.landteam.customtask.pub.entity.Tbgst;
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

public interface TskTaskBizService {

    /**
     * getBizManageLevel, getUserIsManager and getUserIsCreator all take a Long user id and a
     * String biz id and return boxed types rather than primitives.
     */
    public Integer getBizManageLevel(Long userId, String bizId);

    public Boolean getUserIsManager(Long userId, String bizId);

    public Boolean getUserIsCreator(Long userId, String bizId);

    /**
     * Returns a Spring Data Page where page and rowNum choose the slice; findPages2 takes the same
     * filter and class id but returns an unpaged List.
     */
    public Page<TskTaskBiz> findPages(String filter, String unionTmpTaskClassId, int page, int rowNum);

    public List<TskTaskBiz> findPages2(String filter, String unionTmpTaskClassId);

    public Page<TskTaskBiz> findPagesByUserId(Long userId, String filter, int page, int rowNum);

    public List<TskTaskBiz> findBizByDataUserId(String roleCodes);

    public List<TskTaskBiz> findBizByUserId(String userId);

    public List<TskTaskBiz> findAll(String userId, String filter);

    /**
     * Returns a commons-lang3 Pair of a Long and a List of raw Maps, the same shape as
     * queryWebDisplayListData, and declares throws Exception, so callers must catch or propagate
     * it.
     */
    public Pair<Long, List<Map>> queryWebListDataByPatrolTask(TaskQueryParameter parameter) throws Exception;

    /**
     * Editing takes the area ids, role ids and role-based user ids as Sets, whereas
     * editTaskTemplate takes area and role ids as plain Strings.
     */
    public TskTaskBiz editTskTaskBiz(TskTaskBiz taskBiz, Set<String> areaids, Set<String> roleids, Set<String> roleBasedUserIds, String userId);

    public Boolean checkTaskName(String classId, String value, String keyword);

    public Boolean checkTaskTemplateName(String classId, String value, String keyword);

    /**
     * Unlike editTskTaskBiz, creation takes the user id as a Long, plus a name, a relation2 Set, a
     * selectRegs String and a List of table ids.
     */
    public TskTaskBiz addTskTaskBiz(Long userId, String name, TskTaskBiz taskBiz, Set<String> areaids, Set<String> roleids, Set<String> relation2,
                                    String selectRegs, List<String> tableIds);

    List<TskTaskBiz> findMyManageBizAndPublic(List<Long> allUserIds);

    /**
     * Takes the template as a fastjson JSONObject rather than a TskTaskBiz, unlike addTskTaskBiz.
     */
    public TskTaskBiz addTaskTemplate(Long userId, String name, JSONObject taskBizTemplate);

    public TskTaskBiz editTaskTemplate(TskTaskBiz taskBiz, String areaids, String roleids, String userId);

    public void saveBizArea(String taskId, String quhuaList);

    /**
     * roleNum is an Integer here but a String in updateUserBiz and updateUserBizRole.
     */
    public void saveUserBiz(Long userId, String taskId, Integer roleNum);

    /**
     * Takes two user ids, a Long userId and a String userId2, and the area ids as one String.
     */
    public TskTaskBiz addOrUpdateTskTaskBiz(Long userId, TskTaskBiz taskBiz, String areaids, String userId2);

    /**
     * delByTaskId and deleteByTaskId have the same signature apart from the parameter name, so the
     * compiler will not catch a call to the wrong one.
     */
    public void delByTaskId(String id);

    public void deleteByTaskId(String taskid);

    public List<TskTaskBiz> findTskTaskBizs();

    public TskTaskBiz getTskTaskBizById(String bizId);

    public List<TskTaskBiz> findTskTaskBizByType(String quoteTemplateId);

    public List<TskTaskBiz> findBizTmplByType(String type);

    public List<TskTaskBiz> findBizTmplByTypeAndArea(String type, String area);

    List<TbtskFields> findTbtskFieldsByTaskId(String taskid);

    List<TbtskFields> findTbtskFieldsByTableName(String tableName);

    /**
     * The two importTaskData overloads order filePath and userId differently: here filePath comes
     * before userId, in the shorter one userId comes first; since one is a String and the other a
     * Long, a swap will not compile. Both take a caller-supplied log map and throw Exception.
     */
    public  Map<String, List<String>> importTaskData(int bizType, String bizId, String tableName, String filePath, Long userId, String userName, String importDataVersion, Map<String, TskUploadLogDTO> logDTOMap, TskUploadErrorLogDTO errorLogDTO, boolean saveBigInfo, boolean fillWord) throws Exception;

    public  Map<String, List<String>> importTaskData(String bizId, String tableName, Long userId, String filePath, Map<String, TskUploadLogDTO> logDTOMap, TskUploadErrorLogDTO errorLogDTO, boolean saveBigInfo, boolean fillWord) throws Exception;

    String deleteByBizIdAndUserList(String s, List<Long> val);

    /**
     * Returns the same Map of String lists as importTaskData but takes no error log DTO and
     * neither flag.
     */
    Map<String, List<String>> importTaskGstData(String bizId, String tableName, Long userId, String filePath, Map<String, TskUploadLogDTO> logDTOMap) throws Exception;

    /**
     * The three getImgUrl variants accept the field as a String, a java.sql.Blob or a byte array;
     * the other three arguments match.
     */
    String getImgUrlByString(String field, String val, Long userId, String taskId);

    String getImgUrl(Blob field, String val, Long userId, String taskId);

    String getImgUrlByByte(byte[] field, String val, Long userId, String taskId);

    void resolveFieldDefault(HashMap<String, Object> jexlMap, List<String> fieldName, String tableName);

    Object jexlConverData(HashMap<String, Object> jexlMap, String[] strings, String s);

    /**
     * serialLength is passed as a String, not a number, and the method declares throws Exception.
     */
    String generatorSeqByXzqdm(String xzqdm, String xzqmc, String serialLength, String formatter, TbtskObjectinfo objectInfo) throws Exception;

    public TskTaskBiz findByTaskId(String taskId);

    public TskTaskBiz findByTableId(String tableId);

    List<TbtskFieldGroupView> findViewFieldsByTaskId(String taskId);

    void deleteByDataId(String taskId, String dataId);

    TbtskObjectinfo getTableByTableId(String tableId);

    TskAssignRecord getRecordByTaskIdAndExecutorId(String bizId, Long userId);

    List<Map> findMapByTaskIdAndDataIds(String taskId, List<String> dataIds, TbtskObjectinfo tableList);

    List<Map> findMapByTaskIdAndDate(TbtskObjectinfo tableList, String week);

    TbtskObjectinfo findTableByTaskId(String taskId);

    List<TbtskFields> getFieldsByTableId(String tableId);

    List<TbtskFields> getFieldsNotOutFields(String tableId, List<Integer> listGeoField);

    /**
     * Executor ids and names arrive as separate fastjson JSONArrays, next to a List of data ids.
     */
    void createRecord(List<String> dataId, JSONArray executorId, JSONArray executorName, Long userId, String taskId);

     /**
      * Returns a TskAssignRecord and declares throws Exception, unlike update(TskAssignRecord),
      * which declares none.
      */
     TskAssignRecord addRecord(TskAssignRecord record) throws Exception;

    /**
     * Accepts a plain Object, so the compiler checks nothing about what is passed.
     */
    public List<TskAssignRecord> getRecordByDataId(Object map);

     Iterable<TskTaskBiz> findTaskBiz();

    void deleteRecordById(String id, Long recordId);

    void deleteBatchByDataId(String bizId, String dataId);

    TskAssignRecord update(TskAssignRecord record);

    List<TskAssignRecord> findAssignRecord(String taskId, String userId, String status);

    List<TskAssignRecord> findAssignRecordList(String taskId, String userId, String status);

    List<TskAssignRecord> findByTaskIdAndDataId(String taskId, String dataId);

    List<String> checkRecordsBytbIds(String taskId, String tbIds);

    public List<TskAssignRecord> findByStatusOrder(String id,String status);

    /**
     * update and save are overloaded across TskAssignRecord and TskTaskBiz, so the static type of
     * the argument selects the method.
     */
    TskTaskBiz update(TskTaskBiz taskBiz);

    /**
     * This save overload adds a remark and an int dataStatus to the plain save(TskTaskBiz).
     */
    TskTaskBiz save(TskTaskBiz record,String remark,int dataStatus);

    TskTaskBiz save(TskTaskBiz taskBiz);

    public List<BizArea> getTskTaskBizArea(String taskId);

    public List<BizArea> getTskTaskBizAreaByBizId(String taskId);

    public List<TskTaskBiz> findByUserId(String userId);

    public void deleteBatchRecordById(String id, Long recordId);

    /**
     * The count methods return boxed Integer; several add a user id, as a Long in some and a
     * String in others.
     */
    public Integer getCountDatas(TbtskObjectinfo objectInfo);

    public Integer getOperAreaCount(TbtskObjectinfo objectInfo);

    public Integer getCountDatasApp(TbtskObjectinfo objectInfo, String userId);

    public Integer getCountDatasAppMy(TbtskObjectinfo objectInfo, String userId);

    public Integer getCountDatasByArea(TbtskObjectinfo objectInfo, String xzqdm);

    public Integer getCountMyDatas(Long userId, TbtskObjectinfo objectInfo);

    public Integer getCountMyComDatas(Long userId, TskTaskBiz taskBiz);

    /**
     * getCountMyStatusDatas is overloaded: one form takes a Long user id, a TskTaskBiz and the
     * table info, the other the table info and a datastatus String.
     */
    public Integer getCountMyStatusDatas(Long userId, TskTaskBiz taskBiz, TbtskObjectinfo objectInfo);

    public Integer getCountMyStatusDatas(TbtskObjectinfo objectInfo, String datastatus);

    public Integer getCountMyStatusDatasMy(TbtskObjectinfo objectInfo, String datastatus);

    /**
     * findBizPermissionByUserId has this (Long, Integer) form with a role number and a Long-only
     * form further down.
     */
    public List<TskTaskBiz> findBizPermissionByUserId(Long userId, Integer roleNum);

    public List<TskTaskBiz> findBizPermissionByUserId3(Long userId, Integer roleNum);

    public List<TskTaskBiz> findBizPermissionByUserId2(Long userId);

    public List<TskTaskBiz> findBizPermissionByUserId(Long id);

    public List<TskTaskBiz> findBizPermissionByUserIdAndGroupId(Long userId, Long groupUserId);

    public List<TskTaskBiz> findZyyBizPermissionByUserId(Long userId);

    /**
     * Takes page and rowNum like findPagesByUserId but returns a Map of String to Object instead
     * of a Page.
     */
    public Map<String, Object> findMyTaskBizByUserId(Long userId, String filter, int page, int rowNum, Integer roleNum);

    public List<TskTaskBiz> findMyManageBizListByUserId(Long userId);

    public List<TskTaskBiz> findMyManageBizAnd(List<Long> allUserIds);

    public List<TskTaskBiz> findByIsDel();

    Map findDataByBizIdAndDataId(String bizId, String id);

    Page<TskTaskBiz> queryDailyTaskStatisticDataByUserId(Long userId, String filter, String sorter, int page, int size);

    boolean hasManageAuthority(Long userId);

    Integer getTemplateUseState(String templateId);

    void updateTemplateFileUrl(String id, String fileUrl, String fileName, String userName);

    void updateTemplateDataFileUrl(String id, String update);

    List<String> findUserIdsByBizId(String bizId);

    List findUserBiz2ByBizId(String bizId);

    List findUserBiz2ByBizId(String bizId, Integer integer);

    /**
     * saveRightAreas and saveRightAreasNew take identical arguments: a List of areas, a biz id and
     * a user id.
     */
    void saveRightAreas(List<String> areaList, String bizId, String userId);

    void saveRightAreasNew(List<String> areaList, String bizId, String userId);

    TskRightArea saveRightArea(TskRightArea right, String areas);

    void deleteRightAreaByTaskId(String bizId, String userId);

    /**
     * findRightAreas, findRightAreaRegs and findRightAreaRegsUnStatus each take a biz id and an
     * md5 String and return a List of Strings.
     */
    List<String> findRightAreas(String bizId, String md5);

    UserBizAreaDTO findUserBizArea(String bizId, String userId);

    String getRegionName(String xzqdm);

    List<String> findRightAreaRegs(String bizId, String md5);

    List<String> findRightAreaRegsUnStatus(String bizId, String md5);

    /**
     * The final modifiers on these parameters do not bind implementing classes, which may declare
     * them without final.
     */
    void changeRightArea(final String taskId, final String userId, String xzqdm);

    /**
     * Unlike changeRightArea, which is void, this variant returns a Boolean.
     */
    Boolean appendRightArea(final String taskId, final String userId, String xzqdm);

    Integer getNumDataByXzqdm(TbtskObjectinfo objectInfo, String xzqdm, String userId);

    TskRightAreaReg saveTskRightAreaReg(TskRightAreaReg reg);

    /**
     * Returns an Iterable rather than a List, so callers wanting indexed access must copy it.
     */
    Iterable<TskRightAreaReg> saveTskRightAreaRegList(List<TskRightAreaReg> regList);

    List<TskRightAreaReg> findTskRightAreaRegByIds(List<String> ids);

    void verifyTskRightArea(List<TskRightAreaReg> regList, String md5, String userMD5, Long taskUserId, TskTaskBiz taskBiz, HashMap<String, List<String>> map);

    void updateUserBiz(Long userId, String taskId, String roleNum);

    void updateUserBizRole(Long userId, String taskId, String roleNum);

    List<TskAssignRecord> findByTaskIdAndDataIds(String taskId, List<String> dataIds);

    /**
     * saveTskKeyData takes the rows as a fastjson JSONArray and a String user id, where
     * finishCreateTsk takes a Long one.
     */
    boolean saveTskKeyData(TskTaskBiz taskBiz, JSONArray data, String userId);

    void createTable(TskTaskBiz taskBiz, TbtskObjectinfo objectInfo);

    boolean finishCreateTsk(TskTaskBiz taskBiz, Long userId);

    Boolean deleteTaskUrl(String taskId, String taskUrl);

    Boolean assignTskTypeUser(TskTaskBiz taskBiz, String taskTypeId, Set<String> targetUserIds);

    List<TbtskGroup> getGroupByTableNameAndSysCode(String tableName, String sysCode);

    /**
     * These six parse methods return a String; parseRegionCodeListParam and parseRegionCodeParam
     * also take the TaskQueryParameter.
     */
    String parseFilterParam(String filter, String tableName, String id);

    String parseSysFilterParam(String filter, String tableName, String id);

    String parseSearchParam(String filter, String tableName, String id);

    String parseRegionCodeListParam(List<String> regionCode, String tableName, TaskQueryParameter parameter);

    String parseRegionCodeParam(String xzqdm, String tableName, TaskQueryParameter parameter);

    String parseIsFinishFilterSC(String filter, String taskId);

    /**
     * aggregationSQL takes a depth that cancelAggregationSQL does not; both return a List of
     * String-keyed Maps.
     */
    List<Map<String, Object>> aggregationSQL(String groupKeys, String sqlBlockWhere, String clusterType, int depth);

    List<Map<String, Object>> cancelAggregationSQL(String groupKeys, String sqlBlockWhere, String clusterType);

    List<Map<String, Object>> findTbsByShapeSQL(String tableName, String sqlBlockWhere);

    List<Map<String, Object>> getTbDetail(String shape, String tableName);

    Pair<Long, List<Map>> queryWebDisplayListData(TaskQueryParameter parameter) throws Exception;

    List<FlowStep> findFlowSteps(String taskId, FlowTypeEnum flowTypeEnum);

    /**
     * parseQueryParameter and parseQueryParameterBySc both return a Pair of two Strings and
     * declare throws Exception.
     */
    Pair<String, String> parseQueryParameter(TaskQueryParameter parameter) throws Exception;

    Pair<String, String> parseQueryParameterBySc(TaskQueryParameter parameter) throws Exception;

    public List<TskTaskBiz> getBizListsByType(String type, Long userId);

    List<TbtskTaskClass> getClassContainTaskTrees(String type, Long userId);

    List<TskTaskBiz> getBizListsByUserIdAnRoels(Long userId, List<Integer> roles);

    List<TskTaskBiz> getBizListsByUserId(Long userId);

    List<TskTaskBiz> getBizListsByUserId1(Long userId);

    List<TskTaskBiz> getTskTaskBizByClassId(Long classId);

    List<TskTaskBiz> getTskTaskBizByClassIds(List<Long> classId);

    Integer getCountTskTaskBizByClassIds(List<Long> classIds);

    List<TskTaskBiz> getTskTaskBizByClassIdAndUserId(Long classId, Long userId);

    List<TskTaskBiz> distinct(List<TskTaskBiz> result);

    List<TbtskTaskClass> getMyTaskClassAndGroup(Long userId, String tableName);

    List<TbtskTaskClass> getUserTbtskTaskClass(Long userId, String tableName);

    List<TbtskTaskClass> getMyTaskGroupByClass(Long userId, Integer roleNum);

    List<TbtskObjectinfo> getObjectInfoListByParentId(String tableName);

    List<TbtskObjectinfo> getObjectbyTaskId(String taskId);

    Map getJXCJ(String bizId);

    void saveExportRecord(Long id, String bizId, String fileName);

    /**
     * Takes the id as a primitive long, so a null cannot be passed.
     */
    List<TaskTranslateTargetTaskDTO> queryTaskTranslateTemplateTargetTaskList(String taskIkDz, long id);

    TskTaskBiz findOne(String bizId);

    /**
     * Takes the task id as a Long where the other methods here with a taskId parameter take a
     * String, and the rows as a List of String-keyed Maps.
     */
    public List<String> insertTaskTbList(Long taskId,String batch,String tableName,List<Map<String,Object>> taskDataList);

    public List<Tbgst> getTakGstData(String tableName, String taskId);

    public List<Tbgst> getTakGstDatas(String tableName, String taskId);

    void updateCanRevoke(String bizId, Integer canRevoke);

    /**
     * Takes old and new task ids, old and new user ids and a Long task user id, and declares
     * throws Exception, unlike copyTaskRoleByUserId below.
     */
    void copyTaskRole(String oldTaskId, String newTaskId, String oldUserId, String newUserId, Long taskUserId) throws Exception;

    void copyTaskRoleByUserId(String oldUserId, String newUserId, List<String> tbIks);

    List<TbtskGroup> getGroupByTableName(String biz);

    String getTableNameByBizId(String id);

    /**
     * Returns the same Map of String lists as importTaskData, takes the same kind of log map, and
     * declares throws Exception.
     */
    Map<String, List<String>> shareTaskData(String targetBizId, Long userId, String tableStr, String sourceBizId, String remark, String g, Map<String, TskUploadLogDTO> logDTOMap) throws Exception;

    TskTaskBiz saveRegions(TskTaskBiz taskBiz, String areaid);

    void setUserTaskPermission(UserTaskPermissionDto dto) throws Exception;

    /**
     * 补充列表查询必需的字段（图斑主键）。
     */
    void fillRequiredFieldNames(List<String> fieldNameList, TbtskObjectinfo tableInfo);

    /**
     * 给列表中的图斑附上拆分出的子图斑（拆分表中 f_splitedid 指向图斑的行），放在 children 下。
     */
    List<Map> updateChildren(List<Map> list, String taskId, TbtskObjectinfo tableInfo, List<String> fieldNameList);
}
