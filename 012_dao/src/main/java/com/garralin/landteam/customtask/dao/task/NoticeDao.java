/*
 * Marks a method-less GiEntityDao for Notice with Spring's @Repository stereotype.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.Notice;
import com.gw.base.gpa.dao.GiEntityDao;

import org.springframework.stereotype.Repository;

@Repository
public interface NoticeDao extends GiEntityDao<Notice, String> {

}
