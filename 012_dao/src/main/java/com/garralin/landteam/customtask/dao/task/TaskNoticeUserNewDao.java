/*
 * Looks up TaskNoticeUserNew rows for a receiving user, taking a String id and a Date that narrow
 * the result.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

public interface TaskNoticeUserNewDao extends GiEntityDao<TaskNoticeUserNew,String> {

    List<TaskNoticeUserNew> findByReceiveuser(String id,Date date);

}
