/*
 * Lists the area rows that belong to a biz id, using one JPQL query on bizId.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.task.entity.BizArea;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface BizAreaRepository extends EntityRepository<BizArea, String> {

    /**
     * Returns an empty list when no rows match.
     */
    @Query("select a from BizArea a where a.bizId = ?1")
    List<BizArea> findByBizId(String bizId);
}
