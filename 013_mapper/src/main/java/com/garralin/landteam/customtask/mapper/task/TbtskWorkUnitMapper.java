/*
 * Declares a Spring repository mapper for TbtskWorkUnit rows keyed by String, extending
 * TkEntityMapper and TbtskWorkUnitMapperDao. searchTaskAndAreasListPage reuses
 * searchTaskAndAreasList for its query and hands it to the pager with pageParam.
 */
package com.garralin.landteam.customtask.mapper.task;

import com.garralin.landteam.customtask.dao.task.TbtskWorkUnitMapperDao;
import com.garralin.landteam.customtask.task.entity.TbtskWorkUnit;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * <p>
 * 自定义任务-基层单位表（乡镇） Mapper 接口
 * </p>
 *
 */
@Repository
public interface TbtskWorkUnitMapper extends TkEntityMapper<TbtskWorkUnit, String>, TbtskWorkUnitMapperDao {

	List<TbtskWorkUnit> searchTaskAndAreasList(@Param("taskId") String taskId, @Param("orgName") String orgName, @Param("areas") List<String> areas);

	default GiPager<TbtskWorkUnit> searchTaskAndAreasListPage(@Param("taskId") String taskId, @Param("orgName") String orgName, @Param("areas") List<String> areas, GiPageParam pageParam) {
		// Wrapping the call in a GfunPageExcute defers the query, so pageExcuter() decides when
		// excute() runs.
		GfunPageExcute<TbtskWorkUnit> exec = new GfunPageExcute<TbtskWorkUnit>() {
			private static final long serialVersionUID = 303782229017445174L;
			public Iterable<TbtskWorkUnit> excute() {
				return searchTaskAndAreasList(taskId, orgName, areas);
			}
		};
		// The paged result comes from the executor, not from a separate count or limit statement
		// here.
		return pageExcuter().excutePage(exec, pageParam);
	}

	List<TbtskWorkUnit> findTaskAndAreasList(@Param("taskId") String taskId, @Param("orgName") String orgName, @Param("areas") List<String> areas);

}
