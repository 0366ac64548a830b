/*
 * Declares a daily task export: parameters are set for a path, task and region, rows are exported
 * with success reported as a boolean, and the result is zipped. exportData and doZip share the
 * tempFilePath argument.
 */
package com.garralin.landteam.customtask.servface.pub;

import java.util.List;
import java.util.Map;

public interface DailyTaskDataDownloadService {

    void initParameter(String path, String taskId, String taskName, String regionName);

    boolean exportData(String taskId, String taskName, String tableName, List<Map> dataList,
                       String tempFilePath, Long userid);

    void doZip(String zipPath, String tempFilePath);
}
