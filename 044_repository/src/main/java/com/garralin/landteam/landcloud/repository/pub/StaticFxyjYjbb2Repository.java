/*
 * Reads StaticFxyjYjbb2 snapshot rows, either all of them or the latest batch created at or before
 * a given time.
 */
package com.garralin.landteam.landcloud.repository.pub;

import com.garralin.landteam.landcloud.dao.pub.StaticFxyjYjbb2Dao;
import com.garralin.landteam.landcloud.model.statistics.entity.StaticFxyjYjbb2;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface StaticFxyjYjbb2Repository extends EntityRepository<StaticFxyjYjbb2, String>,StaticFxyjYjbb2Dao
{
    /**
     * Despite its name, this loads every row, with no time filter and no order.
     */
    @Query("SELECT u FROM StaticFxyjYjbb2  u")
    List<StaticFxyjYjbb2> queryRecentList();

    /**
     * Finds the largest f_createtime not after the argument and returns all rows with exactly that
     * value. For batches at 1, 2 and 3 and an argument of 2.5, it returns the batch at 2; with no
     * earlier batch the max is null and the list is empty.
     */
    @Query(value = "select * from static_fxyj_yjbb2 where f_createtime =\n" +
            "(select max(f_createtime) from static_fxyj_yjbb2 sfy where f_createtime <= ?1)",nativeQuery = true)
    List<StaticFxyjYjbb2> queryRecentList(String createTime);
}
