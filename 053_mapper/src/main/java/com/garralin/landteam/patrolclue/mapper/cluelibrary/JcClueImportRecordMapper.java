/*
 * MyBatis mapper for JcClueImportRecord: single-row lookups, a paged record list with its count, a
 * multi-source list and a count over several source ids.
 */
package com.garralin.landteam.patrolclue.mapper.cluelibrary;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueImportRecordDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRecord;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface JcClueImportRecordMapper extends TkEntityMapper<JcClueImportRecord, String>, JcClueImportRecordDao {

    /**
     * Returns null when no row matches; several matching rows make MyBatis throw.
     */
    JcClueImportRecord selectBySource(String fSource);
    List<JcClueImportRecord> selectBySourceId(@Param("sourceId")String sourceId);

    JcClueImportRecord selectBySourceNameAndSourceId(@Param("sourceName") String sourceName,@Param("sourceId") String sourceId);

    /**
     * countClueSources repeats these filters without paging; state is a primitive int and cannot
     * be null.
     */
    List<JcClueImportRecord> findClueSources(@Param("sourceId") String sourceId,@Param("recordName") String fRecordName,@Param("state") int state,@Param("pageIndex") int pageIndex,@Param("pageSize") int pageSize);

    int countClueSources(@Param("sourceId") String sourceId, @Param("recordName")String fRecordName,@Param("state") int state);

    /**
     * findClueSources over several sources; countClueBySourcesList totals it.
     */
    List<JcClueImportRecord> findClueBySourcesList(@Param("sourceIds") List<String> sourceIds, @Param("name") String name, @Param("state") int state, @Param("pageIndex") int pageIndex, @Param("pageSize") int pageSize);

    /**
     * The list is bound as sourceIdList, not sourceIds as in findClueBySourcesList, so the SQL
     * must iterate that name.
     */
    int getCuleImportCountBysourceids(@Param("sourceIdList") List<String> sourceIds);
}
