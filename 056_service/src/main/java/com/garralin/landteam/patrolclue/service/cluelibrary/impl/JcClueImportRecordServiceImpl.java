/*
 * Service layer for clue import records that passes most calls straight to
 * JcClueImportRecordMapper and adds two pieces of logic of its own. getAllImportRecordBySourceId
 * turns a 1-based page into a row offset and returns one page of records together with their total
 * in a single map. updateImportRecordStatistics recomputes a record's row count and area total
 * from the data table of the record's source, found through JcClueSourceDao, and writes both
 * values back through the mapper. JdbcTemplate runs that raw SQL because the table is only known
 * at run time.
 */
package com.garralin.landteam.patrolclue.service.cluelibrary.impl;

import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueSourceDao;
import com.garralin.landteam.patrolclue.mapper.cluelibrary.JcClueImportRecordMapper;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueImportRecord;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;
import com.garralin.landteam.patrolclue.servface.cluelibrary.JcClueImportRecordService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class JcClueImportRecordServiceImpl implements JcClueImportRecordService {

    /**
     * Backs every CRUD and query method in this class; the service adds no checks or caching of
     * its own around these calls.
     */
    @Autowired
    JcClueImportRecordMapper jcClueImportRecordMapper;

    @Autowired
    protected JcClueSourceDao sourceDao;

    /**
     * Used only by updateImportRecordStatistics, where the table to aggregate is read from the
     * source row rather than fixed in a mapper.
     */
    @Autowired
    protected JdbcTemplate jdbcTemplate;

    @Override
    public int deleteByPrimaryKey(String fId) {
        return jcClueImportRecordMapper.deleteByPrimaryKey(fId) ;
    }

    @Override
    public int insert(JcClueImportRecord record) {
        return jcClueImportRecordMapper.insert(record) ;
    }

    @Override
    public int insertSelective(JcClueImportRecord record) {
        return jcClueImportRecordMapper.insertSelective(record);
    }
    @Override
    public JcClueImportRecord selectByPrimaryKey(String fId) {
        return jcClueImportRecordMapper.selectByPrimaryKey(fId) ;
    }
    @Override
    public int updateByPrimaryKeySelective(JcClueImportRecord record) {
        return jcClueImportRecordMapper.updateByPrimaryKeySelective(record);
    }
    @Override
    public int updateByPrimaryKey(JcClueImportRecord record) {
        return jcClueImportRecordMapper.updateByPrimaryKey(record);
    }

    /**
     * Offset-based paging: start is a row offset, not a page number; getAllImportRecordBySourceId
     * shows how a page is converted to it.
     */
    @Override
    public List<JcClueImportRecord> findClueSources(String sourceId, String name ,int state, int start ,int pageSize) {
        return jcClueImportRecordMapper.findClueSources(sourceId, name , state , start , pageSize);
    }

    @Override
    public int countClueSources(String sourceType, String name, int state) {
        return jcClueImportRecordMapper.countClueSources(sourceType, name, state);
    }

    /**
     * pageNumber and pageSize reach the mapper unchanged, with no conversion to an offset in this
     * class.
     */
    @Override
    public List<JcClueImportRecord> findClueBySourcesList(List<String> clueIds, String keyWords, int dubleTemplate, int pageNumber, int pageSize) {
        return jcClueImportRecordMapper.findClueBySourcesList(clueIds, keyWords, dubleTemplate, pageNumber, pageSize);
    }

    @Override
    public int countClueBySourcesList(List<String> clueIds, String keyWords, int dubleTemplate) {
        return jcClueImportRecordMapper.countClueBySourcesList(clueIds, keyWords, dubleTemplate);
    }

    /**
     * One page (page counts from 1) of the source's import records in every state, as "list", with
     * the total of all of them as "count".
     */
    @Override
    public Map getAllImportRecordBySourceId(String id, String keyword, int page, int pagesize) {
        Map<String, Object> result = new HashMap<>();
        // The offset is (page - 1) * pagesize, so page 3 with 10 per page starts at row 20; page 0
        // would give a negative offset.
        result.put("list", jcClueImportRecordMapper.findClueSources(id, keyword, -1, (page - 1) * pagesize, pagesize));
        // The count uses the same id, keyword and state filter as the list, so it is the total
        // across all pages.
        result.put("count", jcClueImportRecordMapper.countClueSources(id, keyword, -1));
        return result;
    }

    @Override
    public int getCuleImportCountBysourceids(List<String> sourceIdList) {
        return jcClueImportRecordMapper.getCuleImportCountBysourceids(sourceIdList);
    }

    @Override
    public JcClueImportRecord selectBySource(String fSource){
        return jcClueImportRecordMapper.selectBySource(fSource);
    }

    @Override
    public List<JcClueImportRecord> selectBySourceId(String sourceId) {
        return  jcClueImportRecordMapper.selectBySourceId(sourceId);
    }

    /**
     * The record id must exist, and so must its source and that source's table name, because each
     * lookup result below is dereferenced directly.
     */
    @Override
    public void updateImportRecordStatistics(String recordId) {
        JcClueImportRecord jcClueImportRecord = this.jcClueImportRecordMapper.selectByPrimaryKey(recordId);
        String sourceid = jcClueImportRecord.getfSourceid();
        JcClueSource jcClueSource=sourceDao.gwSearchByPK(sourceid);
        String tablename=jcClueSource.getfTablename();
        // The table name is concatenated into the SQL text because it differs per source; only
        // recordId is bound as a parameter. count(*) counts the rows imported under this record
        // and sum(f_area) totals their area.
        String sql = "select count(*) as num ,sum(f_area) as sum from "+tablename+" where f_import_recordid = ?";
        Map<String, Object> map = jdbcTemplate.queryForMap(sql, recordId);
        Long num = (Long)map.getOrDefault("num", 0F);
        BigDecimal sum = (BigDecimal)map.getOrDefault("sum", 0F);
        // fCount and fJcmj are replaced by the freshly computed values rather than incremented, so
        // calling this twice gives the same result.
        jcClueImportRecord.setfCount(num.intValue());
        jcClueImportRecord.setfJcmj(sum);
        // updateByPrimaryKey writes back the whole record as it was read at the start, now
        // carrying the two new values.
        this.jcClueImportRecordMapper.updateByPrimaryKey(jcClueImportRecord);
    }
}
