/*
 * Mapper for AnalysisModelTbResult rows keyed by String, adding a batch insert plus a count and a
 * page query that are both filtered by a where string.
 */
package com.garralin.landteam.landcloud.mapper.analysis;

import com.garralin.landteam.landcloud.dao.analysis.AnalysisModelTbResultDao;
import com.garralin.landteam.landcloud.model.analysis.entity.AnalysisModelTbResult;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AnalysisModelTbResultMapper extends AnalysisModelTbResultDao, TkEntityMapper<AnalysisModelTbResult,String> {

    /**
     * 批量插入模型结果表
     * @param modelTableResults
     * @return
     */
    public int insertBatch(List<AnalysisModelTbResult> modelTableResults);

    /**
     * 统计结果表数据
     * @param where
     */
    public Integer countWhere(String where);

    /**
     * 查询结果表数据
     * @param where
     * @param offset
     * @param limit
     */
    public List<AnalysisModelTbResult> listPage(@Param("where")String where, @Param("offset")Integer offset, @Param("limit")Integer limit);
}
