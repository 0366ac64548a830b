/*
 * Pages joined IntersectResultDto results for IntersectResultSample data and reports their totals.
 * selectByJoinSql and selectByJoinSqlCount take the same sourceId, importIdList and tablename, so
 * a caller uses one for a page and the other for the matching total. Two argument-free aggregates
 * return a count and an area sum.
 */
package com.garralin.landteam.patrolclue.dao.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.dto.IntersectResultDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.IntersectResultSample;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface IntersectResultSampleDao extends GiEntityDao<IntersectResultSample, String> {
    /**
     * The list of import ids is bound as importIdList for the statement to iterate. pageSize and
     * startIndex are primitives, so they can never be null.
     */
    List<IntersectResultDto> selectByJoinSql(@Param("sourceId")String sourceId, @Param("importIdList")List<String> importIdList,
                                          @Param("tablename")String tablename, @Param("pageSize")int pageSize,  @Param("startIndex")int startIndex);

    /**
     * Keep these three filters identical to selectByJoinSql so the total matches the pages.
     */
    int selectByJoinSqlCount(@Param("sourceId")String sourceId, @Param("importIdList")List<String> importIdList,
                                             @Param("tablename")String tablename);

    List<IntersectResultSample> selectBySourceIdAndTbid(@Param("sourceId")String sourceId, @Param("tbid")String tbid);

    /**
     * 查询记录数
     * @return
     */
    int countByDistinctTb();
    /**
     * 按照面积去重
     * @return
     */
    Double sumByArea();
}
