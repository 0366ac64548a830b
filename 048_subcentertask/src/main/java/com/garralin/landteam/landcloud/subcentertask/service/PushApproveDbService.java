/*
 * Processes one record given as a generic key-value map; failures propagate as exceptions.
 */
package com.garralin.landteam.landcloud.subcentertask.service;

import java.util.Map;

public interface PushApproveDbService {
    void analysisRecordAndSearchData(Map<String, Object> record) throws Exception;
}
