/*
 * Declares primary-key CRUD on IntersectResultSample, a paged join query with a matching count, a
 * lookup by source and table ids, and a statistics call that returns a fastjson JSONObject.
 */
package com.garralin.landteam.patrolclue.servface.cluelibrary;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.patrolclue.model.cluelibrary.dto.IntersectResultDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.IntersectResultSample;

import java.util.List;

/**
 * <p>
 *   服务类
 * </p>
 *
 */
public interface InserctResultService {

    int deleteByPrimaryKey(String id);

    int insert(IntersectResultSample record);

    int insertSelective(IntersectResultSample record);

    IntersectResultSample selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(IntersectResultSample record);

    int updateByPrimaryKey(IntersectResultSample record);

    /**
     * Pairs with selectByJoinSqlCount, which takes the same first three arguments without page and
     * pagesize, so a caller can fetch one page and the matching count.
     */
    List<IntersectResultDto> selectByJoinSql(String tableid, List<String> culeIds, String condition,int page, int pagesize);

    int selectByJoinSqlCount(String tableid, List<String> culeIds, String condition);

    List<IntersectResultSample> selectBySourceIdAndTbid(String sourceId, String tbid);

    JSONObject getStatisticalByRepeatTb();

}
