/*
 * Selects TbBusinessStatistics rows by type or by status with plain equality filters.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.TbBusinessStatisticsDao;
import com.garralin.landteam.landcloud.model.pub.entity.TbBusinessStatistics;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface TbBusinessStatisticsRepository
extends EntityRepository<TbBusinessStatistics, String>, TbBusinessStatisticsDao
{

    /**
     * An exact match on fType; a null argument matches no row, because comparing with null is
     * never true.
     */
    @Query("select t from TbBusinessStatistics t where t.fType=?1")
    List<TbBusinessStatistics> queryByType(String ftype);

    /**
     * The same equality rule applies to fStatus: a null status returns an empty list.
     */
    @Query("select t from TbBusinessStatistics t where t.fStatus=?1")
    List<TbBusinessStatistics> findAllByFStatus(Integer status);
}
