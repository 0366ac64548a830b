/*
 * Repository for SysConfig2 key/value rows, read by key or by type and updated in place by key.
 * queryMaxId reads the largest numeric id; its result plus one is above every stored id.
 */
package com.garralin.landteam.onemap.repository;

import com.garralin.landteam.onemap.dao.SysConfigDao2;
import com.garralin.landteam.onemap.model.entity.SysConfig2;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface SysConfigRepository2 extends EntityRepository<SysConfig2, String>, SysConfigDao2 {

    /**
     * Single result: null for an unknown key, and an exception if a key is stored twice.
     */
    @Query(value = "select c from SysConfig2 c where c.key = ?1")
    SysConfig2 queryByKey(String key);

    /**
     * Ordered by key, so the list order is stable.
     */
    @Query(value = "select c from SysConfig2 c where c.type = ?1 order by c.key")
    List<SysConfig2> queryAllByType(Integer type);

    /**
     * Returns the number of rows changed. 0 means the key is absent, and nothing is inserted in
     * that case.
     */
    @Transactional
    @Modifying
    @Query(value = "update SysConfig2 c set c.value = ?2 where c.key = ?1")
    int updateValueByKey(String key, String value);

    /**
     * Ids are numeric strings; 0 when there is no row.
     */
    @Query(value = "select coalesce(max(cast(f_id as bigint)), 0) from tb_cfg_sysconfig", nativeQuery = true)
    Long queryMaxId();
}
