/*
 * Declares lookups of TbtskKsInfo entities with String keys: a root list, entries by pcode, and a
 * name-or-code match on one string.
 */
package com.garralin.landteam.customtask.dao.task;

import com.garralin.landteam.customtask.task.entity.TbtskKsInfo;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 勘测规划信息持久
 */
public interface TbtskKsInfoDao  extends GiEntityDao<TbtskKsInfo, String> {



    List<TbtskKsInfo> getRootList();

    List<TbtskKsInfo> getByPcode(String pcode);

    List<TbtskKsInfo> getByNameOrCodeLike(String str);
}
