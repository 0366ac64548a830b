/*
 * Imports a batch of third-party JSON records into task data tables in a fixed order set by
 * importData: authorize, load the API configuration, pretreat the raw text, parse it into a JSON
 * array, save each record, then export the saved ids. Each record goes through saveOneData. It
 * picks the target task: when the configuration's autoCreate flag is 1, it creates or reuses a
 * county-level task for the current year; otherwise it uses the task bound to the configured
 * table. It then maps source keys onto the table's fields and inserts a new row or updates the row
 * matched by the configured primary key. The applicationApi field and the savedTasks/savedTaskIds
 * lists are per-instance state that saveData resets, so imports on one instance should not
 * overlap. Subclasses supply the application code, the namespace and API name of the
 * configuration, and a hook that adjusts each mapped row before it is written.
 */
package com.garralin.landteam.landcloud.service.thirddata.template;

import com.garralin.landteam.customtask.servface.multitask.TbtskTemplateService;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.repository.task.TbtskTemplateRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.multitask.TbtskObjectinfoService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.servface.taskTranslate.TaskBusiCodeApater2_0Service;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TbtskTemplate;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.garralin.landteam.customtask.util.TskTaskBizDBUtil;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;
import com.garralin.landteam.landcloud.core.servface.user.LandUserService;
import com.garralin.landteam.landcloud.model.pub.entity.TbtskApplicationApi;
import com.garralin.landteam.landcloud.repository.pub.TbtskApplicationApiRepository;
import com.garralin.landteam.landcloud.servface.datacq.TaskResouceService;
import com.garralin.landteam.landcloud.servface.datatransfer.ExportDataService;
import com.garralin.landteam.landcloud.servface.thirddata.Processable;
import com.garralin.landteam.landcloud.servface.thirddata.TaskAndTbIdSetter;
import com.garralin.landteam.landcloud.servface.thirddata.TaskCreatable;
import com.garralin.landteam.landcloud.servface.thirddata.ThirdDataImportService;
import com.garralin.landteam.landcloud.service.thirddata.Exception.FilterForbiddenException;
import com.garralin.landteam.landcloud.service.thirddata.utils.BysxzUtil;
import com.github.pagehelper.util.StringUtil;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/*
* 第三方数据导入模板类
 * */
public abstract class AbstractThirdDataImportTemplate implements ThirdDataImportService, TaskAndTbIdSetter, TaskCreatable, Processable {

    private final static GiLoger logger = GwLoger.getLoger(AbstractThirdDataImportTemplate.class);

    protected TbtskApplicationApiRepository tbtskApplicationApiDao;
    protected TaskResouceService taskResouceService;
    protected DataBizService dataBizService;
    protected TbtskFieldsRepository tbtskFieldsRepository;
    protected TbtskObjectinfoService tbtskObjectinfoService;
    /**
     * Has the same type as tskTaskBizRepository; this one serves lookups by id and by table id,
     * the other the year, region and template query.
     */
    protected TskTaskBizRepository bizDao;
    protected ExportDataService exportDataService;
    protected TbtskTemplateRepository tbtskTemplateRepository;
    protected TskTaskBizRepository tskTaskBizRepository;
    protected TskTaskBizService tskTaskBizService;
    protected TbtskTemplateService templateCQService;
    protected UserBiz2Repository userBiz2Repository;
    protected LandUserService landUserService;
    protected SysConfigService sysConfigService;
    protected TaskBusiCodeApater2_0Service taskBusiCodeApater2_0Service;

    /**
     * Spring injects each collaborator through these setters after construction, so none of them
     * is available inside a constructor.
     */
    @Autowired
    public void setTbtskTemplateRepository(TbtskTemplateRepository tbtskTemplateRepository) {
        this.tbtskTemplateRepository = tbtskTemplateRepository;
    }

    @Autowired
    public void setTskTaskBizRepository(TskTaskBizRepository tskTaskBizRepository) {
        this.tskTaskBizRepository = tskTaskBizRepository;
    }

