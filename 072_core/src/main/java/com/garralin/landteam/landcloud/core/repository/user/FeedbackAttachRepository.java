/*
 * Reads the attachments of a feedback entry.
 */
package com.garralin.landteam.landcloud.core.repository.user;

import com.garralin.landteam.landcloud.core.model.user.entity.FeedbackAttach;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * 意见反馈附件
 */
@Repository
public interface FeedbackAttachRepository extends EntityRepository<FeedbackAttach, String> {

    /**
     * Takes feedbackId as an Integer, while the attachment's own id is a String. Returns every
     * attachment of that feedback, or an empty list when there are none.
     */
    @Query("select a from FeedbackAttach a where a.feedbackId = ?1")
    List<FeedbackAttach> getAttachsByFeedbackId(Integer feedbackId);
}
