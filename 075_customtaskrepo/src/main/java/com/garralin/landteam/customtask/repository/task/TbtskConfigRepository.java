/*
 * Reads task configurations from tbtsk_config with native SQL: the default ones, one by id, those
 * of a type name, and the one an object table points to through f_configinfo. Every query returns
 * a list, which is empty when nothing matches and may hold several rows.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.TbtskConfig;
import com.gw.orm.springjpa.impls.EntityRepository;
import java.util.List;
import org.springframework.data.jpa.repository.Query;

public interface TbtskConfigRepository extends EntityRepository<TbtskConfig, String> {

    /**
     * Returns the rows with f_isdefault = 1, in no set order.
     */
    @Query(value = "select * from tbtsk_config where f_isdefault = 1", nativeQuery = true)
    List<TbtskConfig> getDefaultConfig();

    /**
     * Returns a list rather than one entity, empty when the id is unknown, so callers test its
     * size instead of testing for null.
     */
    @Query(value = "select * from tbtsk_config where f_id = ?1", nativeQuery = true)
    List<TbtskConfig> findbyId(String id);

    /**
     * Matches f_typename exactly, with no wildcards.
     */
    @Query(value = "select * from tbtsk_config where f_typename = ?1", nativeQuery = true)
    List<TbtskConfig> findByName(String name);

    /**
     * The configs named by the f_configinfo of the object.
     */
    @Query(value = "select c.* from tbtsk_config c join tbtsk_objectinfo o on o.f_configinfo = c.f_id where o.f_id = ?1", nativeQuery = true)
    List<TbtskConfig> findByObjectId(String id);
}
