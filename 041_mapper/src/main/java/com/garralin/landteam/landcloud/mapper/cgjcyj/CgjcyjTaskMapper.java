/*
 * Mapper for CgjcyjTask rows keyed by String, with calls that set an analysisId, change the
 * status, start or finish a task with a message, and list tasks through getRunning and getCreate,
 * either whole or by shard.
 */
package com.garralin.landteam.landcloud.mapper.cgjcyj;

import com.garralin.landteam.landcloud.dao.cgjcyj.CgjcyjTaskDao;
import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjTask;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CgjcyjTaskMapper extends CgjcyjTaskDao, TkEntityMapper<CgjcyjTask,String> {
    /**
     * Both id and analysisId are bound by name, and the Integer result is the count the statement
     * returns.
     */
    Integer setAnalysisId(@Param("id") String id, @Param("analysisId") String analysisId);

    Integer updateStatus(@Param("id") String id, @Param("status") Short status);

    /**
     * startTask and finishTask take the same id, status and msg triple; only the statement each is
     * bound to differs.
     */
    Integer startTask(@Param("id") String id, @Param("status") Short status, @Param("msg") String msg);

    Integer finishTask(@Param("id") String id,@Param("status") Short status, @Param("msg") String msg);

    List<CgjcyjTask> getRunning();
    List<CgjcyjTask> getCreate();
    /**
     * The shard variants add the int total and index as named parameters to the plain getRunning
     * and getCreate queries.
     */
    List<CgjcyjTask> getRunningByShard(@Param("total") int total, @Param("index") int index);
    List<CgjcyjTask> getCreateByShard(@Param("total") int total, @Param("index") int index);

}
