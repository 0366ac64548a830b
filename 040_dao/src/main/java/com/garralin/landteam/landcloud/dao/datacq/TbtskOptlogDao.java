/*
 * Data-access contract for TbtskOptlog entities keyed by String. Its list queries combine tbid
 * with taskId and a Long userId, and lastNodeId returns one String for a taskId and tbid pair.
 */
package com.garralin.landteam.landcloud.dao.datacq;

import com.garralin.landteam.landcloud.model.datacq.entity.TbtskOptlog;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 任务提交数据日志
 */
public interface TbtskOptlogDao extends GiEntityDao<TbtskOptlog, String> {

	List<TbtskOptlog> queryByTbid(String tbid);

	List<TbtskOptlog> queryByTaskidAndTbid(String taskId, String tbid);

	List<TbtskOptlog> queryByTaskidAndTbidAnduserId(String taskId, String tbid,Long userId);

	List<TbtskOptlog> queryByTbidNAndUser(String tbid,Long userId);

	String lastNodeId(String taskId, String tbid);
}
