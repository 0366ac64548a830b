/*
 * Native queries on tbsys_power_consum_month that read one mine's monthly rows, matched exactly by
 * name and ordered by f_month descending, either in full or capped at three rows. The ordering is
 * done as a comparison of f_month values in the database.
 */
package com.garralin.landteam.customtask.repository.task;

import com.garralin.landteam.customtask.dao.task.TbsysPowerConsumMonthDao;
import com.garralin.landteam.customtask.task.entity.TbsysPowerConsumMonth;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * Implements TbsysPowerConsumMonthDao through Spring Data; both of its methods are overridden here
 * with native SQL.
 */
public interface TbsysPowerConsumMonthRepository extends EntityRepository<TbsysPowerConsumMonth, String>, TbsysPowerConsumMonthDao {

    /**
     * The mine's months, latest first.
     */
    @Override
    @Query(value = "select * from tbsys_power_consum_month where f_minename = ?1 order by f_month desc", nativeQuery = true)
    List<TbsysPowerConsumMonth> findByMineName(String minename);

    /**
     * The mine's three latest months.
     */
    @Override
    @Query(value = "select * from tbsys_power_consum_month where f_minename = ?1 order by f_month desc limit 3", nativeQuery = true)
    List<TbsysPowerConsumMonth> findByMineNamelimit3(String minename);
}