    @Autowired
    public void setTskTaskBizService(TskTaskBizService tskTaskBizService) {
        this.tskTaskBizService = tskTaskBizService;
    }

    @Autowired
    public void setTemplateCQService(TbtskTemplateService templateCQService) {
        this.templateCQService = templateCQService;
    }

    @Autowired
    public void setUserBiz2Repository(UserBiz2Repository userBiz2Repository) {
        this.userBiz2Repository = userBiz2Repository;
    }

    @Autowired
    public void setLandUserService(LandUserService landUserService) {
        this.landUserService = landUserService;
    }

    /**
     * Final, so subclasses cannot change how the configuration repository is injected.
     */
    @Autowired
    public final void setTbtskApplicationApiDao(TbtskApplicationApiRepository tbtskApplicationApiDao) {
        this.tbtskApplicationApiDao = tbtskApplicationApiDao;
    }

    @Autowired
    public void setTaskResouceService(TaskResouceService taskResouceService) {
        this.taskResouceService = taskResouceService;
    }

    @Autowired
    public void setDataBizService(DataBizService dataBizService) {
        this.dataBizService = dataBizService;
    }

    @Autowired
    public void setTbtskFieldsRepository(TbtskFieldsRepository tbtskFieldsRepository) {
        this.tbtskFieldsRepository = tbtskFieldsRepository;
    }

    @Autowired
    public void setTbtskObjectinfoService(TbtskObjectinfoService tbtskObjectinfoService) {
        this.tbtskObjectinfoService = tbtskObjectinfoService;
    }

    @Autowired
    public void setBizDao(TskTaskBizRepository bizDao) {
        this.bizDao = bizDao;
    }

    @Autowired
    public void setExportDataService(ExportDataService exportDataService) {
        this.exportDataService = exportDataService;
    }

    @Autowired
    public void setSysConfigService(SysConfigService sysConfigService) {
        this.sysConfigService = sysConfigService;
    }

    @Autowired
    public void setTaskBusiCodeApater2_0Service(TaskBusiCodeApater2_0Service taskBusiCodeApater2_0Service) {
        this.taskBusiCodeApater2_0Service = taskBusiCodeApater2_0Service;
    }

    /**
     * Assigned by importData from getConfig before any record is saved; resolveSystemField reads
     * its admin id, and getConfig returns it unchanged once it is set.
     */
    protected TbtskApplicationApi applicationApi;

    /**
     * Parallel lists used when autoCreate is 1: index k pairs a task with the comma-joined ids of
     * records saved into it, e.g. task A with "id1,id3" and task B with "id2"; saveData clears
     * both, exportData reads them.
     */
    private final List<TskTaskBiz> savedTasks = new ArrayList<>();
    private final List<StringBuilder> savedTaskIds = new ArrayList<>();

    /**
     * Mapped by taskBusiCodeApater2_0Service to the class id given to a newly created task.
     */
    protected abstract String getApplicationCode();

    /**
     * Must hold at least two elements: index 0 is the namespace and index 1 the API name that
     * getConfig queries with.
     */
    protected abstract String[] getApiConfig() throws Exception;

