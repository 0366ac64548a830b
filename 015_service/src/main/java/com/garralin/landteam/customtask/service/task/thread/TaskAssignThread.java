/*
 * Builds a SQLite task database from a task's selected rows, uploads it to object storage, and
 * records an assignment notice with one receipt per recipient and a user-task link per distinct
 * user. A second helper looks up the district codes (f_xzqdm) of given record ids and saves them
 * as each listed user's allowed areas. The constructor stores the services, the upload directory
 * and a parameter object. The database work follows a fixed order: create records, build the
 * schema, insert rows, close, upload, delete the local file, then save the notices.
 */
package com.garralin.landteam.customtask.service.task.thread;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;
import com.garralin.landteam.customtask.servface.multitask.DataBizService;
import com.garralin.landteam.customtask.servface.task.TaskNoticeService;
import com.garralin.landteam.customtask.servface.task.TaskRecordService;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.service.util.TaskDBUtils;
import com.garralin.landteam.customtask.task.entity.TaskNotice;
import com.garralin.landteam.customtask.task.entity.TaskNoticeUser;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.core.repository.user.WorkGroupMemberRepository;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;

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

public class TaskAssignThread implements Runnable {
    WorkGroupMemberRepository workGroupMemberRepository;
    TskTaskBizService tskTaskBizService;
    TaskNoticeService taskNoticeService;
    DefaultOssOperatorService ossOperatorService;
    DataBizService dataBizService;
    /**
     * Directory where the temporary .db file is written before it is uploaded.
     */
    String uploadDir;
    /**
     * Stored by the constructor; createTaskDb reads the parameter passed to it as an argument, not
     * this field.
     */
    TaskDataDbParameter parameter;
    TaskRecordService taskRecordService;
	public TaskAssignThread(WorkGroupMemberRepository workGroupMemberRepository,
                            TskTaskBizService tskTaskBizService, TaskNoticeService taskNoticeService,
                            DefaultOssOperatorService ossOperatorService, DataBizService dataBizService,
                            TaskRecordService taskRecordService, String uploadDir, TaskDataDbParameter parameter) {
		super();
		this.workGroupMemberRepository = workGroupMemberRepository;
		this.tskTaskBizService = tskTaskBizService;
		this.taskNoticeService = taskNoticeService;
		this.ossOperatorService = ossOperatorService;
		this.dataBizService = dataBizService;
		this.uploadDir = uploadDir;
		this.parameter = parameter;
		this.taskRecordService = taskRecordService;
	}

	@Override
	public void run() {
	}

	/**
     * 为用户分配图斑所在的辖区
     */
    private void assignTaskArea(JSONArray users, String taskId, JSONArray tbIds, TbtskObjectinfo table) {
        // Only the district-code column is fetched from the task's data table.
        List<String> list = new ArrayList<>();
        list.add("f_xzqdm");
        Set<String> set = new HashSet<>();
        // Quotes are doubled so an id such as b'c becomes b''c inside the quoted IN list. A null
        // id stays null, and the set drops duplicate ids.
        for(int i=0;i<tbIds.size();i++){
            String tbId = tbIds.getString(i);
            // 转义单引号，防止拼接SQL时被注入
            set.add(tbId == null ? null : tbId.replace("'", "''"));
        }
        // The escaped ids are joined with ',' between single quotes, giving a clause such as f_id
        // in ('a','b''c').
        String where = " f_id in ('"+ StringUtils.joinSet(set, "','")+"')";
        List<Map> datasList = dataBizService.queryAllData(table.getfTablename(), list, where);
        List<String> xzqdms = new ArrayList<>();
        // Collects distinct codes in first-seen order. A row whose f_xzqdm is null throws a
        // NullPointerException from toString.
        for (Map m : datasList) {
            if(!xzqdms.contains(m.get("f_xzqdm").toString())){
                xzqdms.add(m.get("f_xzqdm").toString());
            }
        }
        // Every user id in every entry gets the same full code list. Entries without a userids
        // array are skipped, and a user listed in several entries is saved once per listing.
        for(int i=0;i<users.size();i++){
            JSONObject jsonObject = users.getJSONObject(i);
            JSONArray array = jsonObject.getJSONArray("userids");
            if(array!=null){
                for(int j=0;j<array.size();j++){
                    String userid = array.getString(j);
                    tskTaskBizService.saveRightAreas(xzqdms,taskId,userid);
                }
            }

        }
    }


