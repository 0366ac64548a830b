/*
 * Lists schedule targets that match type, task id and tb id together, newest fCreateTime first.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbScheduleTargetDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbScheduleTarget;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface TbScheduleTargetRepository extends EntityRepository<TbScheduleTarget, String>, TbScheduleTargetDao
{

    /**
     * All three values must match; a null argument gives an empty list, because comparing with
     * null is never true.
     */
    @Query("select t from TbScheduleTarget t  where t.fType = ?1 and t.fTaskId = ?2 and t.fTbid = ?3  order by t.fCreateTime desc")
    List<TbScheduleTarget> getScheduleTargetList(String type, String taskId, String tbid);

}
