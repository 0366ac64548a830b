/*
 * Builds, for each area, a SQLite database file holding the task rows of one date that were
 * flagged as added or updated, uploads it to object storage, and saves a notice addressed to the
 * users who cover that area. run loads the task's table definition and rows, groups the rows by
 * area name plus an add or update suffix, then for each group looks up recipients and calls
 * sendMessage. sendMessage writes the rows with insertData, uploads the file and saves the notice
 * and its per-user records. The constructor sets every collaborator field, and a failure in one
 * group is printed without stopping the other groups.
 */
package com.garralin.landteam.customtask.service.task.thread;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.task.TaskNoticeServiceImpl;
import com.garralin.landteam.customtask.service.util.TaskDBUtils;
import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.model.base.entity.Region;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVersion;
import com.garralin.landteam.landcloud.core.model.base.entity.RegionVillage;
import com.garralin.landteam.landcloud.core.repository.base.RegionRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionVersionRepository;
import com.garralin.landteam.landcloud.core.repository.base.RegionVillageRepository;
import com.garralin.landteam.landcloud.repository.lzgdjf.LandUser2AreaRepository;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.gw.base.data.GwValidateException;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;

@Deprecated
public class TaskDataDBThread implements Runnable {
    @Autowired
    DefaultOssOperatorService stsService;
    @Autowired
    TaskNoticeServiceImpl taskNoticeService;
    @Autowired
    TskTaskBizService tskTaskBizService;
    @Autowired
    LandUser2AreaRepository landUser2AreaRepository;
    @Autowired
    RegionVillageRepository regionVillageRepository;
    @Autowired
    RegionRepository regionRepository;
    @Autowired
    RegionVersionRepository regionVersionRepository;

    /**
     * Local directory where the temporary .db files are written before upload.
     */
    String uploadDir;
    Long userId;
    String userName;
    TskTaskBiz task;
    /**
     * Date filter passed to findMapByTaskIdAndDate to choose which rows of the task table are
     * read.
     */
    String date;
    /**
     * Lists of row f_id values under the keys "ADD" and "UPDATE"; when null, no row is selected
     * and nothing is sent.
     */
    Map<String, List<String>> ids;

    public TaskDataDBThread(TaskNoticeServiceImpl taskNoticeService,
                            DefaultOssOperatorService stsService,
                            Long userId,
                            String userName,
                            TskTaskBiz task,
                            TskTaskBizService tskTaskBizService,
                            String uploadDir,
                            String date,
                            LandUser2AreaRepository landUser2AreaRepository,
                            RegionVillageRepository regionVillageRepository,
                            RegionRepository regionRepository,
                            RegionVersionRepository regionVersionRepository,
                            Map<String, List<String>> ids) {
        this.taskNoticeService = taskNoticeService;
        this.stsService = stsService;
        this.userId = userId;
        this.userName = userName;
        this.task = task;
        this.tskTaskBizService = tskTaskBizService;
        this.uploadDir = uploadDir;
        this.date = date;
        this.landUser2AreaRepository = landUser2AreaRepository;
        this.regionVillageRepository = regionVillageRepository;
        this.regionRepository = regionRepository;
        this.regionVersionRepository = regionVersionRepository;
        this.ids = ids;
    }

    /**
     * Issues one INSERT per row, taking the column list from the map keys and writing every value
     * as a quoted string literal. Entries whose key or value is null are left out, so the column
     * set can differ from row to row. Example: {f_id="a1", f_x=null, f_n="O'K"} gives insert into
     * T(f_id,f_n)  values('a1','O''K');
     */
    private void insertData(List<Map> list, Statement statement, TbtskObjectinfo table) throws SQLException {
        for (Map m : list) {
            StringBuffer sb = new StringBuffer("insert into ");
            sb.append(table.getfTablename()).append("(");
            StringBuffer values = new StringBuffer(" values(");
            for (Object key : m.keySet()) {
                if (key == null || m.get(key) == null) {
                    continue;
                }
                sb.append(key).append(",");
                // single quotes are doubled so values cannot break out of the SQL literal
                values.append("'").append(m.get(key).toString().replace("'", "''")).append("',");
            }
            // Each loop pass leaves a trailing comma, which is dropped here before the lists are
            // closed.
            sb.deleteCharAt(sb.length() - 1).append(") ");
            values.deleteCharAt(values.length() - 1).append(");");
            sb.append(values);
            statement.executeUpdate(sb.toString());
        }
    }

