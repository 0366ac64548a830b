/*
 * Looks up system parameters by key and reports the highest sort value across all of them.
 */
package com.garralin.landteam.onemap.repository.system;

import com.garralin.landteam.onemap.dao.system.SysParamDao;
import com.garralin.landteam.onemap.model.entity.system.SysParam;
import com.gw.orm.springjpa.impls.EntityRepository;

import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface SysParamRepository extends EntityRepository<SysParam, String>, SysParamDao {

    /**
     * Returns null rather than 0 when the table is empty.
     */
    @Query(value = "select max(p.sort) from SysParam p")
    Integer queryMaxSort();

    @Query(value = "select p from SysParam p where p.key = ?1")
    SysParam findByKey(String key);

    /**
     * Counts the rows with the key, so a result above 1 shows duplicate keys, which would make
     * findByKey fail.
     */
    @Query(value = "select count(p) from SysParam p where p.key = ?1")
    Integer queryCount(String key);
}
