/*
 * Exposes the intersect-result sample table through IntersectResultSampleMapper. The single-row
 * CRUD calls and the join queries return the mapper's results unchanged. getStatisticalByRepeatTb
 * is the only method that builds anything itself: it packs two aggregate figures into a JSON
 * object.
 */
package com.garralin.landteam.patrolclue.service.cluelibrary.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.patrolclue.mapper.cluelibrary.IntersectResultSampleMapper;
import com.garralin.landteam.patrolclue.model.cluelibrary.dto.IntersectResultDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.IntersectResultSample;
import com.garralin.landteam.patrolclue.servface.cluelibrary.InserctResultService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InserctResultServiceImpl implements InserctResultService {

    @Autowired
    IntersectResultSampleMapper intersectResultSampleMapper;

    @Override
    public int deleteByPrimaryKey(String objectid) {
        return intersectResultSampleMapper.deleteByPrimaryKey(objectid);
    }

    @Override
    public int insert(IntersectResultSample record) {
        return intersectResultSampleMapper.insert(record);
    }

    @Override
    public int insertSelective(IntersectResultSample record) {
        return intersectResultSampleMapper.insertSelective(record);
    }

    @Override
    public IntersectResultSample selectByPrimaryKey(String objectid) {
        return intersectResultSampleMapper.selectByPrimaryKey(objectid);
    }

    @Override
    public int updateByPrimaryKeySelective(IntersectResultSample record) {
        return intersectResultSampleMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(IntersectResultSample record) {
        return intersectResultSampleMapper.updateByPrimaryKey(record);
    }

    /**
     * Offset paging: the mapper skips startIndex rows and returns at most pageSize, filtered by
     * sourceId and the import ids against the named table.
     */
    @Override
    public List<IntersectResultDto> selectByJoinSql(String sourceId, List<String> importIdList, String tablename, int pageSize, int startIndex) {
        return intersectResultSampleMapper.selectByJoinSql(sourceId,importIdList,tablename,pageSize,startIndex);
    }

    /**
     * Takes the same filters as selectByJoinSql without paging, so its count gives the total for
     * that paged list.
     */
    @Override
    public int selectByJoinSqlCount(String sourceId, List<String> importIdList, String tablename) {
        return intersectResultSampleMapper.selectByJoinSqlCount(sourceId,importIdList,tablename);
    }

    /**
     * Can return several samples for one source and tbid pair, hence the list.
     */
    @Override
    public List<IntersectResultSample> selectBySourceIdAndTbid(String sourceId, String tbid) {
        return intersectResultSampleMapper.selectBySourceIdAndTbid(sourceId,tbid);
    }

    /**
     * Returns {"tbCount": distinct count, "tbArea": summed area}, and the area is stored as
     * whatever Double the mapper returns, including null.
     */
    @Override
    public JSONObject getStatisticalByRepeatTb() {
        JSONObject jsonObject= new JSONObject();
        int count=  intersectResultSampleMapper.countByDistinctTb();
        Double area =intersectResultSampleMapper.sumByArea();
        jsonObject.put("tbCount",count);
        jsonObject.put("tbArea",area);
        return jsonObject;
    }


}
