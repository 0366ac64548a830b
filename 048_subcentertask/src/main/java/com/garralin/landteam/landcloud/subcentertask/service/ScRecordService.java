/*
 * Declares record bookkeeping. The insert returns a String id, which the begin and finish updates
 * then take as their id parameter, together with timestamps, URLs and Integer states. Queries
 * return rows as maps, and relation records link one id to a string of ids.
 */
package com.garralin.landteam.landcloud.subcentertask.service;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public interface ScRecordService {

    String insertPushRecord(String type,String name,Integer ondemand,Long size,Integer ysize);

    void beginPushRecord(String id,Timestamp timestamp,String version,String name);

    void finishPushRecord(String id,Timestamp timestamp,String url,Integer state);

    void finishPushRecordUrl(String id,Timestamp timestamp,String url,Integer state,String name);

    /**
     * Unlike finishReceiveRecord, this identifies the record by an Integer id rather than a
     * String, so callers holding one form must convert it.
     */
    void updateReceiveRecordState(Integer id,String version);

    void finishReceiveRecord(String id,Integer state,String error);

    List<Map<String,Object>> findUnDoReceiveTaskRecord(Integer dataType);

    /**
     * Stores a parameter string, a list of codes and a size against an existing record id.
     */
    void dataPackageRecord(String id,String param,List<String> bhlist,Long size);

    List<Map<String,Object>> findUnPushApprove();

    void insertTaskTbRelRecord(String id,String ids,String param,boolean flag);


    void insertRecTaskTbRelRecord(String id,String ids,String param,Integer type);
}
