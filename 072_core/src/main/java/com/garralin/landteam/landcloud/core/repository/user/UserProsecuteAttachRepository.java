/*
 * Reads the attachments of a report or appeal by its prosecuteId.
 */
package com.garralin.landteam.landcloud.core.repository.user;

import com.garralin.landteam.landcloud.core.model.user.entity.UserProsecuteAttach;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 举报/申诉附件
 */
@Repository
public interface UserProsecuteAttachRepository extends EntityRepository<UserProsecuteAttach, String> {

    /**
     * Returns every attachment linked to prosecuteId, or an empty list when there are none.
     */
    @Query("select a from UserProsecuteAttach a where a.prosecuteId = ?1")
    List<UserProsecuteAttach> findAttachByProsecuteId(String prosecuteId);
}
