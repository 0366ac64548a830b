/*
 * Mapper for ZhjgApproveAtlasTask rows keyed by String, declaring the same status, start, finish
 * and running or create lookups as CgjcyjTaskMapper, but without setAnalysisId.
 */
package com.garralin.landteam.landcloud.mapper.zhjgapprove;

import com.garralin.landteam.landcloud.dao.zhjgapprove.ZhjgApproveAtlasTaskDao;
import com.garralin.landteam.landcloud.model.zhjgapprove.entity.ZhjgApproveAtlasTask;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ZhjgApproveAtlasTaskMapper extends ZhjgApproveAtlasTaskDao, TkEntityMapper<ZhjgApproveAtlasTask, String> {

    Integer updateStatus(@Param("id") String id, @Param("status") Short status);

    /**
     * startTask and finishTask take a status and msg along with the id, while updateStatus takes
     * only the id and status.
     */
    Integer startTask(@Param("id") String id, @Param("status") Short status, @Param("msg") String msg);

    Integer finishTask(@Param("id") String id,@Param("status") Short status, @Param("msg") String msg);

    List<ZhjgApproveAtlasTask> getRunning();

    List<ZhjgApproveAtlasTask> getCreate();

    /**
     * The shard variants add the int total and index as named parameters to the plain getRunning
     * and getCreate queries.
     */
    List<ZhjgApproveAtlasTask> getRunningByShard(@Param("total") int total, @Param("index") int index);

    List<ZhjgApproveAtlasTask> getCreateByShard(@Param("total") int total, @Param("index") int index);
}
