/*
 * Declares export, download, submit and interface-data operations for task objects. The only
 * implemented code is the three-argument export default, which fills in fixed defaults and
 * delegates to the seven-argument form.
 */
package com.garralin.landteam.landcloud.servface.datatransfer;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface ExportDataService {
      void export(String objectid, String taskid, Boolean isinheritdata, Boolean iswebdownload, String sendSource, String userId, String projectType) throws Exception;

      /**
       * Passes objectid, taskid and userId through and sets isinheritdata and iswebdownload to
       * false and sendSource and projectType to null. For example, export(o, t, u) runs export(o,
       * t, false, false, null, u, null).
       */
      default void export(String objectid, String taskid, String userId) throws Exception {
          export(objectid, taskid, false, false, null, userId, null);
      }
      void createExportData(String objectId, TbtskObjectinfo byObjectid, TskTaskBiz byId, List<TbtskFields> fieldsList, String userId, Boolean isinheritdata, String xmbh,String projectType) throws Exception;

      void createExportData(String type, String taskid, String xmbh) throws Exception;

      /**
       * Takes the same seven parameters as export but declares no checked exception.
       */
      void createDownloadDataAsync(String objectid, String taskid, Boolean isinheritdata, Boolean iswebdownload, String sendSource, String userId, String projectType);

      void createInterfaceData(JSONObject jsonObject, String type, String xmbh, String taskid, String lastNodeState) throws Exception;

      /**
       * Declares no checked exception, while getAppSubmitIds, which takes the same objectId and
       * files, declares SQLException and IOException.
       */
      void appSubmit(String objectid, String taskid, MultipartFile[] files, String sourceId, String createrId);

      void sendBYSXZData(String type, String taskid) throws Exception;

      String getAppSubmitIds(String objectId, MultipartFile[] files) throws SQLException, IOException;
}
