/*
 * Reads system configuration entries by key.
 */
package com.garralin.landteam.landcloud.core.repository.pub;

import com.garralin.landteam.landcloud.core.model.pub.entity.SysConfig;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统配置
 */
@Repository
public interface SysConfigRepository extends EntityRepository<SysConfig, String> {

    /**
     * Returns null when the key is absent. Several rows with one key make this single-result query
     * throw.
     */
    @Query("select c from SysConfig c where c.key = ?1")
    SysConfig queryByKey(String key);
}
