/*
 * Declares the MyBatis data access for ResultShareTaskDetail rows, combining the generic
 * TkEntityMapper operations and ResultShareTaskDetailDao with queries keyed by analysis id and
 * status writes keyed by record id.
 */
package com.garralin.landteam.customtask.mapper.resultshare;

import com.garralin.landteam.customtask.dao.resultshare.ResultShareTaskDetailDao;
import com.garralin.landteam.customtask.resultshare.pub.entity.ResultShareTaskDetail;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ResultShareTaskDetailMapper  extends ResultShareTaskDetailDao, TkEntityMapper<ResultShareTaskDetail, String> {

    List<ResultShareTaskDetail> selectByAnalysisId(String analysisId);

    Integer deleteByAnalysisId(String analysisId);

    Integer updateStatus(@Param("id")String id,@Param("status") Short status);

    Integer startTask(@Param("id")String id,@Param("status") Short status,@Param("msg")String err);

    Integer finishTask(@Param("id")String id,@Param("status") Short status,@Param("msg")String err);
}
