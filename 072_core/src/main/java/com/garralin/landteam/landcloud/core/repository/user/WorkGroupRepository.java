/*
 * Reads work groups by one id or by a list of ids.
 */
package com.garralin.landteam.landcloud.core.repository.user;

import com.garralin.landteam.landcloud.core.model.user.entity.WorkGroup;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 工作组
 */
@Repository
public interface WorkGroupRepository extends EntityRepository<WorkGroup, String> {

    /**
     * Returns the entity, or null when it is absent, instead of the Optional that findById
     * returns.
     */
    @Query("select g from WorkGroup g where g.id = ?1")
    WorkGroup queryByID(String id);

    /**
     * Skips ids that have no group. The result order need not follow the order of ids.
     */
    @Query("select g from WorkGroup g where g.id in ?1")
    List<WorkGroup> queryWorkGroupByIds(List<String> ids);
}
