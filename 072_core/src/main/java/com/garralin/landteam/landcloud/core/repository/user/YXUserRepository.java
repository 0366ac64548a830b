/*
 * Reads messaging accounts, keyed by the user's id.
 */
package com.garralin.landteam.landcloud.core.repository.user;

import com.garralin.landteam.landcloud.core.model.user.entity.YXUser;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 云信账号
 */
@Repository
public interface YXUserRepository extends EntityRepository<YXUser, Long> {

    /**
     * Matches the YXUser's own id against the user id, so the two share one id. Returns null when
     * the user has no account.
     */
    @Query("select y from YXUser y where y.id = ?1")
    YXUser findOneByUserId(Long userId);
}
