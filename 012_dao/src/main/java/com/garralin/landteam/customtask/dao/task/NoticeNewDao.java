/*
 * Reads NoticeNew entries one at a time by id or by id and bizId, or as lists by userId and bizId.
 * Lists can also come from a string list named roles, optionally narrowed by send Date and bizId.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.NoticeNew;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.Date;
import java.util.List;

public interface NoticeNewDao extends GiEntityDao<NoticeNew,String> {

    NoticeNew getNoticeDetailById(String id);

    List<NoticeNew> queryNoticeNewsByUserIdAndBizId(String userId, String bizId);

    NoticeNew queryNoticeNewByIdAndBizId(String id, String bizId);

    List<NoticeNew> queryNoticeNewsByTopicId(List<String> roles);

    List<NoticeNew> queryNoticeNewsByTopicIdsAndSendDateAndBizId(List<String> roles, Date date,String bizId);
}
