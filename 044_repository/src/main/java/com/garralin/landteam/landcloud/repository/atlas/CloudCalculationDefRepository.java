/*
 * Repository for calculation definitions, adding one native query that finds the definition a task
 * uses.
 */
package com.garralin.landteam.landcloud.repository.atlas;

import com.garralin.landteam.landcloud.dao.atlas.CloudCalculationDefDao;
import com.garralin.landteam.landcloud.model.atlas.entity.CloudCalcuationDef;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Query;

/**
 * 计算模型
 */
public interface CloudCalculationDefRepository extends EntityRepository<CloudCalcuationDef, String>, CloudCalculationDefDao{

    /**
     * Several task rows may point at one definition, so distinct collapses the repeats; if no task
     * has the given id, the single-entity return is null.
     */
    @Query(value="select distinct def.* from tb_cloud_calculatiton_def def inner join tb_cloud_calculation_task task on task.f_definitionid = def.f_id and task.f_taskid = ?1",nativeQuery = true)
    CloudCalcuationDef queryByTask(String tasikId);
}
