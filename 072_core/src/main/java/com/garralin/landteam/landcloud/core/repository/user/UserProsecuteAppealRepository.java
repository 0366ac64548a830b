/*
 * Reads the appeals that users filed against reports.
 */
package com.garralin.landteam.landcloud.core.repository.user;

import com.garralin.landteam.landcloud.core.model.user.entity.UserProsecuteAppeal;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 举报申诉
 */
@Repository
public interface UserProsecuteAppealRepository extends EntityRepository<UserProsecuteAppeal, String> {

    /**
     * Returns the appeals filed by userId in the given state, newest createTime first. A null
     * state matches no row.
     */
    @Query("select a from UserProsecuteAppeal a where a.userId = ?1 and a.state = ?2 order by a.createTime desc")
    List<UserProsecuteAppeal> findUserAppealRecordsByUserId(Long userId, Integer state);
}