    /**
     * 创建适用于存储数据的的任务
     */
    @Transactional
    protected void createTask(JSONObject data, TbtskApplicationApi applicationApi) throws Exception{
        // 1.创建任务
        String objectid = applicationApi.getTableid();
        // The configured table id selects the template; without one, task creation fails with
        // IllegalArgumentException.
        TbtskTemplate template = tbtskTemplateRepository.getByTableId(objectid);
        Assert.notNull(template, "未找到任务模板");

        String templateId = template.getId();
        String applicationcode = getApplicationCode();
        // The region code needs at least six characters and only the first six are kept; a result
        // ending in 00 is rejected, so 420102 passes while 420100 fails.
        String xzqdm = getXzqdm(data);
        Assert.isTrue(xzqdm.length() >= 6,"行政区代码异常");
        xzqdm = xzqdm.substring(0, 6);
        Assert.state(!xzqdm.endsWith("00"), "行政区级别非区县级");
        String name = createTaskName(data);
        Long userId = applicationApi.getAdmin();
        Boolean newRow = false;
        // If a task for this region and template already exists for the current year, only its id
        // is recorded and the method returns, skipping user binding and export storage setup.
        String id = queryExistTaskId(xzqdm, templateId);
        TskTaskBiz tskTaskBiz = new TskTaskBiz();
        if(!StringUtil.isEmpty(id)) {
            tskTaskBiz = tskTaskBizService.findByTaskId(id);
            setTaskId(tskTaskBiz.getId());
            tskTaskBiz.setIsDel(0);
            return;
        } else {
            newRow = true;
            tskTaskBiz.setType("2");
            tskTaskBiz.setFinish(0);
            tskTaskBiz.setCreateTime(new Date());
            tskTaskBiz.setIsPublic(0);
            tskTaskBiz.setTotal(0);
            tskTaskBiz.setAssignCount(0);
            tskTaskBiz.setStatus("1");
            // A true result from checkTaskName counts as a name clash and aborts creation.
            Boolean unique = !tskTaskBizService.checkTaskName(name,tskTaskBiz.getId(),"");
            Assert.isTrue(unique,"任务名称重复");
            tskTaskBiz.setSource("");
            tskTaskBiz.setName(name);
            // Date.getYear counts from 1900 and new Date(year, 0, 1) uses the same offset, so the
            // task runs from 1 January of this year to 1 January of the next.
            int year = new Date().getYear();
            tskTaskBiz.setStartTime(new Date(year, 0, 1));
            tskTaskBiz.setEndTime(new Date(year + 1, 0, 1));
            tskTaskBiz.setUserId(userId.toString());
            tskTaskBiz.setGranularity(3);
            tskTaskBiz.setMode(1);
            // The class id is set only when the application code is non-empty and maps to a class.
            Long classId = taskBusiCodeApater2_0Service.getClassIdByCode(applicationcode);
            if (StringUtils.isNotEmpty(applicationcode) && classId != null) {
                tskTaskBiz.setClassId(classId);
            }
            // Saved first so the task has an id before the template is instantiated into it and
            // the region attached.
            tskTaskBiz = tskTaskBizService.save(tskTaskBiz);
            // Copies the template into the task, attaches the six-digit region and completes
            // creation for the admin user.
            if(StringUtils.isNotEmpty(templateId)) {
                tskTaskBiz.setAllowNew("1");
                tskTaskBiz.setNeedSign("1");
                tskTaskBiz.setAllowEdit("1");
                tskTaskBiz.setRedoAble(1);
                tskTaskBiz.setPicConfig("");
                tskTaskBiz.setPicIsDefault(1);
                templateCQService.instantiateTemplate(tskTaskBiz, templateId);
                tskTaskBiz = tskTaskBizService.saveRegions(tskTaskBiz, xzqdm);
                tskTaskBizService.finishCreateTsk(tskTaskBiz, userId);
            }
        }

        // 2.如果已创建的biz不存在，则补充usebiz2和导出的数据存储表
        if(newRow) {
            // Only a newly created task binds the admin with role 0 and has export storage
            // prepared through an export call that passes just the task id.
            UserBiz2 ub = new UserBiz2();
            ub.setUserId(userId);
            ub.setBizId(tskTaskBiz.getId());
            ub.setRole(0);
            userBiz2Repository.save(ub);
            exportDataService.export(tskTaskBiz.getId(),null,false,false,null,null,null);
        }

        // getTableInfo and addToTaskGroup later read this id through getTaskId.
        setTaskId(tskTaskBiz.getId());
    }

    protected abstract void customFieldFormat(JSONObject object, Map<String, Object> map) throws Exception;

