/*
 * Data-access contract for TbtskQueryInfo entities keyed by String. Its list queries filter on an
 * Integer state, or a list of states, together with a query id, a list of query values, or a path.
 */
package com.garralin.landteam.landcloud.dao.datacq;

import com.garralin.landteam.landcloud.model.datacq.entity.TbtskQueryInfo;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

/**
 * 线上填报查询表
 */
public interface TbtskQueryInfoDao extends GiEntityDao<TbtskQueryInfo, String> {

	List<TbtskQueryInfo> queryListByState(Integer state, String queryId);

	List<TbtskQueryInfo> queryListByList(Integer state,List<String> query);

	List<TbtskQueryInfo> queryListByPath(String path, List<Integer> state);

	List<TbtskQueryInfo> queryListByPathLike(String path);
}
