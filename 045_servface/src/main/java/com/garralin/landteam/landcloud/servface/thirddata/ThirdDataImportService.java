/*
 * Imports data from a JSON string under a TbtskApplicationApi config and exposes a task id and
 * tbid through getters.
 */
package com.garralin.landteam.landcloud.servface.thirddata;

import com.garralin.landteam.landcloud.model.pub.entity.TbtskApplicationApi;

public interface ThirdDataImportService {

    /**
     * Implicitly static constant, parallel to the export prefix.
     */
    String SERVICE_PREFIX = "ImportService_";

    TbtskApplicationApi getApplicationConfig();

    void importData(String jsonStr) throws Exception;

    String getTaskId();

    String getTbid();
}
