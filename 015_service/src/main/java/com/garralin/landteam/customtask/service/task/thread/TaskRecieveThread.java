/*
 * Carries out one receive job that is tracked by a TaskRecord. run marks the record as started
 * (state 2), calls createTaskDb, then marks it as ended (state 3). createTaskDb builds a SQLite
 * file of the task's rows, uploads it, and saves a notice plus one notice-user record for each id
 * in the parameter's groups. Exceptions inside createTaskDb are printed and swallowed, so the
 * record reaches state 3 even when the build or upload fails, while its finally block closes the
 * statement and connection and removes the local file.
 */
package com.garralin.landteam.customtask.service.task.thread;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.task.TaskNoticeServiceImpl;
import com.garralin.landteam.customtask.service.util.TaskDBUtils;
import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;

public class TaskRecieveThread implements Runnable {
    @Autowired
    TskTaskBizService tskTaskBizService;
    @Autowired
    TaskNoticeServiceImpl taskNoticeService;
    @Autowired
    DefaultOssOperatorService ossOperatorService;
    @Autowired
    DataBizService dataBizService;

    String uploadDir;
    /**
     * Supplies the record id, task id, sending user id and the groups array of recipient user ids.
     */
    TaskDataDbParameter parameter;

    TaskRecordService taskRecordService;

    private final GiLoger logger = GwLoger.getLoger(TaskRecieveThread.class);

    public TaskRecieveThread(TskTaskBizService tskTaskBizService, TaskNoticeServiceImpl taskNoticeService, DefaultOssOperatorService ossOperatorService, DataBizService dataBizService, String uploadDir, TaskDataDbParameter parameter, TaskRecordService taskRecordService) {
        this.tskTaskBizService = tskTaskBizService;
        this.taskNoticeService = taskNoticeService;
        this.ossOperatorService = ossOperatorService;
        this.uploadDir = uploadDir;
        this.parameter = parameter;
        this.taskRecordService = taskRecordService;
    }

    @Override
    public void run() {
        // The record is saved with state 2 before the slow work starts, so its progress can be
        // seen while createTaskDb runs.
        String recordId = parameter.getRecordId();
        TaskRecord one = taskRecordService.findOne(recordId);
        one.setThreadstarttime(new Date());
        one.setState(2);
        taskRecordService.save(one);
        createTaskDb(parameter);
        // Reached even when createTaskDb fails, because that method catches all exceptions itself.
        one.setEndtime(new Date());
        one.setState(3);
        taskRecordService.save(one);
    }

