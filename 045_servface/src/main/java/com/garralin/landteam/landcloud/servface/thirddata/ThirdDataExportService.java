/*
 * Exports data identified by a task id and a tbid.
 */
package com.garralin.landteam.landcloud.servface.thirddata;

public interface ThirdDataExportService {

    /**
     * Interface constant, so it is implicitly public static final.
     */
    String SERVICE_PREFIX = "ExportService_";

    void exportData(String taskId, String tbid) throws Exception;
}
