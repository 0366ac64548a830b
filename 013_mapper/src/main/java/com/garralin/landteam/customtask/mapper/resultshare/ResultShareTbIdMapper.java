/*
 * Declares MyBatis access for ResultShareTbId rows, adding a lookup by tbid and task id, a delete
 * and a count by analysis id, and a list insert.
 */
package com.garralin.landteam.customtask.mapper.resultshare;

import com.garralin.landteam.customtask.dao.resultshare.ResultShareTbIdDao;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTbId;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ResultShareTbIdMapper extends ResultShareTbIdDao, TkEntityMapper<ResultShareTbId, String> {

    List<ResultShareTbId> selectByTbidAndTaskId(@Param("tbid")String tbid,@Param("taskId") String taskId);

    Integer deleteByAnalysisId(String analysisId);

    Integer countByAnalysisId(String analysisId);

    /**
     * Takes the whole list in one call, so callers need not loop; the result is the row count
     * MyBatis reports.
     */
    Integer batchInsert(List<ResultShareTbId> list);
}
