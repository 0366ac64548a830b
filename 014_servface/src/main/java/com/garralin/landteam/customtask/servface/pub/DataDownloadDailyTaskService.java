/*
 * Declares daily task downloads keyed by region code, task id and user id, and every method may
 * throw Exception. The data, batch, geometry and clue geometry downloads return a
 * DataDownloadRecord, and the geometry forms also take a source CRS and an exportTB flag.
 * Attachments are added to a record built beforehand.
 */
package com.garralin.landteam.customtask.servface.pub;

import com.garralin.landteam.customtask.pub.dto.DataDownloadRecord;
import com.garralin.landteam.customtask.task.entity.TbtskFields;

import java.util.List;
import java.util.Map;

/**
 * 日常任务下载
 */
public interface DataDownloadDailyTaskService {
    DataDownloadRecord downloadDailyTaskData(String regionCode, String taskId, Long userId) throws Exception;
    /**
     * Adds an Integer plate argument to the single download above.
     */
    DataDownloadRecord downloadDailyTaskDataBatch(String regionCode, String taskId, Long userId,Integer plate) throws Exception;

    /**
     * Returns void and receives newRecord, so the record must already exist before attachments are
     * downloaded.
     */
    void downloadDailyTaskAttach(String regionCode, String taskId, Long userId,DataDownloadRecord newRecord,Integer plate) throws Exception;


    /**
     * Takes two separate field lists, fields and fieldsLayer, together with the rows and a target
     * path.
     */
    void exportData(String path, String taskId, List<Map> dataList, List<TbtskFields> fields, List<TbtskFields> fieldsLayer) throws Exception;

    /**
     * 导出空间图层
     */
    DataDownloadRecord downloadGeometry(String regionCode, String taskId, Long userid, String sourceCRS,boolean exportTB,Integer plate) throws Exception;

    /**
     * 导出图层数据-按线索
     * @param regionCode
     * @param taskId
     * @param userId
     * @param sourceCRS
     * @param exportTB
     * @param plate
     * @param clueid
     * @return
     * @throws Exception
     */
    DataDownloadRecord downloadClueGeometry(String regionCode, String taskId, Long userId, String sourceCRS,boolean exportTB,Integer plate,String clueid) throws Exception;
}
