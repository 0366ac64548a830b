/*
 * Reads a dictionary by its key.
 */
package com.garralin.landteam.landcloud.core.repository.pub;

import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorValue;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 字典
 */
@Repository
public interface EnumeratorValueRepository extends EntityRepository<EnumeratorValue, String> {

    /**
     * Returns null when no dictionary has this key. A key shared by two rows makes this
     * single-result query throw.
     */
    @Query("select v from EnumeratorValue v where v.key = ?1")
    EnumeratorValue queryByKey(String key);
}
