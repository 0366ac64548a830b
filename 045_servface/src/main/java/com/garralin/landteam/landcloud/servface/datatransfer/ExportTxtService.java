/*
 * Declares task write, review, delete, send and return operations, every one declaring Exception.
 * writeTxtData has two overloads, the second adding a sendSource, and both return a boolean.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public interface ExportTxtService {
     boolean writeTxtData(List<String> ids, String ip, boolean execstatus) throws Exception;

     boolean writeTxtData(List<String> ids, String ip, boolean execstatus, String sendSource) throws Exception;

     void reviewProjectLan(String bizProjectId, String taskIds, String rejectNode, String reason)  throws Exception;

     /**
      * isThorough is a boxed Boolean, so null is a possible argument.
      */
     void deleteTask(String dataid, Long opttime, Boolean isThorough) throws Exception;

     void sendTask(JSONObject json, Boolean isLarge) throws Exception;

     void updateJbnt(String data, String taskId) throws Exception;

     void backItem(String data, String taskIds, String reject) throws Exception;

}
