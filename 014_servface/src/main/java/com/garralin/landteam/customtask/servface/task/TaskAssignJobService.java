/*
 * Assignment job contract. AssignData takes a TaskDataDbParameter and assignDataByCondition takes
 * a raw JSONObject; both throw Exception. pasteAssign works from a TaskRecord.
 */
package com.garralin.landteam.customtask.servface.task;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.pub.entity.TaskDataDbParameter;
import com.garralin.landteam.customtask.pub.entity.TaskRecord;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface TaskAssignJobService {
    void AssignData(TaskDataDbParameter task) throws Exception;

    void assignDataByCondition(JSONObject task) throws Exception;

    /**
     * Takes a JDBC Statement from the caller and may throw SQLException; the Set<String> result
     * holds each value at most once.
     */
    Set<String> insertData(List<Map> list, Statement statement, TbtskObjectinfo tbtskObjectinfo, String newbizuuid) throws SQLException;

    void pasteAssign(TaskRecord taskRecord);
}