    /**
     * The default accepts every call; an override can throw FilterForbiddenException before any
     * configuration is loaded.
     */
    public void authorize() throws FilterForbiddenException,Exception {
    }

    /**
     * The default returns the text unchanged; an override can rewrite it before parsing.
     */
    public String pretreatData(String data, TbtskApplicationApi applicationApi) throws Exception {
        return data;
    }

    public JSONArray formatData(String jsonStr, TbtskApplicationApi applicationApi) throws Exception {
        // Wraps a single object as an array: {"a":1} becomes [{"a":1}], while text already
        // starting with [ and ending with ] passes through unchanged.
        jsonStr = jsonStr.trim().replaceAll("^\\{", "[{");
        jsonStr = jsonStr.replaceAll("\\}$", "}]");
        return JSONArray.parseArray(jsonStr);
    }

    public TbtskApplicationApi getConfig() throws Exception {
        // Returns the configuration already set by an earlier import; otherwise it queries by
        // namespace and API name and throws when nothing matches.
        if(applicationApi != null) {
            return applicationApi;
        }
        String namespace = getApiConfig()[0];
        String apiname = getApiConfig()[1];
        TbtskApplicationApi api = tbtskApplicationApiDao.queryApplicationApi(namespace,apiname);
        if (api == null) {
            throw new Exception("获取关联配置失败");
        }
        return api;
    }

