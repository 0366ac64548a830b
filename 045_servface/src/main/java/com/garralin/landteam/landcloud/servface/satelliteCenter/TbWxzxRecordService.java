/*
 * Declares five operations over TbWxzxRecord data: one saves or updates a record and returns it,
 * others return or take String-keyed maps or yield a String token, and two declare a checked
 * Exception.
 */
package com.garralin.landteam.landcloud.servface.satelliteCenter;

import com.garralin.landteam.landcloud.model.satelliteCenter.entity.TbWxzxRecord;

import java.util.List;
import java.util.Map;

public interface TbWxzxRecordService {

    TbWxzxRecord saveOrUpdate(TbWxzxRecord record);

    List<Map<String, Object>> findUnReportData(String ad) throws Exception;

    void startReportData();

    void updateReportData(Map<String, Object> reportData, String uuid, String type);

    String getToken() throws Exception;

}
