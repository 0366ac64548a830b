/*
 * Stores and reads task data logs in tbtsk_data_log through Spring's JdbcTemplate. saveDataLog
 * inserts one row per call, and the two finders read a task's rows back, optionally narrowed to
 * one exact name, newest f_createtime first, mapping columns to TbtskDataLog properties through
 * the aliases in COLUMNS.
 */
package com.garralin.landteam.landcloud.service.cffx;

import com.garralin.landteam.customtask.servface.multitask.TbtskDataLogService;
import com.garralin.landteam.customtask.task.entity.TbtskDataLog;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

/**
 * The data logs of a task (tbtsk_data_log): the import logs written by the cffx duplicate check, newest first.
 */
@Service
public class TbtskDataLogServiceImpl implements TbtskDataLogService {

    /**
     * Each alias is a TbtskDataLog property name, which is how the BeanPropertyRowMapper matches a
     * column to a setter; a new column needs an alias here and a place in the insert of
     * saveDataLog.
     */
    private static final String COLUMNS = "f_id as id, f_createtime as createTime, f_logurl as logUrl, f_name as name, f_taskid as taskId, f_userid as userId";

    private final RowMapper<TbtskDataLog> rowMapper = new BeanPropertyRowMapper<>(TbtskDataLog.class);

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Override
    public TbtskDataLog saveDataLog(TbtskDataLog tbtskDataLog) {
        // An id the caller set is kept; only a null id gets a random UUID string, and since the
        // same object is returned the caller reads the new id from it.
        if (tbtskDataLog.getId() == null) {
            tbtskDataLog.setId(UUID.randomUUID().toString());
        }
        jdbcTemplate.update("insert into tbtsk_data_log (f_id, f_createtime, f_logurl, f_name, f_taskid, f_userid) values (?, ?, ?, ?, ?, ?)",
                tbtskDataLog.getId(), tbtskDataLog.getCreateTime(), tbtskDataLog.getLogUrl(), tbtskDataLog.getName(),
                tbtskDataLog.getTaskId(), tbtskDataLog.getUserId());
        return tbtskDataLog;
    }

    @Override
    public List<TbtskDataLog> findTbtskDataLog(String taskLayerId) {
        // JdbcTemplate.query gives an empty list, not null, when the task has no logs.
        return jdbcTemplate.query("select " + COLUMNS + " from tbtsk_data_log where f_taskid = ? order by f_createtime desc", rowMapper, taskLayerId);
    }

    @Override
    public List<TbtskDataLog> findTbtskDataLogByName(String taskLayerId, String name) {
        return jdbcTemplate.query("select " + COLUMNS + " from tbtsk_data_log where f_taskid = ? and f_name = ? order by f_createtime desc", rowMapper, taskLayerId, name);
    }
}
