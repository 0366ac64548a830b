/*
 * Repository for AppBasic photo groups. On top of the inherited methods, it adds one bulk update
 * that sets isDeleted to 1 for a list of ids and returns how many rows it changed. Ids with no row
 * are not counted.
 */
package com.garralin.landteam.landcloud.repository.base;

import com.garralin.landteam.landcloud.core.model.base.entity.AppBasic;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface AppBasicRepository extends EntityRepository<AppBasic, String> {

    /**
     * Marks the photo groups deleted (f_isdeleted 1); the rows stay.
     */
    @Transactional
    @Modifying
    @Query("update AppBasic b set b.isDeleted = 1 where b.id in ?1")
    int markDeleted(List<String> ids);
}
