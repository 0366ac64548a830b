package com.garralin.landteam.landcloud.subcenter.service;

import java.util.List;
import java.util.Map;

/**
 * 存储日志数据
 */
public interface ScTaskRecordService {
    /**
     * 批量插入日志数据
     * @param list
     */
    void insertRecordList(List<Map<String,Object>> list, String tableName);

    /**
     * 单条插入日志数据
     * @param map
     */
    void insertRecord(Map<String,Object> map, String tableName);

    /**
     * 更新状态信息
     * @param map
     * @param tableName
     * @param primaryKey
     */
    void updateRecord(Map<String,Object> map, String tableName, String primaryKey);

}
