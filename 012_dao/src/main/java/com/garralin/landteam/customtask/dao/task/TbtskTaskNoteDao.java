/*
 * Declares a list lookup of TbtskTaskNote entries by task id and item id, with String keys.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskNote;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface TbtskTaskNoteDao extends GiEntityDao<TbtskTaskNote,String> {
    List<TbtskTaskNote> findByTaskIdAndTbId(String taskId, String itemId);
}