    @Override
    public void run() {
        // When no default region version exists, the lookups below fall back to the version string
        // "2018".
        RegionVersion defaultVersion = regionVersionRepository.getRegionVersionByDefault();
        TbtskObjectinfo table = tskTaskBizService.findTableByTaskId(task.getId());
        List<Map> list = tskTaskBizService.findMapByTaskIdAndDate(table, date);

        // A null ids map yields empty lists, so no row matches either branch and dbList stays
        // empty.
        List<String> addList = this.ids == null ? new ArrayList<>() : this.ids.getOrDefault("ADD", new ArrayList<>());
        List<String> updateList = this.ids == null ? new ArrayList<>() : this.ids.getOrDefault("UPDATE", new ArrayList<>());
        Map<String, List<Map>> dbList = new HashMap<>();
        Map<String, String> xzq = new HashMap<>();
        Map<String, String> addOrUpdate = new HashMap<>();
        for (Map m : list) {
            String xzqmc = (String) m.get("f_xzqmc1");
            // Only for tables whose remark is "zjd" and tasks of granularity 5 is the area name
            // rebuilt: the row's f_xzqdm finds a village, and the village's parent code finds a
            // region, giving region name followed by village name.
            if ("zjd".equals(table.getfRemark())) {
                String xzqdm = (String) m.get("f_xzqdm");
                if (task.getGranularity() != null && task.getGranularity() == 5) {
                    RegionVillage village = regionVillageRepository.getByCodeAndVersion(xzqdm, defaultVersion != null ? defaultVersion.getVersion() : "2018");
                    if (village != null) {
                        Region region = regionRepository.findByCodeAndVersion(village.getXzqhdm(), defaultVersion != null ? defaultVersion.getVersion() : "2018");
                        xzqmc = region.getName() + village.getName();
                    }
                }
            }
            // A row whose f_id is in both lists goes only to the add group. List.contains scans
            // linearly, so cost grows with rows times ids.
            if (addList.contains(m.get("f_id"))) {
                String key = xzqmc + "新增";
                dbList.computeIfAbsent(key, k1 -> new ArrayList<>()).add(m);
                String xzqdm = (String) m.get("f_xzqdm");
                // putIfAbsent keeps the first row's area code for a key, so rows sharing an area
                // name but carrying different codes are sent under that first code.
                xzq.putIfAbsent(key, xzqdm);
                addOrUpdate.putIfAbsent(key, "ADD");
            } else if (updateList.contains(m.get("f_id"))) {
                String key = xzqmc + "更新";
                dbList.computeIfAbsent(key, k1 -> new ArrayList<>()).add(m);
                String xzqdm = (String) m.get("f_xzqdm");
                xzq.putIfAbsent(key, xzqdm);
                addOrUpdate.putIfAbsent(key, "UPDATE");
            }
        }

        // Task user ids are stored as strings; a non-numeric one makes parseLong throw, which ends
        // run before any group is sent.
        List<String> userIds = tskTaskBizService.findUserIdsByBizId(task.getId());
        List<Long> userList = new ArrayList<>();
        for(String u : userIds) userList.add(Long.parseLong(u));
        for (String k : dbList.keySet()) {
            List<String> uIds = new ArrayList<>();
            // With no task users, uIds stays empty and sendMessage still saves the notice, just
            // with no per-user records.
            if(!userList.isEmpty()){
                // Keeps only those task users whose areas match the group's area code; this local
                // list hides the ids field inside the block.
                List<Long> ids = landUser2AreaRepository.queryUserIdByAreas(userList,
                        xzq.get(k));
                for(Long i : ids) uIds.add(i.toString());
            }
            // Each group is sent inside its own try, so one failed upload or save does not block
            // the other areas.
            try {
                sendMessage(uIds, table, dbList.get(k), k, xzq.get(k), addOrUpdate.get(k));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes, uploads and announces one group of rows. An empty or null list returns at once,
     * creating neither a file nor a notice.
     */
    private void sendMessage(List<String> userIds, TbtskObjectinfo table, List<Map> list, String xzqmc, String xzqdm, String addOrUpdate) throws Exception {
        if (list == null || list.isEmpty()) {
            return;
        }

        Connection conn = null;
        Statement statement = null;
        SqlliteConnTool tool = null;
        try {
            // A random file name keeps concurrent runs that share uploadDir from writing to the
            // same file.
            String fileName = UUID.randomUUID().toString() + ".db";
            String filePath = uploadDir + File.separator + fileName;
            tool = new SqlliteConnTool(filePath);
            conn = tool.getConnection();
            statement = conn.createStatement();
            // The info and table definitions must exist in the new database before insertData can
            // write rows into the task table.
            TaskDBUtils.createInfo(tskTaskBizService, table, task, statement, "sendApp");
            TaskDBUtils.createTable(tskTaskBizService, table, task, statement);
            insertData(list, statement, table);
            // The connection is closed before the upload so that the uploaded file holds every row
            // written above.
            tool.closeAll(conn, statement, null);
            Long date = System.currentTimeMillis();
            // The object key combines the sending user's id with the current time in milliseconds,
            // e.g. taskManagerDB/42/1700000000000.db.
            String key = String.format("taskManagerDB/%s/%s.db", userId, date.toString());
            String dbUrl = stsService.sendObject2Oss(key, new File(filePath));
            // The local copy is removed once the upload has returned its URL.
            new File(filePath).delete();
            String fileUrl = dbUrl;
            TaskNotice taskNotice = new TaskNotice();
            taskNotice.setData(fileUrl);
            // The area text here is the group key, so it carries the add or update suffix,
            // followed by the row count.
            taskNotice.setContent(String.format("【任务图斑领取】。任务名称：%s；任务区域：%s；共%s个图斑", task.getName(), xzqmc, list.size()));
            taskNotice.setId(UUID.randomUUID().toString());
            taskNotice.setState(1);
            taskNotice.setBizId(task.getId());
            taskNotice.setSendUser(userId);
            taskNotice.setTitle("任务图斑领取");
            taskNotice.setSendTime(new Date());
            taskNotice.setType(3);
            taskNotice.setAction(2);
            taskNotice.setRegion(xzqdm);
            // count and the ADD/UPDATE marker travel as JSON so readers of the notice can tell
            // what kind of change the file holds.
            JSONObject additionJson = new JSONObject();
            additionJson.put("count", list.size());
            additionJson.put("addOrUpdate", addOrUpdate);
            taskNotice.setAddition(additionJson.toJSONString());
            // The saved notice is the source of the id that each TaskNoticeUser refers to, so it
            // must be stored before the user records are built.
            taskNotice = taskNoticeService.save(taskNotice);
            List<TaskNoticeUser> taskNoticeUserList = new ArrayList<>();
            for (String uid : userIds) {
                TaskNoticeUser taskNoticeUser = new TaskNoticeUser();
                taskNoticeUser.setId(UUID.randomUUID().toString());
                JSONObject data = new JSONObject();
                data.put("sendUserId", userId);
                data.put("tableId", table.getfId());
                data.put("tableName", table.getfTablename());
                data.put("taskBizId", task.getId());
                data.put("taskBizName", task.getName());
                data.put("xzqmc", xzqmc);
                data.put("xzqdm", xzqdm);
                taskNoticeUser.setData(data.toJSONString());
                taskNoticeUser.setState(0);
                taskNoticeUser.setCreatetime(new Date());
                taskNoticeUser.setNoticeId(taskNotice.getId());
                taskNoticeUser.setUserId(uid);
                taskNoticeUserList.add(taskNoticeUser);
            }
            taskNoticeService.saveTaskNoticeUserList(taskNoticeUserList);
        } catch (Exception e) {
            tool.closeAll(conn, statement, null);
            throw new GwValidateException(e.getMessage());
        }
    }
}
