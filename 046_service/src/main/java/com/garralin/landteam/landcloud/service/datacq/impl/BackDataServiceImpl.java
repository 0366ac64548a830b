/*
 * Sends a reviewed project back for rework by cloning it. When reviewProject gets the rejection
 * status, it flags the old task deleted and copies the task's data table, table metadata, fields,
 * groups, media, members, areas and assignment records under fresh ids, then deletes the old
 * project row and builds and uploads a new structure database for the clone. The copy helpers pass
 * ids to each other: copyData returns old-to-new row ids for copyMedia and copyAssign, and
 * copyFields returns old-to-new field ids for copyGroup. backLan, and its pooled wrapper, flag an
 * old task and relink its history, and writeTxtData writes lines to a text file.
 */
package com.garralin.landteam.landcloud.service.datacq.impl;

import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.repository.task.TbtskGroupRepository;
import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TskAssignRecordRepository;
import com.garralin.landteam.customtask.repository.task.TskRightAreaRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.repository.task.UserBiz2Repository;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.util.TaskDBUtils;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskGroup;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskAssignRecord;
import com.garralin.landteam.customtask.task.entity.TskRightArea;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.customtask.task.entity.UserBiz2;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.model.pub.entity.TaskBizProject;
import com.garralin.landteam.landcloud.model.pub.entity.TbBizProjectHistory;
import com.garralin.landteam.landcloud.repository.pub.TbBizProjectHistoryRepository;
import com.garralin.landteam.landcloud.repository.pub.TbBizProjectRepository;
import com.garralin.landteam.landcloud.servface.datacq.BackDataService;
import com.garralin.landteam.landcloud.servface.datacq.TaskResouceService;
import com.garralin.landteam.landcloud.servface.datatransfer.ExportTxtService;
import com.garralin.landteam.landcloud.service.thirddata.utils.MaterializedViewUtils;
import com.garralin.landteam.landcloud.service.thirddata.utils.ProjectStatus;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Public methods without their own annotation run in a transaction that rolls back on checked as
 * well as unchecked exceptions.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class BackDataServiceImpl implements BackDataService {

    /**
     * Directory that receives the files written by writeTxtData; it is created when it does not
     * exist.
     */
    @Value("${project.submitDir}")
    protected String submitDir;

    /**
     * Local directory where createDB writes the structure database file before uploading it.
     */
    @Value("${project.uploadDir}")
    protected String uploadDir;

    @Autowired
    private TskTaskBizRepository taskBizRepository;

    @Autowired
    private TbtskObjectinfoRepository objectinfoRepository;

    @Autowired
    private TbBizProjectRepository projectRepository;

    @Autowired
    private TbtskFieldsRepository fieldsRepository;

    @Autowired
    private TbtskGroupRepository groupRepository;

    @Autowired
    private AppMediaRepository appMediaRepository;

    @Autowired
    private UserBiz2Repository userBiz2Repository;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private TskRightAreaRepository TskRightAreaRepository;

    @Autowired
    private TbBizProjectHistoryRepository projectHistoryRepository;

    @Autowired
    TskTaskBizService tskTaskBizService;

    @Autowired
    DefaultOssOperatorService ossOperatorService;

    @Autowired
    private TskAssignRecordRepository assignRecordRepository;

    @Autowired
    private TaskResouceService taskResouceService;


    /**
     * Runs backLan away from the calling thread in backLanThread.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    @Autowired
    private ExportTxtService exportTxtService;

    private GiLoger logger = GwLoger.getLoger(BackDataServiceImpl.class);

    /**
     * @param bizId       项目id
     * @param message    退回理由
     * @param checkId 操作人id
     * @param checkStatus 审核状态
     * @return 新的项目，未复制时返回null
     * @throws Exception 找不到对应项目时抛出
     */
    @Override
    @Transactional
    public TskTaskBiz reviewProject(String bizId, String message, String checkId, String checkStatus) throws Exception {
        //1. 将业务表项目记录生成一条新的记录 -根据id查询旧的业务信息
        TskTaskBiz oldBiz = taskBizRepository.gwSearchByPK(bizId);
        // A missing task is logged and reported as a checked exception before any copy starts, so
        // nothing is written for it.
        if (oldBiz == null) {
            logger.error("没有找到对应项目,bizId:" + bizId);
            throw new Exception("没有找到对应项目");
        }
        //查询旧的动态库
        TbtskObjectinfo oldTableInfo = objectinfoRepository.gwSearchByPK(oldBiz.getTableId());
        //只保存操作的迭代情况，不能对项目进行任何的操作
        if (ProjectStatus.status1.equals(checkStatus)) {
            //保存操作的迭代情况，不影响项目的状态 质检2
            taskResouceService.saveCheckMessage(message, bizId);
            // The first two statuses only append the review message: the task, table and project
            // stay as they are and no clone is returned.
            return null;
        }
        //重新提交的状态，要保存操作情况
        else if (ProjectStatus.status2.equals(checkStatus)) {
            //保存操作的迭代情况，不影响项目的状态 质检2
            taskResouceService.saveCheckMessage(message, bizId);
            return null;
        }
        //状态是不通过的，要进行复制操作。其他状态，尤其是通过要跳过
        else if (ProjectStatus.status3.equals(checkStatus)) {
            //0.如果此项目已被退回，跳过即可
            if (null != oldBiz.getIsDel() && 1 == oldBiz.getIsDel()) {
                // An isDel of 1 means the task was already returned, so a repeated rejection does
                // not clone it a second time.
                return null;
            }
            // Flagging and saving the old task before copying makes the check above return null
            // for any later rejection of the same task.
            oldBiz.setIsDel(1);
            taskBizRepository.save(oldBiz);
            //删除txt
            exportTxtService.deleteTask(bizId, null, false);
            //复制数据表 data
            Map<String, String> dataMap = copyData(oldTableInfo.getfTablename());
            // dataMap maps each old row id to its new id and also holds the new table name under
            // the key tableName.
            String newTableName = dataMap.get("tableName");
            //复制动态库信息 info
            TbtskObjectinfo newTable = copyObjectInfo(oldTableInfo, newTableName);
            // The new task needs the new metadata id, so it is created after copyObjectInfo; the
            // id it returns is the one all later copies attach to.
            TskTaskBiz newBiz = copyNewTaskBiz(oldBiz, newTable.getfId());
            //复制项目信息
            TaskBizProject oldProject = projectRepository.findOneByTableid(oldTableInfo.getfId());
            // The old project is found by the old metadata id before it is deleted below; the copy
            // gets submit status 0, the checker, the check time, this status and the new task and
            // table ids.
            TaskBizProject newProject = copyProject(checkId, newBiz.getId(), newTable.getfId(), checkStatus, oldProject);
            //保存到履历表
            copyHistoryProject(newProject.getId(), oldProject);
            //复制字段信息 field
            List<TbtskFields> fieldList = fieldsRepository.getTbtskFieldsByTableid(oldTableInfo.getfId());
            // fieldMap, from old field id to new field id, has to exist before copyGroup, which
            // rewrites each group's field reference through it.
            Map<String, String> fieldMap = copyFields(fieldList, newTable);
            //复制 group
            copyGroup(oldTableInfo.getfTablename(), fieldMap, newTableName);
            //复制多媒体信息
            copyMedia(dataMap);
            //复制成员
            copyUserBiz(oldBiz.getId(), newBiz.getId());
            //复制任务区域
            copyArea(oldBiz.getId(), newBiz.getId());
            //复制操作数据
            copyStatistics(oldProject.getId(), newProject.getId(), newTable.getfId(), newTable.getfTablename());
            //复制分发数据
            copyAssign(oldBiz.getId(), newBiz.getId(), dataMap);
            //设置物化视图工具的数据源
            MaterializedViewUtils.setJdbcTemplate(jdbcTemplate);
            //刷新物化视图里属限定地类图斑数据
            MaterializedViewUtils.createOrReplaceBHJBNTTB2ConflicCheckView();
            //2. 删除项目
            projectRepository.delete(oldProject);
            //3. 返回项目到提交人名下
            //动态库版本相关
            String url = createDB(newTable, newBiz);
            // The clone is saved twice: on creation so its id exists for the copies, and here to
            // store the uploaded database URL, which is empty when createDB failed.
            newBiz.setStructDbUrl(url);
            taskBizRepository.save(newBiz);
            //返回新的项目
            return newBiz;
        } else {
            // Any other status, including approval, changes nothing and returns null.
            return null;
        }
    }


    @Override
    @Transactional
    public void reviewProjectLan(String bizId, String message) {
        //1. 将业务表项目记录生成一条新的记录 -根据id查询旧的业务信息
        TskTaskBiz oldBiz = taskBizRepository.gwSearchByPK(bizId);
        // Unlike reviewProject, nothing is cloned or deleted: the current project is only
        // snapshotted into the history table under a freshly generated id, and the review message
        // is stored.
        TaskBizProject oldProject = projectRepository.findOneByTableid(oldBiz.getTableId());
        //保存到履历表
        copyHistoryProject(UUID.randomUUID().toString(), oldProject);
        //保存操作的迭代情况，不影响项目的状态 质检2
        taskResouceService.saveCheckMessage(message,oldBiz.getId());
    }

    /**
     * Copies every property of the task, then points it at the new metadata id and clears the
     * deleted flag, so the clone is live even though its source was just flagged.
     */
    private TskTaskBiz copyNewTaskBiz(TskTaskBiz biz, String tableId) {
        TskTaskBiz newbiz = new TskTaskBiz();
        BeanUtils.copyProperties(biz, newbiz);
        newbiz.setTableId(tableId);
        newbiz.setId(UUID.randomUUID().toString());
        newbiz.setIsDel(null);//去除删除标记
        // the id is generated on insert: keep the saved copy
        return taskBizRepository.save(newbiz);
    }

    /**
     * 复制data表
     *
     * @param oldTableName
     * @return
     */
    private Map<String, String> copyData(String oldTableName) {
        // Seventeen-digit timestamp, year through milliseconds, that replaces the last
        // underscore-separated part of the old table name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String sxff = sdf.format(new Date());
        String[] tableNames = oldTableName.split("_");
        String newTableName = "";
        // Example: t_land_x splits into t, land and x; the loop keeps t_ and land_ and swaps x for
        // the timestamp, giving t_land_ followed by the digits. A name with no underscore becomes
        // only the timestamp.
        for (int i = 0; i < tableNames.length; i++) {
            if (i != tableNames.length - 1) {
                newTableName += tableNames[i] + "_";
            } else {
                newTableName += sxff;
            }
        }
        //新建表
        String createTable = "select * into " + newTableName + " from " + oldTableName;
        // select into creates the new table with the old table's columns and copies all of its
        // rows in one statement.
        jdbcTemplate.execute(createTable);
        //独立编号，先取出所有的id 再更新回去。
        String idSql = "select f_id from " + newTableName;
        // Row ids are re-keyed after the copy so the clone's rows do not share ids with the source
        // rows.
        List<Map<String, Object>> idList = jdbcTemplate.queryForList(idSql);
        Map<String, String> result = new HashMap<>();
        String updateIdSql = "";
        for (int i = 0; i < idList.size(); i++) {
            String oldId = idList.get(i).get("f_id").toString();
            String newId = UUID.randomUUID().toString();
            // All updates are joined with semicolons into one script and sent in a single execute
            // call; each old id also goes into the result map for the later media and assignment
            // remapping.
            updateIdSql += "update " + newTableName + " set f_id = '" + newId + "' where f_id = '" + oldId + "';";
            result.put(oldId, newId);
        }
        jdbcTemplate.execute(updateIdSql);
        // The new table name shares the map with the row ids under the key tableName.
        result.put("tableName", newTableName);
        return result;
    }

    /**
     * Clones the table metadata with a new id and the new table name; every other property,
     * including the table version that createDB reads, is copied.
     */
    private TbtskObjectinfo copyObjectInfo(TbtskObjectinfo old, String tableName) {
        TbtskObjectinfo data = new TbtskObjectinfo();
        BeanUtils.copyProperties(old, data);
        String id = UUID.randomUUID().toString();
        data.setfId(id);
        data.setfTablename(tableName);
        return objectinfoRepository.save(data);
    }

    @Override
    public TbBizProjectHistory copyHistoryProject(String newProjectId, TaskBizProject oldProject) {
        TbBizProjectHistory data = new TbBizProjectHistory();
        BeanUtils.copyProperties(oldProject, data);
        data.setNewid(newProjectId);
        projectHistoryRepository.save(data);
        return data;
    }

    /**
     * 复制项目
     *
     * @param oldProject
     * @return
     */
    @Override
    public TaskBizProject copyProject(TaskBizProject oldProject) {
        // Generic clone that changes only the id; unlike the private overload it keeps the status,
        // checker and the table and task links.
        TaskBizProject data = new TaskBizProject();
        BeanUtils.copyProperties(oldProject, data);
        //新id;
        data.setId(UUID.randomUUID().toString());
        return projectRepository.save(data);
    }


    /**
     * Clone used by reviewProject: a new id, submit status 0, the given checker and status, the
     * current check time, and links to the new task and new metadata.
     */
    private TaskBizProject copyProject(String checkId, String newBizId, String newTableId, String checkStatus, TaskBizProject old) {
        TaskBizProject data = new TaskBizProject();
        BeanUtils.copyProperties(old, data);
        String newId = UUID.randomUUID().toString();
        data.setId(newId);
        data.setSubmitStatus("0");
        data.setCheckId(checkId);
        // The check time is stored as text in the pattern yyyy-MM-dd HH:mm:ss:SSS, with a colon
        // rather than a dot before the milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        data.setCheckTime(sdf.format(new Date()));
        data.setCheckStatus(checkStatus);
        data.setTableid(newTableId);
        data.setBizId(newBizId);
        return projectRepository.save(data);
    }

    /**
     * Flags the old task deleted if it still exists, points its history record at the given
     * project id, and deletes the projects whose ids appear in the old task's history rows; the
     * delete runs only when a history record is found.
     */
    public void backLan(String oldBizId, String newBizId, String newProjectId) {
        //1 逻辑删除旧的项目
        TskTaskBiz biz = taskBizRepository.gwSearchByPK(oldBizId);
        if (null != biz) {
            biz.setIsDel(1);
            taskBizRepository.save(biz);
        }
        //2 将新的项目id设置到原有的项目履历中
        TbBizProjectHistory projectHistory = projectHistoryRepository.findByBiz(oldBizId);
        if (projectHistory != null) {
            projectHistory.setNewid(newProjectId);
            projectHistoryRepository.save(projectHistory);
            //删除外已复制的项目，因为要回退
            String sql = "delete from tbtsk_task_ntzy_project where f_id in (select f_id from tbtsk_task_ntzy_project_history where f_biz_id = ?)";
            jdbcTemplate.update(sql, oldBizId);
        }
    }

    @Override
    public void backLanThread(String oldBizId, String newBizId, String newProjectId) {
        // The work runs on a pool thread, so the caller returns before it finishes, it is outside
        // the caller's transaction, and its exceptions never reach the caller.
        threadPoolTaskExecutor.execute(() -> backLan(oldBizId, newBizId, newProjectId));
    }

    /**
     * Copies the field definitions onto the new metadata id and table name, and returns a map from
     * each source field id to the id of its copy; an empty list inserts nothing and returns an
     * empty map.
     */
    private Map<String, String> copyFields(List<TbtskFields> fieldList, TbtskObjectinfo newTable) {
        List<TbtskFields> newList = new ArrayList<>();
        Map<String, String> fieldMap = new HashMap<>();
        for (int i = 0; i < fieldList.size(); i++) {
            TbtskFields data = new TbtskFields();
            BeanUtils.copyProperties(fieldList.get(i), data);
            data.setfId(UUID.randomUUID().toString());
            data.setfTableid(newTable.getfId());
            data.setfTablename(newTable.getfTablename());
            newList.add(data);
        }
        if (newList.size() > 0) {
            // the ids are generated on insert, in list order
            List<String> ids = fieldsRepository.gwAccessSelective(newList);
            for (int i = 0; i < fieldList.size(); i++) {
                // Pairs each source field with the id at the same index in the returned list, so
                // the source list and the insert list must keep the same order.
                fieldMap.put(fieldList.get(i).getfId(), ids.get(i));
            }
        }
        return fieldMap;
    }

    /**
     * Copies the member links of the old task onto the new task under new ids; nothing is inserted
     * when there are none.
     */
    private void copyUserBiz(String oldBizId, String newBizId) {
        List<UserBiz2> oldList = userBiz2Repository.findByBizId(oldBizId);
        List<UserBiz2> newList = new ArrayList<>();
        for (int i = 0; i < oldList.size(); i++) {
            UserBiz2 data = new UserBiz2();
            BeanUtils.copyProperties(oldList.get(i), data);
            data.setId(UUID.randomUUID().toString());
            data.setBizId(newBizId);
            newList.add(data);
        }
        if (newList.size() > 0) {
            userBiz2Repository.gwAccessSelective(newList);
        }
    }

    /**
     * Groups are found by the old physical table name, not by metadata id; each copy gets the new
     * table name and the remapped field id, which is null when the old field is not in fieldMap.
     */
    private void copyGroup(String oldTableName, Map<String, String> fieldMap, String newTableName) {
        List<TbtskGroup> groupList = groupRepository.findByTableName(oldTableName);
        List<TbtskGroup> newList = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            TbtskGroup data = new TbtskGroup();
            BeanUtils.copyProperties(groupList.get(i), data);
            String newFieldId = fieldMap.get(groupList.get(i).getfFieldid());
            data.setfId(UUID.randomUUID().toString());
            data.setfTablename(newTableName);
            data.setfFieldid(newFieldId);
            newList.add(data);
        }
        if (newList.size() > 0) {
            groupRepository.gwAccessSelective(newList);
        }
    }


    /**
     * Media rows point at data rows through galleryid: every key of dataMap goes into the lookup
     * list, and each media copy found is re-pointed at the matching new row id.
     */
    private void copyMedia(Map<String, String> dataMap) {
        List<String> dataIdList = new ArrayList<>();
        for (String key : dataMap.keySet()) {
            dataIdList.add(key);
        }
        List<AppMedia> mediaList = appMediaRepository.queryByGalleryids(dataIdList);
        List<AppMedia> newList = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            AppMedia data = new AppMedia();
            BeanUtils.copyProperties(mediaList.get(i), data);
            data.setId(UUID.randomUUID().toString());
            data.setGalleryid(dataMap.get(mediaList.get(i).getGalleryid()));
            newList.add(data);
        }
        if (newList.size() > 0) {
            appMediaRepository.gwAccessSelective(newList);
        }
    }

    /**
     * Copies the task's right areas onto the new task id under new ids; nothing is inserted when
     * there are none.
     */
    private void copyArea(String oldBizId, String newBizId) {
        List<TskRightArea> oldList = TskRightAreaRepository.findByTaskId(oldBizId);
        List<TskRightArea> newList = new ArrayList<>();
        for (int i = 0; i < oldList.size(); i++) {
            TskRightArea data = new TskRightArea();
            BeanUtils.copyProperties(oldList.get(i), data);
            data.setId(UUID.randomUUID().toString());
            data.setTaskId(newBizId);
            newList.add(data);
        }
        if (newList.size() > 0) {
            TskRightAreaRepository.gwAccessSelective(newList);
        }
    }

    /**
     * 被退回后区县操作的那些数据不复制。只复制市州操作的记录。后面会有其他处理，这里不需要操作
     *
     * @param oldProjectId
     * @param newProjectId
     * @param newTableid
     * @param newTableName
     */
    @Override
    public void copyStatistics(String oldProjectId, String newProjectId, String newTableid, String newTableName) {
    }

    /**
     * Copies only the assignment records of the old task that point at copied rows; each copy
     * points at the new row id and at the new task.
     */
    private void copyAssign(String oldBizid, String newBizId, Map<String, String> dataMap) {
        // Same key list as copyMedia: the old row ids from copyData plus the tableName entry.
        List<String> dataIdList = new ArrayList<>();
        for (String key : dataMap.keySet()) {
            dataIdList.add(key);
        }
        List<TskAssignRecord> list = assignRecordRepository.findByTaskIdAndDataIds(oldBizid, dataIdList);
        List<TskAssignRecord> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TskAssignRecord data = new TskAssignRecord();
            BeanUtils.copyProperties(list.get(i), data);
            data.setId(UUID.randomUUID().toString());
            data.setDataId(dataMap.get(list.get(i).getDataId()));
            data.setTaskId(newBizId);
            newList.add(data);
        }
        if (newList.size() > 0) {
            assignRecordRepository.gwAccessSelective(newList);
        }
    }

    /**
     * 向txt写入数据
     *
     * @param result 待写入的行，第一行同时作为文件名前缀
     * @return 返回是否成功
     */
    public boolean writeTxtData(List<String> result) throws Exception {
        // The first line doubles as the file name prefix: for lines A and B the file is A_ plus
        // the current millis plus .txt under submitDir, holding A then B in GBK. True is returned
        // only after every line is written; null or empty input writes nothing and returns false.
        boolean flag = false;
        String fileName = (result != null && !result.isEmpty()) ? result.get(0) : null;
        BufferedWriter out = null;
        // 设置TXT文件路径
        try {
            if (result != null && !result.isEmpty()) {
                fileName = fileName + "_" + System.currentTimeMillis() + ".txt";
                File pathFile = new File(submitDir);
                // Missing directories are created, and FileOutputStream overwrites an existing
                // file of the same name.
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }
                String relFilePath = submitDir + File.separator + fileName;
                File file = new File(relFilePath);
                // 若文件不存在则创建
                if (!file.exists()) {
                    file.createNewFile();
                }
                // 创建写入缓冲区
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "GBK"));
                for (String info : result) {
                    out.write(info);
                    out.newLine();
                }
                flag = true;
            }
        } catch (Throwable e) {
            // Any error, including an unwritable directory, closes the writer if it was opened and
            // returns false; the error is not rethrown.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return flag;
        }
        // Closing flushes the buffered lines to the file; close errors are only printed and do not
        // change the result.
        if (out != null) {
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 建库流程
     */
    private String createDB(TbtskObjectinfo newTable, TskTaskBiz newBiz) {
        // Works on property copies of the new metadata and task: it writes a fresh local database
        // file named by a random UUID under uploadDir through SqlliteConnTool, runs
        // TaskDBUtils.createInfo and then createTable on it, and uploads the file.
        TskTaskBiz task = new TskTaskBiz();
        TbtskObjectinfo table = new TbtskObjectinfo();
        BeanUtils.copyProperties(newBiz, task);
        BeanUtils.copyProperties(newTable, table);

        Connection conn = null;
        Statement statement = null;
        String dbUrl = "";
        try {
            String fileName = UUID.randomUUID().toString() + ".db";
            String filePath = uploadDir + File.separator + fileName;
            SqlliteConnTool tool = new SqlliteConnTool(filePath);
            conn = tool.getConnection();
            statement = conn.createStatement();
            if (table.getfTableversion() != null && table.getfTableversion() == 1) {
                TaskDBUtils.createInfo(tskTaskBizService, table, task, statement,null);
                //执行创建
                TaskDBUtils.createTable(tskTaskBizService, table, task, statement);
            } else {
                TaskDBUtils.createInfo(tskTaskBizService, table, task, statement,null);
                TaskDBUtils.createTable(tskTaskBizService, table, task, statement);
            }

            // The connection is closed before the upload reads the file.
            tool.closeAll(conn, statement, null);
            //oss服务  key: taskManagerDB/用户id/时间戳.db

            Long date = System.currentTimeMillis();

            // The object key is taskManagerDB, then the task owner's user id, then the current
            // millis, as in taskManagerDB/u1/<millis>.db.
            String key = String.format("taskManagerDB/%s/%s.db", newBiz.getUserId(), date.toString());

            dbUrl = ossOperatorService.sendObject2Oss(key, new File(filePath));
        } catch (Exception e) {
            // Any failure is only printed, and the method returns the initial empty URL, so
            // reviewProject still saves the clone.
            e.printStackTrace();
        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dbUrl;
    }

}
