/*
 * Declares primary-key CRUD on JcClueImportRecord, paged searches over import records with
 * matching counts, lookups by source id, and a statistics update for one record id.
 */
package com.garralin.landteam.patrolclue.servface.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRecord;

import java.util.List;
import java.util.Map;

/**
 * <p>
 *   服务类
 * </p>
 *
 */
public interface JcClueImportRecordService {

    int deleteByPrimaryKey(String id);

    int insert(JcClueImportRecord record);

    int insertSelective(JcClueImportRecord record);

    JcClueImportRecord selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(JcClueImportRecord record);

    int updateByPrimaryKey(JcClueImportRecord record);

    /**
     * Its count partner countClueSources takes a tablename where this takes clueId and drops the
     * two page arguments; findClueBySourcesList pairs with countClueBySourcesList the same way.
     */
    List<JcClueImportRecord> findClueSources(String clueId, String keyWords,int dubleTemplate, int pageNumber, int pageSize);

    List<JcClueImportRecord> findClueBySourcesList(List<String> clueIds, String keyWords, int dubleTemplate, int pageNumber, int pageSize);

    int countClueSources(String tablename, String keyWords, int dubleTemplate);

    int countClueBySourcesList(List<String> clueIds, String keyWords, int dubleTemplate);

    //统计 批次的 查询数量
    int getCuleImportCountBysourceids(List<String> sourceIds);

    JcClueImportRecord selectBySource(String id);

    List<JcClueImportRecord> selectBySourceId(String sourceId);

    void updateImportRecordStatistics(String recordId);

    /**
     * Unlike the typed finders, returns an untyped Map for one page of records under a source id.
     */
    Map getAllImportRecordBySourceId(String id, String keyword,int page, int pagesize);
}
