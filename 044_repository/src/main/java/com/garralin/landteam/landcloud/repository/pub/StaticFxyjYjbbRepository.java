/*
 * Reads StaticFxyjYjbb snapshot rows, either every row or the most recent batch not newer than a
 * given time.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.StaticFxyjYjbbDao;
import com.garralin.landteam.landcloud.model.statistics.entity.StaticFxyjYjbb;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface StaticFxyjYjbbRepository extends EntityRepository<StaticFxyjYjbb, String>,StaticFxyjYjbbDao
{
    /**
     * Returns the whole table, unordered and unfiltered, whatever the name suggests.
     */
    @Query("SELECT u FROM StaticFxyjYjbb  u")
    List<StaticFxyjYjbb> queryRecentList();

    /**
     * The subquery picks the latest f_createtime at or before the argument, and the outer query
     * returns every row stamped with that time. When all rows are newer than the argument, the
     * result is empty.
     */
    @Query(value = "select * from static_fxyj_yjbb where f_createtime =\n" +
            "(select max(f_createtime) from static_fxyj_yjbb sfy where f_createtime <= ?1)",nativeQuery = true)
    List<StaticFxyjYjbb> queryRecentList(String createTime);
}