    /**
     * 创建任务库
     */
    private void createTaskDb(TaskDataDbParameter parameter){
        // A null parameter means there is nothing to assign, so no record, file or notice is
        // created.
        if(parameter==null){
            return ;
        }
        List<String> taskidsList = new ArrayList<>();
        JSONArray orgs = parameter.getOrgs();
        JSONArray groups = parameter.getGroups();
        Long userId = parameter.getUserId();
        String taskId = parameter.getTaskId();
        String mode = parameter.getMode();
        // taskidsList starts empty and is then used as the data-id filter, so whatever ids
        // createRecord puts into it decide which rows are exported.
        tskTaskBizService.createRecord(taskidsList,groups,orgs,userId,taskId);
        TskTaskBiz task = tskTaskBizService.findByTaskId(taskId);
        TbtskObjectinfo table = tskTaskBizService.findTableByTaskId(taskId);

        List<Map> list = tskTaskBizService.findMapByTaskIdAndDataIds(taskId, taskidsList, table);


        // Declared outside the try so the finally block can close whatever is still open after a
        // failure.
        Connection conn = null;
        Statement statement = null;
        try {
            //1.生成SqlliteConnTool
            String fileName = UUID.randomUUID().toString()+".db";
            String filePath = uploadDir + File.separator + fileName;
            SqlliteConnTool tool = new SqlliteConnTool(filePath);
            //2.获取Connection
            conn = tool.getConnection();
            //3.获取Statement
            statement = conn.createStatement();
            // The info and data tables must exist before insertData runs, because the inserts
            // target table.getfTablename().
            TaskDBUtils.createInfo(tskTaskBizService,table,task,statement, "sendApp");
            TaskDBUtils.createTable(tskTaskBizService,table,task,statement);

            insertData(list,statement,table, mode);
            // 关闭数据库连接
            tool.closeAll(conn, statement, null);
            statement = null;
            conn = null;

            Long date = System.currentTimeMillis();
            //3.上传数据库
            String key = String.format("taskManagerDB/%s/%s.db",userId,date.toString());
            String dbUrl = ossOperatorService.sendObject2Oss(key, new File(filePath));
            // Runs only after a successful upload. If sendObject2Oss throws, the local file stays
            // in uploadDir.
            new File(filePath).delete();

            String fileUrl = dbUrl;
            // 保存通知消息
            TaskNotice taskNotice = new TaskNotice();
            taskNotice.setData(fileUrl);
            // The count in both the content text and the addition JSON is the number of rows
            // written to the database.
            taskNotice.setContent(String.format("【任务图斑指派】。任务名称：%s；指派%s个图斑", task.getName(), list.size()));
            taskNotice.setId(UUID.randomUUID().toString());
            JSONObject countJson = new JSONObject();
            countJson.put("count", list.size());
            taskNotice.setAddition(countJson.toJSONString());
            taskNotice.setState(1);
            taskNotice.setBizId(taskId);
            taskNotice.setSendUser(userId);
            taskNotice.setTitle("指派任务通知");
            taskNotice.setSendTime(new Date());
            taskNotice.setType(3);
            taskNotice.setAction(2);
            // Reassigned to the saved result, so the receipts below take their noticeId from the
            // saved notice.
            taskNotice = taskNoticeService.save(taskNotice);

            List<String> alias = new ArrayList<>();
            // The set keeps each participant once, even if they appear in both orgs and groups,
            // while a receipt is still saved for every occurrence.
            Set<String> userIds= new HashSet<>();//记录参与人
            // Org receipts carry oriType "1" and the orgid, and group receipts carry oriType "2"
            // and the groupid. An entry with no userids array throws here, and the catch ends the
            // run.
            for(int i=0;i<orgs.size();i++){
                JSONObject jsonObject = orgs.getJSONObject(i);
                String orgid = jsonObject.getString("orgid");
                JSONArray array = jsonObject.getJSONArray("userids");
                for(int j=0;j<array.size();j++){
                    String userid = array.getString(j);
                    userIds.add(userid);
                    TaskNoticeUser taskNoticeUser = new TaskNoticeUser();
                    taskNoticeUser.setId(UUID.randomUUID().toString());
                    JSONObject data = new JSONObject();
                    data.put("oriType","1");
                    data.put("oriId",orgid);
                    data.put("tableId",table.getfId());
                    data.put("tableName",table.getfTablename());
                    data.put("taskBizId",taskId);
                    data.put("taskBizName",task.getName());
                    taskNoticeUser.setData(data.toJSONString());
                    taskNoticeUser.setState(0);
                    taskNoticeUser.setCreatetime(new Date());
                    taskNoticeUser.setNoticeId(taskNotice.getId());
                    taskNoticeUser.setUserId(userid);
                    taskNoticeService.save(taskNoticeUser);
                    alias.add(userid);
                }
            }
            for(int i=0;i<groups.size();i++){
                JSONObject jsonObject = groups.getJSONObject(i);
                String groupid = jsonObject.getString("groupid");
                JSONArray array = jsonObject.getJSONArray("userids");
                for(int j=0;j<array.size();j++){
                    String userid = array.getString(j);
                    userIds.add(userid);
                    TaskNoticeUser taskNoticeUser = new TaskNoticeUser();
                    taskNoticeUser.setId(UUID.randomUUID().toString());
                    JSONObject data = new JSONObject();
                    data.put("oriType","2");
                    data.put("oriId",groupid);
                    data.put("tableId",table.getfId());
                    data.put("tableName",table.getfTablename());
                    data.put("taskBizId",taskId);
                    data.put("taskBizName",task.getName());
                    taskNoticeUser.setData(data.toJSONString());
                    taskNoticeUser.setState(0);
                    taskNoticeUser.setCreatetime(new Date());
                    taskNoticeUser.setNoticeId(taskNotice.getId());
                    taskNoticeUser.setUserId(userid);
                    taskNoticeService.save(taskNoticeUser);
                    alias.add(userid);
                }
            }

            Map<String,Object> message = new HashMap<>();
            message.put("type", 3);
            // 保存用户与任务的关联
            for (String uid : userIds) {
                tskTaskBizService.saveUserBiz(Long.parseLong(uid),taskId, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes only what is still open: on the normal path both references were cleared
            // above.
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
        }

    }

    /**
     * 插入数据
     */
    private Set<String> insertData(List<Map> list, Statement statement, TbtskObjectinfo table, String mode) throws SQLException {
        // Collects the distinct f_xzqdm values of the inserted rows, including null if a row has
        // none.
        Set<String> set = new HashSet<>();
        for (Map m : list) {
            String xzqdm = (String)m.get("f_xzqdm");
            set.add(xzqdm);
            StringBuffer sb =  new StringBuffer("insert into ");
            sb.append(table.getfTablename()).append("(");
            StringBuffer values = new StringBuffer(" values(");
            // Column names and values are appended in the same pass over the map, so they stay in
            // matching order.
            for(Object key : m.keySet()) {
                sb.append(key).append(",");
                // A null value, or the text "null", is written as an empty string unless the
                // mode-1 rule below applies.
                if(m.get(key) == null || "null".equalsIgnoreCase(m.get(key).toString())) {
                    // 空值时，模式1下f_ismy预填为1
                    if("f_ismy".equals(key) && "1".equals(mode)){
                        values.append("'1',");
                    }else{
                        values.append("'',");
                    }
                } else {
                    // 有值时，模式2下f_ismy预填为1
                    if("f_ismy".equals(key) && "2".equals(mode)){
                        values.append("'1',");
                    }else{
                        // 转义单引号，防止拼接SQL出错或被注入
                        values.append("'").append(m.get(key).toString().replace("'", "''")).append("',");
                    }
                }

            }
            // Removes the trailing commas. For {f_id:"a", f_ismy:null} in mode "1" this gives
            // insert into T(f_id,f_ismy)  values('a','1');
            sb.deleteCharAt(sb.length()-1).append(") ");
            values.deleteCharAt(values.length()-1).append(");");
            sb.append(values);
            statement.executeUpdate(sb.toString());
        }
        return set;
    }
}
