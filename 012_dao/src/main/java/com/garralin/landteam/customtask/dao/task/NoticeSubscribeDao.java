/*
 * Lists NoticeSubscribe entities, not ids as the names suggest, for a userId and bizId, optionally
 * also filtered by an Integer role1.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.NoticeSubscribe;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface NoticeSubscribeDao extends GiEntityDao<NoticeSubscribe,String> {
    List<NoticeSubscribe> findSubscribeIdsByUserIdAndBizId(String userId, String bizId);

    List<NoticeSubscribe> findSubscribeIdsByUserIdAndBizIdAndRole1(String userId, String bizId, Integer role1);
}
