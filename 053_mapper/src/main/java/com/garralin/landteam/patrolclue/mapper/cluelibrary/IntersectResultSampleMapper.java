/*
 * MyBatis mapper for IntersectResultSample: a paged join query returning IntersectResultDto rows
 * with a matching count, a lookup by source id and tbid, and two whole-table aggregates.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.IntersectResultSampleDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.dto.IntersectResultDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.IntersectResultSample;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface IntersectResultSampleMapper extends TkEntityMapper<IntersectResultSample, String>, IntersectResultSampleDao {

    /**
     * importIdList is bound by that name for the SQL to iterate; selectByJoinSqlCount takes the
     * same sourceId, importIdList and tablename without paging.
     */
    List<IntersectResultDto> selectByJoinSql(@Param("sourceId") String sourceId, @Param("importIdList") List<String> importIdList, @Param("tablename") String tablename,
                                             @Param("pageSize") int pageSize, @Param("startIndex") int startIndex);

    int selectByJoinSqlCount(@Param("sourceId")  String sourceId,@Param("importIdList")  List<String> importIdList,@Param("tablename")  String tablename);

    List<IntersectResultSample> selectBySourceIdAndTbid(@Param("sourceId") String sourceId, @Param("tbid") String tbid);

    /**
     * Returns a primitive int, unlike the nullable Double of sumByArea.
     */
    int countByDistinctTb();

    Double sumByArea();
}