    private void createTaskDb(TaskDataDbParameter parameter) {
        if (parameter == null) {
            return;
        }
        List<String> taskidsList = new ArrayList<>();
        TskTaskBiz task = tskTaskBizService.findByTaskId(parameter.getTaskId());
        TbtskObjectinfo table = tskTaskBizService.findTableByTaskId(parameter.getTaskId());

        List<Map> list = tskTaskBizService.findMapByTaskIdAndDataIds(parameter.getTaskId(), taskidsList, table);

        Connection conn = null;
        Statement statement = null;
        File dbFile = null;
        try {
            String fileName = UUID.randomUUID().toString() + ".db";
            String filePath = uploadDir + File.separator + fileName;
            // Kept outside the try so the finally block can delete the local file on both success
            // and failure.
            dbFile = new File(filePath);
            SqlliteConnTool tool = new SqlliteConnTool(filePath);
            conn = tool.getConnection();
            statement = conn.createStatement();

            TaskDBUtils.createInfo(tskTaskBizService, table, task, statement, "sendApp");
            TaskDBUtils.createTable(tskTaskBizService, table, task, statement);
            insertData(list, statement, table);

            // The file is closed before it is uploaded. The finally block closes the same objects
            // again, which JDBC treats as a no-op for an already closed Statement or Connection.
            tool.closeAll(conn, statement, null);

            Long date = System.currentTimeMillis();
            // Object key built from the requesting user id and the current time in milliseconds.
            String key = String.format("taskManagerDB/%s/%s.db", parameter.getUserId(), date.toString());
            String dbUrl = ossOperatorService.sendObject2Oss(key, new File(filePath));
            String fileUrl = dbUrl;
            TaskNotice taskNotice = new TaskNotice();
            taskNotice.setData(fileUrl);
            // The notice text carries the task name and the number of rows written to the file.
            taskNotice.setContent(String.format("【任务图斑领取】。任务名称：%s；领取%s个图斑", task.getName(), list.size()));
            taskNotice.setId(UUID.randomUUID().toString());
            taskNotice.setState(1);
            taskNotice.setBizId(parameter.getTaskId());
            taskNotice.setSendUser(parameter.getUserId());
            taskNotice.setTitle("领取任务通知");
            taskNotice.setSendTime(new Date());
            JSONObject additionJson = new JSONObject();
            additionJson.put("count", list.size());
            taskNotice.setAddition(additionJson.toJSONString());
            taskNotice.setType(3);
            taskNotice.setAction(2);
            taskNotice = taskNoticeService.save(taskNotice);
            List<String> alias = new ArrayList<>();
            Set<String> userIds = new HashSet<>();
            // Each group entry is saved as its own notice-user record right away, so an id listed
            // twice produces two records for that user.
            for (int j = 0; j < parameter.getGroups().size(); j++) {
                String userid = parameter.getGroups().getString(j);
                userIds.add(userid);
                TaskNoticeUser taskNoticeUser = new TaskNoticeUser();
                taskNoticeUser.setId(UUID.randomUUID().toString());
                JSONObject data = new JSONObject();
                data.put("tableId", table.getfId());
                data.put("tableName", table.getfTablename());
                data.put("taskBizId", parameter.getTaskId());
                data.put("taskBizName", task.getName());
                taskNoticeUser.setData(data.toJSONString());
                taskNoticeUser.setState(0);
                taskNoticeUser.setCreatetime(new Date());
                taskNoticeUser.setNoticeId(taskNotice.getId());
                taskNoticeUser.setUserId(userid);
                taskNoticeService.save(taskNoticeUser);
                alias.add(userid);
            }
            Map<String, Object> message = new HashMap<>();
            message.put("type", 3);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (SQLException ignored) {
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException ignored) {
                }
            }
            // The local .db file is removed whether or not the upload succeeded.
            if (dbFile != null && dbFile.exists()) {
                dbFile.delete();
            }
        }
    }

    /**
     * Unlike the other insertData, this one writes every key as a column. A null value, or the
     * text "null", becomes an empty string, except f_ismy, which is always '1'. Each statement is
     * sent on its own.
     */
    private void insertData(List<Map> list, Statement statement, TbtskObjectinfo table) throws SQLException {
        for (Map m : list) {
            StringBuffer sb = new StringBuffer("insert into ");
            sb.append(table.getfTablename()).append("(");
            StringBuffer values = new StringBuffer(" values(");
            for (Object key : m.keySet()) {
                sb.append(key).append(",");
                if (m.get(key) == null || "null".equalsIgnoreCase(m.get(key).toString())) {
                    if ("f_ismy".equals(key)) {
                        values.append("'1',");
                    } else {
                        values.append("'',");
                    }
                } else {
                    if ("f_ismy".equals(key)) {
                        values.append("'1',");
                    } else {
                        // single quotes are doubled so values cannot break out of the SQL literal
                        if (key.equals("f_shape")) {
                            // Keeps only the text after the last semicolon, e.g.
                            // "SRID=4326;POINT(1 2)" becomes "POINT(1 2)". With no semicolon,
                            // lastIndexOf gives -1 and the whole string is kept.
                            String shape = m.get(key).toString().substring(m.get(key).toString().lastIndexOf(";") + 1);
                            values.append("'").append(shape.replace("'", "''")).append("',");
                        } else {
                            values.append("'").append(m.get(key).toString().replace("'", "''")).append("',");
                        }
                    }
                }
            }
            sb.deleteCharAt(sb.length() - 1).append(") ");
            values.deleteCharAt(values.length() - 1).append(");");
            sb.append(values);
            statement.executeUpdate(sb.toString());
        }
    }
}
