/*
 * Loads task templates and adds a lookup of the template bound to a table. limit 1 returns a
 * single template even when several share the table, and null when none does.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskTemplate;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Query;

public interface TbtskTemplateRepository extends EntityRepository<TbtskTemplate, String> {

    /**
     * The template whose table is tableId
     */
    @Query(value = "select * from tbtsk_template where f_tableid = ?1 limit 1", nativeQuery = true)
    TbtskTemplate getByTableId(String tableId);
}