    /**
     * Joins the non-empty ids from saveOneData with commas, e.g. a and b give "a,b", and stores
     * the result with setTbid; an empty array yields an empty string.
     */
    protected String saveData(JSONArray array, TbtskApplicationApi applicationApi) throws Exception {
        StringBuilder sb = new StringBuilder();
        String fid = "";
        savedTasks.clear();
        savedTaskIds.clear();
        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            fid = saveOneData(object, applicationApi);
            if (!"".equals(fid)) {
                if (sb.length() == 0) {
                    sb.append(fid);
                } else {
                    sb.append(",").append(fid);
                }
                // Grouping is done per record because, with autoCreate, records from different
                // regions can land in different tasks.
                addToTaskGroup(fid, applicationApi);
            }
        }
        setTbid(sb.toString());
        return sb.toString();
    }

    /**
     * An empty id string skips export. With autoCreate 1, each task touched gets only its own ids,
     * exported into the task found by the fId of its table's object info; otherwise every id goes
     * to one task.
     */
    protected void exportData(String ids, TbtskApplicationApi applicationApi) throws Exception {
        if (!"".equals(ids)) {
            if (1 == Optional.ofNullable(applicationApi.getAutoCreate()).orElse(0) && !savedTasks.isEmpty()) {
                for (int k = 0; k < savedTasks.size(); k++) {
                    TskTaskBiz groupTask = bizDao.getByTableId(tbtskObjectinfoService.getObjectByTableId(savedTasks.get(k).getTableId()).getfId());
                    exportDataService.export(groupTask.getId(), savedTaskIds.get(k).toString(), false, false, null, "wydc", null);
                }
                return;
            }
            // Without autoCreate, the table comes from the configured table id.
            TskTaskBiz task = bizDao.getByTableId(getTableInfo(applicationApi).getfId());
            exportDataService.export(task.getId(), ids, false, false, null, "wydc", null);
        }
    }

    /**
     * Fills system columns for an inserted row: id, status 1, creation time as epoch milliseconds
     * in text, and the admin as user. If f_xzqdm exists and f_xzqdmsys is blank, the latter is
     * padded, e.g. 420102 becomes 420102000000. A null map is ignored.
     */
    protected void resolveSystemField(Map map, String id) {
        if (map != null) {
            map.put("f_id", id);
            map.put("f_status", "1");
            map.put("f_createtime", System.currentTimeMillis() + "");
            map.put("f_userid", applicationApi.getAdmin());

            String xzqdmsys = (String) map.get("f_xzqdmsys");
            if (map.containsKey("f_xzqdm") && StringUtils.isBlank(xzqdmsys)) {
                String xzqdm = (String) map.get("f_xzqdm");
                map.put("f_xzqdmsys", xzqdm + "000000");
            }
        }
    }

    /**
     * Final, so every import keeps the same step order; applicationApi must be assigned before
     * saveData because resolveSystemField reads the field directly.
     */
    @Override
    public final void importData(String jsonStr) throws FilterForbiddenException,Exception {
        authorize();

        applicationApi = getConfig();

        jsonStr = pretreatData(jsonStr, applicationApi);

        JSONArray jsonArr = formatData(jsonStr, applicationApi);

        String ids = saveData(jsonArr, applicationApi);

        exportData(ids, applicationApi);
    }

    /**
     * Builds the row map from the table's field definitions and leaves the result in map.
     */
    private void reflectFields(JSONObject object, Map<String, String> mapping, List<TbtskFields> allFields, HashMap<String, Object> map, Map data) throws Exception {
        List<String> list = new ArrayList<String>();
        allFields.forEach(e -> list.add(e.getfFieldname()));
        for (TbtskFields field : allFields) {
            String fieldName = field.getfFieldname();
            String fieldType = field.getfFieldtype();
            Integer outWork = field.getfIsOutwork();
            String type = TskTaskBizDBUtil.getDBType(fieldType);
            Integer nullable;
            // A field with outwork flag 1 is passed as nullable 1 whatever its own setting;
            // otherwise the field's own nullable value is used.
            if(null == outWork){
                nullable = field.getfNullable();
            } else {
                nullable = outWork == 1?1:field.getfNullable();
            }
            Integer order = field.getfOrder();
            // A mapped field with a non-empty source key takes its value from the record, and
            // default handling is skipped.
            if(mapping.containsKey(fieldName)){
                String sourceKey = mapping.get(fieldName);
                if(StringUtils.isNotEmpty(sourceKey)){
                    BysxzUtil.addDatatoMap(map, type, sourceKey, fieldName, nullable, order, object);
                    continue;
                }
            }
            // Defaults apply only when inserting (data null) and never to f_index, f_lat or f_lon;
            // during an update, unmapped fields are left out of the map.
            if(data == null && !"f_index".equalsIgnoreCase(fieldName) && !fieldName.equals("f_lat") && !fieldName.equals("f_lon")){
                String value = field.getfDefaultvalue();
                // A field whose DB type equals that of type code 5 gets null instead of its
                // default value.
                if(type.equals(TskTaskBizDBUtil.getDBType("5"))){
                    value = null;
                }
                map.put(fieldName, value);
                BysxzUtil.addDatatoMap(map, type, fieldName, fieldName, nullable, order, object);
            }
        }
    }

    /**
     * 保存数据
     */
    private String saveOneData(JSONObject object, TbtskApplicationApi applicationApi) throws Exception {
        String tableid = applicationApi.getTableid();
        // Task resolution runs for every record, so with autoCreate each record's region can pick
        // a different task.
        if (1 == Optional.ofNullable(applicationApi.getAutoCreate()).orElse(0)) {
            createTask(object, applicationApi);
        } else {
            TskTaskBiz biz = tskTaskBizService.findByTableId(tableid);
            setTaskId(biz.getId());
        }
        // Keyed by target field name, with the record's source key as the value.
        Map<String, String> mapping = taskResouceService.getFiledMap(tableid);
        TbtskObjectinfo table = getTableInfo(applicationApi);
        List<TbtskFields> allFields = tbtskFieldsRepository.getTbtskFieldsByTableid(applicationApi.getTableid());

        String primary = applicationApi.getPrimary();
        HashMap<String, Object> map = new HashMap<>();
        Map dataMap = null;
        // With a primary key configured, looks up the existing row whose primary column equals the
        // record's mapped value; a null dataMap means the record is inserted.
        if (!StringUtils.isEmpty(primary)) {
            dataMap = dataBizService.selectByID(table.getfTablename(), primary, quoteLiteral(object.getString(mapping.get(primary))));
        }
        String f_id = "";
        reflectFields(object, mapping, allFields, map, dataMap);
        // For an insert, the id comes from a mapped tbid, then a mapped f_id, and otherwise from a
        // random UUID.
        if (dataMap == null) {
            if(map.containsKey("tbid")
                    && map.get("tbid") != null
                    && !StringUtils.isEmpty(map.get("tbid").toString())) {
                f_id = map.get("tbid").toString();
            } else {
                if (map.containsKey("f_id") && map.get("f_id") != null
                        && !StringUtils.isEmpty(map.get("f_id").toString())) {
                    f_id = map.get("f_id").toString();
                } else {
                    f_id = UUID.randomUUID().toString();
                }
            }

        } else {
            // An update keeps the existing row's id; a non-empty sendto overrides f_sendto only
            // when the table maps that field.
            f_id = (String) dataMap.get("f_id");
            if (object.containsKey("sendto") && !StringUtils.isEmpty(object.getString("sendto")) && mapping.containsKey("f_sendto")) {
                map.put("f_sendto", object.getString("sendto"));
            }
        }
        // Runs after mapping; on insert, values it sets for f_id, f_status, f_createtime or
        // f_userid are overwritten by resolveSystemField.
        customFieldFormat(object, map);
        if (dataMap == null) {
            resolveSystemField(map, f_id);
            dataBizService.insertData(table.getfTablename(), map, "f_shape");
        } else {
            // The update condition reuses the primary column and quoted value from the lookup.
            dataBizService.updateData(table.getfTablename(), map, primary + "=" + quoteLiteral(object.getString(mapping.get(primary))));
        }


        return f_id;
    }

    /**
     * 将值包装为 SQL 字符串字面量，内部单引号转义
     */
    private static String quoteLiteral(String value) {
        // Doubles every single quote and wraps the value in quotes, so O'Brien becomes 'O''Brien';
        // String.valueOf turns null into 'null'.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    private TbtskObjectinfo getTableInfo(TbtskApplicationApi applicationApi) {
        // With autoCreate, the table comes from the task recorded by createTask, so a task id must
        // already be set, and a missing task throws RuntimeException.
        if (1 == Optional.ofNullable(applicationApi.getAutoCreate()).orElse(0)) {
            Assert.notNull(getTaskId());
            TskTaskBiz biz = bizDao.findById(getTaskId()).orElseThrow(RuntimeException::new);
            return tbtskObjectinfoService.getObjectByTableId(biz.getTableId());
        } else {
            return tbtskObjectinfoService.getObjectByTableId(applicationApi.getTableid());
        }
    }

    private void addToTaskGroup(String fid, TbtskApplicationApi applicationApi) {
        if (1 != Optional.ofNullable(applicationApi.getAutoCreate()).orElse(0)) {
            return;
        }
        // Searches savedTasks by id: a known task appends the id to its list, and a new task
        // starts a new pair.
        TskTaskBiz biz = bizDao.findById(getTaskId()).orElseThrow(RuntimeException::new);
        for (int k = 0; k < savedTasks.size(); k++) {
            if (Objects.equals(savedTasks.get(k).getId(), biz.getId())) {
                savedTaskIds.get(k).append(",").append(fid);
                return;
            }
        }
        savedTasks.add(biz);
        savedTaskIds.add(new StringBuilder(fid));
    }

    private String queryExistTaskId(String xzqdm, String templateId) throws Exception {
        // Passes the current date; how the year is matched is decided by the repository query.
        Date currentDate = new Date();
        return tskTaskBizRepository.findBizByYearXzqAndTemplate(currentDate, xzqdm, templateId);
    }

    @Override
    public String getData(String source) {
        return null;
    }

    @Override
    public String formatData(String data) {
        return null;
    }
}
