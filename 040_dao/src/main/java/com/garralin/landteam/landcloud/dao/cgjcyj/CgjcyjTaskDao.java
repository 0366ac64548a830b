/*
 * Data-access contract for CgjcyjTask entities keyed by String. Its status writes return an
 * Integer, and its reads return tasks either whole or split by shard.
 */
package com.garralin.landteam.landcloud.dao.cgjcyj;

import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjTask;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface CgjcyjTaskDao extends GiEntityDao<CgjcyjTask, String> {
    Integer setAnalysisId(String id, String analysisId);
    Integer updateStatus(String id, Short status);
    Integer startTask(String id, Short status, String oldStatus);
    Integer finishTask(String id, Short status, String newStatus);
    List<CgjcyjTask> getRunning();
    List<CgjcyjTask> getCreate();
    /**
     * The ByShard variants take an int shard index and shardCount, in place of the unsplit
     * getRunning and getCreate.
     */
    List<CgjcyjTask> getRunningByShard(int shard, int shardCount);
    List<CgjcyjTask> getCreateByShard(int shard, int shardCount);
}
