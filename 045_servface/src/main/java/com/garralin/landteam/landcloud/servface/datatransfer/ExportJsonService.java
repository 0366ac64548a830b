/*
 * Declares task delete, edit, check, update and submit operations, each declaring IOException.
 * checkTaskData takes a string-keyed data map with a Long last-operation time, and updateTbData
 * takes two DataOperate lists.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.model.datatransfer.dto.DataOperate;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ExportJsonService {
     void deleteTaskData(String xmid, String wz) throws IOException;

     void editTskTaskBiz(TskTaskBiz tskTaskBiz) throws IOException;

     void checkTaskData(Map<String,Object> data, String taskid, String createrId, String type, Long lastOptTime, String wz) throws IOException;

     void updateTbData( String taskId, List<DataOperate> dtsj, List<DataOperate> fjsj) throws IOException;

     void submitTask(List<String> ids, String userId) throws IOException;

}
