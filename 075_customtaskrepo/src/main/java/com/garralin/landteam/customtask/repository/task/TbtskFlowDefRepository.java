/*
 * Reads flow definitions from tbtsk_flow_def: those of one type that tbtsk_task_biz_flow links to
 * a task, and all of them sorted by name.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskFlowDef;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.data.jpa.repository.Query;

public interface TbtskFlowDefRepository extends EntityRepository<TbtskFlowDef, String> {

    /**
     * The flows of the given type (FlowTypeEnum code) linked to the task by tbtsk_task_biz_flow.
     */
    @Query(value = "select d.* from tbtsk_flow_def d join tbtsk_task_biz_flow f on f.f_flowid = d.f_id where f.f_taskid = ?1 and d.f_flowtype = ?2", nativeQuery = true)
    List<TbtskFlowDef> findTbtskFlowByTaskId(String taskId, Integer flowType);

    /**
     * Returns every definition, in ascending f_name order.
     */
    @Query(value = "select * from tbtsk_flow_def order by f_name", nativeQuery = true)
    List<TbtskFlowDef> getAll();
}
