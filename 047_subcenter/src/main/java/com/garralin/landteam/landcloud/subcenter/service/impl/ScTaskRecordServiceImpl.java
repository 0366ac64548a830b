/*
 * Writes log rows into a table the caller names, delegating to PgDbUtils with the injected
 * JdbcTemplate and an empty list for its list argument.
 */
package com.garralin.landteam.landcloud.subcenter.service.impl;

import com.garralin.landteam.landcloud.subcenter.service.ScTaskRecordService;
import com.garralin.landteam.landcloud.subcenter.utils.PgDbUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;

public class ScTaskRecordServiceImpl implements ScTaskRecordService {
    @Resource
    JdbcTemplate jdbcTemplate;

    @Override
    public void insertRecordList(List<Map<String, Object>> list, String tableName) {
        // Each map is inserted by its own call, so a failure stops the loop after earlier rows
        // were already sent; an empty list inserts nothing.
        for (Map<String, Object> map : list) {
            PgDbUtils.insertDataIntoPg(tableName, map, new ArrayList<String>(), jdbcTemplate);
        }
    }

    @Override
    public void insertRecord(Map<String, Object> map, String tableName) {
        PgDbUtils.insertDataIntoPg(tableName, map, new ArrayList<String>(), jdbcTemplate);
    }

    @Override
    public void updateRecord(Map<String, Object> map, String tableName, String primaryKey){
        // The key value is read from the map itself, so a missing key throws NullPointerException.
        PgDbUtils.updateDataToPg(map.get(primaryKey).toString(), primaryKey, map, tableName, new ArrayList(), jdbcTemplate);
    }
}
