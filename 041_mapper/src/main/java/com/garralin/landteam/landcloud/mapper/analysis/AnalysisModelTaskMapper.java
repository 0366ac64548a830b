/*
 * Mapper for AnalysisModelTask rows keyed by String, adding a filtered task list and a matching
 * count that both take one AnalysisTaskSearchParam.
 */
package com.garralin.landteam.landcloud.mapper.analysis;

import com.garralin.landteam.landcloud.dao.analysis.AnalysisModelTaskDao;
import com.garralin.landteam.landcloud.model.analysis.dto.AnalysisTaskSearchParam;
import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTask;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Both added queries bind the search object as param, so passing the same object to each keeps the
 * list and its total on the same filter.
 */
public interface AnalysisModelTaskMapper extends AnalysisModelTaskDao, TkEntityMapper<AnalysisModelTask,String> {

    /**
     * 根据查询条件分页查询任务数据
     *
     * @param searchParam
     * @return
     */
    public List<AnalysisModelTask> listPage(@Param("param") AnalysisTaskSearchParam searchParam);

    /**
     * 根据查询条件统计任务数量
     *
     * @param searchParam
     * @return
     */
    public Integer countWhere(@Param("param") AnalysisTaskSearchParam searchParam);


}
