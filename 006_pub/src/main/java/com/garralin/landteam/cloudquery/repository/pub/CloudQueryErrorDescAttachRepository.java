/*
 * Spring Data repository for attachments of data-correction reports, read by report id or by
 * attachment id.
 */
package com.garralin.landteam.cloudquery.repository.pub;

import com.garralin.landteam.cloudquery.dao.pub.CloudQueryErrorDescAttachDao;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryErrorDescAttach;
import com.gw.orm.springjpa.impls.EntityRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 数据纠错附件仓库
 */
public interface CloudQueryErrorDescAttachRepository extends EntityRepository<CloudQueryErrorDescAttach, String>, CloudQueryErrorDescAttachDao {

    /**
     * All attachments of one correction report, or an empty list when it has none.
     */
    @Query("select a from CloudQueryErrorDescAttach a where a.cloudQueryErrorDescId = ?1")
    List<CloudQueryErrorDescAttach> getList(String errorDescId);

    /**
     * Returns a list even for a single id, so a miss gives an empty list rather than null.
     */
    @Query("select a from CloudQueryErrorDescAttach a where a.id = ?1")
    List<CloudQueryErrorDescAttach> getAttachsById(String id);
}
