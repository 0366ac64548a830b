/*
 * Loads task classes from tbtsk_task_class and adds a lookup by the numeric f_id column.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskTaskClass;
import com.gw.orm.springjpa.impls.EntityRepository;
import org.springframework.data.jpa.repository.Query;

public interface TbtskTaskClassRepository extends EntityRepository<TbtskTaskClass, String> {

    /**
     * Uses native SQL on f_id and returns null when no class has that id.
     */
    @Query(value = "select * from tbtsk_task_class where f_id = ?1", nativeQuery = true)
    TbtskTaskClass queryByFId(Long fId);
}
