/*
 * Patrol configuration access: a state update, a paged list and a count over the same two filters,
 * and single lookups by task id or class id.
 */
package com.garralin.landteam.patrolclue.dao.patrollibrary;

import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolConfig;
import com.gw.base.gpa.dao.GiEntityDao;

import java.util.List;

public interface PatrolConfigDao extends GiEntityDao<PatrolConfig,String> {

    public void updatePatrolState(Integer state, String patrolId, String userid);

    /**
     * page and rows are primitive ints, so they can't be null; the count below takes the same two
     * filters without paging.
     */
    public List<PatrolConfig> findPartolConfigList(Integer keySelect, String configName, int page, int rows);

    public int findPartolConfigListCount(Integer keySelect, String configName);

    public PatrolConfig findPartolConfigByTaskId(String taskId);

    PatrolConfig findPartolConfigByClassId(String classId);
}
