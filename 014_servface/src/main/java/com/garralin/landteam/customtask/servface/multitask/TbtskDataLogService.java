/*
 * Declares saving a TbtskDataLog, which returns the saved instance, and listing logs by task layer
 * id, optionally narrowed by name.
 */
package com.garralin.landteam.customtask.servface.multitask;

import com.garralin.landteam.customtask.task.entity.TbtskDataLog;

import java.util.List;

public interface TbtskDataLogService {
    TbtskDataLog saveDataLog(TbtskDataLog tbtskDataLog);

    List<TbtskDataLog> findTbtskDataLog(String taskLayerId);

    List<TbtskDataLog> findTbtskDataLogByName(String taskLayerId, String name);
}
