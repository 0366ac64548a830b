/*
 * Reads the screenshot records of one task and item, either through a method named for
 * creation-time order or narrowed by an Integer type.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskImageScreenshot;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * @description: 查询核查照片记录
 */
public interface TbtskImageScreenshotDao extends GiEntityDao<TbtskImageScreenshot,String> {
   List<TbtskImageScreenshot> findByTaskIdAndTbIdOrderByCreateTime(String taskId,String tbId);

   List<TbtskImageScreenshot> findByTaskIdAndTbIdAndType(String taskId,String tbId,Integer type);
}
